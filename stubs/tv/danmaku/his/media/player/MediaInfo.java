/* Stand-in for the media player engine's MediaInfo, which is not served (native engine). */
package tv.danmaku.his.media.player;

/**
 * What the engine plays with: player name and the decoders in use.
 */
public class MediaInfo {
    public String mMediaPlayerName;
    public String mVideoDecoder;
    public String mAudioDecoder;
}
