/*
 * Holds a two-colour gradient's start and end colours, fixed at construction, plus an optional
 * ResourceIdBean. The colour fields are package-private, so only code in this package reads them.
 */
package com.ju.element;

import com.ju.api.resource.ResourceIdBean;

public class GradientElement extends UIElement {
    int mEndColor;
    int mStartColor;

    ResourceIdBean mResourceIdBean;
    public GradientElement(int startColor, int endColor) {
        mEndColor = endColor;
        mStartColor = startColor;
    }

    public ResourceIdBean getResourceIdBean() {
        return mResourceIdBean;
    }

    public void setResourceIdBean(ResourceIdBean resourceIdBean) {
        mResourceIdBean = resourceIdBean;
    }
}
