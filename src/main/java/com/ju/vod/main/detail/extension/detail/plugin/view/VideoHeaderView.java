/*
 * Header overlay for a video player that shows the title and subtitle, a clock, key hint views, a
 * source mark, a large-format icon and picture and audio format badges. It holds no play state of
 * its own: each refresh pulls data through the VideoHeaderViewListener set by the host, and the
 * methods that read the listener fall back to defaults or do nothing while it is null. The host
 * calls updateVideoHeaderView to refresh title, hints and badges together, showClockView for the
 * clock, and the show and hide methods for single elements. Badges are turned on only through
 * showDefinitionView and are cleared together by hideDefinitionView.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.play.model.Stream;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.ContentDetailUtils;

public class VideoHeaderView extends ConstraintLayout {
    private final static String TAG = "VideoHeaderView";
    /**
     * Source of all title, clock, hint and badge data; null until setVideoHeaderViewListener is
     * called, including while the constructors run.
     */
    private VideoHeaderViewListener mListener;

    private View mHdrView;
    private ImageView mHdrTitleImg;
    private ImageView mAtmosTitleImg;
    private ImageView mVideoIMax;
    private TextView mPressKeyTip;
    private ImageView mPressKeyIcon;
    private TextView mPressKeyFunction;
    private TextView mTimeClock;
    private TextView mTvVideoTitle;
    private TextView mTvVideoSubTitle;
    private LinearLayout mSourceSymbol;

    public VideoHeaderView(Context context) {
        super(context);
        initView();
    }

    public VideoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.vod_imp_view_layout_video_header,
                this, true);
        mTvVideoSubTitle = findViewById(R.id.video_sub_title);

        mPressKeyTip = findViewById(R.id.right_menu_tip3);
        mPressKeyIcon = findViewById(R.id.right_menu_tip4);
        mPressKeyFunction = findViewById(R.id.right_menu_tip5);

        mTimeClock = findViewById(R.id.time_clock);
        mTvVideoTitle = findViewById(R.id.video_title);
        mTvVideoSubTitle = findViewById(R.id.video_sub_title);
        mSourceSymbol = findViewById(R.id.source_symbol);
        mHdrView = findViewById(R.id.hdr_view);
        mHdrTitleImg = findViewById(R.id.hdr_title_img);
        mAtmosTitleImg = findViewById(R.id.atmos_title_img);
        mVideoIMax = findViewById(R.id.video_imax);

        // Runs before any listener can be set, so it makes all three key tip views visible; it
        // needs those tip views to exist in the layout.
        updateRightTopSeriesTipVisibility();
    }

    public void setVideoHeaderViewListener(VideoHeaderViewListener listener) {
        mListener = listener;
    }

    public String getSportBottomListTitle() {
        // A missing listener and an empty title both give null, so callers need only a null check;
        // the listener is asked a second time for the value it returns.
        if (mListener == null || TextUtils.isEmpty(mListener.sportBottomListTitle())) {
            return null;
        } else {
            return mListener.sportBottomListTitle();
        }
    }

    public int getSportBottomListId() {
        // 0 is returned when no listener is set.
        if (mListener != null) {
            return mListener.sportBottomListId();
        } else {
            return 0;
        }
    }

    public void updateVideoHeaderView() {
        // Order matters: the tip visibility is reset before the check below, which may hide the
        // tips again; running the reset after it would show them once more.
        setMainTitle();
        updateRightTopSeriesTipVisibility();
        // When the mVideoIMax icon is visible and the function label text contains the literal
        // checked here, all three key tip views are hidden.
        if (mVideoIMax != null && mVideoIMax.getVisibility() == VISIBLE) {
            if (mPressKeyFunction != null && !TextUtils.isEmpty(mPressKeyFunction.getText())
                    && mPressKeyFunction.getText().toString().contains("清晰度")) {
                if (mPressKeyTip != null) {
                    mPressKeyTip.setVisibility(GONE);
                }
                if (mPressKeyIcon != null) {
                    mPressKeyIcon.setVisibility(GONE);
                }
                if (mPressKeyFunction != null) {
                    mPressKeyFunction.setVisibility(GONE);
                }
            }
        }
        showDefinitionView();
    }

    public void setMainTitle() {
        // Leaves the current text untouched when the listener, either text view or the play info
        // is missing.
        if (mListener == null) {
            return;
        }
        if (mTvVideoTitle == null || mTvVideoSubTitle == null) {
            return;
        }
        PlayerVideoView videoView = mListener.getVideoView();
        if ((videoView == null) || (videoView.getVideoInfo() == null)) {
            return;
        }
        BasePlayInfo uiBaseInfo = videoView.getVideoInfo();
        String title = uiBaseInfo.getTitle();
        String subTitle = uiBaseInfo.getSubTitle();
        if (mTvVideoTitle != null) {
            mTvVideoTitle.setText(uiBaseInfo.getTitle());
            // This block only sets text; the block below sets the subtitle text again together
            // with its visibility, so the final state comes from there.
            if (notShowSubTitle(uiBaseInfo, title, subTitle)) {
                mTvVideoSubTitle.setText("");
            } else {
                mTvVideoSubTitle.setText(uiBaseInfo.getSubTitle());
            }
        }

        // Example: title "Ep 1" with subtitle "Ep 1" hides the subtitle; an empty subtitle does
        // not pass the equality test, so it ends up visible with empty text.
        if (notShowSubTitle(uiBaseInfo, title, subTitle)) {
            mTvVideoSubTitle.setText("");
            mTvVideoSubTitle.setVisibility(View.GONE);
        } else {
            mTvVideoSubTitle.setText(subTitle);
            mTvVideoSubTitle.setVisibility(View.VISIBLE);
        }
    }

    private boolean notShowSubTitle(BasePlayInfo uiBaseInfo, String title, String subTitle) {
        // && binds before ||, so the result is true when the first flag is set, or when the
        // subtitle is non-empty and equal to the title.
        return uiBaseInfo.isOldWechat() ||
                !TextUtils.isEmpty(subTitle) && subTitle.equals(title);
    }

    private void updateRightTopSeriesTipVisibility() {
        // GONE only when a listener exists and says the top-right tip is not needed; with no
        // listener the value is VISIBLE.
        int visibility = mListener != null && !mListener.needShowRightTopTip()
                ? View.GONE : View.VISIBLE;
        // The computed value applies only when the down-key tip is requested; otherwise the tips
        // are forced visible. Example: needShowRightTopTip false with needShowDownKeyTip true
        // gives GONE; needShowDownKeyTip false gives VISIBLE whatever the first answer.
        if (mListener != null && mListener.needShowDownKeyTip()) {
            mPressKeyTip.setVisibility(visibility);
            mPressKeyIcon.setVisibility(visibility);
            mPressKeyFunction.setVisibility(visibility);
        } else {
            mPressKeyTip.setVisibility(VISIBLE);
            mPressKeyIcon.setVisibility(VISIBLE);
            mPressKeyFunction.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示杜比视界/HDR/SDR及杜比音效标识
     */
    public void showDefinitionView() {
        // Needs the badge image and a listener; badges stay as they are when the video view or its
        // info is missing, or when the stream matches the vendor check below, which is only
        // logged.
        if (mHdrTitleImg != null && mListener != null) {
            PlayerVideoView videoView = mListener.getVideoView();
            if (videoView != null) {
                BasePlayInfo uiBaseInfo = videoView.getVideoInfo();
                if (uiBaseInfo != null) {
                    if (!isTencentDolbyStream(uiBaseInfo)) {
                        handleDolbyPicDefinitionView(uiBaseInfo);
                        handleDolbyAudioDefinitionView(uiBaseInfo);
                    } else {
                        LogUtil.i(TAG, "showDefinitionView isTencentDolbyStream");
                    }
                }
            }
            // Applied whenever the guard above passes, even when no badge was handled.
            mTvVideoSubTitle.setMaxEms(23);
        }
    }

    private void handleDolbyPicDefinitionView(BasePlayInfo uiBaseInfo) {
        // Leaves the views untouched when the picture format flag is off.
        if (uiBaseInfo == null || !uiBaseInfo.isDolbyPicSet()) {
            LogUtil.i(TAG, "handleDolbyPicDefinitionView is not dolbyPicSet");
        } else {
            String resolution = uiBaseInfo.getResolution();
            // Checks run in priority order, the vision check first, then HDR, then SDR, so only
            // one picture badge is shown. If none match, only the title image is hidden and
            // mHdrView keeps its visibility, for example one set by the audio badge.
            if (uiBaseInfo.isStreamDolbyVision(resolution)) {
                mHdrView.setVisibility(VISIBLE);
                mHdrTitleImg.setVisibility(VISIBLE);
                mHdrTitleImg.setImageDrawable(getResources().getDrawable(R.drawable.vod_imp_old_dolby_vision_info_bar));
            } else if (uiBaseInfo.isStreamHdr(resolution)) {
                mHdrView.setVisibility(VISIBLE);
                mHdrTitleImg.setVisibility(VISIBLE);
                mHdrTitleImg.setImageDrawable(getResources().getDrawable(R.drawable.vod_imp_old_hdr_info_bar));
            } else if (uiBaseInfo.isStreamSupportSdr(resolution)) {
                mHdrView.setVisibility(VISIBLE);
                mHdrTitleImg.setVisibility(VISIBLE);
                mHdrTitleImg.setImageDrawable(getResources().getDrawable(R.drawable.vod_imp_old_sdr_info_bar));
            } else {
                mHdrTitleImg.setVisibility(GONE);
            }
        }
    }

    private boolean isTencentDolbyStream(BasePlayInfo uiBaseInfo) {
        if (uiBaseInfo != null) {
            // True only when the current stream for the current resolution has definition "71" and
            // the listener's vendor ID is "1011"; a missing stream or listener gives false.
            Stream stream = uiBaseInfo.getCurrentStream(uiBaseInfo.getResolution());
            return stream != null && mListener != null && TextUtils.equals(stream.definition, "71")
                    && TextUtils.equals("1011", mListener.getVendorID());
        }
        return false;
    }

    private void handleDolbyAudioDefinitionView(BasePlayInfo uiBaseInfo) {
        // Does nothing when the audio format flag is off or when neither branch matches, so an
        // audio badge shown earlier stays until hideDefinitionView.
        if (uiBaseInfo != null && uiBaseInfo.isDolbyAudioSet()) {
            String resolution = uiBaseInfo.getResolution();
            boolean isStreamDolby = uiBaseInfo.isStreamDolby(resolution);
            boolean isStreamDolbyAtoms = uiBaseInfo.isStreamDolbyAtoms(resolution);
            LogUtil.d(TAG, "handleDolbyAudioDefinitionView resolution:", resolution, "isStreamDolby:", isStreamDolby,
                    "isStreamDolbyAtoms:", isStreamDolbyAtoms);
            // The Atoms badge needs both the stream flag and device support; the plain audio badge
            // needs a stream without the Atoms flag and a device with basic support. Example: an
            // Atoms stream on a device without Atoms support shows no audio badge, because the
            // second branch excludes Atoms streams.
            if (isStreamDolbyAtoms && isSupportDolByAtoms()) {
                mHdrView.setVisibility(VISIBLE);
                mAtmosTitleImg.setVisibility(VISIBLE);
                mAtmosTitleImg.setImageDrawable(getResources().getDrawable(R.drawable.vod_imp_old_dolby_atoms_info_bar));
            } else if (isStreamDolby && !isStreamDolbyAtoms && isSupportDolByAudio()) {
                mHdrView.setVisibility(VISIBLE);
                mAtmosTitleImg.setVisibility(VISIBLE);
                mAtmosTitleImg.setImageDrawable(getResources().getDrawable(R.drawable.vod_imp_old_dolby_audio_info_bar));
            }
        }
    }

    /**
     * 是否支持杜比-Atmos
     */
    private boolean isSupportDolByAtoms() {
        PlayAbility playAbility = ContentDetailUtils.getPlayAbility();
        // A null play ability counts as unsupported; the device qualifies only when its audio
        // channel type equals 4.
        return playAbility != null && playAbility.getAudioChannelType() == 4;
    }

    /**
     * 是否支持杜比
     */
    private boolean isSupportDolByAudio() {
        PlayAbility playAbility = ContentDetailUtils.getPlayAbility();
        // A null play ability counts as unsupported.
        return playAbility != null && playAbility.getDolby();
    }

    public void hideDefinitionView() {
        // Hides both badge images as well as their container, so the next showDefinitionView
        // starts from a cleared state.
        if (mHdrView != null) {
            mHdrTitleImg.setVisibility(GONE);
            mAtmosTitleImg.setVisibility(GONE);
            mHdrView.setVisibility(GONE);
        }
    }

    public void showClockView() {
        if (mListener != null) {
            // The text comes from the listener, and tickTok is called on every invocation while a
            // listener is set, even when the clock view is missing.
            if (mTimeClock != null) {
                mTimeClock.setText(mListener.getTime());
            }
            mListener.tickTok();
        }
    }

    public void showSourceSymbol(boolean show) {
        // True shows the mark; false removes it from layout with GONE rather than INVISIBLE.
        mSourceSymbol.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showIMaxIcon(int visibility) {
        // Takes a raw View visibility constant; the background is set only for VISIBLE, so
        // INVISIBLE or GONE keep the previous background.
        if (mVideoIMax != null) {
            mVideoIMax.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                mVideoIMax.setBackgroundResource(R.drawable.vod_imp_icon_imax_small);
            }
        }
    }

    /**
     * Host-supplied callbacks that give the header its data: getVideoView returns the player whose
     * play info drives title and badges, and needShowRightTopTip with needShowDownKeyTip decides
     * the key tip visibility.
     */
    public interface VideoHeaderViewListener {
        String getVendorID();

        PlayerVideoView getVideoView();

        String getMenuKeyHint();

        String getDownKeyHint();

        String getTime();

        String sportBottomListTitle();

        int sportBottomListId();

        void tickTok();

        boolean needShowRightTopTip();

        boolean needShowRelateTip();

        boolean needShowDownKeyTip();
    }

}
