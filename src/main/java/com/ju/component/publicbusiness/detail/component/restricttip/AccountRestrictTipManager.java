/*
 * Decides whether to open the account device-limit prompt over the player. When it should, it
 * starts a router request to the account UI's error window, carrying the prompt text, VIP and
 * program details and a QR-code JSON. The caller first sets a listener that supplies vendor,
 * program and playback state. It then marks the restriction with setRestrictStatus and loads the
 * prompt with refreshRestrictPrompt before calling showAccountManageDialog, which refuses to open
 * while the prompt is null. mDialogStatus records which dialog was opened and blocks further opens
 * until resetDialogShowStatus.
 */
package com.ju.component.publicbusiness.detail.component.restricttip;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ju.component.publicbusiness.PublicBusinessApiImp;
import com.ju.component.publicbusiness.detail.utils.AccountManage;
import com.ju.component.publicbusiness.detail.utils.DetailVipDataUtils;
import com.ju.component.publicbusiness.detail.utils.RightsManage;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.helper.LicenceHelper;

import java.util.UUID;

import org.json.JSONObject;

public class AccountRestrictTipManager {
    /**
     * Dialog status values; the two shown values are also sent to the error window as its pageType
     * extra.
     */
    public static final int DIALOG_UN_SHOW = -1;
    public static final int RIGHT_DIALOG_SHOW = 1;
    public static final int CENTER_DIALOG_SHOW = 2;
    private static final String TAG = "AccountRestrictTipManager";
    /**
     * Cached prompt, fetched at most once by refreshRestrictPrompt and kept until clear.
     */
    private IAccountRestrictService.RestrictPrompt mRestrictPrompt;
    /**
     * Set by showAccountManageDialog and reset only by resetDialogShowStatus; clear leaves it
     * unchanged.
     */
    private int mDialogStatus = DIALOG_UN_SHOW;
    private boolean mRestricted = false;
    private IAccountRestrictService mAccountRestrictService;
    private AccountRestrictListener mAccountRestrictListener;

    public AccountRestrictTipManager() {
        if (mAccountRestrictService == null) {
            // May stay null if the platform service is unavailable, in which case
            // refreshRestrictPrompt keeps returning null.
            mAccountRestrictService = PublicBusinessApiImp.getPlatService(IAccountRestrictService.class);
        }
    }

    /**
     * 设置全屏提示框可展现的回调
     */
    public void setAccountRestrictListener(AccountRestrictListener listener) {
        mAccountRestrictListener = listener;
    }

    public boolean isRestricted() {
        return mRestricted;
    }

    /**
     * 设置播放页条约提示状态
     * @param restricted 是否受条约限制
     */
    public void setRestrictStatus(boolean restricted) {
        mRestricted = restricted;
    }

    /****
     * 获取条约提示
     * @return 条约提示语
     */
    public IAccountRestrictService.RestrictPrompt refreshRestrictPrompt() {
        // Once a prompt is cached, it is returned as is even if the listener's vendor changes;
        // only clear lets it be fetched again. Without a listener the vendor id passed is an empty
        // string.
        if (mRestrictPrompt == null && mAccountRestrictService != null) {
            String vendorId = "";
            if (mAccountRestrictListener != null) {
                vendorId = mAccountRestrictListener.getVendorId();
            }
            mRestrictPrompt = mAccountRestrictService.getRestrictPrompt(vendorId);
        }
        return mRestrictPrompt;
    }

    /****
     *  重置条约
     */
    public void resetRestrictResult() {
        mRestricted = false;
    }

    /****
     * 展示条约提示
     * @param context 上下文，从上下文中拿 activity
     * @param isCenterDialog 是否将 dialog 在屏幕中间展示
     */
    public void showAccountManageDialog(Context context, boolean isCenterDialog, boolean skipCrossLicense) {
        // Any failed precondition returns here without touching mDialogStatus.
        if (notNeedShowDialog(skipCrossLicense)) {
            return;
        }
        // A non-Activity context is ignored silently, and the status stays DIALOG_UN_SHOW.
        if (context instanceof Activity) {
            LogUtil.i(TAG, "showAccountManageDialog mRestricted:", mRestricted);
            JuUriRequest request = new JuUriRequest(context, "AccountUI", "/accountErrorWindow");
            String restrictTip = "";
            // The guard above already required mRestricted to be true and mRestrictPrompt to be
            // non-null, so this branch always runs and the dereference cannot be null.
            if (mRestricted) {
                if (mRestrictPrompt.promptOn != null) {
                    restrictTip = mRestrictPrompt.promptOn.prompts;
                    request.putExtra("scanPageContent", mRestrictPrompt.promptOn.prompts);
                    request.putExtra("errorText", mRestrictPrompt.promptOn.descriptionOfThePaidOverrun);
                }
                request.putExtra("errorTitle", "账号登录设备超限");
                request.putExtra("stage", 2);
            }
            // Set before start, so a second call is refused from now until resetDialogShowStatus,
            // whatever happens to the request.
            mDialogStatus = isCenterDialog ? CENTER_DIALOG_SHOW : RIGHT_DIALOG_SHOW;
            request.putExtra("pageType",
                    isCenterDialog ? CENTER_DIALOG_SHOW : RIGHT_DIALOG_SHOW);
            request.putExtra("productCode", "1");

            if (mAccountRestrictListener != null) {
                boolean isVipUser = mAccountRestrictListener.isVipUser();
                request.putExtra("isVip", isVipUser);
                request.putExtra("parentType", mAccountRestrictListener.getTypeCode());
                request.putExtra("parentId", mAccountRestrictListener.getProgramId());
                LogUtil.i(TAG, "showAccountManageDialog isVipUser:", isVipUser, "parentType:", mAccountRestrictListener.getTypeCode(), "parentId:", mAccountRestrictListener.getProgramId());
            }
            request.putExtra("isDependThirdAccount", true);
            // restrictTip stays empty when promptOn is null, so the QR JSON then carries an empty
            // tip.
            request.putExtra("qrParams", getQrCodeParam(restrictTip));
            request.activityRequestCode(8);
            request.start();
        }
    }

