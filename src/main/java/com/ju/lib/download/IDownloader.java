/*
 * Defines the client-facing download API. A task is started from a DownloadPara and afterwards
 * addressed by the returned long id, with queries by id, URL or tag and listeners for status
 * changes.
 */
package com.ju.lib.download;

import com.ju.lib.download.core.DownloadData;

import java.util.List;

public interface IDownloader {
	
	public abstract long beginDownload(DownloadPara para);
	
	public abstract void resumeDownload(long id);
	
	public abstract void removeDownload(long id);
	
	public abstract void removeDownload(long id, boolean deleteFile);
	
	public abstract void pauseDownload(long id);
	
	public abstract int getDownloadStatus(long id);
	
	public abstract void addDownloadListener(DownloadListener listener);
	
	public abstract void removeDownloadListener(DownloadListener listener);
	
	public abstract DownloadData getDownloadData(long userId);
	
	public abstract List getDownloadData(String url);
	
	public abstract List getAllDownloadData();
	
	public abstract List getAllDownloadData(String userAndUid);

}
