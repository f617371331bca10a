/*
 * Draws a poster card: a background poster bitmap, up to four corner badges placed relative to the
 * card width and a remaining-height line, a bottom gradient shade, and text trimmed with an
 * ellipsis. onUpdateView stores the measured size and card info, sets the poster radius, starts an
 * asynchronous poster load, and then resolves corner badge images from the shared
 * ElementBitmapManager cache or a batch load. Load callbacks hold the manager weakly and carry the
 * token from getCurrentToken at request time. A result is applied only when checkEnvValid accepts
 * that token; the poster target also requires the URL to match the latest requested one. Bitmaps,
 * URLs and the scale matrix live in fields that the callbacks write and the drawing methods read.
 */
package com.ju.middleware.ui.card.base.comm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ju.element.TextElement;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.draw.ElementBitmapManager;
import com.ju.middleware.ui.element.RelatedTextElement;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.GlideHelp;
import com.ju.middleware.ui.utils.CornerMaskHelper;
import com.ju.uilib.optutils.OptCardViewCornerInfo;
import com.ju.view.playbean.PlayBeanHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述：App通用模板绘制能力基类
 * <p>
 */
public abstract class OptCommonDrawManager extends AbsDrawManager {
    private static final String TAG = OptCommonDrawManager.class.getSimpleName();

    /**
     * Replaced by the info passed to onUpdateView; the constructor builds an empty one so the
     * field is not null before the first update.
     */
    protected OptCommonCardViewInfo mOptCommonCardViewInfo;

    /**
     * Shared paint supplied by the caller; getBaseLine, measureTitle, getCornerTextRect and poster
     * drawing default to it when no paint is given.
     */
    protected Paint mPaint;
    //海报绘制的宽度
    protected int mWidth = 0;
    //海报绘制的高度
    protected int mHeight = 0;

    //剩余高度，用于定位底部角标位置
    protected int mRemainHeight = 0;

    protected Context mContext;

    /**
     * Corner badge bitmaps, one per position, written by the corner load callbacks or taken from
     * the ElementBitmapManager cache during boot time; null means nothing is drawn at that corner.
     */
    protected Bitmap mLeftTopCornerBitmap;
    protected Bitmap mRightTopCornerBitmap;
    protected Bitmap mLeftBottomCornerBitmap;
    protected Bitmap mRightBottomCornerBitmap;

    /**
     * Returns whatever the last accepted poster load stored, or null before a load finishes or
     * after onReleaseRes or onLoadCleared.
     */
    @Override
    public Bitmap getPosterBitmap() {
        return mPosterBitmap;
    }

    /**
     * Set only by PosterSimpleTarget once its token and URL checks pass; drawBgPoster skips
     * drawing while it is null or recycled.
     */
    protected Bitmap mPosterBitmap = null;

    /**
     * URL of the newest poster request; PosterSimpleTarget compares its own URL against this to
     * drop results that arrive after a newer request.
     */
    protected String mCurPosterUrl;

    private Paint mTextPaint;

    /**
     * Created lazily on first call and then reused, so the anti-alias, dither and filter flags are
     * set once.
     */
    public Paint getTextPaint() {
        if (mTextPaint == null) {
            mTextPaint = new Paint();
            mTextPaint.setAntiAlias(true);
            mTextPaint.setDither(true);
            mTextPaint.setFilterBitmap(true);
        }
        return mTextPaint;
    }

    /**
     * Placeholder for poster loads, fetched lazily by getDefaultDrawable and dropped in
     * onReleaseRes so it is fetched again on next use.
     */
    protected Drawable mDefaultDrawable;

    /**
     * Passed to GlideHelp with each batch corner request and emptied in onReleaseRes.
     */
    protected final List<ICustomTarget<Bitmap>> mCornerSimpleTargets = new ArrayList<>();

    /**
     * Poster corner radius applied by checkCorner when corner clipping is supported.
     */
    protected final int mDimen12;
    /**
     * 右边角标最大宽度<p/>
     */
    private int mRightCornerWidth;

    /**
     * 左边角标最大宽度<p/>
     */
    private int mLeftCornerWidth;
    /**
     * Corner image URLs rebuilt by getCornerImgUrls on each update; they are the keys for the
     * batch load result map and the ElementBitmapManager cache. The left-bottom one can carry a
     * ratio prefix.
     */
    protected String mLeftTopCornerUrl;

    protected String mRightTopCornerUrl;
    protected String mLeftBottomUrl;
    protected String mRightBottomUrl;
    /**
     * Resources from MdUiResourceManager, used for every dimension lookup in this class.
     */
    private final Resources mResources;
    /**
     * Reset and, when sizes differ, set to a scale by PosterSimpleTarget; drawBgPoster uses it
     * only when the poster bitmap size differs from the view size.
     */
    protected Matrix matrix;
    /**
     * Set by updateView; nothing else in this class reads it.
     */
    protected boolean mIsFocus = false;
    /**
     * Reused across draws; created with origin 0,0, and later calls only move its right and bottom
     * edges to the current size.
     */
    private Rect bgPosterRect;

