/*
 * Turns a URL string into a ProxyDataSource when its host ends with wasu.tv, taking the play type
 * and content ID from query parameters; other hosts, an empty URL or a parse exception yield null.
 */
package com.zalmevik.himediaplayer;

import android.net.Uri;
import android.text.TextUtils;

public class UrlParser {
	
	/**
	 * 当url不需要代理解析或解析出错时返回null；
	 * 在解析成功后，返回的实例可用于创建数据源。
	 */
	public static ProxyDataSource parse(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		try {
			return parse(Uri.parse(url));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private static ProxyDataSource parse(Uri uri) {
		String scheme = uri.getHost();
		if (scheme != null && scheme.endsWith("wasu.tv")) {
			return parseWasuLive(uri);
		}
		return null;
	}
	
	private static ProxyDataSource parseWasuLive(Uri uri) {
		// Only an exact "0" gives 0; a missing or any other value gives 1.
		int proxyPlayType = "0".equals(uri.getQueryParameter("WasuProxyPlayType")) ? 0 : 1;
		String wasuContentID = uri.getQueryParameter("WasuContentID");
		String url = uri.toString();

		return ProxyDataSource.create(url, proxyPlayType, 0, 0, 0, null, "WASU_LIVE", wasuContentID);
	}
	
}
