/*
 * Holds the education detail flags and links as four public strings, filled from JSON by its
 * mapper; toString prints all four.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

public class EduDetailInfo implements Serializable {

	private static final long serialVersionUID = 6463305055426165997L;
	
	/**
	 * Kept as a string, not a boolean, so whatever marker text the server sends is stored
	 * unchanged.
	 */
	public String purchasedMark;  // 是否已经购买
	
	public String courseAgreeUrl;  //在线服务协议URL
	
	public String buySingleMark;  //单套购买开关
	
	public String moreCourseParam;  //更多课程的参数
	
	@Override
	public String toString() {
		return "EduDetailInfo{" +
				"purchasedMark='" + purchasedMark + '\'' +
				", courseAgreeUrl='" + courseAgreeUrl + '\'' +
				", buySingleMark='" + buySingleMark + '\'' +
				", moreCourseParam='" + moreCourseParam + '\'' +
				'}';
	}
}
