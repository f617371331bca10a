package com.ju.jurapple.anim.beans;

import java.util.Arrays;
import java.util.Observable;

/**
 * The corner of a focus animation: one radius for all four corners, or per-corner radii (eight
 * values, as {@link android.graphics.Path#addRoundRect(android.graphics.RectF, float[],
 * android.graphics.Path.Direction)} takes them). The shadow and the board that share a Corner are
 * told when it changes.
 */
public class Corner extends Observable {

    private int radius;
    private float[] radii;

    public Corner(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Sets one radius for all corners; per-corner radii are dropped.
     */
    public void setRadius(int radius) {
        if (this.radius == radius && radii == null) {
            return;
        }
        this.radius = radius;
        this.radii = null;
        setChanged();
        notifyObservers();
    }

    /**
     * Per-corner radii (top-left x/y, top-right x/y, bottom-right x/y, bottom-left x/y), or null
     * when all corners use {@link #getRadius()}.
     */
    public float[] getRadii() {
        return radii;
    }

    public void setRadii(float[] radii) {
        if (radii != null && radii.length != 8) {
            throw new IllegalArgumentException("radii must have 8 values");
        }
        this.radii = radii == null ? null : radii.clone();
        setChanged();
        notifyObservers();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Corner corner = (Corner) o;
        return radius == corner.radius && Arrays.equals(radii, corner.radii);
    }

    @Override
    public int hashCode() {
        return 31 * radius + Arrays.hashCode(radii);
    }

    @Override
    public String toString() {
        return "Corner{radius=" + radius + ", radii=" + Arrays.toString(radii) + '}';
    }
}