    /**
     * Returns true at the first failing check, in this order: a dialog is already open, not
     * restricted, cross-licence without super VIP, no prompt, not full screen. A missing listener
     * counts as not full screen.
     */
    private boolean notNeedShowDialog(boolean skipCrossLicense) {
        if (mDialogStatus != DIALOG_UN_SHOW) {
            LogUtil.e(TAG, "showAccountManageDialog fail, dialog showing");
            return true;
        }
        if (!isRestricted()) {
            LogUtil.e(TAG, "showAccountManageDialog fail,not restricted");
            return true;
        }
        if (isCrossLicense(skipCrossLicense) && !RightsManage.getInstance().isSuperVip()) {
            LogUtil.e(TAG, "showAccountManageDialog fail CrossLicense not SuperVip");
            return true;
        }
        if (mRestrictPrompt == null) {
            LogUtil.e(TAG, "showAccountManageDialog null mRestrictPrompt");
            return true;
        }
        boolean fullScreen = mAccountRestrictListener != null && mAccountRestrictListener.isVideoFullScreen();
        if (!fullScreen) {
            LogUtil.e(TAG, "showAccountManageDialog not fullScreen");
            return true;
        }
        return false;
    }

    /**
     * Passing skipCrossLicense as true forces false, which lets callers bypass the super-VIP
     * requirement in notNeedShowDialog.
     */
    public boolean isCrossLicense(boolean skipCrossLicense) {
        String vendorId = "";
        if (mAccountRestrictListener != null) {
            vendorId = mAccountRestrictListener.getVendorId();
        }
        return DetailVipDataUtils.isCrossLicense(vendorId) && !skipCrossLicense;

    }


    /**
     * Returns an empty string when the host application cannot be reached or any JSON or lookup
     * call throws. sid is a fresh UUID with its four hyphens removed, so it has 32 hex characters
     * and changes on every call.
     */
    private String getQrCodeParam(String tip) {
        String params = "";
        try {
            if (PublicBusinessApiImp.getsEnvHolder() != null && PublicBusinessApiImp.getsEnvHolder().getComponentContext() != null
                    && PublicBusinessApiImp.getsEnvHolder().getComponentContext().getHostApplication() != null) {
                Application application = PublicBusinessApiImp.getsEnvHolder().getComponentContext().getHostApplication();
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("customerId", AccountManage.getInstance().getCustomerId());
                jsonParams.put("token", AccountManage.getInstance().getToken());
                jsonParams.put("did", DeviceAbility.INFO.getDeviceId(application));
                jsonParams.put("license", LicenceHelper.getLicense(application));
                jsonParams.put("sid", UUID.randomUUID().toString().replace("-", ""));
                jsonParams.put("tip", tip);
                jsonParams.put("type", "24");
                params = jsonParams.toString();
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "getQrCodeParam", e);
        }
        return params;
    }

    private boolean hasChangedVideo() {
        return mAccountRestrictListener != null && mAccountRestrictListener.hasChangedVideo();
    }

    /**
     * Reports only when a listener exists and says the video changed, and the restriction flag is
     * set. extra is "1" while an ad is playing and "0" otherwise.
     */
    public void reportShowLog() {
        boolean isAdPlaying = false;
        if (hasChangedVideo() && isRestricted()) {
            String parentId = "-1";
            if (mAccountRestrictListener != null) {
                parentId = mAccountRestrictListener.getProgramId();
            }
            String parentType = "";
            if (mAccountRestrictListener != null) {
                parentType = mAccountRestrictListener.getTypeCode();
            }
            if (mAccountRestrictListener != null) {
                isAdPlaying = mAccountRestrictListener.isAdPlaying();
            }
            LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                    .productcode("1")
                    .curpagetype("989720_001")    //页面编号
                    .eventresult("1")            //操作状态为展示
                    .parenttype(parentType)
                    .parentid(parentId)
                    .extra(isAdPlaying ? "1" : "0")
                    .curpageid("-1")
                    .showduration(-1L)
                    .timeticks("-1")
                    .vsessionid("-1")
                    .userpkg("-1")
                    .build());
        }
    }

    /**
     * Drops the service as well, so after this refreshRestrictPrompt returns null on this
     * instance. mDialogStatus is not reset here.
     */
    public void clear() {
        LogUtil.i(TAG, "getRestrictResult clear");
        mAccountRestrictService = null;
        mAccountRestrictListener = null;
        mRestrictPrompt = null;
        mRestricted = false;
    }

    public int getDialogStatus() {
        return mDialogStatus;
    }

    /**
     * Must be called once the shown dialog is gone, or every later showAccountManageDialog call is
     * refused.
     */
    public void resetDialogShowStatus() {
        mDialogStatus = DIALOG_UN_SHOW;
    }

    /**
     * Supplies the player state that the manager reads when it decides, builds the request and
     * reports.
     */
    public interface AccountRestrictListener {

        boolean isAdPlaying();

        boolean hasChangedVideo();

        String getVendorId();

        String getVideoId();

        String getTypeCode();

        String getProgramId();

        boolean isVideoFullScreen();

        boolean isVipUser();
    }
}
