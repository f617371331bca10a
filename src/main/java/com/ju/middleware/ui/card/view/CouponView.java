/*
 * Card view for a coupon the user can claim. updateView turns a CouponInfo's coupon data into
 * display fields on an OptCouponCardViewInfo, which OptCouponDrawManager draws: claimable flag,
 * amount, texts, validity dates, cover and stamp. The view subscribes to the default EventBus, and
 * a CouponEvent whose id matches this card starts a claim request through a lazily created
 * CouponReceiveBean. The response shows a toast. On success, and on the stock-out and limit
 * errors, the card is also marked as no longer claimable and redrawn. mInfo and mCouponInfo are
 * shared by these paths and cleared by releaseRes.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.eventbus.CouponEvent;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptCouponCardViewInfo;
import com.ju.middleware.ui.card.draw.OptCouponDrawManager;
import com.ju.middleware.ui.uitemplate.bean.CouponInfo;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.homepage.bean.CouponReceiveBean;
import com.ju.sysonline.homepage.entity.DataCouponInfo;
import com.ju.sysonline.homepage.entity.request.CouponReceiveParam;
import com.ju.sysonline.topic.entity.CouponReceiveInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 卡片优惠券样式
 */
public class CouponView extends OptBaseCardView {
    private final static String TAG = "CouponView";
    /**
     * Used both as the received-count threshold that blocks claiming and as the step added to the
     * count after a successful claim.
     */
    public static final int NEVER_RECEIVE = 1;
    private static final int GET_ACHIEVE_MAX_COUNT = 220023;//卡券已领取到上限
    private static final int WITHOUT_COUPON_CODE = 220024;//卡券库存不足
    private OptCouponCardViewInfo mCardViewInfo;

    private OptCouponDrawManager mDrawManager;
    private DataCouponInfo mInfo;
    private CouponInfo mCouponInfo;
    /**
     * Created on the first claim and reused for later requests.
     */
    private CouponReceiveBean mCounponReceive;

