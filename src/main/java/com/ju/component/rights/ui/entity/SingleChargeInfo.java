/*
 * Holds a single-charge result: a code, a buyRights string and a goods price list, read and
 * written by SingleChargeInfo$$JsonObjectMapper.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;
import java.util.List;

public class SingleChargeInfo implements Serializable {
    /**
     * Stays -1 when the JSON has no resultCode key.
     */
    public int resultCode=-1;
    public String buyRights;
    public List<V2PackageResponse.GoodsPrice> goodsPriceList;

    @Override
    public String toString() {
        return "SingleChargeInfo{" +
                "resultCode=" + resultCode +
                ", buyRights='" + buyRights + '\'' +
                ", goodsPriceList=" + goodsPriceList +
                '}';
    }
}
