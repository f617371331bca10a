/*
 * Builds the overlay elements of a video card into an ElementArray: a bottom gradient mask, title
 * and subtitle texts, and text-format corner marks. The mask is added only when the card has a
 * bottom-right corner mark or a title or subtitle, as decided by the two private checks. Title and
 * subtitle take a retract value that widens their right margin. createTextCornerInfo returns its
 * element instead of adding it, which leaves placement to the caller.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ju.element.GradientElement1;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.uitemplate.bean.CornerInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

/**
 * 视频卡片的element
 *
 */
public class VideoElement1Builder {

    /**
     * 创建底部蒙层
     */
    public static void createBottomCornerShade(VideoEduViewInfo viewInfo, Resources resources, ElementArray elementArray) {
        // A null view info adds nothing here; handleTitle and handleSubTitle have no such guard,
        // so they need a non-null view info.
        if (viewInfo == null) {
            return;
        }
        boolean hasCorner = hasRightBottomCorner(viewInfo.getCornerInfo());
        // Either condition is enough. A card with a title but no corner info still gets the mask,
        // while one with no title, no subtitle and no bottom-right mark gets none.
        hasCorner |= hasLeftBottomCorner(viewInfo);
        if (hasCorner) {
            // The gradient runs from the transparent color at position 0 to color_cc000000 at
            // position 1.
            int colors[] = {resources.getColor(R.color.transparent), resources.getColor(R.color.color_cc000000)};
            float positions[] = new float[]{0, 1};
            // 添加底部蒙层
            elementArray.addElement(createBottomMaskElement1(resources, colors, positions));
        }
    }

    /**
     * 处理影片或者节目的名字
     *
     * @param retract      右侧额外缩进
     */
    public static void handleTitle(VideoEduViewInfo viewInfo, Resources resources, ElementArray elementArray, int retract) {
        String name = viewInfo.getTitle();
        if (!TextUtils.isEmpty(name)) {
            TextElement textElement = new TextElement();
            textElement.setWidth(0);
            textElement.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_48));
            int topMargin = resources.getDimensionPixelSize(R.dimen.dimen_12);
            int rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_24);
            int bottomMargin = resources.getDimensionPixelSize(R.dimen.dimen_48);
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(6);
            // The right margin adds the caller's retract to dimen_24. If dimen_24 resolves to 24
            // px and retract is 40, the right margin is 64 px.
            margin.setMargin(topMargin, topMargin, rightMargin + retract, bottomMargin);
            textElement.setMargin(margin);
            textElement.setText(name);
            textElement.setFakeBold(true);
            textElement.setTextColor(resources.getColor(R.color.color_f1f1f1));
            textElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
            elementArray.addElement(textElement);
        }
    }

    /**
     * 影片或者节目的副标题
     *
     * @param retract      右侧额外缩进
     */
    public static void handleSubTitle(VideoEduViewInfo viewInfo, Resources resources, ElementArray elementArray, int retract) {
        // 添加副标题
        String subTitle = viewInfo.getSubTitle();
        if (!TextUtils.isEmpty(subTitle)) {
            TextElement textElement = new TextElement();
            textElement.setWidth(0);
            textElement.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_30));
            int topMargin = resources.getDimensionPixelSize(R.dimen.dimen_12);
            int rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_24);
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(6);
            // The bottom margin here is dimen_12, whereas handleTitle uses dimen_48, so the title
            // carries the larger bottom offset.
            margin.setMargin(topMargin, topMargin, rightMargin + retract, topMargin);
            textElement.setMargin(margin);
            textElement.setText(subTitle);
            textElement.setTextColor(resources.getColor(R.color.color_f1f1f1));
            textElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_24));
            elementArray.addElement(textElement);
        }
    }

    /**
     * 创建文本角标
     *
     * @param uiMarkCorner 文本角标数据
     */
    public static TextElement createTextCornerInfo(DataMarkCorner uiMarkCorner, Resources resources,int position) {
        if(uiMarkCorner == null){
            return null;
        }
        TextElement textElement = null;
        // Only the "txt" format produces an element. Other formats and a null format return null,
        // since the constant is compared against the field.
        if ("txt".equals(uiMarkCorner.cornerFormat)) {
            // 当是文本格式的时候
            if (TextUtils.isEmpty(uiMarkCorner.content)) {
                // A text corner with empty or null content is also dropped.
                return null;
            }
            textElement = new TextElement();
            textElement.setWidth(0);
            textElement.setHeight(resources.getDimensionPixelSize(R.dimen.corner_shader_height));
            int margin = resources.getDimensionPixelSize(R.dimen.dimen_12);
            UIElement.Margin textMargin = textElement.getMargin();
            // The position comes from the caller, unlike the fixed 6 used for the mask and titles,
            // and all four margins are dimen_12.
            textMargin.setPosition(position);
            textMargin.setMargin(margin, margin, margin, margin);
            textElement.setText(uiMarkCorner.content);
            // Color and size resources are looked up per corner through CornerInfo, so each mark
            // can carry its own style.
            textElement.setTextColor(resources.getColor(CornerInfo.getTextColorID(uiMarkCorner)));
            textElement.setTextSize(resources.getDimensionPixelSize(CornerInfo.getTextSizeID(uiMarkCorner)));
        }
        return textElement;
    }

    /**
     * 是否存在左半蒙板
     */
    private static boolean hasLeftBottomCorner(VideoEduViewInfo viewInfo) {
        // 海报左下蒙层的开关 根据是否由主标题和副标题来决定
        return viewInfo != null && (!TextUtils.isEmpty(viewInfo.getTitle()) || !TextUtils.isEmpty(viewInfo.getSubTitle()));
    }

    /**
     * 是否存在右半蒙板
     */
    private static boolean hasRightBottomCorner(CornerInfo cornerInfo) {
        // A null CornerInfo, or one without a bottom-right mark, counts as no corner.
        return cornerInfo != null && cornerInfo.getRightBottomMarkCorner() != null;
    }

    /**
     * 底部蒙层元素
     */
    private static GradientElement1 createBottomMaskElement1(Resources resource, int colors[], float[] positions) {
        GradientElement1 gradientElement = new GradientElement1(colors, positions);
        // The mask spans the full width at a fixed dimen_104 height, with a fresh margin whose
        // only setting is position 6.
        gradientElement.setHeight(resource.getDimensionPixelSize(R.dimen.dimen_104));
        gradientElement.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        UIElement.Margin margin = new UIElement.Margin();
        margin.setPosition(6);
        gradientElement.setMargin(margin);
        return gradientElement;
    }

}
