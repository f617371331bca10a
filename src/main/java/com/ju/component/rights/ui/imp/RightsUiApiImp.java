/*
 * Wires the rights UI module into the app during the synchronous initialize. It registers a
 * LoganSquare converter, requests the Rights component's imp, and registers the three template
 * groups. It then installs a broadcast receiver and a login listener and tries a third-party
 * bind-info lookup, which also reruns whenever the listener reports status 1. initializeAsync and
 * the panel-on broadcast both fetch the poll policy; panel-on also resets coupon and payment data.
 */
package com.ju.component.rights.ui.imp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.api.base.ICallback;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.ui.entity.PollPolicyReply;
import com.ju.component.rights.ui.entity.PollPolicyReplyConverter;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.uiapi.IRightsUiApi;
import com.ju.component.rights.uiapi.RightsUiEnv;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.template.creator.rightsui.RegisterToMD_RightsUI_baseui;
import com.ju.template.creator.rightsui.RegisterToMD_RightsUI_juui;
import com.ju.template.creator.rightsui.RegisterToMD_RightsUI_packageui;

public class RightsUiApiImp implements IRightsUiApi {
    private static final String TAG = "RightsUiApiImp";
    /**
     * Bound to the main looper and handed out through getCallbackHandler of the login listener
     * below.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }

        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity data, int i) {
            LogUtil.i(TAG, "customerLoginStatusNotifyChange i = ", i);
            // 1: logged in
            if (i == 1) {
                loadTencentBindInfo();
            }
        }


    };
    /**
     * 初始化操作，同步。
     *
     * @param env 实现的传入值
     */
    @Override
    public void initialize(RightsUiEnv env) {
        LogUtil.i(TAG, "initialize");
        // the pay page's poll policy (PollPolicyResponse) reads its reply only through this converter
        LoganSquare.registerTypeConverter(PollPolicyReply.class, new PollPolicyReplyConverter());
        // Requests the Rights component's imp before the template registrations below.
        ComponentRepository.getComponent("Rights")
                .getImp();
        // The three template groups register against the component context in this order.
        RegisterToMD_RightsUI_baseui.registerAll(env.getComponentContext());

        RegisterToMD_RightsUI_juui.registerAll(env.getComponentContext());

        RegisterToMD_RightsUI_packageui.registerAll(env.getComponentContext());

        // Both the receiver and the login listener are registered on the application context, not
        // on any screen.
        registerReceiver(env.getComponentContext().getApplication());
        registerEvent(env.getComponentContext().getApplication());
        // Covers a user who is already logged in at start-up; later logins reach the same method
        // through the listener.
        loadTencentBindInfo();
    }

    /**
     * 异步初始化操作。
     *
     * @param env 初始化环境
     */
    @Override
    public void initializeAsync(RightsUiEnv env) {
        LogUtil.i(TAG, "initializeAsync");
        // A null env skips the poll-policy fetch.
        if (env == null) {
            return;
        }
        PaymentUtil.getPollPolicy();
    }

    private void registerReceiver(Context context) {
        RightsInfoReceiver receiver = new RightsInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.ACTION_PANEL_ON");
        filter.addAction("com.ju.main.cardexchange.com.fenmevik.tv.vod");
        // Registered without a permission or handler, so onReceive runs on the main thread.
        context.registerReceiver(receiver, filter);
    }

    private void registerEvent(Context context) {
        RightsAccountApi.getInstance().register(mLoginStatusListener);
    }

    private class RightsInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG, "action is ", action);
            // Each panel-on refreshes the poll policy and clears cached coupon-back and payment
            // state. The other action requests rights immediately with an empty argument.
            if ("android.intent.action.ACTION_PANEL_ON".equals(action)) {
                PaymentUtil.getPollPolicy();
                PackageTools.resetCouponBackInfo();
                PaymentTools.resetData();
            } else if ("com.ju.main.cardexchange.com.fenmevik.tv.vod".equals(action)) {
                RightsAssistantUtil.getInstance().getRightsNow("");
            }
        }
    }

    /**
     * 加载腾讯绑定信息。
     */
    private void loadTencentBindInfo() {
        // There are two early exits: the user is not logged in, or the license code for this key
        // equals LicenseHelper.LICENSE_CODE.
        if (!RightsAccountApi.getInstance().isHiLogin()) {
            LogUtil.d(TAG, "loadTencentBindInfo, no login do nothing.");
            return;
        }
        String licenseTencent = LicenseHelper.getLicenseCode("tencent");
        // equals is called on the returned code, so getLicenseCode must return non-null here.
        if (licenseTencent.equals(LicenseHelper.LICENSE_CODE)) {
            LogUtil.d(TAG, "loadTencentBindInfo, LICENSE_TENCENT do nothing.");
            return;
        }
        LogUtil.d(TAG, "loadTencentBindInfo");
        // The arguments 1, "1106" and "" are passed through as given.
        RightsAccountApi.getInstance().getThirdBindInfo(1, new ICallback<ThirdBindInfoReply>() {
            @Override
            public void onSuccess(ThirdBindInfoReply reply) {
                LogUtil.i(TAG, "loadTencentBindInfo, onSuccess, reply:", reply);
                // A null reply or a non-zero result code counts as failure and is only logged.
                if (reply == null || reply.getResultCode() != 0) {
                    LogUtil.e(TAG, "loadTencentBindInfo, getThirdBindInfo invalid reply:", reply);
                    return;
                }
                String vuid = reply.thirdUserId;
                String tokenStr = reply.thirdAccessToken;
                // Both the user id and the access token must be present. This error log masks a
                // non-empty token and prints it only when it is empty.
                if (TextUtils.isEmpty(vuid) || TextUtils.isEmpty(tokenStr)) {
                    LogUtil.e(TAG, "loadTencentBindInfo, tencent empty value, vuid=" + vuid + ", tokenStr="
                            + (TextUtils.isEmpty(tokenStr) ? tokenStr : "***"));
                    return;
                }
                String vToken = "";
                // specificInfo is optional; vToken stays empty when it is absent.
                if (reply.specificInfo != null) {
                    vToken = reply.specificInfo.vToken;
                }
                // Tokens are masked so they never reach the log
                LogUtil.i(TAG, "loadTencentBindInfo success, vuid=", vuid, "vToken=",
                        TextUtils.isEmpty(vToken) ? vToken : "***", "tokenStr=", "***");
                return;
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.e(TAG, "loadTencentBindInfo, onFailure");
            }
        }, "1106", "");
    }
}
