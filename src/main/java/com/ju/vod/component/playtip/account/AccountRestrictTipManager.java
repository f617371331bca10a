/*
 * Tracks whether the logged-in account is near or over its device limit, and opens the
 * account-management page when it is. Two flags hold the stages: the first-stage warning comes
 * from the platform restrict service (and applies only to bought resources), and the second stage
 * is set from outside through setRestrictStatus. getRestrictResult refreshes the first stage
 * asynchronously and hands the outcome to the listener. showAccountManageDialog passes several
 * gates and then launches a routed page with prompt texts, user data and a QR payload. One
 * dialog-status field blocks repeat launches until resetDialogShowStatus is called.
 */
package com.ju.vod.component.playtip.account;

import android.app.Activity;
import android.content.Context;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.accountrestrict.dialog.AccountRestrictDialog;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.helper.LicenceHelper;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 账号限制控制类
 */
public class AccountRestrictTipManager {
    private static final String TAG = "AccountRestrictTipManager";
    /**
     * The stage values serve both as selectors for get/setRestrictStatus and as the "stage" extra
     * sent to the page.
     */
    public static final int FIRST_STAGE = 1;//第一层限制
    public static final int SECOND_STAGE = 2;//第二层限制
    public static final int DIALOG_UN_SHOW = -1;
    /**
     * The right (1) and center (2) values match the "pageType" extra sent when the page is
     * launched.
     */
    public static final int RIGHT_DIALOG_SHOW = 1;
    public static final int CENTER_DIALOG_SHOW = 2;

    private IAccountRestrictService mAccountRestrictService;//账号限制接口
    private AccountRestrictListener mAccountRestrictListener;
    /**
     * Last prompt received from the service; it is cleared together with the first-stage flag and
     * replaced on each service callback.
     */
    private IAccountRestrictService.RestrictPrompt mRestrictPrompt;
    /**
     * Stays set after a launch until resetDialogShowStatus is called; clear() does not reset it.
     */
    private int mDialogStatus = DIALOG_UN_SHOW;

    private boolean mWillRestricted = false;//限制前
    private boolean mRestricted = false;//限制后


    public AccountRestrictTipManager() {
        // The service is looked up once here; after clear() it stays null, and getRestrictResult
        // then only logs an error.
        if (null == mAccountRestrictService) {
            mAccountRestrictService = VodApiImp.getPlatService(IAccountRestrictService.class);
        }
    }

    public void setAccountRestrictListener(AccountRestrictListener listener) {
        mAccountRestrictListener = listener;
    }

    /**
     * ui 使用
     */
    public boolean isRestricted() {
        return mWillRestricted || mRestricted;
    }

    /**
     * 获取状态
     */
    public boolean getRestrictStatus(int showUi) {
        boolean isRestrict = false;
        if (showUi == FIRST_STAGE) {
            isRestrict = mWillRestricted;
        } else if (showUi == SECOND_STAGE) {
            isRestrict = mRestricted;
        }
        return isRestrict;
    }

    /**
     * 设置状态
     */
    public void setRestrictStatus(int showUi, boolean isRestrict) {
        // Stage values other than the two constants are ignored.
        if (showUi == FIRST_STAGE) {
            mWillRestricted = isRestrict;
        } else if (showUi == SECOND_STAGE) {
            mRestricted = isRestrict;
        }
    }

    public IAccountRestrictService.RestrictPrompt getRestrictPrompt() {
        return mRestrictPrompt;
    }

    public void getRestrictResult() {
        getRestrictResult(true, true);
    }

    /**
     * Clearing happens before the service and login checks, so the flags are reset even when no
     * request can be made.
     */
    public void getRestrictResult(boolean clearWill, boolean clearRestricted) {
        if(clearWill){
            mWillRestricted = false;
            mRestrictPrompt = null;
        }
        if(clearRestricted){
            mRestricted = false;
        }
        if (null == mAccountRestrictService) {
            LogUtil.e(TAG, "getRestrictResult error,null mAccountRestrictService");
            return;
        }
        // When logged out, the listener receives the current first-stage state synchronously;
        // otherwise the answer arrives later through the service callback.
        if (!VodLoginUtils.isHiLoginStatus()) {
            LogUtil.i(TAG, "getRestrictResult fail,un login");
            if (mAccountRestrictListener != null) {
                mAccountRestrictListener.onAccountRestrictBack(mWillRestricted, mRestrictPrompt);
            }
            return;
        }
        String vendorId = "";
        if (mAccountRestrictListener != null) {
            vendorId = mAccountRestrictListener.getVendorId();
        }
        // The vendor ID is empty when no listener is set.
        mAccountRestrictService.getRestrictResult(vendorId, new IAccountRestrictService.OnRestrictResultCallback() {
            @Override
            public void callback(boolean result, IAccountRestrictService.RestrictPrompt promptFor) {
                boolean isBought = false;
                if (mAccountRestrictListener != null && mAccountRestrictListener.isBoughtResource()) {
                    isBought = true;
                }
                LogUtil.i(TAG, "getRestrictResult result:", result, "isBoughtResource:", isBought);
                // The first stage is set only when the service reports a restriction and the
                // listener confirms the resource is bought. For example, a true result with no
                // listener gives false. The callback never touches the second-stage flag.
                mWillRestricted = result && isBought;
                mRestrictPrompt = promptFor;
                if (promptFor != null) {
                    LogUtil.i(TAG, "getRestrictResult promptOn:", promptFor.promptOn, "promptOff:", promptFor.promptOff);
                }
                if (mAccountRestrictListener != null) {
                    mAccountRestrictListener.onAccountRestrictBack(mWillRestricted, mRestrictPrompt);
                }
            }
        });
    }

