/*
 * Result of the player start-cost mode. getResultContent serializes it into a JSON object in which
 * every number is written as a string. endTimeStamps becomes an array of objects with type,
 * firstFrameTime and info, and it is left out when null. If a JSONException occurs, the stack
 * trace is printed and whatever was already put is returned.
 */
package com.ju.lib.utils.performtest.playercost;

import com.ju.lib.utils.performtest.PerformAutoTestResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerStartCostTestResult extends PerformAutoTestResult {
    private static final String TAG = "PlayerStartCostTestResult";
    @Override
    public String getResultContent() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resultRecordTimeStamp", String.valueOf(resultRecordTimeStamp));
            jsonObject.put("keyEventTimeStamp", String.valueOf(keyEventTimeStamp));
            jsonObject.put("startTimeStamp", String.valueOf(startTimeStamp));
            jsonObject.put("testPlayerNum", String.valueOf(testPlayerNum));
            if (endTimeStamps != null) {
                JSONArray endTimeStampArray = new JSONArray();
                for (EndTimeStampAllRecord.EndTimeStampRecord endTimeStampRecord : endTimeStamps) {
                    JSONObject endTimeStampJson = new JSONObject();
                    endTimeStampJson.put("type", String.valueOf(endTimeStampRecord.type));
                    endTimeStampJson.put("firstFrameTime", String.valueOf(endTimeStampRecord.firstFrameTime));
                    // With org.json, putting a null value removes the key, so records with no info
                    // have no "info" field at all.
                    endTimeStampJson.put("info", endTimeStampRecord.info);

                    endTimeStampArray.put(endTimeStampJson);
                }
                jsonObject.put("endTimeStamps", endTimeStampArray);
            }
            // String.valueOf on a null String gives the text "null", so an unset testMes appears
            // as "null" rather than being omitted.
            jsonObject.put("testMes", String.valueOf(testMes));
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "PlayerStartCostTestResult{" +
                "resultRecordTimeStamp=" + resultRecordTimeStamp +
                ", keyEventTimeStamp=" + keyEventTimeStamp +
                ", startTimeStamp=" + startTimeStamp +
                ", testPlayerNum=" + testPlayerNum +
                ", endTimeStamps=" + endTimeStamps +
                ", testMes='" + testMes + '\'' +
                '}';
    }

    /**
     * resultRecordTimeStamp and startTimeStamp are wall-clock milliseconds. keyEventTimeStamp is
     * -1 when no matching key event was found.
     */
    long resultRecordTimeStamp;
    long keyEventTimeStamp;
    long startTimeStamp;
    long testPlayerNum;    //当前测试的播放器实例数量
    /**
     * Left null when no time marks were recorded. In that case the JSON output has no
     * endTimeStamps key.
     */
    List<EndTimeStampAllRecord.EndTimeStampRecord> endTimeStamps = null;
    String testMes = null;




    /**
     * Intermediate holder built from the recorded marks. Its fields are copied into testPlayerNum
     * and endTimeStamps of the outer result.
     */
    static class EndTimeStampAllRecord {
        public int testPlayerNum;    //当前测试的播放器实例数量
        public List<EndTimeStampAllRecord.EndTimeStampRecord> mEndTimeStampRecords;



        @Override
        public String toString() {
            return "EndTimeStampAllRecord{" +
                    "testPlayerNum=" + testPlayerNum +
                    ", mEndTimeStampRecords=" + mEndTimeStampRecords +
                    '}';
        }

        static class EndTimeStampRecord {
            @Override
            public String toString() {
                return "EndTimeStampRecord{" +
                        "firstFrameTime=" + firstFrameTime +
                        ", info='" + info + '\'' +
                        ", type=" + type +
                        '}';
            }

            /**
             * Holds the elapsedRealtime value of the chosen mark, in milliseconds since boot.
             */
            public long firstFrameTime;
            public String info;
            public int type;
        }
    }


}
