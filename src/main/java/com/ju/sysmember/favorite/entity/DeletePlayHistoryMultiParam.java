/*
 * Batch request for deleting play history: it wraps several single-item delete params, with the
 * BaseParam fields inherited.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.List;

public class DeletePlayHistoryMultiParam extends BaseParam {
    /**
     * The field is package-private, so the mapper in this package reads and writes it directly.
     */
    List<DeletePlayHistoryParam> records;

    /**
     * The no-arg constructor is used by the mapper's parse and sets no time stamp.
     */
    DeletePlayHistoryMultiParam() {
    }

    public DeletePlayHistoryMultiParam(List<DeletePlayHistoryParam> records) {
        // Stamps the base part with the current time in seconds.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.records = records;
    }


    @Override
    public String toString() {
        return "DeletePlayHistoryMultiParam{" +
                "records=" + records +
                '}';
    }

}
