/*
 * Checked exception type that adds nothing beyond a fixed serialization version.
 */
package tv.danmaku.his.media.player.exceptions;

public class IjkMediaException extends Exception {

	private static final long serialVersionUID = 7234796519009099506L;

}
