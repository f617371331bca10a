/*
 * Describes an image taken from a local ResourceIdBean instead of a URL, with a corner radius; it
 * only stores values.
 */
package com.ju.element;

import com.ju.api.resource.ResourceIdBean;

public class LocalImageElement extends UIElement {
    ResourceIdBean resourceIdBean;
    int mRoundRadius;

    public LocalImageElement() {
    }

    /**
     * Uses the setter, so a subclass override of setResourceIdBean also runs here.
     */
    public LocalImageElement(ResourceIdBean resourceIdBean) {
        setResourceIdBean(resourceIdBean);
    }

    public ResourceIdBean getResourceIdBean() {
        return resourceIdBean;
    }

    public void setResourceIdBean(ResourceIdBean resourceIdBean) {
        this.resourceIdBean = resourceIdBean;
    }

    public void setRoundRadius(int radius) {
        mRoundRadius = radius;
    }

    public int getRoundRadius() {
        return mRoundRadius;
    }
}
