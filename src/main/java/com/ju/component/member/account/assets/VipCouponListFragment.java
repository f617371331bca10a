/*
 * Lists VIP coupons the same way as the point coupon list, with coupon type 2, its own card
 * presenter, page type and no-data texts. requestData sends the request through VipCouponBean, and
 * both outcomes are posted to the main looper. A reply with result code zero and a non-null list
 * stores the count in mCouponCount, shows it in the title and adds the items; any other reply
 * shows the no-data layout. A failure also reports a page event and shows an error toast. initData
 * runs again after an activity result with request code 100 and RESULT_OK, or five seconds after
 * an EXCHANGE_SUCCESS event.
 */
package com.ju.component.member.account.assets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.component.member.account.assets.presenter.VipExpCouponPresenter;
import com.ju.component.member.base.fragment.BaseCardListFragment;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.VipCouponInfo;
import com.ju.component.member.entity.VipCouponReply;
import com.ju.component.member.entity.VipCouponResp;
import com.ju.component.member.global.Global;
import com.ju.component.member.netBean.VipCouponBean;
import com.ju.component.member.netParam.VipCouponParam;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.MyLog;
import com.ju.component.member.utils.UIHelp;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.uibase.base.IBasePresenter;

import org.greenrobot.eventbus.Subscribe;

public class VipCouponListFragment extends BaseCardListFragment<VipCouponInfo> {
    private static final String TAG = VipCouponListFragment.class.getSimpleName();

    /**
     * The exact string onExchangeBack waits for; posting any other value has no effect here.
     */
    public static final String EXCHANGE_SUCCESS = "vip_coupon_success";

    public static VipCouponListFragment newInstance() {
        return new VipCouponListFragment();
    }

    /**
     * One bean is reused for every request, and requestData calls its onCreate before each one.
     */
    private VipCouponBean mVipCouponBean = new VipCouponBean();
    /**
     * Posting through this handler makes the callbacks change views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Coupon count from the latest successful reply. A later reply replaces the shown count.
     */
    private int                    mCouponCount;
    /**
     * Found in initWidget and used by the success callback to show the coupon count.
     */
    private TextView               text_title;

    @Override
    protected Presenter getCardPresenter() {
        // Each card is bound by VipExpCouponPresenter, built with the current context and this
        // fragment.
        return new VipExpCouponPresenter(mContext, this);
    }

    @Override
    protected void initWidget(View mRootView) {
        super.initWidget(mRootView);
        // Must run before a reply is handled, since the success path calls setText on this view.
        text_title = mRootView.findViewById(R.id.text_title);
    }

    @Override
    protected void initData() {
        super.initData();
        // The VIP no-data text, image and login prompt are applied after the base setup.
        text_no_data.setText(getResources().getString(R.string.member_uibase_no_coupon_vip));
        image_no_data.setImageResource(R.drawable.member_ic_no_coupon);
        unlogin_text.setText(getResources().getString(R.string.member_uibase_main_login_prompt_vip_coupon));
    }

    @Override
    protected void requestData() {
        try {
            // A JuSysException here is only printed, and the request is still sent.
            mVipCouponBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        VipCouponParam param = new VipCouponParam();
        param.deviceId = DeviceAbility.INFO.getDeviceId(mContext);
        param.devSerial = PlatformContext.getInstance().getAccountInfoApi().getUUID();
        param.setAccessToken(Global.getToken());
        // Type 2 is the only field that differs from the point coupon request, which uses 1.
        param.setCouponType(2);
        param.setLicense(LicenseHelper.LICENSE_CODE);
        mVipCouponBean.request2(param, new AbsRequestBean.ICallback<VipCouponResp>() {
            @Override
            public void onSuccess(VipCouponResp response) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        try {
                            // Milliseconds since mCreateTime; a reply handled 1,200 ms after
                            // creation reports 1,200 under page type 99023.
                            long interval = SystemClock.elapsedRealtime() - mCreateTime;
                            LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype("99023").showduration(interval).eventresult("0").productcode("8").timeticks("-1").build());
                            LogReportManager.getInstance().report_200002(Product.SUPERAPP, "99023", "",interval, "1");
                        } catch (Exception e) {
                            // Reporting errors are caught so the list is still filled.
                            e.printStackTrace();
                        }
                        if (response != null) {
                            VipCouponReply reply = response.getResponse();
                            // A missing reply, a nonzero result code or a null list fall back to
                            // no-data; an empty list passes with count 0.
                            if (reply == null || reply.getResultCode() != 0 || reply.vipCouponList == null) {
                                setNoDataLayout();
                            } else {
                                // For example, a reply of 4 followed by a reply of 2 shows 2.
                                mCouponCount = reply.vipCouponList.size();
                                if(null != mContext){
                                    text_title.setText(String.format(mContext.getResources().getString(R.string.member_uibase_coupon_nums), "" + mCouponCount));
                                }
                                // Items are added even when mContext is null; only the title is
                                // skipped.
                                addData(reply.vipCouponList);
                            }
                        } else {
                            // A null response object is also logged, besides showing the no-data
                            // layout.
                            setNoDataLayout();
                            MyLog.d(TAG, "getVipCouponPoint-response is null");
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        try {
                            // Same interval as on success, with result "0" in both reports.
                            long interval = SystemClock.elapsedRealtime() - mCreateTime;
                            LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype("99023").showduration(interval).eventresult("0").productcode("8").timeticks("-1").build());
                            LogReportManager.getInstance().report_200002(Product.SUPERAPP, "99023", "",interval, "0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissLoading();
                        setNoDataLayout();
                        // A 2000 ms toast, shown only while a context is held.
                        if(null != mContext) JuToast.showToast(mContext, R.string.member_uibase_internet_error, 2000);
                    }
                });
            }
        });
    }

    @Override
    public boolean callBack(VipCouponInfo data, int position) {
        return false;
    }

    @Override
    public boolean callBack(VipCouponInfo data, int position, View view) {
        return false;
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        // No IBasePresenter is created; data comes only from requestData.
        return null;
    }

    @Override
    protected String getItemTime(VipCouponInfo data) {
        // Returns null for any item, and isSameTime below is false for any pair.
        return null;
    }

    @Override
    protected boolean isSameTime(VipCouponInfo data1, VipCouponInfo data2) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Shares the point coupon layout, which is where text_title is found.
        return R.layout.member_fragment_point_coupon_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK re-runs initData; other results are ignored, and
        // the superclass method is not called.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            this.initData();
        }
    }

    @Subscribe
    public void onExchangeBack(String flag) {
        // A null flag gives false, so nothing is scheduled.
        if (TextUtils.equals(flag, EXCHANGE_SUCCESS)) {
            // 5000 ms total with empty 1000 ms ticks, so the timer only delays the reload.
            new CountDownTimer(5000, 1000){

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Skips the reload if the activity is gone or finishing.
                    if(mContext != null && !mContext.isFinishing()) {
                        VipCouponListFragment.this.initData();
                    }
                    // Sent in every case, 2000 ms after the five-second wait ends.
                    UIHelp.delaySendRefreshMyData(2000);
                }
            }.start();
        }
    }
}
