/*
 * Short video card data that exposes its mediaId through IMediaIdProvider. The one-argument
 * constructor uses focus effect 3, and both constructors set the same fixed focus, click and end
 * actions.
 */
package com.ju.lb.scene.shortvideo;

import com.ju.lb.model.LBData;
import com.ju.lb.scene.frame.IMediaIdProvider;

/**
 * 短视频数据
 */
public class ShortVideoData extends LBData<ShortVideoData> implements IMediaIdProvider {

	public String mediaId;

	@Override
	public String getMediaId() {
		return mediaId;
	}

	public ShortVideoData(String mediaId) {
		this(mediaId, 3);
	}
	
	public ShortVideoData(String mediaId, int focusEffect) {
		super(focusEffect);

		setFocusAction(1);
		setClickAction(2);
		setEndAction(2);
		
		this.mediaId = mediaId;
	}
}
