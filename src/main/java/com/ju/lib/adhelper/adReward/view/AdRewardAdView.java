/*
 * Shows a full-screen rewarded video ad and decides the result handed back to the hosting page.
 * The constructor loads the ad data by request tag, builds the views for the ad's inspire type and
 * starts playback. Player callbacks then drive the flow: the first frame sends the show report,
 * position updates refresh the seconds left, and completion starts a wait countdown run by a
 * main-thread Handler. The page ends through unexpectedFinish (cancelled) or expectedFinish
 * (reward text), each guarded by isFinishing. A rights listener registered on RewardAdManager lets
 * a granted right end the page early.
 */
package com.ju.lib.adhelper.adReward.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.adReward.RewardAdManager;
import com.ju.lib.adhelper.adReward.adInterface.IAdDialogClickIListener;
import com.ju.lib.adhelper.adReward.adInterface.IRaRightChangeListener;
import com.ju.lib.adhelper.adReward.dialog.AdRewardHoldDialog;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.exception.AbsPlayerCallback;
import com.ju.video.play.HIVideoView;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;

public class AdRewardAdView extends FrameLayout implements IAdDialogClickIListener, IAdRewardAdImp, IRaRightChangeListener {

    private final String TAG = "AdRewordAdViewTAG";
    /**
     * Message code for countdown ticks; it is separate from the mWaitCount value shown on screen.
     */
    private final int WAIT_COUNT = 18;
    private final int MSG_COUNT_PERIOD = 1000;
    private final int TIME_PRE_REPORT = 2;
    private Handler mUiHandler;

    private HIVideoView mHIVideoView;

    private AdContentInfo mAdContentInfo;
    private MediaInfo mMediaInfo;
    private String mADVideoUrl;
    private long mRequestTAG;

    private View mTitleLay;
    private TextView mTextTitle;

    private AdRewardHoldDialog mRewardHoldDialog;
    private String mAdPolicyId;
    private String mMediaId;
    private String mVideoId;
    private String mClickUrl;
    private TextView mTipSecondCount;
    private int mPlayPosition;
    private int mVideoDuration;

    private TextView mPlayEndTitle;
    private int mInspireType;

    /**
     * Seconds shown in the countdown after playback ends; ticks display 30 down to 1, and the page
     * closes when it reaches zero.
     */
    private int mWaitCount = 30;
    /**
     * Set by reportTaskMonitor so the monitor report goes out only once; with inspire type 2 it
     * also keeps the page open when the countdown ends.
     */
    private boolean isHasReportMonitor = false;
    private boolean isDestroyed;
    private boolean isFinishing = false;
    private String mInspireUrl;
    private View mAdQrLay;
    private ImageView mAdQrImage;
    private TextView mEnterTitle;
    private TextView mEnterTitleEnter;
    private ImageView mEnterImage;

    AdExposureUtil mAdExposureUtil = new AdExposureUtil();
    private IAdRewardCallBack mAdRewardCallBack;

    private boolean isVideoComplete;

    public AdRewardAdView(Context context, IAdRewardCallBack adRewardCallBack, long requestTag) {
        super(context);
        setAdRewardCallBack(adRewardCallBack);
        mRequestTAG = requestTag;
        // Ad data must be loaded before initView, because initView reads mInspireType to choose
        // the optional layouts.
        initAdData();
        showLoading();
        initView(context);
        initADVideoData();
        initHandler();
    }

    private void initView(Context context) {
        View contentView = AdHelperResManager.inflate(context, R.layout.ad_sdk_helper_ad_reward_content_view, this);
        mHIVideoView = contentView.findViewById(R.id.ad_reward_video);
        mTitleLay = contentView.findViewById(R.id.ad_reward_tip_Lay);
        mTextTitle = contentView.findViewById(R.id.tip_title);
        mPlayEndTitle = contentView.findViewById(R.id.tip_play_end_title);
        mEnterTitleEnter = contentView.findViewById(R.id.tip_enter_title_enter);
        mEnterTitle = contentView.findViewById(R.id.tip_enter_title);
        mEnterImage = contentView.findViewById(R.id.ad_enter_image);
        mTipSecondCount = contentView.findViewById(R.id.ad_reward_tip_second_count);
        // Type 2 shows the enter-key hints, and type 3 inflates the QR stub. For other types
        // mAdQrImage stays null, so checkAndMakeQr and setScanQr do nothing.
        if(mInspireType == 2){
            mEnterTitleEnter.setVisibility(VISIBLE);
            mEnterTitle.setVisibility(VISIBLE);
            mEnterImage.setVisibility(VISIBLE);
        }else if(mInspireType == 3){
            ViewStub stub = contentView.findViewById(R.id.ad_reward_qr_stub);
            stub.inflate();
            mAdQrLay = contentView.findViewById(R.id.ad_qr_lay);
            mAdQrImage = contentView.findViewById(R.id.ad_reward_qr);
        }
    }

