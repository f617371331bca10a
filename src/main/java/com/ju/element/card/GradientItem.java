/*
 * Card item of type "gradient": toUIElement parses the start and end colour strings with
 * AndroidUtils.parseColor into a GradientElement, then setBaseAttr applies size, margins and
 * alignment.
 */
package com.ju.element.card;

import com.ju.element.GradientElement;
import com.ju.element.UIElement;
import com.ju.view.base.AndroidUtils;

public class GradientItem extends BodyItem{

    String startColor;
    String endColor;

    @Override
    public UIElement toUIElement() {
        GradientElement gradientElement = new GradientElement(AndroidUtils.parseColor(startColor),AndroidUtils.parseColor(endColor));
        setBaseAttr(gradientElement);
        return gradientElement;
    }
}
