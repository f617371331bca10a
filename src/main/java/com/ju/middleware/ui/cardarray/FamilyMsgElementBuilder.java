/*
 * Builds a family message card into an ElementArray. handlerPoster adds the background: either the
 * remote poster, or the drawable chosen by DefaultDrawable.getResources(). handlerContentUI adds,
 * as a text element, the message that the FamilyDataManager singleton returns at the moment of the
 * call.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.social.FamilyDataManager;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class FamilyMsgElementBuilder
{
    public static void handlerPoster(IShowInfo info, Resources mResources, ElementArray mElementArray)
    {
        if (!TextUtils.isEmpty(info.getPosterUrl()))
        {
            ImageElement picUrl = ElementCovertUtils.createFullScreenStatePicElement(info.getPosterUrl());
            mElementArray.addElement(picUrl, true);
        }
        else
        {
            // The fallback drawable id comes from DefaultDrawable rather than from a fixed
            // resource.
            int loadingDrawableId = DefaultDrawable.getResources();
            ResourceIdBean loadingId = new ResourceIdBean(mResources, loadingDrawableId);
            LocalImageElement loading = new LocalImageElement(loadingId);
            loading.setHeight(-1);
            loading.setWidth(-1);
            mElementArray.addElement(loading);
        }
    }


    public static void handlerContentUI(Resources mResources, ElementArray mElementArray)
    {
        String bean = FamilyDataManager.getInstance().getFamilyMsgBoardData();

        // No element is added when the stored message is empty or null.
        if(!TextUtils.isEmpty(bean))
        {
            int leftMargin = mResources.getDimensionPixelSize(R.dimen.dimen_24);
            int topMargin = mResources.getDimensionPixelSize(R.dimen.dimen_98);

            TextElement statement = new TextElement();
            statement.setText(bean);
            statement.setVisible(true);
            statement.setTextSize(mResources.getDimensionPixelSize(R.dimen.dimen_24));
            statement.setTextColor(mResources.getColor(R.color.color_FFFFFF));

            UIElement.Margin statementMargin = new UIElement.Margin();
            statementMargin.setPosition(10);
            // dimen_24 fills both the first and third margin slots and topMargin (dimen_98) fills
            // the second, at position 10. The same dimen_24 also sets the text size.
            statementMargin.setMargin(leftMargin, topMargin, leftMargin, 0);
            statement.setMargin(statementMargin);
            mElementArray.addElement(statement);
        }
    }
}
