/*
 * Shows the detail page for one virtual product that can be bought with points, and runs the
 * exchange for it. initBundle takes the product IDs from a parsed tile's extra info or from the
 * PRODUCT_ID and PRODUCT_SALE_DETAILS_ID extras. initData checks login, fills the avatar and
 * points total for a logged-in user, and requests the product detail. The detail response fills
 * the views and caches its name, points, banner, address and limitStatus in fields that the detail
 * button, exchange button and confirm dialog read later. Confirming sends an exchange request; on
 * success the page reloads detail and points, sets RESULT_OK and turns the same dialog into a
 * success view that launches the reward.
 */
package com.ju.component.member.point.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ju.api.base.ICallback;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.dialog.PointsConfirmExchangeDialog;
import com.ju.component.member.entity.PointExchangeResult;
import com.ju.component.member.entity.PointProductDetailInfo;
import com.ju.component.member.netBean.ExchangeProductBean;
import com.ju.component.member.netBean.PointProductDetailBean;
import com.ju.component.member.netParam.ExchangeProductParam;
import com.ju.component.member.netParam.PointProductDetailParam;
import com.ju.component.member.task.activity.DailyAndActiveTaskActivity;
import com.ju.component.member.ui.juui.R;
import com.ju.component.member.utils.CommonUIHelp;
import com.ju.component.member.utils.MyLog;
import com.ju.component.member.utils.UIHelp;
import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ProductCode;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.homepage.entity.DataUserInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.UUID;

/**
 * Listens for focus changes only to scale the points layout. Each network callback re-posts its
 * work through mHandler, so every view update runs on the main looper.
 */
public class PointsVirtualGoodsActivity extends MyBaseActivity implements View.OnFocusChangeListener {
    private ImageView pic_goods;
    private TextView title;
    private TextView point_text;
    private TextView inventory_text;
    private TextView number_text;
    private TextView limited_unit;
    private TextView intro_content;
    private JuButton exchange_btn; //立即兑换
    private Button detail_btn;//更多详情
    private TextView level_text;
    /**
     * Launch address from the last successful detail response. It stays empty until then, and
     * while it is empty the detail button shows a jump-error toast instead of launching.
     */
    private String useAdress = "";


    /**
     * These three are copied from the detail response and only passed to the confirm dialog's
     * goods text. They stay null until a load succeeds.
     */
    private String pointValue;
    private String productName;
    private String points;


    private final static String TAG = PointsVirtualGoodsActivity.class.getSimpleName();
    private String productID;
    /**
     * Banner of the last loaded product, reused as the confirm dialog's goods image.
     */
    private String bannerURL;
    /**
     * Both beans are created once and reused. onCreate(this) runs before each of their requests,
     * and a JuSysException from it is only printed, so the request is still sent.
     */
    private PointProductDetailBean mProductDetailBean = new PointProductDetailBean();
    private ExchangeProductBean mExchangeBean = new ExchangeProductBean();
    /**
     * Set only by isLogin(). It decides what the exchange button does and whether the detail
     * response moves focus.
     */
    private boolean isLogin;
    /**
     * Last detail response with resultCode 0. While it is null, a logged-in user's tap on the
     * exchange button does nothing.
     */
    private PointProductDetailInfo mProductDetailInfo;

    /**
     * Main-looper handler that every request callback posts its UI work to.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Page type sent with every click report from this page.
     */
    public static final String CUR_PAGE_TYPE = "97001";  //虚拟商品页
    private LinearLayout mLayoutPoint;
    private TextView mTxtPoint;
    private ImageView mImgHeader;

    /**
     * Extra keys read by initBundle when the intent carries no tile info.
     */
    public static final String PRODUCT_ID = "productID";
    public static final String PRODUCT_SALE_DETAILS_ID = "productSaleDetailsID";
    private String productSaleDetailsID;

    @Override
    protected int getContentView() {
        return R.layout.member_activity_virtual_goods;
    }

