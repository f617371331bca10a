/*
 * Draws a coupon card inside a composite template view and lets the user claim that coupon.
 * findStrategyViewTraversal binds the child views and must run before updateView, which reads the
 * DataCouponInfo inside a CouponInfo and draws the amount digits, the descriptions, the validity
 * dates, the focus backgrounds and a status stamp. mHasFocus is shared so that updateView and
 * focusStateChanged draw the same focus look. The instance registers itself on the default
 * EventBus. A CouponEvent whose id matches the bound coupon sends a claim request through
 * BusinessLogicManager, and its callbacks show a toast and stamp the card as received or sold out.
 */
package com.ju.component.common.template.strategy;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.common.ComponentResManager;
import com.ju.component.common.JuApplication;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.utils.ViewUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.adapt.eventbus.CouponEvent;
import com.ju.middleware.ui.uitemplate.bean.CouponInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.homepage.entity.DataCouponInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.round.CornerManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as both the card's update strategy and the claim request's callback, so request results
 * come back to the same instance that holds the card's views.
 */
public class CouponViewStrategy implements ICompositeViewUpdateStrategy, ICallback {

    private static final String TAG = "ShopCardViewStrategy";


    public static final int NEVER_RECEIVE = 1;

    //优惠券已达到可领上限
    private static final int GET_ACHIEVE_MAX_COUNT = 220023;
    //优惠券券码不足
    private static final int WITHOUT_COUPON_CODE = 220024;


    /**
     * Currently bound item; its id is what incoming CouponEvents are matched against, and release
     * sets it to null so later events are ignored.
     */
    private CouponInfo mCouponInfo;

    private RelativeLayout mPosterBg;
    private ImageView mStatusIV;
    private ImageView mMaskIV;
    private ImageView mYuan;
    private ImageView mPrice1;
    private ImageView mPrice2;
    private ImageView mPrice3;
    private ImageView mPrice4;
    private TextView mCouponName;
    private TextView mRule;
    private TextView mDate;
    private ImageView mHint;

    /**
     * Coupon payload taken from mCouponInfo; while it is null, focusStateChanged only records the
     * focus flag and draws nothing.
     */
    private DataCouponInfo mInfo;

    private Context mContext;

