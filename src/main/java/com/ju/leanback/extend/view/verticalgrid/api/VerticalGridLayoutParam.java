/*
 * Holds the grid's padding on all four sides and the vertical gap between items as public ints.
 */
package com.ju.leanback.extend.view.verticalgrid.api;

public class VerticalGridLayoutParam {
    public int topPadding;
    public int bottomPadding;
    public int leftPadding;
    public int rightPadding;
    public int verticalItemMargin;

    public VerticalGridLayoutParam(int topPadding, int bottomPadding, int leftPadding, int rightPadding, int verticalItemMargin) {
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.verticalItemMargin = verticalItemMargin;
    }

    /**
     * Zero counts as valid and any negative value fails, so (0, 0, 0, 0, 0) passes but a -1 margin
     * does not.
     */
    public boolean isValid() {
        return topPadding >= 0 && bottomPadding >= 0 && leftPadding >= 0 && rightPadding >= 0 && verticalItemMargin >= 0;
    }
}
