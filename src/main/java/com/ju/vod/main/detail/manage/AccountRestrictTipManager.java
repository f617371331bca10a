/*
 * Tracks whether the account is near or over its device-login limit during playback, and turns
 * that into a dialog and show logs. setAccountRestrictListener must come first: it fetches the
 * platform IAccountRestrictService and stores the listener that supplies vendor, video, program
 * and user state. getRestrictResult resets all state and queries the service asynchronously. Its
 * callback sets the near-limit flag only for bought resources, keeps the prompt texts and notifies
 * the listener. showAccountManageDialog opens the account error window with stage-specific texts
 * and a QR parameter, and reportShowLog logs once per video while restricted.
 */
package com.ju.vod.main.detail.manage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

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
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.UUID;

import org.json.JSONObject;

public class AccountRestrictTipManager {
    private static final String TAG = "AccountRestrictTipManager";
    private IAccountRestrictService.RestrictPrompt mRestrictPrompt;
    private AccountRestrictListener mAccountRestrictListener;
    private IAccountRestrictService mAccountRestrictService;
    /**
     * First-stage (near-limit) flag, written by the service callback or setRestrictStatus.
     */
    private boolean mWillRestricted = false;
    /**
     * Second-stage (over-limit) flag. In this class only setRestrictStatus sets it to true.
     */
    private boolean mRestricted = false;
    /**
     * Video for which the show log was last sent. Resetting it to null lets the next reportShowLog
     * count as a new video.
     */
    private String mVideoId;

    public static final int FIRST_STAGE = 1;// 未超限提醒阶段
    public static final int SECOND_STAGE = 2;// 超限阶段

    public void setAccountRestrictListener(AccountRestrictListener accountRestrictListener) {
        // The service is looked up each time a listener is set. If the lookup fails,
        // getRestrictResult returns early.
        mAccountRestrictService = VodApiImp.getPlatService(IAccountRestrictService.class);
        mAccountRestrictListener = accountRestrictListener;
    }

    public boolean isRestricted() {
        return mWillRestricted || mRestricted;
    }

    /**
     * Any stage other than FIRST_STAGE or SECOND_STAGE reads as false, and setRestrictStatus
     * ignores it.
     */
    public boolean getRestrictStatus(int stage) {
        if (FIRST_STAGE == stage) {
            return mWillRestricted;
        } else if (SECOND_STAGE == stage) {
            return mRestricted;
        }
        return false;
    }

    public void setRestrictStatus(int stage, boolean restricted) {
        if (FIRST_STAGE == stage) {
            mWillRestricted = restricted;
        } else if (SECOND_STAGE == stage) {
            mRestricted = restricted;
        }
    }

    public IAccountRestrictService.RestrictPrompt getRestrictPrompt() {
        return mRestrictPrompt;
    }

    public void getRestrictResult() {
        if (mAccountRestrictService == null) {
            LogUtil.e(TAG, "mAccountRestrictService error,getAccountRestrictService fail");
            return;
        }
        // State is reset before the async request, so stale flags or prompts don't survive while
        // the answer is pending. Clearing mVideoId also lets the show log fire again for the same
        // video.
        mWillRestricted = false;
        mRestricted = false;
        mRestrictPrompt = null;
        mVideoId = null;

        String vendorId = "";
        if (mAccountRestrictListener != null) {
            vendorId = mAccountRestrictListener.getVendorId();
        }
        mAccountRestrictService.getRestrictResult(vendorId,
                new IAccountRestrictService.OnRestrictResultCallback() {
                    @Override
                    public void callback(boolean result, IAccountRestrictService.RestrictPrompt restrictPrompt) {

                        // The listener is read when the callback runs. If clear() ran in between,
                        // it is null, so isCharge and the flag stay false.
                        boolean isCharge = mAccountRestrictListener != null&&mAccountRestrictListener.isBoughtResource();

                        LogUtil.i(TAG, "getRestrictResult result:", result,
                                "isBoughtResource:", isCharge);

                        // For example, if the service reports true but the resource was not
                        // bought, the flag stays false and onAccountRestrictBack is skipped. The
                        // prompt is still stored either way.
                        mWillRestricted = result && isCharge;
                        mRestrictPrompt = restrictPrompt;
                        if (null != mRestrictPrompt) {
                            LogUtil.i(TAG, "getRestrictResult promptOn:", mRestrictPrompt.promptOn,
                                    "promptOff:", mRestrictPrompt.promptOff);
                        }
                        if (mWillRestricted && mAccountRestrictListener != null) {
                            mAccountRestrictListener.onAccountRestrictBack(restrictPrompt);
                        }
                    }
                });
    }

