/*
 * Runs logcat and keeps its latest output in a fixed ring buffer, sized from the start bundle's
 * "size" extra in megabytes. Other threads set the volatile running and uploading flags through
 * start, exit and upload, and the loop checks them after each read. When an upload is pending, the
 * ring is copied oldest-first into a new array and handed to the Uploader, with the upload
 * bundle's "url" filled in first.
 */
package com.zalmevik.logger;

import android.os.Bundle;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class LThread extends Thread {

	private static final String TAG = LThread.class.getSimpleName();
	private static final String URL = "http://logs.example/admin/api/log/upload";
	private static final String CMD = "logcat -v threadtime ";
	private static final int BUFF_SIZE2 = 8 * 1024;
	private static final int BUFF_SIZE = 2 * 1024 * 1024;
	private final Uploader uploader;
	private volatile boolean running;
	private volatile boolean uploading;
	private volatile Bundle bundleStart;
	private volatile Bundle bundleUpload;

	public LThread(UploadListener listener, UploadPolicy policy) {
		super("ju-no-LOGGER_THREAD");
		uploader = new Uploader(listener, policy);
	}

	/**
	 * running must be set before super.start, because run returns at once when it is false.
	 */
	void start(Bundle bundle) {
		running = true;
		bundleStart = bundle;
		Log.d(TAG, "@@@@ start: " + (bundle == null ? "" : bundle.getString("url")));
		super.start();
	}

	void exit() {
		running = false;
	}

	/**
	 * Ignored while an earlier request still waits for the logger thread, or when the bundle lacks
	 * a "module" string.
	 */
	void upload(Bundle bundle) {
		if (running && !uploading && isValidBundle(bundle)) {
			Log.d(TAG, "@@@@ prepare upload: " + (bundle == null ? "" : bundle.getString("url")));
			bundleUpload = bundle;
			uploading = true;
		} else {
			Log.w(TAG, "@@@@ logger is stopped or uploading or bundle is invalid: " + running + " " + uploading + " " + bundle);
		}
	}

	private boolean isValidBundle(Bundle bundle) {
		if (bundle == null) {
			return false;
		}

		String module = bundle.getString("module");
		if (module == null) {
			return false;
		}
	
		return true;
	}
	
	private int getBufferSize(Bundle bundle) {
		if (bundle == null) {
			return BUFF_SIZE;
		}

		try {
			// Bundle.getInt returns 0 for a missing key, so an absent size falls back to 2 MB, as
			// does any value above 8.
			int buf = bundle.getInt("size");
			if (buf > 8) {
				Log.e(TAG, "@@@@ logger buffer size can not > 8M.");
				return BUFF_SIZE;
			} else if (buf <= 0) {
				Log.e(TAG, "@@@@ logger buffer size can not <= 0M.");
				return BUFF_SIZE;
			}
			return buf * 1024 * 1024;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		return BUFF_SIZE;
	}

	@Override
	public void run() {
		if (!running) {
			return;
		}
		final String filter = bundleStart == null ? null : bundleStart.getString("filter");
		final String cmd = CMD + (filter == null ? "" : filter);
		ByteBuffer buffer = null;
		Process process = null;
		InputStream is = null;
		final int size = getBufferSize(bundleStart);
		Log.d(TAG, "@@@@ start logcat process:  cmd=" + cmd + "  size=" + size);
		try {
			int index = 0;
			int pos = 0;
			int len;
			byte[] bytes2 = new byte[BUFF_SIZE2];
			buffer = ByteBuffer.allocate(size);
			buffer.position(index);
			process = Runtime.getRuntime().exec(buildCommand(filter));
			is = process.getInputStream();
			while (running) {
				if ((len = is.read(bytes2, 0, BUFF_SIZE2)) < 0) { // end of stream, logcat has exited
					break;
				}
				pos += len;
				if (pos <= size) {
					buffer.put(bytes2, 0, len);
					// A write that ends exactly at the end of the buffer sends the next write back
					// to position 0.
					if (pos >= size) {
						index = 0;
						pos = 0;
						buffer.position(0);
					} else {
						index += len;
					}
				} else {
					// wrap around the ring buffer
					int low = size - index;
					// The chunk is split across the end: size 10, index 8 and len 5 put low = 2
					// bytes at 8 to 9 and hi = 3 bytes at 0 to 2, leaving index 3.
					int hi = pos - size;
					buffer.put(bytes2, 0, low);
					buffer.position(0);
					buffer.put(bytes2, low, hi);
					index = hi;
					pos = hi;
				}
				// Requests are served only after a read returns, and the flag is cleared even when
				// the Uploader drops the data as busy.
				if (uploading) {
					upload(buffer, index, size);
					uploading = false;
				} else {
					sleep();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			closeIO(is);
			if (process != null) {
				process.destroy();
			}
		}
	}

	private static String[] buildCommand(String filter) {
		List<String> args = new ArrayList<String>();
		StringTokenizer base = new StringTokenizer(CMD);
		while (base.hasMoreTokens()) {
			args.add(base.nextToken());
		}
		if (filter != null) {
			StringTokenizer specs = new StringTokenizer(filter);
			while (specs.hasMoreTokens()) {
				String spec = specs.nextToken();
				// Tokens starting with "-" are dropped, so only filter specs are added after
				// "logcat -v threadtime".
				if (spec.startsWith("-")) {
					Log.w(TAG, "@@@@ ignore filter option: " + spec);
					continue;
				}
				args.add(spec);
			}
		}
		return args.toArray(new String[args.size()]);
	}

	private void upload(ByteBuffer buffer, int index, int size) {
		if (uploader.isUploading()) {
			Log.w(TAG, "uploader is uploading, so discard the error log.");
			return;
		}
		Log.d(TAG, "@@@@ begin upload buffer.");
		// Always size bytes: the older part from index to the end comes first, then the newer part
		// from 0 up to index; before the ring first fills, the older part is the buffer's initial
		// zeros.
		byte[] data = new byte[size];
		buffer.position(index);
		int sl = size - index;
		buffer.get(data, 0, sl);
		buffer.position(0);
		buffer.get(data, sl, index);
		fixUrl();
		uploader.upload(data, bundleUpload);
	}
	
	private void fixUrl() {
		// A url already in the upload bundle is kept; otherwise it comes from the default constant
		// when there was no start bundle, or from the start bundle's url if it has one.
		if (bundleUpload != null && !bundleUpload.containsKey("url")) {
			if (bundleStart == null) {
				bundleUpload.putString("url", URL);
			} else if (bundleStart.containsKey("url")) {
				bundleUpload.putString("url", bundleStart.getString("url"));
			}
		}
	}

	private void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void closeIO(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
