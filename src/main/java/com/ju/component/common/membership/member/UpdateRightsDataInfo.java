/*
 * Pairs a product string with a count, both set through its single constructor.
 */
package com.ju.component.common.membership.member;

public class UpdateRightsDataInfo {
    public String product;
    public int count;
    public UpdateRightsDataInfo(String product, int count) {
        this.product = product;
        this.count = count;
    }
}
