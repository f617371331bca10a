package com.zalmevik.himediaplayer.datasource;

/**
 * 本地或流媒体文件路径数据源
 * 在使用时需要制定本地或流媒体文件路径
 */
public class StringDataSource implements IHiDataSource {

	public String path;

	/**
	 * StringDataSource 构造函数
	 *
	 * @param path
	 */
	public StringDataSource(String path) {
		super();
		// Stored as given; a null or empty path is not rejected here.
		this.path = path;
	}

}
