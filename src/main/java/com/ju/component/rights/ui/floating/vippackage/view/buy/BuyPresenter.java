/*
 * Drives the floating VIP package purchase screen: it loads package info through IBuyDataSource
 * and renders it on the view. After a successful load it sets isPayToWasu, records the current VIP
 * end time, starts payment polling and sends price and page-show reports. It builds the payment QR
 * through PackageQrManager, which was given this presenter as its IPackageQrListener.
 * PayPollManager results arrive through IPayStatusListener; on success the payment UUID is reset,
 * a fresh poller is built and the view opens the success page with a Bundle of order details.
 */
package com.ju.component.rights.ui.floating.vippackage.view.buy;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.internal.util.Preconditions;
import com.ju.api.base.ICallback;
import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.entity.PayPollInfo;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.report.RightsReportManager;
import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.floating.vippackage.base.IValueCallback;
import com.ju.component.rights.ui.netParam.PackageVipParam;
import com.ju.component.rights.ui.tools.PackageQrManager;
import com.ju.component.rights.ui.tools.PayPollManager;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.plugin.FactoryManager;

/**
 * desc : 会员包购买界面逻辑处理
 *
 */
public class BuyPresenter implements BuyContract.Presenter, IPayStatusListener, IPackageQrListener {

    private static final String TAG = "RightsJuui-FloatBuyPresenter";

    /**
     * 页面视图
     */
    private BuyContract.View mView;
    /**
     * 数据获取接口
     */
    private IBuyDataSource mDataSource;

    public BuyPresenter(BuyContract.View view, IBuyDataSource dataSource) {
        // Both collaborators are required; a null view or data source throws here rather than
        // failing later inside a callback.
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mDataSource = Preconditions.checkNotNull(dataSource, "dataSource cannot be null!");

        mView.setPresenter(this);
        // Page-entry baseline for the showduration sent by report200002.
        mEnterTime = SystemClock.elapsedRealtime();
        // QR size and border are resolved from dimension resources once, so every QR this
        // presenter builds uses the same pixel sizes.
        int qrSize = mView.getMyContext().getResources().getDimensionPixelOffset(R.dimen.dimen_280);
        int qrBorder = mView.getMyContext().getResources().getDimensionPixelOffset(R.dimen.dimen_2);
        mQrManager = new PackageQrManager(mView.getMyContext(), this, qrSize, qrBorder);
    }

    //界面参数
    private String mVipCode;
    private String mResourceId;
    private String mProductCode;
    private String mResourceType;

    //请求数据
    private FloatVipInfoResp mVipInfo;
    //当前会员有效期
    private long mVipValidTime;

    //进入页面时间
    private long mEnterTime;
    //是否通过华数支付
    private boolean isPayToWasu;
    //二维码管理类
    private PackageQrManager mQrManager;

    //支付轮询管理类
    private PayPollManager mPayPollManager;

    @Override
    public void loadVipInfo(final PackageVipParam packageVipParam) {
        LogUtil.i(TAG, "loadVipInfo");
        if (!isValidContext()) {
            return;
        }

        // Any existing poller is stopped and replaced by one bound to the current payment UUID, so
        // a reload does not keep using the previous poller.
        if (this.mPayPollManager != null) {
            this.mPayPollManager.stopPayPoll();
        }
        this.mPayPollManager = new PayPollManager(this, RightsUtils.getPaymentUUID(), mView.getMyContext());
        if (mQrManager != null) {
            mQrManager.resetData();
        }
        mView.setLoaddingIndicator(true);
        // Captured before the request is sent, so report200002 measures from page entry to request
        // start, not to response arrival.
        final long time = SystemClock.elapsedRealtime();
        mDataSource.loadVipInfo(packageVipParam, new IValueCallback<FloatVipInfoResp>() {
            @Override
            public void onSuccess(FloatVipInfoResp response) {
                LogUtil.i(TAG, "loadVipInfo, onSuccess");
                // Stored before dealPackageData runs, because buildPayToWasu reads venderId from
                // mVipInfo rather than from its response argument.
                mVipInfo = response;
                showVipInfo(response);
                dealPackageData(time, response);
            }

            @Override
            public void onError(int errorCode, String message) {
                LogUtil.i(TAG, "loadVipPackageInfo, onError, code:", errorCode, ", desc:", message);
                showError(errorCode, message);
            }
        });
    }

    private void showVipInfo(FloatVipInfoResp v2PackageResponse) {
        LogUtil.i(TAG, "showVipInfo");
        // When the view is no longer active, the loading indicator is left as is and nothing is
        // drawn.
        if (mView.isActive()) {
            mView.setLoaddingIndicator(false);
            mView.showDetail(v2PackageResponse);
        } else {
            LogUtil.w(TAG, "showVipInfo, isActive is false.");
        }
    }

