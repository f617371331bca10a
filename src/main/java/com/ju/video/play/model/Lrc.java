package com.ju.video.play.model;

/**
 * Public, unchecked fields. Nothing here makes type or chorus match the constants below.
 */
public class Lrc {

	// lrc types
	public static final String TYPE_F = "f";
	public static final String TYPE_C = "c";
	public static final String TYPE_M = "m";
	// chorus types
	public static final String CHORUS_H = "h";
	public static final String CHORUS_N = "n";

	// start time
	public long start;
	// end time
	public long end;
	// lrc content
	public String text;
	// lrc type: f/c/m
	public String type;
	// time count
	public int[] times;
    // offset
	public int offset;
    // chorus type: h/n
	public String chorus;
}
