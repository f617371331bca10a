/*
 * Listens for the HLS proxy's error and info callbacks and reports media download errors and
 * general errors, together with the media given through setMedia, via LogInfo.reportError. The
 * constructor registers itself with HiMediaPlayerFactory and pushes a ProxyConfig once the play
 * ability arrives asynchronously. Each handled callback is reposted to the main looper, so logInfo
 * is changed and reported on a single thread.
 */
package com.ju.video.stat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalmevik.himediaplayer.HiMediaPlayerFactory;
import com.zalmevik.himediaplayer.ProxyConfig;
import com.zalmevik.hproxy.IErrorLister;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.LogInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayAbility;

/**
 * 统计Hproxy错误信息
 *
 */
class HlsProxyStatistics implements IErrorLister{

    private static final String TAG = "HlsProxyStatistics";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static HlsProxyStatistics sInstance;
    private final MediaInfo mMediaInfo = new MediaInfo();
    /**
     * One LogInfo reused across reports, so proxy info set by onHproxyInfo and the last error code
     * stay in it until overwritten.
     */
    private LogInfo logInfo = new LogInfo(com.ju.video.util.Tools.getLicense());

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private HlsProxyStatistics() {
            LogUtil.i(TAG,"logInfo = ",logInfo);
            HiMediaPlayerFactory.setProxyListener(this);
            // The ability comes back later through the listener, so the proxy config may be
            // applied after the constructor has returned.
            PlayAdapter.getInstance().getAbilityAsync(new PlayAdapter.AbilityListener() {
                @Override
                public void onFinish(PlayAbility ability) {
                    ProxyConfig config = new ProxyConfig();
                    config.setProxyInfoCallback(ability.getProxyInfoSwitch());
                    config.setProxyErrorCodeList(ability.getProxyCodeList());
                    HiMediaPlayerFactory.setProxyConfig(config);

                }
            });
    }

    /**
     * Double-checked lock: the second null test inside the lock stops two threads that both saw
     * null from building two instances.
     */
    static HlsProxyStatistics getInstance() {
        if (sInstance == null) {
            synchronized (HlsProxyStatistics.class) {
                if (sInstance == null) {
                    sInstance = new HlsProxyStatistics();
                }
            }
        }

        return sInstance;
    }

    void init(){

    }

    /**
     * Runs on the calling thread, unlike the reporting path, which reads mMediaInfo on the main
     * looper.
     */
    void setMedia(MediaInfo mediaInfo) {
        LogUtil.v(TAG, "set media: ", mediaInfo);
        mMediaInfo.set(mediaInfo);
    }

    @Override
    public void onFileDownloadError(String fileName, int code, String msg) {

    }

    @Override
    public void onMediaDownloadError(final int code, final String msg) {
        // This and onError both go through reportError on the main thread, so they share one
        // reporting path.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                reportError(code,msg);
            }
        });
    }



    @Override
    public void onError(final int code, final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                reportError(code,msg);
            }
        });
    }

    /**
     * Written on the main looper like reportError; these values are carried into the next reportError.
     */
    @Override
    public void onHproxyInfo(final String devName, final String action, final double speed) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                logInfo.setIp(devName);
                logInfo.setTsId(action);
                logInfo.setSpeed(String.valueOf(speed));
            }
        });
    }

    @Override
    public void onHproxyVideoDefinition(String videoDefinition) {

    }

    @Override
    public void reportFileDownloadProgress(String fileName, long fileSize, long downSize, double speed, boolean isFinish) {

    }

    @Override
    public void onLogevent(int logCode, String logMsg) {

    }

    @Override
    public void onLogReport(int errorCode, String msg) {
        
    }

    /**
     * Tools here is unqualified, so it resolves to the same-package class, not the
     * com.ju.video.util.Tools used for the license. With no context the code and message stay
     * stored in logInfo but nothing is reported.
     */
    private void reportError(int code, String msg){
        logInfo.setErrorCode(String.valueOf(code));
        logInfo.setErrorMessage(msg);
        Context context = Tools.getsContext();
        if (context != null) {
            LogUtil.i(TAG,"reportError ",mMediaInfo);
            logInfo.reportError(context,mMediaInfo);
        } else {
            LogUtil.e(TAG, "prepareReport error :  context is null ", context);
        }
    }
}
