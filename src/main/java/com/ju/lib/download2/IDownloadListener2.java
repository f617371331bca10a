/*
 * Receives a task's status changes and P2P failures, each with its DownloadData.
 */
package com.ju.lib.download2;

import com.ju.lib.download.core.DownloadData;

public interface IDownloadListener2
{
	void onDownloadStatusChanged(DownloadData downloadData);

	void onP2PFail(DownloadData downloadData,boolean reset);
}
