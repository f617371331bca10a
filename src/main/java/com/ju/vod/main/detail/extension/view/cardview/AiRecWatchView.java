/*
 * Draws one recommendation card from a TileShowBeanShowInfo: a blurred background and a rounded
 * poster, both loaded from the same front picture URL, plus a corner mark icon, a title and an
 * optional subtitle line with a playing animation. updateView(IShowInfo) keeps the latest accepted
 * data in mData and redraws, while updateView() hides the whole card when the data or its tile
 * bean is missing. Images arrive asynchronously through Glide callbacks that write straight into
 * the child views. Focus shows an enter tip, and visibility changes pause or resume the animation
 * on high-performance devices. releaseRes stops the animation and hides the children until the
 * next update.
 */
package com.ju.vod.main.detail.extension.view.cardview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.frame.mvp.listener.EventListener;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.IRoundedCornersTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.TileShowBeanShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.round.CornerManager;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.AiRecWatchUiUtil;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDeviceUtils;

public class AiRecWatchView extends RelativeLayout implements ICardView, IExposureView {
    private static final String TAG = "AiRecWatchView";

    /**
     * Holds the last accepted data, so the no-argument updateView can redraw without new input.
     */
    private TileShowBeanShowInfo mData;
    private ImageView mAiRecWatchBg;
    private ImageView mAiRecWatchSymbolIcon;
    private TextView mAiRecWatchTitle;
    private LottieAnimationView mAiRecWatchLottiePlaying;
    private TextView mAiRecWatchSubTitle;
    private ImageView mAiRecWatchPosterBg;
    private ImageView mAiRecWatchPoster;
    private LinearLayout mAiRecWatchEnterTip;
    private LinearLayout mAiRecWatchSubTitleContainer;

    public AiRecWatchView(Context context) {
        this(context, null);
    }

