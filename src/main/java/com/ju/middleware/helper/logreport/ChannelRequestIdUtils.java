/*
 * Keeps one static ConcurrentHashMap from a key to a channel request id, shared by the whole
 * process and usable from several threads at once. Each accessor recreates the map if the field is
 * null before using it. getDefaultId does not touch the map; it only builds an id from a main-page
 * response.
 */
package com.ju.middleware.helper.logreport;

import android.text.TextUtils;

import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.data.showbean.TabShowBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelRequestIdUtils {
    private static Map<String, String> sChannelRequestIdMap = new ConcurrentHashMap<>();

    public ChannelRequestIdUtils() {
    }

    public static void clearChannelRequestIdMap() {
        if (sChannelRequestIdMap == null) {
            sChannelRequestIdMap = new ConcurrentHashMap<>();
        } else {
            sChannelRequestIdMap.clear();
        }

    }

    public static void putChannelRequestId(String key, String value) {
        // An empty or null key or value is dropped without notice; this also keeps nulls out of
        // the ConcurrentHashMap, which would reject them.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (sChannelRequestIdMap == null) {
                sChannelRequestIdMap = new ConcurrentHashMap<>();
            }

            sChannelRequestIdMap.put(key, value);
        }

    }

    public static String getChannelRequestId(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            if (sChannelRequestIdMap == null) {
                sChannelRequestIdMap = new ConcurrentHashMap<>();
            }

            return sChannelRequestIdMap.get(key);
        }
    }

    public static String getDefaultId(ResponseMainPage response) {
        if (response == null) {
            return null;
        } else {
            TabShowBean[] tabShowBeans = response.getTabLists();
            if (tabShowBeans == null) {
                return null;
            } else {
                String channelRequestId = null;

                for (TabShowBean showBean : tabShowBeans) {
                    // The first tab whose default value is 1 decides the result, and the loop
                    // stops there. For example, tab id 5 whose first sidebar has id 12 gives
                    // "5_12", and tab 5 with no usable first sidebar gives "5". If no tab is the
                    // default, the result is null.
                    if (showBean.getDefaultValue() == 1) {
                        if (showBean.getSideBars() != null && showBean.getSideBars().length > 0 && showBean.getSideBars()[0] != null) {
                            channelRequestId = showBean.getTabId() + "_" + showBean.getSideBars()[0].getSideBarId();
                        } else {
                            channelRequestId = showBean.getTabId() + "";
                        }
                        break;
                    }
                }

                return channelRequestId;
            }
        }
    }
}
