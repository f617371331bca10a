/*
 * Wraps the appoint requests of UserDataManage and turns each async reply into one call on the
 * IAppointCallback given at construction. Load, update and delete send the fixed code 1001 along
 * with their ids. Each reply lambda logs the raw result, reduces it to a boolean or an openId
 * string, and reports it. Nothing is cached here, so each call starts a new request.
 */
package com.ju.vod.data_manager;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.vod.main.detail.manage.UserDataManage;

public class AppointLogicModule {
    private static final String TAG = "AppointLogicModule";
    /**
     * May be null; load, update and delete then drop their result without reporting it.
     */
    private final IAppointCallback mCallback;

    public AppointLogicModule(IAppointCallback appointCallback) {
        mCallback = appointCallback;
    }

    public void loadAppointStatus(String id) {
        // A null reply reports false when a callback exists. Otherwise the item counts as
        // appointed only when the first record exists and has a non-empty program_id, so an empty
        // records array also gives false.
        UserDataManage.getInstance().loadAppointStatus(id, "1001", data -> {
            if (data == null || mCallback == null) {
                if (mCallback != null) {
                    mCallback.loadAppointStatusResult(false);
                }
                return;
            }
            LogUtil.d(TAG, "loadAppointStatus() data = ", data);
            boolean isAppointed = false;
            if (data.records != null && data.records.length > 0 && data.records[0] != null) {
                UploadFavoriteRecordParam recordParam = data.records[0];
                isAppointed = !TextUtils.isEmpty(recordParam.program_id);
            }
            mCallback.loadAppointStatusResult(isAppointed);
        });
    }

    public void downAppointQrShow() {
        UserDataManage.getInstance().downAppointQrShow(appointPassback -> {
            LogUtil.d(TAG, "downAppointQrShow appointPassback=", appointPassback);
            // A null reply and an empty openId both report an empty string, so the callback never
            // receives null.
            if (appointPassback == null || TextUtils.isEmpty(appointPassback.openId)) {
                mCallback.downAppointResult("");
            } else {
                mCallback.downAppointResult(appointPassback.openId);
            }
        });
    }

    public void updateAppoint(String activityId, String openId, String episodeId) {

        UserDataManage.getInstance().updateAppoint(activityId, "1001", openId, episodeId,
                integer -> {
                    LogUtil.d(TAG, "updateAppoint result=", integer);
                    // Only result code 0 counts as success: 0 reports true, 1 reports false, and a
                    // null result also reports false.
                    if (integer != null && mCallback != null) {
                        mCallback.updateAppointResult(integer == 0);
                    } else if (mCallback != null) {
                        mCallback.updateAppointResult(false);
                    }
                });
    }

    public void deleteAppointStatus(String id) {
        UserDataManage.getInstance().deleteAppointStatus(id, "1001",
                integer -> {
                    LogUtil.d(TAG, "deleteAppointStatus result=", integer);
                    // Same rule as updateAppoint: only code 0 reports the record as deleted.
                    if (integer != null && mCallback != null) {
                        mCallback.deletedAppointResult(integer == 0);
                    } else if (mCallback != null) {
                        mCallback.deletedAppointResult(false);
                    }
                });

    }
}
