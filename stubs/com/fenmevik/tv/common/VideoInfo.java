/* Stand-in for the TV platform's VideoInfo, which is not served (the TV's own system). */
package com.fenmevik.tv.common;

/**
 * Size and 3D tag of the video on the current input; -1 when unknown.
 */
public class VideoInfo {
    private int mVideoWidth = -1;
    private int mVideoHeight = -1;
    private int mVideo3DTag = -1;

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getVideo3DTag() {
        return mVideo3DTag;
    }
}
