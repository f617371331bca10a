/* Stand-in for SVGAPlayer's SVGAVideoEntity (the SVGA animation renderer is not served). */
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

/**
 * A parsed SVGA animation: its size, frame rate and frame count.
 */
public class SVGAVideoEntity {

    private final SVGARect videoSize;
    private final int fps;
    private final int frames;

    public SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.videoSize = new SVGARect(0, 0, width, height);
        this.fps = fps;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
