/*
 * Adds an access token, with a getter and setter, on top of MemberBaseParam. The two-argument
 * constructor passes the device fields up, which also stamps the current time.
 */
package com.ju.component.member.netParam;

public class NetBaseParam extends MemberBaseParam {

    public String accessToken;

    public NetBaseParam() {
    }

    public NetBaseParam(String devSerial, String deviceId) {
        super(devSerial, deviceId);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
