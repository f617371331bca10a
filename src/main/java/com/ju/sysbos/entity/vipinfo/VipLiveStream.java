/*
 * Serializable LoganSquare model without fields; it maps to an empty JSON object.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class VipLiveStream implements Serializable {
}
