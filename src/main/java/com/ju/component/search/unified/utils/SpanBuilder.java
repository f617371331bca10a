/*
 * Assembles styled text by appending one segment at a time to a single SpannableStringBuilder.
 * Each append wraps the segment in a fresh Spannable held by the inner Builder, sets size, colour
 * or bold spans over its whole length, then copies it onto the accumulated text. Image segments
 * put a vertically centred ImageSpan over a placeholder word. Calls chain, and build returns the
 * accumulated builder itself, so appends made after build still change that returned object.
 */
package com.ju.component.search.unified.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

public class SpanBuilder {

    private Context mContext;

    static final Spannable.Factory factory = Spannable.Factory.getInstance();

    /**
     * 用来存储样式的SpannableStringBuilder
     */
    private SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

    /**
     * 暂存 然后根据format改变
     */
    private Builder builder = null;

    /**
     * 暂时存的
     */
    private CharSequence tempChar;


    public SpanBuilder(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 添加进去
     */
    public SpanBuilder appendText(CharSequence cs, int size, int color, boolean bold) {
        appendChars(cs);
        if (size > 0) {
            size(size);
        }
        if (color != -1) {
            color(color);
        }
        if (bold) {
            bold();
        }
        create();
        return this;
    }


    public SpanBuilder appendNormalText(CharSequence cs) {
        return appendText(cs, -1, -1, false);
    }

    public SpanBuilder appendNormalTextById(int stringId) {
        return appendNormalText(mContext.getResources().getString(stringId));
    }

    public SpanBuilder appendRes(int res) {
        // Uses its own Builder, so the shared text builder is untouched. The word "icon" is only a
        // placeholder, and all four of its characters are covered by the image span.
        Builder builder2 = new Builder("icon");
        builder2.withDrawable(res).create();
        return this;
    }

    private SpanBuilder appendChars(CharSequence cs) {
        this.tempChar = cs;
        // One Builder is reused for all text segments. updateBuilder swaps in a new Spannable,
        // which leaves the spans on earlier, already appended segments intact.
        if (builder == null) {
            builder = new Builder(cs);
        } else {
            builder.updateBuilder(cs);
        }
        return this;
    }

    private SpanBuilder size(int size) {
        if (tempChar != null && builder != null) {
            builder.withSize(size);
        }
        return this;
    }

    private SpanBuilder color(int color) {
        if (tempChar != null && builder != null) {
            builder.withColor(color);
        }
        return this;
    }

    private SpanBuilder bold() {
        if (tempChar != null && builder != null) {
            builder.withBold();
        }
        return this;
    }

    private SpanBuilder create() {
        if (tempChar != null && builder != null) {
            builder.create();
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return spannableStringBuilder;
    }

    /**
     * 创建一个Span
     */
    private class Builder {
        CharSequence charSequence;
        Spannable spannable;

        private Builder(CharSequence charSequence) {
            this.charSequence = charSequence;
            spannable = factory.newSpannable(charSequence);
        }

        private void updateBuilder(CharSequence charSequence) {
            this.charSequence = charSequence;
            spannable = factory.newSpannable(charSequence);
        }

        private Builder withSize(int size) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);
            // Spans cover index 0 to the segment length. EXCLUSIVE_EXCLUSIVE keeps them from
            // growing onto text inserted at either edge.
            spannable.setSpan(sizeSpan, 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        private Builder withColor(int color) {
            //color 可能是颜色资源 id，解析失败时按颜色值使用
            try {
                color = mContext.getResources().getColor(color);
            } catch (Exception e) {

            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannable.setSpan(colorSpan, 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        private Builder withBold() {
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(boldSpan, 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        private Builder withDrawable(int resourceId) {
            MyCenterIm image = new MyCenterIm(mContext, resourceId);
            //表示对resourceID的图片, 在charSequence这段text中, 作为中间起来的图片
            spannable.setSpan(image, 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        private Builder withDrawableWithSize(int resourceId, int w, int h) {
            MyCenterIm image = new MyCenterIm(mContext, resourceId, w, h);
            spannable.setSpan(image, 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        private void create() {
            // append copies the segment's text and spans onto the end of the shared builder, so
            // later changes to this Spannable do not reach it.
            spannableStringBuilder.append(spannable);
        }
    }

    /**
     * Image span whose reported metrics and drawing position centre the drawable against the text.
     * Width and height stay 0 unless set through the four-argument constructor, and a zero in
     * either keeps the drawable's own bounds.
     */
    public class MyCenterIm extends ImageSpan {

        int width = 0;
        int height = 0;

        public MyCenterIm(Context context, int resourceId) {
            super(context, resourceId);

        }

        public MyCenterIm(Context context, int resId, int w, int h) {
            this(context, resId);
            this.width = w;
            this.height = h;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            if (width != 0 && height != 0) {
                //调整大小
                d = getTranDrawable(d, width, height);
            }
            Rect rect = d.getBounds();
            // Shifts the line metrics so the image sits around a quarter of the text height.
            // Example: font top -40 and bottom 10 give defHeight 50 and centerY 12. A 30 px
            // drawable then gives drCenterY 15 and yd 3, so top and ascent become -27 and bottom
            // and descent become 3.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int defHeight = (fmPaint.bottom - fmPaint.top);
                int drHeight = rect.bottom - rect.top;
                int centerY = defHeight / 4;
                int drCenterY = drHeight / 2;
                int yd = drCenterY - centerY;
                fm.top = fm.ascent = -(drCenterY + centerY);
                fm.bottom = yd;
                fm.descent = yd;
            }

            // The advance is the drawable's right bound. Bounds set here or by ImageSpan start at
            // 0, so this equals the width.
            return rect.right;
        }

        public Drawable getTranDrawable(Drawable drawable, int width, int height) {
            //调整bounds
            drawable.setBounds(0, 0, width, height);
            return drawable;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                         Paint paint) {
            Drawable b = getDrawable();
            if (width != 0 && height != 0) {
                b = getTranDrawable(b, width, height);
            }
            // Centres the image vertically in the line box. For top 0, bottom 50 and a drawable
            // bottom of 30, transY is (50-0-30)/2+0 = 10.
            int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
            // save and restore keep the translation from shifting anything drawn after this span.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
