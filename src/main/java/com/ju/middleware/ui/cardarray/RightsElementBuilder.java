/*
 * Builds the elements of a rights card from a MyRightsViewInfo, and in one case also shows a
 * birthday prompt dialog. handlerPoster adds the poster with a fallback image. handlerRightsInfo
 * branches on the show type: 13 goes through setRightsInfo, which adds an optional mask, a level
 * badge and a claim-status image; 16 adds one member element with name, expiry and renew text.
 * setRightsInfo reads a timestamp stored under the customer id, and may call showBirthDayDialog,
 * which writes a new timestamp before showing the dialog. After one prompt, the next therefore
 * waits until more than ONE_YEAR seconds have passed. The dialog's positive button jumps to a page
 * that carries the activity data.
 */
package com.ju.middleware.ui.cardarray;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.UIElement;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.adapt.dialog.BirthdayPromptDialog;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.element.NinePatchElement;
import com.ju.middleware.ui.element.RightMemberElement;
import com.ju.middleware.ui.uitemplate.bean.MyRightsViewInfo;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysonline.homepage.entity.DataUserInfo;

public class RightsElementBuilder {

    /**
     * Type code set on the TileShowBean that is built when the birthday prompt's positive button
     * is tapped.
     */
    private static final String BIRTHDAY_TYPE_CODE = "99008";
    /**
     * Activity code that marks a right as the birthday activity; the prompt is considered only for
     * this code.
     */
    private static final String BIRTHDAY_CODE = "201";
    /**
     * Activity show type for which the claim-status image (unclaimed or drawn) is added.
     */
    private static final int BIRTHDAY_SHOW_TYPE = 2;
    /**
     * System.currentTimeMillis() is divided by this to get seconds, which is the unit stored in
     * shared preferences.
     */
    private static final int TIME_UNIT = 1000;
    /**
     * 365 days in seconds (365 × 86400); this is the minimum gap between two birthday prompts.
     */
    private static final int ONE_YEAR = 31536000;
    public static final String TAG = "RightsElementBuilder";

    /**
     * 处理海报背景
     *
     * @param elementArray
     * @param bean
     * @param resources
     */
    public static void handlerPoster(ElementArray elementArray, MyRightsViewInfo bean, Resources resources) {
        if (!TextUtils.isEmpty(bean.getPosterUrl())) {
            ImageElement bgImgElement = ElementCovertUtils.createFullScreenStatePicElement(bean.getPosterUrl());
            // Show type 16 is the member card, so a failed poster load falls back to the member
            // background; every other type falls back to the generic loading image. With an empty
            // poster URL this method adds nothing at all.
            int defaultRes = bean.getShowType()
                    == 16 ? R.drawable.mdex_ui_main_my_bg_member :
                    R.drawable.loading_default;
            bgImgElement.setFailResourceIdBean(new ResourceIdBean(resources, defaultRes));
            elementArray.addElement(bgImgElement, true);
        }
    }

