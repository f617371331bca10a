/*
 * One font entry from the fontInfo array, filled by FontsEntity$$JsonObjectMapper.
 */
package com.ju.sysold.font.entity;

import java.io.Serializable;

public class FontsEntity implements Serializable{
	public int defaultFlag;
	public int fontId;
	public String fontName;
	public String fontUrl;
	public String md5;
}
