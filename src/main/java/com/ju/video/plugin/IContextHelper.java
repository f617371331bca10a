/*
 * Contract for deriving a Context from a base context and a class loader.
 */
package com.ju.video.plugin;

import android.content.Context;

public interface IContextHelper {
	Context getContext(Context base, ClassLoader loader);
}
