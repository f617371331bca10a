/*
 * Shows a personal coupon card. init builds an OptPersonalCouponViewInfo holder with a default
 * corner radius and default background, plus a draw manager bound to the shared mPaint. updateView
 * copies fields from a PersonalCouponInfo into that holder and then calls the base updateView. The
 * fields it copies are the background URL, the corner radius and the top-left and bottom-right
 * corner texts. getCardViewInfo and getDrawManager give the base class the holder and draw manager
 * built in init.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptPersonalCouponViewInfo;
import com.ju.middleware.ui.card.draw.OptPersonalCouponDrawManager;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

/**
 * 我的卡券卡片
 */
public class PersonalCouponView extends OptBaseCardView {
    private static final String TAG = "PersonalCouponView";
    private OptPersonalCouponDrawManager mDrawManager;
    private OptPersonalCouponViewInfo mCardViewInfo;
    public PersonalCouponView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        LogUtil.d(TAG, "init");
        mContext = context;
        mCardViewInfo = new OptPersonalCouponViewInfo();
        // The dimension is cast to int, which truncates it. updateView later replaces this radius
        // with a pixel offset chosen by roundStyle.
        int posterRadio = (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_12);
        mCardViewInfo.setPosterRadio(posterRadio);
        mCardViewInfo.setDefaultBg(MdUiResourceManager.getResources(context), DefaultDrawable.getResources());
        mDrawManager = new OptPersonalCouponDrawManager(this, context, mPaint);
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        LogUtil.d(TAG, "updateView");
        // A null input returns before super is called, so the holder keeps whatever the previous
        // bind put there.
        if (showInfo == null){
            return;
        }
        PersonalCouponInfo bean;
        // Any other IShowInfo type is logged and ignored in the same way as null.
        if (showInfo instanceof PersonalCouponInfo) {
            bean = (PersonalCouponInfo) showInfo;
        } else {
            LogUtil.i(TAG, "showInfo is error");
            return;
        }
        LogUtil.v(TAG, "bean == " + bean);
        // A non-empty backUrl wins over posterUrl. If both are empty, posterUrl is not reset, so a
        // reused card keeps its previous image.
        if (!TextUtils.isEmpty(bean.getBackUrl())) {    // 背景，有设置背景，显示背景
            mCardViewInfo.posterUrl = bean.getBackUrl();
        } else if (!TextUtils.isEmpty(bean.getPosterUrl())) {
            mCardViewInfo.posterUrl = bean.getPosterUrl();
        }
        // 默认背景
        mCardViewInfo.defaultBg = bean.getDefaultBackground();
        // A roundStyle of 1 selects the dimen_30 radius, and any other value selects dimen_12.
        if (bean.roundStyle == 1){  // 设置卡券列表圆角
            int roundStyle2 = MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_30);
            mCardViewInfo.posterRadio = roundStyle2;
        } else {
            int roundStyle1 = MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_12);
            mCardViewInfo.posterRadio = roundStyle1;
        }
        // With no coupon info, the top-left label is couponType, falling back to activityName when
        // couponType is empty. rightBottonCornerText is left unchanged in this branch.
        if (TextUtils.isEmpty(bean.getCouponInfo())) {
            // 左上角 式样
            if (TextUtils.isEmpty(bean.getCouponType())) {
                mCardViewInfo.leftTopCornerText = bean.getActivityName();
            } else {
                mCardViewInfo.leftTopCornerText = bean.getCouponType();
            }
        } else {    // 优惠券
            // 左上角 式样
            mCardViewInfo.leftTopCornerText = bean.getCouponType();
            // 右下角 面值
            CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
            // The face value is shown only when customer info exists and its reply is "0", and its
            // last character is dropped. For example, "100x" becomes "100", while a one-character
            // value such as "5" stays as it is. In every other case the label is "0".
            if (customerInfo != null && "0".equals(customerInfo.getReply())){
                mCardViewInfo.rightBottonCornerText = bean.getCouponInfo().length()>1?bean.getCouponInfo().substring(0,bean.getCouponInfo().length()-1):bean.getCouponInfo();
            } else {
                mCardViewInfo.rightBottonCornerText = 0 + "";
            }
        }
        // super runs only after every holder field above has been set.
        super.updateView(showInfo);
    }

    @Override
    public void updateView(IShowInfo info, View parent) {
        // The parent view is ignored.
        updateView(info);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
    }
}
