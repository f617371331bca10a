/*
 * Measures how long player start-up takes after a key press. startTest checks the parameters,
 * marks the mode running, clears earlier marks and messages, then posts a delayed task on the main
 * looper. While that delay runs, recordCurrentTime appends time marks tagged with a type and info,
 * and recordCurrentTestInfo/updateCurrentTestInfo fill a message map. When the delay ends, the
 * task looks up the matching key event through PerformAutoTestManager, turns the marks into
 * end-time records, hands a PlayerStartCostTestResult to the callback and clears the running flag.
 * All of this state lives in one shared instance reached through getInstance.
 */
package com.ju.lib.utils.performtest.playercost;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.IModeTest;
import com.ju.lib.utils.performtest.ITestCallBack;
import com.ju.lib.utils.performtest.KeyEventRecord;
import com.ju.lib.utils.performtest.ModeRunningStatus;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.TestParam;
import com.ju.lib.utils.performtest.util.PerformTestLogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerStartCostModeTest implements IModeTest {
    private static String TAG = "PlayerStartCostModeTest";

    /**
     * Read by getRunningStatus. startTest sets it to true only after the parameters pass the
     * check, and the delayed task sets it back to false.
     */
    private volatile boolean mIsDetect = false;
    /**
     * recordCurrentTime appends to this list in call order, and the list is cleared at each valid
     * startTest. The delayed task reads the whole list when it builds the result.
     */
    private List<PlayerTimeInfo> mPlayerTimeInfoRecords = new ArrayList<>();
    private long mStartTime = 0;
    /**
     * Bound to the main looper, so the result task and the onResult callback run on the main
     * thread whatever thread startTest was called from.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Only logged next to the result. It is never copied into it, so testMes in the result stays
     * null.
     */
    Map<String, String> mCurrentVideoMes = new HashMap<>();


    /**
     * Class initialization creates the instance once, on the first getInstance call.
     */
    private static class SingletonHolder {
        public static PlayerStartCostModeTest sInstance = new PlayerStartCostModeTest();
    }

    public static PlayerStartCostModeTest getInstance() {
        return SingletonHolder.sInstance;
    }


    /**
     * Returns false when the parameter or its player-start sub-parameter is null, or when
     * lastKeyCount or duration is zero or negative. keyCode and keyEventAction are not checked.
     */
    private boolean checkParamValid(TestParam testParam) {
        if (testParam== null || testParam.getPlayerStartCostTestModeParam() == null) {
            LogUtil.i(TAG, "testParam error, testParam:", testParam);
            return false;
        }

        TestParam.PlayerStartCostTestModeParam playerStartCostTestModeParam = testParam.getPlayerStartCostTestModeParam();

        if (playerStartCostTestModeParam.getLastKeyCount() <= 0) {
            LogUtil.w(TAG, "testParam error, playerStartCostTestModeParam's lastKeyCount should > 0");
            return false;
        }
        if (playerStartCostTestModeParam.getDuration() <= 0) {
            LogUtil.w(TAG, "testParam error, playerStartCostTestModeParam's duration should > 0");
            return false;
        }

        return true;
    }


    /**
     * If the parameters are invalid, the method returns without posting anything, so the callback
     * is never called for that request.
     */
    @Override
    public void startTest(final int testMode, final int testModeDetailedMode,
                          TestParam testParam, final ITestCallBack iTestCallBack) {
        if (!checkParamValid(testParam)) {
            LogUtil.w(TAG, "can't start test, testParam.playerStartCostTestModeParam invalid");
            return;
        }

        // The flag is set and the old marks and messages are cleared before the task is posted, so
        // marks arriving during the delay belong to this run. startTimeStamp is wall-clock time,
        // while the marks use SystemClock.elapsedRealtime, so the two are on different time bases.
        mIsDetect = true;
        mStartTime = System.currentTimeMillis();
        mPlayerTimeInfoRecords.clear();
        mCurrentVideoMes.clear();

        TestParam.PlayerStartCostTestModeParam playerStartCostTestModeParam = testParam.getPlayerStartCostTestModeParam();
        final int keyCode = playerStartCostTestModeParam.getKeyCode();
        final int lastKeyCount = playerStartCostTestModeParam.getLastKeyCount();
        final int keyEventAction = playerStartCostTestModeParam.getKeyEventAction();
        final long duration = playerStartCostTestModeParam.getDuration();

        // The task fires once, duration milliseconds later. For example, a duration of 10000
        // delivers the result about 10 s after startTest.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "run(), keyCode:",keyCode,", keyEventAction",keyEventAction,
                        ", lastKeyCount:", lastKeyCount,", duration:",duration);
                PlayerStartCostTestResult playerStartCostTestResult = new PlayerStartCostTestResult();
                playerStartCostTestResult.resultRecordTimeStamp = System.currentTimeMillis();
                playerStartCostTestResult.startTimeStamp = mStartTime;
                // Asks the manager for the key event matching this code, action and lastKeyCount.
                // When none is found, keyEventTimeStamp is -1.
                KeyEventRecord keyEventRecord = PerformAutoTestManager.getInstance().getKeyEventRecord(keyCode,keyEventAction, lastKeyCount);
                if (keyEventRecord != null) {
                    playerStartCostTestResult.keyEventTimeStamp = keyEventRecord.getReceiveTimeStamp();
                } else {
                    playerStartCostTestResult.keyEventTimeStamp = -1;
                }

                // Returns null when no marks were recorded. In that case testPlayerNum stays 0 and
                // endTimeStamps stays null in the result.
                PlayerStartCostTestResult.EndTimeStampAllRecord endTimeStampAllRecord = getTestFirstFrameTimeRecords(mPlayerTimeInfoRecords);
                if (endTimeStampAllRecord != null) {
                    playerStartCostTestResult.testPlayerNum = endTimeStampAllRecord.testPlayerNum;
                    playerStartCostTestResult.endTimeStamps = endTimeStampAllRecord.mEndTimeStampRecords;
                }
                LogUtil.i(TAG, "mCurrentVideoMes:", mCurrentVideoMes, ", playerStartCostTestResult:", playerStartCostTestResult);
                iTestCallBack.onResult(playerStartCostTestResult);
                // The flag is cleared only after onResult returns, so getRunningStatus still
                // reports RUNNING while the callback runs.
                mIsDetect = false;
            }
        }, duration);
    }

    /**
     * With one player or fewer, the method yields a single record built from the first type-0
     * mark, or failing that the first type-1 mark. For example, marks [type 1 at 500, type 0 at
     * 800] give type 0 and time 800. If neither type is present, the record keeps its defaults:
     * type 0, time 0 and info null. With more players, it yields one record per mark, in recording
     * order.
     */
    private PlayerStartCostTestResult.EndTimeStampAllRecord getTestFirstFrameTimeRecords(List<PlayerTimeInfo> playerTimeInfoRecords) {
        PerformTestLogHelper.debugLogI(TAG, "getTestFirstFrameTime(), playerTimeInfoRecords", playerTimeInfoRecords);
        if (playerTimeInfoRecords == null || playerTimeInfoRecords.size() == 0) {
            LogUtil.i(TAG, "getTestFirstFrameTime fail, playerTimeInfoRecords", playerTimeInfoRecords);
            return null;
        }
        PlayerStartCostTestResult.EndTimeStampAllRecord endTimeStampAllRecord = new PlayerStartCostTestResult.EndTimeStampAllRecord();
        endTimeStampAllRecord.testPlayerNum = PerformAutoTestManager.getInstance().getTestPlayerNum();
        PerformTestLogHelper.debugLogI(TAG, "testPlayerNum:", endTimeStampAllRecord.testPlayerNum);
        // The player count is read from the manager a second time here. The stored value above is
        // only what gets reported.
        if (PerformAutoTestManager.getInstance().getTestPlayerNum() <= 1) {
            List<PlayerStartCostTestResult.EndTimeStampAllRecord.EndTimeStampRecord> endTimeStampRecords = new ArrayList<>();
            PlayerStartCostTestResult.EndTimeStampAllRecord.EndTimeStampRecord endTimeStampRecord = new PlayerStartCostTestResult.EndTimeStampAllRecord.EndTimeStampRecord();
            // Prefer the first record of type 0, otherwise fall back to the first record of type 1
            boolean isFound = false;
            for (PlayerTimeInfo playerTimeInfo : playerTimeInfoRecords) {
                if (playerTimeInfo != null && playerTimeInfo.type == 0) {
                    endTimeStampRecord.info = playerTimeInfo.info;
                    endTimeStampRecord.type = playerTimeInfo.type;
                    endTimeStampRecord.firstFrameTime = playerTimeInfo.time;
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                for (PlayerTimeInfo playerTimeInfo : playerTimeInfoRecords) {
                    if (playerTimeInfo != null && playerTimeInfo.type == 1) {
                        endTimeStampRecord.info = playerTimeInfo.info;
                        endTimeStampRecord.type = playerTimeInfo.type;
                        endTimeStampRecord.firstFrameTime = playerTimeInfo.time;
                        break;
                    }
                }
            }
            endTimeStampRecords.add(endTimeStampRecord);
            endTimeStampAllRecord.mEndTimeStampRecords = endTimeStampRecords;
        } else {
            List<PlayerStartCostTestResult.EndTimeStampAllRecord.EndTimeStampRecord> endTimeStampRecords = new ArrayList<>();
            // Unlike the single-player branch, this branch does no null check on entries and no
            // filtering by type.
            for (PlayerTimeInfo playerTimeInfo : playerTimeInfoRecords) {
                PlayerStartCostTestResult.EndTimeStampAllRecord.EndTimeStampRecord endTimeStampRecord = new PlayerStartCostTestResult.EndTimeStampAllRecord.EndTimeStampRecord();
                endTimeStampRecord.firstFrameTime = playerTimeInfo.time;
                endTimeStampRecord.info = playerTimeInfo.info;
                endTimeStampRecord.type = playerTimeInfo.type;
                endTimeStampRecords.add(endTimeStampRecord);
            }
            endTimeStampAllRecord.mEndTimeStampRecords = endTimeStampRecords;
            PerformTestLogHelper.debugLogI(TAG, "endTimeStampRecords size:", endTimeStampRecords.size(),", testPlayerNum:", endTimeStampAllRecord.testPlayerNum);
        }

        PerformTestLogHelper.debugLogI(TAG, "getTestFirstFrameTime, endTimeStampAllRecord", endTimeStampAllRecord, ", playerTimeInfoRecords:", playerTimeInfoRecords);

        return endTimeStampAllRecord;
    }

    @Override
    public void recordCurrentTestInfo(Map<String, String> mesMap) {
        PerformTestLogHelper.debugLogI(TAG, "recordCurrentTestInfo(), mesMap", mesMap);
        // Replaces the whole map, whereas updateCurrentTestInfo merges keys in and overwrites any
        // key already present. Both methods need a non-null mesMap.
        mCurrentVideoMes.clear();
        for (String key : mesMap.keySet()) {
            String value = mesMap.get(key);
            mCurrentVideoMes.put(key, value);
        }
    }

    @Override
    public void updateCurrentTestInfo(Map<String, String> mesMap) {
        PerformTestLogHelper.debugLogI(TAG, "updateCurrentTestInfo(), mesMap", mesMap);
        for (String key : mesMap.keySet()) {
            String value = mesMap.get(key);
            mCurrentVideoMes.put(key, value);
        }
    }

    @Override
    public void recordCurrentTime(PerformAutoTestManager.RecordExtraInfo recordExtraInfo) {
        // Time since boot in milliseconds, including deep sleep. This keeps the marks comparable
        // with each other even if the wall clock changes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LogUtil.i(TAG, "recordCurrentTime(), info:", recordExtraInfo, ", elapsedRealtime:", elapsedRealtime);
        // Requires recordExtraInfo and its mPlayerStartCostRecordInfo to be non-null. Otherwise
        // this line throws before any mark is stored.
        int type = recordExtraInfo.mPlayerStartCostRecordInfo.type;
        String info = recordExtraInfo.mPlayerStartCostRecordInfo.info;
        PlayerTimeInfo playerTimeInfo = new PlayerTimeInfo();
        playerTimeInfo.type = type;
        playerTimeInfo.info = info;
        playerTimeInfo.time = elapsedRealtime;
        mPlayerTimeInfoRecords.add(playerTimeInfo);
    }


    @Override
    public ModeRunningStatus getRunningStatus() {
        if (mIsDetect) {
            return ModeRunningStatus.RUNNING;
        }
        return ModeRunningStatus.UN_RUNNING;
    }


    /**
     * One time mark: the caller-supplied type and info, plus the elapsedRealtime value at which it
     * was recorded.
     */
    static class PlayerTimeInfo {
        @Override
        public String toString() {
            return "PlayerTimeInfo{" +
                    "type=" + type +
                    ", info=" + info +
                    ", time=" + time +
                    '}';
        }

        int type;
        String info;
        long time;
    }
}
