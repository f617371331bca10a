/*
 * Request body for the ability upload, holding fitModelTypes plus whatever BaseParam carries.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.ju.syscommon.entity.BaseParam;

public class FitnessAbilityUploadParam extends BaseParam {

    /**
     * 设备所支持的能力<br>
     * 类型：String<br>
     * 描述：英文逗号分隔，比如"1,2,3"
     */
    public String fitModelTypes;

    /**
     * Needed by the JSON mapper, which creates an empty instance before filling its fields.
     */
    public FitnessAbilityUploadParam() {

    }

    public FitnessAbilityUploadParam(String fitModelTypes) {
        this.fitModelTypes = fitModelTypes;
    }
}
