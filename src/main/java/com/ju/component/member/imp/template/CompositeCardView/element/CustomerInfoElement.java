/*
 * Draws a member card's right-hand info block onto a Canvas as one custom element. It draws either
 * a not-logged-in message with an optional tip line, or three stacked rows: a nickname, a point
 * count, and a level with an experience bar. draw picks the mode from whether the not-logged-in
 * text is set, so that one string decides which group of fields is read at all. Every row shares
 * the caller's Paint and overwrites its text size and color before drawing, so the last row's
 * values stay on it. Long text is cut to fit by subStringForWidth, which trims one character per
 * recursive call and adds an ellipsis once anything was removed.
 */
package com.ju.component.member.imp.template.CompositeCardView.element;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.component.member.imp.R;
import com.ju.element.CustomDrawElement;

/**
 * Holds display values in plain fields that setters fill before draw runs. Sizes and margins are
 * pixel values, and colors are ints passed straight to Paint.setColor.
 */
public class CustomerInfoElement extends CustomDrawElement {
    /**
     * Row texts for the logged-in view. An empty nickname or point text skips that whole row, icon
     * included. An empty level or gain text skips only that label, and the experience bar is drawn
     * either way.
     */
    private String mNickName ;
    private String mPointCount;
    private String mLevel;
    private String mExpDotText;
    /**
     * A non-empty unLoginText switches draw to the not-logged-in layout, and every logged-in field
     * is then ignored. unLoginTips is optional and is only drawn as a second line under it.
     */
    private String unLoginText;
    private String unLoginTips;

    private float mMaxProgress;
    /**
     * Full length of the experience bar in pixels. The gain label starts this far, plus a gap,
     * after the bar's left edge.
     */
    private int mExpWidth;
    private float mProgress;
    /**
     * Filled length in pixels, measured from the bar's left edge. The rest, up to mExpWidth, is
     * painted in mBackgroundColor.
     */
    private int mProgressWidth;
    /**
     * Color of the unfilled part of the experience bar, not of the card itself.
     */
    private int mBackgroundColor;
    private int mProgressColor;
    private int nickTextColor;
    private int nickTextSize;

    private int nickHoriMargin;

    private int pointCountTextColor;

    private int pointCountTextSize;
    private int pointCountHoriMargin;

    private int levelTextSize;

    private int levelTextColor;
    private int levelHoriMargin;
    private int expDotTextColor;
    private int expDotTextSize;
    private int expDotHoriMargin;

    private int unloginTextSize;
    private int unloginTextColor;
    private int unloginTipsTextColor;
    private int unloginTipsTextSize;
    /**
     * Optional row icons; a null bean skips that icon. Only the nickname row also pulls its text
     * left when its icon is absent.
     */
    private ResourceIdBean nickBitmapRes;
    private ResourceIdBean pointCountBitmapRes;

    private ResourceIdBean levelBitmapRes;

    @Override
    public void draw(Canvas canvas, Resources resources, int height, int width, boolean isAlphaWarp, Paint paint) {
        // TextUtils.isEmpty treats null and "" alike, so an unset unLoginText selects the
        // logged-in layout.
        if(!TextUtils.isEmpty(getUnLoginText())){
            drawUnLogin(canvas,resources,height,width,paint);
        }else {
            drawCustomerInfo(canvas, paint, resources, height, width);
        }
    }

    /**
     * Rows are drawn top to bottom. Each sets its own size and color before using the shared
     * Paint, so no row depends on Paint state left by the one before it.
     */
    private void drawCustomerInfo(Canvas canvas, Paint paint, Resources resources, int height, int width) {
        CustomerInfoElement customerInfoElement = this;
        //绘制昵称
        drawNickName(canvas, customerInfoElement, paint, resources, height, width);
        //绘制积分
        drawPointCount(canvas, customerInfoElement, paint, resources, height);
        //绘制等级经验
        drawExpDod(canvas, customerInfoElement, paint, resources, height);
    }

