package com.ju.sysmember.content.entity;

import java.io.Serializable;

/**
 * errorCode and resultCode stay 0 when the response omits them.
 */
public class StatisticUploadResp implements Serializable {
    public int errorCode;
    public String errorDesc;
    public int resultCode;
}