    public void showAccountManageDialog(Context context, boolean isVipPage) {
        // Three guards run in order and any one aborts: cross-license without super VIP, no prompt
        // received yet, and not full screen.
        if (isCrossLicense() && !RightsManage.getInstance().isSuperVip()) {
            LogUtil.e(TAG, "showAccountManageDialog fail CrossLicense");
            return;
        }
        if (null == mRestrictPrompt) {
            LogUtil.e(TAG, "showAccountManageDialog null mRestrictPrompt");
            return;
        }
        boolean isFullScreen = mAccountRestrictListener != null&&mAccountRestrictListener.isVideoFullScreen();
        if (!isFullScreen) {
            LogUtil.e(TAG, "showAccountManageDialog not fullScreen");
            return;
        }

        // A context that is not an Activity skips the dialog without any log.
        if (context instanceof Activity) {
            LogUtil.i(TAG, "showAccountManageDialog mWillRestricted:", mWillRestricted,
                    "mRestricted:", mRestricted);

            JuUriRequest request = new JuUriRequest(context, "AccountUI", "/accountErrorWindow");
            String content = "";
            // The over-limit stage wins when both flags are set. If neither is set, the request
            // still starts with no title or stage and empty content.
            if (mRestricted) {// 超限
                IAccountRestrictService.RestrictPrompt.RestrictPromptOn prompt = mRestrictPrompt.promptOn;
                if (null != prompt) {
                    content = prompt.prompts;
                    request.putExtra("scanPageContent",
                            prompt.prompts);
                    request.putExtra("errorText",
                            prompt.descriptionOfThePaidOverrun);
                }
                request.putExtra("errorTitle", "账号登录设备超限");
                request.putExtra("stage", SECOND_STAGE);

            } else if (mWillRestricted) {// 即将限制
                IAccountRestrictService.RestrictPrompt.RestrictPromptOff prompt =
                        mRestrictPrompt.promptOff;
                if (null != prompt) {
                    content = prompt.prompts;
                    request.putExtra("scanPageContent", prompt.prompts);
                    request.putExtra("errorText",
                            prompt.deviceOverrunDescription);
                }
                request.putExtra("errorTitle", "账号管理");
                request.putExtra("stage", FIRST_STAGE);
            }

            // pageType is 2 for a VIP page and 1 otherwise.
            request.putExtra("pageType", isVipPage ? 2 : 1);
            request.putExtra("productCode", "1");
            if (mAccountRestrictListener != null) {
                boolean isVip = mAccountRestrictListener.isVipUser();
                request.putExtra("isVip", isVip);
                request.putExtra("parentType", mAccountRestrictListener.getTypeCode());
                request.putExtra("parentId", mAccountRestrictListener.getProgramId());
                LogUtil.i(TAG, "showAccountManageDialog isVipUser:", isVip, "parentType:",
                        mAccountRestrictListener.getTypeCode(), "parentId:",
                        mAccountRestrictListener.getProgramId());
            }

            request.putExtra("isDependThirdAccount", true);
            // 二维码传参
            request.putExtra("qrParams", getQrCodeParam(content));
            request.activityRequestCode(8);
            request.start();
        }
    }

    /**
     * Without a listener, an empty vendor id is checked.
     */
    public boolean isCrossLicense() {
        return StatInfoGeneratorUtil.isCrossLicense(
                mAccountRestrictListener != null ? mAccountRestrictListener.getVendorId() : "");
    }

