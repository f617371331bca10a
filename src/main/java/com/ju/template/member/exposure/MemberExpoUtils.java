/*
 * Static helpers for exposure reporting. They build an ItemBean whose tag is a TileShowBean
 * holding log info, product code and an optional index and showts value, and attach it to a view
 * under the shared data-tag id. They also produce the JSON content string reported for VIP
 * elements.
 */
package com.ju.template.member.exposure;

import android.text.TextUtils;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberExpoUtils {
    private static final String TAG = "mdEx-MemberExpoUtils";
    /**
     * 上报content JSON中的字段名
     */
    public static final String COPY_WRITING = "copywriting";
    public static final String POSTER_URL = "posterurl";

    public static ItemBean buildItemBean(LogInfo logInfo, String productCode) {
        // Index -1 and an empty core ref mean "not set", so the TileShowBean keeps its defaults
        // for both.
        return buildItemBean(logInfo, productCode, -1, "");
    }

    public static ItemBean buildItemBean(LogInfo logInfo, String productCode, String coreRefType) {
        return buildItemBean(logInfo, productCode, -1, coreRefType);
    }

    public static ItemBean buildItemBean(LogInfo logInfo, String productCode, int showIndex, String coreRef) {
        ItemBean itemBean = new ItemBean();
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setLogInfo(logInfo);
        tileShowBean.setProductCode(productCode);
        // A negative index leaves the index unset; for example, -1 from the short overloads skips
        // this call.
        if (showIndex >= 0) {
            tileShowBean.setIndex(showIndex);
        }
        if (!TextUtils.isEmpty(coreRef)) {
            // The coreRefType given to the three-argument overload ends up here as showts.
            tileShowBean.setShowts(coreRef);
        }
        itemBean.setTag(tileShowBean);
        return itemBean;
    }


    public static void setViewTag(ItemBean itemBean, View view) {
        view.setTag(IdHelp.getViewDataTag(), itemBean);
    }

    /**
     * 根据元素内容和当前值获取有效的上报content
     */
    public static String getContentParam(String elementId, String showw, String copyWriting, String posterUrl) {
        return getContentParam(elementId, showw, copyWriting, posterUrl, false);
    }

    public static String getContentParam(String elementId, String showw, String copyWriting, String posterUrl,
                                         boolean isReplace) {
        // Only an elementId of exactly "VIP" can produce content. Content is built when isReplace
        // is true or showw is empty, null or "-1"; for example, showw "3" with isReplace false
        // returns "".
        if (TextUtils.equals("VIP", elementId)) {
            if (isReplace || TextUtils.isEmpty(showw) || TextUtils.equals("-1", showw)) {
                return getContentParam(copyWriting, posterUrl);
            } else {
                LogUtil.d(TAG, "getContentParam, do nothing cause has set");
            }
        } else {
            LogUtil.d(TAG, "getContentParam, do nothing cause elementType is not VIP");
        }
        return "";
    }

    private static String getContentParam(String copyWriting, String posterUrl) {
        // Empty values are left out. Copywriting "Join" with an empty poster URL yields
        // {"copywriting":"Join"}, and both empty yields "".
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(copyWriting)) {
            map.put(COPY_WRITING, copyWriting);
        }
        if (!TextUtils.isEmpty(posterUrl)) {
            map.put(POSTER_URL, posterUrl);
        }
        if (map.isEmpty()) {
            LogUtil.d(TAG, "getContentParam, map is null, return empty.");
            return "";
        }
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }
}
