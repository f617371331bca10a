/*
 * Notifications without arguments for slow loading, loading and buffering timeouts, and network
 * loss.
 */
package com.ju.video.play.interfaces;

public interface ILoadingCheckCallback
{
    void onDownBitStream();

    void    onLoadingBigger15s();

    void onLoadingTimeout();

    void onBufferingTimeout();

    //网络不可用
    void onNetworkNotOk();

}
