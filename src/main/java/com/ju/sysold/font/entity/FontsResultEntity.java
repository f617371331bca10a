/*
 * Result part of the reply: two status codes plus the wrapped font list.
 */
package com.ju.sysold.font.entity;

import java.io.Serializable;

public class FontsResultEntity implements Serializable{
	public String errorCode;
	public String resultCode;
	public FontsInfoEntity appFontList;
}
