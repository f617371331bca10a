/*
 * Mutable holder of frame duration, size and scale ratio for LoadingUtils.startAnimation; clone
 * makes a field copy.
 */
package com.ju.uilib.loading;

public class LoadingFrameViewConfig implements Cloneable
{
	public int duration;
	public int width;
	public int height;
	public double ratio;

	@Override
	public LoadingFrameViewConfig clone()
	{
		LoadingFrameViewConfig o = null;
		try
		{
			o = (LoadingFrameViewConfig) super.clone();
		} catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return o;
	}
}
