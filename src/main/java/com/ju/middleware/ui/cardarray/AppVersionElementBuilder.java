/*
 * Appends the layers of an app-version card to a caller-supplied ElementArray from a
 * PersonalCouponInfo. handlerPoster adds the background layer, and handlerVersion adds the
 * optional logo and the title element. Both methods are static, keep no state and only append, so
 * the order in which the caller invokes them is the order their elements enter the array.
 */
package com.ju.middleware.ui.cardarray;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.AppVersionTitleElement;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;

public class AppVersionElementBuilder
{

    public static final String TAG = "AppVersionElementBuilder";

    public static void handlerPoster(PersonalCouponInfo info, Resources mResources, ElementArray mElementArray)
    {
        // A non-empty back URL is loaded remotely, with loading_default registered as the failure
        // image. Otherwise a bundled background drawable is used, and that branch adds it without
        // the true flag.
        if (!TextUtils.isEmpty(info.getBackUrl()))
        {
            ImageElement tempElement = ElementCovertUtils.createFullScreenStatePicElement(info.getBackUrl());
            tempElement.setFailResourceIdBean(new ResourceIdBean(mResources, R.drawable.loading_default));
            mElementArray.addElement(tempElement, true);
        }
        else
        {
            // 如果没有背景图UI的话，就使用默认背景图
            ResourceIdBean loadingId = new ResourceIdBean(mResources, R.drawable.mdex_ui_bg_contact_us);
            LocalImageElement loading = new LocalImageElement(loadingId);
            loading.setHeight(-1);
            loading.setWidth(-1);
            mElementArray.addElement(loading);
        }
    }

    public static void handlerVersion(PersonalCouponInfo info, Context mContext, ElementArray mElementArray, Resources mResources)
    {
        // The logo is added only when an icon URL exists. It is a dimen_50 square with dimen_54 in
        // the first margin slot and position 18.
        if (!TextUtils.isEmpty(info.getIconUrl()))
        {
            int logoSize = mResources.getDimensionPixelSize(R.dimen.dimen_50);
            int leftMargin = mResources.getDimensionPixelSize(R.dimen.dimen_54);
            ImageElement logoElement = new ImageElement(info.getIconUrl());
            logoElement.setWidth(logoSize);
            logoElement.setHeight(logoSize);
            UIElement.Margin logoMargin = new UIElement.Margin();
            logoMargin.setPosition(18);
            logoMargin.setMargin(leftMargin, 0, 0, 0);
            logoElement.setMargin(logoMargin);
            mElementArray.addElement(logoElement);
        }

        // The title element is added in every case and receives the icon URL even when that URL is
        // empty or null.
        AppVersionTitleElement appVersionTitleElement = new AppVersionTitleElement(mResources);
        appVersionTitleElement.setIconUrl(info.getIconUrl());
        mElementArray.addElement(appVersionTitleElement);
    }
}
