/*
 * Draws a course card onto a Canvas. When the card is focused and a ready layered drawable is set,
 * that drawable replaces all other painting; otherwise it paints the background, a title strip,
 * the top corner badges, an optional bottom shade and the bottom-corner text, in that order so
 * later layers cover earlier ones. onUpdateView caches the title strip height from the focused
 * title and resizes the layered drawable, so it must run before onDraw; onReleaseRes clears that
 * height. onDraw derives the remaining height above the bottom offset, and the title strip, badges
 * and bottom text are all placed against it.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.ju.element.DrawElementUtils;
import com.ju.element.TextElement;
import com.ju.jurapple.anim.drawable.LayeredDrawable;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.comm.OptCommonDrawManager;
import com.ju.middleware.ui.element.UpdateTextElement;
import com.ju.uilib.optutils.OptCardViewCornerInfo;
import com.ju.uilib.optutils.OptSubTitleInfo;

/**
 * @Description: 课程卡片的绘制
 */
public class OptVideoEduDrawManager extends OptCommonDrawManager {

    private static final String TAG = "OptVideoEduDrawManager";

    /**
     * Set from outside. When it is non-null and ready and the card is focused, onDraw draws only
     * this drawable; its bounds and size are synced in onUpdateView and again on every draw.
     */
    public LayeredDrawable layeredDrawable;

    /**
     * Height of the title strip drawn at the bottom of the remaining area, and the extra offset
     * for corner badges at locations 1 and 3. A value of 0 means no strip is drawn.
     */
    private int mTitleAreaHeight;

    private final Resources mResources;

    /**
     * Pixel offset from R.dimen.dimen_1, used as the side and bottom gap for the bottom-corner
     * text.
     */
    private int mDimen1;

    /**
     * Forces the bottom shade to be drawn even when neither bottom corner element is present.
     */
    public boolean needDrawMask = false;

    public OptVideoEduDrawManager(View view, Context context, Paint paint) {
        super(view, context, paint);
        // Every dimension, drawable and colour lookup in this class goes through these resources,
        // not through the context directly.
        mResources = MdUiResourceManager.getResources(context);
        mDimen1 = mResources.getDimensionPixelOffset(R.dimen.dimen_1);
    }

    @Override
    public void onUpdateView(ICardViewInfo info, int width, int height) {
        super.onUpdateView(info, width, height);
        LogUtil.d(TAG, "onUpdateView()");
        OptSubTitleInfo titleInfo = mOptCommonCardViewInfo.getFocusedTitle();
        // The height comes from the focused title even when unfocused, and is 0 when no focused
        // title exists.
        mTitleAreaHeight = titleInfo != null ? titleInfo.getDrawableHeightValue() : 0;

        if (layeredDrawable != null) {
            // Keeps the layered drawable's bounds and internal size in step with the card size.
            layeredDrawable.setBounds(0, 0, mWidth, mHeight);
            layeredDrawable.updateSize(mWidth, mHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas, int bottomHeight) {
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "OptDrawManager----onDraw(),params error,mContext is null or view is null");
            return;
        }

        // If bottomHeight exceeds the card height, the remaining area would be negative, so
        // nothing is drawn. A negative bottomHeight passes this check and is clamped to 0 below;
        // for example, mHeight 300 with bottomHeight -10 gives mRemainHeight 300.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomHeight) {
            LogUtil.e(TAG, "OptDrawManager----onDraw(),params error, mWidth = " + mWidth + ",mHeight = " + mHeight
                + ", bottomOffset =" + bottomHeight);
            return;
        }
        //在获焦状态下，如果有layeredDrawable，就直接绘制layeredDrawable，绘制成功，返回
        if (drawLayeredDrawable(canvas)) {
            return;
        }

        if (bottomHeight < 0) {
            bottomHeight = 0;
        }
        // Example: mHeight 300 and bottomHeight 40 give mRemainHeight 260. The title strip then
        // ends at 260 and the bottom texts are anchored there.
        mRemainHeight = mHeight - bottomHeight;

        //设置背景
        drawBgPoster(canvas);

        //设置标题容器背景
        if (mTitleAreaHeight > 0) {
            drawTitleArea(canvas);
        }

        //绘制左上角、右上角角标
        drawLeftTopCorner(canvas);
        // The right-top call also draws the AI badge. The bottom shade is painted after the badges
        // and before the bottom texts, so the texts sit on top of it.
        drawRightTopCorner(canvas);

        //绘制底部遮罩
        drawBottomCornerShade(canvas);

