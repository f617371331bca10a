/*
 * Wrapper for a single BaseJsonReply taken from the response key, null when that key is missing.
 */
package com.ju.component.account.netresponse;

import com.ju.component.account.entity.BaseJsonReply;

import java.io.Serializable;

public class BaseCommonResponse implements Serializable {
	public BaseJsonReply response;
}
