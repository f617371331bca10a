/*
 * Adds a title overlay to a card's element array: a gradient mask and a centred, bold white text
 * band, both at margin position 6 and 68-dimen tall, each wrapped in its own StateElement under
 * key 1. An empty title adds nothing, so the array is left unchanged.
 */
package com.ju.middleware.ui.uitemplate.template.t189;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ju.element.GradientElement1;
import com.ju.element.StateElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;

public class T189CardElementBuilder {
    public static void handlerTitle(Resources resource, VideoEduViewInfo info,
                                    ElementArray array) {
        String title = info.getTitle();
        // The check here also guards createSubTextElement, which returns null for empty text, so
        // no null is ever added.
        if (!TextUtils.isEmpty(title)) {
            StateElement bottomMaskElement1 = new StateElement();
            // Gradient stops: transparent at 0, color_B3000000 at 0.5, opaque black at 1.
            bottomMaskElement1.addElement(1,
                    createBottomMaskElement1(resource,
                            new int[]{resource.getColor(R.color.transparent),
                                    resource.getColor(R.color.color_B3000000),
                                    0xFF000000},
                            new float[]{0f, 0.5f, 1f}));
            // The mask is appended before the title element.
            array.addElement(bottomMaskElement1);

            StateElement titleElement = new StateElement();
            titleElement.addElement(1,
                    createSubTextElement(resource, 6, title));
            array.addElement(titleElement);
        }
    }

    /**
     * Uses size 30, a height of 68 and centre alignment, so the text band matches the mask height.
     */
    private static TextElement createSubTextElement(Resources resources, int position, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextElement mTextElement = new TextElement();
        mTextElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
        mTextElement.setTextColor(resources.getColor(R.color.color_white));
        mTextElement.setFakeBold(true);
        mTextElement.setAlign(Paint.Align.CENTER);
        mTextElement.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_68));
        mTextElement.setWidth(resources.getDimensionPixelSize(R.dimen.dimen_0));
        mTextElement.setText(text);
        int left = resources.getDimensionPixelSize(R.dimen.dimen_18);
        int bottom = resources.getDimensionPixelSize(R.dimen.dimen_10);
        UIElement.Margin viewMargin = new UIElement.Margin();
        viewMargin.setMargin(left,bottom, left, left);
        viewMargin.setPosition(position);
        mTextElement.setMargin(viewMargin);
        return mTextElement;
    }

    /**
     * The colours and positions arrays are passed straight to GradientElement1 and must have the
     * same length.
     */
    private static GradientElement1 createBottomMaskElement1(Resources resources, int[] color, float[] positions) {
        GradientElement1 bottomMaskElement1 = new GradientElement1(color, positions);
        bottomMaskElement1.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_68));
        bottomMaskElement1.setWidth(-1);
        UIElement.Margin viewMargin = new UIElement.Margin();
        viewMargin.setPosition(6);
        bottomMaskElement1.setMargin(viewMargin);

        return bottomMaskElement1;
    }
}
