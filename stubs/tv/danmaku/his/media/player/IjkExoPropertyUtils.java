/* Stand-in for the media player engine's IjkExoPropertyUtils, which is not served (native engine). */
package tv.danmaku.his.media.player;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Properties the ExoPlayer-based player shares with the engine (bandwidth...). Kept in this
 * process, since the engine's system properties are not available.
 */
public class IjkExoPropertyUtils {
    private static final ConcurrentHashMap<String, String> sProperties = new ConcurrentHashMap<String, String>();

    private IjkExoPropertyUtils() {
    }

    public static void setString(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            sProperties.remove(key);
        } else {
            sProperties.put(key, value);
        }
    }

    public static String getString(String key, String defaultValue) {
        String value = key == null ? null : sProperties.get(key);
        return value == null ? defaultValue : value;
    }
}
