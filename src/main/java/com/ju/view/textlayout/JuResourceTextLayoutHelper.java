/*
 * Applies text attributes from an attribute set and styles to a JuTextLayoutBuilder. The shorter
 * overloads pass a null attribute set and 0 defaults down to the full one. That one reads the
 * TextStyle attributes, first applies any referenced textAppearance through setTextAppearance,
 * then lets the style's own values override it. setTextAppearance only sets the values the
 * appearance defines.
 */
package com.ju.view.textlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ju.view.R;

public class JuResourceTextLayoutHelper {
    /**
     * Used when neither the style nor an appearance gives a text size. It is a pixel count and is
     * not scaled.
     */
    private static final int DEFAULT_TEXT_SIZE_PX = 15;
    public static void updateFromStyleResource(JuTextLayoutBuilder juTextLayout, Context context, int styleRes) {
        updateFromStyleResource(juTextLayout, context, 0, styleRes);
    }
    public static void updateFromStyleResource(JuTextLayoutBuilder juTextLayout, Context context, int defStyleAttr, int defStyleRes) {
        updateFromStyleResource(juTextLayout, context, null, defStyleAttr, defStyleRes);
    }
    public static void updateFromStyleResource(JuTextLayoutBuilder juTextLayout, Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray textStyleAttrs = context.obtainStyledAttributes(attrs, R.styleable.TextStyle, defStyleAttr, defStyleRes);
        // The value is -1 when no appearance is referenced, which the >0 check treats as none.
        int textAppearanceResId  = textStyleAttrs.getResourceId(R.styleable.TextStyle_android_textAppearance, -1);
        // The appearance is applied first. When one is applied, colour, size, shadow and typeface
        // below are only set if this style defines them, so the appearance values are kept.
        if(textAppearanceResId>0){
            setTextAppearance(juTextLayout, context, textAppearanceResId);
        }

        ColorStateList textColorStateList = textStyleAttrs.getColorStateList(R.styleable.TextStyle_android_textColor);
        int textSizePx = textStyleAttrs.getDimensionPixelSize(R.styleable.TextStyle_android_textSize, DEFAULT_TEXT_SIZE_PX);
        int shadowColor = textStyleAttrs.getInt(R.styleable.TextStyle_android_shadowColor, 0);
        float shadowDx = textStyleAttrs.getFloat(R.styleable.TextStyle_android_shadowDx, 0);
        float shadowDy = textStyleAttrs.getFloat(R.styleable.TextStyle_android_shadowDy, 0);
        float shadowRadius = textStyleAttrs.getFloat(R.styleable.TextStyle_android_shadowRadius, 0);
        int textStyle = textStyleAttrs.getInt(R.styleable.TextStyle_android_textStyle, -1);
        int ellipsize = textStyleAttrs.getInt(R.styleable.TextStyle_android_ellipsize, 0);//enum
        boolean singleLine = textStyleAttrs.getBoolean(R.styleable.TextStyle_android_singleLine, false);
        int maxLine = textStyleAttrs.getInt(R.styleable.TextStyle_android_maxLines, Integer.MAX_VALUE);
        int breakStrategy = textStyleAttrs.getInt(R.styleable.TextStyle_android_breakStrategy, -1);
        int hyphenationFrequency = textStyleAttrs.getInt(R.styleable.TextStyle_android_hyphenationFrequency, -1);
        boolean noAppearance = textAppearanceResId <= 0;
        // Presence is read before recycle, since the array can't be queried afterwards.
        boolean hasTextColor = textStyleAttrs.hasValue(R.styleable.TextStyle_android_textColor);
        boolean hasTextSize = textStyleAttrs.hasValue(R.styleable.TextStyle_android_textSize);
        boolean hasShadowColor = textStyleAttrs.hasValue(R.styleable.TextStyle_android_shadowColor);

        textStyleAttrs.recycle();

        if(noAppearance || hasTextColor){
            // textColorStateList may be null here when neither source defines a colour.
            juTextLayout.setTextColor(textColorStateList);
        }
        if(noAppearance || hasTextSize){
            juTextLayout.setTextSize(textSizePx);
        }
        if(noAppearance || hasShadowColor){
            // Without an appearance, a style with no shadow still makes this call, with all-zero
            // values.
            juTextLayout.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        // -1 means the style gives no textStyle, and the typeface is cleared unless an appearance was applied.
        if(textStyle!=-1){
            // Typeface.defaultFromStyle takes 0 for normal, 1 for bold, 2 for italic and 3 for
            // bold italic.
            juTextLayout.setTypeface(Typeface.defaultFromStyle(textStyle));
        }else if(noAppearance){
            juTextLayout.setTypeface(null);
        }
        // Android's ellipsize enum values 1 to 3 map to TruncateAt START, MIDDLE and END at index
        // value-1, so 3 gives END. Marquee, none and any other value clear ellipsizing.
        if(ellipsize>0 && ellipsize<4){
            juTextLayout.setEllipsize(TextUtils.TruncateAt.values()[ellipsize-1]);
        }else {
            juTextLayout.setEllipsize(null);
        }
        // Both have defaults and are always applied, so they overwrite any earlier builder values.
        juTextLayout.setSingleLine(singleLine);
        juTextLayout.setMaxLines(maxLine);

        // -1 marks an absent value, and these two are then left unchanged on the builder.
        if(breakStrategy>-1){
            juTextLayout.setBreakStrategy(breakStrategy);
        }
        if(hyphenationFrequency>-1){
            juTextLayout.setHyphenationFrequency(hyphenationFrequency);
        }
    }

    public static void setTextAppearance(JuTextLayoutBuilder juTextLayout, Context context, int resId) {

        TypedArray textAppearAtts = context.obtainStyledAttributes(resId, R.styleable.TextAppearance);
        ColorStateList textColorStateList = textAppearAtts.getColorStateList(R.styleable.TextAppearance_android_textColor);
        int textSizePx = textAppearAtts.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, 0);
        int shadowColor = textAppearAtts.getInt(R.styleable.TextAppearance_android_shadowColor, 0);
        // A zero shadow colour counts as no shadow, and the offsets and radius are then not read.
        if(shadowColor!=0) {
            float shadowDx = textAppearAtts.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
            float shadowDy = textAppearAtts.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
            float shadowRadius = textAppearAtts.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
            juTextLayout.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        int textStyle = textAppearAtts.getInt(R.styleable.TextAppearance_android_textStyle, -1);

        textAppearAtts.recycle();

        // A null colour list means the appearance defines no colour.
        if(textColorStateList!=null) {
            juTextLayout.setTextColor(textColorStateList);
        }
        // 0 means the appearance gives no size, and the builder keeps its current size.
        if(textSizePx!=0) {
            juTextLayout.setTextSize(textSizePx);
        }

        if(textStyle!=-1) {
            juTextLayout.setTypeface(Typeface.defaultFromStyle(textStyle));
        }
    }
}
