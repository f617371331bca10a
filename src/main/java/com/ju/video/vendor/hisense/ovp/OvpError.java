/*
 * Turns a generic URL-player error into OVP error info, tagged "OVP" with code -4 and the wrapped
 * what and extra values.
 */
package com.ju.video.vendor.hisense.ovp;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

public class OvpError extends UrlError {

    public OvpError(int what, int extra) {
        super(what, extra);
    }

    public OvpError(UrlError urlError) {
        super(urlError);
    }

    @Override
    public ErrorInfo translate() {
        return new ErrorInfo("OVP", -4, this.what, this.extra);
    }
}
