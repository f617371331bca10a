/*
 * Root of the font-list reply; the result sits under the response key.
 */
package com.ju.sysold.font.entity;

import java.io.Serializable;

public class FontsResponseEntity implements Serializable{
	public FontsResultEntity response;
}
