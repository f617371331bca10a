/*
 * Handler bound to one shared background thread started when the class loads, so every instance
 * queues onto that thread and uploads run one at a time.
 */
package com.zalmevik.logger;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

public class Uploader extends Handler {

	private static HandlerThread RUNNER = new HandlerThread("LOGGER_UPLOADER");
	static {
		RUNNER.start();
	}

	private static final String TAG = Uploader.class.getSimpleName();
	private volatile boolean uploading;
	protected final UploadListener listener;
	protected final UploadPolicy policy;

	public Uploader(UploadListener listener, UploadPolicy policy) {
		super(RUNNER.getLooper());
		this.listener = listener;
		this.policy = policy;
	}

	boolean isUploading() {
		return uploading;
	}

	void upload(final byte[] buffer,final Bundle params) {
		post(new Runnable() {
			@Override
			public void run() {
				// uploading is true only while the policy runs, not while the task waits in the
				// queue.
				uploading = true;
				policy.upload(listener, buffer, params);
				uploading = false;
			}
		});
	}
}
