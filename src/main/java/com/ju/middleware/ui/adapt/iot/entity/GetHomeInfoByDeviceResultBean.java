/*
 * Holds a parsed response as a tree of public mutable fields: a header and a payload, whose home
 * info nests an area, device counts and a list of state entries. The mapper classes read and
 * assign these fields directly, with no accessors.
 */
package com.ju.middleware.ui.adapt.iot.entity;

import java.util.List;

/**
 * 获取环境信息响应类
 */
public class GetHomeInfoByDeviceResultBean {

    public PayloadBean payload;
    public HeaderBean header;

    public static class PayloadBean {

        public HomeInfoBean homeInfo;
        public String errorCode;
        public String customerId;
        public String errorDesc;
        public String status;

        public static class HomeInfoBean {

            public String additional;
            public String name;
            public String homeId;
            /**
             * Primitive, so it defaults to false and is always serialized, even when the key was
             * missing from the input.
             */
            public boolean isOutdoorEnvironment;
            public DevicesBean devices;
            public AreaBean area;

            /**
             * Null when the JSON value was absent or was not an array. A parsed list may contain
             * null entries for elements that were not objects.
             */
            public List<StatesBean> states;

            public static class AreaBean {

                public AreaNameBean areaName;
                public String address;

                public static class AreaNameBean {
                    public String city;
                    public String province;
                }
            }

            public static class DevicesBean {
                public String deviceOnlineNum;
                public String deviceNum;
            }

            public static class StatesBean {
                public String code;
                public String name;
                public String value;
                public String suffix;
                public String type;
                public String valueDef;
            }
        }
    }

    public static class HeaderBean {
        public String intent;
        public String payloadVersion;
        public String messageId;
    }
}
