/*
 * Adapts a Glide Request to the IRequest interface by forwarding its three status queries. When it
 * was built with no request, each query reports false rather than throwing.
 */
package com.ju.lib.utils.glide.imp.wrap;

import com.bumptech.glide.request.Request;
import com.ju.lib.utils.glide.api.request.IRequest;

public class WrapRequest implements IRequest {

    private Request mRequest;

    public WrapRequest(Request request) {
        mRequest = request;
    }

    @Override
    public boolean isRunning() {
        return mRequest==null ?
                false : mRequest.isRunning();
    }

    @Override
    public boolean isComplete() {
        return mRequest==null ?
                false : mRequest.isComplete();
    }

    @Override
    public boolean isResourceSet() {
        return mRequest==null ?
                false : mRequest.isAnyResourceSet();
    }
}
