/*
 * Shows a tip as a 5000 ms toast when the text is non-empty and ResolutionTipCountManager still
 * permits one, spending one count per toast shown. clearTips cancels the current toast through
 * ToastHelper.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution;

import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.widget.ToastHelper;

/**
 * 处理智能换源提示
 */
public class ResolutionTipsManager {

    private static final String TAG = "TencentZestResolutionTipsManager";
    private static final int SHOW_DURATION = 5000;

    /**
     * Returns true only when a toast was shown and counted; empty text or exhausted counts return
     * false and leave the counters unchanged.
     */
    public boolean showResolutionTips(String resTips) {
        if (TextUtils.isEmpty(resTips)) {
            //没有提示内容
            return false;
        }
        //没有剩余次数
        if (!ResolutionTipCountManager.getInstance().canShowResolutionTip()) {
            LogUtil.d(TAG, "showDolbyResTips fail,mShowTotalNum == 0");
            return false;
        }

        LogUtil.d(TAG, "showZestResTips");
        JuToast.showToast(ResourceUtils.getContext(), resTips, SHOW_DURATION);
        ResolutionTipCountManager.getInstance().addCount();
        return true;
    }

    public void clearTips() {
        ToastHelper.cancelToast();
    }
}
