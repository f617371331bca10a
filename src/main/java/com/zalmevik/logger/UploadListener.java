package com.zalmevik.logger;

/**
 * Told how an upload of the captured log goes.
 */
public interface UploadListener {
	/**
	 * @param success whether the upload has succeeded so far
	 * @param progress 0..1
	 */
	void onUpload(boolean success, float progress);
}
