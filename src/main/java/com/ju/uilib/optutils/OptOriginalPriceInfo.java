/*
 * Holds the text of an original price and how to draw it: text size and color, a line width and
 * color, and left and bottom margins. Every value except the text is a resource id, wrapped in a
 * bean by the constructor or a setter and resolved on each getter call by the inherited helpers.
 * Sizes come back as pixel sizes and colors as color ints.
 */
package com.ju.uilib.optutils;

import android.content.res.Resources;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;

public class OptOriginalPriceInfo extends BaseResourceData {

    /**
     * The text is the only plain value; it stays null until setText is called, since the
     * constructor takes only resource ids.
     */
    private String text;
    private ResourceIdBean textSize;
    private ResourceIdBean textColor;
    private ResourceIdBean lineWidth;
    private ResourceIdBean lineColor;
    private ResourceIdBean marginLeft;
    private ResourceIdBean marginBottom;


    public OptOriginalPriceInfo(Resources resource, int textSize,
                                int textColor, int lineWidth, int lineColor, int marginLeft, int marginBottom) {
        this.textSize = new ResourceIdBean(resource, textSize);
        // Unlike the corner badge, the text color stays a resource bean here and is resolved on
        // each getTextColorValue call.
        this.textColor = new ResourceIdBean(resource, textColor);
        this.lineWidth = new ResourceIdBean(resource, lineWidth);
        this.lineColor = new ResourceIdBean(resource, lineColor);
        this.marginLeft = new ResourceIdBean(resource, marginLeft);
        this.marginBottom = new ResourceIdBean(resource, marginBottom);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSizeValue() {
        return getDimensPixelSize(textSize);
    }

    /**
     * Every setter builds a new bean from the Resources passed in, replacing the whole bean rather
     * than just the id.
     */
    public void setTextSize(Resources resource, int textSize) {
        this.textSize = new ResourceIdBean(resource, textSize);
    }

    public int getTextColorValue() {
        return getColorValue(textColor);
    }

    public void setTextColor(Resources resource, int textColor) {
        this.textColor = new ResourceIdBean(resource, textColor);
    }

    public int getLineWidthValue() {
        return getDimensPixelSize(lineWidth);
    }

    public void setLineWidth(Resources resource, int lineWidth) {
        this.lineWidth = new ResourceIdBean(resource, lineWidth);
    }

    public int getLineColorValue() {
        return getColorValue(lineColor);
    }

    public void setLineColor(Resources resource, int lineColor) {
        this.lineColor = new ResourceIdBean(resource, lineColor);
    }

    public int getMarginLeftValue() {
        return getDimensPixelSize(marginLeft);
    }

    public void setMarginLeft(Resources resource, int marginLeft) {
        this.marginLeft = new ResourceIdBean(resource, marginLeft);
    }

    public int getMarginBottomValue() {
        return getDimensPixelSize(marginBottom);
    }

    public void setMarginBottom(Resources resource, int marginBottom) {
        this.marginBottom = new ResourceIdBean(resource, marginBottom);
    }

    @Override
    public String toString() {
        return "OptOriginalPriceInfo{" +
                "text='" + text + '\'' +
                ", textSize=" + textSize +
                ", textColor=" + textColor +
                ", lineWidth=" + lineWidth +
                ", lineColor=" + lineColor +
                ", marginLeft=" + marginLeft +
                ", marginBottom=" + marginBottom +
                '}';
    }
}
