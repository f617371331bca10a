/*
 * Draws a content card onto a Canvas from an OptCommonCardViewInfo. The layers are a background
 * poster, an optional enlarged secondary poster, a title area or subtitle, four corner badges,
 * education VIP text, a struck-through original price, an app name, a separator image and a round
 * dot. updateView stores the info, starts async bitmap loads for the poster and for the image
 * corners, and starts a three-second timer. The host view later calls onDraw, which reads the
 * cached bitmaps and the size it is given. Each updateView creates a random token that every async
 * target, callback and timer captures. A result is applied only while its token still equals
 * mCurrentToken, so output from an older update, or from before releaseRes, is dropped.
 */
package com.ju.uilib.optutils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.init.UiExtResourceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The host view is held through a WeakReference, so the manager does not keep the view alive.
 * Every path that invalidates or measures re-reads the reference and stops when it has been
 * cleared.
 */
public class OptDrawManager {
    private static final String TAG = "OptDrawManager";
    /**
     * Position flags used by drawCornerInfo, drawCornerWithTypeImage, getTextRect and deleteCorner
     * to pick which edges a corner rectangle is measured from.
     */
    public static final int LEFT_TOP = 0;
    public static final int LEFT_BOTTOM = 1;
    public static final int RIGHT_TOP = 2;
    public static final int RIGHT_BOTTOM = 3;
    private static final int MAX_TEXT_LENTH = 9;
    /**
     * Character limit used by drawAppName. Longer app names are cut to this many characters and
     * "..." is appended.
     */
    private static final int APP_NAME_MAX_TEXT_LENTH = 6;
    private static final int VIDEO_MAX_TEXT_LENTH = 14;
    /**
     * Background bitmap painted by drawBgPoster. It is written by MySimpleTarget, by the
     * updatePoster callback or by setPosterBitmap, and is set back to null by releaseRes.
     */
    private Bitmap mPosterBitmap = null;
    /**
     * Secondary poster taken from the batch corner load, keyed by mSPosterUrl. onDraw paints it
     * only when it is non-null.
     */
    private Bitmap mSPosterBitmap;
    private Bitmap mPlayBitmap;

    private Bitmap mFocusFadeBitmap;

    /**
     * Bitmaps for type-1 corners, filled by the batch load in updateView or by
     * updateLeftTopCorner. Type-2 and type-3 corners ignore these and use the bitmap held by their
     * corner info.
     */
    private Bitmap mLeftTopCornerBitmap;
    private Bitmap mLeftBottomCornerBitmap;
    private Bitmap mRightTopCornerBitmap;
    private Bitmap mRightBottomCornerBitmap;

    /**
     * Handed to GlideHelp.getBitmapByUrl together with the URL list. releaseRes calls
     * GlideUtils.clear on every entry it holds and then empties it.
     */
    private List<ICustomTarget<Bitmap>> mCornerSimpleTargets = new ArrayList<>();

    /**
     * Poster URL of the most recent updateView or updatePoster call.
     */
    private String mPosterUrl;

    private String mSPosterUrl;

    /**
     * These strings are both the URLs requested by the batch load and the keys looked up in the
     * map it returns. mLeftBottomUrl can carry a radius prefix, added in getUrls, so its key
     * matches the string that was actually requested.
     */
    private String mLeftTopCornerUrl;
    private String mRightTopCornerUrl;
    private String mLeftBottomUrl;
    private String mRightBottomUrl;

    /**
     * Becomes true only when MySimpleTarget delivers the main poster, and updateView sets it back
     * to false. While it is true, the batch corner callback and updateRoundDot invalidate the
     * view. While it is false, the timer's onFinish forces one invalidate instead.
     */
    private boolean mIsInvalidate = false;

    /**
     * onDraw sets these on every frame. mHeight is the height minus the bottom margin and
     * positions all text and corners. mHeight2 is the full height and is used only for the
     * background poster. updateView reads mWidth and mHeight as a size hint; before the first draw
     * they are 0.
     */
    protected int mWidth = 0;
    protected int mHeight = 0;
    protected int mHeight2 = 0;
    /**
     * Changed only through updateView(boolean) and read at draw time. Changing it does not redraw;
     * the caller must invalidate.
     */
    protected boolean mIsFocus = false;
    private WeakReference<View> mWeakView;
    private Context mContext;
    /**
     * Poster target of the latest updateView. releaseRes clears it through GlideUtils.
     */
    private ICustomTarget<Bitmap> mTarget;
    private OptCommonCardViewInfo mOptCommonCardViewInfo;
    /**
     * Paint supplied by the caller and shared by every draw step. Each step sets its own text
     * size, color, alignment or style, and these settings remain for the steps after it. For
     * example, the 1.5 stroke width set by drawOrignalPrice stays on this paint.
     */
    protected Paint mPaint;

    /**
     * Sentinel meaning no update is active. checkEnvValid rejects every token while the current
     * token equals it.
     */
    private static final String DEFAULT_TOKEN_VALUE = "DefaultTokenValue";
    private String mCurrentToken = DEFAULT_TOKEN_VALUE;
    /**
     * One-shot timer from the latest updateView. releaseRes cancels it.
     */
    private CountDownTimer mTimer;

    /**
     * Height of the bottom title band, taken from the focused title's drawable height in
     * updateView. When it is positive, onDraw draws the title area instead of the subtitle. The
     * bottom corners are also lifted up by this amount.
     */
    private int mTitleAreaHeight;

    public Bitmap getPosterBitmap() {
        return mPosterBitmap;
    }

    /**
     * Sets the poster directly, without any token check. A later poster callback that still holds
     * the current token overwrites it.
     */
    public void setPosterBitmap(Bitmap bitmap) {
        this.mPosterBitmap = bitmap;
    }

    /**
     * Creates an initial info object from the context's resources, so the draw methods have a
     * non-null info before the first updateView.
     */
    public OptDrawManager(View view, Context context, Paint paint) {
        mContext = context;
        mWeakView = new WeakReference<>(view);
        mPaint = paint;
        mOptCommonCardViewInfo = new OptCommonCardViewInfo(context.getResources(), 0);
    }

    /**
     * Called at the start of each updateView. Every target and callback created afterwards
     * captures the new value, and anything still holding an older value fails checkEnvValid.
     */
    private void updateCurrentToken() {
        mCurrentToken = UUID.randomUUID().toString();
    }

    /**
     * Used by releaseRes. With the sentinel in place, every pending async result is rejected,
     * whatever token it carries.
     */
    private void clearCurrentToken() {
        mCurrentToken = DEFAULT_TOKEN_VALUE;
    }

    /**
     * Returns true only when an update is active, the token is non-empty and it equals the current
     * token. Example: updateView A sets token t1 and starts loads, then updateView B sets t2. When
     * A's poster arrives carrying t1, this returns false and the bitmap is discarded.
     */
    private boolean checkEnvValid(final String token) {
        // Illegal call without updateView
        if (mCurrentToken.equals(DEFAULT_TOKEN_VALUE)) {
            return false;
        }
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return mCurrentToken.equals(token);
    }

    private String getCurrentToken() {
        return mCurrentToken;
    }


    /**
     * Uses round 0, which means a non-round poster is loaded without any rounding transformation.
     */
    public void updateView(OptCommonCardViewInfo optCommonCardViewInfo) {
        updateView(optCommonCardViewInfo, 0);
    }

