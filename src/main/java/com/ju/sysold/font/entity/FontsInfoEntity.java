/*
 * Wrapper that holds the font entries under the fontInfo key.
 */
package com.ju.sysold.font.entity;

import java.io.Serializable;
import java.util.List;

public class FontsInfoEntity implements Serializable{
	public List<FontsEntity> fontInfo;
}
