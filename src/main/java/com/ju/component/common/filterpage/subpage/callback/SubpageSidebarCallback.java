/*
 * Callback for a ResponseCategory that reports result code 1 as failure through the base class and
 * forwards code 0 to the request's success callback.
 */
package com.ju.component.common.filterpage.subpage.callback;

import com.ju.component.common.filterpage.subpage.entity.ResponseCategory;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.plat.businessframe.base.IRequest;

public class SubpageSidebarCallback extends SubpageBaseCallback<ResponseCategory> {

    public SubpageSidebarCallback(IRequest request) {
        super(request, ResponseCategory.class);
    }

    @Override
    public void onResponse(HiResponse response, ResponseCategory category) {
        // Codes other than 0 and 1 reach neither callback.
        super.onResponse(response, category);
        if (category.getResultCode() == 0) {
            onSuccess(category);
        }
    }
}
