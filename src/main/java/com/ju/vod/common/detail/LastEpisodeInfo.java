/*
 * Serializable record of the last episode watched: its index, the playback position and the
 * episode id, each mapped to JSON under its own field name.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class LastEpisodeInfo implements Serializable{
	@JsonField
	public int index;				//当前观看的集数
	@JsonField
	public int position;			//播放位置
	@JsonField
	public String lastEpisodeId;	//上次观看的剧集id
	
	@Override
	public String toString() {
		return "LastEpisodeInfo{" +
				"index=" + index +
				", position=" + position +
				", lastEpisodeId=" + lastEpisodeId +
				'}';
	}
}
