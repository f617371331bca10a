/*
 * Turns a generic URL-player error into live-stream error info, tagged "IFENG" with code -4 and
 * the wrapped error's what and extra values.
 */
package com.ju.video.vendor.hisense.live;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

public class LiveError extends UrlError {
    public LiveError(int what, int extra) {
        super(what, extra);
    }

    public LiveError(UrlError urlError) {
        super(urlError);
    }

    @Override
    public ErrorInfo translate() {
        return new ErrorInfo("IFENG", -4, this.what, this.extra);
    }

}
