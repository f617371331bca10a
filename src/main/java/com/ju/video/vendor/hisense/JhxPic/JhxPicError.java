/*
 * Error type for JHX_PICBOOK playback: translate() turns the stored what/extra codes into an
 * ErrorInfo tagged JHX_PICBOOK with code -4.
 */
package com.ju.video.vendor.hisense.JhxPic;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

/**
 * JHX_PICBOOK 点播错误
 */
public class JhxPicError extends UrlError {
	public JhxPicError(int what, int extra) {
		super(what, extra);
	}

	public JhxPicError(UrlError error) {
		super(error);
	}

	@Override
	public ErrorInfo translate() {
		return new ErrorInfo("JHX_PICBOOK", -4, what, extra);
	}
}
