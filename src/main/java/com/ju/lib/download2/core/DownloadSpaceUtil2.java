/*
 * Decides whether a download fits in storage and which storage to use. It gets the live task list
 * from the DownloadManager2 singleton, sums the bytes still missing from other downloading tasks
 * (status 3) in the same save mode (1 sd card, 2 internal data, 3 other storage), and adds the
 * current task's need and a reserve. The result is then compared with the free space that StatFs
 * or DownloadConfigure reports. It also lists storage volume paths through reflection, tests
 * whether paths are sd or existing directories, and deletes files that no task names.
 */
package com.ju.lib.download2.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.ju.lib.DownloadConfigure;
import com.ju.lib.download.core.DownloadData;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载空间管理类
 */
class DownloadSpaceUtil2 {
	/**
	 * 50 MiB (52,428,800 bytes) of headroom, added by calculateSingleTaskNeedSpace and
	 * getExternalAvailablePath to every space estimate.
	 */
	public static final long RESERVE_SPACE = 50*1024*1024;		//保留的空间
	public static final long SPACE_NO_ENGOUGH = 5*1024*1024;
	
	/**
	 * 获取系统的所有下载任务列表
	 * @return {@code DownloadData2} 列表
	 */
	private static List<DownloadData2> getDownloadDataList() {
		// Starts as an empty list, so callers can loop without a null check when no manager
		// instance exists.
		List<DownloadData2> downloadDataList = new ArrayList<DownloadData2>();
		final DownloadManager2 downloadManager = DownloadManager2.getInstance();
		if(downloadManager != null) {
			downloadDataList = downloadManager.getAllDownloadData();
		}
		return downloadDataList;
	}
	
	public static String getExternalAvailablePath(Context context, DownloadData downloadData) {
		if (null == downloadData) {
			return null;
		}
		
		if (null == context) {
			return null;
		}
		
		List<DownloadData2> downloadDataList = getDownloadDataList();
		
		// Uses the full total size, not the bytes still missing, so a half-finished current task
		// is counted in full (and doubled below).
		long currentTaskNeedSpace = downloadData.getmTotalSize();
		// 2.1已经在 sd卡下载的其它任务所需的空间，没有下载完成的文件的总量
		long all_external_need_space = 0;
		for (int i =0 ; i < downloadDataList.size(); i ++) {
			// 排除掉自身任务的大小，在整个下载中，这个任务掉线的概率更大，考虑这种情况
			// 如果该任务省去了其它任务磁盘空间占用，就会再次导致此异常任务的下载失败
			DownloadData download_data = downloadDataList.get(i);
			// 保存模式 1：外部sd卡；状态 3：下载中
			if (download_data.getmSaveMode() == 1) {
				// Skips the current task by id and counts only status-3 tasks, so finished or
				// paused tasks reserve nothing.
				if (download_data.getmId() != downloadData.getmId() && download_data.getmStatus() == 3) {
					all_external_need_space = all_external_need_space + (download_data.getmTotalSize() - download_data.getmDownloadedSize());
				}
			}
		}
		
		// 其它任务剩余所需空间 + 当前任务大小的2倍 + 预留空间
		long remain_need_space = all_external_need_space + 2*currentTaskNeedSpace + RESERVE_SPACE;
		
		// Example: current task 100 MiB, one other sd task of 200 MiB with 50 MiB done gives 150 +
		// 2*100 + 50 = 400 MiB, and a volume qualifies only with more free space than that.
		return DownloadSpaceUtil2.getExtenalAvailablePath(context, remain_need_space);
	}
	
