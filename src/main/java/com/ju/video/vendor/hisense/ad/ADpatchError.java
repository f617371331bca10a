/*
 * Error type for patch ad playback: translate() turns the stored what/extra codes into an
 * ErrorInfo tagged PATCH with code -4.
 */
package com.ju.video.vendor.hisense.ad;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

/**
 * 充气垫错误
 */
public class ADpatchError extends UrlError {

	public ADpatchError(int what, int extra) {
        super(what, extra);
	}

    public ADpatchError(UrlError error) {
        super(error);
    }

	@Override
	public ErrorInfo translate() {
		return new ErrorInfo("PATCH", -4, what, extra);
	}
    
}
