/*
 * Holds a single compile-time boolean constant set to true.
 */
package tv.danmaku.his.media.player.pragma;

public class Pragma {
    public static final boolean ENABLE_VERBOSE = true;
}
