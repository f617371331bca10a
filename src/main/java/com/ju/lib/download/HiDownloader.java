/*
 * Maps the IDownloader calls onto the shared DownloadManager singleton. beginDownload turns a
 * DownloadPara into an idle DownloadData record and hands it over; every other method passes its
 * id, url, tag or listener straight through. Because the manager is process-wide, all HiDownloader
 * instances share one task list and one set of listeners.
 */
package com.ju.lib.download;

import android.content.Context;

import com.ju.lib.download.core.DownloadData;
import com.ju.lib.download.core.DownloadManager;

import java.util.List;

public class HiDownloader implements IDownloader {

	private Context mContext;
	private DownloadManager mDownloadManager;
	
	public HiDownloader(Context context){
		mContext = context;
		mDownloadManager = DownloadManager.getInstance(context);
	}
	
	/**
	 * The database file name only takes effect if this call is the first to create the manager;
	 * later calls get the existing instance.
	 */
	public HiDownloader(Context context, String dbFileName){
		mContext = context;
		mDownloadManager = DownloadManager.getInstance(context, dbFileName);
	}
	
	@Override
	public long beginDownload(DownloadPara para) {
		DownloadData data = new DownloadData();
		data.setmUrl(para.getUrl());
		data.setmFileFolder(para.getFolder());
		data.setmFileName(para.getFileName());
		data.setMd5(para.getMd5());
		data.setTag(para.getTag());
		data.setmTotalSize(para.getFileLength());
		// 对差分更新的支持
		data.setNewFileName(para.getNeFileName()); // 差分更新的时候 ，产生的新包的名字
		data.setIsPatchUpdate(para.isPatchUpdate());
		// The record starts idle; begindownload then saves it, gives it an id and starts its task
		// before listeners are told.
		data.setmStatus(DownloadData.TASK_STATUS_IDLE);
		long id = mDownloadManager.begindownload(data);
		// Listeners get the record as it stands after begindownload, with its database id already
		// set.
		mDownloadManager.onDownloadStatusChanaged(data);
		
		return id;
	}
	
	@Override
	public void removeDownload(long id) {
		// The one-argument form also deletes the downloaded file.
		mDownloadManager.removeDownload(id, true);
	}
	
	@Override
	public void removeDownload(long id, boolean deleteFile) {
		mDownloadManager.removeDownload(id, deleteFile);
	}

	@Override
	public int getDownloadStatus(long id) {
		return mDownloadManager.getDownloadStatus(id);
	}

	@Override
	public void resumeDownload(long id) {
		mDownloadManager.resumeDownload(id);
	}

	@Override
	public void pauseDownload(long id) {
		mDownloadManager.pauseDownload(id);
	}

	@Override
	public void addDownloadListener(DownloadListener listener) {
		mDownloadManager.addDownloadListener(listener);
	}

	@Override
	public void removeDownloadListener(DownloadListener listener) {
		mDownloadManager.removeDownloadListener(listener);
	}
	
	@Override
	public DownloadData getDownloadData(long id) {
		return mDownloadManager.getDownloadData(id);
	}
	
	@Override
	public List<DownloadData> getDownloadData(String url) {
		return mDownloadManager.getDownloadData(url);
	}

	@Override
	public List<DownloadData> getAllDownloadData() {
		return mDownloadManager.getAllDownloadData();
	}

	@Override
	public List<DownloadData> getAllDownloadData(String tag) {
		return mDownloadManager.getAllDownloadData(tag);
	}

	
}
