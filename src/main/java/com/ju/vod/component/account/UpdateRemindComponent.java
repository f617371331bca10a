/*
 * Keeps the per-program update-reminder button in sync and runs the toggle flow when the user
 * presses it. startUpdateRemind either deletes an existing reminder or sets isQueryUpdateQr and
 * reloads the status. The IAppointCallback results then decide the next step: refresh the button,
 * fetch an openId, open the QR page for request code 4, or start or delete the reminder with that
 * openId. The flags shared between the callback, the service methods and onActivityResult carry a
 * click across login and across the QR page. Each result reaches the page through
 * IVideoDetailContext.updateRemindBtn.
 */
package com.ju.vod.component.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.data_manager.IAppointCallback;
import com.ju.vod.data_manager.UpdateRemindLogicModule;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.service.IAccountService;
import com.ju.vod.service.IUpdateRemindService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDeviceUtils;

public class UpdateRemindComponent extends VideoDetailBaseComponent implements IUpdateRemindService {
    public static final String TAG = "UpdateRemindComponent";
    /**
     * True while a user-started reminder flow is in progress. While it is set, status results are
     * routed into the openId step instead of only refreshing the button. It is cleared once an
     * openId is used or when request 4 returns.
     */
    private boolean isQueryUpdateQr;
    private boolean isShowUpdateQr;
    private VideoDetailDataManager mDataManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Marks a user press. It gates the add-result toast and lets the flow resume after login.
     */
    private boolean mHasClickedUpdateBtn;
    private boolean mHasUpdated;
    private String mOpenId;
    private boolean mShowUpdateBtn;
    private UpdateRemindLogicModule mUpdateModel;
    /**
     * The first resume skips refreshing because onCreateView has just refreshed.
     */
    private boolean isFirstEnter = true;

    private final IAppointCallback mUpdateCallback = new IAppointCallback() {

        @Override
        public void loadAppointStatusResult(boolean isAppoint) {
            LogUtil.d(TAG, "mUpdateCallback loadAppointStatus isQueryAppointQr:", isQueryUpdateQr, "result:", isAppoint);
            mHasUpdated = isAppoint;
            // Example: with mHasUpdated false, isQueryUpdateQr true and the module present, the
            // openId is requested. Any other combination only redraws the button.
            if (mUpdateModel == null || !isQueryUpdateQr || mHasUpdated) {
                updateRemindBtn(mHasUpdated);
            } else {
                mUpdateModel.downUpdateRemindQrShow();
            }
        }

        @Override
        public void updateAppointResult(boolean isAppoint) {
            mHasUpdated = isAppoint;
            updateRemindBtn(isAppoint);
            LogUtil.i(TAG, "deletedAppoint  isAppoint:", mHasUpdated, "result:", isAppoint);
            // The add-result toast appears only for a user press, and the flag is reset so the
            // toast shows once.
            if (mHasClickedUpdateBtn) {
                int msgId = isAppoint ? R.string.vod_imp_update_success_toast : R.string.vod_imp_update_fail_toast;
                showToast(ResourceUtils.getString(msgId), 2000);
                mHasClickedUpdateBtn = false;
            }
        }

        @Override
        public void deletedAppointResult(boolean isDelete) {
            // A failed delete leaves mHasUpdated true, so the button keeps showing the reminder as
            // set.
            mHasUpdated = !isDelete;
            LogUtil.i(TAG, "deletedAppoint  isAppoint--", mHasUpdated, "result:", isDelete);
            int msgId = isDelete ? R.string.vod_imp_cancel_update_success_toast : R.string.vod_imp_cancel_update_fail_toast;
            showToast(ResourceUtils.getString(msgId), 2000);
            updateRemindBtn(mHasUpdated);
        }

        @Override
        public void downAppointResult(String openId) {
            // An empty openId and the literal string "null" are both treated as missing. A missing
            // openId does not clear the earlier mOpenId.
            if (TextUtils.isEmpty(openId) || "null".equals(openId)) {
                isShowUpdateQr = false;
            } else {
                mOpenId = openId;
                isShowUpdateQr = true;
            }
            LogUtil.d(TAG, "getAppointQrScanState  isShowAppointQr:", isShowUpdateQr, "isQueryAppointQr:", isQueryUpdateQr, ",mOpenId:", mOpenId);
            // With no usable openId, the QR page opens only during a user flow; background status
            // checks stay silent.
            if (!isShowUpdateQr) {
                if (isQueryUpdateQr) {
                    gotoAppointQrCodeActivity();
                    mHasClickedUpdateBtn = false;
                }
            } else if (mDataManager != null && mUpdateModel != null) {
                // The flag is cleared before the request so that its result is not routed back
                // into the openId step.
                isQueryUpdateQr = false;
                if (mHasUpdated) {
                    mUpdateModel.deleteUpdateRemindStatus(mDataManager.getProgramId());
                } else {
                    mUpdateModel.startUpdateRemind(mDataManager.getProgramId(), getTitle(), mOpenId);
                }
            }
        }
    };

    @Override
    public void onCreateView(ComponentManager cm) {
        super.onCreateView(cm);
        // The module must exist before refreshUpdateState runs, because refreshUpdateState skips
        // loading while it is null.
        mUpdateModel = new UpdateRemindLogicModule(mUpdateCallback,getContext());
        mDataManager = getDataManager();
        registerComponentService(IUpdateRemindService.class, this);
        refreshUpdateState();
    }

