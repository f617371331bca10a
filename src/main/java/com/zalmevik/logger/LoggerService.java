/*
 * Abstract service acting as both upload listener and upload policy for the shared Logger: it gets
 * the singleton in onCreate passing itself, releases it in onDestroy, refuses binding, and leaves
 * onUpload and upload to subclasses.
 */
package com.zalmevik.logger;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class LoggerService extends Service implements UploadListener,
		UploadPolicy {

	private static final String TAG = LoggerService.class.getSimpleName();
	protected Logger logger;

	@Override
	public void onCreate() {
		super.onCreate();
		logger = Logger.getInstance(this, this, this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.release();
		logger = null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public abstract void onUpload(boolean success, float progress);

	@Override
	public abstract void upload(UploadListener listener, byte[] bytes, Bundle bundle);

}
