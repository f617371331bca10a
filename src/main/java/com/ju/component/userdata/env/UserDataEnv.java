/*
 * Component environment that carries an API version string alongside the context passed to AbsEnv.
 */
package com.ju.component.userdata.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class UserDataEnv extends AbsEnv {

	public String apiVersion;

	public UserDataEnv(IComponentContext context, String apiVersion) {
		super(context);
		this.apiVersion = apiVersion;
	}
}
