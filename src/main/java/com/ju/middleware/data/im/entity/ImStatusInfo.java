/*
 * Groups the three parts of the machine's full status, customer, karaoke state and device, into
 * one object. The JSON mapper calls the no-argument constructor and then fills the parts through
 * the setters. The three-argument constructor builds a complete snapshot directly.
 */
package com.ju.middleware.data.im.entity;

import java.io.Serializable;

/**
 * IM机全部状态
 */
public class ImStatusInfo implements Serializable {

    private ImCustomerInfo imCustomerInfo;//用户信息
    private ImHiStatusInfo imHiStatusInfo;//Im机的相关状态
    private ImDeviceInfo imDeviceInfo;//设备信息

    public ImStatusInfo() {
    }

    /**
     * Parts are stored as passed and any of them may be null; the mapper's serialize then leaves
     * that part out.
     */
    public ImStatusInfo(ImCustomerInfo imCustomerInfo, ImHiStatusInfo imHiStatusInfo, ImDeviceInfo imDeviceInfo) {
        this.imCustomerInfo = imCustomerInfo;
        this.imHiStatusInfo = imHiStatusInfo;
        this.imDeviceInfo = imDeviceInfo;
    }

    public ImCustomerInfo getImCustomerInfo() {
        return imCustomerInfo;
    }

    public void setImCustomerInfo(ImCustomerInfo imCustomerInfo) {
        this.imCustomerInfo = imCustomerInfo;
    }

    public ImHiStatusInfo getImHiStatusInfo() {
        return imHiStatusInfo;
    }

    public void setImHiStatusInfo(ImHiStatusInfo imHiStatusInfo) {
        this.imHiStatusInfo = imHiStatusInfo;
    }

    public ImDeviceInfo getImDeviceInfo() {
        return imDeviceInfo;
    }

    public void setImDeviceInfo(ImDeviceInfo imDeviceInfo) {
        this.imDeviceInfo = imDeviceInfo;
    }

    @Override
    public String toString() {
        // Delegates to each part's toString and prints null for a missing part.
        return "ImStatusInfo{" +
                "imCustomerInfo=" + imCustomerInfo +
                ", imHiStatusInfo=" + imHiStatusInfo +
                ", imDeviceInfo=" + imDeviceInfo +
                '}';
    }
}