    private void setAdRewardCallBack(IAdRewardCallBack adRewardCallBack) {
        mAdRewardCallBack = adRewardCallBack;
    }

    private void showLoading() {
        if(mAdRewardCallBack != null){
            mAdRewardCallBack.showLoading();
        }
    }

    private void hideLoading() {
        if(mAdRewardCallBack != null){
            mAdRewardCallBack.hideLoading();
        }
    }

    /**
     * 设置返回结果
     *
     * @param state
     * @param data
     */
    private void setActivityResult(int state, Intent data) {
        if(mAdRewardCallBack != null){
            mAdRewardCallBack.setActivityResult(state, data);
        }
    }

    private void finishPage() {
        if(mAdRewardCallBack != null){
            mAdRewardCallBack.hideLoading();
            mAdRewardCallBack.finishPage();
        }
    }

    private void initAdData() {
        // Looks up the ad cached by the request tag; when it is missing, the page is closed with a
        // cancelled result.
        mAdContentInfo = RewardAdManager.getInstance().getAdContentByTag(mRequestTAG);
        if (mAdContentInfo == null) {
            unexpectedFinish();
            return;
        }
        mAdExposureUtil.setAdCodeInfo(mAdContentInfo);

        mVideoDuration = mAdContentInfo.getDuration();
        mAdPolicyId = mAdContentInfo.getPolicyId();
        mInspireType = mAdContentInfo.getInspireType();
        mClickUrl = mAdContentInfo.getClickPath();
        mInspireUrl = mAdContentInfo.getInspireUrl();

        mVideoId = mAdContentInfo.getVideoId();
        mADVideoUrl = mAdContentInfo.getAdUrl();
        mMediaId = mAdContentInfo.getMediaId();
    }

    /**
     * Reports record type 30 only if playback never completed, then closes the page with
     * RESULT_CANCELED. The isFinishing check means repeated error, timeout or dialog exits finish
     * only once.
     */
    private void unexpectedFinish() {
        if(isFinishing){
            LogUtil.i(TAG, "unexpectedFinish isFinishing!");
            return;
        }
        isFinishing = true;
        if(!isVideoComplete){
            mAdExposureUtil.reportAdShow(30, getContext());
        }
        setActivityResult(Activity.RESULT_CANCELED, null);
        finishPage();
    }

    private void expectedFinish() {
        if(isFinishing){
            LogUtil.i(TAG, "expectedFinish isFinishing!");
            return;
        }
        isFinishing = true;
        setExpectedResult();
        finishPage();
    }

    private void setExpectedResult() {
        // Builds the reward text from the inspire duration; empty text yields RESULT_CANCELED,
        // otherwise RESULT_OK with the text under the "title" extra.
        String message = RewardAdManager.getInstance().makeVipTipText(mAdContentInfo.getInspireDur());
        if (TextUtils.isEmpty(message)) {
            setActivityResult(Activity.RESULT_CANCELED, null);
        } else {
            Intent data = new Intent();
            data.putExtra("title", message);
            setActivityResult(Activity.RESULT_OK, data);
        }
    }

    private void initADVideoData() {
        LogUtil.d(TAG, "AdRewordAdView : ", mADVideoUrl);
        // Playback starts at once inside the constructor, so the callback is set before setMedia
        // and start.
        mMediaInfo = new MediaInfo();
        mMediaInfo.license = "AD";
        mMediaInfo.type = 0;
        mMediaInfo.putUrl("21", mADVideoUrl);
        mHIVideoView.setCallback(mPlayerCallback);
        mHIVideoView.setMedia(mMediaInfo);
        mHIVideoView.start();
    }

