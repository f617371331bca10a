package com.ju.component.common.filterpage.subpage.callback;

import com.ju.component.common.filterpage.subpage.entity.CategoryNewReponse;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.plat.businessframe.base.IRequest;

public class SubPageFirstResultCallback  extends SubpageBaseCallback<CategoryNewReponse>{

        public SubPageFirstResultCallback(IRequest request) {
            super(request,SubPageFirstResultCallback.class);
        }

        @Override
        public void onResponse(HiResponse response, CategoryNewReponse reponse) {
            // Only result code 0 is forwarded. This override skips the base class check, so code 1
            // reports no failure either.
            if (reponse.getResultCode() == 0) {
                onSuccess(reponse);
            }
        }
}
