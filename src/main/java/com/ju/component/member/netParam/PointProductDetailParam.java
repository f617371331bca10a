/*
 * Holds a product ID and a sale-details ID, with no validation or timestamp of its own.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.entity.BaseParam;

public class PointProductDetailParam extends BaseParam {

    public String productID;
    public String productSaleDetailsID;

    public PointProductDetailParam() {
    }

}
