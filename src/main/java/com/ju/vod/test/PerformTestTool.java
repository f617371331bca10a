/*
 * Starts the automated player start-cost test for the content detail page, but only when the
 * auto-test manager reports that testing can run. ContentDetailInterceptor calls it while
 * preprocessing a detail request.
 */
package com.ju.vod.test;

import android.view.KeyEvent;

import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;

public class PerformTestTool {

  /**
   * 测试内容详情页的起播耗时
   */
  public static void testContentDetailPlayCost() {
    if (PerformAutoTestManager.getInstance().canAutoTest()) {
      TestParam testParam = new TestParam();
      // The parameters set a 10000 ms duration and one DPAD_CENTER key-down as the last key event.
      testParam.setPlayerStartCostTestModeParam(new TestParam.PlayerStartCostTestModeParam.Builder()
          .setDuration(10000L)
          .setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER)
          .setKeyEventAction(KeyEvent.ACTION_DOWN)
          .setLastKeyCount(1)
          .build());
      PerformAutoTestManager.getInstance().startTest(PerformTestMode.PLAYER_START_COST, 100001, testParam);
    }
  }

}
