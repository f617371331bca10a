package com.ju.lib.adhelper.data;

/**
 * 本模块使用到的资源ID
 */
public final class R {
	private R(){}
	public static final class string{
		public static final int ad_sdk_data_app_name = 2131820809;
		private string(){}
	}
}
