/*
 * Intermediate screen that opens the pay page for a single resource and afterwards either routes
 * to that resource's detail page or closes. On creation it covers the window with a full-screen
 * loading view and reads pay parameters, price info and log parameters from the launching intent.
 * It starts the order flow only when user_action is "action_pay". The pay page's outcome arrives
 * in onActivityResult. On success it checks bought rights or a usable coupon; if neither holds, it
 * asks RightsManage to refresh rights and lets mPayBuyListener decide on the main thread.
 */
package com.ju.vod.main.cinema.template.opt177;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.main.cinema.entity.TicketViewInfo;
import com.ju.vod.main.detail.focus.business.detail.entity.SinglePayParamInfo;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.VodUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.Serializable;

public class PayMiddleActivity extends MVPBaseActivity<IPayMiddleContract.IPayMiddlePresenter> implements IPayMiddleContract.IPayMiddleView {

    private static final String TAG = "PayMiddleActivityTAG";
    /**
     * Main-looper handler returned by the rights listener so onChange runs on the UI thread; it is
     * cleared in onCustomDestroy.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final VideoEduClickEventHandler mJumpHandler = new VideoEduClickEventHandler();
    private UnifiedLoadingView mLoadingView;
    /**
     * Set only when the params_pay extra is a SinglePayParamInfo; while null, startPay launches
     * nothing and canUseCoupon returns false.
     */
    private SinglePayParamInfo mPayParam;
    /**
     * From params_price; while null, the bought check returns false, the coupon check fails and
     * jumpToDetail finishes without a jump.
     */
    private TicketViewInfo mPriceParam;
    private String mPayEntryParams;
    private String mAction;

    /**
     * Acts as a one-shot listener: it unregisters itself first, so a later rights change cannot
     * trigger a second jump or finish.
     */
    private final IRightsChangeListener mPayBuyListener = new IRightsChangeListener() {
        @Override
        public void onChange() {
            RightsManage.getInstance().unregisterRightsChangeListener(mPayBuyListener);
            // After the rights refresh, a bought resource leads to the detail page and any other
            // result closes the screen.
            if (isBoughtResource()) {
                jumpToDetail();
            } else {
                finish();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mMainHandler;
        }
    };

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        VodUtils.setTheme(this);
        // One instance per activity; showLoading and hideLoading add and remove this same view on
        // the decor view.
        mLoadingView = new UnifiedLoadingView(this, UnifiedLoadingView.Style.CircularLoading,
                UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
        initIntent();
    }

    @Override
    protected IPayMiddleContract.IPayMiddlePresenter createPresenter(Context context) {
        return new PayMiddlePresenter(this, this);
    }

    private void initIntent() {
        showLoading();
        Intent intent = getIntent();

        if (intent != null) {
            parseData(intent);
            mAction = intent.getStringExtra("user_action");
            LogUtil.d(TAG, "initIntent mAction:", mAction);

            // TextUtils.equals handles a null action, so a missing user_action extra skips payment
            // without an exception.
            if (TextUtils.equals("action_pay", mAction)) {
                startPay();
            }
        }
    }

    private void parseData(Intent intent) {
        // The instanceof test rejects a missing extra (null) as well as an object of another type.
        Serializable serializableExtra = intent.getSerializableExtra("params_pay");
        if (serializableExtra instanceof SinglePayParamInfo) {
            mPayParam = (SinglePayParamInfo) serializableExtra;
        }


        serializableExtra = intent.getSerializableExtra("params_price");
        if (serializableExtra instanceof TicketViewInfo) {
            mPriceParam = (TicketViewInfo) serializableExtra;
        }

        mPayEntryParams = intent.getStringExtra("params_pay_log_params");
    }

    @Override
    public void showLoading() {

        if (!isFinishing()) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            // Adding a view that already has a parent throws IllegalStateException, so it is added
            // only while not attached.
            if (!ViewCompat.isAttachedToWindow(mLoadingView)) {
                IDrawableService service = VodApiImp.getPlatService(IDrawableService.class);
                if (null != service) {
                    // The sub-page background is applied only when the platform drawable service
                    // is available.
                    mLoadingView.setBackground(VodUtils.getSubPageBg(service));
                }
                rootView.addView(mLoadingView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                LogUtil.i(TAG, mLoadingView, "has attached to window,do not need to addView,do nothing.");
            }
        }

    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            rootView.removeView(mLoadingView);
        }
    }

