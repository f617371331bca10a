/*
 * Voice-command helpers that switch between kids mode and standard mode and start the boot
 * carousel. The mode is read from two places: ModeServerHelper decides the launcher-only case,
 * while IModeService's mode type decides the platform switch, with mode 1 being the one
 * openKidsModeVoice switches to.
 */
package com.ju.homepage.launcher.others.componentrely;

import android.content.Context;
import android.content.Intent;

import com.ju.feedback.toast.JuToast;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lb.LBContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.mode.ModeChangeExtParam;
import com.ju.router.JuUriRequest;

public class KidsUtils {
    private final static String TAG = "KidsUtils";

    /**
     * Set just before the carousel starts; while it is true, startCarouselVoiceImplActivity does
     * nothing.
     */
    public static boolean isAlreadyShowCarousel = false;

    /**
     * change app to kids mode
     */
    public static void openKidsModeVoice(Context context) {
        // When the launcher is already in kids mode, only the presenter's devBindSave(true) runs;
        // otherwise a platform type other than 1 triggers the switch, and type 1 shows a
        // two-second toast naming that mode.
        if (context instanceof LauncherActivity && ModeServerHelper.isKidsMode()) {
            ((LauncherActivity) context).getPresenter().devBindSave(true);
        } else if (HomePageApiImp.getPlatService(IModeService.class).getModeType() != 1) {
            LogUtil.d(TAG, "begin open kids mode");
            HomePageApiImp.getPlatService(IModeService.class).changeMode(1, new ModeChangeExtParam(false));
        } else {
            JuToast.showToast(context, String.format(context.getResources().getString(R.string.homepage_switch_mode_error),
                    HomePageApiImp.getPlatService(IModeService.class).getModeName(1)), 2000);
        }
    }

    /**
     * change app from kids mode to standard mode
     */
    public static void closeKidsModeVoice(Context context) {
        // Mirrors openKidsModeVoice: the switch to mode 0 happens only when the platform reports
        // type 1, otherwise a toast says the user is not in kids mode.
        if (context instanceof LauncherActivity && !ModeServerHelper.isKidsMode()) {
            ((LauncherActivity) context).getPresenter().devBindSave(false);
        } else if (HomePageApiImp.getPlatService(IModeService.class).getModeType() == 1) {
            LogUtil.d(TAG, "begin close kids mode");
            HomePageApiImp.getPlatService(IModeService.class).changeMode(0, new ModeChangeExtParam(true));
        } else {
            JuToast.showToast(context, "您当前未在少儿模式哦~", 2000);
        }
    }

    /**
     * start the carousel activity once on boot if configured and not in kids mode
     */
    public static void startCarouselVoiceImplActivity(Context context) {
        if (context != null && HomePageApiImp.getPlatService(IModeService.class).getModeType() != 1 && !isAlreadyShowCarousel) {
            boolean bootEnter = LBContext.isBootEnterCarousel();
            LogUtil.d(TAG, "boot enter carousel - isBootEnter:" + bootEnter);
            // The flag is set only when boot entry is configured, so a call with it off leaves
            // later calls free to try again.
            if (bootEnter) {
                isAlreadyShowCarousel = true;
                JuUriRequest request = new JuUriRequest(context, "Common", "/Common/VodCarousel");
                // The new-task flag lets the start work from a non-Activity context such as the
                // application context.
                request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                request.start();
                LogUtil.d(TAG, "boot enter carousel");
            }
        }
    }
}
