/*
 * Wrapper for the HistoryDelReply parsed from the response key, or null when that key is absent.
 */
package com.ju.component.account.netresponse;

import java.io.Serializable;

public class BaseDelResponse implements Serializable {
	public HistoryDelReply response;
}
