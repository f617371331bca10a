package com.ju.video.common;

/**
* 停止播放回调函数
* <PRE>
* 
*    Action ----  停止播放后进行数据清理用于释放主线程
* </PRE>
*
*/
public interface IStopCallback<T>{
	/**
	 * 
	 * Action ---- 停止播放后进行数据清理用于释放主线程
	 */
	public void StopEnd(T t);
	
}
