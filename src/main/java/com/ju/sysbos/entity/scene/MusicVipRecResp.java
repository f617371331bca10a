/*
 * Response holder for the VIP recommendation call: a result code plus an optional nested record
 * holding an end time, a title and an image address.
 */
package com.ju.sysbos.entity.scene;

import java.io.Serializable;

public class MusicVipRecResp implements Serializable {


    /**
     * -1 stays when the response lacks resultCode, because the mapper only overwrites it when the
     * key is present.
     */
    public int resultCode = -1;
    /**
     * Null when the response has no data key or a non-object value there.
     */
    public MusicRecResp data;

    @Override
    public String toString() {
        return "MusicVipInfoResp{" +
            "resultCode=" + resultCode +
            ", data=" + data +
            '}';
    }

    public static class MusicRecResp implements Serializable{
        public long endTime;
        public String vipResourceTitle;
        public String buyAfterBackImageUrl;

        @Override
        public String toString() {
            return "MusicRecResp{" +
                    "endTime=" + endTime +
                    "vipResourceTitle=" + vipResourceTitle +
                    ", buyAfterBackImageUrl='" + buyAfterBackImageUrl + '\'' +
                    '}';
        }
    }
}
