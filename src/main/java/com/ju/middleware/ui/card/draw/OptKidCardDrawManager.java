/*
 * Draws a kid-style content card onto a Canvas. After checking the view size and working out the
 * usable height, onDraw calls the inherited background-poster drawing, then badges at the top-left
 * and top-right corners, then a text label at the bottom-right. Corner data comes from the
 * inherited card info: each corner's type chooses image or text rendering, and a position code (0,
 * 1, 2 or 3) is passed on to the inherited rect helpers. The bottom-right label always keeps room
 * on its right for the play bean. Paints and most dimensions are resolved once in the constructor
 * and reused on every draw.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.comm.OptCommonDrawManager;
import com.ju.uilib.optutils.OptCardViewCornerInfo;
import com.ju.view.playbean.PlayBeanHelper;

public class OptKidCardDrawManager extends OptCommonDrawManager {
    private static final String TAG = "OptKidCardDrawManager";

    private Resources mResources;
    /**
     * Fill paint for the translucent box behind the bottom-right label; anti-aliasing, dither and
     * colour are set in the constructor.
     */
    private Paint textMaskPaint;

    /**
     * Pixel sizes read once here so that onDraw does not query Resources for them on each draw.
     */
    private int dimen4;
    private int dimen6;
    private int dimen8;
    private int dimen10;
    private int dimen12;

    public OptKidCardDrawManager(View targetView, Context ctx, Paint paint) {
        super(targetView, ctx, paint);

        // Resources come from MdUiResourceManager rather than straight from ctx, and all later
        // dimension and colour lookups use them.
        mResources = MdUiResourceManager.getResources(ctx);

        dimen4 = mResources.getDimensionPixelSize(R.dimen.dimen_4);
        dimen6 = mResources.getDimensionPixelSize(R.dimen.dimen_6);
        dimen8 = mResources.getDimensionPixelSize(R.dimen.dimen_8);
        dimen10 = mResources.getDimensionPixelSize(R.dimen.dimen_10);
        dimen12 = mResources.getDimensionPixelSize(R.dimen.dimen_12);

        textMaskPaint = new Paint();

        textMaskPaint.setAntiAlias(true);
        textMaskPaint.setDither(true);
        textMaskPaint.setFilterBitmap(true);
        textMaskPaint.setColor(mResources.getColor(R.color.color_B3000000));
    }

    @Override
    public void onDraw(Canvas canvas, int bottomMargin) {
        LogUtil.d(TAG, "onDraw()");

        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "OptDrawManager----onDraw(),params error,mContext is null or view is null");
            return;
        }

        // Rejects an empty view and a bottom margin larger than the height, which would make the
        // remaining height negative; a negative margin passes this check and is clamped to zero
        // below.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomMargin) {
            LogUtil.e(TAG, "OptDrawManager----onDraw(),params error, mWidth = " + mWidth + ",mHeight = " + mHeight + ", bottomOffset =" + bottomMargin);
            return;
        }

        if (bottomMargin < 0) {
            bottomMargin = 0;
        }
        // For example, mHeight 300 and bottomMargin 40 give mRemainHeight 260. Each layer below
        // paints over the previous one, so the badges and label stay on top of the poster.
        mRemainHeight = mHeight - bottomMargin;

        // [A] draw bg poster
        drawBgPoster(canvas);

        // [B] draw left top corner
        drawLeftTopCorner(canvas);

        // [C] draw right top corner
        drawRightTopCorner(canvas);

        // [D] draw right bottom corner, now only contains text
        drawRightBottomCorner(canvas);
    }

    private void drawLeftTopCorner(Canvas canvas) {
        if (mOptCommonCardViewInfo != null && mOptCommonCardViewInfo.getLeftTopsCornerInfo() != null) {
            // Left-top corners use position code 0 and right-top corners use 2.
            drawCornerInfo(canvas, mOptCommonCardViewInfo.getLeftTopsCornerInfo(), 0);
        }
    }

    private void drawRightTopCorner(Canvas canvas) {
        if (mOptCommonCardViewInfo != null && mOptCommonCardViewInfo.getRightTopCornerInfo() != null) {
            drawCornerInfo(canvas, mOptCommonCardViewInfo.getRightTopCornerInfo(), 2);
        }
    }

    /**
     * Types 1 and 2 are drawn as images; type 4 is drawn as plain text with no extra margins and
     * no background box. Any other type is only logged, and the width returned by the text path is
     * ignored here.
     */
    private void drawCornerInfo(Canvas canvas, OptCardViewCornerInfo cornerInfo, int pos) {
        if (cornerInfo ==null){
            return;
        }

        switch(cornerInfo.getCornerType()){
            case 1:
                drawCornerWithTypeImage(canvas, cornerInfo, pos);
                break;
            case 2:
                drawCornerWithTypeImage(canvas, cornerInfo, pos);
                break;
            case 4:
                drawCornerWithTypeText(canvas, cornerInfo, pos, 0, 0, false);
                break;
            default:
                LogUtil.d(TAG , "cornerInfo.getCornerType()==" + cornerInfo.getCornerType());
                break;
        }

    }

    /**
     * Type 2 draws the bitmap carried by the corner info, while type 1 asks the base class for a
     * bitmap by position. The bitmap is scaled to the configured height with its aspect kept: a
     * 120x40 bitmap with wrapHeight 20 gives scale 2.0 and width 60. Horizontal margins apply to
     * left and right, vertical margins to top and bottom.
     */
    private void drawCornerWithTypeImage(Canvas canvas, OptCardViewCornerInfo cornerInfo, int pos){
        if (cornerInfo == null || !cornerInfo.getVisible()) {
            return;
        }

        int mgLeft = cornerInfo.getHoriMarginValue();
        int mgTop = cornerInfo.getOriMarginValue();
        int mgRight = cornerInfo.getHoriMarginValue();
        int mgBottom = cornerInfo.getOriMarginValue();

        int wrapHeight = cornerInfo.getImageHeightValue();
        Bitmap bitmap = null;

        Rect rectBitmap = null;
        if (cornerInfo.getCornerType() == 2) {
            bitmap = cornerInfo.getImageBitmap();
        } else {
            bitmap = getCornerBitmapByPosition(pos);
        }

        if (bitmap != null) {
            float scale = (float) bitmap.getHeight() / wrapHeight;
            int wrapWidth = (int) (bitmap.getWidth() / scale);
            rectBitmap = getCornerBitmapRect(pos, wrapWidth, wrapHeight, mgLeft, mgTop, mgRight, mgBottom);
        }

        //draw image
        if (bitmap != null && rectBitmap != null) {
            drawImageBitmap(canvas, rectBitmap, bitmap); //draw image bitmap directly
        }
    }

    /**
     * With the play bean shown and the view focused, position 1 is used; every other case uses
     * position 3. The play bean space is passed as the right margin in all three calls.
     */
    private void drawRightBottomCorner(Canvas canvas) {
        // [1] draw corner text
        if (hasRightBottomCorner()) {
            // the right margin always leaves room for the playbean; position depends on playbean and focus
            int left = 0;
            if (isShowPlayBean()) {
                if(mIsFocus){
                    drawCornerWithTypeText(canvas, mOptCommonCardViewInfo.getRightBottomCornerInfo(), 1, left, getPlayBeanLeftMargin(), true);
                }else{
                    drawCornerWithTypeText(canvas, mOptCommonCardViewInfo.getRightBottomCornerInfo(), 3, left, getPlayBeanLeftMargin(), true);
                }
            } else {
                drawCornerWithTypeText(canvas, mOptCommonCardViewInfo.getRightBottomCornerInfo(), 3, left, getPlayBeanLeftMargin(), true);
            }
        }
    }

    /**
     * Returns the width the label occupies: the text rect width plus the background paddings plus
     * dimen6. It returns 0 when the info is hidden or no rect can be built, and returns the bare
     * rect width plus dimen6 when the fitted title is empty.
     */
    private int drawCornerWithTypeText(Canvas canvas, OptCardViewCornerInfo info, int cornerPos, int leftOrriMargin, int rightOrBottomrMargin, boolean isDrawBkg) {
        int retValue = 0;

        if (info == null || !info.getVisible()) {
            return retValue;
        }

        String text = info.getText();
        float textSize = info.getTextSizeValue();

        int left = info.getHoriMarginValue() + leftOrriMargin, top = info.getOriMarginValue(), right = info.getHoriMarginValue() + rightOrBottomrMargin, bottom = info.getOriMarginValue();
        int ph = info.getTextHoriPaddingValue();
        int pv = info.getTextoriPaddingValue();

        Rect rectText = getCornerTextRect(cornerPos, text, textSize, left, top, right, bottom, ph, pv, getTextPaint());

        if (rectText == null) {
            LogUtil.d(TAG, "drawCornerInfo(), rectText is null, 111");
            return 0;
        }

        // [1] relayout text if overflow
        int m = mWidth - ph * 2 - left - right;
        // m is the width left for text after both paddings and both margins; for example mWidth
        // 400, ph 10, left 12 and right 100 give m 268. measureTitle fits the text into it.
        String title = measureTitle(m, (int) getTextPaint().getTextSize(), text, getTextPaint());
        int dotValue = 0;
        int margin = 0;

        // The paint takes this corner's size and colour before drawing; an empty title returns
        // early, so nothing is drawn.
        if (title != null && !TextUtils.isEmpty(title)) {
            getTextPaint().setTextSize(info.getTextSizeValue());
            getTextPaint().setColor(info.getTextColorValue());
        } else {
            return rectText.width() + margin + dotValue + dimen6;
        }

        // [2] draw bg
        if (isDrawBkg) {
            int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0, radius = 0;

            // At position 3, an overflowing rect keeps its right edge and moves its left edge so
            // the box spans only the fitted title; every padding and the radius are dimen6.
            if (cornerPos == 3) {
                if (rectText.width() > m) { // if overflow
                    Rect measureBounds = new Rect();
                    getTextPaint().getTextBounds(title, 0, title.length(), measureBounds);
                    rectText.left = rectText.right - measureBounds.width();
                }
                paddingLeft = paddingTop = paddingRight = paddingBottom = radius = dimen6;
            } else if (cornerPos == 1) {
                // At position 1, an overflowing rect has its right edge clamped to mWidth minus
                // two dimen12, and the paddings differ on each side.
                if (rectText.width() > m) { // if overflow
                    Rect measureBounds = new Rect();
                    getTextPaint().getTextBounds(title, 0, title.length(), measureBounds);
                    rectText.right = mWidth - dimen12 * 2;
                }

                paddingLeft = paddingTop = dimen6;
                paddingRight = radius = dimen8;
                paddingBottom = dimen4;
            }

            // The drawRoundRect overload that takes float edges exists only from API 21, so older
            // devices get square corners.
            if (Build.VERSION.SDK_INT >= 21) {
                canvas.drawRoundRect(rectText.left - paddingLeft, rectText.top - paddingTop, rectText.right + paddingRight, rectText.bottom + paddingBottom, radius, radius, textMaskPaint);
            } else {
                canvas.drawRect(rectText.left - paddingLeft, rectText.top - paddingTop, rectText.right + paddingRight, rectText.bottom + paddingBottom, textMaskPaint);
            }

            // the background paddings are part of the occupied width
            margin = paddingRight;
            // Both side paddings count toward the returned width; if dimen6 were 6px, an 80px rect
            // at position 3 would return 80 + 6 + 6 + 6 = 98.
            dotValue = paddingLeft;
        }

        // [3] draw text
        canvas.drawText(title, updateTextPaintAlign(getTextPaint(), cornerPos, rectText, ph), getBaseLine(rectText, getTextPaint()), getTextPaint());

        return rectText.width() + margin + dotValue + dimen6;
    }

    /**
     * Space kept for the play bean: its width, plus a right margin that differs for landscape
     * (wider than tall) and other shapes, plus a left margin. These values are looked up on each
     * call.
     */
    private int getPlayBeanLeftMargin(){
        int margin = PlayBeanHelper.getWidth(mContext);

        if(mWidth > mHeight){
            margin += mResources.getDimensionPixelSize(R.dimen.play_bean_right_margin);
        }else{
            margin += mResources.getDimensionPixelSize(R.dimen.play_bean_right_margin_1);
        }
        margin += mResources.getDimensionPixelSize(R.dimen.play_bean_left_margin);

        return margin;
    }

    private boolean hasRightBottomCorner() {
        return mOptCommonCardViewInfo != null && mOptCommonCardViewInfo.getRightBottomCornerInfo() != null;
    }
}
