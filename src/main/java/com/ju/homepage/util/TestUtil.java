/*
 * Hooks PerformAutoTestManager to time image display for three scenes, and each method does
 * nothing unless canAutoTest is true. test10100 and test10110 run only between startTabCase and
 * stopTabCase. Each starts a GLIDE_DISPLAY test for a tab and stores that tab in sCurrentTab. The
 * matching record methods report a view's display time only when their tabId equals the stored id.
 * test10140 starts a down-key scene for a poster, with no tab gate and no record method.
 */
package com.ju.homepage.util;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;

public class TestUtil {
    /**
     * Scene codes passed to the manager to tell the three cases apart.
     */
    private static final int SCENE_CODE_10110 = 10110;
    private static final int SCENE_CODE_10100 = 10100;
    private static final int SCENE_CODE_10140 = 10140;

    private static final String TAG = "TestUtil";
    /**
     * Shared by both tab scenes, so a record call for either scene matches whichever test stored
     * an id last; it starts at 0.
     */
    private static long sCurrentTab;
    /**
     * Gates only the test methods, not the record methods.
     */
    private static boolean sStartTab = false;
    /**
     * Call counter for test10110; it is never reset.
     */
    private static int sIndex;

    public static void test10100(ViewGroup container,long tabId){
        if(!PerformAutoTestManager.getInstance().canAutoTest()){
            return;
        }
        if(!sStartTab){
            return;
        }
        LogUtil.i(TAG,"test10100 container=",container,",tabId=",tabId);
        sCurrentTab = tabId;
        TestParam testParam = new TestParam();
        // One right-key press, 5000 ms duration, and a scene described as "展示" plus the tab id.
        testParam.mGlideDisplayTestModeParam = new TestParam.GlideDisplayTestModeParam.Builder()
                .setContainer(container)
                .setKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT)
                .setKeyEventAction(KeyEvent.ACTION_DOWN)
                .setSceneDesc("展示"+tabId)
                .setLastKeyCount(1)
                .setDuration(5000)
                .build();
        PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, SCENE_CODE_10100,testParam);
    }
    public static void record10100(View view,long tabId){
        if(!PerformAutoTestManager.getInstance().canAutoTest()){
            return;
        }
        // Views from other tabs are ignored, so only the tab under test is timed.
        if(sCurrentTab == tabId){
            PerformAutoTestManager.getInstance().recordCurrentDisplayTime(PerformTestMode.GLIDE_DISPLAY,
                    SCENE_CODE_10100,"展示"+tabId,view);
        }
    }

    public static void startTabCase() {
        sStartTab = true;
    }
    public static void stopTabCase() {
        sStartTab = false;
    }

    public static void test10110(ViewGroup container,long tabId){
        if(!PerformAutoTestManager.getInstance().canAutoTest()){
            return;
        }
        if(!sStartTab){
            return;
        }
        LogUtil.i(TAG,"test10110 container=",container,",tabId=",tabId,",sIndex=",sIndex);
        // Pre-increment skips the first call (sIndex 1) and runs the second (2), so every second
        // call starts a test.
        if(++sIndex % 2 != 0){
            return;
        }
        sCurrentTab = tabId;
        TestParam testParam = new TestParam();
        // Same as test10100 except for last key count 2 and scene code 10110.
        testParam.mGlideDisplayTestModeParam = new TestParam.GlideDisplayTestModeParam.Builder()
                .setContainer(container)
                .setKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT)
                .setKeyEventAction(KeyEvent.ACTION_DOWN)
                .setSceneDesc("展示"+tabId)
                .setLastKeyCount(2)
                .setDuration(5000)
                .build();
        PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, SCENE_CODE_10110,testParam);
    }
    public static void record10110(View view,long tabId){
        if(!PerformAutoTestManager.getInstance().canAutoTest()){
            return;
        }
        if(sCurrentTab == tabId){
            PerformAutoTestManager.getInstance().recordCurrentDisplayTime(PerformTestMode.GLIDE_DISPLAY,
                    SCENE_CODE_10110,"展示"+tabId,view);
        }
    }

    /**
     * Neither checks sStartTab nor sets sCurrentTab, unlike the tab scenes.
     */
    public static void test10140(ViewGroup container,String poster){
        if(!PerformAutoTestManager.getInstance().canAutoTest()){
            return;
        }
        TestParam testParam = new TestParam();
        testParam.mGlideDisplayTestModeParam = new TestParam.GlideDisplayTestModeParam.Builder()
                .setContainer(container)
                .setKeyCode(KeyEvent.KEYCODE_DPAD_DOWN)
                .setKeyEventAction(KeyEvent.ACTION_DOWN)
                .setSceneDesc(poster)
                .setLastKeyCount(1)
                .setDuration(5000)
                .build();
        PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, SCENE_CODE_10140,testParam);
    }
}
