/*
 * Holds the reply to the external-device upload: an integer result code and, when the server sends
 * one, the day's totals in TodayStatistics.
 */
package com.ju.sysonline.fitnessupload.entity;

import java.io.Serializable;

public class FitnessExtDeviceDataUploadResp implements Serializable {
    public int resultCode;
    public TodayStatistics todayStatistics; //    object    当天统计

    public static class TodayStatistics implements Serializable {
        /**
         * 今日总距离
         */
        public double distance;
        /**
         * 今日总用时
         */
        public long duration;
        /**
         * 今日热量
         */
        public long energy;
    }
}
