/*
 * Builds the render elements of a special-product card and appends them to an ElementArray: a
 * corner image and an optional picture for the background, a title, and a bottom-right action
 * text. Each public method takes the product view info, Resources and the target array. Each text
 * or corner is wrapped in a StateElement that holds a normal variant under key 1 and a focused
 * variant under key 2. The methods keep no state, so the array's contents follow the order in
 * which a caller invokes them.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.StateElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.uitemplate.bean.MySpecialProductViewInfo;

/**
 * 商品元素渲染
 */

public class SpecialProductElementBuilder {
    /**
     * 渲染整体背景
     */
    public static void handlerBg(MySpecialProductViewInfo productViewInfo, Resources resources, ElementArray elementArray) {
        // The dimen_315 height is used twice: as the top offset that places the corner image below
        // the picture, and as the picture's own height. Both therefore stay aligned if the
        // dimension changes.
        int height = resources.getDimensionPixelSize(R.dimen.dimen_315);
        // 右下角的角标图片，位于图片下方
        UIElement.Margin margin = new UIElement.Margin();
        // One Margin instance is shared by the normal and focus images, so both corner variants
        // get the same position and offset.
        margin.setPosition(10);
        margin.setMargin(0, height, 0, 0);
        // 状态 1 为普通，状态 2 为焦点
        StateElement stateElement = new StateElement();
        LocalImageElement normal = new LocalImageElement(new ResourceIdBean(resources, R.drawable.mdex_ui_welfare_bottom_pic_right_corner));
        normal.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        normal.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        normal.setMargin(margin);
        stateElement.addElement(1, normal);
        LocalImageElement focus = new LocalImageElement(new ResourceIdBean(resources, R.drawable.mdex_ui_welfare_bottom_pic_focus_right_corner));
        focus.setMargin(margin);
        focus.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        focus.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        stateElement.addElement(2, focus);
        elementArray.addElement(stateElement);

        // The picture is optional; with an empty or null URL, only the corner state element is
        // added.
        if (!TextUtils.isEmpty(productViewInfo.getPicture())) {
            // 渲染背景图片添加
            ImageElement imageElement = new ImageElement(productViewInfo.getPicture());
            imageElement.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            imageElement.setHeight(height);
            elementArray.addElement(imageElement, true);
        }
    }

    /**
     * 处理商品的title
     */
    public static void handlerProductTitle(MySpecialProductViewInfo productViewInfo, Resources resources, ElementArray elementArray) {
        String title = productViewInfo.getTitle();
        // An empty or null title adds nothing at all, not even an empty state element.
        if (!TextUtils.isEmpty(title)) {
            StateElement stateElement = new StateElement();
            // Both variants get the same width, size and margins from createTextElement and differ
            // only in the color resource passed in.
            TextElement normal = createTextElement(resources, title, R.color.color_ffffff);
            stateElement.addElement(1, normal);
            TextElement focus = createTextElement(resources, title, R.color.color_1A1613);
            stateElement.addElement(2, focus);
            elementArray.addElement(stateElement);
        }
    }

    private static TextElement createTextElement(Resources resources, String title, int color) {
        TextElement titleElement = new TextElement();
        titleElement.setWidth(resources.getDimensionPixelSize(R.dimen.dimen_250));
        titleElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
        titleElement.setText(title);
        titleElement.setTextColor(resources.getColor(color));
        // The margin is taken from the element itself rather than newly created, then edited and
        // set back.
        UIElement.Margin margin = titleElement.getMargin();
        margin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_12), 0, resources.getDimensionPixelSize(R.dimen.dimen_200), resources.getDimensionPixelSize(R.dimen.dimen_40));
        margin.setPosition(6);
        titleElement.setMargin(margin);
        return titleElement;
    }

    /**
     * 处理右下角的文案<br/>
     * 是否已是会员决定显示"立即购买"或"开通会员"
     */
    public static void handlerRightTitle(MySpecialProductViewInfo productViewInfo, Resources resources, ElementArray elementArray) {
        // Unlike the title, this text is always added, because its wording depends only on
        // membership and never on empty data.
        StateElement stateElement = new StateElement();
        TextElement normal = createRightTitle(productViewInfo, resources, R.color.color_FFDEBC, false);
        stateElement.addElement(1, normal);
        TextElement focus = createRightTitle(productViewInfo, resources, R.color.color_1A1613, true);
        stateElement.addElement(2, focus);
        elementArray.addElement(stateElement);
    }

    private static TextElement createRightTitle(MySpecialProductViewInfo productViewInfo, Resources resources, int color, boolean fakeBold) {
        TextElement buyNow = new TextElement();
        UIElement.Margin margin = buyNow.getMargin();
        margin.setPosition(5);
        margin.setMargin(0, 0, resources.getDimensionPixelSize(R.dimen.dimen_24), resources.getDimensionPixelSize(R.dimen.dimen_40));
        buyNow.setMargin(margin);
        // The wording is chosen per product code: when chargeIsVip returns true the str_buy_now
        // string is shown, otherwise str_open_member.
        buyNow.setText(resources.getString(MiddlewareEnv.getInstance().chargeIsVip(productViewInfo.getProductCode()) ? R.string.str_buy_now : R.string.str_open_member));
        buyNow.setTextColor(resources.getColor(color));
        buyNow.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
        // Only the focused variant, created with fakeBold true, is drawn in faux bold; the normal
        // variant stays plain.
        buyNow.setFakeBold(fakeBold);
        return buyNow;
    }
}
