/*
 * Describes a dot by its radius, x and y position and color, each kept as a resource id bean.
 * Radius and position are resolved as float dimension values, not integer pixel sizes as in the
 * other info classes, and the color as a color int, on every call.
 */
package com.ju.uilib.optutils;

import android.content.res.Resources;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;

public class OptRoundDotInfo extends BaseResourceData {
    private ResourceIdBean mRadius;
    private ResourceIdBean mX;
    private ResourceIdBean mY;
    private ResourceIdBean mColor;

    public OptRoundDotInfo(Resources resource,int radius,int x,int y,int color){
        this.mRadius = new ResourceIdBean(resource,radius);
        this.mX = new ResourceIdBean(resource,x);
        this.mY = new ResourceIdBean(resource,y);
        this.mColor = new ResourceIdBean(resource,color);
    }

    public float getRadius() {
        return getDimensValue(mRadius);
    }

    /**
     * Each setter swaps in a new bean built from the Resources passed in; nothing is cached
     * between getter calls.
     */
    public void setRadius(Resources resource,int radius) {
        this.mRadius = new ResourceIdBean(resource,radius);
    }

    public float getX() {
        return getDimensValue(mX);
    }

    public void setX(Resources resource, int x) {
        this.mX = new ResourceIdBean(resource,x);
    }

    public float getY() {
        return getDimensValue(mY);
    }

    public void setY(Resources resource, int y) {
        this.mY = new ResourceIdBean(resource,y);
    }

    public int getColor() {
        return getColorValue(mColor);
    }

    public void setColor(Resources resource, int color) {
        this.mColor = new ResourceIdBean(resource,color);
    }

}