	/**
	 * Returns the first volume path, in StorageManager order, whose free space strictly exceeds
	 * remain_need_space, or null if none qualifies.
	 */
	public static String getExtenalAvailablePath(Context context, long remain_need_space) {
		if (context == null) {
			return null;
		}
		String sdcard_path = null;
		ArrayList<String> external_sdcard_pathList = DownloadSpaceUtil2.getExtenalAvailablePath(context);
		// The volume lookup returns null when the volume list itself is null, and an empty list
		// when context is null or reflection fails first; both cases end in null here.
		if (null != external_sdcard_pathList && external_sdcard_pathList.size() != 0) {
			for (int i = 0; i < external_sdcard_pathList.size(); i ++) {
				sdcard_path = external_sdcard_pathList.get(i);
				File file = new File(sdcard_path);
				// Skips paths that are missing or not directories before StatFs, which throws
				// IllegalArgumentException on a path it cannot stat.
				if (file.exists() && file.isDirectory()) {
					StatFs fs = new StatFs(sdcard_path);
					long blockSize = fs.getBlockSize();
					long nAvailableBlock = fs.getAvailableBlocks();
					// Free bytes are available blocks times block size, both widened to long
					// before multiplying.
					long avail  = blockSize * nAvailableBlock;
			
					if (avail > remain_need_space) {
						return sdcard_path;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * 需要下载的任务是否有充足的sd卡空间
	 * @param downloadData
	 * @return
	 */
	public static boolean checkExteralSapceAvailble(Context context, DownloadData downloadData) {
		// The chosen path is discarded; only whether any volume fits matters here.
		return DownloadSpaceUtil2.getExternalAvailablePath(context, downloadData) != null;
	}

	/**
	 * 需要下载的任务是否有充足的data目录空间
	 * 
	 * 下载存储模式会是3种类型，
	 * 1，保存到比较大的sd卡中，这类的任务不计算在内部存储空间中；
	 * 2，保存在内部存储空间中，这类任务需要实际计算所需要的内存空间；
	 * 3, 保存在非内部存储的其它路径上,
	 * 
	 * @param currentDownloadData
	 * @return
	 */
	public static boolean checkDataSpaceAvailable(DownloadData2 currentDownloadData) {
		
		// A null task is reported as fitting, the opposite of the null handling in
		// getExternalAvailablePath.
		if (null == currentDownloadData) {
			return true;
		}
		
		/*******************************************************************
		 * 1，需要获取所有下载数据在内部存储中的需要内存空间
		 *  其它下载中的任务只计算未下载完成的部分
		 *******************************************************************/
		List<DownloadData2> downloadDataList = getDownloadDataList();
		long currentTaskNeedSpace = currentDownloadData.getmTotalSize();

		// Free bytes of the data partition, read once before the other tasks are summed.
		long availbleData = getAndroidDataAvailableMemorySize();
		
		// 2.1已经在内存空间下载的其它任务所需的空间，没有下载完成的文件的总量
		long all_task_need_space = 0;
		LogUtil.i("DownloadSpaceUtil", "list size=" + downloadDataList.size() 
				+ "currentDownloadData = " + currentDownloadData);
		for (int i =0 ; i < downloadDataList.size(); i ++) {
			// 排除掉自身任务的大小，在整个下载中，这个任务掉线的概率更大，考虑这种情况
			// 如果该任务省去了其它任务磁盘空间占用，就会再次导致此异常任务的下载失败
			DownloadData download_data = downloadDataList.get(i);
			LogUtil.i("DownloadSpaceUtil", "data.getmSaveMode()=" + download_data.getmSaveMode());
			// 保存模式 2：内部存储；状态 3：下载中
			if (download_data.getmSaveMode() == 2) {
				// Unlike getAllTaskNeedSpace, the current task is excluded by id, so its own
				// progress is not counted twice.
				if (download_data.getmId() != currentDownloadData.getmId() && 
						download_data.getmStatus() == 3) {
					all_task_need_space = all_task_need_space + (download_data.getmTotalSize() 
							- download_data.getmDownloadedSize());
				}
			}
		}
		long mustRetainSize;
		long reserveSize = currentDownloadData.getReservedSize();
		// Example without reserve: total 100 MiB needs 2*100 + 50 = 250 MiB. With a reserve of 20
		// MiB and 40 MiB already downloaded, it needs 60 + 20 = 80 MiB. Other tasks' remaining
		// bytes are added in both cases.
		if (reserveSize <= 0) {
			//是一个比较正常的文件，不需要特殊的处理
			//默认的保存50M空间
			currentTaskNeedSpace = calculateSingleTaskNeedSpace(currentTaskNeedSpace);
			mustRetainSize = all_task_need_space + currentTaskNeedSpace;
			LogUtil.i("DownloadSpaceUtil","availbleData=" + availbleData + " all_task_need_space=" 
					+ all_task_need_space + " currentTaskNeedSpace=" + currentTaskNeedSpace +
					" mustRetainSize:" + mustRetainSize);
		} else {
			//设置了预留空间时，只计算剩余未下载的大小加预留空间
			currentTaskNeedSpace = currentDownloadData.getmTotalSize() - currentDownloadData.getmDownloadedSize();
			mustRetainSize = all_task_need_space + currentTaskNeedSpace + 
					reserveSize;
			LogUtil.i("DownloadSpaceUtil","availbleData=" + availbleData + " all_task_need_space=" 
					+ all_task_need_space + " currentTaskNeedSpace=" + currentTaskNeedSpace +
					" reserveSize:" + reserveSize + " mustRetainSize:" + mustRetainSize);
		}
		
		// Strict comparison: equal free space counts as not enough.
		return availbleData > mustRetainSize;
		
	}
	
	/**
	 * 获取下载到内部存储的总数据
	 * */
	public static long getTaskNeedInternalSpace(long total) {
		// The current task is counted as 2*total + 50 MiB, and the other tasks are summed without
		// excluding any id, so a task already in the list with mode 2 and status 3 is counted
		// twice.
		long currentTaskNeedSpace = calculateSingleTaskNeedSpace(total);
		return getAllTaskNeedInternalSpace() + currentTaskNeedSpace;
	}
	
	public static long getAllTaskNeedInternalSpace() {
		return getAllTaskNeedSpace(2);
	}
	
	public static long getAllTaskNeedExternalSpace() {
		return getAllTaskNeedSpace(1);
	}
	
	/**
	 * Sums total minus downloaded bytes of every status-3 task whose save mode equals nSaveMode; 0
	 * when no task matches.
	 */
	private static long getAllTaskNeedSpace(int nSaveMode) {
		List<DownloadData2> downloadDataList = getDownloadDataList();
		long all_task_need_space = 0;
		
		for (int i =0 ; i < downloadDataList.size(); i ++) {
			DownloadData data = downloadDataList.get(i);
			LogUtil.i("DownloadSpaceUtil", "getAllTaskNeedSpace(), data.getmSaveMode()="+data.getmSaveMode());
			if (data.getmSaveMode() == nSaveMode) {
				if (data.getmStatus() == 3) {
					all_task_need_space = all_task_need_space + (data.getmTotalSize() - data.getmDownloadedSize());
				}
			}
		}
		
		return all_task_need_space;
	}
	
	/**
	 * Bytes that must stay free in other storage: the reserve, the current task's need and the
	 * missing bytes of other status-3 mode-3 tasks.
	 */
	static long getNeedSpaceInOtherStorage(DownloadData data) {
		List<DownloadData2> downloadDataList = getDownloadDataList();
		long mustRetainSize = 0;
		long currentTaskNeedSpace = 0;
		
		long reserveSize = DownloadConfigure.getOtherStorageReservedSize();
		if (reserveSize <= 0) {
			//是一个比较正常的文件，不需要特殊的处理
			//默认的保存50M空间
			currentTaskNeedSpace = data.getmTotalSize() * 2;
			// With no configured reserve, the current task is counted at double its total size,
			// plus a fixed 50 MiB.
			reserveSize = 50 * 1024 * 1024;
		} else {
			//设置了预留空间时，只计算剩余未下载的大小
			currentTaskNeedSpace = data.getmTotalSize() - data.getmDownloadedSize();

		}
		
		// 已经在其它存储下载的其它任务所需的空间，没有下载完成的文件的总量
		long all_task_need_space = 0;
		for (int i =0 ; i < downloadDataList.size(); i ++) {
			// 排除掉自身任务的大小，在整个下载中，这个任务掉线的概率更大，考虑这种情况
			// 如果该任务省去了其它任务磁盘空间占用，就会再次导致此异常任务的下载失败
			DownloadData download_data = downloadDataList.get(i);
			// 保存模式 3：其它存储；状态 3：下载中
			if (download_data.getmSaveMode() == 3) {
				if (download_data.getmId() != data.getmId() && 
						download_data.getmStatus() == 3) {
					all_task_need_space = all_task_need_space + (download_data.getmTotalSize() 
							- download_data.getmDownloadedSize());
				}
			}
		}
		// Example with configured reserve 30 MiB, task total 80 MiB with 20 MiB done, and 10 MiB
		// missing from others: 30 + 60 + 10 = 100 MiB.
		mustRetainSize = reserveSize + currentTaskNeedSpace + all_task_need_space;
		return mustRetainSize;
	}

	/**
	 * 方法说明 ：	获得可以用的外部存储卡路径
	 * @param context
	 * @return
	 */
	public static ArrayList<String> getExtenalAvailablePath(Context context) {
		// Filled with the path of every volume StorageManager reports; existence and free space
		// are checked by the caller.
		ArrayList<String> external_sdcard_path_list = new ArrayList<String>();
		
		if (context == null) {
			return external_sdcard_path_list;
		}
		
		StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);  
		try {  
			// getVolumeList is looked up by name through reflection, so a missing method lands in
			// the catch block below.
			Method getVolume = StorageManager.class.getMethod("getVolumeList");  
	        getVolume.setAccessible(true);
	        Object[] storagevolumes = (Object[])getVolume.invoke(sm);
			if (null == storagevolumes) {
				// Returns null here, whereas a null context or an exception gives a list, possibly
				// partly filled.
				return null;
			}
			LogUtil.i("DownloadSpaceUtil", "extorage size=" + storagevolumes.length);
			for (int i = 0; i < storagevolumes.length; i ++) {
				Object volume = storagevolumes[i];
				// getPath is resolved on each volume's runtime class, and its result is cast to
				// String.
				Method getPath = volume.getClass().getMethod("getPath");
				String path = (String)getPath.invoke(volume);
				external_sdcard_path_list.add(path);
			}
		} catch (Exception e) {
			LogUtil.i("DownloadSpaceUtil", "excption=" + e);
			e.printStackTrace();
		}
		return external_sdcard_path_list;
	}
	
	/**
	 * 计算当前在data空间的获取存储空间
	 * @return
	 */
	public static long getAndroidDataAvailableMemorySize() { 
		// getAvailableBlocks counts only blocks usable by non-root processes, so the result can be
		// below the partition's total free space.
		File path = Environment.getDataDirectory(); 
		StatFs stat = new StatFs(path.getPath()); 
		long blockSize = stat.getBlockSize(); 
		long availableBlocks = stat.getAvailableBlocks(); 
		return availableBlocks * blockSize; 
	} 
		
	/**
	 * 获的可用的sdcard空间大小
	 * @param sd_card_directory sd存储的路经
	 * @return sd卡空间的大小
	 */
	public static long getSdAvailableMemorySize(String sd_card_directory) { 
		StatFs stat = new StatFs(sd_card_directory); 
		long blockSize = stat.getBlockSize(); 
		long availableBlocks = stat.getAvailableBlocks(); 
		return availableBlocks * blockSize; 
	} 


	/**
	 * 判断下载的路径为sd卡有关的路径
	 * @param downloadFilePath
	 * @return
	 */
	public static boolean isSdPath(String downloadFilePath) {
		if (null == downloadFilePath) {
			return false;
		} else if (downloadFilePath.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * 检查目录是否存在，如果不存在就返回false
	 * @param downloadFilePath
	 * @return
	 */
	public static boolean isDownloadFileDirectExsist(String downloadFilePath) {
		// True only when the path exists and is a directory; an existing plain file gives false.
		boolean exist = false;
		File file = new File(downloadFilePath);
		if (file.exists() && file.isDirectory()) {
			exist = true;
		}
		return exist;
	}
	
	/**
	 * 清理指定目录下的文件，
	 * 1）如果下载任务列表为空，就删除目录下所有文件，
	 * 2）否则把文件名与下载任务列表中的文件名逐一比对，决定是否删除
	 * @param context
	 * @param sdcard_path 外部的sd卡路径
	 */
	public static void clearFileSpace(Context context, String sdcard_path) {
		// Only direct children of sdcard_path are checked; nothing is done recursively.
		if (context == null || sdcard_path == null) {
			return;
		}
		
		File file = new File(sdcard_path);
		File[] file_list = null;
		if (file.exists() && file.isDirectory()) {
			file_list = file.listFiles();
		}
		if (null == file_list) {
			return;
		}
		
		List<DownloadData2> mDownloadTaskList = getDownloadDataList();
		for (int i = 0; i < file_list.length; i ++) {
			// With no tasks at all, every child is deleted; File.delete removes a subdirectory
			// only when it is empty.
			if (mDownloadTaskList.size() == 0) {
				file_list[i].delete();
			} else {
				// 遇到文件名一致的任务即停止比对
				int mDownloadTaskPosition = 0;
				// Linear search: the loop stops at the first task whose file name equals the
				// child's name, leaving mDownloadTaskPosition below the list size.
				for (mDownloadTaskPosition = 0; mDownloadTaskPosition < mDownloadTaskList.size(); mDownloadTaskPosition ++) {
					String sdcard_file_name = file_list[i].getName();
					String download_data_file_name = mDownloadTaskList.get(mDownloadTaskPosition).getmFileName();
					LogUtil.i("DownloadSpaceUtil", "sdFileName="+sdcard_file_name + " downloadDataFileName=" + download_data_file_name);
					if (sdcard_file_name.equals(download_data_file_name)) {
						break;
					}
				}
				LogUtil.i("DownloadSpaceUtil", "downloadDataPostion="+mDownloadTaskPosition+" mDownloadTaskList.size()"+mDownloadTaskList.size());
				// Reaching the list size means no task claims this name, so the file is deleted;
				// names are compared exactly and case-sensitively.
				if (mDownloadTaskPosition >= mDownloadTaskList.size()) {
					file_list[i].delete();
				}
			}
		}
	}

	/**
	 * Doubles the total size and adds RESERVE_SPACE, e.g. 100 MiB gives 250 MiB.
	 */
	private static long calculateSingleTaskNeedSpace(long totalSize) {
		return 2*totalSize + RESERVE_SPACE;
	}
}
