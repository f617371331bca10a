/*
 * Serializable value object holding one network snapshot: connection flags, connection type, Wi-Fi
 * state, network name and signal strength. It also holds an action string that only setAction
 * fills. Every value except action is fixed at construction.
 */
package com.ju.common.logic.module.systeminfo.entity;

import java.io.Serializable;

public class NetworkInformation implements Serializable {

    private Boolean lastConnect;
    /**
     * Boxed, so null means the state is unknown rather than disconnected.
     */
    private Boolean isConnect;
    private Integer connectType;
    private Integer wifiState;
    private String netName;
    private int rssi;
    private String action;

    /**
     * Keeps only the connection type, leaving rssi at 0 and action at null.
     */
    public NetworkInformation(Integer netType) {
        isConnect = null;
        lastConnect = null;
        wifiState = null;
        netName = null;
        connectType = netType;
    }

    public NetworkInformation(Boolean lastConnect, Boolean isConnect, Integer connectType, Integer wifiState, String netName, int rssi) {
        this.lastConnect = lastConnect;
        this.isConnect = isConnect;
        this.connectType = connectType;
        this.wifiState = wifiState;
        this.netName = netName;
        this.rssi = rssi;
    }

    public int getRssi() {
        return rssi;
    }

    public Boolean isConnect() {
        return isConnect;
    }

    public Integer getConnectType() {
        return connectType;
    }

    public Boolean getLastConnect() {
        return lastConnect;
    }

    public Integer getWifiState() {
        return wifiState;
    }

    public String getNetName() {
        return netName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        // Includes action, which stays null unless setAction was called after construction.
        return "NetworkInformation{" +
                "lastConnect=" + lastConnect +
                ", isConnect=" + isConnect +
                ", connectType=" + connectType +
                ", wifiState=" + wifiState +
                ", netName='" + netName + '\'' +
                ", rssi=" + rssi +
                ", action=" + action +
                '}';
    }
}
