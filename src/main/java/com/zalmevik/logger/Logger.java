/*
 * Process-wide controller that maps the three logger broadcast actions to start, end and upload
 * calls on an LThread. The constructor registers the receiver on the application context, not
 * exported from API 33 on. release unregisters it, stops the thread and clears the singleton so a
 * later getInstance builds a new one. The running flag blocks double starts and ends or uploads
 * with no thread.
 */
package com.zalmevik.logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

public class Logger {

	private static final String TAG = Logger.class.getSimpleName();
	private static volatile Logger sLogger;
	private final Context context;
	private final UploadListener uploadCallback;
	private final Receiver receiver;
	private final UploadPolicy uploadPolicy;
	private LThread thread;
	private boolean running;

	/**
	 * Only the first call's listener and policy are used; later arguments are ignored until
	 * release clears the instance.
	 */
	public static final Logger getInstance(Context context, UploadListener uploadListener, UploadPolicy uploadPolicy) {
		synchronized(TAG) {
			if (null == sLogger) {
				sLogger = new Logger(context, uploadListener, uploadPolicy);
			}
			return sLogger;
		}
	}

	private Logger(Context context, UploadListener uploadCallback, UploadPolicy uploadPolicy) {

		this.context = context.getApplicationContext();
		this.uploadCallback = uploadCallback;
		this.uploadPolicy = uploadPolicy == null? new DefaultUploadPolicy() : uploadPolicy;
		receiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("hisense.intent.action.LOGGER_START");
		filter.addAction("hisense.intent.action.LOGGER_END");
		filter.addAction("hisense.intent.action.LOGGER_UPLOAD");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.context.registerReceiver(receiver, filter);
		}
		Log.d(TAG, "logger create: " + receiver);
	}

	public void release() {
		context.unregisterReceiver(receiver);
		end(null);
		Log.d(TAG, "logger release: " + this + " " + sLogger);
		synchronized (TAG) {
			sLogger = null;
		}
	}

	public void start(Bundle bundle) {
	    if (running) {
            Log.i(TAG, " thread already run, return");
            return;
        }
		running = true;
		Log.d(TAG, "logger start: " + bundle);
		// A fresh LThread each time, since a Java Thread cannot be started twice.
		thread = new LThread(uploadCallback, uploadPolicy);
		thread.start(bundle);
		Log.d(TAG, "logger started: " + running);
	}

	void end(Bundle bundle) {
		if (!running) {
			return;
		}
		Log.d(TAG, "logger end: " + bundle);
		// exit only asks the thread to stop; running is cleared at once, so a new start may begin
		// while the old thread winds down.
		thread.exit();
		running = false;
	}

	void upload(Bundle bundle) {
		if (!running) {
            Log.i(TAG," Lthread is not running");
		    return;
        }
		Log.d(TAG, "logger upload: " + bundle);
		thread.upload(bundle);
	}

	final class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			final String action = intent.getAction();
			switch (action) {
			case "hisense.intent.action.LOGGER_START":
				Log.d(TAG, " ACTION_LOGGER_START received");
				// Extras may be null; LThread then uses defaults for start, and upload treats the
				// bundle as invalid.
				start(intent.getExtras());
				break;
			case "hisense.intent.action.LOGGER_END":
				end(intent.getExtras());
				break;
			case "hisense.intent.action.LOGGER_UPLOAD":
				Log.d(TAG, " ACTION_LOGGER_UPLOAD received");
				upload(intent.getExtras());
				break;
			}
		}
	}
}
