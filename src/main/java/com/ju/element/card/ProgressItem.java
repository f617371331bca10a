/*
 * Card item of type "progress": the colour strings are parsed with AndroidUtils.parseColor, while
 * progress and maxProgress are copied as read, without the scale factor that BodyItem applies to
 * sizes. Fields absent from the JSON stay null or 0.
 */
package com.ju.element.card;

import com.ju.element.ProgressBarElement;
import com.ju.element.UIElement;
import com.ju.view.base.AndroidUtils;

/**
 * 进度条
 */

public class ProgressItem extends BodyItem{
    private String progressColor;
    private String bgColor;
    private float  progress;
    private float maxProgress;
    @Override
    public UIElement toUIElement() {
        ProgressBarElement progressBarElement = new ProgressBarElement();
        progressBarElement.setProgressColor(AndroidUtils.parseColor(progressColor));
        progressBarElement.setBackgroundColor(AndroidUtils.parseColor(bgColor));
        progressBarElement.setProgress(progress);
        progressBarElement.setMaxProgress(maxProgress);
        setBaseAttr(progressBarElement);
        return progressBarElement;
    }

}
