/* Stand-in for SVGAPlayer's SVGACallback (the SVGA animation renderer is not served). */
package com.opensource.svgaplayer;

/**
 * Playback events of an {@link SVGAImageView}.
 */
public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
