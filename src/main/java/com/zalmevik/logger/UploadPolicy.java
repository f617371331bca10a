package com.zalmevik.logger;

import android.os.Bundle;

/**
 * Sends a captured log buffer; bundle holds the parameters of the upload broadcast ("url",
 * "module"...).
 */
public interface UploadPolicy {
	void upload(UploadListener listener, byte[] bytes, Bundle bundle);
}
