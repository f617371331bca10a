/*
 * Request parameters carrying a random UUID message id and, through the base constructor, the
 * current time in seconds.
 */
package com.ju.sysold.location.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.UUID;

public class IpInfoParams extends BaseParam {

	public String msgId = UUID.randomUUID().toString();

	public IpInfoParams() {
		super(SystemTimeBean.Helper.currentTimeSeconds());
	}
}