    public void showAccountManageDialog(Context context, boolean isCenterDialog) {
        if (notNeedShowDialog()) return;
        // With a non-Activity context, nothing is launched and the dialog status stays unchanged.
        if (context instanceof Activity) {
            LogUtil.i(TAG, "showAccountManageDialog mWillRestricted:", mWillRestricted, "mRestricted:", mRestricted);
            JuUriRequest request = new JuUriRequest(context, "AccountUI", "/accountErrorWindow");
            String promptStr = "";
            // The second stage takes precedence and uses the promptOn texts. mRestrictPrompt is
            // non-null here because notNeedShowDialog rejects a null prompt.
            if (mRestricted) {
                IAccountRestrictService.RestrictPrompt.RestrictPromptOn restrictOn = mRestrictPrompt.promptOn;
                if(restrictOn!=null){
                    promptStr = restrictOn.prompts;
                    request.putExtra("scanPageContent", restrictOn.prompts);
                    request.putExtra("errorText", restrictOn.descriptionOfThePaidOverrun);
                }
                request.putExtra("errorTitle", "账号登录设备超限");
                request.putExtra("stage", SECOND_STAGE);
            } else if (mWillRestricted) {
                // The first stage uses the promptOff texts and the account-management title.
                IAccountRestrictService.RestrictPrompt.RestrictPromptOff restrictOff = mRestrictPrompt.promptOff;
                if(restrictOff!=null){
                    promptStr = restrictOff.prompts;
                    request.putExtra("scanPageContent", restrictOff.prompts);
                    request.putExtra("errorText", restrictOff.deviceOverrunDescription);
                }
                request.putExtra("errorTitle", "账号管理");
                request.putExtra("stage", FIRST_STAGE);
            }
            // The status is set before the launch, so further calls are rejected until it is
            // reset; pageType mirrors it, with 2 for the center page and 1 for the right one.
            mDialogStatus = isCenterDialog ? CENTER_DIALOG_SHOW : RIGHT_DIALOG_SHOW;
            request.putExtra("pageType", isCenterDialog ? 2 : 1);
            request.putExtra("productCode", "1");
            if (mAccountRestrictListener != null) {
                boolean isVipUser = mAccountRestrictListener.isVipUser();
                request.putExtra("isVip", isVipUser);
                request.putExtra("parentType", mAccountRestrictListener.getTypeCode());
                request.putExtra("parentId", mAccountRestrictListener.getProgramId());
                LogUtil.i(TAG, "showAccountManageDialog isVipUser:", isVipUser
                        ,"parentType:",mAccountRestrictListener.getTypeCode()
                        ,"parentId:",mAccountRestrictListener.getProgramId());
            }
            request.putExtra("isDependThirdAccount", true);
            // promptStr holds the chosen stage's prompt text, or stays empty when that stage's
            // prompt part is null.
            request.putExtra("qrParams", getQrCodeParam(promptStr));
            request.activityRequestCode(8);
            request.start();
        }
    }

    /**
     * Returns true (do not show) at the first gate that fails, checked in this order: a dialog is
     * already showing, no stage is restricted, a cross-licence vendor with a non-super-VIP user,
     * no prompt, not full screen. Having no listener counts as not full screen.
     */
    private boolean notNeedShowDialog() {
        if (mDialogStatus != DIALOG_UN_SHOW) {
            LogUtil.e(TAG, "showAccountManageDialog fail, dialog showing");
            return true;
        }
        if (!isRestricted()) {
            LogUtil.e(TAG, "showAccountManageDialog fail,not restricted");
            return true;
        }
        if (isCrossLicense() && !RightsManage.getInstance().isSuperVip()) {
            LogUtil.e(TAG, "showAccountManageDialog fail CrossLicense not SuperVip");
            return true;
        }
        if (mRestrictPrompt == null) {
            LogUtil.e(TAG, "showAccountManageDialog null mRestrictPrompt");
            return true;
        }
        boolean isVideoFullScreen = false;
        if (mAccountRestrictListener != null) {
            isVideoFullScreen = mAccountRestrictListener.isVideoFullScreen();
        }
        if (!isVideoFullScreen) {
            LogUtil.e(TAG, "showAccountManageDialog not fullScreen");
            return true;
        }
        return false;
    }

