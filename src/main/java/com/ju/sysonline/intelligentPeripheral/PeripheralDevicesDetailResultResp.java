/*
 * Response body for a peripheral device's detail: descriptive device strings, an optional error
 * and two StatisticsData blocks, added to the BaseRespnose fields. The fields are public so the
 * JSON mapper reads and writes them directly.
 */
package com.ju.sysonline.intelligentPeripheral;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.Serializable;

public class PeripheralDevicesDetailResultResp extends BaseRespnose {


    public String brandName;
    public String deviceBluetoothBroadcastName;
    public String deviceMac;
    public String deviceModel;
    public String devicePic;
    public String deviceType;
    public String deviceTypeName;
    public ErrorInfo error;
    public String modelId;
    public StatisticsData statisticsData;
    public StatisticsData todayStatisticsData;
    public String uniqueDeviceJson;


    /**
     * Plain numeric totals. A value missing from the JSON stays 0.
     */
    public static class StatisticsData implements Serializable{
        public double distance;
        public int duration;
        public int energy;
        public int fitnessTimes;
    }
}
