/*
 * Shows a message when a channel has no data or its playback fails, and in one case also shows
 * Retry and Next buttons. show(scene, des) records the scene, picks the message string for it and
 * appends des in full-width brackets. onFullScreenChanged records the screen mode, resizes the
 * icon and text, and shows or hides the buttons. Both methods share mScene and isFull, so
 * SCENE_PLAY_ERROR in full screen ends up with buttons whichever of the two runs last. Button
 * clicks go to the Listener as colvNextChannel or colvRetry.
 */
package com.ju.lb.scene.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.view.CommonHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

/**
 * 功能: 频道无数据或播放异常时的提示视图，包含重试和下一频道按钮
 */
public class ChannelOffLineView extends RelativeLayout implements View.OnClickListener {
    private final String TAG = "ChannelOffLineView";
    /**
     * 所有频道无数据
     */
    public static final int SCENE_NODATA_ALLCHANNELS = 0;
    /**
     * 当前频道无数据
     */
    public static final int SCENE_NODATA_CURRENT_CHANNEL = 1;
    /**
     * 无点播节目单数据
     */
    public static final int SCENE_NODATA_VODVIDEO_SCHEDULES = 2;
    /**
     * 播放异常，全屏时显示重试和下一频道按钮
     */
    public static final int SCENE_PLAY_ERROR = 3;
    /**
     * 直播播放异常
     */
    public static final int SCENE_PLAY_ERROR_LIVE = 4;
    /**
     * 直播加载超时
     */
    public static final int SCENE_PLAY_ERROR_LIVE_LOADING_TIMEOUT = 5;
    /**
     * 影院播放异常
     */
    public static final int SCENE_PLAY_ERROR_CINEMA = 6;

    private ImageView mIvIcon;
    private TextView mTvDes;
    private Button mBtnNext;
    private Button mBtnRetry;
    /**
     * Last scene passed to show. Before any show call it is 0, which equals
     * SCENE_NODATA_ALLCHANNELS.
     */
    private int mScene;
    private Listener mListener;
    /**
     * Last mode passed to onFullScreenChanged; show reads it to decide whether SCENE_PLAY_ERROR
     * gets buttons.
     */
    private boolean isFull = false;

    public ChannelOffLineView(Context context) {
        super(context);
    }

    public ChannelOffLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelOffLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelOffLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        // The child lookups below must finish before show or onFullScreenChanged runs, since both
        // use these fields.
        super.onFinishInflate();

        mIvIcon = (ImageView) findViewById(R.id.lib_lb_channeloffline_image);
        mTvDes = (TextView) findViewById(R.id.lib_lb_channeloffline_text);
        mBtnNext = (Button) findViewById(R.id.lib_lb_channeloffline_btn_next_channel);
        mBtnRetry = (Button) findViewById(R.id.lib_lb_channeloffline_btn_retry);

        mBtnNext.setOnClickListener(this);
        mBtnRetry.setOnClickListener(this);

        // The dialog background goes on this whole view rather than on a child.
        setBackground(ViewUtils.getDialogBg());

