/*
 * Base for renderers: subclasses implement create, draw and destroy, each returning an int, while
 * the filter and sticker setters only log unless overridden.
 */
package com.ju.video.ext;

import com.ju.lib.utils.log.LogUtil;

/**
 * @ingroup video
 *
 * @brief  渲染器
 */
public abstract class AbsRender {

	private static final String TAG = "AbsRender";

	public abstract int onCreate();

	public abstract int onDraw(int  p0, int  p1, int  p2, int p3, long p4);

	public abstract int onDestroy();

	public void setFilterStyle(String style){
		LogUtil.i(TAG,"****** setFilterStyle Param_Print————> nothing todo");
	}

	public void changeSticker(String sticker){
		LogUtil.i(TAG,"****** changeSticker Param_Print————> nothing todo");
	}
}
