/*
 * Adds the background of a carousel-left card to an ElementArray. A non-empty poster URL becomes a
 * full-screen picture added with the flag true. Otherwise the DefaultDrawable resource is shown at
 * width and height -1.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.LocalImageElement;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.CarousLeftViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class HistoryCollectElementBuilder {
    public static void handlerPoster(CarousLeftViewInfo item, Resources resources, ElementArray elements) {
        String posterUrl = item.getPosterUrl();
        if (!TextUtils.isEmpty(posterUrl)) {
            elements.addElement(ElementCovertUtils.createFullScreenStatePicElement(posterUrl), true);
        } else {
            // This fallback is added without the extra flag that the remote-poster branch passes.
            ResourceIdBean bean = new ResourceIdBean(resources, DefaultDrawable.getResources());
            LocalImageElement element = new LocalImageElement(bean);
            element.setHeight(-1);
            element.setWidth(-1);
            elements.addElement(element);
        }
    }
}
