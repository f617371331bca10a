/*
 * Request body model: a BaseParam extended with a header bean and a payload bean that holds a list
 * of record beans, whose public fields the JSON mappers read and write directly.
 */
package com.ju.sysmember.content.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.io.Serializable;
import java.util.List;

public class ContentUploadRequestEntity extends BaseParam {
    /**
     * The mappers create instances through this no-argument constructor before filling the fields.
     */
    public ContentUploadRequestEntity(){}

    public ContentUploadRequestEntity(HeaderBean headerBean, PayloadBean payloadBean){
        // Passes the value of SystemTimeBean.Helper.currentTimeSeconds() to the BaseParam
        // constructor before the two beans are assigned.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        header = headerBean;
        payload = payloadBean;
    }

    public HeaderBean header;

    public PayloadBean payload;

    public static class HeaderBean implements Serializable {
        public String action;
        public String appVersion;
        public String contentType;
        public String customerId;

        public String deviceId;

        public String productCode;
    }

    public static class PayloadBean implements Serializable{
        public List<RecordsBean> records;

        public static class RecordsBean implements Serializable{

            public String contentType;

            public String date_watched;

            public String detail_url;

            public Serializable passback;

            public String productCode;

            public String program_id;

            public String provider;
        }
    }
}
