/*
 * Base for objects that paint card content onto a canvas belonging to a view held by a
 * WeakReference. A token guards each data binding. updateView sets a fresh UUID before
 * onUpdateView, releaseRes restores the default, and draw does nothing while the default is set.
 * checkEnvValid lets late callbacks confirm that the token they captured is still current.
 * updateView only marks a pending update until setEnableGetViewDimen(true) allows reading
 * dimensions. While scrolling, invalidation is posted instead of run at once.
 */
package com.ju.middleware.ui.card.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ju.element.DrawElementUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.draw.ElementDrawManager;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.utils.ScrollStatusUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

public abstract class AbsDrawManager {

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * This sentinel means no data is bound. draw skips it and checkEnvValid rejects it.
     */
    private static final String DEFAULT_TOKEN_VALUE = "DefaultTokenValue";
    private String mCurrentToken = DEFAULT_TOKEN_VALUE;

    /**
     * Held weakly so this manager does not keep the view alive. Once the view is collected,
     * getTargetView returns null and invalidation does nothing.
     */
    private WeakReference<View> mWeakView;
    private boolean mEnableGetViewDimen = false;
    private boolean mHasPendingUpdate = false;
    private boolean showPlayBean = false;

    /**
     * Clears a Glide target only while its request exists and has not completed. Null or finished
     * requests are left alone.
     */
    public static void clearTarget(Context context, ITarget<?> target) {
        if (target != null && target.getRequest() != null && !target.getRequest().isComplete()) {
            GlideUtils.clear(context, target);
        }
    }

    public AbsDrawManager(View view) {
        mWeakView = new WeakReference<>(view);
    }

    private void updateCurrentToken() {
        mCurrentToken = UUID.randomUUID().toString();
    }

    private void restoreCurTokenDefValue() {
        mCurrentToken = DEFAULT_TOKEN_VALUE;
    }

    public final String getCurrentToken() {
        return mCurrentToken;
    }

    public final boolean curTokenIsDefValue() {
        return DEFAULT_TOKEN_VALUE.equals(getCurrentToken());
    }

    /**
     * True only when a binding is active and the token matches. Example: a load started under
     * token A that finishes after releaseRes, or after a newer updateView, sees a different
     * current token and gets false.
     */
    public final boolean checkEnvValid(String token) {
        if (curTokenIsDefValue()) {
            return false;
        }
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return mCurrentToken.equals(token);
    }

    boolean getEnableGetViewDimen() {
        return mEnableGetViewDimen;
    }

    void setEnableGetViewDimen(boolean enableGetViewDimen) {
        this.mEnableGetViewDimen = enableGetViewDimen;
    }

    boolean getHasPendingUpdate() {
        return mHasPendingUpdate;
    }

    public abstract boolean canUpdateView(ICardViewInfo iCardViewInfo, int width, int height);

    /**
     * When dimensions may not be read yet, the arguments are not stored. Only mHasPendingUpdate is
     * set, so a later call must supply them again.
     */
    public final void updateView(ICardViewInfo iCardViewInfo, int width, int height) {
        if (!mEnableGetViewDimen) {
            mHasPendingUpdate = true;
            return;
        }
        mHasPendingUpdate = false;
        if (canUpdateView(iCardViewInfo, width, height)) {
            // The token is renewed before the subclass binds, so callbacks from the previous
            // binding fail checkEnvValid.
            updateCurrentToken();
            onUpdateView(iCardViewInfo, width, height);
        } else {
            // On refusal the token is unchanged, so the previous binding stays drawable.
            LogUtil.e(getTag(), "canUpdateView return false!!!");
        }
    }

    public abstract void onUpdateView(ICardViewInfo iCardViewInfo, int width, int height);

    public abstract void onDraw(Canvas canvas, int topMargin);

    public abstract void updateView(boolean visible);

    public abstract void onReleaseRes();

    public void onPageReloaded() {

    }

    public void onPageReleased() {

    }

    public void onUnbindViewHolder() {

    }

    /**
     * Anything that is not an AbstractShowInfo, null included, leaves showPlayBean unchanged.
     */
    protected void updateShowPlayBeanState(IShowInfo showInfo) {
        if (!(showInfo instanceof AbstractShowInfo)) {
            LogUtil.e("AbsDrawManager", "showInfo is ", showInfo);
            return;
        }
        AbstractShowInfo cardViewInfo = (AbstractShowInfo) showInfo;
        this.setShowPlayBean(cardViewInfo.canShowBean());
    }

