package com.ju.juui.init.config.after;

import android.app.Application;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.utils.glide.imp.test.display.GlideDisplayModeTest;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.IModeTest;
import com.ju.lib.utils.performtest.PerformAutoTestConfig;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.playercost.PlayerStartCostModeTest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the performance auto test framework after the home page shows, but only on a device where
 * the test switch property is set: "test.juui.perform-autotest" holds "server" (cases come from the
 * test server) or a PerformTestMode code run locally. Results go to the app's files dir.
 */
public final class PerformTestUtils {

    private static final String TAG = "PerformTestUtils";
    private static final String PERFORM_AUTOTEST_SWITCH = "test.juui.perform-autotest";
    private static final String SERVER = "server";

    private PerformTestUtils() {
    }

    public static void initPerformTest(Application application) {
        if (application == null) {
            return;
        }
        String value = SystemProperties.get(PERFORM_AUTOTEST_SWITCH);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        int autoTestType;
        int mode;
        if (SERVER.equalsIgnoreCase(value)) {
            autoTestType = PerformAutoTestConfig.AUTO_TEST_TYPE_SERVER;
            mode = PerformAutoTestConfig.UNKNOWN_MODE;
        } else {
            PerformTestMode testMode = null;
            try {
                testMode = PerformTestMode.getPerformTestMode(Integer.parseInt(value));
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "initPerformTest bad mode ", value);
            }
            if (testMode == null || testMode == PerformTestMode.UNKNOWN) {
                return;
            }
            autoTestType = PerformAutoTestConfig.AUTO_TEST_TYPE_LOCAL;
            mode = testMode.getModeCode();
        }
        Map<Integer, IModeTest> modeTestMap = new HashMap<>();
        modeTestMap.put(PerformTestMode.GLIDE_DISPLAY.getModeCode(), GlideDisplayModeTest.getInstance());
        modeTestMap.put(PerformTestMode.PLAYER_START_COST.getModeCode(), PlayerStartCostModeTest.getInstance());
        String resultDir = new File(application.getFilesDir(), "perform_test").getAbsolutePath();
        PerformAutoTestConfig config = new PerformAutoTestConfig(true, autoTestType, mode,
                PerformAutoTestConfig.UNKNOWN_SCENECODE, resultDir);
        LogUtil.i(TAG, "initPerformTest type = ", autoTestType, ", mode = ", mode);
        PerformAutoTestManager.getInstance().init(application, modeTestMap, config);
    }
}
