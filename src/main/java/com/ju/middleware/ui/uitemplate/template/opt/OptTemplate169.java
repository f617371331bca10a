/*
 * Renders one TileShowBean as a card: a poster bitmap whose picked color tints the container and a
 * gradient mask, a title as text or image, a picture corner, a score or update text corner, a
 * recommendation reason, a recommend line with a gradient shader, and up to five actors. When
 * dynamic covers are supported, which onAttachedToWindow decides, focus schedules a delayed video
 * play through T169VideoHelper on a main-thread handler, and losing focus hides the video and
 * shows the poster again. Activity, network and release callbacks stop or restart playback. Each
 * of these clears every pending handler message first, so only the latest request runs.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.ColorHelper;
import com.ju.leanback.opensource.widget.IFocusChildViewUnAlignCenter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.lb.LBBgPlayView;
import com.ju.middleware.ui.cardarray.VideoEduCenterElementBuilder;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.opt.DynamicCoverCardViewStrategy;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.T169VideoHelper;
import com.ju.middleware.ui.uitemplate.util.IStateMonitor;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.uitemplate.util.StateMonitorManager;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.AutoActorListView;
import com.ju.middleware.ui.uitemplate.view.SpecialCornerView;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.middleware.ui.utils.VideoPreloadUtils;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.round.CornerManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class OptTemplate169 extends OptBaseTemplate implements IExposureViewGroup, IStateMonitor, IFocusChildViewUnAlignCenter {

    private static final String TAG = "OptTemplate169";
    /**
     * Both delays are passed to VideoPreloadUtils.getPlayDelayTime, whose result is the
     * millisecond delay for the focused play runnable.
     */
    private static final int NORMAL_DELAY = 500;
    private static final int BOOT_DELAY = 1000;
    /**
     * Caps the actor array handed to AutoActorListView; a shorter source still yields an array of
     * this length with null tail slots.
     */
    private static final int ACTOR_MAX_LIST_NUM = 5;
    /**
     * Holds only the play and stop runnables; btnRunnable goes through the view's own post queue,
     * so clearing this handler never cancels it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept so the previous poster and title loads can be cleared before a new load starts on this
     * reused view.
     */
    private ICustomTarget<Bitmap> mPosterTarget;
    private ICustomTarget<Drawable> mTarget;
    private final AnimationDrawHelper helper = new AnimationDrawHelper(getContext(), 5);
    public JuButton mButton;

    private final int mPosterWidth;
    private final int mPosterHeight;

    private final ViewGroup mContainer;
    private final ImageView mPosterImage;
    private final TextView mTitle;
    private final ImageView mCorner;
    private final TextView mCategoryName;
    private final TextView mScore;
    private final SpecialCornerView mUpdateMark;
    private final TextView mRecReason;
    private final TextView mRecommend;
    private final AutoActorListView mActorList;
    private final View mMask;
    /**
     * The layout's own max width, read once and restored at every showCorner, because a visible
     * picture corner narrows mRecommend to mDimen380.
     */
    private final int mRecommendMaxWidth;

    private final int mShaderStartColor;
    private final int mShaderEndColor;

    /**
     * Context from MdUiResourceManager, used for every Glide load here.
     */
    private Context mPluginContext;

    private final int dimen12;
    private final int mDimen100;
    private final int mDimen380;
    /**
     * Upper bound for the width of the recommend text gradient.
     */
    private final int mMaxShaderDimen;

    private final T169VideoHelper t169VideoHelper;
    /**
     * Last focus value given to focusChanged, read later by btnRunnable, the activity and network
     * callbacks, and the delayed play log.
     */
    private boolean mHasFocus;

    /**
     * Stays false until onAttachedToWindow; it gates preloading, video work and state monitoring.
     * The constructor checks the strategy directly to decide whether to init the video helper.
     */
    private boolean supportAnimation = false;
    public OptTemplate169(Context context) {
        super(context);
        MdUiResourceManager.inflate(context, R.layout.opt_template_169, this, true);
        mPluginContext = MdUiResourceManager.getContext(context);

        dimen12 = mPlatResources.getDimensionPixelSize(R.dimen.dimen_12);
        mDimen100 = mPlatResources.getDimensionPixelSize(R.dimen.dimen_100);
        mDimen380 = mPlatResources.getDimensionPixelSize(R.dimen.dimen_380);
        mMaxShaderDimen = mPlatResources.getDimensionPixelSize(R.dimen.dimen_632);
        mPosterWidth = mPlatResources.getDimensionPixelSize(R.dimen.template_169_poster_width);
        mPosterHeight = mPlatResources.getDimensionPixelSize(R.dimen.template_169_poster_height);

        mContainer = findViewById(R.id.container);
        mButton = findViewById(R.id.enterBtn);
        mButton.setOnHoverListener(null);//避免两次hover
        JuHoverHelper.bindHoverEventOnView(context, mContainer, true, ViewUtils.createHoverListener());

        t169VideoHelper = new T169VideoHelper(this);

        mPosterImage = findViewById(R.id.video_view_poster);
        mTitle = findViewById(R.id.title);
        mCorner = findViewById(R.id.corner);
        mCategoryName = findViewById(R.id.category);
        mScore = findViewById(R.id.score);
        mUpdateMark = findViewById(R.id.update_mark);
        mRecReason = findViewById(R.id.rec_reason);
        mRecommend = findViewById(R.id.recommend);
        // Read right after inflation, so it holds the width from the layout rather than one set
        // later by showCorner.
        mRecommendMaxWidth = mRecommend.getMaxWidth();
        mActorList = findViewById(R.id.actor_list);
        mMask = findViewById(R.id.mask);

        mShaderStartColor = mPlatResources.getColor(R.color.color_fff3c5);
        mShaderEndColor = mPlatResources.getColor(R.color.color_ffc673);
        // The video helper is initialised only when dynamic covers are supported at construction.
        // Its first frame makes the poster INVISIBLE, and focus loss or a hidden activity makes it
        // VISIBLE again.
        if(DynamicCoverCardViewStrategy.isSupportDynamicCover()){
            t169VideoHelper.init();
            t169VideoHelper.setOnFirstFrameListener(new T169VideoHelper.OnFirstFrameListener() {
                @Override
                public void OnFirstFrameBack() {
                    ViewUtils.setVisibility(mPosterImage, View.INVISIBLE);
                }
            });
        }
    }

    @Override
    protected TextView getTitleView() {
        return super.getTitleView();
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(this);
    }

    /**
     * Returns without touching any view when the bean or its show info is null. Otherwise it fills
     * every part of the card from the same DataShowInfo, then the actors from the bean's vod info.
     */
    public void updateView(TileShowBean tileShowBean, IShowInfo baseViewInfo) {
        if (tileShowBean == null || tileShowBean.getShowInfo() == null) {
            return;
        }

        // Preloading needs both the preload switch and dynamic-cover support; the tab value 37 is
        // passed as it stands.
        if (ProperUtils.openPreload() && supportAnimation) {
            //如果开启了预播，把指定tab的数据添加到播放队列
            LogUtil.i(TAG, "preload feeds video");
            VideoPreloadUtils.addFeedsPendingList(tileShowBean, 37);
        }

        showPoster(tileShowBean.getShowInfo());
        showCorner(mCorner, tileShowBean.getShowInfo(), baseViewInfo);

        showTitle(tileShowBean.getShowInfo());
        setText(mCategoryName, tileShowBean.getShowInfo().getCategoryName());

        showCorner3(tileShowBean, baseViewInfo);

        // Only the first reason is shown. The view is hidden first and setText shows it again only
        // for a non-empty string. A null or empty array leaves the view as it was.
        if (tileShowBean.getShowInfo().getRecReasons() != null && tileShowBean.getShowInfo().getRecReasons().length > 0) {
            ViewUtils.setVisibility(mRecReason, View.GONE);
            setText(mRecReason, tileShowBean.getShowInfo().getRecReasons()[0]);
        }

        // Only the first attraction is used, hidden and then shown by setText just as the reason
        // is. The shader is built only when setText made the view visible.
        if (tileShowBean.getShowInfo().getAttractions() != null && tileShowBean.getShowInfo().getAttractions().size() > 0) {
            ViewUtils.setVisibility(mRecommend, View.GONE);
            setText(mRecommend, tileShowBean.getShowInfo().getAttractions().get(0));
            if (mRecommend.getVisibility() == VISIBLE) {
                // Example: if the text measures 800 px and the cap resolves to 600 px, the
                // gradient runs from x=0 to 600 and CLAMP keeps the end color for the rest of the
                // text.
                float textWidth = mRecommend.getPaint().measureText(mRecommend.getText().toString());
                textWidth = Math.min(textWidth, mMaxShaderDimen);
                LinearGradient textShader = new LinearGradient(0, 0, textWidth, 0,
                        new int[]{mShaderStartColor, mShaderEndColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                mRecommend.getPaint().setShader(textShader);
            }
        }
        showActorList(mActorList, tileShowBean.getVodInfo());
    }

    /**
     * Hides the list first, so it ends visible only when the vod info has at least one actor. Up
     * to five names are copied into a new five-slot array: three actors give [a, b, c, null,
     * null], and seven give the first five. A null vod info also clears the list.
     */
    public static void showActorList(AutoActorListView aListView, DataVodInfo vodInfo) {
        aListView.setVisibility(View.GONE);
        if (vodInfo == null) {
            aListView.setActorList(null);
        } else {
            String[] actors = vodInfo.getActorList();
            if (actors != null) {
                String[] newActors = new String[ACTOR_MAX_LIST_NUM];
                if (actors.length > 0) {
                    if (actors.length >= ACTOR_MAX_LIST_NUM) {
                        System.arraycopy(actors, 0, newActors, 0, ACTOR_MAX_LIST_NUM);
                    } else {
                        System.arraycopy(actors, 0, newActors, 0, actors.length);
                    }
                    aListView.setVisibility(View.VISIBLE);
                    aListView.setActorList(newActors);
                } else {
                    aListView.setVisibility(View.GONE);
                }
            } else {
                aListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the corner at position 4. Both targets are hidden first, and nothing is shown unless
     * the corner format is "txt". A "scoreStyle" corner with content shows the score. Any other
     * style goes to SpecialCornerView.updateData, and the mark is shown only when that returns
     * true.
     */
    private void showCorner3(TileShowBean tileShowBean, IShowInfo baseViewInfo) {
        DataShowInfo showInfo = tileShowBean.getShowInfo();
        if (showInfo == null) {
            return;
        }

        ViewUtils.setVisibility(mScore, View.GONE);
        ViewUtils.setVisibility(mUpdateMark, View.GONE);

        DataMarkCorner markCorner = Parser.getDataMark(showInfo.markCorner, 4);
        if (markCorner == null || !"txt".equals(markCorner.cornerFormat)) {
            return;
        }
        if ("scoreStyle".equals(markCorner.style) && !TextUtils.isEmpty(markCorner.content)) {
            // 1.角标-3：评分
            setText(mScore, markCorner.content);
            ViewUtils.setVisibility(mScore, View.VISIBLE);

        } else {
            // 2.角标-3：更新至,预映，intent等
            if (mUpdateMark.updateData(tileShowBean, markCorner, baseViewInfo)) {
                ViewUtils.setVisibility(mUpdateMark, View.VISIBLE);
            }
        }
    }

    /**
     * Without a title picture, any compound drawables are cleared and the text is set, or set to
     * empty. With a picture, the text is emptied, the previous title target is cleared and a new
     * one is built, and the image is loaded into it with mDimen100 as its size.
     */
    private void showTitle(DataShowInfo showInfo) {
        String title = showInfo == null ? "" : showInfo.getTitle();
        if (showInfo == null || TextUtils.isEmpty(showInfo.getTitlePic())) {
            //第一次显示了图片，后面不显示了，所以这里清空
            mTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            } else {
                mTitle.setText("");
            }

        } else {
            mTitle.setText("");
            LBBgPlayView.clearTitleTarget(mTarget, mTitle);

            mTarget = LBBgPlayView.initTitleTarget(mTitle, mDimen100);
            GlideUtils.loadImageWithTarget(mPluginContext, showInfo.getTitlePic(),
                    android.R.color.transparent, 0, mDimen100, mTarget);
        }
    }

    /**
     * Clears the old target and the image before loading, so a stale poster is not shown. The
     * front picture is loaded as a bitmap at the poster size with FitXYTransformation. The bitmap
     * reaches mPosterImage only later, through usedPinkColor or usedDefaultColor.
     */
    private void showPoster(DataShowInfo showInfo) {
        if (showInfo == null)
            return;
        clearBitmapTarget(mPosterTarget, mPosterImage);
        mPosterTarget = new BitmapSimpleTarget(this);
        GlideUtils.loadImageWithTargetAsBitmap(mPluginContext, showInfo.getFrontPic(), 0,
                mPosterWidth, mPosterHeight, mPosterTarget, new ITransformation[]{new FitXYTransformation(mPluginContext)});
    }


    /**
     * Handles the corner at position 1 and first restores mRecommend's max width. For
     * VideoEduViewInfo the URL is the first element from VideoEduCenterElementBuilder, not the raw
     * content. Only a "pic" corner with a non-empty URL is loaded and shown, and that case narrows
     * mRecommend to mDimen380.
     */
    private void showCorner(ImageView imageView, DataShowInfo showInfo, IShowInfo baseViewInfo) {
        mRecommend.setMaxWidth(mRecommendMaxWidth);
        if (showInfo == null) {
            ViewUtils.setVisibility(imageView, View.GONE);
            return;
        }
        DataMarkCorner markCorner = Parser.getDataMark(showInfo.markCorner, 1);
        if (markCorner == null) {
            ViewUtils.setVisibility(imageView, View.GONE);
            return;
        }
        String url = markCorner.content;
        if (baseViewInfo instanceof VideoEduViewInfo) {
            VideoEduViewInfo viewInfo = (VideoEduViewInfo) baseViewInfo;
            String[] contents = VideoEduCenterElementBuilder.getCornerUrl(markCorner, false, viewInfo);
            url = contents[0];
        }
        if ("pic".equals(markCorner.cornerFormat) && !TextUtils.isEmpty(url)) {
            GlideUtils.loadImageView(mPluginContext, url, -1, imageView, new ITransformation[0]);
            ViewUtils.setVisibility(imageView, View.VISIBLE);
            mRecommend.setMaxWidth(mDimen380);
        } else {
            ViewUtils.setVisibility(imageView, View.GONE);
        }
    }

    /**
     * A null or empty string hides the view but keeps its old text. A non-empty one replaces the
     * text and shows the view.
     */
    private void setText(TextView textView, String str) {
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
            ViewUtils.setVisibility(textView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(textView, View.GONE);
        }
    }

    public static class BitmapSimpleTarget extends SimpleTestTarget<Bitmap> {

        /**
         * Holds the template weakly, so a pending load or color pick does not keep it reachable;
         * each callback re-checks for null before using it.
         */
        WeakReference<OptTemplate169> weakReference;

        BitmapSimpleTarget(OptTemplate169 optTemplate169) {
            super(optTemplate169);
            weakReference = new WeakReference<>(optTemplate169);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
        }

        /**
         * Passes the bitmap to ColorHelper.pinkColors. A result of 0 with a non-null picker uses
         * the picked colors, and anything else falls back to the defaults. Either path puts the
         * bitmap on the poster view.
         */
        @Override
        public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            ColorHelper.pinkColors(resource, new ColorHelper.PickCallback() {
                @Override
                public void onPickFinished(int result, ColorHelper.ColorPinker colorPinker) {
                    LogUtil.d(TAG, "onPickFinished supportPick = ", result == 0, " colorPinker", colorPinker);
                    if (weakReference == null || resource == null) {
                        return;
                    }
                    OptTemplate169 mainView = weakReference.get();
                    if (null == mainView) {
                        return;
                    }
                    if (colorPinker != null && result == 0) {
                        mainView.usedPinkColor(resource, colorPinker);
                    } else {
                        mainView.usedDefaultColor(resource);
                    }
                }
            });
        }

        /**
         * A cleared load resets the default background and mask, and sets a null bitmap on the
         * poster view.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared ");
            if (weakReference == null) {
                return;
            }
            OptTemplate169 mainView = weakReference.get();
            if (null == mainView) {
                return;
            }
            mainView.usedDefaultColor(null);
        }
    }

    /**
     * With a null image view nothing happens, and the target is not cleared either. Bitmap and
     * drawable are both set to null before the target is cleared.
     */
    public static void clearBitmapTarget(ICustomTarget<Bitmap> iTarget, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageBitmap(null);//清除autosize时机导致的 bitmapDrawble多了一层包装
            imageView.setImageDrawable(null);
            if (iTarget != null) {
                GlideUtils.clear(imageView.getContext(), iTarget);
            }
        }
    }

    /**
     * Uses the first main color from the picker, or the defaults if there is none. The background
     * is that color adjusted by ColorHelper. The mask is a left-to-right gradient from fully
     * transparent to the color and back, with the transparent ends sharing the color's RGB at
     * alpha 0.
     */
    private void usedPinkColor(Bitmap resource, ColorHelper.ColorPinker colorPinker) {
        int[] vibrant = colorPinker.getMainColor(1);
        if (vibrant == null || vibrant.length < 1) {
            usedDefaultColor(resource);
            return;
        }

        LogUtil.d(TAG, " usedPinkColor ");

        int bgColor = ColorHelper.adjustColorHSV(vibrant[0], 0.6F, -0.6F);
        mContainer.setBackgroundColor(bgColor);
        CornerManager.clipCorner(mContainer, 1, dimen12);
        mPosterImage.setImageBitmap(resource);
        CornerManager.clipCorner(mPosterImage, 8, dimen12);

        int endColor = ColorHelper.adJustColorAlpha(vibrant[0], 0);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        int[] colors = new int[3];
        colors[0] = endColor;
        colors[1] = vibrant[0];
        colors[2] = endColor;
        gradientDrawable.setColors(colors);
        mMask.setBackground(gradientDrawable);
    }

    private void usedDefaultColor(Bitmap resource) {
        mPosterImage.setImageBitmap(resource);
        CornerManager.clipCorner(mPosterImage, 8, dimen12);

        setDefaultColor();
    }

    /**
     * Shared by usedDefaultColor and releaseRes, so a released or unpicked card shows the resource
     * background and cover.
     */
    private void setDefaultColor() {
        mContainer.setBackground(mPlatResources.getDrawable(R.drawable.mdex_ui_feeds_video_bg));
        mMask.setBackground(mPlatResources.getDrawable(R.drawable.mdex_ui_feeds_video_cover));
    }

    /**
     * Resets every text, image and visibility that updateView sets, and restores the default
     * colors. Video teardown runs only with dynamic-cover support, and clearing the handler first
     * stops a queued play from starting after the release.
     */
    @Override
    public void releaseRes() {
        LogUtil.d(TAG, "releaseRes");
        //release无论是否有焦点都需要release的
        LBBgPlayView.clearTitleTarget(mTarget, mTitle);

        clearBitmapTarget(mPosterTarget, mPosterImage);
        mCorner.setImageBitmap(null);
        mCorner.setImageDrawable(null);
        ViewUtils.setVisibility(mCorner, View.GONE);

        this.mButton.setSelected(false);
        this.mCategoryName.setText("");
        ViewUtils.setVisibility(mCategoryName, View.GONE);
        this.mUpdateMark.setText("");
        ViewUtils.setVisibility(mUpdateMark, View.GONE);
        this.mScore.setText("");
        ViewUtils.setVisibility(mScore, View.GONE);
        this.mActorList.setActorList(null);
        ViewUtils.setVisibility(mActorList, View.GONE);
        this.mRecommend.setText("");
        ViewUtils.setVisibility(mRecommend, View.GONE);
        this.mRecReason.setText("");
        ViewUtils.setVisibility(mRecReason, View.GONE);

        setDefaultColor();

        if (!supportAnimation) {
            return;
        }

        handler.removeCallbacksAndMessages(null);
        t169VideoHelper.stopVideoView();
        t169VideoHelper.releaseLoadingView();
        t169VideoHelper.releaseVideoView();
    }


    /**
     * During a long scroll the button is deselected at once, and selection is left to btnRunnable
     * after the focus delay. Otherwise it follows hasFocus directly. mHasFocus is stored before
     * any video work, so later callbacks see the new value.
     */
    public void focusChanged(boolean hasFocus) {
        if (ScrollStatusUtils.isLongScrollStatus()) {
            mButton.setSelected(false);
            removeCallbacks(btnRunnable);
            postDelayed(btnRunnable, AnimationController.instance().getFocusDelay());
        } else {
            this.mButton.setSelected(hasFocus);
        }
        helper.onFocusChanged(mButton, hasFocus, 0, null);
        this.mHasFocus = hasFocus;

        if (!supportAnimation) {
            return;
        }

        // Every focus change cancels pending work, so focus that leaves before the delay ends
        // cancels the play before it runs.
        handler.removeCallbacksAndMessages(null);
        if (!hasFocus) {
            t169VideoHelper.invisibleVideoView();//失焦或压后则隐藏视图，避免显示出最后一帧
            ViewUtils.setVisibility(mPosterImage, View.VISIBLE);
            // The stop and loading release are posted rather than run inline, so the hide and
            // poster change above are applied first.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    t169VideoHelper.stopVideoView();
                    t169VideoHelper.releaseLoadingView();
                }
            });
        } else {
            // May be null when item 0 or its tag is missing; it is passed to the delay lookup and
            // to play as it is.
            final TileShowBean tileShowBean = getTileShowBean();

            // The delay comes from VideoPreloadUtils, given BOOT_DELAY, NORMAL_DELAY and the key
            // "169_1".
            long delayTime = VideoPreloadUtils.getPlayDelayTime(tileShowBean, BOOT_DELAY, NORMAL_DELAY, "169_1");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d(TAG, " hasFocus=true mHasFocus=", mHasFocus);

                    // Clears anything queued since this runnable was posted before starting
                    // playback.
                    handler.removeCallbacksAndMessages(null);

                    t169VideoHelper.play(tileShowBean);
                }
            }, delayTime);
        }
    }

    /**
     * Returns the tag of item 0 from the template data, or null when that item is missing or has
     * no tag.
     */
    private TileShowBean getTileShowBean() {
        ItemBean bean = mTemplateData.getItemBean(0);
        if (bean == null) {
            return null;
        }
        TileShowBean tileShowBean = bean.getTag();
        if (tileShowBean == null) {
            return null;
        }

        return tileShowBean;
    }


    /**
     * Checks mHasFocus again when it runs, so focus lost during the delay leaves the button
     * unselected. The explicit background state makes the drawable show as selected.
     */
    Runnable btnRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHasFocus && mButton != null && mButton.getBackground() != null) {
                mButton.setSelected(true);
                mButton.getBackground().setState(new int[]{android.R.attr.state_selected});
            }
        }
    };

    /**
     * Reads the support flag again on each attach. State monitoring is registered only on API 21
     * and above.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        supportAnimation = DynamicCoverCardViewStrategy.isSupportDynamicCover();
        LogUtil.d(TAG, "supportAnimation=", supportAnimation);

        if (!supportAnimation) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateMonitorManager.watch(getContext(), this);
        }
    }

    /**
     * Unregisters under the same flag and API check used in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!supportAnimation) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateMonitorManager.unwatch(getContext(), this);
        }
    }

    /**
     * Stops playback and the loading view but, unlike releaseRes, keeps the video view.
     */
    @Override
    public void onActivityReleased() {
        if (!supportAnimation) {
            return;
        }

        handler.removeCallbacksAndMessages(null);
        t169VideoHelper.stopVideoView();
        t169VideoHelper.releaseLoadingView();
    }

    /**
     * With isShown false and state 4, a focused card with video support stops playback and shows
     * the poster again. With isShown true and state 3, a focused card replays through
     * focusChanged(true), which schedules a new delayed play.
     */
    @Override
    public void onActivityShown(boolean isShown, int activityState) {
        LogUtil.d(TAG, "onActivityShown", isShown, "activityState", activityState);
        if (!isShown && (activityState == 4)) {
            if (supportAnimation && mHasFocus) {
                handler.removeCallbacksAndMessages(null);
                t169VideoHelper.stopVideoView();
                t169VideoHelper.releaseLoadingView();
                t169VideoHelper.invisibleVideoView();
                ViewUtils.setVisibility(mPosterImage, View.VISIBLE);
            }
        } else if (isShown && (activityState == 3)) {
            if (mHasFocus) {
                focusChanged(true);
            }
        }
    }

    @Override
    public void onAndroidSourceShown(boolean isShown) {

    }

    @Override
    public void onTvRotateStart(boolean isRotated) {

    }

    /**
     * When the network returns while the helper is in a play error state, the current focus is
     * replayed. A focused card schedules a new play; an unfocused one takes the hide-and-stop
     * path.
     */
    @Override
    public void onNetConnected(boolean isConnected) {
        if (!supportAnimation) {
            return;
        }

        if (isConnected && t169VideoHelper.isPlayErrorState()) {
            focusChanged(mHasFocus);
        }
    }

    @Override
    public void onAppSwitched(boolean isSwitched) {

    }

    @Override
    public void onSiloChanged(boolean isChanged) {

    }
}
