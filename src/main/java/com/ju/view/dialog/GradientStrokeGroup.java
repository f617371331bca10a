/*
 * Draws a rounded panel behind its child views: a solid fill, a diagonal gradient outline and a
 * shadow, with the children on top. Every constructor calls init, which takes the fill and the two
 * outline colours from getThemeColor, reads the corner radius and stroke width from dimensions,
 * and sets up the shadow of the AnimationDrawHelper. Each dispatchDraw rebuilds the gradient from
 * the current size, so a resize needs no extra call. Unhandled focus moves are reported as
 * handled, which keeps directional navigation inside the group.
 */
package com.ju.view.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.acceptance.JuPropertiesUtils;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.theme.JuTypedArrayManager;
import com.ju.view.R;
import com.ju.view.base.ThemeUtils;

/**
 * 带渐变圆角边框的LinearLayout
 */
public class GradientStrokeGroup extends LinearLayout {
    private Paint strokePaint;
    private Paint backgroundPaint;
    private Path path;
    private int radio;
    private int shadeStartColor;
    private int shadeEndColor;
    private static final int THEME_SIZE = 3;

    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() already
     * holds the view's context here. init configures this helper's shadow and dispatchDraw paints
     * it.
     */
    private final AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    public GradientStrokeGroup(Context context) {
        super(context);
        init(context);
    }

    public GradientStrokeGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GradientStrokeGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setFilterBitmap(true);
        int[] colors = getThemeColor(context);
        // The array is positional: index 0 fills the background, and 1 and 2 are the start and end
        // colours of the outline gradient.
        if (colors.length == THEME_SIZE) {
            backgroundPaint.setColor(colors[0]);
            shadeStartColor = colors[1];
            shadeEndColor = colors[2];
        }
        // One radius serves the fill corners, the outline corners, the shadow's Corner and the
        // shadow blur, so changing it here reshapes all four together.
        radio = ResourceUtil.getDimen(getContext(), "dimen_24", com.ju.view.R.dimen.dimen_24);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // dispatchDraw insets the outline by half this width, so the whole line falls inside the
        // view bounds.
        strokePaint.setStrokeWidth(ResourceUtil.getDimen(getContext(), "dimen_2", com.ju.view.R.dimen.dimen_2));

        path = new Path();