    /**
     * Replaces the displayed info, renews the token, starts the poster load, starts a batch load
     * for the secondary poster and type-1 corners, records the title-area height and starts the
     * fallback redraw timer. The round value only affects posters whose isRoundPoster() is not 1.
     */
    public void updateView(OptCommonCardViewInfo optCommonCardViewInfo, int round) {

        logForDebug("updateView--");
        // A null info or a cleared view returns before the token is renewed, so the previous
        // update's state and pending callbacks stay valid.
        if (optCommonCardViewInfo == null) {
            LogUtil.d(TAG, "optCommonCardViewInfo is null--");
            return;
        }
        if (mWeakView == null || mWeakView.get() == null) {
            LogUtil.d(TAG, "mView is null--");
            return;
        }

        // Must run before any target or callback below is built, so that they all capture the new
        // token and every load from the previous update is invalidated.
        updateCurrentToken();

        mOptCommonCardViewInfo = optCommonCardViewInfo;
        // Reset so that the corner callback waits for the new poster before invalidating, and so
        // that the timer knows no poster has arrived yet.
        mIsInvalidate = false;
        // Has to run after the new info is assigned, because it reads that info and writes the
        // corner URL fields that the batch callback later uses as map keys.
        List<String> urls = getUrls();
        if (!TextUtils.isEmpty(mOptCommonCardViewInfo.getPosterUrl())) {
            mPosterUrl = mOptCommonCardViewInfo.getPosterUrl();
            try {
                // The poster target carries the current token. Its onResourceReady stores the
                // bitmap and marks the poster as arrived.
                mTarget = new MySimpleTarget(this, getCurrentToken());

                Drawable defaultImg = UiExtResourceManager.getResourceManager()
                        .getResources(mContext).getDrawable(com.ju.uilibext.R.drawable.loading_default_round);
                // Size hint is the last drawn size, falling back to the info's size before the
                // first onDraw. Example: mWidth is 0, so vWidth becomes
                // optCommonCardViewInfo.getWidth().
                int vWidth = mWidth;
                int vHeight = mHeight;
                if (vWidth <= 0) {
                    vWidth = optCommonCardViewInfo.getWidth();
                }

                if (vHeight <= 0) {
                    vHeight = optCommonCardViewInfo.getHeight();
                }
                if (mWeakView == null) {
                    return;
                }
                View view = mWeakView.get();
                if (view == null) {
                    return;
                }
                // Round posters get a RoundTransView with radius 30. It is given the hinted size
                // when both dimensions are known; otherwise a centre-crop runs first. In both
                // branches the requested load size is the view's current width and height.
                if (mOptCommonCardViewInfo.isRoundPoster() == 1) {
                    if (vWidth > 0 && vHeight > 0) {
                        LogUtil.d(TAG, "updateView(), width > 0 && height > 0");
                        GlideUtils.loadImageWithTargetAsBitmap(mContext,
                                mOptCommonCardViewInfo.getPosterUrl(),
                                defaultImg, view.getWidth(), view.getHeight(), mTarget,
                                new ITransformation[]{new RoundTransView(mContext, 30, vWidth, vHeight)});
                    } else {
                        LogUtil.d(TAG, "updateView(), width <= 0 || height <= 0");
                        GlideUtils.loadImageWithTargetAsBitmap(mContext,
                                mOptCommonCardViewInfo.getPosterUrl(),
                                defaultImg, view.getWidth(), view.getHeight(), mTarget,
                                new ITransformation[]{new ICenterCrop(mContext), new RoundTransView(mContext, 30)});
                    }
                } else {
                    // Non-round posters prefer the view's laid-out size over the hint. Example: a
                    // view laid out at 300x200 requests 300x200 even when the hint says 0x0.
                    int width = vWidth;
                    int height = vHeight;
                    if (view.getWidth() > 0 && view.getHeight() > 0) {
                        width = view.getWidth();
                        height = view.getHeight();
                    }
                    LogUtil.d(TAG, "updateView(), not is RoundPoster width=", width,
                            ",height=", height, ", poster=", mOptCommonCardViewInfo.getPosterUrl());
                    loadImageWithTargetAsBitmap(defaultImg, width, height, round);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e(TAG, "updateView(), mOptCommonCardViewInfo.getPosterUrl() is empty");
        }
        // The batch load starts only when getUrls found at least one URL.
        if (urls != null && urls.size() > 0) {
            if (mCornerSimpleTargets == null) {
                mCornerSimpleTargets = new ArrayList<ICustomTarget<Bitmap>>();
            }
            // The callback holds the manager weakly and captures the current token. It writes the
            // loaded bitmaps into the corner slots only if that token is still current.
            GlideHelp.getBitmapByUrl(mContext, urls, new ITokenCallBack<Bitmap>(OptDrawManager.this, getCurrentToken()) {
                @Override
                public void callBack(Map<String, Bitmap> imageMap) {
                    if (mWeakOptDrawManager == null) {
                        return;
                    }
                    final OptDrawManager manager = mWeakOptDrawManager.get();
                    if (manager == null) {
                        return;
                    }
                    // Check current env after get callback
                    if (!manager.checkEnvValid(getToken())) {
                        return;
                    }
                    if (imageMap == null) {
                        return;
                    }

                    // Each slot is read from the map under the same string that getUrls requested,
                    // including the radius-prefixed left-bottom key.
                    if (!TextUtils.isEmpty(manager.mSPosterUrl)) {
                        manager.mSPosterBitmap = imageMap.get(manager.mSPosterUrl);
                    }
                    // The left-top slot is replaced only when the map holds a bitmap, so an
                    // earlier left-top bitmap survives a missing entry. The other slots take
                    // whatever the map holds, so a missing entry sets them to null.
                    if (!TextUtils.isEmpty(manager.mLeftTopCornerUrl)) {
                        Bitmap bitmap = imageMap.get(manager.mLeftTopCornerUrl);
                        if (bitmap != null) {
                            manager.mLeftTopCornerBitmap = bitmap;
                        }
                    }
                    if (!TextUtils.isEmpty(manager.mLeftBottomUrl)) {
                        manager.mLeftBottomCornerBitmap = imageMap.get(manager.mLeftBottomUrl);
                    }
                    if (!TextUtils.isEmpty(manager.mRightTopCornerUrl)) {
                        manager.mRightTopCornerBitmap = imageMap.get(manager.mRightTopCornerUrl);
                    }
                    if (!TextUtils.isEmpty(manager.mRightBottomUrl)) {
                        manager.mRightBottomCornerBitmap = imageMap.get(manager.mRightBottomUrl);
                    }
                    // Redraws only when the poster has already landed and at least one of these
                    // bitmaps exists. If the poster is still loading, its own invalidate will draw
                    // the corners as well.
                    if (manager.mIsInvalidate && ((manager.mSPosterBitmap != null || manager.mLeftTopCornerBitmap != null || manager.mLeftBottomCornerBitmap != null
                            || manager.mRightTopCornerBitmap != null || manager.mRightBottomCornerBitmap != null))) {
                        if (manager.mWeakView != null) {
                            View view = manager.mWeakView.get();
                            if (view != null) {
                                view.invalidate();
                            }
                        }
                    }
                }
            }, mCornerSimpleTargets);
        }
        // The height comes from the focused title even while unfocused, so the band height stays
        // the same across focus changes. It is 0 when there is no focused title.
        OptSubTitleInfo optSubTitleInfo = mOptCommonCardViewInfo.getFocusedTitle();
        mTitleAreaHeight = optSubTitleInfo != null ? optSubTitleInfo.getDrawableHeightValue() : 0;
        // Runs for 3000 ms with a 1000 ms tick. Only onFinish acts: if no poster has arrived by
        // then, it forces one redraw so that the text and corners still appear.
        mTimer = new MyCountDownTimer(this, getCurrentToken(), 3000, 1000);
        mTimer.start();
    }

    /**
     * A round value of 0 passes no transformation. Any other value rounds the poster with that
     * radius through RoundTransView.
     */
    private void loadImageWithTargetAsBitmap(Drawable defaultImg, int width, int height, int round) {
        if (round == 0) {
            GlideUtils.loadImageWithTargetAsBitmap(mContext,
                    mOptCommonCardViewInfo.getPosterUrl(),
                    defaultImg, width, height, mTarget, new ITransformation[0]);
        } else {
            GlideUtils.loadImageWithTargetAsBitmap(mContext,
                    mOptCommonCardViewInfo.getPosterUrl(),
                    defaultImg, width, height, mTarget, new ITransformation[]{new RoundTransView(mContext, round)});
        }
    }

    /**
     * Stores the focus flag only. The next onDraw uses it to pick the title variant, scale the
     * secondary poster and show or hide focus-related text.
     */
    public void updateView(boolean isFocus) {
        mIsFocus = isFocus;
    }

    public void onDraw(Canvas canvas, int width, int height) {
        onDraw(canvas, width, height, 0);
    }

    /**
     * Paints in layer order: background poster first, the secondary poster near the end so it
     * covers the earlier layers, and the round dot last so it stays on top.
     */
    public void onDraw(Canvas canvas, int width, int height, int bottomMarginHeight) {
        if (mContext == null || mWeakView == null || mWeakView.get() == null) {
            LogUtil.d(TAG, "context or view is null--" + mContext + "--" + mWeakView);
            return;
        }

        // Example: height 400 and bottomMarginHeight 40 give mHeight 360 for text and corner
        // placement, and mHeight2 400 for the background.
        mWidth = width;
        mHeight = height - bottomMarginHeight;
        mHeight2 = height;

        drawBgPoster(canvas);

        // The title area and the plain subtitle are mutually exclusive on each frame, depending on
        // mTitleAreaHeight.
        if (hasTitleArea()) {
            drawTitleArea(canvas);
        } else {
            drawSubTile(canvas);
        }
        drawLeftTopCorner(canvas);
        drawRightTopCorner(canvas);
        drawLeftBottomCorner(canvas);
        drawRightBottomCorner(canvas);
        drawPlayBitmap(canvas);
        drawEduVipText(canvas);
        drawOrignalPrice(canvas);
        drawAppName(canvas);
        drawLeftBottomSeparate(canvas);
        if (mSPosterBitmap != null) {
            drawSPoster(canvas);
        }

        drawRoundDot(canvas);
    }

    private void drawLeftTopCorner(Canvas canvas) {
        logForDebug("drawLeftTopCorner");
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getLeftTopsCornerInfo() == null) {
            return;
        }
        drawCornerInfo(canvas, mOptCommonCardViewInfo.getLeftTopsCornerInfo(), LEFT_TOP);
    }

    private void drawRightTopCorner(Canvas canvas) {
        logForDebug("drawRightTopCorner");
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getRightTopCornerInfo() == null) {
            return;
        }
        drawCornerInfo(canvas, mOptCommonCardViewInfo.getRightTopCornerInfo(), RIGHT_TOP);
    }

