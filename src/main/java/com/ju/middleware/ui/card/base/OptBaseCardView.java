/*
 * Custom View base for cards that hands poster and text drawing to the draw manager returned by
 * getDrawManager(), while itself tracking size, focus, show type and paint. Size flows in through
 * onSizeChanged or layout, which store the width and height and push the card info to the draw
 * manager with them. updateView and focus changes push new data the same way. onDraw passes the
 * canvas, a paint, the stored size and the show type to the draw manager, then may notify an
 * OnPosterDrawedListener. Subclasses supply init and may override getBottomOffset, and many
 * interface callbacks are left empty here.
 */
package com.ju.middleware.ui.card.base;

import android.app.LauncherActivity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.cardview.ICardViewInfoUpdater;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;

public abstract class OptBaseCardView extends View implements IBaseCardView {
    private static final String TAG = "OptBaseCardView";
    protected ICardViewInfoUpdater mCardViewInfoUpdater;

    protected OptBaseCardView.OnPosterDrawedListener mOnPosterDrawedListener;

    protected Paint mPaint;

    /**
     * Last measure specs seen by onMeasure; kept for subclasses and not read elsewhere in this
     * class.
     */
    protected int mWidthMeasureSpec = 0;
    protected int mHeightMeasureSpec = 0;
    /**
     * Size in pixels pushed to the draw manager; stays 0 until onSizeChanged or layout sets it, so
     * an updateView call before the first layout passes 0 by 0.
     */
    protected int mMeasuredWidth = 0;
    protected int mMeasuredHeight = 0;
    /**
     * Written only by updateView(boolean), which focusStateChanged also routes through.
     */
    protected boolean mIsFocus = false;
    protected Context mContext;
    /**
     * Set from outside via setTemplateEnv; isPreload reads its visible status and treats a null
     * env as not preloading.
     */
    protected TemplateEnv mTemplateEnv;

    public OptBaseCardView(Context context) {
        super(context);
        // initializeDiagram runs before the abstract init, so a subclass's init already sees
        // mContext and mPaint; subclass field initializers have not yet run at this point, as with
        // any overridable call from a Java constructor.
        initializeDiagram(context, null);
        init(context);
    }

