/*
 * Adapts URL-player errors to the YST license, translating them into an ErrorInfo tagged "YST"
 * with code -4 plus what and extra.
 */
package com.ju.video.vendor.hisense.yst;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

public class YstError extends UrlError {
    public YstError(int what, int extra) {
        super(what, extra);
    }

    public YstError(UrlError urlError) {
        super(urlError);
    }

    @Override
    public ErrorInfo translate() {
        return new ErrorInfo("YST", -4, what, extra);
    }
}
