/*
 * Reports only whether a video-audio link load succeeded or failed.
 */
package com.ju.vod.data_manager;

public interface LoadVideoAudioLinkResultCallback {

    void onSuccess();

    void onFailure();
}
