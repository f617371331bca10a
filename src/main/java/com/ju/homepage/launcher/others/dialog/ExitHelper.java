/*
 * Picks one of two exit-dialog paths at construction. When useNewQuitDialog is true, an
 * ExitHelperAdapter handles showing, state and data loading. Otherwise a CommonDialog is created
 * on first show and reused. isQuitDialogShow follows the same choice, and loadData only acts in
 * new mode, because the adapter exists only then and checkValid guards it. needShowExitDialog
 * separately decides from a system property and device checks whether an exit dialog should appear
 * at all.
 */
package com.ju.homepage.launcher.others.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.homepage.ExitHelperAdapter;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorView;
import com.ju.homepage.mid.dialog.CommonDialog;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;

public class ExitHelper {
    private static final String TAG = "DialogHelper";
    private final boolean useNewQuitDialog;
    /**
     * Null unless the new quit dialog is enabled.
     */
    private final ExitHelperAdapter mExitHelperAdapter;
    /**
     * Old mode only. Created once and reused, with title, buttons and dismiss listener set again
     * on every show.
     */
    private CommonDialog mQuitDialog;

    public ExitHelper() {
        useNewQuitDialog = ExitHelperAdapter.useNewQuitDialog();
        mExitHelperAdapter = useNewQuitDialog ? new ExitHelperAdapter() : null;
    }

    public void showExitDialog(Activity activity, DialogInterface.OnDismissListener listener) {
        if (useNewQuitDialog) {
            if (checkValid()) {
                // Passes the current tab id, or -1 when no tab info is available.
                mExitHelperAdapter.doShowNewExitDialog(activity, listener, getTabId());
            }
        } else {
            if (mQuitDialog == null) {
                mQuitDialog = new CommonDialog(activity, true);
            }
            doShowExitDialog(activity, listener);
        }
    }

    private long getTabId() {
        long tabId;
        final TabIndicatorInfo currentTabInfo = TabIndicatorView.getCurrentTabInfo();
        if (currentTabInfo != null) {
            tabId = currentTabInfo.mTabId;
        } else {
            LogUtil.w(TAG, "TabIndicatorInfo is null, return default tabId -1");
            tabId = -1;
        }
        return tabId;
    }

    private void doShowExitDialog(Activity activity, DialogInterface.OnDismissListener listener) {
        String quitDialogTitle = ExitHelperAdapter.getQuitDialogTitle();
        mQuitDialog.setTitle(quitDialogTitle);
        mQuitDialog.setNegativeButton("先看看再说", null);
        // Only the positive button acts: it runs doExit and closes the dialog. The negative button
        // has no listener.
        mQuitDialog.setPositiveButton("退出", (dialog, which) -> {
            ExitHelperAdapter.doExit(activity);
            dialog.dismiss();
        });
        mQuitDialog.setOnDismissListener(listener);
        // Skips showing while the activity is finishing.
        if (!activity.isFinishing()) {
            mQuitDialog.safeShow();
        }
    }

    /**
     * 通过判断当前Home属性和设备型号，决定后续逻辑
     * @param activity
     * @return true 代表可以显示退出弹窗
     */
    public boolean needShowExitDialog(Activity activity) {
        // Outcome by case: a new TV gives true. A device before Vidaa4 gives false. Any other
        // non-Vadaa6 device shows unless isHome. A Vadaa6 device shows only if it is neither a
        // JUUI home nor isHome.
        boolean result = false;
        // 1. 是不是Home
        boolean isHome = false;
        try {
            // isHome is true only when persist.sys.ishome reads "1". A failed read leaves it
            // false.
            isHome = TextUtils.equals(SystemProperties.get("persist.sys.ishome", ""), "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 2.是不是主控的Home
        boolean isJuuiHome = false;
        // 4. 设备型号
        if (!AndroidUtil.isNewTv()) {
            if (!DeviceConfigUtils.isBeforeVidaa4()) {
                if(!DeviceConfigUtils.isVadaa6()) {
                    result = !isHome;
                } else {
                    isJuuiHome = CheckTVType.isJUUIHome(activity);
                    result = !isJuuiHome && !isHome;
                }
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        LogUtil.i(TAG, "needShowExitDialog()  result = ", result);
        return result;
    }

    public boolean isQuitDialogShow() {
        if (useNewQuitDialog) {
            return checkValid() && mExitHelperAdapter.isQuitDialogShow();
        } else {
            return mQuitDialog != null && mQuitDialog.isShowing();
        }
    }

    public void loadData(WeakReference<Activity> reference) {
        // Does nothing in old mode, where no adapter exists.
        if (checkValid()) {
            mExitHelperAdapter.loadData(reference);
        }
    }

    private boolean checkValid() {
        return mExitHelperAdapter != null;
    }
}
