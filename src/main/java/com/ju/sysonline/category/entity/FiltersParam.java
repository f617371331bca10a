/*
 * Holds a filter id. The public constructor passes the current time in seconds to BaseParam, and
 * the bare constructor serves this package's mapper.
 */
package com.ju.sysonline.category.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class FiltersParam extends BaseParam {

    public Long filterId;

    FiltersParam() {
    }

    public FiltersParam(Long filterId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.filterId = filterId;
    }

}
