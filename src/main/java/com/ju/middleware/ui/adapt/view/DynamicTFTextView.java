/*
 * A TextView that, on attach, switches to the CUSTOMER_1 typeface from the font service, keeping
 * its current typeface when the service returns none. An optional FontStyleClass can turn on font
 * padding and shift the whole drawing by fixed offsets before the normal draw runs. Each setText
 * call is logged.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IFontService;
import com.ju.middleware.imp.MiddlewareApiImp;

/**
 * 这是动态设置字体的自定义TextView
 */

public class DynamicTFTextView extends TextView {

    private static final String TAG = "DynamicTFTextView";
    /**
     * Null unless passed to the three-argument constructor or assigned directly, since the field
     * is public.
     */
    public FontStyleClass mfontStyleClass;

    public DynamicTFTextView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public DynamicTFTextView(Context context, AttributeSet attrs, FontStyleClass fontStyleClass) {
        super(context, attrs);
        if (fontStyleClass != null) {
            mfontStyleClass = fontStyleClass;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The typeface is fetched on each attach, not in the constructor, so a view that is
        // detached and attached again picks up the service's current font.
        Typeface tf = MiddlewareApiImp.getServiceInternalUse(IFontService.class).getTypeface(IFontService.FontType.CUSTOMER_1);
        if (tf == null)
            return;
        this.setTypeface(tf);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //进行各类参数设置
        if (mfontStyleClass != null) {
            // This only ever turns font padding on; a false flag leaves the current setting
            // unchanged.
            if (mfontStyleClass.includeFontPadding) {
                setIncludeFontPadding(true);
            }

            if (mfontStyleClass.isTranslate) {
                // Moving the canvas before super.onDraw shifts all the text by translate_x and
                // translate_y pixels.
                canvas.translate(mfontStyleClass.translate_x, mfontStyleClass.translate_y);
            }

        }

        super.onDraw(canvas);
    }

    //设置文字
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Logs every text change, including the ones made while the view is inflated.
        super.setText(text, type);
        LogUtil.i(TAG, "text=" + text);
    }


    /**
     * 动态设置字体所需的各项参数，如绘制的坐标偏移
     */
    public class FontStyleClass {
        public Rect mBound;
        public Paint linePaint;
        public float margin;
        public boolean includeFontPadding;
        public boolean isTranslate;
        public float translate_x;
        public float translate_y;

        /**
         * FontStyleClass is an inner, non-static class, so creating one needs an existing
         * DynamicTFTextView instance; need_init sets includeFontPadding.
         */
        public FontStyleClass(boolean need_init, boolean is_translate, float translate_x, float translate_y) {
            includeFontPadding = need_init;
            isTranslate = is_translate;
            this.translate_x = translate_x;
            this.translate_y = translate_y;
        }
    }

}
