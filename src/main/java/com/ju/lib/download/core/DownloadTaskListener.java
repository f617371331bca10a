package com.ju.lib.download.core;

/**
 * Told by a download task about each change of its data.
 */
public interface DownloadTaskListener {
    void onDownloadStatusChanaged(DownloadData downloadData);
}
