package com.ju.view.round;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Builds rounded-rectangle paths into a given (reused) path: each corner radius is clamped to half
 * the width and half the height, so a large radius gives a capsule and never crosses corners.
 */
public final class JuSmoothRoundPath {

    private static final float[] RADII = new float[8];

    private JuSmoothRoundPath() {
    }

    /**
     * The same radius at every corner.
     */
    public static Path getRoundRectPath(Path path, RectF rect, float radius) {
        return getRoundRectPath(path, rect, radius, radius, radius, radius);
    }

    /**
     * The radius at the corners whose flag is true, square corners elsewhere.
     */
    public static Path getRoundRectPath(Path path, RectF rect, float radius,
                                        boolean lt, boolean rt, boolean rb, boolean lb) {
        return getRoundRectPath(path, rect, lt ? radius : 0, rt ? radius : 0, rb ? radius : 0, lb ? radius : 0);
    }

    /**
     * One radius per corner, clockwise from the top left.
     */
    public static synchronized Path getRoundRectPath(Path path, RectF rect, float topLeft, float topRight,
                                                     float bottomRight, float bottomLeft) {
        path.reset();
        if (rect == null || rect.isEmpty()) {
            return path;
        }
        float max = Math.min(rect.width(), rect.height()) / 2f;
        float tl = clamp(topLeft, max);
        float tr = clamp(topRight, max);
        float br = clamp(bottomRight, max);
        float bl = clamp(bottomLeft, max);
        RADII[0] = tl;
        RADII[1] = tl;
        RADII[2] = tr;
        RADII[3] = tr;
        RADII[4] = br;
        RADII[5] = br;
        RADII[6] = bl;
        RADII[7] = bl;
        path.addRoundRect(rect, RADII, Path.Direction.CW);
        return path;
    }

    private static float clamp(float radius, float max) {
        return Math.max(0f, Math.min(radius, max));
    }
}
