/*
 * Holds a filtrate response: an array of DataFilters entries alongside the inherited BaseRespnose
 * fields.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.util.Arrays;

public class ResponseFiltrate extends BaseRespnose {
    private DataFilters[] filters;

    public DataFilters[] getFilters() {
        return filters;
    }

    public void setFilters(DataFilters[] filters) {
        this.filters = filters;
    }

    @Override
    public String toString() {
        return "ResponseFiltrate{" +
                "filters=" + Arrays.toString(filters) +
                '}';
    }
}
