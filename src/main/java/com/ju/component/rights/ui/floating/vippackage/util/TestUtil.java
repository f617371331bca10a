package com.ju.component.rights.ui.floating.vippackage.util;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;

/**
 * Display-time scene 10170 of the automatic performance test: from opening the floating VIP
 * package until its pay QR code shows. Does nothing unless PerformAutoTestManager allows tests.
 */
public class TestUtil {
    private static final String TAG = "TestUtil";
    private static final int SCENE_CODE_10170 = 10170;
    private static final String SCENE_DESC_10170 = "浮层套餐二维码";

    public static void startTest10170(ViewGroup container) {
        if (!PerformAutoTestManager.getInstance().canAutoTest()) {
            return;
        }
        LogUtil.i(TAG, "startTest10170 container=", container);
        TestParam testParam = new TestParam();
        testParam.mGlideDisplayTestModeParam = new TestParam.GlideDisplayTestModeParam.Builder()
                .setContainer(container)
                .setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER)
                .setKeyEventAction(KeyEvent.ACTION_DOWN)
                .setSceneDesc(SCENE_DESC_10170)
                .setLastKeyCount(1)
                .setDuration(5000)
                .build();
        PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, SCENE_CODE_10170, testParam);
    }

    public static void record10170(View view) {
        if (!PerformAutoTestManager.getInstance().canAutoTest()) {
            return;
        }
        PerformAutoTestManager.getInstance().recordCurrentDisplayTime(PerformTestMode.GLIDE_DISPLAY,
                SCENE_CODE_10170, SCENE_DESC_10170, view);
    }
}
