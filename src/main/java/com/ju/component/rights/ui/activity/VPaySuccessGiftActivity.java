/*
 * Shows the page that follows a successful purchase and picks a fragment by the kind of gift tied
 * to the order. The extras supply the order, the product and the layout. If the bought end time
 * for the product has not moved past the end time from before the purchase, rights are refreshed
 * first, and the page is shown whether that refresh succeeds or fails. When the isWaShu extra is
 * false, gift info for the order is requested behind a loading dialog, and the result is posted to
 * the main thread to add the matching fragment. The shown fragment gets the first chance at every
 * key event.
 */
package com.ju.component.rights.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.entity.ActivityGiftInfoReply;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.fragment.EntityGiftFragment;
import com.ju.component.rights.ui.fragment.LotteryGiftFragment;
import com.ju.component.rights.ui.fragment.PaidResultBaseFragment;
import com.ju.component.rights.ui.fragment.VipChannelGiftFragment;
import com.ju.component.rights.ui.fragment.VipTicketGiftFragment;
import com.ju.component.rights.ui.netParam.MemberGiftParam;
import com.ju.component.rights.ui.netbean.MemberGiftBean;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class VPaySuccessGiftActivity extends RightsBaseActivity {

    private static final String TAG = "PaySuccessGiftActivity";

    private String mOrderId = null;

    private String mProductCode;

    /**
     * Read from the extras before any fragment is made; it sets the fragment's layout and picks
     * the background.
     */
    private boolean isVertical;

    /**
     * Stays null unless the gift request returns a reply with resultCode 0, in which case the
     * fragment receives null gift info.
     */
    private ActivityGiftInfoReply mGiftInfo;
    private V2PackageResponse.GoldVipInfo mGoldVipInfo;

    /**
     * Request helper for gift info, prepared in onCustomCreate before any request is sent through
     * it.
     */
    private MemberGiftBean mMemberGiftBean = new MemberGiftBean();

    private PaidResultBaseFragment mCurrentFragment = null;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.rights_activity_pay_sucess_gift);
        View mRootView = findViewById(R.id.activity_layout);
        // A JuSysException here is only printed, and creation goes on.
        try {
            mMemberGiftBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        // Without extras nothing is shown, though the background below is still applied.
        // showSuccessFragment writes into mBundle and is reached only through this branch, so
        // mBundle is non-null there.
        if (mBundle != null) {
            mOrderId = mBundle.getString("orderId");
            mProductCode = mBundle.getString("productCode");
            boolean isWaShu = mBundle.getBoolean("isWaShu", false);
            isVertical = mBundle.getBoolean("isVertical", false);
            String resourceId = mBundle.getString("resourceId", "");
            long preValidTime = mBundle.getLong("preVipEndTime", 0);
            long validTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, resourceId);
            LogUtil.i(TAG, "preValidTime ", preValidTime, " validTime is ", validTime);
            // Example: with preVipEndTime 1000, a new end time of 2000 and resource id "r1", the
            // page shows at once. An empty resource id, or an end time still at 1000, refreshes
            // rights first.
            if (!TextUtils.isEmpty(resourceId) && validTime > preValidTime) {
                showSuccessUi(isWaShu);
            }else {
                // Both callbacks go on to the page, so a failed refresh does not block it.
                RightsAssistantUtil.getInstance().getRightsAfterBuyed("", 1, new ICallback() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtil.i(TAG, "getUserRight  refresh rights success");
                        showSuccessUi(isWaShu);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        LogUtil.i(TAG, "getUserRight  refresh rights failure");
                        showSuccessUi(isWaShu);
                    }
                });
            }
        }

        // On low-performance devices no background resource is set, and the layout's own
        // background stays.
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() != DeviceCompatibilityHelper.DevicePerformance.low) {
            if (isVertical) {
                mRootView.setBackgroundResource(R.color.color_ff21201e);
            } else {
                mRootView.setBackgroundResource(R.drawable.rights_unified_package_default_background);
            }
        }
    }

    private void showSuccessUi(boolean isWaShu) {
        // This path skips the gift request, and in this flow mGiftInfo is still null, so the
        // fallback EntityGiftFragment is chosen.
        if (isWaShu) {
            showSuccessFragment(mGiftInfo);
            LogUtil.i(TAG, "isWashu validtime has up");
        } else {
            getActivityGift();
        }
    }

    private void getActivityGift() {
        // Loading dialog that showGiftUi hides on every outcome, success or failure.
        showLoadingDialog(true);
        MemberGiftParam param = new MemberGiftParam(mOrderId, mProductCode);
        mMemberGiftBean.request2(param, new AbsRequestBean.ICallback<ActivityGiftInfoReply>() {
            @Override
            public void onSuccess(ActivityGiftInfoReply reply) {
                // A null reply or a nonzero resultCode leaves mGiftInfo unchanged, and the page is
                // still shown.
                if (reply != null && reply.resultCode == 0) { //code = 0 请求成功
                    mGiftInfo = reply;
                    if (mGiftInfo.goldVipInfo != null) {
                        mGoldVipInfo = mGiftInfo.goldVipInfo;
                    }
                }
                showGiftUi();
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                showGiftUi();
            }
        });
    }

    private void showGiftUi() {
        // Posting to the main looper keeps the dialog and fragment work on the UI thread, whatever
        // thread the callback arrives on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog(false);
                //展示购买成功页
                showSuccessFragment(mGiftInfo);
            }
        });
    }

    private void showSuccessFragment(ActivityGiftInfoReply giftInfo) {
        // 按礼品类型选择展示的页面
        if (giftInfo != null) {
            // Gift type mapping: 6 gives entity; 8 with an edu VIP gift and more than one edu
            // resource gives channel; any other 7 or 8 gives ticket; 9 gives lottery; anything
            // else, or null info, gives entity. Example: type 8, edu gift, one resource gives
            // ticket. The channel check must stay ahead of the 7-or-8 check, which would otherwise
            // catch every type 8.
            if (giftInfo.giftType == 6) {
                mCurrentFragment = new EntityGiftFragment();
            } else if (giftInfo.giftType == 8 && giftInfo.isEduVipGift() && giftInfo.getEduResourceSize() > 1) {
                mCurrentFragment = new VipChannelGiftFragment();
            } else if (giftInfo.giftType == 7 ||
                    giftInfo.giftType == 8) {
                mCurrentFragment = new VipTicketGiftFragment();
            } else if(giftInfo.giftType == 9) {
                mCurrentFragment = new LotteryGiftFragment();
            } else {
                mCurrentFragment = new EntityGiftFragment();
            }
        } else {
            mCurrentFragment = new EntityGiftFragment();
        }
        mCurrentFragment.setIsVertical(isVertical);
        // Both values are stored under fixed keys even when they are null, and the fragment reads
        // them from its arguments.
        mBundle.putSerializable("GoldVipInfo", mGoldVipInfo);
        mBundle.putSerializable("giftInfo", mGiftInfo);
        mCurrentFragment.setArguments(mBundle);
        // The fragment is added only to an empty container. commitAllowingStateLoss lets the
        // commit go through even after the activity state is saved, and an exception from the
        // transaction is only printed.
        if (getSupportFragmentManager().findFragmentById(R.id.gift_fragment_layout) == null) {
            try {
                getSupportFragmentManager().beginTransaction().replace(R.id.gift_fragment_layout, mCurrentFragment).commitAllowingStateLoss();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (getSupportFragmentManager().findFragmentById(R.id.gift_fragment_layout) instanceof PaidResultBaseFragment) {
            // Keys then go to the fragment that is shown, not to the one that was not added.
            mCurrentFragment = (PaidResultBaseFragment) getSupportFragmentManager().findFragmentById(R.id.gift_fragment_layout);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        boolean result = false;
        if (mCurrentFragment != null) {
            result = mCurrentFragment.onKeyEvent(event);
        }
        // When the fragment consumes the key, the short-circuit skips super.dispatchKeyEvent.
        return result || super.dispatchKeyEvent(event);
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    protected boolean needCheckVerticalPage() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
