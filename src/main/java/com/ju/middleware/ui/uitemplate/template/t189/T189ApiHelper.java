/*
 * Wraps MiddlewareEnv calls for the subscription query, subscribe, unsubscribe and the QR scan
 * state, and keeps the login and scan state the template reads. Login is read once at
 * construction. release sets canceled, so pending query, subscribe and unsubscribe responses
 * return silently. The next requestSubscribeState clears canceled again, while getQrScanState
 * responses never check it.
 */
package com.ju.middleware.ui.uitemplate.template.t189;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.AppointStateObserver;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.favorite.entity.AppointPassback;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.video.util.Log;

import java.util.ArrayList;

public class T189ApiHelper {
    // 扫码状态 默认 未扫描 已扫描
    public static final int SCAN_DEFAULT = 0;
    public static final int UNSCAN = 1;
    public static final int SCANNED = 2;

    // 预约某部视频，推送预约变更通知
    public static final int APPOINT_ONE = 3;
    // 取消预约某部视频，推送预约变更通知
    public static final int DELETE_ONE = 4;
    // 删除全部预约视频时，推送预约变更通知
    public static final int DELETE_ALL = 5;

    private String TAG = "T189ApiHelper";
    /**
     * Captured in the constructor and not refreshed afterwards.
     */
    private boolean isLogged = false;
    /**
     * Starts at SCAN_DEFAULT and is replaced by a getQrScanState response or by setScanState.
     */
    private int scanState = SCAN_DEFAULT;
    /**
     * Set by release and cleared at the start of each requestSubscribeState.
     */
    private boolean canceled = false;

    public T189ApiHelper() {
        isLogged = CustomerHelper.isLogin();
    }

    public void requestSubscribeState(String type, ArrayList<String> mediaIds, SubscribeStateCallBack callBack) {
        canceled = false;
        // When not logged in, the callback is never called, so the caller's buttons keep their
        // current state.
        if (!isLogged) {
            return;
        }
        MiddlewareEnv.getInstance().requestSubscribeState(mediaIds, type, response -> {
            if (canceled) {
                return;
            }
            LogUtil.d(TAG, "requestSubscribeState callback");
            // Other response types produce no callback. Empty or missing records yield a callback
            // with an empty list, and records with a blank program_id are dropped.
            if (response instanceof FavoriteMediaResponse) {
                FavoriteMediaResponse data = (FavoriteMediaResponse) response;
                ArrayList<String> list = new ArrayList<>();
                if (data.records != null && data.records.length > 0) {
                    for (UploadFavoriteRecordParam record : data.records) {
                        if (record != null && !TextUtils.isEmpty(record.program_id)) {
                            list.add(record.program_id);
                        }
                    }
                }
                callBack.onButtonsStateUpdate(list);
            }
        });
    }

    public void unsubscribe(String type, String id, CallBack callBack) {
        MiddlewareEnv.getInstance().unsubscribe(id, type, response -> {
            if (canceled) {
                return;
            }
            // A response of 0 counts as success; any other integer counts as failure, and a
            // non-Integer response gives no callback.
            if (response instanceof Integer) {
                int data = (int) response;
                callBack.callback(data == 0);
            }
        });
    }

    public void getQrScanState(CallBack callBack) {
        // No request is made once the state is SCANNED. The callback may be null, and the template
        // passes null.
        if (scanState == SCANNED) {
            return;
        }
        MiddlewareEnv.getInstance().getOrScanState(response -> {
            if (response instanceof AppointPassback) {
                AppointPassback passback = (AppointPassback) response;
                Log.d(TAG, "getQrScanState response success openid is" + passback.openId);
                int state;
                // A blank openId maps to UNSCAN, a non-empty one to SCANNED, and a response of the
                // wrong type also maps to UNSCAN.
                if (TextUtils.isEmpty(passback.openId)) {
                    state = UNSCAN;
                } else {
                    state = SCANNED;
                }
                scanState = state;
            } else {
                Log.e(TAG, "getQrScanState response class error");
                scanState = UNSCAN;
            }
            if (callBack != null) {
                callBack.callback(true);
            }
        });
    }

    public void subscribe(String productCode, String type, String id, CallBack callBack) {
        MiddlewareEnv.getInstance().subscribe(id, productCode, type, response -> {
            if (canceled) {
                return;
            }
            if (response instanceof Integer) {
                int data = (Integer) response;
                callBack.callback(data == 0);
            }
        });
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }

    public void addOnDataChanged(AppointStateObserver observer) {
        MiddlewareEnv.getInstance().addOnDataChangeListener(observer);
    }

    public void removeOnDataChanged(AppointStateObserver observer) {
        MiddlewareEnv.getInstance().removeOnDataChangeListener(observer);
    }

    public void release() {
        this.canceled = true;
    }

    public int scanState() {
        return scanState;
    }

    public boolean isLogged() {
        return isLogged;
    }

    public interface CallBack {
        void callback(boolean isSuccess);
    }

    public interface SubscribeStateCallBack {
        void onButtonsStateUpdate(ArrayList<String> list);
    }
}
