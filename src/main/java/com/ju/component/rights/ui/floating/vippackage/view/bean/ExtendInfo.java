/*
 * Serializable holder for a VIP id and a category id, filled either through the two-argument
 * constructor or field by field after the empty constructor, as the JSON mapper does. toString
 * prints both fields, showing null ones as null.
 */
package com.ju.component.rights.ui.floating.vippackage.view.bean;

import java.io.Serializable;

public class ExtendInfo implements Serializable {
    public String vipId;
    public String category_id;

    /**
     * Takes vipId first, the reverse of the order the JSON mapper writes the fields.
     */
    public ExtendInfo(String vipId, String category_id) {
        this.vipId = vipId;
        this.category_id = category_id;
    }

    public ExtendInfo() {
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ExtendInfo{");
        sb.append("vipId='").append(vipId).append('\'');
        sb.append(", category_id='").append(category_id).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
