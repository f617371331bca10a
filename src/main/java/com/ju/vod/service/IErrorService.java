package com.ju.vod.service;

/**
 * Playback error window: shown with a code and message, hidden on demand.
 */
public interface IErrorService {
	
	 /**
	  * 展示播放错误的窗口
	  * @param code 错误码
	  * @param msg  错误信息
	  */
     void showPlayErrorTip(String code, String msg);
     
     /**
      * 隐藏错误窗口
      */
     void hideErrorView();
}
