/*
 * Bundles a Context, a Uri and a header map into one IHiDataSource. The constructor stores each
 * reference as given and checks none of them.
 */
package com.zalmevik.himediaplayer.datasource;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/*
 * Descriptions : 路径数据源
 *
 */
public class UriDataSource implements IHiDataSource {
	
	public Context context;
	
	public Uri uri;
	
	public Map<String, String> headers;

    /**
     * UriDataSource 构造函数
     *
     * @param context
     * @param uri
     * @param headers
     */
    public UriDataSource(Context context, Uri uri, Map<String, String> headers) {
		super();
		this.context = context;
		this.uri = uri;
		this.headers = headers;
	}

}
