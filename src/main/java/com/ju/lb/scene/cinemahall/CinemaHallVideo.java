/*
 * A full-screen frame that plays one hall's channel through an IPlayer and reports channel and
 * program changes to a business callback. setData stores the hall parameters, subscribes to the
 * category manager chosen by type code and tries to start playback. create gets a player from
 * LBContext.freeze on the activity's decor view and installs it on the main thread, then tries
 * playback again. preparePlayer looks up the channel and hands it to the player; while no player
 * or no channel is available, a loading view is shown, and onDataUpdate retries when category data
 * arrives. destroy unregisters the listeners and releases the danmaku view and the player.
 */
package com.ju.lb.scene.cinemahall;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.lb.LBContext;
import com.ju.lb.R;
import com.ju.lb.interfaces.IPlayer;
import com.ju.lb.interfaces.SimpleBusinessCallBack;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.LBLogData;
import com.ju.lb.model.LBPlayerConfig;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.Program;
import com.ju.lb.scene.channel.data.CinemaLBCategoryManager;
import com.ju.lb.scene.channel.data.LBCategoryManager;
import com.ju.lb.scene.channel.data.LBChannelBuyManager;
import com.ju.lb.scene.channel.data.LBProgramManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.danmaku.DanmakuView;
import com.ju.video.play.model.Stream;
import com.ju.videoview.VideoViewResManager;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.List;

/**
 * Category data updates arrive through onDataUpdate and program results through onResult.
 */
public class CinemaHallVideo extends FrameLayout implements LBCategoryManager.UpdateListener, LBProgramManager.ProgramListener {
    private final String TAG = "CinemaHallVideo";
    /**
     * One instance is kept and refreshed by set in setData. Its typeCode "25011" selects the
     * cinema category manager and product id 9 everywhere below.
     */
    private CinemaHallParam mCinemaHallParam = new CinemaHallParam();
    private IPlayer mPlayer;
    private Channel mCurChannel;
    private SimpleBusinessCallBack mBusinessCallBack;
    private View mLoadingView;
    private UnifiedLoadingView mUnifiedLoadingView;
    private LBLogData mLBLogData = new LBLogData();
    /**
     * Set true only when no channel resolves and none has been shown yet. It is cleared once a
     * channel is handed to the player.
     */
    private boolean isWaitingData = false; // 是否正在等待大厅网络数据返回，在等待数据时播放loading 并显示loading view
    /**
     * Bound to the main looper, so create installs the player on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Lets the runnable posted by create release a player that arrives after destroy.
     */
    private boolean mDestroyed = false;

    public CinemaHallVideo(Context context) {
        super(context);
        init();
    }

    public CinemaHallVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CinemaHallVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CinemaHallVideo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 设置回调
     *
     * @param callBack
     */
    public void setBusinessCallBack(SimpleBusinessCallBack callBack) {
        LogUtil.d(TAG, "setBusinessCallBack-callBack:", callBack);
        this.mBusinessCallBack = callBack;
        // If no player exists yet, create's runnable passes the stored callback on when it
        // installs the player.
        if (mPlayer != null) {
            mPlayer.setBusinessCallBack(callBack);
        }
    }

    /**
     * 获取弹幕layout
     */
    public DanmakuView getDanmakuView() {
        LogUtil.d(TAG, "getDanmakuView-mPlayer:", mPlayer);
        DanmakuView danmakuView = null;
        // Returns null unless a player exists and its business view is a CinemaHallBusiness.
        if (mPlayer != null && mPlayer.getBusinessView() instanceof CinemaHallBusiness) {
            CinemaHallBusiness view = (CinemaHallBusiness) mPlayer.getBusinessView();
            danmakuView = view.getDanmakuView();
        } else {
            LogUtil.d(TAG, "getDanmakuView-getBusinessView invalid.");
        }

        return danmakuView;
    }

    /**
     * 是否显示购买框
     *
     * @return
     */
    public boolean isShowBuyLayout() {
        LogUtil.d(TAG, "isShowBuyLayout-mPlayer:", mPlayer);
        boolean isShow = false;
        // Returns false when there is no player or the business view is another type.
        if (mPlayer != null && mPlayer.getBusinessView() instanceof CinemaHallBusiness) {
            CinemaHallBusiness view = (CinemaHallBusiness) mPlayer.getBusinessView();
            isShow = view.isShowBuyLayout();
        } else {
            LogUtil.d(TAG, "isShowBuyLayout-getBusinessView not CinemaHallBusiness.");
        }

        return isShow;
    }

    /**
     * 切换码率
     *
     * @param streamId 码流
     * @return true，切换成功
     */
    public boolean changeStream(Stream streamId) {
        boolean result = false;
        if (mPlayer != null) result = mPlayer.changeStream(streamId);
        return result;
    }

