/*
 * Unscaled insets and an alignment read from JSON. The side getters clamp negatives to 0 (l = -4
 * reads as 0), while alignment is returned as given.
 */
package com.ju.element.card;

/**
 * 位置
 */
public class Position {
    private int l;
    private int t;
    private int r;
    private int b;
    private int alignment;

    public int getL() {
        return Math.max(l,0);
    }

    public int getT() {
        return Math.max(t,0);
    }

    public int getR() {
        return Math.max(r,0);
    }

    public int getB() {
        return Math.max(b,0);
    }
    public int getAlignment() {
        return alignment;
    }
}
