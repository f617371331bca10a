/*
 * Callback for a ResponseCategoryDetail that runs the base class check first and then forwards a
 * result code of 0 as success.
 */
package com.ju.component.common.filterpage.subpage.callback;

import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.plat.businessframe.base.IRequest;

public class SubpageDetailCallback extends SubpageBaseCallback<ResponseCategoryDetail> {

    public SubpageDetailCallback(IRequest request) {
        super(request, ResponseCategoryDetail.class);
    }

    @Override
    public void onResponse(HiResponse response, ResponseCategoryDetail detail) {
        // Runs before the success check. Codes other than 0 and 1 reach neither the success nor
        // the failure callback.
        super.onResponse(response, detail);
        if (detail.getResultCode() == 0) {
            onSuccess(detail);
        }
    }
}
