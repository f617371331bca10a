/*
 * Request parameters that add a nullable product code to BaseGetParam. The three constructors
 * differ in whether a time-difference value is passed up to the parent and whether a product code
 * is set.
 */
package com.ju.sysbos.entity.scene;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class TemplateVipSpecialParam extends BaseGetParam {
    /**
     * Boxed so that "not given" stays null and is left out of the JSON.
     */
    public Integer productCode;

    public TemplateVipSpecialParam(long measureTimeDifference, Integer productCode) {
        super(measureTimeDifference);
        this.productCode = productCode;
    }

    /**
     * Uses the parent's no-argument constructor, so no time difference is passed.
     */
    public TemplateVipSpecialParam(Integer productCode) {
        this.productCode = productCode;
    }

    /**
     * The JSON mapper calls this form and fills the fields afterwards.
     */
    public TemplateVipSpecialParam() {
    }
}
