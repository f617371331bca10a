/*
 * Reports live device status from system properties, a file-based flag, TvFlowWrapper and
 * TvManager. isPortrait tries three sources in order and stops at the first usable one. The other
 * checks each read their properties once per call and keep no state.
 */
package com.ju.device.ability.imp.hisense;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.fenmevik.tv.TvManager;
import com.ju.device.ability.api.IDeviceStatusService;
import com.ju.lib.utils.log.LogUtil;

public class DeviceStatusHisense implements IDeviceStatusService {
    private static final String TAG = "DeviceStatusHisense";

    @Override
    public boolean isPortrait(Context context) {
        String portraitStr = com.ju.device.ability.Configurations.isPortraitFromFile();
        // A non-empty file value decides on its own: any 1 in the text means portrait, so 1 and 10
        // both give true and 0 gives false.
        if (!TextUtils.isEmpty(portraitStr)) {
            return portraitStr.contains("1");
        }

        int orientation = TvFlowWrapper.getOrientation(context);
        // -1 means the orientation source gave nothing, so the screen size decides.
        if (-1 == orientation) {
            LogUtil.i(TAG, "file bin is null && systemManager is null");
            return isVertical(context);
        }

        LogUtil.i(TAG, "from systemmanger getPortrait");
        return orientation == 0; //0:竖屏
    }

    @Override
    public boolean isCameraBusy(Context context) {
        String amlUsed = DeviceConfig.getProp("sys.camera.aml_used");
        String amlUsedPackage = DeviceConfig.getProp("sys.camera.aml_used_pkg");
        LogUtil.i(TAG, "isCameraBusy() amlUsed = ", amlUsed
                , ", amlUsedPackage = ", amlUsedPackage);
        if (TextUtils.isEmpty(amlUsed)) {
            // 若amlUsed为空则认为未被占用
            return false;
        }

        if ("-1".equals(amlUsed)) {
            // amlUsed的值为-1且占用包名与当前包名不一致时认为被占用
            String packageName = (context != null) ? context.getPackageName() : "";
            return !packageName.equals(amlUsedPackage);
        }

        // Any value other than empty or -1, such as 0, counts as free.
        return false;
    }

    @Override
    public boolean isFactoryMode() {
        // Only the exact value 1 counts; empty or 0 means normal mode.
        if ("1".equals(DeviceConfig.getProp("persist.sys.factory.mode"))) {
            //如果是工厂模式，直接返回
            LogUtil.w(TAG, "isFactoryMode() in factory.mode, return");
            return true;
        }

        LogUtil.d(TAG, "isFactoryMode(), not in factory.mode");
        return false;
    }

    @Override
    public boolean isFte(Context context) {
        boolean isFte = false;

        // First-time-experience state is queried only on Vidaa6; other platforms always answer
        // false.
        if (com.ju.device.ability.Configurations.isVidaa6()) {
            // Prefers the application context and falls back to the given context when there is
            // none.
            Context applicationContext = context != null ? context.getApplicationContext() : null;
            if (applicationContext != null) {
                context = applicationContext;
            }

            TvManager tvManager = TvManager.getInstance();
            isFte = tvManager.getSystemManager(context).isFirstTimeExperienceEnabled();
        }

        LogUtil.i(TAG, "is Fte=", isFte);
        return isFte;
    }

    private static boolean isVertical(Context context) {
        // A null context, a missing window manager or any exception gives false. A square screen
        // also gives false, because the width must be strictly smaller than the height.
        if (context == null) {
            return false;
        }
        boolean isVertical = false;
        try {
            WindowManager windowManager = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                int width = windowManager.getDefaultDisplay().getWidth();
                int height = windowManager.getDefaultDisplay().getHeight();
                LogUtil.i("LauncherProxyImp", "width is ", width, "  height is ", height);
                isVertical = width < height;
            }
        } catch (Exception e) {
            LogUtil.e("LauncherProxyImp", e);
        }
        return isVertical;
    }
}
