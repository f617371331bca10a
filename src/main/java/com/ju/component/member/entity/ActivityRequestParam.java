/*
 * Request body naming an activity by id and content type. The empty constructor lets the mapper
 * create it.
 */
package com.ju.component.member.entity;

public class ActivityRequestParam {
	public long activityId;
	public String contentType;


	public ActivityRequestParam(){}

	public ActivityRequestParam(long activityId, String contentType) {
		this.activityId = activityId;
		this.contentType = contentType;
	}

}
