/*
 * Holds a vipinfo result: a total count and a list of BeanTrades entries, each carrying resource,
 * end time, auto-pay, order and vender values. Both classes are plain beans. Their JSON mappers
 * fill them through setters and read them back through getters, and both classes implement
 * Serializable.
 */
package com.ju.sysbos.entity.vipinfo;

import java.io.Serializable;
import java.util.List;

/**
 * VipInfo信息：
 * "total":2
 * "trades":[]
 *
 */

public class VodUserResources implements Serializable {

    /**
     * Read from the JSON total key and kept as sent; nothing checks it against the size of trades.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Null when the JSON had no trades key or a non-array value; the list passed to the setter is
     * stored as the same instance, so later changes to it show through getTrades.
     */
    private List<BeanTrades> trades;

    public List<BeanTrades> getTrades() {
        return trades;
    }

    public void setTrades(List<BeanTrades> trades) {
        this.trades = trades;
    }

    @Override
    public String toString() {
        // Prints trades through List.toString, which calls BeanTrades.toString for each element,
        // or prints null when the list is missing.
        return "VodUserResources{" +
                "total=" + total +
                ", trades=" + trades +
                '}';
    }

    /**
     * Static nested, so the trades mapper can create it on its own with new
     * VodUserResources.BeanTrades() and no outer instance.
     */
    public static class BeanTrades implements Serializable {

        private int resourceType;

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        private String resourceId;

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }


        /**
         * A long, unlike the int fields, so the mapper reads it with getValueAsLong.
         */
        private long endTime;

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }


        /**
         * Stored as an int, not a boolean; the mapper turns JSON true into 1 and false into 0.
         */
        private int auto_pay;

        public int getAuto_pay() {
            return auto_pay;
        }

        public void setAuto_pay(int auto_pay) {
            this.auto_pay = auto_pay;
        }

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        private String vender_id;

        public String getVender_id() {
            return vender_id;
        }

        public void setVender_id(String vender_id) {
            this.vender_id = vender_id;
        }

        private String second_vender;

        public String getSecond_vender() {
            return second_vender;
        }

        public void setSecond_vender(String second_vender) {
            this.second_vender = second_vender;
        }

        @Override
        public String toString() {
            // Lists auto_pay first and the string fields last, in a different order from the
            // declarations above.
            return "BeanTrades{" +
                    "auto_pay=" + auto_pay +
                    ", resourceType=" + resourceType +
                    ", endTime=" + endTime +
                    ", resourceId='" + resourceId + '\'' +
                    ", order_id='" + order_id + '\'' +
                    ", vender_id='" + vender_id + '\'' +
                    ", second_vender='" + second_vender + '\'' +
                    '}';
        }
    }

}
