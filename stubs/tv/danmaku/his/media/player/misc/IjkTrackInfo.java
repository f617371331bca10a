/* Stand-in for the media player engine's IjkTrackInfo, which is not served (native engine). */
package tv.danmaku.his.media.player.misc;

/**
 * One track of the media: its type (video, audio, subtitle...) and language.
 */
public class IjkTrackInfo {
    public static final int MEDIA_TRACK_TYPE_UNKNOWN = 0;
    public static final int MEDIA_TRACK_TYPE_VIDEO = 1;
    public static final int MEDIA_TRACK_TYPE_AUDIO = 2;
    public static final int MEDIA_TRACK_TYPE_TIMEDTEXT = 3;

    private int mTrackType = MEDIA_TRACK_TYPE_UNKNOWN;
    private String mLanguage;

    public int getTrackType() {
        return mTrackType;
    }

    public void setTrackType(int trackType) {
        mTrackType = trackType;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }
}
