/*
 * Describes one corner badge on a card: its type, an image url or resource image, text with size,
 * color and spacing, a corner radius and visibility. Sizes, margins, paddings and the image are
 * stored as resource id beans and resolved by the inherited helpers on each getter call, into
 * pixels, drawables, bitmaps or colors. The text color, by contrast, is resolved once into an int.
 * trimText shortens the text of text-bearing types by a weighted length.
 */
package com.ju.uilib.optutils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ju.api.resource.BaseResourceData;
import com.ju.api.resource.ResourceIdBean;

/**
 * 角标信息实体类
 */
public class OptCardViewCornerInfo extends BaseResourceData {
    // 当角标为更新至n集的时候，提供的类型：1
    public static final int SCENE_VOD_UPDATE_TIME = 1;

    // 背景为图片
    public static final int TYPE_IMAGE = 1;

    // 背景为图片，图片为drawable
    public static final int TYPE_IMAGE_DRAWABLE = 2;

    // 背景为图片，带有文字
    public static final int TYPE_IMAGE_TEXT_DRAWABLE = 3;

    // 背景为颜色,带有文字
    public static final int TYPE_IMAGE_TEXT_COLOR = 4;

    // 角标有文字
    public static final int TYPE_TEXT = 5;

    // 角标类型
    private int cornerType;
    public String style;

    // 角标图片的URL
    private String imageUrl;
    // 图片的宽度
    private ResourceIdBean imageWidth;
    // 图片的高度
    private ResourceIdBean imageHeight;
    // 图片需要显示的drawable
    private ResourceIdBean imageDrawable;

    // 角标需要显示的文本内容
    private String text;
    // 文字的大小
    private ResourceIdBean textSize;
    // 文字的颜色
    private int textColor = 0;
    // 圆角半径
    private int cornerRedio = 0;

    private boolean isRoundStyle;

    // 字体的水平间距，该内容为dimen的id
    private ResourceIdBean textHoriPadding;
    // 字体的竖直间距，该内容为dimen的id
    private ResourceIdBean textoriPadding;

    /**
     * Integer.MIN_VALUE marks that no direct pixel value was set, so the vertical text padding
     * falls back to its dimen resource.
     */
    private int textoriPaddingPixelSize = Integer.MIN_VALUE;

    // 文字距离左侧的间距
    private ResourceIdBean horiMargin;
    // 文字距离上侧的间距
    private ResourceIdBean oriMargin;

    // 角标是否可见
    private boolean visible = true;

    // 额外的场景
    public int sceneType;

    /**
     * 构造函数，用来生成对应的类
     */
    public OptCardViewCornerInfo(Resources resources, int imageWidth, int imageHeight, int imageDrawable,
                                 int textSize, int textColor, int horiMargin, int oriMargin, int textHoriPadding, int textoriPadding) {
        // These beans keep the ids unresolved; the matching getters turn them into pixel sizes or
        // images on each call.
        this.imageWidth = new ResourceIdBean(resources, imageWidth);
        this.imageHeight = new ResourceIdBean(resources, imageHeight);
        this.imageDrawable = new ResourceIdBean(resources, imageDrawable);
        this.textSize = new ResourceIdBean(resources, textSize);
        this.horiMargin = new ResourceIdBean(resources, horiMargin);
        this.oriMargin = new ResourceIdBean(resources, oriMargin);
        this.textHoriPadding = new ResourceIdBean(resources, textHoriPadding);
        this.textoriPadding = new ResourceIdBean(resources, textoriPadding);

        // Only the text color is resolved here; later changes go through setTextColor as a ready
        // color int, not a resource id.
        ResourceIdBean resourceIdBean = new ResourceIdBean(resources, textColor);
        this.textColor = resourceIdBean.getColorValue();
    }
    public boolean isRoundStyle() {
        return isRoundStyle;
    }

    public void setRoundStyle(boolean roundStyle) {
        isRoundStyle = roundStyle;
    }



    /**
     * 获取当前角标的类型
     *
     * @return 当前角标的类型
     */
    public int getCornerType() {
        return cornerType;
    }

    /**
     * 设置当前角标的类型
     */
    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    /**
     * 获取当前的Drawable
     */
    public Drawable getImageDrawable() {
        // The same image bean is read as a drawable here, as a bitmap by getImageBitmap and as a
        // color by getImageColorValue, so one resource id serves all three forms.
        return getDrawable(imageDrawable);
    }
    public Bitmap getImageBitmap() {
        return getDrawableBitmap(imageDrawable);
    }

    public int getImageColorValue(){
        return getColorValue(imageDrawable);
    }


