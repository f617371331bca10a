/*
 * Holds the parsed device-list response: a BaseRespnose carrying a list of FitnessDeviceItem
 * entries, each a flat record of one device's identity, picture, connection state and today's
 * exercise totals. The generated mappers fill both classes through their setters and read them
 * back through the getters, so each JSON key needs a matching accessor pair here. Nothing in these
 * classes validates or copies values; they only store what they are given.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseRespnose so the parent mapper handles the shared response fields around data.
 */
public class FitnessAllDeviceResp extends BaseRespnose {

    /**
     * 当前条目类型 -1 绑定设备
     */
    public static final int TYPE_BIND_DEVICE = -1;

    /**
     * Null when the response had no data array or a non-array value; entries may themselves be
     * null.
     */
    private List<FitnessDeviceItem> data;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this response.
     */
    public List<FitnessDeviceItem> getData() {
        return data;
    }

    /**
     * Keeps the given reference; null is accepted.
     */
    public void setData(List<FitnessDeviceItem> data) {
        this.data = data;
    }

    /**
     * Prints each item through FitnessDeviceItem.toString, with null entries shown as null.
     */
    @Override
    public String toString() {
        return "FitnessAllDeviceResp{" +
                "data=" + data +
                '}';
    }

    /**
     * Static so the mapper can create it with new FitnessAllDeviceResp.FitnessDeviceItem() without
     * an outer instance.
     */
    public static class FitnessDeviceItem implements Serializable {
        /**
         * 设备类型
         */
        private String deviceType;

        /**
         * 设备类型名称
         */
        private String deviceTypeName;

        /**
         * 设备型号
         */
        private String deviceModel;

        /**
         * 设备缩略图
         */
        private String devicePic;

        /**
         * 设备蓝牙mac
         */
        private String deviceMac;

        /**
         * 设备蓝牙广播名称
         */
        private String deviceBluetoothBroadcastName;

        /**
         * 品牌
         */
        private String brandName;

        /**
         * 唯一设备的json
         */
        private String uniqueDeviceJson;

        /**
         * 当日运动时间
         */
        private int todayExerciseTime;

        /**
         * 当日运动消耗总卡路里
         */
        private int todayExerciseCalories;

        /**
         * 条目类型 -1  绑定设备
         */
        private int itemType;

        /**
         * 设备Id
         */
        private String modelId;

        /**
         * 手环的链接状态
         */
        private int connectState;

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getDevicePic() {
            return devicePic;
        }

        public void setDevicePic(String devicePic) {
            this.devicePic = devicePic;
        }

        /**
         * Stored as received; no MAC format check is made.
         */
        public String getDeviceMac() {
            return deviceMac;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        public String getDeviceBluetoothBroadcastName() {
            return deviceBluetoothBroadcastName;
        }

        public void setDeviceBluetoothBroadcastName(String deviceBluetoothBroadcastName) {
            this.deviceBluetoothBroadcastName = deviceBluetoothBroadcastName;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        /**
         * Holds JSON as plain text; nothing here parses it into fields.
         */
        public String getUniqueDeviceJson() {
            return uniqueDeviceJson;
        }

        public void setUniqueDeviceJson(String uniqueDeviceJson) {
            this.uniqueDeviceJson = uniqueDeviceJson;
        }

        /**
         * Stays 0 when the response omitted todayExerciseTime, since the field is a primitive int.
         */
        public int getTodayExerciseTime() {
            return todayExerciseTime;
        }

        public void setTodayExerciseTime(int todayExerciseTime) {
            this.todayExerciseTime = todayExerciseTime;
        }

        public int getTodayExerciseCalories() {
            return todayExerciseCalories;
        }

        public void setTodayExerciseCalories(int todayExerciseCalories) {
            this.todayExerciseCalories = todayExerciseCalories;
        }

        /**
         * A parsed item without itemType keeps 0, which is not TYPE_BIND_DEVICE's -1.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        /**
         * 0 both when the key is absent and when the JSON value was null.
         */
        public int getConnectState() {
            return connectState;
        }

        public void setConnectState(int connectState) {
            this.connectState = connectState;
        }

        /**
         * String fields are wrapped in single quotes, so a null one prints as 'null' with quotes
         * while ints print bare.
         */
        @Override
        public String toString() {
            return "FitnessDeviceItem{" +
                    "deviceType='" + deviceType + '\'' +
                    ", deviceTypeName='" + deviceTypeName + '\'' +
                    ", deviceModel='" + deviceModel + '\'' +
                    ", devicePic='" + devicePic + '\'' +
                    ", deviceMac='" + deviceMac + '\'' +
                    ", deviceBluetoothBroadcastName='" + deviceBluetoothBroadcastName + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", uniqueDeviceJson='" + uniqueDeviceJson + '\'' +
                    ", todayExerciseTime=" + todayExerciseTime +
                    ", todayExerciseCalories=" + todayExerciseCalories +
                    ", itemType=" + itemType +
                    ", modelId='" + modelId + '\'' +
                    ", connectState=" + connectState +
                    '}';
        }
    }
}
