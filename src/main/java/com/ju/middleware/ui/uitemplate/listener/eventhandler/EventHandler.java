package com.ju.middleware.ui.uitemplate.listener.eventhandler;

import android.content.Context;

/**
 * 处理节目、应用模板跟随的所有事件处理器
 *
 */
public abstract class EventHandler {
	/**
	 * 处理点击事件
	 * @param context
	 * @param bean
	 * @return boolean
	 */
	public abstract boolean handleEvent(Context context, Object bean);
}