    /**
     * Written only by focusStateChanged and read by updateView, so a rebind of a focused card
     * keeps the focused background and hint.
     */
    private boolean mHasFocus;
    /**
     * Main-looper handler that is passed, together with this callback, into each claim
     * BusinessRequest.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void updateView(Context context, View view, IShowInfo info) {
        if (!(info instanceof CouponInfo)) {
            return;
        }

        mCouponInfo = ((CouponInfo) info);
        mInfo = mCouponInfo.getDataCouponInfo();

        LogUtil.i(TAG, "****** method exe:updateView:", mInfo == null ? false : true, "----", mHasFocus, "-----", this);

        if (mInfo == null) {
            return;
        }

        LogUtil.i(TAG, "****** method exe:updateView:", mInfo.getUseDesc(), "----", mHasFocus, "-----", this);

        // Round style 1 gets a corner radius of 30 and any other value gets 12.
        setViewRoundRect(mPosterBg, mCouponInfo.getIsRoundStyle() == 1 ? 30 : 12);
        // Hidden first so that only the claimable-and-focused branch below can show the hint
        // again.
        mHint.setVisibility(View.GONE);
        mYuan.setImageDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_coupon_my_money));

        if (mHasFocus) {
            // Claimable means stock is left and this account has received none; for example,
            // remaining 5 with received 0 shows the claim icon, while received 1 does not.
            if (mInfo.getRemainingNum() != 0 && mInfo.getReceiveNum() < 1) {
                mHint.setImageDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_icon_coupon_get));
                mHint.setVisibility(View.VISIBLE);
            }

            mPosterBg.setBackground(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_bg_my_card_coupon_focus));
            mMaskIV.setImageDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_mask_my_card_coupon_expired_focus));
        } else {
            mPosterBg.setBackground(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_bg_my_card_coupon));
            mMaskIV.setImageDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_mask_my_card_coupon_expired));
        }

        // All four digit slots are cleared first so that a shorter amount drawn after a longer one
        // leaves no stale digits.
        mPrice1.setVisibility(View.GONE);
        mPrice2.setVisibility(View.GONE);
        mPrice3.setVisibility(View.GONE);
        mPrice4.setVisibility(View.GONE);

        String account = mInfo.getAccount();

        // Each character of the amount becomes one digit image through
        // ViewUtils.getCouponPriceImage, and at most four slots exist; for example, "150" fills
        // slots 1 to 3 and leaves slot 4 hidden.
        for (int i = 1; i <= account.length(); i++) {

            if (i == 1) {
                mPrice1.setImageDrawable(ComponentResManager.getResources(context).getDrawable(ViewUtils.getCouponPriceImage(account.substring(0, 1))));
                mPrice1.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                mPrice2.setImageDrawable(ComponentResManager.getResources(context).getDrawable(ViewUtils.getCouponPriceImage(account.substring(1, 2))));
                mPrice2.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                mPrice3.setImageDrawable(ComponentResManager.getResources(context).getDrawable(ViewUtils.getCouponPriceImage(account.substring(2, 3))));
                mPrice3.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                mPrice4.setImageDrawable(ComponentResManager.getResources(context).getDrawable(ViewUtils.getCouponPriceImage(account.substring(3, 4))));
                mPrice4.setVisibility(View.VISIBLE);
            }
        }

        // A literal "null" text, in any letter case, is shown as an empty label, just like an
        // empty value.
        if (!TextUtils.isEmpty(mInfo.getUseRangeDesc()) && !"null".equals(mInfo.getUseRangeDesc().toLowerCase())) {
            mCouponName.setText(mInfo.getUseRangeDesc());
        } else {
            mCouponName.setText("");
        }

        if (!TextUtils.isEmpty(mInfo.getUseDesc()) && !"null".equals(mInfo.getUseDesc().toLowerCase())) {
            mRule.setText(mInfo.getUseDesc());
        } else {
            mRule.setText("");
        }

        // Also draws the dates and the status stamp, and registers on EventBus.
        refreshVisibility(context);
    }

    /**
     * Corners are clipped only on API 21 or higher, and a null view is skipped.
     */
    private void setViewRoundRect(View view, int radius) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (view != null) {
                CornerManager.clipCorner(view, GlideUtils.CornerType.ALL, radius);
            }
        }
    }


    private void refreshVisibility(Context context) {

        // Both UTC times are formatted as yyyy-MM-dd and joined into a "start至end" range.
        String startTime = ViewUtils.getDateFromUTC(mInfo.getValidStartTime(), "yyyy-MM-dd");
        String endTime = ViewUtils.getDateFromUTC(mInfo.getValidEndTime(), "yyyy-MM-dd");
        mDate.setText(String.format("%s至%s", startTime, endTime));

        // Sold out takes priority over received; for example, remaining 0 with received 1 shows
        // the empty stamp. Either stamp also shows the mask, and a claimable coupon shows neither.
        if (mInfo.getRemainingNum()==0) {
            mStatusIV.setVisibility(View.VISIBLE);
            mMaskIV.setVisibility(View.VISIBLE);
            mStatusIV.setImageDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_stamp_my_coupon_empty));
        }else if (mInfo.getReceiveNum()>0){
            mStatusIV.setVisibility(View.VISIBLE);
            mMaskIV.setVisibility(View.VISIBLE);
            mStatusIV.setImageDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_stamp_get));
        } else {
            mMaskIV.setVisibility(View.GONE);
            mStatusIV.setVisibility(View.GONE);
        }

        // Skipped on VidaaBox devices. The isRegistered check matters because EventBus throws when
        // the same subscriber is registered twice, and updateView runs on every rebind.
        if(!DeviceAbility.INFO.isDeviceType("VidaaBox") && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo info) {

    }

    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo info) {

    }

    /**
     * Clears every drawable and text and drops the bound data. Unregistering from EventBus is left
     * to detachFromWindow.
     */
    @Override
    public void release() {
        LogUtil.i(TAG, "releaseRes");
        mStatusIV.setImageResource(0);
        mMaskIV.setImageResource(0);
        mYuan.setImageResource(0);
        mPrice1.setImageResource(0);
        mPrice2.setImageResource(0);
        mPrice3.setImageResource(0);
        mPrice4.setImageResource(0);
        mPosterBg.setBackgroundResource(0);
        mHint.setImageResource(0);
        mCouponName.setText("");
        mRule.setText("");
        mDate.setText("");

        // With both set to null, onClickCouponCard returns early, and focusStateChanged draws
        // nothing until the next updateView.
        mCouponInfo = null;
        mInfo = null;
    }

    @Override
    public void onUnbindViewHolder() {
        release();
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info, View contentView) {
        updateView(context, view, info);
    }

    @Override
    public void setIsSmallView(boolean b) {

    }

    /**
     * Must run before any other drawing method, because every view field, and mContext for toasts
     * and showCouponStatus, is set only here.
     */
    @Override
    public void findStrategyViewTraversal(View strategyView, int resId) {
        if (strategyView == null) {
            return;
        }

        mContext = strategyView.getContext();
        mMaskIV = strategyView.findViewById(R.id.iv_mask);
        mStatusIV = strategyView.findViewById(R.id.coupon_iv_status);
        mYuan = strategyView.findViewById(R.id.yuan);
        mPrice1 = strategyView.findViewById(R.id.coupon_dialog_item_price_icon_1);
        mPrice2 = strategyView.findViewById(R.id.coupon_dialog_item_price_icon_2);
        mPrice3 = strategyView.findViewById(R.id.coupon_dialog_item_price_icon_3);
        mPrice4 = strategyView.findViewById(R.id.coupon_dialog_item_price_icon_4);
        mCouponName = strategyView.findViewById(R.id.coupon_dialog_item_coupon_name);
        mRule = strategyView.findViewById(R.id.coupon_dialog_item_rule);
        mDate = strategyView.findViewById(R.id.tv_valid_date);
        mHint = strategyView.findViewById(R.id.iv_hint);
        mPosterBg = strategyView.findViewById(R.id.coupon_item_view_layout);
    }

    /**
     * Every registered card receives each CouponEvent, so each card filters by its own coupon id
     * before making a request.
     */
    @Subscribe
    public void onClickCouponCard(CouponEvent event) {
        LogUtil.i(TAG, "****** method exe:onClickCouponCard");
        if (event == null) {
            return;
        }

        if (mCouponInfo == null) {
            return;
        }

        // Guards against claiming on behalf of another card that is registered at the same time.
        if (event.id != mCouponInfo.getId()) {
            LogUtil.i(TAG, "****** onClickCouponCard param print————>not this card");
            return;
        }

        //请求领取优惠券接口
        LogUtil.i(TAG, "****** onClickCouponCard param print————>request net data");
        receiveCoupon(event.id);
    }

    /**
     * true stamps the card as sold out and false stamps it as received. In both cases it forces
     * the focused background and mask and hides the claim hint, whatever the current focus.
     */
    public void showCouponStatus(boolean couponStatus) {

        mStatusIV.setVisibility(View.VISIBLE);
        if (couponStatus) {
            mStatusIV.setImageDrawable(ComponentResManager.getResources(mContext).getDrawable(R.drawable.common_imp_stamp_my_coupon_empty));
        } else {
            mStatusIV.setImageDrawable(ComponentResManager.getResources(mContext).getDrawable(R.drawable.common_imp_stamp_get));
        }

        mMaskIV.setVisibility(View.VISIBLE);
        mMaskIV.setImageDrawable(ComponentResManager.getResources(mContext).getDrawable(R.drawable.common_imp_mask_my_card_coupon_expired_focus));
        mPosterBg.setBackground(ComponentResManager.getResources(mContext).getDrawable(R.drawable.common_imp_bg_my_card_coupon_focus));
        mHint.setVisibility(View.GONE);
    }


    @Override
    public void focusStateChanged(Context context, IShowInfo info, boolean hasFocus) {
        LogUtil.i(TAG, "****** method exe:focusStateChanged:", mInfo, "----", hasFocus, "-----", this);

        // Stored before the null check so that a later updateView still draws the current focus
        // state.
        mHasFocus = hasFocus;

        if (mInfo == null) {
            return;
        }

        // Same focus drawing as in updateView, kept in step with it so that a focus change and a
        // rebind look alike.
        if (mHasFocus) {
            if (mInfo.getRemainingNum() != 0 && mInfo.getReceiveNum() < 1) {
                mHint.setImageDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_icon_coupon_get));
                mHint.setVisibility(View.VISIBLE);
            }

            mPosterBg.setBackground(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_bg_my_card_coupon_focus));
            mMaskIV.setImageDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_mask_my_card_coupon_expired_focus));
        } else {
            mPosterBg.setBackground(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_bg_my_card_coupon));
            mMaskIV.setImageDrawable(ComponentResManager.getResources(context).getDrawable(R.drawable.common_imp_mask_my_card_coupon_expired));
            // The hint is hidden only on focus loss. When focused but not claimable, its
            // visibility is left as updateView set it.
            mHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisible() {
        LogUtil.i(TAG, "****** method exe:onVisible:",this);
    }

    @Override
    public void onInVisible() {
        LogUtil.i(TAG, "****** method exe:onInVisible:",this);
    }

    @Override
    public void attachToWindow() {

        LogUtil.i(TAG, "****** method exe:attachToWindow:",this);

        // Registers on every device type, unlike refreshVisibility, which skips VidaaBox.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void detachFromWindow() {

        LogUtil.i(TAG, "****** method exe:detachFromWindow:",this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    //领取优惠券
    private void receiveCoupon(long discountId){

        // The coupon id is sent as a decimal string under commonDiscountId.
        Map<String, String> params = new HashMap<>();
        params.put("commonDiscountId", ""+discountId);

        // Passing this as the callback routes onSuccess and onFailure back to the card that sent
        // the request.
        BusinessRequest request = new BusinessRequest(11071, params, null, mHandler, this);
        try {
            BusinessLogicManager.getInstance(JuApplication.sContext).get("com.ju.component.common.album.JuAlbumLogic", request);

        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPageReleased() {

    }

    @Override
    public void onPageReloaded() {

    }

    /**
     * Shows a success toast when a context exists, then marks the card as received; receiveNum
     * goes up by one.
     */
    @Override
    public void onSuccess(Object o, IRequest iRequest) {
        LogUtil.i(TAG, "****** method exe:onSuccess:",o);

        if(mContext!=null){
            ToastHelper.makeText(mContext, "恭喜你成功领到券了，可到会员中心-优惠券里查看哦", 2000).show();
        }else{
            LogUtil.i(TAG, "****** onSuccess param print————>context is null");
        }

        updateUIAfterNetReturn(true, false);
    }


    @Override
    public void onProgress(Object o, IRequest iRequest) {

    }

    /**
     * Without a context, it returns before any toast or card update, so the stamp stays as it was.
     */
    @Override
    public void onFailure(int code, String s, IRequest iRequest) {
        LogUtil.i(TAG, "****** method exe:onFailure:", s);

        if (null == mContext) {
            LogUtil.i(TAG, "****** onFailure param print————>context is null");
            return;
        }

        // -1 未知错误
        // 220024 领取优惠券 当前优惠券已领取无剩余
        // 220023 领取优惠券 当前账号已领取最大数量
        if (code == -1) {
            ToastHelper.makeText(mContext, "系统忙，请稍后重试", 2000).show();
        } else if (code == WITHOUT_COUPON_CODE) {
            updateUIAfterNetReturn(false, true);
            ToastHelper.makeText(mContext, "真可惜，券被抢光了，再看看别的吧。", 2000).show();
        } else if (code == GET_ACHIEVE_MAX_COUNT) {
            updateUIAfterNetReturn(false, false);
            ToastHelper.makeText(mContext, "你已经领过了,快去使用吧", 2000).show();
        } else {
            ToastHelper.makeText(mContext, "领取失败，稍后再试吧", 2000).show();
        }
    }

    /**
     * Only success bumps receiveNum, for example from 0 to 1, so later focus changes and rebinds
     * no longer offer the claim hint. Failure paths change the stamp only.
     */
    private void updateUIAfterNetReturn(boolean success, boolean couponStatus){

        if(success){
            if(mInfo!=null){
                mInfo.setReceiveNum(mInfo.getReceiveNum()+1);
            }
        }

        showCouponStatus(couponStatus);
    }
}
