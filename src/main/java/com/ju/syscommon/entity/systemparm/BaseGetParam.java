/*
 * Abstract BaseParam subtype that adds nothing of its own; both constructors pass straight through
 * to BaseParam.
 */
package com.ju.syscommon.entity.systemparm;

import com.ju.syscommon.entity.BaseParam;

public abstract class BaseGetParam extends BaseParam{

	public BaseGetParam() {
		super();
	}
	public BaseGetParam(long timeStampFlag) {
		super(timeStampFlag);
	}

}
