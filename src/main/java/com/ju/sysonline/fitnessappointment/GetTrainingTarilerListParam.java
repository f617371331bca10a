/*
 * Holds size as a string and fails validation when it is null or empty, reporting "size" before
 * any BaseParam check runs.
 */
package com.ju.sysonline.fitnessappointment;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * 获取健身预约预告数据列表
 */
public class GetTrainingTarilerListParam extends BaseParam {
    /**
     * 健身预告列表返回的数据数量
     */
    public String size;


    /**
     * Left empty for the JSON mapper, which assigns fields after construction.
     */
    public GetTrainingTarilerListParam() {
    }

    public GetTrainingTarilerListParam(String size) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.size = size;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(size)) {
            setInvalidMsg("size");
            return false;
        }

        return super.isValid();
    }
}
