/*
 * Declares two callbacks, to collect and to cancel collecting, each returning a boolean.
 */
package com.ju.vod.main.detail.ui.listener;

public interface CollectionListener {
	public boolean toCollect();
	public boolean toCancelCollect();
}
