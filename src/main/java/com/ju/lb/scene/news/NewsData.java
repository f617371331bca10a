package com.ju.lb.scene.news;

import com.ju.lb.model.LBData;

/**
 * 新闻数据
 */
public class NewsData extends LBData<NewsData> {

	public String newsId;
	/**
	 * Only the text of the news is shown, without the video.
	 */
	public boolean onlyShowText;
	public long duration;

	public NewsData(String newsId) {
		super(4);
		setFocusAction(1);
		setClickAction(2);
		setEndAction(2);
		this.newsId = newsId;
	}
}
