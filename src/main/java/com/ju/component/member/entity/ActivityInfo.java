/*
 * Serializable holder for one activity: id, content type, title and poster, filled and written by
 * its JSON mapper. toString prints every field.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class ActivityInfo implements Serializable{

	private static final long serialVersionUID = 6625025806008058805L;
	public long activityId;
	public String contentType;
	public String activityTitle;
	public String activityPoster;
	@Override
	public String toString() {
		return "ActivityInfo{" +
				"activityId=" + activityId +
				", contentType='" + contentType + '\'' +
				", activityTitle='" + activityTitle + '\'' +
				", activityPoster='" + activityPoster + '\'' +
				'}';
	}
}
