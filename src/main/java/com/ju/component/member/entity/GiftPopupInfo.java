/*
 * Serializable record of the gift popup state, with a recommendation flag and optional activity
 * details.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class GiftPopupInfo implements Serializable {

	private static final long serialVersionUID = 6693782615892642311L;

	/** 已弹出  */
	public static final int POP_UP      = 1;
	/** 未弹出  */
	public static final int NOT_POP_UP  = 0;
	/** 弹出标记 0未弹出 1已弹出 */
	public int isPopupFlag;

	/** 是否有活动推荐 0否 1 是 */
	public int isRecShow;

	/** 活动信息*/
	public GiftActivityInfo activityInfo;

	@Override
	public String toString() {
		return "GiftPopupInfo{"
				+ "isPopupFlag=" + isPopupFlag
				+ ", isRecShow=" + isRecShow
				+ ", activityInfo=" + activityInfo
				+ "}";
	}
}