    private AbsPlayerCallback mPlayerCallback = new AbsPlayerCallback() {
        @Override
        public void onStateChanged(IPlayerController po, int state, ErrorInfo info) {
            LogUtil.i(TAG, "onStateChanged:", state);
            super.onStateChanged(po, state, info);
            // On completion, the end title is shown and the wait countdown starts. Types 1 and 3
            // report the task monitor here, while type 2 reports it only when the enter key opens
            // the click target.
            if (state == 7) {
                //播放完成
                isVideoComplete = true;
                showPlayEndTitle();
                setWaitCountTest();
                if(mInspireType == 1 ||
                        mInspireType == 3){
                    reportTaskMonitor();
                }
            } else if (state == -1) {
                //播放错误
                unexpectedFinish();
            }
        }

        @Override
        public void onFirstFrameStart(IPlayerController po, boolean isPlaying) {
            LogUtil.i(TAG, " AdVideo onFirstFrameStart:");
            super.onFirstFrameStart(po, isPlaying);
            //开始播放
            mAdExposureUtil.reportAdShow(29, getContext());
            hideLoading();
            setVideoCountText();
            showRewardAdPlayTitle();
            checkAndMakeQr();

        }

        @Override
        public void onPositionChanged(IPlayerController mediaPlayer, int duration, int position) {
            super.onPositionChanged(mediaPlayer, duration, position);
            LogUtil.d(TAG, " AdVideo onPositionChanged:", position);
            mPlayPosition = position;
            setVideoCountText();
        }

    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Teardown runs inside a try block so that an error here is logged and does not escape
        // detach. Removing the Handler messages stops a countdown tick from closing the page after
        // detach.
        try {
            if (mRewardHoldDialog != null) {
                mRewardHoldDialog.safeDismiss();
            }
            if (mHIVideoView != null) {
                mHIVideoView.release();
            }
            if(mTitleLay != null){
                mTitleLay.setVisibility(GONE);
            }
            mUiHandler.removeCallbacksAndMessages(null);
            // Sends the last known play position together with the time elapsed since the first
            // frame; this is skipped if no first frame was ever reported.
            mAdExposureUtil.reportAdDurationLog(mPlayPosition, getContext(), mADVideoUrl);
        }catch (Throwable e){
            LogUtil.e(TAG, "onDetached error:", e.getMessage());
        }
    }

