/*
 * Delivers deserialized polling replies to the callback of the IRequest stored as each HTTP
 * request's tag, tracking pending requests in a list. Requests are added before sending and
 * dropped by tag on reply or failure. Failures are logged and not passed on. onSuccess is
 * protected, so a subclass can change how a reply reaches the subscriber.
 */
package com.ju.component.search.unified.phonesearch.qrcode;

import com.ju.component.search.unified.base.SearchBaseResponse;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.callback.DeserializationCallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

import java.util.ArrayList;

public class PollingCallback<T extends SearchBaseResponse> extends
        DeserializationCallback {
    private static final String TAG = "PollingCallback";

    private ArrayList<IRequest> mRequests = new ArrayList<>();

    public PollingCallback(Class responseType) {
        super(responseType);
    }

    public void addRequest(IRequest request) {
        mRequests.add(request);
    }

    @Override
    public void onResponse(HiResponse response, Object bean) {
        LogUtil.i(TAG, "onResponse ", response);
        IRequest request = (IRequest) response.getRequest().getTag();
        onSuccess(request, bean);
        removeRequest(response.getRequest());
    }

    @Override
    public void onFailure(HiRequest request, HiResponse.Trace trace, int errCode, Exception ex) {
        LogUtil.e(TAG, "onFailure ", request);
        removeRequest(request);
    }

    private void removeRequest(HiRequest request) {
        Object requestTag = request.getTag();
        // Tags that aren't an IRequest, null included, are ignored; remove matches by equals and
        // drops only the first match.
        if (requestTag instanceof IRequest) {
            mRequests.remove(requestTag);
        }
    }

    protected void onSuccess(IRequest request, Object bean) {
        LogUtil.i(TAG, "onSuccess ", request);
        try {
            // Exceptions from the subscriber are printed here, so onResponse still removes the
            // request.
            request.getCallback().onSuccess(bean, request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }
}