        CommonHelper.bindHoverEventOnView2(getContext(), mBtnNext);
        CommonHelper.bindHoverEventOnView2(getContext(), mBtnRetry);
    }

    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "onClick");
        // Compares by View identity; clicks are dropped when no listener is set.
        if (mBtnNext.equals(v)) {
            if (mListener != null) {
                mListener.colvNextChannel();
            }
        } else if (mBtnRetry.equals(v)) {
            if (mListener != null) {
                mListener.colvRetry();
            }
        }
    }

    public void onFullScreenChanged(boolean isFullScreen) {
        this.isFull = isFullScreen;

        if (isFullScreen) {
            //全屏
            if (mScene == SCENE_PLAY_ERROR) {
                mBtnNext.setVisibility(VISIBLE);
                mBtnRetry.setVisibility(VISIBLE);
                // Focus is requested only while the view is visible. Posting it lets the request
                // run after the visibility change.
                if (isShowing()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mBtnNext.requestFocus();
                        }
                    });
                }
            }

            // Full screen sets the icon to dimen_150 by dimen_220 and the text to dimen_40 with a
            // dimen_40 margin. The cast requires the icon and text to sit in a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvIcon.getLayoutParams();
            params.width = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_150);
            params.height = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_220);
            mIvIcon.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) mTvDes.getLayoutParams();
            params.topMargin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40);
            mTvDes.setLayoutParams(params);
            mTvDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_40));

        } else {
            //半屏
            mBtnNext.setVisibility(GONE);
            // Half screen hides both buttons for every scene, so Retry and Next are reachable only
            // in full screen.
            mBtnRetry.setVisibility(GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvIcon.getLayoutParams();
            // Half-screen sizes are dimen_75 by dimen_110 for the icon, a dimen_36 margin and
            // dimen_24 text.
            params.width = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_75);
            params.height = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_110);
            mIvIcon.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) mTvDes.getLayoutParams();
            params.topMargin = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_36);
            mTvDes.setLayoutParams(params);
            mTvDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_24));
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void show(int scene) {
        // Shows the scene with no extra detail text.
        show(scene, "");
    }

    public void show(int scene, String des) {
        // The buttons are hidden first; only SCENE_PLAY_ERROR in full screen turns them back on,
        // with focus on Next.
        mScene = scene;
        mBtnNext.setVisibility(GONE);
        mBtnRetry.setVisibility(GONE);
        String description = "";
        switch (scene) {
            case SCENE_NODATA_ALLCHANNELS:
                description = VideoViewResManager.getResources(getContext()).getString(R.string.channel_offline_tip_nodata_allchannels);
                break;

            case SCENE_NODATA_CURRENT_CHANNEL:
                description = VideoViewResManager.getResources(getContext()).getString(R.string.channel_offline_tip_nodata_current_channel);

                break;
            case SCENE_NODATA_VODVIDEO_SCHEDULES:
                description = VideoViewResManager.getResources(getContext()).getString(R.string.channel_offline_tip_nodata_vodvideo_scheduls);

                break;
            case SCENE_PLAY_ERROR:
                description = VideoViewResManager.getResources(getContext()).getString(R.string.lib_lb_tip_play_error);
                if (isFull) {
                    mBtnNext.setVisibility(VISIBLE);
                    mBtnRetry.setVisibility(VISIBLE);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mBtnNext.requestFocus();
                        }
                    });
                }
                break;
            // Scenes 4 and 6 share the play-error text and scene 5 uses the timeout text; these
            // three read from getResources(), while scenes 0 to 3 read through
            // VideoViewResManager.
            case SCENE_PLAY_ERROR_LIVE:
            case SCENE_PLAY_ERROR_CINEMA:
                description = getResources().getString(R.string.lib_lb_tip_play_error);
                break;
            case SCENE_PLAY_ERROR_LIVE_LOADING_TIMEOUT:
                description = getResources().getString(R.string.lib_lb_tip_play_error_timeout);
                break;

        }

        // An unknown scene leaves description empty. The view then keeps its old text and does not
        // become visible, although mScene and the hidden buttons have already been updated.
        if (TextUtils.isEmpty(description)) {
            return;
        }

        // Example: des "1002" gives the scene text followed by "（1002）". A null or empty des gives
        // the scene text alone.
        if (TextUtils.isEmpty(des)) {
            mTvDes.setText(description);
        } else {
            mTvDes.setText(description + "（" + des + "）");
        }

        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return (getVisibility() == VISIBLE);
    }

    public boolean isShowingScenePlaytError() {
        // True only while visible with SCENE_PLAY_ERROR as the last scene; isShowingHasBtn checks
        // the same condition.
        return isShowing() && (mScene == SCENE_PLAY_ERROR);
    }

    public boolean isShowingHasBtn() {
        return (getVisibility() == VISIBLE) && (mScene == SCENE_PLAY_ERROR);
    }

    public boolean isShowingOffLine() {
        // Counts only the two no-data channel scenes, not the schedule scene or any error scene.
        return (getVisibility() == VISIBLE) && ((mScene == SCENE_NODATA_ALLCHANNELS) || (mScene == SCENE_NODATA_CURRENT_CHANNEL));
    }

    /**
     * Receives the two button clicks, which can only happen in SCENE_PLAY_ERROR while in full
     * screen.
     */
    public interface Listener {
        void colvNextChannel();

        void colvRetry();
    }
}
