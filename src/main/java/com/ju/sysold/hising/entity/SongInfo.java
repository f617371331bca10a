/*
 * Holds one page of song results: an array of song entities and an integer total, filled by its
 * JSON mapper.
 */
package com.ju.sysold.hising.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class SongInfo implements Serializable {
	@JsonField
	public SongEntity[] data;
	@JsonField
	public int total;
}