    /**
     * Draws the optional icon and the nickname. The text shifts right by dimen_55 only when an
     * icon is drawn.
     */
    private void drawNickName(Canvas canvas, CustomerInfoElement customerInfoElement, Paint paint, Resources resources, int height, int width) {
        if(customerInfoElement != null && !TextUtils.isEmpty(customerInfoElement.getNickName())){
            int startX = resources.getDimensionPixelSize(R.dimen.dimen_158);
            // Centers a block dimen_135 tall vertically in the element; with height 200 and a 120
            // px block, startY is 40. The point and level rows sit dimen_62 and dimen_105 below
            // this same top.
            int startY = (height - resources.getDimensionPixelSize(R.dimen.dimen_135)) / 2;
            if(customerInfoElement.getNickBitmapRes() != null){
                Rect iconRect = new Rect(startX,
                        startY,
                        startX + resources.getDimensionPixelSize(R.dimen.dimen_39),
                        startY + resources.getDimensionPixelSize(R.dimen.dimen_30));
                Bitmap bitmap = customerInfoElement.getNickBitmapRes().getDrawableBitmap();
                canvas.drawBitmap(bitmap, null, iconRect, paint);
                startX = startX + resources.getDimensionPixelSize(R.dimen.dimen_55);
            }

            if(!TextUtils.isEmpty(customerInfoElement.getNickName())) {
                String text = customerInfoElement.getNickName();
                paint.setTextSize(customerInfoElement.getNickTextSize());
                paint.setColor(customerInfoElement.getNickTextColor());
                // The baseline is placed rect.height() below startY so the glyphs hang down from
                // startY. Bounds are measured on the untrimmed text, so a shortened string keeps
                // the same baseline.
                Rect rect = getTextBounds(paint, text);
                // save and restore bracket the clip so the later rows are not confined to the
                // nickname box.
                canvas.save();
                // The clip runs from the text start to dimen_10 short of the right edge and
                // dimen_40 down, hiding any glyph part beyond that box even after trimming.
                canvas.clipRect(startX, startY, width - resources.getDimensionPixelSize(R.dimen.dimen_10), startY + resources.getDimensionPixelSize(R.dimen.dimen_40));
                // With isFirst true, text that already fits comes back unchanged; only shortened
                // text gets an ellipsis.
                text = subStringForWidth(text, paint, width - resources.getDimensionPixelSize(R.dimen.dimen_10) - startX, true);
                canvas.drawText(text, startX, startY + rect.height(), paint);
                canvas.restore();
            }
        }
    }

    /**
     * Second row. Unlike the nickname row, the dimen_46 text offset applies whether or not the
     * icon is drawn, so the label keeps its column even without an icon.
     */
    private void drawPointCount(Canvas canvas, CustomerInfoElement customerInfoElement, Paint paint, Resources resources, int height) {
        if(customerInfoElement != null && !TextUtils.isEmpty(customerInfoElement.getPointCountName())){
            int startX = resources.getDimensionPixelSize(R.dimen.dimen_158);
            int startY = (height - resources.getDimensionPixelSize(R.dimen.dimen_135)) / 2 + resources.getDimensionPixelSize(R.dimen.dimen_62);
            Rect iconRect = new Rect(startX,
                    startY,
                    startX + resources.getDimensionPixelSize(R.dimen.dimen_30),
                    startY + resources.getDimensionPixelSize(R.dimen.dimen_30));
            if(customerInfoElement.getPointCountBitmapRes() != null){
                Bitmap bitmap = customerInfoElement.getPointCountBitmapRes().getDrawableBitmap();
                canvas.drawBitmap(bitmap, null, iconRect, paint);
            }
            startX = startX + resources.getDimensionPixelSize(R.dimen.dimen_46);
            if(!TextUtils.isEmpty(customerInfoElement.getPointCountName())) {
                String text = customerInfoElement.getPointCountName();
                paint.setTextSize(customerInfoElement.getPointCountTextSize());
                paint.setColor(customerInfoElement.getPointCountColor());
                Rect rect = getTextBounds(paint, text);
                canvas.drawText(text, startX, startY + rect.height(), paint);
            }
        }
    }

