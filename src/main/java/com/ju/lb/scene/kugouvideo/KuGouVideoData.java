package com.ju.lb.scene.kugouvideo;

import com.ju.lb.scene.frame.IMediaIdProvider;
import com.ju.lb.model.LBData;

/**
 * 酷狗音乐视频数据
 */
public class KuGouVideoData extends LBData<KuGouVideoData> implements IMediaIdProvider {

	public String mediaId;

	public KuGouVideoData(String mediaId) {
		super(18);
		setFocusAction(1);
		setClickAction(2);
		setEndAction(2);
		this.mediaId = mediaId;
	}

	@Override
	public String getMediaId() {
		return mediaId;
	}
}