    /**
     * Both keys are consumed: back opens the hold dialog instead of leaving, and centre acts as
     * the ad click.
     */
    public boolean handleOnKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showHoldDialog();
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
            proEnterKeyEvent();
            return true;
        }
        return false;
    }

    private void checkAndMakeQr() {
        if(mInspireType == 3 && mAdQrImage != null
                && !TextUtils.isEmpty(mInspireUrl)){
            // Passes this view to the manager along with the URL; setScanQr is the method this
            // view offers for receiving the finished bitmap.
            RewardAdManager.getInstance().makeQrBitmap(mInspireUrl, this, getContext());
        }
    }

    private void initHandler() {
        mUiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null && msg.what == WAIT_COUNT) {
                    setWaitCountTest();
                    return;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void setVideoCountText() {
        // Whole seconds left, using integer division; for example, a duration of 15000 and a
        // position of 3500 give 11. At zero or below, the text keeps its last value.
        int count = (mVideoDuration - mPlayPosition) / 1000;
        if (mTipSecondCount != null && count > 0) {
            mTipSecondCount.setText(String.valueOf(count));
        }
    }

    private void setWaitCountTest() {
        if (mTipSecondCount != null && mWaitCount > 0) {
            mTipSecondCount.setText(String.valueOf(mWaitCount));
            // Removing any pending tick before queuing the next one keeps only one countdown chain
            // running, even if completion fires twice.
            mUiHandler.removeMessages(WAIT_COUNT);
            mUiHandler.sendEmptyMessageDelayed(WAIT_COUNT, MSG_COUNT_PERIOD);
            mWaitCount--;
        } else {
            mUiHandler.removeMessages(WAIT_COUNT);
            // For type 2, once the monitor has been reported, reaching zero leaves the page open,
            // and onActivityResume closes it instead.
            if(isHasReportMonitor && mInspireType == 2){
                LogUtil.i(TAG, "setWaitCountTest is click and HasReportMonitor!");
            }else {
                unexpectedFinish();
            }
        }
    }

    private void showRewardAdPlayTitle() {
        mTextTitle.setText(RewardAdManager.getInstance().makeRewardAdPlayTitle(mInspireType));
        mTitleLay.setVisibility(VISIBLE);
    }

    private void showPlayEndTitle() {
        if (mInspireType == 1) {
            mTextTitle.setText(RewardAdManager.getInstance().makeTaskFinishTipText(mInspireType));
        } else {
            mPlayEndTitle.setVisibility(VISIBLE);
            if(mInspireType == 3){
                mTextTitle.setText(RewardAdManager.getInstance().makeRewardAdPlayEndTitle(mInspireType));
            }
        }
    }

    private void reportTaskMonitor() {
        if(isHasReportMonitor){
            LogUtil.e(TAG, "reportTaskMonitor has done!");
            return;
        }
        isHasReportMonitor = true;
        // The rights listener is registered before the report is sent to the manager.
        setRightListeners(this);
        RewardAdManager.getInstance().reportRewardMonitor(mAdContentInfo, mVideoId, mInspireType);
    }

    private void showHoldDialog() {
        // The dialog is created once and reused, and a second back press while it is showing is
        // ignored.
        if (mRewardHoldDialog == null) {
             mRewardHoldDialog = new AdRewardHoldDialog(getContext(),
                    mVideoId, mMediaId, mAdPolicyId);
        }
        if (mRewardHoldDialog.isShowing()) {
            LogUtil.e(TAG, "dialog show!");
            return;
        }
        mRewardHoldDialog.setClickInterface(this);
        mRewardHoldDialog.setTitleText(RewardAdManager.getInstance().makeHoldTipText(mInspireType));
        mRewardHoldDialog.safeShow();
    }

    private void proEnterKeyEvent() {
        // Does nothing for type 3 or when there is no click target. Type 2 stays open after
        // reporting the monitor, while other types close the page without setting a result here.
        if(!TextUtils.isEmpty(mClickUrl) && mInspireType != 3){
            mAdExposureUtil.reportAdClick(getContext());
            mAdExposureUtil.performAdClick(getContext());
            if(mInspireType == 2){
                reportTaskMonitor();
            }else {
                finishPage();
            }
        }
    }

    public void onActivityDestroy() {
        // Sets isDestroyed so that a late QR bitmap is ignored, and clears this view's listener
        // from the shared manager.
        isDestroyed = true;
        setRightListeners(null);
        if (mRewardHoldDialog != null && mRewardHoldDialog.isShowing()) {
            mRewardHoldDialog.safeDismiss();
        }
    }

    public void onActivityResume() {
        // For type 2, returning to the page after the click target was opened and the monitor
        // reported closes it.
        if(isHasReportMonitor && mInspireType == 2){
            finishPage();
        }
    }

    @Override
    public void positiveClick() {
        // Positive just closes the dialog so playback goes on; negative also ends the page as
        // cancelled.
        if(mRewardHoldDialog != null){
            mRewardHoldDialog.safeDismiss();
        }
    }

    @Override
    public void negativeClick() {
        if(mRewardHoldDialog != null){
            mRewardHoldDialog.safeDismiss();
        }
        unexpectedFinish();
    }

    @Override
    public void setScanQr(Bitmap bitmap) {
        if(isDestroyed){
            return;
        }
        if(bitmap != null && mAdQrImage != null){
            mAdQrImage.setImageBitmap(bitmap);
            mAdQrLay.setVisibility(VISIBLE);
            // After the code is visible, this view listens for rights changes so that a granted
            // right can end the page.
            setRightListeners(this);
        }
    }

    @Override
    public void onRaRightChange() {
        LogUtil.i(TAG, "onRaRightChange!");
        // Acts only once the manager reports rights for this video. Type 2 records the reward
        // result but leaves closing the page to resume or the countdown, while other types finish
        // right away.
        if(RewardAdManager.getInstance().isVideoHasRights(mVideoId)){
            setRightListeners(null);
            if(mInspireType == 2){
                setExpectedResult();
            }else {
                expectedFinish();
            }
        }
    }

    private void setRightListeners(IRaRightChangeListener rightListeners) {
        RewardAdManager.getInstance().setRightListeners(rightListeners);
    }
}