    public AiRecWatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiRecWatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Size and centring are set as FrameLayout params, then the layout is inflated and the child
     * references are cached. Every later method dereferences these fields without null checks, so
     * each lookup must find its view.
     */
    private void init() {
        Resources res = VodResManager.getResources(getContext());
        // The card is made non-focusable here, so the enter tip depends on handleFocusChange being
        // called from outside unless focusability is changed later.
        setFocusable(false);
        setClipChildren(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) res.getDimension(R.dimen.dimen_544),
                (int) res.getDimension(R.dimen.dimen_386));
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);

        // Inflating with attachToRoot true puts the layout's children inside this view, which is
        // what lets the findViewById calls below find them.
        VodResManager.inflate(getContext(), R.layout.vod_imp_view_layout_ai_video_ai_rec_watch, this, true);
        mAiRecWatchBg = findViewById(R.id.ai_rec_watch_bg);
        mAiRecWatchSymbolIcon = findViewById(R.id.ai_rec_watch_symbol_icon);
        mAiRecWatchTitle = findViewById(R.id.ai_rec_watch_title);
        mAiRecWatchLottiePlaying = findViewById(R.id.ai_rec_watch_playing_icon);
        mAiRecWatchSubTitle = findViewById(R.id.ai_rec_watch_sub_title);
        mAiRecWatchPosterBg = findViewById(R.id.ai_rec_watch_poster_bg);
        mAiRecWatchPoster = findViewById(R.id.ai_rec_watch_poster);
        mAiRecWatchEnterTip = findViewById(R.id.ai_rec_watch_focus_enter_tip);
        mAiRecWatchSubTitleContainer = findViewById(R.id.ai_rec_watch_sub_title_container);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        handleFocusChange(gainFocus);
    }

    /**
     * This is public so the strategy can forward focus to it. GONE rather than INVISIBLE means the
     * tip takes no space while unfocused.
     */
    public void handleFocusChange(boolean hasFocus) {
        if (hasFocus) {
            mAiRecWatchEnterTip.setVisibility(VISIBLE);
        } else {
            mAiRecWatchEnterTip.setVisibility(GONE);
        }
    }

    @Override
    public void updateView(IShowInfo data) {
        // Data of another type, or null, leaves the previous mData in place, so the card redraws
        // its old content instead of clearing.
        if (data instanceof TileShowBeanShowInfo) {
            mData = (TileShowBeanShowInfo) data;
        }
        updateView();
    }

    public void updateView() {
        if (null == mData) {
            setVisibility(GONE);
            return;
        }

        TileShowBean tileShowBean = mData.getTileShowBean();
        if (tileShowBean == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        DataShowInfo dataShowInfo = tileShowBean.getShowInfo();
        Context context = VodResManager.getContext(getContext());
        // If show info or the resource context is missing, the card is still made visible, but the
        // children keep whatever the last draw left.
        if (dataShowInfo != null && context != null) {
            // 背景图、海报图
            String url = dataShowInfo.getFrontPic();

            // The same URL feeds both images: it is blurred for the background and rounded for the
            // poster.
            setBg(url);
            setPoster(url);

            // 左上角角标
            String iconUrl = AiRecWatchUiUtil.getMarkCorner(tileShowBean, 1);
            setSymbolIcon(iconUrl);

            // 标题
            String title = dataShowInfo.getTitle();
            setText(mAiRecWatchTitle, title);
            // This re-shows the title that releaseRes hid; an empty title still shows as an empty
            // text view.
            mAiRecWatchTitle.setVisibility(VISIBLE);
            // 子标题
            String subTitle = dataShowInfo.getSubTitle();
            if (!TextUtils.isEmpty(subTitle)) {
                // 左侧动图图标显示
                mAiRecWatchLottiePlaying.setVisibility(VISIBLE);
                // On other devices the animation icon is shown but stays still.
                if (VodDeviceUtils.isHighPerformanceDevice()) {
                    mAiRecWatchLottiePlaying.playAnimation();
                }

                // 子标题前拼接播放提示文案
                setText(mAiRecWatchSubTitle, context.getResources().getString(R.string.vod_imp_ai_rec_watch_playing_tip) + subTitle);
                mAiRecWatchSubTitleContainer.setVisibility(VISIBLE);
            } else {
                // 左侧动图图标不显示
                mAiRecWatchLottiePlaying.setVisibility(GONE);
                mAiRecWatchSubTitleContainer.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This reacts only when this card's own visibility changes. Changes on an ancestor also
        // arrive here, with changedView set to the ancestor, and are ignored.
        if (changedView instanceof AiRecWatchView && VodDeviceUtils.isHighPerformanceDevice()) {
            // An icon hidden because there is no subtitle is never started here.
            if (null != mAiRecWatchLottiePlaying && mAiRecWatchLottiePlaying.getVisibility() == VISIBLE) {
                LogUtil.d(TAG, "onVisibilityChanged: ", visibility);
                if (visibility != VISIBLE) {
                    mAiRecWatchLottiePlaying.cancelAnimation();
                } else if (!mAiRecWatchLottiePlaying.isAnimating()) {
                    mAiRecWatchLottiePlaying.playAnimation();
                }
            }
        }
    }

    private void setText(TextView textView, String text) {
        LogUtil.d(TAG, "setText: ", text);
        if (textView != null) {
            // A null or empty string becomes "", so the previous text is always replaced.
            textView.setText(TextUtils.isEmpty(text) ? "" : text);
        }
    }

    private void setPoster(String url) {
        Context context = VodResManager.getContext(getContext());
        if (context != null) {
            LogUtil.d(TAG, "poster url: ", url);
            // With no URL, the bundled default poster is shown at once instead of leaving the last
            // loaded poster.
            if (TextUtils.isEmpty(url)) {
                mAiRecWatchPoster.setImageDrawable(context.getResources().getDrawable(R.drawable.vod_imp_ai_rec_watch_poster_default));
                mAiRecWatchPosterBg.setVisibility(VISIBLE);
                mAiRecWatchPoster.setVisibility(VISIBLE);
            } else {
                // The poster is requested at the dimen_400 by dimen_225 size, stretched to fit and
                // then rounded by dimen_12. The poster and its backing keep their previous state
                // until a non-null bitmap arrives.
                GlideUtils.loadImageWithTargetAsBitmap(context, url, 0, context.getResources().getDimensionPixelSize(R.dimen.dimen_400),
                        context.getResources().getDimensionPixelSize(R.dimen.dimen_225), new ICustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                LogUtil.d(TAG, "onResourceReady: bitmap=", resource);
                                if (mAiRecWatchPoster != null && resource != null && mAiRecWatchPosterBg != null) {
                                    mAiRecWatchPoster.setImageBitmap(resource);
                                    mAiRecWatchPosterBg.setVisibility(VISIBLE);
                                    mAiRecWatchPoster.setVisibility(VISIBLE);
                                }
                            }

                            // A cleared load leaves the last bitmap in place.
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        }, new ITransformation[]{new FitXYTransformation(context),
                        new IRoundedCornersTransformation(context, context.getResources().getDimensionPixelSize(R.dimen.dimen_12), 0)});
            }
        }
    }

    private void setSymbolIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            mAiRecWatchSymbolIcon.setVisibility(GONE);
        } else {
            Context context = VodResManager.getContext(getContext());
            // Only the top-left corner is clipped below, so the icon's corner follows the card's
            // rounded corner.
            GlideUtils.loadImageAsBitmap(context, url, -1, mAiRecWatchSymbolIcon, new FitXYTransformation(context));

            // 圆角
            int radius = ResourceUtils.getDimen(R.dimen.dimen_12);
            CornerManager.clipCorner(mAiRecWatchSymbolIcon, GlideUtils.CornerType.LEFT_TOP, radius);
            mAiRecWatchSymbolIcon.setVisibility(VISIBLE);
        }
    }

    private void setBg(String url) {
        if (TextUtils.isEmpty(url)) {
            mAiRecWatchBg.setVisibility(GONE);
        } else {
            // Only exceptions thrown while starting the load reach the catch and the bundled
            // fallback background; the callback runs later, outside this try.
            try {
                AiRecWatchUiUtil.loadImageWithTargetAsBitmapWithBlur(VodResManager.getContext(getContext()),
                        url, 0, new ICustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The bitmap is set as the view's background, not its image, so it
                                // is stretched to the view's bounds.
                                BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
                                mAiRecWatchBg.setBackground(background);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
            } catch (Exception e) {
                mAiRecWatchBg.setBackground(getResources().getDrawable(R.drawable.vod_imp_bg_ai_video_ai_rec_watch_view));
                LogUtil.e(TAG, e, "start exception");
            }
            // 圆角
            int radius = ResourceUtils.getDimen(R.dimen.dimen_12);
            CornerManager.clipCorner(mAiRecWatchBg, GlideUtils.CornerType.ALL, radius);
            mAiRecWatchBg.setVisibility(VISIBLE);
        }
    }

    @Override
    public IShowInfo getShowInfo() {
        // This returns null rather than mData, so callers get no show info back from this view.
        return null;
    }

    @Override
    public void preLoadPoster(IShowInfo data, boolean isSmallView) {
    }

    @Override
    public void updateView(boolean isSmallView) {
    }

    @Override
    public void updateView(IShowInfo data, AdEntity entity, ICardViewCallback.IAdResultListener listener) {
    }

    @Override
    public void onUnbindViewHolder() {
    }

    @Override
    public void onPageReleased() {
    }

    @Override
    public void onPageReloaded() {
    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener listener) {
    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return null;
    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureData(this, "-1");
    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData progressData) {
    }

    @Override
    public void releaseRes() {
        // The animation is only ever started on high-performance devices, so only those need
        // cancelling.
        if (null != mAiRecWatchLottiePlaying && VodDeviceUtils.isHighPerformanceDevice()) {
            mAiRecWatchLottiePlaying.cancelAnimation();
        }
        LogUtil.i(TAG, "releaseRes");
        // The children are hidden but mData is kept. The enter tip and the animation view
        // themselves are not hidden here.
        mAiRecWatchBg.setVisibility(GONE);
        mAiRecWatchSymbolIcon.setVisibility(GONE);
        mAiRecWatchTitle.setVisibility(GONE);
        mAiRecWatchPosterBg.setVisibility(GONE);
        mAiRecWatchSubTitleContainer.setVisibility(GONE);
        mAiRecWatchPoster.setVisibility(GONE);
    }
}
