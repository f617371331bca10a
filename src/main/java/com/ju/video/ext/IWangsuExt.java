/*
 * Holds a two-level error classification: a broad ErrorType and a nested Detail enum that gives
 * the specific cause.
 */
package com.ju.video.ext;

public interface IWangsuExt extends IExt {

    public static enum ErrorType {
        PLAYER_ERROR,
        REQUEST_ERROR,
        AUTHEN_ERROR,
        NET_ERROR;

        /**
         * Detail is nested inside ErrorType but not tied to any one ErrorType constant, so callers
         * pass both values to describe an error.
         */
        public static enum Detail {
            UNKNOWN_ERROR,
            VIDEO_ERROR_LOOK_TYPE_SIX,
            VIDEO_ERROR_LOOK_TYPE_SIX_COMPLETE,
            VIDEO_ERROR_LOOK_TYPE_AUTHEN_FALSE,
            VIDEO_ERROR_FALUT_BIT_STREAM,
            VIDEO_ILLGAL,
            VIDEO_NO_EXEITENT,
            VIDEO_DRAMA_NO_EXEITENT,
            VIDEO_AUTHEN_FALSE,
            VIDEO_SAFETY_ERROR,
            VIDEO_ERROR_NULL_URL,
            VIDEO_ERROR_NO_BITSTREAM,
            NETWORK_TIMEOUT,
            NETWORK_ERROR;
        }
    }
}
