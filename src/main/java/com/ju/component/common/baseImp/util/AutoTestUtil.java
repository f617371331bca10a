/*
 * Runs image-display performance auto-tests for category and topic pages, but only while
 * PerformAutoTestManager.canAutoTest() is true. Each page is identified by an integer scene code,
 * and a static map turns that code into a readable description for logs and test results. start
 * launches a GLIDE_DISPLAY test on a container. record reports the current display time under the
 * same mode and scene code. Both methods read the shared map and pass the code to the manager
 * unchanged.
 */
package com.ju.component.common.baseImp.util;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;
import com.ju.lib.utils.performtest.TestParam.GlideDisplayTestModeParam;

import java.util.HashMap;
import java.util.Map;

public class AutoTestUtil {

    private static final String TAG = AutoTestUtil.class.getSimpleName();

    /**
     * 分类页面
     */
    public static final int SCENE_CODE_FILTER_CATEGORY = 10030;
    public static final int SCENE_CODE_FILTER_DUAL_CATEGORY = 10031;
    public static final int SCENE_CODE_FILTER_PAGE = 10032;


    /**
     * 专题页面
     */
    public static final int SCENE_CODE_ALBUM_ONE_SINGLE_LINE = 10050;
    public static final int SCENE_CODE_ALBUM_TWO_PICTURE = 10051;
    public static final int SCENE_CODE_ALBUM_THREE_CONTENT = 10052;
    public static final int SCENE_CODE_ALBUM_FOUR_VIDEO = 10053;
    public static final int SCENE_CODE_ALBUM_FIVE_TAB = 10054;
    public static final int SCENE_CODE_ALBUM_SIX_PAGER = 10055;
    public static final int SCENE_CODE_ALBUM_SEVEN_VIP = 10056;
    public static final int SCENE_CODE_ALBUM_SHORT_VIDEO = 10057;
    public static final int SCENE_CODE_COLUMN_ALBUM = 10058;
    public static final int SCENE_CODE_VIP_ALBUM = 10059;




    /**
     * Filled once in the static block and only read afterwards. A code with no entry gives a null
     * description, which is logged and passed to the manager as null.
     */
    private static final Map<Integer, String> mDescMap = new HashMap<>();

    static {
        mDescMap.put(SCENE_CODE_FILTER_CATEGORY, "单列分类");
        mDescMap.put(SCENE_CODE_FILTER_DUAL_CATEGORY, "双列分类");
        mDescMap.put(SCENE_CODE_FILTER_PAGE, "老分类");
        mDescMap.put(SCENE_CODE_ALBUM_ONE_SINGLE_LINE, "单行专题");
        mDescMap.put(SCENE_CODE_ALBUM_TWO_PICTURE, "图片专题");
        mDescMap.put(SCENE_CODE_ALBUM_THREE_CONTENT, "内容专题");
        mDescMap.put(SCENE_CODE_ALBUM_FOUR_VIDEO, "视频专题");
        mDescMap.put(SCENE_CODE_ALBUM_FIVE_TAB, "TAB专题");
        mDescMap.put(SCENE_CODE_ALBUM_SIX_PAGER, "翻页专题");
        mDescMap.put(SCENE_CODE_ALBUM_SEVEN_VIP, "会员专题");
        mDescMap.put(SCENE_CODE_ALBUM_SHORT_VIDEO, "短视频专题");
        mDescMap.put(SCENE_CODE_COLUMN_ALBUM, "栏目专题");
        mDescMap.put(SCENE_CODE_VIP_ALBUM, "导航专题");

    }

    public static void start(int sceneCode, ViewGroup container) {

        // Returns before any lookup, logging or object creation when auto-testing is off, so the
        // call does nothing in normal runs.
        if (!PerformAutoTestManager.getInstance().canAutoTest()) {
            return;
        }

        String sceneDesc = mDescMap.get(sceneCode);
        LogUtil.i(TAG, "start sceneCode=", sceneCode, ", sceneDesc=", sceneDesc, ", container=", container);

        TestParam param = new TestParam();
        // Sets up a single DPAD_CENTER key-down on the container, a last key count of 1, and a
        // duration of 5 * 1000L = 5000 ms.
        GlideDisplayTestModeParam displayParam = new GlideDisplayTestModeParam.Builder().setContainer(container)
                .setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER).setKeyEventAction(KeyEvent.ACTION_DOWN).setSceneDesc(sceneDesc)
                .setLastKeyCount(1).setDuration(5 * 1000L).build();
        param.mGlideDisplayTestModeParam = displayParam;
        // Starts the test in GLIDE_DISPLAY mode, keyed by sceneCode, so record must use the same
        // code to match this test.
        PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, sceneCode, param);
    }

    public static void record(int sceneCode, View container) {

        // Uses the same gate as start, so record does nothing whenever start would have done
        // nothing.
        if (!PerformAutoTestManager.getInstance().canAutoTest()) {
            return;
        }

        String sceneDesc = mDescMap.get(sceneCode);

        LogUtil.i(TAG, "record sceneCode=", sceneCode, ", sceneDesc=", sceneDesc, ", container=", container);

        // Reports the display time under GLIDE_DISPLAY and this scene code, passing the
        // description and view along with it.
        PerformAutoTestManager.getInstance().recordCurrentDisplayTime(PerformTestMode.GLIDE_DISPLAY, sceneCode, sceneDesc, container);
    }
}