    @Override
    public boolean onActivityResume() {
        if(isFirstEnter) {
            isFirstEnter = false;
        } else {
            refreshUpdateState();
        }
        return super.onActivityResume();
    }

    @Override
    public void setUpdateBtnVisible(boolean showUpdateBtn) {
        mShowUpdateBtn = showUpdateBtn;
    }

    @Override
    public void setClickUpdateBtn(boolean clickUpdateBtn) {
        mHasClickedUpdateBtn = clickUpdateBtn;
    }

    @Override
    public void startUpdateRemind() {
        // When the user is not logged in, login starts and the press is kept in
        // mHasClickedUpdateBtn. onActivityResult with request 2 sets isQueryUpdateQr, and the
        // refresh on the following resume loads the status and continues the flow. This method
        // assumes onCreateView has already set the module and data manager.
        if (!VodLoginUtils.isHiLoginStatus()) {
            getComponentService(IAccountService.class).startLogin();
            return;
        }
        LogUtil.d(TAG, "startUpdateRemind mHasUpdated:", mHasUpdated);
        if (mHasUpdated) {
            mUpdateModel.deleteUpdateRemindStatus(mDataManager.getProgramId());
        } else {
            isQueryUpdateQr = true;
            mUpdateModel.loadUpdateRemindStatus(mDataManager.getProgramId());
        }
    }

    private void gotoAppointQrCodeActivity() {
        VodContentDetailResp vodContent = getResp();
        if (vodContent != null) {
            TileShowBean tileShowBean = new TileShowBean();
            // channelId stays 0 when the program id is absent, is not numeric, or overflows long
            // parsing.
            long channelId = 0;
            if (mDataManager != null && TextUtil.isNumber(mDataManager.getProgramId())) {
                try {
                    channelId = Long.parseLong(mDataManager.getProgramId());
                } catch (NumberFormatException e) {
                    LogUtil.i(TAG, "parse programId over long");
                }
            }
            tileShowBean.setId(channelId);
            tileShowBean.setProductCode(getProductCode());
            tileShowBean.setTypeCode("15021");
            tileShowBean.setContentType("1001");
            DataShowInfo showInfo = new DataShowInfo();
            showInfo.setTitle(getTitle());
            tileShowBean.setShowInfo(showInfo);
            JumpBuilder jumpBuilder = new JumpBuilder(getContext(), "com.ju.extension.ui.vod.appointment.AppointmentFloatingWindowActivity");
            jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
            // The content's updateButton value is passed as a string under the "online" extra.
            jumpBuilder.putExtra("online", String.valueOf(vodContent.updateButton));
            // request code 4: appointment QR page
            jumpBuilder.toJumpForResult(4);
        }
    }

    public void refreshUpdateState() {
        // On devices matched by this VodDeviceUtils check, the reminder state is never loaded.
        if(VodDeviceUtils.isPanasonicOrToshiba()) {
            LogUtil.i(TAG, "refreshUpdateState: isPanasonicOrToshiba");
            return;
        }
        boolean blCheckResult = checkMediaUpdateRemindStatus();
        if (blCheckResult) {
            if (VodLoginUtils.isHiLoginStatus()) {
                if(mDataManager != null && mUpdateModel != null) {
                    // This load leaves isQueryUpdateQr unchanged, so the result only redraws the
                    // button unless a user flow is pending.
                    mUpdateModel.loadUpdateRemindStatus(mDataManager.getProgramId());
                }
            } else {
                // Without a login, the button is drawn as not reminded.
                updateRemindBtn(false);
            }
        } else {
            LogUtil.i(TAG, "refreshUpdateState: isPanasonicOrToshiba");
        }
    }

    private boolean checkMediaUpdateRemindStatus() {
        return mDataManager != null && mDataManager.checkMediaUpdateRemindStatus();
    }

    private void updateRemindBtn(boolean hasUpdated) {
        IVideoDetailContext context = getVideoDetailContext();
        if (context != null) {
            context.updateRemindBtn(hasUpdated);
        }
    }

    private String getTitle() {
        if (mDataManager != null && mDataManager.getDetailResp() != null) {
            return mDataManager.getTitle(mDataManager.getDetailResp().title);
        }
        // Returns an empty string when the detail response has not loaded, so the reminder and the
        // QR page get no title.
        return "";

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4: back from the appointment QR page
        if (requestCode == 4) {
            // Returning from the QR page ends the flow whatever the result code, so later status
            // loads only refresh the button.
            isQueryUpdateQr = false;
        }
        // 2: back from login
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            LogUtil.d(TAG, "onActivityResult login,mHasClickedUpdateBtn=", mHasClickedUpdateBtn, ", mHasUpdated:", mHasUpdated);
            // The flow is re-armed only if the user pressed the button and no reminder exists yet.
            if (mHasClickedUpdateBtn && !mHasUpdated) {
                isQueryUpdateQr = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        unregisterComponentService(IUpdateRemindService.class);
        mHandler.removeCallbacksAndMessages(null);
        if (mUpdateModel != null) {
            // The logic module is released here, after the service is unregistered.
            mUpdateModel.onDestroy();
        }
        super.onDestroy();
    }
}
