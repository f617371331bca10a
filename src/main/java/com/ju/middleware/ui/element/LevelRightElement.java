/*
 * Draws a level row: a title label, the current level in large text, then a progress bar between
 * two experience thresholds with a marker bitmap, and a line showing today's experience. Callers
 * fill the public fields or setters before draw runs. draw positions the label and level text and
 * hands the bar's start x to drawProgressLayout, which first calls drawProgressText for the labels
 * around the bar. All steps share one Paint and change its alignment, size, color and stroke
 * width, so each step sets what it needs before drawing.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.CustomDrawElement;
import com.ju.middleware.ui.R;

/**
 * 等级与经验进度展示
 */
public class LevelRightElement extends CustomDrawElement {

    /**
     * Level names shown before and after the bar. Null or empty values are replaced with "" while
     * drawing.
     */
    public String currentLevel;
    public String nextLevel;
    /**
     * currentExpValue and nextLevelExp are the bar's start and end values, expValue is the current
     * value placed on the bar, and expDod is formatted into the today line.
     */
    public int currentExpValue;
    public int nextLevelExp;
    public int expValue;
    public int expDod;
    public ResourceIdBean currenteExpBg;

    @Override
    public void draw(Canvas canvas, Resources res, int height, int width, boolean focus, Paint pt) {
        // 进度条上面的控件
        pt.setTextAlign(Paint.Align.LEFT);
        pt.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_30));// 字体大小
        pt.setColor(res.getColor(R.color.color_F1F1F1));

        String my_level = res.getString(R.string.my_level_title);

        Rect rect = new Rect();

        pt.getTextBounds(my_level, 0, my_level.length(), rect);
        // Centers a block dimen_1011 wide. For example, with width 1920 and dimen_1011 at 1011 px,
        // the text starts at x 454. The baseline height/2 + text height/2 roughly centers the text
        // vertically.
        int drawText_x = (width - res.getDimensionPixelOffset(R.dimen.dimen_1011)) / 2;
        int draw_right_x = drawText_x + rect.width();
        canvas.drawText(my_level, drawText_x, height / 2 + rect.height() / 2, pt);

        pt.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_60));// 字体大小
        pt.setColor(res.getColor(R.color.color_42C5FF));
        // Replaces a null or empty level with "", so the length call below has a string to
        // measure; this changes the stored field.
        if (TextUtils.isEmpty(getCurrentLevel())) {
            setCurrentLevel("");
        }
        pt.getTextBounds(getCurrentLevel(), 0, getCurrentLevel().length(), rect);
        // drawText_x is reused as the right edge of the level text, and the bar starts dimen_155
        // past that edge.
        drawText_x = draw_right_x + res.getDimensionPixelOffset(R.dimen.dimen_12) + rect.width();
        int progress_layout_start_x = drawText_x + res.getDimensionPixelOffset(R.dimen.dimen_155);
        canvas.drawText(getCurrentLevel(), draw_right_x + res.getDimensionPixelOffset(R.dimen.dimen_12),
                height / 2 + rect.height() / 2, pt);

        drawProgressLayout(canvas, progress_layout_start_x, res, pt, height);
    }

    /**
     * 画进度条
     */
    private void drawProgressLayout(Canvas canvas, int progress_layout_start_x, Resources res, Paint pt, int height) {
        // 画左右两边的现在等级与下个等级的text
        drawProgressText(canvas, progress_layout_start_x, res, pt, height);

        int progress = res.getDimensionPixelOffset(R.dimen.dimen_617);

        int progress_x = 0;
        if (getNextLevelExp() - getCurrentExpValue() != 0) {
            // The filled length is the bar length scaled by how far expValue has moved from start
            // to end, using integer division. For example, a 617 px bar with start 100, end 300
            // and value 200 gives 617 * 100 / 200 = 308. An equal start and end leaves it at 0.
            progress_x = progress * (getExpValue() - getCurrentExpValue()) / (getNextLevelExp() - getCurrentExpValue());
        }
        // A value below the start threshold would give a negative length, so the filled part is
        // held at 0.
        if (progress_x < 0) {
            progress_x = 0;
        }
        pt.setStrokeWidth(res.getDimensionPixelOffset(R.dimen.dimen_8));
        pt.setColor(res.getColor(R.color.color_F1F1F1));
        // The unfilled stretch from the split point to the bar end is drawn first; the filled
        // stretch from the bar start to the split is drawn after it in another color.
        canvas.drawLine(progress_layout_start_x + progress_x, height / 2, progress_layout_start_x + progress, height / 2,
                pt);
        pt.setColor(res.getColor(R.color.color_2CBEFF));

        canvas.drawLine(progress_layout_start_x, height / 2, progress_layout_start_x + progress_x, height / 2, pt);


        // The marker bitmap is centered horizontally on the split point, 2 × dimen_29 wide, and
        // spans from dimen_35 to dimen_5 above the bar's center line.
        canvas.drawBitmap(getCurrenteExpBg(), null,
                new Rect(progress_layout_start_x + progress_x - res.getDimensionPixelSize(R.dimen.dimen_29),
                        height / 2 - res.getDimensionPixelSize(R.dimen.dimen_35),
                        progress_layout_start_x + progress_x + res.getDimensionPixelSize(R.dimen.dimen_29),
                        height / 2 - res.getDimensionPixelSize(R.dimen.dimen_5)),
                pt);


        // 当前经验text
        pt.setTextAlign(Paint.Align.CENTER);
        pt.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_20));
        pt.setColor(res.getColor(R.color.color_FFFFFF));
        // With center alignment, the current value sits directly above the split point, just under
        // the marker.
        canvas.drawText(String.valueOf(getExpValue()), progress_layout_start_x + progress_x,
                height / 2 - res.getDimensionPixelOffset(R.dimen.dimen_16), pt);

        // 画今日经验值
        String todayText = String.valueOf(getExpDod());
        String grow_dod = res.getString(R.string.mdex_ui_my_today_exp);
        // Puts today's value into the string resource through its format placeholder.
        grow_dod = String.format(grow_dod, String.valueOf(todayText));
        Rect rect_grow_dod = new Rect();
        pt.getTextBounds(grow_dod, 0, grow_dod.length(), rect_grow_dod);

        pt.setTextAlign(Paint.Align.LEFT);
        int center_x = progress_layout_start_x + progress / 2;
        pt.setColor(res.getColor(R.color.color_DEDEDE));
        pt.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_20));
        // The today line is drawn in three pieces: characters before index 6 in one color, the
        // value's characters in a highlight color, and the rest in the first color again. This
        // relies on the value starting at index 6 of the formatted text. For example, a value "25"
        // gives the ranges 0–6, 6–8 and 8 to the end.
        int startIndex = 6;
        int eendIndex = 6 + todayText.length();
        canvas.drawText(grow_dod, 0, startIndex, center_x - rect_grow_dod.width() / 2,
                height / 2 + rect_grow_dod.height() + res.getDimensionPixelOffset(R.dimen.dimen_22), pt);
        pt.setColor(res.getColor(R.color.color_34EBFB));
        // Each piece's x is advanced by the measured width of the earlier pieces, so the three
        // pieces join into one line centered on the bar middle by the full text's bounds.
        canvas.drawText(grow_dod, startIndex, eendIndex,
                center_x - rect_grow_dod.width() / 2 + pt.measureText(grow_dod, 0, startIndex),
                height / 2 + rect_grow_dod.height() + res.getDimensionPixelOffset(R.dimen.dimen_22), pt);
        pt.setColor(res.getColor(R.color.color_DEDEDE));
        canvas.drawText(grow_dod, eendIndex, grow_dod.length(),
                center_x - rect_grow_dod.width() / 2 + pt.measureText(grow_dod, 0, startIndex) +
                        pt.measureText(grow_dod, startIndex, eendIndex),
                height / 2 + rect_grow_dod.height() + res.getDimensionPixelOffset(R.dimen.dimen_22), pt);

    }

    /**
     * 画左右两边的现在等级与下个等级的text
     */
    private void drawProgressText(Canvas canvas, int progress_layout_start_x, Resources res, Paint pt, int height) {
        // Level names go dimen_22 above the bar's center line and threshold values dimen_22 below
        // it. The left items start at the bar start, and the right items are shifted left by their
        // own width so they end at the bar end.
        pt.setTextAlign(Paint.Align.LEFT);
        pt.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_20));
        pt.setColor(res.getColor(R.color.color_DEDEDE));
        // The bar length is read again here and must match the dimen_617 used in
        // drawProgressLayout, or the right-hand labels will not line up with the bar end.
        int progress = res.getDimensionPixelOffset(R.dimen.dimen_617);

        Rect rect = new Rect();

        // Both level names are replaced with "" when empty, so the measuring below has strings to
        // measure; this changes the stored fields.
        if (TextUtils.isEmpty(getCurrentLevel())) {
            setCurrentLevel("");
        }
        if (TextUtils.isEmpty(getNextLevel())) {
            setNextLevel("");
        }

        pt.getTextBounds(getCurrentLevel(), 0, getCurrentLevel().length(), rect);

        canvas.drawText(getCurrentLevel(), progress_layout_start_x, height / 2 - res.getDimensionPixelOffset(R.dimen.dimen_22), pt);

        pt.getTextBounds(getNextLevel(), 0, getNextLevel().length(), rect);

        canvas.drawText(getNextLevel(), progress_layout_start_x + progress - rect.width(), height / 2 - res.getDimensionPixelOffset(R.dimen.dimen_22),
                pt);

        // Start and end threshold values are drawn under the bar's two ends.
        String currentExpValueStr = String.valueOf(getCurrentExpValue());
        pt.getTextBounds(currentExpValueStr, 0, currentExpValueStr.length(), rect);
        canvas.drawText(currentExpValueStr, progress_layout_start_x,
                height / 2 + rect.height() + res.getDimensionPixelOffset(R.dimen.dimen_22), pt);
        String nextLevelExpValueStr = String.valueOf(getNextLevelExp());
        pt.getTextBounds(nextLevelExpValueStr, 0, nextLevelExpValueStr.length(), rect);
        canvas.drawText(nextLevelExpValueStr, progress_layout_start_x + progress - rect.width(),
                height / 2 + rect.height() + res.getDimensionPixelOffset(R.dimen.dimen_22), pt);
    }

    /**
     * Returns null when no marker resource has been set; otherwise the bitmap comes from the
     * stored ResourceIdBean.
     */
    public Bitmap getCurrenteExpBg() {
        return getDrawableBitmap(currenteExpBg);
    }

    protected static Bitmap getDrawableBitmap(ResourceIdBean idBean) {
        if (idBean == null) {
            return null;
        }
        return idBean.getDrawableBitmap();
    }

    /**
     * Wraps the drawable id and resources in a new ResourceIdBean; the bitmap is fetched through
     * it each time draw calls getCurrenteExpBg.
     */
    public void setCurrenteExpBg(Resources res, int currentExpBg) {
        this.currenteExpBg = new ResourceIdBean(res, currentExpBg);
    }

    public int getCurrentExpValue() {
        return currentExpValue;
    }

    public void setCurrentExpValue(int currentExpValue) {
        this.currentExpValue = currentExpValue;
    }

    public int getExpDod() {
        return expDod;
    }

    public void setExpDod(int expDod) {
        this.expDod = expDod;
    }

    public int getExpValue() {
        return expValue;
    }

    public void setExpValue(int expValue) {
        this.expValue = expValue;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }
}
