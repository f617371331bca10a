/*
 * Holds an id, a vendor and a second vendor as strings, along with an endTime long. toString
 * builds a one-line text form of these values.
 */
package com.ju.component.rights.entity;

public class OrderVendorBean {
    public String id;
    public String vender_id;
    public String second_vender;
    public long endTime;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("OrderVendorBean{");
        sb.append("id='").append(id);
        sb.append(", vender_id=").append(vender_id);
        sb.append(", second_vender=").append(second_vender);
        sb.append(", endTime=").append(endTime);
        sb.append("'}");
        return sb.toString();
    }
}
