/*
 * Error type for FITNESS_LITE playback: translate reports the stored what and extra codes as an
 * ErrorInfo tagged "FITNESS_LITE" with code -4.
 */
package com.ju.video.vendor.hisense.fitnessplay;

import com.ju.video.play.model.ErrorInfo;
import com.ju.video.vendor.hisense.url.UrlError;

public class FitnessLiteError extends UrlError {

    public FitnessLiteError(int error, int what) {
        super(error, what);
    }

    public FitnessLiteError(UrlError urlError) {
        super(urlError);
    }


    @Override
    public ErrorInfo translate() {
        return new ErrorInfo("FITNESS_LITE", -4, what, extra);
    }
}