    /**
     * 切换比例
     *
     * @param ratio 比例
     * @return true，切换成功
     */
    public boolean changeRatio(int ratio) {
        boolean result = false;
        if (mPlayer != null) result = mPlayer.changeRatio(ratio);
        return result;
    }

    /**
     * 当前频道是否已购买
     *
     * @return
     */
    public boolean isBuyed() {
        // mCurChannel stays null until preparePlayer has handed a channel to the player.
        return LBChannelBuyManager.getsInstance().isChannelBuied(mCurChannel);
    }

    /**
     * 设置场馆信息
     *
     * @param cinemaHallParam
     */
    public void setData(CinemaHallParam cinemaHallParam) {
        LogUtil.d(TAG, "setData-param:", cinemaHallParam);
        mCinemaHallParam.set(cinemaHallParam);
        // An empty page type falls back to "25009", and a null hallId becomes an empty string.
        mLBLogData.curpageType = TextUtils.isEmpty(cinemaHallParam.curPageType) ? "25009" : cinemaHallParam.curPageType;
        mLBLogData.curpageId = cinemaHallParam.hallId == null ? "" : cinemaHallParam.hallId;
        // Registration here must match destroy: the cinema manager only for "25011", the generic
        // manager otherwise. onAttachedToWindow also registers with the generic manager.
        if (TextUtils.equals("25011", mCinemaHallParam.typeCode)) {
            CinemaLBCategoryManager.getInstance().registerUpdateListener(this);
        } else {
            LBCategoryManager.getsInstance().registerUpdateListener(this);
        }
        // Before create has installed a player this only shows the loading view. create's runnable
        // calls preparePlayer again once the player is set.
        preparePlayer();
    }

