/*
 * Request parameter carrying a list of Record entries. The public constructor stamps the current
 * time in seconds through the base class and keeps the given list reference.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.List;

public class SpecialFavoriteParam extends BaseParam {

    public List<Record> records;

    public SpecialFavoriteParam(List<Record> records) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.records = records;
    }

    SpecialFavoriteParam() {
        super();
    }

    @Override
    public boolean isValid() {
        // Both a null list and an empty list fail with the "records" message, so at least one
        // record is needed before the base checks run.
        if (records == null || records.size() == 0) {
            setInvalidMsg("records");
            return false;
        }
        return super.isValid();
    }
}
