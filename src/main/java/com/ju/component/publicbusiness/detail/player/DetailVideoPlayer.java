/*
 * Assembles a component-based video player. It builds a view manager from a view factory and a
 * view policy, wraps it in a component manager together with the playing context, registers one of
 * four component lists and initialises them. The mini, guess and AI init variants let the view
 * manager supply the player view and return early if already set up. initDetailPlayer takes a
 * caller's view and has no such guard. After init, lifecycle, key, screen-status and window-size
 * calls go to the component manager, while playback and the play controller go straight to the
 * player view; before init every forwarder does nothing or returns false or null.
 */
package com.ju.component.publicbusiness.detail.player;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.ju.component.publicbusiness.detail.component.DetailComponentManager;
import com.ju.component.publicbusiness.detail.component.IPlayerComponent;
import com.ju.component.publicbusiness.detail.component.account.DetailAccountComponent;
import com.ju.component.publicbusiness.detail.component.ad.DetailADTipComponent;
import com.ju.component.publicbusiness.detail.component.ad.midad.DetailMidAdTipComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailBottomDialogComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.pause.DetailPlayerPauseComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.DetailResolutionComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.dolby.DetailDolbyResolutionComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi.DetailFrameBeautyComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.logo.DetailResolutionLogoComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.tecent.DetailTencentZestComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.youku.DetailZRealPayDialogComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar.DetailPlayerSeekBarComponent;
import com.ju.component.publicbusiness.detail.component.bottomdialog.title.DetailVideoTitleComponent;
import com.ju.component.publicbusiness.detail.component.buffer.DetailBufferComponent;
import com.ju.component.publicbusiness.detail.component.confirmdialog.DetailLowerClarityDialogComponent;
import com.ju.component.publicbusiness.detail.component.error.DetailErrorComponent;
import com.ju.component.publicbusiness.detail.component.history.DetailHistoryComponent;
import com.ju.component.publicbusiness.detail.component.log.DetailLogComponent;
import com.ju.component.publicbusiness.detail.component.mediaguide.DetailMediaGuideComponent;
import com.ju.component.publicbusiness.detail.component.pay.DetailPayComponent;
import com.ju.component.publicbusiness.detail.component.playnexttip.DetailNextVideoTipComponent;
import com.ju.component.publicbusiness.detail.component.poster.DetailPosterComponent;
import com.ju.component.publicbusiness.detail.component.preview.DetailPreviewComponent;
import com.ju.component.publicbusiness.detail.component.restricttip.PlayerAccountTipComponent;
import com.ju.component.publicbusiness.detail.component.rights.DetailRightsComponent;
import com.ju.component.publicbusiness.detail.component.voice.DetailVoiceComponent;
import com.ju.component.publicbusiness.detail.view.IViewFactory;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.component.publicbusiness.detail.view.IViewManagerPolicy;
import com.ju.component.publicbusiness.detail.view.ViewManagerImpl;
import com.ju.component.publicbusiness.tab.component.account.TabAccountComponent;
import com.ju.component.publicbusiness.tab.component.blankmap.TabBlankMapComponent;
import com.ju.component.publicbusiness.tab.component.log.MiniVideoLogComponent;
import com.ju.component.publicbusiness.tab.component.log.NewTVAIVideoLogComponent;
import com.ju.component.publicbusiness.tab.component.log.NewTVGuessVideoLogComponent;
import com.ju.component.publicbusiness.tab.component.pay.TabPayComponent;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

import java.util.ArrayList;
import java.util.List;

public class DetailVideoPlayer {

    /**
     * Stays null until an init method runs; every forwarding method checks it first, so calls made
     * before init are quietly ignored.
     */
    private DetailComponentManager mManager = null;
    /**
     * Owns the player view. Together with mManager it tells the three guarded init methods whether
     * the player is already built.
     */
    private IViewManager mViewManager = null;
    /**
     * The same context object is given both to the component manager and to the player view, so
     * both work from one shared playing state.
     */
    private final IDetailPlayingContext mPlayingContext;
    private final Context mContext;

    /**
     * Only stores its arguments. No views or components exist until one of the init methods is
     * called.
     */
    public DetailVideoPlayer(Context context, IDetailPlayingContext playerContext) {
        mContext = context;
        mPlayingContext = playerContext;
    }

    public void initMiniVideoPlayer() {
        // Either field being set means the player was already built, so a second call returns
        // without adding the components twice. release() does not clear these fields, so a
        // released instance cannot be rebuilt through this method.
        if (mViewManager != null || mManager != null) {
            return;
        }

        // No player view is passed here, so the view used later is whatever this view manager
        // returns from getPlayerView.
        mViewManager = new ViewManagerImpl(mContext, createViewFactory(), createViewPolicy());
        // The cast cannot fail, because mViewManager was just created as a ViewManagerImpl; the
        // component manager needs that concrete type.
        mManager = new DetailComponentManager(mContext, (ViewManagerImpl) mViewManager, mPlayingContext);

        // Components are added before onInit, so all of them are present when the manager
        // initialises.
        mManager.addComponents(createMiniVideoComponents());

        mManager.onInit();
        
        // The view is read only after onInit, and the null check skips the context step if the
        // view manager has no view.
        AIVideoFrameLayoutContainer playerView = mViewManager.getPlayerView();
        if(playerView != null) {
            playerView.setPlayingContext(mPlayingContext);
        }
    }

