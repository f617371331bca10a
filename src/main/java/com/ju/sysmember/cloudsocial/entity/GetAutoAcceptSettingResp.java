/*
 * Response for the auto-answer push setting. It holds a list of Records, each describing one
 * pushed content item, and each Record may carry a nested passback object. Every class here is
 * filled through its own JSON mapper.
 */
package com.ju.sysmember.cloudsocial.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 获取是否设置自动接听推送响应结果
 */
public class GetAutoAcceptSettingResp implements Serializable {

    /**
     * Null when the JSON has no records array. It can contain null entries for array elements that
     * are not objects.
     */
    public List<Records> records;

    public static class Records implements Serializable {

        /**
         * 内容标识，例如：
         * AutoAnswer：主动呼入
         */
        public String contentType;

        /**
         * 跳转URL,用于点击推送后的跳转
         */
        public String detail_url;

        /**
         * setRecord：不再询问标识(0:询问，1：不再询问)
         */
        public RecordsPassback passback;

        /**
         * 业务标识，用于区分不同产品，比如SocialTV
         */
        public String productCode;

        /**
         * 内容唯一标识ID
         */
        public String program_id;

        /**
         * 内容服务提供商唯一标识
         */
        public String provider;

        /**
         * appId
         */
        public int wxpushsrc;

        /**
         * Filled from the passback JSON object. setRecord stays 0 when the field is absent or
         * null.
         */
        public static class RecordsPassback implements Serializable {
            public int setRecord;//0:询问，1：不再询问
        }
    }


}
