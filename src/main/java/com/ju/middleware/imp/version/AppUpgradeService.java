/*
 * Tracks whether a server upgrade strategy marks a new version for this app, and can hand off to
 * the system update service to show its UI. Construction registers for the panel-on broadcast and
 * starts a query, and each panel-on starts another that replaces the previous RequestRunner. A
 * runner waits 300000 ms, polls once a second for a customer token, and then sends the strategy
 * request; its callback stores a successful response in mData. isNewVersionAvailable matches
 * mData.updateFlag against a flag set chosen by device type, and both public checks require the
 * update service to report support.
 */
package com.ju.middleware.imp.version;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.version.IAppUpgradeService;
import com.ju.middleware.imp.param.ParamRetryStrategy;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.upgrade.bean.UpgradeStrategyBean;
import com.ju.upgrade.entity.UpgradeStrategyParam;
import com.ju.upgrade.entity.UpgradeStrategyResp;

public class AppUpgradeService implements IAppUpgradeService {
    private static final String TAG = "AppUpgradeService";
    private static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";

    /**
     * Update flags that count as a new version, one set per device-type group chosen in
     * getFlagArray.
     */
    private static final int[] UPDATE_FLAG_ARRAY_V3 = new int[]{1, 2};
    private static final int[] UPDATE_FLAG_ARRAY_V4_V5 = new int[]{1, 2, 3, 7};
    private static final int[] UPDATE_FLAG_ARRAY_V6 = new int[]{3, 7};
    private Context mContext;
    /**
     * Latest successful strategy response, written by mCallback. It is null before any reply and
     * after a reply with a non-zero result code.
     */
    private UpgradeStrategyResp.Response mData;
    private RequestRunner mRequestRunner;

