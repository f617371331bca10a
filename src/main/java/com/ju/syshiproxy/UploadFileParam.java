/*
 * Holds the three values an upload needs: a callback string, the local file and the target URL.
 */
package com.ju.syshiproxy;

import java.io.File;

public class UploadFileParam {
    public String x_oss_callback;
    public File mFile;
    public String mUrl;

    public UploadFileParam(String x_oss_callback, File file, String url) {
        this.x_oss_callback = x_oss_callback;
        this.mFile = file;
        this.mUrl = url;
    }
}
