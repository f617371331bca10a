/*
 * Wraps an Android MediaDataSource as an IHiDataSource, so custom media data can be passed as a
 * player source.
 */
package com.zalmevik.himediaplayer.datasource;

import android.media.MediaDataSource;

/**
 * 用户定义数据源
 * 用户在播放时的定义的数据源 
 *
 */
public class HiMediaDataSource implements IHiDataSource {

	public MediaDataSource mediaDataSource;

	/**
	 * HiMediaDataSource 构造函数
	 *
	 * @param mediaDataSource
	 */
	public HiMediaDataSource(MediaDataSource mediaDataSource) {
		this.mediaDataSource = mediaDataSource;
	}
}
