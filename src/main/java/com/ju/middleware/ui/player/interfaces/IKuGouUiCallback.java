/*
 * Adds one event to the base player UI callback for the end of a music preview, carrying speed
 * support and a stream object.
 */
package com.ju.middleware.ui.player.interfaces;

/**
 * 音乐类的Uiview基本回调；
 */
public interface IKuGouUiCallback extends IPlayerUiCallback {

    void onKgPreviewComplete(int supportSpeed, Object preStream);
}
