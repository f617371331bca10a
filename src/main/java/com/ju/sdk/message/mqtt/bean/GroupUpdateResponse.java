/*
 * Holds the parsed reply to a group create or update call: a numeric result code plus the group's
 * id and its update and create times, with toString methods for logging.
 */
package com.ju.sdk.message.mqtt.bean;

/**
 * 建群响应内容
 */
public class GroupUpdateResponse {

    /**
     * 响应结果
     */
    public int resultCode = -1;

    /**
     * 创建群的数据结果
     */
    public GroupDate data;

    /**
     * Only a code of exactly 0 counts as success; the field starts at -1, so a response whose code
     * was never filled in reads as a failure.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    public static class GroupDate {
        /**
         * 群ID
         */
        public int groupId;
        /**
         * 更新时间
         */
        public long updateDate;
        /**
         * 创建时间
         */
        public long createDate;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("GroupDate{");
            sb.append("groupId=").append(groupId);
            sb.append(", updateDate=").append(updateDate);
            sb.append(", createDate=").append(createDate);
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("GroupUpdateResponse{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