    /**
     * Third row: an optional icon, an optional level label, then the two-part experience bar and
     * an optional gain label. Each piece is placed after the previous one by advancing startX.
     */
    private void drawExpDod(Canvas canvas, CustomerInfoElement customerInfoElement, Paint paint, Resources resources, int height) {
        if(customerInfoElement == null){
            return;
        }
        int startX = resources.getDimensionPixelSize(R.dimen.dimen_158);
        int startY = (height - resources.getDimensionPixelSize(R.dimen.dimen_135)) / 2 + resources.getDimensionPixelSize(R.dimen.dimen_105);
        // w and h size the icon. h is also the row height used to center both the label and the
        // bar.
        int w = resources.getDimensionPixelSize(R.dimen.dimen_30);
        int h = resources.getDimensionPixelSize(R.dimen.dimen_30);
        int space = resources.getDimensionPixelSize(R.dimen.dimen_8);
        Rect iconRect = new Rect(startX,
                startY,
                startX + w,
                startY + h);
        if(customerInfoElement.getLevelBitmapRes() != null){
            Bitmap bitmap = customerInfoElement.getLevelBitmapRes().getDrawableBitmap();
            canvas.drawBitmap(bitmap, null, iconRect, paint);
        }

        startX = startX + resources.getDimensionPixelSize(R.dimen.dimen_46);
        if(!TextUtils.isEmpty(customerInfoElement.getLevelName())) {
            String text = customerInfoElement.getLevelName();
            paint.setTextSize(customerInfoElement.getLevelTextSize());
            paint.setColor(customerInfoElement.getLevelColor());
            Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            // Centers the font's full top-to-bottom extent in the h-high row. fmi.top is negative:
            // with h 30, top -24 and bottom 6, the extent is 30, the offset is 0, and the baseline
            // lands 24 below startY.
            int levelY = startY + (h - fmi.bottom + fmi.top) / 2 - fmi.top;
            canvas.drawText(text, startX, levelY, paint);
            Rect rect = getTextBounds(paint, text);
            // The bar starts after the measured label width plus space; with no label it starts
            // directly at the dimen_46 offset.
            startX = startX + rect.width() + space;
        }

        //绘制进度条矩形
        int progressHeight = resources.getDimensionPixelSize(R.dimen.dimen_6);
        // Centers the bar in the row; with h 30 and a 6 px bar, top is startY + 12.
        int top = startY + (h - progressHeight) / 2;
        int bottom = top + progressHeight;
        int expWidth = customerInfoElement.getExpWidth();
        int progressWidth = customerInfoElement.getProgressWidth();

        paint.setColor(customerInfoElement.getProgressColor());
        Path progressPath = new Path();
        // Starts at the top center of the left cap. The cap rectangle is dimen_6 wide, the same
        // resource as the bar height, so the arc is a true semicircle.
        progressPath.moveTo(startX + resources.getDimensionPixelSize(R.dimen.dimen_3), top);

        RectF rectF = new RectF(startX, top, startX + resources.getDimensionPixelSize(R.dimen.dimen_6), bottom);
        // Sweeping -180 from -90 runs counterclockwise on screen, around the left side from top
        // center to bottom center, which rounds the bar's left end.
        progressPath.arcTo(rectF, -90, -180, false);
        // Closes the filled part with a square right edge at progressWidth, which is where the
        // remainder path begins.
        progressPath.lineTo(startX + progressWidth, bottom);
        progressPath.lineTo(startX + progressWidth, top);
        progressPath.lineTo(startX , top);
        progressPath.close();
        canvas.drawPath(progressPath, paint);

        //绘制剩余矩形区域矩形进度条
        progressPath = new Path();
        // The remainder path starts where the filled part stopped, so the two shapes meet without
        // a gap.
        progressPath.moveTo(startX + progressWidth, top);
        progressPath.lineTo(startX + expWidth - resources.getDimensionPixelSize(R.dimen.dimen_3), top);
        rectF = new RectF(startX + expWidth - resources.getDimensionPixelSize(R.dimen.dimen_6), top, startX + expWidth, bottom);
        // A +180 sweep runs clockwise around the right side, rounding the bar's far end at
        // expWidth.
        progressPath.arcTo(rectF, -90, 180, false);
        progressPath.lineTo(startX + progressWidth, bottom);
        progressPath.lineTo(startX + progressWidth, top);
        progressPath.close();
        paint.setColor(customerInfoElement.getBackgroundColor());
        canvas.drawPath(progressPath, paint);

        // The gain label follows the bar's full length, not the end of the filled part.
        startX = startX + expWidth + space;
        if(!TextUtils.isEmpty(customerInfoElement.getExpDotName())) {
            String text = customerInfoElement.getExpDotName();
            paint.setTextSize(customerInfoElement.getExpDotTextSize());
            paint.setColor(customerInfoElement.getExpDotColor());
            Rect rect = getTextBounds(paint, text);
            // Centers the label's bounds on the bar. With a 16 px text box and a 6 px bar, the
            // baseline is bottom + 5, so the text spans bottom - 11 to bottom + 5. That is
            // centered at bottom - 3, which equals top + 3, the bar's center.
            int textY = bottom + (rect.height() - progressHeight) / 2;
            canvas.drawText(text, startX, textY, paint);
        }
    }

