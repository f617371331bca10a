/*
 * Builds the header overlay of a video player by inflating a layout, caching its child views and
 * filling them with data pulled through a listener that the host supplies. The host sets the
 * listener first, then calls updateVideoHeaderView for regular videos or
 * updateShortVideoHeaderView for short videos. Each path reads the current PlayerVideoView's play
 * info for titles, and the regular path also reads stream-format badges. Key-hint visibility
 * follows listener flags, except that the IMAX check in updateVideoHeaderView hides a clarity
 * hint. The clock, source symbol, purchase icon and IMAX icon are switched by separate calls.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;

public class VideoHeaderView extends ConstraintLayout {
    /**
     * Source of the video view, the clock text and the hint flags; null until
     * setVideoHeaderViewListener, and the title and badge methods return early while it is null.
     */
    private VideoHeaderViewListener mListener;
    private TextView mTvVideoTitle;
    private TextView mTvVideoSubTitle;
    private TextView mTvKidVideoCountTitle; //儿童视频集数
    private TextView mTvKidSubTitle; //儿童频道标题
    private TextView mTvSeriesTitle;

    private LinearLayout mSourceSymbol;

    private TextView mPressKeyTip;
    private ImageView mPressKeyIcon;
    private TextView mPressKeyFunction;

    /**
     * Second key-hint group; only setShortVideoPressKeyTip makes it visible, and nothing in this
     * class hides it again.
     */
    private TextView mPressKeyTipExtra;
    private ImageView mPressKeyIconExtra;
    private TextView mPressKeyFunctionExtra;
    private TextView mTimeClock;

    private ImageView mIvKidBuyIcon;
    private View mHdrView;
    private ImageView mHdrTitleImg;
    private ImageView mAtmosTitleImg;
    private ImageView mVideoIMax;
    public VideoHeaderView(@NonNull Context context) {
        super(context);
        // Every constructor runs initView, so the child views exist whichever constructor the
        // inflater or the code uses.
        initView();
    }

    public VideoHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's children are added directly under this
        // ConstraintLayout and the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_imp_layout_video_header_view, this, true);
        mTvVideoSubTitle = (TextView) findViewById(R.id.video_sub_title);
        mTvSeriesTitle = findViewById(R.id.video_tv_series);
        mPressKeyTip = (TextView) findViewById(R.id.right_menu_tip3);
        mPressKeyIcon = (ImageView) findViewById(R.id.right_menu_tip4);
        mPressKeyFunction = (TextView) findViewById(R.id.right_menu_tip5);

        mPressKeyTipExtra = (TextView) findViewById(R.id.right_menu_tip3_extra);
        mPressKeyIconExtra = (ImageView) findViewById(R.id.right_menu_tip4_extra);
        mPressKeyFunctionExtra = (TextView) findViewById(R.id.right_menu_tip5_extra);

        mTimeClock = (TextView) findViewById(R.id.time_clock);

        mTvVideoTitle = (TextView) findViewById(R.id.video_title);
        mTvVideoSubTitle = (TextView) findViewById(R.id.video_sub_title);
        mTvKidSubTitle = (TextView) findViewById(R.id.kid_sub_title);
        mTvKidVideoCountTitle = (TextView) findViewById(R.id.video_count_title);
        mIvKidBuyIcon = (ImageView) findViewById(R.id.header_buy_icon);
        mSourceSymbol = findViewById(R.id.source_symbol);
        mHdrView = findViewById(R.id.hdr_view);
        mHdrTitleImg = findViewById(R.id.hdr_title_img);
        mAtmosTitleImg = findViewById(R.id.atmos_title_img);
        mVideoIMax = findViewById(R.id.video_imax);
        // At construction no listener is set yet, so this leaves the three main key-hint views
        // VISIBLE.
        updateRightTopSeriesTipVisibility();
    }

    public void setVideoHeaderViewListener(VideoHeaderViewListener listener) {
        mListener = listener;
    }

    /**
     * Order matters: the hint visibility is reset before the IMAX check, so the check's GONE is
     * not overwritten; the badges are refreshed last.
     */
    public void updateVideoHeaderView(String videoCount,boolean videoLoadOverFlag) {
        setMainTitle(videoCount,videoLoadOverFlag);
        updateRightTopSeriesTipVisibility();
        // Hides the main hint group only when the IMAX icon is showing and the hint text contains
        // "清晰度"; for example, with the IMAX icon GONE the group keeps whatever visibility the line
        // above chose.
        if (mVideoIMax != null && mVideoIMax.getVisibility() == View.VISIBLE
                && mPressKeyFunction != null && !TextUtils.isEmpty(mPressKeyFunction.getText())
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
        showDefinitionView();
    }


    /**
     * Unlike updateVideoHeaderView, this path leaves the stream badges and the listener-driven
     * hint visibility unchanged.
     */
    public void updateShortVideoHeaderView() {
        setShortVideoMainTitle();
        setShortVideoPressKeyTip();

    }

    /**
     * Sets only the main title; the subtitle text is left as it was, even though the subtitle view
     * must exist to get past the guard.
     */
    public void setShortVideoMainTitle() {
        if (mListener == null) {
            return;
        }
        if (mTvVideoTitle == null || mTvVideoSubTitle == null) {
            return;
        }

        PlayerVideoView videoView = mListener.getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null) {
            return;
        }
        String title = videoView.getVideoInfo().getTitle();
        if (mTvVideoTitle != null) {
            // Caps the title width at 20 ems, narrower than the 23 ems that showDefinitionView
            // gives the subtitle.
            mTvVideoTitle.setMaxEms(20);
            mTvVideoTitle.setText(title);
        }

    }

    /**
     * There are no null checks here, so every hint view must have been found in the layout; this
     * shows both hint groups and recolors the main one.
     */
    public void setShortVideoPressKeyTip() {
        mPressKeyTip.setText(getContext().getString(R.string.common_imp_short_video_player_header_tip1));
        mPressKeyIcon.setBackgroundResource(R.drawable.common_imp_vod_old_ic_tips_topbar_down_up_key);
        mPressKeyFunction.setText(getContext().getString(R.string.common_imp_short_video_player_change_video));

        mPressKeyTipExtra.setVisibility(View.VISIBLE);
        mPressKeyIconExtra.setVisibility(View.VISIBLE);
        mPressKeyFunctionExtra.setVisibility(View.VISIBLE);

        mPressKeyTip.setTextColor(getContext().getResources().getColor(R.color.common_imp_color_90_f1f1f1));
        mPressKeyFunction.setTextColor(getContext().getResources().getColor(R.color.common_imp_color_90_f1f1f1));
        mPressKeyTip.setVisibility(View.VISIBLE);
        mPressKeyIcon.setVisibility(View.VISIBLE);
        mPressKeyFunction.setVisibility(View.VISIBLE);
    }


    /**
     * videoCount and isVideoLoadOverFlag are not read; the result depends only on the play info
     * from the listener's video view.
     */
    public void setMainTitle(String videoCount, boolean isVideoLoadOverFlag) {
        if (mListener == null) {
            return;
        }
        if (mTvVideoTitle == null || mTvVideoSubTitle == null) {
            return;
        }
        PlayerVideoView videoView = mListener.getVideoView();
        if (videoView == null || videoView.getVideoInfo() == null) {
            return;
        }
        BasePlayInfo videoInfo = videoView.getVideoInfo();
        String mainTitle = videoInfo.getTitle();
        String subTitle = videoInfo.getSubTitle();
        if (mTvVideoTitle != null) {
            mTvVideoTitle.setText(videoInfo.getTitle());
            // When the subtitle repeats the title or the info is flagged isOldWechat, the subtitle
            // text is cleared instead of shown.
            if(notShowSubTitle(videoInfo,mainTitle,subTitle)){
                mTvVideoSubTitle.setText("");
            }else{
                mTvVideoSubTitle.setText(videoInfo.getSubTitle());
            }
        }

        // The subtitle check is repeated to set visibility: a hidden subtitle also hides the kid
        // and series views, while a shown one goes to either the series view or the subtitle view,
        // never both.
        if (notShowSubTitle(videoInfo,mainTitle,subTitle)) {
            mTvVideoSubTitle.setText("");
            mTvVideoSubTitle.setVisibility(View.GONE);
            mTvKidSubTitle.setText("");
            mTvKidSubTitle.setVisibility(View.GONE);
            mTvSeriesTitle.setVisibility(View.GONE);
        } else {
            mTvVideoSubTitle.setText(videoInfo.getSubTitle());
            //是否电视剧类型
            boolean isTvSeries = CommonShortVideoUtil.isTvSeriesCategory(Integer.parseInt(videoInfo.getCategoryId()));
            if (isTvSeries) {
                // A series subtitle is copied from the subtitle view's text, which was set just
                // above, and the subtitle view itself is then hidden.
                mTvSeriesTitle.setText(mTvVideoSubTitle.getText());
            }
            mTvSeriesTitle.setVisibility(isTvSeries ? VISIBLE : GONE);
            mTvVideoSubTitle.setVisibility(isTvSeries ? GONE : VISIBLE);
        }


    }

    //老微信数据或子标题与主标题相同时不显示子标题
    private boolean notShowSubTitle(BasePlayInfo videoInfo, String mainTitle, String subTitle) {
        // Example: title "A" and subtitle "A" gives true; an empty subtitle gives false unless
        // isOldWechat is true.
        return videoInfo.isOldWechat() || (!TextUtils.isEmpty(subTitle) && subTitle.equals(mainTitle));
    }

    /**
     * 0 and 8 are the values of View.VISIBLE and View.GONE.
     */
    private void updateRightTopSeriesTipVisibility() {
        int visible = 0;
        if (mListener != null) {
            visible = mListener.needShowRightTopTip() ? 0 : 8;
        }
        if (mListener != null) {
            // If the listener asks for the down-key tip, the group follows needShowRightTopTip;
            // otherwise it is always shown. With no listener, visible stays 0, so the group is
            // shown too.
            if (mListener.needShowDownKeyTip()) {
                mPressKeyTip.setVisibility(visible);
                mPressKeyIcon.setVisibility(visible);
                mPressKeyFunction.setVisibility(visible);
            } else {
                mPressKeyTip.setVisibility(View.VISIBLE);
                mPressKeyIcon.setVisibility(View.VISIBLE);
                mPressKeyFunction.setVisibility(View.VISIBLE);
            }
        } else {
            mPressKeyTip.setVisibility(visible);
            mPressKeyIcon.setVisibility(visible);
            mPressKeyFunction.setVisibility(visible);
        }
    }



    /**
     * Picks one format badge by priority: Dolby Vision first, then HDR, then SDR. The Dolby audio
     * badge is decided on its own, so both badges can show at once.
     */
    public void showDefinitionView() {
        if(mHdrTitleImg==null){
            return;
        }
        if (mListener == null) {
            return;
        }
        PlayerVideoView videoView = mListener.getVideoView();
        if (videoView != null) {
            BasePlayInfo playInfo = videoView.getVideoInfo();
            if (playInfo != null) {
                if (playInfo.isStreamDolbyVision(playInfo.getResolution())) {
                    mHdrView.setVisibility(VISIBLE);
                    mHdrTitleImg.setVisibility(VISIBLE);
                    mHdrTitleImg.setImageDrawable(getResources().getDrawable(R.drawable.common_imp_vod_old_dolby_vision_info_bar));
                } else if (playInfo.isStreamHdr(playInfo.getResolution())) {
                    mHdrView.setVisibility(VISIBLE);
                    mHdrTitleImg.setVisibility(VISIBLE);
                    mHdrTitleImg.setImageDrawable(getResources().getDrawable(R.drawable.common_imp_vod_old_hdr_info_bar));
                } else if (playInfo.isStreamSupportSdr(playInfo.getResolution())) {
                    mHdrView.setVisibility(VISIBLE);
                    mHdrTitleImg.setVisibility(VISIBLE);
                    mHdrTitleImg.setImageDrawable(getResources().getDrawable(R.drawable.common_imp_vod_old_sdr_info_bar));
                } else {
                    // Only the title image is hidden here; the container and the audio badge keep
                    // any earlier visibility until hideDefinitionView runs.
                    mHdrTitleImg.setVisibility(GONE);
                }
                if (playInfo.isStreamDolby(playInfo.getResolution())) {
                    mHdrView.setVisibility(VISIBLE);
                    mAtmosTitleImg.setVisibility(VISIBLE);
                    mAtmosTitleImg.setImageDrawable(getResources().getDrawable(R.drawable.common_imp_vod_old_dolby_audio_info_bar));
                }
            }
        }

        // Reached whenever the listener is set, even when there is no video view or play info.
        mTvVideoSubTitle.setMaxEms(23);

    }

    public void hideDefinitionView() {
        // Only the container is null-checked; the two badge images are assumed to exist whenever
        // it does.
        if(mHdrView!= null) {
            mHdrTitleImg.setVisibility(GONE);
            mAtmosTitleImg.setVisibility(GONE);
            mHdrView.setVisibility(GONE);
        }

    }

    /**
     * resid is applied as the background even when the icon is being hidden.
     */
    public void showHeadIcon(boolean isShowHeadIcon, int resid) {
        mIvKidBuyIcon.setBackgroundResource(resid);
        mIvKidBuyIcon.setVisibility(isShowHeadIcon ? VISIBLE : GONE);
    }

    /**
     * Host-side callbacks; this class calls getVideoView, getTime, tickTok, needShowDownKeyTip and
     * needShowRightTopTip.
     */
    public interface VideoHeaderViewListener {
        PlayerVideoView getVideoView();
        String getTime();
        void tickTok();
        String getDownKeyHint();
        String getMenuKeyHint();
        boolean needShowDownKeyTip();
        boolean needShowRelateTip();
        boolean needShowRightTopTip();
    }

    /**
     * Shows the listener's time string, then calls tickTok so the host can schedule the next
     * refresh; nothing happens without a listener.
     */
    public void showClockView() {
        if (mListener != null) {
            if (mTimeClock != null) {
                mTimeClock.setText(mListener.getTime());
            }
            mListener.tickTok();
        }
    }

    public void showSourceSymbol(boolean needShow) {
        mSourceSymbol.setVisibility(needShow?VISIBLE:GONE);
    }

    /**
     * Expects a View visibility constant; the drawable is set only for VISIBLE. The icon's
     * visibility also decides whether updateVideoHeaderView hides the clarity hint.
     */
    public void showIMaxIcon(int visibility) {
        if(mVideoIMax!=null) {
            mVideoIMax.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                mVideoIMax.setBackgroundResource(R.drawable.common_imp_icon_imax_small);
            }
        }
    }
}
