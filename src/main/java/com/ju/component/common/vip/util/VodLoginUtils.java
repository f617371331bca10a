/*
 * Answers login and license questions for video playback by reading the shared account state (the
 * reply code, the customer and subscriber ids, and the per-platform bindings) together with the
 * global license string. It is a lazily created singleton whose constructor registers a local
 * broadcast receiver for account updates. Most checks are static and stateless: each call reads
 * the account managers and the license value fresh. The result depends on which license value is
 * active, so the same vender id can give different answers on different builds.
 */
package com.ju.component.common.vip.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.plat.businessframe.base.ICallback;

public class VodLoginUtils {
    private static final String TAG = "CVodLoginUtils";

    /**
     * Mutable public flag shared across callers; nothing in this class reads or writes it.
     */
    public static boolean wasuLoginStatus = false;

    /**
     * Reply codes compared with AccountManager.getReply(); only LOGIN_STATUS_LOGINED counts as
     * logged in in the checks below.
     */
    public static final String LOGIN_STATUS_LOGINED = "0";
    public static final String LOGIN_STATUS_FAILED = "1";
    public static final String LOGIN_STATUS_CANCELED = "-1";
    public static final String LOGIN_STATUS_OFFLINE = "3";
    public static final String thirdPlatformId = "1101";
    public static final String vuidThirdPlatformId = "1106";
    public static final int THIRD_LOGIN_STATUS = 1;
    final static Uri hisense2wasuURI = Uri.parse("content://com.zalmevik.hitv.hicloud.account/hisense2wasu/");
    final public static Uri hisense2thirdURI = Uri.parse("content://com.zalmevik.hitv.hicloud.account/hisense2third/");
    final Uri signOnURI = Uri.parse("content://com.zalmevik.hitv.hicloud.account/signon/");
    final Uri wasu2hisenseURI = Uri.parse("content://com.zalmevik.hitv.hicloud.account/wasu2hisense/");
    final Uri third2hisenseURI = Uri.parse("content://com.zalmevik.hitv.hicloud.account/third2hisense/");
    public static final String DEFAULT_ERROR_CODE = "-4";
    public static final int ANYMOUS_CUSTOMERID = 5989126;

    /**
     * Created on first getInstance() call; the unsynchronized null check assumes callers stay on
     * one thread.
     */
    private static VodLoginUtils vodLoginUtils = null;
    private int WASU2HISENSE_RETRY_COUNT = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private VodLoginUtils() {
        registerCustomerInfoLocalBroadcastReceiver();
    }

    /**
     * The first call also triggers the receiver registration done in the constructor, so the
     * receiver is registered at most once per process through this path.
     */
    public static VodLoginUtils getInstance() {
        if (vodLoginUtils == null) {
            vodLoginUtils = new VodLoginUtils();
        }
        return vodLoginUtils;
    }

    /**
     * 建议请求单点登录使用
     *
     * @param context
     */
    public void requireSSO(Context context) {
        requireSSO(context, null);
    }

    /**
     * 建议请求单点登录使用
     *
     * @param context
     */
    public void requireSSO(Context context, ICallback CallBack) {
        // The callback overload does not pass CallBack on; the refresh runs only through
        // AccountManager.getSSO().
        LogUtil.i(TAG, "refresh signon info start: ", LicenseHelper.LICENSE);
        AccountManager.getInstance().getSSO();
    }


    public static boolean isLoginStatus() {
        if (LOGIN_STATUS_LOGINED.equals(AccountManager.getInstance().getReply())) {
            return true;
        }
        return false;
    }

    /**
     * Same test as isLoginStatus() (reply equals "0"); this variant also logs the customer and
     * subscriber ids for diagnosis.
     */
    public static boolean isHiLoginStatus() {
        boolean bLoginStatus = false;
        String customerId = AccountManager.getInstance().getCustomerId();
        String loginStatus = AccountManager.getInstance().getReply();
        bLoginStatus = TextUtils.equals(loginStatus, LOGIN_STATUS_LOGINED);
        LogUtil.i(TAG, "isHiLoginStatus loginStatus = "
                + loginStatus + ", customerId = " + customerId + ", subscriberId ="
                + AccountManager.getInstance().getSubscriberId());
        return bLoginStatus;
    }

