/*
 * Serializable holder of an id, vender_id, second_vender and a numeric endTime, all printable
 * through toString.
 */
package com.ju.lb.model;

import java.io.Serializable;

public class OrderVendorBean implements Serializable {
    public String id;
    public String vender_id;
    public String second_vender;
    public long endTime;


    @Override
    public String toString() {
        return "OrderVendorBean{"
                + "id='" + id
                + ", vender_id=" + vender_id
                + ", second_vender=" + second_vender
                + ", endTime=" + endTime + '\''
                + '}';
    }
}
