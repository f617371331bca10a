/*
 * Plain record of a request id, product code, count, duration and content type.
 */
package com.ju.component.member.entity;

public class ReportActiveInfo {
	public String requestId;
	public String productCode;
	public int count;
	public int duration;
	public String contentType;

}
