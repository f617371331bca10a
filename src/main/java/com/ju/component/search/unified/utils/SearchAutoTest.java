/*
 * Hooks the search pages into the shared performance auto-test manager's glide-display mode, which
 * measures how long a scene takes to show. A caller starts a measurement with displayStart or
 * searchStart. Key presses are fed in through recordKeyCodeTime, and displayEnd records the
 * display time for the same scene code. Nothing is started or recorded when auto testing is
 * unavailable.
 */
package com.ju.component.search.unified.utils;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.ModeRunningStatus;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;

import java.util.HashMap;
import java.util.Map;

public class SearchAutoTest {

    public static final int SCENE_CODE_PAGE = 10070; // 页面展示
    public static final int SCENE_CODE_UNIFIED_RESULT = 10200; // 统一搜索结果
    public static final int SCENE_CODE_HEALTH_RESULT = 10210; //健身搜索结果

    private static final String TAG = SearchAutoTest.class.getSimpleName();
    /**
     * Maps the three scene codes to the descriptions sent with each test. It also serves as the
     * whitelist that searchStart checks.
     */
    private static final Map<Integer, String> mDescMap = new HashMap<>();

    static {
        mDescMap.put(SCENE_CODE_PAGE, "页面展示");
        mDescMap.put(SCENE_CODE_UNIFIED_RESULT, "统一搜索");
        mDescMap.put(SCENE_CODE_HEALTH_RESULT, "健身搜索");
    }

    public static void recordKeyCodeTime(KeyEvent event) {
        if (!PerformAutoTestManager.getInstance().canAutoTest()) {
            return;
        }
        //滑动显示耗时
        if (PerformAutoTestManager.getInstance().getTestMode() == PerformTestMode.GLIDE_DISPLAY
                && PerformAutoTestManager.getInstance()
                .getRunningStatus(PerformTestMode.GLIDE_DISPLAY.getModeCode()) == ModeRunningStatus.UN_RUNNING) {
            PerformAutoTestManager.getInstance().recordKeyCodeTime(event);
        }
    }

    public static void displayStart(int sceneCode, ViewGroup container) {
        if (!PerformAutoTestManager.getInstance().canAutoTest()) {
            return;
        }
        String sceneDesc = mDescMap.get(sceneCode);
        LogUtil.d(TAG, "start sceneCode=", sceneCode, ", sceneDesc=", sceneDesc, ", container=", container);
        TestParam testParam = new TestParam();
        // Configures the test to track DPAD_CENTER key-down events, with a last-key count of 1 and
        // a duration of 5000 ms.
        testParam.mGlideDisplayTestModeParam = new TestParam.GlideDisplayTestModeParam.Builder()
                .setContainer(container)
                .setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER)
                .setKeyEventAction(KeyEvent.ACTION_DOWN)
                .setSceneDesc(sceneDesc)
                .setLastKeyCount(1)
                .setDuration(5000L)
                .build();
        PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, sceneCode, testParam);
    }

    public static void displayEnd(int sceneCode, View container) {
        if (!PerformAutoTestManager.getInstance().canAutoTest()) {
            return;
        }
        String sceneDesc = mDescMap.get(sceneCode);
        LogUtil.d(TAG, "record sceneCode=", sceneCode, ", sceneDesc=", sceneDesc, ", container=", container);
        PerformAutoTestManager.getInstance().recordCurrentDisplayTime(PerformTestMode.GLIDE_DISPLAY, sceneCode, sceneDesc, container);
    }

    public static void searchStart(ViewGroup container) {
        // The scene code comes from the manager, not the caller, so a scene outside the three
        // known codes starts no test.
        int sceneCode = PerformAutoTestManager.getInstance().getSceneCode();
        if (mDescMap.keySet().contains(sceneCode)) {
            displayStart(sceneCode, container);
        }
    }

}
