/*
 * Stores an image URL, a default resource id read through getDefalutRes, and a corner radius, with
 * no loading logic; unset values are null or 0.
 */
package com.ju.element;

public class HeadImageElement extends UIElement {

    String mUrl;
    int mDefalutRes;
    int mRoundRadius;

    public int getDefalutRes() {
        return mDefalutRes;
    }

    public void setDefalutRes(int defalutRes) {
        mDefalutRes = defalutRes;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setRoundRadius(int radius) {
        mRoundRadius = radius;
    }

    public int getRoundRadius() {
        return mRoundRadius;
    }
}
