/*
 * Keeps one shared connection to the ad service's patch interface and uses it to fetch header ad
 * policies. Binding stays off until the task posted by AllowBindServiceDelay enables it. From then
 * on, checkAndBindService reads the service package's patch_ad_type metadata and binds only when
 * that value is aidl. The ServiceConnection fills or clears mIADServicePatch. getHeaderPolicy uses
 * it to send JSON parameters with the one-shot isPreload flag added; when it is absent,
 * getHeaderPolicy tries to bind again and returns null.
 */
package com.ju.video.vendor.hisense.ad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalmevik.service.ad.aidlpatch.IADServicePatch;
import com.ju.lib.utils.log.LogUtil;

import org.json.JSONObject;

/**
 * 管理连接Hisense的广告patch service;
 * 延迟允许绑定后，若广告服务声明支持 aidl，则绑定 ADPatchService。
 */
public class AdServiceManager {
    private static final String TAG = "AdServiceManager";
    /**
     * Stays false until the delayed task from AllowBindServiceDelay runs; while false,
     * checkAndBindService neither binds nor reports aidl support.
     */
    private boolean allowBindService ;
    private IADServicePatch mIADServicePatch;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mApplicationContext;
    /**
     * Cached patch_ad_type value, read again on each checkAndBindService call while it is null or
     * empty.
     */
    private String sMetaValue;
    private static AdServiceManager sAdServiceManager;
    /**
     * One-shot flag added to the next policy request. It is cleared after a successful remote call
     * or when no connection exists; a failed remote call keeps it.
     */
    private boolean isPreload = false;

    private AdServiceManager() {
        LogUtil.i(TAG, "constructor called ", this);
    }


    public synchronized static AdServiceManager getInstance() {
        if (sAdServiceManager == null) {
            sAdServiceManager = new AdServiceManager();
        }
        return sAdServiceManager;
    }




    /**
     * Binds through an intent naming both action and package, and BIND_AUTO_CREATE starts the
     * service if needed. The connection arrives later in mServiceConnection, and any Throwable
     * from bindService is only logged.
     */
    private void bindAdService(Context context) {
        try {
            long t1 = SystemClock.elapsedRealtime();
            mApplicationContext = context.getApplicationContext();
            Intent intent = new Intent("com.zalmevik.service.ad.service.ADPatchService");
            intent.setPackage("com.zalmevik.service.ad");
            context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            LogUtil.i(TAG, "bindAdService consume ", SystemClock.elapsedRealtime() - t1);
        } catch (Throwable e) {
            LogUtil.e(TAG, "bindService exception ", e);
        }
    }


    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogUtil.i(TAG, "onServiceConnected ", iBinder);
            mIADServicePatch = IADServicePatch.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtil.i(TAG, "onServiceDisconnected");
            mIADServicePatch = null;
        }
    };




    /**
     * Returns the remote policy string, or null when not connected or when the remote call throws.
     * Example: with isPreload true, {"a":1} is sent as {"a":1,"isPreload":true}; text that is not
     * a JSON object is sent unchanged.
     */
    public String getHeaderPolicy(String sendPushParams) {

        LogUtil.i(TAG, "getHeaderPolicy called isPreload=", isPreload);

        if (mIADServicePatch != null) {
            try {
                long t1 = SystemClock.elapsedRealtime();
                try {
                    JSONObject param = new JSONObject(sendPushParams);
                    param.put("isPreload",isPreload);
                    sendPushParams = param.toString();
                    LogUtil.i(TAG, " new param:", sendPushParams);
                } catch (Exception e) {
                    LogUtil.i(TAG, " getHeaderPolicy exception", e);
                }
                String content = mIADServicePatch.getAdPolicyNew(sendPushParams);
                LogUtil.i(TAG, "getHeaderPolicy content = ", content, " consume time ", SystemClock.elapsedRealtime() - t1);
                isPreload = false;
                return content;
            } catch (Exception e) {
                LogUtil.i(TAG, " getHeaderPolicy exception2", e);
            }
        } else {
            LogUtil.e(TAG, "fatal error service id not connected when query head ad");
            isPreload = false;
            //未与服务建立连接时，尝试重新绑定
            if (checkAndBindService(mApplicationContext)) {
                bindAdService(mApplicationContext);
            }
        }
        return null;
    }


    /**
     * Posts to the main looper a task that, after delay milliseconds, enables binding and runs
     * checkAndBindService with the given context; each call made before the first task runs posts
     * another task.
     */
    public void AllowBindServiceDelay(int delay, final Context context) {
        LogUtil.i(TAG, "AllowBindServiceDelay delay=", delay, " allowBindService=", allowBindService);
        //已经允许了的话,就不延期了
        if (allowBindService)
            return;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "AllowBindService now, bind");
                allowBindService = true;
                checkAndBindService(context);
            }
        }, delay);
    }


    /**
     * Returns true only when binding is allowed and the metadata equals aidl, then starts a bind
     * if no connection exists; the result reports support, not a live connection.
     */
    public boolean checkAndBindService(Context context) {
        LogUtil.i(TAG, "checkAndBindService allow bind=", allowBindService, "");
        if (!allowBindService)
            return false;
        mApplicationContext = context.getApplicationContext();
        // A null lookup result is not cached, so the metadata is read again on the next call.
        if (TextUtils.isEmpty(sMetaValue)) {
            sMetaValue = getADMetadataValue(context);
        }
        boolean aidl = TextUtils.equals("aidl", sMetaValue);
        if (aidl && mIADServicePatch == null) {
            bindAdService(mApplicationContext);
        }

        return aidl;
    }

    /**
     * 获取广告服务 apk 中声明的 patch_ad_type metadata
     */
    private String getADMetadataValue(Context context) {
        // Returns null when the context is null, the package is not found, or it has no metadata.
        if(context == null) {
            LogUtil.i(TAG, "getADMetadataValue context is  null");
            return null;
        }
        String value = null;
        try {
            int adedFlag = PackageManager.GET_META_DATA;
            ApplicationInfo adInfo = context.getPackageManager()
                    .getApplicationInfo("com.zalmevik.service.ad", adedFlag);

            if (adInfo != null && adInfo.metaData != null) {
                // String.valueOf turns a missing key into the text null, which is not empty and is
                // kept as is; only an empty value becomes none.
                value = String.valueOf(adInfo.metaData.get("patch_ad_type"));
                if (TextUtils.isEmpty(value)) {
                    value = "none";
                }

                LogUtil.i(TAG, "support_aidl_patch_ad value =", value, " metadata: ", adInfo.metaData);
            }else{
                LogUtil.i(TAG, "getADMetadataValue applicationInfo or metadata is null ", adInfo);
            }

        } catch (Exception e) {
            LogUtil.i(TAG, " getADMetadataValue exception", e);
        }catch (Throwable e){
            LogUtil.i(TAG, "getADMetadataValue throwable ", e.getMessage());
        }

        LogUtil.i(TAG, "getADMetadataValue value222=", value);
        return value;
    }

    public void setIsPreload(boolean isPreload) {
        this.isPreload = isPreload;
    }


    public boolean getIsPreload() {
        return isPreload;
    }


    public boolean isServiceConnected() {
        LogUtil.i(TAG, "isServiceConnected mIADServicePatch=", mIADServicePatch);
        return mIADServicePatch != null;
    }

}
