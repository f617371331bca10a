/*
 * Read-only lookup of media format properties by string key, as integers or strings, with shared
 * key names for flags, dimensions and MIME type.
 */
package tv.danmaku.his.media.player.misc;

public interface IMediaFormat {
    public static final String KEY_IS_FORCED_SUBTITLE = "is-forced-subtitle";
    public static final String KEY_IS_AUTOSELECT = "is-autoselect";
    public static final String KEY_IS_DEFAULT = "is-default";

    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";

    public static final String KEY_MIME = "mime";

    int getInteger(String name);
    String getString(String name);
}
