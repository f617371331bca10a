package com.ju.lib.adhelper.floatad;

/**
 * 悬浮框广告放大回调
 */
public interface FloatAdScaleListener extends FloatAdListener {
	/**
	 * 悬浮框广告放大回调
	 */
	void floatAdStartScale();
}
