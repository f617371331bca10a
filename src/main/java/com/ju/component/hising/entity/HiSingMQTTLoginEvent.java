/*
 * Event value pairing a group short URL with whether a login succeeded. The constructor sets both
 * and only getters are offered, though the fields are package-private.
 */
package com.ju.component.hising.entity;

public class HiSingMQTTLoginEvent {

    String mGroupShortUrl;
    boolean mLoginSuccess;

    public HiSingMQTTLoginEvent(String groupShortUrl, boolean loginSuccess) {
        mGroupShortUrl = groupShortUrl;
        mLoginSuccess = loginSuccess;
    }

    public String getGroupShortUrl() {
        return mGroupShortUrl;
    }

    public boolean isLoginSuccess() {
        return mLoginSuccess;
    }

    @Override
    public String toString() {
        return "HiSingMQTTLoginEvent{" +
                "mGroupShortUrl='" + mGroupShortUrl + '\'' +
                ", mLoginSuccess=" + mLoginSuccess +
                '}';
    }
}
