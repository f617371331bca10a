/*
 * Starts a single-item purchase through the "HUASHU" extension, using play info read from the pay
 * component's player manager. callWasuSinglePay collects the asset, business and resource values,
 * checks that the extension registered, and hands off to singlePayToWasu, which branches on login
 * and binding state. The login UI can open only after setServiceManager has supplied a service
 * manager.
 */
package com.ju.vod.component.payment;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.player.video.UnionBasePlayInfo;
import com.ju.middleware.ui.player.video.wasu.WasuPlayInfo;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.plugin.FactoryManager;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;
import com.ju.vod.main.detail.vod.PaymentResultListener;
import com.ju.vod.main.detail.vod.mediaplayer.video.wasu.WasuInitTool;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IAccountService;

final class WasuPay {

    public static final String TAG = "WasuPay";

    private VideoDetailPayComponent mPayComponent;

    /**
     * Set only through setServiceManager; while it is null the not-logged-in branch does nothing.
     */
    private DetailServiceManager mServiceManager;

    WasuPay(VideoDetailPayComponent mPayComponent) {
        this.mPayComponent = mPayComponent;
    }

    /**
     * 除VIP以外的支付单点产品包到华数付款
     */
    void singlePayToWasu(String packageCode, String assetId,
                         String bizId, String resourceName, String serviceCode,
                         PaymentResultListener paymentResultListener) {
        if (mPayComponent == null) return;

        boolean hiLogined = AccountManage.getInstance().isHiLogined();
        boolean wasuBinded = AccountManager.getInstance().isBinded("HUASHU");

        // Payment proceeds only when logged in and bound; price comes from the component and the
        // vendor flag is derived from the package code.
        if (hiLogined && wasuBinded) {

            PaymentPageMiddlewareManager.toBuyByWasuForSingle(mPayComponent.getContext(),
                    mPayComponent.getRespId(), "", mPayComponent.getProductPrice(), resourceName,
                    assetId, serviceCode, mPayComponent.isQiyiVendor(packageCode), bizId,
                    paymentResultListener);
        } else if (hiLogined && !wasuBinded) {
            // 提示登录状态异常
            mPayComponent.showToast(R.string.vod_imp_login_status_error, 3500);
            // After the toast the payment is marked as failed or cancelled on the component.
            mPayComponent.updatePayFailOrCancelStatus();
        } else {
            // Not logged in: opens the login UI with both flags false, and no payment status is
            // changed on this path.
            if (mServiceManager != null) {
                IAccountService accountService = mServiceManager.getService(IAccountService.class);
                if (accountService != null) {
                    accountService.startLoginUi(false, false);
                }
            }
        }
    }

    void callWasuSinglePay(String packageCode, PaymentResultListener paymentResultListener) {
        if (mPayComponent == null) return;

        PlayerManager mPlayerManager = mPayComponent.getPlayerManager();
        // playInfo is null when the player manager or its status info is missing, which leads to
        // the empty-values branch below.
        BasePlayInfo playInfo = mPlayerManager == null || mPlayerManager.getPlayStatusInfo() == null
                ? null : mPlayerManager.getPlayStatusInfo().videoInfo;
        String assetId;
        String bizId;
        String resourceName;
        // Both play info types carry the same three values under different accessors; any other
        // type, or null, sends empty strings.
        if (playInfo instanceof WasuPlayInfo) {
            WasuPlayInfo wasuPlayInfo = (WasuPlayInfo) playInfo;
            bizId = wasuPlayInfo.getResourceId();
            resourceName = wasuPlayInfo.getResourceName();
            assetId = wasuPlayInfo.getNodeId();
        } else if (playInfo instanceof UnionBasePlayInfo){
            UnionBasePlayInfo unionPlayInfo = (UnionBasePlayInfo) playInfo;
            bizId = unionPlayInfo.resourceId;
            resourceName = unionPlayInfo.resourceName;
            assetId = unionPlayInfo.nodeId;
        } else {
            assetId = "";
            bizId = "";
            resourceName = "";
        }

        IExt iExt = FactoryManager.createExt("HUASHU");
        if (iExt != null) {
            // The extension is used as IWasuExt; payment goes ahead only after its registration
            // succeeded, with a null service code.
            if (((IWasuExt) iExt).isInitRegisterSuccess()) {
                singlePayToWasu(packageCode, assetId, bizId, resourceName, null, paymentResultListener);
            } else {
                // Shows the cannot-pay toast and retries SDK initialization, but this call does
                // not retry the payment.
                mPayComponent.showToast(R.string.vod_imp_live_cannot_open_fee, 3500);
                //尝试再初始化一次华数SDK
                WasuInitTool.initWasuSdk();
            }
        } else {
            // A missing extension is only logged, with no toast and no status change.
            LogUtil.e(TAG, "callSinglePay, wasu est is null");
        }
    }

    public void setServiceManager(DetailServiceManager mServiceManager) {
        this.mServiceManager = mServiceManager;
    }
}
