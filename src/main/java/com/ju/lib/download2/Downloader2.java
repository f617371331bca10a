/*
 * Adapts DownloadPara requests into DownloadData2 records and forwards every IDownloader2 call to
 * a process-wide DownloadManager2. The static sDownloadManager is filled once, either by
 * setupDownloadManager or by the first constructor through DownloadManager2.getInstance, and each
 * instance copies it into mDownloadManager when built. If getInstance throws, the field stays null
 * and each method prints a stack trace and then either returns a sentinel such as
 * ERROR_CODE_NOT_SET_CORE_IMP, -1 or null, or just returns.
 */
package com.ju.lib.download2;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.DownloadConfigure;
import com.ju.lib.download.DownloadPara;
import com.ju.lib.download2.api.IErrorLister;
import com.ju.lib.download2.core.DownloadData2;
import com.ju.lib.download2.core.DownloadManager2;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class Downloader2 implements IDownloader2
{
	private static String TAG = "Downloader2";
    
	/**
	 * Snapshot taken in the constructor; a manager installed later through setupDownloadManager is
	 * not seen by this instance.
	 */
	private  DownloadManager2 mDownloadManager = null;
	
	private static DownloadManager2 sDownloadManager = null;
	
	public Downloader2(Context context)
	{
		// Locks on the class like setupDownloadManager, so the check-then-set of sDownloadManager
		// cannot interleave between the two.
		synchronized(Downloader2.class){
			if(sDownloadManager == null){
				try {
					sDownloadManager = DownloadManager2.getInstance(context);
				} catch (DownloadConfigure.ConfigureException e) {
					// The exception is only printed; sDownloadManager stays null, so the next
					// constructor retries getInstance.
					e.printStackTrace();
				}
			}
			mDownloadManager = sDownloadManager;
		}
	}
	
	public static void setupDownloadManager(DownloadManager2 dmi){
		if(dmi == null){
			LogUtil.i(TAG, "setupDownloadManager parameter is null");
			return;
		}
		synchronized(Downloader2.class){
			// First manager wins: a call after any constructor or earlier setup has filled the
			// field only logs an error.
			if(sDownloadManager == null){
				sDownloadManager = dmi;
			}else{
				LogUtil.e(TAG, "fail to setup DownloadManager, downloadManager already exist!");
			}
		}
	}
	
	@Override
	public long beginDownload(DownloadPara downloadPara, String serviceType,
			boolean isAsyn,IDownloadListener2 listener) {
		
		if(downloadPara == null){
			return -1;
		}
		
		DownloadData2 downloadData = new DownloadData2();
		downloadData.setmUrl(downloadPara.getUrl());
		// An empty or null folder rejects the request with -1 before the manager is checked; the
		// URL is not validated here.
		if(TextUtils.isEmpty(downloadPara.getFolder())){
			return -1;
		}
		downloadData.setmFileFolder(downloadPara.getFolder());
		downloadData.setmFileName(downloadPara.getFileName());
		downloadData.setMd5(downloadPara.getMd5());
		downloadData.setTag(downloadPara.getTag());
		downloadData.setServiceType(serviceType);
		downloadData.setmTotalSize(downloadPara.getFileLength());
		downloadData.setNewFileName(downloadPara.getNeFileName());
		downloadData.setIsPatchUpdate(downloadPara.isPatchUpdate());
		downloadData.setReservedSize(downloadPara.getReservedSize());
		downloadData.setmStatus(1);
		// The record is built before this check, so a missing manager yields
		// ERROR_CODE_NOT_SET_CORE_IMP rather than -1.
		if(mDownloadManager == null){
			printException();
			return IErrorLister.ERROR_CODE_NOT_SET_CORE_IMP;
		}
		return mDownloadManager.beginDownload(downloadData, isAsyn, listener);
	}
	
	@Override
	public int setFrontOrBackground(long id, boolean front)
	{
		if(mDownloadManager == null){
			printException();
			return IErrorLister.ERROR_CODE_NOT_SET_CORE_IMP;
		}
		return mDownloadManager.setFrontOrBackground(id, front);
	}

	@Override
	public void addListener(long id, IDownloadListener2 listener) {
		if(mDownloadManager == null){
			printException();
			return;
		}
		mDownloadManager.addListener(id, listener);
	}
	
	@Override
	public void removeListener(long id, IDownloadListener2 listener) {
		if(mDownloadManager == null){
			printException();
			return;
		}
		mDownloadManager.removeListener(id, listener);
	}

	@Override
	public void controlDownloadFile(String entryId, boolean lock) {
		// lock -> 0, unlock -> 1
		int type = 0;
		if (!lock) {
			type = 1;
		}
		if(mDownloadManager == null){
			printException();
			return;
		}
		mDownloadManager.controlDownloadFile(entryId, type);
	}
	
	@Override
	public void removeDownload(long id) {
		if(mDownloadManager == null){
			printException();
			return;
		}
		mDownloadManager.removeDownload(id);
	}

	@Override
	public int getDownloadStatus(long id) {
		if(mDownloadManager == null){
			printException();
			return IErrorLister.ERROR_CODE_NOT_SET_CORE_IMP;
		}
		return mDownloadManager.getDownloadStatus(id);
	}
	
	@Override
	public void pauseDownload(long id) {
		if(mDownloadManager == null){
			printException();
			return;
		}
		// Pausing maps onto the manager's stopDownload.
		mDownloadManager.stopDownload(id);
	}

	@Override
	public void resumeDownload(long id, boolean front) {
		if(mDownloadManager == null){
			printException();
			return;
		}
		mDownloadManager.resumeDownload(id, front);
	}

	@Override
	public DownloadData2 getDownloadData(long id) {
		if(mDownloadManager == null){
			printException();
			return null;
		}
		return mDownloadManager.getDownloadData(id);
	}

	@Override
	public long getSpeed(long id) {
		if(mDownloadManager == null){
			printException();
			return -1;
		}
		DownloadData2 downloadData = mDownloadManager.getDownloadData(id);
		if (downloadData != null) {
			return downloadData.getDownloadSpeed();
		}
		// -1 covers both a missing manager and an unknown id, so callers cannot tell them apart.
		return -1;
	}

	@Override
	public List<DownloadData2> getDownloadData(String url) {
		
		if(mDownloadManager == null){
			printException();
			return null;
		}
		return
				mDownloadManager.getDownloadData(url);
	}
	
	@Override
	public List<DownloadData2> getAllDownloadData() {
		
		if(mDownloadManager == null){
			printException();
			return null;
		}
		return
			mDownloadManager.getAllDownloadData();
	}
	
	/**
	 * Creates the exception only to print its stack trace, showing which call ran without a
	 * manager; nothing is thrown.
	 */
	private void printException(){
		DownloadConfigure.ConfigureException e = new DownloadConfigure.ConfigureException(-1, "not set download2 core imp");
		e.printStackTrace();
	}
	
}
