/*
 * Forwards playback reporting calls to BaseReportManager. Before forwarding, it applies null
 * checks and converts player-side models with Tools, turning PlayerInfo into KeyInfo and ErrorInfo
 * into BaseErrorInfo. getInstance creates one instance lazily, and that instance keeps the
 * application context it was first given. Each forwarding method passes that context to
 * BaseReportManager.getInstance.
 */
package com.ju.video.stat.logcat;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.BaseErrorInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.KeyInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.stat.event.Event;
import com.ju.video.util.Tools;

import java.util.HashMap;

public class ReportManager {
    private static final String TAG = "ReportManager";
    private static volatile ReportManager sInstance;
    private final HashMap<String, ReportPolicy> policies = new HashMap<>();
    private final Context context;

    /**
     * Keeping the application context rather than the one passed in means the static instance does
     * not retain a shorter-lived context; context must be non-null.
     */
    private ReportManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the TAG constant: the volatile field makes the instance built
     * inside the lock visible to threads that read it outside. The context argument matters only
     * on the first call, and later calls ignore it.
     */
    public static final ReportManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (TAG) {
                if (null == sInstance) {
                    sInstance = new ReportManager(context);
                }
            }
        }
        return sInstance;
    }

    public void setNewParams(String uuid) {
        BaseReportManager.getInstance(context).setNewParams(uuid);
    }

    /**
     * Null events and events already flagged hasReportLogcat are dropped, so BaseReportManager
     * only receives events whose flag is still false.
     */
    public void prepareReport(final Event event) {
        if (null != event && !event.hasReportLogcat) {
            BaseReportManager.getInstance(context).prepareReport(event);
        }
    }

    /**
     * Only errorInfo is checked here; a null playerInfo is still handed to
     * Tools.playerInfoToKeyInfo.
     */
    public void prepareReportError(PlayerInfo playerInfo, ErrorInfo errorInfo){
        if (errorInfo == null) return;
        KeyInfo keyInfo = Tools.playerInfoToKeyInfo(playerInfo);
        BaseErrorInfo baseErrorInfo = Tools.ErrorInfoToBaseErrorInfo(errorInfo);
        BaseReportManager.getInstance(context).prepareReportError(keyInfo,baseErrorInfo);
    }

    /**
     * Same checks and conversions as prepareReportError, but routed to prepareReportLoading.
     */
    public void prepareReportLoading(PlayerInfo playerInfo, ErrorInfo errorInfo){
        if (errorInfo == null) return;
        KeyInfo keyInfo = Tools.playerInfoToKeyInfo(playerInfo);
        BaseErrorInfo baseErrorInfo = Tools.ErrorInfoToBaseErrorInfo(errorInfo);
        BaseReportManager.getInstance(context).prepareReportLoading(keyInfo,baseErrorInfo);
    }

    /**
     * Here the guard is on playerInfo; errorCode is forwarded unchecked and may be null.
     */
    public void reportBuyedButPreview(PlayerInfo playerInfo, String errorCode){
        if (playerInfo == null) return;
        KeyInfo keyInfo = Tools.playerInfoToKeyInfo(playerInfo);
        BaseReportManager.getInstance(context).reportBuyedButPreview(keyInfo,errorCode);
    }

    /**
     * Both arguments are required, and either being null drops the report.
     */
    public void prepareReportOtherError(PlayerInfo playerInfo, ErrorInfo errorInfo){
        if(playerInfo == null || errorInfo == null) return;
        KeyInfo keyInfo = Tools.playerInfoToKeyInfo(playerInfo);
        BaseErrorInfo baseErrorInfo = Tools.ErrorInfoToBaseErrorInfo(errorInfo);
        BaseReportManager.getInstance(context).prepareReportOtherError(keyInfo,baseErrorInfo);
    }

    /**
     * Takes no PlayerInfo, so only the error model is converted and forwarded.
     */
    public void prepareReportBusinessError(ErrorInfo errorInfo){
        if (errorInfo == null) return;
        LogUtil.d(TAG, "prepareReportBusinessError  = " , errorInfo);
        BaseErrorInfo baseErrorInfo = Tools.ErrorInfoToBaseErrorInfo(errorInfo);
        BaseReportManager.getInstance(context).prepareReportBusinessError(baseErrorInfo);

    }
}
