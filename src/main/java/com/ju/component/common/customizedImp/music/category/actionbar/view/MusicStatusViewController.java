/*
 * Keeps a MusicStatusView in step with the music player's status. The constructor reads the
 * current status from the music API and shows or hides the view. It also registers a subscriber
 * with the event distribution service, which feeds later status events through mHandler into
 * updateView. The newest event is cached in mCurrentStatus, and both exposure logging and click
 * reporting read song ids from it. A click opens the music play page and sends click reports whose
 * fields depend on whether the product code is "83". release ends the subscription and detaches
 * the view.
 */
package com.ju.component.common.customizedImp.music.category.actionbar.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.view.ExposureTextView;
import com.ju.component.common.customizedImp.R;
import com.ju.component.music.api.IMusicApi;
import com.ju.component.music.entity.MusicStatusEvent;
import com.ju.lib.datareportV2.api.IReportApi;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;

import java.util.HashMap;

/**
 * 负责初始化播放状态，管理 MusicStatusView 内容的显示跟隐藏
 */
public class MusicStatusViewController {

    private static final String TAG = "MusicStatusViewController";

    private MusicStatusView mView;

    /**
     * Returned from getCallbackHandler as the subscriber's callback handler; it is bound to the
     * main looper because onEvent touches views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set once in the constructor from the tile bean, with a fixed default when the bean is null,
     * and reused by every exposure and click report.
     */
    private String mProductCode;

    private String mCategoryId;

    private String mTypeCode;

    private LogInfo mLogInfo;

    public MusicStatusViewController(MusicStatusView musicStatusView, TileShowBean tileShowBean) {
        mView = musicStatusView;
        mView.setOnClickListener(this::onClick);
        mView.setOnFocusChangeListener(this::onFocusChange);
        /**
         * tileShowBean 为空时使用默认值
         */
        mProductCode = tileShowBean == null ? "48" : tileShowBean.getProductCode();
        mCategoryId = tileShowBean == null ? "-1" : String.valueOf(tileShowBean.getId());
        mTypeCode = tileShowBean == null ? "-1" : tileShowBean.getTypeCode();
        // Stays null when there is no tile bean, so every report that reads it falls back to "-1"
        // for original and extra code.
        mLogInfo = tileShowBean == null ? null : tileShowBean.getLogInfo();

        // Subscribing happens before the current status is read, so a change that arrives during
        // construction still reaches onEvent.
        registerMusicStatusEvent();

        IMusicApi musicApi = CommonUtil.getMusicApi();
        if (musicApi != null) {
            /*
             * 如果当前的音乐状态为播放/暂停，则更新视图
             */
            mCurrentStatus = musicApi.getMusicCurrentStatus();
            LogUtil.d(TAG, "Music status[1:play;2:pause]: mCurrentStatus=", mCurrentStatus);
            // Status 1 is play and 2 is pause; a null status or any other value leaves the view
            // hidden.
            if (mCurrentStatus != null && (mCurrentStatus.mStatus == 1 || mCurrentStatus.mStatus == 2)) {
                updateView(mCurrentStatus);
            } else {
                mView.setVisibility(View.GONE);
            }
        } else {
            LogUtil.e(TAG, "musicApi is null, hide MusicStatusView!");
            mView.setVisibility(View.GONE);
        }

        LogUtil.d(TAG, "MusicStatusViewController: tileShowBean=", tileShowBean);
        if (tileShowBean != null) {
            LogUtil.d(TAG, "MusicStatusViewController: coreData=", tileShowBean.getCoreData(), ", logInfo=", tileShowBean.getLogInfo());
        }
    }

    /**
     * Unregistering stops further events, pausing stops the poster rotation, and clearing mView
     * turns updateView, exposureTrace and onFocusChange into no-ops. If the event service is
     * unavailable, the subscriber stays registered.
     */
    public void release() {
        unregisterMusicStatusEvent();
        if (mView != null) {
            mView.showPauseStatus();
        }
        mView = null;
    }

    /**
     * mLastSongId, mLastSongTitle and mLastStatus describe the last event that was applied and are
     * used only to drop repeated "playing" events.
     */
    private String mLastSongId;
    private String mLastSongTitle;
    private int mLastStatus;
    /**
     * The latest status shown; onClick and exposureTrace read its song, album and third-party ids.
     */
    private MusicStatusEvent mCurrentStatus;

