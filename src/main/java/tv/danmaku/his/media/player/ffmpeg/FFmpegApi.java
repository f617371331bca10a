/*
 * Declares a single static native method mapping a byte array to a String.
 */
package tv.danmaku.his.media.player.ffmpeg;

/**
 * FFmpeg APIs
 */
public class FFmpegApi {
    public static native String av_base64_encode(byte[] in);
}
