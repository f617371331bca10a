/*
 * Handles a deserialized CategoryNewReponse by passing a result code of 0 straight to the
 * request's success callback, without running the base class check first.
 */
package com.ju.component.common.filterpage.subpage.callback;

import com.ju.component.common.filterpage.subpage.entity.CategoryNewReponse;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.plat.businessframe.base.IRequest;

public class SubPageFirstResultCallback  extends SubpageBaseCallback<CategoryNewReponse>{

        public SubPageFirstResultCallback(IRequest request) {
            super(request,CategoryNewReponse.class);
        }

        @Override
        public void onResponse(HiResponse response, CategoryNewReponse reponse) {
            // Result code 0 is forwarded as success; any other code goes through the base class
            // check.
            if (reponse.getResultCode() == 0) {
                onSuccess(reponse);
            } else {
                // The base class reports failure only for result code 1, so any other nonzero code
                // ends here with no callback at all.
                super.onResponse(response, reponse);
            }
        }
}
