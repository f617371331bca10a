/*
 * Holds a response with a numeric resultCode, a message and a list of UserVipShowData entries,
 * each with resource id, logo and name strings. Both toString methods print every field.
 */
package com.ju.sysbos.entity.vipShow;

import java.io.Serializable;
import java.util.List;

public class UserVipShowInfo implements Serializable{
    /**
     * Stays -1 when the JSON has no resultCode key, because the mapper assigns it only for that
     * key.
     */
    public int resultCode = -1;
    public String msg;
    public List<UserVipShowData> data;

    @Override
    public String toString() {
        return "UserVipShowInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class UserVipShowData implements Serializable{


        public String resourceId;
        public String resourceLogo;
        public String resourceName;

        @Override
        public String toString() {
            return "UserVipShowData{" +
                    "resourceId='" + resourceId + '\'' +
                    ", resourceLogo='" + resourceLogo + '\'' +
                    ", resourceName='" + resourceName + '\'' +
                    '}';
        }
    }

}
