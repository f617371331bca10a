/*
 * Callback for a floating ad that can also request a VIP jump.
 */
package com.ju.lib.adhelper.floatad;

/**
 * 悬浮框广告跳转VIP回调
 */
public interface FloatAdJumpVipListener extends FloatAdScaleListener {
	void jumpToVip();
}
