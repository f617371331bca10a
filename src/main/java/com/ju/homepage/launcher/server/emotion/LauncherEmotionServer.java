/*
 * Decides whether to show the emotional hint dialog or to launch the carousel voice activity
 * instead. onceWidgetCoverDisableOrDismiss enables showing and runs the check, while
 * onceCallFirstNetWorkDataReady runs it only while the quit dialog is up. Hint data arrives
 * through tryToShowEmotionalHint and is kept in mEmotionalHintData, so a later check can reuse it.
 * The dialog itself is queued through the dialog sequence service, which calls back when it may
 * show.
 */
package com.ju.homepage.launcher.server.emotion;

import android.content.DialogInterface;
import android.content.Intent;

import com.ju.common.system.PageStatus;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.dialogseq.DialogSeqBean;
import com.ju.homepage.dialogseq.IDialogListener;
import com.ju.homepage.dialogseq.IDialogSeqService;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.others.componentrely.KidsUtils;
import com.ju.homepage.launcher.others.dialog.EmotionalHintDialog;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.mid.entity.thirdjump.ResponseEmotionalHint;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;

/**
 * EmotionServer
 */
public class LauncherEmotionServer extends LauncherBaseServer {
    private static final String TAG = "LauncherEmotionServer";
    private final LauncherActivity mActivity;
    /**
     * Stays false until onceWidgetCoverDisableOrDismiss runs; while it is false, every show
     * attempt returns early.
     */
    private boolean mShowEmotionalHintDirectly; //是否直接显示情感化导流弹窗
    private Object mEmotionalHintData; //情感化导流弹窗数据
    private EmotionalHintDialog mEmotionalHintDialog; //情感化导流弹窗
    /**
     * Set only after the dialog actually shows, not at registration. Once it is true, later
     * attempts with valid data launch the carousel activity.
     */
    private boolean mAlreadyShowEmotionalHint; //标记已经显示了情感化导流


    public LauncherEmotionServer(LauncherActivity activity, ILauncherServer rootServer) {
        super(activity, rootServer);
        this.mActivity = activity;
    }


    @Override
    public void onCreate(LauncherData data) {
        super.onCreate(data);
    }

    @Override
    public void onceCallFirstFrameFocusOk(MainPageUIData uiData) {
        super.onceCallFirstFrameFocusOk(uiData);
    }


    /**
     * 首页数据请求完毕后,退出框在显示时检查是否要弹出情感化导流框
     */
    @Override
    public void onceCallFirstNetWorkDataReady(MainPageUIData data) {
        super.onceCallFirstNetWorkDataReady(data);
        // Without an open quit dialog this callback runs no check at all.
        if (mActivity.isQuitDialogShow()) {
            checkShowHintDialog();
        }
    }

    @Override
    public void onceWidgetCoverDisableOrDismiss() {
        super.onceWidgetCoverDisableOrDismiss();
        // The flag must be set before checking, otherwise tryToShowEmotionalHint would return at
        // its first gate.
        mShowEmotionalHintDirectly = true;
        TimeConsumingAnalysisHelperV2.Analysis.check(TAG, "onceWidgetCoverDisableOrDismiss");
        checkShowHintDialog();
        TimeConsumingAnalysisHelperV2.Analysis.end(TAG);
    }

    /**
     * Not part of ILauncherServer. Dismissing an open dialog here also fires its dismiss listener,
     * which reports the hide to the sequence service.
     */
    public void onNewIntent(Intent intent) {
        if (mEmotionalHintDialog != null && mEmotionalHintDialog.isShowing()) {
            mEmotionalHintDialog.dismiss();
        }
    }

    /**
     * VidaaBox devices skip the check entirely. Other devices reuse the stored data, so nothing
     * happens until tryToShowEmotionalHint has received non-null data.
     */
    public void checkShowHintDialog() {
        LogUtil.i(TAG, "checkShowHintDialog");
        if (!DeviceAbility.INFO.isDeviceType("VidaaBox")) {
            //非小宝盒显示情感化导流弹窗
            tryToShowEmotionalHint(false, mEmotionalHintData);
        }
        LogUtil.i("zxdb", "checkShowHintDialog2");
    }

    /**
     * 可直接显示且页面可见时:
     * 1.有情感化导流数据且未显示过,显示情感化导流弹窗
     * 2.其余情况启动 CarouselVoiceImplActivity
     */
    public void tryToShowEmotionalHint(boolean isNoDataPush, Object emotionalHintData) {
        LogUtil.i(TAG, "tryToShowEmotionalHint:", isNoDataPush, ",mShowEmotionalHintDirectly:", mShowEmotionalHintDirectly, emotionalHintData);
        // Data is stored before the gate, so a call blocked here still leaves it for a later
        // checkShowHintDialog.
        mEmotionalHintData = emotionalHintData;
        if (!mShowEmotionalHintDirectly || mEmotionalHintData == null || !PageStatus.sPageVisibile) {
            return;
        }

        // Data of another type, or a no-data push, goes straight to the carousel activity.
        if (mEmotionalHintData instanceof ResponseEmotionalHint && !isNoDataPush) {
            ResponseEmotionalHint emotionalHintData1 = ((ResponseEmotionalHint) mEmotionalHintData);
            // Null or empty columns count as no hint and also launch the carousel activity.
            if (emotionalHintData1.getColumns() == null || emotionalHintData1.getColumns().length <= 0) { //无情感化导流数据
                LogUtil.i(TAG, "onEmotionalHintResponse() emotional hint data is null");
                KidsUtils.startCarouselVoiceImplActivity(mContext);
                return;
            }

            LogUtil.i(TAG, "tryToShowEmotionalHint mAlreadyShowEmotionalHint=", mAlreadyShowEmotionalHint);
            if (!mAlreadyShowEmotionalHint) { //没显示过
                showEmotionalHintDialog(emotionalHintData1);
            } else {
                KidsUtils.startCarouselVoiceImplActivity(mContext);
            }
        } else {
            KidsUtils.startCarouselVoiceImplActivity(mContext);
        }
    }

    /**
     * 调出情感化导流弹窗
     *
     * @param hintData
     */
    private void showEmotionalHintDialog(ResponseEmotionalHint hintData) {
        if (hintData == null) {
            LogUtil.i(TAG, "showEmotionalHintDialog data null");
            return;
        }
        showDialogInSeqService(hintData);
    }

    private void showDialogInSeqService(ResponseEmotionalHint data) {
        IDialogSeqService dialogSeqService = HomePageApiImp.getThis().getHomePageDialogService();

        if (dialogSeqService == null) {
            return;
        }
        // Registration only queues the bean; the dialog is built in readyToShow, and each path
        // there reports either onDialogHide or onDialogShow to the service.
        dialogSeqService.registerDialogShow(new EmotionDialogSeqBean().setDialogListener(new IDialogListener() {
            @Override
            public void readyToShow(final DialogSeqBean bean) {
                mEmotionalHintDialog = EmotionalHintDialog.newInstance(mContext, data);
                // If the dialog cannot be built or the activity is finishing, the bean is reported
                // hidden at once and nothing is shown.
                if (mEmotionalHintDialog == null || mContext == null || mContext.isFinishing()) {
                    dialogSeqService.onDialogHide(bean);
                    return;
                }

                mEmotionalHintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialogSeqService.onDialogHide(bean);
                    }

                });
                LogUtil.i(TAG, "showEmotionalHintDialog() true");
                mEmotionalHintDialog.show();
                mAlreadyShowEmotionalHint = true;
                dialogSeqService.onDialogShow(bean);
            }
        }));
    }
}
