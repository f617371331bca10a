/*
 * Abstract base for one card item read from JSON by Gson; it stores raw size and a Position and
 * applies a per-item scale factor when they are read out. Each subclass builds its own UIElement
 * in toUIElement and calls setBaseAttr to copy the scaled size, the clamped and scaled margins,
 * and the alignment onto it. DynamicCardInfoUtils sets the scale factor right after parsing, so
 * values are scaled at use time rather than stored scaled.
 */
package com.ju.element.card;

import android.util.JsonWriter;

import com.google.gson.annotations.SerializedName;
import com.ju.element.UIElement;

import java.io.IOException;

public abstract class BodyItem {
    protected String type;
    private int width;
    private int height;
    @SerializedName("position")
    private Position position;
    private float scaleFactor = 1.0f;

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {

        // Only positive sizes are scaled, and the product is truncated: width 101 with factor 1.5
        // gives 151. Zero and -1 pass through untouched.
        return (width > 0) ? (int) (width * getScaleFactor()) : width;
    }

    public int getHeight() {
        return (height > 0) ? (int) (height * getScaleFactor()) : height;
    }

    public Position getPosition() {
        return position;
    }
    public int getMarginLeft() {
        // The Position getters clamp negatives to 0 before scaling, and a missing position gives 0
        // on every side.
        return  position ==null?0:(int) (position.getL() * getScaleFactor());
    }

    public int getMarginRight() {
        return position ==null?0:(int) (position.getR() * getScaleFactor());
    }

    public int getMarginTop() {
        return position ==null?0:(int) (position.getT() * getScaleFactor());
    }

    public int getMarginBottom() {
        return position ==null?0:(int) (position.getB() * getScaleFactor());
    }


    @Override
    public String toString() {
        return "BodyItem{" +
                "type='" + type + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", position=" + position +
                '}';
    }

    abstract public UIElement toUIElement();

    protected void setBaseAttr(UIElement uiElement){
        uiElement.setWidth(this.getWidth());
        uiElement.setHeight(this.getHeight());
        if (getPosition()!=null){
            uiElement.getMargin().setPosition(this.getPosition().getAlignment());
        }
        uiElement.getMargin().setMargin(this.getMarginLeft(),this.getMarginTop(),this.getMarginRight(),this.getMarginBottom());
    }

    public void serializeSpecificFields(JsonWriter jsonWriter) throws IOException {
    }
}
