/*
 * Builds a KID_URL error from a code pair or an existing UrlError, then translates it into an
 * ErrorInfo labelled KID_URL with code -4.
 */
package com.ju.video.vendor.hisense.kidurl;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

public class KidUrlError extends UrlError {

    public KidUrlError(int errorCode, int extra) {
        super(errorCode, extra);
    }

    public KidUrlError(UrlError error) {
        super(error);
    }

    @Override
    public ErrorInfo translate() {
        return new ErrorInfo("KID_URL", -4, what, extra);
    }
}