    /***
     * 绘图
     */
    public final void draw(Canvas canvas, int topMargin, Paint paint, Context context, int posterRadio, int posterHeight, int showType) {
        try {
            TraceUtil.begin("AbsDrawManager.draw");
            // With no binding nothing is drawn. The finally block still closes the outer trace
            // section opened above.
            if (curTokenIsDefValue()) {
                // 当前无数据
                return;
            }
            TraceUtil.begin("AbsDrawManager.draw 145");
            onDraw(canvas, topMargin);
            TraceUtil.end();
            // Debug overlay showing the show type, skipped for ElementDrawManager.
            if (!(this instanceof ElementDrawManager) && ElementCovertUtils.isShowTypeDraw()) {
                Resources resources = MdUiResourceManager.getResources(context);
                drawTextColorElement(canvas, paint, resources, posterHeight, posterRadio, " sT - " + showType);
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Fills a badge rectangle, rounded on API 21 and later, then draws the text in size 30.
     * Nothing is drawn when getCornerTextRect returns null.
     */
    public void drawTextColorElement(Canvas canvas, Paint paint, Resources resources, int posterHeight, int posterRadio, String text) {
        int textColor = resources.getColor(R.color.color_151515);
        Rect rect = DrawElementUtils.getCornerTextRect(16, text, 30, 0, 0, 0, 0,
                5, 5, paint, posterRadio, posterHeight);
        if (null != rect) {
            paint.setColor(resources.getColor(R.color.color_F0D8A2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //兼容低版本
                canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom,
                        12f, 12f, paint);
            } else {
                canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
            }

            paint.setTextSize(30);
            paint.setColor(textColor);
            int textXAxis = updateTextPaintAlign(paint, 16, rect, 5);
            canvas.drawText(text, textXAxis, DrawElementUtils.getBaseLine(rect, paint,
                    resources.getDimensionPixelSize(R.dimen.dimen_1)), paint);
        }
    }

    /**
     * Corners 6 and 10 left-align at rect.left; any other corner right-aligns at rect.right -
     * padding. Example: rect.right 200, padding 5 and corner 16 give x = 195. The alignment stays
     * set on the paint afterwards.
     */
    protected int updateTextPaintAlign(Paint paint, int corner, Rect rect, int padding) {
        int textXAxis = rect.left;
        if (corner == 6 || corner == 10) {
            paint.setTextAlign(Paint.Align.LEFT);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            textXAxis = rect.right - padding;
        }
        return textXAxis;
    }


    /**
     * Order matters: reset the token so draw stops and pending callbacks fail, redraw the view
     * empty, then let the subclass free its resources.
     */
    public final void releaseRes() {
        mHasPendingUpdate = false;
        restoreCurTokenDefValue();
        invalidate();
        onReleaseRes();
    }

    /**
     * The three overloads skip null or recycled bitmaps, since drawing a recycled bitmap throws.
     */
    protected final void drawImageBitmap(Canvas canvas, Bitmap bitmap, Matrix matrix, Paint paint) {
        if (bitmap == null) {
            LogUtil.e(getTag(), "drawImageBitmap  bitmap is null");
            return;
        }
        if (bitmap.isRecycled()) {
            LogUtil.e(getTag(), "bitmap isRecycled");
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    protected final void drawImageBitmap(Canvas canvas, Rect desRect, Bitmap bitmap, Paint paint) {
        if (bitmap == null) {
            LogUtil.e(getTag(), "drawImageBitmap  bitmap is null");
            return;
        }
        if (bitmap.isRecycled()) {
            LogUtil.e(getTag(), "bitmap isRecycled");
            return;
        }
        canvas.drawBitmap(bitmap, null, desRect, paint);
    }

    protected final void drawImageBitmap(Canvas canvas, RectF desRectF, Bitmap bitmap, Paint paint) {
        if (bitmap == null) {
            LogUtil.e(getTag(), "drawImageBitmap  bitmap is null");
            return;
        }
        if (bitmap.isRecycled()) {
            LogUtil.e(getTag(), "bitmap isRecycled");
            return;
        }
        canvas.drawBitmap(bitmap, null, desRectF, paint);
    }

    protected Bitmap getPosterBitmap() {
        return null;
    }

    protected View getTargetView() {
        if (mWeakView == null) {
            return null;
        }
        return mWeakView.get();
    }

    /**
     * While scrolling, the redraw is posted to a later frame; otherwise the view is invalidated at
     * once.
     */
    protected void invalidate() {
        if (ScrollStatusUtils.isScrolling()) {
            LogUtil.d(getTag(), "invalidate: Scrolling");
            postInvalidate();
            return;
        }
        View view = getTargetView();
        if (view != null) {
            view.invalidate();
        }
    }

    protected void postInvalidate() {
        View view = getTargetView();
        if (view != null) {
            view.postInvalidate();
        }
    }

    /**
     * Redraws only while a binding is active.
     */
    protected void invalidateNotDefToken() {
        if (curTokenIsDefValue()) {
            return;
        }
        invalidate();
    }

    public boolean isShowPlayBean() {
        return showPlayBean;
    }

    public void setShowPlayBean(boolean showPlayBean) {
        this.showPlayBean = showPlayBean;
    }
}
