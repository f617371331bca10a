/*
 * Plain Serializable holder: a list of entries that each carry one customerId, plus id, openId and
 * productCode strings.
 */
package com.ju.vod.main.detail.bean;

import java.io.Serializable;
import java.util.List;

public class SportAppointPassbackBean implements Serializable{

    public List<DataEntity> customer;
    public String id;
    public String openId;
    public String productCode;

    public static class DataEntity implements Serializable {
       public String customerId;
    }
}