    /**
     * Reads the dimensions once: dimen_150 caps right-bottom corner width, and dimen_668 caps
     * left-bottom width and is the threshold in isWideTemplate.
     */
    public OptCommonDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mResources = MdUiResourceManager.getResources(mContext);
        mDimen12 = mResources.getDimensionPixelSize(R.dimen.dimen_12);
        mRightCornerWidth = mResources.getDimensionPixelSize(R.dimen.dimen_150);
        mLeftCornerWidth = mResources.getDimensionPixelSize(R.dimen.dimen_668);
        mPaint = paint;
        // Empty placeholder info so calls made before onUpdateView find a non-null object; it is
        // built with context.getResources(), not mResources.
        mOptCommonCardViewInfo = new OptCommonCardViewInfo(context.getResources(), 0);
        matrix = new Matrix();
    }

    /**
     * Rejects the update unless the info is an OptCommonCardViewInfo (which also rules out null),
     * the target view is present and both measured sizes are positive.
     */
    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
        if (!(cardViewInfo instanceof OptCommonCardViewInfo)) {
            LogUtil.e(TAG, "canUpdateView() error---optCommonCardViewInfo is null--");
            return false;
        }
        if (getTargetView() == null) {
            LogUtil.e(TAG, "canUpdateView() error---view is null--");
            return false;
        }

        if (viewMeasuredwidth <= 0 || viewMeasuredheight <= 0) {
            LogUtil.e(TAG, "canUpdateView() error---viewMeasuredwidth =" + viewMeasuredwidth + ",viewMeasuredheight = " + viewMeasuredheight);
            return false;
        }

        return true;
    }

    /**
     * The size and info are stored first because checkCorner, updatePoster and the corner loads
     * all read these fields.
     */
    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredwidth, int viewMeasuredheight) {
        LogUtil.d(TAG, "onUpdateView()");
        mWidth = viewMeasuredwidth;
        mHeight = viewMeasuredheight;
        mOptCommonCardViewInfo = (OptCommonCardViewInfo) cardViewInfo;

        // The radius must be set on the new info before drawing, since drawBottomCornerShade reads
        // it.
        checkCorner();

        boolean needInvalidate = false;

        // updatePoster returns false when an asynchronous load was started; that load's callback
        // invalidates when it completes, so only the other case needs a redraw here.
        needInvalidate |= updatePoster();

        // Corner images are resolved after the poster request; each batch result triggers its own
        // redraw through CornerImgCallBack.
        updateCornerImage();

        if (needInvalidate) {
            //no poster load is pending, so redraw now
            postInvalidate();
        }
    }

    /**
     * Only records the focus state; the redraw is left to the caller.
     */
    @Override
    public void updateView(boolean isFocus) {
        mIsFocus = isFocus;
    }


    /**
     * Resets sizes, poster, placeholder, matrix, info and the corner target list so the manager
     * can be bound again.
     */
    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "onReleaseRes()");
        //清除显示宽、高相关标志位
        mWidth = 0;
        mHeight = 0;
        mRemainHeight = 0;
        //清除图片资源
        mPosterBitmap = null;
        // While ElementBitmapManager.sBootTime is set, the corner bitmaps are kept across a
        // release; outside boot time they are dropped with the rest.
        if (!ElementBitmapManager.sBootTime) {
            mLeftTopCornerBitmap = null;
            mRightTopCornerBitmap = null;
            mRightBottomCornerBitmap = null;
            mLeftBottomCornerBitmap = null;
        }
        mDefaultDrawable = null;
        if (matrix != null) {
            matrix.reset();
        }
        if (mOptCommonCardViewInfo != null) {
            mOptCommonCardViewInfo.clear();
        }
        mCornerSimpleTargets.clear();
    }

    /**
     * 刷新图片区域
     */
    public void invalidateViewSafely() {
        // Thin wrapper over invalidate, used by the corner paths and callbacks.
        invalidate();
    }

    /**
     * 计算文字所在marginTop，使其在指定Rect中垂直居中
     *
     * @param rect
     * @return
     */
    public int getBaseLine(Rect rect) {
        // Uses the shared paint; see the two-argument overload for the formula.
        return getBaseLine(rect, mPaint);
    }

    /**
     * 计算文字所在marginTop，使其在指定Rect中垂直居中
     *
     * @param rect
     * @param paint
     * @return
     */
    public int getBaseLine(Rect rect, Paint paint) {
        // Returns 0 when rect or paint is null.
        int baseLine = 0;
        if (rect != null && paint != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Centers the text box: baseline = (top + bottom - fontBottom - fontTop) / 2 minus
            // dimen_1. Example: rect 0 to 40, font top -30 and bottom 8 give (40 + 30 - 8) / 2 =
            // 31, then minus dimen_1.
            baseLine = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2 -
                    mResources.getDimensionPixelOffset(R.dimen.dimen_1);
        }
        return baseLine;
    }


    /**
     * 设置海报圆角：支持圆角裁剪时使用dimen_12，否则为0<br/>
     */
    public void checkCorner() {
        // Does nothing before any info exists; otherwise the radius is dimen_12 when
        // DefaultDrawable.canClipCorner is true and 0 when it is false.
        if (mOptCommonCardViewInfo == null) {
            return;
        }
        if (DefaultDrawable.canClipCorner()) {
            mOptCommonCardViewInfo.setPosterRadio(mDimen12);
        } else {
            mOptCommonCardViewInfo.setPosterRadio(0);
        }
    }

    /**
     * 文案测量，若超出控制区域，则显示省略号
     *
     * @param maxWidth
     * @param measureTextSize
     * @param title
     */
    public String measureTitle(int maxWidth, int measureTextSize, String title) {
        // Uses the shared paint, whose text size is restored before returning.
        return measureTitle(maxWidth, measureTextSize, title, mPaint);
    }

    /**
     * 文案测量，若超出控制区域，则显示省略号
     *
     * @param maxWidth
     * @param measureTextSize
     * @param title
     * @param paint
     */
    public String measureTitle(int maxWidth, int measureTextSize, String title, Paint paint) {
        // Returns null for a null or empty title.
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        String testStr = title;
        // The paint's size is changed only for measuring and is put back afterwards, so shared
        // paints keep their size.
        float tempSize = paint.getTextSize();
        paint.setTextSize(measureTextSize);
        if (!checkWidth(paint, testStr, maxWidth)) {
            testStr = null;
            // Drops one trailing character at a time and appends "...", stopping at the first
            // version that fits. Example: "Hello" tries "Hell...", then "Hel...", and so on. If
            // nothing fits down to one character, the last try is returned anyway. A one-character
            // title that does not fit returns null, because the loop does not run.
            for (int i = title.length() - 1; i > 0; i--) {
                testStr = title.substring(0, i) + "...";
                if (checkWidth(paint, testStr, maxWidth)) {
                    break;
                }
            }
        }
        paint.setTextSize(tempSize);

        return testStr;
    }

    /**
     * Fits when the measured width is at most maxWidth; an equal width counts as fitting.
     */
    private boolean checkWidth(Paint paint, String titleTemp, int maxWidth) {
        boolean isFit = false;
        if (paint.measureText(titleTemp) <= maxWidth) {
            isFit = true;
        }

        return isFit;
    }

    /**
     * Cached after the first lookup until onReleaseRes clears it.
     */
    public Drawable getDefaultDrawable() {
        if (mDefaultDrawable == null) {
            mDefaultDrawable = DefaultDrawable.getDrawable(mContext);
        }
        return mDefaultDrawable;
    }

    public void drawImageBitmap(Canvas canvas, Rect r, Bitmap bitmap) {
        // Delegates to the base drawImageBitmap with the shared paint.
        super.drawImageBitmap(canvas, r, bitmap, mPaint);
    }

    /**
     * Places a badge of the given size inside its padding. Top corners measure from y = 0, bottom
     * corners from mRemainHeight, and right corners from mWidth. Unknown positions return null.
     * Example: mWidth 300, rightPadding 10 and width 40 give RIGHT_TOP left 250 and right 290.
     */
    public Rect getCornerBitmapRect(int position, int leftTopCornerBitmapWidth, int leftTopCornerBitmapHeight, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        Rect rect = null;
        switch (position) {
            case LEFT_TOP:
                rect = new Rect(leftPadding, topPadding, leftTopCornerBitmapWidth + leftPadding, leftTopCornerBitmapHeight + topPadding);
                break;

            case LEFT_BOTTOM:
                // Bottom badges sit above mRemainHeight, not mHeight, so they stay above any area
                // below the poster.
                rect = new Rect(leftPadding, mRemainHeight - bottomPadding - leftTopCornerBitmapHeight, leftTopCornerBitmapWidth + leftPadding, mRemainHeight - bottomPadding);
                break;

            case RIGHT_TOP:
                rect = new Rect(mWidth - rightPadding - leftTopCornerBitmapWidth, topPadding, mWidth - rightPadding, leftTopCornerBitmapHeight + topPadding);
                break;

            case RIGHT_BOTTOM:
                rect = new Rect(mWidth - rightPadding - leftTopCornerBitmapWidth, mRemainHeight - bottomPadding - leftTopCornerBitmapHeight, mWidth - rightPadding, mRemainHeight - bottomPadding);
                break;

            default:
                break;
        }

        return rect;
    }

    /**
     * During boot time the shared cache entry for the position's current URL takes priority; if
     * there is none, the field loaded for this card is used. Unknown positions return null.
     */
    public Bitmap getCornerBitmapByPosition(int position) {
        Bitmap bitmap = null;
        switch (position) {
            case LEFT_TOP:
                bitmap = ElementBitmapManager.sBootTime && ElementBitmapManager.getElementBitmap(mLeftTopCornerUrl) != null ? ElementBitmapManager.getElementBitmap(mLeftTopCornerUrl) : mLeftTopCornerBitmap;
                break;
            case LEFT_BOTTOM:
                bitmap = ElementBitmapManager.sBootTime && ElementBitmapManager.getElementBitmap(mLeftBottomUrl) != null ? ElementBitmapManager.getElementBitmap(mLeftBottomUrl) : mLeftBottomCornerBitmap;
                break;
            case RIGHT_TOP:
                bitmap = ElementBitmapManager.sBootTime && ElementBitmapManager.getElementBitmap(mRightTopCornerUrl) != null ? ElementBitmapManager.getElementBitmap(mRightTopCornerUrl) : mRightTopCornerBitmap;
                break;
            case RIGHT_BOTTOM:
                bitmap = ElementBitmapManager.sBootTime && ElementBitmapManager.getElementBitmap(mRightBottomUrl) != null ? ElementBitmapManager.getElementBitmap(mRightBottomUrl) : mRightBottomCornerBitmap;
                break;
        }
        return bitmap;
    }

    /**
     * Returns null for empty text. The box is the text bounds plus innerWidthPadding on both sides
     * and innerHeightPadding on top and bottom. Example: bounds 60x20, inner 8 and 4, left and top
     * padding 10 give Rect(10, 10, 86, 38).
     */
    protected Rect getCornerTextRect(int position, String cornerText, float txtSize, int leftPadding, int topPadding, int rightPadding, int bottomPadding, int innerWidthPadding, int innerHeightPadding, Paint paint) {
        Rect rect = null;

        if (TextUtils.isEmpty(cornerText)) {
            return null;
        }

        // The text size is left set on the paint after this call, so text drawn later with the
        // same paint uses txtSize.
        paint.setTextSize(txtSize);
        Rect bounds = new Rect();
        paint.getTextBounds(cornerText, 0, cornerText.length(), bounds);

        switch (position) {
            case LEFT_TOP:
                rect = new Rect(leftPadding, topPadding, bounds.width() + leftPadding + innerWidthPadding * 2, bounds.height() + topPadding + innerHeightPadding * 2);
                break;
            case RIGHT_TOP:
                rect = new Rect(mWidth - rightPadding - bounds.width() - innerWidthPadding * 2, topPadding, mWidth - rightPadding, bounds.height() + topPadding + innerHeightPadding * 2);
                break;
            case RIGHT_BOTTOM:
                rect = new Rect(mWidth - rightPadding - bounds.width() - innerWidthPadding * 2, mRemainHeight - bottomPadding - bounds.height() - innerHeightPadding * 2, mWidth - rightPadding, mRemainHeight - bottomPadding);
                break;
            case LEFT_BOTTOM:
                rect = new Rect(leftPadding, mRemainHeight - bottomPadding - bounds.height() - innerHeightPadding * 2, bounds.width() + leftPadding + innerWidthPadding * 2, mRemainHeight - bottomPadding);
                break;
        }

        return rect;
    }

    /**
     * True when the card is wider than the dimen_668 left-bottom cap.
     */
    protected boolean isWideTemplate() {
        return mWidth > mLeftCornerWidth;
    }

    protected Rect getCornerTextRect(int position, String cornerText, float textSize, int leftPadding, int topPadding, int rightPadding, int bottomPadding, int textInnerPadding, int textVerticalPadding) {
        // Same as the ten-argument form, using the shared paint.
        return getCornerTextRect(position, cornerText, textSize, leftPadding, topPadding, rightPadding, bottomPadding, textInnerPadding, textVerticalPadding, mPaint);
    }

    /**
     * 更新海报
     *
     * @return 未发起海报异步加载时返回true
     */
    public boolean updatePoster() {
        // Returns false without a load when the info, the view or a positive size is missing, so
        // onUpdateView does not invalidate in those cases.
        LogUtil.d(TAG, "updatePoster()");
        if (mOptCommonCardViewInfo == null) {
            LogUtil.e(TAG, "updatePoster() error, mOptCommonCardViewInfo == null");
            return false;
        }
        if (getTargetView() == null) {
            LogUtil.e(TAG, "updatePoster() error, mWeakView == null || mWeakView.get() == null");
            return false;
        }

        if (mWidth <= 0 || mHeight <= 0) {
            LogUtil.e(TAG, "updatePoster() error, mWidth = " + mWidth + ",mHeight = " + mHeight);
            return false;
        }


        if (!TextUtils.isEmpty(mOptCommonCardViewInfo.getPosterUrl())) {
            // Recorded before the request so PosterSimpleTarget can compare against the newest
            // URL.
            mCurPosterUrl = mOptCommonCardViewInfo.getPosterUrl();
            try {
                TraceUtil.begin("OptCommonDrawManager-updatePoster");
                // The target captures the current token and this URL; both checks must pass when
                // the result arrives.
                PosterSimpleTarget simpleTarget = new PosterSimpleTarget(OptCommonDrawManager.this, getCurrentToken(), mCurPosterUrl);
                Drawable defaultPoster = getDefaultDrawable();
                loadPosterBitmap(mContext, mCurPosterUrl, mWidth, mHeight, defaultPoster, simpleTarget);
                // The finally block still ends the trace section before this return completes.
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                TraceUtil.end();
            }
        } else {
            // Clearing the URL makes any still-pending poster result fail the URL check and be
            // ignored.
            mCurPosterUrl = null;
            LogUtil.e(TAG, "updatePoster(), mOptCommonCardViewInfo.getPosterUrl() is empty");
        }
        return true;
    }

    /**
     * Requests a bitmap at the view size with FitXYTransformation; subclasses can override this to
     * change how the poster is fetched.
     */
    protected void loadPosterBitmap(Context context, String imageUrl, int width, int height, Drawable defaultPoster, PosterSimpleTarget simpleTarget) {
        GlideUtils.loadImageWithTargetAsBitmap(context, imageUrl, defaultPoster,
                width,
                height,
                simpleTarget, new ITransformation[]{new FitXYTransformation(context)});
    }

    /**
     * Rebuilds the four corner URL fields from the info and returns the ones to fetch. Only corner
     * type 1 with a non-empty image URL counts; for any other corner, the URL and bitmap fields
     * are cleared so stale badges are not drawn.
     */
    private CopyOnWriteArrayList<String> getCornerImgUrls() {
        // A copy-on-write list lets updateCornerImage remove entries while iterating, because its
        // iterator walks a snapshot instead of throwing ConcurrentModificationException.
        CopyOnWriteArrayList<String> cornerUrls = new CopyOnWriteArrayList<>();
        if (mOptCommonCardViewInfo != null) {
            //角标类型1为图片角标
            OptCardViewCornerInfo leftTopCornerInfo = mOptCommonCardViewInfo.getLeftTopsCornerInfo();
            if (leftTopCornerInfo != null && leftTopCornerInfo.getCornerType() == 1 && !TextUtils.isEmpty(leftTopCornerInfo.getImageUrl())) {
                mLeftTopCornerUrl = leftTopCornerInfo.getImageUrl();
                cornerUrls.add(mLeftTopCornerUrl);
            } else {
                mLeftTopCornerUrl = null;
                mLeftTopCornerBitmap = null;
            }
            OptCardViewCornerInfo rightTopCornerInfo = mOptCommonCardViewInfo.getRightTopCornerInfo();
            if (rightTopCornerInfo != null && rightTopCornerInfo.getCornerType() == 1 && !TextUtils.isEmpty(rightTopCornerInfo.getImageUrl())) {
                mRightTopCornerUrl = rightTopCornerInfo.getImageUrl();
                cornerUrls.add(mRightTopCornerUrl);
            } else {
                mRightTopCornerUrl = null;
                mRightTopCornerBitmap = null;
            }
            OptCardViewCornerInfo leftBottomCornerInfo = mOptCommonCardViewInfo.getLeftBottomCornerInfo();
            if (leftBottomCornerInfo != null && leftBottomCornerInfo.getCornerType() == 1 && !TextUtils.isEmpty(leftBottomCornerInfo.getImageUrl())) {
                mLeftBottomUrl = leftBottomCornerInfo.getImageUrl();
                // With a positive ratio, the stored URL becomes ratio + "-----" + url. This
                // combined string is both the request key and the lookup key in
                // cacheLeftCornerBitmap.
                if (leftBottomCornerInfo.getCornerRedio() > 0) {
                    //带比例时，格式：比例-----URL
                    mLeftBottomUrl = leftBottomCornerInfo.getCornerRedio() + "-----" + mLeftBottomUrl;
                }
                cornerUrls.add(mLeftBottomUrl);
            } else {
                mLeftBottomUrl = null;
                mLeftBottomCornerBitmap = null;
            }
            OptCardViewCornerInfo rightBottomCornerInfo = mOptCommonCardViewInfo.getRightBottomCornerInfo();
            if (rightBottomCornerInfo != null && rightBottomCornerInfo.getCornerType() == 1 && !TextUtils.isEmpty(rightBottomCornerInfo.getImageUrl())) {
                mRightBottomUrl = rightBottomCornerInfo.getImageUrl();
                cornerUrls.add(mRightBottomUrl);
            } else {
                mRightBottomUrl = null;
                mRightBottomCornerBitmap = null;
            }

        }
        return cornerUrls;
    }

    /**
     * Serves corners from the shared cache where possible, then fetches the rest in a single
     * batch.
     */
    private void updateCornerImage() {
        CopyOnWriteArrayList<String> cornerImgUrls = getCornerImgUrls();
        // Outside boot time the cache is skipped, so every corner URL is fetched.
        if (ElementBitmapManager.sBootTime) {
            for (String elementBitmapUrl : cornerImgUrls) {
                if (!TextUtils.isEmpty(elementBitmapUrl)) {
                    Bitmap elementBitmap = ElementBitmapManager.getElementBitmap(elementBitmapUrl);
                    if (elementBitmap != null) {
                        // Removing a URL served from the cache keeps it out of the batch request
                        // below.
                        cornerImgUrls.remove(elementBitmapUrl);
                        initCornerBitmapByCache(elementBitmapUrl, elementBitmap);
                    }
                }
            }
        }

        // No request is made when every corner was served from the cache or no image corners
        // exist.
        if (cornerImgUrls.size() > 0) {
            CornerImgCallBack cornerImgCallBack = new CornerImgCallBack(this, getCurrentToken());
            GlideHelp.getBitmapByUrl(mContext, cornerImgUrls, cornerImgCallBack, mCornerSimpleTargets, getTargetView());
        }
    }

    /**
     * Copies a cached bitmap into the field whose current URL matches; a URL matching no
     * top-corner URL is not stored by this method.
     */
    private void initCornerBitmapByCache(String elementBitmapUrl, Bitmap elementBitmap) {
        if (elementBitmapUrl.equals(mLeftTopCornerUrl)) {
            mLeftTopCornerBitmap = elementBitmap;
        }
        if (elementBitmapUrl.equals(mRightTopCornerUrl)) {
            mRightTopCornerBitmap = elementBitmap;
        }
    }

    /**
     * Clears the bitmap and URL at the position and redraws; this does nothing when the target
     * view is gone.
     */
    public void deleteCorner(int position) {
        if (getTargetView() == null) {
            return;
        }
        switch (position) {
            case LEFT_TOP:
                mLeftTopCornerBitmap = null;
                mLeftTopCornerUrl = null;
                break;
            case RIGHT_TOP:
                mRightTopCornerBitmap = null;
                mRightTopCornerUrl = null;
                break;
            case LEFT_BOTTOM:
                mLeftBottomCornerBitmap = null;
                mLeftBottomUrl = null;
                break;
            case RIGHT_BOTTOM:
                mRightBottomCornerBitmap = null;
                mRightBottomUrl = null;
                break;
        }
        invalidateViewSafely();
    }

    /**
     * Refreshes the left-top badge only, reading it from the current info.
     */
    public void updateLeftTopCorner() {
        if (mOptCommonCardViewInfo == null) {
            return;
        }
        OptCardViewCornerInfo leftTopCornerInfo = mOptCommonCardViewInfo.getLeftTopsCornerInfo();

        if (leftTopCornerInfo == null) {
            if (mLeftTopCornerBitmap != null) {
                mLeftTopCornerBitmap = null;
                // During boot time, a badge that was removed is also taken out of
                // ElementBitmapManager's mark list under its URL.
                if (ElementBitmapManager.sBootTime && ElementBitmapManager.getMarkBitmapList().get(mLeftTopCornerUrl) != null) {
                    ElementBitmapManager.getMarkBitmapList().remove(mLeftTopCornerUrl);
                }
                invalidateViewSafely();
            }
            return;
        }

        if (leftTopCornerInfo.getCornerType() == 1 && !TextUtils.isEmpty(leftTopCornerInfo.getImageUrl())) {
            mLeftTopCornerUrl = leftTopCornerInfo.getImageUrl();
            // A one-off target that writes the left-top bitmap on success and clears it when Glide
            // releases the resource; both paths pass the token check in CornerImgTarget.
            CornerImgTarget simpleTarget = new CornerImgTarget(OptCommonDrawManager.this, getCurrentToken()) {

                @Override
                public void onResourceSafely(OptCommonDrawManager optCommonDrawManager, Bitmap resource) {
                    optCommonDrawManager.mLeftTopCornerBitmap = resource;
                    optCommonDrawManager.invalidateViewSafely();
                }

                @Override
                public void onLoadCleared(OptCommonDrawManager optCommonDrawManager) {
                    optCommonDrawManager.mLeftTopCornerBitmap = null;
                }
            };
            // Loads with placeholder 0 at the full card size, independent of the batch corner
            // path.
            GlideUtils.loadImageWithTargetAsBitmap(mContext,
                    mLeftTopCornerUrl,
                    0,
                    mWidth,
                    mHeight,
                    simpleTarget);
        } else if (leftTopCornerInfo.getCornerType() == 3 || leftTopCornerInfo.getCornerType() == 2) {
            invalidateViewSafely();
        }

    }

    /**
     * Draws nothing when the poster is missing or already recycled.
     */
    public void drawBgPoster(Canvas canvas) {
        if (mPosterBitmap == null) {
            return;
        }
        if (mPosterBitmap.isRecycled()) {
            LogUtil.e(TAG, "mPosterBitmap isRecycled???");
            return;
        }
        if (bgPosterRect == null) {
            bgPosterRect = new Rect(0, 0, mWidth, mHeight);
        } else {
            bgPosterRect.right = mWidth;
            bgPosterRect.bottom = mHeight;
        }
        // When sizes differ, the bitmap is drawn through the scale matrix and clipped to the card.
        // Example: view 400x225 and bitmap 800x450 give a scale of 0.5.
        if (mWidth != mPosterBitmap.getWidth() || mHeight != mPosterBitmap.getHeight()) {
            //尺寸不一致时按matrix缩放绘制
            canvas.save();
            canvas.clipRect(bgPosterRect);
            // The canvas save and restore keep the clip from affecting what is drawn after the
            // poster.
            canvas.drawBitmap(mPosterBitmap, matrix, mPaint);
            canvas.restore();
        } else {
            drawImageBitmap(canvas, bgPosterRect, mPosterBitmap);
        }
    }

    /**
     * Receives the batch corner result map keyed by the same URL strings stored in the manager
     * fields.
     */
    public static class CornerImgCallBack implements GlideHelp.ICallBack<Bitmap>, ITokenMark {
        WeakReference<OptCommonDrawManager> mWeakOptDrawManager;

        private final String mToken;

        public CornerImgCallBack(OptCommonDrawManager optCommonDrawManager, String token) {
            mWeakOptDrawManager = new WeakReference<>(optCommonDrawManager);
            mToken = token;
        }

        @Override
        public String getToken() {
            return mToken;
        }

        @Override
        public void callBack(Map<String, Bitmap> bitmapMap) {
            // Drops the whole result when the manager is gone or its token check fails.
            if (!checkToken()) {
                return;
            }
            //<editor-fold> 属性赋值
            loadData(bitmapMap, mWeakOptDrawManager.get());
            //</editor-fold>
            if (!checkInvalidate(mWeakOptDrawManager.get())) {
                return;
            }
            mWeakOptDrawManager.get().invalidateViewSafely();
        }

        private boolean checkToken() {
            if (mWeakOptDrawManager == null) {
                return false;
            }
            OptCommonDrawManager manager = mWeakOptDrawManager.get();
            if (manager == null) {
                return false;
            }
            return manager.checkEnvValid(getToken());
        }

        /**
         * A null map leaves all corner fields as they were.
         */
        private void loadData(Map<String, Bitmap> bitmapMap, OptCommonDrawManager optCommonDrawManager) {
            if (bitmapMap == null) {
                return;
            }
            cacheLeftCornerBitmap(bitmapMap, optCommonDrawManager);
            cacheRightCornerBitmap(bitmapMap, optCommonDrawManager);
        }

        /**
         * Right corners take whatever the map holds for their URL, including null. Non-recycled
         * results are shared through ElementBitmapManager during boot time.
         */
        private void cacheRightCornerBitmap(Map<String, Bitmap> bitmapMap, OptCommonDrawManager optCommonDrawManager) {
            if (!TextUtils.isEmpty(optCommonDrawManager.mRightTopCornerUrl)) {
                optCommonDrawManager.mRightTopCornerBitmap = bitmapMap.get(optCommonDrawManager.mRightTopCornerUrl);
                if (ElementBitmapManager.sBootTime && optCommonDrawManager.mRightTopCornerBitmap != null && !optCommonDrawManager.mRightTopCornerBitmap.isRecycled()) {
                    ElementBitmapManager.putElementBitmap(optCommonDrawManager.mRightTopCornerUrl, optCommonDrawManager.mRightTopCornerBitmap);
                }
            }
            if (!TextUtils.isEmpty(optCommonDrawManager.mRightBottomUrl)) {
                optCommonDrawManager.mRightBottomCornerBitmap = bitmapMap.get(optCommonDrawManager.mRightBottomUrl);
                if (ElementBitmapManager.sBootTime && optCommonDrawManager.mRightBottomCornerBitmap != null && !optCommonDrawManager.mRightBottomCornerBitmap.isRecycled()) {
                    ElementBitmapManager.putElementBitmap(optCommonDrawManager.mRightBottomUrl, optCommonDrawManager.mRightBottomCornerBitmap);
                }
            }
        }

        /**
         * Left-top keeps its existing bitmap when the map has no entry; left-bottom takes the map
         * value even when it is null.
         */
        private void cacheLeftCornerBitmap(Map<String, Bitmap> bitmapMap, OptCommonDrawManager optCommonDrawManager) {
            if (!TextUtils.isEmpty(optCommonDrawManager.mLeftTopCornerUrl)) {
                Bitmap leftTopCornerBitmap = bitmapMap.get(optCommonDrawManager.mLeftTopCornerUrl);
                if (leftTopCornerBitmap != null) {
                    if (ElementBitmapManager.sBootTime && !leftTopCornerBitmap.isRecycled()) {
                        ElementBitmapManager.putElementBitmap(optCommonDrawManager.mLeftTopCornerUrl, leftTopCornerBitmap);
                    }
                    optCommonDrawManager.mLeftTopCornerBitmap = leftTopCornerBitmap;
                }
            }
            if (!TextUtils.isEmpty(optCommonDrawManager.mLeftBottomUrl)) {
                optCommonDrawManager.mLeftBottomCornerBitmap = bitmapMap.get(optCommonDrawManager.mLeftBottomUrl);
                if (ElementBitmapManager.sBootTime && optCommonDrawManager.mLeftBottomCornerBitmap != null && !optCommonDrawManager.mLeftBottomCornerBitmap.isRecycled()) {
                    ElementBitmapManager.putElementBitmap(optCommonDrawManager.mLeftBottomUrl, optCommonDrawManager.mLeftBottomCornerBitmap);
                }
            }
        }

        private boolean checkInvalidate(OptCommonDrawManager optCommonDrawManager) {
            return optCommonDrawManager.mLeftTopCornerBitmap != null || optCommonDrawManager.mLeftBottomCornerBitmap != null || optCommonDrawManager.mRightTopCornerBitmap != null || optCommonDrawManager.mRightBottomCornerBitmap != null;
        }
    }

    /**
     * 角标图加载结果
     */
    public static abstract class CornerImgTarget extends TokenSimpleTarget<Bitmap> {


        /**
         * Subclasses supply onResourceSafely and onLoadCleared(manager); this class runs the
         * weak-reference and token checks before calling them.
         */
        public CornerImgTarget(OptCommonDrawManager optDrawManager, String token) {
            super(optDrawManager, token);
        }

        public abstract void onResourceSafely(OptCommonDrawManager optCommonDrawManager, Bitmap resource);

        public abstract void onLoadCleared(OptCommonDrawManager optCommonDrawManager);

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "load poster url failed--" + (e != null ? e.getMessage() : ""));
        }

        /**
         * Passes the bitmap on only when the manager is still reachable and checkEnvValid accepts
         * the captured token.
         */
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            if (mWeakOptDrawManager == null) {
                return;
            }
            OptCommonDrawManager drawHelper = mWeakOptDrawManager.get();
            if (drawHelper == null) {
                return;
            }
            if (!drawHelper.checkEnvValid(getToken())) {
                return;
            }
            onResourceSafely(drawHelper, resource);
        }

        /**
         * Uses the same checks as onResourceReady before letting the subclass drop its bitmap.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared");
            if (mWeakOptDrawManager == null) {
                return;
            }
            OptCommonDrawManager drawHelper = mWeakOptDrawManager.get();
            if (drawHelper == null) {
                return;
            }
            if (!drawHelper.checkEnvValid(getToken())) {
                return;
            }
            onLoadCleared(drawHelper);
        }
    }

    /**
     * 海报加载结果
     */
    public static class PosterSimpleTarget extends TokenSimpleTarget<Bitmap> {

        /**
         * URL this request was made for; it is compared with mCurPosterUrl on delivery.
         */
        private final String mPosterUrl;

        public PosterSimpleTarget(OptCommonDrawManager optCommonDrawManager, String token, String posterUrl) {
            super(optCommonDrawManager, token);
            mPosterUrl = posterUrl;
        }

        /**
         * Failure redraws without a token check, so the card is redrawn with whatever state it
         * currently has.
         */
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "PosterSimpleTarget, onLoadFailed(", e, ", mPosterUrl=", mPosterUrl, ")");
            if (mWeakOptDrawManager == null) {
                return;
            }
            OptCommonDrawManager drawHelper = mWeakOptDrawManager.get();
            if (drawHelper == null) {
                return;
            }
            drawHelper.invalidate();
        }


        /**
         * Accepts the bitmap only when the manager, view, token and URL all still match; any
         * mismatch means the result belongs to an older binding or request.
         */
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "PosterSimpleTarget, onResourceReady(" + resource + ", " + glideAnimation + ")");

            if (mWeakOptDrawManager == null) {
                return;
            }
            OptCommonDrawManager drawHelper = mWeakOptDrawManager.get();
            if (drawHelper == null) {
                return;
            }

            if (drawHelper.getTargetView() == null) {
                return;
            }

            if (!drawHelper.checkEnvValid(getToken())) {
                return;
            }

            if (!TextUtils.equals(mPosterUrl, drawHelper.mCurPosterUrl)) {
                return;
            }

            // The matrix is reset before scaling so an earlier poster's scale does not carry over
            // when the new bitmap already matches the view size.
            drawHelper.matrix.reset();

            LogUtil.d(TAG, "PosterSimpleTarget, onResourceReady(), handle mPosterBitmap, start");

            // Separate x and y factors stretch the bitmap to exactly the view size, and
            // drawBgPoster uses them whenever the sizes differ.
            if (drawHelper.mWidth != resource.getWidth() || drawHelper.mHeight != resource.getHeight()) {
                float sx = (float) drawHelper.mWidth / (float) resource.getWidth();
                float sy = (float) drawHelper.mHeight / (float) resource.getHeight();
                drawHelper.matrix.setScale(sx, sy);
            }

            drawHelper.mPosterBitmap = resource;
            drawHelper.invalidate();
        }

        /**
         * Drops the poster without a token check, so the card stops drawing a bitmap Glide has
         * released.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared url is ", mPosterUrl);
            if (mWeakOptDrawManager == null) {
                return;
            }
            OptCommonDrawManager drawHelper = mWeakOptDrawManager.get();
            if (drawHelper == null) {
                return;
            }

            drawHelper.mPosterBitmap = null;
        }
    }

    /**
     * Binds the request to the manager's target view and holds the manager weakly, so a pending
     * load does not keep it reachable.
     */
    public static abstract class TokenSimpleTarget<Z> extends SimpleTestTarget<Z> implements ITokenMark {

        protected WeakReference<OptCommonDrawManager> mWeakOptDrawManager;
        private final String mToken;

        public TokenSimpleTarget(OptCommonDrawManager optCommonDrawManager, String token) {
            super(optCommonDrawManager.getTargetView());
            mWeakOptDrawManager = new WeakReference<>(optCommonDrawManager);
            mToken = token;
        }

        @Override
        public String getToken() {
            return mToken;
        }
    }

    /**
     * Lets callbacks expose the token taken when their request was made.
     */
    public interface ITokenMark {
        String getToken();
    }

    /**
     * Width cap per corner: dimen_668 for left-bottom, dimen_150 for right-bottom, and the full
     * card width for the top corners or unknown positions.
     */
    protected int getCornerMaxWidth(int position) {
        int maxWidth = mWidth;
        if (position == LEFT_BOTTOM) {
            maxWidth = mLeftCornerWidth;
        } else if (position == RIGHT_BOTTOM) {
            maxWidth = mRightCornerWidth;
        }

        return maxWidth;
    }

    /**
     * Left positions align text left and return textRect.left; other positions align right and
     * return textRect.right minus textWidth. Example: rect 20 to 200 with text width 50 returns 20
     * for left positions and 150 for right positions.
     */
    @Override
    protected int updateTextPaintAlign(Paint paint, int position, Rect textRect, int textWidth) {
        int maxWidth = textRect.left;
        if (position == LEFT_BOTTOM || position == LEFT_TOP) {
            paint.setTextAlign(Paint.Align.LEFT);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            maxWidth = textRect.right - textWidth;
        }
        return maxWidth;
    }

    /**
     * Position codes used by every position switch in this class.
     */
    public static final int LEFT_TOP = 0;
    public static final int LEFT_BOTTOM = 1;
    public static final int RIGHT_TOP = 2;
    public static final int RIGHT_BOTTOM = 3;


    /**
     * Draws the gradient from corner_shader_height above mRemainHeight down to mRemainHeight. When
     * the card is taller than the remaining height, the gradient runs a further
     * corner_shader_extend_height past that line.
     */
    protected void drawBottomCornerShade(Canvas canvas) {
        int cardRadius = mOptCommonCardViewInfo.getPosterRadio() - 1;
        // Assumes onUpdateView has set the info; the radius and mask colors are read from it.
        float startMarginTop = mRemainHeight - mResources.getDimension(R.dimen.corner_shader_height) - (0);
        float endMarginTop = 0;
        if (mHeight > mRemainHeight) {
            endMarginTop = mRemainHeight - (0)
                    + mResources.getDimensionPixelSize(R.dimen.corner_shader_extend_height);
        } else {
            endMarginTop = mRemainHeight + (0);
        }

        drawShader(canvas, cardRadius, startMarginTop, endMarginTop, mWidth, mOptCommonCardViewInfo.getMaskColors());
    }

    /**
     * Uses the default mask colors from CornerMaskHelper.
     */
    protected void drawShader(Canvas canvas, int cardRadios, float startMarginTop, float endMarginTop, int width) {
        int[] colors = CornerMaskHelper.getDefaultMaskColor(mContext);

        drawShader(colors, CornerMaskHelper.MASK_POSITION, canvas, width, startMarginTop, endMarginTop);
    }

    protected void drawShader(Canvas canvas, int cardRadios, float startMarginTop, float endMarginTop, int width, int[] colors) {
        // Null colors fall back to the default mask colors.
        if (colors == null) {
            drawShader(canvas, cardRadios, startMarginTop, endMarginTop, width);
            return;
        }
        drawShader(colors, CornerMaskHelper.MASK_POSITION, canvas, width, startMarginTop, endMarginTop);
    }

    /**
     * Builds a vertical LinearGradient with CornerMaskHelper.MASK_POSITION stops and MIRROR
     * tiling, and fills the band between the two y values across the full width with a new paint.
     */
    public static void drawShader(int[] colors, float[] positions, Canvas canvas, int width, float startMarginTop, float endMarginTop) {
        float startX, startY;
        float stopX, stopY;
        // The x value uses integer division (width / 2), but since start and stop share the same
        // x, only y varies.
        startX = stopX = width / 2;
        startY = startMarginTop;
        stopY = endMarginTop;
        LinearGradient linearGradient = new LinearGradient(startX,
                startY, stopX, stopY, colors, positions, Shader.TileMode.MIRROR);

        Paint p = new Paint();
        p.setShader(linearGradient);
        p.setAntiAlias(true);
        // The band edges are truncated to int, so fractional start and end values round toward
        // zero.
        Rect shaderRect = new Rect(0, (int) startMarginTop, width, (int) endMarginTop);
        canvas.drawRect(shaderRect, p);
    }


    /**
     * Draws bottom text and image elements in the space left of the play bean. The bean width plus
     * an end margin is reserved on the right; the end margin is wider or narrower depending on
     * isWidePoster.
     */
    public void drawBottomCornerWithPlayBean(Canvas canvas, Resources resources, TextElement mCornerTextElement, TextElement mCornerImageElement, int width, int height, Paint paint) {
        boolean isWidePoster = isWidePoster(width, height);
        int beanWidth = PlayBeanHelper.getWidth(mContext);
        int paddingEnd = isWidePoster ? resources.getDimensionPixelSize(R.dimen.play_bean_right_margin) : resources.getDimensionPixelSize(R.dimen.play_bean_right_margin_1);
        beanWidth += paddingEnd;
        int maxWidth = width;
        // Returns before any drawing when both elements are null.
        if (mCornerTextElement == null && mCornerImageElement == null) {
            return;
        }

        int paddingStart = resources.getDimensionPixelSize(R.dimen.play_bean_left_margin);
        // Right limit for the elements. Example: width 400, bean 40, end margin 12 and start
        // margin 16 give 400 - 52 - 16 = 332.
        int textRightMargin = maxWidth - beanWidth - paddingStart;

        int space = resources.getDimensionPixelSize(R.dimen.play_bean_corner_space);
        if (mCornerTextElement != null) {
            if (mCornerImageElement != null) {
                // With both elements, the text is drawn first; its drawn height plus the spacing,
                // and the image's end margin, then position the image next to it.
                int drawTextHeight = RelatedTextElement.drawCornerWithTypeText(canvas, mCornerTextElement, paint, space, textRightMargin, height, resources, null);
                int margin = mCornerImageElement.getMargin().getMarginEnd();
                RelatedTextElement.drawRightElement(mCornerImageElement, canvas, resources, height, textRightMargin + margin, drawTextHeight + space, paint, mCornerTextElement);
            } else {
                RelatedTextElement.drawCornerWithTypeText(canvas, mCornerTextElement, paint, space, textRightMargin, height, resources, null);
            }
        } else {
            RelatedTextElement.drawCornerWithTypeText(canvas, mCornerImageElement, paint, space, textRightMargin, height, resources, null);
        }
    }

    /**
     * A square poster counts as not wide.
     */
    public static boolean isWidePoster(int width, int height) {
        return width > height;
    }
}
