/*
 * Holds the process id that AbsReporter serializes into the addition field.
 */
package com.ju.middleware.helper.logreport;

public class AdditionInfo {
	public String processId;
}
