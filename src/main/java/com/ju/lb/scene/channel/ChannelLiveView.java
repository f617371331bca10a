/*
 * Shows a live channel's player with two overlays on top: a live-ended notice and a panel holding
 * "next" and "playback" buttons. A host calls createLiveView to put a new LiveView into the
 * container, setData to pick the jump URL from a Channel, and disableNextBtn to say whether a next
 * item exists. showLayoutPlayBack then reads mStartupUrl and isNextBtnDisabled to decide which
 * buttons appear and which one takes focus. onClick either asks the Listener for the next channel
 * or opens the jump URL and reports it to the Listener. onFullScreenChanged resizes the live-ended
 * notice and, when entering full screen, moves from that notice to the button panel.
 */
package com.ju.lb.scene.channel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.scene.channel.live.view.LiveView;
import com.ju.lb.view.CommonHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.router.JuUriRequest;
import com.ju.videoview.VideoViewResManager;

public class ChannelLiveView extends RelativeLayout implements View.OnClickListener {
    private final String TAG = "ChannelLiveView";

    private RelativeLayout mRlLiveEndLayout; //直播结束提醒
    private ImageView mIvLiveEndIcon; //直播结束图标
    private TextView mTvLiveEnd; //直播结束提醒文字

    private RelativeLayout mRlPlayBackLayout;//"下一个"按钮和"去回看"按钮的容器View
    private Button mBtnNext; //"下一个"按钮
    private Button mBtnPlayBack;  //"去回看"按钮
    private TextView mTvPlayBackDes; //回看专属提示信息
    /**
     * Current player; createLiveView replaces it and releases the previous one first.
     */
    private LiveView mLiveView;
    private FrameLayout mFlLiveViewContainer;
    /**
     * May be null; each callback site checks for null before calling.
     */
    private Listener mListener;

    private Channel mData;
    private boolean isNextBtnDisabled = false; //是否可以下一个节目。false：可以，true：不可以
    /**
     * Set only by setData. An empty value means there is no jump link, which hides the playback
     * button in showLayoutPlayBack and makes clicks on it do nothing.
     */
    private String mStartupUrl; //跳转链接

    public ChannelLiveView(Context context) {
        super(context);
    }

    public ChannelLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFlLiveViewContainer = (FrameLayout) findViewById(R.id.lb_lib_bv_channel_liveview_container);

        mRlLiveEndLayout = (RelativeLayout) findViewById(R.id.lb_lib_rl_living_end);

        mIvLiveEndIcon = (ImageView) findViewById(R.id.lb_lib_iv_living_end);
        mTvLiveEnd = (TextView) findViewById(R.id.lb_lib_tv_living_end);

        mRlPlayBackLayout = (RelativeLayout) findViewById(R.id.lb_lib_rl_playback);
        mBtnNext = (Button) findViewById(R.id.lb_lib_btn_next);
        mBtnPlayBack = (Button) findViewById(R.id.lb_lib_btn_playback);
        mTvPlayBackDes = (TextView) findViewById(R.id.lb_lib_notify_playback_text);
        //按钮的点击和hover事件
        mBtnNext.setOnClickListener(this);
        mBtnPlayBack.setOnClickListener(this);

