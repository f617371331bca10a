/*
 * Request parameter that adds a list of AppointContent to BaseParam and checks that the list is
 * present, non-empty and free of nulls before BaseParam's own checks run.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.List;

public class DeleteAllAppointParam extends BaseParam {
    /**
     * 数组{productCode, contentType}
     */
    public List<AppointContent> contents;

    DeleteAllAppointParam() {}

    public DeleteAllAppointParam(List<AppointContent> contents) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contents = contents;
    }

    @Override
    public boolean isValid() {
        if (contents == null || contents.size() == 0) {
            setInvalidMsg("contents");
            return false;
        }

        // A list such as [content, null] fails here even though its size is 2, and BaseParam's
        // checks are never reached.
        for (AppointContent content : contents) {
            if (content == null) {
                setInvalidMsg("contents");
                return false;
            }
        }
        return super.isValid();
    }
}
