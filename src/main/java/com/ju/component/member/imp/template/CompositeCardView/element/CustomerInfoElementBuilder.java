/*
 * Builds the elements of a member card from a PersonalViewInfo and an optional CustomerInfo: a
 * background poster, a head image, and the CustomerInfoElement holding the right-hand text. The
 * static methods only create elements and set their values; drawing happens later. getRightInfo
 * decides the mode. A logged-in customer gets nickname, points, level and experience bar values.
 * Anyone else gets the not-logged-in text and the subtitle, which makes CustomerInfoElement.draw
 * pick the matching layout.
 */
package com.ju.component.member.imp.template.CompositeCardView.element;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.component.member.imp.R;
import com.ju.element.HeadImageElement;
import com.ju.element.LocalImageElement;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.PersonalViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.DoubleOperationUtil;
import com.ju.syscommon.entity.CustomerInfo;

public class CustomerInfoElementBuilder {

    /**
     * Adds exactly one background element: a picture element for a non-empty back URL, otherwise a
     * local default drawable. A null data adds nothing, and elementArray must not be null.
     */
    public static void drawPoster(PersonalViewInfo data, Resources resources, ElementArray elementArray){
        if(data == null){
            return;
        }

        String posterUrl = data.getBackUrl();
        if (!TextUtils.isEmpty(posterUrl)) {
            elementArray.addElement(ElementCovertUtils.createFullScreenStatePicElement(posterUrl));
        } else {
            LocalImageElement headImageElement = new LocalImageElement(new ResourceIdBean(resources, DefaultDrawable.getResources()));
            headImageElement.setHeight(-1);
            headImageElement.setWidth(-1);
            elementArray.addElement(headImageElement);
        }
    }

    /**
     * 获取头像
     */
    public static HeadImageElement getHeader(PersonalViewInfo data, CustomerInfo customerInfo, Resources resources) {
        // Picks the head image in order: the view info's URL, then the customer's header URL, then
        // the not-logged-in drawable. data must not be null since it is read first, while
        // customerInfo may be null.
        HeadImageElement element = new HeadImageElement();
        if(!TextUtils.isEmpty(data.getHeadImagUrl())){
            element.setUrl(data.getHeadImagUrl());
        } else if(customerInfo != null && !TextUtils.isEmpty(customerInfo.getHeaderUrl())){
            element.setUrl(customerInfo.getHeaderUrl());
        } else {
            element.setDefalutRes(R.drawable.member_ic_not_login);
        }
        return element;
    }

    /**
     * 获取个人信息
     */
    public static CustomerInfoElement getRightInfo(PersonalViewInfo data, CustomerInfo customerInfo, Resources resources) {
        CustomerInfoElement element = new CustomerInfoElement();
        // A null customerInfo counts as not logged in.
        boolean isLogin = customerInfo != null && customerInfo.isHisenseLogin();
        if (isLogin) {
            String nickName = "";
            // The customer's own nickname wins, and the view info's nickname is only a fallback.
            // If that fallback is empty too, the nickname row is hidden.
            if(TextUtils.isEmpty(customerInfo.getNickName())) {
                nickName = data.getNickName();
            }else{
                nickName = customerInfo.getNickName();
            }
            element.setNickName(nickName);//用户名
            element.setNickTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
            element.setNickTextColor(resources.getColor(R.color.color_FFFFFF));
            element.setNickHoriMargin(resources.getDimensionPixelSize(R.dimen.dimen_10));
            // The icon beside the nickname is set only for a non-null, non-empty vips array.
            // Otherwise the nickname is drawn without it and starts further left.
            if(data.getVips() != null && data.getVips().length > 0){ //会员
                element.setNickBitmapRes(new ResourceIdBean(resources,R.drawable.member_ic_vip_king));
            }

            //用户积分
            int pointCount = data.getPointValue();
            String pointStr;
            // A negative point value shows a placeholder instead of a number; zero and above go
            // through the format string.
            if(pointCount<0){
                pointStr = "--积分";
            }else {
                pointStr = String.format(resources.getString(R.string.member_imp_my_point_count),""+ pointCount);
            }
            element.setPointCountName(pointStr);
            element.setPointCountTextSize(resources.getDimensionPixelSize(R.dimen.dimen_22));
            element.setPointCountTextColor(resources.getColor(R.color.color_F1F1F1));
            element.setPointCountHoriMargin(resources.getDimensionPixelSize(R.dimen.dimen_16));
            element.setPointCountBitmapRes(new ResourceIdBean(resources,R.drawable.ic_point));


            //用户等级及经验值
            if (TextUtils.isEmpty(data.getCurrentLevel())) {
                // An empty level name leaves only the level icon, so the bar starts right at the
                // text offset.
                element.setLevelName("");
            } else {
                element.setLevelName(String.format(resources.getString(R.string.member_imp_my_vip_level), data.getCurrentLevel()));
            }
            element.setLevelTextColor(resources.getColor(R.color.color_FFFFFF));
            element.setLevelTextSize(resources.getDimensionPixelSize(R.dimen.dimen_22));
            element.setLevelHoriMargin(resources.getDimensionPixelSize(R.dimen.dimen_16));
            element.setLevelBitmapRes(new ResourceIdBean(resources,R.drawable.ic_exp));

            //经验增加点数
            int expGain = data.getExpDod();
            // Only a positive gain gets a label, with a plus sign, so 15 becomes "+15". Zero or
            // negative sets "", and then no label is drawn.
            if (expGain > 0) {
                element.setExpDotName("+" + expGain);
                element.setExpDotTextColor(resources.getColor(R.color.color_92DEFF));
                element.setExpDotTextSize(resources.getDimensionPixelSize(R.dimen.dimen_22));
                element.setExpDotHoriMargin(resources.getDimensionPixelSize(R.dimen.dimen_8));
            } else {
                element.setExpDotName("");
            }

            //进度条设置
            element.setBackgroundColor(resources.getColor(R.color.color_F1F1F1));
            element.setProgressColor(resources.getColor(R.color.color_2CBEFF));
            int maxExpPixel = resources.getDimensionPixelOffset(R.dimen.dimen_125);
            //等级经验进度
            int subExp = (data.getExpValue() - data.getCurrentLevelExp());
            int totalExp = subExp + (data.getNextLevelExp() - data.getExpValue() + 1);
            double divNumber = DoubleOperationUtil.div(subExp, totalExp);
            // The fraction scales the bar's full pixel length, and the (int) cast below drops any
            // fractional pixel. With a 125 px bar and a quotient of 50/101, the filled width is
            // 61.
            double progress = maxExpPixel * divNumber;
            element.setExpWidth(maxExpPixel);
            element.setProgressWidth((int)progress);

        } else {
            //未登录提示
            element.setUnLoginText(resources.getString(R.string.my_unlogin_text));
            element.setUnloginTextSize(resources.getDimensionPixelSize(R.dimen.dimen_36));
            element.setUnloginTextColor(resources.getColor(R.color.color_F1F1F1));
            //个人标语
            element.setUnLoginTips(data.getSubTitle());
            element.setUnloginTipsTextColor(resources.getColor(R.color.color_F1F1F1));
            element.setUnloginTipsTextSize(resources.getDimensionPixelSize(R.dimen.dimen_24));
        }
        return element;
    }
}
