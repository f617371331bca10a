/*
 * Client-facing download API keyed by the long id that beginDownload returns: callers start a task
 * from a DownloadPara, then use that id to pause, resume, remove, switch foreground, query status,
 * speed or records, and attach listeners. controlDownloadFile instead takes a string entry id.
 */
package com.ju.lib.download2;

import com.ju.lib.download.DownloadPara;
import com.ju.lib.download.core.DownloadData;

import java.util.List;

public interface IDownloader2
{

	long beginDownload(DownloadPara downloadPara, String serviceType,
			boolean isAsyn,IDownloadListener2 listener);
	
	int setFrontOrBackground(long id, boolean front);
	
	void addListener(long id, IDownloadListener2 listener);

	void removeListener(long id, IDownloadListener2 listener);

	void controlDownloadFile(String entryId, boolean lock);

	void removeDownload(long id);

	int getDownloadStatus(long id);

	void pauseDownload(long id);

	void resumeDownload(long id, boolean front);

	DownloadData getDownloadData(long id);

	/**
	 * 获取下载速度
	 * 
	 * @param id
	 * @return
	 */
	long getSpeed(long id);

	List getDownloadData(String url);

	List getAllDownloadData();
}
