package com.ju.lib.download;

import com.ju.lib.download.core.DownloadData;

/**
 * Told about every change of a download of HiDownloader (status, progress, errors).
 */
public interface DownloadListener {
    void onDownloadStatusChanged(DownloadData data);
}
