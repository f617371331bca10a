/*
 * Shows the user's local coupons as leanback rows, one row per coupon group, each headed by the
 * group name and its coupon count. initData checks login first. A valid account with a name shows
 * loading and asks the presenter for coupons; otherwise the logged-out layout appears with the
 * login button focused. Results arrive through setDataLayout or setNoDataLayout, and each group's
 * typeCode picks both its card presenter and its item model. A successful exchange posted on
 * EventBus as a string triggers a reload five seconds later, so the activity stays registered
 * between onCustomCreate and onCustomDestroy.
 */
package com.ju.component.member.account.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.member.account.assets.presenter.CouponListCardPresenter;
import com.ju.component.member.account.assets.presenter.MyCouponAssetsCardPresenter;
import com.ju.component.member.account.assets.presenter.MyCouponAssetsPresenter;
import com.ju.component.member.account.assets.presenter.VipExpCouponPresenter;
import com.ju.component.member.base.activity.BaseCardActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.BaseJsonInfo;
import com.ju.component.member.entity.CouponDetailInfo;
import com.ju.component.member.entity.CouponInfo;
import com.ju.component.member.entity.MySingleCouponInfoResponse;
import com.ju.component.member.entity.VipCouponInfo;
import com.ju.component.member.interf.TaskCallBackInterface;
import com.ju.component.member.leanbackpresenter.CommonContainsHeaderListRow;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.StringUtils;
import com.ju.component.member.utils.UIHelp;
import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.HeaderItem;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的本地券
 * leanback 优惠券列表
 */
