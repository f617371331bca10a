/*
 * Fallback policy that only logs the bundle; the bytes are not sent and the listener is not
 * called.
 */
package com.zalmevik.logger;

import android.os.Bundle;

public class DefaultUploadPolicy implements UploadPolicy {

	private static final String TAG = DefaultUploadPolicy.class.getSimpleName();

	@Override
	public void upload(UploadListener listener, byte[] bytes, Bundle bundle) {
		Log.d(TAG, "begin upload string: " + bundle);
	}
}
