/*
 * Plain holder for four string fields of a patch picture, each of which may be null.
 * PatchPicBean$$JsonObjectMapper fills and writes them under the same JSON names.
 */
package com.ju.video.vendor.hisense.ad.models;

public class PatchPicBean {
    public String patchUrl;
    public String picUrl;
    public String aspectratio;
    public String md5;

    @Override
    public String toString() {
        return "PatchPicBean{" +
                "patchUrl='" + patchUrl + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", aspectratio='" + aspectratio + '\'' +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
