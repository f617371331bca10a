/*
 * Card item of type "img": the JSON src string becomes the ImageElement url, unchanged and
 * unscaled, while setBaseAttr supplies the scaled size and margins.
 */
package com.ju.element.card;

import com.ju.element.ImageElement;
import com.ju.element.UIElement;
import com.ju.lib.utils.log.LogUtil;

/**
 * 图片item
 */

public class ImageItem extends BodyItem  {
    private String src;

    public String getSrc() {
        return src;
    }

    @Override
    public UIElement toUIElement() {
        // Logs the item through its toString, which lists only type and src.
        LogUtil.i("ImageItem","toUIElement",this);
        ImageElement imgElement = new ImageElement();
        imgElement.setUrl(src);
        setBaseAttr(imgElement);
        return imgElement;
    }

    @Override
    public String toString() {
        return "ImageItem{" +
                "type='" + type + '\'' +
                ", src='" + src + '\'' +
                '}';
    }
}
