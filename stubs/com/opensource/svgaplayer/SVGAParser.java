/* Stand-in for SVGAPlayer's SVGAParser (the SVGA animation renderer is not served): it cannot
 * decode SVGA files, so every request ends in ParseCompletion.onError(). */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads SVGA animations from assets, streams or URLs.
 */
public class SVGAParser {

    /**
     * Result of a parse.
     */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /**
     * Told about the audio files of a parsed animation.
     */
    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> file);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        fail(callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        fail(callback);
    }

    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        fail(callback);
    }

    /**
     * closeInputStream says whether the stream is closed once read.
     */
    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        if (closeInputStream && inputStream != null) {
            try {
                inputStream.close();
            } catch (java.io.IOException ignored) {
                // Nothing was read from it.
            }
        }
        fail(callback);
    }

    public void parse(URL url, ParseCompletion callback) {
        fail(callback);
    }

    private void fail(final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
