/*
 * Loads the power-on picture config and hands it to the home page. Whether preloading is on is
 * read from the property hp.ppc.preload_enable through AndroidUtil.getBooleanProp. When it is on,
 * preloadSplashLogoSp reads the config on a pool thread; when it is off,
 * readPowerOnPicWhenDisablePreload reads it on the caller's thread. readPowerOnPic prefers the
 * platform IStaticSceneParamService and falls back to the JSON cached in shared preferences under
 * powerOnPic. It then wakes any caller blocked in getSplashLogoSp, which waits at most five
 * seconds. saveSplashLogoSp replaces the value and rewrites the cache.
 */
package com.ju.homepage.launcher.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.sysonline.scene.entity.StaticSceneResp;

/**
 * 主页预加载相关内容
 */
public class LauncherPreloadHelper {
    private static final String TAG = "LauncherPreloadHelper_TAG";
    /**
     * 上下文无关的单例内容
     */
    private static final LauncherPreloadHelper _helper = new LauncherPreloadHelper();
    /**
     * 预加载逻辑总开关
     */
    private final boolean isPreloadEnable = AndroidUtil.getBooleanProp(true, "hp.ppc.preload_enable");
    /**
     * 开机图
     */
    private volatile StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic mPowerOnPic;

    /**
     * Set at the end of every read, whether or not a picture was found, so getSplashLogoSp stops
     * choosing to wait once it is true.
     */
    private volatile boolean isPreloadFinished = false;

    /**
     * 主要用于禁用预加载的时候，等待读取和解析的结果
     */
    private final Object powerWaitingObject = new Object();

    private LauncherPreloadHelper() {
    }

    /**
     * 获取单例对象
     */
    public static LauncherPreloadHelper instance(){
        return _helper;
    }

    public void preloadSplashLogoSp(Context context) {
        // Skips the read when a picture is already held, for example after saveSplashLogoSp.
        if (isPreloadEnable && mPowerOnPic == null) {
            ThreadManager.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    readPowerOnPic(context);
                }
            });
        }
    }

    public StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic getSplashLogoSp(Context context){
        // Waits only when no picture is held and no read has finished. The wait ends on notifyAll
        // from readPowerOnPic or after 5000 ms, and the result may still be null.
        boolean needWait = mPowerOnPic == null && !isPreloadFinished;
        if(needWait){
            synchronized (powerWaitingObject){
                try {
                    powerWaitingObject.wait(5000);
                } catch (InterruptedException e) {
                    LogUtil.i(TAG,"readPowerOnPicWhenDisablePreload wait interrupted",e.getMessage());
                }
            }
        }
        return mPowerOnPic;
    }

    /**
     * 在禁用预加载逻辑下，需要在主页同步加载开机图，和之前的逻辑保持一致
     */
    public void readPowerOnPicWhenDisablePreload(Context context){
        if (!isPreloadEnable) {
            readPowerOnPic(context);
        }
    }

    private void readPowerOnPic(Context context) {
        TraceUtil.begin("readPowerOnPic");
        // The old cached text is read first, so the later write can be skipped when the service
        // returns identical content.
        final String spStringOld = SharedPreferencesUtils.getString(context, "powerOnPic", "");

        IStaticSceneParamService iStaticSceneParamService = HomePageApiImp.getPlatService(IStaticSceneParamService.class);
        if (iStaticSceneParamService != null) {
            final StaticSceneResp.PageParamsFV paramFv = iStaticSceneParamService.getParamFVByScene("");
            // Each link of the chain is null-checked; any null leaves mPowerOnPic unchanged and
            // the cache fallback below applies.
            if (paramFv != null && paramFv.STATIC_PLAY_AUTH_CONFIG_FV != null && paramFv.STATIC_PLAY_AUTH_CONFIG_FV.powerOnPic != null) {
                mPowerOnPic = paramFv.STATIC_PLAY_AUTH_CONFIG_FV.powerOnPic;

                // Serialising and comparing run as a separate pool task, so this read does not
                // wait on them. Shared preferences are rewritten only when the JSON text differs
                // from the old value.
                ThreadManager.getPool().submit(new Runnable() {
                    @Override
                    public void run() {
                        final String spStringNew = JsonUtil.serialize(paramFv.STATIC_PLAY_AUTH_CONFIG_FV.powerOnPic);
                        if (!TextUtils.equals(spStringOld, spStringNew)) {
                            SharedPreferencesUtils.putString(context, "powerOnPic", spStringNew);
                        }
                    }
                });
            }
        }

        // The cached JSON is parsed only when the service gave nothing and the cache is not empty.
        if (mPowerOnPic == null && HiCollectionUtils.isNotEmpty(spStringOld)) {
            mPowerOnPic = JsonUtil.parse(spStringOld, StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic.class);
        }
        // Waiters are woken before isPreloadFinished is set; a woken waiter reads mPowerOnPic
        // directly, so it sees any value assigned above.
        synchronized (powerWaitingObject){
            powerWaitingObject.notifyAll();
        }
        isPreloadFinished = true;
        TraceUtil.end();
    }


    public void saveSplashLogoSp(final FragmentActivity mContext, StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic powerOnPic) {
        // The in-memory value changes at once. The pool task serialises mPowerOnPic when it runs,
        // so if a later save lands in between, its value is what gets written.
        mPowerOnPic =powerOnPic;
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                final String spString = JsonUtil.serialize(mPowerOnPic);
                SharedPreferencesUtils.putString(mContext, "powerOnPic", spString);
            }
        });
    }
}