    /**
     * 处理权益信息
     *
     * @param elementArray
     * @param bean
     * @param resources
     * @param context
     */
    public static void handlerRightsInfo(ElementArray elementArray, MyRightsViewInfo bean, Resources resources,
                                         Context context) {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        // Only show types 13 and 16 add elements; any other type leaves the array unchanged.
        switch (bean.getShowType()) {
            case 13:
                setRightsInfo(bean, customerInfo, resources, elementArray, context);
                break;
            case 16:
                RightMemberElement memberElement = new RightMemberElement(resources);
                memberElement.setVipDrawable(R.drawable.mdex_ui_main_my_ic_member_vip);
                memberElement.setMemberNameText(bean.getMemberName());
                memberElement.setMemberNameTextSize(resources.getDimensionPixelSize(R.dimen.dimen_40));
                memberElement.setMemberNameTextColor(resources.getColor(R.color.color_68490C));
                memberElement.setMemberTimeTextSize(resources.getDimensionPixelSize(R.dimen.dimen_28));
                memberElement.setMemberTimeTextColor(resources.getColor(R.color.color_652E07));
                if (!TextUtils.isEmpty(bean.getInvalidDate())) {
                    String convertTime;
                    try {
                        // The invalid date is parsed with the pattern "yyyy-MM-dd HH:mm:ss". If
                        // conversion throws, the raw string is used instead, so the expiry line
                        // still appears with the expire suffix. With an empty date no expiry text
                        // is set.
                        convertTime = MdToolsAdapt.convertTimeToYMD(bean.getInvalidDate(), "yyyy-MM-dd HH:mm:ss");
                        String timeInfo =
                                convertTime + resources.getString(R.string.mdex_ui_element_expire);
                        memberElement.setMemberTimeText(timeInfo);
                    } catch (Exception e) {
                        String timeInfo =
                                bean.getInvalidDate() + resources
                                        .getString(R.string.mdex_ui_element_expire);
                        memberElement.setMemberTimeText(timeInfo);
                    }
                }
                memberElement.setClickRenewText(resources.getString(R.string.click_renew));
                memberElement.setClickRenewTextSize(resources.getDimensionPixelSize(R.dimen.dimen_22));
                memberElement.setClickRenewTextColor(resources.getColor(R.color.color_652E07));
                UIElement.Margin clinkMargin = new UIElement.Margin();
                clinkMargin.setPosition(10);
                clinkMargin.setMargin(0, 0, 0, 0);
                memberElement.setMargin(clinkMargin);
                elementArray.addElement(memberElement);
                break;
            default:
        }
    }