    /**
     * Places two lines around the element's vertical middle, with the main text's top and the
     * tips' top exactly dimen_102 apart.
     */
    private void drawUnLogin(Canvas canvas, Resources resources, int height, int width,Paint paint){
        int startX = resources.getDimensionPixelSize(R.dimen.dimen_158);
        int startY = (height - resources.getDimensionPixelSize(R.dimen.dimen_102))/2;
        paint.setTextSize(getUnloginTextSize());
        paint.setColor(getUnloginTextColor());
        Rect rect = getTextBounds(paint,getUnLoginText());
        // The main text is drawn without trimming; the tips line below is the only part cut to the
        // width.
        canvas.drawText(getUnLoginText(),startX,startY+rect.height(),paint);

        if(TextUtils.isEmpty(getUnLoginTips())){
            return ;
        }
        startY = (height + resources.getDimensionPixelSize(R.dimen.dimen_102))/2;
        paint.setTextSize(getUnloginTipsTextSize());
        paint.setColor(getUnloginTipsTextColor());
        //防止字符的越界
        String tipStr = subStringForWidth(getUnLoginTips(), paint, width-startX-10, true);
        rect = getTextBounds(paint,tipStr);
        // rect.top is negative for glyphs above the baseline, so subtracting it puts the glyphs'
        // top exactly at startY. Bounds come from the trimmed string, so an added ellipsis is
        // measured too.
        canvas.drawText(tipStr,startX,startY-rect.top,paint);

    }

    /**
     * Returns a zero-sized Rect for a null Paint or empty text, so callers add a height of 0 to
     * their baseline instead of failing.
     */
    private static Rect getTextBounds(Paint paint, String text) {
        Rect textBounds = new Rect();
        if(paint == null || TextUtils.isEmpty(text)){
            return textBounds;
        }
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds;
    }

    /**
     * 根据宽度裁减文字，逐字减，递归优化
     */
    public String subStringForWidth(String baseStr, Paint mPaint, int maxWidth, boolean isFirst){
        // Each call measures the whole string, so trimming n characters costs n nested calls. A
        // result must be strictly narrower than maxWidth to be accepted.
        if(TextUtils.isEmpty(baseStr) || mPaint == null){
            return "";
        }

        Rect rect = new Rect();
        mPaint.getTextBounds(baseStr, 0, baseStr.length(), rect);
        // When the text is too wide, the last character is dropped and the call repeats with
        // isFirst false, so any shortened result carries an ellipsis.
        if(rect.width() >= maxWidth){
            return subStringForWidth(baseStr.substring(0, baseStr.length() -1), mPaint,maxWidth, false);
        }else if(isFirst){
            return baseStr;
        }else {
            // Once trimmed, the ellipsis must fit too, or one more character goes. For example, if
            // "Alexander" is too wide it becomes "Alexande". If "Alexande…" is also too wide,
            // "Alexand" is tried, and a fitting "Alexand…" is returned. If every character is
            // removed, the empty check returns "" with no ellipsis.
            String ellipsized = baseStr + "…";
            mPaint.getTextBounds(ellipsized, 0, ellipsized.length(), rect);
            if(rect.width() >= maxWidth){
                return subStringForWidth(baseStr.substring(0, baseStr.length() -1), mPaint,maxWidth,false);
            }else {
                return baseStr + "…";
            }
        }
    }

    public String getUnLoginText() {
        return unLoginText;
    }

    public void setUnLoginText(String unLoginText) {
        this.unLoginText = unLoginText;
    }

    public String getUnLoginTips() {
        return unLoginTips;
    }

    public void setUnLoginTips(String unLoginTips) {
        this.unLoginTips = unLoginTips;
    }

    public int getUnloginTextColor() {
        return unloginTextColor;
    }

    public void setUnloginTextColor(int unloginTextColor) {
        this.unloginTextColor = unloginTextColor;
    }

    public void setUnloginTextSize(int unloginTextSize) {
        this.unloginTextSize = unloginTextSize;
    }

    public int getUnloginTextSize() {
        return unloginTextSize;
    }

    public void setUnloginTipsTextColor(int unloginTipsTextColor) {
        this.unloginTipsTextColor = unloginTipsTextColor;
    }

