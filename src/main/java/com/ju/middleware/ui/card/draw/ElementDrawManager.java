/*
 * Renders a card view from an ElementArray of state-dependent UI elements. onUpdateView records
 * the view size and the elements, then starts asynchronous loads for the current state's poster, a
 * round header image and every other image url; onDraw then paints each state element onto the
 * canvas in list order. Loaded bitmaps go into a per-instance url-keyed cache and a url-to-failed
 * map, and the draw path reads both to choose a bitmap, a fallback from the other state, or a
 * failure drawable. Load callbacks hold the manager weakly and carry a token that checkEnvValid
 * must accept before they touch the cache or invalidate. During boot time, bitmaps preloaded in
 * ElementBitmapManager are copied into the cache instead of being fetched.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ju.element.CircleElement;
import com.ju.element.CustomDrawElement;
import com.ju.element.DrawElementUtils;
import com.ju.element.GradientElement;
import com.ju.element.GradientElement1;
import com.ju.element.HeadImageElement;
import com.ju.element.ImageElement;
import com.ju.element.LineElement;
import com.ju.element.LocalImageElement;
import com.ju.element.PlaceholderTextElement;
import com.ju.element.ProgressBarElement;
import com.ju.element.RectElement;
import com.ju.element.SerialTextElement;
import com.ju.element.ShadowElement;
import com.ju.element.StateElement;
import com.ju.element.StatelessElement;
import com.ju.element.SubTitleShadeElement;
import com.ju.element.TextColorRectElement;
import com.ju.element.TextDrawableElement;
import com.ju.element.TextElement;
import com.ju.element.TextLineElement;
import com.ju.element.UIElement;
import com.ju.jurapple.anim.drawable.LayeredDrawable;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.base.comm.OptCommonDrawManager;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.GifImageElement;
import com.ju.middleware.ui.element.UpdateTextElement;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.gif.GifHelper;
import com.ju.middleware.ui.uitemplate.util.GlideHelp;
import com.ju.middleware.utils.ExceptionReportUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses see mWidth, mHeight, mRemainHeight and mIsFocus as protected state; these are only
 * meaningful after onUpdateView and drive every size rule below.
 */
public class ElementDrawManager extends OptCommonDrawManager {
    private static final String TAG = "ElementDrawManager";
    /**
     * Public and assigned from outside. While focused, if it reports ready, onDraw paints only
     * this drawable and skips all elements; onUpdateView keeps its bounds at the full view size.
     */
    public LayeredDrawable layeredDrawable;
    /**
     * Offset read once from R.dimen.dimen_1 and passed to the text, update-text and
     * placeholder-text drawers.
     */
    private final int mDimen1;
    /**
     * Mask paint given to DrawElementUtils.drawCornerWithTypeText for serial corner text; its
     * color comes from the color_B3000000 resource.
     */
    protected Paint mTextMaskPaint;
    protected Context mContext;
    private final Resources mResources;
    /**
     * Scratch matrix shared by drawBitmap; each use resets it first, so no transform carries over
     * between draws.
     */
    private final Matrix mMatrix;
    /**
     * The caller's paint, used for bitmaps and passed to custom draw elements; resetPaint restores
     * its flags around custom drawing, and drawBitmap clears its shader after each rounded draw.
     */
    protected Paint mPaint;

