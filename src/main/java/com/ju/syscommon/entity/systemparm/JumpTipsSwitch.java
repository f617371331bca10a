/*
 * Single int flag telling whether a tip is shown, read from JSON by its mapper; a missing key
 * leaves it 0.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

public class JumpTipsSwitch implements Serializable {
	
	private static final long serialVersionUID = -3099946488947932806L;
	
	public int isShowTips; // 是否显示提示
	
	@Override
	public String toString() {
		return "JumpTipsSwitch{" +
				"isShowTips=" + isShowTips +
				'}';
	}
}
