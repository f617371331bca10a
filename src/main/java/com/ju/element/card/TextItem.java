/*
 * Card item of type "txt": toUIElement sets the text as read, a scaled font size and a colour
 * parsed by AndroidUtils.parseColor, then applies the shared size and margins.
 */
package com.ju.element.card;

import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.base.AndroidUtils;

/**
 * 文本
 */

public class TextItem extends BodyItem {
    private String text;
    private int fontSize;
    private String color;

    public String getText() {
        return text;
    }

    public int getFontSize() {
        // Scaled and truncated like sizes: 25 at factor 1.5 gives 37. Unlike width, a zero or
        // negative size is also multiplied.
        return (int) (fontSize *getScaleFactor());
    }

    public String getColor() {
        return color;
    }
    @Override
    public UIElement toUIElement() {
        LogUtil.i("TextItem","toUIElement text=",this);
        TextElement textElement = new TextElement();

        textElement.setText(text);

        textElement.setTextSize(getFontSize()); //这个应该和图片一样，根据屏幕比例进行缩放

        textElement.setTextColor(AndroidUtils.parseColor(color));

        setBaseAttr(textElement);

        return textElement;
    }
    /**
     * Shows the raw fontSize field, not the scaled value.
     */
    @Override
    public String toString() {
        return "TextItem{" +
                "type='" + type + '\'' +
                ", text='" + text + '\'' +
                ", fontSize=" + fontSize +
                ", color='" + color + '\'' +
                '}';
    }
}
