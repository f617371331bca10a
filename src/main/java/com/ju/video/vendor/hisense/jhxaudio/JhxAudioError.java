/*
 * Wraps a UrlError and turns it into an ErrorInfo labelled JHX_AUDIO, with code -4 and the
 * inherited what and extra values.
 */
package com.ju.video.vendor.hisense.jhxaudio;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

public class JhxAudioError extends UrlError {
    public JhxAudioError(UrlError urlError) {
        super(urlError);
    }

    @Override
    public ErrorInfo translate() {
        return new ErrorInfo("JHX_AUDIO", -4, what, extra);
    }
}
