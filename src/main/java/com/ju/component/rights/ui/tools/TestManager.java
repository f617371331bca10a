/*
 * Starts automated display-timing tests for two scenes, but only when the performance test manager
 * allows testing and its current scene code matches. startTest10220 reaches a per-activity
 * TestManager through the ITest interface so it can count calls. startTest10060 and doPointRecord
 * are static and keep no state.
 */
package com.ju.component.rights.ui.tools;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;

/**
 * 自动化性能测试管理
 */
public class TestManager {
    private static final String TAG = "rightJuui-TestManager";

    /**
     * Counts calls to startTest10220Internal that pass the scene check on this instance.
     */
    private int mKeyCount;

    public static class TestCode {
        // 展示二维码展示耗时
        public static final int TEST_QR_SHOW = 10220;
        // 套餐展示
        public static final int TEST_PACKAGE_SHOW = 10060;
    }

    public interface ITest {
        TestManager getTestManager();
    }

    /**
     * 展示二维码功能耗时自动化⽤例
     */
    public static void startTest10220(ViewGroup container, Activity iTest) {
        if (iTest instanceof ITest) {
            TestManager testManager = ((ITest) iTest).getTestManager();
            if (testManager != null) {
                testManager.startTest10220Internal(container);
            }
        }
    }

    private void startTest10220Internal(ViewGroup container) {
        if (PerformAutoTestManager.getInstance().canAutoTest()) {
            int sceneCode = PerformAutoTestManager.getInstance().getSceneCode();
            if (sceneCode != TestCode.TEST_QR_SHOW) {
                return;
            }
            // The first matching call only raises the count to 1 and returns. The second and each
            // later call start a test.
            if (mKeyCount == 0) {
                LogUtil.d(TAG, "startTest10220Internal, do nothing if activity first start.");
                mKeyCount++;
                return;
            }
            mKeyCount++;

            TestParam testParam = new TestParam();
            // Each test presses a key down once on the container with a duration of 5000; this
            // scene uses the down key, while the 10060 scene uses the center key.
            testParam.setGlideDisplayTestModeParam(new TestParam.GlideDisplayTestModeParam.Builder()
                    .setContainer(container)
                    .setSceneDesc("切换二维码")
                    .setDuration(5000)
                    .setKeyCode(KeyEvent.KEYCODE_DPAD_DOWN)
                    .setKeyEventAction(KeyEvent.ACTION_DOWN)
                    .setLastKeyCount(1)
                    .build());
            PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, sceneCode, testParam);
        }
    }

    /**
     * 套餐展示性能自动化⽤例
     */
    public static void startTest10060(ViewGroup container) {
        if (PerformAutoTestManager.getInstance().canAutoTest()) {
            int sceneCode = PerformAutoTestManager.getInstance().getSceneCode();
            if (sceneCode != TestCode.TEST_PACKAGE_SHOW) {
                return;
            }
            TestParam testParam = new TestParam();
            testParam.setGlideDisplayTestModeParam(new TestParam.GlideDisplayTestModeParam.Builder()
                    .setContainer(container)
                    .setSceneDesc("收银台展示性能")
                    .setDuration(5000)
                    .setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER)
                    .setKeyEventAction(KeyEvent.ACTION_DOWN)
                    .setLastKeyCount(1)
                    .build());
            PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, sceneCode, testParam);
        }
    }

    /**
     * Records the current display time for the view, labelled as a QR code bitmap load, only while
     * one of the two scene codes is active.
     */
    public static void doPointRecord(View view) {
        if (PerformAutoTestManager.getInstance().canAutoTest()) {
            int sceneCode = PerformAutoTestManager.getInstance().getSceneCode();
            if (sceneCode == TestCode.TEST_PACKAGE_SHOW || sceneCode == TestCode.TEST_QR_SHOW) {
                PerformAutoTestManager.getInstance().recordCurrentDisplayTime(PerformTestMode.GLIDE_DISPLAY, sceneCode, "QRCode Bitmap Load", view);
            }
        }
    }
}
