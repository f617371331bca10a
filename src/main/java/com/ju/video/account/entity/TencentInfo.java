/*
 * Empty holder with no fields; toString always prints TencentInfo{}.
 */
package com.ju.video.account.entity;

public class TencentInfo
{
	@Override
	public String toString() {
		return "TencentInfo{" +
				'}';
	}
}
