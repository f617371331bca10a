/*
 * Carries the caller's description of one download (source URL, target folder and file name,
 * expected MD5, grouping tag and optional size), which HiDownloader copies into a DownloadData
 * record. The chosen constructor fixes every value except reservedSize, which alone has a setter.
 */
package com.ju.lib.download;

public class DownloadPara {
	private long fileLength = 0; 
	private String url ;
	private String folder;
	private String fileName ;
	private String md5 ;
	/**
	 * Stays null unless the patch-update constructor is used, which derives it from fileName.
	 */
	private String neFileName = null;
	private String installPath = null; // 下载完后，文件应该移动的地方
	private String tag ;
	
	private boolean isPatchUpdate = false;
	private long reservedSize = 0l;
	
	public void setReservedSize(long reservedSize) {
		this.reservedSize = reservedSize;
	}


	public long getReservedSize() {
		return reservedSize;
	}


	/**
	 * Leaves fileLength at 0, and installPath and neFileName null.
	 */
	public DownloadPara(String url, String folder, String fileName,
			String md5, String tag) {
		super();
		this.url = url;
		this.folder = folder;
		this.fileName = fileName;
		this.md5 = md5;
		this.tag = tag;
	}
	
	
	public DownloadPara(String url, String folder, String fileName,
			String md5, String tag , long fileLength) {
		super();
		this.url = url;
		this.folder = folder;
		this.fileName = fileName;
		this.md5 = md5;
		this.tag = tag;
		this.fileLength = fileLength;
	}
	
	
	public DownloadPara(String url, String folder, String fileName,
			String md5, String tag , long fileLength, String installPath) {
		super();
		this.url = url;
		this.folder = folder;
		this.fileName = fileName;  // 真实的文件名，要和md5对应
		this.md5 = md5;    // 下载的文件的md5值
		this.tag = tag;
		this.fileLength = fileLength;
		this.installPath = installPath;     // 下载完后文件安装的地方
	}


	/**
	 * This is the only constructor that sets the patch flag. It names the new package by appending
	 * ".temp", so fileName "app.apk" gives neFileName "app.apk.temp".
	 */
	public DownloadPara(String url, String folder, String fileName,
			String md5, String tag, long fileLength, boolean isPatchUpdate) {
		super();
		this.url = url;
		this.folder = folder;
		this.fileName = fileName;
		this.md5 = md5;
		this.tag = tag;
		this.fileLength = fileLength;
		this.isPatchUpdate = isPatchUpdate;
		this.neFileName = fileName + ".temp";
	}


	public String getUrl() {
		return url;
	}


	public String getFolder() {
		return folder;
	}


	public String getFileName() {
		return fileName;
	}


	public String getMd5() {
		return md5;
	}


	public String getTag() {
		return tag;
	}


	public long getFileLength() {
		return fileLength;
	}
	
	public boolean isPatchUpdate() {
		return isPatchUpdate;
	}
	
	/**
	 * Null for every object built without the patch-update constructor.
	 */
	public String getNeFileName() {
		return neFileName;
	}
	
	public String getInstallPath() {
		return installPath;
	}
	
}
