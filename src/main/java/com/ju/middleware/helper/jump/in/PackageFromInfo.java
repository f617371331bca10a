/*
 * Serializable record of where a jump started: the class name of the calling Context, plus either
 * the tile id and title from a TileShowBean or the navigation and position fields from a LogInfo.
 * Only the LogInfo constructor sets fromRecommend to true.
 */
package com.ju.middleware.helper.jump.in;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;

public class PackageFromInfo implements Serializable{

    private final String TAG = "PackageFromInfoTAG";
    public long mId;
    public String mFromName;
    public String mTileName;

    public String tabId = "";
    public String sidbarId = "";
    public String columnId = "";
    public String rowindex;
    public String posindex;
    public boolean fromRecommend = false;

    public PackageFromInfo(Context activity, TileShowBean tileShowBean) {
        // activity must be non-null, as its class name is read without a check.
        mFromName = activity.getClass().getName();
        if (tileShowBean != null) {
            mId = tileShowBean.getId();
            if (tileShowBean.getShowInfo() != null) {
                mTileName = tileShowBean.getShowInfo().getTitle();
            } else {
                LogUtil.i(TAG,"PackageFromInfo__PackageFromInfo  tile.getShowInfo() == null, tileShowBean = ",tileShowBean);
            }
        }
    }

    public PackageFromInfo(Context activity, LogInfo logInfo) {
        mFromName = activity.getClass().getName();
        // With a null LogInfo only mFromName is set, fromRecommend stays false, and tabId,
        // sidbarId and columnId keep their empty-string defaults.
        if (logInfo != null) {
            tabId = logInfo.getNavid();
            sidbarId = logInfo.getChannelid();
            columnId = logInfo.getChannelid();
            posindex = logInfo.getPosindex();
            rowindex = logInfo.getRowindex();
            columnId = logInfo.getColumnid();
            // An object id that is missing or not a whole number becomes 0 through parseLong.
            mId = parseLong(logInfo.getObjectid());
            fromRecommend = true;
        } else {
            LogUtil.i(TAG,"PackageFromInfo info == null");
        }
    }
    /**
     * Long.parseLong throws on null or non-numeric text, which is caught, so "42" gives 42 while
     * "abc" or null gives 0.
     */
    private long parseLong(String id) {
        long value = 0;
        try {
            value = Long.parseLong(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  value;
    }
}
