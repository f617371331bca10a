/*
 * Device-list query parameters; adds no fields, and its validity check is exactly BaseParam's.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.ju.syscommon.entity.BaseParam;

public class FitnessAllDeviceParam extends BaseParam {

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
