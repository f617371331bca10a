/*
 * Switches an implementing component's debug-only behavior on or off.
 */
package com.ju.lib.datareport;

public interface IDebuggable {
	void enableDebug(boolean enable);
}
