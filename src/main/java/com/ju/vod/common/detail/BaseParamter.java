/*
 * Collects request parameters as string key/value pairs in one HashMap, with common key names
 * gathered in ParamterKey. Subclasses add values through addParamter or the setters, and toMap
 * hands the map out. A later put under an existing key replaces the earlier value.
 */
package com.ju.vod.common.detail;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseParamter implements IParamter, Serializable {
	private HashMap<String, String> mParamters = new HashMap<String, String>();

	public void addParamter(String key, String value) {
		mParamters.put(key, value);
	}

	public String getParamter(String key) {
		return mParamters.get(key);
	}

	@Override
	public void addParamters(Map<String, String> paramters) {
		mParamters.putAll(paramters);

	}

	@Override
	public Map<String, String> toMap() {
		// Returns the live map, not a copy, so changes the caller makes show up in this object.
		return mParamters;
	}

	protected int formateIntege(String integer) {
		try {
			return Integer.parseInt(integer);
		} catch (NumberFormatException e) {
			// formateIntege("12") gives 12, while "abc" or null gives -1, so callers cannot tell a
			// real -1 from bad input.
			return -1;
		}
	}

	public static class ParamterKey {
		public static final String CATEGORY_ID = "categoryId";
		public static final String ACCESS_TOKEN = "accessToken";
		public static final String PRODUCT_CODE = "productCode";
		public static final String FILTER_ID = "filterId";
		public static final String FILTER_STR = "filterStr";
		public static final String PAGE_SIZE = "pageSize";
		public static final String PAGE_NUM = "pageNum";
		public static final String SEARCH_CATEGORY_ID = "searchCategoryId";

		public static final String NAVIGATION_ID = "navigationId";

		public static final String INDEX_START = "start";
		public static final String INDEX_ROWS = "rows";
		public static final String VIP_ID = "vipId";
		public static final String INDEX_LIMIT = "limit";

		public static final String LOG_KEY = "upJson";
	}

	/**
	 * The same count goes under both "limit" and "rows", so setRows(20) stores "20" under each
	 * key; zero or a negative value leaves both untouched.
	 */
	public void setRows(int rows) {
		if (rows > 0) {
			addParamter(ParamterKey.INDEX_LIMIT, String.valueOf(rows));
			addParamter(ParamterKey.INDEX_ROWS, String.valueOf(rows));
		}
	}
	/**
	 * 0 is accepted as a start index, and negative values are ignored.
	 */
	public void setStart(int start) {
		if (start >= 0) {
			addParamter(ParamterKey.INDEX_START, String.valueOf(start));
		}
	}
}
