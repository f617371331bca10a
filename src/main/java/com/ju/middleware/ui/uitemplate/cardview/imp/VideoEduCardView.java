/*
 * Hosts a replaceable inner card (OptBaseCardView), plus a lazily created GIF view and a lazily
 * created JkdCardView. init inflates a VideoEduCenterCardView frame. setType may swap that frame
 * for a type-specific card from CompositeCardViewFactory, keeping its id, position and layout
 * params. Updates, visibility, preload and release calls go to the inner card, except for type
 * 6001, which routes updates and release to the JkdCardView and skips visibility calls. onDraw
 * clips the corners of these views from the focus state set by updateFocusState. DefaultCreator
 * builds, types and sizes instances.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.view.JkdCardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.CardViewInfoUpdaterFactory;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.IGifListener;
import com.ju.middleware.ui.uitemplate.cardview.IGifSupporter;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewCreator;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.GifImageView;
import com.ju.view.round.CornerManager;

import java.util.HashSet;

public class VideoEduCardView extends FocusTitleRelativeLayout implements IGifListener,
        OptBaseCardView.OnPosterDrawedListener {

    private static final String TAG = VideoEduCardView.class.getSimpleName();
    /**
     * The active inner card. It starts as the inflated frame and may be replaced in setType, so
     * code should use this field rather than casting a lookup result.
     */
    private OptBaseCardView mCardView;
    private ImageView mGifView;
    /**
     * Set by setType; 6001 sends updates and release to mJkdView and skips the inner card's
     * visibility calls, while the default 0 keeps the inner card.
     */
    private int mItemType = 0;
    private JkdCardView mJkdView;
    /**
     * Corner radius in pixels from dimen_12, used for every corner clip in this class.
     */
    private int radius12;
    /**
     * Written only by updateFocusState and read only by onDraw to pick the corner shape.
     */
    private boolean mHasFocus;

    public VideoEduCardView(Context context) {
        super(context);
        init();
    }

    public VideoEduCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoEduCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Registers this view as the frame's GIF and poster-drawn listener, so onGifNeeded and
     * onPosterDrawed are reached through the frame.
     */
    public void init() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_video_edu_base_view, this, true);
        VideoEduCenterCardView videoEduFrame = (VideoEduCenterCardView) findViewById(R.id.video_edu_base_frame);
        videoEduFrame.setGifListener(this);
        videoEduFrame.setOnPosterDrawedListener(this);
        mCardView = videoEduFrame;
        radius12 = MdUiResourceManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_12);
    }

    /**
     * The type decides which inner card exists and how updateView and release are routed, so it
     * belongs before any update; DefaultCreator calls it right after construction.
     */
    public void setType(int type) {
        mItemType = type;
        replaceToProperCardView(type);
    }

    // 需要替换为专用卡片的条目类型
    private static final HashSet<Integer> NEED_REPLACE_SET = new HashSet<Integer>();

    static {
        NEED_REPLACE_SET.add(1);
        NEED_REPLACE_SET.add(2);
        NEED_REPLACE_SET.add(25);
        NEED_REPLACE_SET.add(6025);
    }

    /**
     * Only types in NEED_REPLACE_SET get a dedicated card. The new card takes over the frame's id
     * and this view's listeners, so lookups by video_edu_base_frame find it. It is inserted at the
     * frame's child index with the frame's layout params, then the frame is removed. If the
     * factory throws or returns something other than an OptBaseCardView, the error is logged and
     * the inflated frame stays in use.
     */
    private void replaceToProperCardView(int type) {
        if (!NEED_REPLACE_SET.contains(type)) {
            return;
        }

        VideoEduCenterCardView idVideoEduFrame = (VideoEduCenterCardView) findViewById(R.id.video_edu_base_frame);
        try {
            View view = CompositeCardViewFactory.create(getContext(), type, null);
            if (view instanceof OptBaseCardView) {
                mCardView = (OptBaseCardView) view;
                mCardView.setId(R.id.video_edu_base_frame);
                mCardView.setOnPosterDrawedListener(this);
                if (mCardView instanceof IGifSupporter) {
                    ((IGifSupporter) mCardView).setGifListener(this);
                }

                int index = indexOfChild(idVideoEduFrame);
                ViewGroup.LayoutParams lp = idVideoEduFrame.getLayoutParams();
                addViewInLayout(mCardView, index, lp, false);
                removeView(idVideoEduFrame);

            } else {
                LogUtil.e(TAG, "replaceToProperCardView card create fail type", type);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "replaceToProperCardView card create fail type", type);
        }
    }

    /**
     * Only the default center card accepts a size; a dedicated card from the factory is left as it
     * is.
     */
    public void setViewSize(int width, int height) {
        if (mCardView instanceof VideoEduCenterCardView) {
            ((VideoEduCenterCardView) mCardView).setViewSize(width, height);
        }
    }

    /**
     * Only type 51 combined with the default center card gets an info updater from
     * CardViewInfoUpdaterFactory; any other combination does nothing.
     */
    public void preloadStrategy(int type) {
        if (type == 51) {
            if (mCardView instanceof VideoEduCenterCardView) {
                ((VideoEduCenterCardView) mCardView).setCardViewInfoUpdater(CardViewInfoUpdaterFactory
                        .getCardViewInfoUpdater(mCardView, type));
            }
        }
    }

    /**
     * Example: with an unfocused title, bounds shown, no focus and isTranslateTitleBgByUnFocused
     * true, all corners are clipped; with focus, only the top is clipped. Without an unfocused
     * title, focus plus a title clips the top, and anything else clips all corners.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 自定义方式的角
        if (hasUnFocusedTitle()) {
            if (isShowBounds()) {// 未获得焦点的时剪切角度，title要个卡片整体剪切
                clipCorner(!mHasFocus && isTranslateTitleBgByUnFocused() ? GlideUtils.CornerType.ALL
                        : GlideUtils.CornerType.TOP);
            } else {
                resetClipCorner();
            }
        } else {// 有焦点的时剪切角度，title要个卡片整体剪切
            if (isShowBounds()) {
                clipCorner(mHasFocus && hasTitle() ? GlideUtils.CornerType.TOP : GlideUtils.CornerType.ALL);
            } else {
                resetClipCorner();
            }
        }
        super.onDraw(canvas);
    }

    public void updateFocusState(boolean hasFocus) {
        LogUtil.d(TAG, "focusChanged-isHasFocus:", hasFocus);
        mHasFocus = hasFocus;
    }

    /**
     * Applies the same corner type and radius12 to the inner card, the GIF view and the Jkd view,
     * then to the background; does nothing while mCardView is null.
     */
    private void clipCorner(GlideUtils.CornerType cornerType) {
        if (mCardView == null) {
            return;
        }
        CornerManager.clipCorner(mCardView, cornerType, radius12);
        CornerManager.clipCorner(mGifView, cornerType, radius12);
        CornerManager.clipCorner(mJkdView, cornerType, radius12);
        updateBgCorner(cornerType);
    }

    private void resetClipCorner() {
        if (mCardView == null) {
            return;
        }
        // setClipToOutline exists only from API 21, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 21) {
            mCardView.setClipToOutline(false);
        }
        CornerManager.clipCorner(mGifView, 1, radius12);
        CornerManager.clipCorner(mJkdView, 1, radius12);
        updateBgCorner(GlideUtils.CornerType.ALL);
    }

    @Override
    public void onVisible() {
        // 健康端视频，禁用 videoView
        if (mItemType != 6001) {
            mCardView.onVisible();
        }
    }

    @Override
    public void onInVisible() {
        // 健康端视频，禁用 videoView
        if (mItemType != 6001) {
            mCardView.onInVisible();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Descendants get focus first; the container only takes focus when none of them will.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public void preLoadPoster(IShowInfo bean, boolean hasPreLoadPic) {
        mCardView.preLoadPoster(bean, hasPreLoadPic);
    }

    @Override
    public void updateView(boolean updatePoster) {
        super.updateView(updatePoster);
        // Forwarded after the inherited update so the inner card gets the same updatePoster
        // request.
        mCardView.updateView(updatePoster);
    }

    @Override
    public void updateView(IShowInfo bean) {
        super.updateView(bean);
        // Runs for every update, before routing by item type.
        setBgViewDefBg();
        // For type 6001 the GIF view and the inner card are hidden, and the Jkd view is added on
        // first use, then shown and filled. Every other type hides the Jkd view and fills the
        // inner card.
        if (mItemType == 6001) {
            ViewUtils.setVisibility(mGifView, View.GONE);
            mCardView.setVisibility(View.GONE);
            addJkdView();
            ViewUtils.setVisibility(mJkdView, View.VISIBLE);
            mJkdView.updateView(bean, null);
        } else {
            ViewUtils.setVisibility(mJkdView, View.GONE);
            mCardView.updateView(bean, null);
        }
    }

    @Override
    public void updateView(IShowInfo showInfo, AdEntity adInfo, ICardViewCallback.IAdResultListener l) {
        super.updateView(showInfo, adInfo, l);
    }

    @Override
    public void releaseRes() {
        // The plain release always recycles.
        releaseRes(true);
    }

    /**
     * recycle reaches only the default center card; dedicated cards and the Jkd view get their
     * plain releaseRes. Before that, the GIF image is cleared through Glide and hidden, the Jkd
     * view is hidden, and the background view is shown again, undoing onPosterDrawed.
     */
    public void releaseRes(boolean recycle) {
        if (mGifView != null) {
            GlideUtils.clear(getContext(), mGifView);
            mGifView.setBackgroundResource(0);
            mGifView.setImageDrawable(null);
            mGifView.setVisibility(View.GONE);
        }
        if (mJkdView != null) {
            mJkdView.setVisibility(View.GONE);
        }
        LogUtil.d(TAG, "releaseRes mItemType=", mItemType);
        setBgViewVisible(View.VISIBLE);
        if (mItemType == 6001) {
            if (mJkdView != null) {
                mJkdView.releaseRes();
            }
        } else {
            if (mCardView instanceof VideoEduCenterCardView) {
                ((VideoEduCenterCardView) mCardView).releaseRes(recycle);
            } else {
                mCardView.releaseRes();
            }
        }
        super.releaseRes();
    }

    @Override
    public ImageView onGifNeeded() {
        // Creates the GIF view once, full size with FIT_XY, and reuses it afterwards. A view can
        // have only one parent, so it is detached from any other parent before addView. Appended
        // as the last child, it draws above the inner card.
        if (mGifView == null) {
            mGifView = new GifImageView(getContext());
            mGifView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mGifView.setScaleType(ImageView.ScaleType.FIT_XY);

        }
        ViewParent oldParent = mGifView.getParent();
        if (oldParent == null) {
            this.addView(mGifView);

        } else if (oldParent != VideoEduCardView.this) {
            ViewGroup parent = (ViewGroup) oldParent;
            parent.removeView(mGifView);
            this.addView(mGifView);
        }
        return mGifView;
    }

    /**
     * Same create-once and reparent steps as onGifNeeded, for the Jkd view that type 6001
     * displays.
     */
    private void addJkdView() {
        if (mJkdView == null) {
            mJkdView = new JkdCardView(getContext(), null);
            mJkdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

        }
        ViewParent oldParent = mJkdView.getParent();
        if (oldParent == null) {
            this.addView(mJkdView);
        } else if (oldParent != VideoEduCardView.this) {
            ViewGroup parent = (ViewGroup) oldParent;
            parent.removeView(mJkdView);
            this.addView(mJkdView);
        }
    }

    @Override
    public void onPosterDrawed() {
        // Hides the background view once the inner card reports its poster drawn; releaseRes makes
        // it visible again.
        setBgViewVisible(View.INVISIBLE);
    }

    @Override
    public boolean canShowPlayBean() {
        // Show info that is not an AbstractShowInfo, null included, is logged and answered with
        // false.
        IShowInfo showInfo = getShowInfo();
        if (showInfo instanceof AbstractShowInfo) {
            return ((AbstractShowInfo)showInfo).canShowBean();
        } else {
            LogUtil.e(TAG, "not AbstractShowInfo", showInfo);
            return false;
        }
    }

    public static class DefaultCreator implements ICardViewCreator {
        private static final String TAG = DefaultCreator.class.getSimpleName();

        @Override
        public ICardView create(Context context, int viewType, int width, int height) {
            // The trace section is closed in finally, so begin and end stay paired even if
            // construction throws. Size is applied only when both values are positive; for
            // example, 0 by 300 skips setViewSize.
            TraceUtil.begin("VideoEduCardView$DefaultCreator.create");
            try {
                VideoEduCardView videoEduCardView = new VideoEduCardView(context);
                videoEduCardView.setType(viewType);
                LogUtil.d(TAG, "create---type", viewType, ", width = ", width, ", height = ", height);
                if (width > 0 && height > 0) {
                    videoEduCardView.setViewSize(width, height);
                }
                return videoEduCardView;
            } finally {
                TraceUtil.end();
            }
        }
    }
}
