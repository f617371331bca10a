/*
 * Builds the drawable elements of a points-mall card from a PointViewInfo. The card has a
 * background, a fixed heading and, under the heading, either the user's point value or a login
 * prompt. handlerPoster and handlerCardTxt each append to the caller's ElementArray, so the
 * caller's call order is the order the elements are added. The login state is read from
 * CustomerHelper each time handlerCardTxt runs, so a card built while logged out keeps the login
 * prompt until it is built again.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.PointViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

public class PointMallElementBuilder {
    /**
     * 处理背景图
     *
     * @param bean
     * @param resources
     * @param elementArray
     */
    public static void handlerPoster(PointViewInfo bean, Resources resources, ElementArray elementArray) {
        // A background element is added in both branches. A non-empty remote URL is used when
        // present; otherwise a local default drawable from DefaultDrawable fills the card, with -1
        // passed for both width and height.
        if (!TextUtils.isEmpty(bean.backUrl)) {
            ImageElement bgImgElement = ElementCovertUtils.createFullScreenStatePicElement(bean.backUrl);
            elementArray.addElement(bgImgElement, true);
        } else {
            ResourceIdBean resourceIdBean = new ResourceIdBean(resources, DefaultDrawable.getResources());
            LocalImageElement localImgElement = new LocalImageElement(resourceIdBean);
            localImgElement.setHeight(-1);
            localImgElement.setWidth(-1);
            elementArray.addElement(localImgElement);
        }
    }

    /**
     * 卡券端文案
     *
     * @param bean
     * @param resources
     * @param elementArray
     */
    public static void handlerCardTxt(PointViewInfo bean, Resources resources, ElementArray elementArray) {
        TextElement cardNameTxtElement = new TextElement();
        cardNameTxtElement.setTextColor(resources.getColor(R.color.color_FFFFFF));
        cardNameTxtElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
        cardNameTxtElement.setText(resources.getString(R.string.my_point_my));
        cardNameTxtElement.setAlign(Paint.Align.CENTER);
        UIElement.Margin cardNameTxtMargin = new UIElement.Margin();
        cardNameTxtMargin.setPosition(24);
        // MY积分
        cardNameTxtMargin.setMargin(0, resources.getDimensionPixelSize(R.dimen.dimen_96), 0, 0);
        cardNameTxtElement.setMargin(cardNameTxtMargin);
        elementArray.addElement(cardNameTxtElement);
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        int textSize;
        String clickText;
        // A null customer info is treated as logged out, the same as a failed login check. The
        // second line then shows the login prompt at dimen_30, while a logged-in user sees the
        // point value at the larger dimen_60.
        if (customerInfo == null || !customerInfo.isHisenseLogin()) {
            textSize = resources.getDimensionPixelSize(R.dimen.dimen_30);
            clickText = resources.getString(R.string.my_main_point_header_btn_login);
        } else {
            textSize = resources.getDimensionPixelSize(R.dimen.dimen_60);
            clickText = String.valueOf("" + bean.pointValue);
        }
        //积分值或立即登录
        if (!TextUtils.isEmpty(clickText)) {
            TextElement textElement = new TextElement();
            textElement.setAlign(Paint.Align.CENTER);
            textElement.setText(clickText);
            textElement.setTextColor(resources.getColor(R.color.color_FFFFFF));
            textElement.setTextSize(textSize);
            // 位于My积分下方
            UIElement.Margin clickMargin = new UIElement.Margin();
            clickMargin.setPosition(24);
            // The top offset grows with the chosen text size, so the larger point value sits
            // lower. Logged out, the top margin is dimen_108 plus dimen_30 in pixels; logged in,
            // it is dimen_108 plus dimen_60.
            clickMargin.setMargin(0, resources.getDimensionPixelSize(R.dimen.dimen_108)
                    + textSize, 0, 0);
            textElement.setMargin(clickMargin);
            elementArray.addElement(textElement);
        }
    }
}
