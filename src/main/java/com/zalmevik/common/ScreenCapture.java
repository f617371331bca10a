/*
 * Captures screen pixels through a native library and wraps them in an ARGB_8888 Bitmap, using an
 * exclusive lock on a shared file so that only one process captures at a time. The static
 * initializer loads the native library and makes sure the lock file exists before any instance is
 * used. The capture method takes the file lock, runs the native capture, and then asks native code
 * for the width and height of the frame it just produced, so those two native calls must stay in
 * that order while the lock is held. The status query calls native code under an in-process
 * monitor and maps the result to -2 or -3.
 */
package com.zalmevik.common;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class ScreenCapture {
	private static final String TAG = ScreenCapture.class.getSimpleName();
	private static final String LOCK_FILE_PATH = "/data/screen.lock";
	private static final String CMD_CHMOD_FILE = "chmod 777 " + LOCK_FILE_PATH;
	private RandomAccessFile mRandomAccessFile = null;
	private FileChannel mFileChannel = null;
	private static final Object mLock = new Object();

	static {
		System.loadLibrary("screencapture_jni");
		createLockFile();
	}

	private static void createLockFile() {
		try {
			File lockFile = new File(LOCK_FILE_PATH);
			if (!lockFile.exists()) {
				lockFile.createNewFile();
			}
			// Permissions are widened so that other processes can open the same file in "rw" mode
			// for locking; any failure here is only logged.
			Runtime.getRuntime().exec(CMD_CHMOD_FILE);
			Log.i(TAG, "createLockFile success");
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	}

	public Bitmap hisenseGetScreenCapture(int showW, int showH, int layerID, int zorder, int ratio) {

		Bitmap screenBitmap = null;
		byte[] data = null;

		FileLock fileLock = null;
		Log.d(TAG, "hisenseGetScreenCapture screen_capture_native begin");
		try {
			this.mRandomAccessFile = new RandomAccessFile(LOCK_FILE_PATH, "rw");
			this.mFileChannel = this.mRandomAccessFile.getChannel();
			// tryLock returns null instead of blocking when another process holds the lock, so a
			// busy capture returns null at once rather than waiting.
			fileLock = this.mFileChannel.tryLock();
			if (fileLock == null) {
				Log.w(TAG, "another process is capturing, please try later");
				if (fileLock != null) {
					try {
						fileLock.release();
					} catch (IOException e) {
						Log.e(TAG, "fileLock release error", e);
					}
				}
				if (null != this.mFileChannel) {
					try {
						this.mFileChannel.close();
						this.mFileChannel = null;
					} catch (IOException ex) {
						Log.e(TAG, "mFileChannel close error", ex);
					}
				}
				return null;
			} else {
				data = screen_capture_native(showW, showH, layerID, zorder, ratio);
				Log.d(TAG, "hisenseGetScreenCapture screen_capture_native end");
				if (data != null && data.length != 0) {
					// The bitmap size comes from native code, not from showW and showH, and data
					// must hold width*height*4 bytes (1920x1080 needs 8,294,400). A shorter buffer
					// makes copyPixelsFromBuffer throw; the catch logs it, and the created but
					// unfilled bitmap is still returned.
					int[] intArray = screen_capture_get_width_height_native();
					Log.d(TAG, "screen_capture_get_width_height_native width=" + intArray[0] + ",height="
							+ intArray[1]);
					screenBitmap = Bitmap.createBitmap(intArray[0], intArray[1], Bitmap.Config.ARGB_8888);
					screenBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data));
				}
			}


		} catch (Exception e) {
			Log.e(TAG, "exception in hisenseGetScreenCapture", e);
		} finally {
			// Runs on success and on exception: it releases the lock and nulls the channel field
			// so the next call opens a fresh channel.
			if (fileLock != null) {
				try {
					fileLock.release();
				} catch (IOException e) {
					Log.e(TAG, "fileLock release error", e);
				}
			}
			if (null != this.mFileChannel) {
				try {
					this.mFileChannel.close();
					this.mFileChannel = null;
				} catch (IOException ex) {
					Log.e(TAG, "mFileChannel close error", ex);
				}
			}
		}

		return screenBitmap;
	}

	/**
	 * @return -2 if screen capture is available, -3 if it is not
	 */
	public int hisenseGetScreenCaptureVideoStatus() {
		int screenCaptureAvaliable = 0;
		// The static monitor serialises status queries across threads in this process; it does not
		// take the file lock.
		synchronized (mLock) {
			screenCaptureAvaliable = screen_capture_get_video_status_native();
		}

		if (screenCaptureAvaliable != 0) {
			Log.d(TAG, "getScreenCaptureVideoStatus called failed!!");
			return -3;
		} else {
			return -2;
		}
	}

	private native byte[] screen_capture_native(int showW, int showH, int layerID, int zorder,
			int ratio);

	private native int screen_capture_get_video_status_native();

	private native int[] screen_capture_get_width_height_native();
}
