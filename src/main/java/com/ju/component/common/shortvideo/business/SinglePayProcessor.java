/*
 * Starts a single-title purchase for the short-video detail screen and routes it by pay type and
 * vendor id. callSinglePay is the entry point: pay type 2 takes the coupon path through a business
 * request, vendor ids 1015 and 1001 take the callWasuSinglePay path, and the rest are
 * price-checked and passed to singlePayForOthers. That method either creates an order or asks the
 * user to log in. Results come back through the view (toasts, progress dialog) and the presenter
 * (status updates, follow-up requests, login UI). The class keeps no per-call state; each call
 * works only on its arguments.
 */
package com.ju.component.common.shortvideo.business;

import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.middleware.vod.VodHttpClient;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.SingleDetailRequestParam;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.bean.SinglePayParamInfo;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.paymanager.PaymentPageMiddlewareManager;
import com.ju.component.common.shortvideo.util.VideoUtil;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.video.UnionBasePlayInfo;
import com.ju.middleware.ui.player.video.wasu.WasuPlayInfo;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.VipGoodsType;
import com.ju.sysbos.old.entity.order.VipCombineMakeOrderItem;
import com.ju.syscommon.entity.LogInfo;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.plugin.FactoryManager;

import org.greenrobot.eventbus.EventBus;

public class SinglePayProcessor {

    public static final String TAG = "PayProcessor";


    /**
     * The holder class creates the instance on the first call, and the JVM's class initialisation
     * makes that creation thread-safe.
     */
    public static SinglePayProcessor getInstance() {
        return PayProcessorHolder.INSTANCE;
    }

    private static class PayProcessorHolder {
        private static SinglePayProcessor INSTANCE = new SinglePayProcessor();
    }

    /**
     * 单片支付
     *
     * @param singlePayParamBean
     */
    public void callSinglePay(int payType, final SinglePayParamBean singlePayParamBean,
                              final ICollectShortCategoryDetailView mShortCategoryDetailView,
                              final ShortCategoryDetailPresenter mPresenter) {


        // A null bean returns with no toast and no status update. The view and presenter are used
        // below without null checks, so callers must pass both.
        if (singlePayParamBean == null) {
            return;
        }
        LogUtil.i(TAG, "callSinglePay payType = ", payType);
        String vendorId = singlePayParamBean.vendorId;
        // Pay type is checked before vendor id, so a coupon payment for a vendor 1015 or 1001
        // title still takes the coupon path.
        if (payType == 2) {//单片券支付
            callJHKSinglePay(singlePayParamBean, mShortCategoryDetailView, mPresenter);
        } else if ("1015".equals(vendorId) || "1001".equals(vendorId)) {
            //华数单片支付
            callWasuSinglePay(vendorId, singlePayParamBean, mShortCategoryDetailView, mPresenter);
        } else {
            // Without fee details there is no price to check, so the user sees the price-error
            // toast and the presenter is told the payment failed.
            if (singlePayParamBean.feeDetailBean == null) {
                mShortCategoryDetailView.showToast(R.string.common_imp_single_pay_price_error, 2000);
                mPresenter.updatePayFailOrCancelStatus();
                return;
            }
            FeeDetailBean.PriceInfoBean priceInfoBean = singlePayParamBean.feeDetailBean.getPriceInfo();
            FeeDetailBean.DiscountInfoBean discountInfoBean =
                    singlePayParamBean.feeDetailBean.getDiscountInfo();
            String discountId = discountInfoBean == null ? "" : discountInfoBean.getDiscountId();
            int price = priceInfoBean == null ? 0 : priceInfoBean.getPrice();
            int discountPrice = discountInfoBean == null ? 0 : discountInfoBean.getDiscountPrice();
            // The discount price replaces the list price only when discountId is non-empty, not
            // the text "null", not "0", and discountPrice is not negative. Example: price 800,
            // discountId "A1" and discountPrice 500 give 500, while discountId "0" gives 800. The
            // same rule appears in startMakeOrderTask and getSinglePayParam, so all three must
            // change together.
            price = !TextUtils.isEmpty(discountId) && !"null".equals(discountId)
                    && !"0".equals(discountId)
                    && discountPrice >= 0 ? discountPrice : price;
            // Catches a missing price info with no discount (price 0) and a valid discount whose
            // discountPrice is 0. Both end with the price-error toast and the fail status.
            if (price <= 0) {
                mShortCategoryDetailView.showToast(R.string.common_imp_single_pay_price_error, 2000);
                mPresenter.updatePayFailOrCancelStatus();
                return;
            }
            singlePayForOthers(vendorId, singlePayParamBean, mShortCategoryDetailView, mPresenter);
        }

    }