    /**
     * Same sequence as initMiniVideoPlayer, with the same already-built guard, but it registers
     * the guess-video component list.
     */
    public void initNewTVGuessVideoPlayer() {
        if (mViewManager != null || mManager != null) {
            return;
        }

        mViewManager = new ViewManagerImpl(mContext, createViewFactory(), createViewPolicy());
        mManager = new DetailComponentManager(mContext, (ViewManagerImpl) mViewManager, mPlayingContext);

        mManager.addComponents(createNewTVGuessVideoComponents());

        mManager.onInit();

        AIVideoFrameLayoutContainer playerView = mViewManager.getPlayerView();
        if(playerView != null) {
            playerView.setPlayingContext(mPlayingContext);
        }
    }

    /**
     * Same sequence as initMiniVideoPlayer, with the same already-built guard, but it registers
     * the AI-video component list.
     */
    public void initNewTVAIVideoPlayer() {
        if (mViewManager != null || mManager != null) {
            return;
        }

        mViewManager = new ViewManagerImpl(mContext, createViewFactory(), createViewPolicy());
        mManager = new DetailComponentManager(mContext, (ViewManagerImpl) mViewManager, mPlayingContext);

        mManager.addComponents(createNewTVAIVideoComponents());

        mManager.onInit();

        AIVideoFrameLayoutContainer playerView = mViewManager.getPlayerView();
        if(playerView != null) {
            playerView.setPlayingContext(mPlayingContext);
        }
    }

    /**
     * Uses the caller's player view and has no already-built guard, so each call replaces both
     * managers with new ones. A null playerView is still passed to ViewManagerImpl; only the
     * setPlayingContext step is skipped.
     */
    public void initDetailPlayer(AIVideoFrameLayoutContainer playerView) {
        mViewManager = new ViewManagerImpl(mContext, createViewFactory(), createViewPolicy(), playerView);
        mManager = new DetailComponentManager(mContext, (ViewManagerImpl) mViewManager, mPlayingContext);

        mManager.addComponents(createNewDetailVideoComponents());

        mManager.onInit();

        if(playerView != null) {
            playerView.setPlayingContext(mPlayingContext);
        }
    }

    /**
     * Does nothing before an init method has run.
     */
    public void start() {
        if (mManager != null) {
            mManager.start();
        }
    }

    /**
     * Releases the components first, then the player view's data. The fields are not cleared, so
     * later calls still reach the released manager.
     */
    public void release() {
        if (mManager != null) {
            mManager.release();
        }
        // getPlayerView returns null when mViewManager is null, so this step is skipped before
        // init.
        AIVideoFrameLayoutContainer playerView = getPlayerView();
        if(playerView != null) {
            playerView.releaseData();
        }

    }

    public void onActivityStart() {
        if (mManager != null) {
            mManager.onActivityStart();
        }
    }

    public void onActivityResume() {
        if (mManager != null) {
            mManager.onActivityResume();
        }
    }

    public void onActivityPause() {
        if (mManager != null) {
            mManager.onActivityPause();
        }
    }

    public void onActivityStop() {
        if (mManager != null) {
            mManager.onActivityStop();
        }
    }

    /**
     * The request code, result code and intent go unchanged to the component manager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mManager != null) {
            mManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns null before any init method has run, or when the view manager has no view.
     */
    public AIVideoFrameLayoutContainer getPlayerView() {
        if (mViewManager != null) {
            return mViewManager.getPlayerView();
        }
        return null;
    }

    /**
     * Overridable hook, called once per init to build the factory given to the new view manager.
     */
    protected IViewFactory createViewFactory() {
        return new DetailViewFactory();
    }

    /**
     * Overridable hook, called once per init to build the policy given to the new view manager.
     */
    protected IViewManagerPolicy createViewPolicy() {
        return new DetailViewPolicy();
    }

    /**
     * Base list plus blank map, mini-video log, tab account and tab pay: 23 + 4 = 27 components.
     * They are added after the base ones.
     */
    protected List<IPlayerComponent> createMiniVideoComponents() {
        List<IPlayerComponent> components = createBaseComponents();
        // 空白图
        components.add(new TabBlankMapComponent());
        // 日志上报
        components.add(new MiniVideoLogComponent());
        // 短剧账号鉴权策略
        components.add(new TabAccountComponent());
        // 支付
        components.add(new TabPayComponent());
        return components;
    }

    /**
     * Base list plus the AI-video log, tab account and tab pay: 26 components, with no blank map.
     */
    protected List<IPlayerComponent> createNewTVAIVideoComponents() {
        List<IPlayerComponent> components = createBaseComponents();
        // 大模型页面上报
        components.add(new NewTVAIVideoLogComponent());
        // 短剧账号鉴权策略
        components.add(new TabAccountComponent());
        // 支付
        components.add(new TabPayComponent());
        return components;
    }

