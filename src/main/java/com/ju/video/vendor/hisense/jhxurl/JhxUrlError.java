/*
 * Builds a JHX URL error from a code pair or an existing UrlError, then translates it into an
 * ErrorInfo labelled JHX_URL with code -4.
 */
package com.ju.video.vendor.hisense.jhxurl;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

public class JhxUrlError extends UrlError {

    public JhxUrlError(int errorCode, int extra) {
        super(errorCode, extra);
    }

    public JhxUrlError(UrlError error) {
        super(error);
    }

    @Override
    public ErrorInfo translate() {
        return new ErrorInfo("JHX_URL", -4, what, extra);
    }
}
