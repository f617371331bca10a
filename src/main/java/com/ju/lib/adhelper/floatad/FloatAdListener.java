package com.ju.lib.adhelper.floatad;

/**
 * 悬浮框广告回调
 */
public interface FloatAdListener {
	/**
	 * 广告开始播放回调
	 */
	void floatAdStart();
	
	/**
	 * 广告播放完成回调
	 */
	void floatAdEnd();
	
	/**
	 * 广告主动停止回调
	 */
	void floatAdStop();

	/**
	 * 通知调用层，有广告需要请求网络。
	 * 调用层可以根据需要进行操作，或不操作。
	 */
	void floatAdDataLoading();

	/**
	 * 广告可以播放的回调
	 */
	void floatAdDataReady();

	/**
	 * 广告播放错误回调
	 */
	void floatAdError();
}
