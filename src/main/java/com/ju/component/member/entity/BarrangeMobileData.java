/*
 * Serializable reply holding an integer result code and a nested object with one url string, both
 * filled by their JSON mappers.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class BarrangeMobileData implements Serializable{
	public BarrangeUrl data;

	public int resultCode;

	public static class BarrangeUrl implements Serializable{

		public String url;

		@Override
		public String toString() {
			StringBuffer scripts = new StringBuffer("BarrangeUrl{url='");
			scripts.append(url).append("'}");
			return scripts.toString();
		}
	}

}
