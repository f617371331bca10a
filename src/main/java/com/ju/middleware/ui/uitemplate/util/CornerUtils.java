/*
 * Clips views and bitmaps to rounded corners through CornerManager, with the corner choice given
 * as one of the int constants below. The bitmap path scales the source to the requested size, then
 * draws it with ALL corners rounded into a new ARGB_8888 bitmap. The Drawable variants wrap that
 * result in a BitmapDrawable. The ResourceIdBean overloads fetch the bitmap first and swallow any
 * failure, so a bad resource gives null.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ju.api.resource.ResourceIdBean;
import com.ju.view.round.CornerManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CornerUtils {

    /**
     * A source-only marker for parameters that take the corner constants. It lists no allowed
     * values, so nothing checks the ints passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CornerType {}

    /**
     * Corner selection codes, passed unchanged to CornerManager.
     */
    public static final int NONE = 0;
    public static final int ALL = 1;
    public static final int LEFT_TOP = 2;
    public static final int RIGHT_TOP = 3;
    public static final int RIGHT_BOTTOM = 4;
    public static final int LEFT_BOTTOM = 5;
    public static final int LEFT = 6;
    public static final int TOP = 7;
    public static final int RIGHT = 8;
    public static final int BOTTOM = 9;

    public static void clipCorner(View v, @CornerType int type, int radius) {
        CornerManager.clipCorner(v, type, radius);
    }

    /**
     * A width or height of zero or less falls back to the bitmap's own size, and a negative radius
     * becomes 0. Example: a 200×100 bitmap with width 100 and height 0 scales by 0.5 and 1.0,
     * which gives a 100×100 result.
     */
    public static Bitmap clipCornerBp(Bitmap bp, int width, int height, float radius) {

        if (bp == null) {
            return null;
        }
        if (width <= 0) {
            width = bp.getWidth();
        }
        if (height <= 0) {
            height = bp.getHeight();
        }
        if (radius <= 0) {
            radius = 0f;
        }

        float scaleWidth = ((float) width) / bp.getWidth();
        float scaleheight = ((float) height) / bp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleheight);
        Bitmap newBp = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix, true);

        Bitmap circleBp = Bitmap.createBitmap(newBp.getWidth(), newBp.getHeight(), Bitmap.Config.ARGB_8888);
        // The radius is truncated to an int here, so 7.9 becomes 7.
        CornerManager.clipBitmap(newBp, circleBp, ALL, (int) radius);
        return  circleBp;
    }

    public static Bitmap clipCornerBp(ResourceIdBean rb, int width, int height, float radius) {
        if (rb == null) {
            return null;
        }

        Bitmap bp = null;
        try {
            // Any failure leaves bp null, and the bitmap overload then returns null.
            bp = rb.getDrawableBitmap();
        } catch (Exception e) {}

        return clipCornerBp(bp, width, height, radius);
    }

    public static Drawable clipCornerDb(Resources resource, Bitmap bp, int width, int height, float radius) {
        if (resource == null) {
            return null;
        }

        Bitmap circleBp = clipCornerBp(bp, width, height, radius);
        if (circleBp == null) {
            return null;
        }
        return new BitmapDrawable(resource, circleBp);
    }

    public static Drawable clipCornerDb(ResourceIdBean rb, int width, int height, float radius) {
        if (rb == null) {
            return null;
        }

        Resources resource = rb.getResources();
        Bitmap bp = null;
        try {
            bp = rb.getDrawableBitmap();
        } catch (Exception e) {}
        return clipCornerDb(resource, bp, width, height, radius);
    }

    /**
     * True for the exact value "borderRadiusStyle", or whenever ProperUtils forces corner borders
     * whatever the argument. A null argument simply goes on to the second check.
     */
    public static boolean isCornerBorder(String isBorder) {
        return "borderRadiusStyle".equals(isBorder)
                || ProperUtils.isCornerForceBorder();
    }
}