    /**
     * Resources come from MdUiResourceManager, and every value read here stays fixed for the
     * manager's life.
     */
    public ElementDrawManager(View targetView, Context context, Paint paint) {
        super(targetView, context, paint);
        mContext = context;
        mResources = MdUiResourceManager.getResources(context);
        mDimen1 = mResources.getDimensionPixelOffset(R.dimen.dimen_1);
        mTextMaskPaint = new Paint();
        mTextMaskPaint.setAntiAlias(true);
        mTextMaskPaint.setDither(true);
        mTextMaskPaint.setFilterBitmap(true);
        mTextMaskPaint.setColor(mResources.getColor(R.color.color_B3000000));
        mPaint = paint;
        mMatrix = new Matrix();
    }

    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredWidth, int viewMeasuredHeight) {
        if (!(cardViewInfo instanceof ElementArray)) {
            LogUtil.e(TAG, "canUpdateView() error---ElementArray is null--", cardViewInfo);
            return false;
        }
        if (null == getTargetView()) {
            LogUtil.e(TAG, "canUpdateView() error---view is null--");
            return false;
        }
        if (viewMeasuredWidth <= 0 || viewMeasuredHeight <= 0) {
            LogUtil.e(TAG, "canUpdateView() error---viewMeasuredwidth =" + viewMeasuredWidth + ",viewMeasuredheight = " + viewMeasuredHeight);
            return false;
        }
        return true;
    }

    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredWidth, int viewMeasuredHeight) {
        LogUtil.d(TAG, "onUpdateView()");
        try {
            TraceUtil.begin(TAG + "-onUpdateView");
            // Size is stored before any load starts, because updatePoster requests the poster at
            // exactly mWidth by mHeight and refuses to load while either is not positive.
            mWidth = viewMeasuredWidth;
            mHeight = viewMeasuredHeight;
            if (!(cardViewInfo instanceof ElementArray)) {
                LogUtil.e(TAG, "is not ElementArray");
                return;
            }

            mElementArray = (ElementArray) cardViewInfo;
            // Stateless urls and elements are captured here so getOtherUrls and getOtherElements
            // can append them to the per-state lists later.
            statelessUrls = mElementArray.getStatelessElementUrls();
            mStatelessElements = mElementArray.getStatelessElement();
            // The poster chosen depends on focus: state 2 when focused, state 1 otherwise.
            int state = getState();
            String posterUrl = mElementArray.getPosterUrl(state);
            // True means nothing is pending from the network (boot-preloaded or empty url), so the
            // view is invalidated right away below. False means the poster target invalidates when
            // its load finishes, or that the request was refused.
            boolean isFinalDrawUpdate = updatePoster(posterUrl);
            OptBaseCardView targetView = (OptBaseCardView) getTargetView();
            // Without a default background, the poster listener is notified at once instead of
            // waiting for the poster bitmap.
            if (mElementArray.isNoDefaultBg() && targetView != null) {
                targetView.focusOnPosterListener();
            }
            String headerUrl = getHeaderUrl();
            updateHeader(headerUrl);
            ArrayList<String> others = getOtherUrls();
            // Loads every other state and stateless image url in one batch; results arrive in
            // OtherImgCallBack, which fills the cache.
            updateAllImage(others);

            if (isFinalDrawUpdate) {
                postInvalidate();
            }
            // Local copy so the null check and both calls use the same instance even if the public
            // field is reassigned.
            LayeredDrawable layeredDrawable = this.layeredDrawable;
            if (layeredDrawable != null) {
                // Bounds follow the newly measured size on every update.
                layeredDrawable.setBounds(0, 0, mWidth, mHeight);
                layeredDrawable.updateSize(mWidth, mHeight);
            }
            LogUtil.d(TAG, "onUpdateView()");
        } finally {
            TraceUtil.end();
        }
    }

    private ElementArray mElementArray;
    private ArrayList<String> statelessUrls;
    private String posterUrl;
    private ArrayList<UIElement> mStatelessElements;

    /**
     * Returns the first non-empty header url among StatelessElement entries, in list order, or an
     * empty string when none has one. mElementArray must already have been set by onUpdateView.
     */
    public String getHeaderUrl() {
        if (mElementArray.getUIElements() == null || mElementArray.getUIElements().size() == 0) {
            return "";
        }
        for (StateElement element : mElementArray.getUIElements()) {
            if (element instanceof StatelessElement) {
                StatelessElement iBase = (StatelessElement) element;
                if (!TextUtils.isEmpty(iBase.getHeaderUrl())) {
                    return iBase.getHeaderUrl();
                }
            }
        }
        return "";
    }

    /**
     * Starts an asynchronous load at dimen_102 in both directions, showing the not-login drawable
     * in the meantime; the result reaches mHeaderBitmap through MyHeaderSimpleTarget, and
     * drawHeader paints it. An empty url starts nothing, and an exception while building the
     * request is only logged.
     */
    public void updateHeader(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            MyHeaderSimpleTarget target = new MyHeaderSimpleTarget(getTargetView());

            // Transformations run in array order, so the center crop happens before the circle
            // transformation is applied.
            ITransformation[] trans = new ITransformation[2];
            trans[0] = new ICenterCrop(mContext);
            trans[1] = new CircleTransView(mContext);

            GlideUtils.loadImageWithTargetAsBitmap(mContext, url,
                    mResources.getDrawable(R.drawable.mdex_ui_ic_not_login),
                    mResources.getDimensionPixelOffset(R.dimen.dimen_102),
                    mResources.getDimensionPixelOffset(R.dimen.dimen_102),
                    target, trans);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }

    /**
     * Appends the stateless urls to the list returned for all state elements, using a new list
     * when that list is null. There is no deduplication, so a url in both lists appears twice.
     */
    protected ArrayList<String> getOtherUrls() {
        ArrayList<String> stateUrls = mElementArray.getAllStateElementUrls();
        if (stateUrls == null) {
            stateUrls = new ArrayList<>();
        }
        if (statelessUrls != null) {
            stateUrls.addAll(statelessUrls);
        }
        return stateUrls;
    }

    /**
     * Same merge as getOtherUrls, but for elements; OtherImgCallBack walks this list to match each
     * loaded url to its ImageElement.
     */
    protected ArrayList<UIElement> getOtherElements() {
        ArrayList<UIElement> stateUrls = mElementArray.getStateElements();
        if (stateUrls == null) {
            stateUrls = new ArrayList<>();
        }
        if (mStatelessElements != null) {
            stateUrls.addAll(mStatelessElements);
        }
        return stateUrls;
    }

    /**
     * Per-url load outcome: true after a failure or a cleared load, false after a success, and
     * absent when never loaded. getFailBoolean treats absent as not failed, and on true
     * drawImageElement prefers the element's failure drawable.
     */
    private HashMap<String, Boolean> mUrlFailMap = new HashMap<>();

    /**
     * Receives the header bitmap and stores it in mHeaderBitmap, which drawHeader reads on the
     * next pass.
     */
    private class MyHeaderSimpleTarget extends SimpleTestTarget<Bitmap> {
        public MyHeaderSimpleTarget(View view) {
            super(view);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // Falls back to the default header resource remembered by the last drawHeader call;
            // zero means none was set, and the previous bitmap then stays.
            if (mDefaultHeaderRes != 0) {
                mHeaderBitmap = BitmapFactory.decodeResource(mResources, mDefaultHeaderRes);
            }
            invalidateViewSafely();
        }

        @Override
        public void onResourceReady(final Bitmap result, final GlideAnimation<? super Bitmap> glideAnimation) {
            mHeaderBitmap = result;
            invalidateViewSafely();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // A cleared load leaves no reference to the delivered bitmap: the field switches to
            // the default resource or to null. No invalidate follows here.
            LogUtil.e(TAG, "onLoadCleared");
            if (mDefaultHeaderRes != 0) {
                mHeaderBitmap = BitmapFactory.decodeResource(mResources, mDefaultHeaderRes);
            } else {
                mHeaderBitmap = null;
            }
        }
    }

    // 获取状态
    private int getState() {
        // State key passed to getPosterUrl and StateElement.getElement.
        return mIsFocus ? 2 : 1;
    }

    // 获取其他状态
    private int getOtherState() {
        // Opposite key of getState; drawStateElements uses it to offer the other state's image as
        // a fallback.
        return mIsFocus ? 1 : 2;
    }

    /**
     * Returns true when no network load is needed, and false when a load was started or refused.
     * Checks run in order: boot-preloaded bitmap, empty url, missing target view, unmeasured size.
     * Only past all of them is posterUrl replaced and a FitXY load at the full view size started.
     */
    private boolean updatePoster(String url) {
        LogUtil.d(TAG, "updatePoster() ");
        // During boot, a preloaded unrecycled bitmap for this url is copied into the cache so the
        // draw path finds it without a request; posterUrl is not updated on this path.
        if (ElementBitmapManager.sBootTime && ElementBitmapManager.getElementUrls().contains(url) && !ElementBitmapManager.getElementBitmap(url).isRecycled()) {
            if (getBitmapCacheMap() != null) {
                getBitmapCacheMap().put(url, ElementBitmapManager.getElementBitmap(url));
            }
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            LogUtil.e(TAG, "updatePoster() error, url == null");
            // An empty url counts as complete, so the caller still invalidates and the rest of the
            // card draws.
            return true;
        }

        if (null == getTargetView()) {
            if (mContext != null) {
                ExceptionReportUtils.reportException(mContext, ExceptionReportUtils.ExceptionType.RECYCLED_EXCEPTION.message, "updatePoster", "updatePoster() error, mWeakView == null || mWeakView.get() == null");
            }
            LogUtil.e(TAG, "updatePoster() error, mWeakView == null || mWeakView.get() == null");
            return false;
        }

        if (mWidth <= 0 || mHeight <= 0) {
            if (mContext != null) {
                ExceptionReportUtils.reportException(mContext, ExceptionReportUtils.ExceptionType.RECYCLED_EXCEPTION.message, "updatePoster", "updatePoster() error, mWidth = " + mWidth + ",mHeight = " + mHeight);
            }
            LogUtil.e(TAG, "updatePoster() error, mWidth = " + mWidth + ",mHeight = " + mHeight);
            return false;
        }

        // Recorded before the request so PosterSimpleTarget can tell whether its result is still
        // the current poster when it arrives.
        posterUrl = url;
        ITransformation[] trans = new ITransformation[1];
        trans[0] = new FitXYTransformation(mContext);
        // The target carries the current token; its success callback drops the result when
        // checkEnvValid rejects that token.
        PosterSimpleTarget target = new PosterSimpleTarget(this, getCurrentToken(), url);
        GlideUtils.loadImageWithTargetAsBitmap(mContext, url, null, mWidth, mHeight, target, trans);
        return false;
    }

    /**
     * Poster load target tied to its own url. A success is cached even after focus has moved to
     * another poster, so it remains available as the other state's fallback. Only a result for the
     * current posterUrl clears the failure flag, notifies the poster listener and invalidates.
     */
    public static class PosterSimpleTarget extends TokenSimpleTarget<Bitmap> {

        private final String mPosterUrl;

        public PosterSimpleTarget(ElementDrawManager optDrawManager, String token, String posterUrl) {
            super(optDrawManager, token);
            mPosterUrl = posterUrl;
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "PosterSimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
            // The manager is held weakly and may already be collected; in that case nothing is
            // recorded.
            if (null == mWeakOptDrawManager)
                return;
            ElementDrawManager elementDrawManager = mWeakOptDrawManager.get();
            if (null == elementDrawManager) {
                return;
            }
            if (elementDrawManager.mUrlFailMap != null) {
                // Marking the url failed makes drawImageElement paint the element's failure
                // drawable, if it has one, on the next pass.
                elementDrawManager.mUrlFailMap.put(mPosterUrl, true);
            }
            elementDrawManager.invalidateViewSafely();
        }

        @Override
        public void onResourceReady(final Bitmap result, final GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "PosterSimpleTarget, onResourceReady(" + result + ", " + glideAnimation + ")", " mPosterUrl=", mPosterUrl);
            if (null == mWeakOptDrawManager)
                return;
            ElementDrawManager elementDrawManager = mWeakOptDrawManager.get();
            if (null == elementDrawManager) {
                return;
            }
            View view = elementDrawManager.getTargetView();
            if (null == view) {
                return;
            }
            final ElementDrawManager mOptDrawManager = elementDrawManager;
            // Checked before the cache is touched, so a result requested under a rejected token
            // never enters the cache.
            if (!mOptDrawManager.checkEnvValid(getToken())) {
                return;
            }
            if (mOptDrawManager.getBitmapCacheMap() != null) {
                // Cached before the current-url check, so a poster for the state not being shown
                // is still kept for fallback or for a later focus switch.
                mOptDrawManager.getBitmapCacheMap().put(mPosterUrl, result);
            }
            // A result for a poster that is no longer current stops here, after caching and
            // without a redraw.
            if (!TextUtils.equals(mPosterUrl, mOptDrawManager.posterUrl)) {
                return;
            }
            if (mOptDrawManager.mUrlFailMap != null) {
                mOptDrawManager.mUrlFailMap.put(mPosterUrl, false);
            }

            if (view instanceof OptBaseCardView) {
                ((OptBaseCardView) view).focusOnPosterListener();
            }
            mOptDrawManager.invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // When Glide clears the load, the cached bitmap for this url is removed so it is not
            // drawn afterwards. The url is also flagged failed, so a failure drawable takes its
            // place if the element has one.
            LogUtil.e(TAG, "onLoadCleared mPosterUrl=", mPosterUrl);
            if (null == mWeakOptDrawManager)
                return;
            ElementDrawManager elementDrawManager = mWeakOptDrawManager.get();
            if (null == elementDrawManager) {
                return;
            }
            if (null != elementDrawManager.getBitmapCacheMap()) {
                elementDrawManager.getBitmapCacheMap().remove(mPosterUrl);
            }
            if (elementDrawManager.mUrlFailMap != null) {
                elementDrawManager.mUrlFailMap.put(mPosterUrl, true);
            }
        }
    }

    @Override
    public void updateView(boolean isFocus) {
        if (isFocus == mIsFocus) {
            return;
        }
        mIsFocus = isFocus;
        int state = getState();
        if (mElementArray != null) {
            String poster = mElementArray.getPosterUrl(state);
            if (!TextUtils.isEmpty(poster)) {
                if (!poster.equals(posterUrl)) {
                    updatePoster(poster);
                }
            }
        }
    }

    /**
     * View size from the last onUpdateView. It stays zero until then, which makes onDraw and
     * updatePoster return early.
     */
    protected int mWidth = 0;
    protected int mHeight = 0;
    /**
     * Height above the subtitle band, set on each onDraw as mHeight minus subTitleHeight; most
     * element drawers lay out against it rather than mHeight. For example, a height of 300 with a
     * 60 subtitle gives 240.
     */
    protected int mRemainHeight = 0;
    /**
     * Selects state 2 over 1 in getState, and also switches the subtitle shade form and enables
     * the layered drawable path.
     */
    protected boolean mIsFocus = false;

    @Override
    public void onDraw(Canvas canvas, int subTitleHeight) {
        try {
            TraceUtil.begin("ElementDrawManager.onDraw");
            if (mContext == null || getTargetView() == null) {
                LogUtil.e(TAG, "OptDrawManager----onDraw(),params error,mContext is null or view is null");
                return;
            }
            // A subtitle taller than the view leaves nothing to draw, so the whole pass is
            // skipped.
            if (mWidth <= 0 || mHeight <= 0 || mHeight < subTitleHeight) {
                LogUtil.e(TAG, "OptDrawManager----onDraw(),params error, mWidth = " + mWidth + ",mHeight = " + mHeight + ", bottomOffset =" + subTitleHeight);
                return;
            }
            if (drawLayeredDrawable(canvas)) {
                return;
            }

            ElementArray array = mElementArray;
            // A negative offset passes the guard above and is then clamped here, counting as no
            // subtitle.
            if (subTitleHeight < 0) {
                subTitleHeight = 0;
            }
            mRemainHeight = mHeight - subTitleHeight;
            if (array != null && array.getUIElements() != null) {
                for (int size = 0; size < array.getUIElements().size(); size++) {
                    drawStateElements(array.getUIElements().get(size), canvas);
                }
            }
        } finally {
            TraceUtil.end();
        }
    }

    private boolean drawLayeredDrawable(Canvas canvas) {
        // Used only while focused; when it draws, the element list is skipped for that frame.
        if (mIsFocus && layeredDrawable != null && layeredDrawable.isReady()) {
            layeredDrawable.updateSize(mWidth, mHeight);
            layeredDrawable.draw(canvas);
            return true;
        }
        return false;
    }

    /**
     * Draws one StateElement using the current state's element, with the other state's element
     * available as a fallback. Any exception is reported and logged here, so one broken element
     * does not stop the rest of onDraw's loop.
     */
    private void drawStateElements(StateElement stateElements, Canvas canvas) {
        try {
            TraceUtil.begin("ElementDrawManager.drawStateElements");
            if (stateElements == null) {
                return;
            }
            int state = getState();
            int otherState = getOtherState();
            try {
                drawUIElement(stateElements.getElement(state), stateElements.getElement(otherState), canvas, stateElements.isPoster());
            } catch (Exception e) {
                if (mContext != null) {
                    ExceptionReportUtils.reportException(mContext, ExceptionReportUtils.ExceptionType.RECYCLED_EXCEPTION.message, "drawStateElements draw error :error element = " + stateElements.getElement(state), e.getMessage());
                }
                LogUtil.e(TAG, "draw error :error element = " + stateElements.getElement(state) + ", error msg = " + e.getMessage());
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Tries the group dispatcher first and falls back to the single dispatcher only when the group
     * one declines. If a poster element actually drew while posterUrl is empty, the poster
     * listener is notified from here instead of from a poster load.
     */
    private void drawUIElement(UIElement uiElement, UIElement otherUIElement, Canvas canvas, boolean isPoster) {
        try {
            TraceUtil.begin("ElementDrawManager.drawUIElement");
            if (uiElement == null) {
                LogUtil.e(TAG, "draw error element = null");
                return;
            }

            // 只有海报元素才使用另一状态的图片作为兜底
            boolean isDrawn = drawGroupUIElement(uiElement, isPoster ? otherUIElement : null, canvas);
            if (!isDrawn) {
                // An element the group dispatcher declined, such as placeholder text or a gif url,
                // still reaches this chain. A type that matches neither chain leaves isDrawn false
                // and skips the poster step.
                isDrawn = drawSingleUIElement(uiElement, canvas);
            }
            if (!isDrawn) {
                return;
            }

            if (isPoster) {
                final View view = getTargetView();
                if (TextUtils.isEmpty(posterUrl)) {
                    if (view instanceof OptBaseCardView) {
                        ((OptBaseCardView) view).focusOnPosterListener();
                    }
                }
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Second dispatcher, for shade, gradient, line, shadow, progress, circle, rectangle and local
     * image elements; it returns false only when no branch matched. Branches are tested in order
     * and the first match wins, so a subtype of a listed type must stay above it.
     */
    private boolean drawSingleUIElement(UIElement uiElement, Canvas canvas) {
        boolean isDrawn = true;
        try {
            TraceUtil.begin("ElementDrawManager.drawSingleUIElement");
            if (uiElement instanceof SubTitleShadeElement) {
                drawSubTextShadeElement((SubTitleShadeElement) uiElement, canvas);
            } else if (uiElement instanceof GradientElement) {
                drawGradientElement((GradientElement) uiElement, canvas);
            } else if (uiElement instanceof LocalImageElement) {
                drawLocalImageElement((LocalImageElement) uiElement, canvas);
            } else if (uiElement instanceof TextLineElement) {
                drawTextLineElement((TextLineElement) uiElement, canvas);
            } else if (uiElement instanceof LineElement) {
                drawLineElement((LineElement) uiElement, canvas);
            } else if (uiElement instanceof ShadowElement) {
                drawShadowElement((ShadowElement) uiElement, canvas);
            } else if (uiElement instanceof ProgressBarElement) {
                drawProgressElement((ProgressBarElement) uiElement, canvas);
            } else if (uiElement instanceof CircleElement) {
                drawCircleElement((CircleElement) uiElement, canvas);
            } else if (uiElement instanceof RectElement) {
                drawRect(canvas, (RectElement) uiElement);
            } else {
                isDrawn = false;
            }
        } finally {
            TraceUtil.end();
        }
        return isDrawn;
    }

    /**
     * First dispatcher, for custom, text, header and network image elements. It returns true when
     * it handled the element and false to hand it on: for unknown types, gif urls, and placeholder
     * text, which is drawn here but still reported as not drawn. Branch order matters in the same
     * way as in drawSingleUIElement.
     */
    private boolean drawGroupUIElement(UIElement uiElement, UIElement otherUIElement, Canvas canvas) {
        try {
            TraceUtil.begin("ElementDrawManager.drawGroupUIElement");
            if (uiElement instanceof CustomDrawElement) {
                // Custom drawing receives the shared mPaint. Resetting before gives it default
                // flags, and resetting after keeps whatever it set from carrying into later bitmap
                // draws.
                resetPaint();
                ((CustomDrawElement) uiElement).draw(canvas, mResources, mRemainHeight, mWidth, mIsFocus, mPaint);
                resetPaint();
            } else if (uiElement instanceof SerialTextElement) {
                drawSerialTextElement((SerialTextElement) uiElement, canvas);
            } else if (uiElement instanceof PlaceholderTextElement) {
                drawPlaceholderTextElement((PlaceholderTextElement) uiElement, canvas);
                return false;
            } else if (uiElement instanceof TextDrawableElement) {
                drawTextDrawableElement((TextDrawableElement) uiElement, canvas);
            } else if (uiElement instanceof HeadImageElement) {
                drawHeader(canvas, (HeadImageElement) uiElement);
            } else if (uiElement instanceof TextColorRectElement) {
                drawTextColorRectElement((TextColorRectElement) uiElement, canvas);
            } else if (uiElement instanceof UpdateTextElement) {
                final UpdateTextElement updateTextElement = (UpdateTextElement) uiElement;
                updateTextElement.drawUpdateTextElement(canvas, mWidth, mDimen1, mRemainHeight, getTextPaint());
            } else if (uiElement instanceof TextElement) {
                drawTextElement((TextElement) uiElement, canvas);
            } else if (uiElement instanceof GifImageElement) {
                // A gif url is declined here; a non-gif url is drawn as a plain cached image,
                // without the other-state fallback.
                boolean isGifFile = GifHelper.isGifUrl(((GifImageElement) uiElement).getUrl());
                if (!isGifFile) {
                    drawCacheImageElement(uiElement, null, canvas);
                } else {
                    return false;
                }
            } else if (uiElement instanceof ImageElement) {
                drawCacheImageElement(uiElement, otherUIElement, canvas);
            } else {
                return false;
            }
        } finally {
            TraceUtil.end();
        }
        return true;
    }

    /**
     * Chooses the bitmap source. During boot it uses the ElementBitmapManager copy when one
     * exists; otherwise it draws from the local cache and stores the drawn bitmap back into
     * ElementBitmapManager. Outside boot it always draws from the local cache. uiElement must be
     * an ImageElement for the casts to hold.
     */
    private void drawCacheImageElement(UIElement uiElement, UIElement element, Canvas canvas) {
        if (ElementBitmapManager.sBootTime) {
            if (ElementBitmapManager.getElementBitmap(((ImageElement) uiElement).getUrl()) != null) { // 开机预加载bitmap
                int width = uiElement.getWidth();
                int height = uiElement.getHeight();
                // Same size rules as drawImageElement: with both sizes -1 and a nonzero diff, the
                // size is the view size minus the diffs (400 wide with diffWidth 20 gives 380). A
                // width of -2 with a positive height takes the view width.
                if (uiElement.getWidth() == -1
                        && uiElement.getHeight() == -1
                        && (((ImageElement) uiElement).getDiffWidth() != 0 || ((ImageElement) uiElement).getDiffHeight() != 0)) {
                    width = mWidth - ((ImageElement) uiElement).getDiffWidth();
                    height = mHeight - ((ImageElement) uiElement).getDiffHeight();
                } else if (uiElement.getWidth() == -2 && uiElement.getHeight() > 0) {
                    width = mWidth;
                    // Written back, so later passes see a concrete width and take the ordinary
                    // branch.
                    uiElement.setWidth(width);
                    height = uiElement.getHeight();
                }
                drawBitmap(canvas, ElementBitmapManager.getElementBitmap(((ImageElement) uiElement).getUrl()), width, height, uiElement.getMargin(), ((ImageElement) uiElement).getRoundRadius(), ((ImageElement) uiElement).getClipType());
            } else {
                Bitmap bitmap = drawImageElement((ImageElement) uiElement, element, canvas);
                if (bitmap != null) {
                    ElementBitmapManager.putElementBitmap(((ImageElement) uiElement).getUrl(), bitmap);
                }
            }
        } else {
            drawImageElement((ImageElement) uiElement, element, canvas);
        }
    }

    // 画笔
    private void resetPaint() {
        // Clears the shader, color and all other paint state, then restores the three quality
        // flags this manager relies on.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
    }

    /**
     * Rectangles lay out against mRemainHeight and use the shared text paint.
     */
    private void drawRect(Canvas canvas, RectElement rectElement) {
        DrawElementUtils.drawRectElement(canvas, rectElement, getTextPaint(), mWidth, mRemainHeight);
    }

    /**
     * Header bitmap set by MyHeaderSimpleTarget; drawHeader falls back to the default resource
     * while it is null or recycled.
     */
    private Bitmap mHeaderBitmap;
    /**
     * Default header resource id copied from the last drawn HeadImageElement; the header target
     * reads it on failure or clear, and zero means none.
     */
    private int mDefaultHeaderRes = 0;

    /**
     * Margins are used directly as the rect's left, top, right and bottom coordinates, not as
     * insets. Position 18 replaces top and bottom with a band of the element's height centered in
     * the full view height: height 102 in a 200 view gives 49 to 151.
     */
    private void drawHeader(Canvas canvas, HeadImageElement uiElement) {
        mDefaultHeaderRes = uiElement.getDefalutRes();
        int startX = uiElement.getMargin().getMarginStart();
        int rightX = uiElement.getMargin().getMarginEnd();
        int startY = uiElement.getMargin().getMarginTop();
        int bottomY = uiElement.getMargin().getMarginBottom();
        if (uiElement.getMargin().getPosition() == 18) {
            startY = (mHeight - uiElement.getHeight()) / 2;
            bottomY = (mHeight + uiElement.getHeight()) / 2;
        }

        Rect rect = new Rect(startX, startY, rightX, bottomY);
        if (mHeaderBitmap != null && !mHeaderBitmap.isRecycled()) {
            drawImageBitmap(canvas, new RectF(rect), mHeaderBitmap, mPaint);
        } else {
            // With no usable bitmap and no default resource, nothing is drawn.
            if (mDefaultHeaderRes == 0) {
                return;
            }
            Drawable headerIconDrawable = mResources.getDrawable(mDefaultHeaderRes);
            headerIconDrawable.setBounds(rect);
            headerIconDrawable.draw(canvas);
        }
    }

    private void drawSubTextShadeElement(SubTitleShadeElement element, Canvas canvas) {
        // The shade is drawn in its sub-row form while not focused.
        boolean isSubRow = !mIsFocus;
        DrawElementUtils.drawSubTileShadeElement(element, canvas, isSubRow, getTextPaint(), mRemainHeight, mWidth);
    }

    private void drawTextColorRectElement(TextColorRectElement tileShadeElement, Canvas canvas) {
        DrawElementUtils.drawTextColorElement(tileShadeElement, canvas, getTextPaint(), mResources, mRemainHeight, mWidth);
    }

    private void drawTextDrawableElement(TextDrawableElement element, Canvas canvas) {
        drawElement(element, canvas, getTextPaint(), mRemainHeight, mWidth);
    }

    private void drawTextLineElement(TextLineElement element, Canvas canvas) {
        DrawElementUtils.drawTextLineElement(element, canvas, getTextPaint(), mResources, mRemainHeight);
    }

    /**
     * Draws an optional background bitmap, then the text centered horizontally in a corner rect
     * from getCornerBitmapRect; a position without a rect draws nothing. It sets size, color and
     * align on the paint it receives, which here is the shared text paint, and those settings
     * remain for later users.
     */
    private void drawElement(TextDrawableElement element, Canvas canvas, Paint paint, int remainHeight, int viewWidth) {
        String text = element.getText();
        float textSize = element.getTextSize();
        int color = element.getTextColor();

        int leftMarginX = element.getMargin().getMarginStart();
        int startY = element.getMargin().getMarginTop();
        int rightX = element.getMargin().getMarginEnd();
        int bottomY = element.getMargin().getMarginBottom();
        int width = element.getWidth();
        int height = element.getHeight();
        Paint.Align textAlign = element.getAlign();
        int position = element.getMargin().getPosition();
        Rect rect = getCornerBitmapRect(position, width, height, leftMarginX, startY, rightX, bottomY, viewWidth, remainHeight);
        Bitmap bitmap = element.getResourceIdBean().getDrawableBitmap();
        if (bitmap != null && rect != null) {
            drawImageBitmap(canvas, rect, bitmap);
        }
        if (rect != null) {
            paint.setTextSize(textSize);
            paint.setColor(color);
            paint.setTextAlign(textAlign);
            // The x is the rect's center, and getBaseLine supplies the y that places the text
            // within the rect.
            canvas.drawText(text, rect.centerX(), getBaseLine(rect), paint);
        }
    }

    /**
     * Only positions 5, 6, 9 and 10 produce a rect, anchored to one corner and inset by the
     * margins on that corner's two sides; any other position returns null. Example for 5 in a 300
     * by 200 area with end 10, bottom 8 and size 40 by 20: left 250, top 172, right 290, bottom
     * 192.
     */
    private Rect getCornerBitmapRect(int position, int width, int height, int leftMarginX, int startY, int rightX, int bottomY, int viewWidth, int viewHeight) {
        Rect rect = null;
        switch (position) {
            case 5:// 右下
                rect = new Rect(viewWidth - rightX - width, viewHeight - bottomY - height, viewWidth - rightX, viewHeight - bottomY);
                break;
            case 6:// 左下
                rect = new Rect(leftMarginX, viewHeight - bottomY - height, leftMarginX + width, viewHeight - bottomY);
                break;
            case 9: // 右上
                rect = new Rect(viewWidth - rightX - width, startY, viewWidth - rightX, startY + height);
                break;
            case 10:// 左上
                rect = new Rect(leftMarginX, startY, leftMarginX + width, startY + height);
                break;
            default:
                break;
        }
        return rect;
    }

    private void drawCircleElement(CircleElement element, Canvas canvas) {
        DrawElementUtils.drawUpdateCircleElement(element, canvas, getTextPaint());
    }

    /**
     * A width of -2 is replaced by the view width and stored on the element. A top margin of -1
     * anchors the bar to the bottom of the full height (height 6 in a 300 view starts at 294); any
     * other top margin is used directly as the y.
     */
    private void drawProgressElement(ProgressBarElement element, Canvas canvas) {

        int startY = element.getMargin().getMarginTop();
        int start = element.getMargin().getMarginStart();
        if (element.getWidth() == -2) {
            element.setWidth(mWidth);
        }
        int verPosition = startY == -1 ? mHeight - element.getHeight() : startY;
        DrawElementUtils.drawProgressElement(element, canvas, getTextPaint(), start, verPosition);
    }

    private void drawShadowElement(ShadowElement element, Canvas canvas) {
        DrawElementUtils.drawShadowElement(getTargetView(), element, canvas);
    }

    private void drawLineElement(LineElement element, Canvas canvas) {
        DrawElementUtils.drawLineElement(element, canvas, getTextPaint());
    }

    /**
     * A drawable takes priority over the bitmap: with both sizes -1 it fills the view, otherwise
     * makeLocalDrawableBounds places it. Without a drawable, the bitmap goes through drawBitmap
     * with no corner clipping. A recycled bitmap is reported and skipped, because drawing it would
     * throw.
     */
    private void drawLocalImageElement(LocalImageElement element, Canvas canvas) {
        Bitmap temp = element.getResourceIdBean().getDrawableBitmap();
        Drawable drawable = element.getResourceIdBean().getDrawable();
        if (drawable != null) {
            if (element.getWidth() == -1 && element.getHeight() == -1) {
                drawable.setBounds(0, 0, mWidth, mHeight);
            } else {
                makeLocalDrawableBounds(element, temp, drawable);
            }
            drawable.draw(canvas);
        } else {
            if (temp == null) {
                return;
            }
            if (temp.isRecycled()) {
                if (mContext != null) {
                    ExceptionReportUtils.reportException(mContext, ExceptionReportUtils.ExceptionType.RECYCLED_EXCEPTION.message, "drawLocalImageElement recycled", "bitmap isRecycled");
                }
                LogUtil.e(getTag(), "bitmap isRecycled");
                return;
            }

            drawBitmap(canvas, temp, element.getWidth(), element.getHeight(), element.getMargin(), element.getRoundRadius(), GlideUtils.CornerType.NONE);
        }
    }

    /**
     * Resolves -1 and -2 sizes before asking DrawElementUtils.getCornerBitmapRect for the bounds:
     * -1 on one side keeps the bitmap's aspect ratio, and -2 takes the full view dimension. The
     * ratio cases need the bitmap; without it, a -1 passes through unchanged.
     */
    private void makeLocalDrawableBounds(LocalImageElement element, Bitmap temp, Drawable drawable) {
        int width = element.getWidth();
        int height = element.getHeight();
        // 宽度为-1，高度大于0，按比例计算宽度
        if (temp != null && width == -1 && height > 0) {
            // Example: a 200x100 bitmap with a height of 50 gives a ratio of 2 and a width of 100.
            float ratio = (float) temp.getHeight() / height;
            width = (int) (temp.getWidth() / ratio);
        } else if (temp != null && height == -1 && width > 0) {
            //宽度大于0，高度是-1，按比例计算高度
            float ratio = (float) temp.getWidth() / width;
            // Example: a 200x100 bitmap with a width of 50 gives a ratio of 4 and a height of 25.
            height = (int) (temp.getHeight() / ratio);
        } else if (width == -2 && height > 0) {
            //宽度是-2宽度自适应，高度是特定的
            width = mWidth;
        } else if (height == -2 && width > 0) {
            //高度是-2，宽度是特定的
            height = mHeight;
        } else if (width == -2 && height == -2) {
            //都是-2
            height = mHeight;
            width = mWidth;
        }

        UIElement.Margin margin = element.getMargin();
        Rect rect = DrawElementUtils.getCornerBitmapRect(margin.getPosition(),
                width,
                height,
                margin.getMarginStart(),
                margin.getMarginTop(),
                margin.getMarginEnd(),
                margin.getMarginBottom(),
                mWidth, mHeight);
        drawable.setBounds(rect);
    }

    /**
     * Draws one bitmap into a rect chosen from the element size. With both sizes -1 it fills the
     * full view: a bitmap of a different size is stretched there by matrix, each axis separately,
     * and clipped, skipping rounding, while a same-size bitmap falls through to the normal path.
     * Otherwise a -1 width with a positive height keeps the aspect ratio, and
     * DrawElementUtils.getImageElementRect places the rect against mRemainHeight and the margin.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, int width, int height, UIElement.Margin margin, int roundRadius, GlideUtils.CornerType clipType) {
        Rect rect;
        if (width == -1 && height == -1) {
            rect = new Rect(0, 0, mWidth, mHeight);
            if (mWidth != bitmap.getWidth() || mHeight != bitmap.getHeight()) {
                LogUtil.e(TAG, "no longer allowed to enter");
                // 铺满 资源图 放大 可能会有失真
                mMatrix.reset();
                // Scale factors are per axis; for example, a 200x100 bitmap in a 400x300 view
                // scales by 2 and 3.
                float tempWidth = (float) mWidth / bitmap.getWidth();
                float tempHeight = (float) mHeight / bitmap.getHeight();
                mMatrix.setScale(tempWidth, tempHeight);
                canvas.save();
                canvas.clipRect(rect);
                drawImageBitmap(canvas, bitmap, mMatrix, mPaint);
                canvas.restore();
                return;
            }
        } else {
            if (width == -1 && height > 0) {
                // 图片按比例填充
                float ratio = (float) bitmap.getHeight() / height;
                // Example: a 300x150 bitmap at height 75 gives a ratio of 2 and a width of 150.
                width = (int) (bitmap.getWidth() / ratio);
            }
            rect = DrawElementUtils.getImageElementRect(width, height, mWidth, mRemainHeight, margin);
        }

        if (rect != null) {
            if (roundRadius > 0) {
                // The shader is only moved to the rect's corner, not scaled, so the bitmap shows
                // at its own pixel size inside the rounded shape. The result fits only when the
                // bitmap already has the rect's size, which OtherImgCallBack's scaleBitmap
                // produces for rounded images.
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                mMatrix.reset();
                mMatrix.setTranslate(rect.left, rect.top);
                shader.setLocalMatrix(mMatrix);
                mPaint.setShader(shader);
                mPaint.setAntiAlias(true);
                //扩大矩形处理特殊圆角
                RectF rectF = getRoundRectF(roundRadius, clipType, rect);
                canvas.drawRoundRect(rectF, roundRadius, roundRadius, mPaint);
                // Cleared so the shared paint does not carry this bitmap into the next draw.
                mPaint.setShader(null);
            } else {
                drawImageBitmap(canvas, rect, bitmap, mPaint);
            }
        }
    }

    /**
     * Grows the rect by the radius on the sides away from the named corners, pushing those
     * corners' curves outward so only the named corners curve at the image edge. Example: TOP with
     * radius 12 on 0,0,100,60 gives 0,0,100,72. Any value without a case leaves the rect
     * unchanged.
     */
    private RectF getRoundRectF(int roundRadius, GlideUtils.CornerType clipType, Rect rect) {
        RectF rectF = new RectF(rect);
        switch (clipType) {
            case TOP:
                rectF.bottom += roundRadius;
                break;
            case BOTTOM:
                rectF.top -= roundRadius;
                break;
            case LEFT:
                rectF.right += roundRadius;
                break;
            case RIGHT:
                rectF.left -= roundRadius;
                break;
            case LEFT_BOTTOM:
                rectF.top -= roundRadius;
                rectF.right += roundRadius;
                break;
            case LEFT_TOP:
                rectF.bottom += roundRadius;
                rectF.right += roundRadius;
                break;
            case RIGHT_TOP:
                rectF.left -= roundRadius;
                rectF.bottom += roundRadius;
                break;
            case RIGHT_BOTTOM:
                rectF.left -= roundRadius;
                rectF.top -= roundRadius;
                break;
            default:
                break;
        }
        return rectF;
    }

    private void drawTextElement(TextElement uiElement, Canvas canvas) {
        TraceUtil.begin("ElementDrawManager.drawTextElement");
        DrawElementUtils.drawTextElement(canvas, uiElement, getTextPaint(), mWidth, mRemainHeight, mDimen1);
        TraceUtil.end();
    }

    /**
     * Value returned when the serial text with index 0 is drawn, reused as the offset for index 1.
     * It persists across passes, so index 0 must come earlier in the list for index 1 to get this
     * pass's value.
     */
    private int mLeftDiff;

    private void drawSerialTextElement(SerialTextElement element, Canvas canvas) {
        if (element.isSerialText() && element.getSerialIndex() == 1) {
            DrawElementUtils.drawCornerWithTypeText(canvas, element, getTextPaint(), mTextMaskPaint, mLeftDiff, mWidth, mRemainHeight, mResources);
        } else if (element.isSerialText() && element.getSerialIndex() == 0) {
            mLeftDiff = DrawElementUtils.drawCornerWithTypeText(canvas, element, getTextPaint(), mTextMaskPaint, 0, mWidth, mRemainHeight, mResources);
        } else {
            DrawElementUtils.drawCornerWithTypeText(canvas, element, getTextPaint(), mTextMaskPaint, 0, mWidth, mRemainHeight, mResources);
        }
    }

    /**
     * Falls back to the cached bitmap for the other state's ImageElement url when the element's
     * own url has none. A null or non-image other element leaves the result null.
     */
    private Bitmap getOtherImage(Bitmap bitmap, UIElement element) {
        if (bitmap == null && element instanceof ImageElement) {
            bitmap = getBitmapCacheMap().get(((ImageElement) element).getUrl());
        }
        return bitmap;
    }

    /**
     * Returns the bitmap it drew, or null when it drew a failure drawable or nothing. A url
     * flagged failed is drawn with the failure drawable when the element has one, even if a
     * fallback bitmap exists; without one, it continues with any cached or other-state bitmap.
     */
    private Bitmap drawImageElement(ImageElement element, UIElement otherElement, Canvas canvas) {
        Bitmap temp = getBitmapCacheMap().get(element.getUrl());
        temp = getOtherImage(temp, otherElement);
        if (getFailBoolean(element)) {
            Drawable drawable = element.getFailResourceIdBean() != null ? element.getFailResourceIdBean().getDrawable() : null;
            if (drawable != null) {
                // Placed either full-view or at a corner, as for local images; this path lays out
                // against mHeight, not mRemainHeight.
                if (element.getWidth() == -1 && element.getHeight() == -1) {
                    drawable.setBounds(0, 0, mWidth, mHeight);
                } else {
                    UIElement.Margin margin = element.getMargin();
                    Rect rect = DrawElementUtils.getCornerBitmapRect(margin.getPosition(),
                            element.getWidth(),
                            element.getHeight(),
                            margin.getMarginStart(),
                            margin.getMarginTop(),
                            margin.getMarginEnd(),
                            margin.getMarginBottom(),
                            mWidth, mHeight);
                    drawable.setBounds(rect);
                }
                drawable.draw(canvas);
                return null;
            }
        }

        if (temp == null) {
            LogUtil.e(TAG, "drawImageBitmap  bitmap is null");
            return null;
        }
        // A recycled bitmap would throw when drawn, so it is reported and skipped.
        if (temp.isRecycled()) {
            ExceptionReportUtils.reportException(mContext, ExceptionReportUtils.ExceptionType.RECYCLED_EXCEPTION.message, "drawImageElement", "bitmap isRecycled");
            LogUtil.e(TAG, "bitmap isRecycled");
            return null;
        }
        int width = element.getWidth();
        int height = element.getHeight();
        if (element.getWidth() == -1
                && element.getHeight() == -1
                && (element.getDiffWidth() != 0 || element.getDiffHeight() != 0)) {
            width = mWidth - element.getDiffWidth();
            height = mHeight - element.getDiffHeight();
        } else if (element.getWidth() == -2 && element.getHeight() > 0) {
            width = mWidth;
            element.setWidth(width);
            height = element.getHeight();
        }
        drawBitmap(canvas, temp, width, height, element.getMargin(), element.getRoundRadius(), element.getClipType());
        return temp;
    }

    /**
     * Only a stored true counts as failed; an absent url reads as not failed.
     */
    private boolean getFailBoolean(ImageElement element) {
        if (mUrlFailMap != null) {
            return Boolean.TRUE.equals(mUrlFailMap.get(element.getUrl()));
        }
        return false;
    }

    /**
     * GradientElement1 also receives the subtitle band height, mHeight minus mRemainHeight; other
     * gradients receive only the remaining height.
     */
    private void drawGradientElement(GradientElement element, Canvas canvas) {
        if (element instanceof GradientElement1) {
            GradientElement1.drawGradientElement((GradientElement1) element, canvas, mWidth, mRemainHeight, mHeight - mRemainHeight);
        } else {
            DrawElementUtils.drawGradientElement(element, canvas, mWidth, mRemainHeight);
        }
    }

    private void drawPlaceholderTextElement(PlaceholderTextElement element, Canvas canvas) {
        DrawElementUtils.drawPlaceholderTextElement(canvas, element, getTextPaint(), mWidth, mRemainHeight, mDimen1);
    }

    /**
     * Requests bitmaps for all other urls in one batch through GlideHelp, passing
     * mOtherSimpleTargets and a token-bound OtherImgCallBack. A null or empty list does nothing.
     */
    private void updateAllImage(ArrayList<String> originList) {
        if (originList == null || originList.size() == 0) {
            return;
        }
        try {
            TraceUtil.begin(TAG + "-updateAllImage");
            ArrayList<String> onlineUrl = originList;
            if (ElementBitmapManager.sBootTime) {
                ArrayList<String> elementUrls = ElementBitmapManager.getElementUrls();
                onlineUrl = new ArrayList<>(originList.size());
                for (String url : originList) {
                    // During boot, preloaded urls are copied into the cache and skip the network;
                    // the rest are collected in a new list, so originList itself is not modified.
                    if (elementUrls.contains(url)) {
                        if (getBitmapCacheMap() != null) {
                            getBitmapCacheMap().put(url, ElementBitmapManager.getElementBitmap(url));
                        }
                    } else {
                        onlineUrl.add(url);
                    }
                }
            }
            GlideHelp.ICallBack<Bitmap> iCallBack = new OtherImgCallBack(this, getCurrentToken());
            GlideHelp.getBitmapByUrl(mContext, onlineUrl, iCallBack, mOtherSimpleTargets, getTargetView());
        } finally {
            TraceUtil.end();
        }
    }


    /**
     * Batch callback for other images, holding the manager weakly along with the load's token. It
     * checks the token, fills the cache, and invalidates only when at least one other url now has
     * a cached bitmap.
     */
    public static class OtherImgCallBack implements GlideHelp.ICallBack<Bitmap>, ITokenMark {

        WeakReference<ElementDrawManager> mWeakOptDrawManager;
        private final String mToken;

        public OtherImgCallBack(ElementDrawManager optDrawManager, String token) {
            mWeakOptDrawManager = new WeakReference<>(optDrawManager);
            mToken = token;
        }

        @Override
        public String getToken() {
            return mToken;
        }

        @Override
        public void callBack(Map<String, Bitmap> bitmapMap) {
            if (!checkToken()) {
                return;
            }
            ElementDrawManager mOptDrawManager = mWeakOptDrawManager.get();
            loadData(bitmapMap, mOptDrawManager);
            // The weak reference is read again; checkInvalidate returns false if the manager was
            // collected in the meantime.
            boolean isInvalidate = checkInvalidate(mWeakOptDrawManager.get());
            if (!isInvalidate) {
                return;
            }
            ElementDrawManager optDrawManager = mWeakOptDrawManager.get();
            if (optDrawManager != null) {
                optDrawManager.invalidate();
            }
        }

        /**
         * Fails when the manager is gone or checkEnvValid rejects this callback's token.
         */
        private boolean checkToken() {
            if (null == mWeakOptDrawManager)
                return false;
            ElementDrawManager mOptDrawManager = mWeakOptDrawManager.get();
            if (null == mOptDrawManager)
                return false;
            if (!mOptDrawManager.checkEnvValid(getToken())) {
                return false;
            }
            return true;
        }

        /**
         * Walks every state and stateless element rather than the url list, because the radius and
         * size needed for scaling live on the element. A url shared by several elements is stored
         * once per element, and the last one wins.
         */
        private void loadData(Map<String, Bitmap> list, ElementDrawManager mOptDrawManager) {
            if (list == null || mOptDrawManager == null) {
                return;
            }
            HashMap<String, Bitmap> cacheMap = mOptDrawManager.getBitmapCacheMap();
            ArrayList<UIElement> elements = mOptDrawManager.getOtherElements();
            for (int i = 0; i < elements.size(); i++) {
                putCacheBitmap(list, mOptDrawManager, cacheMap, elements, i);
            }
        }

        /**
         * For an ImageElement with a non-empty url: a returned bitmap is cached, scaled to the
         * element size first when the element has rounded corners, and the url is marked not
         * failed; a full-size element (-1 by -1) also notifies the poster listener. A url missing
         * from the returned map is marked failed.
         */
        private void putCacheBitmap(Map<String, Bitmap> list, ElementDrawManager mOptDrawManager, HashMap<String, Bitmap> cacheMap, ArrayList<UIElement> elements, int i) {
            UIElement element = elements.get(i);
            if (element instanceof ImageElement) {
                ImageElement imageElement = (ImageElement) element;
                int roundRadius = imageElement.getRoundRadius();
                String url = imageElement.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Bitmap bitmap = list.get(url);
                    if (bitmap != null) {
                        if (roundRadius > 0) {
                            // Prepares the bitmap for drawBitmap's rounded path, whose shader
                            // draws it unscaled; with a -1 or -2 size, scaleBitmap returns the
                            // original.
                            Bitmap left = scaleBitmap(bitmap, element.getWidth(), element.getHeight());
                            if (left != null) {
                                cacheMap.put(url, left);
                                if (element.getWidth() == -1 && element.getHeight() == -1) {
                                    if (mOptDrawManager.getTargetView() instanceof OptBaseCardView) {
                                        ((OptBaseCardView) mOptDrawManager.getTargetView()).focusOnPosterListener();
                                    }
                                }
                            }
                        } else {
                            cacheMap.put(url, bitmap);
                            if (element.getWidth() == -1 && element.getHeight() == -1) {
                                // 非圆角
                                if (mOptDrawManager.getTargetView() instanceof OptBaseCardView) {
                                    ((OptBaseCardView) mOptDrawManager.getTargetView()).focusOnPosterListener();
                                }
                            }
                        }
                        if (mOptDrawManager.mUrlFailMap != null) {
                            mOptDrawManager.mUrlFailMap.put(url, false);
                        }
                    } else if (mOptDrawManager.mUrlFailMap != null) {
                        mOptDrawManager.mUrlFailMap.put(url, true);
                    }
                }
            }
        }

        /**
         * Reads the current url list and cache, so a redraw happens when any other url has a
         * bitmap, including ones cached earlier or by the boot path.
         */
        private boolean checkInvalidate(ElementDrawManager mOptDrawManager) {
            if (mOptDrawManager == null) {
                return false;
            }
            ArrayList<String> otherUrls = mOptDrawManager.getOtherUrls();
            // 获取最新的cacheMap
            HashMap<String, Bitmap> bitmapCacheMap = mOptDrawManager.getBitmapCacheMap();
            for (String url : otherUrls) {
                Bitmap bitmap = bitmapCacheMap.get(url);
                if (bitmap != null) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns a filtered copy at exactly the target size, or the input unchanged when either
         * the bitmap or the target size is not positive. Example: scaling 200x100 to 100x100 uses
         * factors 0.5 and 1.
         */
        private Bitmap scaleBitmap(Bitmap bitmap, int desWidth, int desHeight) {
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || desWidth <= 0 || desHeight <= 0) {
                return bitmap;
            }
            float ratioWidth = (float) desWidth / bitmap.getWidth();
            float ratioHeight = (float) desHeight / bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(ratioWidth, ratioHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return bitmap;
        }
    }

    /**
     * Targets list passed to GlideHelp with each batch request; onReleaseRes empties it.
     */
    private final List<ICustomTarget<Bitmap>> mOtherSimpleTargets = new ArrayList<>();

    @Override
    public void onReleaseRes() {
        resetBitmapCache();
        if (null != mElementArray) {
            mElementArray.clear();
        }
        mHeaderBitmap = null;
        if (mMatrix != null) {
            mMatrix.reset();
        }
        if (mUrlFailMap != null) {
            mUrlFailMap.clear();
        }
        mOtherSimpleTargets.clear();
    }

    /**
     * Url-keyed bitmaps for the poster and other images; getBitmapCacheMap creates it lazily, and
     * resetBitmapCache empties it but keeps the map.
     */
    private HashMap<String, Bitmap> mBitmapCacheMap;

    private HashMap<String, Bitmap> getBitmapCacheMap() {
        if (mBitmapCacheMap == null) {
            mBitmapCacheMap = new HashMap<>();
        }
        return mBitmapCacheMap;
    }

    private void resetBitmapCache() {
        HashMap<String, Bitmap> map = mBitmapCacheMap;
        if (map != null) {
            map.clear();
        }
    }


    /**
     * Exposes the token a load was started with; the success callbacks pass it to checkEnvValid
     * and drop their result when the check fails.
     */
    public interface ITokenMark {
        String getToken();
    }

    /**
     * Base for token-bound Glide targets. It attaches to the manager's current target view and
     * holds the manager only weakly, so a pending load does not keep it reachable.
     */
    public abstract static class TokenSimpleTarget<Z> extends SimpleTestTarget<Z> implements ITokenMark {
        private final String mToken;
        protected WeakReference<ElementDrawManager> mWeakOptDrawManager;

        public TokenSimpleTarget(ElementDrawManager optDrawManager, String token) {
            super(optDrawManager.getTargetView());
            mWeakOptDrawManager = new WeakReference<>(optDrawManager);
            mToken = token;
        }

        @Override
        public String getToken() {
            return mToken;
        }
    }

    private Paint mTextPaint;

    @Override
    public Paint getTextPaint() {
        if (mTextPaint == null) {
            mTextPaint = new Paint();
            mTextPaint.setAntiAlias(true);
            mTextPaint.setDither(true);
            mTextPaint.setFilterBitmap(true);
        }
        return mTextPaint;
    }

    @Override
    public Bitmap getPosterBitmap() {
        return getBitmapCacheMap().get(posterUrl);
    }
}
