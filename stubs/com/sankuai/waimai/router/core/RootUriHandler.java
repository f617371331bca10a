/* Small replacement for the unserved WMRouter library's RootUriHandler: the top of the routing tree, where a request starts and its end is reported. */
package com.sankuai.waimai.router.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RootUriHandler extends UriHandler {

    private final Context mContext;
    private final List<UriHandler> mHandlers = new ArrayList<>();
    private OnCompleteListener mGlobalOnCompleteListener;

    public RootUriHandler(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addChildHandler(UriHandler handler) {
        if (handler != null) {
            mHandlers.add(handler);
        }
    }

    public void setGlobalOnCompleteListener(OnCompleteListener listener) {
        mGlobalOnCompleteListener = listener;
    }

    public OnCompleteListener getGlobalOnCompleteListener() {
        return mGlobalOnCompleteListener;
    }

    /**
     * Loads whatever the child handlers load lazily; the subclass decides what.
     */
    public void lazyInit() {
    }

    /**
     * A request with no context or no URI fails with 400; one that no handler takes fails with 404.
     * The global listener hears of every end.
     */
    public void startUri(UriRequest request) {
        if (request == null) {
            Debugger.fatal("startUri: request is null");
            return;
        }
        if (request.getContext() == null) {
            request.setErrorMessage("UriRequest.Context is null");
            onError(request, UriResult.CODE_BAD_REQUEST);
        } else if (request.isUriEmpty()) {
            request.setErrorMessage("uri is empty");
            onError(request, UriResult.CODE_BAD_REQUEST);
        } else {
            Debugger.i("");
            Debugger.i("---> receive request: %s", request);
            handle(request, new RootUriCallback(request));
        }
    }

    @Override
    protected boolean shouldHandle(UriRequest request) {
        return true;
    }

    /**
     * Asks the child handlers in order; the first that completes ends the request.
     */
    @Override
    protected void handleInternal(UriRequest request, UriCallback callback) {
        next(0, request, callback);
    }

    private void next(final int index, final UriRequest request, final UriCallback callback) {
        if (index < mHandlers.size()) {
            mHandlers.get(index).handle(request, new UriCallback() {
                @Override
                public void onNext() {
                    next(index + 1, request, callback);
                }

                @Override
                public void onComplete(int resultCode) {
                    callback.onComplete(resultCode);
                }
            });
        } else {
            callback.onNext();
        }
    }

    private void onSuccess(UriRequest request) {
        Debugger.i("<--- success, request = %s", request);
        OnCompleteListener listener = mGlobalOnCompleteListener;
        if (listener != null) {
            listener.onSuccess(request);
        }
    }

    private void onError(UriRequest request, int resultCode) {
        Debugger.e("<--- error: %s, code = %d, request = %s", request.getErrorMessage(), resultCode, request);
        OnCompleteListener listener = mGlobalOnCompleteListener;
        if (listener != null) {
            listener.onError(request, resultCode);
        }
    }

    private class RootUriCallback implements UriCallback {
        private final UriRequest mRequest;

        RootUriCallback(UriRequest request) {
            mRequest = request;
        }

        @Override
        public void onNext() {
            if (mRequest.getErrorMessage() == null) {
                mRequest.setErrorMessage("no route for " + mRequest.getUri());
            }
            onComplete(UriResult.CODE_NOT_FOUND);
        }

        @Override
        public void onComplete(int resultCode) {
            mRequest.putField(UriRequest.FIELD_RESULT_CODE, resultCode);
            if (resultCode == UriResult.CODE_SUCCESS) {
                onSuccess(mRequest);
            } else {
                onError(mRequest, resultCode);
            }
        }
    }
}
