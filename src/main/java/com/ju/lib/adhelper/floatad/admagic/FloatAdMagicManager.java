/*
 * Hands float ad playback to an external service and tracks it until it ends. playFloatAd first
 * checks that some service answers the start action. It then sends the ad details with
 * startService, registers mMagicReceiver for status broadcasts and arms a 35 second timeout on the
 * main thread. The end, error and timeout paths call release and then notify the listener;
 * stopFloatAd instead broadcasts a stop request before releasing. isPlaying, the
 * receiver-registered flag and the pending timeout are the shared state that release resets, and
 * release can run repeatedly without unregistering twice.
 */
package com.ju.lib.adhelper.floatad.admagic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.floatad.FloatAdInterface;
import com.ju.lib.adhelper.floatad.FloatAdListener;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

/**
 * ClassName: FloatAdMagicManager
 * Description: 画中画广告Manager.
 */
public class FloatAdMagicManager implements FloatAdInterface {
    private final String TAG = "FloatAdMagicManager";
    private final String PackageNameJUUI = "com.fenmevik.tv.vod";
    /**
     * Action and extra key of the stop request sent by stopFloatAd; the action string is built
     * from the first package constant, but the intent is addressed to PackageNameMagic.
     */
    private final String ActionJUUIFloatAd = PackageNameJUUI + "_action_juui_float_ad";
    private final String KeyJUUIFloatAdControl = "key_juui_float_ad_control";
    private final int ValueJUUIFloatAdStop = 1;

    private final String PackageNameMagic = "com.zalmevik.magic.ad";
    private final String ActionMagicFloatAd = PackageNameMagic + "_action_magic_float_ad";
    /**
     * Status extra read by mMagicReceiver: 1 is start, 2 is end and 3 is error. Any other value,
     * including the -1 default when the extra is absent, is only logged.
     */
    private final String KeyMagicFloatAdStatus = "key_magic_float_ad_status";
    private final int ValueMagicFloatAdStart = 1;
    private final int ValueMagicFloatAdEnd = 2;
    private final int ValueMagicFloatAdError = 3;

    /**
     * Milliseconds before timeOut fires when no end or error broadcast arrives, that is 35
     * seconds.
     */
    private final int MaxPlayTime = 35000;

    /**
     * Bound to the main looper, so timeOut and the release it triggers run on the UI thread
     * whatever thread called playFloatAd.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Unlike mAdContentInfo, release leaves this field set, which lets the receiver and timeOut
     * notify the listener right after releasing.
     */
    private FloatAdListener mFloatAdListener;
    private AdContentInfo mAdContentInfo;
    private Context mContext;
    private boolean isPlaying = false;
    private boolean isMagicReceiverRegistered = false;

    public FloatAdMagicManager(Context context) {
        this.mContext = context;
    }

    @Override
    public void playFloatAd(AdContentInfo adContentInfo, FloatAdListener floatAdListener, View root) {
        boolean hasMagicService = hasMagicService();
        LogUtil.i(TAG, "playFloatAd-adContentInfo:", adContentInfo, ", hasMagicService:", hasMagicService);
        if(!hasMagicService){
            this.release();
            if (floatAdListener != null){
                floatAdListener.floatAdError();
            }
            return;
        }
        mAdContentInfo = adContentInfo;
        this.mFloatAdListener = floatAdListener;
        handleFloatAdMagic(adContentInfo);
        isPlaying = true;
        if (mContext != null && !isMagicReceiverRegistered) {
            IntentFilter floatAdFilter = new IntentFilter(ActionMagicFloatAd);
            mContext.registerReceiver(mMagicReceiver, floatAdFilter);
            isMagicReceiverRegistered = true;
        }
        mHandler.postDelayed(mRunnableTimeOut, MaxPlayTime);
    }

    @Override
    public void stopFloatAd() {
        LogUtil.d(TAG, "stopFloatAd-isPlaying:", isPlaying, ", mAdContentInfo:", mAdContentInfo);
        if (!isPlaying){
            return;
        }
        Intent intent = new Intent(ActionJUUIFloatAd);
        intent.setPackage(PackageNameMagic);
        intent.putExtra(KeyJUUIFloatAdControl, ValueJUUIFloatAdStop);
        intent.putExtra("adId", getAdId(mAdContentInfo));
        intent.putExtra("policyId", getPolicyId(mAdContentInfo));
        intent.putExtra("adCode", getAdCode(mAdContentInfo));
        if (mContext != null) {
            mContext.sendBroadcast(intent);
        }
        this.release();
    }

    @Override
    public void timeOut() {
        LogUtil.d(TAG, "timeOut-adContentInfo:", mAdContentInfo);
        this.release();
        if (mFloatAdListener  != null){
            mFloatAdListener.floatAdEnd();
        }
    }

