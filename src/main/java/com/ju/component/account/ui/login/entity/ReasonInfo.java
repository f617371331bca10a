/*
 * Holds one selectable reason with its display text, numeric id and a selection flag that click
 * toggles.
 */
package com.ju.component.account.ui.login.entity;

public class ReasonInfo {

	public String reason; // 理由名称

	public boolean isChoose; // 选择

	public int id;// 理由id

	public ReasonInfo() {
		super();
	}

	public ReasonInfo(String reason, int id) {
		super();
		this.id = id;
		this.reason = reason;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ReasonInfo{reason='");
		builder.append(reason).append('\'');
		builder.append(", isChoose=").append(isChoose);
		builder.append(", id=").append(id);
		builder.append('}');
		return builder.toString();
	}

	/**
	 * Flips the selection on each call, so two clicks restore the starting state.
	 */
	public void click() {
		isChoose = !isChoose;
	}


}
