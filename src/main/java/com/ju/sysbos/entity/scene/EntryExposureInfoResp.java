/*
 * Response bean of five plain fields and an Error object; the matching mapper class handles its
 * JSON.
 */
package com.ju.sysbos.entity.scene;

import com.ju.sysbos.entity.order.Error;

import java.io.Serializable;

public class EntryExposureInfoResp implements Serializable {
    public String entryExposureDesc;
    public String entryExposureGotoParams;
    public int entryExposureGotoType;
    public String userstatus;
    public String vipScriptsDesc;
    public Error error;

}
