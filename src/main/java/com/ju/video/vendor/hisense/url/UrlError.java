/*
 * Error record for URL playback whose translate reports what and extra in an ErrorInfo labelled
 * URL with -4.
 */
package com.ju.video.vendor.hisense.url;

import com.ju.video.play.interfaces.IError;
import com.ju.video.play.model.ErrorInfo;

public class UrlError implements IError {

    protected int what;
    protected int extra;
    protected String msg;

    public UrlError() {
        super();
    }

    public UrlError(int what, int extra) {
        super();
        this.what = what;
        this.extra = extra;
    }

    /**
     * Copies only what and extra; msg stays null.
     */
    public UrlError(UrlError e) {
        this.what = e.what;
        this.extra = e.extra;
    }

    public UrlError(int what, int extra, String msg) {
        super();
        this.what = what;
        this.extra = extra;
        this.msg = msg;
    }

    @Override
    public ErrorInfo translate() {
        ErrorInfo ret = new ErrorInfo("URL", -4, what, extra);
        return ret;
    }
}
