package com.ju.loginfo.carouselexception;

public final class R {

	private R() {
	}

	/**
	 * 字符串值
	 */
	public static final class string {
		private string() {
		}

		public static final int app_name = 2131820828;
	}
}
