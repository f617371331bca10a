/*
 * Holds a user's membership level record: experience value, level code and name, special level
 * code and a list of special entries, each with code, level, label code and approval status. The
 * JSON mappers fill and write these public fields directly, and both classes are Serializable.
 * Their toString methods build text for logs.
 */
package com.ju.vod.common.account;

import java.io.Serializable;
import java.util.List;

/**
 * 用户会员等级
 *
 */
public class UserLevelInfo implements Serializable {

	/**
	 * 经验值
	 */
	public int expValue;
	/**
	 * 大会员等级
	 */
	public int levelCode;
	/**
	 * 等级名称
	 */
	public String levelName;
	/**
	 * 特殊标签会员等级
	 */
	public int specialLevelCode;

	/**
	 * Filled from the JSON array "specialList"; null when that value is absent or not an array.
	 */
	public List<UserSpecialInfo> specialList;

	public long customerId;

	/**
	 * One entry of specialList, read and written by its own JSON mapper.
	 */
	public static class UserSpecialInfo implements Serializable {
		public String code;
		public int level;
		public String labelCode;
		public String approvalStatus;

		@Override
		public String toString() {
			return "UserSpecialInfo{" +
				"code=" + code +
				", level='" + level + '\'' +
				", labelCode='" + labelCode + '\'' +
				", approvalStatus='" + approvalStatus + '\'' +
				'}';
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("UserLevelInfo{");
		sb.append("customerId=").append(customerId);
		sb.append(", expValue='").append(expValue).append('\'');
		sb.append(", levelCode='").append(levelCode).append('\'');
		sb.append(", levelName='").append(levelName).append('\'');
		sb.append(", specialLevelCode='").append(specialLevelCode).append('\'');
		// A null list prints as the text "specialList is null"; otherwise List.toString prints
		// each entry through UserSpecialInfo.toString.
		sb.append(", specialList=").append(specialList != null ? specialList.toString() : "specialList is null");
		sb.append('}');
		return sb.toString();
	}
}
