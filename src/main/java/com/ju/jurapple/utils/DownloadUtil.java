/*
 * Reports completion at once on the calling thread, passing the given url to onSuccess as the
 * local path.
 */
package com.ju.jurapple.utils;

public class DownloadUtil {
    public static void download(String url, DownloadListener listener) {
        // 假设下载成功，调用成功回调
        String localPath = url;
        listener.onSuccess(localPath);
    }

    public interface DownloadListener {
        void onSuccess(String localPath);
        void onFailed(String error);
    }
}
