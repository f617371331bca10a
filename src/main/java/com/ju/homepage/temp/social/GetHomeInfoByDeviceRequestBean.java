/*
 * A plain public-field holder for a request made of a header (intent, message id, payload
 * version), an access token and a payload that describes a device and its owner. The nested static
 * classes follow the nesting of that data: the device holds an area with a province and city name,
 * and a partner id.
 */
package com.ju.homepage.temp.social;

public class GetHomeInfoByDeviceRequestBean {

    public HeaderBean header;
    public PayloadBean payload;
    public String accessToken;

    public static class HeaderBean {

        public String intent;
        public String messageId;
        public String payloadVersion;

    }

    public static class PayloadBean {

        public DeviceBean device;
        public int sourceType;
        public String customerId;
        public String nickName;

        public static class DeviceBean {

            public AreaBean area;
            public PartnerBean partner;
            public String userDefName;
            public String devCategory;
            public String deviceId;
            public String additional;

            public static class AreaBean {

                public AreaNameBean areaName;

                public static class AreaNameBean {

                    public String province;
                    public String city;

                }
            }

            public static class PartnerBean {

                public String id;

            }
        }
    }
}
