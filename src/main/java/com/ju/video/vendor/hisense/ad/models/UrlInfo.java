/*
 * Describes one playable URL of a video ad. Video keeps these in urlInfos, keyed by definition.
 */
package com.ju.video.vendor.hisense.ad.models;

public class UrlInfo {
	public String definition;

	public int length;

	public String resolution;

	public String kbps;

	public String url;

	@Override
	public String toString() {
		return	"UrlInfo{" +
				"definition=" + definition +
				", length=" + length +
				", resolution=" + resolution +
				", kbps=" + kbps +
				", url=" + url +
				'}';
	}
}
