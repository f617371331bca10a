/*
 * Shows a detail card for a related media item, either as a video card or as a music card, and
 * slides it in from the right edge of the screen. showCard and showEduCard fill in the text and
 * posters, choose which root layout is visible, resize the card for the key tips row, make it
 * visible and start the slide-in. hideCard either slides the card out and hides it after the
 * animation, or hides it at once. When the slide-in ends and the tips row is showing, a countdown
 * timer updates a seconds label once a second and hides the card when it finishes. The timer is
 * built on attach from mDismissMediaTime and dropped on detach, so the length set by
 * setRelatedMediaShowLength must be in place before attach.
 */
package com.ju.component.common.shortvideo.player.playerwindowview;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.util.DisplayUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;

public class ShortVideoDetailCardView extends RelativeLayout {

    private static final String TAG = "ShortVideoDetailCardView";
    private Context mContext;
    private int screenWidth;
    private int screenHeight;
    private ImageView mCardPoster;
    private TextView mVideoTitle;
    private TextView mVideoCate;
    private TextView mVideoDesc;
    private LinearLayout mPressKeyTips;
    private TextView mTvTime;
    private TextView mTipDes;
    /**
     * Created on attach only when mDismissMediaTime is positive and set to null on detach, so it
     * may be null; every use checks for that.
     */
    private CountDownTimer mCountDownTimer;
    private static final long COUNT_DOWN_INTERVAL = 1000L;
    private RelativeLayout mRlVideoCardRoot;
    private RelativeLayout mRlMusicCardRoot;
    private ImageView mMusicPoster;
    private TextView mMusicTitle;
    private TextView mMusicDesc;

    public ShortVideoDetailCardView(Context context) {
        this(context, null);
    }

