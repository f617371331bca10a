/*
 * Holds one device card's background image, room, device name, icon, status, online flag,
 * connection type and service type in public fields set by the constructor. Each of the four
 * IShowInfo getters returns null, so these values are read from the fields, not through that
 * interface.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

public class IotCardViewInfo extends AbstractShowInfo implements IShowInfo {
    public String posterUrl;                      //背景图地址
    public String roomName; //房间名称
    public String deviceName; //设备名称
    public String deviceIconUrl; //设备图标地址
    public String deviceStatus; //设备状态名称
    public int onlineStatus; //在线或离线
    public String connectionType; //连接类型
    public String type; //服务类型


    /**
     * Takes eight positional arguments, seven of them Strings, so keep call sites in this exact
     * order; values are stored unchecked.
     */
    public IotCardViewInfo(String posterUrl,
                           String roomName,
                           String deviceName,
                           String deviceIconUrl,
                           String deviceStatus,
                           int onlineStatus,
                           String connectionType,
                           String type) {
        this.posterUrl = posterUrl;
        this.roomName = roomName;
        this.deviceName = deviceName;
        this.deviceIconUrl = deviceIconUrl;
        this.deviceStatus = deviceStatus;
        this.onlineStatus = onlineStatus;
        this.connectionType = connectionType;
        this.type = type;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return null;
    }
}