    public CouponView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        mCardViewInfo = new OptCouponCardViewInfo();
        float dimension = MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_12);
        mCardViewInfo.setPosterRadio((int)dimension);
        mDrawManager = new OptCouponDrawManager(this, context, mPaint);
        // The focused and normal backgrounds, the center icon and the covered variants are set
        // once here, and only the status stamp changes later.
        mCardViewInfo.setFocusBg(MdUiResourceManager.getResources(mContext),R.drawable.mdex_ui_my_card_coupon_focus);
        mCardViewInfo.setNormalBg(MdUiResourceManager.getResources(mContext),R.drawable.mdex_ui_my_card_coupon);
        mCardViewInfo.setCenterBg(MdUiResourceManager.getResources(mContext),R.drawable.mdex_ui_icon_coupon_get);
        mCardViewInfo.setNormalCoverBg(MdUiResourceManager.getResources(mContext),R.drawable.mdex_ui_my_card_coupon_expired);
        mCardViewInfo.setFocusCoverBg(MdUiResourceManager.getResources(mContext),R.drawable.mdex_ui_my_card_coupon_expired_focus);
    }

    @Subscribe
    public void onClickCouponCard(final CouponEvent couponEvent) {
        LogUtil.i(TAG, "onClickCouponCard");
        // Events that arrive before updateView or after releaseRes are ignored, because
        // mCouponInfo is null then.
        if (couponEvent == null || mCouponInfo == null) {
            return;
        }

        long id = couponEvent.id;
        // Every registered coupon card receives each event, so the id check keeps only the
        // matching card.
        if (id != mCouponInfo.getId()) {
            LogUtil.i(TAG, "not this card");
            return;
        }
        LogUtil.i(TAG, "request net data");
        receiveCoupon(id);
    }

    /**
     * true selects the empty-stock stamp, false the already-received stamp.
     */
    public void showCouponStatus(boolean isEmpty) {
        if (isEmpty) {
            mCardViewInfo.setStatusBg(MdUiResourceManager.getResources(mContext),R.drawable.mdex_ui_my_coupon_empty);
        } else {
            mCardViewInfo.setStatusBg(MdUiResourceManager.getResources(mContext),R.drawable.mdex_ui_middle_stamp_get);
        }
    }

    @Override
    public void updateView(IShowInfo info) {
        // The base update runs first, for every info type, before the coupon fields are read.
        super.updateView(info);
        if (!(info instanceof CouponInfo)) {
            return;
        }
        mCouponInfo = (CouponInfo) info;
        mInfo = mCouponInfo.getDataCouponInfo();
        LogUtil.i(TAG, "updateView info is ", (mInfo != null));
        if (mInfo == null) {
            return;
        }
        LogUtil.i(TAG, "updateView desc is ", mInfo.getUseDesc());
        // The coupon is claimable only while stock remains and nothing has been received:
        // remaining 5 with received 0 is claimable, while remaining 0 or received 1 is not.
        if (mInfo.getRemainingNum() == 0 || mInfo.getReceiveNum() >= NEVER_RECEIVE) {
            mCardViewInfo.canReceive = false;
        } else {
            mCardViewInfo.canReceive = true;
        }
        mCardViewInfo.priceValue = mInfo.getAccount();
        // Empty text, or the literal string null in any letter case, becomes an empty string.
        if (TextUtils.isEmpty(mInfo.getUseRangeDesc()) || "null".equals(mInfo.getUseRangeDesc().toLowerCase())) {
            mCardViewInfo.rightTxt = "";
        } else {
            mCardViewInfo.rightTxt = mInfo.getUseRangeDesc();
        }

        if (TextUtils.isEmpty(mInfo.getUseDesc()) || "null".equals(mInfo.getUseDesc().toLowerCase())) {
            mCardViewInfo.middleTxt = "";
        } else {
            mCardViewInfo.middleTxt = mInfo.getUseDesc();
        }

        refreshVisibility(mContext);
    }

    private void refreshVisibility(Context context) {
        // Both dates are formatted as year-month-day and joined into one range text.
        String startTime = ViewUtils.getDateFromUTC(mInfo.getValidStartTime(), "yyyy-MM-dd");
        String endTime = ViewUtils.getDateFromUTC(mInfo.getValidEndTime(), "yyyy-MM-dd");
        mCardViewInfo.bottomTxt = String.format("%s至%s", startTime, endTime);
        // Empty stock takes priority over a prior claim and shows the empty stamp even when the
        // user already received one.
        if (mInfo.getRemainingNum() == 0) {
            mCardViewInfo.setStatusBg(MdUiResourceManager.getResources(context),R.drawable.mdex_ui_my_coupon_empty);
            mCardViewInfo.displayCover = true;
        } else {
            if (mInfo.getReceiveNum() > 0) {
                mCardViewInfo.displayCover = true;
                mCardViewInfo.setStatusBg(MdUiResourceManager.getResources(context),R.drawable.mdex_ui_middle_stamp_get);
            } else {
                // With stock left and no prior claim the cover is hidden, and the status stamp
                // keeps whatever was set before.
                mCardViewInfo.displayCover = false;
            }
        }

        // One device type skips registration here, but attachToWindow registers on every device
        // type.
        if (!DeviceAbility.INFO.isDeviceType("VidaaBox")) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void releaseRes() {
        LogUtil.i(TAG, "releaseRes");
        super.releaseRes();
        // Clearing these stops later coupon events from triggering requests for this card.
        mCouponInfo = null;
        mInfo = null;
    }

    @Override
    public void updateView(IShowInfo info, View v) {
        updateView(info);
    }

    @Override
    public void focusStateChanged(boolean focused) {
        LogUtil.i(TAG, "focusStateChanged hasFocus is ", focused);
        super.focusStateChanged(focused);
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {
    }

    @Override
    public void attachToWindow() {
        LogUtil.i(TAG, "attachToWindow");
        // Registration is guarded so that repeated attach or update calls do not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void detachFromWindow() {
        LogUtil.i(TAG, "detachFromWindow");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    private void receiveCoupon(long id) {
        if (mCounponReceive == null) {
            mCounponReceive = new CouponReceiveBean();
            // If onCreate throws, the error is printed and the request below is still sent with
            // the same bean.
            try {
                mCounponReceive.onCreate(mContext);
            } catch (JuSysException e) {
                e.printStackTrace();
            }
        }

        CouponReceiveParam param = new CouponReceiveParam(String.valueOf(id));
        mCounponReceive.request(param, new AbsRequestBean.ICallback<CouponReceiveInfo>() {
            @Override
            public void onSuccess(CouponReceiveInfo response) {
                // A missing response or inner response is treated as a failed claim.
                if (response == null || response.response == null) {
                    JuToast.showToast(mContext, "领取失败，稍后再试吧", 2 *
                            1000);
                    return;
                }
                
                if (response.response.resultCode == 0) {
                    // A success with degrade level 1, 2 or 3 returns without a toast or a UI
                    // change.
                    if (isDegradeLevel(response.response.getDegradeLevel())) {
                        return;
                    }
                    JuToast.showToast(mContext, "恭喜你成功领到券了，可到会员中心-优惠券里查看哦",
                            2 * 1000);
                    // Raises the received count and shows the received stamp.
                    updateUIAfterNetReturn(true, false);
                } else {//按错误码提示
                    final int errorCode = response.response.errorCode;
                    // Non-zero result codes are mapped to messages by their error code.
                    tipErrorDesc(errorCode);
                }

            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // A network failure leaves the card unchanged and only shows the toast, with 2 *
                // 1000 passed as the duration.
                JuToast.showToast(mContext, "领取失败，稍后再试吧", 2 *
                        1000);
            }
        });
    }

    private void tipErrorDesc(int errorCode) {
        String toastString;
        // The stock-out and limit codes also lock the card, with the empty or received stamp
        // respectively. -1 and unknown codes only show a toast.
        if (errorCode == -1) {
            toastString = "系统忙，请稍后重试";
        }//220024 卡券库存不足
        else if (errorCode == WITHOUT_COUPON_CODE) {
            updateUIAfterNetReturn(false, true);
            toastString = "真可惜，券被抢光了，再看看别的吧。";
        }
        //220023卡券已领取到上限
        else if (errorCode == GET_ACHIEVE_MAX_COUNT) {
            updateUIAfterNetReturn(false, false);
            toastString = "你已经领过了,快去使用吧";
        } else {
            toastString = "领取失败，稍后再试吧";
        }

        JuToast.showToast(mContext, toastString, 2 * 1000);
    }

    /**
     * 领取后UI变化
     *
     * @param isSuccess isSuccess 是否领取成功
     * @param isEmpty   卡券库存不足
     */
    private void updateUIAfterNetReturn(boolean isSuccess, boolean isEmpty) {
        if (isSuccess) {
            if (mInfo != null) {
                // Only a successful claim raises the local received count, by one.
                mInfo.setReceiveNum(mInfo.getReceiveNum() + NEVER_RECEIVE);
            }
        }
        mCardViewInfo.canReceive = false;
        mCardViewInfo.displayCover = true;
        showCouponStatus(isEmpty);
        // invalidate schedules a redraw so that the new cover and stamp appear.
        invalidate();
    }

    private boolean isDegradeLevel(int degradeLevel) {
        return degradeLevel == 1 || degradeLevel == 2 || degradeLevel == 3;
    }
}
