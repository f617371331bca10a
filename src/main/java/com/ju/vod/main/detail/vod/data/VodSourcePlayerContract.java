/*
 * Lists the video sources known to the player; each constant carries the display string that
 * getValue returns, and WASU, which carries "HUASHU", is the only one whose string differs from
 * its name.
 */
package com.ju.vod.main.detail.vod.data;

public class VodSourcePlayerContract {

	/**
	 * 视频源，在屏上显示专用
	 * 例如SOHU,LETV
	 */
	public enum SOURCE {
		SOHU("SOHU"),
		LEKAN("LEKAN"),
		IQIYI("IQIYI"),
		PPTV("PPTV"),
		KU6("KU6"),
		CNTV("CNTV"),
		VOOLE("VOOLE"),
		TENCENT("TENCENT"),
		YOUKU("YOUKU"),
		IFENG("IFENG"),
		WASU("HUASHU"),
		AD("AD"),
		URL("URL"),
		LETV("LETV"),
		SKGARDEN("SKGARDEN"),
		WANGSU("WANGSU"),
		MANGO("MANGO"),
		KURAN("KURAN"),
		FENGXING("FENGXING"),

		TVB("TVB") ;

		private final String source;

		SOURCE(String source) {
			this.source = source;
		}


		public String getValue(){
			return source ;
		}


	}




}
