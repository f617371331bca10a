package com.ju.view.card.border;

import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * Rounded-rect ring filled with a horizontal linear gradient.
 */
public class ChildBorderDrawable extends ShapeDrawable {
    private int[] mShaderColors;

    public ChildBorderDrawable(int[] colors, float radius, float thickness) {
        // radius is the outer corner radius and thickness the ring thickness on each side. The inner
        // radius radius - thickness keeps the curves concentric, e.g. 12 and 4 give 8.
        super(new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, new RectF(thickness, thickness, thickness, thickness), new float[]{radius - thickness, radius - thickness, radius - thickness, radius - thickness, radius - thickness, radius - thickness, radius - thickness, radius - thickness}));
        mShaderColors = colors;
        setShaderFactory(new ShaderFactory() {
            public Shader resize(int width, int height) {
                // The gradient runs left to right across the full width, with evenly spaced
                // colors.
                return new LinearGradient(0.0f, 0.0f, (float) width, 0.0f, colors, null, Shader.TileMode.CLAMP);
            }
        });
    }

    public void updateShaderFactory(final int[] colors) {
        setShaderFactory(new ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(0.0f, 0.0f, (float) width, 0.0f, colors, null, Shader.TileMode.CLAMP);
            }
        });
        // The factory is only read on a bounds change, so rebuild the shader for the current bounds.
        onBoundsChange(getBounds());
        // The array is kept by reference, so later changes by the caller also show in
        // getDrawableColor.
        mShaderColors = colors;
    }

    public int[] getDrawableColor() {
        return mShaderColors;
    }
}
