/*
 * Holds one carousel entry as public fields that callers assign directly: category, channel and
 * official ids, titles, an image URL, a type, an index and nested play info.
 */
package com.ju.vod.main.detail.vod.bean;

import java.io.Serializable;

/**
 * 轮播数据信息
 */
public class CarouselDataInfo implements Serializable
{
	public String categoryId;

	public String channelId;

	public String imageUrl;

	public String officalId;

	public String offical_title;

	public String subTitle;

	public int type;

	public long id; // 片id

	public PlayInfo playInfo;

	public int index;

	public String title;

	private static final long serialVersionUID = 0;
}