public class MyCouponAssetsActivity extends BaseCardActivity<IMyCouponAssetsContract.IMyCouponAssetsPresenter>
        implements IMyCouponAssetsContract.IMyCouponAssetsView {
    private final static String TAG = "MyCouponAssetsActivity";

    private LinearLayout mUnloginLayout;
    protected RelativeLayout mNoDataLayout;
    protected TextView mUnloginText;
    protected TextView mTextNoData;
    protected ImageView mImageNoData;
    private Button mBtnLogin;

    @Override
    public void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // Paired with unregister in onCustomDestroy so that onExchangeBack is not delivered after
        // the activity is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCustomDestroy() {
        super.onCustomDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_my_coupon_assets;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mUnloginLayout = findViewById(R.id.unlogin_layout);
        mNoDataLayout = findViewById(R.id.layout_no_data);
        mUnloginText = findViewById(R.id.unlogin_text);
        mTextNoData = findViewById(R.id.text_no_data);
        mImageNoData = findViewById(R.id.image_no_data);
        mBtnLogin = findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelp.showLogin(MyCouponAssetsActivity.this, false);
            }
        });
        mBtnLogin.setFocusable(true);
        JuHoverHelper.bindHoverEventOnView(this, mBtnLogin);

        // The no-data layout cannot take focus. Both state layouts start hidden until initData or
        // a presenter answer chooses one.
        mNoDataLayout.setFocusable(false);
        mUnloginLayout.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.GONE);
        mTextNoData.setText(R.string.member_uibase_no_coupon_assets);
        mUnloginText.setText(getResources().getString(R.string.member_uibase_main_login_prompt_coupon_assets));
        mImageNoData.setImageResource(R.drawable.member_ic_no_coupon);

        vertical_view.setVerticalMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_10));
        vertical_view.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_100),
                getResources().getDimensionPixelOffset(R.dimen.dimen_1),
                getResources().getDimensionPixelOffset(R.dimen.dimen_100),
                getResources().getDimensionPixelOffset(R.dimen.dimen_30));
    }

    @Override
    protected void initData() {
        super.initData();
        if (PlatformContext.getInstance().getAccountInfoApi().isValidStatus() && !TextUtils.isEmpty
                (PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getName())) {
            // Loading stays visible until setDataLayout, setNoDataLayout or initUnloginLayout
            // dismisses it.
            showLoading();
            getPresenter().getCouponInfo();
        } else {
            initUnloginLayout();
        }
    }

    private void initUnloginLayout() {
        dismissLoading();
        mUnloginLayout.setVisibility(View.VISIBLE);
        mNoDataLayout.setVisibility(View.GONE);
        // Focus goes to the login button so it can be pressed without navigating first.
        mBtnLogin.requestFocus();
    }

    @Override
    public void setNoDataLayout() {
        dismissLoading();
        // The empty layout appears only when no rows exist, so rows already on screen stay visible
        // after a failed reload.
        if (mRowsAdapter == null || mRowsAdapter.size() <= 0) {
            mUnloginLayout.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDataLayout(List<MySingleCouponInfoResponse> info) {
        dismissLoading();
        // A null or empty list shows the empty layout but leaves existing rows in mRowsAdapter
        // untouched.
        if (info == null || info.size() <= 0) {
            mUnloginLayout.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mUnloginLayout.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.GONE);
            initCouponData(info);
        }
    }

    private void initCouponData(List<MySingleCouponInfoResponse> data) {
        LogUtil.d(TAG,"initCouponData");
        if (data==null || data.size()<=0)return;

        // Rows are rebuilt from scratch on every non-empty answer.
        mRowsAdapter.clear();
        for (MySingleCouponInfoResponse p : data) {
            // Groups with no coupons get no row.
            if (p.couponList == null || p.couponList.size() <=0)  continue;
            // Marks each coupon's position in its row. A lone coupon gets index 2. With several
            // coupons, the first gets 0 and the last gets 1, while middle ones keep the index they
            // arrived with; for example, three coupons give 0, unchanged, 1.
            if (p.couponList.size() == 1){
                p.couponList.get(0).index = 2;
            }else {
                p.couponList.get(0).index = 0;
                p.couponList.get(p.couponList.size()-1).index = 1;
            }

            Presenter presenter = getCardPresenter(p);
            // Groups whose typeCode is not 1, 2 or 3 have no presenter and are skipped.
            if (presenter==null) continue;

            ArrayObjectAdapter adapter = getDataAdapter(p, presenter);
            // The header is the group name followed by the count, so typeName "A" with four
            // coupons gives "A(4)".
            HeaderItem header = new HeaderItem(p.typeName + "(" + p.couponList.size() + ")");
            // 通过CommonContainsHeaderListRow 显示区域标题
            CommonContainsHeaderListRow row = new CommonContainsHeaderListRow(header, adapter);
            mRowsAdapter.add(row);
        }
    }

    private ArrayObjectAdapter getDataAdapter(MySingleCouponInfoResponse mInfo, Presenter presenter) {
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        Object obj;
        // Codes 3 and 2 convert each coupon into the model their presenter displays. Any other
        // code keeps the raw CouponDetailInfo, which is what the typeCode 1 presenter receives.
        for (CouponDetailInfo info : mInfo.couponList) {
            obj = info;
            // In both models, dynamicStatus 1 maps to state 3, 2 maps to 5, and any other value
            // maps to 4. Dates are shortened to yyyy.MM.dd, and the vip model gets the trial days
            // as text.
            if (mInfo.typeCode == 3) {
                //会员体验劵
                obj = new VipCouponInfo(info.name, StringUtils.convertDateTimeToYMD(info.startDate, "yyyy.MM.dd"),
                        StringUtils.convertDateTimeToYMD(info.endDate, "yyyy.MM.dd"),
                        info.sourceDesc, ""+info.trialDays, info.backgroundUrl,info.backgroundMd5,
                        info.startUrl, info.dynamicStatus == 1 ? 3 : (info.dynamicStatus == 2 ? 5 : 4), 1, info.index);
            } else if (mInfo.typeCode == 2) {
                //普通优惠券
                obj = new CouponInfo(info.dynamicStatus == 1 ? 3 : (info.dynamicStatus == 2 ? 5 : 4), info.couponValue,
                        info.couponUseRangeDesc, info.couponUseDesc,
                        StringUtils.convertDateTimeToYMD(info.startDate, "yyyy.MM.dd"),
                        StringUtils.convertDateTimeToYMD(info.endDate, "yyyy.MM.dd"),
                        null,info.backgroundUrl,info.backgroundUrl,
                        info.startUrl, false, info.index);
            }
            adapter.add(obj);
        }
        return adapter;
    }

    private Presenter getCardPresenter(MySingleCouponInfoResponse data) {
        Presenter presenter = null;
        //卡券类型（2.优惠券，3.会员体验券）
        switch (data.typeCode) {
            // Code 1 uses a presenter without a callback. Codes 2 and 3 get callbacks that do
            // nothing and return false.
            case 1:
                presenter = new MyCouponAssetsCardPresenter(this);
                break;
            case 2:
                presenter = new CouponListCardPresenter(this, new TaskCallBackInterface<CouponInfo>() {
                    @Override
                    public boolean callBack(CouponInfo item, int position) {
                        return false;
                    }

                    @Override
                    public boolean callBack(CouponInfo item, int position, View view) {
                        return false;
                    }
                });
                break;
            case 3:
                presenter = new VipExpCouponPresenter(this, new TaskCallBackInterface<VipCouponInfo>() {
                    @Override
                    public boolean callBack(VipCouponInfo item, int position) {
                        return false;
                    }

                    @Override
                    public boolean callBack(VipCouponInfo item, int position, View view) {
                        return false;
                    }
                });
                break;
            default:
                break;
        }
        return presenter;
    }

    @Override
    protected IMyCouponAssetsContract.IMyCouponAssetsPresenter createPresenter(Context context) {
        return new MyCouponAssetsPresenter(context, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 with RESULT_OK reruns initData, which loads coupons if the account is
        // now signed in.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                initData();
            }
        }
    }

    /**
     * Called for any String posted on the default EventBus, but only the two exchange-success
     * values have any effect.
     */
    @Subscribe
    public void onExchangeBack(String back){
        if(TextUtils.equals(back,"point_coupon_success") || TextUtils.equals(back,"vip_coupon_success")) {
            // Waits 5000 ms, ticking every 1000 ms with no action, and then reloads.
            new CountDownTimer(5000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The reload is skipped once the activity is finishing, but the delayed
                    // refresh with 2000 is sent either way.
                    if (!isFinishing()) {
                        initData();
                    }
                    UIHelp.delaySendRefreshMyData(2000);
                }
            }.start();
        }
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
