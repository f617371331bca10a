/*
 * Error type for AD playback: translate reports the stored what and extra codes as an ErrorInfo
 * tagged "AD" with code -4.
 */
package com.ju.video.vendor.hisense.advideo;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

public class ADVideoError extends UrlError {

    public ADVideoError(int error, int what) {
        super(error, what);
    }

    public ADVideoError(UrlError urlError) {
        super(urlError);
    }

    @Override
    public ErrorInfo translate() {
        return new ErrorInfo("AD", -4, what, extra);
    }
}
