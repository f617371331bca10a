/*
 * Hosts channel playback as a view: it routes remote-control keys, voice phrases and callbacks
 * from its child overlays (channel list menu, buy view, offline view, live view, tips) to the
 * player and to the channel managers. Setting a channel runs resetData and then checkPlay, which
 * decides whether the player may start or whether an offline, buy, try-see or live-preparation
 * path takes over. Player and live-state callbacks then move the overlays between buy, fail, wait,
 * playback and live-end layouts. Most methods read the inherited mLBData, mPlayer and mFullScreen.
 * Delayed tasks share one main-looper handler that is cleared on detach.
 */
package com.ju.lb.scene.channel;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.common.playmode.DisplayModeVideoInfo;
import com.ju.feedback.toast.JuToast;
import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.manager.LBVodVideoManager;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.ChannelOrderInfo;
import com.ju.lb.model.LinkData;
import com.ju.lb.model.VipInfo;
import com.ju.lb.model.VodVideoChannel;
import com.ju.lb.model.VodVideoPlayInfo;
import com.ju.lb.model.VodVideoProgram;
import com.ju.lb.report.ChannelReporter;
import com.ju.lb.scene.channel.data.LBCategoryManager;
import com.ju.lb.scene.channel.data.LBChannelBuyManager;
import com.ju.lb.scene.channel.data.LBCollectManager;
import com.ju.lb.scene.channel.data.LBGlobalConfigManager;
import com.ju.lb.scene.channel.data.LBProgramManager;
import com.ju.lb.scene.channel.data.LBRecommendManager;
import com.ju.lb.scene.channel.data.LiveStateRecord;
import com.ju.lb.scene.channel.listmenu.ChannelListMenu;
import com.ju.lb.scene.channel.live.LiveViewBridge;
import com.ju.lb.scene.channel.live.liveInterface.LiveStatusCallBack;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.scene.channel.live.view.LiveView;
import com.ju.lb.view.CommonHelper;
import com.ju.lb.view.LBBusinessView;
import com.ju.lb.view.comm.AdCountDown;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.uilib.button.FocusButton;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;
import com.ju.video.util.Log;
import com.ju.videoview.LBResource;
import com.ju.videoview.VideoViewResManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each listener interface is satisfied by this view itself: onFinishInflate registers it with the
 * live, offline, buy and list child views, and onAttachedToWindow registers it with the buy and
 * category manager singletons.
 */
