/*
 * Answers login questions by combining two account states: whether the main account is logged in
 * (isHiLogined, or reply "0") and whether a third-party account is bound under a given key
 * (isBinded). Vendor ids such as "1007", "1011" and "1015" choose which binding to check, and
 * LicenseHelper.LICENSE chooses the branch for the current license. No state is shared; each call
 * reads the account singletons again. createPackage stands apart, wrapping an activity's tile data
 * in a PackageFromInfo.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.video.account.impl.AccountManager;

public class DetailLoginUtils {

    private static final String TAG = "DetailLoginUtils";

    /**
     * 判断第三方绑定并登录的接口
     *
     * @param venderId 供应商id即videovenderid
     * @return
     */
    public static boolean isThirdLoginByVenderId(String venderId) {
        LogUtil.i(TAG, "venderId= ", venderId, "--license= ", "TENCENT");
        // Each vendor id is paired with one binding key, so "1015" returns true only when its
        // matching binding exists; any other id, including null, returns false.
        if (AccountManager.getInstance().isBinded("TENCENT") && "1011".equals(venderId)) {
            return true;
        } else if (AccountManager.getInstance().isBinded("HUASHU") && "1015".equals(venderId)) {
            return true;
        } else if (AccountManager.getInstance().isBinded("YOUKU") && "1007".equals(venderId))
            return true;
        return false;
    }

    /**
     * Under the first license a logged-in main account defers to isTecentLogin. Under the other
     * two, a logged-in main account with any non-empty venderId returns true. Any other license,
     * or a logged-out main account, returns false.
     */
    public static boolean isSinglePackageLoginStatus(String venderId) {
        if ("tencent".equals(LicenseHelper.LICENSE) && AccountManage.getInstance().isHiLogined()) {//腾讯云片
            return isTecentLogin(venderId);
        } else if ("wasu".equals(LicenseHelper.LICENSE) || "youku".equals(LicenseHelper.LICENSE)) { //优酷案例，华数云片
            if ("1015".equals(venderId) && AccountManage.getInstance().isHiLogined() && AccountManager.getInstance().isBinded("HUASHU")) { //华数云片登录第三方
                return true;
            } else if ("1007".equals(venderId) && AccountManage.getInstance().isHiLogined() && AccountManager.getInstance().isBinded("YOUKU")) { //优酷云片登录第三方
                return true;
            } else if (AccountManage.getInstance().isHiLogined() && !TextUtils.isEmpty(venderId)) return true;
        }
        return false;
    }

    /**
     * 腾讯牌照下按供应商id判断第三方是否登录
     *
     * @param venderId 供应商id
     * @return
     */
    private static boolean isTecentLogin(String venderId) {
        // "1002" returns true without any binding check; an id that matches none of the listed
        // ones, null included, falls to the last branch and its binding check.
        if ("1002".equals(venderId)) return true;
        else if ("1007".equals(venderId)) { //判断优酷是否登录
            if (AccountManager.getInstance().isBinded("YOUKU")) {
                return true;
            }
        } else if ("1015".equals(venderId)) {//判断华数是否登录
            if (AccountManager.getInstance().isBinded("HUASHU")) {
                return true;
            }
        } else {
            if (AccountManager.getInstance().isBinded("TENCENT")) {
                return true;
            }
        }
        return false;
    }

    public static PackageFromInfo createPackage(Context context) {
        // Only an MVPBaseActivity can supply the tile bean; any other context, such as an
        // application context, yields null, so callers must handle a null result.
        if (context instanceof MVPBaseActivity) {
            TileShowBean tileShowBean =
                    ((MVPBaseActivity) context).getTileShowBean();
            return new PackageFromInfo(context, tileShowBean);
        }
        LogUtil.i(TAG, "createPackage activity = ", context);
        return null;
    }

    /**
     * Hi登陆，第三方未登陆
     *
     * @return
     */
    public static boolean isHiLoginThirdLogout() {
        // The second license branch needs no binding, so for that license a logged-in main account
        // makes this method return true, and isLoginStatus also returns true.
        LogUtil.d(TAG, "--FenmevikCloudSourcePlugin.mLicence= " + LicenseHelper.LICENSE);
        if (AccountManage.getInstance().isHiLogined() && "tencent".equals(LicenseHelper.LICENSE) &&
                !AccountManager.getInstance().isBinded("TENCENT")) {
            return true;
        } else if (AccountManage.getInstance().isHiLogined() && "iqiyi".equals(LicenseHelper.LICENSE)) {
            return true;
        } else if (AccountManage.getInstance().isHiLogined() && "wasu".equals(LicenseHelper.LICENSE)
                && !AccountManager.getInstance().isBinded("HUASHU")) {
            return true;
        } else if (AccountManage.getInstance().isHiLogined() && "youku".equals(LicenseHelper.LICENSE)
                && !AccountManager.getInstance().isBinded("YOUKU")) {
            return true;
        }
        return false;
    }

    /**
     * Hi登录，第三方登录（和isHiLoginThirdLogout做区分）
     *
     * @return
     */
    public static boolean isLoginStatus() {
        // Mirrors isHiLoginThirdLogout with each binding check negated, so for the three licenses
        // that check a binding at most one of the two methods is true.
        LogUtil.i(TAG, "--FenmevikCloudSourcePlugin.mLicence= " + LicenseHelper.LICENSE);
        if (AccountManage.getInstance().isHiLogined() && "tencent".equals(LicenseHelper.LICENSE) &&
                AccountManager.getInstance().isBinded("TENCENT")) {
            return true;
        } else if (AccountManage.getInstance().isHiLogined() && "iqiyi".equals(LicenseHelper.LICENSE)) {
            return true;
        } else if (AccountManage.getInstance().isHiLogined() && "wasu".equals(LicenseHelper.LICENSE)
                && AccountManager.getInstance().isBinded("HUASHU")) {
            return true;
        } else if (AccountManage.getInstance().isHiLogined() && "youku".equals(LicenseHelper.LICENSE)
                && AccountManager.getInstance().isBinded("YOUKU")) {
            return true;
        }
        return false;
    }

    public static boolean isHiLoginStatus() {
        // Only reply decides the result: "0" gives true, and any other value or null gives false;
        // the customer id and subscriber id are read only for the log line.
        String customerId = AccountManage.getInstance().getCustomerId();
        String reply = AccountManage.getInstance().getReply();
        LogUtil.i(TAG, "isHiLoginStatus loginStatus = ", reply,
                ", customerId = ", customerId, ", subscriberId =", AccountManage.getInstance().getSubscriberId());
        return "0".equals(reply);

    }
}
