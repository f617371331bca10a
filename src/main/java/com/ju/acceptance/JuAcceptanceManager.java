/*
 * Puts a red bold "1" marker on views when the acceptance debug property is on. It either draws on
 * a Canvas with the caller's Paint, or adds a TextView child to a ViewGroup. The Canvas forms
 * borrow the Paint and put back its color, typeface and size afterwards. The ViewGroup forms look
 * the marker up by id first, so repeated calls add it only once.
 */
package com.ju.acceptance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.view.R;

public class JuAcceptanceManager {

    /**
     * Paint.setTextSize reads this as pixels but TextView.setTextSize as scaled pixels, so the two
     * kinds of marker can differ in size.
     */
    private static final int UNIT_TEXTSIZE = 16;

    public static void drawAcceptance(Canvas canvas, Paint mPaint) {
        if (JuPropertiesUtils.isShowAcceptance()) {
            canvas.save();
            //暂存画笔状态，改为红色粗体绘制标记
            int temp = mPaint.getColor();
            Typeface typefaceTemp = mPaint.getTypeface();
            float textSizeTemp = mPaint.getTextSize();
            mPaint.setColor(Color.RED);
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setTextSize(UNIT_TEXTSIZE);
            canvas.drawText("1",10,10,mPaint);
            // restore undoes only canvas state from save; Paint changes survive it, which is why
            // the three Paint values are put back by hand below.
            canvas.restore();
            // Each value is reset only when it differs from what was set; a paint that was already
            // red needs no setColor call.
            if (temp != Color.RED) {
                mPaint.setColor(temp);
            }
            if (typefaceTemp != Typeface.DEFAULT_BOLD) {
                mPaint.setTypeface(typefaceTemp);
            }
            // A nonzero difference means the size was changed: a paint at 24 gives |24 - 16| = 8,
            // so 24 is set back.
            if (Math.abs(textSizeTemp - UNIT_TEXTSIZE) != 0) {
                mPaint.setTextSize(textSizeTemp);
            }
        }
    }

    public static void drawAcceptacneCenter(Canvas canvas, Paint mPaint, int width, int height) {
        if (JuPropertiesUtils.isShowAcceptance()) {
            canvas.save();
            //暂存画笔状态，改为红色粗体绘制标记
            int temp = mPaint.getColor();
            Typeface typefaceTemp = mPaint.getTypeface();
            float textSizeTemp = mPaint.getTextSize();
            mPaint.setColor(Color.RED);
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setTextSize(UNIT_TEXTSIZE);
            // Width 300 and height 120 give (150, 60), used as the baseline origin under the
            // paint's current alignment.
            canvas.drawText("1", width / 2f, height / 2f, mPaint);
            canvas.restore();
            if (temp != Color.RED) {
                mPaint.setColor(temp);
            }
            if (typefaceTemp != Typeface.DEFAULT_BOLD) {
                mPaint.setTypeface(typefaceTemp);
            }
            if (Math.abs(textSizeTemp - UNIT_TEXTSIZE) != 0) {
                mPaint.setTextSize(textSizeTemp);
            }
        }
    }

    public static void drawAcceptance(Context context, ViewGroup viewGroup) {
        if (viewGroup != null) {
            if (JuPropertiesUtils.isShowAcceptance()) {
                // findViewById also searches descendants, so a marker anywhere in the subtree
                // blocks a second one; a marker already added is never removed here.
                TextView textView = viewGroup.findViewById(R.id.ju_acceptance_text_view);
                if (textView == null) { //已查找不存在，创建并插入
                    textView = new TextView(context);
                    textView.setId(R.id.ju_acceptance_text_view);
                    textView.setTextSize(UNIT_TEXTSIZE);
                    textView.setTextColor(Color.RED);
                    textView.setText("1");
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setPadding(10, 10, 0, 0);
                    viewGroup.addView(textView);
                }
            }
        }
    }

    public static void drawAcceptanceCenter(Context context, ViewGroup viewGroup) {
        if (viewGroup != null) {
            if (JuPropertiesUtils.isShowAcceptance()) {
                TextView textView = viewGroup.findViewById(R.id.ju_acceptance_text_view);
                if (textView == null) { //已查找不存在，创建并插入
                    textView = new TextView(context);
                    textView.setId(R.id.ju_acceptance_text_view);
                    textView.setTextSize(UNIT_TEXTSIZE);
                    textView.setTextColor(Color.RED);
                    textView.setText("1");
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setGravity(Gravity.CENTER);
                    // Only a RelativeLayout gets a centering rule; other groups add the view with
                    // default params, where Gravity.CENTER centers the text only inside the view's
                    // own bounds.
                    if (viewGroup instanceof RelativeLayout) {
                        RelativeLayout.LayoutParams relayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        relayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        viewGroup.addView(textView, relayoutParams);
                    } else {
                        viewGroup.addView(textView);
                    }

                }
            }
        }
    }

}
