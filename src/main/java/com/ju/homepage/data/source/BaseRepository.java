/*
 * Common base for the home-page repositories: it keeps the application context and passes results
 * to a request's callback, with overloads that first attach a tag to the request.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

public class BaseRepository {
    protected Context mContext;

    public BaseRepository(Context context) {
        // Only the application context is kept, so a singleton subclass built from an Activity
        // does not keep that Activity alive; a null context throws here.
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Does nothing for a null request; a BusinessLogicException thrown by the callback is printed
     * and swallowed, so it never reaches the caller.
     */
    public void onSuccess(IRequest request, Object data) {
        if (request != null) {
            try {
                request.getCallback().onSuccess(data, request);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    public void onSuccess(IRequest request, Object data, Object tag) {
        if (request != null) {
            try {
                // The tag is set before the callback runs, so the callback can read it from the
                // request it receives.
                request.setTag(tag);
                request.getCallback().onSuccess(data, request);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same null and exception handling as onSuccess and passes the code and message
     * through unchanged.
     */
    public void onFailure(IRequest request, int code, String msg) {
        if (request != null) {
            try {
                request.getCallback().onFailure(code, msg, request);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    public void onFailure(IRequest request, int code, String msg, Object tag) {
        if (request != null) {
            try {
                request.setTag(tag);
                request.getCallback().onFailure(code, msg, request);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    public void onProgress(IRequest request, Object data) {
        if (request != null) {
            try {
                request.getCallback().onProgress(data, request);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

    public void onProgress(IRequest request, Object data, Object tag) {
        if (request != null) {
            try {
                request.setTag(tag);
                request.getCallback().onProgress(data, request);
            } catch (BusinessLogicException e) {
                e.printStackTrace();
            }
        }
    }

}
