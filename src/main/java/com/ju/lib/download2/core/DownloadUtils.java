/*
 * Computes lowercase hex MD5 and SHA-256 digests of files and chooses where a new download is
 * stored. checkCreateSpaceAvailable sends a task with a set folder to the check that matches the
 * folder's storage: sd, other storage, then data. A task with an empty folder tries sd first, then
 * data. Each check that succeeds sets the task's save mode and, for an empty folder, creates and
 * stores a default folder, so these calls change the DownloadData2 they are given. The VerifyTask
 * digest variants poll isStopVerify after each 1024-byte chunk so a verification can be cancelled
 * mid-file.
 */
package com.ju.lib.download2.core;

import com.ju.lib.DownloadConfigure;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class DownloadUtils {

	static final String TAG = "DownloadUtils";
	/**
	 * 计算md5值
	 * @param file
	 * @return
	 */
	public static String getMd5ByFile(File file) {
		MessageDigest digest = null;
		// Returns null when the file is missing or is a directory. Returns "" when no digest
		// could be created or the file could not be read.
		if (file == null || !file.isFile()) {
			return null;
		}
		// The stream is closed by try-with-resources on every path, including an early return.
		try (FileInputStream in = new FileInputStream(file)) {
			digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "getMd5 exception:", e.getMessage());
			return "";
		}
		return digest == null ? "" : bufferToHex(digest.digest());
	}

	/**
	 * 计算SHA256值
	 * @param file
	 * @return
	 */
	public static String getSha256ByFile(File file) {
		// Same contract as the MD5 variant: null when the file is not a regular file, "" when
		// hashing fails.
		MessageDigest digest = null;
		if (file == null || !file.isFile()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			digest = MessageDigest.getInstance("SHA-256");
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "getSha256 exception:", e.getMessage());
			return "";
		}
		return digest == null ? "" : bufferToHex(digest.digest());
	}

	/**
	 * 计算md5值
	 * @param verifyTask
	 * @return
	 */
	public static String getMd5ByFile(VerifyTask verifyTask) {
		String value = "";
		MessageDigest digest = null;
		File file = new File(verifyTask.getDownloadedFile()) ;
		// A missing file returns null before any stream is opened; a null downloaded path makes
		// the File constructor throw instead.
		if (!file.isFile()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);

				// Checked after each chunk, so cancelling returns "" within one 1024-byte read;
				// callers cannot tell a cancel from a read failure, since both give "".
				if (verifyTask.isStopVerify()) {
					return "";
				}
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "getMd5 exception:", e.getMessage());
			return value;
		}
		return digest != null ? bufferToHex(digest.digest()) : value;
	}

	/**
	 * 计算sha256值
	 * @param verifyTask
	 * @return
	 */
	public static String getSha256ByFile(VerifyTask verifyTask) {
		String value = "";
		MessageDigest digest = null;
		File file = new File(verifyTask.getDownloadedFile()) ;
		if (!file.isFile()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			digest = MessageDigest.getInstance("SHA-256");
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);

				// Same cancellation check as the MD5 variant, with the same "" result.
				if (verifyTask.isStopVerify()) {
					return "";
				}
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "getSha256 exception:", e.getMessage());
			return value;
		}
		return digest != null ? bufferToHex(digest.digest()) : value;
	}


	/**
	 * 检测当前的下载任务所需要的空间是否满足条件，
	 * 1）如果设置了固定路径，就检测该路径所在存储的可用空间
	 * 2）如果你使用是空路径，就选择一个合理的空间去下载，
	 * ---先考虑下载到大内存卡上，
	 * ---再考料下载到data内存卡上
	 * @param downloadData
	 * @return
	 */
	public static boolean checkCreateSpaceAvailable(DownloadData2 downloadData, DownloadManager2 downloadManager) {
		if (null == downloadData || null == downloadManager) {
			return false;
		}

		boolean bdownload = false;
		String fileFold = downloadData.getmFileFolder();
		// Only the exact empty string means no set folder; a null folder also lands here, and
		// fixPathDownload then rejects it.
		if (!"".equals(fileFold)) {
			// 固定路径情况
			// 1，如果固定路径在sd卡下，就检测sd卡空间
			// 2，如果是其它存储路径，就检测其它存储空间，否则检测data空间
			bdownload = fixPathDownload(fileFold, downloadManager, downloadData);
		} else {
			// 如果不是固定的路径
			// 先使用sd卡路径：下载位置为，首先使用比较大的sd卡路径，其次使用data目录
			bdownload = unFixPathDownload(fileFold, downloadManager, downloadData);
		}
		return bdownload;
	}
	
	
	/**
	 * 固定路径处理，
	 * 检测固定路径所在存储的可用空间，如果够用就直接使用，
	 * @param fileFold
	 * @param downloadManager
	 * @param downloadData
	 * @return
	 */
	private static boolean fixPathDownload(String fileFold, DownloadManager2 downloadManager, DownloadData2 downloadData) {
		// 固定路径默认就直接使用当前的路径
		if (null == fileFold || null == downloadData || !DownloadSpaceUtil2.isDownloadFileDirectExsist(fileFold)) {
			// A set folder must already exist as a directory; it is never created here.
			return false;
		}
		
		// Order matters: a path under primary external storage is treated as sd even if
		// DownloadConfigure would also call it other storage.
		if (DownloadSpaceUtil2.isSdPath(fileFold)) {
			// sd卡路径看sd卡空间是否够用
			return canStartDownloadBySdOnly(fileFold, downloadManager, downloadData);
		} else if (DownloadConfigure.isOtherStoragePath(fileFold)) {
			//其它路径是否拥有空余空间
			return canStartDownloadByOtherStorage(downloadManager, downloadData);
		} else {
			// data路径看data的足够用,
			return canStartDownloadByData(fileFold, downloadManager, downloadData);
		}
	}
	/**
	 * 非固定路径，看sd卡路径，看data路径
	 * @param fileFold
	 * @param downloadManager
	 * @param downloadData
	 * @return
	 */
	public static boolean unFixPathDownload(String fileFold, DownloadManager2 downloadManager, DownloadData2 downloadData) {
		// The folder passed on is "", which makes the sd and data checks create and store their
		// default folder.
		if (null == fileFold || null == downloadData || null == downloadManager) {
			return false;
		}
			
		// 首先：找到大容量sd卡的路径
		// 其次：看data目录下是否可用
		return canStartDownload(fileFold, downloadManager, downloadData);
	}
	
	/**
	 * 判断下载任务能否下载到外部存储卡中
	 * 检测你空间，看下能否进行下载到sd卡上去，如果阔以就返回true，否则就返还false
	 * @param downloadData
	 * @return
	 */
	private static boolean canStartDownloadBySdOnly(String fileFold, DownloadManager2 downloadManager, DownloadData2 downloadData) {

		// 动态路径分配
		String available_path = DownloadSpaceUtil2.getExternalAvailablePath(downloadManager.getContent(), downloadData);
		
		// Save mode and folder change only on success, so a failed sd check leaves the task
		// unchanged for the data check that follows.
		if (available_path != null) {
			// 注：需要重置下载数据的状态，保存模式 1：外部sd卡
			downloadData.setmSaveMode(1);

			// 存储路径------是自定义路径还是固定路径
			if ("".equals(fileFold)) {
				// Default folder is <volume>/Android/data/<package name>, created with mkdirs
				// because intermediate directories may be missing.
				fileFold = available_path + File.separator + "Android/data" + 
						File.separator + downloadManager.getContent().getPackageName();
				File file_obj = new File(fileFold);
				if (!file_obj.exists()) {
					file_obj.mkdirs();
				}
				downloadData.setmFileFolder(fileFold);
			}
			LogUtil.i("DownloadUtils", "canStartDownloadBySdOnly fileFold=", fileFold);
			return true;
		}else {
			return false;
		}
	}


	
	/**
	 * 判断下载任务，1）到other storage中
	 * 检测其他存储空间是否够用，如果阔以就返回true，否则就返还false
	 * @param downloadData
	 * @return
	 */
	private static boolean canStartDownloadByOtherStorage(DownloadManager2 downloadManager, DownloadData2 downloadData) {

		if (downloadData == null || downloadManager == null) {
			return false;
		}
		// The free-space figure comes from DownloadConfigure rather than StatFs, and the need from
		// getNeedSpaceInOtherStorage.
		long mustRetainSize = DownloadSpaceUtil2.getNeedSpaceInOtherStorage(downloadData);
		long availableSize = DownloadConfigure.getOtherStorageAvailableSize();

		LogUtil.i("DownloadUtils", "check space: mustRetainSize=",
				mustRetainSize, " availableSize=", availableSize);

		// Strictly greater, as in the other checks. Only the save mode is set here; the folder is
		// left as given.
		if (availableSize > mustRetainSize) {
			// 保存模式 3：其它存储
			downloadData.setmSaveMode(3);
			LogUtil.i("DownloadUtils", "canStartDownloadByOtherStorage");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断下载任务，1）到外部存储卡中，2）到然后data中
	 * 检测你空间，看下能否进行下载到sd卡上去，如果阔以就返回true，否则就返还false
	 * @param downloadData
	 * @return
	 */
	private static boolean canStartDownload(String fileFold, DownloadManager2 downloadManager, DownloadData2 downloadData) {
		// The sd check runs first, so data storage is used only when no volume has room.
		if (canStartDownloadBySdOnly(fileFold, downloadManager, downloadData)) {
			return true;
		}
		
		if (canStartDownloadByData(fileFold, downloadManager, downloadData)) {
			return true;		
		}
		return false;
	}
	
	/**
	 * 存储到data中
	 * @param fileFold
	 * @param downloadManager
	 * @param downloadData
	 * @return
	 */
	public static boolean canStartDownloadByData(String fileFold, DownloadManager2 downloadManager, DownloadData2 downloadData) {
		
		if (null != fileFold && null != downloadData && null != downloadManager) {
			if (DownloadSpaceUtil2.checkDataSpaceAvailable(downloadData)) {
				// 保存模式 2：内部存储
				downloadData.setmSaveMode(2);
				if ("".equals(fileFold)) {
					// Default folder is <files dir>/downloads. Only that last level is created,
					// since the files dir is its parent.
					fileFold = downloadManager.getContent().getFilesDir().getAbsolutePath() + File.separator +
							"downloads";
					File lilly_download_file = new File(fileFold);
					if (!lilly_download_file.exists()) {
						lilly_download_file.mkdir();
					}
					downloadData.setmFileFolder(fileFold);
				}
				LogUtil.i("DownloadUtils", "canStartDownloadByData fileFold=", fileFold);
				return true;
			}
		}
		
		return false;
	}

	private static String bufferToHex(byte[] bytes) {
		return bufferToHex(bytes, 0, bytes.length);
	}

	/**
	 * Encodes n bytes from offset m as 2 hex chars each, so MD5's 16 bytes give 32 chars and
	 * SHA-256's 32 bytes give 64 chars.
	 */
	private static String bufferToHex(byte[] bytes, int m, int n) {
		StringBuffer stringbuffer = new StringBuffer(2 * n);
		int k = m + n;
		for (int l = m; l < k; l++) {
			appendHexPair(bytes[l], stringbuffer);
		}
		return stringbuffer.toString();
	}

	private static void appendHexPair(byte byte1, StringBuffer stringbuffer) {
		// Masking before the shift keeps sign extension out, so byte -1 gives (0xf0 >> 4) = 15 and
		// then 15 again, producing "ff".
		char c0 = hexDigits[(byte1 & 0xf0) >> 4];
		char c1 = hexDigits[byte1 & 0xf];
		stringbuffer.append(c0);
		stringbuffer.append(c1);
	}

	/**
	 * Lowercase hex alphabet indexed by a nibble value from 0 to 15.
	 */
	private static final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
}