    public AppUpgradeService(Context context) {
        mContext = context;

        context.registerReceiver(mReceiver, new IntentFilter(ACTION_STR_POWER_ON));

        queryStrategy();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            LogUtil.i(TAG, "onReceive:", intent.getAction());
            queryStrategy();
        }
    };

    @Override
    public boolean isNewVersionAvailable() {
        LogUtil.i(TAG, "isNewVersionAvailable mData=", mData);
        if (mData == null || !isUpgradeServiceSupport()) {
            return false;
        }
        // Example: updateFlag 3 counts as a new version on devices using {1, 2, 3, 7} or {3, 7},
        // but not on {1, 2}; an unmatched device type yields null and so false.
        int[] flagArray = getFlagArray();
        if (flagArray == null) {
            return false;
        }
        for (int flag : flagArray) {
            if (flag == mData.updateFlag) {
                return true;
            }
        }

        return false;
    }

    /**
     * The checks run in order and the first device-type pair wins. A device matching both later
     * types takes {3, 7}, because the middle branch excludes it, and any other device gets null.
     */
    private int[] getFlagArray() {
        if (DeviceAbility.INFO.isDeviceType("Vidaa3") || DeviceAbility.INFO.isDeviceType("Vidaa3OTA")) {
            LogUtil.d(TAG, "getFlagArray v3");
            return UPDATE_FLAG_ARRAY_V3;
        } else {
            boolean isVidaa6 = DeviceAbility.INFO.isDeviceType("Vidaa6");
            if (DeviceAbility.INFO.isDeviceType("AfterVidaa4") && !isVidaa6) {// v4-v5
                LogUtil.d(TAG, "getFlagArray v4-v5");
                return UPDATE_FLAG_ARRAY_V4_V5;
            } else if (isVidaa6) {
                LogUtil.d(TAG, "getFlagArray v6");
                return UPDATE_FLAG_ARRAY_V6;
            } else {
                LogUtil.d(TAG, "getFlagArray null");
                return null;
            }
        }
    }

    @Override
    public boolean startUpgradeUI(Context context) {
        LogUtil.i(TAG, "startUpgradeUI, contxt=", context);
        if (context == null || !isUpgradeServiceSupport()) {
            return false;
        }
        // Returns true once the broadcast is sent, without knowing whether the update service
        // received it; the caller's package is passed as both packageName and from.
        Intent intent = new Intent("com.zalmevik.check_app_version");
        intent.setPackage("com.fenmevik.updateservice");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("from", context.getPackageName());
        context.sendBroadcast(intent);
        return true;
    }

    private void queryStrategy() {

        // Stopping the old runner clears its pending task and sets its stop flag, so at most one
        // runner polls at a time.
        if (mRequestRunner != null) {
            mRequestRunner.stop();
        }

        mRequestRunner = new RequestRunner(mContext);
        mRequestRunner.run();
    }

    private AbsRequestBean.ICallback mCallback = new AbsRequestBean.ICallback<UpgradeStrategyResp>() {
        @Override
        public void onSuccess(UpgradeStrategyResp data) {
            LogUtil.d(TAG, "onSuccess data=", data);

            // A null reply or a non-zero resultCode clears mData, so an earlier positive result
            // does not survive a failed check; onFailure leaves mData as it was.
            mData = (data != null && data.response.resultCode == 0 ? data.response : null);
        }

        @Override
        public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
            LogUtil.e(TAG, "onFailure:", e);
        }

    };

    /**
     * One query attempt chain that owns its own bean, parameters and main-thread handler; stop
     * discards it when a newer query starts.
     */
    private class RequestRunner {
        private static final int RETRY_TOKEN_COUNT_MAX = 40;
        private static final int DELAY_MILLIS = 5 * 60 * 1000;

        public RequestRunner(Context context) {
            try {
                // A failure in onCreate is only printed; the runner still fills its parameters and
                // will still try to request.
                mBean.onCreate(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mParam.packageName = context.getPackageName();
            mParam.currentVersion = String.valueOf(com.ju.lib.utils.system.Package.getVersionCode(context));
            mParam.mRetryStrategy = new ParamRetryStrategy();
        }

        private Handler mHandler = new Handler(Looper.getMainLooper());
        private UpgradeStrategyBean mBean = new UpgradeStrategyBean();
        private UpgradeStrategyParam mParam = new UpgradeStrategyParam();
        private int mRetryTokenCount;
        private boolean mStopFlag;

        private Runnable mRequestRunnable = new Runnable() {

            @Override
            public void run() {
                LogUtil.d(TAG, "run mStopFlag=", mStopFlag, ", mRetryTokenCount=", mRetryTokenCount);

                if (mStopFlag) {
                    return;
                }

                // The count starts at 0 and rises by one for each empty token. Token reads
                // therefore happen with counts 0 to 40, 41 in all about a second apart, before the
                // chain ends without a request.
                if (mRetryTokenCount > RETRY_TOKEN_COUNT_MAX) {
                    return;
                }

                String token = CustomerHelper.getToken();

                if (TextUtils.isEmpty(token)) {
                    mRetryTokenCount++;
                    mHandler.postDelayed(mRequestRunnable, 1000);
                } else {
                    // A non-empty token sends one request and ends the chain; mCallback is shared
                    // by all runners.
                    mBean.request2(mParam, mCallback);
                }
            }
        };

        public void run() {
            mHandler.postDelayed(mRequestRunnable, DELAY_MILLIS);
        }

        public void stop() {
            LogUtil.d(TAG, "stop");

            mStopFlag = true;

            mBean.onDestroy();

            mHandler.removeCallbacks(mRequestRunnable);
        }

    }

    private boolean isUpgradeServiceSupport() {
        boolean isSupport = false;

        // On later devices, support comes from the update service's meta-data flag. String.valueOf
        // makes an integer 1 and a string "1" both match, and a missing package only logs and
        // leaves false. On other devices, the service's version code must reach a fixed minimum.
        if (DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
            try {
                ApplicationInfo appInfo = mContext.getPackageManager()
                        .getApplicationInfo("com.fenmevik.updateservice", PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    Object supportObject = appInfo.metaData.get("support_third_app_check");
                    if (supportObject != null) {
                        String support = String.valueOf(supportObject);
                        LogUtil.d(TAG, "isUpgradeServiceSupport support_third_app_check=", support);
                        isSupport = TextUtils.equals("1", support);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.e(TAG, e);
            }
        } else {
            int versionCode2 = com.ju.lib.utils.system.Package.getVersionCode(mContext, "com.fenmevik.updateservice");
            LogUtil.d(TAG, "isUpgradeServiceSupport versionCode=", versionCode2);
            isSupport = versionCode2 >= 200300600;
        }

        LogUtil.i(TAG, "isUpgradeServiceSupport=", isSupport);
        return isSupport;
    }
}
