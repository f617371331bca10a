/*
 * Shows the point coupons of the current account in the card list from BaseCardListFragment.
 * requestData sends one coupon request through VipCouponBean, and both outcomes are posted to the
 * main looper before any view is touched. A reply with result code zero and a non-null list sets
 * the title count and passes the items to addData. Any other reply, or a failure, shows the
 * no-data layout, and a failure also shows a network-error toast. Each outcome reports a page-show
 * event with the time since mCreateTime, and an EXCHANGE_SUCCESS event re-runs initData after two
 * seconds.
 */
package com.ju.component.member.account.assets;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.component.member.account.assets.presenter.VipPointCouponPresenter;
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

public class PointCouponListFragment extends BaseCardListFragment<VipCouponInfo> {
    private static final String TAG = PointCouponListFragment.class.getSimpleName();

    /**
     * onExchangeBack compares against this exact string, so any other EventBus string is ignored
     * here.
     */
    public static final String EXCHANGE_SUCCESS = "point_coupon_success";

    public static PointCouponListFragment newInstance() {
        return new PointCouponListFragment();
    }

    /**
     * One bean is kept for the fragment's lifetime, and requestData calls its onCreate with the
     * current context before each request.
     */
    private VipCouponBean mVipCouponBean = new VipCouponBean();
    private TextView mTextTitle;
    private TextView mCouponTitle;
    /**
     * Bound to the main looper so that request callbacks, whatever thread they arrive on, change
     * views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected Presenter getCardPresenter() {
        // Each card is bound by VipPointCouponPresenter, built with the current context and this
        // fragment.
        return new VipPointCouponPresenter(mContext, this);
    }

    @Override
    protected void initWidget(View mRootView) {
        super.initWidget(mRootView);
        // Both title views stay null until this runs, and initData and the success callback use
        // them without a null check.
        mTextTitle = mRootView.findViewById(R.id.text_title);
        mCouponTitle = mRootView.findViewById(R.id.coupon_title);
    }

    @Override
    protected void initData() {
        // Without a context it returns before super.initData, so neither the base setup nor the
        // labels below are applied.
        if(mContext == null) return;
        super.initData();
        mCouponTitle.setText(mContext.getResources().getString(R.string.member_uibase_main_assets_point));
        text_no_data.setText(getResources().getString(R.string.member_uibase_no_coupon_point));
        image_no_data.setImageResource(R.drawable.member_ic_no_coupon);
        unlogin_text.setText(getResources().getString(R.string.member_uibase_main_login_prompt_point_coupon));
    }

    @Override
    protected void requestData() {
        try {
            // A JuSysException from onCreate is only printed, and the request below is still built
            // and sent.
            mVipCouponBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        VipCouponParam param = new VipCouponParam();
        param.deviceId = DeviceAbility.INFO.getDeviceId(mContext);
        param.devSerial = PlatformContext.getInstance().getAccountInfoApi().getUUID();
        param.setAccessToken(Global.getToken());
        // Type 1 is the only field that differs from the request VipCouponListFragment sends,
        // which uses 2.
        param.setCouponType(1);
        param.setLicense(LicenseHelper.LICENSE_CODE);
        mVipCouponBean.request2(param, new AbsRequestBean.ICallback<VipCouponResp>() {
            @Override
            public void onSuccess(VipCouponResp response) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The loading view is dismissed before reporting, so a reporting error
                        // cannot leave it shown.
                        dismissLoading();
                        try {
                            // Milliseconds since mCreateTime; with mCreateTime at 10,000 and this
                            // line run at 10,750, the event reports 750 with result "1".
                            long interval = SystemClock.elapsedRealtime() - mCreateTime;
                            LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype("99004").showduration(interval).eventresult("1").productcode("8").timeticks("-1").build());
                            LogReportManager.getInstance().report_200002(Product.SUPERAPP, "99004", "",interval, "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (response != null) {
                            VipCouponReply reply = response.getResponse();
                            // A missing reply, a nonzero result code or a null list all fall back
                            // to no-data; an empty list passes and shows a count of 0.
                            if (reply == null || reply.getResultCode() != 0 || reply.vipCouponList == null) {
                                setNoDataLayout();
                            } else {
                                if(null != mContext){
                                    // The list size is inserted as a string into the count format,
                                    // so a list of three coupons fills the placeholder with "3".
                                    mTextTitle.setText(String.format(mContext.getResources().getString(R.string.member_uibase_coupon_nums), "" + reply.vipCouponList.size()));
                                }
                                // Runs even when mContext is null; only the title update is
                                // skipped.
                                addData(reply.vipCouponList);
                            }
                        } else {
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
                        try {
                            // Same duration as on success, but reported with result "0".
                            long interval = SystemClock.elapsedRealtime() - mCreateTime;
                            LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype("99004").showduration(interval).eventresult("0").productcode("8").timeticks("-1").build());
                            LogReportManager.getInstance().report_200002(Product.SUPERAPP, "99004", "",interval, "0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dismissLoading();
                        setNoDataLayout();
                        // The error toast lasts 2000 ms and is skipped once no context is held.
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
        // No IBasePresenter is created; data comes only through requestData.
        return null;
    }

    @Override
    protected String getItemTime(VipCouponInfo data) {
        // Returns null for every item, and isSameTime below is false for every pair.
        return null;
    }

    @Override
    protected boolean isSameTime(VipCouponInfo data1, VipCouponInfo data2) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // The same layout is used by VipCouponListFragment.
        return R.layout.member_fragment_point_coupon_list;
    }

    @Subscribe
    public void onExchangeBack(String flag) {
        // TextUtils.equals also accepts a null flag and returns false for it.
        if (TextUtils.equals(flag, EXCHANGE_SUCCESS)) {
            // 2000 ms total with 1000 ms ticks; onTick is empty, so the timer only acts as a
            // delay.
            new CountDownTimer(2000, 1000){

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // The reload is skipped when the activity is gone or finishing.
                    if(mContext != null && !mContext.isFinishing()) {
                        PointCouponListFragment.this.initData();
                    }
                    // The delayed refresh is sent whether or not initData ran.
                    UIHelp.delaySendRefreshMyData(2000);
                }
            }.start();
        }
    }
}
