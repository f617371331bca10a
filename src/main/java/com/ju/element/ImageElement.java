/*
 * Describes a remote image: its URL, corner radius, clip type from GlideUtils, width and height
 * adjustments, and a ResourceIdBean exposed as the fail resource. Values are stored as given;
 * unset numbers are 0 and unset references are null.
 */
package com.ju.element;

import com.ju.api.resource.ResourceIdBean;
import com.ju.lib.utils.glide.api.GlideUtils;

public class ImageElement extends UIElement {
    String mUrl;
    int mRoundRadius;
    ResourceIdBean resourceIdBean;

    public ImageElement() {
    }


    /**
     * Goes through setUrl, so a subclass override of setUrl also applies during construction.
     */
    public ImageElement(String url) {
        setUrl(url);
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public void setRoundRadius(int radius) {
        mRoundRadius = radius;
    }

    public int getRoundRadius() {
        return mRoundRadius;
    }

    /**
     * Returns the field resourceIdBean, which this accessor pair names the fail resource.
     */
    public ResourceIdBean getFailResourceIdBean() {
        return resourceIdBean;
    }

    public void setFailResourceIdBean(ResourceIdBean resourceIdBean) {
        this.resourceIdBean = resourceIdBean;
    }

    int mDiffHeight;

    public int getDiffHeight() {
        return mDiffHeight;
    }

    public void setDiffHeight(int diffHeight) {
        this.mDiffHeight = diffHeight;
    }

    int mDiffWidth;

    public void setDiffWidth(int diffWidth) {
        this.mDiffWidth = diffWidth;
    }

    public int getDiffWidth() {
        return mDiffWidth;
    }

    GlideUtils.CornerType mClipType;

    public void setClipType(GlideUtils.CornerType type) {
        this.mClipType = type;
    }

    public GlideUtils.CornerType getClipType() {
        return mClipType;
    }
}
