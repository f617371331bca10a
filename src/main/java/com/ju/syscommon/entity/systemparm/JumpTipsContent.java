/*
 * Pairs a package name with a description text; both are public strings set from JSON by its
 * mapper, and each stays null when its key is absent.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

public class JumpTipsContent implements Serializable {

	private static final long serialVersionUID = -4721186173585581229L;
			
	public String packageName;
	
	public String desc;
	
	@Override
	public String toString() {
		return "JumpTipsContent{" +
				"packageName='" + packageName + '\'' +
				", desc='" + desc + '\'' +
				'}';
	}
}