    /**
     * 单片券支付
     *
     * @param mSinglePayParamBean
     */
    private void callJHKSinglePay(final SinglePayParamBean mSinglePayParamBean,
                                  final ICollectShortCategoryDetailView mShortCategoryDetailView,
                                  final ShortCategoryDetailPresenter mPresenter) {

        // The progress dialog shown here is dismissed in both onSuccess and onFailure below.
        mShortCategoryDetailView.showProgressDialog(
                JuApplication.sContext.getString(R.string.common_imp_video_paying), true, null);
        SingleDetailRequestParam requestParam =
                new SingleDetailRequestParam(mSinglePayParamBean.id, "1");
        LogUtil.d(TAG, "callSingleCouponPay(), param: ", requestParam);
        // The request uses id 4005 and the presenter's handler, and the callbacks run on that
        // handler. It is only built here; businessLogicGet at the end of the method sends it.
        BusinessRequest request = new BusinessRequest(4005,
                requestParam.toMap(), null, mPresenter.getmHandler(), new ICallback() {
            @Override
            public void onProgress(final Object args, IRequest request) {
            }

            @Override
            public void onSuccess(Object arg, IRequest request) {
                mShortCategoryDetailView.dismissProgressDialog();
                String vendorId = mSinglePayParamBean.vendorId;
                // After a successful coupon payment, vendors 1015 and 1001 also get a background
                // payment report. The bought-resources refresh and the "point_coupon_success"
                // String event on EventBus follow for every vendor.
                if ("1015".equals(vendorId) || "1001".equals(vendorId)) {
                    reportWasuPayToService(mSinglePayParamBean);
                }
                mPresenter.requestSingleDetailBuyedResourcesAfterBuy();
                EventBus.getDefault().post("point_coupon_success");
            }

            @Override
            public void onFailure(int code, String reason, IRequest request) {
                mShortCategoryDetailView.dismissProgressDialog();
                mPresenter.updatePayFailOrCancelStatus();
                // An empty reason gets the generic coupon-failure toast and is replaced by
                // "UNKNOWN", so the failure report always carries a reason.
                if (!TextUtils.isEmpty(reason)) {
                    mShortCategoryDetailView.showToast(reason, 2000);
                } else {
                    mShortCategoryDetailView.showToast(R.string.common_imp_coupon_pay_fail, 2000);
                    reason = "UNKNOWN";
                }
                // A failure is reported only if the presenter does not already count the resource
                // as bought.
                if (!mPresenter.isBuyedResource()) {
                    mPresenter.reportPayFailed("0", reason, "SINGLE_COUPON", "", "");
                }

            }

        });
        mPresenter.businessLogicGet(request);
    }

    /**
     * 单片华数支付
     */
    private void callWasuSinglePay(String vendorId, final SinglePayParamBean mSinglePayParamBean,
                                   final ICollectShortCategoryDetailView mShortCategoryDetailView,
                                   final ShortCategoryDetailPresenter mPresenter) {
        BasePlayInfo playInfo2 = mPresenter.getVideoInfo();
        String nodeId = "";
        String contentId = "";
        String title = "";
        // Ids and title are read from whichever of the two play-info types the presenter holds.
        // Any other type, or null, leaves them as empty strings.
        if (playInfo2 instanceof WasuPlayInfo) {
            WasuPlayInfo wasuPlayInfo = (WasuPlayInfo) playInfo2;
            contentId = wasuPlayInfo.getResourceId();
            title = wasuPlayInfo.getResourceName();
            nodeId = wasuPlayInfo.getNodeId();
        } else if (playInfo2 instanceof UnionBasePlayInfo) {
            UnionBasePlayInfo unionBasePlayInfo = (UnionBasePlayInfo) playInfo2;
            contentId = unionBasePlayInfo.resourceId;
            title = unionBasePlayInfo.resourceName;
            nodeId = unionBasePlayInfo.nodeId;
        }

        // The extension is looked up by key and cast to IWasuExt, so the object returned for this
        // key must implement that interface.
        IExt ext = FactoryManager.createExt("HUASHU");

        if (ext != null) {
            // If the extension has not finished registering, the user gets a toast and SDK
            // initialisation is started. Nothing here retries the payment afterwards, so the user
            // has to start it again.
            if (((IWasuExt) ext).isInitRegisterSuccess()) {
                singlePayToWasu(vendorId, nodeId, contentId, title, null, mSinglePayParamBean,
                        mShortCategoryDetailView, mPresenter);
            } else {
                mShortCategoryDetailView.showToast(R.string.common_live_cannot_open_fee, 2000);
                VideoUtil.initSdkWasu(null);
            }
        } else {
            // A null extension is only logged: no toast is shown and no status update is sent to
            // the presenter.
            LogUtil.e(TAG, "callSinglePay, wasu est is null");
        }
    }

