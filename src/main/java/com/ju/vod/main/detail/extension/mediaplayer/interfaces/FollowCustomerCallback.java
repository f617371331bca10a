/*
 * Callback reporting a follow request's result: response info on success, or request and error
 * details on failure.
 */
package com.ju.vod.main.detail.extension.mediaplayer.interfaces;

import com.ju.plat.businessframe.base.IRequest;
import com.ju.vod.main.detail.bean.FollowResponseInfo;

public interface FollowCustomerCallback {
    void onSuccess(FollowResponseInfo result);

    void onFail(IRequest request, int errno, String errDesc);
}
