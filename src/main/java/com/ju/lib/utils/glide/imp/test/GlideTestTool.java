/*
 * Reports whether the Glide display performance test should run: auto testing must be enabled and
 * its mode must be GLIDE_DISPLAY.
 */
package com.ju.lib.utils.glide.imp.test;

import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;

/**
 * 测试相关
 */
public class GlideTestTool {

    /**
     * 展示-性能测试
     */
    public static boolean canDisplayCostHandle() {
        return PerformAutoTestManager.getInstance().canAutoTest()
                && PerformAutoTestManager.getInstance().getTestMode() == PerformTestMode.GLIDE_DISPLAY;
    }
}
