/*
 * Draws a multi-stop vertical gradient as a full-width band whose bottom edge is at y = count and
 * whose top is the element's height above it. The parent's two colours are set to 0; this class
 * keeps its own colours and positions arrays. The draw methods do nothing when the element or
 * either array is null.
 */
package com.ju.element;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.ju.api.resource.ResourceIdBean;

public class GradientElement1 extends GradientElement {
    /**
     * Shadows the parent's field; the overridden accessors below use this one, so the parent's
     * copy is not set through them.
     */
    ResourceIdBean mResourceIdBean;
    int extendDown = 0;
    public static void drawGradientElement(GradientElement1 element, Canvas canvas, int width, int count) {
        if (element != null && element.colors != null && element.positions != null) {
            int x = width / 2;
            float startY = count - element.getHeight();
            float endY = count;
            // Example: width 400, count 300, height 100 gives a gradient from (200, 200) to (200,
            // 300) filling Rect(0, 200, 400, 300). If colors and positions differ in length,
            // LinearGradient throws IllegalArgumentException.
            LinearGradient linearGradient = new LinearGradient(x, startY, x, endY, element.colors, element.positions,
                    Shader.TileMode.MIRROR);
            Paint paint = new Paint();
            paint.setShader(linearGradient);
            paint.setAntiAlias(true);
            canvas.drawRect(new Rect(0, (int) startY, width, (int) endY), paint);

        }
    }

    public static void drawGradientElement(GradientElement1 element, Canvas canvas, int width, int count, int extendHeight) {
        if (element != null && element.colors != null && element.positions != null) {
            int x = width / 2;
            float startY = count - element.getHeight();
            // Only the sign of extendHeight matters: when it is positive, the band grows down by
            // extendDown, so count 300 with extendDown 20 gives endY 320. Otherwise the result
            // matches the first overload.
            float endY = count + (extendHeight > 0 ? element.extendDown : 0);
            LinearGradient linearGradient = new LinearGradient(x, startY, x, endY, element.colors, element.positions,
                    Shader.TileMode.MIRROR);
            Paint paint = new Paint();
            paint.setShader(linearGradient);
            paint.setAntiAlias(true);
            canvas.drawRect(new Rect(0, (int) startY, width, (int) endY), paint);

        }
    }

    @Override
    public ResourceIdBean getResourceIdBean() {
        return mResourceIdBean;
    }

    @Override
    public void setResourceIdBean(ResourceIdBean resourceIdBean) {
        mResourceIdBean = resourceIdBean;
    }

    int[] colors;
    float[] positions;
    public GradientElement1(int[] colors, float[] positions) {
        super(0, 0);
        this.colors = colors;
        this.positions = positions;
    }

    public void setExtendDown(int extendDown) {
        this.extendDown = extendDown;
    }
}
