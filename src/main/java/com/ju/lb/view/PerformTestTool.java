/*
 * Static hooks that tie the menu's display to the performance auto-test manager, and both do
 * nothing unless canAutoTest is true. testMenuDisplayCost starts a GLIDE_DISPLAY test on the given
 * container. recordCurrentDisplayTime logs a display point under the same mode and scene code.
 */
package com.ju.lb.view;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;

public class PerformTestTool {

    /**
     * Both methods share this scene code so that the recorded display point matches the test that
     * was started.
     */
    public static final int MENU_DISPLAY_SCENE_CODE = 10250;


    public static void testMenuDisplayCost(ViewGroup view) {
        if (PerformAutoTestManager.getInstance().canAutoTest()) {
            TestParam testParam = new TestParam();
            // The test watches the container for 5000 ms and is tied to a MENU key-down with a
            // last key count of 1.
            testParam.setGlideDisplayTestModeParam(new TestParam.GlideDisplayTestModeParam.Builder().setContainer(view)
                    .setSceneDesc("菜单显示")
                    .setDuration(5000L)
                    .setKeyCode(KeyEvent.KEYCODE_MENU)
                    .setKeyEventAction(KeyEvent.ACTION_DOWN)
                    .setLastKeyCount(1)
                    .build());
            PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, MENU_DISPLAY_SCENE_CODE, testParam);
        }
    }


    public static void recordCurrentDisplayTime(ViewGroup view) {
        if (PerformAutoTestManager.getInstance().canAutoTest()) {
            PerformAutoTestManager.getInstance().recordCurrentDisplayTime(PerformTestMode.GLIDE_DISPLAY, MENU_DISPLAY_SCENE_CODE, "弹窗显示打点", view);
        }
    }
}