    private void singlePayToWasu(String vendorId, String contentId, String nodeId, String title,
                                 String assetId, final SinglePayParamBean mSinglePayParamBean,
                                 final ICollectShortCategoryDetailView mShortCategoryDetailView,
                                 final ShortCategoryDetailPresenter mPresenter) {
        // Nothing happens, and nothing is reported, unless one of the two licence checks passes.
        // After that: logged in and bound opens the pay page, logged in but unbound shows the
        // status error, and not logged in opens the login UI.
        if (VodLoginUtils.isWasuLicence() || VodLoginUtils.isYoukuLicence()) {

            if (AccountManager.getInstance().isHiLogined()
                    && com.ju.video.account.impl.AccountManager.getInstance()
                    .isBinded("HUASHU")) {
                if (mSinglePayParamBean == null) {
                    LogUtil.i(TAG, "mSinglePayParamBean == null");
                    return;
                }
                // assetId is null when called from callWasuSinglePay and is the created order id
                // when called from startSinglePay. The boolean argument is true only for vendor id
                // 1002.
                PaymentPageMiddlewareManager.toBuyByWasuForSingle(mPresenter.getContext(),
                        null, null, mSinglePayParamBean.productPrice, title, contentId, assetId,
                        "1002".equals(vendorId), nodeId, mPresenter);
            } else if (AccountManager.getInstance().isHiLogined()
                    && !com.ju.video.account.impl.AccountManager.getInstance()
                    .isBinded("HUASHU")) {
                mShortCategoryDetailView.showToast(R.string.common_imp_login_status_error,
                        2000);
                mPresenter.updatePayFailOrCancelStatus();
            } else {
                mPresenter.startLoginUi(false, false, mSinglePayParamBean == null ? null :
                        mSinglePayParamBean.vipPriceInfo);
            }
        }
    }

    private void singlePayForOthers(String vendorId, final SinglePayParamBean mSinglePayParamBean,
                                    final ICollectShortCategoryDetailView mShortCategoryDetailView,
                                    final ShortCategoryDetailPresenter mPresenter) {

        // An order is created only when the single-package login check passes for this vendor and
        // the bean is non-null. A third-party logout shows the status error. Every other case
        // opens the login UI, passing vipPriceInfo when the bean exists.
        if (VodLoginUtils.isSinglePackageLoginStatus(vendorId) && mSinglePayParamBean != null) {
            startMakeOrderTask(mSinglePayParamBean, mShortCategoryDetailView, mPresenter);
        } else if (VodLoginUtils.isHiLoginThirdLogout()) {
            mShortCategoryDetailView.showToast(R.string.common_imp_login_status_error,
                    2000);
            mPresenter.updatePayFailOrCancelStatus();
        } else {
            mPresenter.startLoginUi(false, false, mSinglePayParamBean == null ? null :
                    mSinglePayParamBean.vipPriceInfo);
        }

    }


