package com.ju.lb.scene.roundcard;

import com.ju.lb.model.LBData;

/**
 * 轮播图(圆角卡片)数据: plays the card's video in place; the ids are those of the origin play
 * params and stay 0 when there are none.
 */
public class LBRoundCardData extends LBData<LBRoundCardData> {

	public long mMediaId;
	public long mVideoId;

	public LBRoundCardData() {
		super(22);
		setFocusAction(1);
		setClickAction(2);
		setEndAction(2);
	}
}
