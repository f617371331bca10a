/*
 * Serves as the shared base for the per-scene playback views: it takes player, ad and stream
 * callbacks, stores their latest values in PlayerInfo, StreamInfo and ADInfo, and shows or hides
 * the overlays that CommonViewFactory builds (loading, menu, position panel, ad countdown, ok
 * tips, update mark, network notice). The abstract getScene value, read through the support
 * methods, decides which overlays exist and which keys they answer. Remote keys come in through
 * dispatchKeyEvent, and in full screen, taps and flings are turned into a voice event or D-pad
 * keys first; keys go to an open menu before any other overlay. Callers set player, listener, log
 * data and configs, then push data through setLBData, which clears the cached info;
 * changeFullScreen switches overlay layout and reporting. Most callbacks update local state first
 * and then forward to an optional SimpleBusinessCallBack.
 */
package com.ju.lb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ju.api.context.IContextProvider;
import com.ju.common.playmode.DisplayModeHelper;
import com.ju.common.playmode.DisplayModeVideoInfo;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lb.R;
import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.interfaces.IPlayer;
import com.ju.lb.interfaces.IReporter;
import com.ju.lb.interfaces.LBISupportVoice;
import com.ju.lb.interfaces.SimpleBusinessCallBack;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.manager.LBStateManager;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LBLogData;
import com.ju.lb.model.LBPlayerConfig;
import com.ju.lb.model.LinkData;
import com.ju.lb.report.ReporterFactory;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.view.comm.AdCountDown;
import com.ju.lb.view.comm.CommonViewFactory;
import com.ju.lb.view.comm.PositionPanelExpand;
import com.ju.lb.view.menu.ItemRecommendData;
import com.ju.lb.view.menu.LBMenuResolutionManager;
import com.ju.lb.view.menu.LBMenuView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.StreamInfo;
import com.ju.videoview.LoadingView2;
import com.ju.videoview.NetDisconnectView;
import com.ju.videoview.OkTipsTextView;
import com.ju.videoview.UpdateMarkView;
import com.ju.videoview.VideoViewResManager;

import java.util.List;

/**
 *
 * @Description: LB业务View基类
 */

