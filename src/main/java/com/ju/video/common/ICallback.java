package com.ju.video.common;

/**
 * 
 * <PRE>
 * 
 * Action ---- 做一些数据处理后返回 
 * </PRE>
 */
public interface ICallback<T> {
	/**
	 * 
	 * Action ---- 返回处理后的数据
	 */
	public void onResult(T t);
	
	/**
	 * 
	 * Action ---- 返回错误信息
	 */
	public void onError(String errCode,String errInfo);
}
