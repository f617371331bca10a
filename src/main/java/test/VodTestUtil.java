/*
 * Starts an automated display-timing test of a detail page, keyed by scene code 10040, whenever
 * the test manager allows it.
 */
package test;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;

public class VodTestUtil
{
    private static final String TAG = "VodTestUtil";
    /**
     * 测试详情页
     */
    private static final int SCENE_CODE_10040 = 10040;

    public static void test10040(ViewGroup container, String tabId)
    {
        // Returns with no effect unless automatic testing is enabled.
        if (!PerformAutoTestManager.getInstance().canAutoTest())
        {
            return;
        }
        LogUtil.i(TAG, "test10040 container=", container, ",tabId=", tabId);
        TestParam testParam = new TestParam();
        // One DPAD_CENTER key-down over the container, measured for 5000 ms, with tabId appended
        // to the scene description.
        testParam.mGlideDisplayTestModeParam = new TestParam.GlideDisplayTestModeParam.Builder().setContainer(container).setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER).setKeyEventAction(KeyEvent.ACTION_DOWN).setSceneDesc("详情页展示"
          + tabId).setLastKeyCount(1).setDuration(5*1000l).build();
        PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, SCENE_CODE_10040, testParam);
    }
}
