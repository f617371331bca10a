/*
 * Contract for a download core addressed by string entry ids and URLs: init takes a Context, and
 * the other methods start, control, share, query, stop, switch foreground or background, and lock
 * or unlock file tasks, with startFileDownload reporting to an IErrorLister.
 */
package com.ju.lib.download2.api;

import android.content.Context;

import java.util.HashMap;

public interface IDownload2CoreApi {
	void init(Context context);

	String startFileDownload(String serviceId, String entryId,String tag, long reservedSize, String entryUrl, IErrorLister listener);

	void controlDownloadFile(String entryId, int action); 
	
	int shareDownloadFile(String entryId, String entryUrl, String tag, String sourceUri,
			boolean mark); 
	
	long []queryDownloadFileProgress(String entryId, String entryUrl, String tag);
	
	int stopFileDownload(String entryId, int actionId,HashMap<String,String> kv);
	
	int setFileDownloadFrontOrBackground(String url, boolean front);
    
	int lockForUpdateDownloadFile(String entryId,boolean block);
	
	int unlockForUpdateDownloadFile(String entryId,String targetFolder);
}
