/*
 * Drives automated performance tests for a page whose Activity implements ITest. startTest fetches
 * that Activity's TestManager and, when PerformAutoTestManager allows auto testing, starts a
 * GLIDE_DISPLAY test for the current scene code. Tab-change scenes use the per-instance mKeyCount
 * to skip the first call and then alternate D-pad keys, while page-show scenes always press
 * DPAD_CENTER. An Activity that doesn't implement ITest, or returns a null manager, gets no test.
 */
package com.ju.component.member.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;

public class TestManager {

    private static final String TAG = "member-TestUtil";

    public static final int SCENE_CODE_TAB_CHANGE = 10150;
    public static final int SCENE_CODE_PAGE_SHOW = 10151;

    /**
     * Counts the tab-change calls seen by this instance. It starts at 0, so the first call only
     * records itself.
     */
    private int mKeyCount;


    public static void startTest(ViewGroup container, Activity activity){
        if(activity instanceof ITest){
            TestManager manager = ((ITest) activity).getTestManager();
            if(manager != null){
                manager.startTestInternal(container);
            }
        }
    }

    private void startTestInternal(ViewGroup container){
        PerformAutoTestManager testManager = PerformAutoTestManager.getInstance();
        if(testManager.canAutoTest()){
            final int sceneCode = PerformAutoTestManager.getInstance().getSceneCode();
            if(sceneCode == SCENE_CODE_TAB_CHANGE){
                if(mKeyCount == 0){
                    LogUtil.d(TAG, "startTestInternal, do nothing if activity first start.");
                    mKeyCount = mKeyCount + 1;
                    return;
                }
                // The count is read before it is incremented, so calls two to five press DOWN,
                // DOWN, UP, UP, and then the cycle repeats.
                int keyCode = getKeyCodeByCount(mKeyCount);
                mKeyCount++;
                TestParam testParam = new TestParam();
                testParam.setGlideDisplayTestModeParam(new TestParam.GlideDisplayTestModeParam.Builder()
                        .setContainer(container).setSceneDesc("历史收藏切换TAB").setDuration(5000).setKeyCode(keyCode)
                        .setKeyEventAction(KeyEvent.ACTION_DOWN).setLastKeyCount(1).build());
                PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, sceneCode, testParam);
            }else if(sceneCode == SCENE_CODE_PAGE_SHOW){
                TestParam testParam = new TestParam();
                testParam.mGlideDisplayTestModeParam = new TestParam.GlideDisplayTestModeParam.Builder()
                        .setContainer(container).setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER)
                        .setKeyEventAction(KeyEvent.ACTION_DOWN).setSceneDesc("历史收藏页面展示").setLastKeyCount(1)
                        .setDuration(5000).build();
                PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, sceneCode, testParam);
            }
        }
    }

    /**
     * 根据次数获取KeyCode
     */
    private int getKeyCodeByCount(int count){
        // A count % 4 of 1 or 2 gives DOWN, and 3 or 0 gives UP; for example, count 5 gives 1 and
        // so DOWN.
        int count4 = count % 4;
        LogUtil.d(TAG, "getKeyCount, count:", count4, ", mKeyCount:", mKeyCount);
        if(count4 == 1 || count4 == 2){
            return KeyEvent.KEYCODE_DPAD_DOWN;
        }else{
            return KeyEvent.KEYCODE_DPAD_UP;
        }
    }

    /**
     * Implemented by an Activity to hand its own TestManager to startTest.
     */
    public interface ITest{
        TestManager getTestManager();
    }
}
