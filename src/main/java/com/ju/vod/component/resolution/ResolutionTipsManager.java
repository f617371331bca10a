/*
 * Shows a resolution tip as a five-second toast, but only when the text is non-empty and
 * ResolutionTipCountManager still allows another tip; each shown tip is then counted there. The
 * constructor also stores a fitness-model flag in a static field shared by all instances.
 */
package com.ju.vod.component.resolution;

import android.text.TextUtils;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.widget.ToastHelper;
import com.ju.vod.common.detail.JuApplication;

public class ResolutionTipsManager {

    /**
     * Static, so each new instance overwrites the value that sIsFitnessModel() returns to every
     * caller.
     */
    public static boolean sIsFitnessModel;

    private static final String TAG = "TencentZestResolutionTipsManager";

    private static final int SHOW_DURATION = 5000;//5s

    public ResolutionTipsManager(boolean isFitnessModel) {
        sIsFitnessModel = isFitnessModel;
    }

    public boolean showResolutionTips(String tipsText) {
        if (TextUtils.isEmpty(tipsText)) {
            return false;
        }
        if (!ResolutionTipCountManager.getInstance().canShowResolutionTip()) {
            LogUtil.d(TAG, "showDolbyResTips fail,mShowTotalNum == 0");
            return false;
        }

        LogUtil.d(TAG, "showZestResTips");
        JuToast.showToast(JuApplication.sContext, tipsText, SHOW_DURATION);//气泡

        ResolutionTipCountManager.getInstance().addCount();

        return true;
    }

    public void clearTips() {
        ToastHelper.cancelToast();
    }

    public static boolean sIsFitnessModel() {
        return sIsFitnessModel;
    }
}
