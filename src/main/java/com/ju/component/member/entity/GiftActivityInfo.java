/*
 * Serializable holder for one gift activity's id, title and two picture values, filled from JSON
 * by its mapper.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class GiftActivityInfo implements Serializable {

	private static final long serialVersionUID = 6363267054906677021L;

	public int activityId;
	public String activityTitle;
	public String activityPopuPic;
	public String activityPic;

	@Override
	public String toString(){
		// String fields are wrapped in single quotes and null prints as 'null', for example
		// GiftActivityInfo{activityId=7, activityTitle='null', activityPopuPic='a',
		// activityPic='b'}.
		StringBuilder builder = new StringBuilder();
		builder.append("GiftActivityInfo{");
		builder.append("activityId=");
		builder.append(activityId);
		builder.append(", activityTitle='");
		builder.append(activityTitle);
		builder.append("', activityPopuPic='");
		builder.append(activityPopuPic);
		builder.append("', activityPic='");
		builder.append(activityPic);
		builder.append("'}");
		return builder.toString();
	}

}