    @Override
    public void release() {
        LogUtil.d(TAG, "release-adContentInfo:", mAdContentInfo);
        isPlaying = false;
        mHandler.removeCallbacks(mRunnableTimeOut);
        mAdContentInfo = null;
        if (mContext != null && isMagicReceiverRegistered) {
            isMagicReceiverRegistered = false;
            mContext.unregisterReceiver(mMagicReceiver);
        }
    }

    /**
     * Sends the start action to the service package; missing fields become empty strings or 0
     * through the null-safe getters. floatAdStart still fires when mContext is null and nothing
     * was started.
     */
    private void handleFloatAdMagic(AdContentInfo adContentInfo) {
        Intent intent = new Intent();
        intent.setAction("com.zalmevik.magic.ad.STARTSERVICE");
        intent.setPackage(PackageNameMagic);
        intent.putExtra("adPath", getAdPath(adContentInfo)); // 本地地址
        intent.putExtra("startUrl", getStartUrl(adContentInfo));
        intent.putExtra("adId", getAdId(adContentInfo));
        intent.putExtra("policyId", getPolicyId(adContentInfo));
        intent.putExtra("adCode", getAdCode(adContentInfo));
        intent.putExtra("packageName", getPakcageName(adContentInfo));
        intent.putExtra("codeType", getAdCodeType(adContentInfo));
        if (mContext != null) {
            mContext.startService(intent);
        }
        if (mFloatAdListener  != null){
            mFloatAdListener.floatAdStart();
        }
    }

    /**
     * Only the status action is acted on. release runs before each listener call so the listener
     * sees a stopped manager. The start status needs no handling because floatAdStart was already
     * sent at launch.
     */
    private BroadcastReceiver mMagicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent inIntent) {
            if(inIntent == null){
                LogUtil.e(TAG, "mReceiver-onReceive-intent null.");
                return;
            }
            final String action = inIntent.getAction();
            final int status = inIntent.getIntExtra(KeyMagicFloatAdStatus, -1);
            LogUtil.d(TAG, "mReceiver-onReceive-action:", action, ", status:", status);
            if (ActionMagicFloatAd.equals(inIntent.getAction())) {
                switch (status) {
                    case ValueMagicFloatAdStart:
                        break;
                    case ValueMagicFloatAdEnd:
                        FloatAdMagicManager.this.release();
                        if (mFloatAdListener  != null){
                            mFloatAdListener.floatAdEnd();
                        }
                        break;
                    case ValueMagicFloatAdError:
                        FloatAdMagicManager.this.release();
                        if (mFloatAdListener != null) {
                            mFloatAdListener.floatAdError();
                        }
                        break;
                    default:
                        LogUtil.d(TAG, "mReceiver-onReceive-status error:", status);
                        break;
                }
            }
        }
    };

    /**
     * True only when the package manager resolves at least one service for the start action; a
     * null context, a null package manager or an empty result gives false.
     */
    private boolean hasMagicService(){
        if(mContext == null){
            return false;
        }
        PackageManager packageManager = mContext.getPackageManager();
        Intent intent = new Intent("com.zalmevik.magic.ad.STARTSERVICE");
        List<ResolveInfo> list = packageManager == null ? null : packageManager.queryIntentServices(intent, 0);
        return list != null && !list.isEmpty();
    }

    /**
     * This getter and the ones after it keep each extra null-safe, using an empty string or 0L
     * when the info is null.
     */
    private String getAdPath(AdContentInfo adContentInfo) {
        return adContentInfo == null ? "" : adContentInfo.getAdPath();
    }

    private String getStartUrl(AdContentInfo adContentInfo) {
        return adContentInfo == null ? "" : adContentInfo.getClickPath();
    }

    private long getAdId(AdContentInfo adContentInfo) {
        return adContentInfo == null ? 0L : adContentInfo.getAdId();
    }

    private String getPolicyId(AdContentInfo adContentInfo) {
        return adContentInfo == null ? "" : adContentInfo.getPolicyId();
    }

    private String getAdCode(AdContentInfo adContentInfo) {
        return adContentInfo == null ? "" : adContentInfo.getAdCode();
    }

    private String getPakcageName(AdContentInfo adContentInfo) {
        return adContentInfo == null ? "" : adContentInfo.getPackageName();
    }

    /**
     * 获取播放类型
     */
    private int getAdCodeType(AdContentInfo adContentInfo) {
        // Always 5, whatever info is passed.
        return 5;
    }

    /**
     * Posted in playFloatAd and removed in release.
     */
    private Runnable mRunnableTimeOut = new Runnable() {
        @Override
        public void run() {
            timeOut();
        }
    };
}
