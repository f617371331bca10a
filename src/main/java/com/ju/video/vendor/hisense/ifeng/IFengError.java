/*
 * Error type for IFENG playback: translate reports the what and extra codes as an ErrorInfo tagged
 * "IFENG" with code -4.
 */
package com.ju.video.vendor.hisense.ifeng;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

public class IFengError extends UrlError {

    public IFengError(int error, int what) {
        super(error, what);
    }

    public IFengError(UrlError urlError) {
        super(urlError);
    }

    @Override
    public ErrorInfo translate() {
        return new ErrorInfo("IFENG", -4, what, extra);
    }

}
