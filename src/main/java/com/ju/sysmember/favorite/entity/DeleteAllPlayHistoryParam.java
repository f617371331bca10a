/*
 * Request parameter that adds a list of Content to BaseParam. Before BaseParam's own checks,
 * isValid requires the list to be present and non-empty, every element to be non-null, and each
 * element to have a productCode.
 */
package com.ju.sysmember.favorite.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.List;

public class DeleteAllPlayHistoryParam extends BaseParam {
    /**
     * 数组{productCode, contentType}
     */
    public List<Content> contents;

    DeleteAllPlayHistoryParam() {}

    public DeleteAllPlayHistoryParam(List<Content> contents) {
        // The base receives the value of SystemTimeBean.Helper.currentTimeSeconds() taken when
        // this constructor runs.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contents = contents;
    }

    @Override
    public boolean isValid() {
        if (contents == null || contents.size() == 0) {
            setInvalidMsg("contents");
            return false;
        }

        for (Content content : contents) {
            if (content == null) {
                setInvalidMsg("contents");
                return false;
            }
            // TextUtils.isEmpty is true for both null and "", so an entry with productCode ""
            // fails and later entries are not checked.
            if (TextUtils.isEmpty(content.productCode)) {
                setInvalidMsg("contents");
                return false;
            }
        }
        return super.isValid();
    }
}
