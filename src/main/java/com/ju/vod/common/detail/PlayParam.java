/*
 * Serializable record of a file size, text fields and two URLs.
 */
package com.ju.vod.common.detail;

import java.io.Serializable;

public class PlayParam implements Serializable {
	public long file_size;
	public String text;
	public String cdn_url;
	public String play_url;
	public String text_type;
}
