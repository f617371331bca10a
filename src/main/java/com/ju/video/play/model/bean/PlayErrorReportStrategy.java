/*
 * Carries the error-report settings: two flags for reporting every error from all vendors or from
 * all devices, a list of per-vendor PlayErrorReportDetail entries, and a list of device strings.
 * It only stores the values; how they combine is decided by its callers.
 */
package com.ju.video.play.model.bean;

import java.util.List;

public class PlayErrorReportStrategy {
    /**
     * 全包厂商是否无论任何错误都上报
     */
    private boolean reportAllVendor = false;
    /**
     * 全部设备是否无论任何错误都上报
     */
    private boolean reportAllDevice = false;
    /**
     * 需要上报错误的厂商（非全包厂商）的上报策略配置
     */
    private List<PlayErrorReportDetail> reportDetails = null;
    /**
     * 需要上报错误的设备
     */
    private List<String> reportDevices = null;

    public boolean isReportAllVendor() {
        return reportAllVendor;
    }

    public void setReportAllVendor(boolean reportAllVendor) {
        this.reportAllVendor = reportAllVendor;
    }

    /**
     * Both lists start as null rather than empty, so getReportDetails and getReportDevices return
     * null until their setters run.
     */
    public List<PlayErrorReportDetail> getReportDetails() {
        return reportDetails;
    }

    public void setReportDetails(List<PlayErrorReportDetail> reportDetails) {
        this.reportDetails = reportDetails;
    }

    /**
     * Defaults to false, as isReportAllVendor does, when never set.
     */
    public boolean isReportAllDevice() {
        return reportAllDevice;
    }

    public void setReportAllDevice(boolean reportAllDevice) {
        this.reportAllDevice = reportAllDevice;
    }

    public List<String> getReportDevices() {
        return reportDevices;
    }

    public void setReportDevices(List<String> reportDevices) {
        this.reportDevices = reportDevices;
    }

    @Override
    public String toString() {
        return "PlayErrorReportStrategy{" +
            "reportAllVendor=" + reportAllVendor +
            ", reportAllDevice=" + reportAllDevice +
            ", reportDetails=" + reportDetails +
            ", reportDevices=" + reportDevices +
            '}';
    }
}
