/*
 * A process-wide singleton that stores HLSFile objects in a DiskCache through Java serialization,
 * keyed by the MD5 of a URL. Until init succeeds, mDiskCache is null, so addIntoDiskCache does
 * nothing and getFile returns null. addIntoDiskCache hashes hlsfile.getUrl() and getFile hashes
 * its argument, so a lookup must pass the same URL string to hit.
 */
package com.zalmevik.hlsproxy;

import android.content.Context;

import com.zalmevik.hlsproxy.cache.DiskCache;
import com.zalmevik.hlsproxy.utils.Log;
import com.zalmevik.hlsproxy.utils.MD5;
import com.zalmevik.hlsproxy.utils.Utils;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class DiskCacheManager {

	private static DiskCacheManager mInstance = new DiskCacheManager();
	private long mDiskCacheSize = 0;
	private DiskCache mDiskCache = null;

	private DiskCacheManager() {}
	
	public static DiskCacheManager getInstance() {
		return mInstance;
	}
	
	private void setCacheSize(long l) {
		mDiskCacheSize = l;
	}
	
	/**
	 * 把媒体文件分片加入磁盘缓存中.
	 * 
	 * @param hlsfile 待缓存的媒体流文件分片.
	 */
	public void addIntoDiskCache(HLSFile hlsfile) {
		// Before init succeeds, files are quietly not cached.
		if(mDiskCache == null) {
			return;
		}
		
		String key = MD5.encode(hlsfile.getUrl());
		Log.i("Key is " + key);
		
		// A null or empty hash skips caching.
		if(key == null || "".equals(key)) {
			return;
		}
		
		try {
			DiskCache.Editor editor = mDiskCache.edit(key);
			
			// When edit gives no editor, nothing is written for this key.
			if(editor==null) {
				return;
			}
			
			OutputStream os = null;
			try {
				// Index 0 is the only value slot, because init opens the cache with one value per
				// entry.
				os = editor.newOutputStream(0);

				ObjectOutputStream oos = new ObjectOutputStream(os);
				oos.writeObject(hlsfile);
				oos.close();
			} finally {
				if(os != null) {
					os.close();
				}
			}
			
			// Runs only after the stream is closed. An IOException skips it and is logged instead.
			editor.commit();
		} catch (IOException e) {
			Log.e("", e);
		}
	}
	
	public HLSFile getFile(String key) {
		
		String diskKey = MD5.encode(key);
		
		if(mDiskCache == null) {
			return null;
		}
		
		if(diskKey == null || "".equals(diskKey)) {
			return null;
		}
		
		HLSFile f = null;
		FileInputStream fis = null;
		try {
			Log.i("key is " + diskKey);
			DiskCache.Snapshot snapshot = mDiskCache.get(diskKey);
			if(snapshot != null) {
				Log.i("disk cache hit!!" + key);
				// The cast assumes the snapshot stream is a FileInputStream.
				fis = (FileInputStream) snapshot.getInputStream(0);
				
				ObjectInputStream ois = new ObjectInputStream(fis);
				// Any IOException or ClassNotFoundException is logged, and null is returned.
				f = (HLSFile) ois.readObject();
			}
				
	        
		} catch (IOException e) {
			Log.e("get fileDescripter from NetFileCache - " + e);
		} catch (ClassNotFoundException e) {
			Log.e("ClassNotFoundException. - " + e);
		} finally {
			try {
				if(fis != null) {
					fis.close();
				}
			} catch (IOException e) {
	        	LogUtil.e("IOException!", e.getMessage());
			}
		}
		
		Log.i("FileSegment is " + f);
		return f;
	}
	
	
	/**
	 * 初始化磁盘缓存.
	 * 
	 * @param context 用于获取应用版本号.
	 * @param dir 自定义的磁盘缓存路径.
	 * @param cacheSize 磁盘缓存的大小,单位是byte.
	 * @return 磁盘缓存是否可用.
	 */
	public boolean init(Context context, String dir, long cacheSize) {
		
		setCacheSize(cacheSize);
		
		if(mDiskCacheSize <= 0 && mDiskCache == null) {
			return false;
		}
		
		// A size of zero or less returns false, even when a cache is already open.
		if(mDiskCacheSize <= 0) {
			return false;
		}
		
		// An open cache is reused as is. The new dir and cacheSize are not applied to it.
		if(mDiskCache != null && !mDiskCache.isClosed()) {
			return true;
		}
		
		File file = new File(dir);
		if(!file.exists()) {
			file.mkdirs();
		}
		
		// Free space must be strictly greater than the cache size. A 100 MB cache needs more than
		// 100 MB usable.
		if(Utils.getUsableSpace(file) > mDiskCacheSize) {
			try {
				mDiskCache = DiskCache.open(file, Utils.getAppVersion(context), 1, mDiskCacheSize);
				Log.d("Disk cache initialized");				
				return true;
			} catch (IOException e) {
				Log.e("initDiskCache - " + e);
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Returns context.getCacheDir(). init does not call this, so callers pass the directory
	 * themselves.
	 */
	public File getDiskCacheDir(Context context) {
	    File f = context.getCacheDir();
	    
	    Log.i("disk cache dir:" + f.getPath());
	    return f;
	}
	
}
