package com.ju.video.play.view;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Every call receives the RoundViewDelegate it acts on, so one implementation can serve several
 * views without holding a view of its own.
 */
public interface RoundViewImpl {

	/**
	 * 初始化控件
	 * 
	 * @param delegate
	 * @param context
	 * @param backgroundColor
	 * @param radius
	 */
	void initialize(RoundViewDelegate delegate, Context context, ColorStateList backgroundColor, float radius);

	/**
	 * 设置背景颜色
	 * 
	 * @param delegate
	 * @param color
	 */
	void setBackgroundColor(RoundViewDelegate delegate, ColorStateList color);

	/**
	 * 返回背景颜色
	 * 
	 * @param delegate
	 * @return
	 */
	ColorStateList getBackgroundColor(RoundViewDelegate delegate);

	/**
	 * 设置半径
	 * 
	 * @param delegate
	 * @param radius
	 */
	void setRadius(RoundViewDelegate delegate, float radius);

	/**
	 * 返回半径
	 * 
	 * @param delegate
	 */
	float getRadius(RoundViewDelegate delegate);

	/**
	 * 返回最小宽度
	 * 
	 * @param delegate
	 */
	float getMinWidth(RoundViewDelegate delegate);

	/**
	 * 返回最小高度
	 * 
	 * @param delegate
	 */
	float getMinHeight(RoundViewDelegate delegate);

	void initStatic();
}
