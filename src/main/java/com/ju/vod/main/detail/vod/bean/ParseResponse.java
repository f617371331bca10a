/*
 * Holds a reply's result code and error fields; the strings start empty, not null.
 */
package com.ju.vod.main.detail.vod.bean;

public class ParseResponse
{
	public String errorDesc = "";

	public String errorCode = "";

	public int resultCode;

	public ParseResponse()
	{

	}
}