    /**
     * 创建Player
     */
    public void create() {
        LogUtil.d(TAG, "create");
        // Reset so that a create after a destroy still installs its player.
        mDestroyed = false;
        IPlayer player = null;
        // A player is obtained only when the context is an Activity whose decor view is a
        // FrameLayout. Otherwise mPlayer stays null and the view keeps showing loading.
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).getWindow() != null
                    && ((Activity) getContext()).getWindow().getDecorView() instanceof FrameLayout) {
                FrameLayout decorView = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
                player = LBContext.freeze(getContext(), decorView, 0, false);
            }
        }

        if (player != null) {
            IPlayer tempPlayer = player;
            // Posting defers installation to the main thread. The mDestroyed check inside covers a
            // destroy that runs between create and the runnable.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDestroyed) {
                        tempPlayer.release();
                        return;
                    }
                    LBPlayerConfig config = new LBPlayerConfig();
                    config.alwaysFullScreen = true;
                    config.disableExitDialog = true;
                    config.isNotLauncher = true;
                    tempPlayer.setConfig(config);
                    // mPlayer is assigned only here, so every other player call depends on this
                    // runnable having run.
                    mPlayer = tempPlayer;
                    mPlayer.setBusinessCallBack(mBusinessCallBack);
                    // Plays whatever setData has already stored. If setData comes later, it calls
                    // preparePlayer itself.
                    preparePlayer();
                }
            });
        } else {
            LogUtil.e(TAG, "create-player null.");
        }
    }

    /**
     * 销毁时调用
     */
    public void destroy() {
        LogUtil.d(TAG, "destroy");
        mDestroyed = true;
        // The generic manager is always unregistered because onAttachedToWindow registers it
        // regardless of type code.
        LBCategoryManager.getsInstance().unregisterUpdateListener(this);
        if (TextUtils.equals("25011", mCinemaHallParam.typeCode)) {
            CinemaLBCategoryManager.getInstance().unregisterUpdateListener(this);
        }

        // Must run before the player is released, because the danmaku view is reached through the
        // player's business view.
        if (getDanmakuView() != null) {
            getDanmakuView().release();
        }

        if (mPlayer != null) {
            // Clears the player's channel data before releasing it.
            mPlayer.setLBData(null, false);
            mPlayer.release();
        }
    }

    @Override
    public void onResult(int channelId, Program program) {
        LogUtil.d(TAG, "onResult-channelId:", channelId, ", program:", program);
        if (mBusinessCallBack != null) {
            mBusinessCallBack.onCurProgramChanged(program);
        }
    }

    @Override
    public void onDataUpdate() {
        LogUtil.d(TAG, "onDataUpdate-isWaitingData:" + isWaitingData);
        // Updates are ignored unless an earlier lookup found no channel.
        if (!isWaitingData) return;
        List<Category> categoryList = null;
        ChannelConfig config = null;
        if (TextUtils.equals("25011", mCinemaHallParam.typeCode)) {
            config = new ChannelConfig();
            config.productId = 9;
        }
        if (TextUtils.equals("25011", mCinemaHallParam.typeCode)) {
             // For "25011" the channel is looked up directly. When it is still missing,
             // preparePlayer() below queries again and keeps waiting.
             Channel channel = CinemaLBCategoryManager.getInstance().getChannelById(mCinemaHallParam.categoryId, mCinemaHallParam.channelId);
             if (channel != null) {
                 preparePlayer(channel);
                 return;
             }
        } else {
            categoryList = LBCategoryManager.getsInstance().getCategoryList(config);
            // In the generic case the lookup is retried only once the category list is non-empty.
            if (categoryList == null || categoryList.size() == 0) return;
        }
        preparePlayer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Uses -1 when no channel has been resolved yet. preparePlayer registers again with the
        // real id later.
        LBProgramManager.getsInstance().registerProgramMonitor(mCurChannel == null ? -1 : mCurChannel.channelId, this);
        LBCategoryManager.getsInstance().registerUpdateListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LBProgramManager.getsInstance().unregisterProgramMonitor(this);
        LBCategoryManager.getsInstance().unregisterUpdateListener(this);
        if (mCinemaHallParam != null && TextUtils.equals("25011", mCinemaHallParam.typeCode)) {
            CinemaLBCategoryManager.getInstance().unregisterUpdateListener(this);
        }
    }

    private void init() {
    }

    private void preparePlayer() {
        if (mPlayer == null) {
            LogUtil.d(TAG, "preparePlayer-mPlayer null.");
            displayLoadingView(true);
        } else {
            LogUtil.i(TAG, "CinemaHallVideo preparePlayer typeCode: " + mCinemaHallParam.typeCode);
            // Cinema halls use queryChannelById on the cinema manager; all other types use
            // getChannelById on the generic manager.
            Channel channel = TextUtils.equals("25011", mCinemaHallParam.typeCode) ? CinemaLBCategoryManager.getInstance().queryChannelById(mCinemaHallParam.categoryId, mCinemaHallParam.channelId) :
                    LBCategoryManager.getsInstance().getChannelById(mCinemaHallParam.categoryId, mCinemaHallParam.channelId);
            preparePlayer(channel);
            // Runs after preparePlayer(channel), so mCurChannel already holds the newly resolved
            // channel's id.
            LBProgramManager.getsInstance().registerProgramMonitor(mCurChannel == null ? -1 : mCurChannel.channelId, this);
        }
    }

    private void preparePlayer(Channel channel) {
        LogUtil.d(TAG, "preparePlayer-channel:" + (channel == null ? "null" : channel.channelName));
        if (channel != null) {
            mCurChannel = channel;
            // The found channel is wrapped in a new Channel(12) via setOnlyChannel. This wrapper,
            // not the original, supplies the config ids and goes to the player.
            Channel channel2 = new Channel(12);
            channel2.setOnlyChannel(channel);
            isWaitingData = false;
            displayLoadingView(false);
            if (mBusinessCallBack != null) {
                // The callback gets a second wrapper around channel2, so the player's copy and the
                // callback's copy are different objects.
                Channel tempChannel = new Channel(12);
                tempChannel.setOnlyChannel(channel2);
                mBusinessCallBack.onChannelInfoRetrieved(tempChannel);
            }
            IPlayer player = mPlayer;
            ChannelConfig config = new ChannelConfig();
            // Same rule as in onDataUpdate: product id 9 for "25011", 0 for every other type code.
            if (TextUtils.equals("25011", mCinemaHallParam.typeCode)) {
                config.productId = 9;
            } else {
                config.productId = 0;
            }
            config.categoryId = channel2.categoryId;
            config.channelId = channel2.channelId;
            player.setChannelConfig(config);
            player.setLBLogData(mLBLogData);
            player.setLBData(channel2, false);
            return;
        } else if (mCurChannel == null) {
            isWaitingData = true;
            displayLoadingView(true);
        }
        // Reached on every failed lookup, whether waiting or not. Example: setData before data
        // loads gives loading, isWaitingData true and this failure callback; a later onDataUpdate
        // that finds the channel then plays it and hides loading.
        if (mBusinessCallBack != null) {
            mBusinessCallBack.onChannelInfoRetrieveFailed();
        }
    }

    private void displayLoadingView(boolean display) {
        LogUtil.d(TAG, "displayLoadingView-display:", display);
        try {
            if (display) {
                // Inflated and added only once, so repeated display requests leave a single
                // loading view.
                if (mLoadingView == null) {
                    mLoadingView = VideoViewResManager.inflate(getContext(), R.layout.lb_voice_activity_loading, null);
                    mUnifiedLoadingView = (UnifiedLoadingView) mLoadingView.findViewById(R.id.lb_lib_lbvoiceactivity_loading);
                    mUnifiedLoadingView.setStyle(UnifiedLoadingView.Style.CircularLoading);
                    addView(mLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else {
                if (mLoadingView != null) {
                    // Nulled after removal so the next display request inflates and adds a fresh
                    // view.
                    removeView(mLoadingView);
                    mLoadingView = null;
                }
            }
        } catch (Throwable t) {
            // Any error while inflating or changing views is only printed, so loading-view
            // problems never interrupt playback setup.
            t.printStackTrace();
        }
    }
}
