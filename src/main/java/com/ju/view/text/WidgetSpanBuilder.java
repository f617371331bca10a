/*
 * Chains styled text segments and icons into one SpannableStringBuilder returned by build(). Each
 * appendText loads its text into a single reused inner Builder, applies size, color and bold spans
 * over the whole segment, and then appends it. Each icon gets a new Builder over the placeholder
 * text "icon", which is covered by a vertically centered image span. build returns the same live
 * instance, so later appends still change it.
 */
package com.ju.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

public class WidgetSpanBuilder {
    private static final Spannable.Factory factory = Spannable.Factory.getInstance();
    private final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    /**
     * Created on the first appendText and reused afterwards; icon methods make their own Builder
     * and do not touch this one.
     */
    private Builder builder = null;
    /**
     * Last text given to appendChars; the style and create helpers act only while it and builder
     * are non-null.
     */
    private CharSequence tempChar;
    private Context mContext;

    public WidgetSpanBuilder(Context context) {
        mContext = context;
    }

    /**
     * @param text
     * @param textSize               -1:默认
     * @param textColor              -1：默认值
     * @param textShouldBdBold       是否应该加粗
     * @return
     */
    public WidgetSpanBuilder appendText(CharSequence text, int textSize,
                                        int textColor, boolean textShouldBdBold) {
        appendChars(text);
        // Only a positive size is applied, so -1 and 0 both keep the default;
        // AbsoluteSizeSpan(int) treats the value as pixels.
        if (textSize > 0) {
            size(textSize);
        }
        // textColor is a color resource id resolved in withColor, not an ARGB value, and -1 keeps
        // the default color.
        if (textColor != -1) {
            color(textColor);
        }
        if (textShouldBdBold) {
            bold();
        }
        create();
        return this;
    }

    /**
     * 加入默认样式文本
     * @param text
     * @return
     */
    public WidgetSpanBuilder appendNormalText(CharSequence text) {
        return appendText(text, -1, -1, false);
    }
    /**
     * 加入默认样式文本
     * @param textId
     * @return
     */
    public WidgetSpanBuilder appendNormalTextById(int textId) {
        return appendNormalText(mContext.getResources().getString(textId));
    }

    /**
     * 纯图标，不带图标文字
     *
     * @param res 图标id：R.drawable.ic_launcher
     * @return
     */
    public WidgetSpanBuilder appendRes(int res) {
        // The image span covers all four placeholder characters, so they are replaced by the
        // drawable and never shown as text.
        new Builder("icon")
                .withDrawable(res)
                .create();
        return this;
    }

    /**
     * 纯图标，不带图标文字
     *
     * @param res    图标id：R.drawable.ic_launcher
     * @param width  图标指定宽度
     * @param height 图标指定高度
     * @return
     */
    public WidgetSpanBuilder appendResWithSize(int res, int width, int height) {
        new Builder("icon")
                .withDrawableWithSize(res, width, height)
                .create();
        return this;
    }


    /**
     * updateBuilder replaces both the text and the spannable, dropping earlier spans; earlier
     * segments were already appended by create.
     */
    private WidgetSpanBuilder appendChars(CharSequence builder) {
        this.tempChar = builder;
        if (this.builder == null) {
            this.builder = new Builder(builder);
        } else {
            this.builder.updateBuilder(builder);
        }
        return this;
    }

    private WidgetSpanBuilder size(int size) {
        if (this.tempChar != null && this.builder != null) {
            this.builder.withSize(size);
        }
        return this;
    }

    private WidgetSpanBuilder color(int color) {
        if (this.tempChar != null && this.builder != null) {
            this.builder.withColor(color);
        }
        return this;
    }

    private WidgetSpanBuilder bold() {
        if (this.tempChar != null && this.builder != null) {
            this.builder.withBold();
        }
        return this;
    }

    private WidgetSpanBuilder create() {
        if (this.tempChar != null && this.builder != null) {
            this.builder.create();
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return this.spannableStringBuilder;
    }

    private class Builder {
        Spannable spannable;
        CharSequence charSequence;

        private Builder(CharSequence charSequence) {
            this.charSequence = charSequence;
            this.spannable = factory.newSpannable(this.charSequence);
        }

        private void updateBuilder(CharSequence charSequence) {
            this.charSequence = charSequence;
            this.spannable = factory.newSpannable(this.charSequence);
        }

        private Builder withSize(int size) {
            this.spannable.setSpan(new AbsoluteSizeSpan(size), 0, this.charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        private Builder withColor(int color) {
            this.spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(color)), 0, this.charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        private Builder withBold() {
            this.spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, this.charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        private Builder withDrawable(int drawableId) {
            MyCenterIm imageSpan = new MyCenterIm(mContext, drawableId);
            this.spannable.setSpan(imageSpan, 0, this.charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        private Builder withDrawableWithSize(int drawableId, int width, int height) {
            MyCenterIm imageSpan = new MyCenterIm(mContext, drawableId, width, height);
              this.spannable.setSpan(imageSpan, 0, this.charSequence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Appending copies the segment and its spans into the shared result, so later changes to
         * this Builder do not alter segments already added.
         */
        private void create() {
            spannableStringBuilder.append(this.spannable);
        }

    }

    /**
     * ImageSpan that centers its drawable vertically, optionally forcing a width and height; a
     * size of 0 keeps the bounds ImageSpan gives the drawable.
     */
    public class MyCenterIm extends ImageSpan {
        int width = 0;
        int height = 0;

        public MyCenterIm(Context context, int resourceId) {
            super(context, resourceId);
        }
        public MyCenterIm(Context context, int resourceId,int width, int height) {
            this(context,resourceId);
            this.width = width;
            this.height = height;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
            Drawable d = getDrawable();
            // Both dimensions must be non-zero for the forced size to apply.
            if(width != 0 && height != 0) {
                d = getTranDrawable(d, width, height);
            }

            //返回值为drawable的宽度
            Rect rect = d.getBounds();

            if (fontMetricsInt != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // Example: font top=-30 and bottom=8 give fontHeight=38 and centerY=9; a 40 px
                // drawable gives top=11 and ascent=-29, so the line reserves 29 px above the
                // baseline and 11 below, 40 in all.
                int centerY = fontHeight / 4;
                int top = drHeight / 2 - centerY;

                fontMetricsInt.ascent      = -drHeight / 2 - centerY;
                fontMetricsInt.top          = fontMetricsInt.ascent;
                fontMetricsInt.bottom      = top;
                fontMetricsInt.descent    = top;
            }

            // bounds.right equals the width because bounds always start at 0 here.
            return rect.right;
        }

        /**
         * Changes the drawable's bounds in place and returns the same object.
         */
        public Drawable getTranDrawable(Drawable d, int width, int height) {
            d.setBounds(0, 0, width, height);
            return d;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Drawable b = getDrawable();
            if(width != 0 && height != 0) {
                b = getTranDrawable(b, width, height);
            }
            // Save and restore keep the translation from affecting whatever is drawn after this
            // span.
            canvas.save();

            Rect rect = b.getBounds();
            //因为图片默认是对齐底部的
            int transY = bottom - top - rect.bottom;
            //设置为居中对齐
            transY = transY/2;
            transY += top;
            canvas.translate(x, transY);

            b.draw(canvas);
            canvas.restore();
        }
    }

}