    /**
     * Hidden while the card is focused and its subtitle is a video subtitle. A corner with
     * sceneType 1 is also skipped on portrait cards, where mHeight is greater than mWidth.
     */
    private void drawLeftBottomCorner(Canvas canvas) {
        logForDebug("drawLeftBottomCorner");
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getLeftBottomCornerInfo() == null) {
            return;
        }
        if (mOptCommonCardViewInfo.getSubTitle() == null || (!mOptCommonCardViewInfo.getSubTitle().isVideoSub() || !mIsFocus)) {
            OptCardViewCornerInfo optCardViewCornerInfo = mOptCommonCardViewInfo.getLeftBottomCornerInfo();
            if (optCardViewCornerInfo == null) {
                return;
            }
            if (optCardViewCornerInfo.sceneType == 1) {
                if (mHeight > mWidth) {
                    return;
                }
            }

            // trimText runs on every draw, before the corner is measured.
            optCardViewCornerInfo.trimText();
            drawCornerInfo(canvas, optCardViewCornerInfo, LEFT_BOTTOM);
        }
    }

    private void drawRightBottomCorner(Canvas canvas) {
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getRightBottomCornerInfo() == null) {
            return;
        }
        // Uses the same focus and video-subtitle rule as the left-bottom corner.
        if (mOptCommonCardViewInfo.getSubTitle() == null || (!mOptCommonCardViewInfo.getSubTitle().isVideoSub() || !mIsFocus)) {
            logForDebug("drawRightBottomCorner");
            drawCornerInfo(canvas, mOptCommonCardViewInfo.getRightBottomCornerInfo(), RIGHT_BOTTOM);
        }
    }

    private void drawBgPoster(Canvas canvas) {
        logForDebug("drawBgPoster");
        if (mPosterBitmap != null) {
            // The background stretches to the full height, including the bottom margin.
            Rect right = new Rect(0, 0, mWidth, mHeight2);
            drawImageBitmap(canvas, right, mPosterBitmap);
        }
    }

    private void drawSPoster(Canvas canvas) {
        logForDebug("drawSPoster");
        int scalePosterLeft = 0;
        int scalePosterTop = 0;
        int scalePosterRight = mWidth;
        int scalePosterBottom = mHeight;
        // When focused, the secondary poster grows by 10% and stays centred by expanding 5% past
        // each edge. Example: 200x100 becomes Rect(-10, -5, 210, 105). When unfocused, it fills
        // the content area.
        if (mIsFocus) {
            scalePosterLeft = (int) (0 - mWidth * 0.1 / 2);
        }
        if (mIsFocus) {
            scalePosterTop = (int) (0 - mHeight * 0.1 / 2);
        }
        if (mIsFocus) {
            scalePosterRight = (int) (mWidth + mWidth * 0.1 / 2);
        }
        if (mIsFocus) {
            scalePosterBottom = (int) (mHeight + mHeight * 0.1 / 2);
        }
        Rect right = new Rect(scalePosterLeft, scalePosterTop, scalePosterRight, scalePosterBottom);
        drawImageBitmap(canvas, right, mSPosterBitmap);
    }

    private boolean hasTitleArea() {
        return mTitleAreaHeight > 0 ? true : false;
    }

    /**
     * Returns null for an empty title and returns the title unchanged when its width is strictly
     * below widthPx. Otherwise it drops one trailing character at a time, appending "..." to each
     * candidate, and returns the first candidate whose width fits. The first candidate tried is
     * the whole title plus "...". If no candidate fits, it returns the first character plus "...".
     */
    public String measureTitle(int widthPx, int textSize, String title) {
        TextView textView = null;
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        // The TextView is only a source of a TextPaint set to the pixel text size. measureText
        // measures the string it is given, so the setText calls do not change the result.
        textView = new TextView(mContext);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(w, h);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(title);

        TextPaint textPaint = textView.getPaint();
        float width = textPaint.measureText(title);
        if (width < widthPx) {
            return title;
        }

        String temp = null;
        int strLen = title.length();
        for (int i = strLen; i > 0; i--) {
            temp = title.substring(0, i);
            temp = temp + "...";
            textView.setText(temp);
            width = textPaint.measureText(temp);
            if (width <= widthPx) {
                return temp;
            }
        }
        return temp;
    }

    /**
     * Draws the subtitle text over an optional background band at the bottom of the content area.
     * The text baseline is mHeight minus both bottom margins.
     */
    private void drawSubTile(Canvas canvas) {
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getSubTitle() == null) {
            return;
        }
        OptSubTitleInfo subTitleInfo = mOptCommonCardViewInfo.getSubTitle();
        // A subtitle tied to focus is drawn only while the card is focused.
        if (subTitleInfo.isRelatedFocus() && !mIsFocus) {
            return;
        }
        int textMarginBottomValue = subTitleInfo.getMarginBottomValue();
        int textBottom = subTitleInfo.getTextMarginBottomValue();
        int bottom = mHeight - textMarginBottomValue - textBottom;
        int margin = subTitleInfo.getMarginHoriValue();
        // Setting text align
        int textAlign = subTitleInfo.getPosition();
        int textWidth = mWidth - margin - 20;
        int left = margin;
        // Alignment codes: 0 is left, 1 is centre and 2 is right; anything else is left. The width
        // budget differs per code. Example with mWidth 300 and margin 20: left gives x 20 and
        // width 260; centre gives x 150 and width 260; right gives x 280 and width 160.
        switch (textAlign) {
            case 0:
                mPaint.setTextAlign(Paint.Align.LEFT);
                left = margin;
                textWidth = mWidth - margin - 20;
                break;
            case 1:
                mPaint.setTextAlign(Paint.Align.CENTER);
                left = mWidth / 2;
                textWidth = mWidth - margin * 2;
                break;
            case 2:
                mPaint.setTextAlign(Paint.Align.RIGHT);
                left = mWidth - margin;
                textWidth = left - 120;
                break;
            default:
                mPaint.setTextAlign(Paint.Align.LEFT);
                left = margin;
                textWidth = mWidth - margin - 20;
                break;
        }

        // The truncated text is written back into the info, so later draws start from the already
        // shortened title.
        String title = measureTitle(textWidth, subTitleInfo.getTextSizeValue(), subTitleInfo.getTitle());
        logForDebug("title==" + title);
        if (title != null && !TextUtils.isEmpty(title)) {
            subTitleInfo.setTitle(title);
        }
        //ui requirements
        if (!subTitleInfo.isVideoSub() && !subTitleInfo.isGameSub()) {
            if (subTitleInfo.getDrawableBitmap() != null) {
                Rect right2 = new Rect(0, mHeight - subTitleInfo.getDrawableHeightValue() - textMarginBottomValue, mWidth, mHeight - textMarginBottomValue);
                drawImageBitmap(canvas, right2, subTitleInfo.getDrawableBitmap());
            }
        } else {
            //video type
            int[] colors = new int[]{0x11000000, 0x33000000, 0x66000000, 0x88000000, 0xcc000000, 0xdd000000};
            // Six gradient stops spaced evenly from the top of the band to its bottom.
            float[] pos = new float[]{0, 0.2f, 0.4f, 0.6f, 0.8f, 1};
            LinearGradient bottomShader = new LinearGradient(mWidth / 2, mHeight - subTitleInfo.getDrawableHeightValue() - textMarginBottomValue,
                    mWidth / 2, mHeight - textMarginBottomValue, colors, pos, Shader.TileMode.MIRROR);
            logForDebug("subTitleInfo.getShader()==" + bottomShader);
            Paint paint = new Paint();
            paint.setShader(bottomShader);
            Rect right2 = new Rect(0, mHeight - subTitleInfo.getDrawableHeightValue() - textMarginBottomValue, mWidth, mHeight - textMarginBottomValue);
            canvas.drawRect(right2, paint);
        }
        // The size and color are set after measureTitle, and that measurement uses its own paint,
        // so this shared paint only affects the final drawText.
        mPaint.setTextSize(subTitleInfo.getTextSizeValue());
        mPaint.setColor(subTitleInfo.getTextColorValue());
        float textWidth2 = mPaint.measureText(mOptCommonCardViewInfo.getSubTitle().getTitle());
        canvas.drawText(mOptCommonCardViewInfo.getSubTitle().getTitle(), left, bottom, mPaint);
    }

    /**
     * Fills the bottom band of height mTitleAreaHeight with the title's drawable, then draws the
     * focused or unfocused title. The subtitle is drawn on top only while focused.
     */
    private void drawTitleArea(Canvas canvas) {
        if (mOptCommonCardViewInfo == null) {
            return;
        }
        final OptSubTitleInfo titleInfo;

        if (mIsFocus) {
            titleInfo = mOptCommonCardViewInfo.getFocusedTitle();
        } else {
            titleInfo = mOptCommonCardViewInfo.getUnfocusedTitle();
        }
        OptSubTitleInfo subTitleInfo = mOptCommonCardViewInfo.getSubTitle();
        if (titleInfo == null) {
            return;
        }
        LogUtil.i(TAG, "drawTitleArea: titleInfo.getTitle=", titleInfo.getTitle());
        try {
            Drawable drawable = titleInfo.getDrawable();
            // When focused with no drawable, the band falls back to the color_FFFFFF resource.
            // When unfocused with no drawable, no band is drawn.
            if (drawable == null && mIsFocus) {
                drawable = UiExtResourceManager.getResourceManager().getResources(mContext).getDrawable(com.ju.uilibext.R.color.color_FFFFFF);
            }
            if (null != drawable) {
                drawable.setBounds(0, mHeight - mTitleAreaHeight, mWidth, mHeight);
                drawable.draw(canvas);
            }
        } catch (Resources.NotFoundException e) {
            LogUtil.e(TAG, "drawTitleArea: e=", e);
        }

        drawTextInfo(canvas, titleInfo);
        if (mIsFocus) {
            drawTextInfo(canvas, subTitleInfo);
        }

    }

    /**
     * Lays out one text line in the same way as drawSubTile. The right-aligned budget is left
     * minus 20 here rather than minus 120. Empty titles draw nothing.
     */
    private void drawTextInfo(Canvas canvas, OptSubTitleInfo textInfo) {
        if (textInfo == null || TextUtils.isEmpty(textInfo.getTitle())) {
            return;
        }
        int textMarginBottomValue = textInfo.getMarginBottomValue();
        int textBottom = textInfo.getTextMarginBottomValue();
        int bottom = mHeight - textMarginBottomValue - textBottom;
        int margin = textInfo.getMarginHoriValue();
        // Setting text align
        int textAlign = textInfo.getPosition();
        int textWidth = mWidth - margin - 20;
        int left = margin;
        switch (textAlign) {
            case 0:
                mPaint.setTextAlign(Paint.Align.LEFT);
                left = margin;
                textWidth = mWidth - margin - 20;
                break;
            case 1:
                mPaint.setTextAlign(Paint.Align.CENTER);
                left = mWidth / 2;
                textWidth = mWidth - margin * 2;
                break;
            case 2:
                mPaint.setTextAlign(Paint.Align.RIGHT);
                left = mWidth - margin;
                textWidth = left - 20;
                break;
            default:
                mPaint.setTextAlign(Paint.Align.LEFT);
                left = margin;
                textWidth = mWidth - margin - 20;
                break;
        }
        // As in drawSubTile, the shortened text is written back into the info.
        String title = measureTitle(textWidth, textInfo.getTextSizeValue(), textInfo.getTitle());
        if (title != null && !TextUtils.isEmpty(title)) {
            textInfo.setTitle(title);
        }

        mPaint.setTextSize(textInfo.getTextSizeValue());
        mPaint.setColor(textInfo.getTextColorValue());
        float textWidth2 = mPaint.measureText(textInfo.getTitle());
        canvas.drawText(textInfo.getTitle(), left, bottom, mPaint);
    }

    // Draws the centered VIP text near the top of the card
    private void drawEduVipText(Canvas canvas) {
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getEduTopVipTextInfo() == null) {
            return;
        }
        mPaint.setTextSize(mOptCommonCardViewInfo.getEduTopVipTextInfo().getTextSizeValue());
        int textColorValue = mOptCommonCardViewInfo.getEduTopVipTextInfo().getTextColorValue();
        // A value of 0 is treated as unset and replaced by the default color.
        if (textColorValue == 0) {
            textColorValue = UiExtResourceManager.getResourceManager().getResources(mContext).getColor(com.ju.uilibext.R.color.color_F1F1F1);
            mPaint.setColor(textColorValue);
        } else {
            mPaint.setColor(textColorValue);
        }

        mPaint.setTextAlign(Paint.Align.CENTER);
        // The y position defaults to the dimen_120 offset. A positive padding replaces it, but a
        // padding beyond mHeight minus the dimen_40 offset is replaced by mHeight / 2. Example:
        // mHeight 300, limit 40 and padding 280 give 150. The baseline is then moved down 24 px.
        int defY = getDimensionByPlatResourceId(com.ju.uilibext.R.dimen.dimen_120);
        int eduTopVipTextPaddingTop = mOptCommonCardViewInfo.getEduTopVipTextInfo().getTextoriPaddingValue();
        if (eduTopVipTextPaddingTop > 0) {
            if (mHeight > 0) {
                int limitPadding = UiExtResourceManager.getResourceManager().getResources(mContext).getDimensionPixelOffset(com.ju.uilibext.R.dimen.dimen_40);
                if (eduTopVipTextPaddingTop < 0 || eduTopVipTextPaddingTop > mHeight - limitPadding) {
                    // padding Y default
                    eduTopVipTextPaddingTop = mHeight / 2;
                }
            }
            defY = eduTopVipTextPaddingTop;
        }

        String text = mOptCommonCardViewInfo.getEduTopVipTextInfo().getText();
        int x = mWidth / 2;
        int y = defY + 24;

        canvas.drawText(text, x, y, mPaint);
    }

    /**
     * Draws the original price at the info's left margin, with its baseline mHeight minus the
     * bottom margin, then strikes it through with a horizontal line.
     */
    private void drawOrignalPrice(Canvas canvas) {
        if (mOptCommonCardViewInfo == null) {
            return;
        }
        if (mOptCommonCardViewInfo.getPriceInfo() == null || TextUtils.isEmpty(mOptCommonCardViewInfo.getPriceInfo().getText())) {
            return;
        }

        OptOriginalPriceInfo priceInfo = mOptCommonCardViewInfo.getPriceInfo();
        int left = priceInfo.getMarginLeftValue();
        int bottom = priceInfo.getMarginBottomValue();
        mPaint.setTextSize(priceInfo.getTextSizeValue());
        mPaint.setColor(priceInfo.getTextColorValue());
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setStyle(Paint.Style.FILL);
        // The style and the 1.5 stroke width stay on the shared paint after this method returns.
        mPaint.setStrokeWidth(1.5f);
        int y = mHeight - bottom;
        Rect rect = new Rect();
        // The text bounds set where the strike line goes. It sits half the text height above the
        // baseline and runs from left plus dimen_4 to left plus dimen_5 plus the text width.
        mPaint.getTextBounds(priceInfo.getText(), 0, priceInfo.getText().length(), rect);
        canvas.drawText(priceInfo.getText(), left, y, mPaint);
        mPaint.setColor(priceInfo.getLineColorValue());
        int startX = left + getDimensionByPlatResourceId(com.ju.uilibext.R.dimen.dimen_4);
        int startY = y - rect.height() / 2;
        int endX = left + getDimensionByPlatResourceId(com.ju.uilibext.R.dimen.dimen_5) + rect.width();
        int endY = y - rect.height() / 2;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
    }

    /**
     * Draws the app name left-aligned at the horizontal margin, with its baseline mHeight minus
     * the text bottom margin. An app name tied to focus is drawn only while focused.
     */
    private void drawAppName(Canvas canvas) {
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getAppName() == null) {
            return;
        }
        OptSubTitleInfo optSubTitleInfo = mOptCommonCardViewInfo.getAppName();

        if (optSubTitleInfo.isRelatedFocus() && !mIsFocus) {
            return;
        }


        String titleStr = optSubTitleInfo.getTitle();
        // The cut is written back into the info. Example: a 13-character name keeps its first 6
        // characters plus "...", and later draws see the 9-character result, which is left
        // unchanged.
        if (titleStr.length() > APP_NAME_MAX_TEXT_LENTH) {
            optSubTitleInfo.setTitle(optSubTitleInfo.getTitle().substring(0, APP_NAME_MAX_TEXT_LENTH) + "...");
        }
        int textBottom = optSubTitleInfo.getTextMarginBottomValue();
        int bottomValue = mHeight - textBottom;
        int margin = optSubTitleInfo.getMarginHoriValue();

        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(optSubTitleInfo.getTextSizeValue());
        mPaint.setColor(optSubTitleInfo.getTextColorValue());
        canvas.drawText(optSubTitleInfo.getTitle(), margin, bottomValue, mPaint);
    }

    /**
     * Draws the separator image anchored at the bottom-left, offset by its horizontal and vertical
     * margins. Nothing is drawn without a bitmap.
     */
    private void drawLeftBottomSeparate(Canvas canvas) {
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getLeftBottomCornerSeparateInfo() == null) {
            return;
        }
        OptCardViewCornerInfo optCardViewCornerInfo = mOptCommonCardViewInfo.getLeftBottomCornerSeparateInfo();
        int marginBottom = optCardViewCornerInfo.getOriMarginValue();
        int marginLeft = optCardViewCornerInfo.getHoriMarginValue();
        int height = optCardViewCornerInfo.getImageHeightValue();
        int width = optCardViewCornerInfo.getImageWidthValue();
        Bitmap drawLine = optCardViewCornerInfo.getImageBitmap();
        if (drawLine != null) {
            Rect rectValue = new Rect(marginLeft, mHeight - height - marginBottom, marginLeft + width, mHeight - marginBottom);
            drawImageBitmap(canvas, rectValue, drawLine);
        }
    }



    /**
     * Dispatches on the corner type. Types 1 and 2 draw an image only. Type 3 draws an image or
     * badge and centres the text on it. Types 4 and 5 size a box from the text, and type 4 also
     * fills it before the text is drawn. Any other type is only logged.
     */
    protected void drawCornerInfo(Canvas canvas, OptCardViewCornerInfo cornerInfo, int flag) {
        if (cornerInfo == null) {
            return;
        }
        int type = cornerInfo.getCornerType();

        if (type == 1 || type == 2) {
            drawCornerWithTypeImage(canvas, cornerInfo, flag);
        } else if (type == 3) {
            Rect rect = drawCornerWithTypeImage(canvas, cornerInfo, flag);
            if (rect != null) {
                // The left-bottom price badge draws a "￥" mark at its left, 4 px lower than the
                // badge baseline, and shifts the main text right by dimen_3 to leave room for it.
                if (flag == LEFT_BOTTOM) {
                    // draw ￥mark
                    mPaint.setTextSize(getDimensionByPlatResourceId(com.ju.uilibext.R.dimen.dimen_15));
                    mPaint.setColor(cornerInfo.getTextColorValue());
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("￥", getDimensionByPlatResourceId(com.ju.uilibext.R.dimen.dimen_4), getBaseLine(rect) + getDimensionByPlatResourceId(com.ju.uilibext.R.dimen.dimen_4), mPaint);
                }
                mPaint.setTextSize(cornerInfo.getTextSizeValue());
                mPaint.setColor(cornerInfo.getTextColorValue());
                mPaint.setTextAlign(Paint.Align.CENTER);
                int x = 0;
                if (flag == LEFT_BOTTOM) {
                    x = rect.centerX() + getDimensionByPlatResourceId(com.ju.uilibext.R.dimen.dimen_3);//left bottom add offset
                } else {
                    x = rect.centerX();
                }
                // A null rect, which means the corner is invisible or the flag is unknown, skips
                // the text entirely.
                canvas.drawText(cornerInfo.getText(), x, getBaseLine(rect), mPaint);
            } else {
                logForDebug("rect is null");
            }
        } else if (type == 4 || type == 5) {

            Rect rect = getTextRect(canvas, cornerInfo, flag);
            if (rect != null) {
                mPaint.setTextSize(cornerInfo.getTextSizeValue());
                mPaint.setColor(cornerInfo.getTextColorValue());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(cornerInfo.getText(), rect.centerX(), getBaseLine(rect), mPaint);
            } else {
                logForDebug("rectText is null");
            }

        } else {
            logForDebug("cornerInfo.getCornerType()==" + cornerInfo.getCornerType());
        }
    }

    // Draws the corner bitmap, or a red rounded badge for a left-bottom price corner
    private Rect drawCornerWithTypeImage(Canvas canvas, OptCardViewCornerInfo cornerInfo, int flag) {
        if (cornerInfo == null) {
            return null;
        }
        // An invisible corner returns null, which also suppresses the text drawn by type 3.
        if (!cornerInfo.getVisible()) {
            return null;
        }

        Rect rect = null;

        Bitmap bitmap = null;
        int startLeft = cornerInfo.getHoriMarginValue();
        int startTop = cornerInfo.getOriMarginValue();
        int endLeft = cornerInfo.getHoriMarginValue();
        int endTop = cornerInfo.getOriMarginValue();
        int width = cornerInfo.getImageWidthValue();
        int height = cornerInfo.getImageHeightValue();
        // The left-bottom price badge is sized from its text rather than from the image size. Its
        // width is measured as if the text had three more "0" characters, and its height is the
        // text height plus dimen_12.
        if (cornerInfo.getCornerType() == 3 && flag == LEFT_BOTTOM) {
            mPaint.setTextSize(cornerInfo.getTextSizeValue());
            Rect tmpRect = new Rect();
            mPaint.getTextBounds(cornerInfo.getText() + "000", 0, cornerInfo.getText().length() + 3, tmpRect);
            width = tmpRect.width();
            height = tmpRect.height() + getDimensionByPlatResourceId(com.ju.uilibext.R.dimen.dimen_12);
        }
        // The bottom positions measure from mHeight and are lifted by mTitleAreaHeight. Example:
        // mHeight 360, vertical margin 10, height 30 and title band 50 give top 270 and bottom
        // 300.
        switch (flag) {
            case LEFT_TOP:
                rect = new Rect(startLeft, startTop, startLeft + width, startTop + height);
                bitmap = mLeftTopCornerBitmap;
                break;
            case LEFT_BOTTOM:
                rect = new Rect(startLeft, mHeight - endTop - height - mTitleAreaHeight, startLeft + width, mHeight - endTop - mTitleAreaHeight);
                bitmap = mLeftBottomCornerBitmap;
                break;
            case RIGHT_TOP:
                rect = new Rect(mWidth - endLeft - width, endTop, mWidth - endLeft, endTop + height);
                bitmap = mRightTopCornerBitmap;
                break;
            case RIGHT_BOTTOM:
                rect = new Rect(mWidth - endLeft - width, mHeight - endTop - height - mTitleAreaHeight, mWidth - endLeft, mHeight - endTop - mTitleAreaHeight);
                bitmap = mRightBottomCornerBitmap;
                break;
            default:
                break;
        }
        if (rect == null) {
            LogUtil.i(TAG, "rectCorner is null, return");
            return null;
        }
        // Type 2 and type 3 use the bitmap carried by the corner info. Type 1 keeps the bitmap
        // loaded into the matching field.
        if (cornerInfo.getCornerType() == 2 || cornerInfo.getCornerType() == 3) {
            bitmap = cornerInfo.getImageBitmap();
        }

        // The badge is filled with the color_EB4242 resource. A round rect with radius 18 is drawn
        // first. A plain rect then covers everything but the last 20 px, so only the right side
        // stays rounded. No bitmap is drawn for this case.
        if (cornerInfo.getCornerType() == 3 && flag == LEFT_BOTTOM) {
            mPaint.setColor(UiExtResourceManager.getResourceManager().getResources(mContext).getColor(com.ju.uilibext.R.color.color_EB4242));
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), 18, 18, mPaint);
            canvas.drawRect(new RectF(rect.left, rect.top, rect.right - 20, rect.bottom), mPaint);
            return rect;
        }

        // A missing bitmap draws nothing, but the rect is still returned so that type-3 text is
        // still drawn.
        if (bitmap != null && rect != null) {
            drawImageBitmap(canvas, rect, bitmap);
        }
        return rect;
    }

    /**
     * Anti-aliasing turned on here stays on the shared paint. The dot's centre, radius and color
     * come straight from the info.
     */
    private void drawRoundDot(Canvas canvas) {
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getRoundDotInfo() == null) {
            return;
        }
        OptRoundDotInfo dotInfo = mOptCommonCardViewInfo.getRoundDotInfo();
        mPaint.setAntiAlias(true);
        mPaint.setColor(dotInfo.getColor());
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(dotInfo.getX(), dotInfo.getY(), dotInfo.getRadius(), mPaint);
    }

    private void drawPlayBitmap(Canvas canvas) {
    }

    /**
     * Reloads the poster for the current info at the view's size, with no placeholder and no
     * transformation. The token is captured now, so the result is applied only if no updateView or
     * releaseRes runs first. This path does not set mIsInvalidate.
     */
    public void updatePoster() {
        logForDebug("updatePoster--");
        if (mOptCommonCardViewInfo == null || TextUtils.isEmpty(mOptCommonCardViewInfo.getPosterUrl())) {
            return;
        }
        mPosterUrl = mOptCommonCardViewInfo.getPosterUrl();
        if (mWeakView == null) {
            return;
        }
        View view = mWeakView.get();
        if (view == null) {
            return;
        }
        GlideUtils.loadImageWithTargetAsBitmap(mContext, mOptCommonCardViewInfo.getPosterUrl(), 0,
                view.getWidth(), view.getHeight(), new TokenSimpleTarget<Bitmap>(this, getCurrentToken()) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        LogUtil.d(TAG, "load poster url failed--" + (e != null ? e.getMessage() : ""));
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        if (mWeakOptDrawManager == null) {
                            return;
                        }
                        final OptDrawManager manager = mWeakOptDrawManager.get();
                        if (manager == null) {
                            return;
                        }
                        // Check current env after get callback
                        if (!manager.checkEnvValid(getToken())) {
                            return;
                        }
                        manager.mPosterBitmap = resource;

                        if (manager.mWeakView != null) {
                            View view = manager.mWeakView.get();
                            if (view != null) {
                                view.invalidate();
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });


    }

    /**
     * For a type-1 left-top corner with a URL, this loads that one image, stores it if the token
     * still matches and redraws. For type 2 or 3, the image already sits in the corner info, so it
     * only redraws.
     */
    public void updateLeftTopCorner() {
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getLeftTopsCornerInfo() == null) {
            return;
        }
        OptCardViewCornerInfo leftTopCornerInfo = mOptCommonCardViewInfo.getLeftTopsCornerInfo();
        if (leftTopCornerInfo == null) {
            return;
        }
        if (leftTopCornerInfo.getCornerType() == 1 &&
                !TextUtils.isEmpty(leftTopCornerInfo.getImageUrl())) {
            mLeftTopCornerUrl = leftTopCornerInfo.getImageUrl();
            if (mWeakView == null) {
                return;
            }
            View view = mWeakView.get();
            if (view == null) {
                return;
            }
            GlideUtils.loadImageWithTargetAsBitmap(mContext, mLeftTopCornerUrl, 0,
                    view.getWidth(), view.getHeight(), new TokenSimpleTarget<Bitmap>(this, getCurrentToken()) {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            LogUtil.d(TAG, "load poster url failed--" + (e != null ? e.getMessage() : ""));
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (mWeakOptDrawManager == null) {
                                return;
                            }
                            final OptDrawManager manager = mWeakOptDrawManager.get();
                            if (manager == null) {
                                return;
                            }
                            // Check current env after get callback
                            if (!manager.checkEnvValid(getToken())) {
                                return;
                            }
                            manager.mLeftTopCornerBitmap = resource;

                            if (manager.mWeakView != null) {
                                View view = manager.mWeakView.get();
                                if (view != null) {
                                    view.invalidate();
                                }
                            }

                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
        }
        if (leftTopCornerInfo.getCornerType() == 3 ||
                leftTopCornerInfo.getCornerType() == 2) {
            if (mWeakView != null) {
                View view = mWeakView.get();
                if (view != null) {
                    view.invalidate();
                }
            }
        }
    }

    /**
     * Drops the loaded bitmap and URL for one position, then redraws. The corner info itself is
     * kept, so corners that draw from the info (types 2 to 5) still render. Nothing happens once
     * the view is gone.
     */
    public void deleteCorner(int flag) {
        if (mWeakView == null || mWeakView.get() == null) {
            return;
        }
        switch (flag) {
            case LEFT_TOP:
                mLeftTopCornerBitmap = null;
                mLeftTopCornerUrl = null;
                break;
            case LEFT_BOTTOM:
                mLeftBottomCornerBitmap = null;
                mLeftBottomUrl = null;
                break;
            case RIGHT_TOP:
                mRightTopCornerBitmap = null;
                mRightTopCornerUrl = null;
                break;
            case RIGHT_BOTTOM:
                mRightBottomCornerBitmap = null;
                mRightBottomUrl = null;
                break;
            default:
                break;
        }

        if (mWeakView != null) {
            View view = mWeakView.get();
            if (view != null) {
                view.invalidate();
            }
        }

    }

    /**
     * Redraws only after the poster has arrived. The dot is read from the info at draw time, so
     * this just schedules that draw.
     */
    public void updateRoundDot() {
        if (mOptCommonCardViewInfo == null || !mIsInvalidate) {
            return;
        }
        View view = mWeakView.get();
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Measures the text box for type-4 and type-5 corners. The box is the text bounds plus the
     * horizontal padding on both sides and the vertical padding on both sides, placed like image
     * corners. Example: 40x12 text with padding 6 and 4 gives a 52x20 box. Returns null for empty
     * text.
     */
    private Rect getTextRect(Canvas canvas, OptCardViewCornerInfo cornerInfo, int flag) {
        logForDebug("getTextRect");
        if (TextUtils.isEmpty(cornerInfo.getText())) {
            return null;
        }
        Rect rect = null;

        int startLeft = cornerInfo.getHoriMarginValue();
        int startTop = cornerInfo.getOriMarginValue();
        int endLeft = cornerInfo.getHoriMarginValue();
        int endTop = cornerInfo.getOriMarginValue();
        int imgPaddingHori = cornerInfo.getTextHoriPaddingValue();
        int imgPaddingVert = cornerInfo.getTextoriPaddingValue();
        mPaint.setTextSize(cornerInfo.getTextSizeValue());
        Rect tempRect = new Rect();
        mPaint.getTextBounds(cornerInfo.getText(), 0, cornerInfo.getText().length(), tempRect);
        switch (flag) {
            case LEFT_TOP:
                rect = new Rect(startLeft, startTop, startLeft + tempRect.width() + imgPaddingHori * 2, startTop + tempRect.height() + imgPaddingVert * 2);
                break;
            case LEFT_BOTTOM:

                rect = new Rect(startLeft, mHeight - endTop - tempRect.height() - imgPaddingVert * 2 - mTitleAreaHeight,
                        startLeft + tempRect.width() + imgPaddingHori * 2, mHeight - endTop - mTitleAreaHeight);
                break;
            case RIGHT_TOP:
                rect = new Rect(mWidth - endLeft - tempRect.width() - imgPaddingHori * 2, startTop,
                        mWidth - endLeft, startTop + tempRect.height() + imgPaddingVert * 2);
                break;
            case RIGHT_BOTTOM:
                rect = new Rect(mWidth - endLeft - tempRect.width() - imgPaddingHori * 2,
                        mHeight - endTop - tempRect.height() - imgPaddingVert * 2 - mTitleAreaHeight, mWidth - endLeft, mHeight - endTop - mTitleAreaHeight);
                break;
            default:
                break;
        }
        // Type 5 returns the box unfilled. Type 4 fills it with the image color first.
        if (cornerInfo.getCornerType() == 4) {
            mPaint.setColor(cornerInfo.getImageColorValue());
        } else {
            return rect;
        }

        if (rect != null) {
            // A right-bottom round-style box on API 21 or later becomes a pill with a radius of
            // half its height. Every other case fills a plain rect.
            if (cornerInfo.isRoundStyle() && flag == RIGHT_BOTTOM && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, (rect.bottom - rect.top) / 2, (rect.bottom - rect.top) / 2, mPaint);
            } else {
                canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, mPaint);
            }
        }
        return rect;
    }

    /**
     * Scales the whole bitmap into rect, since a null source means the full bitmap. A null bitmap
     * only logs and prints a stack trace.
     */
    private void drawImageBitmap(Canvas canvas, Rect rect, Bitmap bitmap) {
        if (bitmap == null) {
            printException("bitmap is null");
            return;
        }

        canvas.drawBitmap(bitmap, null, rect, mPaint);
    }

    /**
     * Pixel size of a dimension, read from the resources returned by UiExtResourceManager for this
     * context.
     */
    private int getDimensionByPlatResourceId(int resId) {
        return UiExtResourceManager.getResourceManager().getResources(mContext).getDimensionPixelSize(resId);
    }

    /**
     * Baseline that vertically centres the font's glyph box in rect. Example: rect 100 to 140 with
     * top -30 and bottom 8 gives (240 - 8 + 30) / 2 = 131, so the glyphs span 101 to 139.
     */
    private int getBaseLine(Rect rect) {
        int baseLine = 0;
        if (rect != null) {
            Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
            baseLine = (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
        }
        return baseLine;
    }

    /**
     * Collects the URLs for the batch load: the secondary poster, plus each corner that is type 1
     * with a non-empty image URL. As a side effect it records each collected URL in its field, and
     * the batch callback uses those fields as map keys.
     */
    private List<String> getUrls() {
        List<String> urls = new ArrayList<>();
        if (mOptCommonCardViewInfo != null) {
            if (!TextUtils.isEmpty(mOptCommonCardViewInfo.getsPosterUrl())) {
                mSPosterUrl = mOptCommonCardViewInfo.getsPosterUrl();
                urls.add(mSPosterUrl);
            }
            // left corner
            OptCardViewCornerInfo leftTopCorner = mOptCommonCardViewInfo.getLeftTopsCornerInfo();
            if (leftTopCorner != null && leftTopCorner.getCornerType() == 1 &&
                    !TextUtils.isEmpty(leftTopCorner.getImageUrl())) {
                mLeftTopCornerUrl = leftTopCorner.getImageUrl();
                urls.add(mLeftTopCornerUrl);
            }
            OptCardViewCornerInfo rightTopCorner = mOptCommonCardViewInfo.getRightTopCornerInfo();
            if (rightTopCorner != null && rightTopCorner.getCornerType() == 1 &&
                    !TextUtils.isEmpty(rightTopCorner.getImageUrl())) {
                mRightTopCornerUrl = rightTopCorner.getImageUrl();
                urls.add(mRightTopCornerUrl);
            }
            OptCardViewCornerInfo leftBottomCorner = mOptCommonCardViewInfo.getLeftBottomCornerInfo();
            if (leftBottomCorner != null && leftBottomCorner.getCornerType() == 1 &&
                    !TextUtils.isEmpty(leftBottomCorner.getImageUrl())) {
                mLeftBottomUrl = leftBottomCorner.getImageUrl();
                // With a positive radius, the left-bottom key becomes the radius, then "-----",
                // then the URL, for example "8-----<url>". The same string is requested and used
                // for the lookup.
                if (leftBottomCorner.getCornerRedio() > 0) {
                    mLeftBottomUrl = leftBottomCorner.getCornerRedio() + "-----" + mLeftBottomUrl;
                }
                urls.add(mLeftBottomUrl);
            }
            OptCardViewCornerInfo rightBottomCorner = mOptCommonCardViewInfo.getRightBottomCornerInfo();
            if (rightBottomCorner != null && rightBottomCorner.getCornerType() == 1 &&
                    !TextUtils.isEmpty(rightBottomCorner.getImageUrl())) {
                mRightBottomUrl = rightBottomCorner.getImageUrl();
                urls.add(mRightBottomUrl);
            }
        }
        return urls;
    }

    public void releaseRes() {
        releaseRes(false);
    }

    /**
     * Clears the token first, so every load or timer still in flight is rejected until the next
     * updateView. It then cancels the timer, drops all bitmaps, clears the info unless
     * isRemainData is true, and clears the Glide targets it holds.
     */
    public void releaseRes(boolean isRemainData) {
        logForDebug("releaseRes--" + hashCode());
        clearCurrentToken();

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mPosterBitmap = null;
        mSPosterBitmap = null;
        mLeftTopCornerBitmap = null;
        mRightTopCornerBitmap = null;
        mRightBottomCornerBitmap = null;
        mLeftBottomCornerBitmap = null;
        if (!isRemainData) {
            if (mOptCommonCardViewInfo != null) {
                mOptCommonCardViewInfo.clear();
            }
        }
        if (mTarget != null) {
            GlideUtils.clear(mContext, mTarget);
        }
        if (mCornerSimpleTargets != null && mCornerSimpleTargets.size() > 0) {
            for (ICustomTarget<Bitmap> simpleTarget : mCornerSimpleTargets) {
                GlideUtils.clear(mContext, simpleTarget);
            }
            mCornerSimpleTargets.clear();
        }
    }

    /**
     * Writes to the Android log only when debug logging is enabled for TAG.
     */
    private void logForDebug(String msg) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Logs the message and prints the stack trace of a new exception without throwing it, so
     * drawing continues.
     */
    private void printException(String msg) {
        LogUtil.e(TAG, "printException(), ", msg);
        new Exception(msg).printStackTrace();
    }

    /**
     * Common accessor for the token that an async object captured when it was created.
     */
    private interface ITokenMark {
        String getToken();
    }

    /**
     * Base for batch-load callbacks. It holds the manager weakly, so a pending load does not keep
     * it alive. The token is fixed at construction and compared through checkEnvValid when the
     * callback runs.
     */
    private abstract static class ITokenCallBack<T> implements GlideHelp.ICallBack<T>, ITokenMark {

        WeakReference<OptDrawManager> mWeakOptDrawManager;

        private final String mToken;

        public ITokenCallBack(OptDrawManager optDrawManager, String token) {
            mWeakOptDrawManager = new WeakReference<>(optDrawManager);
            mToken = token;
        }

        public String getToken() {
            return mToken;
        }
    }

    /**
     * Glide target base with the same weak-manager and fixed-token rule as ITokenCallBack.
     * Subclasses must re-read the manager and check the token before touching it.
     */
    private abstract static class TokenSimpleTarget<T> extends ICustomTarget<T> implements ITokenMark {

        WeakReference<OptDrawManager> mWeakOptDrawManager;

        private final String mToken;

        public TokenSimpleTarget(OptDrawManager optDrawManager, String token) {
            mWeakOptDrawManager = new WeakReference<>(optDrawManager);
            mToken = token;
        }

        @Override
        public String getToken() {
            return mToken;
        }
    }

    /**
     * Poster target created by updateView. It is the only path that marks the poster as arrived
     * through mIsInvalidate.
     */
    private static class MySimpleTarget extends TokenSimpleTarget<Bitmap> {
        public MySimpleTarget(OptDrawManager optDrawManager, String token) {
            super(optDrawManager, token);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", errorDrawable, ")");
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            logForDebug("MySimpleTarget, onResourceReady(" + resource + ", " + glideAnimation + ")");
            if (mWeakOptDrawManager == null) {
                return;
            }
            final OptDrawManager manager = mWeakOptDrawManager.get();
            if (manager == null) {
                return;
            }
            // Check current env after get callback
            if (!manager.checkEnvValid(getToken())) {
                return;
            }
            manager.mPosterBitmap = resource;

            if (manager.mWeakView != null) {
                View view = manager.mWeakView.get();
                if (view != null) {
                    view.invalidate();
                }
            }
            // Set after the invalidate is queued. The redraw runs later, so the corner callback
            // and the timer see the flag before that draw happens.
            manager.mIsInvalidate = true;
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {

        }

        /**
         * A separate copy of the debug logger, because this static nested class cannot call the
         * outer instance's method without a manager.
         */
        private void logForDebug(String msg) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, msg);
            }
        }
    }

    /**
     * One-shot fallback redraw. onTick does nothing. onFinish invalidates once, only if the token
     * is still current and no poster has arrived.
     */
    private static class MyCountDownTimer extends CountDownTimer implements ITokenMark {
        private WeakReference<OptDrawManager> mweakDrawManager;
        private final String mToken;

        public MyCountDownTimer(OptDrawManager manager, String token, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mweakDrawManager = new WeakReference<>(manager);
            mToken = token;
        }

        @Override
        public void onFinish() {
            if (mweakDrawManager == null) {
                return;
            }
            final OptDrawManager manager = mweakDrawManager.get();
            if (manager == null) {
                return;
            }
            // Check current env after get callback
            if (!manager.checkEnvValid(getToken())) {
                return;
            }
            if (!manager.mIsInvalidate) {
                if (manager.mWeakView != null) {
                    View view = manager.mWeakView.get();
                    if (view != null) {
                        view.invalidate();
                    }
                }
            }

        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public String getToken() {
            return mToken;
        }
    }
}
