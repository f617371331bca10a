/*
 * A plain list of Lrc entries that adds nothing to ArrayList.
 */
package com.ju.video.play.model;

import java.util.ArrayList;

public class LrcInfo extends ArrayList<Lrc>{


}