        CommonHelper.bindHoverEventOnView2(getContext(), mBtnNext);
        CommonHelper.bindHoverEventOnView2(getContext(), mBtnPlayBack);
        mRlPlayBackLayout.setBackground(ViewUtils.getDialogBg());
    }

    @Override
    public void onClick(View v) {
        // View does not override equals, so this compares by identity; clicks from any other view
        // are ignored.
        if (v.equals(mBtnNext)) {
            LogUtil.d(TAG, "onClick-mBtnNext");
            if (mListener != null) mListener.clvNextChannel();
        } else if (v.equals(mBtnPlayBack)) {
            LogUtil.d(TAG, "onClick-mBtnPlayBack-mStartupUrl:" + mStartupUrl);
            // An empty mStartupUrl, left by setData when the channel has no usable link, turns the
            // playback click into a no-op.
            if (!TextUtils.isEmpty(mStartupUrl)) {
                // When LBTools.isSuperApp is true, the URL travels as the "video_jump_param" extra
                // of a router request for "/appLoadingActivity" in "EntertainmentUI". Otherwise
                // StartAppUtil opens the URL directly.
                if (LBTools.isSuperApp(getContext())){
                    JuUriRequest request = new JuUriRequest(getContext(), "EntertainmentUI",
                            "/appLoadingActivity");
                    // Android requires this flag when an Activity is started from a non-Activity
                    // context, and a view's context can be one.
                    request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    request.putExtra("video_jump_param", mStartupUrl);
                    request.start();
                    if (mListener != null) {
                        // Also passes the listener the "superAppParam" value parsed out of the
                        // jump URL.
                        mListener.clvPlayBackJump(LBTools.parseValueFromJumpUrl(mStartupUrl, "superAppParam"));
                    }
                } else {
                    StartAppUtil.startApp(getContext(), mStartupUrl);
                }
                // clvLinkTo is reported on both branches, after the jump has been started.
                if (mListener != null) mListener.clvLinkTo(mStartupUrl);
            }
        }
    }

    public void setData(Channel data) {
        // The URL is reset first, so a null channel or a channel without a link does not keep the
        // previous channel's link.
        mData = data;
        mStartupUrl = "";
        if (mData == null) {
            return;
        }
        // thirdRedirect takes priority over startupUrl. For example, a channel with both URLs
        // non-empty gets thirdRedirect.url, one with only startupUrl.url gets that value, and one
        // with neither keeps the empty string.
        if (mData.thirdRedirect != null && !TextUtils.isEmpty(mData.thirdRedirect.url)) {
            mStartupUrl = mData.thirdRedirect.url;
        } else if (mData.startupUrl != null && !TextUtils.isEmpty(mData.startupUrl.url)) {
            mStartupUrl = mData.startupUrl.url;
        }
        LogUtil.d(TAG, "setData-mStartupUrl:" + mStartupUrl);
    }

    /**
     * Stores the flag that showLayoutPlayBack reads later and picks one of two hint strings for
     * the text under the buttons. It does not change button visibility itself, so call it before
     * showLayoutPlayBack.
     */
    public void disableNextBtn(boolean disabled) {
        LogUtil.d(TAG, "disableNextBtn-disabled:", disabled);
        isNextBtnDisabled = disabled;
        if (isNextBtnDisabled) {
            mTvPlayBackDes.setText(VideoViewResManager.getResources(getContext()).getString(R.string.tip_playback_next_1));
        } else {
            mTvPlayBackDes.setText(VideoViewResManager.getResources(getContext()).getString(R.string.tip_playback_next));
        }
    }

    /**
     * Releases the old player's data, then replaces whatever the container holds with a new
     * LiveView. The size -1 by -1 is MATCH_PARENT in both directions.
     */
    public LiveView createLiveView() {
        if (mLiveView != null) {
            mLiveView.releaseData();
        }
        mLiveView = new LiveView(getContext());
        mFlLiveViewContainer.removeAllViews();
        mFlLiveViewContainer.addView(mLiveView, -1, -1);
        return mLiveView;
    }

    /**
     * Null until createLiveView has been called.
     */
    public LiveView getLiveView() {
        return mLiveView;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Full screen uses a dimen_88 icon, a dimen_30 text margin and dimen_48 text; half screen uses
     * dimen_60, dimen_20 and dimen_32. The casts require both children to sit directly in a
     * RelativeLayout.
     */
    public void onFullScreenChanged(boolean isFullScreen) {
        if (isFullScreen) {
            LayoutParams params = (LayoutParams) mIvLiveEndIcon.getLayoutParams();
            params.width = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_88);
            params.height = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_88);
            mIvLiveEndIcon.setLayoutParams(params);

            params = (LayoutParams) mTvLiveEnd.getLayoutParams();
            params.topMargin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_30);
            mTvLiveEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_48));
            mTvLiveEnd.setLayoutParams(params);

            // Entering full screen while the live-ended notice shows moves on to the button panel;
            // leaving full screen does not switch back.
            if (isShowLayoutLiveEnd()) {
                showLayoutPlayBack();
            }
        } else {
            LayoutParams params = (LayoutParams) mIvLiveEndIcon.getLayoutParams();
            params.width = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_60);
            params.height = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_60);
            mIvLiveEndIcon.setLayoutParams(params);

            params = (LayoutParams) mTvLiveEnd.getLayoutParams();
            params.topMargin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_20);
            mTvLiveEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_32));
            mTvLiveEnd.setLayoutParams(params);
        }
    }

    public void showLayoutLiveEnd() {
        mRlLiveEndLayout.setVisibility(VISIBLE);
        mRlPlayBackLayout.setVisibility(GONE);
    }

    public void hideLayoutLiveEnd() {
        mRlLiveEndLayout.setVisibility(GONE);
    }

    /**
     * There are three outcomes. With no URL and next disabled, it falls back to the live-ended
     * notice. With no URL and next allowed, only Next shows and takes focus. With a URL, Playback
     * shows and takes focus, and Next shows unless it is disabled.
     */
    public void showLayoutPlayBack() {
        mRlLiveEndLayout.setVisibility(GONE);
        mRlPlayBackLayout.setVisibility(VISIBLE);

        LogUtil.d(TAG,"showLayoutPlayBack-isNextBtnDisabled:",isNextBtnDisabled,", mStartupUrl:",mStartupUrl);
        if (TextUtils.isEmpty(mStartupUrl)) {
            if (isNextBtnDisabled) {  //没有下一个节目，回到直播结束提醒
                showLayoutLiveEnd();
            } else {  //没有跳转链接，只显示"下一个"
                mBtnNext.setVisibility(VISIBLE);
                mBtnPlayBack.setVisibility(GONE);
                // Focus is requested in a posted Runnable so it runs after the visibility change
                // on a later pass of the message queue; a view that is not visible cannot take
                // focus.
                post(new Runnable() {
                    @Override
                    public void run() {
                        mBtnNext.requestFocus();
                    }
                });
            }
        } else {  //有跳转链接
            mBtnNext.setVisibility(isNextBtnDisabled ? GONE : VISIBLE);
            mBtnPlayBack.setVisibility(VISIBLE);
            post(new Runnable() {
                @Override
                public void run() {
                    mBtnPlayBack.requestFocus();
                }
            });
        }
    }

    public void hideLayoutPlayBack() {
        mRlPlayBackLayout.setVisibility(GONE);
    }

    /**
     * Makes this view visible with both overlays hidden, so only the player shows.
     */
    public void show() {
        setVisibility(VISIBLE);
        mRlLiveEndLayout.setVisibility(GONE);
        mRlPlayBackLayout.setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
        mRlLiveEndLayout.setVisibility(GONE);
        mRlPlayBackLayout.setVisibility(GONE);
    }

    public boolean isShow() {
        return (getVisibility() == VISIBLE);
    }

    /**
     * Returns false whenever this view itself is hidden, even if the notice's own visibility is
     * VISIBLE.
     */
    public boolean isShowLayoutLiveEnd() {
        return isShow() && (mRlLiveEndLayout.getVisibility() == VISIBLE);
    }

    public boolean isShowLayoutPlayBack() {
        return isShow() && (mRlPlayBackLayout.getVisibility() == VISIBLE);
    }

    /**
     * Receives the button clicks. clvPlayBackJump and clvLinkTo fire only when the jump URL is
     * non-empty.
     */
    public interface Listener {
        /**
         * Called when the Next button is clicked.
         */
        void clvNextChannel();

        /**
         * Receives the "superAppParam" value from the jump URL, and only in the LBTools.isSuperApp
         * branch.
         */
        void clvPlayBackJump(String backUrl);

        /**
         * 对应"去回看"按钮
         * @param url 跳转链接
         */
        void clvLinkTo(String url);
    }
}
