/*
 * Shows a gift page after a successful payment. onCustomCreate reads the gift info, order, product
 * code and flags from the bundle. If the bought end time for the resource is already later than
 * the pre-purchase end time, it shows the page at once; otherwise it first refreshes rights and
 * shows the page on success or failure alike. The non-"WaShu" path either reuses the gift info
 * from the bundle or requests it through MemberGiftBean, then posts to the main thread, where a
 * fragment chosen by gift type is added to the gift container.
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

public class PaySuccessGiftActivity extends RightsBaseActivity {

    private static final String TAG = "PaySuccessGiftActivity";
    private ActivityGiftInfoReply mGiftInfo;
    private String mProductCode;
    private String mOrderId;
    /**
     * request2 is used only after onCreate(this) has been called on it in onCustomCreate.
     */
    private MemberGiftBean mMemberGiftBean = new MemberGiftBean();
    private PaidResultBaseFragment mCurrentFragment = null;
    private V2PackageResponse.GoldVipInfo mGoldVipInfo;
    private ActivityGiftInfoReply.FreeReceiveInfo mFreeReceiveInfo;
    /**
     * Main-looper handler, so work that follows network callbacks runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isVertical;

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.rights_activity_pay_sucess_gift);
        View mLayout = findViewById(R.id.activity_layout);
        try {
            mMemberGiftBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        if (mBundle != null) {
            mGiftInfo = (ActivityGiftInfoReply) mBundle.getSerializable("giftInfo");
            mOrderId = mBundle.getString("orderId");
            mProductCode = mBundle.getString("productCode");
            final boolean isWashu = mBundle.getBoolean("isWaShu", false);
            isVertical = mBundle.getBoolean("isVertical", false);
            String resId = mBundle.getString("resourceId", "");
            final long preValidTime = mBundle.getLong("preVipEndTime", 0L);
            // For example, preValidTime 1000 and validTime 2000 mean the purchase is already
            // reflected, so the page shows immediately; an empty resourceId always takes the
            // refresh path.
            long validTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, resId);
            LogUtil.i(TAG, "preValidTime ", preValidTime, " validTime is ", validTime);
            if (!TextUtils.isEmpty(resId) && validTime > preValidTime) {
                //用户已经开通
                showSuccessUi(isWashu);
            } else {
                // Both callbacks call showSuccessUi, so a failed refresh never blocks the page.
                RightsAssistantUtil.getInstance().getRightsAfterBuyed("",  1, new ICallback() {
                    @Override
                    public void onSuccess(Object object) {
                        LogUtil.i(TAG, "getUserRight  refresh rights success");
                        showSuccessUi(isWashu);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        LogUtil.i(TAG, "getUserRight  refresh rights failure");
                        showSuccessUi(isWashu);
                    }
                });
            }
        }
        // Low-performance devices skip this step and keep the layout's own background.
        if (DeviceCompatibilityHelper.getsInstance().getDevicePerformance() != DeviceCompatibilityHelper.DevicePerformance.low) {
            if (isVertical) {
                mLayout.setBackgroundResource(R.color.color_ff21201e);
            } else {
                mLayout.setBackgroundResource(R.drawable.rights_unified_package_default_background);
            }
        }
    }

    private void showSuccessUi(boolean isWashu) {
        // The WaShu path skips the gift lookup and shows the bundle's gift info directly on the
        // calling thread; null info still produces an EntityGiftFragment.
        if (isWashu) {
            showSuccessFragment(mGiftInfo);
            LogUtil.i(TAG, "isWashu validtime has up");
        } else {
            getActivityGift();
        }
    }

    private void getActivityGift() {
        LogUtil.i(TAG, "getActivityGift, mGiftInfo:", mGiftInfo);
        // Gift info passed in the bundle avoids the network request but still goes through
        // afterGiftRequest.
        if (mGiftInfo != null) {
            afterGiftRequest(mGiftInfo);
            return;
        }
        showLoadingDialog(true);

        MemberGiftParam param = new MemberGiftParam(mOrderId, mProductCode);
        mMemberGiftBean.request2(param, new AbsRequestBean.ICallback<ActivityGiftInfoReply>() {

            @Override
            public void onSuccess(ActivityGiftInfoReply info) {
                LogUtil.d(TAG, "getActivityGift, data:", info);
                afterGiftRequest(info);
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                // A failed request is treated as having no info, and the page is still shown.
                afterGiftRequest(null);
            }
        });
    }

    private void afterGiftRequest(ActivityGiftInfoReply info) {
        // Only replies with resultCode 0 are stored. The request is made only when mGiftInfo is
        // null, so a rejected reply leaves it null and the default fragment is shown.
        if (info != null && info.resultCode == 0) {
            mGiftInfo = info;
            if (info.goldVipInfo != null) {
                mGoldVipInfo = info.goldVipInfo;
            }
            if (info.freeReceiveInfo != null) {
                mFreeReceiveInfo = info.freeReceiveInfo;
            }
        }
        showGiftUi();
    }

    private void showGiftUi() {
        // Posting keeps hiding the dialog and the fragment transaction on the main thread,
        // whatever thread the request callback used.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog(false);
                showSuccessFragment(mGiftInfo);
            }
        });
    }

    private void showSuccessFragment(ActivityGiftInfoReply giftInfo) {
        if (giftInfo != null) {
            // Order matters: type 8 with an edu vip gift and more than one edu resource is checked
            // before the general 7/8 case. Type 9 is lottery, and type 6, any other type and null
            // info all use EntityGiftFragment.
            if (giftInfo.giftType == 6) {
                mCurrentFragment = new EntityGiftFragment();
            } else if (giftInfo.giftType == 8 && giftInfo.isEduVipGift() && giftInfo.getEduResourceSize() > 1) {
                mCurrentFragment = new VipChannelGiftFragment();
            } else if (giftInfo.giftType == 7 || giftInfo.giftType == 8) {
                mCurrentFragment = new VipTicketGiftFragment();
            } else if (giftInfo.giftType == 9) {
                mCurrentFragment = new LotteryGiftFragment();
            } else {
                mCurrentFragment = new EntityGiftFragment();
            }
        } else {
            mCurrentFragment = new EntityGiftFragment();
        }

        mCurrentFragment.setIsVertical(isVertical);
        // mBundle is written without a null check; every caller is reached only from the branch
        // where mBundle was non-null.
        mBundle.putSerializable("GoldVipInfo", mGoldVipInfo);
        mBundle.putSerializable("freeReceiveInfo", mFreeReceiveInfo);
        mBundle.putSerializable("giftInfo", mGiftInfo);
        mCurrentFragment.setArguments(mBundle);
        // The fragment is added only to an empty container, so a second call does not replace it.
        // commitAllowingStateLoss lets a late callback commit after the state has been saved.
        if (null == getSupportFragmentManager().findFragmentById(R.id.gift_fragment_layout)) {
            try {
                getSupportFragmentManager().beginTransaction().replace(R.id.gift_fragment_layout, mCurrentFragment).commitAllowingStateLoss();
            } catch (Exception e) {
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
        // The current fragment gets the key first, and the base class handles it only when the
        // fragment returns false.
        boolean processed = mCurrentFragment != null && mCurrentFragment.onKeyEvent(event);
        return processed || super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