    public OptBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeDiagram(context, attrs);
        init(context);
    }

    public OptBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeDiagram(context, attrs);
        init(context);
    }

    protected abstract void init(Context context);

    /**
     * Builds the shared paint with anti-aliasing, dithering and bitmap filtering; the test paint
     * is created only when ElementCovertUtils.isShowTypeDraw() is true at construction, otherwise
     * mTestPaint stays null.
     */
    private void initializeDiagram(Context context, AttributeSet attrs) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        if (ElementCovertUtils.isShowTypeDraw()) {
            mTestPaint = new Paint();
            mTestPaint.setAntiAlias(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mHeightMeasureSpec = heightMeasureSpec;
        mWidthMeasureSpec = widthMeasureSpec;
        // The unqualified getDefaultSize resolves to this class's static version, so an AT_MOST or
        // EXACTLY spec yields its full size and only UNSPECIFIED falls back to the suggested
        // minimum.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The first size change switches on dimension reading in the draw manager; later calls
        // find it already on and skip this.
        if (!getDrawManager().getEnableGetViewDimen()) {
            getDrawManager().setEnableGetViewDimen(true);
            LogUtil.d(TAG, "onSizeChanged(), getDrawManager().setEnableGetViewDimen(true)");
        }

        mMeasuredWidth = w;
        mMeasuredHeight = h;
        // Every size change re-pushes the card info with the new size, e.g. a change to 300 by 200
        // has the current info laid out at 300 by 200.
        getDrawManager().updateView(getCardViewInfo(),
                mMeasuredWidth, mMeasuredHeight);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // super.layout runs first so getWidth and getHeight below already reflect the new bounds.
        super.layout(l, t, r, b);

        // Only a pass that finds dimension reading off records the size here; an update the draw
        // manager reports as pending is replayed at that moment with the real size.
        if (!getDrawManager().getEnableGetViewDimen()) {
            getDrawManager().setEnableGetViewDimen(true);
            LogUtil.d(TAG, "layout(), getDrawManager().setEnableGetViewDimen(true)");

            mMeasuredWidth = getWidth();
            mMeasuredHeight = getHeight();
            if (getDrawManager().getHasPendingUpdate()) {
                getDrawManager().updateView(getCardViewInfo(),
                        mMeasuredWidth, mMeasuredHeight);
            }
        }
    }

    @Override
    public IShowInfo getShowInfo() {
        return null;
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        // A null show info is logged but still forwarded, and the view is updated anyway.
        if (null == showInfo) {
            LogUtil.e(TAG, "showInfo is null, view is ", this);
        }
        getDrawManager().updateShowPlayBeanState(showInfo);
        getDrawManager().updateView(getCardViewInfo(),
                mMeasuredWidth, mMeasuredHeight);
    }

    @Override
    public void preLoadPoster(IShowInfo showInfo, boolean isSmallPoster) {

    }

    @Override
    public void updateView(IShowInfo showInfo, final View container) {

    }

    @Override
    public void updateView(IShowInfo showInfo, AdEntity adEntity, ICardViewCallback.IAdResultListener adResultListener) {

    }

    public void updateView(OptCommonCardViewInfo info, String title, String subTitle) {
    }

    public void setDeletingSubTitle(boolean deleting) {
    }

    @Override
    public void setIsSmallView(final boolean isSmallView) {

    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {
    }

    @Override
    public void releaseRes() {
        getDrawManager().releaseRes();
    }

    @Override
    public void attachToWindow() {

    }

    @Override
    public void detachFromWindow() {

    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo showInfo) {
    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo showInfo) {
    }

    @Override
    public void onPageReloaded() {
    }

    @Override
    public void onPageReleased() {
    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData iProgressData) {

    }

    /**
     * Extra offset passed to the draw manager on every draw; 0 unless a subclass overrides it.
     */
    protected int getBottomOffset() {
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // The trace section is closed in finally so it ends even if drawing throws.
            TraceUtil.begin("OptBaseCardView.onDraw");
            super.onDraw(canvas);
            // The test paint is used only when it exists and the show-type flag is still on at
            // draw time; otherwise the shared paint is used.
            getDrawManager().draw(canvas, getBottomOffset(),
                    (mTestPaint == null || !ElementCovertUtils.isShowTypeDraw()) ? mPaint : mTestPaint,
                    mContext,
                    mMeasuredWidth, mMeasuredHeight,
                    mShowType);

            // Runs on every onDraw, so the listener can fire many times for one poster, once per
            // frame that passes the token and bitmap checks.
            triggerOnPosterDrawedListenerSafely();
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * 安全地触发 OnPosterDrawedListener 接口。
     * <p>
     * 该方法会在绘制海报后被调用，以确保对 OnPosterDrawedListener 接口的安全触发。
     * 如果图片的 token 不是默认值，并且海报的 Bitmap 不为空，则会触发 OnPosterDrawedListener 接口的 onPosterDrawed 方法。
     */
    private void triggerOnPosterDrawedListenerSafely() {
        // 检查 DrawManager 是否存在
        if (getDrawManager() != null) {
            // 获取当前 token 是否为默认值
            boolean curTokenIsDefValue = getDrawManager().curTokenIsDefValue();
            // 获取海报的 Bitmap
            Bitmap posterBitmap = getDrawManager().getPosterBitmap();

            // 如果 token 不是默认值，并且海报的 Bitmap 不为空
            if (!curTokenIsDefValue && posterBitmap != null) {
                // 如果 OnPosterDrawedListener 接口不为空，则触发接口方法
                if (mOnPosterDrawedListener != null) {
                    mOnPosterDrawedListener.onPosterDrawed();
                }
            }
        }
    }


    /**
     * 触发海报绘制完成的监听器回调。
     * <p>
     * 如果海报绘制完成的监听器不为空，则会触发 onPosterDrawed() 方法进行回调。
     */
    public void focusOnPosterListener() {
        try {
            // Unlike the draw-time trigger, no token or poster-bitmap check is made, so the
            // listener fires whenever this is called.
            TraceUtil.begin("ElementDrawManager.focusOnPosterListener");
            // 检查 OnPosterDrawedListener 接口是否为空
            if (mOnPosterDrawedListener != null) {
                // 触发 OnPosterDrawedListener 接口的 onPosterDrawed 方法
                mOnPosterDrawedListener.onPosterDrawed();
            }
        } finally {
            TraceUtil.end();
        }
    }

    public void setOnPosterDrawedListener(OptBaseCardView.OnPosterDrawedListener listener) {
        mOnPosterDrawedListener = listener;
    }

    public OptBaseCardView.OnPosterDrawedListener getOnPosterDrawedListener() {
        return mOnPosterDrawedListener;
    }

    /**
     * Static and public, hiding View.getDefaultSize. Example: an AT_MOST or EXACTLY spec of 500
     * returns 500 whatever size is, while an UNSPECIFIED spec returns size itself.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;
    }

    /**
     * Fired after a draw by triggerOnPosterDrawedListenerSafely, or directly by
     * focusOnPosterListener.
     */
    public interface OnPosterDrawedListener {
        void onPosterDrawed();
    }

    @Override
    public void onUnbindViewHolder() {

    }

    @Override
    public void updateView(boolean isFocus) {
        mIsFocus = isFocus;
        getDrawManager().updateView(isFocus);
    }

    @Override
    public void focusStateChanged(boolean isFocus) {
        // Focus changes take the same path as updateView(boolean), so both keep mIsFocus and the
        // draw manager in step.
        updateView(isFocus);
    }

    @Override
    public void findStrategyViewTraversal(View view, int level) {

    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return null;
    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener otherEventListener) {

    }

    /**
     * 不裁剪父容器
     */
    protected void notClipView(ViewGroup viewGroup) {
        if (null == viewGroup) {
            return;
        }
        // Clipping is turned off only when the context is a LauncherActivity; elsewhere the
        // hierarchy is left unchanged.
        if (!(mContext instanceof LauncherActivity)) {
            return;
        }

        // The group is unclipped before its tag is checked, so the group carrying the stop tag is
        // itself unclipped and the walk ends there.
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);
        if (mContext != null && !MdUiResourceManager.getResources(mContext).getString(R.string.not_clip_string).equals(viewGroup.getTag())) {
            // Recursion climbs parent by parent until the tagged group or a parent that is not a
            // ViewGroup, such as the view root.
            ViewParent viewParent = viewGroup.getParent();
            if (viewParent instanceof ViewGroup) {
                notClipView((ViewGroup) viewParent);
            }
        }
    }

    public void setTemplateEnv(TemplateEnv templateEnv) {
        mTemplateEnv = templateEnv;
    }

    /**
     * Passed as the last argument of every draw call; 0 until setShowType is called.
     */
    private int mShowType;

    public void setShowType(int showType) {
        mShowType = showType;
    }

    public boolean isPreload() {
        // True only when an env is set and its visible status equals 1.
        return mTemplateEnv != null && 1 == mTemplateEnv.getVisibleStatus();
    }

    public static Animation getSpecialPosterAnimation(boolean isZoomIn) {
        ScaleAnimation scaleAnimation;
        if (isZoomIn) {
            // Scales from 1.0 to 1.1 about a pivot at the horizontal centre and bottom edge, so a
            // 200 by 300 card grows to 220 by 330, spreading upward and to both sides while its
            // bottom edge stays put.
            scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f,
                    1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
        } else {
            scaleAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f,
                    1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
        }

        // Lasts 350 ms and keeps the end scale once finished because of fill-after; the zoom-out
        // variant runs the same path from 1.1 back to 1.0.
        scaleAnimation.setDuration(350);
        scaleAnimation.setFillAfter(true);

        return scaleAnimation;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The confirm-key helper gets the first chance at each key; only keys it does not consume
        // reach the default View handling.
        if (mOnKeyDownHelper.onKeyDown(keyCode, event, this)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * One helper per view, labelled with this class's TAG.
     */
    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);
    protected Paint mTestPaint;
}