public class ChannelBusiness extends LBBusinessView<Channel> implements
        ChannelListMenu.Listener, ChannelBuyView.Listener, LBChannelBuyManager.Listener,
        LBCategoryManager.UpdateListener, LiveStatusCallBack, ChannelOffLineView.Listener,
        ChannelLiveView.Listener {
    /**
     * 10 * 1000 = 10000 ms, the time the IMax badge stays up after showIMax makes it visible,
     * before mHideIMaxCallback hides it.
     */
    private static final int IMAX_HIDE_DELAY = 10 * 1000;
    private final String TAG = "ChannelBusiness";
    private Context mContext;
    private ChannelTip mChannelTip;
    private ChannelListMenu mChannelListMenu;
    private ChannelBuyView mChannelBuyView;
    private ChannelPromptView mChannelPromptView;
    protected ChannelOffLineView mChannelOffLineView;
    private ChannelLiveView mChannelLiveView;
    private ImageView mIvCover;
    private ImageView mIMaxIv;
    private SmallScreenTips mSmallScreenTips;
    /**
     * Holds the fixed voice phrases loaded once in initThis. The other four voice lists are
     * cleared and rebuilt by onDataUpdate from category data, and getVoiceEventKeyList joins all
     * five.
     */
    private List<String> mVoicePresetKeys = new ArrayList<>();
    private List<String> mVoiceNames = new ArrayList<>();
    private List<String> mVoiceCategoryNames = new ArrayList<>();
    private List<String> mVoiceNamesWithChannel = new ArrayList<>();
    private List<String> mVoiceNumbers = new ArrayList<>();
    /**
     * Bound to the main looper, so every delayed task here (order update, IMax hide, lower-clarity
     * auto-dismiss) runs on the UI thread; onDetachedFromWindow removes all of them at once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Cleared by resetData for each new channel and set on the first non-ad frame; until then
     * handleOnFirstFrameStart hides the tip's top-left layout for ad frames.
     */
    private boolean isFirstFrameStart = false;
    /**
     * Set on an OK key release and consumed on the next OK press, which opens the channel list;
     * dispatchKeyEvent clears it when any other key arrives in between.
     */
    private boolean isOkDownForChannelList = false;
    /**
     * Set when a channel config arrives outside full screen, so the bought-recommendation preload
     * waits until onFullScreen(true) and then runs once.
     */
    private boolean needPreloadRecoBoughtWhenFull = false;
    /**
     * Tag key stored on the player: the first setLBData2 call under an always-full-screen config
     * sets it and leaves the channel list open; every later call sees the tag and hides the list.
     */
    private final String KeyShowChannelListForLBActivity = "key_needShowChannelListForLBActivity";
    /**
     * The order most recently sent through onNeedBuy with mOrderCallback; the callback compares by
     * identity and drops results of any other order object.
     */
    private ChannelOrderInfo mOrderInfoTag;
    /**
     * Cleared in resetData; checkPlay sets it on its first pass for a channel whose type is not 1
     * and that is not JuTv, so live preparation happens once per channel.
     */
    private boolean isPreparedLive = false;
    /**
     * 15 * 1000 = 15000 ms before the lower-clarity dialog dismisses itself; each new
     * showLowerClarityDialog call restarts this wait.
     */
    private final long LowerClarityDuration = 15 * 1000;
    private Runnable mRunnableDismissLowerClarity = null;
    private LiveViewBridge mLiveViewBridge;
    private Dialog mLowerClarityDialog;
    /**
     * Position, in the getAllChannels list, that the current channel had when it was un-collected;
     * -1 when unset. setLBData2 resets it, and switchChannelNext and switchChannelPrevious use it
     * when the current channel is no longer in the list.
     */
    private int mRecordCancelCollectIndex = -1;
    /**
     * Inflated the first time full screen is entered with channel-list support, then reused for
     * every later addTipView call.
     */
    private View mLoadingViewTips;
    /**
     * The in-flight cover load. showPicCover clears it before doing anything else, so an earlier
     * request cannot set a cover after a newer call.
     */
    private ICustomTarget<Drawable> mPicCoverTarget;

    /**
     * All four constructors pass their arguments to the matching LBBusinessView constructor and
     * then run initThis.
     */
    public ChannelBusiness(Context context) {
        super(context);
        initThis(context);
    }

    public ChannelBusiness(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThis(context);
    }

    public ChannelBusiness(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initThis(context);
    }

    public ChannelBusiness(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initThis(context);
    }

    /**
     * Creates and initialises the live-view bridge that later receives every forwarded player
     * callback, initialises the collect manager with the context, and loads eleven preset voice
     * phrases: three switch-channel, five channel-list, then collect, timeshift and playback.
     * These are the same resources the handleVoiceEventKey methods compare against, so adding a
     * phrase there needs an entry here to reach getVoiceEventKeyList.
     */
    private void initThis(Context context) {
        mContext = context;
        mLiveViewBridge = new LiveViewBridge(this);
        mLiveViewBridge.init();
        LBCollectManager.getInstance().init(getContext());
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_switch_channel0));
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_switch_channel1));
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_switch_channel2));
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_channel_list0));
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_channel_list1));
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_channel_list2));
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_channel_list3));
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_channel_list4));
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_collect));
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_timeshift));
        mVoicePresetKeys.add(VideoViewResManager.getResources(context).getString(
                R.string.lib_lb_voice_playback));

    }

    /**
     * Returns 2; showOrHideOkTips treats a getScene() of 13 like a big-type config, so an override
     * returning 13 changes which tips appear.
     */
    @Override
    protected int getScene() {
        return 2;
    }

    protected ChannelTip getChannelTip() {
        return mChannelTip;
    }

    /**
     * Passes the current mFullScreen so the prompt lays itself out for the current mode; does
     * nothing before inflation.
     */
    protected void showChannelPromptView(int dialogId) {
        if (mChannelPromptView != null) {
            mChannelPromptView.show(dialogId, mFullScreen);
        }
    }

    protected void hideChannelPromptView() {
        if (mChannelPromptView != null) {
            mChannelPromptView.hide();
        }
    }

    /**
     * Binds the child views by id and registers this view as their listener. Next buttons and the
     * tip are disabled according to the support hooks. Ending with onFullScreen(mFullScreen)
     * brings every child into the current screen mode. The key and state handlers use these fields
     * without null checks, so they rely on inflation having finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChannelLiveView = findViewById(R.id.lb_lib_bv_channel_channelliveview);
        mIMaxIv = findViewById(R.id.full_video_imax);
        mChannelLiveView.setListener(this);
        mIvCover = findViewById(R.id.lb_lib_bv_channel_iv_cover);
        mChannelTip = findViewById(R.id.lb_lib_bv_channel_tip);
        mChannelOffLineView = findViewById(R.id.lb_lib_bv_channel_offline);
        mChannelOffLineView.setListener(this);
        mChannelPromptView = findViewById(R.id.lb_lib_bv_channel_prompt_view);
        mChannelBuyView = findViewById(R.id.lb_lib_bv_channel_buy);
        mChannelBuyView.setListener(this);
        mChannelListMenu = findViewById(R.id.lb_lib_bv_channel_clm);
        mChannelListMenu.setListener(this);
        mChannelListMenu.setChannelConfig(mChannelConfig);
        mSmallScreenTips = findViewById(R.id.lib_lb_bv_channel_small_screen_tips);
        mChannelLiveView.disableNextBtn(!supportSwitchChannel());
        mChannelBuyView.disableNextBtn(!supportSwitchChannel());
        mChannelTip.disableChannelTip(!supportChannelTip());

        LogUtil.i(TAG, "onFinishInflate-mFullScreen:" + mFullScreen);
        onFullScreen(mFullScreen);
    }

    /**
     * Each hook returns true here. An override returning false makes showOrHideChannelList return
     * early and skips the loading tip (channel list), disables the tip (channel tip), or makes
     * every switchChannel method return false and disables the next buttons (switching).
     */
    protected boolean supportChannelList() {
        return true;
    }

    protected boolean supportChannelTip() {
        return true;
    }

    protected boolean supportSwitchChannel() {
        return true;
    }

    /**
     * Clicking the ad countdown's full-VIP tip takes the same path as pressing left while that tip
     * shows; the VIP style is applied only when the current channel is a vod video.
     */
    @Override
    protected void initAdCountDown() {
        super.initAdCountDown();
        if (mAdCountDown != null) {
            mAdCountDown.setListener(new AdCountDown.Listener() {
                @Override
                public void onClickFullVipTip() {
                    keyLeftBuyForAD();
                }
            });

            // Evaluated once at creation; resetData updates the style again each time a channel is
            // set.
            mAdCountDown.setStyleForVip(mLBData != null && mLBData.isVodVideo());
        }
    }

    @Override
    protected void setBigText(boolean bigText) {
        super.setBigText(bigText);
        if (mSmallScreenTips != null) {
            mSmallScreenTips.setBigText(bigText);
        }
    }

    /**
     * Pairs with onDetachedFromWindow: both managers keep this view registered only while it is
     * attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, "onAttachedToWindow");
        LBChannelBuyManager.getsInstance().registerListener(this);
        registerDataListener();
    }

    /**
     * Besides unregistering, it dismisses the lower-clarity dialog and removes every pending
     * handler task, so an order update or IMax hide cannot run against a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow");
        LBChannelBuyManager.getsInstance().unregisterListener(this);
        unregisterDataListener();
        dismissLowerClarityDialog();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * When the view becomes visible with the buy fail layout up, the tip is told again that the
     * buy view is showing; any other visibility hides the tip.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        LogUtil.d(TAG, "onVisibilityChanged-changedView:", changedView, ", visibility:", visibility);
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            if (mChannelBuyView != null && mChannelBuyView.isShowFailLayout()
                    && mChannelTip != null) {
                mChannelTip.onChannelBuyViewDisplayed(true);
            }
        } else {
            if (mChannelTip != null) {
                mChannelTip.hide();
            }
        }
    }

    /**
     * Protected so an override can register with a different data source; onDataUpdate is the
     * callback that arrives here.
     */
    protected void registerDataListener() {
        LBCategoryManager.getsInstance().registerUpdateListener(this);
    }

    protected void unregisterDataListener() {
        LBCategoryManager.getsInstance().unregisterUpdateListener(this);
    }

    /**
     * Forwards the new mode to the prompt, menu, tip, offline, live and buy views, closes the
     * channel list on leaving full screen, rebuilds the cover and loading tip, refreshes VIP info
     * and consumes a deferred preload. super.onFullScreen runs last, after all children are
     * updated.
     */
    @Override
    protected void onFullScreen(boolean full) {
        LogUtil.i(TAG, "onFullScreen-full:" + full);
        if (mChannelPromptView != null) {
            mChannelPromptView.onFullScreenChanged(full);
        }
        if (mLBMenuView != null) {
            mLBMenuView.onFullScreenChanged(full);
        }
        mChannelTip.onFullScreenChanged(mFullScreen);
        mChannelOffLineView.onFullScreenChanged(mFullScreen);
        mChannelLiveView.onFullScreenChanged(mFullScreen);
        // The live view is resized only while it is shown; prepareLive sizes it itself when it
        // first appears.
        if (mChannelLiveView.isShow() && mChannelLiveView.getLiveView() != null) {
            if (mFullScreen) {
                mChannelLiveView.getLiveView().setFullScreen();
            } else {
                mChannelLiveView.getLiveView().setShortScreen();
            }
        }
        mChannelBuyView.showCurrent(mFullScreen);
        if (!full) {
            showOrHideChannelList(false);
        }

        // A visible cover is dropped and re-requested on the next main-loop message, so its height
        // is recomputed from the view width the layout has by then.
        final boolean isShowingPicCover = isShowingPicCover();
        if (isShowingPicCover) {
            showPicCover(false);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showPicCover(isShowingPicCover);
                }
            });
        }
        // The tip under the loading view appears only in full screen with channel-list support;
        // any other case removes it.
        if (mLoadingView != null) {
            if (mFullScreen && supportChannelList()) {
                if (mLoadingViewTips == null) {
                    mLoadingViewTips = VideoViewResManager.inflate(mLoadingView.getContext(),
                            R.layout.lib_lb_loading_tips, null);
                }
                mLoadingView.addTipView(mLoadingViewTips);
            } else {
                mLoadingView.removeTipView();
            }
        }
        if (full) {
            LBChannelBuyManager.getsInstance().refreshVipInfo();
        }
        // Runs at most once per deferred config: the flag is cleared even when mChannelConfig
        // turned null meanwhile.
        if (full && needPreloadRecoBoughtWhenFull) {
            if (mChannelConfig != null) {
                LBRecommendManager.getsInstance()
                        .preloadRecommendBought(mChannelConfig.productId);
            }
            needPreloadRecoBoughtWhenFull = false;
        }
        // showIMax needs mFullScreen, so the badge is rechecked on every mode change.
        showIMax(isIMax());
        super.onFullScreen(full);
    }

    /**
     * Builds the display-mode info from the current channel with empty episode and program ids and
     * a fixed "movie" content type; returns null when no channel is set.
     */
    @Override
    protected DisplayModeVideoInfo getDisplayModeVideoInfo() {
        if (mLBData != null) {
            DisplayModeVideoInfo displayModeVideoInfo = new DisplayModeVideoInfo();
            displayModeVideoInfo.setCategoryId(String.valueOf(mLBData.categoryId));
            displayModeVideoInfo.setEpisodeId("");
            displayModeVideoInfo.setProgramId("");
            displayModeVideoInfo.setContentType("movie");
            displayModeVideoInfo.setmModeId(String.valueOf(mLBData.screenShowMode));
            displayModeVideoInfo.setTitle(mLBData.channelName);
            displayModeVideoInfo.setVendorId(mLBData.vendor);
            return displayModeVideoInfo;
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // any key other than OK cancels a pending OK press
        if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_CENTER
                && event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            isOkDownForChannelList = false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Offers OK to the first overlay showing, in this order: menu, seek panel, network-disconnect
     * view, offline view with a button, buy layout, playback layout, channel list. Reordering
     * these changes which overlay receives OK when several are up; with none showing,
     * handleCenter2 decides.
     */
    @Override
    protected boolean handleCenter(KeyEvent event, boolean keyDown) {
        if (supportMenu() && mLBMenuView.isOnShow()) {
            return mLBMenuView.dispatchKeyEvent(event);
        }
        if (supportSeek() && mPositionPanelExpand.isShowing()) {
            return mPositionPanelExpand.dispatchKeyEvent(event);
        }
        if (mNetDisconnectView != null && mNetDisconnectView.isShowing()) {
            return mNetDisconnectView.dispatchKeyEvent(event);
        }
        if (mChannelOffLineView.isShowingHasBtn()) {
            return mChannelOffLineView.dispatchKeyEvent(event);
        }
        if (mChannelBuyView.isShowBuyLayout()) {
            return mChannelBuyView.dispatchKeyEvent(event);
        }
        if (mChannelLiveView.isShowLayoutPlayBack()) {
            return mChannelLiveView.dispatchKeyEvent(event);
        }
        if (mChannelListMenu.isShowing()) {
            return mChannelListMenu.dispatchKeyEvent(event);
        }
        return handleCenter2(keyDown);
    }

    /**
     * Always returns true, so OK never reaches the base class. On release the player's adEnter
     * gets the first chance and, when it takes the key, the flag stays unset. Trace: first press
     * down does nothing, its release sets the flag, the next press down opens the channel list and
     * clears the flag.
     */
    private boolean handleCenter2(boolean keyDown) {
        if (!keyDown) {
            if (mPlayer != null && mPlayer.adEnter()) {
                return true;
            }
        }
        if (keyDown) {
            if (isOkDownForChannelList) {
                showOrHideChannelList(true);
                isOkDownForChannelList = false;
            }
        } else {
            isOkDownForChannelList = true;
        }
        return true;
    }

    /**
     * Back is consumed by the channel list (closed and reported on key down), then by the buy
     * layout, then by the playback layout (switched to the live-end layout); only otherwise does
     * the base class handle it.
     */
    @Override
    protected boolean handleBack(KeyEvent event, boolean keyDown) {
        if (mChannelListMenu.isShowing()) {
            if (keyDown) {
                showOrHideChannelList(false);
                mReporter.channelListClose();
            }
            return true;
        }
        if (mChannelBuyView.isShowBuyLayout()) {
            // Scene 12 swallows back while the buy layout is up and leaves the layout unchanged.
            if (mLBData != null && (mLBData.getScene() == 12)) {
                return true;
            }
            if (keyDown) {
                // On key down: vod-video and JuTv channels go to the fail layout; a channel that
                // can still try-see resumes its media and hides the buy view; a warming type-2
                // channel resumes the same way; any other case shows the fail layout.
                if (mLBData != null && (mLBData.isVodVideo() || mLBData.isJuTv())) {
                    mChannelBuyView.showFailLayout(mFullScreen);
                } else if (LBChannelBuyManager.isCanTrySeeChannel(mLBData)
                        && ChannelBuyTrySeeManager.getInstance(getContext()).canTrySee(mLBData)) {
                    if (mPlayer != null && mLBData != null) {
                        mPlayer.setMediaOuter(mLBData.getMediaInfo());
                    }
                    mChannelBuyView.hide();
                } else if (mLBData != null && mLBData.type == 2
                        && LiveStateRecord.isWarming(mLBData.channelId)) {
                    if (mPlayer != null) {
                        mPlayer.setMediaOuter(mLBData.getMediaInfo());
                    }
                    mChannelBuyView.hide();
                } else {
                    mChannelBuyView.showFailLayout(mFullScreen);
                }
            }
            return true;
        }
        if (mChannelLiveView.isShowLayoutPlayBack()) {
            if (keyDown) {
                mChannelLiveView.showLayoutLiveEnd();
            }
            return true;
        }
        return super.handleBack(event, keyDown);
    }

    /**
     * The open channel list takes left and right first, then an open menu through the base class.
     * Left in full screen is offered to the ad VIP tip and then to handleLeftAndRight2; on key
     * down any left or right key still unhandled tries JuTv time shift before the base class.
     */
    @Override
    protected boolean handleLeftAndRight(KeyEvent event, boolean keyDown) {
        if (mChannelListMenu.isShowing()) {
            return mChannelListMenu.dispatchKeyEvent(event);
        }
        if (mLBMenuView != null && mLBMenuView.isOnShow()) {
            return super.handleLeftAndRight(event, keyDown);
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (mFullScreen && mAdCountDown != null && mAdCountDown.isAdCountDownFullVipShown()) {
                if (keyDown) {
                    keyLeftBuyForAD();
                }
                return true;
            }
            if (mFullScreen) {
                if (handleLeftAndRight2(event, keyDown)) {
                    return true;
                }
            }
        }

        if (keyDown) {
            if (handleJuTvTimeShift()) {
                return true;
            }
        }
        return super.handleLeftAndRight(event, keyDown);
    }

    /**
     * Returns true when it took the left key: a shown try-see layout, a JuTv channel with the fail
     * layout up, or a warming type-2 channel that must be bought while no buy layout is up. The
     * buy action runs on key down, but the release is consumed too, so the base class never sees
     * half of the press.
     */
    private boolean handleLeftAndRight2(KeyEvent event, boolean keyDown) {
        if (mChannelBuyView.isShowTrySeeLayout()) {
            if (keyDown) {
                keyLeftBuyForTrySee();
            }
            return true;
        }

        if (mLBData != null && mLBData.isJuTv() && mChannelBuyView.isShowFailLayout()) {
            if (keyDown) {
                keyLeftBuyForTrySee();
            }
            return true;
        }

        if (!mChannelBuyView.isShowBuyLayout()) {
            if (mLBData != null && mLBData.type == 2
                    && LiveStateRecord.isWarming(mLBData.channelId)
                    && LBChannelBuyManager.isChannelNeedBuy(mLBData)) {
                if (keyDown) {
                    keyLeftBuyForLive();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the countdown before sending the VIP order, so the tip is gone when the purchase flow
     * opens.
     */
    private void keyLeftBuyForAD() {
        LogUtil.d(TAG, "keyLeftBuyForAD");
        if (mAdCountDown != null) {
            mAdCountDown.hideAdCountDown();
        }
        handleVipBuy(mLBData);
        if (mReporter != null) {
            mReporter.buyVip();
        }
    }

    /**
     * A channel sold only singly gets a single order and one sold only by VIP gets a VIP order; a
     * channel that is both or neither shows the buy layout to let the user choose. Only when that
     * layout actually appears are try-see and the player stopped and loading hidden.
     */
    private void keyLeftBuyForTrySee() {
        LogUtil.d(TAG, "keyLeftBuyForTrySee");
        if (mLBData != null && mLBData.isSingle() && !mLBData.isVip()) {
            handleSingleBuy(mLBData);
            mReporter.buySingle();
        } else if (mLBData != null && !mLBData.isSingle() && mLBData.isVip()) {
            handleVipBuy(mLBData);
            mReporter.buyVip();
        } else {
            boolean isShowBuyLayout = mChannelBuyView.showBuyLayout(mFullScreen);
            if (isShowBuyLayout) {
                ChannelBuyTrySeeManager.getInstance(getContext()).trySeeStop();
                if (mPlayer != null) {
                    mPlayer.setMediaOuter(null);
                }
                showOrHideLoading(false);
            }
        }
    }

    /**
     * Same as the buy-layout branch of keyLeftBuyForTrySee but leaves any try-see running.
     */
    private void keyLeftBuyForLive() {
        LogUtil.d(TAG, "keyLeftBuyForLive");
        boolean isShowBuyLayout = mChannelBuyView.showBuyLayout(mFullScreen);
        if (isShowBuyLayout) {
            if (mPlayer != null) {
                mPlayer.setMediaOuter(null);
            }
            showOrHideLoading(false);
        }
    }

    /**
     * Overlay order differs from handleCenter: the offline view is checked before the
     * network-disconnect view. With no overlay up, up switches to the previous channel and down to
     * the next on key down, and both events are always consumed.
     */
    @Override
    protected boolean handleUpAndDown(KeyEvent event, boolean down) {
        if (supportMenu() && mLBMenuView.isOnShow()) {
            return mLBMenuView.dispatchKeyEvent(event);
        }
        if (supportSeek() && mPositionPanelExpand.isShowing()) {
            return mPositionPanelExpand.dispatchKeyEvent(event);
        }
        if (mChannelOffLineView.isShowingHasBtn()) {
            return mChannelOffLineView.dispatchKeyEvent(event);
        }
        if (mNetDisconnectView != null && mNetDisconnectView.isShowing()) {
            return mNetDisconnectView.dispatchKeyEvent(event);
        }
        if (mChannelListMenu.isShowing()) {
            return mChannelListMenu.dispatchKeyEvent(event);
        }
        if (mChannelBuyView.isShowBuyLayout()) {
            return mChannelBuyView.dispatchKeyEvent(event);
        }
        if (mChannelLiveView.isShowLayoutPlayBack()) {
            return mChannelLiveView.dispatchKeyEvent(event);
        }

        if (down) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                switchChannelPrevious();
            } else {
                switchChannelNext();
            }
        }
        return true;
    }

    /**
     * When the channel list is the exception only the menu and position panel are hidden, and the
     * base class's own hiding is skipped; any other exception uses the base behaviour and also
     * closes the list.
     */
    @Override
    protected void hideOtherViewsExcept(Object except) {
        if (except == mChannelListMenu) {
            showOrHideMenu(false);
            showOrHidePositionPanel(false, false, false);
        } else {
            super.hideOtherViewsExcept(except);
            showOrHideChannelList(false);
        }
    }

    protected void showOrHideChannelList(boolean show) {
        showOrHideChannelList(show, -1);
    }

    /**
     * The tip is notified before the checks, so it hears about a show request even when the buy
     * layout, playback layout or offline view with a button refuses it. subIndex reaches the
     * list's show call: -1 from the public overload, 0 from the collect voice phrase.
     */
    private void showOrHideChannelList(boolean show, int subIndex) {
        if (!supportChannelList()) {
            LogUtil.d(TAG, "not supportChannelList");
            return;
        }
        mChannelTip.onChannelListDisplayed(show);
        if (show) {
            if (mChannelBuyView != null && mChannelBuyView.isShowBuyLayout()) {
                LogUtil.d(TAG, "showOrHideChannelList-mChannelBuyView is showing.");
                return;
            }
            if (mChannelLiveView != null && mChannelLiveView.isShowLayoutPlayBack()) {
                LogUtil.d(TAG, "showOrHideChannelList-mChannelLiveView isShowLayoutPlayBack.");
                return;
            }
            if (mChannelOffLineView != null && mChannelOffLineView.isShowingHasBtn()) {
                LogUtil.d(TAG, "showOrHideChannelList-mChannelOffLineView isShowingHasBtn.");
                return;
            }
            // Showing an already open list neither re-hides other views nor reports another open.
            if (!mChannelListMenu.isShowing()) {
                hideOtherViewsExcept(mChannelListMenu);
                mChannelListMenu.show(subIndex);
                mReporter.channelListOpen();
            }
        } else {
            if (mChannelListMenu.isShowing()) {
                mChannelListMenu.hide();
            }
        }
    }

    /**
     * A request to show loading is turned into a hide while the offline view is up or the buy view
     * shows anything other than the try-see layout. When loading does appear over an open channel
     * list, the list is brought back to the front.
     */
    @Override
    protected void showOrHideLoading(boolean show) {
        if (show && (mChannelOffLineView.isShowing()
                || (mChannelBuyView.isShow() && !mChannelBuyView.isShowTrySeeLayout()))) {
            LogUtil.d(TAG, "showOrHideLoading-mChannelOffLineView isShowing.");
            super.showOrHideLoading(false);
        } else {
            super.showOrHideLoading(show);
            if (show && mChannelListMenu.isShowing()) {
                mChannelListMenu.bringToFront();
            }
        }
    }

    /**
     * For a big-type config or scene 13 the base OK tips are suppressed and the small-screen tips
     * show only when asked, not full screen and focus is on the stub: full-screen-capable channels
     * get (true, true), link-only channels (true, false), and a channel with neither leaves the
     * tips as they are. Other configs hide the small-screen tips and defer to the base class.
     */
    @Override
    protected void showOrHideOkTips(boolean show) {
        LogUtil.v(TAG, "showOrHideOkTip: " + show + " " + mFullScreen + " " + mFocusOnStub);
        if ((mChannelConfig != null && mChannelConfig.bigType)
                || getScene() == 13) {
            LogUtil.i(TAG, "showOrHideOkTips-is big type");
            super.showOrHideOkTips(false);
            if (show && !mFullScreen && mFocusOnStub) {
                if (mLBData == null) {
                    mSmallScreenTips.showOrHide(false, false);
                } else {
                    if (mLBData.canFullScreen()) {
                        mSmallScreenTips.showOrHide(true, true);
                    } else if (mLBData.canLink()) {
                        mSmallScreenTips.showOrHide(true, false);
                    }
                }
            } else {
                mSmallScreenTips.showOrHide(false, false);
            }
        } else {
            mSmallScreenTips.showOrHide(false, false);
            super.showOrHideOkTips(show);
        }
    }

    /**
     * The tip is told whenever the patch-ad countdown shows or hides.
     */
    @Override
    protected void showOrHideAdCountDown(boolean show) {
        super.showOrHideAdCountDown(show);
        if (mChannelTip != null) {
            mChannelTip.onPatchADDisplayed(show);
        }
    }

    /**
     * Besides forwarding the config to the list, it preloads bought recommendations for the
     * product now in full screen, or sets the deferred flag so onFullScreen(true) does it later; a
     * null config cancels any deferral.
     */
    @Override
    protected void setChannelConfig(ChannelConfig channelConfig) {
        super.setChannelConfig(channelConfig);
        if (mChannelListMenu != null) {
            mChannelListMenu.setChannelConfig(channelConfig);
        }
        if (channelConfig != null) {
            if (mFullScreen) {
                LBRecommendManager.getsInstance()
                        .preloadRecommendBought(channelConfig.productId);
                needPreloadRecoBoughtWhenFull = false;
            } else {
                needPreloadRecoBoughtWhenFull = true;
            }
        } else {
            needPreloadRecoBoughtWhenFull = false;
        }
    }

    /**
     * The buy manager singleton receives the same listener, so purchase flows it starts reach the
     * host as well.
     */
    @Override
    protected void setLBListener(ILBListener lbListener) {
        super.setLBListener(lbListener);
        LBChannelBuyManager.getsInstance().setILBListener(lbListener);
    }

    /**
     * Re-setting the same channel returns false without any reset in three cases: the offline view
     * is up and the channel is still offline; the buy layout is up and the channel still needs
     * buying; or the playback layout is up for a live channel whose live has ended. Any other call
     * runs super.setLBData and then setLBData2, whose result says whether playback may start.
     */
    @Override
    protected boolean setLBData(Channel lbData) {
        LogUtil.d(TAG, "setLBData-channel:" + lbData);
        if (lbData != null && lbData.equals(mLBData)) {
            if (mChannelOffLineView.isShowingOffLine() &&
                    LBCategoryManager.getsInstance().isChannelOffLine(lbData)) {
                return false;
            }
            // the buy layout stays while the same channel still has to be bought
            if (mChannelBuyView.isShowBuyLayout()
                    && !(!LBChannelBuyManager.isChannelNeedBuy(lbData) ||
                    ((LBChannelBuyManager.isCanTrySeeChannel(lbData) && (ChannelBuyTrySeeManager
                            .getInstance(getContext()))
                            .canTrySee(lbData)) && !lbData.isVodVideo()))) {
                return false;
            }
            // Example: pressing OK on the currently playing, already ended live channel keeps the
            // playback layout instead of restarting it.
            if (mChannelLiveView.isShowLayoutPlayBack() && lbData.isLive()
                    && LiveStateRecord.isLiveEnd(lbData.channelId)) {
                return false;
            }
        }
        super.setLBData(lbData);
        return setLBData2(lbData);
    }

    /**
     * Order matters: resetData clears every overlay and try-see state before checkPlay may show
     * new ones, and the un-collect index is cleared so channel switching starts from the new
     * channel.
     */
    private boolean setLBData2(Channel channel) {
        if (supportMenu() && mLBMenuView != null) {
            mLBMenuView.setCurChannel(channel);
        }

        resetData(channel);
        mRecordCancelCollectIndex = -1;
        boolean canPlay = checkPlay(channel);
        LogUtil.d(TAG, "setLBData-canPlay:" + canPlay);
        // When playback is refused, the overlay chosen by checkPlay stays and loading is hidden so
        // it does not cover that overlay.
        if (!canPlay) {
            showOrHideLoading(false);
        }
        if (mChannelListMenu != null && mPlayer != null) {
            // The first channel set under an always-full-screen config leaves the channel list as
            // it is and tells the tip the buy view is not displayed; later channels close the list
            // and re-announce a visible fail layout.
            if (mPlayer.getMyTag(KeyShowChannelListForLBActivity) == null
                    && mConfig != null && mConfig.alwaysFullScreen) {
                mPlayer.setMyTag(KeyShowChannelListForLBActivity, true);
                if (mChannelBuyView.isShowFailLayout()) {
                    mChannelTip.onChannelBuyViewDisplayed(false);
                }
            } else {
                showOrHideChannelList(false);
                if (mChannelBuyView.isShowFailLayout()) {
                    mChannelTip.onChannelBuyViewDisplayed(true);
                }
            }
        }
        return canPlay;
    }

    /**
     * On reconnect the current media is replayed only when checkPlay passes, which may itself show
     * the offline or buy layout or start live preparation; on disconnect the player is stopped.
     */
    @Override
    protected void onNetConnetect(boolean connect) {
        super.onNetConnetect(connect);
        if (connect) {
            if (mPlayer != null && mLBData != null && checkPlay(mLBData)) {
                mPlayer.setMediaOuter(mLBData.getMediaInfo());
            }
        } else {
            if (mPlayer != null) {
                mPlayer.setMediaOuter(null);
            }
        }
    }

    /**
     * A vod channel that must be bought and allows try-see starts try-see on every start report;
     * startTrySee ignores the call while one is already running. After a failed start, a playable
     * vod channel resubmits its media.
     */
    @Override
    protected void videoStart(boolean sucess) {
        super.videoStart(sucess);
        if (mLBData != null && mLBData.isVodVideo()
                && LBChannelBuyManager.isChannelNeedBuy(mLBData)
                && LBChannelBuyManager.isCanTrySeeChannel(mLBData)) {
            startTrySee(mLBData);
        }
        LogUtil.i(TAG, "videoStart-isStart:" + sucess);
        if (sucess) {
            return;
        }
        if (mLBData != null) {
            boolean canPlay = checkPlay(mLBData);
            boolean isVodVideo = mLBData.isVodVideo();
            LogUtil.d(TAG, "videoStart-canPlay:", canPlay, ", isVodVideo:", isVodVideo,
                    ", mPlayer:", mPlayer);
            if (canPlay && isVodVideo && mPlayer != null) {
                mPlayer.setMediaOuter(mLBData.getMediaInfo());
            }
        }

    }

    /**
     * The lower-clarity dialog is dismissed on every stop. After a failed stop the live data is
     * released, try-see is stopped and the cover is removed.
     */
    @Override
    protected void videoStop(boolean sucess) {
        super.videoStop(sucess);
        LogUtil.i(TAG, "videoStop-isStart:" + sucess);
        dismissLowerClarityDialog();
        if (sucess) {
            return;
        }
        if (mChannelLiveView.isShow() && mChannelLiveView.getLiveView() != null) {
            mChannelLiveView.getLiveView().releaseData();
        }
        ChannelBuyTrySeeManager.getInstance(getContext()).trySeeStop();
        showPicCover(false);
    }

    public boolean isShowBuyLayout() {
        return mChannelBuyView != null && mChannelBuyView.isShowBuyLayout();
    }

    /**
     * Acts only when the list asks about the channel now playing: shows the buy layout, stops
     * try-see and the player, and hides loading.
     */
    @Override
    public void clmNeedShowBuyView(Channel channel) {
        boolean equals = mLBData != null && (mLBData.equals(channel));
        LogUtil.d(TAG, "clmNeedShowBuyView-(mLBData.equals(channel)):", equals,
                ", channel:", channel);
        if (equals) {
            mChannelBuyView.showBuyLayout(mFullScreen);
            ChannelBuyTrySeeManager.getInstance(getContext()).trySeeStop();
            if (mPlayer != null) {
                mPlayer.setMediaOuter(null);
            }
            showOrHideLoading(false);
        }
    }

    @Override
    public void clmChannelNeedPlay(Channel channel) {
        LogUtil.d(TAG, "clmChannelNeedPlay-channel:" + channel);
        playChannel(channel);
    }

    /**
     * Looks the channel up by ids in the current category data rather than receiving a Channel
     * object.
     */
    @Override
    public void clmChannelNeedPlay(int categoryId, int channelId) {
        LogUtil.i(TAG, "clmChannelNeedPlay-categoryId:" + categoryId +
                ",channelId:" + channelId);
        switchChannelById(categoryId, channelId);
    }

    @Override
    public void clmLinkTo(LinkData linkData) {
        LogUtil.i(TAG, "clmLinkTo-linkData:" + linkData);
        // Nothing is sent when either the host listener or the link data is absent.
        if (mLBListener != null && linkData != null) {
            mLBListener.onLinkTo(getContext(), linkData);
        }
    }

    @Override
    public void clmLinkTo(String value) {
        LogUtil.i(TAG, "clmLinkTo-startupUrl:" + value);
        mReporter.linkTo(LBTools.getPackageNameByStartupUrl(value));
    }

    @Override
    public void clmAutoHide() {
        LogUtil.i(TAG, "clmAutoHide");
        mChannelTip.onChannelListDisplayed(false);
    }

    /**
     * Builds a VIP-only, non-H5 JuTv order carrying the VIP ids of the first paid JuTv channel
     * found, which may be null, with source type "1". The order goes out only when a host listener
     * exists, but the click is reported either way with a Channel built from -1002 and -1.
     */
    @Override
    public void clmToJuTvVipPackagePage() {
        LogUtil.i(TAG, "clmToJuTvVipPackagePage");
        List<String> vipIds = getJutvVipIds();
        LogUtil.i(TAG, "clmToJuTvVipPackagePage-jutvVipIds:", vipIds);
        ChannelOrderInfo orderInfo = new ChannelOrderInfo();
        orderInfo.setH5Pay(false);
        orderInfo.setSingle(false);
        orderInfo.setVip(true);
        orderInfo.setVipId(vipIds);
        orderInfo.setJuTv(true);
        orderInfo.setSourceType(String.valueOf(1));
        if (mLBListener != null) {
            mOrderInfoTag = orderInfo;
            mLBListener.onNeedBuy(getContext(), mOrderCallback, orderInfo);
        }
        Channel c = new Channel(-1002, -1);
        mReporter.channelListItemClick("12", c, "9900",
                "购买VIP");
    }

    /**
     * Returns null when no JuTv callback is set or it yields no categories. Categories are scanned
     * in order, and the first one whose channels produce a non-empty id list decides the result;
     * null if none do.
     */
    private List<String> getJutvVipIds() {
        List<Category> categoryList = null;
        if (LBDataManager.getJuTvCallback() != null) {
            categoryList = LBDataManager.getJuTvCallback()
                    .jutvliveGetCategoryList(mChannelConfig);
        }
        if (categoryList == null || categoryList.isEmpty()) {
            return null;
        }
        List<String> vipIds = null;
        for (Category cat : categoryList) {
            ArrayList<Channel> channels = cat == null ? null : cat.channels;
            if (channels == null || channels.isEmpty()) {
                continue;
            }

            vipIds = getJutvVipIds2(channels);
            if (vipIds != null && !vipIds.isEmpty()) {
                break;
            }
        }
        return vipIds;
    }

    /**
     * Picks the VIP ids of the first non-null channel that is not free, is JuTv and has a
     * non-empty id list; null when none qualifies.
     */
    private List<String> getJutvVipIds2(ArrayList<Channel> channels) {
        if (channels == null) {
            return null;
        }
        for (Channel c : channels) {
            if (c == null || c.isFree() || !c.isJuTv()) {
                continue;
            }
            List<String> curVipIds = c.getVipIds();
            if (curVipIds != null && !curVipIds.isEmpty()) {
                return curVipIds;
            }
        }
        return null;
    }

    @Override
    public void clmToPointCardPage() {
        LogUtil.i(TAG, "clmToPointCardPage");
        // Unlike the VIP page, no order is built; the host listener opens the point-card page
        // directly.
        if (mLBListener != null) {
            mLBListener.toPointCardPage(getContext());
        }
        Channel c = new Channel(-1002, -1);
        mReporter.channelListItemClick("12", c, "9900",
                "点卡激活");
    }

    /**
     * Maps the list item type to a report content type: 1 to "1", 2 to "2", 0 to "4", anything
     * else to "-1". Example: type 0 is reported as "4".
     */
    @Override
    public void clmChannelItemClick(int type, Channel channel) {
        LogUtil.d(TAG, "clmChannelItemClick-type:" + type + ",channel:" + channel);
        String contentType = "-1";
        if (type == 1) {
            contentType = "1";
        } else if (type == 2) {
            contentType = "2";
        } else if (type == 0) {
            contentType = "4";
        }
        mReporter.channelListItemClick(contentType, channel);
    }

    /**
     * Uses the same type mapping as clmChannelItemClick, reported together with the category id as
     * text.
     */
    @Override
    public void clmCategoryDisplayed(int type, int categoryId) {
        LogUtil.i(TAG, "clmCategoryDisplayed-type:" + type + ",categoryId:" + categoryId);
        String contentType = "-1";
        if (type == 1) {
            contentType = "1";
        } else if (type == 2) {
            contentType = "2";
        } else if (type == 0) {
            contentType = "4";
        }
        mReporter.pageDisplayed(contentType, String.valueOf(categoryId));
    }

    /**
     * The jump reports differ only by their first code: "5" for programs, "7" for category
     * recommendations, "8" for bought recommendations, and "6" for playback jumps from the live
     * view.
     */
    @Override
    public void clmProgramJump(String programId, String destParam) {
        LogUtil.i(TAG, "clmProgramJump-programId:" + programId + ",destParam:" + destParam);
        mReporter.lbToJuuiJump("5", programId, destParam);
    }

    @Override
    public void clmChannelRecoJump(int categoryId, String destParam) {
        LogUtil.i(TAG, "clmChannelRecoJump-categoryId:" + categoryId + ",destParam:" + destParam);
        mReporter.lbToJuuiJump("7", String.valueOf(categoryId), destParam);
    }

    @Override
    public void clmBoughtRecoSwitchChannel(String channelId) {
        LogUtil.i(TAG, "clmBoughtRecoSwitchChannel-channelId:" + channelId);
        mReporter.lbToJuuiJump("8", "-1", channelId);
    }

    /**
     * Takes the same path as pressing left on the try-see layout, then closes the channel list.
     */
    @Override
    public void cbvClickTrySeeLayout() {
        LogUtil.i(TAG, "cbvClickTrySeeLayout");
        keyLeftBuyForTrySee();
        showOrHideChannelList(false);
    }

    @Override
    public void cbvNextChannel() {
        LogUtil.i(TAG, "cbvNextChannel");
        switchChannelNext();
    }

    @Override
    public void cbvSingleBuy() {
        LogUtil.i(TAG, "cbvSingleBuy");
        handleSingleBuy(mLBData);
        mReporter.buySingle();
    }

    @Override
    public void cbvVipBuy() {
        LogUtil.i(TAG, "cbvVipBuy");
        handleVipBuy(mLBData);
        mReporter.buyVip();
    }

    @Override
    public void cbvBuyImmediate() {
        LogUtil.i(TAG, "cbvBuyImmediate");
        handleBuyImmediate(mLBData);
    }

    /**
     * A successful order stops the player and shows the wait layout; the delayed orderUpdate later
     * hides that layout and replays. A failed order changes nothing.
     */
    @Override
    public void orderResult(boolean success) {
        LogUtil.i(TAG, "orderResult-success:" + success);
        if (success && mPlayer != null) {
            mPlayer.setMediaOuter(null);
            mChannelBuyView.showWaitLayout(mFullScreen);
        }
    }

    /**
     * Results arrive for a specific order object; when a later single or VIP purchase has replaced
     * mOrderInfoTag, results of the earlier order are ignored. Unsuccessful callbacks are dropped
     * before the identity check.
     */
    private final IDataCallback<ChannelOrderInfo, Boolean> mOrderCallback =
            new IDataCallback<ChannelOrderInfo, Boolean>() {
                @Override
                public void onResult(boolean isSuccess, ChannelOrderInfo info, Boolean code) {
                    if (!isSuccess) {
                        return;
                    }
                    if (mOrderInfoTag != info) {
                        return;
                    }
                    orderResult(code);
                }
            };

    /**
     * 1000 ms debounce applied to orderUpdate.
     */
    private final long OrderUpdateDelay = 1000;
    private Runnable mRunnableOrderUpdate = null;

    /**
     * Debounced: each call cancels the pending runnable and schedules a new one, so a burst of VIP
     * updates runs once, 1000 ms after the last. The run refreshes bought marks in the list, then:
     * a wait layout is hidden and playback resumes if allowed; a running try-see stops once buying
     * is no longer needed; a buy or fail layout is hidden and playback resumes once buying is no
     * longer needed; otherwise a channel that checkPlay now refuses has its player stopped.
     */
    @Override
    public void orderUpdate(final VipInfo vipInfo) {
        LogUtil.i(TAG, "orderUpdate-vipInfo:" + vipInfo);
        if (mRunnableOrderUpdate != null) {
            mHandler.removeCallbacks(mRunnableOrderUpdate);
        }
        mRunnableOrderUpdate = new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "orderUpdate-vipInfo:" + vipInfo);
                if (mChannelListMenu != null) {
                    mChannelListMenu.notifyUpdateBought();
                }
                if (mChannelBuyView.isShowWatiLayout()) {
                    mChannelBuyView.hide();
                    if (mPlayer != null && mLBData != null && checkPlay(mLBData)) {
                        mPlayer.setMediaOuter(mLBData.getMediaInfo());
                    }
                } else {
                    if (ChannelBuyTrySeeManager.getInstance(getContext()).isTrySeeRunning()) {
                        if (!LBChannelBuyManager.isChannelNeedBuy(mLBData)) {
                            ChannelBuyTrySeeManager.getInstance(getContext()).trySeeStop();
                        }
                    } else if (mChannelBuyView.isShowBuyLayout()
                            || mChannelBuyView.isShowFailLayout()) {
                        if (!LBChannelBuyManager.isChannelNeedBuy(mLBData)) {
                            if (mPlayer != null && mLBData != null) {
                                mChannelBuyView.hide();
                                if (checkPlay(mLBData)) {
                                    mPlayer.setMediaOuter(mLBData.getMediaInfo());
                                }
                            }
                        }
                    } else if (!checkPlay(mLBData)) {
                        if (mPlayer != null) {
                            mPlayer.setMediaOuter(null);
                        }
                        showOrHideLoading(false);
                        showOrHideChannelList(false);
                    }
                }
                mRunnableOrderUpdate = null;
            }
        };
        mHandler.postDelayed(mRunnableOrderUpdate, OrderUpdateDelay);
    }

    /**
     * Rebuilds the voice vocabulary from the category list. Each channel adds its name, plus its
     * lower and upper variants when present, each also followed by the channel postfix, and its
     * number. Example: a channel with a name and a lower variant adds two names, two postfixed
     * names and one number. Categories add their non-empty name variants. The list menu is then
     * refreshed.
     */
    @Override
    public void onDataUpdate() {
        LogUtil.d(TAG, "onDataUpdate");
        mVoiceNames.clear();
        mVoiceCategoryNames.clear();
        mVoiceNamesWithChannel.clear();
        mVoiceNumbers.clear();
        // The lookup uses a new config filled from mChannelConfig with needExtraCategory turned
        // off; setting the flag on this new object leaves mChannelConfig's own flag as it was. The
        // switching methods and getAllChannels build their config the same way.
        ChannelConfig channelConfig = new ChannelConfig();
        channelConfig.set(mChannelConfig);
        channelConfig.needExtraCategory = false;
        List<Category> categoryList = LBCategoryManager.getsInstance()
                .getCategoryList(channelConfig);
        if (categoryList != null) {
            String postfix = VideoViewResManager.getResources(getContext())
                    .getString(R.string.lib_lb_voice_postfix_channel);
            for (Category category : categoryList) {
                if (!TextUtils.isEmpty(category.name)) {
                    mVoiceCategoryNames.add(category.name);
                }
                if (!TextUtils.isEmpty(category.nameLower)) {
                    mVoiceCategoryNames.add(category.nameLower);
                }
                if (!TextUtils.isEmpty(category.nameUpper)) {
                    mVoiceCategoryNames.add(category.nameUpper);
                }
                for (Channel channel : category.channels) {
                    mVoiceNames.add(channel.channelName);
                    mVoiceNamesWithChannel.add(channel.channelName + postfix);
                    if (!TextUtils.isEmpty(channel.channelNameLower)) {
                        mVoiceNames.add(channel.channelNameLower);
                        mVoiceNamesWithChannel.add(channel.channelNameLower + postfix);
                    }
                    if (!TextUtils.isEmpty(channel.channelNameUpper)) {
                        mVoiceNames.add(channel.channelNameUpper);
                        mVoiceNamesWithChannel.add(channel.channelNameUpper + postfix);
                    }
                    mVoiceNumbers.add(String.valueOf(channel.channelNum));
                }
            }
        }
        if (mChannelListMenu != null) {
            mChannelListMenu.notifyUpdateAll();
        }
    }

    @Override
    public void clvNextChannel() {
        LogUtil.i(TAG, "clvNextChannel");
        switchChannelNext();
    }

    @Override
    public void clvLinkTo(String value) {
        LogUtil.i(TAG, "clvLinkTo-startupUrl:" + value);
        mReporter.linkTo(LBTools.getPackageNameByStartupUrl(value));
    }

    @Override
    public void clvPlayBackJump(String destParam) {
        LogUtil.i(TAG, "clvPlayBackJump-destParam:" + destParam);
        mReporter.lbToJuuiJump("6", "-1", destParam);
    }

    @Override
    public void colvNextChannel() {
        LogUtil.i(TAG, "colvNextChannel");
        switchChannelNext();
    }

    /**
     * Hides the offline view and resubmits the current media directly, without passing through
     * checkPlay; with no channel set it stops the player.
     */
    @Override
    public void colvRetry() {
        LogUtil.i(TAG, "colvRetry");
        mChannelOffLineView.hide();
        if (mPlayer != null) {
            mPlayer.setMediaOuter(mLBData == null ? null : mLBData.getMediaInfo());
        }
    }

    @Override
    public void onItemClickCollect(boolean collect) {
        LogUtil.i(TAG, "onItemClickCollect-collect:" + collect);
        handleCollect(collect);
    }

    @Override
    public void onItemClickAreaCheck() {
        LogUtil.i(TAG, "onItemClickAreaCheck");
    }

    @Override
    public void onItemClickBootEnter(boolean checkStatus) {
        LogUtil.i(TAG, "onItemClickBootEnter-isBootEnter:" + checkStatus);
        mReporter.bootEnter(checkStatus);
    }

    /**
     * The tip hears about menu visibility after the base class has handled it.
     */
    @Override
    public void onMenuDisplayChanged(boolean displayed) {
        super.onMenuDisplayChanged(displayed);
        mChannelTip.onMenuDisplayed(displayed);
    }

    /**
     * Every state goes to the live bridge and the tip first. State 1 hides the IMax badge; state 5
     * clears the offline view only when it shows the scene play error; state -1 picks one of three
     * error paths below.
     */
    @Override
    public void onStateChanged(IPlayerController player, int state, ErrorInfo errorInfo) {
        super.onStateChanged(player, state, errorInfo);
        mLiveViewBridge.onStateChanged(player, state, errorInfo);
        mChannelTip.onStateChanged(state);
        switch (state) {
            case 1:
                showIMax(false);
                break;
            case 5:
                if (mChannelOffLineView.isShowingScenePlaytError()) {
                    mChannelOffLineView.hide();
                }
                break;
            case -1:
                showIMax(false);
                // A matching JuTv error on a channel that needs buying shows the buy layout
                // (closing the list) or, failing that, the fail layout, then stops loading, the
                // player and any try-see.
                if (LBTools.isJuTvWasuLiveError_0205(mLBData, errorInfo)
                        && LBChannelBuyManager.isChannelNeedBuy(mLBData)) {
                    boolean isShowBuyLayout = mChannelBuyView.showBuyLayout(mFullScreen);
                    if (!isShowBuyLayout) {
                        mChannelBuyView.showFailLayout(mFullScreen);
                    } else {
                        showOrHideChannelList(false);
                    }
                    showOrHideLoading(false);
                    if (mPlayer != null) {
                        mPlayer.setMediaOuter(null);
                    }
                    if (ChannelBuyTrySeeManager.getInstance(getContext()).isTrySeeRunning()) {
                        ChannelBuyTrySeeManager.getInstance(getContext()).trySeeStop();
                    }
                } else if (errorInfo != null && errorInfo.type == -31) {
                    if (mLBData != null && mLBData.isVodVideo()) {
                        showOrHideLoading(false);
                        mChannelOffLineView.show(2);
                    }
                } else {
                    // For other errors on a vod channel the current program's play info decides:
                    // missing play info counts as free. A paid, unbought program gets the buy
                    // layout; a paid, bought one changes nothing; a free one shows offline mode 6
                    // in scene 12 and mode 3 otherwise.
                    if (mLBData != null && mLBData.isVodVideo()) {
                        VodVideoChannel vodVideoChannel =
                                LBVodVideoManager.getInstace().getCurVodVideoChannel();
                        VodVideoProgram vodVideoProgram =
                                LBVodVideoManager.getInstace()
                                        .getCurVodVideoProgram(mLBData.channelId);
                        VodVideoPlayInfo playInfo = vodVideoProgram == null
                                ? null : vodVideoProgram.param;
                        boolean isFree = playInfo == null || playInfo.isFree();
                        LogUtil.d(TAG, "onStateChanged-STATE_ERROR-isFree:", isFree);
                        if (!isFree) {
                            String fee = String.valueOf(playInfo.fee);
                            String vipId = vodVideoChannel == null
                                    ? "" : vodVideoChannel.vipID;
                            String id = String.valueOf(playInfo.id);
                            boolean isBought = LBChannelBuyManager.getsInstance()
                                    .isVodBought(fee, vipId, id);
                            LogUtil.d(TAG, "onStateChanged-STATE_ERROR-isBought:",
                                    isBought);
                            if (!isBought) {
                                boolean isShowBuyLayout = mChannelBuyView
                                        .showBuyLayout(mFullScreen);
                                if (isShowBuyLayout) {
                                    ChannelBuyTrySeeManager.getInstance(getContext())
                                            .trySeeStop();
                                    if (mPlayer != null) {
                                        mPlayer.setMediaOuter(null);
                                    }
                                    showOrHideLoading(false);
                                }
                            }
                        } else {
                            if (mLBData != null && (mLBData.getScene() == 12)) {
                                mChannelOffLineView.show(6);
                            } else {
                                mChannelOffLineView.show(3);
                            }
                            showOrHideLoading(false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Code 1 carries a Stream offered in the lower-clarity dialog; code 3 hides loading. Every
     * message, handled or not, is also passed to the try-see manager after the bridge.
     */
    @Override
    public void onInfoMessage(IPlayerController player, int what, Object obj) {
        super.onInfoMessage(player, what, obj);
        mLiveViewBridge.onInfoMessage(player, what, obj);

        switch (what) {
            case 1:
                Stream s = (Stream) obj;
                LogUtil.i(TAG, " should reduce bitStream for buffering so much, s=", s);
                showLowerClarityDialog(s);
                break;
            case 3:
                showOrHideLoading(false);
                break;
            default:
                LogUtil.i(TAG, "type:", what, " obj:", obj);
                break;
        }
        ChannelBuyTrySeeManager.getInstance(getContext()).onInfoMessage(what, obj);
    }

    /**
     * Positions go to the base class, bridge, tip, small-screen tips and try-see manager, in that
     * order.
     */
    @Override
    public void onPositionChanged(IPlayerController player, int pos, int duration) {
        super.onPositionChanged(player, pos, duration);
        mLiveViewBridge.onPositionChanged(player, pos, duration);
        if (mChannelTip != null) {
            mChannelTip.onPositionChanged(pos, duration);
        }
        if (mSmallScreenTips != null) {
            mSmallScreenTips.onPositionChanged(pos, duration);
        }
        ChannelBuyTrySeeManager.getInstance(getContext()).onPositionChanged(pos, duration);
    }

    @Override
    public void onBufferingChanged(IPlayerController player, boolean buffering, int loadPercent) {
        super.onBufferingChanged(player, buffering, loadPercent);
        mLiveViewBridge.onBufferingChanged(player, buffering, loadPercent);
    }

    @Override
    public void onSeekStateChanged(IPlayerController player, boolean seeking) {
        super.onSeekStateChanged(player, seeking);
        mLiveViewBridge.onSeekStateChanged(player, seeking);
    }

    @Override
    public void onVideoSizeChanged(IPlayerController player, int width, int height) {
        super.onVideoSizeChanged(player, width, height);
        mLiveViewBridge.onVideoSizeChanged(player, width, height);
    }

    @Override
    public void onRatioChanged(IPlayerController player, int scaleRatio) {
        super.onRatioChanged(player, scaleRatio);
        mLiveViewBridge.onRatioChanged(player, scaleRatio);
    }

    @Override
    public void onPreviewStateChanged(IPlayerController player, boolean able, int type) {
        super.onPreviewStateChanged(player, able, type);
        mLiveViewBridge.onPreviewStateChanged(player, able, type);
        // The current channel is passed along so the try-see manager can relate the preview state
        // to it.
        ChannelBuyTrySeeManager.getInstance(getContext()).onPreviewStateChanged(
                able, type, mLBData);
        if (mReporter instanceof ChannelReporter) {
            ((ChannelReporter) mReporter).onPreviewStateChanged(able, type);
        }
    }

    /**
     * Also reached from warmPicStart with a null player, in which case the base class and the
     * bridge are skipped. A content frame requests the cover. A non-vod channel that must be
     * bought and allows try-see either starts try-see or, when no try-see is left, gets the buy or
     * fail layout and the player stops. Vod channels start try-see in videoStart and checkPlay
     * instead.
     */
    @Override
    public void onFirstFrameStart(IPlayerController player, boolean isAd) {
        if (player != null) {
            super.onFirstFrameStart(player, isAd);
            mLiveViewBridge.onFirstFrameStart(player, isAd);
        }
        showPicSwitch(false);
        if (!isAd) {
            showPicCover(true);
        }

        if (!isAd && mLBData != null && !mLBData.isVodVideo()
                && LBChannelBuyManager.isChannelNeedBuy(mLBData)
                && LBChannelBuyManager.isCanTrySeeChannel(mLBData)) {
            if (ChannelBuyTrySeeManager.getInstance(getContext()).canTrySee(mLBData)) {
                startTrySee(mLBData);
            } else {
                boolean isShowBuyLayout = mChannelBuyView.showBuyLayout(mFullScreen);
                if (!isShowBuyLayout) {
                    mChannelBuyView.showFailLayout(mFullScreen);
                }
                showOrHideLoading(false);
                if (mPlayer != null) {
                    mPlayer.setMediaOuter(null);
                }
            }
        }
        handleOnFirstFrameStart(isAd);
    }

    /**
     * Every content frame updates the tip and rechecks IMax. Ad frames seen before the first
     * content frame hide the tip's top-left layout. The last played channel is stored under
     * product 7 for JuTv channels or a product-7 config, and in the general slot otherwise.
     */
    private void handleOnFirstFrameStart(boolean isAd) {
        if (!isAd) {
            mChannelTip.onFirstFrameStart();
            showIMax(isIMax());
        }

        if (!isFirstFrameStart) {
            if (!isAd) {
                isFirstFrameStart = true;
                mChannelTip.onFirstFrameStart();
            } else {
                mChannelTip.hideLayoutTopLeft();
            }
        }
        if (mLBData != null) {
            if (mLBData.isJuTv() || (mChannelConfig != null
                    && (mChannelConfig.productId == 7))) {
                LBDataManager.saveLastPlayChannelByProductId(7,
                        mLBData.categoryId, mLBData.channelId);
            } else {
                LBDataManager.saveLastPlayChannel(mLBData.categoryId, mLBData.channelId);
            }
        }
    }

    /**
     * True only when the program now playing on this channel is a vod program with isDts equal to
     * 1.
     */
    private boolean isIMax() {
        boolean f = false;
        if (mLBData != null) {
            Program program = LBProgramManager.getsInstance()
                    .getCurPlayProgram(mLBData.channelId);
            if (program != null && program.isVodVideo && program.vodVideoProgram != null
                    && program.vodVideoProgram.isDts == 1) {
                f = true;
            }
        }
        return f;
    }

    /**
     * The badge can appear only after the first frame, when that frame was not an ad, in full
     * screen and with the view inflated. Showing it when already visible neither re-shows it nor
     * restarts the 10000 ms hide timer; any failing condition hides it.
     */
    private void showIMax(boolean show) {
        LogUtil.i(TAG, "showIMax=" , show , "mFullScreen=" , mFullScreen);
        if (mPlayerInfo != null && mPlayerInfo.firstFrameStart && !mPlayerInfo.firstFrameIsAd
                && mIMaxIv != null && mFullScreen) {
            if (show) {
                if (mIMaxIv.getVisibility() != View.VISIBLE) {
                    mIMaxIv.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacks(mHideIMaxCallback);
                    mHandler.postDelayed(mHideIMaxCallback, IMAX_HIDE_DELAY);
                }
            } else {
                if (mIMaxIv != null && mIMaxIv.getVisibility() != View.GONE) {
                    mIMaxIv.setVisibility(View.GONE);
                }
            }
        } else {
            if (mIMaxIv != null && mIMaxIv.getVisibility() != View.GONE) {
                mIMaxIv.setVisibility(View.GONE);
            }
        }
    }

    private Runnable mHideIMaxCallback = new Runnable() {
        @Override
        public void run() {
            if (mIMaxIv != null) {
                mIMaxIv.setVisibility(GONE);
            }
        }
    };


    @Override
    public void onStreamInfoUpdated(IStreamController controller, List<Stream> list) {
        super.onStreamInfoUpdated(controller, list);
        mLiveViewBridge.onStreamInfoUpdated(controller, list);
    }

    @Override
    public void onStreamSwitched(IStreamController controller, Stream newStream) {
        super.onStreamSwitched(controller, newStream);
        mLiveViewBridge.onStreamSwitched(controller, newStream);
    }

    @Override
    public void onStreamSwitching(IStreamController controller, Stream newStream) {
        super.onStreamSwitching(controller, newStream);
        mLiveViewBridge.onStreamSwitching(controller, newStream);
    }

    @Override
    public void onADInfoUpdated(IADController controller, ADInfo info) {
        super.onADInfoUpdated(controller, info);
        mLiveViewBridge.onADInfoUpdated(controller, info);
    }

    @Override
    public void onADPositionChanged(IADController controller, int pos, int duration) {
        super.onADPositionChanged(controller, pos, duration);
        mLiveViewBridge.onADPositionChanged(controller, pos, duration);
    }

    /**
     * The tip is told when a corner ad appears and disappears, after the base class and the
     * bridge.
     */
    @Override
    public void onCornerADShown(int type, String ID, String content) {
        super.onCornerADShown(type, ID, content);
        mLiveViewBridge.onCornerADShown(type, ID, content);
        if (mChannelTip != null) {
            mChannelTip.onCornerADDisplayed(true);
        }
    }

    @Override
    public void onCornerADHidden() {
        super.onCornerADHidden();
        mLiveViewBridge.onCornerADHidden();
        if (mChannelTip != null) {
            mChannelTip.onCornerADDisplayed(false);
        }
    }


    /**
     * Live-status callback from the live view. Type-1 channels and calls without a channel are
     * ignored. Otherwise the state is recorded for the channel and its list item refreshed before
     * the layouts change below.
     */
    @Override
    public void currentState(int state) {
        LogUtil.i(TAG, "currentState-state:" + state);

        if (mLBData == null || mLBData.type == 1) {
            LogUtil.d(TAG, "currentState-data is null or type is carousel");
            return;
        }
        LiveStateRecord.setLiveState(mLBData.channelId, state);
        mChannelListMenu.updateListChannelByChannel(mLBData);
        switch (state) {
            // State 0 clears both live layouts and hides loading, leaving the player as it is.
            case 0:
                mChannelLiveView.hideLayoutLiveEnd();
                mChannelLiveView.hideLayoutPlayBack();
                showPicSwitch(false);
                showOrHideLoading(false);
                break;

            // State 1 on a channel that needs no buying or allows try-see only stops polling for
            // type 2, subtype 2; any other channel gets the buy or fail layout, its live data
            // released and the player stopped.
            case 1:
                mChannelLiveView.hideLayoutLiveEnd();
                mChannelLiveView.hideLayoutPlayBack();
                if (!LBChannelBuyManager.isChannelNeedBuy(mLBData)
                        || LBChannelBuyManager.isCanTrySeeChannel(mLBData)) {
                    if (mLBData.type == 2 && mLBData.subType == 2) {
                        if (mChannelLiveView.getLiveView() != null) {
                            mChannelLiveView.getLiveView().stopPolling();
                        }
                    }
                } else {
                    boolean isShowBuyLayout = mChannelBuyView.showBuyLayout(mFullScreen);
                    if (!isShowBuyLayout) {
                        mChannelBuyView.showFailLayout(mFullScreen);
                    } else {
                        showOrHideChannelList(false);
                    }
                    showOrHideLoading(false);
                    if (mChannelLiveView.getLiveView() != null) {
                        mChannelLiveView.getLiveView().releaseData();
                        if (mPlayer != null) {
                            mPlayer.setMediaOuter(null);
                        }
                    }
                    showOrHideLoading(false);
                    showPicSwitch(false);
                }
                break;

            // States 2 to 4 show the playback layout in full screen, closing the list, or the
            // live-end layout in the small window; live data and the player are stopped in both
            // cases.
            case 2:
            case 3:
            case 4:
                if (mFullScreen) {
                    mChannelLiveView.showLayoutPlayBack();
                    showOrHideChannelList(false);
                } else {
                    mChannelLiveView.showLayoutLiveEnd();
                }
                if (mChannelLiveView.getLiveView() != null) {
                    mChannelLiveView.getLiveView().releaseData();
                    if (mPlayer != null) {
                        mPlayer.setMediaOuter(null);
                    }
                }
                showOrHideLoading(false);
                showPicSwitch(false);
                break;

            // State 5 clears both live layouts and stops the player when a live view exists,
            // without releasing the live data.
            case 5:
                mChannelLiveView.hideLayoutLiveEnd();
                mChannelLiveView.hideLayoutPlayBack();
                showPicSwitch(false);
                if (mChannelLiveView.getLiveView() != null && mPlayer != null) {
                    mPlayer.setMediaOuter(null);
                }
                showOrHideLoading(false);
                break;

        }
    }

    /**
     * The live view's warm picture is treated as a content first frame without a player.
     */
    @Override
    public void warmPicStart() {
        onFirstFrameStart(null, false);
    }

    /**
     * The same action as pressing left on a warming channel that needs buying, followed by closing
     * the list.
     */
    public void onClickLiveViewPayPrompt() {
        LogUtil.d(TAG, "onClickLiveViewPayPrompt");
        keyLeftBuyForLive();
        showOrHideChannelList(false);
    }

    /**
     * Both are empty, so retry and seek requests have no effect here.
     */
    public void retry() {
    }

    public void seek(int pos) {
    }

    /**
     * Both forward straight to the player and do nothing without one.
     */
    public void setRatio(int vodOverlayDefaultAspectRatio) {
        if (mPlayer != null) {
            mPlayer.changeRatio(vodOverlayDefaultAspectRatio);
        }
    }

    public void setResolution(String resolution) {
        if (mPlayer != null) {
            mPlayer.changeStream(new Stream(resolution));
        }
    }

    /**
     * Fills the media with the channel name, the buy manager's bought VIP and vendor ids, product
     * code "6", VIP id "0" for a free channel or the channel's VIP id string otherwise, and the cp
     * as second vendor ("-1" when empty). The media is stored on the channel and sent to the
     * player even when it is null; with no channel set it goes to the player unchanged.
     */
    public void setMedia(MediaInfo media) {
        if (media != null && mLBData != null) {
            media.title = mLBData.channelName;
            media.buyedVipId = LBChannelBuyManager.getsInstance().getBuyedVipId();
            media.buyedSecondVendorId = LBChannelBuyManager.getsInstance()
                    .getBuyedSecondVendorId();
            media.productCode = "6";

            if (mLBData.isFree()) {
                media.vipId = "0";
            } else {
                media.vipId = mLBData.getVipIdStr();
            }

            if (TextUtils.isEmpty(mLBData.cp)) {
                media.secondVendorId = "-1";
            } else {
                media.secondVendorId = mLBData.cp;
            }
            media.firstVendorId = mLBData.vendor;
        }

        if (mLBData != null) {
            mLBData.setMediaInfo(media);
        }
        if (mPlayer != null) {
            mPlayer.setMediaOuter(media);
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.setMediaOuter(null);
        }
    }

    /**
     * Both return true whatever the switch did, so the voice layer treats next and previous as
     * handled even when switching is unsupported.
     */
    @Override
    public boolean voiceActionNext() {
        LogUtil.i(TAG, "voiceActionNext");
        switchChannelNext();
        return true;
    }

    @Override
    public boolean voiceActionPrevious() {
        LogUtil.i(TAG, "voiceActionPrevious");
        switchChannelPrevious();
        return true;
    }

    /**
     * Unlike next and previous, the result reflects whether a channel with that number was found.
     */
    @Override
    public boolean voiceActionPlayByNum(int num) {
        LogUtil.i(TAG, "voiceActionPlayByNum-num:" + num);
        return switchChannelByChannelNum(num);
    }

    @Override
    public boolean voiceActionConfirm() {
        LogUtil.i(TAG, "voiceActionConfirm");
        return false;
    }

    /**
     * Offers a non-empty key to the handlers in a fixed order: open list, switch channel, collect,
     * time shift, playback. The first that returns true stops the chain, so a key matching several
     * phrase sets goes to the earliest.
     */
    @Override
    public boolean voiceEventKey(String event, String key) {
        LogUtil.i(TAG, "voiceEventKey-action:" + event + ",key:" + key);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (handleVoiceEventKeyOpenChannelList(event, key)) {
            return true;
        }
        if (handleVoiceEventKeySwitchChannel(event, key)) {
            return true;
        }
        if (handleVoiceEventKeyCollect(event, key)) {
            return true;
        }
        if (handleVoiceEventKeyTimeShift(event, key)) {
            return true;
        }
        if (handleVoiceEventKeyPlayBack(event, key)) {
            return true;
        }
        return false;
    }

    /**
     * Runs only in full screen on a JuTv channel in playback state, after a non-ad first frame and
     * with no try-see running or shown. A channel supporting time shift with programs at the
     * current time launches time shift from the current time; otherwise a toast explains it is
     * unsupported. It returns true whenever the entry conditions hold, so the key is consumed even
     * when only the toast appears.
     */
    private boolean handleJuTvTimeShift() {
        if (mFullScreen && mLBData != null && mLBData.isJuTv() && mPlayerInfo.isPlaybackState()
                && mPlayerInfo.firstFrameStart && !mPlayerInfo.firstFrameIsAd
                && !ChannelBuyTrySeeManager.getInstance(getContext()).isTrySeeRunning()
                && !mChannelBuyView.isShowTrySeeLayout()) {
            if (mLBData.isSupportTimeShift() && LBProgramManager.getsInstance()
                    .hasPrograms(mLBData, new Date())) {
                long time = LBTools.getMyCurrentTimeMillis();
                LBTools.startLiveTimeShiftActivty(mLBData, time, true, false);
            } else {
                JuToast.showToast(getContext(), VideoViewResManager.getResources(getContext())
                        .getString(R.string.lib_lb_jutv_not_support_timeshift), 0);
            }

            return true;
        }
        return false;
    }

    /**
     * Un-collecting first records where the current channel sits in getAllChannels, so next and
     * previous can continue from that spot once the channel leaves the collect list. Both
     * directions act only on success: the list and menu are refreshed and a toast shows. For
     * category -1001 the list's playing channel is replaced by the same channel id looked up under
     * category -1.
     */
    private void handleCollect(boolean collect) {
        LogUtil.d(TAG, "handleCollect-collect:", collect);
        if (mLBData == null) {
            return;
        }
        if (!collect) {
            List<Channel> allChannels = getAllChannels();
            int tempIndex = -1;
            for (int i = 0, size = allChannels.size(); i < size; i++) {
                Channel c = allChannels.get(i);
                if (c != null && c.equals(mLBData)) {
                    tempIndex = i;
                    break;
                }
            }
            LogUtil.d(TAG, "handleCollect-tempIndex:", tempIndex);
            LBCollectManager.CollectBean colBean = new LBCollectManager.CollectBean(mLBData
                    .categoryId, mLBData.channelId);
            boolean isOk = LBCollectManager.getInstance().cancelCollect(colBean);
            if (isOk) {
                if (mChannelListMenu != null) {
                    mChannelListMenu.notifyUpdateCollect();
                }
                mLBMenuView.setCurCollect(false);
                String str = VideoViewResManager.getResources(getContext())
                        .getString(R.string.lib_lb_collect_tip_cancel);
                JuToast.showToast(mContext, str, 2000);
                mRecordCancelCollectIndex = tempIndex;

                if (mLBData != null && mLBData.categoryId == -1001) {
                    if (mChannelListMenu != null) {
                        Channel c = LBCategoryManager.getsInstance().getChannelById(
                                -1, mLBData.channelId);
                        if (c != null) {
                            mChannelListMenu.setPlayingChannel(c);
                        }
                    }
                }
            }
        } else {
            LBCollectManager.CollectBean colBean = new LBCollectManager.CollectBean(mLBData
                    .categoryId, mLBData.channelId);
            boolean isOk = LBCollectManager.getInstance().collectChannel(colBean);
            if (isOk) {
                if (mChannelListMenu != null) {
                    mChannelListMenu.notifyUpdateCollect();
                }
                mLBMenuView.setCurCollect(true);
                String str = VideoViewResManager.getResources(getContext())
                        .getString(R.string.lib_lb_collect_tip_suc);
                JuToast.showToast(mContext, str, 2000);
            }
        }
    }

    /**
     * Matches when the action is empty or the open phrase and the key is one of the five list
     * phrases. It then still refuses outside full screen, while the buy or wait layout or the
     * offline view with a button is up, or before inflation.
     */
    private boolean handleVoiceEventKeyOpenChannelList(String action, String key) {
        LogUtil.i(TAG, "handleVoiceEventKeyOpenChannelList-action:" + action + ",key:" + key);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String option1 = VideoViewResManager.getResources(mContext)
                .getString(R.string.lib_lb_voice_action_open);
        if (!TextUtils.isEmpty(action) && !action.equals(option1)) {
            return false;
        }
        option1 = VideoViewResManager.getResources(mContext)
                .getString(R.string.lib_lb_voice_channel_list0);
        String option2 = VideoViewResManager.getResources(mContext)
                .getString(R.string.lib_lb_voice_channel_list1);
        String option3 = VideoViewResManager.getResources(mContext)
                .getString(R.string.lib_lb_voice_channel_list2);
        String option4 = VideoViewResManager.getResources(mContext)
                .getString(R.string.lib_lb_voice_channel_list3);
        String option5 = VideoViewResManager.getResources(mContext)
                .getString(R.string.lib_lb_voice_channel_list4);
        if (!option1.equals(key) && !option2.equals(key)
                && !option3.equals(key)
                && !option4.equals(key) && !option5.equals(key)) {
            return false;
        }
        if (!mFullScreen) {
            return false;
        }
        if (mChannelBuyView.isShowBuyLayout() || mChannelBuyView.isShowWatiLayout()
                || mChannelOffLineView.isShowingHasBtn()) {
            return false;
        }
        if (mChannelListMenu == null) {
            return false;
        }
        showOrHideChannelList(true);
        return true;
    }

    /**
     * With an action, only the play phrase is accepted: a trailing channel postfix is removed and
     * the key is tried as a channel name, then as a category name. Without an action the generic
     * switch phrases pick a random channel first, and then the same name and category lookups run,
     * followed by parsing the key as a channel number. Example: a channel name followed by the
     * postfix is cut back to the name; a key that is neither a name nor a number is logged and
     * returns false.
     */
    private boolean handleVoiceEventKeySwitchChannel(String action, String key) {
        LogUtil.i(TAG, "handleVoiceEventKeySwitchChannel-action:" + action + ",key:" + key);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String option1 = VideoViewResManager.getResources(mContext)
                .getString(R.string.lib_lb_voice_switch_channel0);
        String option2 = VideoViewResManager.getResources(mContext)
                .getString(R.string.lib_lb_voice_switch_channel1);
        String option3 = VideoViewResManager.getResources(mContext)
                .getString(R.string.lib_lb_voice_switch_channel2);
        Resources res = VideoViewResManager.getResources(mContext);
        if (!TextUtils.isEmpty(action)) {
            String option4 = res.getString(R.string.lib_lb_voice_action_play);
            if (!option4.equals(action)) {
                return false;
            }
            String suffix = res.getString(R.string.lib_lb_voice_postfix_channel);
            if (key.endsWith(suffix)) {
                key = key.substring(0, key.lastIndexOf(suffix));
            }
            boolean flag = switchChannelByChannelName(key);
            if (flag) {
                return true;
            } else {
                flag = switchChannelByCategoryName(key);
                if (flag) {
                    return true;
                }
            }
        } else {
            if (option1.equals(key) || option2.equals(key) || option3.equals(key)) {
                if (switchChannelByRandom()) {
                    return true;
                }
            }
            String suffix = res.getString(R.string.lib_lb_voice_postfix_channel);
            if (key.endsWith(suffix)) {
                key = key.substring(0, key.lastIndexOf(suffix));
            }
            boolean flag = switchChannelByChannelName(key);
            if (flag) {
                return true;
            } else {
                flag = switchChannelByCategoryName(key);
                if (flag) {
                    return true;
                } else {
                    try {
                        int channelNum = Integer.parseInt(key);
                        flag = switchChannelByChannelNum(channelNum);
                        return flag;
                    } catch (Exception e) {
                        LogUtil.w(TAG, "handleVoiceEventKeySwitchChannel: ", e);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Works only in full screen for the collect phrase: an uncollected channel is collected, while
     * an already collected one opens the channel list at sub-index 0. With no channel set,
     * isCollected is asked about a null bean.
     */
    private boolean handleVoiceEventKeyCollect(String action, String key) {
        LogUtil.i(TAG, "handleVoiceEventKeyCollect-action:" + action + ",key:" + key);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String option1 = VideoViewResManager.getResources(getContext())
                .getString(R.string.lib_lb_voice_collect);
        if (!option1.equals(key)) {
            return false;
        }
        if (!mFullScreen) {
            return false;
        }
        LBCollectManager.CollectBean colBean = null;
        if (mLBData != null) {
            colBean = new LBCollectManager.CollectBean(mLBData.categoryId, mLBData.channelId);
        }
        boolean isCollected = LBCollectManager.getInstance().isCollected(colBean);
        if (!isCollected) {
            handleCollect(true);
        } else {
            showOrHideChannelList(true, 0);
        }
        return true;
    }

    /**
     * The time-shift and playback phrases both run handleJuTvTimeShift and report the key as
     * handled whatever it did.
     */
    private boolean handleVoiceEventKeyTimeShift(String action, String key) {
        LogUtil.i(TAG, "handleVoiceEventKeyTimeShift-action:" + action + ",key:" + key);
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String option1 = VideoViewResManager.getResources(getContext())
                .getString(R.string.lib_lb_voice_timeshift);
        if (option1.equals(key)) {
            handleJuTvTimeShift();
            return true;
        }
        return false;
    }

    private boolean handleVoiceEventKeyPlayBack(String action, String key) {
        LogUtil.i(TAG, "handleVoiceEventKeyPlayBack-action:" + action + ",key:" + key);
        String option1 = VideoViewResManager.getResources(getContext())
                .getString(R.string.lib_lb_voice_playback);
        if (option1.equals(key)) {
            handleJuTvTimeShift();
            return true;
        }
        return false;
    }

    /**
     * Called for every channel set, before checkPlay. It hides the prompt and IMax badge, syncs
     * the menu's collect, resolution and feedback state, hands the channel to the list, tip, buy
     * and live views, releases a shown live view, drops the cover and offline view, and clears
     * live-state records, the first-frame flag, any try-see and isPreparedLive. Without this reset
     * checkPlay would not route a new live channel through prepareLive.
     */
    private void resetData(Channel channel) {
        hideChannelPromptView();
        showIMax(false);
        if (mLBMenuView != null) {
            LBCollectManager.CollectBean colBean = null;
            if (channel != null) {
                colBean = new LBCollectManager.CollectBean(channel.categoryId, channel.channelId);
            }
            mLBMenuView.setCurCollect(LBCollectManager.getInstance().isCollected(colBean));
            mLBMenuView.setShowResolution(!isIMax());
            // Feedback stays enabled only for a config with productId 7; a null config disables
            // it.
            mLBMenuView.disableFeedBack(mChannelConfig == null || mChannelConfig.productId != 7);
        }
        if (mChannelListMenu != null) {
            mChannelListMenu.setPlayingChannel(channel);
        }
        if (mChannelTip != null) {
            mChannelTip.setData(channel);
        }
        if (mChannelBuyView != null) {
            mChannelBuyView.setData(channel);
            mChannelBuyView.hide();
        }
        if (mChannelLiveView != null) {
            mChannelLiveView.setData(channel);
            if (mChannelLiveView.isShow()) {
                if (mChannelLiveView.getLiveView() != null) {
                    mChannelLiveView.getLiveView().releaseData();
                }
                mChannelLiveView.hide();
            }
        }
        showPicSwitch(true);
        showPicCover(false);
        mChannelOffLineView.hide();
        mSmallScreenTips.setChannel(channel);
        if (mAdCountDown != null) {
            mAdCountDown.setStyleForVip(channel != null && channel.isVodVideo());
        }
        LiveStateRecord.reset();
        isFirstFrameStart = false;
        ChannelBuyTrySeeManager.getInstance(getContext()).trySeeStop();
        isPreparedLive = false;
    }

    /**
     * Has side effects and is called from several places. An offline channel shows offline mode 0
     * when the category list is empty, mode 1 otherwise. A channel that needs buying and allows
     * try-see starts try-see if vod, or shows the buy or fail layout and returns false if no
     * try-see is left. Example: a type-2 non-JuTv channel returns false on its first pass after
     * stopping the player and starting prepareLive, and true on later passes until resetData runs.
     */
    private boolean checkPlay(Channel channel) {
        if (LBCategoryManager.getsInstance().isChannelOffLine(channel)) {
            if (LBCategoryManager.getsInstance().getCategoryList(null).size() == 0) {
                mChannelOffLineView.show(0);
            } else {
                mChannelOffLineView.show(1);
            }
            return false;
        }
        if (LBChannelBuyManager.isChannelNeedBuy(channel)
                && LBChannelBuyManager.isCanTrySeeChannel(channel)) {
            if (channel != null && channel.isVodVideo()) {
                startTrySee(channel);
            } else if (!ChannelBuyTrySeeManager.getInstance(getContext()).canTrySee(channel)) {
                boolean isShowBuyLayout = mChannelBuyView.showBuyLayout(mFullScreen);
                if (!isShowBuyLayout) {
                    mChannelBuyView.showFailLayout(mFullScreen);
                }
                showOrHideLoading(false);
                return false;
            }
        }
        // live channels are prepared through the live view first
        if (mLBData.type != 1 && !mLBData.isJuTv() && !isPreparedLive) {
            isPreparedLive = true;
            if (mPlayer != null) {
                mPlayer.setMediaOuter(null);
            }
            prepareLive();
            return false;
        }
        return true;
    }

    /**
     * Creates the live view and wires it to the bridge and to this view, whose currentState and
     * warmPicStart receive its status. It passes the channel's paid and bought flags and whether
     * buying is needed, then shows and sizes the view and shows loading at once. With no channel
     * set, only the showing, sizing and loading steps run.
     */
    private void prepareLive() {
        if (mLBData != null) {
            int thirdId = mLBData.thirdId;
            Application application = (Application) mContext.getApplicationContext();
            LiveView liveView = mChannelLiveView.createLiveView();
            liveView.setLiveViewBridge(mLiveViewBridge);
            liveView.setLiveStatusListener(this);
            liveView.setAccountInfo(!mLBData.isFree(), mLBData.isBought());
            liveView.initLiveView(thirdId, application, false,
                    LBChannelBuyManager.isChannelNeedBuy(mLBData));
        }
        mChannelLiveView.show();
        if (mChannelLiveView.getLiveView() != null) {
            if (mFullScreen) {
                mChannelLiveView.getLiveView().setFullScreen();
            } else {
                mChannelLiveView.getLiveView().setShortScreen();
            }
        }
        showLoadingViewAsync(0L);
    }

    /**
     * Only logs the request; no view changes.
     */
    private void showPicSwitch(boolean show) {
        LogUtil.i(TAG, "showPicSwitch-show:" + show);
    }

    /**
     * Every call first cancels the previous load. Hiding clears the image. Showing is skipped
     * while the ad info is in playback state or a type-2 channel is living, and a channel without
     * a cover URL just hides the view. The loaded drawable is scaled to the view width with its
     * aspect ratio kept. Example: a 1280x720 drawable in a 1920-wide view gives a height of 1920 /
     * 1280 * 720 = 1080. Drawables without a positive size are ignored.
     */
    private void showPicCover(boolean show) {
        LogUtil.i(TAG, "showPicCover-show:" + show);
        if (mPicCoverTarget != null) {
            GlideUtils.clear(mContext, mPicCoverTarget);
            mPicCoverTarget = null;
        }
        if (!show) {
            mIvCover.setBackground(null);
            mIvCover.setVisibility(View.GONE);
            return;
        }
        if (mADInfo.isPlaybackState()) {
            return;
        }
        if (mLBData != null && mLBData.type == 2
                && LiveStateRecord.isLiving(mLBData.channelId)) {
            return;
        }
        String coverUrl = mLBData != null ? mLBData.getShelter() : "";
        LogUtil.i(TAG, "showPicCover-coverUrl:" + coverUrl);
        if (TextUtils.isEmpty(coverUrl)) {
            mIvCover.setVisibility(View.GONE);
            return;
        }
        mIvCover.setBackground(null);
        mPicCoverTarget = new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable,
                    GlideAnimation<? super Drawable> animation) {
                if (drawable == null) {
                    return;
                }
                int dW = drawable.getIntrinsicWidth();
                int dH = drawable.getIntrinsicHeight();
                if (dW > 0 && dH > 0) {
                    int vW = ChannelBusiness.this.getWidth();
                    LogUtil.i(TAG, "showPicCover-dW:" + dW + ",dH:" + dH + ",vW:" + vW);
                    // scale the cover to the view width, keeping its aspect ratio
                    int iH = (int) (vW * 1.0f / dW * dH);
                    LogUtil.i(TAG, "showPicCover-iW:" + vW + ",iH:" + iH);
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) mIvCover.getLayoutParams();
                    layoutParams.width = vW;
                    layoutParams.height = iH;
                    mIvCover.setLayoutParams(layoutParams);
                    mIvCover.setBackground(drawable);
                    mIvCover.setVisibility(View.VISIBLE);
                    mChannelTip.onPicCoverDisplayed();
                }
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
                mIvCover.setBackground(null);
                mIvCover.setVisibility(View.GONE);
            }
        };
        ImageTools.loadImage(getContext(), mPicCoverTarget, coverUrl);
    }

    /**
     * Reads only the view's visibility, so a load still in flight counts as not showing.
     */
    private boolean isShowingPicCover() {
        return mIvCover.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns false and starts nothing when no channel is given or a try-see is already running.
     * Each start gets a fresh listener whose flag records whether any countdown tick showed time
     * left; the results reach the protected trySee hooks after the built-in handling.
     */
    private boolean startTrySee(Channel channel) {
        LogUtil.d(TAG, "startTrySee-channel:" + channel);
        if (channel == null) {
            return false;
        }
        if (ChannelBuyTrySeeManager.getInstance(getContext()).isTrySeeRunning()) {
            LogUtil.i(TAG, "startTrySee-try see running.");
            return false;
        }
        ChannelBuyTrySeeManager.getInstance(getContext()).trySeeStart(channel,
                new ChannelBuyTrySeeManager.ChannelTrySeeListener() {
                    private boolean hasTrySeeUpdate = false;

                    @Override
                    public void trySeeUpdate(String channelId, int minute, int second) {
                        // Each tick shows the try-see layout and pads both fields to two digits.
                        // Example: 5 minutes 3 seconds become "05" and "03".
                        mChannelBuyView.showTrySeeLayout(mFullScreen);
                        String min = (minute < 10 ? "0" : "") + minute;
                        String sec = (second < 10 ? "0" : "") + second;
                        mChannelBuyView.updateTrySeeTime(min, sec);
                        ChannelBusiness.this.trySeeUpdate(channelId, minute, second);
                        if (!hasTrySeeUpdate) {
                            hasTrySeeUpdate = minute > 0 || second > 0;
                        }
                    }

                    @Override
                    public void trySeeStop(String channelId) {
                        LogUtil.i(TAG, "startTrySee-trySeeStop-channelId:" + channelId);
                        if (mChannelBuyView.isShowTrySeeLayout()) {
                            mChannelBuyView.hide();
                        }
                        ChannelBusiness.this.trySeeStop(channelId);
                        hasTrySeeUpdate = false;
                    }

                    @Override
                    public void trySeeOver(String channelId) {
                        LogUtil.i(TAG, "startTrySee-trySeeOver-channelId:" + channelId);
                        handleTrySeeOver(hasTrySeeUpdate);
                        ChannelBusiness.this.trySeeOver(channelId);
                        hasTrySeeUpdate = false;
                    }
                });
        return true;
    }

    /**
     * Only a non-vod channel that showed a real countdown goes straight to purchase: a single-only
     * channel gets a single order and a VIP-only channel a VIP order. Any other case, including
     * every vod channel, shows the buy or fail layout, tells the tip about a fail layout and stops
     * the player. Loading is hidden in every case.
     */
    private void handleTrySeeOver(boolean hasTrySeeUpdate) {
        boolean isVodVideo = mLBData != null && mLBData.isVodVideo();
        if (!isVodVideo && hasTrySeeUpdate && mLBData != null
                && mLBData.isSingle() && !mLBData.isVip()) {
            handleSingleBuy(mLBData);
            mReporter.buySingle();
        } else if (!isVodVideo && hasTrySeeUpdate && mLBData != null
                && !mLBData.isSingle() && mLBData.isVip()) {
            handleVipBuy(mLBData);
            mReporter.buyVip();
        } else {
            boolean isShowBuyLayout = mChannelBuyView.showBuyLayout(mFullScreen);
            if (!isShowBuyLayout) {
                mChannelBuyView.showFailLayout(mFullScreen);
            } else {
                showOrHideChannelList(false);
            }
            if (mChannelBuyView.isShowFailLayout()) {
                mChannelTip.onChannelBuyViewDisplayed(true);
            }
            if (mPlayer != null) {
                mPlayer.setMediaOuter(null);
            }
        }
        showOrHideLoading(false);
    }

    /**
     * Builds the navigation order used by next and previous: the channels of every regular
     * category in order, then the collect channels appended after them.
     */
    private List<Channel> getAllChannels() {
        List<Channel> channelList = new ArrayList<Channel>();
        ChannelConfig channelConfig = new ChannelConfig();
        channelConfig.set(mChannelConfig);
        channelConfig.needExtraCategory = false;
        List<Category> categoryList =
                LBCategoryManager.getsInstance().getCategoryList(channelConfig);
        for (Category category : categoryList) {
            channelList.addAll(category.channels);
        }
        List<Channel> collectChannelList =
                LBCategoryManager.getsInstance().getCollectChannels(channelConfig);
        if (collectChannelList != null && collectChannelList.size() > 0) {
            channelList.addAll(collectChannelList);
        }
        return channelList;
    }

    /**
     * Returns false only when switching is unsupported; a missing channel or player still returns
     * true without playing anything. Indexes wrap around: with five channels and the current one
     * at index 4, the next is index 0. Example after un-collecting: in [A, B, D] with C recorded
     * at index 2, the start becomes 1 and the next is D at index 2; a recorded index of 0 starts
     * at the last index so the next wraps to index 0.
     */
    private boolean switchChannelNext() {
        if (!supportSwitchChannel()) {
            LogUtil.d(TAG, "switchChannelNext-not supportSwitchChannel");
            return false;
        }
        Channel data = mLBData;
        List<Channel> channelList = getAllChannels();
        boolean found = false;
        int pos = -1;
        int tmpChannelListSize = channelList.size();
        for (int i = 0; i < tmpChannelListSize; i++) {
            Channel c = channelList.get(i);
            if (c.equals(data)) {
                pos = i;
                found = true;
                break;
            }
        }
        if (!found && mRecordCancelCollectIndex != -1) {
            if (mRecordCancelCollectIndex == 0) {
                pos = tmpChannelListSize - 1;
            } else {
                pos = mRecordCancelCollectIndex - 1;
            }
            found = true;
        }
        LogUtil.i(TAG, "switchChannelNext-curPos:" + pos + ",mPlayer:" + mPlayer);
        if (found && mPlayer != null) {
            ++pos;
            if (pos >= tmpChannelListSize) {
                pos = 0;
            }
            LogUtil.i(TAG, "switchChannelNext-nextPos:" + pos);
            playChannel(channelList.get(pos));
        }
        return true;
    }

    /**
     * Mirrors switchChannelNext: with the current channel at index 0 the previous one is the last.
     * A recorded un-collect index is used as-is, so with C recorded at 2 in [A, B, D] the previous
     * channel is B at index 1.
     */
    private boolean switchChannelPrevious() {
        if (!supportSwitchChannel()) {
            LogUtil.d(TAG, "switchChannelPrevious-not supportSwitchChannel");
            return false;
        }
        Channel data = mLBData;
        List<Channel> channelList = getAllChannels();
        boolean found = false;
        int pos = -1;
        int tmpChannelListSize = channelList.size();
        for (int i = 0; i < tmpChannelListSize; i++) {
            Channel c = channelList.get(i);
            if (c.equals(data)) {
                pos = i;
                found = true;
                break;
            }
        }
        if (!found && mRecordCancelCollectIndex != -1) {
            pos = mRecordCancelCollectIndex;
            found = true;
        }
        LogUtil.i(TAG, "switchChannelNext-curPos:" + pos + ",mPlayer:" + mPlayer);
        if (found && mPlayer != null) {
            --pos;
            if (pos < 0) {
                pos = tmpChannelListSize - 1;
            }
            LogUtil.i(TAG, "switchChannelNext-previousPos:" + pos);
            playChannel(channelList.get(pos));
        }
        return true;
    }

    /**
     * Plays the first channel, in category order, whose number matches; collect channels are not
     * searched.
     */
    private boolean switchChannelByChannelNum(int channelNum) {
        if (!supportSwitchChannel()) {
            LogUtil.d(TAG, "switchChannelByChannelNum-not supportSwitchChannel");
            return false;
        }
        ChannelConfig channelConfig = new ChannelConfig();
        channelConfig.set(mChannelConfig);
        channelConfig.needExtraCategory = false;
        List<Category> categoryList =
                LBCategoryManager.getsInstance().getCategoryList(channelConfig);
        int tmpCategoryListSize = categoryList.size();
        for (int i = 0; i < tmpCategoryListSize; i++) {
            Category category = categoryList.get(i);
            int tmpChannelListSize = category.channels.size();
            for (int j = 0; j < tmpChannelListSize; j++) {
                Channel channel = category.channels.get(j);
                if (channel.channelNum == channelNum) {
                    playChannel(channel);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A category with the given id is searched alone, and a missing channel there returns false
     * without looking elsewhere; only when no category has that id are all categories scanned for
     * the channel id.
     */
    private boolean switchChannelById(int categoryId, int channelId) {
        if (!supportSwitchChannel()) {
            LogUtil.d(TAG, "switchChannelById-not supportSwitchChannel");
            return false;
        }
        ChannelConfig channelConfig = new ChannelConfig();
        channelConfig.set(mChannelConfig);
        channelConfig.needExtraCategory = false;
        List<Category> categoryList =
                LBCategoryManager.getsInstance().getCategoryList(channelConfig);
        Category findCategory = null;
        for (Category c : categoryList) {
            if (c.id == categoryId) {
                findCategory = c;
                break;
            }
        }
        if (findCategory == null) {
            int tmpCategoryListSize = categoryList.size();
            for (int i = 0; i < tmpCategoryListSize; i++) {
                Category category = categoryList.get(i);
                int tmpChannelListSize = category.channels.size();
                for (int j = 0; j < tmpChannelListSize; j++) {
                    Channel channel = category.channels.get(j);
                    if (channel.channelId == channelId) {
                        playChannel(channel);
                        return true;
                    }
                }
            }
        } else {
            int tmpChannelListSize = findCategory.channels.size();
            for (int j = 0; j < tmpChannelListSize; j++) {
                Channel channel = findCategory.channels.get(j);
                if (channel.channelId == channelId) {
                    playChannel(channel);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares without case against channelName only, and plays the first exact match in category
     * order.
     */
    private boolean switchChannelByChannelName(String name) {
        if (!supportSwitchChannel()) {
            LogUtil.d(TAG, "switchChannelByChannelName-not supportSwitchChannel");
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        ChannelConfig channelConfig = new ChannelConfig();
        channelConfig.set(mChannelConfig);
        channelConfig.needExtraCategory = false;
        List<Category> categoryList =
                LBCategoryManager.getsInstance().getCategoryList(channelConfig);
        int tmpCategoryListSize = categoryList.size();
        for (int i = 0; i < tmpCategoryListSize; i++) {
            Category category = categoryList.get(i);
            int tmpChannelListSize = category.channels.size();
            for (int j = 0; j < tmpChannelListSize; j++) {
                Channel channel = category.channels.get(j);
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(channel.channelName)
                        && name.equalsIgnoreCase(channel.channelName)) {
                    playChannel(channel);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first category whose name matches without case decides: its first channel plays, or,
     * when it has no channels, the search stops and returns false.
     */
    private boolean switchChannelByCategoryName(String category) {
        if (!supportSwitchChannel()) {
            LogUtil.d(TAG, "switchChannelByCategoryName-not supportSwitchChannel");
            return false;
        }
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        ChannelConfig channelConfig = new ChannelConfig();
        channelConfig.set(mChannelConfig);
        channelConfig.needExtraCategory = false;
        List<Category> categoryList =
                LBCategoryManager.getsInstance().getCategoryList(channelConfig);
        int tmpCategoryListSize = categoryList.size();
        for (int i = 0; i < tmpCategoryListSize; i++) {
            Category c = categoryList.get(i);
            if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(c.name)) {
                if (category.equalsIgnoreCase(c.name)) {
                    if (c.channels.size() > 0) {
                        playChannel(c.channels.get(0));
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Math.random() lies in [0, 1), so both indexes stay below their list sizes. A category is
     * picked first and then a channel inside it; an empty chosen category returns false even when
     * other categories have channels.
     */
    private boolean switchChannelByRandom() {
        if (!supportSwitchChannel()) {
            LogUtil.d(TAG, "switchChannelByRandom-not supportSwitchChannel");
            return false;
        }
        ChannelConfig channelConfig = new ChannelConfig();
        channelConfig.set(mChannelConfig);
        channelConfig.needExtraCategory = false;
        List<Category> categoryList =
                LBCategoryManager.getsInstance().getCategoryList(channelConfig);
        int sizeCategoryList = categoryList.size();
        LogUtil.i(TAG, "randomSwitchChannel-sizeCategoryList:" + sizeCategoryList);
        if (sizeCategoryList == 0) {
            return false;
        }
        int categoryIndex = (int) (Math.random() * sizeCategoryList);
        Category editCategory = categoryList.get(categoryIndex);
        List<Channel> channelList = editCategory.channels;
        int sizeChannelList = channelList.size();
        LogUtil.i(TAG, "randomSwitchChannel-sizeChannelList:" + sizeChannelList);
        if (sizeChannelList == 0) {
            return false;
        }
        int channelIndex = (int) (Math.random() * sizeChannelList);
        Channel channel = channelList.get(channelIndex);
        LogUtil.d(TAG, "randomSwitchChannel-channel:" + channel);
        playChannel(channel);
        return true;
    }

    /**
     * Order of the result: preset phrases, channel names, names with the postfix, channel numbers,
     * category names.
     */
    @Override
    public List<String> getVoiceEventKeyList() {
        List<String> result = new ArrayList<>();
        if (mVoicePresetKeys != null && !mVoicePresetKeys.isEmpty()) {
            result.addAll(mVoicePresetKeys);
        }
        if (mVoiceNames != null && !mVoiceNames.isEmpty()) {
            result.addAll(mVoiceNames);
        }
        if (mVoiceNamesWithChannel != null && !mVoiceNamesWithChannel.isEmpty()) {
            result.addAll(mVoiceNamesWithChannel);
        }
        if (mVoiceNumbers != null && !mVoiceNumbers.isEmpty()) {
            result.addAll(mVoiceNumbers);
        }
        if (mVoiceCategoryNames != null && !mVoiceCategoryNames.isEmpty()) {
            result.addAll(mVoiceCategoryNames);
        }
        LogUtil.d(TAG, "getVoiceEventKeyList-size:", result.size());
        return result;
    }

    /**
     * Hands the channel to the player rather than setting it directly; when the player refuses it,
     * the cover is requested instead. Without a player nothing happens.
     */
    private void playChannel(Channel channel) {
        if (mPlayer != null) {
            boolean playStatus = mPlayer.setLBData(channel, false);
            if (!playStatus) {
                showPicCover(true);
            }
        }
    }

    /**
     * The price is divided by 10 in integer arithmetic, so a price of 125 is sent as "12". Source
     * type is "5", and the order becomes mOrderInfoTag only when a host listener exists to receive
     * it.
     */
    private void handleSingleBuy(Channel channel) {
        LogUtil.d(TAG, "handleSingleBuy-channel:" + channel);
        if (channel == null) {
            return;
        }
        ChannelOrderInfo orderInfo = new ChannelOrderInfo();
        orderInfo.setJuTv(channel.isJuTv());
        orderInfo.setH5Pay(false);
        orderInfo.setSingle(true);
        orderInfo.setVip(false);
        orderInfo.setChannelId(channel.channelId + "");
        orderInfo.setSinglePrice(channel.price / 10 + "");
        orderInfo.setSinglePriceId(channel.singleId);
        orderInfo.setSourceType(String.valueOf(5));
        orderInfo.setChannelName(channel.channelName);
        orderInfo.setVipId(channel.vipIds);
        orderInfo.setVendorId(channel.vendor);

        if (mLBListener != null) {
            mOrderInfoTag = orderInfo;
            mLBListener.onNeedBuy(getContext(), mOrderCallback, orderInfo);
        }
    }

    /**
     * Non-vod channels get source type "1" for JuTv, the package resource type when it is 0 or
     * more, and "4" otherwise. Vod channels use "1" and take their VIP ids from the current vod
     * channel: a list holding its VIP id, empty when that id is empty, plus its package VIP id.
     * When that vod channel is missing, the channel's own ids stay on the order.
     */
    private void handleVipBuy(Channel channel) {
        LogUtil.d(TAG, "handleVipBuy-channel:" + channel);
        if (channel == null) {
            return;
        }
        LogUtil.d(TAG, "onOrder handleVipBuyButton.");
        ChannelOrderInfo orderInfo = new ChannelOrderInfo();
        orderInfo.setH5Pay(false);
        orderInfo.setSingle(false);
        orderInfo.setVip(true);
        orderInfo.setChannelId(channel.channelId + "");
        orderInfo.setVipId(channel.getVipIds());
        orderInfo.setChannelName(channel.channelName);
        orderInfo.setJuTv(channel.isJuTv());
        if (!channel.isVodVideo()) {
            orderInfo.setVipId(channel.getVipIds());
            if (channel.isJuTv()) {
                orderInfo.setSourceType(String.valueOf(1));
            } else if (channel.packageResourceType > -1) {
                orderInfo.setSourceType(String.valueOf(channel.packageResourceType));
            } else {
                orderInfo.setSourceType(String.valueOf(4));
            }
        } else {
            orderInfo.setSourceType(String.valueOf(1));
            VodVideoChannel channelInfo = LBVodVideoManager.getInstace().getCurVodVideoChannel();
            if (channelInfo == null) {
                LogUtil.e(TAG, "handleVipBuy-curVodVideoChannel is null.");
            } else {
                LogUtil.d(TAG, "handleVipBuy-curVodVideoChannel:", channelInfo);
                List<String> vipIds = new ArrayList<String>();
                if (!TextUtils.isEmpty(channelInfo.vipID)) {
                    vipIds.add(channelInfo.vipID);
                }
                orderInfo.setVipId(vipIds);
                orderInfo.setPackageVipId(channelInfo.packageVipID);
            }
        }
        orderInfo.setChannelName(channel.channelName);

        if (mLBListener != null) {
            mOrderInfoTag = orderInfo;
            mLBListener.onNeedBuy(getContext(), mOrderCallback, orderInfo);
        }
    }

    /**
     * Sends an H5 order through the configured pay page and stops with only a log when no page URL
     * is set. A single-sale channel takes priority with resource type "5" and its channel id; a
     * VIP channel uses "4" with its first VIP id. No callback is passed and mOrderInfoTag is not
     * updated, so these orders never reach orderResult. A channel that is neither gets a toast.
     */
    private void handleBuyImmediate(Channel channel) {
        LogUtil.d(TAG, "handleBuyImmediate-channel:" + channel);
        if (channel == null) {
            return;
        }
        String payPageURL = LBGlobalConfigManager.getsInstance()
                .getChannelGlobalConfig().payPageURL;
        if (TextUtils.isEmpty(payPageURL)) {
            Log.e(TAG, "handleBuyImmediate-payPageURL null.");
            return;
        }
        LogUtil.d(TAG, "onOrder handleBuyImmediate.");
        ChannelOrderInfo orderInfo = new ChannelOrderInfo();
        orderInfo.setJuTv(channel.isJuTv());
        orderInfo.setH5Pay(true);
        orderInfo.setSingle(channel.isSingle());
        orderInfo.setVip(channel.isVip());
        orderInfo.setPayPageURL(payPageURL);
        if (orderInfo.isSingle()) {
            orderInfo.setResourceType(String.valueOf(5));
            orderInfo.setResourceId(String.valueOf(channel.channelId));
            if (mLBListener != null) {
                mLBListener.onNeedBuy(getContext(), null, orderInfo);
            }
        } else if (orderInfo.isVip()) {
            orderInfo.setResourceType(String.valueOf(4));
            List<String> vipIds = channel.getVipIds();
            if (vipIds != null && vipIds.size() > 0) {
                orderInfo.setResourceId(vipIds.get(0));
            }
            if (mLBListener != null) {
                mLBListener.onNeedBuy(getContext(), null, orderInfo);
            }
        } else {
            Log.e(TAG, "handleBuyImmediate-not single && not vip");
            JuToast.showToast(getContext(), LBResource.getString(getContext(), R.string
                            .lib_lb_no_buy_info_tip),
                    2000);
        }
    }

    /**
     * The dialog is built once and kept until dismissed, which sets it back to null; a call while
     * it is still open reuses it, so its change button keeps the stream from the call that built
     * it. It is shown only when the context is an activity that is not finishing, and showing it
     * closes the channel list. Each call restarts the 15000 ms auto-dismiss.
     */
    private void showLowerClarityDialog(final Stream stream) {
        StringBuffer sb = new StringBuffer("showLowerClarityDialog-curStream:");
        sb.append(mStreamInfo).append(",lowerStream:").append(stream);
        LogUtil.i(TAG, sb.toString());

        if (getContext() == null || stream == null) {
            return;
        }
        if (mLowerClarityDialog == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            RelativeLayout container = (RelativeLayout) VideoViewResManager.inflate(getContext(),
                    R.layout.lib_lb_lower_clarity_dialog, null);
            if (container == null) {
                return;
            }
            // The change button switches the player to the offered lower stream; both buttons
            // dismiss the dialog first.
            final FocusButton btn1 = container.findViewById(R.id.toast_change);
            final FocusButton btn2 = container.findViewById(R.id.toast_cancel);
            CommonHelper.bindHoverEventOnView2(getContext(), btn1);
            CommonHelper.bindHoverEventOnView2(getContext(), btn2);
            btn1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i(TAG, " set the resolution to lower");
                    dismissLowerClarityDialog();
                    if (mPlayer != null) {
                        mPlayer.changeStream(stream);
                    }
                }
            });
            btn2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.i(TAG, " cancel!!!");
                    dismissLowerClarityDialog();
                }
            });
            mLowerClarityDialog = new Dialog(getContext(), R.style.lower_clarity_dialog);
            mLowerClarityDialog.setContentView(container);
            // The dialog is not cancelable, so back closes it only through the key listener below,
            // which dismisses it on key down.
            mLowerClarityDialog.setCancelable(false);
            mLowerClarityDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    if (mLowerClarityDialog != null) {
                        FocusButton bb = mLowerClarityDialog.findViewById(R.id.toast_change);

                        CommonHelper.onLowerClarityDialogShow(mLowerClarityDialog, bb);
                    }

                }
            });

            mLowerClarityDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent
                            .KEYCODE_BACK) {
                        dismissLowerClarityDialog();
                        return true;
                    }
                    return false;
                }
            });

            // The window is sized to the whole screen and centred.
            Window dialogWindow = mLowerClarityDialog.getWindow();
            dialogWindow.setBackgroundDrawable(ViewUtils.getDialogBg());
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ScreenUtil.getScreenWidth(getContext());
            layoutParams.height = ScreenUtil.getScreenHeight(getContext());
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);
        }
        try {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                if (!activity.isFinishing()) {
                    mLowerClarityDialog.show();
                    showOrHideChannelList(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mHandler != null) {
            if (mRunnableDismissLowerClarity != null) {
                mHandler.removeCallbacks(mRunnableDismissLowerClarity);
            }
            if (mRunnableDismissLowerClarity == null) {
                mRunnableDismissLowerClarity = new Runnable() {
                    @Override
                    public void run() {
                        dismissLowerClarityDialog();
                    }
                };
            }
            mHandler.postDelayed(mRunnableDismissLowerClarity, LowerClarityDuration);
        }
    }

    /**
     * The dialog reference is cleared only when it was showing, and the auto-dismiss task is
     * always cancelled, so a later call starts a fresh timer.
     */
    private void dismissLowerClarityDialog() {
        if (mLowerClarityDialog != null && mLowerClarityDialog.isShowing()) {
            mLowerClarityDialog.dismiss();
            mLowerClarityDialog = null;
        }
        if (mRunnableDismissLowerClarity != null) {
            mHandler.removeCallbacks(mRunnableDismissLowerClarity);
            mRunnableDismissLowerClarity = null;
        }
    }

    /**
     * Empty hooks called by the try-see listener after its own handling; an override can react to
     * try-see over, stop and each tick.
     */
    protected void trySeeOver(String channelId) {
    }

    protected void trySeeStop(String channelId) {
    }

    protected void trySeeUpdate(String channelId, int minute, int second) {
    }

}