    private final ISubscriber<MusicStatusEvent> mMusicStatusEventSubscriber = new ISubscriber<MusicStatusEvent>() {
        @Override
        public void onEvent(final MusicStatusEvent event) {
            // An event is skipped only when its song id is non-empty, its id and title match the
            // last ones, and both the previous and the new status are 1. For example, play A then
            // play A is skipped, but pause A then play A goes through because mLastStatus is 2. An
            // event with an empty song id is never skipped.
            if (!TextUtils.isEmpty(event.mSongId) && TextUtils.equals(mLastSongId, event.mSongId) && TextUtils.equals(mLastSongTitle, event.mSongTitle)
                    && mLastStatus == 1 && event.mStatus == 1) {
                // 同一首歌曲已在播放中，则忽略本次状态刷新
                return;
            }
            LogUtil.d(TAG, "onEvent: mLastStatus=", mLastStatus, ", mLastSongId=", mLastSongId, ", mLastSongTitle=", mLastSongTitle, ", mCurrentStatus=", String.valueOf(mCurrentStatus));
            // The last-event fields are recorded before the view update, so the next event is
            // compared against this one even if updateView returns early.
            mLastStatus = event.mStatus;
            mLastSongId = event.mSongId;
            mLastSongTitle = event.mSongTitle;

            mCurrentStatus = event;
            updateView(event);
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Shows the view for status 1 (play) or 2 (pause) and starts exposure tracing. Any other
     * status hides the view, pauses the poster rotation and stops tracing, and a null event only
     * hides it.
     */
    private void updateView(MusicStatusEvent event) {
        LogUtil.i(TAG, "updateView: status=", event);
        if (mView == null) {
            return;
        }
        if (event == null) {
            mView.setVisibility(View.GONE);
            return;
        }

        // The shown title joins song and singer with a dash, e.g. "Song" and "Singer" give
        // "Song-Singer"; an empty singer name leaves only "Song".
        String songTitle = TextUtils.isEmpty(event.mSingerName) ? event.mSongTitle : event.mSongTitle + "-" + event.mSingerName;
        mView.updateSongTitle(songTitle);
        // Title and poster are written even when the status then hides the view.
        mView.updateSongPoster(event.mSongPic);
        if (event.mStatus == 1) {
            mView.setVisibility(View.VISIBLE);
            mView.showPlayStatus();
            exposureTrace(true);
        } else if (event.mStatus == 2) {
            mView.setVisibility(View.VISIBLE);
            mView.showPauseStatus();
            exposureTrace(true);
        } else {
            mView.setVisibility(View.GONE);
            mView.showPauseStatus();
            exposureTrace(false);
        }
    }

    /**
     * When visible, builds a CardExposureLog for the current_play child from the cached status and
     * tile fields, then restarts tracing. mCurrentStatus must be non-null here, which updateView's
     * callers guarantee by setting it first. The view's context is cast to Activity.
     */
    private void exposureTrace(boolean isVisible) {
        if (mView == null) {
            return;
        }
        ExposureTextView currentPlayView = mView.findViewById(R.id.current_play);
        if (currentPlayView == null) {
            return;
        }
        if (isVisible) {
            CardExposureLog cardExposureLog = new CardExposureLog("", "", "", mTypeCode, String.valueOf(mCategoryId),
                    "", "-1", "8026",
                    "", "-1", "-1", "-1", mProductCode,
                    "83001", mCurrentStatus.mSongId, mLogInfo == null ? "-1" : mLogInfo.getOriginal(),
                    "-1", "-1", "", "");
            // The log's constructor does not take these fields, so they are set afterwards, before
            // the log is attached to the view.
            cardExposureLog.extra = "后台播放";
            cardExposureLog.thirdobjectid = mCurrentStatus.mThirdSrcId;
            cardExposureLog.elementtype = "PLAY_PAGE";
            cardExposureLog.elementid = "play_music_bg_ele";
            cardExposureLog.content_params = "-1";
            cardExposureLog.extendviewmsg = "";

            currentPlayView.setCardExposureLog(cardExposureLog);

            // Stopping before starting resets tracing, so repeated play and pause updates trace
            // again with the newly attached log.
            ExposureManager.stopTrace((Activity) mView.getContext(), mView);
            ExposureManager.startTrace((Activity) mView.getContext(), mView);
        } else {
            ExposureManager.stopTrace((Activity) mView.getContext(), mView);
        }
    }

    /**
     * Does nothing until some status has been cached. Otherwise it opens the "/musicPlayActivity"
     * route in "Music" with the PLAYING type and start-type 4096, then sends a V2 click report and
     * a 202000 button report.
     */
    private void onClick(View view) {
        if (mCurrentStatus == null) {
            LogUtil.e(TAG, "onClick: mCurrentStatus is null");
            return;
        }

        JuUriRequest juUriRequest = new JuUriRequest(view.getContext(), "Music", "/musicPlayActivity");
        juUriRequest.putExtra("musicType", "PLAYING");
        juUriRequest.putExtra("SERVICE_START_TYPE_KEY", 4096);
        juUriRequest.start();

        // 点击状态下上报
        if (mProductCode.equals("83")) {
            IReportApi reportApi = LogReporter.getInstance();
            reportApi.report(new SecondPageClickLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .algid("-1")
                    .columnid("-1")
                    .component("-1")
                    .curpageid(String.valueOf(mCategoryId))
                    .curpagetype(mTypeCode)
                    .extra("后台播放")
                    .extracode(CommonUtil.formatLogStr(mLogInfo == null ? "-1" : mLogInfo.getExtraCode()))
                    .objectid(mCurrentStatus.mSongId)
                    .objecttype("83001")
                    .original(mLogInfo == null ? "-1" : mLogInfo.getOriginal())
                    .parentid("-1")
                    .parenttype("-1")
                    .posindex(-1)
                    .productcode(mProductCode)
                    .rowindex(-1)
                    .thirdobjectid(mCurrentStatus.mThirdSrcId)
                    .userpkg("-1")
                    .elementtype("PLAY_PAGE")
                    .elementView(view, "play_music_bg_ele", null)
                    .build());

            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("thirdobjectid", mCurrentStatus.mThirdSrcId);
            LogReportManager.getInstance().reportButton_202000(Product.MUSIC, mTypeCode,
                    mCategoryId, "83001", mCurrentStatus.mSongId, "后台播放",
                    mLogInfo == null ? "-1" : mLogInfo.getOriginal(), "-1", "-1", "-1",
                    CommonUtil.formatLogStr(mLogInfo == null ? "-1" : mLogInfo.getExtraCode()), logMap);
        } else {
            // Any other product code reports under Product.HILISTEN with fixed page type "8028"
            // and parent type "8026", and an object id made of album and song ids, e.g. "A1" and
            // "S9" give "A1_S9".
            IReportApi reportApi = LogReporter.getInstance();
            reportApi.report(new SecondPageClickLogInfo.Builder()
                    .addition(ReporterV2Utils.addition())
                    .algid("-1")
                    .columnid("-1")
                    .component("-1")
                    .curpageid(String.valueOf(mCategoryId))
                    .curpagetype("8028")
                    .extra("后台播放")
                    .extracode("-1")
                    .objectid(mCurrentStatus.mAlbumId + "_" + mCurrentStatus.mSongId)
                    .objecttype("19009")
                    .original(mLogInfo == null ? "-1" : mLogInfo.getOriginal())
                    .parentid("-1")
                    .parenttype("8026")
                    .posindex(-1)
                    .productcode(mProductCode)
                    .rowindex(-1)
                    .userpkg("-1")
                    .elementtype("PLAY_PAGE")
                    .elementView(view, "play_music_bg_ele", null)
                    .build());

            LogReportManager.getInstance().reportButton_202000(Product.HILISTEN, "8028",
                    mCategoryId, "19009", mCurrentStatus.mAlbumId + "_" + mCurrentStatus.mSongId, "后台播放",
                    mLogInfo == null ? "-1" : mLogInfo.getOriginal(), "-1", "8026", "-1");
        }
    }

    /**
     * Mirrors focus onto the current-play selection state, and is ignored once release has cleared
     * mView.
     */
    private void onFocusChange(View view, boolean hasFocus) {
        if (mView != null) {
            mView.setCurrentPlaySelect(hasFocus);
        }
    }

    private void registerMusicStatusEvent() {
        // When the service is missing, no events arrive, and the view keeps whatever state the
        // constructor gave it.
        IEventDistributionService eventService = CommonUtil.getPlatService(IEventDistributionService.class);
        if (eventService == null) {
            LogUtil.e(TAG, "registerMusicStatusEvent: eventService is null");
            return;
        }
        eventService.register(mMusicStatusEventSubscriber);
    }

    private void unregisterMusicStatusEvent() {
        IEventDistributionService eventService = CommonUtil.getPlatService(IEventDistributionService.class);
        if (eventService == null) {
            LogUtil.e(TAG, "unregisterMusicStatusEvent: eventService is null");
            return;
        }
        // Unregisters the same final subscriber instance that was registered, so the service can
        // match it.
        eventService.unregister(mMusicStatusEventSubscriber);
    }
}
