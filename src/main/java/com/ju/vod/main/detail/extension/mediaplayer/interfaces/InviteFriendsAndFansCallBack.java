/*
 * Reports an invite request's result; failure carries the request, error number and description.
 */
package com.ju.vod.main.detail.extension.mediaplayer.interfaces;

import com.ju.plat.businessframe.base.IRequest;

public interface InviteFriendsAndFansCallBack {
    void onSuccess();

    void onFail(IRequest request, int errno, String errDesc);
}
