/*
 * TextView that switches to the platform's CUSTOMER_1 font when attached to a window and can shift
 * its drawing by a fixed offset. The font comes from the IFontService found through
 * PlatformContext; if the service or the typeface is missing, the current typeface stays. Drawing
 * adjustments come from a FontStyleClass passed to the three-argument constructor, and the
 * two-argument constructor passes none.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.component.account.context.PlatformContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IFontService;

/**
 * @ClassName DynamicTFTextView
 */
public class DynamicTFTextView extends TextView {

    private static final String TAG = "DynamicTFTextView";

    public FontStyleClass mfontStyleClass;

    /**
     * Drawing options read in onDraw; the constructor sets only includeFontPadding, isTranslate
     * and the two offsets, and only those are used here.
     */
    public class FontStyleClass {

        public Rect mBound;
        public float margin;
        public Paint linePaint;
        public boolean includeFontPadding;

        public float translate_x;
        public float translate_y;

        public boolean isTranslate;

        public FontStyleClass(boolean IncludeFontPadding, boolean Istranslate,
                              float translate_x, float translate_y) {
            this.includeFontPadding = IncludeFontPadding;
            this.isTranslate = Istranslate;
            this.translate_x = translate_x;
            this.translate_y = translate_y;
        }
    }

    public DynamicTFTextView(Context context, AttributeSet attrs) {
        this(context, attrs, null);
    }

    public DynamicTFTextView(Context context, AttributeSet attrs, FontStyleClass fontStyle) {
        super(context, attrs);
        if (fontStyle != null) {
            mfontStyleClass = fontStyle;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Typeface typeface = null;
        if (null != PlatformContext.getInstance().getPlatService(IFontService.class)) {
            typeface = PlatformContext.getInstance().getPlatService(IFontService.class).getTypeface(IFontService.FontType.CUSTOMER_1);
        }

        if (typeface == null) {
            return;
        }

        setTypeface(typeface);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no style object, the text draws as a plain TextView. Translation shifts the canvas
        // before the text is drawn, e.g. offsets 0 and -4 draw the text 4 px higher without
        // changing the measured size.
        if (mfontStyleClass != null) {
            if (mfontStyleClass.includeFontPadding) {
                setIncludeFontPadding(true);
            }

            if (mfontStyleClass.isTranslate) {
                canvas.translate(mfontStyleClass.translate_x,
                        mfontStyleClass.translate_y);
            }

        }
        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Every text change is logged along with the new text.
        LogUtil.i(TAG, "text=" + text);
    }


}
