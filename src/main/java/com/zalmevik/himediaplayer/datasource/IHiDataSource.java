package com.zalmevik.himediaplayer.datasource;

/**
 * 播放数据源
 */
public interface IHiDataSource {
}
