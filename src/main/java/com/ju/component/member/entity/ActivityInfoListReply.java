/*
 * Reply holding a list of activities and an optional error object. toString shows only the list.
 */
package com.ju.component.member.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityInfoListReply implements Serializable{

	private static final long serialVersionUID = 5510208794732364235L;
	public List<ActivityInfo> activityList;
	public BaseJsonReply error;

	@Override
	public String toString() {
		return "ActivityInfoListReply{" +
				"activityList=" + activityList +
				'}';
	}
}
