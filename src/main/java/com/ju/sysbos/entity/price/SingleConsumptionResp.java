/*
 * Holds a message and two integer codes; because the codes are primitives, they default to 0 when
 * not set.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class SingleConsumptionResp implements Serializable {
	@JsonField
	public String msg;
	@JsonField
	public int resultCode;
	@JsonField
	public int subErrCode;
}
