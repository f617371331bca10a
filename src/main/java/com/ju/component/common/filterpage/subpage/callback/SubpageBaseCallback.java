/*
 * Base class for the sub-page response callbacks, binding a deserialization callback to one
 * IRequest and turning each outcome into a call on that request's callback. Subclasses call
 * onResponse first, which reports failure when the result code is 1, and then call onSuccess for
 * code 0. Failures from the HTTP layer arrive through the four-argument onFailure and go down the
 * same two-argument failure path.
 */
package com.ju.component.common.filterpage.subpage.callback;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.callback.DeserializationCallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.responese.BaseRespnose;

public abstract class SubpageBaseCallback<T extends BaseRespnose> extends DeserializationCallback<T> {
    /**
     * This request's callback receives every outcome. It may be null, in which case success is
     * dropped and failure is only logged.
     */
    private IRequest mRequest;
    private static final String TAG = "SubpageBaseCallback";

    public SubpageBaseCallback(IRequest request, Class clazz) {
        super(clazz);
        mRequest = request;
    }

    @Override
    public void onResponse(HiResponse response, T respnose) {
        // Only code 1 counts as a failure here. Other values, including 0, are left for the
        // subclass to handle.
        if (1 == respnose.getResultCode()) {
            onFailure(respnose.getErrorCode(), respnose.getErrorMsg());
        }
    }

    /**
     * Failure from the HTTP layer, where the exception's message becomes the error message passed
     * on.
     */
    @Override public void onFailure(HiRequest request, HiResponse.Trace trace, int code, Exception e) {
        LogUtil.i(TAG, "onFailure() errorCode = ", code," e = ", e.getMessage());
        onFailure(code, e.getMessage());
    }

    protected void onSuccess(Object result) {
         if (mRequest != null) {
             // A BusinessLogicException thrown by the request's callback is printed and swallowed,
             // so it never propagates back out of this callback.
             try {
                 mRequest.getCallback().onSuccess(result, mRequest);
             } catch (BusinessLogicException e) {
                 e.printStackTrace();
             }
         }
    }

    protected void onFailure(int errorCode, String errMsg) {
        LogUtil.i(TAG, "onFailure() errorCode = ", errorCode," errMsg = ", errMsg);
        if (mRequest != null) {
            try {
                mRequest.getCallback().onFailure(errorCode, errMsg, mRequest);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }
}