    public ShortVideoDetailCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoDetailCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    private void initLayout(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.common_imp_layout_short_video_detail_card_view, this);
        // The screen size must be read before initView, because initView builds the slide
        // animations from screenWidth; in the other order both slides would move the card by zero
        // pixels.
        getWindowPixels(context);
        initView();
    }

    private void initView() {
        mCardPoster = (ImageView) findViewById(R.id.card_video_poster);
        mVideoTitle = (TextView) findViewById(R.id.card_video_title);
        mVideoCate = (TextView) findViewById(R.id.card_video_cate);
        mVideoDesc = (TextView) findViewById(R.id.card_video_desc);
        mPressKeyTips = (LinearLayout) findViewById(R.id.ll_press_key_tips);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTipDes = (TextView) findViewById(R.id.tip_tv);

        mRlVideoCardRoot = (RelativeLayout) findViewById(R.id.rl_video_card_root);
        mRlMusicCardRoot = (RelativeLayout) findViewById(R.id.rl_music_card_root);
        mMusicPoster = (ImageView) findViewById(R.id.card_music_poster);
        mMusicTitle = (TextView) findViewById(R.id.card_music_title);
        mMusicDesc = (TextView) findViewById(R.id.card_music_desc);

        setCardAnimation();
    }

    /**
     * 获取屏幕宽度高度px
     *
     * @param context 上下文
     */
    private void getWindowPixels(Context context) {
        DisplayMetrics outMetrics = DisplayUtils.getWindowPixels(context);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
    }

    /**
     * 设置视频海报
     *
     * @param url 视频海报URL
     */
    public void setVideoCardPoster(String url) {
        if (mCardPoster != null && !TextUtils.isEmpty(url)) {
            // Both posters load through Glide with the default drawable as placeholder and a
            // dimen_12 corner radius. This video poster rounds all corners and the music poster
            // only the left ones. An empty URL leaves whatever image the view already shows.
            GlideUtils.loadImageView(mContext, url, DefaultDrawable.getDrawable(mContext), mCardPoster, GlideUtils.CornerType.ALL,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12));
        }
    }

    /**
     * 设置音乐视频海报
     */
    public void setMusicCardPoster(String url) {
        if (mMusicPoster != null && !TextUtils.isEmpty(url)) {
            GlideUtils.loadImageView(mContext, url, DefaultDrawable.getDrawable(mContext), mMusicPoster, GlideUtils.CornerType.LEFT,
                    mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12));
        }
    }

    /**
     * 设置视频卡片标题
     *
     * @param title String : 视频卡片标题
     */
    public void setVideoCardTitle(String title) {
        if (mVideoTitle != null) {
            if (TextUtils.isEmpty(title)) {
                mVideoTitle.setVisibility(View.GONE);
            } else {
                mVideoTitle.setText(title);
                mVideoTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置音乐卡片标题
     *
     * @param title String : 音乐卡片标题
     */
    public void setMusicCardTitle(String title) {
        if (mMusicTitle != null) {
            if (TextUtils.isEmpty(title)) {
                mMusicTitle.setVisibility(View.GONE);
            } else {
                mMusicTitle.setText(title);
                mMusicTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置视频分类 评分|产地|年代|标签
     *
     * @param relatedMediaInfo 相关视频
     */
    public void setVideoCardLables(DataRelatedMediaInfo relatedMediaInfo) {
        if (relatedMediaInfo != null) {
            // Each present field is followed by " | " and a trailing separator is removed at the end:
            // score and country only give "score | country". With no fields at all the label is
            // empty but still visible.
            StringBuffer labelString = new StringBuffer();
            // 评分
            if (relatedMediaInfo.score != 0) {
                // A score of zero counts as absent and is left out of the label.
                labelString.append(relatedMediaInfo.score).append(" | ");
            }
            // 地区/演员：String country;
            if (!TextUtils.isEmpty(relatedMediaInfo.country)) {
                labelString.append(relatedMediaInfo.country).append(" | ");
            }
            // 年代：String pubdate;
            if (!TextUtils.isEmpty(relatedMediaInfo.pubdate)) {
                // Only its first four characters are shown; a shorter value is shown whole.
                labelString.append(relatedMediaInfo.pubdate.substring(0, Math.min(4, relatedMediaInfo.pubdate.length()))).append(" | ");
            }
            // 标签：String[] childCategory;
            if (relatedMediaInfo.childCategory != null && relatedMediaInfo.childCategory.length != 0
                    && !TextUtils.isEmpty(relatedMediaInfo.childCategory[0])) {
                // Only the first tag is shown, and it gets no separator after it.
                labelString.append(relatedMediaInfo.childCategory[0]);
            }
            // Only a trailing separator is removed, which happens just when no tag was appended.
            if (labelString.toString().endsWith(" | ")) {
                labelString.setLength(labelString.length() - 3);
            }

            LogUtil.i(TAG, "setVideoCardLables labelString", labelString.toString());
            mVideoCate.setText(labelString.toString());
            mVideoCate.setVisibility(VISIBLE);
        } else {
            mVideoCate.setVisibility(GONE);
        }

    }

    /**
     * 设置视频描述
     *
     * @param desc String: 视频描述，对应relatedMediaInfo.subTitle
     */
    public void setVideoCardDesc(String desc) {
        if (mVideoDesc != null) {
            if (TextUtils.isEmpty(desc)) {
                mVideoDesc.setVisibility(View.GONE);
            } else {
                mVideoDesc.setText(desc);
                mVideoDesc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置音乐卡片的描述
     */
    public void setMusicCardDesc(String desc) {
        if (mMusicDesc != null) {
            if (TextUtils.isEmpty(desc)) {
                mMusicDesc.setVisibility(View.GONE);
            } else {
                mMusicDesc.setText(desc);
                mMusicDesc.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setVideoInfo(DataRelatedMediaInfo relatedMediaInfo) {
        if (relatedMediaInfo != null) {
            LogUtil.d(TAG, "setVideoInfo relatedMediaInfo:", relatedMediaInfo);
            // A typeCode equal to 83001 selects the music card; any other value, including null,
            // selects the video card. Each branch hides the other root and sets its own tip text,
            // so a reused card does not keep the previous layout.
            if (TextUtils.equals(relatedMediaInfo.typeCode, "83001")) {
                mRlVideoCardRoot.setVisibility(GONE);
                mRlMusicCardRoot.setVisibility(VISIBLE);
                mTipDes.setText("查看详情   |");
                showMusicInfo(relatedMediaInfo);
            }else {
                mRlVideoCardRoot.setVisibility(VISIBLE);
                mRlMusicCardRoot.setVisibility(GONE);
                mTipDes.setText("可观看正片详情   |");
                mVideoTitle.setSingleLine(true);
                setVideoCardPoster(relatedMediaInfo.frontPic);
                setVideoCardTitle(relatedMediaInfo.title);
                setVideoCardLables(relatedMediaInfo);
                setVideoCardDesc(relatedMediaInfo.subTitle);
            }
        }
    }

    /**
     * Singers are joined with single spaces and trimmed, so {"A", "B"} gives "A B". A null or
     * empty list gives an empty string, which hides the description.
     */
    private void showMusicInfo(DataRelatedMediaInfo relatedMediaInfo) {
        setMusicCardPoster(relatedMediaInfo.frontPic);
        setMusicCardTitle(relatedMediaInfo.title);
        String[] actorList = relatedMediaInfo.actorList;
        String artistStr = "";
        if (actorList != null && actorList.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String singer : actorList) {
                sb.append(singer).append(" ");
            }
            artistStr = sb.toString().trim();
        }
        setMusicCardDesc(artistStr);
    }

    /**
     * Unlike setVideoInfo, this always hides the category line and leaves the tip text to
     * showEduCard, which sets it before calling here.
     */
    public void setEduVideoInfo(DataRelatedMediaInfo relatedMediaInfo) {
        if (relatedMediaInfo != null) {
            LogUtil.d(TAG, "setEduVideoInfo relatedMediaInfo:", relatedMediaInfo);
            mRlVideoCardRoot.setVisibility(VISIBLE);
            mRlMusicCardRoot.setVisibility(GONE);
            mVideoCate.setVisibility(GONE);
            setVideoCardPoster(relatedMediaInfo.frontPic);
            // Lets the title wrap to two lines. setVideoInfo sets the title back to a single
            // line for later video cards.
            mVideoTitle.setSingleLine(false);
            mVideoTitle.setMaxLines(2);
            setVideoCardTitle(relatedMediaInfo.title);
            setVideoCardDesc(relatedMediaInfo.subTitle);
        }
    }

    /**
     * Written only by setPressKeyTipsVisible; onAnimationEnd reads it to decide whether the
     * countdown starts.
     */
    public boolean isShowPressKeyTips = false;

    private void setPressKeyTipsVisible(boolean show) {
        if (mPressKeyTips != null) {
            isShowPressKeyTips = show;
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
            // The card gets the dimen_234 height when the tips row shows and dimen_294 when it is
            // hidden. The cast requires RelativeLayout.LayoutParams, meaning the card must sit in
            // a RelativeLayout parent.
            layoutParams.height = isShowPressKeyTips ? getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_234)
                    : getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_294);

            this.setLayoutParams(layoutParams);
            this.requestLayout();

            mPressKeyTips.setVisibility(isShowPressKeyTips ? VISIBLE : GONE);
        }
    }

    /**
     * The order matters: content and height are set before the card becomes visible and the
     * slide-in starts, and the end of the slide-in is what starts the countdown. A null item does
     * nothing and leaves the card as it was.
     */
    public void showCard(DataRelatedMediaInfo relatedMediaInfo, boolean showKeyTips) {
        if (relatedMediaInfo != null) {
            setVideoInfo(relatedMediaInfo);
            setPressKeyTipsVisible(showKeyTips);
            setCaraVisible(VISIBLE);
            startShowAnimation();
            LogUtil.i(TAG, "onFocusWatchFullVideo showVideoDetailCard");
        }
    }

    /**
     * Main-thread handler used only for the delayed GONE after a slide-out; startShowAnimation
     * clears all of its pending messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private static final long ANIMATION_DURATION = 1200L;
    private Animation mTranslateHideAnimation;
    private Animation mTranslateShowAnimation;
    /**
     * Countdown length in milliseconds, 5000 by default. Zero or less means no timer is created or
     * started.
     */
    private int mDismissMediaTime = 5000;

    public void showEduCard(DataRelatedMediaInfo relatedMediaInfo, boolean showKeyTips) {
        if (relatedMediaInfo != null) {
            if (mDismissMediaTime < 15000) {//如果完整播放视频小于15秒，不展示倒计时
                // After this, -1 remains in place for later cards until setRelatedMediaShowLength
                // changes it. A timer not yet built on attach will not be built either.
                mDismissMediaTime = -1;
                mTipDes.setText(getResources().getString(R.string.common_edu_floating_tipsl));
            }else {
                mTipDes.setText("可观看课程详情   |");
            }
            setEduVideoInfo(relatedMediaInfo);
            setPressKeyTipsVisible(showKeyTips);
            setCaraVisible(VISIBLE);
            startShowAnimation();
            LogUtil.i(TAG, "onFocusWatchFullVideo showEduCard");
        }
    }

    /**
     * 隐藏详情卡片
     *
     * @param animation 布尔值，
     *                  为true 做退场动画 再隐藏
     *                  为false 直接隐藏 不做动画
     */
    public void hideCard(boolean animation) {
        if (mCountDownTimer != null) {
            // Cancelling first stops a running countdown from calling hideCard again through
            // onFinish after a manual hide.
            mCountDownTimer.cancel();
        }

        if (animation) {
            startHideAnimation();
        } else {
            setCaraVisible(GONE);
        }
    }

    private void startHideAnimation() {
        // The fill-after transform keeps the card translated off-screen. The runnable posted for
        // the same 1200 ms then sets it GONE and clears that transform through setCaraVisible.
        if (mTranslateHideAnimation != null) {
            clearAnimation();
            startAnimation(mTranslateHideAnimation);
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCaraVisible(GONE);
                    }
                }, ANIMATION_DURATION);
            }
        }
    }

    private void startShowAnimation() {
        if (mHandler != null) {
            // Removing every pending message cancels the delayed GONE from a slide-out still in
            // progress, so a card shown again within 1200 ms of a hide stays visible.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mTranslateShowAnimation != null) {
            clearAnimation();
            startAnimation(mTranslateShowAnimation);
        }
    }

    private void setCaraVisible(int visibility) {
        // clearAnimation drops any running or fill-after translation, so the view is not left
        // shifted by screenWidth when it changes visibility.
        clearAnimation();
        invalidate();
        setVisibility(visibility);
    }

    public void setCardAnimation() {
        // The hide slide moves from the resting position to screenWidth pixels to the right, and
        // the show slide is the reverse. Both run for 1200 ms at constant speed and keep their end
        // position.
        mTranslateHideAnimation = new TranslateAnimation(0f, screenWidth, 0f, 0f);
        mTranslateHideAnimation.setDuration(ANIMATION_DURATION);
        mTranslateHideAnimation.setInterpolator(new LinearInterpolator());
        mTranslateHideAnimation.setFillAfter(true);
        mTranslateHideAnimation.setFillEnabled(true);

        mTranslateShowAnimation = new TranslateAnimation(screenWidth, 0f, 0f, 0f);
        mTranslateShowAnimation.setDuration(ANIMATION_DURATION);
        mTranslateShowAnimation.setInterpolator(new LinearInterpolator());
        mTranslateShowAnimation.setFillAfter(true);
        mTranslateShowAnimation.setFillEnabled(true);
        mTranslateShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The countdown starts only after the slide-in has finished, and only when the key
                // tips are showing and the show length is positive.
                if (isShowPressKeyTips) {
                    if (mCountDownTimer != null && mDismissMediaTime > 0) {
                        // start() counts from the full length each time it is called, so every
                        // show begins the countdown from the top.
                        mCountDownTimer.start();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void initCountDownTimer() {
        if (mCountDownTimer == null) {
            if (mDismissMediaTime > 0) {
                LogUtil.d(TAG, "initCountDownTimer mDismissMediaTime:", mDismissMediaTime);
                // The extra 50 ms keeps the first tick's truncated second count at the full
                // length. With 5000 ms the timer runs 5050 ms and the ticks show 5, 4, 3, 2, 1,
                // whereas a first remainder just under 5000 would show 4. The length is fixed when
                // the timer is built, so later changes to mDismissMediaTime do not change it.
                mCountDownTimer = new CountDownTimer(mDismissMediaTime + 50, COUNT_DOWN_INTERVAL) {
                    /**
                     * 计时过程显示
                     */
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mTvTime != null) {
                            int count = (int) (millisUntilFinished / 1000L);
                            // A remainder under one second truncates to 0 and is skipped, so the
                            // label never shows zero before the card hides.
                            if (count <= 0) {
                                return;
                            }
                            LogUtil.i(TAG, "onTick count:", count);
                            mTvTime.setText(getResources().getString(R.string.common_imp_second_down_count, count));
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Finishing uses the same animated path as a manual hideCard(true), so the
                        // card slides out and becomes GONE 1200 ms later.
                        hideCard(true);
                    }
                };
            }
        }
    }

    private void resetCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // With the timer set to null, the next attach builds a new one from the
            // mDismissMediaTime in effect at that moment.
            mCountDownTimer = null;
            LogUtil.d(TAG, "resetCountDownTimer");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initCountDownTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetCountDownTimer();
    }

    /**
     * 判断PressKyeTips图层是否正在显示
     */
    public boolean isPressKeyTipsShowing() {
        // Stays true during the slide-out, because the card is set GONE only after the 1200 ms
        // delay.
        return getVisibility() == VISIBLE && mPressKeyTips.getVisibility() == VISIBLE;
    }

    /**
     * 相关视频倒计时
     */
    public void setRelatedMediaShowLength(int length) {
        LogUtil.i(TAG, "setRelatedMediaShowLength length=", length);
        // The length reaches the timer only if this is called before the view is attached, since
        // the timer is built once in onAttachedToWindow. After that, the value only decides
        // whether the countdown starts at all (above zero or not), and showEduCard compares it
        // with 15000.
        mDismissMediaTime = length;
    }

}
