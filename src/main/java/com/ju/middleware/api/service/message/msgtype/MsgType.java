/*
 * Lists the push message types, each tied to a fixed business tag string, and maps a received tag
 * back to its type.
 */
package com.ju.middleware.api.service.message.msgtype;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@Deprecated
public enum MsgType implements Serializable {
	APPOINTMEND("25001:001"),
	CANCEL_APPOINTMEND("25001:002"),
	SHOW_HALL_INVITE("25001:003"),
	HALL_DELAY_CREATE_SUCCESS("25001:004"),
    HALL_DELAY_CREATE_INVITE("25001:005"),
    HALL_DELAY_CREATE_FAIL("25001:006"),
    ;

	private final String businessTag;

	MsgType(String businessTag) {
		this.businessTag = businessTag;
	}

	public String getBusinessTag() {
		return businessTag;
	}

	/**
	 * Scans every constant with an exact, case-sensitive equals. Null, empty and unknown tags all
	 * return null, so callers must null-check the result.
	 */
	public static MsgType getMsgType(String businessTag) {
		if (TextUtils.isEmpty(businessTag)) {
			return null;
		}
		for (MsgType msgType : MsgType.values()) {
			if (msgType.getBusinessTag().equals(businessTag)) {
				return msgType;
			}
		}
		return null;
	}

	/**
	 * Arrays.asList wraps a fresh values() array in a fixed-size list, so add or remove throws
	 * UnsupportedOperationException.
	 */
	public static List<MsgType> getAllMsgType(){
		return Arrays.asList(MsgType.values());
	}
}
