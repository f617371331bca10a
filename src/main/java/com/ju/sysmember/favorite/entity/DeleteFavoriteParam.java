/*
 * Request body for deleting favorites: a list of records plus a parameter version, with the
 * BaseParam fields inherited.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.List;

public class DeleteFavoriteParam extends BaseParam {
    public List<FavoriteRecord2Delete> records;
    public String version = "1.0";

    public DeleteFavoriteParam() {
    }

    /**
     * The base part is stamped with the current time in seconds. The no-arg constructor skips this
     * stamp.
     */
    public DeleteFavoriteParam(List<FavoriteRecord2Delete> records) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.records = records;
    }

    @Override
    public boolean isValid() {
        // Both an empty list and a null list fail here, before any of the base checks run.
        if (records == null || records.size() == 0) {
            setInvalidMsg("records");
            return false;
        }
        return super.isValid();
    }
}