public abstract class LBBusinessView<D extends LBData> extends RelativeLayout implements IPlayerCallback, IADCallback, IStreamCallback,
        LBMenuView.Listener, LBISupportVoice {
    /**
     * TAG
     */
    private static final String TAG = LBBusinessView.class.getSimpleName() + "2";
    /**
     * 滑动手势的最小距离
     */
    public static int FLING_MIN_DISTANCE = 100;
    /**
     * stub view GestureDetector
     */
    private GestureDetector mGestureDetector;
    /**
     * 菜单显示
     */
    protected LBMenuView mLBMenuView;
    /**
     * 窗口外的ok tips
     */
    protected OkTipsTextView mOkTipsView;
    /**
     * loading view2
     */
    protected LoadingView2 mLoadingView;
    /**
     * fullscreen net disconnected view
     */
    protected NetDisconnectView mNetDisconnectView;
    /**
     * update mark 角标
     */
    protected UpdateMarkView mUpdateMarkView;

    /**
     * fullscreen 定位面板
     */
    protected PositionPanelExpand mPositionPanelExpand;
    /**
     * 广告倒计时
     */
    protected AdCountDown mAdCountDown;
    /**
     * 公共view工厂
     */
    private CommonViewFactory mFactory;
    /**
     * data
     */
    protected D mLBData;
    /**
     * 当前channel
     */
    protected Channel mCurrentChannel;
    /**
     * player config
     */
    protected LBPlayerConfig mConfig;
    /**
     * channel config
     */
    protected ChannelConfig mChannelConfig;
    /**
     * business call back，向上层提供通知
     */
    protected SimpleBusinessCallBack mBusinessCallBack;
    /**
     * player信息
     */
    protected final PlayerInfo mPlayerInfo = new PlayerInfo();
    /**
     * stream信息
     */
    protected final StreamInfo mStreamInfo = new StreamInfo();
    /**
     * ad信息
     */
    protected final ADInfo mADInfo = new ADInfo();
    /**
     * 外部控制player
     */
    protected IPlayer mPlayer;
    /**
     * LB外部监听
     */
    protected ILBListener mLBListener;
    /**
     * 日志数据
     */
    protected LBLogData mLogData;
    /**
     * 日志上报
     */
    protected IReporter mReporter;
    /**
     * 是否全屏
     */
    protected boolean mFullScreen;
    /**
     * 预览区是否获取到焦点
     */
    protected boolean mFocusOnStub;

    /**
     * 切换清晰度的标记，为true表示用户手动切换的清晰度，否则表示非手动切换
     */
    protected boolean mFlagForSwitchStream = false;

    /**
     * Written only by setBigText within this class; nothing here reads it.
     */
    protected boolean isBigText = false;

    /**
     * 使用的handler。
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so a delayed loading show posted from any thread touches the
        // view on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            // Only the delayed-loading message is handled; showOrHideLoading re-checks support,
            // network and null view at delivery time, so a show queued earlier can still end up
            // hiding the view.
            if (msg.what == MSG_LOADING_VIEW_SHOW) {
                showOrHideLoading(true);
            }
        }
    };

    //loading显示的msg。
    private final int MSG_LOADING_VIEW_SHOW = 0;

    /**
     * 单击和滑动事件侦听器
     */
    private final GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is what lets the detector go on to report single taps and
            // flings for this gesture.
            LogUtil.i(TAG, "onDown press start");
            return true;
        }

        /**
         * 单击时以语音事件打开频道列表
         * @param e 触摸事件
         * @return 是否处理
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            LogUtil.d(TAG, "onSingleTapUp-e:", e, ", mFullScreen:", mFullScreen);
            // A tap is not handled as a key; it is sent as a voice event built from two string
            // resources. The base voiceEventKey returns false, so a tap is consumed only where a
            // subclass overrides it.
            return voiceEventKey(VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_voice_action_open),
                    VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_voice_channel_list0));
        }

        /**
         * 将滑动手势转换为方向按键事件
         * @param e1 初始触摸事件
         * @param e2 结束触摸事件
         * @param velocityX X轴上的移动速度，像素/秒
         * @param velocityY Y轴上的移动速度，像素/秒
         * @return 是否处理
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Android can hand a null start event to onFling; without this check the coordinate
            // reads below would throw.
            if (e1 == null || e2 == null) {
                LogUtil.d(TAG, "e1 == null  || e2 == null");
                return false;
            }
            // Deltas are start minus end, so a finger moving up or left gives a positive value.
            // Example with the threshold at 100: start y 500, end y 300 gives Y = 200, |Y| > |X|
            // and Y > 100, so DPAD_DOWN is dispatched.
            float X = e1.getX() - e2.getX();
            float Y = e1.getY() - e2.getY();
            LogUtil.d(TAG, "handleGestureFling: ", X, Y);
            // The larger axis wins; when |X| equals |Y| neither branch runs and the fling still
            // falls through to return true.
            if (Math.abs(Y) > Math.abs(X)) {
                if (Y > FLING_MIN_DISTANCE) {// Fling up
                    // Vertical flings are sent as ACTION_UP events, so the up/down handlers see
                    // isKeyUp true.
                    return dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
                } else if (-Y > FLING_MIN_DISTANCE) {// Fling down
                    return dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
                }
            } else if (Math.abs(Y) < Math.abs(X)) {
                if (X > FLING_MIN_DISTANCE) {// Fling left
                    // Horizontal flings are sent as ACTION_DOWN events, so handleLeftAndRight sees
                    // isKeyUp false: it forwards to a panel that is already showing, but for a
                    // hidden panel it only consumes the event.
                    return dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
                } else if (-X > FLING_MIN_DISTANCE) {// Fling right
                    return dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                }
            }
            // Flings shorter than FLING_MIN_DISTANCE are still reported as consumed.
            return true;
        }
    };

    /**
     * Chains down to the three-argument constructor, which runs init.
     */
    public LBBusinessView(Context context) {
        this(context, null);
    }

    /**
     * Passes a zero default style attribute on to the three-argument constructor.
     */
    public LBBusinessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Used by both the code-created and the XML-inflated paths.
     */
    public LBBusinessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside the constructor, before any subclass field initializers, so getScene
        // and the support checks it calls see subclass fields at their Java defaults, and mLBData
        // is still null.
        init(context);
    }

    /**
     * Same setup as the three-argument constructor, for callers that also pass a style resource.
     */
    public LBBusinessView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Passes the style resource straight to RelativeLayout before setup runs.
        super(context, attrs, defStyleAttr, defStyleRes);
        // Same overlay setup as the other constructor path.
        init(context);
    }

    /**
     * Builds the reporter and, based on the scene, the overlays that are created up front; the ok
     * tips, update mark, ad countdown and network view are created later on demand.
     */
    protected void init(Context context) {
        LogUtil.d(TAG, "init:0124");
        // mContextProvider is already set here because Java runs field initializers before the
        // constructor body; the provider reads getContext lazily.
        mReporter = ReporterFactory.createLogReporter(mContextProvider, getScene());
        // The layout itself does not take focus; FOCUS_AFTER_DESCENDANTS lets overlays such as the
        // menu take key focus first.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        mFactory = new CommonViewFactory(this);
        initLoadingView();
        // The position panel exists only when supportSeek is true, and later panel calls rely on
        // that same check to avoid touching a null panel.
        if (supportSeek()) {
            mPositionPanelExpand = mFactory.createPositionPanel();
        }
        // The menu is likewise created only under supportMenu; every mLBMenuView use below is
        // guarded by supportMenu or a null check.
        if (supportMenu()) {
            mLBMenuView = mFactory.createLBMenuView();
            mLBMenuView.setListener(this);
        }
        // The field is static, so each new instance overwrites the threshold for all instances
        // with the dimension resource in pixels.
        FLING_MIN_DISTANCE = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_100);
        mGestureDetector = new GestureDetector(context, mSimpleOnGestureListener);
    }

    /**
     * Scene 1, for instance, gives supportLoadingView false, so mLoadingView stays null and every
     * loading call returns early.
     */
    protected void initLoadingView() {
        if (supportLoadingView()) {
            // Size mode is picked from mFullScreen at creation time; onFullScreen keeps it current
            // after that.
            mLoadingView = mFactory.createLoading2();
            // 0：全屏，1：小窗口
            mLoadingView.setSizeMode(mFullScreen ? 0 : 1);
        }
    }

    /**
     * Touch gestures are read only in full screen, which matches changeFullScreen making the view
     * clickable only then.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFullScreen && mGestureDetector != null) {
            // If the detector does not consume the event, RelativeLayout still gets it.
            return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Routes each key to a handler by key code without calling super, so any key not listed, or
     * one its handler rejects, is reported unhandled to the parent instead of reaching child
     * views.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Handlers get both the down and the up event; most act only on the up event but return
        // true for both so the pair is consumed together.
        final boolean isKeyUp = event.getAction() == KeyEvent.ACTION_UP;

        boolean handle = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                handle = handleUpAndDown(event, isKeyUp);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                handle = handleLeftAndRight(event, isKeyUp);
                break;
            case KeyEvent.KEYCODE_MENU:
                handle = handleMenu(event, isKeyUp);
                break;
            case KeyEvent.KEYCODE_BACK:
                handle = handleBack(event, isKeyUp);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                handle = handleCenter(event, isKeyUp);
                break;
            default:
                break;
        }
        return handle;
    }

    /**
     * Marks are shown for scene 1 always, for scene 3 when auto play is off, and for scene 2 when
     * auto play is off and the data is null or a window8004 item.
     */
    protected boolean supportUpdateMark() {
        return getScene() == 1 || (getScene() == 3 && !LBDataManager.isAutoPlay())
                || (getScene() == 2 && (mLBData == null || mLBData.isWindow8004()) && !LBDataManager.isAutoPlay());
    }

    /**
     * Every scene but 8 and 21 may show ok tips.
     */
    protected boolean supportOkTips() {
        return getScene() != 8 && (getScene() != 21);
    }


    /**
     * Only scene 4 has a position panel and the seek handling tied to it.
     */
    protected boolean supportSeek() {
        return getScene() == 4;
    }

    /**
     * Scenes 2 and 13 have the menu.
     */
    protected boolean supportMenu() {
        return getScene() == 2 || getScene() == 13;
    }

    /**
     * Inverse of a list of excluded cases. Example: scene 2 with data where isWindow8004 is true
     * and auto play off gives false, while the same scene with null data gives true.
     */
    protected boolean supportLoadingView() {
        int scene = getScene();
        return !(scene == 1 || scene == 8 || (scene == 3 && !LBDataManager.isAutoPlay())
                || (scene == 2 && mLBData != null && mLBData.isWindow8004() && !LBDataManager.isAutoPlay())
                || (scene == 14 && mLBData != null && mLBData.isImage()));
    }

    /**
     * @param event 触摸事件
     * @return 是否处理
     */
    protected boolean handleCenter(KeyEvent event, final boolean isKeyUp) {
        // Priority order: an open menu, then a visible network notice, then the position panel.
        if (supportMenu() && mLBMenuView.isOnShow()) {
            return mLBMenuView.dispatchKeyEvent(event);
        } else if (mNetDisconnectView != null && mNetDisconnectView.isShowing()) {
            return mNetDisconnectView.dispatchKeyEvent(event);
        } else if (supportSeek()) {
            // On key down an ad may claim the center key through adEnter; the matching key up
            // still goes to the panel.
            if(!isKeyUp && mPlayer != null &&  mPlayer.adEnter()){
                return true;
            }
            // mPositionPanelExpand is non-null here because supportSeek held when init created it.
            return mPositionPanelExpand.dispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * @param event 触摸事件
     * @return 是否处理
     */
    protected boolean handleLeftAndRight(KeyEvent event, final boolean isKeyUp) {
        // An open menu takes left and right first so it can move its own focus.
        if (supportMenu() && mLBMenuView.isOnShow()) {
            return mLBMenuView.dispatchKeyEvent(event);
        } else if (supportSeek()) {
            // Seeking applies only while the main video, not an ad, is in playback; otherwise the
            // key is not handled and goes back up.
            if (!mADInfo.isPlaybackState() && mPlayerInfo.isPlaybackState()) {
                if (mPositionPanelExpand.isShowing()) {
                    return mPositionPanelExpand.dispatchKeyEvent(event);
                } else {
                    // With the panel hidden, the first left/right press only brings the panel up
                    // on key up and does not seek; both events are consumed.
                    if (isKeyUp) {
                        showOrHidePositionPanel(true, true, false);
                    }
                    return true;
                }
            } else {
                LogUtil.d(TAG, "posit is not playing.");
            }
        }
        return false;
    }

    /**
     * @param event 触摸事件
     * @return 是否处理
     */
    protected boolean handleUpAndDown(KeyEvent event, final boolean isKeyUp) {
        // Up and down are used only by an open menu or a showing position panel.
        if (supportMenu() && mLBMenuView.isOnShow()) {
            return mLBMenuView.dispatchKeyEvent(event);
        }
        if (supportSeek() && mPositionPanelExpand.isShowing()) {
            return mPositionPanelExpand.dispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * @param event 触摸事件
     * @return 是否处理
     */
    protected boolean handleBack(KeyEvent event, final boolean isKeyUp) {
        // Back closes the topmost overlay: the menu first, then the panel with a quick hide
        // animation; closing on key up alone keeps the down event from reaching the parent.
        if (supportMenu() && mLBMenuView.isOnShow()) {
            if (isKeyUp) {
                showOrHideMenu(false);
            }
            return true;
        } else if (supportSeek() && mPositionPanelExpand.isShowing()) {
            if (isKeyUp) {
                showOrHidePositionPanel(false, false, true);
            }
            return true;
        }
        // Nothing open, so back goes to the parent.
        return false;
    }

    /**
     * @param event 触摸事件
     * @return 是否处理
     */
    protected boolean handleMenu(KeyEvent event, final boolean isKeyUp) {

        // The player gets first claim on the menu key down for its ad; if adMenu returns true,
        // menu toggling is skipped.
        if (!isKeyUp && mPlayer != null) {
            boolean adHandled = mPlayer.adMenu();
            LogUtil.d(TAG, "handleMenu-adMenu:", adHandled);
            if (adHandled) {
                return true;
            }
        }

        if (supportMenu()) {
            // The menu toggles only while the main video is in playback with no ad; the key up
            // flips the current state.
            if (!mADInfo.isPlaybackState() && mPlayerInfo.isPlaybackState()) {
                if (isKeyUp) {
                    showOrHideMenu(!mLBMenuView.isOnShow());
                }
                return true;
            } else {
                LogUtil.d(TAG, "posit is not playing.");
            }
        }
        return false;
    }

    /**
     * Keeps the menu and the position panel from showing together: showing one hides the other.
     */
    protected void hideOtherViewsExcept(Object expectView) {
        if (expectView == mLBMenuView) {
            showOrHidePositionPanel(false, false, false);
        } else if (expectView == mPositionPanelExpand) {
            showOrHideMenu(false);
        }
    }

    /**
     * Any call to showOrHideLoading cancels a pending delayed show, so an explicit hide always
     * beats an earlier showLoadingViewAsync.
     */
    protected void showOrHideLoading(boolean show) {
        LogUtil.v(TAG, "showOrHideLoading: ", show);
        if (mLoadingView == null) {
            return;
        }
        // Showing needs three things: the view exists, the scene supports it, and the network is
        // connected; with no network the loading view is hidden.
        if (show && supportLoadingView() && LBStateManager.isNetConnect()) {
            // Brought to the front so it draws over overlays added after it.
            mLoadingView.bringToFront();
            mLoadingView.setVisibility(VISIBLE);
        } else {
            mLoadingView.setVisibility(INVISIBLE);
        }
        mHandler.removeMessages(MSG_LOADING_VIEW_SHOW);
    }

    /**
     * 异步显示loading。
     * @param delayTime 时间。单位 ms
     */
    protected void showLoadingViewAsync(long delayTime) {
        // Removing first keeps only the latest request; repeated calls do not stack messages.
        mHandler.removeMessages(MSG_LOADING_VIEW_SHOW);
        //如果延期时间大于0，延期发送消息。
        if (delayTime > 0) {
            // Example: showLoadingViewAsync(500) shows loading after half a second unless a hide
            // arrives first; 0 or less posts it for the next loop pass.
            mHandler.sendEmptyMessageDelayed(MSG_LOADING_VIEW_SHOW, delayTime);
        } else {
            mHandler.sendEmptyMessage(MSG_LOADING_VIEW_SHOW);
        }
    }

    /**
     * The mark view is made lazily, only once there is a non-empty mark; an existing view is
     * hidden when new data has no mark.
     */
    private void showUpdateMarkView() {
        if (!supportUpdateMark()) {
            return;
        }
        boolean hasMark = mLBData != null && !TextUtils.isEmpty(mLBData.getUpdateMark());
        if (hasMark && mUpdateMarkView == null) {
            mUpdateMarkView = mFactory.createUpdateMarkView();
        }
        if (mUpdateMarkView == null) {
            return;
        }
        if (hasMark) {
            mUpdateMarkView.show(mLBData.getUpdateMark());
        } else {
            mUpdateMarkView.hide();
        }
    }

    /**
     * No-op hook, run from setFocusOnStubView after the ok tips are updated.
     */
    protected void onStubViewFocusChanged(boolean focusOnStub) {

    }

    /**
     * 显示或隐藏ok tips
     * @param show 是否显示
     */
    protected void showOrHideOkTips(boolean show) {
        LogUtil.v(TAG, "showOrHideOkTip: ", show, mFullScreen, mFocusOnStub);
        if (!supportOkTips()) {
            return;
        }
        // Tips show only in windowed mode while the preview stub has focus. canFullScreen is
        // checked before canLink, so data that allows both shows the full-screen form; if it
        // allows neither, no call is made and the tips stay as they are.
        if (show && !mFullScreen && mFocusOnStub) {
            if (null == mLBData) {// mLBData 为空时，不显示okTip
                hideOkTipsView();
            } else if (mLBData.canFullScreen()) {
                showOkTipsView(true);
            } else if (mLBData.canLink()) {
                showOkTipsView(false);
            }
        } else {
            hideOkTipsView();
        }
    }

    /**
     * Does not create the view just to hide it.
     */
    private void hideOkTipsView() {
        if (mOkTipsView != null) {
            mOkTipsView.hide();
        }
    }

    /**
     * Creates the tips view on first use, then shows it in the chosen form.
     */
    private void showOkTipsView(boolean fullScreen) {
        initOkTipsView();
        if (mOkTipsView != null) {
            mOkTipsView.show(fullScreen);
        }
    }

    /**
     * Lazy creation; subclasses may override to supply their own tips view.
     */
    protected void initOkTipsView() {
        if (mOkTipsView == null) {
            mOkTipsView = mFactory.createOkTipsTextView();
        }
    }

    /**
     * 显示或隐藏广告倒计时
     * @param show 是否显示
     */
    protected void showOrHideAdCountDown(boolean show) {
        LogUtil.v(TAG, "showOrHideAdCountDown: ", show);
        // The countdown is only ever created to show it, so hiding before first use does nothing.
        if (show && mAdCountDown == null) {
            initAdCountDown();
        }
        if (mAdCountDown == null) {
            return;
        }
        if (show) {
            // Full-screen state is pushed on every show because the countdown can be created or
            // shown after the last full-screen change.
            mAdCountDown.showAdCountDown();
            mAdCountDown.onFullScreenChanged(mFullScreen);
            mAdCountDown.bringToFront();
        } else {
            mAdCountDown.hideAdCountDown();
        }
    }

    /**
     * 显示隐藏定位面板
     * @param show 是否显示
     * @param animate 显示时是否过场动画
     * @param isQuickAnimation 隐藏时是否快速动画
     */
    protected void showOrHidePositionPanel(boolean show, boolean animate, boolean isQuickAnimation) {
        // Scenes without seek return here, which also protects against the null panel.
        if (!supportSeek()) {
            return;
        }
        LogUtil.v(TAG, "showOrHidePositionPanel: ", show);
        if (show) {
            // Showing the panel first closes the menu.
            hideOtherViewsExcept(mPositionPanelExpand);
            mPositionPanelExpand.show(animate);
        } else {
            mPositionPanelExpand.hide(isQuickAnimation);
        }
    }

    /**
     * Base implementation ignores activity visibility and reports it unhandled.
     */
    public boolean onActivityShown(boolean shown){
        return false;
    }

    /**
     * 显示隐藏菜单view
     * @param show 是否显示
     */
    protected void showOrHideMenu(boolean show) {
        // Scenes without a menu return here, which keeps the null mLBMenuView from being touched.
        if (!supportMenu()) {
            return;
        }
        LogUtil.v(TAG, "showOrHideMenu: ", show);
        if (show) {
            // Timing hook wrapped around the show for display-cost measurement.
            PerformTestTool.testMenuDisplayCost(mLBMenuView);
            boolean adPlayState = mADInfo.isPlaybackState();
            boolean playState = mPlayerInfo.isPlaybackState();
            boolean switching = mPlayerInfo.switching;
            LogUtil.d(TAG, "showOrHideMenu-adPlayState:" + adPlayState + ",playState:" + playState + ",switching:" + switching);
            // The menu opens only if the main video is in playback, no stream switch is in
            // progress, no ad is playing and it is not already open; otherwise the request is
            // dropped without a log of its own beyond the state line above.
            if (playState && !switching && !adPlayState && !mLBMenuView.isOnShow()) {
                hideOtherViewsExcept(mLBMenuView);
                mLBMenuView.showView();
                PerformTestTool.recordCurrentDisplayTime(mLBMenuView);
                // Open and close are reported only on a real transition, so repeated show or hide
                // calls do not report twice.
                mReporter.menuOpen();
            }
        } else {
            if (mLBMenuView.isOnShow()) {
                mLBMenuView.hideView();
                mReporter.menuClose();
            }
        }
    }

    /**
     * 是否支持网络提示。
     * @return true。
     */
    protected boolean supportNetTip() {
        // Always true here; showNetDisconnectView stops at once when a subclass returns false.
        return true;
    }

    /**
     * 设置字体显示方式
     * @param isBigText 是否是大字体显示
     */
    protected void setBigText(boolean isBigText) {
        // Only stores the flag; nothing in this class reads it.
        this.isBigText = isBigText;
    }

    /**
     * Order matters: mFocusOnStub must be stored before showOrHideOkTips reads it.
     */
    void setFocusOnStubView(boolean focusOnStub) {
        mFocusOnStub = focusOnStub;
        showOrHideOkTips(mFocusOnStub);
        onStubViewFocusChanged(mFocusOnStub);
    }

    /**
     * Package-private; the player is used for ad key claims and stream and ratio changes, and each
     * use checks for null.
     */
    void setPlayer(IPlayer player) {
        this.mPlayer = player;
    }

    /**
     * Also passes the listener to the reporter when one exists.
     */
    protected void setLBListener(ILBListener listener) {
        this.mLBListener = listener;
        if (this.mReporter != null) {
            this.mReporter.setLBListener(listener);
        }
    }

    /**
     * Optional; every forward below checks it for null.
     */
    public void setBusinessCallBack(SimpleBusinessCallBack businessCallBack) {
        mBusinessCallBack = businessCallBack;
    }

    /**
     * Unlike setLBListener, this uses mReporter without a null check.
     */
    protected void setLBLogData(LBLogData logData) {
        this.mLogData = logData;
        mReporter.setLBLogData(logData);
    }

    /**
     * Stored for subclasses; not read in this class.
     */
    protected void setChannelConfig(ChannelConfig channelConfig) {
        mChannelConfig = channelConfig;
    }

    /**
     * Read by changeFullScreen to decide whether the size change is reported.
     */
    protected void setConfig(LBPlayerConfig mConfig) {
        this.mConfig = mConfig;
    }

    /**
     * 设置业务View数据
     * @param data 数据
     * @return 是否设置成功
     */
    protected boolean setLBData(D data) {
        // Data is stored and handed to the reporter before the overlay refreshes below, since
        // those read mLBData.
        mLBData = data;
        mReporter.setLBData(data);
        // Cached player, stream and ad state from the previous item is cleared so menu and key
        // checks don't act on stale playback state.
        mPlayerInfo.reset();
        mStreamInfo.reset();
        mADInfo.reset();
        showUpdateMarkView();
        // In windowed mode this asks for the tips; showOrHideOkTips still needs focus on the stub.
        showOrHideOkTips(!mFullScreen);
        showOrHideAdCountDown(false);
        if (null != mAdCountDown){
            // Each new item starts with the non-VIP countdown style.
            mAdCountDown.setStyleForVip(false);
        }
        mFlagForSwitchStream = false;
        // Shows or hides the network notice from the current connection state.
        showNetDisconnectView(LBStateManager.isNetConnect());
        if (supportSeek()) {
            // Null data gives an empty title; the panel is reset to zero and hidden until playback
            // starts again.
            mPositionPanelExpand.setTitle(mLBData == null ? "" : mLBData.getTitle1());
            mPositionPanelExpand.setPlayerPosition(0, 0);
            showOrHidePositionPanel(false, false, false);
        }
        if (supportMenu()) {
            showOrHideMenu(false);
        }
        // Always true in this base class.
        return true;
    }

    /**
     * Returns the same object as getCurrentData, typed as the base LBData.
     */
    public LBData getLBData() {
        return mLBData;
    }

    /**
     * Null by default, which skips the display-mode start and end records.
     */
    protected DisplayModeVideoInfo getDisplayModeVideoInfo() {
        return null;
    }

    /**
     * Loading is posted, not shown at once, so a hide that arrives in the same loop pass cancels
     * it.
     */
    protected void videoStart(boolean isShowAd) {
        LogUtil.d(TAG, "videoStart");
        mReporter.videoStart();
        // Zero delay still goes through the main-thread handler.
        showLoadingViewAsync(0);
    }

    protected void videoStop(boolean isShowAd) {
        LogUtil.d(TAG, "videoStop-isStart:", isShowAd);
        mReporter.videoStop();
        // Loading is hidden unless the state is -1 with an error whose type is not -31; in that
        // case the loading view stays as it is.
        if (mPlayerInfo.state != -1
                || (mPlayerInfo.error != null && mPlayerInfo.error.type == -31)) {
            showOrHideLoading(false);
        }
        // Closes the display-mode record opened in onFirstFrameStart, when display modes are not
        // shielded and the subclass supplies info.
        if (!LBDataManager.isShieldingDisplayMode()) {
            DisplayModeVideoInfo displayModeVideoInfo = getDisplayModeVideoInfo();
            LogUtil.d(TAG, "videoStop-displayModeVideoInfo:" + displayModeVideoInfo);
            if (displayModeVideoInfo != null) {
                LogUtil.d(TAG, "videoStop-displayModeVideoInfo-modeId:" + displayModeVideoInfo.getmModeId());
                DisplayModeHelper.getInstance(getContext()).recordPlayEndForDisplayMode(displayModeVideoInfo);
            }
        }
    }

    /**
     * Only reported here; subclasses do the navigation.
     */
    protected void linkTo(String link) {
        mReporter.linkTo(link);
    }

    /**
     * The base class declares no voice keys.
     */
    public List<String> getVoiceEventKeyList() {
        return null;
    }

    /**
     * Empty in the base class.
     */
    public void jumpPayPage() {
    }

    /**
     * Voice commands are unhandled by default; subclasses override them.
     */
    public boolean voiceActionNext() {
        return false;
    }

    public boolean voiceActionPrevious() {
        return false;
    }

    /**
     * Unhandled by default; the number is ignored.
     */
    public boolean voiceActionPlayByNum(int num) {
        return false;
    }

    /**
     * Unhandled by default.
     */
    public boolean voiceActionConfirm() {
        return false;
    }

    /**
     * Also receives the single-tap event from the gesture listener.
     */
    public boolean voiceEventKey(String event, String channelName) {
        return false;
    }

    void changeFullScreen(boolean fullScreen) {
        // Repeating the current value does nothing, so overlays and reports are not toggled twice.
        if (mFullScreen == fullScreen) {
            return;
        }
        // Set before onFullScreen so the overlay code it runs reads the new value.
        mFullScreen = fullScreen;
        onFullScreen(fullScreen);
        LogUtil.d(TAG, "changeFullScreen-full:" + fullScreen + ",mConfig:" + mConfig);
        if (mReporter != null) {
            // The flag is reported on every change; the size change itself is reported only when
            // there is no config or the config is not alwaysFullScreen.
            mReporter.changeFullScreenFlag(fullScreen);
        }
        if (null == mConfig || !mConfig.alwaysFullScreen) {
            if (mReporter != null) {
                mReporter.changeFullScreen(fullScreen);
            }
        }
        // Clickable only in full screen, matching onTouchEvent, which feeds gestures only then.
        if (fullScreen) {
            setClickable(true);
        } else {
            setClickable(false);
        }
    }

    /**
     * 窗口全屏回调，子类可以做相应的处理
     * @param fullScreen
     */
    protected void onFullScreen(boolean fullScreen) {
        // Entering full screen shows the ad countdown if an ad plays, else the position panel if
        // the main video plays; both show calls return early when their feature is missing.
        if (fullScreen) {
            if (mADInfo.isPlaybackState()) {
                showOrHideAdCountDown(true);
            }
            if (!mADInfo.isPlaybackState() && mPlayerInfo.isPlaybackState()) {
                showOrHidePositionPanel(true, true, false);
            }
            showOrHideOkTips(false);
        } else {
            // mFullScreen is already false here, so showOrHideOkTips can show the tips if the stub
            // has focus.
            showOrHideOkTips(true);
            showOrHideMenu(false);
            showOrHidePositionPanel(false, false, false);
        }
        // Size mode follows fullScreen: 0 in full screen, 1 in a window.
        if (mPositionPanelExpand != null) {
            mPositionPanelExpand.onFullScreenChanged(mFullScreen);
        }
        if (mAdCountDown != null) {
            mAdCountDown.onFullScreenChanged(fullScreen);
        }
        if (mNetDisconnectView != null) {
            mNetDisconnectView.onFullScreenChanged(fullScreen);
        }
        if (null != mLoadingView) {
            if (fullScreen) {
                mLoadingView.setSizeMode(0);
            } else {
                mLoadingView.setSizeMode(1);
            }
        }
    }

    protected boolean supportNetDisconnectView() {
        // False in the base class; this class does not read it.
        return false;
    }

    /**
     * Called on connectivity changes; true hides the notice, false shows it.
     */
    protected void onNetConnetect(boolean connect) {
        showNetDisconnectView(connect);
    }

    /**
     * The notice is created only when the network goes down; once created it is kept and shown or
     * hidden on later changes.
     */
    private void showNetDisconnectView(boolean connect){

        if(!supportNetTip()){
            return;
        }

        if (!connect && mNetDisconnectView == null) {
            initNetDisconnectView();
        }
        if(null != mNetDisconnectView){
            // The first argument is whether to show, the inverse of connect.
            mNetDisconnectView.show(!connect,mFullScreen);
        }
    }


    /**
     * Overridable so subclasses can supply their own notice view.
     */
    protected void initNetDisconnectView() {
        mNetDisconnectView = mFactory.createNetDisconnectView();
    }


    /**
     * Overridable, and called only when the countdown must be shown.
     */
    protected void initAdCountDown() {
        mAdCountDown = mFactory.createAdCountDown();
    }

    /**
     * Scene id fixed by each subclass; every support method reads it, and it is first called
     * during construction.
     */
    protected abstract int getScene();


    /**
     * No-op; the base class ignores menu visibility changes.
     */
    @Override
    public void onMenuDisplayChanged(boolean isShown) {

    }

    /**
     * No-op in the base class.
     */
    @Override
    public void onItemClickBootEnter(boolean haveBoot) {

    }

    /**
     * Opens the recommended item's link via the listener; nothing happens without a listener, item
     * or link.
     */
    @Override
    public void onItemClickRelative(ItemRecommendData itemRecommendData) {
        LogUtil.d(TAG, "onItemClickRelative-itemRecommendData:" + itemRecommendData);
        if (mLBListener == null) {
            return;
        }
        if (itemRecommendData != null) {
            LinkData linkData = itemRecommendData.getLinkData();
            if (null != linkData) {
                mLBListener.onLinkTo(getContext(), linkData);
            }
        }
    }

    /**
     * Collect clicks are ignored in the base class.
     */
    @Override
    public void onItemClickCollect(boolean collect) {

    }

    /**
     * Same link handling as onItemClickRelative, for recently played items.
     */
    @Override
    public void onItemClickRecently(LinkData linkData) {
        if (mLBListener == null) {
            return;
        }
        if (linkData != null) {
            mLBListener.onLinkTo(getContext(), linkData);
        }
    }

    /**
     * Area-check clicks are ignored in the base class.
     */
    @Override
    public void onItemClickAreaCheck() {

    }

    /**
     * A menu resolution pick counts as a manual switch.
     */
    @Override
    public void onItemClickReso(Stream stream) {
        LogUtil.d(TAG, "onItemClickReso-stream:" + stream);
        if (mPlayer != null) {
            // Set before changeStream so that onStreamSwitched, whenever it arrives, sees a manual
            // switch and shows the toast.
            mFlagForSwitchStream = true;

            boolean isSuccess = mPlayer.changeStream(stream);
            //如果是手动切换，则记录用户选择的清晰度
            if(isSuccess && null != stream && mLBData instanceof Channel) {
                LBDataManager.saveUserChooseDefinition(stream.definition);
            }
        }
    }

    /**
     * Saves the user's ratio choice only when the player accepts it.
     */
    @Override
    public void onItemClickRatio(int ratio) {
        LogUtil.d(TAG, "onItemClickRatio-ratio:" + ratio);
        if (mPlayer != null) {
            if(mPlayer.changeRatio(ratio)){
                LBDataManager.saveUserChooseRatio(ratio);
            }
        }
    }

    /**
     * Corner ads are ignored in the base class.
     */
    @Override
    public void onCornerADShown(int cornerLoc, String pid, String type) {

    }

    /**
     * No-op in the base class.
     */
    @Override
    public void onCornerADHidden() {

    }

    /**
     * Price results are ignored in the base class.
     */
    @Override
    public void onPriceQueryBack(IPlayerController controller, int price) {

    }

    /**
     * The state goes to the position panel before the state-1 reset, and the business callback
     * gets it after.
     */
    @Override
    public void onStateChanged(IPlayerController controller, int state, ErrorInfo error) {
        mPlayerInfo.state = state;
        mPlayerInfo.error.set(error);
        if (mPositionPanelExpand != null) {
            mPositionPanelExpand.setPlayerState(state);
        }
        // State 1 clears the cached player, stream and ad info, the same reset setLBData does.
        if (state == 1) {
            mPlayerInfo.reset();
            mStreamInfo.reset();
            mADInfo.reset();
        }
        if (mBusinessCallBack != null) {
            mBusinessCallBack.onStateChanged(controller, state, error);
        }
    }

    @Override
    public void onInfoMessage(IPlayerController controller, int name, Object extra) {
        // Code 4 shows plugin progress and code 5 stops it; any other code is ignored.
        switch (name) {
            case 4:
                if (mLoadingView != null) {
                    // extra must be a ProgressInfo for code 4, or the cast throws a
                    // ClassCastException.
                    mLoadingView.showPluginProgress((IPluginProgressCallback.ProgressInfo) extra);
                }
                break;
            case 5:
                if (mLoadingView != null) {
                    mLoadingView.stopShowPluginProgress();
                }
            default:
                break;
        }
    }

    @Override
    public void onPositionChanged(IPlayerController controller, int duration, int position) {
        // The panel gets the position only in seek scenes.
        mPlayerInfo.duration = duration;
        mPlayerInfo.position = position;
        if (supportSeek()) {
            mPositionPanelExpand.setPlayerPosition(duration, position);
        }
        if (mBusinessCallBack != null) {
            mBusinessCallBack.onPositionChanged(controller, duration, position);
        }
    }

    @Override
    public void onBufferingChanged(IPlayerController controller, boolean buffering, int percent) {
        mPlayerInfo.buffering = buffering;
        mPlayerInfo.bufferingPercent = percent;
        // Buffering start always shows loading, subject to the checks in showOrHideLoading.
        if (buffering) {
            mReporter.videoBufferStart();
            showOrHideLoading(true);
        } else {
            mReporter.videoBufferEnd();
            // Buffering end hides loading only after the first frame and when the state is not -1,
            // so loading stays up through initial buffering.
            if (mPlayerInfo.firstFrameStart && mPlayerInfo.state != -1 ) {
                showOrHideLoading(false);
            }
        }
        if (mBusinessCallBack != null) {
            mBusinessCallBack.onBufferingChanged(controller, buffering, percent);
        }
    }

    @Override
    public void onSeekStateChanged(IPlayerController controller, boolean seeking) {
        // Only cached; nothing here reacts to seeking.
        mPlayerInfo.seeking = seeking;
    }

    @Override
    public void onVideoSizeChanged(IPlayerController controller, int width, int height) {
        // Only cached for subclasses and callers of the shared info.
        mPlayerInfo.videoWidth = width;
        mPlayerInfo.videoHeight = height;
    }

    @Override
    public void onRatioChanged(IPlayerController controller, int ratio) {
        //在全屏情况下，且不是第一次设置ratio时，才进行吐司显示。
        if(mFullScreen && mPlayerInfo.ratio != 0 && mPlayerInfo.ratio != ratio){
            String toastSting = "";
            switch (ratio){
                case 6:
                    toastSting = VideoViewResManager.getResources(getContext()).getString(R.string.ratio_changed_fit);
                    break;
                case 1:
                    toastSting = VideoViewResManager.getResources(getContext()).getString(R.string.ratio_changed_fill);
                    break;
                default:
                    break;
            }
            if(!TextUtils.isEmpty(toastSting)){
                JuToast.showToast(getContext(), toastSting, 3500);
            }
        }
        // Stored for the next change and pushed to the menu so its ratio item matches.
        mPlayerInfo.ratio = ratio;
        if (mLBMenuView != null) {
            mLBMenuView.setCurRatio(ratio);
        }
        if (mBusinessCallBack != null) {
            mBusinessCallBack.onRatioChanged(controller, ratio);
        }
    }

    @Override
    public void onSpeedSupportChanged(IPlayerController controller, boolean enabled, int[] speedArray) {
        // Speed support is only cached; the enabled flag is not stored.
        mPlayerInfo.speedSupported = speedArray;
    }

    @Override
    public void onSpeedChanged(IPlayerController controller, int speed) {
        // Only cached here.
        mPlayerInfo.speed = speed;
    }

    @Override
    public void onPreviewStateChanged(IPlayerController controller, boolean previewing, int previewDuration) {
        // Only cached; no overlay uses preview state here.
        mPlayerInfo.previewing = previewing;
        mPlayerInfo.previewLimit = previewDuration;
    }

    @Override
    public void onFirstFrameStart(IPlayerController controller, boolean isAd) {
        // Set before the loading check so a later buffering end can hide loading.
        mPlayerInfo.firstFrameStart = true;
        mPlayerInfo.firstFrameIsAd = isAd;
        // Loading is hidden here only if buffering is over; otherwise onBufferingChanged hides it
        // when buffering ends, so the later of the two events clears it.
        if (!mPlayerInfo.buffering) {
            showOrHideLoading(false);
        }
        // Ad first frames skip the panel and the display-mode record.
        if (!isAd) {
            if (supportSeek()) {
                // The panel gets the controller only on a main-content first frame, and is shown
                // at once in full screen.
                mPositionPanelExpand.setPlayer(controller);
                if (mFullScreen) {
                    showOrHidePositionPanel(true, true, false);
                }
            }
            if (!LBDataManager.isShieldingDisplayMode()) {
                DisplayModeVideoInfo displayModeVideoInfo = getDisplayModeVideoInfo();
                LogUtil.d(TAG, "onFirstFrameStart-displayModeVideoInfo:" + displayModeVideoInfo);
                if (displayModeVideoInfo != null) {
                    // Opens the display-mode record that videoStop closes.
                    DisplayModeHelper.getInstance(getContext()).recordPlayStartForDisplayMode(displayModeVideoInfo);
                }
            }
        }
        mReporter.videoFirstFrame();
        if (mBusinessCallBack != null) {
            mBusinessCallBack.onFirstFrameStart(controller, isAd);
        }
    }

    @Override
    public void onADInfoUpdated(IADController controller, ADInfo info) {
        // Info is copied in before the switch so isPlaybackState checks below and elsewhere see
        // the new ad state.
        mADInfo.set(info);
        switch (info.state) {
            // State 11 closes the position panel (quick animation) and the menu; states 11, 12 and
            // 14 are handled locally and never forwarded.
            case 11:
                showOrHidePositionPanel(false, false, true);
                showOrHideMenu(false);
                break;
            case 12:
                break;
            case 14:
                showOrHideAdCountDown(false);
                break;
            default:
                if (mBusinessCallBack != null) {
                    // Only states other than 11, 12 and 14 reach the business callback.
                    mBusinessCallBack.onADInfoUpdated(controller, info);
                }
                break;
        }
    }

    @Override
    public void onADPositionChanged(IADController controller, int duration, int position) {
        mADInfo.duration = duration;
        mADInfo.position = position;
        // The countdown is updated only while the position is inside a known length. Example:
        // duration 15 and position 15 skip the update; duration 0 skips it as well.
        if (duration > 0 && position < duration) {
            // Passing isPlaybackState shows the countdown during ad playback and hides it
            // otherwise.
            showOrHideAdCountDown(mADInfo.isPlaybackState());
            if (mAdCountDown != null) {
                mAdCountDown.setPosition(position, duration);
            }
        }
        // Forwarded for every position, even those skipped above.
        if (mBusinessCallBack != null) {
            mBusinessCallBack.onADPositionChanged(controller, duration, position);
        }
    }

    @Override
    public void onMidADAdvanceDownCount(IADController controller, int leftCount) {

    }

    @Override
    public void onStreamInfoUpdated(IStreamController controller, List<Stream> streamList) {
        // Clear then add replaces the list; the menu gets the shared mStreamInfo instance, not the
        // list passed in.
        mStreamInfo.clear();
        mStreamInfo.addAll(streamList);
        if (mLBMenuView != null) {
            mLBMenuView.setStreams(mStreamInfo);
        }
        if (mBusinessCallBack != null) {
            mBusinessCallBack.onStreamInfoUpdated(controller, streamList);
        }
    }

    @Override
    public void onStreamSwitched(IStreamController controller, Stream stream) {
        // Toast only for a manual switch in full screen with a non-empty description of the new
        // definition.
        if (mFullScreen && mFlagForSwitchStream) {
            String definationDes = LBMenuResolutionManager.getDesByDefination(stream.definition);
            //在全屏情况下，且用户手动切换清晰度－－吐司提示清晰度切换成功
            if (!TextUtils.isEmpty(definationDes)) {
                String toastContent = VideoViewResManager.getResources(getContext()).getString(R.string.stream_switched);
                JuToast.showToast(getContext(), String.format(toastContent, definationDes), 3500);
            }
        }
        mStreamInfo.setSwitched(stream);
        // Clearing switching lets showOrHideMenu open the menu again.
        mPlayerInfo.switching = false;
        if (mLBMenuView != null) {
            mLBMenuView.setCurStream(stream);
        }
        // Reset so later automatic switches don't show the manual-switch toast.
        mFlagForSwitchStream = false;
        if (mBusinessCallBack != null) {
            mBusinessCallBack.onStreamSwitched(controller, stream);
        }
    }

    @Override
    public void onStreamSwitching(IStreamController controller, Stream stream) {
        mStreamInfo.setSwitching(stream);
        // While true, showOrHideMenu will not open the menu.
        mPlayerInfo.switching = true;
    }

    /**
     * Stored for subclasses; not read in this class.
     */
    protected void setCurrentChannel(Channel channel) {
        mCurrentChannel = channel;
    }

    /**
     * Typed accessor for the data last passed to setLBData.
     */
    public D getCurrentData() {
        return mLBData;
    }

    /**
     * Reports the value last set through changeFullScreen.
     */
    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Binds hover handling for this view through the focus helper.
     */
    public void bindHoverEvent(Context context) {
        JuHoverHelper.bindHoverEventOnLayoutInflater(context, this, null);
    }


    /**
     * Hands the reporter this view's context on each call rather than keeping a copy.
     */
    private final IContextProvider mContextProvider = new IContextProvider() {
        @Override
        public Context getContext() {
            return LBBusinessView.this.getContext();
        }
    };

}
