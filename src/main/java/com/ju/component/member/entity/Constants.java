/*
 * Collects shared string keys, code values and integer sizes used across the member component. The
 * class holds only static final fields and has no behaviour.
 */
package com.ju.component.member.entity;

public class Constants {

	public static final String DEFAULTAPIVERSION = "7.6";
	/**
	 * Charset name in the form Java charset lookups accept.
	 */
	public static final String ENCODE = "UTF-8";
	public static final String RESOURCETYPE = "resourceType";
	public static final String RESOURCEID = "resourceId";
	public static final String GAME_GIFT_ID = "giftId";

	public static final String ENTRANCE_SOURCE = "entranceSource";
	public static final String ENTRANCE_SOURCE_MEMBER = "entranceSource_member";

	/**
	 * Language codes are strings and not consecutive: the values 0, 1, 2, 6 and 8 are defined
	 * here.
	 */
	public static final String LANGUAGE_CHINESE = "0";
	public static final String LANGUAGE_CHINESE_T = "8";
	public static final String LANGUAGE_ENGLISH = "1";
	public static final String LANGUAGE_FRENCH = "2";
	public static final String LANGUAGE_SPANISH = "6";

	public static final String INVOKESOURCE_TERMINAL = "1";

	/**
	 * Success and failure are the strings "1" and "0", so they must be compared with equals
	 * against these constants rather than as ints.
	 */
	public static final String EVENT_RESULT_SUCCESS = "1";
	public static final String EVENT_RESULT_FAIL = "0";

	public static final String REGIONCODE = "regionCode";
	public static final String PRODUCTCODE = "productCode";

	//服务提供商
	public static final int VIP_POINT_COUPON = 1;
	public static final int VIP_EXPERIENCE_COUPON = 2;
	/**
	 * Vendor identifiers are four-digit strings, kept as text rather than numbers.
	 */
	public static final String VENDOR_ID_YOUKU = "1007";
	public static final String VENDOR_ID_TENCENT = "1011";
	public static final String VENDOR_ID_WASU = "1015";
	public static final String VIP_CONTENT_ID = "contentId";

	// 证件类型
	public static final int IDTYPE_IDCARD = 1;

	public static final String CREATE_TIME = "createTime";

	/**
	 * 列表分页大小
	 */
	public static final int pageSize = 20;

	/**
	 * 列表分页
	 */
	public static final int OFF_SET = 5;

	/**
	 * 消费流水列表每页大小
	 */
	public static final int ITEMSIZE_ONE = 1;
	public static final int ITEMSIZE_TWO = 2;
	public static final int ITEMSIZE_THREE = 3;

	public static final String INDEX = "index";

	/**
	 * VIP权益中是否是首选项
	 */
	public static final String VIP_RIGHTS_IS_FIRST = "isFirst";

	/**
	 * 数据返回类型
	 */
	public static final int DATATYPE_XML = 0;
	public static final int DATATYPE_JSON = 1;

	/**
	 * Unlike the camel-case keys above, this key starts with a capital letter.
	 */
	public static final String ARGS_KEY_PARAMS = "Parameter";
}
