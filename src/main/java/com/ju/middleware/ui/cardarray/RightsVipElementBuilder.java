/*
 * Adds one background element for a rights-VIP card: the remote back URL when present, otherwise
 * the local loading image with -1 passed for width and height, as in the points-mall fallback.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.RightsVipViewInfo;

public class RightsVipElementBuilder {
    /**
     * 处理背景图
     *
     * @param bean
     * @param resources
     * @param elementArray
     */
    public static void handlerPoster(RightsVipViewInfo bean, Resources resources, ElementArray elementArray) {
        // An empty or null URL takes the local branch, so exactly one background element is always
        // added.
        if (TextUtils.isEmpty(bean.backUrl)) {
            LocalImageElement image = new LocalImageElement(new ResourceIdBean(resources, R.drawable.loading_default));
            image.setWidth(-1);
            image.setHeight(-1);
            elementArray.addElement(image);
        } else {
            ImageElement bgImgElement = ElementCovertUtils.createFullScreenStatePicElement(bean.backUrl);
            elementArray.addElement(bgImgElement, true);
        }
    }
}
