/*
 * Builds the element array for a personal-info card from its show data and the current customer
 * record. Resources come from MemberResManager and customer details from CustomerHelper.
 * CustomerInfoElementBuilder supplies the poster, header and right-side elements.
 */
package com.ju.component.member.imp.template.CompositeCardView.element;

import android.content.Context;
import android.content.res.Resources;

import com.ju.component.member.imp.template.MemberResManager;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.IElementStrategyCreator;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.PersonalViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.TitleChangeListener;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

/**
 * 个人信息创建
 *
 */
public class CustomerInfoCreator implements IElementStrategyCreator {

    @Override
    public  ElementArray  createArray(Context context, AbstractShowInfo data,
                                      int cardPos, TitleChangeListener listener, boolean isPreviewCard) {
        // A null result means no elements. It is returned when data is missing, when its inner
        // show info is null, or when it is not a PersonalViewInfo.
        if (null == data || data.getDataShowInfo() == null){
            return null;
        }
        ElementArray array = new ElementArray();
        // Resources are looked up before the type check, so a data object that is not a
        // PersonalViewInfo still triggers this lookup before null is returned.
        Resources res = MemberResManager.getResources(context);
        if (!(data instanceof PersonalViewInfo)){
            return null;
        }

        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();

        PersonalViewInfo info = (PersonalViewInfo) data;

        // The poster goes in first, so its elements come before the header and right-info elements
        // in the array.
        CustomerInfoElementBuilder.drawPoster(info, res, array);

        array.addElement(CustomerInfoElementBuilder.getHeader(info, customerInfo, res))
                .addElement(CustomerInfoElementBuilder.getRightInfo(info, customerInfo, res));
        return array;
    }
}
