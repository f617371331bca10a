/*
 * Receives the width and height a target reports from getSize.
 */
package com.ju.lib.utils.glide.api.request.target;

public interface ISizeReadyCallback {
    /**
     * 宽高
     */
    void onSizeReady(int width, int height);
}
