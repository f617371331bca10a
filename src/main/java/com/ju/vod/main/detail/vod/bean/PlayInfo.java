/*
 * Holds one video's play data as public serializable fields: fee, name, quality, play URL,
 * parameter and id.
 */
package com.ju.vod.main.detail.vod.bean;

import java.io.Serializable;

/**
 * 视频播放信息
 */
public class PlayInfo implements Serializable
{
	public int fee;

	public String name;

	public String videoPlayParam;

	public String videoPlayUrl;

	public String videoQuality;

	public long id;

	private static final long serialVersionUID = 0;
}
