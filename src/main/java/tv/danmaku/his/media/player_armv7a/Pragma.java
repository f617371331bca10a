/*
 * A public class that declares no members.
 */
package tv.danmaku.his.media.player_armv7a;

public class Pragma {
}
