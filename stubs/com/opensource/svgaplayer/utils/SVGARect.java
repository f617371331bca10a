/* Stand-in for SVGAPlayer's SVGARect (the SVGA animation renderer is not served). */
package com.opensource.svgaplayer.utils;

/**
 * A rectangle in the units of an SVGA animation.
 */
public class SVGARect {

    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public SVGARect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
