package com.ju.lib.download;

/**
 * resource file
 *
 */
public final class R {

	private R() {
	}
}
