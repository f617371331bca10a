/*
 * Starts the GLIDE_DISPLAY performance auto-test for scenes 10120 and 10130 through the
 * PerformAutoTestManager singleton. Each entry point returns at once unless canAutoTest() is true.
 * Otherwise it logs its containers and builds a GlideDisplayTestModeParam that replays DPAD_RIGHT
 * key-down events with one last key. It then hands that parameter to startTest with its scene
 * code.
 */
package com.ju.middleware.ui.utils;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;

import java.util.ArrayList;

/**
 * UI组件自动化测试代码
 *
 */
public class AutoTestUtil {

    private static final String TAG = "AutoTestUtil";
    /**
     * 场景 ID 10120
     */
    private static final int SCENE_CODE_10120 = 10120;
    /**
     * 场景 ID 10130
     */
    private static final int SCENE_CODE_10130 = 10130;

    public static void test10120(ViewGroup container, View container1) {
        if (!PerformAutoTestManager.getInstance().canAutoTest()) return;

        // Null views are skipped, so the list holds zero, one or two views; with both null the
        // test still starts with an empty list.
        ArrayList<View> viewList = new ArrayList<>();
        if (container != null) {
            viewList.add(container);
        }
        if (container1 != null) {
            viewList.add(container1);
        }

        LogUtil.i(TAG, "test10120 container x=", container, " container1", container1);
        TestParam testParam = new TestParam();
        // Only the Glide display field of TestParam is filled; the duration here is 2000, against
        // 5 * 1000 = 5000 for scene 10130.
        testParam.mGlideDisplayTestModeParam = new TestParam.GlideDisplayTestModeParam.Builder()
                .setContainerList(viewList)
                .setKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT)
                .setKeyEventAction(KeyEvent.ACTION_DOWN)
                .setSceneDesc("展示电影模版")
                .setLastKeyCount(1)
                .setDuration(2000)
                .build();
        PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, SCENE_CODE_10120, testParam);
    }

    public static void test10130(ViewGroup container) {
        if (!PerformAutoTestManager.getInstance().canAutoTest()) return;

        LogUtil.i(TAG, "test10130 container=", container);
        TestParam testParam = new TestParam();
        // Unlike test10120, the single container goes in through setContainer without a null
        // check.
        testParam.mGlideDisplayTestModeParam = new TestParam.GlideDisplayTestModeParam.Builder()
                .setContainer(container)
                .setKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT)
                .setKeyEventAction(KeyEvent.ACTION_DOWN)
                .setSceneDesc("展示分类模版 ")
                .setLastKeyCount(1)
                .setDuration(5 * 1000)
                .build();
        PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, SCENE_CODE_10130, testParam);
    }
}
