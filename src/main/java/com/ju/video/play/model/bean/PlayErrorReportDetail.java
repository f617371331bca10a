/*
 * Pairs one vendor id with the list of error codes to report for it; PlayErrorReportStrategy keeps
 * a list of these.
 */
package com.ju.video.play.model.bean;

import java.util.List;

public class PlayErrorReportDetail {
    /**
     * 厂商id
     */
    private String vendorId;
    /**
     * 需要上报的错误码
     */
    private List<String> reportErrCodes = null;

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Returns null until setReportErrCodes is called, because the field starts as null rather than
     * an empty list.
     */
    public List<String> getReportErrCodes() {
        return reportErrCodes;
    }

    public void setReportErrCodes(List<String> reportErrCodes) {
        this.reportErrCodes = reportErrCodes;
    }

    @Override
    public String toString() {
        return "PlayErrorReportDetail{" +
            "vendorId='" + vendorId + '\'' +
            ", reportErrCodes=" + reportErrCodes +
            '}';
    }
}
