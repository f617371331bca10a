/*
 * Callback for a ResponseFiltrate that, after the base class failure check, gives each filter of a
 * code 0 response a leading default entry. Only after that is the modified response handed to the
 * request's success callback.
 */
package com.ju.component.common.filterpage.subpage.callback;

import com.ju.component.common.filterpage.subpage.entity.DataFilters;
import com.ju.component.common.filterpage.subpage.entity.ResponseFiltrate;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.plat.businessframe.base.IRequest;

import java.util.ArrayList;
import java.util.List;

public class SubpageFiltrateCallback extends SubpageBaseCallback<ResponseFiltrate> {

    public SubpageFiltrateCallback(IRequest request) {
        super(request, ResponseFiltrate.class);
    }

    @Override
    public void onResponse(HiResponse response, ResponseFiltrate filtrate) {
        super.onResponse(response, filtrate);
        if (filtrate.getResultCode() == 0) {
            DataFilters[] filters = filtrate.getFilters();
            // Each filter is changed in place. Null filters and filters with no values are skipped
            // inside addNoFilters.
            for (DataFilters f : filters) {
                addNoFilters(f);
            }

            onSuccess(filtrate);
        }
    }

    // Prepends a "no filter" entry (label, "-1") to each non-empty filter's values
    private void addNoFilters(DataFilters dataFilters) {
        if (dataFilters == null || dataFilters.getValues() == null || dataFilters.getValues().isEmpty()) {
            return;
        }

        List<String> noFilters = new ArrayList<>();
        // Filters whose name equals either of the two literal names get the first label, and every
        // other filter gets the second.
        if ("排序".equals(dataFilters.getName())
                || "排列顺序".equals(dataFilters.getName())) {
            noFilters.add("综合排序");
        } else {
            noFilters.add("全部");
        }
        noFilters.add("-1");
        // Inserting at index 0 shifts the existing options down by one, so values [[a,1],[b,2]]
        // become [[label,-1],[a,1],[b,2]]. The values list must therefore be mutable, and calling
        // this twice on the same filter adds a second entry.
        dataFilters.getValues().add(0, noFilters);
    }
}