    /**
     * 设置当前的Drawable
     */
    public void setImageDrawable(Resources resources, int imageDrawable) {
        // Each setter builds a new bean from the Resources passed in, so different setters may be
        // tied to different Resources.
        this.imageDrawable = new ResourceIdBean(resources, imageDrawable);
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 获取当前的文本内容
     */
    public String getText() {
        return text;
    }

    /**
     * 设置当前的文本内容
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 获取当前的文字的大小
     */
    public int getTextSizeValue() {
        return getDimensPixelSize(textSize);
    }

    /**
     * 设置当前文字的大小
     */
    public void setTextSize(Resources resources, int textSize) {
        this.textSize = new ResourceIdBean(resources, textSize);
    }

    /**
     * 获取当前的文字的颜色
     */
    public int getTextColorValue() {
        return textColor;
    }

    /**
     * 设置当前文字的颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 获取当前文字左侧的边距
     */
    public int getHoriMarginValue() {
        return getDimensPixelSize(horiMargin);
    }

    /**
     * 设置当前文字左侧的边距
     */
    public void setHoriMargin(Resources resources, int horiMargin) {
        this.horiMargin = new ResourceIdBean(resources, horiMargin);
    }

    /**
     * 获取当前文字顶部的边距
     */
    public int getOriMarginValue() {
        return getDimensPixelSize(oriMargin);
    }

    public void setOriMargin(Resources resources, int oriMargin) {
        this.oriMargin = new ResourceIdBean(resources, oriMargin);
    }

    // 字体的水平间距，该内容为dimen的id
    public int getTextHoriPaddingValue() {
        return getDimensPixelSize(textHoriPadding);
    }

    public void setTextHoriPadding(Resources resources, int textHoriPadding) {
        this.textHoriPadding = new ResourceIdBean(resources, textHoriPadding);
    }

    // 字体的竖直间距，该内容为dimen的id
    public int getTextoriPaddingValue() {
        // A direct pixel size set through setTextoriPaddingPixelSize wins over the dimen resource;
        // setting Integer.MIN_VALUE again brings back the resource value.
        if (textoriPaddingPixelSize != Integer.MIN_VALUE) {
            return textoriPaddingPixelSize;
        }
        return getDimensPixelSize(textoriPadding);
    }

    public void setTextoriPadding(Resources resources, int textoriPadding) {
        this.textoriPadding = new ResourceIdBean(resources, textoriPadding);
    }

    public void setTextoriPaddingPixelSize(int textoriPaddingPixelSize) {
        this.textoriPaddingPixelSize = textoriPaddingPixelSize;
    }

    /**
     * 获取当前图片的宽度
     */
    public int getImageWidthValue() {
        return getDimensPixelSize(imageWidth);
    }

    /**
     * 设置当前图片的宽度
     */
    public void setImageWidth(Resources resources, int imageWidth) {
        this.imageWidth = new ResourceIdBean(resources, imageWidth);
    }

    /**
     * 获取当前图片的高度
     */
    public int getImageHeightValue() {
        return getDimensPixelSize(imageHeight);
    }

    /**
     * 设置当前图片的高度
     */
    public void setImageHeight(Resources resources, int imageHeight) {
        this.imageHeight = new ResourceIdBean(resources, imageHeight);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    /**
     * Leaves out style, the round-style flag, corner radius, visibility, scene type and the direct
     * padding pixel size.
     */
    @Override
    public String toString() {
        return "OptCardViewCornerInfo{" +
                "cornerType=" + cornerType +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", imageDrawable=" + imageDrawable +
                ", text='" + text + '\'' +
                ", textSize=" + textSize +
                ", textColor=" + textColor +
                ", horiMargin=" + horiMargin +
                ", oriMargin=" + oriMargin +
                ", textHoriPadding=" + textHoriPadding +
                ", textoriPadding=" + textoriPadding +
                '}';
    }

    /**
     * 设置圆角半径
     */
    public void setCornerRedio(int cornerRedio) {
        this.cornerRedio = cornerRedio;
    }

    /**
     * 获取圆角半径
     */
    public int getCornerRedio() {
        return cornerRedio;
    }

    /**
     * 处理角标文字
     */
    public void trimText() {
        // Only plain text badges and color-background text badges are trimmed; every other type
        // keeps its text as set.
        if (cornerType == OptCardViewCornerInfo.TYPE_TEXT || cornerType == OptCardViewCornerInfo.TYPE_IMAGE_TEXT_COLOR) {
            // Texts of at most eight chars are left as they are, since even eight non-digits weigh
            // no more than eight.
            if (this.text != null && this.text.length() > 8) {
                StringBuilder stringBuilder = new StringBuilder();
                float sum = 0;
                for (int i = 0; i < this.text.length(); i++) {
                    char word = this.text.charAt(i);
                    // Digits weigh half and every other char weighs one; chars are kept until the
                    // running weight passes eight. Example: "ABCDEFGHIJ" becomes "ABCDEFGH",
                    // twenty digits keep the first sixteen, and ten digits weigh five and stay
                    // whole because the loop ends without returning.
                    sum += ((word >= '0' && word <= '9') ? 0.5 : 1.0);
                    if (sum > 8) {
                        this.text = stringBuilder.toString();
                        return;
                    }
                    stringBuilder.append(word);
                }
            }
        }
    }
}
