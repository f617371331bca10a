/*
 * Shows the signed-in user's coupons as a paged card list, loading pages through CouponListBean.
 * When the account is valid and has a name, it also loads the coupon count through CouponNumBean
 * and shows it in the title. Every network callback posts its work to a main-looper Handler before
 * touching views. Each list response also reports a page-show event with the time since
 * mCreateTime and a result of 1 or 0. A response with result code 0 hands its coupons to addData,
 * and anything else switches to the no-data layout.
 */
package com.ju.component.member.account.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.member.account.assets.presenter.CouponListCardPresenter;
import com.ju.component.member.base.activity.BaseCardListActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.BaseJsonInfo;
import com.ju.component.member.entity.CouponListResponse;
import com.ju.component.member.entity.CouponNumResponse;
import com.ju.component.member.global.Global;
import com.ju.component.member.netBean.CouponListBean;
import com.ju.component.member.netBean.CouponNumBean;
import com.ju.component.member.netParam.CouponListParam;
import com.ju.component.member.netParam.NetBaseParam;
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
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 优惠券
 */
public class CouponListActivity extends BaseCardListActivity {
    private static final String TAG = "CouponListActivity";

    private CouponNumBean mCouponNumBean = new CouponNumBean();
    private CouponListBean mCouponListBean = new CouponListBean();
    /**
     * Runs callback work on the main thread, where views may be changed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView text_title;

    /**
     * Starts this activity, carrying the extras in bundle.
     */
    public static void show(Activity activity, Bundle bundle){
        MyLog.d(TAG,"show");
        Intent it = new Intent(activity, CouponListActivity.class);
        it.putExtras(bundle);
        activity.startActivity(it);
    }

    @Override
    protected Presenter getCardPresenter() {
        return new CouponListCardPresenter(this, this);
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_coupon_list;
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        vertical_view.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_80),
                getResources().getDimensionPixelOffset(R.dimen.dimen_30),
                getResources().getDimensionPixelOffset(R.dimen.dimen_80),
                0);

        text_title = findViewById(R.id.text_title);
        // Reuses the base class's empty-state and logged-out views, giving them coupon-specific
        // text and image.
        text_no_data.setText(R.string.member_uibase_no_coupon_record);
        unlogin_text.setText(getResources().getString(R.string.member_uibase_main_login_prompt_coupon));
        image_no_data.setImageResource(R.drawable.member_ic_no_coupon);
    }

    @Override
    protected void initData() {
        super.initData();
        // 获取券数量
        if (PlatformContext.getInstance().getAccountInfoApi().isValidStatus() && !TextUtils.isEmpty
                (PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getName())) {
            getCouponNums();
        }
    }

    @Override
    protected void requestData() {
        try {
            // A JuSysException from onCreate is only printed, and the request below is still sent.
            mCouponListBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        CouponListParam couponListParam = new CouponListParam();
        couponListParam.accessToken = Global.getToken();
        // The page index comes from the base class's pageNum, and each page asks for 20 coupons.
        couponListParam.pageNumber = pageNum;
        couponListParam.pageSize = 20;
        couponListParam.deviceId = DeviceAbility.INFO.getDeviceId(this);

        couponListParam.devSerial = PlatformContext.getInstance().getAccountInfoApi().getUUID();

        mCouponListBean.request2(couponListParam, new AbsRequestBean.ICallback<CouponListResponse>() {
            @Override
            public void onSuccess(final CouponListResponse reply) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Reporting errors are caught so they cannot stop the list result from
                        // being handled.
                        try {
                            // Milliseconds of elapsed realtime since creation. For example,
                            // created at 10,000 and answered at 10,850 gives 850, which is
                            // reported as the show duration.
                            long spendTime = SystemClock.elapsedRealtime() - mCreateTime;
                            LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype
                                    ("99012").showduration(spendTime).eventresult("1").productcode("8").timeticks("-1").build());
                            LogReportManager.getInstance().report_200002(Product.SUPERAPP, "99012", "", spendTime, "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A missing reply or body is handled like a network failure: it shows the
                        // empty layout plus an error toast.
                        if (reply == null || reply.response == null) {
                            setNoDataLayout();
                            JuToast.showToast(CouponListActivity.this, R.string.member_uibase_internet_error, 2000);
                            return;
                        }
                        // Only result code 0 with a coupon list adds rows. A nonzero code shows
                        // the empty layout without a toast.
                        if (reply.response.getResultCode() == 0 && reply.response.couponList != null) {
                            addData(reply.response.couponList.couponInfo);
                        } else {
                            setNoDataLayout();
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            long spendTime = SystemClock.elapsedRealtime() - mCreateTime;
                            LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype
                                    ("99012").showduration(spendTime).eventresult("0").productcode("8").timeticks("-1").build());
                            LogReportManager.getInstance().report_200002(Product.SUPERAPP, "99012", "", spendTime, "0");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        // Every failure ends in the empty layout and an error toast, after the
                        // event is reported with result 0.
                        setNoDataLayout();
                        JuToast.showToast(CouponListActivity.this, R.string.member_uibase_internet_error, 2000);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            UIHelp.showLogin(this, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 100 with RESULT_OK reruns initData, which fetches the coupon
        // count again if the account now qualifies.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                initData();
            }
        }
    }


    /**
     * 获取用户券数量
     */
    private void getCouponNums() {
        try {
            mCouponNumBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        NetBaseParam param = new NetBaseParam();
        param.accessToken = Global.getToken();
        param.deviceId = DeviceAbility.INFO.getDeviceId(this);

        param.devSerial = PlatformContext.getInstance().getAccountInfoApi().getUUID();

        mCouponNumBean.request2(param, new AbsRequestBean.ICallback<CouponNumResponse>() {
            @Override
            public void onSuccess(final CouponNumResponse resp) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (resp != null && resp.response != null) {
                            if(resp.response.getResultCode() == 0) {
                                // The count fills the placeholder of member_uibase_coupon_nums as
                                // text, so couponNum 3 becomes "3". Nonzero result codes leave the
                                // title unchanged.
                                text_title.setText(String.format(getResources().getString(R.string.member_uibase_coupon_nums), "" + resp.response.couponNum));
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, final Exception e) {
                // A failed count request is only logged and the loading indicator dismissed; the
                // list request is not affected.
                MyLog.d(TAG, "getCustomerCouponNum--" + e.getMessage());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        });

    }

    @Override
    protected String getItemTime(BaseJsonInfo baseJsonInfo) {
        return null;
    }

    @Override
    protected boolean isSameTime(BaseJsonInfo info1, BaseJsonInfo info2) {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this,event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this,hasFocus);
    }
}
