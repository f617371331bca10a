/*
 * Pairs a product name with a count, both set through the only constructor.
 */
package com.ju.component.rights.entity;

public class UpdateRightsDataInfo {

    public String productName;
    public int count;

    public UpdateRightsDataInfo(String productName, int count) {
        this.productName = productName;
        this.count = count;
    }
}
