/*
 * Callback base whose onService returns an empty reply unless overridden.
 */
package com.zalmevik.hirpc;

/*
 * Descriptions :
 * <p>
 * 接受其它应用程序调用后返回
 * 
 * 
 */
public abstract class HiRPCServiceListener {
	public String onService(String serviceName, String params) {
		return "";
	}
}