        mHelper.getShadow().setShadowColor(ResourceUtil.getColor(getContext(), "custom_dialog_bg_shadow", com.ju.view.R.color.custom_dialog_bg_shadow));
        mHelper.getShadow().setCorner(new Corner(radio));
        mHelper.getShadow().setDy(ResourceUtil.getDimen(getContext(), "dimen_10", com.ju.view.R.dimen.dimen_10));
        mHelper.getShadow().setDx(0);
        // The blur follows the corner radius rather than a separate dimension.
        mHelper.getShadow().shadowBurl = radio;
    }


    /**
     * Returns {background, outline start, outline end}. With a dynamic theme the values come from
     * the JuBaseTheme attributes after the JSON update, and each absent attribute falls back to a
     * resource colour. Otherwise, or when that path throws, the light or dark resource set is
     * chosen from ThemeUtils.isLightTheme().
     */
    private int[] getThemeColor(Context context) {
        int bgColor;
        int startStrokeColor;
        int endStrokeColor;

        // 检查是否使用动态主题
        if (JuPropertiesUtils.isDynamicTheme()) {
            // Fallback colours in this branch are the non-light resources whatever the theme is;
            // only the catch path below checks for a light theme.
            try {
                // 从JuBaseTheme中获取属性值
                TypedArray a = context.obtainStyledAttributes(R.styleable.JuBaseTheme);
                // The finally recycles the TypedArray even when the JSON update or a getColor
                // throws, and the exception then reaches the outer catch.
                try {

                // 更新JuBaseTheme样式
                JuTypedArrayManager.updateThemeAttributesFromJson(a, context);

                // 获取属性值，如果没有则使用默认值
                bgColor = a.getColor(R.styleable.JuBaseTheme_customDialogBg,
                        ResourceUtil.getColor(context, "custom_dialog_bg", com.ju.view.R.color.custom_dialog_bg));
                startStrokeColor = a.getColor(R.styleable.JuBaseTheme_customDialogBgStrokeStart,
                        ResourceUtil.getColor(context, "custom_dialog_bg_stroke_start", com.ju.view.R.color.custom_dialog_bg_stroke_start));
                endStrokeColor = a.getColor(R.styleable.JuBaseTheme_customDialogBgStrokeEnd,
                        ResourceUtil.getColor(context, "custom_dialog_bg_stroke_end", com.ju.view.R.color.custom_dialog_bg_stroke_end));

                } finally {
                    a.recycle();
                }
            } catch (Exception e) {
                // 获取失败时，根据当前主题获取对应颜色
                if (ThemeUtils.isLightTheme()) {
                    bgColor = ResourceUtil.getColor(context, "custom_dialog_light_bg", com.ju.view.R.color.custom_dialog_light_bg);
                    startStrokeColor = ResourceUtil.getColor(context, "custom_dialog_bg_stroke_light_start", com.ju.view.R.color.custom_dialog_bg_stroke_light_start);
                    endStrokeColor = ResourceUtil.getColor(context, "custom_dialog_bg_stroke_light_end", com.ju.view.R.color.custom_dialog_bg_stroke_light_end);
                } else {
                    bgColor = ResourceUtil.getColor(context, "custom_dialog_bg", com.ju.view.R.color.custom_dialog_bg);
                    startStrokeColor = ResourceUtil.getColor(context, "custom_dialog_bg_stroke_start", com.ju.view.R.color.custom_dialog_bg_stroke_start);
                    endStrokeColor = ResourceUtil.getColor(context, "custom_dialog_bg_stroke_end", com.ju.view.R.color.custom_dialog_bg_stroke_end);
                }
            }
        } else {
            // 根据当前主题获取对应的颜色
            if (ThemeUtils.isLightTheme()) {
                bgColor = ResourceUtil.getColor(context, "custom_dialog_light_bg", com.ju.view.R.color.custom_dialog_light_bg);
                startStrokeColor = ResourceUtil.getColor(context, "custom_dialog_bg_stroke_light_start", com.ju.view.R.color.custom_dialog_bg_stroke_light_start);
                endStrokeColor = ResourceUtil.getColor(context, "custom_dialog_bg_stroke_light_end", com.ju.view.R.color.custom_dialog_bg_stroke_light_end);
            } else {
                bgColor = ResourceUtil.getColor(context, "custom_dialog_bg", com.ju.view.R.color.custom_dialog_bg);
                startStrokeColor = ResourceUtil.getColor(context, "custom_dialog_bg_stroke_start", com.ju.view.R.color.custom_dialog_bg_stroke_start);
                endStrokeColor = ResourceUtil.getColor(context, "custom_dialog_bg_stroke_end", com.ju.view.R.color.custom_dialog_bg_stroke_end);
            }
        }

        return new int[]{bgColor, startStrokeColor, endStrokeColor};
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Rect rect = new Rect();
        this.getDrawingRect(rect);

        // The gradient runs diagonally from (0,0) to (width,height), and CLAMP holds the end
        // colours beyond that line. It is recreated on each draw so a size change is picked up.
        LinearGradient linearGradient = new LinearGradient(0, 0, this.getWidth() - 0, this.getHeight() - 0, shadeStartColor, shadeEndColor, Shader.TileMode.CLAMP);
        strokePaint.setShader(linearGradient);

        path.reset();
        path.addRoundRect(new RectF(rect), radio, radio, Path.Direction.CW);
        canvas.drawPath(path, backgroundPaint);

        Path mpath = new Path();
        RectF rec = new RectF(rect);
        // Half the stroke width is trimmed from each side. With a 2 px stroke on a 100x50 view,
        // the outline's centre line runs on a 98x48 rectangle starting at (1,1), so its outer edge
        // meets the view bounds instead of being half clipped.
        rec.inset(strokePaint.getStrokeWidth() / 2, strokePaint.getStrokeWidth() / 2);
        mpath.addRoundRect(rec, radio, radio, Path.Direction.CW);

        canvas.drawPath(mpath, strokePaint);

        // The shadow is drawn after the fill and outline, and super.dispatchDraw runs last so the
        // children paint above all three.
        mHelper.drawShadow(this, canvas);

        super.dispatchDraw(canvas);
    }

    /**
     * Returning true reports every unhandled focus move as consumed, so the framework does not
     * look for a focus target outside this group.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        return true;
    }
}
