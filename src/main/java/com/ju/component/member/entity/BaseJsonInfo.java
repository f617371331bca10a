/*
 * Reply base that adds list-row data: display line, list index, and first-line and last-line
 * flags.
 */
package com.ju.component.member.entity;

public class BaseJsonInfo extends BaseJsonReply {
	private static final long serialVersionUID = 775918191316551484L;
	public int displayLine;
	/**
	 * 此条记录在List中的位置索引
	 */
	public int index = -1;
	public boolean isLastLine = false;
	public boolean isFirstLine = false;
}
