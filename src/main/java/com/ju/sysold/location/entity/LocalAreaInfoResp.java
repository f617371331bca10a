/*
 * Response model that adds one nested Response to the BasePdsResp fields. Response holds three
 * sys* location strings, three tv* strings and deviceIp. Setters store values as received, and
 * each getter returns the stored value after a call to EncryptAES.AESDecrypt. The JSON mapper's
 * serialize reads through these getters.
 */
package com.ju.sysold.location.entity;

import java.io.Serializable;

public class LocalAreaInfoResp extends BasePdsResp {

    /**
     * Null when the JSON had no response key or its value was not an object.
     */
    public Response response;

    /**
     * Serializable holder; the JSON mapper fills it only through the setters below.
     */
    public static class Response implements Serializable {

        /**
         * These fields hold the text exactly as parsed; only the getters change it.
         */
        private String sysCountry;
        private String sysProvince;
        private String sysCity;

        private String tvCountry;
        private String tvProvince;
        private String tvCity;

        private String deviceIp;

        /**
         * Returns the stored value passed through EncryptAES.AESDecrypt, not the raw field;
         * nothing is cached, so each call runs it again.
         */
        public String getSysCountry() {
            return EncryptAES.AESDecrypt(sysCountry);
        }

        /**
         * Setters store input untouched; the matching getter applies AESDecrypt when the value is
         * read.
         */
        public void setSysCountry(String sysCountry) {
            this.sysCountry = sysCountry;
        }

        public String getSysProvince() {
            return EncryptAES.AESDecrypt(sysProvince);
        }

        public void setSysProvince(String sysProvince) {
            this.sysProvince = sysProvince;
        }

        public String getSysCity() {
            return EncryptAES.AESDecrypt(sysCity);
        }

        public void setSysCity(String sysCity) {
            this.sysCity = sysCity;
        }

        public String getTvCountry() {
            return EncryptAES.AESDecrypt(tvCountry);
        }

        public void setTvCountry(String tvCountry) {
            this.tvCountry = tvCountry;
        }

        public String getTvProvince() {
            return EncryptAES.AESDecrypt(tvProvince);
        }

        public void setTvProvince(String tvProvince) {
            this.tvProvince = tvProvince;
        }

        public String getTvCity() {
            return EncryptAES.AESDecrypt(tvCity);
        }

        public void setTvCity(String tvCity) {
            this.tvCity = tvCity;
        }

        public String getDeviceIp() {
            return EncryptAES.AESDecrypt(deviceIp);
        }

        public void setDeviceIp(String deviceIp) {
            this.deviceIp = deviceIp;
        }

        @Override
        public String toString() {
            // Prints the raw stored fields rather than the getter results, so the output shows
            // values before AESDecrypt.
            final StringBuffer sb = new StringBuffer("Response{");
            sb.append("sysCountry='").append(sysCountry).append('\'');
            sb.append(", sysProvince='").append(sysProvince).append('\'');
            sb.append(", sysCity='").append(sysCity).append('\'');
            sb.append(", tvCountry='").append(tvCountry).append('\'');
            sb.append(", tvProvince='").append(tvProvince).append('\'');
            sb.append(", tvCity='").append(tvCity).append('\'');
            sb.append(", deviceIp='").append(deviceIp).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("LocalAreaInfoResp{");
        // Uses Response.toString, or prints null when there is no response.
        sb.append("response=").append(response);
        sb.append('}');
        return sb.toString();
    }
}
