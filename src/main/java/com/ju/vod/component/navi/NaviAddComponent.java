/*
 * Shows a dialog offering to add the current video's category to home navigation one second after
 * detail data loads, and reports whether that dialog is showing. onCreateView registers the
 * component as INaviAddService and takes the manager's main handler. onLoadDetailDataResult posts
 * the show runnable on that handler. onDestroy dismisses the dialog, cancels any pending show and
 * unregisters the service. The dialog's data is built from mDataManager's detail response.
 */
package com.ju.vod.component.navi;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;

import com.ju.mdcommon.dialog.AddNavToHomeDialog;
import com.ju.mdcommon.entity.AddNavToHomeEntity;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;

import java.util.ArrayList;
import java.util.List;

/**
 *  增加navi发现的弹窗
 *  同时 提供 判断当前是否正在显示该弹窗的能力
 */
public class NaviAddComponent extends VideoDetailBaseComponent implements INaviAddService {
    public static final String TAG = "NaviAddComponent";
    /**
     * 延迟 1秒 显示该弹窗
     */
    private static final long SHOW_DIALOG_DELAY = 1000;
    private Dialog mNaviDialog;
    private Handler mHandler;
    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        // Other components can query isShowingNaviAddDialog through this registration, and
        // onDestroy removes the same key.
        registerComponentService(INaviAddService.class,this);
        if (mManager != null) {
            // If mManager is null, mHandler stays null and no dialog is ever scheduled.
            mHandler = mManager.getMainHandler();
        }
    }

    @Override
    public void onLoadDetailDataResult(boolean isSuccess) {
        super.onLoadDetailDataResult(isSuccess);
        if (mHandler != null) {
            // This is posted whether or not the load succeeded, and every load result posts
            // another run.
            mHandler.postDelayed(mShowDialogRunnable,SHOW_DIALOG_DELAY);
        }
    }

    @Override
    public void onDestroy() {
        // Only a dialog that is showing is dismissed and cleared.
        if (isShowingNaviAddDialog()) {
            mNaviDialog.dismiss();
            mNaviDialog = null;
        }
        if (mHandler != null) {
            // Removing the pending runnable stops a dialog from appearing after the component is
            // gone.
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        unregisterComponentService(INaviAddService.class);
        super.onDestroy();
    }

    /**
     * One shared instance is used so that removeCallbacks matches exactly what postDelayed queued.
     */
    private final Runnable mShowDialogRunnable = this::showAddNaviDialog;

    private void showAddNaviDialog() {
        // The returned dialog replaces any earlier reference, and a null entity is passed on
        // unchanged.
        mNaviDialog = AddNavToHomeDialog.tryShowAddTabDialog(getActivity(),getAddTabData());
    }

    private AddNavToHomeEntity getAddTabData() {
        if (mDataManager == null) {
            return null;
        }
        VodContentDetailResp detailResp = mDataManager.getDetailResp();
        if (detailResp == null) {
            return null;
        }

        List<Long> tagIds = new ArrayList<>();
        if (!TextUtils.isEmpty(detailResp.child_category_ids)) {
            // For example, "12;x;34" yields tag ids [12, 34].
            String[] subTagIds = TextUtils.split(detailResp.child_category_ids,";");
            for (String tagId : subTagIds) {
                // Entries that do not parse as a long (empty or non-numeric) are skipped.
                try {
                    tagIds.add(Long.parseLong(tagId));
                } catch (NumberFormatException ignored) {
                }
            }
        }

        // The parent type, id, product code and, when VIP data exists, the user status go into the
        // log info.
        LogInfo logInfo = new LogInfo();
        logInfo.setParenttype(mDataManager.getTypeCode());
        logInfo.setParentid(mDataManager.getRespId());
        logInfo.setCurpageproductcode(mDataManager.getProductCode());
        VipPayDataInfo vipPayDataInfo =mDataManager.getVipPayDataInfo();
        if (vipPayDataInfo != null) {
            logInfo.userpkg = vipPayDataInfo.mUserStatus;
        }
        return new AddNavToHomeEntity(
                detailResp.category_id,
                tagIds,
                "1",
                0,
                logInfo
        );
    }
    @Override
    public boolean isShowingNaviAddDialog() {
        // This returns false before any dialog is shown and after onDestroy.
        return mNaviDialog != null && mNaviDialog.isShowing();
    }
}
