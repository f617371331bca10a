/*
 * Holds a response made of a result code, a message and a list of display entries, each with an
 * id, logo and name. All values are public mutable fields that the JSON mappers read and write
 * directly. Both types implement Serializable, and toString prints every field, showing null for
 * unset ones.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;
import java.util.List;

public class UserVipShowInfo implements Serializable {

    /**
     * Stays -1 when the parsed JSON has no resultCode field, while a present but non-numeric value
     * becomes 0.
     */
    public int resultCode = -1;

    public String msg;

    /**
     * Null when the field was absent or not an array, and it may contain null entries for
     * non-object elements.
     */
    public List<UserVipShowData> data;

    @Override
    public String toString() {
        return "UserVipShowInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class UserVipShowData implements Serializable {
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
