/*
 * Fills a coupon card's ElementArray from a PersonalCouponInfo. handlerPoster picks the background
 * from two URLs and falls back to a local image. handlerCoupon adds either a lone title, or a
 * title, a large count and a unit suffix. It reads the current customer from CustomerHelper to
 * decide whether the real count is shown.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.LocalImageElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

public class CouponElementBuilder
{
    /**
     * TEXT_SUFFIX is the unit label drawn beside the count. EMPTY_TEXT replaces the count whenever
     * the customer reply check fails.
     */
    private static final String TEXT_SUFFIX = "张";
    private static final String EMPTY_TEXT = "0";

    public static void handlerPoster(ElementArray mElementArray, PersonalCouponInfo info)
    {
        String pictureUrl = "";
        // The back URL wins over the poster URL. If both are empty and getDefaultBackground
        // returns null, nothing at all is added.
        if (!TextUtils.isEmpty(info.getBackUrl()))
        {
            pictureUrl = info.getBackUrl();
        }
        else if (!TextUtils.isEmpty(info.getPosterUrl()))
        {
            pictureUrl = info.getPosterUrl();
        }
        ResourceIdBean defaultBackground = info.getDefaultBackground();
        if (!TextUtils.isEmpty(pictureUrl))
        {
            mElementArray.addElement(ElementCovertUtils.createFullScreenStatePicElement(pictureUrl), true);
        }
        else if (defaultBackground != null)
        {
            LocalImageElement loading = new LocalImageElement(defaultBackground);
            loading.setWidth(-1);
            loading.setHeight(-1);
            mElementArray.addElement(loading);
        }
    }

    public static void handlerCoupon(ElementArray mElementArray, PersonalCouponInfo info, Resources resources)
    {
        int margin45 = resources.getDimensionPixelSize(R.dimen.dimen_20);
        int textSize30 = resources.getDimensionPixelSize(R.dimen.dimen_30);
        int numberTextSize = resources.getDimensionPixelSize(R.dimen.dimen_60);

        TextElement title = new TextElement();
        UIElement.Margin descMargin = new UIElement.Margin();
        descMargin.setPosition(10);
        descMargin.setMargin(margin45, margin45, 0, 0);
        title.setMargin(descMargin);
        title.setTextSize(textSize30);
        title.setTextColor(resources.getColor(R.color.color_f1f1f1));
        // With no coupon info, only the title is added. It shows the coupon type or, when that is
        // empty, the activity name.
        if (TextUtils.isEmpty(info.getCouponInfo()))
        {
            if (TextUtils.isEmpty(info.getCouponType()))
            {
                title.setText(info.getActivityName());
            }
            else
            {
                title.setText(info.getCouponType());
            }
            mElementArray.addElement(title);
        }
        else
        {
                CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
                TextElement count = new TextElement();
                // In this branch the title shows the coupon type even if it is empty, with no
                // activity-name fallback.
                title.setText(info.getCouponType());

                UIElement.Margin countMargin = new UIElement.Margin();
                countMargin.setPosition(5);
                // The count and the suffix share position 5. The count's third slot holds
                // numberTextSize (dimen_60) and the suffix's holds margin45 (dimen_20), which
                // keeps them apart on that side.
                countMargin.setMargin(0, 0, numberTextSize, margin45);
                count.setMargin(countMargin);
                count.setTextSize(numberTextSize);
                count.setTextColor(resources.getColor(R.color.color_f1f1f1));
                // The real count appears only for a non-null customer whose reply is "0". A value
                // longer than one character loses its last character, so "35" shows "3", while "7"
                // shows "7". In every other case the count reads EMPTY_TEXT.
                if (customerInfo != null && "0".equals(customerInfo.getReply()))
                {
                    if (info.getCouponInfo().length() > 1)
                    {
                        count.setText(info.getCouponInfo().substring(0, info.getCouponInfo().length() - 1));
                    }
                    else
                    {
                        count.setText(info.getCouponInfo());
                    }
                }
                else
                {
                    count.setText(EMPTY_TEXT);
                }

                TextElement descCoupon = new TextElement();
                UIElement.Margin countUnitMargin = new UIElement.Margin();
                countUnitMargin.setPosition(5);
                countUnitMargin.setMargin(0, 0, margin45, margin45);
                descCoupon.setMargin(countUnitMargin);
                descCoupon.setTextSize(textSize30);
                descCoupon.setTextColor(resources.getColor(R.color.color_f1f1f1));
                descCoupon.setText(TEXT_SUFFIX);
                // The elements go in as title, count, suffix; the chaining relies on addElement
                // returning the array.
                mElementArray.addElement(title).addElement(count).addElement(descCoupon);
        }
    }

}
