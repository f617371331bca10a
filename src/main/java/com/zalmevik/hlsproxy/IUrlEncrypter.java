/*
 * Turns a source URL into the form that getEncryptUrl hands out.
 */
package com.zalmevik.hlsproxy;

public interface IUrlEncrypter {
	public String encrypt(String url);
}