    /**
     * 生成单片下单任务
     */
    private void startMakeOrderTask(final SinglePayParamBean mSinglePayParamBean, final
    ICollectShortCategoryDetailView
                                            mShortCategoryDetailView, final
                                    ShortCategoryDetailPresenter mPresenter) {

        // Null fee details make this method return without doing anything. callSinglePay already
        // rejects that case before reaching here.
        if (mSinglePayParamBean.feeDetailBean != null) {

            FeeDetailBean.PriceInfoBean priceInfoBean = mSinglePayParamBean.feeDetailBean.getPriceInfo();
            FeeDetailBean.DiscountInfoBean discountInfoBean =
                    mSinglePayParamBean.feeDetailBean.getDiscountInfo();
            String priceId = priceInfoBean == null ? "" : priceInfoBean.getPriceId();
            String discountId = discountInfoBean == null ? "" : discountInfoBean.getDiscountId();
            int price = priceInfoBean == null ? 0 : priceInfoBean.getPrice();
            int discountPrice = discountInfoBean == null ? 0 : discountInfoBean.getDiscountPrice();
            price = !TextUtils.isEmpty(discountId) && !"null".equals(discountId)
                    && !"0".equals(discountId)
                    && discountPrice >= 0 ? discountPrice : price;
            // Order parameters carry the bean id, priceId, discountId and the price chosen by the
            // discount rule above, along with the fixed "0", "0" and "1" values.
            SingleDetailRequestParam requestParam =
                    new SingleDetailRequestParam(String.valueOf(0), mSinglePayParamBean.id
                            , "0", "1", priceId, discountId, price);

            LogUtil.d(TAG, "startMakeOrderTask(), param: ", requestParam);
            // When device function 4 is supported, no order request is sent. startSinglePay gets a
            // null item, which always leads to startHisensePayPage.
            if (!DeviceAbility.INFO.isFuncSuport(4)) {
                BusinessRequest request = new BusinessRequest(4004,
                        requestParam.toMap(), null, mPresenter.getmHandler(), new ICallback() {
                    @Override
                    public void onProgress(final Object args, IRequest request) {

                    }

                    @Override
                    public void onSuccess(Object arg, IRequest request) {

                        IUiRequest uiRequest = (IUiRequest) request;
                        VipCombineMakeOrderItem item = null;
                        if (arg instanceof VipCombineMakeOrderItem) {
                            item = (VipCombineMakeOrderItem) arg;
                            // The created order is forwarded with its order id, which
                            // startSinglePay uses to choose between the two payment routes.
                            startSinglePay(item, mSinglePayParamBean, mShortCategoryDetailView,
                                    mPresenter);
                        }
                    }

                    @Override
                    public void onFailure(int code, String reason, IRequest request) {

                        // A failed order request only sends message 12006 to the presenter's UI
                        // handler, and only when that handler exists.
                        if (mPresenter.getmUiHandler() != null) {
                            mPresenter.getmUiHandler().sendEmptyMessage(12006);
                        }
                    }


                });
                mPresenter.businessLogicGet(request);
            } else {
                startSinglePay(null, mSinglePayParamBean, mShortCategoryDetailView, mPresenter);
            }
        }
    }

    /**
     * 开始单片支付
     */
    private void startSinglePay(VipCombineMakeOrderItem item, final SinglePayParamBean mSinglePayParamBean,
                                final ICollectShortCategoryDetailView mShortCategoryDetailView,
                                final ShortCategoryDetailPresenter mPresenter) {

        if (mShortCategoryDetailView != null) {
            // The dialog opened for the payment is closed here, before either payment route
            // starts.
            mShortCategoryDetailView.dismissProgressDialog();
        }

        //Vidaa3设备上已下单的华数、搜狐、奇艺片源走华数支付，其余跳转收银台
        String vendorType = mSinglePayParamBean.vendorId;
        // A null item or an empty order id always falls through to the cashier page. All three
        // conditions must hold for the other route.
        if (item != null && !TextUtils.isEmpty(item.getOrderId()) && DeviceAbility.INFO.isDeviceType
                ("Vidaa3")
                && (mPresenter.isWasuOrSohuVendor(vendorType) || mPresenter.isQiyiVendor(vendorType))) {
            // The vendor product id from vipPriceInfo is used when present; otherwise the bean id
            // is used.
            String nodeId = mSinglePayParamBean.vipPriceInfo != null ? mSinglePayParamBean.vipPriceInfo.getVenderProductId()
                    : mSinglePayParamBean.id;
            // The order id from the created order goes in as assetId.
            singlePayToWasu(mSinglePayParamBean.vendorId, mSinglePayParamBean.id,
                    nodeId, mSinglePayParamBean.title, item.getOrderId(),
                    mSinglePayParamBean, mShortCategoryDetailView, mPresenter);
        } else {
            startHisensePayPage(mSinglePayParamBean, mPresenter);
        }
    }

    /**
     * 跳转收银台支付
     **/
    private void startHisensePayPage(final SinglePayParamBean mSinglePayParamBean,
                                     final ShortCategoryDetailPresenter mPresenter) {

        LogUtil.d(TAG, "startHisensePayPage: 单片购买跳转收银台");

        LogInfo logInfo = new LogInfo();
        // The bean id is recorded as both the current page id and the object id, with type "1001"
        // for both.
        logInfo.setCurpageid(mSinglePayParamBean.id);
        logInfo.setCurpagetype("1001");
        logInfo.setSrcPackageName(mPresenter.mIntentFromWhere);
        logInfo.setObjecttype("1001");
        logInfo.setObjectid(mSinglePayParamBean.id);
        // getSinglePayParam returns null when fee details or price info are missing, and that null
        // is passed on unchanged.
        PaymentPageMiddlewareManager.singleOrderToBuyByHisense(mPresenter.getContext(),
                getSinglePayParam(logInfo, mSinglePayParamBean, mPresenter));
    }

