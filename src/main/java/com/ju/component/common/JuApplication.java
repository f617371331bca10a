/*
 * Application subclass exposing a static context field, an empty clearSecond hook and two public
 * string constants.
 */
package com.ju.component.common;

import android.app.Application;
import android.content.Context;

public class JuApplication extends Application {
	public static Context sContext;

	static public void clearSecond() {
	}

	public static final String APIVERSION_SHARED = "apiversion-shared";
	public static final String APIVERSION_PAY = "apiversion_code";
}
