/*
 * Holds int constants for history requests. Flags numbered 1 to 4 name the kind of record
 * (history, collect, recommendation, subscribe). Request codes cover getting, setting and deleting
 * history. Many codes are deprecated; the ones still current are 5, 7, 12, and 16 through 21
 * except 18.
 */
package com.ju.component.userdata.constants;

public class HistoryConstants {
	/** 默认产品值 */
	@Deprecated
	public static final int DEFULT_PRODUCT_VALUE = -1;
	
	// History标签
	public static final int FLAG_HISTORY = 1;
	// collect标签
	public static final int FLAG_COLLECT = 2;
	// recommendation标签
	public static final int FLAG_RECOMMEND = 3;
	// subscribe标签
	public static final int FLAG_SUBSCRIBE = 4;
	
	// 获取所有历史
	@Deprecated
	public static final int CODE_GET_ALL_HISTORY = 2;
	// 根据id获取历史
	@Deprecated
	public static final int CODE_GET_HISTORY_BY_IDS = 3;
	// 根据产品获取历史
	@Deprecated
	public static final int CODE_GET_HISTORY_BY_PRODUCT = 4;
	// 获取最后一条历史
	public static final int CODE_GET_LAST_HISTORY_BY_PRODUCT = 5;
	// 单条History
	public static final int CODE_SET_ONE_HISTORY = 7;
	// 根据客户ID删除历史
	@Deprecated
	public static final int CODE_DELETE_HISTORY_BY_CUSTOMERID = 11;
	// 单条delete
	public static final int CODE_DELETE_ONE_HISTORY = 12;
	// 删除所有History
	@Deprecated
	public static final int CODE_DELETE_ALL_HISTORY = 13;
	// 根据Product删除History
	@Deprecated
	public static final int CODE_DELETE_HISTORY_BY_RAWPRODUCT = 14;
	
	/**
	 * Its value 18 sits before the 16 and 17 declared after it, so codes are not numbered in
	 * declaration order.
	 */
	@Deprecated
	public static final int CODE_DELETE_HISTORY_MULTIPLE = 18;
	
	public static final int CODE_GET_ONE_HISTORY = 16;
	
	public static final int CODE_GET_HISTORY_BY_PRODUCT_DESC = 17;

	public static final int CODE_GET_HISTORY_BY_PRODUCTS_CONTENTTYPES = 19;

	public static final int CODE_IS_UPLOADING_FROM_CLOUD = 20;

	public static final int CODE_THIRD_GET_HISTORY_LIST = 21;
}