        //绘制左下角、右下角的文字
        TextElement leftBottomElement = mOptCommonCardViewInfo.leftBottomElement;
        TextElement rightBottomCornerElement = mOptCommonCardViewInfo.rightBottomCornerElement;
        // In the focused play-bean case, only the related text is drawn and both bottom corner
        // elements are skipped. In every other case, both bottom corners are drawn with mDimen1 as
        // the gap.
        boolean drawTipForPlayBean = isShowPlayBean() && mIsFocus;
        if (drawTipForPlayBean) {
            //只有焦点时才显示关联文字
            if (mOptCommonCardViewInfo.relatedTextElement != null) {
                mOptCommonCardViewInfo.relatedTextElement.draw(canvas, mResources, mRemainHeight, mWidth, true, mPaint);
            }
        } else {
            //mDimen1为左右以及下边的间距
            //绘制左下角
            DrawElementUtils.drawTextElement(canvas, leftBottomElement, getTextPaint(), mWidth, mRemainHeight, mDimen1);
            // An UpdateTextElement draws itself through its own routine, which takes the same
            // values in a different argument order.
            if (rightBottomCornerElement instanceof UpdateTextElement) {
                ((UpdateTextElement) rightBottomCornerElement).drawUpdateTextElement(canvas, mWidth, mDimen1, mRemainHeight, getTextPaint());
            } else {
                DrawElementUtils.drawTextElement(canvas, rightBottomCornerElement, getTextPaint(), mWidth, mRemainHeight, mDimen1);
            }
        }
    }

    /**
     * Returns true only when the card is focused and the drawable reports ready. A false result
     * lets onDraw fall through to the normal layered painting.
     */
    private boolean drawLayeredDrawable(Canvas canvas) {
        if (!mIsFocus || layeredDrawable == null || !layeredDrawable.isReady()) {
            return false;
        }

        layeredDrawable.updateSize(mWidth, mHeight);
        layeredDrawable.draw(canvas);
        return true;
    }

    @Override
    public void onReleaseRes() {
        LogUtil.d(TAG, "onReleaseRes()");
        // After this reset, onDraw skips the title strip until the next onUpdateView recomputes
        // the height.
        mTitleAreaHeight = 0;
        super.onReleaseRes();
    }

    /**
     * Dispatches on badge type: types 1 and 2 are drawn as images, type 4 as text, and any other
     * type is only logged.
     */
    private void drawCornerInfo(Canvas canvas, OptCardViewCornerInfo cornerInfo, int location) {
        if (cornerInfo == null) {
            return;
        }
        int cornerType = cornerInfo.getCornerType();
        switch (cornerType) {
            case 1:
            case 2:
                drawCornerWithTypeImage(canvas, cornerInfo, location);
                break;
            case 4:
                drawCornerWithTypeText(canvas, cornerInfo, location);
                break;
            default:
                LogUtil.d(TAG, "cornerInfo.getCornerType()==" + cornerInfo.getCornerType());
                break;
        }
    }

    private void drawCornerWithTypeText(Canvas canvas, OptCardViewCornerInfo cornerInfo, int location) {
        //先设置角标内部矩形
        if (cornerInfo == null || !cornerInfo.getVisible()) {
            return;
        }
        String title = cornerInfo.getText();
        float textSizeValue = cornerInfo.getTextSizeValue();
        int horiMarginLeft = cornerInfo.getHoriMarginValue();
        int oriMarginLeft = cornerInfo.getOriMarginValue();
        int horiMarginRight = cornerInfo.getHoriMarginValue();
        int horiPadding = cornerInfo.getTextHoriPaddingValue();
        int oriPadding = cornerInfo.getTextoriPaddingValue();
        int oriMarginRight = cornerInfo.getOriMarginValue();
        // For locations 1 and 3, the title strip height is added to the second ori margin passed
        // to the rect helper, so badges there are offset by the strip.
        if (location == 1 || location == 3) {
            oriMarginRight += mTitleAreaHeight;
        }
        //注意 在取角标区域宽度之前，要先设置好文本大小
        Rect rectText = getCornerTextRect(location, title, textSizeValue, horiMarginLeft, oriMarginLeft, horiMarginRight,
                oriMarginRight, horiPadding, oriPadding, getTextPaint());

        if (rectText == null) {
            LogUtil.d(TAG, "drawCornerInfo(), rectText is null, 111");
            return;
        }
        // Example: mWidth 300, both horizontal margins 10 and padding 6 give 300 - 10 - 10 - 12 =
        // 268. A wide template with both bottom corners replaces this with a per-location limit.
        int cornerMaxWidth = mWidth - horiMarginLeft - horiMarginRight - horiPadding * 2;
        //如果是宽模板并且包含左下角和右下角的时候，才去调整角标的最大宽度
        if (isWideTemplate() && hasRightBottomCorner() && hasLeftBottomCorner()) {
            cornerMaxWidth = getCornerMaxWidth(location);
        }
        int textSize = (int) getTextPaint().getTextSize();
        String mTempMeasureText = measureTitle(cornerMaxWidth, textSize, title, getTextPaint());
        // If the title cannot be fitted into the width, or comes back empty, no text badge is
        // drawn.
        if ((mTempMeasureText == null) || (TextUtils.isEmpty(mTempMeasureText))) {
            return;
        }
        getTextPaint().setTextSize(cornerInfo.getTextSizeValue());
        getTextPaint().setColor(cornerInfo.getTextColorValue());
        // For location 3, an overly wide rect keeps its right edge and is narrowed to the limit.
        // Example: right 290, width 300, limit 268 gives left 22.
        if (location == 3 && rectText.width() > cornerMaxWidth) {
            rectText.left = rectText.right - cornerMaxWidth;
        }
        //根据角标位置设置textPaint的文本对齐方式，并得到文字的X坐标
        float textX = updateTextPaintAlign(getTextPaint(), location, rectText, horiPadding);
        //文字基线的Y坐标
        float textbaseLineY = getBaseLine(rectText, getTextPaint());
        canvas.drawText(mTempMeasureText, textX, textbaseLineY, getTextPaint());
    }

    private void drawCornerWithTypeImage(Canvas canvas, OptCardViewCornerInfo cornerInfo, int location) {
        if (cornerInfo == null || !cornerInfo.getVisible()) {
            return;
        }
        int horiMarginLeft = cornerInfo.getHoriMarginValue();
        int oriMarginLeft = cornerInfo.getOriMarginValue();
        int horiMarginRight = cornerInfo.getHoriMarginValue();
        int oriMarginRight = cornerInfo.getOriMarginValue();
        int imageWidth = cornerInfo.getImageWidthValue();
        int imageHeight = cornerInfo.getImageHeightValue();
        if (location == 1 || location == 3) {
            oriMarginRight += mTitleAreaHeight;
        }
        Rect rectImage = null;
        // Type 2 badges use the bitmap carried by the corner info; type 1 badges use the bitmap
        // chosen for their location.
        final Bitmap bitmap = cornerInfo.getCornerType() == 2 ?
                cornerInfo.getImageBitmap() : getCornerBitmapByPosition(location);
        if (bitmap != null) {
            if (mOptCommonCardViewInfo.isNewCornerMediaResources()) {
                //需要执行除法，要指定为float，不能为int，再强转
                float bmpRatio = (float) bitmap.getHeight() / imageHeight;
                imageWidth = (int) (bitmap.getWidth() / bmpRatio);
                rectImage = getCornerBitmapRect(location, imageWidth, imageHeight, horiMarginLeft, oriMarginLeft,
                        horiMarginRight, oriMarginRight);
            } else {
                rectImage = getCornerBitmapRect(location, imageWidth, imageHeight, horiMarginLeft, oriMarginLeft,
                        horiMarginRight, oriMarginRight);
            }
        }
        if (bitmap != null && rectImage != null) {
            drawImageBitmap(canvas, rectImage, bitmap);
        }
    }

    private void drawLeftTopCorner(Canvas canvas) {
        if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getLeftTopsCornerInfo() == null) {
            return;
        }
        drawCornerInfo(canvas, mOptCommonCardViewInfo.getLeftTopsCornerInfo(), 0);
    }

    private void drawRightTopCorner(Canvas canvas) {
        if (mOptCommonCardViewInfo == null) {
            return;
        }
        if (mOptCommonCardViewInfo.getRightTopCornerInfo() != null) {
            // The right-top badge and the AI badge share location 2. The AI badge is drawn second,
            // so it covers the first where they overlap.
            drawCornerInfo(canvas, mOptCommonCardViewInfo.getRightTopCornerInfo(), 2);
        }
        if (mOptCommonCardViewInfo.getAiCornerInfo() != null) {
            drawCornerInfo(canvas, mOptCommonCardViewInfo.getAiCornerInfo(), 2);
        }
    }

    //绘制标题容器背景
    private void drawTitleArea(Canvas canvas) {
        if (mTitleAreaHeight <= 0 || mOptCommonCardViewInfo == null) {
            return;
        }

        OptSubTitleInfo titleInfo = null;
        // The title shown follows the focus state, but the strip height always comes from the
        // focused title.
        if (mIsFocus) {
            titleInfo = mOptCommonCardViewInfo.getFocusedTitle();
        } else {
            titleInfo = mOptCommonCardViewInfo.getUnfocusedTitle();
        }

        if (titleInfo == null) {
            return;
        }

        try {
            Drawable drawable = titleInfo.getDrawable();
            // Only the focused state falls back to a white drawable. Unfocused with no drawable,
            // the strip has no background, but its title is still drawn.
            if (drawable == null && mIsFocus) {
                drawable = mResources.getDrawable(R.color.color_ffffff);
            }

            if (drawable != null) {
                // Example: mRemainHeight 260 and strip height 60 give the band from 200 to 260
                // across the full width.
                drawable.setBounds(0, mRemainHeight - mTitleAreaHeight, mWidth, mRemainHeight);
                drawable.draw(canvas);
            }
        } catch (Resources.NotFoundException e) {
            LogUtil.e(TAG, "drawTitleArea: e=", e);
        }

        //绘制标题，获焦状态时再绘制副标题
        drawTextInfo(canvas, titleInfo);
        if (mIsFocus) {
            drawTextInfo(canvas, mOptCommonCardViewInfo.getSubTitle());
        }
    }

    private void drawTextInfo(Canvas canvas, OptSubTitleInfo titleInfo) {
        if (titleInfo == null || TextUtils.isEmpty(titleInfo.getTitle())) {
            return;
        }
        // Example: mRemainHeight 260, margin bottom 10 and text margin bottom 8 give a baseline at
        // 242.
        int baseY = mRemainHeight - titleInfo.getMarginBottomValue() - titleInfo.getTextMarginBottomValue();

        int startX = titleInfo.getMarginHoriValue();
        int minOffset = 20;
        int cornerMaxWidth;
        // Position 1 centres the text, position 2 right-aligns it, and anything else left-aligns
        // it. For side alignments, minOffset reserves 20 px: with mWidth 300 and margin 16, right
        // alignment gives startX 284 and a width limit of 264.
        switch (titleInfo.getPosition()) {
            case 1:
                getTextPaint().setTextAlign(Paint.Align.CENTER);
                startX = mWidth / 2;
                cornerMaxWidth = mWidth - titleInfo.getMarginHoriValue() * 2;
                break;
            case 2:
                //处理角标部分超过 卡片宽度时，文本居中修复逻辑
                getTextPaint().setTextAlign(Paint.Align.RIGHT);
                startX = mWidth - titleInfo.getMarginHoriValue();
                cornerMaxWidth = startX - minOffset;
                break;
            default:
                getTextPaint().setTextAlign(Paint.Align.LEFT);
                //处理角标部分超过 卡片宽度时，文本居中修复逻辑
                cornerMaxWidth = mWidth - startX - minOffset;
        }

        //解决片源标题超出卡片时逻辑适配
        String measureTitle = measureTitle(cornerMaxWidth, titleInfo.getTextSizeValue(), titleInfo.getTitle());
        if (!TextUtils.isEmpty(measureTitle)) {
            // The shortened title is written back into the info object, so later draws start from
            // the already truncated text.
            titleInfo.setTitle(measureTitle);
        }
        getTextPaint().setTextSize(titleInfo.getTextSizeValue());
        getTextPaint().setColor(titleInfo.getTextColorValue());
        getTextPaint().measureText(titleInfo.getTitle());
        canvas.drawText(titleInfo.getTitle(), startX, baseY, getTextPaint());
    }

    /**
     * Counts a left-bottom element whenever one is set, while the right-bottom check also requires
     * the new-corner-media flag.
     */
    private boolean hasLeftBottomCorner() {
        return mOptCommonCardViewInfo != null && mOptCommonCardViewInfo.leftBottomElement != null;
    }

    /**
     * @return true: 有右下角角标
     */
    private boolean hasRightBottomCorner() {
        return mOptCommonCardViewInfo != null &&
                mOptCommonCardViewInfo.isNewCornerMediaResources() &&
                mOptCommonCardViewInfo.rightBottomCornerElement != null;
    }

    /**
     * 需要时绘制底部遮罩
     */
    @Override
    protected void drawBottomCornerShade(Canvas canvas) {
        // The shade is skipped unless the mask is forced or at least one bottom corner is present.
        if (needDrawMask || hasRightBottomCorner() || hasLeftBottomCorner()) {
            super.drawBottomCornerShade(canvas);
        }
    }
}
