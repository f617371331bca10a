/*
 * A singleton bridge that passes detail-page history records to UserDataManage. putHistory wraps a
 * DataHistoryInfo in a HistoryParam of type 7 along with the cloud-sync flag and hands it on, only
 * logging the callback result. getHistory passes a query straight through and returns whatever
 * UserDataManage gives back.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.content.Context;

import com.ju.component.publicbusiness.detail.service.UserDataManage;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.DataHistoryInfo;

public class HistoryServiceUtil {
    private static final String TAG = "HistoryServiceUtil";

    private static class SingletonHolder {
        private static final HistoryServiceUtil INSTANCE = new HistoryServiceUtil();
    }

    public static HistoryServiceUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void putHistory(Context context, DataHistoryInfo newHistoryInfo, boolean isNeedSyncToCloud) {
        // The log line guards against null, so a null record is still forwarded below.
        LogUtil.d(TAG, "putHistory2>>", newHistoryInfo != null ? newHistoryInfo.getProduct() + newHistoryInfo.getProgram_id() + newHistoryInfo.getContentType() : "null", ",isNeedSyncToCloud:", isNeedSyncToCloud,", historyInfo.passback=",newHistoryInfo != null ? newHistoryInfo.getPassback() : "null");
        // 7: 历史记录数据类型
        HistoryParam historyParam = new HistoryParam(7);
        historyParam.dataHistoryInfo = newHistoryInfo;
        historyParam.isNeedSyncToCloud = isNeedSyncToCloud;
        // Callers get no result back from this method; the callback only logs what UserDataManage
        // reports.
        UserDataManage.getInstance().addHitoryData(historyParam, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object o) {
                LogUtil.d(TAG, "onHandleResult() called with: o = [" + o + "]");
            }
        });
    }


    /**
     * @param param
     * @return
     */
    public DataHistoryInfo getHistory(HistoryParam param) {
        LogUtil.d(TAG, "getHistory>>provider:", param);
        // No caching or checks are done here; the param and the returned record pass through
        // unchanged.
        return UserDataManage.getInstance().getHistoryData(param);
    }
}
