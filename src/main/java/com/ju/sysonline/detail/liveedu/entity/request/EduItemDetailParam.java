/*
 * Parameters for an education item detail request: an int id and an optional product code on top
 * of BaseParam.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.ju.syscommon.entity.BaseParam;

public class EduItemDetailParam extends BaseParam {

    public int id;
    public String productCode;

    /**
     * Package-private, for the mapper in the same package; productCode stays null.
     */
    EduItemDetailParam() {
    }

    public EduItemDetailParam(int id) {
        this.id = id;
    }
}
