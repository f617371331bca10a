/*
 * Callback for a ResponseFilterResult that reports code 1 as failure through the base class and
 * forwards code 0 to the request's success callback.
 */
package com.ju.component.common.filterpage.subpage.callback;

import com.ju.component.common.filterpage.subpage.entity.ResponseFilterResult;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.plat.businessframe.base.IRequest;

public class SubpageFilterResultCallback extends SubpageBaseCallback<ResponseFilterResult> {

    public SubpageFilterResultCallback(IRequest request) {
        super(request, ResponseFilterResult.class);
    }

    @Override
    public void onResponse(HiResponse response, ResponseFilterResult result) {
        // Must run first so that a code 1 response is reported as failure. Because 1 is not 0,
        // onSuccess is then skipped.
        super.onResponse(response, result);

        if (result.getResultCode() == 0) {
            onSuccess(result);
        }
    }
}
