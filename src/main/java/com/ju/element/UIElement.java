/*
 * Base layout description for elements: size, margins with an alignment bit set, visibility, and
 * an optional IExternalConditions hook. StateElement and StatelessElement call
 * checkExternalCondition before handing an element out, so the hook decides whether an element
 * counts as present at that moment. BodyItem.setBaseAttr fills the size and margin fields when a
 * card item is converted.
 */
package com.ju.element;

public class UIElement {

    /**
     * -1 marks a size that was never set. BodyItem leaves non-positive sizes unscaled, so this
     * value passes through.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * Starts non-null so BodyItem.setBaseAttr can call getMargin() directly; setMargin replaces
     * the whole object.
     */
    private Margin mMargin = new Margin();
    private boolean visible = true;
    IExternalConditions iExternalConditions;

    public void setExternalConditions(IExternalConditions iExternalConditions) {
        this.iExternalConditions = iExternalConditions;
    }

    //调用接口检查外部条件（例如： 外部状态）
    public boolean checkExternalCondition() {
        // With no hook set, the element always counts as available.
        return (iExternalConditions == null) ? true : iExternalConditions.check();
    }

    public Margin getMargin() {
        return mMargin;
    }

    public void setMargin(Margin mMargin) {
        this.mMargin = mMargin;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    public static class Margin {
        public static final int RIGHT = 1;
        public static final int LEFT = 2;
        public static final int BOTTOM = 4;
        public static final int TOP = 8;
        public static final int CENTER = 16;
        /**
         * The default 10 is LEFT | TOP (2 + 8). BodyItem overwrites it with the Position alignment
         * only when a position is present.
         */
        public int position = 10;
        int mMarginStart;
        int mMarginEnd;
        int mMarginTop;
        int mMarginBottom;

        //对齐方式
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getMarginStart() {
            return mMarginStart;
        }

        public void setMarginStart(int mMarginStart) {
            this.mMarginStart = mMarginStart;
        }

        public int getMarginEnd() {
            return mMarginEnd;
        }

        public void setMarginEnd(int mMarginEnd) {
            this.mMarginEnd = mMarginEnd;
        }

        public int getMarginTop() {
            return mMarginTop;
        }

        public void setMarginTop(int mMarginTop) {
            this.mMarginTop = mMarginTop;
        }

        public int getMarginBottom() {
            return mMarginBottom;
        }

        public void setMarginBottom(int mMarginBottom) {
            this.mMarginBottom = mMarginBottom;
        }

        /**
         * Arguments run start, top, end, bottom; BodyItem passes its left and right margins as
         * start and end.
         */
        public void setMargin(int mMarginStart, int mMarginTop, int mMarginEnd, int mMarginBottom) {
            this.mMarginBottom = mMarginBottom;
            this.mMarginEnd = mMarginEnd;
            this.mMarginTop = mMarginTop;
            this.mMarginStart = mMarginStart;
        }
    }

    /**
     * Margin has no toString of its own, so it appears here in the default Object form.
     */
    @Override
    public String toString() {
        return "UIElement{" +
                "mMargin=" + mMargin +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", visible=" + visible +
                '}';
    }
}
