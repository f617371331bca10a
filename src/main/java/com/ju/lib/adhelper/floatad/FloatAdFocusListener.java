package com.ju.lib.adhelper.floatad;

/**
 * 悬浮框广告焦点回调
 */
public interface FloatAdFocusListener {
	/**
	 * 调用时需要检查是否有焦点，必要时增加requestFocus
	 */
	void floatRequestFocus();
}
