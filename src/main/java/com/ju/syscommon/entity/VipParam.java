/*
 * Holds two strings with plain accessors. Both stay null until set through a setter or the
 * two-argument constructor.
 */
package com.ju.syscommon.entity;

import java.io.Serializable;

public class VipParam implements Serializable{
    private String rightProduct;
    private String rightValue;


    /**
     * Used by the JSON mapper, which creates an empty instance and fills it through the setters.
     */
    public VipParam(){}
    public VipParam(String rightProduct, String rightValue){
        this.rightProduct = rightProduct;
        this.rightValue = rightValue;
    }
    public String getRightProduct() {
        return rightProduct;
    }

    public void setRightProduct(String rightProduct) {
        this.rightProduct = rightProduct;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
    }
}
