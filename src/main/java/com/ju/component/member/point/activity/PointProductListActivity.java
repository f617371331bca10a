/*
 * Shows a paged list of point products for one category inside the base card-list screen.
 * initBundle picks the category id, preferring a tile parsed from the launch intent. requestData
 * fetches a page of 20 through PointCategoryProductsBean, and the result is posted to the
 * main-thread handler, which either appends the cards or shows the empty layout. Activating a card
 * with callBack type 1 plays an animation, opens PointsVirtualGoodsActivity for a result and sends
 * two click reports. An OK result from login (code 100) or from the detail screen reloads the data
 * through initData.
 */
package com.ju.component.member.point.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.member.base.activity.BaseCardListActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.BaseJsonInfo;
import com.ju.component.member.entity.PointCategoryProductListResp;
import com.ju.component.member.entity.PointProductDetailInfo;
import com.ju.component.member.global.Global;
import com.ju.component.member.netBean.PointCategoryProductsBean;
import com.ju.component.member.netParam.PointCategoryProductsParam;
import com.ju.component.member.point.presenter.PointProductCardPresenter;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.MyLog;
import com.ju.component.member.utils.UIHelp;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.uilib.animation.AnimationUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 *点卡列表
 */
public class PointProductListActivity extends BaseCardListActivity {
    /**
     * Bundle key the caller uses to pass the category id when no tile is present.
     */
    public static final String CATEGORY_ID = "category_id";
    /**
     * Page type sent in both click reports from callBack.
     */
    public static final String CUR_PAGE_TYPE = "97002";
    /**
     * Request code for the detail screen; an OK result from it triggers a reload in
     * onActivityResult.
     */
    private static final int PRODUCT_DETAIL_REQUEST_CODE = 5;
    /**
     * Stays empty when initBundle gets a null bundle. It can become null if the tile's ext info or
     * the bundle carries no category.
     */
    private String categoryId = "";
    private boolean isAllProduct;

    private PointCategoryProductsBean mPointCategoryBean = new PointCategoryProductsBean();

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static void show(Activity activty, Bundle args) {
        MyLog.d("MyBaseActivity", "show");
        Intent intent = new Intent(activty, PointProductListActivity.class);
        intent.putExtras(args);
        activty.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With a null bundle the category is left unchanged, but the base class still gets the
        // bundle.
        if (null != bundle) {
            // a tile passed in the intent takes precedence over the bundle's category
            TileShowBean bean = JumpUtil.getInstance().parseDataTile(getIntent());
            if (bean != null && bean.getMyExtInfo() != null) {
                categoryId = bean.getMyExtInfo().getCategoryId();
            } else {
                categoryId = bundle.getString(CATEGORY_ID);
            }
        }

        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Left padding comes from a dimension resource; the top padding is a raw 20 pixels.
        vertical_view.setPadding(getResources().getDimensionPixelOffset(R.dimen.dimen_107), 20, 0, 0);
        text_no_data.setText(R.string.member_uibase_no_gift_list);
        unlogin_text.setText(getResources().getString(R.string.member_uibase_main_login_prompt_gift));
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_point_gift_list;
    }

    @Override
    protected Presenter getCardPresenter() {
        return new PointProductCardPresenter(this, this);
    }

    @Override
    protected void requestData() {
        getProducts();
    }

    /**
     * 根据分类ID获取商品
     */
    private void getProducts() {
        // A failure in onCreate is only printed, and the request below is still sent with the same
        // bean.
        try {
            mPointCategoryBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        PointCategoryProductsParam param = new PointCategoryProductsParam();
        param.setAccessToken(Global.getToken());
        param.setVodLicenseId(LicenseHelper.LICENSE_CODE);
        param.setCategoryId(categoryId);
        // pageNum is owned by the base class, so paging advances there, not here.
        param.setPageNum(pageNum);
        param.setPageSize(20);
        param.deviceId = DeviceAbility.INFO.getDeviceId(this);
        param.devSerial = PlatformContext.getInstance().getAccountInfoApi().getUUID();
        mPointCategoryBean.request2(param, new AbsRequestBean.ICallback<PointCategoryProductListResp>() {
            @Override
            public void onSuccess(final PointCategoryProductListResp response) {
                // The network callback may arrive off the UI thread, so every view update is
                // posted to the main-looper handler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && response.getResponse() != null) {
                            // A result code of 0 with a non-null list appends the cards. Any other
                            // code, or a null list, shows the empty layout with no toast. A
                            // missing response shows both the empty layout and a 2-second error
                            // toast.
                            if (response.getResponse().productList != null && response.getResponse().getResultCode() == 0) {
                                addData(response.getResponse().productList);
                            } else {
                                setNoDataLayout();
                            }
                        } else {
                            setNoDataLayout();
                            JuToast.showToast(PointProductListActivity.this, R.string.member_uibase_internet_error, 2000);
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, final Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure always shows the empty layout and a longer
                        // 3.5-second error toast.
                        setNoDataLayout();
                        JuToast.showToast(PointProductListActivity.this, R.string.member_uibase_internet_error, 3500);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the login button is handled here; clicks on other views do nothing.
        if (v.getId() == R.id.btn_login) {
            UIHelp.showLogin(this, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either request code 100 or the detail code reloads, but only with RESULT_OK. All other
        // results are dropped without reaching the superclass.
        if ((requestCode == 100 && resultCode == RESULT_OK) || (requestCode == PRODUCT_DETAIL_REQUEST_CODE && resultCode == RESULT_OK)) {
            initData();
        }
    }

    @Override
    public boolean callBack(BaseJsonInfo jsonInfo, int type, View v) {
        // The instanceof test already rules out null. Other types and other info classes skip
        // navigation and reporting.
        if (type == 1 && jsonInfo != null && jsonInfo instanceof PointProductDetailInfo) {
            PointProductDetailInfo detailInfo = (PointProductDetailInfo) jsonInfo;
            final Bundle args = new Bundle();
            args.putString("productID", detailInfo.productID);
            args.putString("productSaleDetailsID", detailInfo.productSaleDetailsID);
            // Navigation waits for the focus animation to end, while both reports below are sent
            // at once.
            AnimationUtils.startAnimation(v, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // Only the product and sale-detail ids are passed on; the detail screen's OK
                    // result comes back under PRODUCT_DETAIL_REQUEST_CODE.
                    PointsVirtualGoodsActivity.show(PointProductListActivity.this, args, PRODUCT_DETAIL_REQUEST_CODE);
                }
            });
            LogReporter.getInstance().report(
                    new SecondPageClickLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE)
                        .objecttype("97001")
                        .productcode("9")
                        .build()
            );

            LogReportManager.getInstance().reportButton_202000(Product.OTHER,CUR_PAGE_TYPE,null,"97001",null,null);
        }

        // The superclass is always consulted and decides the return value, even after a card has
        // started navigation.
        return super.callBack(jsonInfo, type);
    }

    @Override
    protected String getItemTime(BaseJsonInfo obj) {
        // No item in this list carries a time value.
        return null;
    }

    @Override
    protected boolean isSameTime(BaseJsonInfo o1, BaseJsonInfo o2) {
        // Every pair of items is treated as having different times.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);

        // The interceptor sees each key event before normal dispatch, which is left entirely to
        // the base class.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

}
