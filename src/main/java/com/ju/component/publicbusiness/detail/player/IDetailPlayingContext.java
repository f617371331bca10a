/*
 * Declares what a detail-page player needs from the page that hosts it. This covers visibility and
 * release state, moving between videos, entering and leaving full screen, tracing and reporting,
 * and access to the shared data and status managers, the main handler and the page view. Because
 * it extends ICommonPlayingContext, implementations must also supply the service type, component
 * services and replay. Only supportPlayCrop has a default body; every other method must be
 * implemented.
 */
package com.ju.component.publicbusiness.detail.player;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.data.RecFunctionManager;
import com.ju.component.publicbusiness.detail.service.DetailServiceManager;
import com.ju.component.publicbusiness.tab.bean.ActivityStatusEnum;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

import java.util.List;

/**
 * 播放上下文接口
 */
public interface IDetailPlayingContext extends ICommonPlayingContext {

    boolean isVisible();
    boolean isRelease();
    boolean needRecordPlayInfoOnPause();

    void voiceQuitOrBack();
    void doPayOrLogin();

    /**
     * 请求页面数据
     */
    void requestData();

    /**
     * 选集
     *
     * @param view  view
     * @param x     x
     * @param y     y
     */
    void playClickMedia(View view, int x, int y);


    void autoPlayNextVideo();
    /**
     * Unlike autoPlayNextVideo, the manual previous and next calls return a boolean result to the
     * caller.
     */
    boolean playPreviousVideo();
    boolean playNextVideo();
    boolean needJumpToPayOutFullScreen();
    void requestPageFocus();
    void startTrace();
    void stopTrace();
    void changeContinuousState(int s);

    long getPageType();
    boolean isFullScreen();
    boolean needShowChannelName();
    boolean isLastVideo();
    String getPreviousRecInfo();
    String getPageTypeCode();
    String getProductCode();

    // 页签 code
    String getExposureProductCode();

    LogInfo getBasePlayLogInfo(TileShowBean tileShowBean);
    DetailServiceManager getServiceManager();
    VideoDetailDataManager getVideoDetailDataManager();
    DetailDataManager obtainDetailDataManager();
    Handler getMainHandler();

    void report200002(String dataSource, boolean needInvokeEnd);

    PlayStatusManager getPlayStatusManager();
    RecFunctionManager getRecFunctionManager();
    TileShowBean getTileInfo();
    POSTER_STATUS getPosterStatus();
    ViewGroup getPageView();
    StatusManager.ScreenStatus getScreenStatus();
    LogInfo getHistoryLogInfo(VodContentDetailResp.VideoSourceItem widget);
    int getScene();
    List<String> getVoiceEventKeyList();
    MEDIA_INFO_GUIDE_TYPE getMediaInfoGuideType();
    ActivityStatusEnum currentActivityStatus();

    /**
     * Implementations that do not override this report that play cropping is not supported.
     */
    default boolean supportPlayCrop() {
        return false;
    }

    long getCurrentSidebarId();

    /**
     * The flag tells the page whether the switch came from a click; leaving full screen takes no
     * such flag.
     */
    void intoFullScreen(boolean fromClick);
    void outFullScreen();


    /**
     * Value sets returned by getMediaInfoGuideType and getPosterStatus above.
     */
    enum MEDIA_INFO_GUIDE_TYPE {MINI_VIDEO, NORMAL}
    enum POSTER_STATUS {HORIZONTAL, VERTICAL}


}
