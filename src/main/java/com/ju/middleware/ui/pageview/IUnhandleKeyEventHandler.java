/*
 * Fallback for key events that a view did not consume.
 */
package com.ju.middleware.ui.pageview;

import android.view.KeyEvent;
import android.view.View;

/**
 * 处理未被消费的按键事件
 *
 */
public interface IUnhandleKeyEventHandler {
	boolean onkeyUnhandled(View v, KeyEvent event);

}
