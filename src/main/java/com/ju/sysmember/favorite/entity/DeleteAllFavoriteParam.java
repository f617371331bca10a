/*
 * Request parameter that adds a list of Content to BaseParam. isValid rejects a null, empty or
 * null-containing list before deferring to BaseParam.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.List;

public class DeleteAllFavoriteParam extends BaseParam {
    /**
     * 数组{productCode, contentType}
     */
    public List<Content> contents;

    DeleteAllFavoriteParam() {}

    public DeleteAllFavoriteParam(List<Content> contents) {
        // The base is built with the value returned by SystemTimeBean.Helper.currentTimeSeconds()
        // at construction time.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contents = contents;
    }

    @Override
    public boolean isValid() {
        if (contents == null || contents.size() == 0) {
            setInvalidMsg("contents");
            return false;
        }

        // The first null element ends the check with false, so [content, null] is rejected.
        for (Content content : contents) {
            if (content == null) {
                setInvalidMsg("contents");
                return false;
            }
        }
        return super.isValid();
    }
}
