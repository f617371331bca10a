/*
 * Observer for registerVipCardListener, supplying onChange, a Handler and an untyped mListener
 * field.
 */
package com.ju.middleware.app.env;

import android.os.Handler;

/**
 * 会员卡信息状态变化的观察者
 */
public abstract class RightsVipCardInfoObserver {
	public Object mListener;
	public abstract Handler getCallbackHandler();
	public abstract void onChange();
}