    private SinglePayParamInfo getSinglePayParam(LogInfo logInfo, final SinglePayParamBean mSinglePayParamBean,
                                                 final ShortCategoryDetailPresenter mPresenter) {

        SinglePayParamInfo singlePayParamInfo = null;

        // Without price info there is nothing to build from, so the method returns null.
        if (mSinglePayParamBean.feeDetailBean != null && mSinglePayParamBean.feeDetailBean.getPriceInfo() != null) {
            String priceId = "";
            String discountId = "";
            String priceDesc = "";
            int goodPrePrice = 0;
            int price = 0;
            FeeDetailBean.PriceInfoBean priceInfoBean = mSinglePayParamBean.feeDetailBean.getPriceInfo();
            if (priceInfoBean != null) {
                price = priceInfoBean.getPrice();
                priceId = priceInfoBean.getPriceId();
                priceDesc = priceInfoBean.getPriceDesc();
                if (TextUtils.isEmpty(priceDesc)) {
                    // The validity description is used as the price description when priceDesc is
                    // empty.
                    priceDesc = priceInfoBean.getValidityDesc();
                }

                // goodPrePrice always keeps the undiscounted list price, while price may switch to
                // the discount. Example: list 800 and discount 500 give price 500 and goodPrePrice
                // 800.
                goodPrePrice = priceInfoBean.getPrice();
            }

            FeeDetailBean.DiscountInfoBean discountInfoBean =
                    mSinglePayParamBean.feeDetailBean.getDiscountInfo();
            int discountPrice = 0;
            if (discountInfoBean != null) {
                discountId = discountInfoBean.getDiscountId();
                discountPrice = discountInfoBean.getDiscountPrice();
            }
            // Same discount rule as in callSinglePay and startMakeOrderTask.
            price = !TextUtils.isEmpty(discountId) && !"null".equals(discountId)
                    && !"0".equals(discountId)
                    && discountPrice >= 0 ? discountPrice : price;
            singlePayParamInfo = new SinglePayParamInfo();
            singlePayParamInfo.resourceId = mSinglePayParamBean.id;
            singlePayParamInfo.goodsType = VipGoodsType.VOD.getType();
            singlePayParamInfo.goodsTitle = mSinglePayParamBean.title;
            singlePayParamInfo.priceId = priceId;
            singlePayParamInfo.discountId = discountId;
            singlePayParamInfo.price = price;
            singlePayParamInfo.logInfo = logInfo;
            singlePayParamInfo.goodPrePrice = goodPrePrice;
            singlePayParamInfo.videoPicUrl = mSinglePayParamBean.posterUrl;
            if (mPresenter.mPackageInfo != null) {
                singlePayParamInfo.vipId = mPresenter.mPackageInfo.getVipId();
            }
            singlePayParamInfo.vipName = mSinglePayParamBean.packageTitle;
            singlePayParamInfo.resourceType = String.valueOf(0);
            singlePayParamInfo.typeCode = mPresenter.getTypeCode();
            singlePayParamInfo.priceDesc = priceDesc;
            singlePayParamInfo.venderId = mSinglePayParamBean.vendorId;
            singlePayParamInfo.watchTime = mPresenter.mSingleDetailBtnText;
            singlePayParamInfo.msg = mSinglePayParamBean.msg;
            singlePayParamInfo.vVideoPicUrl = mSinglePayParamBean.vVideoPicUrl;

            // The coupon flag is true only for a single video whose msg is empty or the text
            // "null", whose vendor id is non-empty, and for which RightsManager reports a coupon
            // count for that vendor and resource id.
            singlePayParamInfo.isCouponUse = false;
            if (mPresenter.isSingleVideo()) {
                if (TextUtils.isEmpty(singlePayParamInfo.msg) || "null".equals(singlePayParamInfo.msg)) {
                    singlePayParamInfo.isCouponUse = !TextUtils.isEmpty(mSinglePayParamBean.vendorId)
                            && RightsManager.getInstance().hasCouponCount(mSinglePayParamBean.vendorId,mSinglePayParamBean.id);
                }
            }
        }
        return singlePayParamInfo;
    }

    /**
     * Runs the report on the shared thread pool so the calling callback returns at once. The
     * result is not checked, and failures are not passed back.
     */
    public void reportWasuPayToService(final SinglePayParamBean singlePayParamBean) {
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                VodHttpClient.setPaymentNotifyUrlByCustomerID(
                        singlePayParamBean.id, 0, Double.valueOf(singlePayParamBean.productPrice),
                        singlePayParamBean.vendorId,"2");
            }
        });


    }


}
