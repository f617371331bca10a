/*
 * Extends TextElement with a ResourceIdBean, a horizontal padding, an mOriPadding value and a
 * corner radius, stored for a renderer to read; it does no work itself.
 */
package com.ju.element;

import com.ju.api.resource.ResourceIdBean;

public class TextDrawableElement extends TextElement{
    private ResourceIdBean mResourceIdBean;

    private int mHorPadding = 0;
    private int mOriPadding = 0;
    /**
     * The default radius is 18, against 3 in TextColorRectElement. The resource bean stays null
     * until set.
     */
    private int mRadius = 18;


    public ResourceIdBean getResourceIdBean() {
        return mResourceIdBean;
    }

    public void setResourceIdBean(ResourceIdBean resourceIdBean) {
        mResourceIdBean = resourceIdBean;
    }

    public int getHorPadding() {
        return mHorPadding;
    }

    public void setHorPadding(int horPadding) {
        mHorPadding = horPadding;
    }

    public int getOriPadding() {
        return mOriPadding;
    }

    public void setOriPadding(int oriPadding) {
        mOriPadding = oriPadding;
    }

    public int getRadius() {
        return mRadius;
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }
}
