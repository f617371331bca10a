package com.ju.lib.appmanager;

/**
 * 资源引用（暂无）
 */
public final class R {
	private R() {}
}
