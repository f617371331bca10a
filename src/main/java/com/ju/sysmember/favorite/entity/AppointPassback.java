/*
 * Holds an id, productCode and openId plus a list of customer entries, each carrying one
 * customerId.
 */
package com.ju.sysmember.favorite.entity;

import java.io.Serializable;
import java.util.List;

public class AppointPassback implements Serializable {

    public String id;
    public String productCode;
    public String openId;
    public List<DataEntity> customer;

    public static class DataEntity implements Serializable {
        public String customerId;
    }
}
