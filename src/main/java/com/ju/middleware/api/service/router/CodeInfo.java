/*
 * Plain holder for the codes that identify a jump: a product code plus a type code and a sub-type
 * code.
 */
package com.ju.middleware.api.service.router;

public class CodeInfo {
    //产品code，默认为""
    public String productCode = "";
    //scheme跳转类型
    public String typeCode;
    //二级跳转类型
    public String subTypeCode;

    /**
     * Leaves productCode at its empty-string default rather than null.
     */
    public CodeInfo(String typeCode, String subTypeCode) {
        this.typeCode = typeCode;
        this.subTypeCode = subTypeCode;
    }

    /**
     * Sets all three codes, so passing a null productCode here replaces the empty default.
     */
    public CodeInfo(String productCode, String typeCode, String subTypeCode) {
        this.productCode = productCode;
        this.typeCode = typeCode;
        this.subTypeCode = subTypeCode;
    }

    @Override
    public String toString() {
        return "CodeInfo{" +
                "productCode='" + productCode + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", subTypeCode='" + subTypeCode + '\'' +
                '}';
    }
}
