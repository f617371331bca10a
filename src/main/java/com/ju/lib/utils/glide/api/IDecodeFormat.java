/*
 * Mirrors Glide's two DecodeFormat choices one to one, so callers pick a pixel format without
 * importing Glide; getDecodeFormat returns the wrapped constant.
 */
package com.ju.lib.utils.glide.api;

import com.bumptech.glide.load.DecodeFormat;

public enum IDecodeFormat {

    PREFER_ARGB_8888(DecodeFormat.PREFER_ARGB_8888), PREFER_RGB_565(DecodeFormat.PREFER_RGB_565);

    private DecodeFormat decodeFormat;

    IDecodeFormat(DecodeFormat decodeFormat) {
        this.decodeFormat = decodeFormat;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

}