    @Override
    protected void onCustomDestroy() {
        // Drops pending main-thread work and unregisters the listener so no rights callback
        // reaches a destroyed activity.
        mMainHandler.removeCallbacksAndMessages(null);
        RightsManage.getInstance().unregisterRightsChangeListener(mPayBuyListener);
        super.onCustomDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult requestCode:", requestCode, "resultCode:", resultCode);
        // 3: request code of the pay page
        if (requestCode == 3) {
            // RESULT_OK counts as success and any other result code as failure; other request
            // codes are ignored.
            handlePayResult(resultCode == Activity.RESULT_OK);
        }
    }

    /***
     * 支付结果
     *
     * @param paySuccess
     */
    private void handlePayResult(boolean paySuccess) {
        LogUtil.d(TAG, "handlePayResult paySuccess:", paySuccess);
        if (paySuccess) {
            // If rights already show the purchase, or a point-pay coupon applies, jump at once;
            // otherwise refresh rights and let mPayBuyListener decide.
            if (isBoughtResource() || canUseCoupon()) {
                jumpToDetail();
            } else {
                refreshRights(mPayBuyListener);
            }
        } else {
            // A failed or cancelled payment simply closes the screen.
            finish();
        }
    }

    private void startPay() {
        LogUtil.d(TAG, "startPay");
        if (mPayParam != null) {
            PaymentPageMiddlewareManager.singleOrderToBuyByHisense(this, mPayParam);
        }
    }

    public void jumpToDetail() {
        // When offline, only the dialog is shown and the activity stays open.
        if (!UnifiedAndroidUtil.isNetworkAvailable(this)) {
            OfflineCounterUtil.showOfflineDialog(this);
        } else {
            if (mPriceParam != null) {

                DataTile item = new DataTile();
                item.productCode = mPriceParam.productCode;
                item.typeCode = mPriceParam.typeCode;
                try {
                    // For example "12345" sets id 12345, while null or "abc" throws, is logged,
                    // and leaves id unset.
                    item.id = Long.parseLong(mPriceParam.resourceId);
                } catch (Exception e) {
                    LogUtil.e(TAG, "jumpToDetail err");
                }

                TileShowBean tileShowBean = new TileShowBean(item);
                ItemBean itemBean = new ItemBean(tileShowBean);
                mJumpHandler.handleEvent(this, itemBean);
            }

            // Finishes after the jump, and also when there was no price info to jump with.
            finish();
        }
    }

    private void refreshRights(IRightsChangeListener listener) {
        // Unregistering first keeps the listener from being registered twice.
        RightsManage.getInstance().unregisterRightsChangeListener(mPayBuyListener);
        RightsManage.getInstance().registerRightsChangeListener(listener);
        RightsManage.getInstance().refreshUserRights("VOD", 1);
    }

    /***
     * 是否内容已购买
     *
     * @return 结果
     */
    public boolean isBoughtResource() {
        boolean isBought = false;
        if (mPriceParam != null) {
            // Package rights by vipId are checked first, then rights for the single resourceId;
            // either one counts as bought.
            isBought = RightsAssistantUtil.getInstance().isResourceBought("", mPriceParam.vipId);
            if(!isBought){
                isBought = RightsAssistantUtil.getInstance().isResourceBought(mPriceParam.resourceId, "");
            }
            LogUtil.d(TAG, "isBoughtResource result:", isBought, "vipId:", mPriceParam.vipId, "resourceId:");
        }
        return isBought;
    }

    private boolean canUseCoupon() {

        boolean canUseCoupon = false;
        boolean isPointPay = (mPriceParam != null && ContentDetailUtils.isPointPay(mPriceParam.buyType));
        // Both conditions must hold; for example a point-pay buyType, pageType 1 and a coupon
        // count of 2 give true, while a count of 0 gives false.
        boolean isAlaCarte =  (mPayParam != null && mPayParam.pageType == 1);
        if (isPointPay && isAlaCarte) {
            // 是否有点播券可用
            int couponCount = ContentDetailUtils.getPointCouponAndCanUseCount(mPriceParam.venderId, "", mPriceParam.resourceId);
            if (couponCount > 0) {
                canUseCoupon = true;
            }

        }
        return canUseCoupon;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        // Hands each key event to AOPInterceptor before normal dispatch.
        AOPInterceptor.dKey(this,event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this,hasFocus);
    }
}
