/*
 * Holds a reply whose payload is DataInfo, which pairs a long result with the EduLiveInfo
 * counters. The fields are public so the mappers read and write them directly. The toString
 * methods print the nested values by calling each other's toString.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;

public class ResponseVipStatistic extends BaseRespnose {
    /**
     * Stays null when the reply has no data field or its value is not an object.
     */
    public DataInfo data;

    @Override
    public String toString() {
        return "ResponseVipStatistic{" +
                "data=" + data +
                '}';
    }

    public static class DataInfo implements Serializable {
        public EduLiveInfo eduLiveInfo;
        /**
         * Defaults to 0 when the reply carries no result.
         */
        public long result;

        @Override
        public String toString() {
            return "DataInfo{" +
                    "result=" + result +
                    ", eduLiveInfo=" + eduLiveInfo +
                    '}';
        }
        public static class EduLiveInfo implements Serializable{
            public int inLiveCount;
            public int raiseHandsCount;
            public int answerCount;
            public int objAnswerCount;
            public int correctObjAnswerCount;
            /**
             * Kept as text exactly as received, unlike the int counters.
             */
            public String correctOfRate;
            public int msgCount;

            @Override
            public String toString() {
                return "EduLiveInfo{" +
                        "inLiveCount=" + inLiveCount +
                        ", raiseHandsCount=" + raiseHandsCount +
                        ", answerCount=" + answerCount +
                        ", objAnswerCount=" + objAnswerCount +
                        ", correctObjAnswerCount=" + correctObjAnswerCount +
                        ", correctOfRate=" + correctOfRate +
                        ", msgCount=" + msgCount +
                        '}';
            }
        }
    }
}
