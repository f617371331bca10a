/*
 * Relays deserialized replies for parameter-polling HTTP requests back to the IRequest that issued
 * them, which is found as the HTTP request's tag. Each IRequest is added to a list before sending
 * and removed by tag once its reply or failure arrives. On failure only a log line is written, and
 * the subscriber's callback is not called.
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

public class PollParamCallback<T extends SearchBaseResponse> extends
        DeserializationCallback {
    public static final String TAG = "PollParamCallback";

    private ArrayList<IRequest> mRequests = new ArrayList<>();

    public PollParamCallback(Class responseType) {
        super(responseType);
    }

    public void addRequest(IRequest request) {
        mRequests.add(request);
    }

    @Override
    public void onResponse(HiResponse response, Object bean) {
        LogUtil.i(TAG, "onResponse ", response);
        // The HTTP request must carry its IRequest as tag; the subscriber is notified before the
        // entry is dropped.
        IRequest request = (IRequest) response.getRequest().getTag();
        onSuccess(request, bean);
        removeRequest(response.getRequest());
    }

    @Override
    public void onFailure(HiRequest request, HiResponse.Trace trace, int errCode, Exception ex) {
        LogUtil.e(TAG, "onFailure", errCode);
        // 轮询参数时，不用通知订阅者
        removeRequest(request);
    }

    public void removeRequest(HiRequest request) {
        Object requestTag = request.getTag();
        if (requestTag instanceof IRequest) {
            mRequests.remove(requestTag);
        }
    }

    private void onSuccess(IRequest request, Object bean) {
        LogUtil.i(TAG, "onSuccess ", bean);
        try {
            request.getCallback().onSuccess(bean, request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }
}
