/*
 * Holds a language's description and short code, defaulting to "未知" and "N" when built without
 * arguments or reset.
 */
package com.ju.video.play.model;

/**
 * 用于封装视频的语言信息。
 */
public class LanguageInfo {
	private final static String TAG = "LanguageInfo2";
	
	/**
	 * 语言描述。
	 */
	private String mDesc;
	/**
	 * 语言code。语言简码。
	 */
	private String mCode;

	public LanguageInfo() {
		super();
		reset();
	}

	/**
	 * 构造函数
	 * 
	 * @param desc 语言描述
	 * @param code 语种code
	 */
	public LanguageInfo(String desc, String code) {
		super();
		// Values are stored as given, so null arguments stay null rather than taking reset's
		// defaults.
		this.mDesc = desc;
		this.mCode = code;
	}

	/**
	 * 获取语言描述。
	 * 
	 * @return 语言描述。
	 */
	public String getDesc() {
		return mDesc;
	}

	/**
	 * 获取语种code。
	 * 
	 * @return 语种code。
	 */
	public String getCode() {
		return mCode;
	}

	public void set(LanguageInfo obj){
		// A null obj leaves this instance unchanged rather than resetting it.
		if(obj == null){
			return;
		}
		mCode = obj.mCode;
		mDesc = obj.mDesc;
	}
	
	/**
	 * 恢复实例到初始状态。
	 */
	public void reset() {
		mDesc = "未知";
		mCode = "N";
	}

	@Override
	public String toString() {
		return "language" + ": desc=" + mDesc + 
		" code=" + mCode;
	}
}
