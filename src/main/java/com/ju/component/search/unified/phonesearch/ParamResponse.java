/*
 * Holds the polling interval and the code URL read from a parameter response; the interval stays 0
 * when the JSON lacks it.
 */
package com.ju.component.search.unified.phonesearch;

import java.io.Serializable;

public class ParamResponse implements Serializable {
    private int pollingInterval;
    private String qrCodeUrl;

    public int getPollingInterval() {
        return pollingInterval;
    }

    public void setPollingInterval(int pollingInterval) {
        this.pollingInterval = pollingInterval;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
