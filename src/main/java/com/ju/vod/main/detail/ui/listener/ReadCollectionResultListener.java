/*
 * Single callback that receives whether an item is collected.
 */
package com.ju.vod.main.detail.ui.listener;

public interface ReadCollectionResultListener {
	public void isCollected(boolean isCollected);
}
