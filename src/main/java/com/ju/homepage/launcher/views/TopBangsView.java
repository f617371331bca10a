/*
 * Shows a top banner with an icon, a bold title, a divider and a scrolling slogan over a
 * background picture, all built in code and hidden until there is text to show. While attached, it
 * follows the current tab and VIP card changes from HeaderManager, and each change runs
 * refreshWhenTabChanged. That method picks the texts from the tab's bangs info, or from the
 * matching VIP card in RightRepository, then hands them to setData. setData either updates the
 * views in place or fades the row out, swaps the content and slides it back in. The fields
 * mIconUrl, mTitle and mContent keep what is on screen, so repeated values skip the animation.
 */
package com.ju.homepage.launcher.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.homepage.data.source.RightRepository;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.header.HeaderManager;
import com.ju.homepage.launcher.header.views.MarqueeTextView;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataTab;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TopBangsView extends RelativeLayout {
    private static final String TAG = "TopBangsView";

    private ImageView mBackGroundIv;
    private ImageView mIconIv;
    private TextView mTitleTv;
    private MarqueeTextView mContentTv;
    private LinearLayout mAnimContainer;

    private String mIconUrl;
    private String mTitle;
    private String mContent;

    private DataTab.BangsInfo mCurrentBangsInfo;
    private int mCurrentIndex;
    private boolean mIsFromTab;

    /**
     * Fixed height reported by getRealHeight; it is kept apart from the measured size because the
     * view is often GONE.
     */
    private int mHeight;


    /**
     * Main-thread handler that holds the delayed marquee switch; its queue is cleared on detach
     * and on each new setData.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Subscriptions made in registerObserver, kept so unRegisterObserver can dispose them.
     */
    private final List<Disposable> mSubject = new ArrayList<>();

    public TopBangsView(Context context) {
        this(context, null);
    }

    public TopBangsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBangsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.homepage_imp_bg_top_bangs);
        // The background image is dimen_65 tall, but callers get the larger dimen_77 from
        // getRealHeight.
        mHeight = (int) getResources().getDimension(R.dimen.dimen_77);
        mBackGroundIv = new ImageView(context);
        LayoutParams backGroundLp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dimen_65));
        backGroundLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(mBackGroundIv, backGroundLp);

        // Icon, title, divider and content sit in this one container, so one animation moves and
        // fades them together.
        mAnimContainer = new LinearLayout(context);
        LayoutParams animLp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dimen_65));
        animLp.leftMargin = (int) getResources().getDimension(R.dimen.dimen_64);
        animLp.bottomMargin = (int) getResources().getDimension(R.dimen.dimen_12);
        animLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        backGroundLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mAnimContainer.setOrientation(LinearLayout.HORIZONTAL);
        mAnimContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mAnimContainer, animLp);

        mIconIv = new ImageView(context);
        LinearLayout.LayoutParams iconIvLp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_36), (int) getResources().getDimension(R.dimen.dimen_36));
        mAnimContainer.addView(mIconIv, iconIvLp);

        mTitleTv = new TextView(context);
        mTitleTv.setSingleLine();
        mTitleTv.setTypeface(null, Typeface.BOLD);
        mTitleTv.setMaxEms(4);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_22));
        LinearLayout.LayoutParams titleTvLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTvLp.leftMargin = (int) getResources().getDimension(R.dimen.dimen_4);
        mAnimContainer.addView(mTitleTv, titleTvLp);

        ImageView divider = new ImageView(context);
        LinearLayout.LayoutParams dividerTvLp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_1), (int) getResources().getDimension(R.dimen.dimen_22));
        dividerTvLp.leftMargin = (int) getResources().getDimension(R.dimen.dimen_12);
        divider.setBackgroundResource(R.drawable.homepage_imp_ic_top_bangs_divider);
        mAnimContainer.addView(divider, dividerTvLp);

        mContentTv = new MarqueeTextView(context);
        mContentTv.setSingleLine();
        mContentTv.setMaxEms(10);
        mContentTv.setMaxLines(1);
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_22));
        mContentTv.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams contentTvLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentTvLp.leftMargin = (int) getResources().getDimension(R.dimen.dimen_12);
        mAnimContainer.addView(mContentTv, contentTvLp);

        // The view starts GONE with no remembered text, so the first data always goes through the
        // plain slide-in path of animOutAndIn.
        hide();
    }

    public int getRealHeight(){
        return mHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterObserver();
        // Drops a pending marquee switch so it does not fire on a detached view.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void registerObserver() {
        // Each tab change passes on whether the new index is lower than the last one, which
        // chooses the slide direction; for example, going from tab 3 to tab 1 gives isLeft true.
        Disposable disposableTab = HeaderManager.getInstance().mTabIndicatorInfo.getObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<TabIndicatorInfo>() {
            @Override
            public void accept(TabIndicatorInfo tabIndicatorInfo) throws Exception {
                LogUtil.d(TAG, "refreshWhenTabChanged");
                if (tabIndicatorInfo != null) {
                    refreshWhenTabChanged(tabIndicatorInfo.bangInfo, tabIndicatorInfo.mIndex < mCurrentIndex);
                    mCurrentIndex = tabIndicatorInfo.mIndex;
                }
            }
        }).subscribe();

        Disposable disposableVip = HeaderManager.getInstance().mVipCardInfoChanged.getObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                LogUtil.d(TAG, "refreshWhenRightChanged");
                refreshWhenRightChanged();
            }
        }).subscribe();
        mSubject.add(disposableTab);
        mSubject.add(disposableVip);
        // Reads the current tab right away, so the banner is filled on attach without waiting for
        // the next change.
        TabIndicatorInfo tabIndicatorInfo = HeaderManager.getInstance().mTabIndicatorInfo.getValue();
        LogUtil.i(TAG, "registerObserver ", tabIndicatorInfo);
        if (tabIndicatorInfo != null) {
            refreshWhenTabChanged(tabIndicatorInfo.bangInfo, tabIndicatorInfo.mIndex < mCurrentIndex);
            mCurrentIndex = tabIndicatorInfo.mIndex;
        }
    }

    private void unRegisterObserver() {
        for (int i = 0; i < mSubject.size(); i++) {
            Disposable disposable = mSubject.get(i);
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Emptying the list lets a later attach register fresh subscriptions without disposing old
        // ones again.
        mSubject.clear();
    }

    /**
     * Clearing the remembered texts makes the next non-empty setData treat the banner as new and
     * slide it in without a fade-out.
     */
    private void hide() {
        setVisibility(GONE);
        mIconUrl = null;
        mTitle = null;
        mContent = null;
    }

    public void refreshWhenTabChanged(DataTab.BangsInfo bangsInfo, boolean isLeft) {
        // Kept even when it is null, so a later VIP change can refresh against the same tab.
        mCurrentBangsInfo = bangsInfo;
        // Only mode 0 with bangs info shows the banner; any other case hides it.
        if (ModeServerHelper.getMode() == 0 && bangsInfo != null) {
            RightRepository repository = RightRepository.getInstance(getContext());
            MoreVipCardInfo.VipCardInfo vipInfo = repository.getVipInfo("1", bangsInfo.vipId);
            LogUtil.d(TAG, "refreshWhenTabChanged", vipInfo, bangsInfo);
            String bgIconUrl = bangsInfo.bangsIcon;
            String bgTitle = bangsInfo.bangsTitle;
            String bgContent = bangsInfo.bangsSlogan;
            // VIP data replaces the tab's icon, title and slogan only when the card has both a
            // script description and an exposure description; the tab's background picture and
            // font color are always kept.
            if (vipInfo != null) {
                if (!TextUtils.isEmpty(vipInfo.vipScriptsDesc) && !TextUtils.isEmpty(vipInfo.entryExposureDesc)) {
                    mIsFromTab = false;
                    bgIconUrl = vipInfo.vipLogo;
                    bgTitle = vipInfo.vipScriptsDesc;
                    if (HiCollectionUtils.isNotEmpty(vipInfo.h5HeaderActivityDes)) {
                        // The H5 activity text, when present, wins over the exposure text.
                        bgContent = vipInfo.h5HeaderActivityDes;
                    } else {
                        bgContent = vipInfo.entryExposureDesc;
                        if (!TextUtils.isEmpty(vipInfo.entryExposureWillExpireDesc)) {
                            // For example, exposure text "A" with expiry text "B" gives the
                            // content "A B".
                            bgContent += " " + vipInfo.entryExposureWillExpireDesc;
                        }
                    }
                }
            }
            mIsFromTab = true;
            setData(bangsInfo.bangsBgPic, bgIconUrl, bgTitle, bgContent, bangsInfo.bangsFontColor, isLeft);
        } else {
            hide();
        }
    }

    private void refreshWhenRightChanged(){
        // Reuses the last tab's info with isLeft false, so a rights change slides in from the
        // right.
        refreshWhenTabChanged(mCurrentBangsInfo, false);
    }

    private void setData(String backgroundPic, String logo, String title, String desc, String color, boolean isLeft) {
        LogUtil.i(TAG, "setData backgroundPic=", backgroundPic, ",logo=", logo, ",title=", title, ",desc=", desc, ",textColor=", color,
                ",mIsFromTab=", mIsFromTab, ",mSetContentAfterAnim=", mSetContentAfterAnim);


        // A banner needs both a title and a description; if either is empty, it is hidden and the
        // remembered texts are cleared.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc)) {
            hide();
        } else {
            setVisibility(VISIBLE);
            // Reset before clearAnimation, because clearing a running fade can end it; with the
            // flag false, that stale onAnimationEnd does not apply the old content.
            mSetContentAfterAnim = false;
            mHandler.removeCallbacksAndMessages(null);
            mAnimContainer.clearAnimation();
            // Only the logo, title and text are compared, so a change of background or color alone
            // is applied in place without animation.
            if (TextUtils.equals(mIconUrl, logo) && TextUtils.equals(mTitle, title) && TextUtils.equals(mContent, desc)) {
                setContent(backgroundPic, logo, title, desc, color);
            } else {
                animOutAndIn(backgroundPic, logo, title, desc, color, isLeft);
            }
            // Stored after animOutAndIn has run, so that method still sees the previous title when
            // it chooses whether to fade out first.
            mIconUrl = logo;
            mTitle = title;
            mContent = desc;
        }
    }

    private void setContent(String backgroundPic, String logo, String title, String desc, String color) {
        LogUtil.d(TAG, "setContent backgroundPic=", backgroundPic, ",logo=", logo, ",title=", title, ",desc=", desc, ",textColor=", color,
                ",mSetContentAfterAnim=", mSetContentAfterAnim,
                ",mTitle=", mTitle, ",mContent=", mContent);
        setPic(logo, mIconIv);
        mTitleTv.setText(title);
        // Each new content starts truncated with an ellipsis; the marquee is only turned on 3000
        // ms later.
        mContentTv.setEllipsize(TextUtils.TruncateAt.END);
        // Switch the content text to a limited marquee after a short delay
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is attached on a later pass of the main loop, after the marquee
                // settings below have been applied.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mContentTv.setMarqueeListener(mOnMarqueeListener);
                    }
                });
                mContentTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // The marquee scrolls at most three times.
                mContentTv.setMarqueeRepeatLimit(3);
            }
        },3000);
        mContentTv.setText(desc);
        setPic(backgroundPic, mBackGroundIv);
        setTextColor(color);
    }


    /**
     * Returns the content to ellipsis truncation once the marquee reports no repeats left.
     */
    MarqueeTextView.OnMarqueeListener mOnMarqueeListener = new MarqueeTextView.OnMarqueeListener() {

        @Override
        public void onMarqueeRepeatChanged(MarqueeTextView textView, int repeat) {
            if (repeat <= 0) {
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    };

    /**
     * An empty URL clears the image and sets the view GONE, so the row collapses instead of
     * leaving a blank gap; a URL is loaded with Glide with placeholder id 0.
     */
    private void setPic(String logo, ImageView iv) {
        if (!TextUtils.isEmpty(logo)) {
            iv.setVisibility(VISIBLE);
            GlideUtils.loadImageViewNoPlace(getContext(), logo, 0, iv);
        } else {
            iv.setImageDrawable(null);
            iv.setVisibility(GONE);
        }
    }

    /**
     * Becomes true only when a fade-out actually starts, and is reset in setData, so only the
     * latest fade swaps in content when it ends.
     */
    private boolean mSetContentAfterAnim = false;

    /**
     * With nothing shown before (no remembered title), the content is set at once and slid in;
     * otherwise a 50 ms fade to transparent runs first, and its end applies the new content and
     * slides it in.
     */
    public void animOutAndIn(String backgroundPic, String logo, String title, String desc, String color, boolean isLeft) {
        if (TextUtils.isEmpty(mTitle)) {
            setContent(backgroundPic, logo, title, desc, color);
            animIn(isLeft);
        } else {
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setDuration(50);
            // Fill-after keeps the row transparent between the fade's end and the start of the
            // slide-in.
            anim.setFillAfter(true);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mSetContentAfterAnim = true;
                    LogUtil.d(TAG, "onAnimationStart");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogUtil.d(TAG, "onAnimationEnd backgroundPic=", backgroundPic, ",logo=", logo, ",title=", title, ",desc=", desc, ",textColor=", color,
                            ",mSetContentAfterAnim=", mSetContentAfterAnim);
                    if (mSetContentAfterAnim) {
                        setContent(backgroundPic, logo, title, desc, color);
                        animIn(isLeft);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mAnimContainer.startAnimation(anim);
        }
    }

    /**
     * Slides the row 15 px into place, from the left when isLeft is true and from the right
     * otherwise, while fading it from 0.4 to full opacity over 150 ms.
     */
    public void animIn(boolean isLeft) {
        TranslateAnimation mHiddenActionAnim = new TranslateAnimation(
                isLeft ? -15f : 15f, 0, 0, 0);
        mHiddenActionAnim.setDuration(150);
        mHiddenActionAnim.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1);
        alphaAnimation.setDuration(150);
        alphaAnimation.setFillAfter(true);
        // A false argument lets each child animation keep its own interpolator instead of sharing
        // the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(mHiddenActionAnim);
        animationSet.addAnimation(alphaAnimation);
        mAnimContainer.startAnimation(animationSet);
    }

    /**
     * The title and the content use the same color, parsed from the bangs font color string.
     */
    public void setTextColor(String color) {
        mTitleTv.setTextColor(HiConvert.color(color));
        mContentTv.setTextColor(HiConvert.color(color));
    }

}
