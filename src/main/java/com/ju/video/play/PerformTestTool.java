/*
 * Hooks the player into PerformAutoTestManager's player-start-cost measurement. The two test
 * methods start a PLAYER_START_COST run with a fixed scene code. The record methods later stamp
 * the current time for the same mode and whatever scene code the manager reports, tagged as first
 * frame or ad info update. Every method returns at once when canAutoTest is false, so outside
 * auto-test mode each call costs only that check.
 */
package com.ju.video.play;

import android.view.KeyEvent;

import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;
import com.ju.video.play.model.PlayerInfo;

public class PerformTestTool {

    public static void testStreamSwitch(){

        if(!PerformAutoTestManager.getInstance().canAutoTest()){
            return;
        }

        TestParam testParam = new TestParam();
        // Sets up the run for DPAD_CENTER key-down events with a duration of 10000L and a last key
        // count of 1; testSetMedia builds identical parameters.
        testParam.setPlayerStartCostTestModeParam(
                new TestParam.PlayerStartCostTestModeParam.Builder()
                        .setDuration(10000L)
                        .setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER)
                        .setKeyEventAction(KeyEvent.ACTION_DOWN)
                        .setLastKeyCount(1)
                        .build());

        // Scene code 100100 separates this run from the one testSetMedia starts with 100200.
        PerformAutoTestManager.getInstance().startTest(PerformTestMode.PLAYER_START_COST, 100100, testParam);
    }

    public static void testSetMedia(){

        if(!PerformAutoTestManager.getInstance().canAutoTest()){
            return;
        }
        TestParam testParam = new TestParam();
        testParam.setPlayerStartCostTestModeParam(
                new TestParam.PlayerStartCostTestModeParam.Builder()
                        .setDuration(10000L)
                        .setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER)
                        .setKeyEventAction(KeyEvent.ACTION_DOWN)
                        .setLastKeyCount(1)
                        .build());

        PerformAutoTestManager.getInstance().startTest(PerformTestMode.PLAYER_START_COST, 100200, testParam);
    }


    public static void recordOnFirstFrameStartTime(PlayerInfo playerInfo){
        if(!PerformAutoTestManager.getInstance().canAutoTest()){
            return;
        }

        // The scene code comes from the manager rather than a parameter, so the record attaches to
        // whatever scene the manager currently holds.
        int sceneCode = PerformAutoTestManager.getInstance().getSceneCode();

        PerformAutoTestManager.RecordExtraInfo recordExtraInfo = new PerformAutoTestManager.RecordExtraInfo();
        recordExtraInfo.mPlayerStartCostRecordInfo = new PerformAutoTestManager.RecordExtraInfo.PlayerStartCostRecordInfo();
        // Type 0 marks the first-frame point; recordOnADInfoUpdatedTime uses 1 for the ad info
        // point.
        recordExtraInfo.mPlayerStartCostRecordInfo.type = 0;
        // The media title is attached only when both playerInfo and its media exist; otherwise
        // info stays unset.
        if(playerInfo!= null &&  playerInfo.media != null){
            recordExtraInfo.mPlayerStartCostRecordInfo.info = playerInfo.media.title;
        }
        PerformAutoTestManager.getInstance().recordCurrentTime(PerformTestMode.PLAYER_START_COST, sceneCode, recordExtraInfo);
    }

    public static void recordOnADInfoUpdatedTime(PlayerInfo playerInfo){
        if(!PerformAutoTestManager.getInstance().canAutoTest()){
            return;
        }

        int sceneCode = PerformAutoTestManager.getInstance().getSceneCode();

        PerformAutoTestManager.RecordExtraInfo recordExtraInfo = new PerformAutoTestManager.RecordExtraInfo();
        recordExtraInfo.mPlayerStartCostRecordInfo = new PerformAutoTestManager.RecordExtraInfo.PlayerStartCostRecordInfo();
        recordExtraInfo.mPlayerStartCostRecordInfo.type = 1;
        if(playerInfo!= null &&  playerInfo.media != null){
            recordExtraInfo.mPlayerStartCostRecordInfo.info = playerInfo.media.title;
        }
        PerformAutoTestManager.getInstance().recordCurrentTime(PerformTestMode.PLAYER_START_COST, sceneCode, recordExtraInfo);
    }
}
