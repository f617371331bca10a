package com.ju.video.common;

/**
 * 组件处理回调
 */
public interface IComponentCallback<T> {
	/**
	 * 
	 * Action ---- 返回处理后的数据
	 */
	public void onResult(T t);
	
	/**
	 * 
	 * Action ---- 返回错误信息
	 */
	public void onError(String category, String errCode, String errInfo);
}