    public int getUnloginTipsTextColor() {
        return unloginTipsTextColor;
    }

    public void setUnloginTipsTextSize(int unloginTipsTextSize) {
        this.unloginTipsTextSize = unloginTipsTextSize;
    }

    public int getUnloginTipsTextSize() {
        return unloginTipsTextSize;
    }

    public float getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    public int getProgressColor() {
        return mProgressColor;
    }

    public void setProgressColor(int progressColor) {
        this.mProgressColor = progressColor;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        this.mProgress = progress;
    }

    public int getProgressWidth() {
        return mProgressWidth;
    }

    /**
     * The value is stored without clamping, and the bar drawing assumes it lies between 0 and the
     * expWidth.
     */
    public void setProgressWidth(int progressWidth) {
        this.mProgressWidth = progressWidth;
    }

    public int getExpWidth() {
        return mExpWidth;
    }

    public void setExpWidth(int expWidth) {
        this.mExpWidth = expWidth;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public int getNickTextColor() {
        return nickTextColor;
    }

    public void setNickTextColor(int nickTextColor) {
        this.nickTextColor = nickTextColor;
    }

    public int getNickTextSize() {
        return nickTextSize;
    }

    public void setNickTextSize(int nickTextSize) {
        this.nickTextSize = nickTextSize;
    }

    public int getNickHoriMargin() {
        return nickHoriMargin;
    }

    public void setNickHoriMargin(int nickHoriMargin) {
        this.nickHoriMargin = nickHoriMargin;
    }

    public ResourceIdBean getNickBitmapRes() {
        return nickBitmapRes;
    }

    public void setNickBitmapRes(ResourceIdBean nickBitmapRes) {
        this.nickBitmapRes = nickBitmapRes;
    }

    public String getPointCountName() {
        return mPointCount;
    }

    public void setPointCountName(String pointCount) {
        mPointCount = pointCount;
    }

    public int getPointCountColor() {
        return pointCountTextColor;
    }

    public void setPointCountTextColor(int pointCountTextColor) {
        this.pointCountTextColor = pointCountTextColor;
    }

    public int getPointCountHoriMargin() {
        return pointCountHoriMargin;
    }

    public void setPointCountHoriMargin(int pointCountHoriMargin) {
        this.pointCountHoriMargin = pointCountHoriMargin;
    }

    public int getPointCountTextSize() {
        return pointCountTextSize;
    }

    public void setPointCountTextSize(int pointCountTextSize) {
        this.pointCountTextSize = pointCountTextSize;
    }

    public ResourceIdBean getPointCountBitmapRes() {
        return pointCountBitmapRes;
    }

    public void setPointCountBitmapRes(ResourceIdBean pointCountBitmapRes) {
        this.pointCountBitmapRes = pointCountBitmapRes;
    }

    public String getLevelName() {
        return mLevel;
    }

    public void setLevelName(String level) {
        mLevel = level;
    }

    public int getLevelColor() {
        return levelTextColor;
    }

    public void setLevelTextColor(int levelTextColor) {
        this.levelTextColor = levelTextColor;
    }

    public int getLevelTextSize() {
        return levelTextSize;
    }

    public void setLevelTextSize(int levelTextSize) {
        this.levelTextSize = levelTextSize;
    }

    public int getLevelHoriMargin() {
        return levelHoriMargin;
    }

    public void setLevelHoriMargin(int levelHoriMargin) {
        this.levelHoriMargin = levelHoriMargin;
    }

    public ResourceIdBean getLevelBitmapRes() {
        return levelBitmapRes;
    }

    public void setLevelBitmapRes(ResourceIdBean levelBitmapRes) {
        this.levelBitmapRes = levelBitmapRes;
    }

    public String getExpDotName() {
        return mExpDotText;
    }

    public void setExpDotName(String expDotText) {
        mExpDotText = expDotText;
    }

    public int getExpDotColor() {
        return expDotTextColor;
    }

    public void setExpDotTextColor(int expDotTextColor) {
        this.expDotTextColor = expDotTextColor;
    }

    public int getExpDotTextSize() {
        return expDotTextSize;
    }

    public void setExpDotTextSize(int expDotTextSize) {
        this.expDotTextSize = expDotTextSize;
    }

    public int getExpDotHoriMargin() {
        return expDotHoriMargin;
    }

    public void setExpDotHoriMargin(int expDotHoriMargin) {
        this.expDotHoriMargin = expDotHoriMargin;
    }
}
