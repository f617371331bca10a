/* Stand-in for the media player engine's ExoFfmpegRenderersFactory, which is not served (native FFmpeg renderers). */
package tv.danmaku.his.media.player;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

/**
 * The renderers of the ExoPlayer-based player. The FFmpeg extension renderers are native and
 * not available, so only the platform renderers are built.
 */
public class ExoFfmpegRenderersFactory extends DefaultRenderersFactory {
    public ExoFfmpegRenderersFactory(Context context) {
        super(context);
    }
}