    public void showPlayFailedDialog(Context context) {
        // The finish callback is empty, so nothing here reacts when the dialog closes.
        AccountRestrictDialog.showPlayFailedDialog(context, new AccountRestrictDialog.OnDialogCallback() {
            @Override
            public void onFinishUi() {
            }
        });
    }

    /**
     * Any exception leaves param as "", because toString is never reached.
     */
    private String getQrCodeParam(String content) {
        String param = "";
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("customerId", AccountManage.getInstance().getCustomerId());
            jsonObject.put("token", AccountManage.getInstance().getToken());
            jsonObject.put("did", DeviceAbility.INFO.getDeviceId(JuApplication.sContext));
            jsonObject.put("license", LicenceHelper.getLicense(JuApplication.sContext));
            // A UUID string is 36 characters; removing its 4 dashes leaves a 32-character session
            // id.
            jsonObject.put("sid", UUID.randomUUID().toString().replace("-", ""));
            jsonObject.put("tip", content);
            jsonObject.put("type", "24");

            param = jsonObject.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return param;
    }

    public boolean hasChangedVideo() {
        String videoId = mAccountRestrictListener != null ? mAccountRestrictListener.getVideoId() : "";
        // TextUtils.equals is null-safe. With no listener, "" is compared with a null mVideoId and
        // counts as a change.
        boolean result = !TextUtils.equals(videoId, mVideoId);
        LogUtil.i(TAG, "hasChangedVideo:", result, " playingVideoId:", videoId, "mVideoId:", mVideoId);
        return result;
    }

    public void reportShowLog() {
        // The current video id is stored before reporting, so later calls for the same video log
        // nothing until getRestrictResult or clear resets it.
        if (hasChangedVideo() && isRestricted()) {
            mVideoId = mAccountRestrictListener != null ? mAccountRestrictListener.getVideoId() : "";
            String parentId = mAccountRestrictListener != null ? mAccountRestrictListener.getProgramId() : "-1";
            String parentType = mAccountRestrictListener != null ? mAccountRestrictListener.getTypeCode() : "";
            String extrainfo = (mAccountRestrictListener != null && mAccountRestrictListener.isAdPlaying()) ? "1" : "0";
            PageShowLogInfo logInfo = new PageShowLogInfo.Builder()
                    .addition(VodLogReportUtils.getAddition())
                    .productcode("1")
                    .curpagetype("989720_001")
                    .curpageid("-1")
                    .eventresult("1")
                    .parenttype(parentType)
                    .parentid(parentId)
                    .extra(extrainfo)
                    .vsessionid("-1")
                    .userpkg("-1")
                    .status("-1")
                    .qrcodeid("-1")
                    .common_params("-1")
                    .component("vod")
                    .showduration(-1)
                    .timeticks("-1")
                    .build();
            // The same show event goes to two reporters: the builder-based V2 log and
            // LogReportManager.
            VodLogReporterV2.report200002(logInfo);

            LogReportManager.getInstance().report_200002(Product.VOD,
                    "989720_001",
                    "-1",
                    -1,
                    "1",
                    parentType,
                    parentId,
                    -1,
                    "-1",
                    extrainfo);
        }
    }

    public void clear() {
        LogUtil.i(TAG, "getRestrictResult clear");
        // After clear, setAccountRestrictListener must be called again, or getRestrictResult
        // returns at its service check.
        mAccountRestrictService = null;
        mAccountRestrictListener = null;
        mVideoId = null;
        mRestrictPrompt = null;
        mWillRestricted = false;
        mRestricted = false;
    }

    /**
     * Supplied by the host. onAccountRestrictBack fires only from the service callback, and only
     * when the near-limit flag becomes true.
     */
    public interface AccountRestrictListener {
        boolean isVipUser();

        boolean isVideoFullScreen();

        boolean isBoughtResource();

        boolean isAdPlaying();

        String getVideoId();

        String getProgramId();

        String getTypeCode();

        String getVendorId();

        void onAccountRestrictBack(IAccountRestrictService.RestrictPrompt restrictPrompt);
    }
}