    /**
     * 设置卡券的信息
     *
     * @param bean
     * @param customerInfo
     * @param resources
     * @param elementArray
     * @param context
     */
    private static void setRightsInfo(MyRightsViewInfo bean, CustomerInfo customerInfo, Resources resources,
                                      ElementArray elementArray, Context context) {
        int margin5 = resources.getDimensionPixelSize(R.dimen.dimen_5);
        int margin8 = resources.getDimensionPixelSize(R.dimen.dimen_8);
        // The mask is added before the level badge and the status image.
        if (bean.hasUnFocusedTitle()) {
            // 有“未关注” 需要加蒙层
            elementArray.addElement(ElementCovertUtils.createBottomMaskElement(resources, bean, context));
        }
        //等级名和图片
        if (!TextUtils.isEmpty(bean.getStartVipLevelName())) {
            String vipLevel = bean.getStartVipLevelName();
            // String.replace swaps every occurrence of the member word for the level word; level
            // names without that word are left unchanged.
            if (vipLevel.contains(resources.getString(R.string.mdex_ui_element_member))) {
                vipLevel = vipLevel.replace(resources.getString(R.string.mdex_ui_element_member),
                        resources.getString(R.string.individual_center_level));
            }
            NinePatchElement ele = new NinePatchElement(new ResourceIdBean(resources, R.drawable.mdex_ui_my_vip_bg));
            ele.setText(vipLevel);
            UIElement.Margin margin = ele.getMargin();
            margin.setPosition(9);
            margin.setMargin(margin8, margin8, margin5, margin5);
            ele.setHorPadding(margin8);
            ele.setOriPadding(margin5);
            ele.setWidth(resources.getDimensionPixelSize(R.dimen.dimen_134));
            ele.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_25));
            ele.setTextColor(resources.getColor(R.color.color_ffffff));
            ele.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_22));
            elementArray.addElement(ele);
        }
        //领取状态图片
        LocalImageElement localImgElement = new LocalImageElement();
        localImgElement.setWidth(resources.getDimensionPixelSize(R.dimen.dimen_80));
        localImgElement.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_28));
        UIElement.Margin marginEle = new UIElement.Margin();
        marginEle.setPosition(10);
        marginEle.setMargin(margin8, margin8, margin8, margin8);
        localImgElement.setMargin(marginEle);
        // 0 shows the not-open image. 1 shows the claim image only for BIRTHDAY_SHOW_TYPE,
        // choosing unclaimed when drawedFlag is 0 and drawn otherwise. Any other value adds no
        // image and is only logged.
        switch (bean.getIsOpenFlag()) {
            case 0:  //  0-未开启
                localImgElement.setResourceIdBean(new ResourceIdBean(resources, R.drawable.mdex_ui_ic_not_open));
                elementArray.addElement(localImgElement);
                break;
            case 1: //  1-已开启
                if (bean.getActivityShowType() == BIRTHDAY_SHOW_TYPE) {
                    //领取
                    localImgElement.setResourceIdBean(new ResourceIdBean(resources,
                            bean.getDrawedFlag() == 0 ? R.drawable.mdex_ui_ic_unclaimed : R.drawable.mdex_ui_ic_drawed));
                    elementArray.addElement(localImgElement);
                }
                // The prompt needs the birthday activity code, bornToday equal to 1 and a non-null
                // customer, because the customer id is the preference key.
                if (BIRTHDAY_CODE.equals(bean.getActivityCode()) && bean.getBornToday() == 1) {
                    if (customerInfo != null) {
                        long lastShowTime = SharedPreferencesUtils.getLong(context, customerInfo.getCustomerId(), 0L);
                        // Stored and current times are both in seconds, and a stored value of 0
                        // means the prompt was never shown. Example: stored 1,000,000,000 and now
                        // 1,031,600,000 gives a gap of 31,600,000, which is above 31,536,000, so
                        // the prompt shows.
                        if (lastShowTime == 0 || System.currentTimeMillis()
                                / TIME_UNIT - lastShowTime > ONE_YEAR) {
                            showBirthDayDialog(bean, customerInfo.getCustomerId(), context);
                        }
                    }
                }

                break;
            default:
                LogUtil.i(TAG, "bean.getIsOpenFlag()==" + bean.getIsOpenFlag());

        }
    }

    private static void showBirthDayDialog(final MyRightsViewInfo bean, String customerId, final Context context) {
        // The timestamp is written before the dialog is shown, so the one-year gap restarts
        // whether or not the button is tapped.
        SharedPreferencesUtils.putLong(context, customerId, System.currentTimeMillis() / TIME_UNIT);
        BirthdayPromptDialog directionalDialog = new BirthdayPromptDialog(context);
        Resources resources = MdUiResourceManager.getResources(context);
        directionalDialog.setPositiveButton(resources.getString(R.string.mdex_ui_text_birthday_receive),
                new DialogInterface.OnClickListener

                        () {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity fields are copied into a DataUserInfo attached as ext info.
                        // The jump action is read with getAction() only after the type code has
                        // been set.
                        TileShowBean tileShowBean = new TileShowBean();
                        tileShowBean.setTypeCode(BIRTHDAY_TYPE_CODE);
                        DataUserInfo dataUserInfo = new DataUserInfo();
                        dataUserInfo.setActivityCode(bean.getActivityCode());
                        dataUserInfo.setActivityInsCode(bean.getActivityInsCode());
                        dataUserInfo.setVipLevel(bean.getStartVipLevelName());
                        dataUserInfo.setDrawedFlag(bean.getDrawedFlag());
                        dataUserInfo.setActivityType(bean.getActivityType());
                        dataUserInfo.setStartVipLevel(bean.getStartVipLevel());
                        tileShowBean.setMyExtInfo(dataUserInfo);
                        JumpBuilder jumpBuilder
                                = new JumpBuilder(context, tileShowBean.getAction());
                        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER",
                                tileShowBean).toJump();
                        // The dialog is dismissed only after the jump has been issued.
                        dialog.dismiss();
                    }
                });
        directionalDialog.show();
    }
}