    /**
     * Starts the page without expecting a result. The bundle's extras are copied onto the intent
     * for initBundle to read.
     */
    public static void show(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, PointsVirtualGoodsActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The result goes to the fragment. RESULT_OK is set only after a successful exchange.
     */
    public static void show(Fragment fragment, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PointsVirtualGoodsActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the page for a result on behalf of an activity, with the same extras handling as the
     * other show methods.
     */
    public static void show(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, PointsVirtualGoodsActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initWidget() {
        MyLog.d(TAG, "initWidget");
        pic_goods = (ImageView) findViewById(R.id.pic_goods);
        title = (TextView) findViewById(R.id.title);
        point_text = (TextView) findViewById(R.id.point_text);
        inventory_text = (TextView) findViewById(R.id.inventory_text);
        number_text = (TextView) findViewById(R.id.number_text);
        limited_unit = (TextView) findViewById(R.id.limited_unit);
        intro_content = (TextView) findViewById(R.id.intro_content);
        exchange_btn = (JuButton) findViewById(R.id.exchange_btn);
        level_text = (TextView) findViewById(R.id.level_text);
        detail_btn = (Button) findViewById(R.id.detail_btn);

        mTxtPoint = findViewById(R.id.txt_point);
        mLayoutPoint = findViewById(R.id.layout_point);
        mImgHeader = findViewById(R.id.img_header);

        // The exchange button gets its hover binding later, in initData and again when a detail
        // load makes it focusable.
        JuHoverHelper.bindHoverEventOnView(this, mLayoutPoint);
        JuHoverHelper.bindHoverEventOnView(this, detail_btn);

        // Opens the product's address from the last detail load. Each click, whether or not it
        // launches, is reported to both logging channels with the button's label as the object id.
        detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(useAdress)) {// 详情按钮跳转详情页
                    UIHelp.commonSartAppUtil(PointsVirtualGoodsActivity.this, useAdress);
                } else {
                    JuToast.showToast(PointsVirtualGoodsActivity.this, R.string.member_uibase_jump_error, 3500);
                }
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE).objecttype("9900").objectid(getResources().getString(R.string.member_uibase_for_details)).productcode("9").build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null,
                        "9900", getResources().getString(R.string.member_uibase_for_details), null);
            }
        });

        // Opens the my-points route with "position" set to 1 in the extras, then reports the click
        // with the points title as the object id.
        mLayoutPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putInt("position", 1);
                new JuUriRequest(PointsVirtualGoodsActivity.this, "MemberUI", "/member/myPoints")
                        .putExtras(b).activityRequestCode(0).start();

                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE).objecttype("9900").objectid(getResources().getString(R.string.member_uibase_title_point)).productcode("9").build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null,
                        "9900", getResources().getString(R.string.member_uibase_title_point), null);
            }
        });

        mLayoutPoint.setOnFocusChangeListener(this);// 加焦点缩放

        exchange_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user with loaded detail gets: limitStatus 0 opens the confirm
                // dialog, and 2 or 3 opens the daily and active task page. Any other status does
                // nothing. A logged-out user is sent to login.
                if (isLogin) {
                    if (mProductDetailInfo != null) {
                        switch (mProductDetailInfo.limitStatus) {
                            case 0:
                                //弹出兑换卡片
                                showConfirmExchangeDialog();
                                break;
                            case 2:
                            case 3:
                                DailyAndActiveTaskActivity.show(PointsVirtualGoodsActivity.this, new Intent());
                                break;
                        }
                    }

                } else {
                    UIHelp.showLogin(PointsVirtualGoodsActivity.this, false);
                }

                // The object id is the button's current text. After a detail load that text is
                // limitStatusDesc, so the reported value changes with the product's status.
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE).objecttype("9900").objectid(exchange_btn.getText().toString()).productcode("9").build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null,
                        "9900", exchange_btn.getText().toString(), null);
            }
        });
    }

    /**
     * Runs again from onActivityResult (request 100, RESULT_OK), so each time it re-checks login
     * and reloads the detail.
     */
    @Override
    protected void initData() {
        // Made focusable before the detail arrives. The detail response may turn this off again
        // for statuses it does not act on.
        exchange_btn.setFocusable(true);
        JuHoverHelper.bindHoverEventOnView(this, exchange_btn);
        isLogin();
        MyLog.d(TAG, "initData");
        getvirtualGoodInfo();
    }

    /**
     * Tile data parsed from the intent wins over plain extras. With a null bundle neither ID is
     * set, and the detail request then carries null IDs.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(getIntent());
            if (tileShowBean != null && tileShowBean.getMyExtInfo() != null) {
                DataUserInfo info = tileShowBean.getMyExtInfo();
                productID = info.getProductID();
                productSaleDetailsID = info.getProductSaleDetailsID();
            } else {
                productID = bundle.getString(PRODUCT_ID);
                productSaleDetailsID = bundle.getString(PRODUCT_SALE_DETAILS_ID);
            }
        }
        return super.initBundle(bundle);
    }

    /**
     * Loads the account avatar, centre-cropped and then made circular, into the header. This
     * happens only when the account's detail info is flagged valid; otherwise the header is left
     * untouched.
     */
    private void getCustomInfo() {
        boolean isDetailInfoValid = PlatformContext.getInstance().getAccountInfoApi()
                .syncGetData(AccountCustomerInfo.class).isDetailInfoValid;
        if (isDetailInfoValid) {
            GlideUtils.loadImageView(this, PlatformContext.getInstance().getAccountInfoApi()
                            .syncGetData(AccountCustomerInfo.class).getHeaderUrl(),
                    R.drawable.resource_account_default_img, mImgHeader,
                    new ITransformation[]{new ICenterCrop(this), new CircleTransView(this)});
        }
    }

    /**
     * Asks CommonUIHelp for the total points and shows them. An empty result or a failure leaves
     * the previous text in place, and a failure is only logged.
     */
    private void getIntegral() {
        CommonUIHelp.getTotalPoints(PointsVirtualGoodsActivity.this, new ICallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    mTxtPoint.setText(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                LogUtil.i(TAG, "get points error");
            }
        });
    }

    /**
     * Called from initData and again after each successful exchange, so the stock, limits and
     * status text refresh after a purchase. A loading indicator is shown until either callback
     * dismisses it.
     */
    private void getvirtualGoodInfo() {
        showLoading();
        try {
            mProductDetailBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        PointProductDetailParam param = new PointProductDetailParam();
        param.productID = productID;
        param.productSaleDetailsID = productSaleDetailsID;
        mProductDetailBean.request2(param, new AbsRequestBean.ICallback<PointProductDetailInfo>() {
            @Override
            public void onSuccess(final PointProductDetailInfo info) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A null response or a non-zero resultCode only dismisses loading. Nothing
                        // is filled, and the cached fields keep their earlier values.
                        if (info == null || info.resultCode != 0) {
                            return;
                        }
                        mProductDetailInfo = info;
                        Log.v(TAG, "info.productName--" + info.productName);
                        title.setText(info.productName);
                        productName = info.productName;
                        point_text.setText(info.points);
                        points = info.points;
                        pointValue = info.pointValue;
                        String level = PointsVirtualGoodsActivity.this.getString(R.string.member_uibase_virtual_product_level_limit);
                        // The level resource is a format string. Its placeholder takes
                        // levelLimitationName.
                        level_text.setText(String.format(level, info.levelLimitationName));
                        inventory_text.setText(info.stockState);
                        number_text.setText(info.tradeLimitationValue);
                        limited_unit.setText(info.tradeLimitationType);
                        intro_content.setText(info.productDetails);
                        bannerURL = info.bannerURL;
                        GlideUtils.loadImageView(PointsVirtualGoodsActivity.this, info.bannerURL,
                                DefaultDrawable.getDrawable(PointsVirtualGoodsActivity.this), pic_goods, new ITransformation[0]);
                        // Caching the address here is what lets the detail button, and the success
                        // dialog's fallback, launch something.
                        useAdress = info.address;
                        exchange_btn.setText(info.limitStatusDesc);
                        exchange_btn.setVisibility(View.VISIBLE);
                        mLayoutPoint.setVisibility(View.VISIBLE);

                        // Focus moves only for a logged-in user. Statuses 0, 2 and 3, the ones the
                        // click handler acts on, focus the exchange button. Any other status makes
                        // it unfocusable and focuses the points layout instead.
                        if(isLogin){
                            if(info.limitStatus==0||info.limitStatus==2||info.limitStatus==3){
                                exchange_btn.setFocusable(true);
                                JuHoverHelper.bindHoverEventOnView(PointsVirtualGoodsActivity.this, exchange_btn);
                                exchange_btn.requestFocus();
                            }else{
                                exchange_btn.setFocusable(false);
                                mLayoutPoint.requestFocus();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(final HiRequest hiRequest, HiResponse.Trace trace, final Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MyLog.d(TAG, "getvirtualGoodInfo--" + e.getMessage());
                        dismissLoading();
                        mLayoutPoint.setVisibility(View.VISIBLE);
                        mLayoutPoint.requestFocus();
                        JuToast.showToast(PointsVirtualGoodsActivity.this, R.string.member_uibase_internet_error, 2000);
                    }
                });

            }
        });
    }

    /**
     * Only request code 100 is handled. RESULT_OK reruns initData, RESULT_CANCELED closes the
     * page, and other results or codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    initData();
                } else if (resultCode == RESULT_CANCELED) {
                    finish();
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call and stretches its window to the default display's width. It
     * is shown only while the activity is not finishing.
     */
    private void showConfirmExchangeDialog() {
        final PointsConfirmExchangeDialog confirmExchangeDialog = new PointsConfirmExchangeDialog(this);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = confirmExchangeDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        confirmExchangeDialog.getWindow().setAttributes(lp);
        confirmExchangeDialog.setTitle(R.string.member_uibase_goods_info);
        confirmExchangeDialog.setGoodsImage(bannerURL);
        // These values come from the last successful detail load.
        confirmExchangeDialog.setGoodsText(productName, points, pointValue);
        // Confirming reports the click and starts the exchange with this same dialog, so exchange
        // can switch it to the success layout.
        confirmExchangeDialog.setPositiveButton(R.string.member_uibase_confirm_exchange, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyLog.d(TAG, "setPositiveButton---onClick");
                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE).objecttype("9900").objectid(getResources().getString(R.string.member_uibase_confirm_exchange)).productcode("9").build());
                LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null,
                        "9900", getResources().getString(R.string.member_uibase_confirm_exchange), null);
                exchange(confirmExchangeDialog);
            }
        });
        confirmExchangeDialog.setNegativeButton(R.string.member_uibase_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyLog.d(TAG, "setNegativeButton---onClick");
                dialog.dismiss();
            }
        });
        if (!confirmExchangeDialog.isShowing() && !isFinishing()) {
            confirmExchangeDialog.show();
        }
    }

    /**
     * Shares its name with the field it sets. When logged out it opens login at once, so arriving
     * logged out prompts login before the detail is even shown.
     */
    private void isLogin() {
        if (PlatformContext.getInstance().isHiLogin()) {
            isLogin = true;
            getCustomInfo();
            getIntegral();
        } else {
            isLogin = false;
            UIHelp.showLogin(this, false);
        }
    }

    /**
     * The dialog stays open during the request, and its buttons are rebound only on success.
     */
    private void exchange(final PointsConfirmExchangeDialog confirmExchangeDialog) {
        try {
            mExchangeBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        showLoading();
        ExchangeProductParam param = new ExchangeProductParam();
        param.productID = productID;
        param.productSaleDetailsID = productSaleDetailsID;
        // A new id for each attempt: a random UUID with its four dashes removed, which leaves 32
        // hex characters.
        param.requestUUID = UUID.randomUUID().toString().replace("-", "");
        param.licenseId = LicenseHelper.LICENSE_CODE;
        param.productcode = ProductCode.ACCOUNT.getType();
        mExchangeBean.request2(param, new AbsRequestBean.ICallback<PointExchangeResult>() {
            @Override
            public void onSuccess(final PointExchangeResult result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A failed result shows the network-error toast and leaves the dialog in
                        // its confirm state, so the user can try again.
                        if (result == null || result.resultCode != 0) {
                            JuToast.showToast(PointsVirtualGoodsActivity.this, R.string.member_uibase_internet_error, 2000);
                            return;
                        }
                        // After a success, user data is refreshed after a 2000 ms delay, rights
                        // are refreshed, and the product detail and points total are reloaded.
                        UIHelp.delaySendRefreshMyData(2000);
                        PlatformContext.getInstance().getsRightsApi().getCommonRights().refreshUserRights("VOD", 2);
                        getvirtualGoodInfo();
                        getIntegral();

                        Intent intent = new Intent();
                        // Gives callers that started the page for a result RESULT_OK.
                        setResult(RESULT_OK, intent);
                        // The same dialog is switched to its success layout, and both of its
                        // buttons get new handlers.
                        confirmExchangeDialog.setExchangeSusLayout();
                        confirmExchangeDialog.setPositiveButton(R.string.member_uibase_immediate_use, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // For isNew 0 the launch tries startupUrl first, then the cached
                                // detail address, and otherwise shows a jump-error toast. Any
                                // other isNew value launches myPrizeStartupUrl.
                                if (result.isNew == 0) {
                                    if (!TextUtils.isEmpty(result.startupUrl)) {
                                        UIHelp.commonSartAppUtil(PointsVirtualGoodsActivity.this, result.startupUrl);
                                    } else if (!TextUtils.isEmpty(useAdress)) {
                                        UIHelp.commonSartAppUtil(PointsVirtualGoodsActivity.this, useAdress);
                                    } else {
                                        JuToast.showToast(PointsVirtualGoodsActivity.this, R.string.member_uibase_jump_error, 3500);
                                    }
                                } else {
                                    UIHelp.commonSartAppUtil(PointsVirtualGoodsActivity.this, result.myPrizeStartupUrl);
                                }
                                LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                                        .curpagetype(CUR_PAGE_TYPE).objecttype("9900").objectid(getResources().getString(R.string.member_uibase_immediate_use)).productcode("9").build());
                                LogReportManager.getInstance().reportButton_202000(Product.OTHER, CUR_PAGE_TYPE, null,
                                        "9900", getResources().getString(R.string.member_uibase_immediate_use), null);
                            }
                        });
                        confirmExchangeDialog.setNegativeButton(R.string.member_uibase_go_back, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        JuToast.showToast(PointsVirtualGoodsActivity.this, R.string.member_uibase_internet_error, 2000);
                    }
                });
            }
        });
    }

    /**
     * Only the points layout registers this listener. The id check still limits scaling to that
     * view.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {// 焦点缩放
        if (view.getId() == R.id.layout_point) {
            ViewUtils.scaleView(view, hasFocus);
        }
    }

    /**
     * Each key event is first handed to the Matrix trace interceptor. The return value comes from
     * normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * After the platform's handling, the window focus change is reported to the Matrix method-beat
     * proxy.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
