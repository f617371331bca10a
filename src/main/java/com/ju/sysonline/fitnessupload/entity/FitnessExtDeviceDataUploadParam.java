package com.ju.sysonline.fitnessupload.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class FitnessExtDeviceDataUploadParam extends BaseParam{
    public String typeCode; // required    String    运动类型
    public String mediaId; // required    String    媒资id
    public String brandName; // not required    String    设备品牌名称
    public String deviceTypeCode; // not required    String    设备类型代码
    public String deviceModel; // not required    String    设备类型
    public String deviceMac; // not required    String    设备MAC地址
    public String deviceBluetoothBroadcastName; // not required    String    设备蓝牙广播名称
    public long duration; // not required    Long    用时
    public long energy; // not required    Long    卡路里
    public double distance; // not required    Double    距离
    public long timeStamp; // not required    Long    采集数据时间戳
    public boolean needStatistics; // not required    boolean    是否需要后台统计并返回statistics内容

    /**
     * Leaves every field at its default. The JSON mapper creates instances through this
     * constructor.
     */
    public FitnessExtDeviceDataUploadParam() {
    }

    /**
     * The base is stamped with the current time in seconds at construction, so the stamp reflects
     * construction time rather than send time.
     */
    public FitnessExtDeviceDataUploadParam(String typeCode, String mediaId, String brandName, String deviceTypeCode, String deviceModel, String deviceMac, String deviceBluetoothBroadcastName, long duration, long energy, double distance, long timeStamp, boolean needStatistics) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.typeCode = typeCode;
        this.mediaId = mediaId;
        this.brandName = brandName;
        this.deviceTypeCode = deviceTypeCode;
        this.deviceModel = deviceModel;
        this.deviceMac = deviceMac;
        this.deviceBluetoothBroadcastName = deviceBluetoothBroadcastName;
        this.duration = duration;
        this.energy = energy;
        this.distance = distance;
        this.timeStamp = timeStamp;
        this.needStatistics = needStatistics;
    }

    /**
     * Only typeCode and mediaId are checked here, and each is rejected when null or empty.
     * Checking stops at the first failure, whose field name is recorded. The base checks run only
     * after both pass.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(this.typeCode)){
            setInvalidMsg("typeCode");
            return false;
        }

        if (TextUtils.isEmpty(this.mediaId)){
            setInvalidMsg("mediaId");
            return false;
        }

        return super.isValid();
    }
}
