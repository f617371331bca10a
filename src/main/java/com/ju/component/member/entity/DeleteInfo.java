/*
 * Plain record of a deleted position and whether the view should reset.
 */
package com.ju.component.member.entity;

public class DeleteInfo {

	/** 删除的position*/
	public int position;

	/** 删除后是否重置view*/
	public boolean resetView;

	@Override
	public String toString() {
		return "DeleteInfo{"
				+ "position=" + position
				+ ", resetView=" + resetView
				+ "}";
	}
}
