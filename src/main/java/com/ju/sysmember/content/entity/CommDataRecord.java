/*
 * Plain Serializable holder whose public fields CommDataRecord$$JsonObjectMapper reads and writes
 * directly.
 */
package com.ju.sysmember.content.entity;

import java.io.Serializable;

public class CommDataRecord implements Serializable {
    public String contentType;
    public long customerId;
    public String deviceId;
    public Serializable passback;
    public String productCode;
    public String provider;
    public String recordId;
    public long score;
}