    /**
     * Registration is skipped silently when JuApplication.sContext is still null, so creating the
     * singleton before the application context is set leaves no receiver. The receiver only logs
     * on ACCOUNT_INFO_UPDATE_ACTION.
     */
    private void registerCustomerInfoLocalBroadcastReceiver() {
        Log.d(TAG, "customer info local broadcast receiver registered");
        BroadcastReceiver mLocalBroadcastReceiver;
        mLocalBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "customer info local broadcast received");
            }
        };
        IntentFilter filter = new IntentFilter("ACCOUNT_INFO_UPDATE_ACTION");
        if (JuApplication.sContext != null) {
            LocalBroadcastManager.getInstance(JuApplication.sContext).registerReceiver(mLocalBroadcastReceiver, filter);
        }
    }

    public static boolean isWasuLicence() {
        if ("wasu".equals(LicenseHelper.LICENSE)) {
            return true;
        }
        return false;
    }

    public static boolean isYoukuLicence() {
        if ("youku".equals(LicenseHelper.LICENSE)) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the account is logged in but the binding matching the active license is
     * missing. For one license value ("iqiyi"), being logged in alone returns true with no binding
     * check. Any other license value returns false.
     */
    public static boolean isHiLoginThirdLogout() {
        Log.i(TAG, "--FenmevikCloudSourcePlugin.mLicence= " + LicenseHelper.LICENSE);
        if (AccountManager.getInstance().isHiLogined()
                && ("tencent".equals(LicenseHelper.LICENSE) && ! com.ju.video.account.impl.AccountManager.getInstance().isBinded("TENCENT"))) {
            return true;
        } else if (AccountManager.getInstance().isHiLogined() && ("iqiyi".equals(LicenseHelper.LICENSE))) {
            return true;
        } else if (AccountManager.getInstance().isHiLogined() && (!("tencent".equals(LicenseHelper.LICENSE))) && (!("iqiyi".equals(LicenseHelper.LICENSE)))
                && ("wasu".equals(LicenseHelper.LICENSE) && !com.ju.video.account.impl.AccountManager.getInstance().isBinded("HUASHU"))) {
            return true;
        } else if (AccountManager.getInstance().isHiLogined() && (!("tencent".equals(LicenseHelper.LICENSE))) && (!("iqiyi".equals(LicenseHelper.LICENSE)))
                && ("youku".equals(LicenseHelper.LICENSE) && !com.ju.video.account.impl.AccountManager.getInstance().isBinded("YOUKU"))) {
            return true;
        }
        return false;
    }

    /**
     * The vender id is matched only inside the active license group. Under the first license it
     * picks which binding to test, and under the second group it decides which checks apply. An
     * unknown license always returns false.
     */
    public static boolean isSinglePackageLoginStatus(String vender_id) {
        if ("tencent".equals(LicenseHelper.LICENSE)
                && AccountManager.getInstance().isHiLogined()) {
            if ("1007".equals(vender_id)) {
                if (com.ju.video.account.impl.AccountManager.getInstance().isBinded("YOUKU")) {
                    return true;
                }
            } else if ("1015".equals(vender_id)) {
                if (com.ju.video.account.impl.AccountManager.getInstance().isBinded("HUASHU")) {
                    return true;
                }
            } else if ("1002".equals(vender_id) || com.ju.video.account.impl.AccountManager.getInstance().isBinded("TENCENT")) {
                return true;
            }
        } else if ("wasu".equals(LicenseHelper.LICENSE) || "youku".equals(LicenseHelper.LICENSE)) {
            if ("1015".equals(vender_id)
                    && AccountManager.getInstance().isHiLogined() && com.ju.video.account.impl.AccountManager.getInstance().isBinded("HUASHU")) {
                return true;
            }
            if ("1007".equals(vender_id)
                    && AccountManager.getInstance().isHiLogined() && com.ju.video.account.impl.AccountManager.getInstance().isBinded("YOUKU")) {
                return true;
            }
            // In this license group, any non-empty vender id returns true once the account is
            // logged in, whatever the bindings. A null or empty id falls through to false.
            if (AccountManager.getInstance().isHiLogined() && !TextUtils.isEmpty(vender_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the binding for each vender id no matter which license is active. For example, "1015"
     * needs the "HUASHU" binding, and ids other than the three listed always give false.
     */
    public static boolean isThirdLoginByVenderId(String vender_id) {
        LogUtil.i(TAG, "venderId= ", vender_id, "--license= ", "TENCENT");
        if (com.ju.video.account.impl.AccountManager.getInstance().isBinded("TENCENT") && "1011".equals(vender_id)) {
            return true;
        } else if (com.ju.video.account.impl.AccountManager.getInstance().isBinded("HUASHU") && "1015".equals(vender_id)) {
            return true;
        } else if (com.ju.video.account.impl.AccountManager.getInstance().isBinded("YOUKU") && "1007".equals(vender_id)) {
            return true;
        }
        return false;
    }


}