    /**
     * The vendor ID comes from the listener, or is empty when none is set.
     */
    public boolean isCrossLicense() {
        String vendorId = "";
        if (mAccountRestrictListener != null) {
            vendorId = mAccountRestrictListener.getVendorId();
        }
        return StatInfoGeneratorUtil.isCrossLicense(vendorId);
    }

    public void showPlayFailedDialog(Context context) {
        AccountRestrictDialog.showPlayFailedDialog(context, new AccountRestrictDialog.OnDialogCallback() {
            @Override
            public void onFinishUi() {

            }
        });
    }

    /**
     * Builds the QR JSON with a fresh session ID on each call: a random UUID with its dashes
     * removed, which gives 32 hex characters. Any exception leaves the result as an empty string.
     */
    private String getQrCodeParam(String promptStr) {
        String param = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerId", AccountManage.getInstance().getCustomerId());
            jsonObject.put("token", AccountManage.getInstance().getToken());
            jsonObject.put("did", DeviceAbility.INFO.getDeviceId(JuApplication.sContext));
            jsonObject.put("license", LicenceHelper.getLicense(JuApplication.sContext));
            jsonObject.put("sid", UUID.randomUUID().toString().replace("-", ""));
            jsonObject.put("tip", promptStr);
            jsonObject.put("type", "24");
            param = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    private boolean hasChangedVideo() {
        return mAccountRestrictListener != null && mAccountRestrictListener.hasChangedVideo();
    }

    public void reportShowLog() {
        // Reports only when the listener says the video changed and some stage is active; with no
        // listener, nothing is reported.
        if (hasChangedVideo() && isRestricted()) {
            String parentId = "-1";
            if (mAccountRestrictListener != null) {
                parentId = mAccountRestrictListener.getProgramId();
            }
            String parentType = "";
            if (mAccountRestrictListener != null) {
                parentType = mAccountRestrictListener.getTypeCode();
            }
            String curPageId = "-1";
            String eventResult = "1";//成功失败
            long showDuration = -1;
            String vSessionId = "-1";
            String userPkg = "-1";
            String extend = "0";//是否是插片广告 1是，0，否
            // extend becomes "1" only while the listener reports an ad playing.
            if (mAccountRestrictListener != null && mAccountRestrictListener.isAdPlaying()) {
                extend = "1";
            }
            PageShowLogInfo juPageInfo = new PageShowLogInfo.Builder()
                    .productcode("1")
                    .curpagetype("989720_001")
                    .eventresult(eventResult)
                    .parenttype(parentType)
                    .parentid(parentId)
                    .extra(extend)
                    .curpageid(curPageId)
                    .showduration(showDuration)
                    .timeticks("-1")
                    .vsessionid(vSessionId)
                    .userpkg(userPkg)
                    .build();
            // The same show event is sent to both reporters with matching page type and parent
            // fields.
            VodLogReporterV2.report200002(juPageInfo);
            LogReportManager.getInstance().report_200002(Product.VOD, "989720_001",
                    "-1", -1L, "1", parentType, parentId, -1L, "-1", extend);
        }
    }

    /**
     * Drops the service and the listener, so later getRestrictResult calls return after logging
     * and no callbacks follow; the dialog status is kept.
     */
    public void clear() {
        LogUtil.i(TAG, "getRestrictResult clear");
        mAccountRestrictService = null;
        mAccountRestrictListener = null;
        mRestrictPrompt = null;
        mWillRestricted = false;
        mRestricted = false;
    }

    public int getDialogStatus() {
        return mDialogStatus;
    }

    /**
     * The only way to allow another launch after showAccountManageDialog has set the status.
     */
    public void resetDialogShowStatus() {
        mDialogStatus = DIALOG_UN_SHOW;
    }

    /**
     * Supplies playback and user context and receives restrict results; every call made on it in
     * this class first checks that a listener is set.
     */
    public interface AccountRestrictListener {
        /**
         * 账号是否限制回调
         *
         * @param isRestricted 是否是限制的
         * @param prompt       限制结果
         */
        void onAccountRestrictBack(boolean isRestricted, IAccountRestrictService.RestrictPrompt prompt);

        String getVendorId();

        boolean isBoughtResource();

        boolean hasChangedVideo();

        String getProgramId();

        String getTypeCode();

        boolean isVideoFullScreen();

        boolean isAdPlaying();

        boolean isVipUser();

        String getVideoId();
    }

}