    /**
     * Same as the AI list except for its guess-video log component: 26 components.
     */
    protected List<IPlayerComponent> createNewTVGuessVideoComponents() {
        List<IPlayerComponent> components = createBaseComponents();
        // 猜你喜欢页面上报
        components.add(new NewTVGuessVideoLogComponent());
        // 短剧账号鉴权策略
        components.add(new TabAccountComponent());
        // 支付
        components.add(new TabPayComponent());
        return components;
    }

    /**
     * Uses the Detail log, account and pay components where the tab-page variants use the Tab
     * ones: 26 components.
     */
    protected List<IPlayerComponent> createNewDetailVideoComponents() {
        List<IPlayerComponent> components = createBaseComponents();
        // 短剧全屏日志上报
        components.add(new DetailLogComponent());
        // 短剧账号鉴权策略
        components.add(new DetailAccountComponent());
        // 支付
        components.add(new DetailPayComponent());

        return components;
    }

    /**
     * Builds a new ArrayList on each call, so every player gets its own component instances. The
     * 23 base components keep insertion order, and each variant appends its own components after
     * the pause component.
     */
    private List<IPlayerComponent> createBaseComponents() {
        List<IPlayerComponent> components = new ArrayList<>();
        // 历史记录
        components.add(new DetailHistoryComponent());
        // 视频进度条组件
        components.add(new DetailPlayerSeekBarComponent());
        // 底部弹出dialog及视图
        components.add(new DetailBottomDialogComponent());
        // 错误信息回调组件
        components.add(new DetailErrorComponent());
        // loading加载中
        components.add(new DetailBufferComponent());
        // 海报
        components.add(new DetailPosterComponent());
        // 中插广告提示
        components.add(new DetailMidAdTipComponent());
        // 广告提示
        components.add(new DetailADTipComponent());
        // 预览
        components.add(new DetailPreviewComponent());
        // 媒资引导
        components.add(new DetailMediaGuideComponent());
        /*bottom dialog组件 */
        // 降低清晰度弹窗
        components.add(new DetailLowerClarityDialogComponent());
        // 下一集提示
        components.add(new DetailNextVideoTipComponent());
        // 语音
        components.add(new DetailVoiceComponent());
        // 账号限制提示
        components.add(new PlayerAccountTipComponent());
        // 短剧权益
        components.add(new DetailRightsComponent());
        // 清晰度切换
        components.add(new DetailResolutionComponent());
        // 杜比清晰度
        components.add(new DetailDolbyResolutionComponent());
        // 画面美化
        components.add(new DetailFrameBeautyComponent());
        // 清晰度logo
        components.add(new DetailResolutionLogoComponent());
        // 优酷支付弹窗
        components.add(new DetailZRealPayDialogComponent());
        // 腾讯臻彩
        components.add(new DetailTencentZestComponent());
        // 视频弹窗标题
        components.add(new DetailVideoTitleComponent());
        /*bottom dialog组件 end*/
        // 暂停
        components.add(new DetailPlayerPauseComponent());
        return components;
    }

    /**
     * 播放
     *
     * @param playInfo       播放信息
     * @param needCheck      是否需要检查
     * @param startPosition  起播点
     */
    public void playVideo(BasePlayInfo playInfo, boolean needCheck, long startPosition) {
        // Silently dropped if no init method has run or there is no player view. The second
        // argument is always passed as true.
        if (mViewManager != null) {
            AIVideoFrameLayoutContainer aiVideoFrameLayoutContainer = mViewManager.getPlayerView();
            if (aiVideoFrameLayoutContainer != null) {
                aiVideoFrameLayoutContainer.playVideo(playInfo, true, needCheck, startPosition);
            }
        }
    }

    /**
     * Returns false before init, which in Android's key dispatch means the event was not handled,
     * so the caller can process it.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mManager != null) {
            return mManager.onDispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * Forwarded only after init; before that the status change is ignored.
     */
    public void switchScreenStatus(StatusManager.ScreenStatus status, boolean fromUser) {
        if (mManager != null) {
            mManager.switchScreenStatus(status, fromUser);
        }
    }

    /**
     * Forwarded only after init; before that the size change is ignored.
     */
    public void onWindowSizeChange(boolean isNormalScreen) {
        if (mManager != null) {
            mManager.onWindowSizeChange(isNormalScreen);
        }
    }

    /**
     * Returns null before init or without a player view, so callers must check the result before
     * use.
     */
    public AIVideoFrameLayoutContainer.IPlayVideoController playVideoController() {
        if (mViewManager != null) {
            AIVideoFrameLayoutContainer aiVideoFrameLayoutContainer = mViewManager.getPlayerView();
            if (aiVideoFrameLayoutContainer != null) {
                return aiVideoFrameLayoutContainer.playVideoController();
            }
        }
        return null;
    }

}
