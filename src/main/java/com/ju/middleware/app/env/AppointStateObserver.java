package com.ju.middleware.app.env;

/**
 *  订阅状态变化观察者
 */
public abstract class AppointStateObserver {
	/**
	 * A free slot for a caller-attached object. This class never reads it.
	 */
	public Object mListener;

	/**
	 * 订阅或订阅变化时的回调
	 * @param state 订阅状态
	 * @param pkgName 变化的资源包名
	 */
	public abstract void onChange(int state, String pkgName);
}
