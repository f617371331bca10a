/*
 * Holds a numeric result code and a list of bound devices, each with a device id, an openid and an
 * optional profile. All of these are plain public fields that the JSON mappers read and write
 * directly. Each level is Serializable and has its own toString.
 */
package com.ju.component.member.entity;

import java.io.Serializable;
import java.util.List;

public class BindingDevicesListResponse implements Serializable {
    /**
     * Null when the data key is absent or its value is not an array.
     */
    public List<BindingDevices> data;
    public int resultCode;

    public static class BindingDevices implements Serializable{
        public String openid;
        public String deviceid;
        public Miniuser miniuser;

        public static class Miniuser implements Serializable {
            public String city;
            public String country;
            public String createdate;
            public String headimgurl;
            public long id;
            public String language;
            public String nickname;
            public String openid;
            public String province;
            public String sex;
            public String type;

            /**
             * Prints only id, openid, nickname, headimgurl, type and createdate; the city,
             * country, province, language and sex fields are left out.
             */
            @Override
            public String toString() {
                return "Miniuser{" +
                        "id=" + id +
                        ", openid='" + openid + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", headimgurl='" + headimgurl + '\'' +
                        ", type='" + type + '\'' +
                        ", createdate='" + createdate + '\'' +
                        '}';
            }
        }

        @Override
        public String toString() {
            return "BindingDevices{" +
                    "openid=" + openid +
                    ", deviceid='" + deviceid + '\'' +
                    ", miniuser='" + miniuser + '\'' +
                    '}';
        }
    }


    /**
     * Substitutes fixed placeholder text for a null list, so the result is still a complete
     * string.
     */
    @Override
    public String toString() {
        return "BindingDevicesListResponse{" +
                "resultCode=" + resultCode +
                ", data='" + (data != null ? data.toString() : "data is nul") + '\'' +
                '}';
    }
}
