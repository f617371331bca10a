/*
 * Shows the purchase-success page inside the floating window. onCreate reads order, product and
 * resource details from the arguments and compares the bought end time with the end time saved
 * before purchase, refreshing rights when it has not advanced. When isWaShu is set it then renders
 * at once; otherwise it first fetches the order's gift package. The gift reply is kept in fields
 * that the rendering and the free-receive button read, and the button passes all arguments plus
 * the gift to a gift activity. Back always finishes the host activity.
 */
package com.ju.component.rights.ui.floating.vippackage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ju.api.base.ICallback;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.activity.PaySuccessGiftActivity;
import com.ju.component.rights.ui.entity.ActivityGiftInfoReply;
import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.floating.vippackage.util.FloatVipUtils;
import com.ju.component.member.page.sdk.ProgressBarManager;
import com.ju.component.rights.ui.netParam.MemberGiftParam;
import com.ju.component.rights.ui.netbean.MemberGiftBean;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

public class FloatItemPayCompletedFragment extends FloatItemBaseFragment implements OnBackPressedListener {

    private static final String TAG = "RightsJuui-FloatingItemPayCompletedFragment";

    private TextView mVipNameTextView;

    private TextView mVipValidityTextView;

    private TextView mVipTipTextView;

    private TextView mFreeReceiveTextView;

    private TextView mGoldVipTextView;

    private TextView mFreeReceiveBtn;

    private ImageView mPaySussIcon;

    /**
     * Package info from the floatVipInfo argument; only its title is shown, and a missing value
     * leaves the name text as laid out.
     */
    private FloatVipInfoResp mVipInfo;

    // 订单id
    private String mOrderId;

    // 产品productCode
    private String mProductCode;

    // 二级产品ResourceId
    private String mResourceId;

    // 礼包信息
    private ActivityGiftInfoReply mGiftInfo;

    /**
     * Its root view is set in onCreateView; it is shown before the gift request and hidden when
     * the result is rendered.
     */
    final ProgressBarManager mProgressBarManager = new ProgressBarManager();

    /**
     * Copied from the gift reply only when that reply succeeds and carries gold-VIP info; it
     * decides the gold-VIP text line and, for giftType 0, whether the receive button appears.
     */
    private V2PackageResponse.GoldVipInfo mGoldVipInfo;

    private ActivityGiftInfoReply.FreeReceiveInfo mFreeReceiveInfo;