    private void showError(int erroCode, String errMessge) {
        LogUtil.i(TAG, "showError");
        if (mView.isActive()) {
            mView.setLoaddingIndicator(false);
            mView.showError(erroCode, errMessge);
        } else {
            LogUtil.w(TAG, "showError, isActive is false.");
        }
    }

    /**
     * Order matters here. updatePackageUi sets isPayToWasu before requestEndStartPoll, and
     * startPayPoll will not poll while that flag is true. The VIP end time is recorded here,
     * before any payment can succeed, so the success page receives the pre-purchase value.
     */
    private void dealPackageData(long time, FloatVipInfoResp response) {
        if (!isValidContext()) {
            return;
        }
        LogUtil.d(TAG, "dealPackageData, data:", response);
        //填充页面
        updatePackageUi(response);
        //记录当前会员有效期
        recordCurrentVipValidTime();
        //请求结束之后启动支付轮询
        requestEndStartPoll();
        //上报商品价格信息
        reportGoodsPriceInfo(response);
        //上报200002
        report200002(time);
    }

    private void report200002(long time) {
        if (!isValidContext()) {
            return;
        }
        // Both reporters get the same page type, duration and payment UUID, so the two page-show
        // records match. For example, entering at 10000 ms elapsed and starting the request at
        // 10350 ms reports 350.
        String curPageType = PaymentUtil.getCurPageType("8003", "8003200");
        //上报200002
        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype(curPageType)
                .eventresult("1")
                .curpageid(mResourceId)
                .showduration(time - mEnterTime)
                .qrcodeid(RightsUtils.getPaymentUUID())
                .productcode(mProductCode)
                .timeticks("-1")
                .build());
        //LogReportManager上报200002
        LogReportManager.getInstance().report_200002(
                LogReportManager.transformProductCode(mProductCode),
                curPageType,
                mResourceId,
                time - mEnterTime,
                "1",
                "-1",
                "-1",
                -1,
                "-1",
                "-1",
                RightsUtils.getPaymentUUID());

    }

    /**
     * 记录当前会员有效期
     */
    private void recordCurrentVipValidTime() {
        // Only queried when both codes are set. Otherwise mVipValidTime keeps its previous value
        // (0 on a fresh presenter), and goGiftGettedPage passes that as preVipEndTime.
        if (!TextUtils.isEmpty(mProductCode) && !TextUtils.isEmpty(mResourceId)) {
            mVipValidTime = RightsAssistantUtil.getInstance().iGetBoughtEndTime(mProductCode, mResourceId);
        }
    }

    /**
     * 上报商品价格接口
     */
    private void reportGoodsPriceInfo(FloatVipInfoResp response) {
        if (!isValidContext()) {
            return;
        }
        // The message nests getReportMessage output, for example "packageData : FLOAT_VIP_PACKAGE
        // {FLOAT_VIP_PACKAGE |finalPrice:30|price:30|...}". No report is sent without
        // priceRelInfo.
        if (response != null && response.priceRelInfo != null) {
            StringBuffer errorBuffer = new StringBuffer("FLOAT_VIP_PACKAGE {");
            errorBuffer.append(getReportMessage(response.priceRelInfo, ""));
            errorBuffer.append("}");
            RightsReportManager.reportException("081", "036",
                    "packageData : " + errorBuffer.toString());
        }
    }

    private void requestEndStartPoll() {
        // Polling only starts when the view is visible; otherwise nothing polls until startPayPoll
        // is called again.
        if (mView.isViewVisible()) {
            LogUtil.d(TAG, "requestEndStartPoll");
            startPayPoll();
        }
    }

    private boolean isValidContext() {
        if (mView.getMyContext() == null) {
            LogUtil.e(TAG, "getContext is null");
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null response returns before isPayToWasu is evaluated and before the view is updated.
     */
    public void updatePackageUi(FloatVipInfoResp response) {
        if (response == null) {
            LogUtil.d(TAG, "updatePackageUi mV2PackageResponse is null");
            return;
        }
        //判断是否通过华数支付
        buildPayToWasu(response);
        mView.updateView(response);

    }

    /**
     * 根据价格信息判断是否通过华数支付
     */
    private void buildPayToWasu(FloatVipInfoResp response) {
        // Only vendors accepted by canPayWasu get the platform check and the updatePayPlatform
        // call. For other vendors isPayToWasu keeps its previous value and the view is not told.
        if (canPayWasu(String.valueOf(mVipInfo.venderId))) {
            if (response != null && response.priceRelInfo != null) {
                V2PackageResponse.GoodsPrice item = response.priceRelInfo;
                //填充支付方式是否为华数
                if (item.priceInfo != null) {
                    isPayToWasu = item.priceInfo.isHasWasuPayPlatform();
                }
            }
            mView.updatePayPlatform(isPayToWasu);
        }
    }

    /**
     * 该厂商是否支持华数支付
     */
    public boolean canPayWasu(String venderIds) {
        // Exact string match on the vendor id: venderId 1002 becomes "1002" and returns true,
        // while 1003 returns false.
        return "1015".equals(venderIds)
                || "1002".equals(venderIds) || "1040".equals(venderIds);
    }

    /**
     * 填充二维码
     */
    @Override
    public void getPackageQR(FloatVipInfoResp response) {
        if (!isValidContext()) {
            return;
        }
        // Requires priceRelInfo and its priceInfo to be present. The priceInfo sid and the current
        // payment UUID both go into the QR parameters.
        final V2PackageResponse.GoodsPrice goodsPrice = response.priceRelInfo;

        // The plan id list is sent as its JSON text, or as an empty string when absent.
        String planids = "";
        if (response.planIdList != null) {
            planids = JsonUtil.serialize(response.planIdList);
        }
        QRParamsInfo qrParemsInfo = PackageTools.getQRParemsInfo(mView.getMyContext(), goodsPrice,
                goodsPrice.priceInfo.getPriceInfoSid(),
                mProductCode, String.valueOf(response.venderId),
                String.valueOf(response.vipCode), response.planId, planids,
                response.autoPayProduct, "", "", PaymentTools.getTvIdWasu(),
                PaymentTools.getTencentQua(), PaymentUtil.getModeType(), "", "", RightsUtils.getPaymentUUID());

        // Success and failure are both reported with the same goods price and payment UUID. The
        // bitmap itself is delivered through onQrImageReady, which forwards it to the view.
        mQrManager.createQrImg(qrParemsInfo, new ICallback() {
            @Override
            public void onSuccess(Object result) {
                if (mView.getMyContext() != null) {
                    PackageTools.reportGetShortQR(mView.getMyContext(), goodsPrice,
                            mResourceId, mResourceType, RightsUtils.getPaymentUUID(), "success", true);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView.getMyContext() != null) {
                    PackageTools.reportGetShortQR(mView.getMyContext(), goodsPrice,
                            mResourceId, mResourceType, RightsUtils.getPaymentUUID(), msg, false);
                }
            }
        });
    }

    private String getReportMessage(V2PackageResponse.GoodsPrice goodsPrice, String otherMessage) {
        StringBuffer stringBuffer = new StringBuffer("FLOAT_VIP_PACKAGE ");
        // extraMessage is added only when non-empty. The only caller passes "", so reports start
        // directly with the price fields.
        if (!TextUtils.isEmpty(otherMessage)) {
            stringBuffer.append("extraMessage:").append(otherMessage);
        }
        // Without a goods price the text ends after "goodsPrice is null". Discount fields appear
        // only when discountInfo exists.
        if (goodsPrice == null) {
            stringBuffer.append("goodsPrice is null");
            return stringBuffer.toString();
        }
        stringBuffer.append("|finalPrice:").append(goodsPrice.finalPrice);
        if (goodsPrice.priceInfo != null) {
            stringBuffer.append("|price:").append(goodsPrice.priceInfo.price);
            stringBuffer.append("|priceId:").append(goodsPrice.priceInfo.priceId);
            stringBuffer.append("|autoPay:").append(goodsPrice.priceInfo.autoPay);
        }
        if (goodsPrice.discountInfo != null) {
            stringBuffer.append("|discountPrice:").append(goodsPrice.discountInfo.discountPrice);
            stringBuffer.append("|discountId:").append(goodsPrice.discountInfo.discountId);
        }
        return stringBuffer.toString();
    }

    /**
     * 支付成功，显示购买成功提示，更新界面，重置ups
     */
    @Override
    public void onHiPaySuccess(PayPollInfo payPollInfo) {
        LogUtil.d(TAG, "onHiPaySuccess");
        PaymentTools.rebindSdk();
        // The poller is rebuilt with a fresh payment UUID, so the next payment is tracked under a
        // new id. A null payPollInfo still finishes, with an empty order id and sid.
        resetPollManager();
        String sid = "";
        String orderId = "";
        if (payPollInfo != null) {
            orderId = payPollInfo.orderId;
            sid = payPollInfo.sid;
        }
        onPayFinish(orderId, sid);
    }

    private void resetPollManager() {
        if (!isValidContext()) {
            return;
        }
        // The old poller is stopped before the UUID is reset, and the replacement is then created
        // with the new UUID.
        mPayPollManager.stopPayPoll();
        RightsUtils.resetPaymentUUID();
        mPayPollManager = new PayPollManager(this, RightsUtils.getPaymentUUID(), mView.getMyContext());
    }


    /**
     * 支付成功
     */
    public void onPayFinish(String orderId, String sid) {
        LogUtil.i(TAG, "onPayFinish");
        if (!isValidContext()) {
            return;
        }
        // 奇异果需要重新绑定
        if ("1".equals(mProductCode) || "42".equals(mProductCode)) {
            rebindSdk();
        }
        // 通知APP内其它组件支付成功
        mView.getMyContext().sendBroadcast(PackageTools.getPackageSuccessIntent());
        // The toast is shown first, then the success page is opened, and setPayResult is called
        // last.
        JuToast.showToast(mView.getMyContext(), mView.getMyContext().getResources().getString(R.string.rights_pay_end_success_tip),
                2000);
        goGiftGettedPage(orderId, sid);
        mView.setPayResult();
    }

    public void goGiftGettedPage(String orderId, String sid) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("productCode", mProductCode);
        bundle.putString("packageVipId", mVipCode);
        // Vendor and background image are added only when package info has loaded, and the
        // resource name is null otherwise. preVipEndTime is the end time recorded when the package
        // data arrived.
        if (mVipInfo != null) {
            bundle.putString("venderId", String.valueOf(mVipInfo.venderId));
            bundle.putString("backImageUrl",mVipInfo.getTvMultiSettings().buyAfter742BackImageUrl);
        }
        bundle.putString("resourceName", mVipInfo != null ? mVipInfo.title : null);
        bundle.putBoolean("isWaShu", isPayToWasu);
        bundle.putLong("preVipEndTime", mVipValidTime);
        mView.showPaySuccess(bundle, sid, orderId);
    }


    private void rebindSdk() {
        // Rebinds two accounts and calls clearUpsData on the extension, logging an error when the
        // factory returns null.
        AccountManager.getInstance().rebind("IQIYI");
        AccountManager.getInstance().rebind("MANGO");
        IExt ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            IYoukuExt extension = (IYoukuExt) ext;
            extension.clearUpsData();
        } else {
            LogUtil.e(TAG, " clearYoukuUpsData, youku ext is null");
        }
    }

    @Override
    public void onPayError(String orderId, String errorCode, String errorMsg) {

        LogUtil.d(TAG, "onPayError");
        if (!isValidContext()) {
            return;
        }
        // An empty message shows nothing; otherwise the message is toasted for 3500 ms and no
        // retry starts from here.
        if (!TextUtils.isEmpty(errorMsg)) {
            JuToast.showToast(mView.getMyContext(), errorMsg, 3500);
        }
    }

    @Override
    public void onPayQRScan(String tipTitle, String tipInfo) {
        // 扫码状态无需处理
    }

    @Override
    public void onPayMaxPollTimes(String orderId, String sid) {
        LogUtil.d(TAG, "onPayMaxPollTimes");
        if (!isValidContext()) {
            return;
        }
        // 轮询超过一定时间
        mView.showPollMaxTime(mView.getMyContext().getResources().getString(R.string.rights_my_pay_btn_goon),
                mView.getMyContext().getResources().getString(R.string.rights_my_pay_btn_repay));
    }

    @Override
    public void restartPayPoll() {
        if (!isValidContext()) {
            return;
        }
        // Uses startPayStatuesPoll rather than startPoll, and skips the isPolling and isPayToWasu
        // checks that startPayPoll applies.
        if (mPayPollManager != null) {
            mPayPollManager.startPayStatuesPoll(mView.getMyContext());
        }
    }

    @Override
    public void onLogin(String fromWhere) {
        LogUtil.d(TAG, "onLogin");
        if (!isValidContext()) {
            return;
        }
        mView.onLogin();
    }

    public void startPayPoll() {
        LogUtil.d(TAG, "startPayPoll");
        // Does nothing before the first loadVipInfo creates a poller, while one is already
        // polling, or while isPayToWasu is true.
        if (mPayPollManager != null && !mPayPollManager.isPolling() && !isPayToWasu) {
            LogUtil.i(TAG, "startPoll()");
            mPayPollManager.startPoll();
        }
    }

    public void stopAllPayPoll() {
        LogUtil.d(TAG, "stopAllPayPoll");
        if (mPayPollManager != null) {
            LogUtil.i(TAG, "stopPoll");
            mPayPollManager.stopPayPoll();
        }
    }

    @Override
    public void setParams(String mVipCode, String mResourceId, String mProductCode, String mResourceType) {
        this.mVipCode = mVipCode;
        this.mResourceId = mResourceId;
        this.mProductCode = mProductCode;
        this.mResourceType = mResourceType;
    }

    @Override
    public void onQrImageReady(Bitmap bitmap, boolean fromCache) {
        // The second flag arrives as fromCache and is passed on unchanged as the view's available
        // argument.
        if (mView != null) {
            mView.onPackageQRReady(bitmap, fromCache);
        }
    }
}