    /**
     * Created here but bound to a context in onCreate; it sends the gift request in
     * getActivityGift.
     */
    private MemberGiftBean mMemberGiftBean = new MemberGiftBean();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread a callback
     * arrives on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Key under which the gift reply is added to the copied arguments passed to the gift activity.
     */
    public static final String ARGS_KEY_GIFT_INFO = "giftInfo";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure here is only printed; the fragment carries on and the gift request is
            // still attempted later.
            mMemberGiftBean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "onCreate, getArguments():", getArguments());
        // Without arguments nothing is loaded or rendered, so the page keeps its layout defaults.
        if (getArguments() != null) {
            mVipInfo = (FloatVipInfoResp) getArguments().getSerializable("floatVipInfo");
            mOrderId = getArguments().getString("orderId", "");
            mProductCode = getArguments().getString("productCode", "");
            mResourceId = getArguments().getString("resourceId", "");
            // When true, the gift request is skipped and the page is rendered with whatever gift
            // info is already held.
            boolean isWashu = getArguments().getBoolean("isWaShu",false);
            String resourceId = getArguments().getString("resourceId", "");
            long preValidTime = getArguments().getLong("preVipEndTime",0);//获取购买前的时间
            // Read before any refresh; for example a preVipEndTime of 1000 and a bought end time
            // of 1000 fail the strict check below and take the refresh path.
            long validTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, resourceId);//获取当前购买会员的时间
            LogUtil.i(TAG, "preValidTime ", preValidTime, " validTime is ", validTime, ", resourceId:", resourceId);
            // If the bought end time is already past the pre-purchase end time, rights are current
            // and the page is shown once the views exist. Otherwise rights are refreshed first. An empty
            // resourceId always takes the refresh path.
            if (!TextUtils.isEmpty(resourceId) && validTime > preValidTime) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSuccessUi(isWashu);
                    }
                });
            } else{
                //刷新权益 并回调 成功后更新会员时间 失败也走之后的逻辑
                RightsAssistantUtil.getInstance().getRightsAfterBuyed("", 1, new ICallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtil.i(TAG, "getUserRight  refresh rights success");
                        showSuccessUi(isWashu);
                    }
                    @Override
                    public void onFailure(int errCode, String msg) {
                        LogUtil.i(TAG, "getUserRight  refresh rights failure");
                        showSuccessUi(isWashu);
                    }
                });
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rights_floating_pay_completed_fragment, container, false);
        mPaySussIcon = (ImageView) view.findViewById(R.id.pay_success_icon);
        mVipNameTextView = view.findViewById(R.id.vip_name);
        mVipTipTextView = view.findViewById(R.id.vip_tip);
        mVipValidityTextView = view.findViewById(R.id.buyed_validity_text);
        mFreeReceiveTextView = view.findViewById(R.id.free_receive_text);
        mGoldVipTextView = view.findViewById(R.id.gold_vip_text);
        mFreeReceiveBtn = view.findViewById(R.id.btn_free_receive);
        JuHoverHelper.bindHoverEventOnView(getContext(), mFreeReceiveBtn);
        mFreeReceiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getActivity(), PaySuccessGiftActivity.class);
                Bundle bundle = new Bundle();
                bundle.putAll(getArguments());
                bundle.putSerializable(ARGS_KEY_GIFT_INFO, mGiftInfo);
                it.putExtras(bundle);
                if (getActivity() != null) {
                    getActivity().startActivity(it);
                    getActivity().finish();
                }
            }
        });

        mProgressBarManager.setRootView((ViewGroup) view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void showSuccessUi(boolean isWashu){
        //是否是刷传跟新单点前的时间 如果是不需要在去调用财务在获取礼包
        if (isWashu){
            showSuccessFragment(mGiftInfo);
            LogUtil.i(TAG,"isWashu validtime has up");
        }else {
            getActivityGift();
        }
    }

    /**
     * 获取激活码礼包
     */
    private void getActivityGift() {
        // Shown here and hidden in showGiftUi, which both request callbacks reach through
        // afterGiftRequest.
        mProgressBarManager.show();
        MemberGiftParam param = new MemberGiftParam(mOrderId, mProductCode);
        mMemberGiftBean.request2(param, new AbsRequestBean.ICallback<ActivityGiftInfoReply>() {
            @Override
            public void onSuccess(ActivityGiftInfoReply data) {
                LogUtil.d(TAG, "getActivityGift, data:", data);
                afterGiftRequest(data);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception failure) {
                // A failed request is treated like an empty reply, so the page still renders.
                afterGiftRequest(null);
            }
        });
    }

    private void afterGiftRequest(ActivityGiftInfoReply data) {
        // Only a reply with resultCode 0 is kept; a null or non-zero reply leaves the gift fields
        // as they were, and the UI is shown in every case.
        if (null != data && data.resultCode == 0) {
            mGiftInfo = data;
            if (mGiftInfo.goldVipInfo != null) {
                mGoldVipInfo = mGiftInfo.goldVipInfo;
            }
            if (mGiftInfo.freeReceiveInfo != null) {
                mFreeReceiveInfo = mGiftInfo.freeReceiveInfo;
            }
        }
        showGiftUi();
    }

    private void showGiftUi() {
        // Posting to the main handler keeps the progress bar and view updates on the UI thread
        // whichever thread delivered the callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgressBarManager.hide();
                showSuccessFragment(mGiftInfo);
            }
        });
    }

    private void showSuccessFragment(ActivityGiftInfoReply giftInfo) {
        LogUtil.i(TAG, "showSuccessFragment, giftInfo:", giftInfo);
        // A detached fragment has no context or resources, so rendering is skipped entirely.
        if (getContext() == null) {
            return;
        }
        mPaySussIcon.setVisibility(View.VISIBLE);
        if (mVipInfo != null) {
            mVipNameTextView.setText(mVipInfo.title);
        }
        // 礼包请求失败时giftInfo为null
        if (giftInfo != null) {
            mVipTipTextView.setText(giftInfo.buyedTitle);
        }
        LogUtil.i(TAG, "showSuccessFragment, mResourceId:", mResourceId);
        // Empty when no resourceId was passed or the bought end time is not positive, in which
        // case the validity line keeps its layout text.
        String date = getValidityData(mResourceId);
        LogUtil.i(TAG, "showSuccessFragment, date:", date);
        if (!TextUtils.isEmpty(date)) {
            mVipValidityTextView.setText(getResources().getString(R.string.rights_vip_period_of_validity_title, date));
        }

        // 免费领取
        String freeReceiveText = giftInfo != null
                ? FloatVipUtils.getFreeReceiveText(getContext(), giftInfo.freeReceiveInfo) : "";
        if (!TextUtils.isEmpty(freeReceiveText)) {
            mFreeReceiveTextView.setText(freeReceiveText);
            mFreeReceiveTextView.setVisibility(View.VISIBLE);
        }

        // 赠送黄金会员
        if (FloatVipUtils.isHasGoldVip(mGoldVipInfo)) {
            // 是否显示为修改icon
            if (!FloatVipUtils.showGoldBtn(mGoldVipInfo)) {
                String goldVipText = getResources().getString(R.string.rights_pay_gift_gold_vip_auto,
                        FloatVipUtils.getGoldVipNameByLicense(getContext())) + mGoldVipInfo.thirdUserPhone;
                mGoldVipTextView.setText(goldVipText);
                mGoldVipTextView.setVisibility(View.VISIBLE);
            } else {
                LogUtil.i(TAG, "showSuccessFragment, goldBtn will be shown at next full screen activity.");
            }
        }
        // isShown also needs every ancestor visible and the view attached, so focus is only
        // requested when the button is really on screen.
        mFreeReceiveBtn.setVisibility(canReceiveGift(giftInfo) ? View.VISIBLE : View.GONE);
        if (mFreeReceiveBtn.isShown()) {
            LogUtil.i(TAG, "showSuccessFragment, mFreeReceiveBtn.requestFocus:", mFreeReceiveBtn.requestFocus());
        }
    }

    /**
     * Example: a null gift gives false; giftType 2 gives true whatever the gold VIP; giftType 0
     * gives true only if gold VIP exists and its button should be shown.
     */
    private boolean canReceiveGift(ActivityGiftInfoReply giftInfo) {
        if (giftInfo == null) {
            return false;
        }
        if (giftInfo.giftType != 0) {
            return true;
        }
        return FloatVipUtils.isHasGoldVip(mGoldVipInfo) && FloatVipUtils.showGoldBtn(mGoldVipInfo);
    }

    /**
     * Queries the bought end time again at render time, so a refresh finished in onCreate is
     * reflected here.
     */
    private String getValidityData(String resourceId) {
        String date = "";
        if (!TextUtils.isEmpty(resourceId)) {
            long validTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, resourceId);
            LogUtil.i(TAG, "validTime--", validTime);
            if (validTime > 0) {
                date = UnifiedForMatUtil.formatTime2Lineymd(validTime);
            }
        }
        return date;
    }

    /**
     * Always consumes the key and closes the whole activity, so the container fragment's back
     * stack is never popped while this page is its child.
     */
    @Override
    public boolean onBackPressed() {
        LogUtil.i(TAG, "onBackPressed, activity.finish()");
        if (getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }
}
