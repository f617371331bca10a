/*
 * Decides whether download tasks fit on storage, and removes stray files from a download
 * directory. Each space check reads the task list from DownloadManager and sums the bytes still
 * missing (total minus downloaded) of status-3 tasks on the same save mode. It then adds the
 * current task's size twice plus a reserve. External checks compare that sum with free space on
 * each volume found by reflection on StorageManager, and internal checks compare it with free
 * space on the data partition. The class keeps no state, so every call rereads the task list and
 * the file system.
 */
package com.ju.lib.download.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.ju.lib.DownloadConfigure;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DownloadSpaceUtil {

    // 预留空间
    public static final long RESERVE_SPACE = 50 * 1024 * 1024;

    public static final long SPACE_NO_ENGOUGH = 5 * 1024 * 1024;

    /**
     * 检查外部存储空间是否可用
     *
     * @param currentDownloadData
     * @return 空间足够的外部存储路径，没有则返回null
     */
    public static String getExternalAvailablePath(Context context, DownloadData currentDownloadData) {
        // The current task is skipped by id, so it is counted only through its doubled total size
        // and not through its remaining bytes.
        List<DownloadData> mDownloadTaskList = DownloadManager.getInstance(context).getAllDownloadData();
        List<DownloadData> list = mDownloadTaskList;
        long currentTaskTotalSize = currentDownloadData.getmTotalSize();
        long all_task_need_space = 0;
        for (int i = 0; i < list.size(); i++) {
            DownloadData data = list.get(i);
            // 外部存储(1)中正在下载(3)的其他任务
            if (data.getmSaveMode() == 1
                    && data.getmId() != currentDownloadData.getmId()
                    && data.getmStatus() == 3) {
                all_task_need_space += (data.getmTotalSize() - data.getmDownloadedSize());
            }
        }
        // Example: one other external task of 100 MB with 40 MB downloaded adds 60 MB, and a
        // current task of 10 MB adds 20 MB; with the 50 MB reserve the request is 130 MB.
        return getExtenalAvailablePath(context, all_task_need_space + (currentTaskTotalSize * 2)
                + RESERVE_SPACE);
    }

    /**
     * 检查空间是否已经够
     *
     * @param requestMemory 需要的空间
     * @return 空间足够的路径，没有则返回null
     */
    public static String getExtenalAvailablePath(Context context, long requestMemory) {
        // Volumes are tried in the order the system lists them.
        ArrayList<String> paths = getExtenalAvailablePath(context);
        // A null list comes from the reflective lookup when the volume array itself is null; an
        // empty list comes from a lookup that failed before adding any path.
        if (paths == null || paths.size() == 0) {
            return null;
        }
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            // /mnt/sdcard2(外置)，是否存在
            File sdDir = new File(path);
            // Listed volumes that do not exist as directories are skipped before StatFs is built
            // on them.
            boolean sdCardExist = sdDir.exists() && sdDir.isDirectory();
            if (!sdCardExist) {
                continue;
            }
            StatFs sf = new StatFs(path);
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getAvailableBlocks();
            // The comparison is strict, so free space equal to the request is not enough. The
            // first volume that passes is returned even if a later one has more room.
            if (blockSize * blockCount > requestMemory) {
                return path;
            }
        }
        return null;
    }

    public static boolean checkExteralSapceAvailble(Context context, DownloadData currentDownloadData) {
        return DownloadSpaceUtil.getExternalAvailablePath(context, currentDownloadData) != null;
    }

    /**
     * 检查Data空间是否可用
     *
     * @param currentDownloadData 下载任务
     * @return
     */

    public static boolean checkDataSpaceAvailable(Context context, DownloadData currentDownloadData) {
        // Mirrors getExternalAvailablePath for save mode 2, but answers with a boolean against the
        // data partition instead of choosing a volume.
        List<DownloadData> mDownloadTaskList = DownloadManager.getInstance(context).getAllDownloadData();
        List<DownloadData> list = mDownloadTaskList;
        long currentTaskTotalSize = currentDownloadData.getmTotalSize();
        long availbleData = getAndroidDataAvailableMemorySize();
        LogUtil.i("DownloadSpaceUtil", "list size=" + list.size() + "currentDownloadData = "
                + currentDownloadData);
        long all_task_need_space = 0;
        for (int i = 0; i < list.size(); i++) {
            DownloadData data = list.get(i);
            LogUtil.i("DownloadSpaceUtil", "data.getmSaveMode()=" + data.getmSaveMode());

            // 内部存储(2)中正在下载(3)的其他任务
            if (data.getmSaveMode() == 2
                    && data.getmId() != currentDownloadData.getmId()
                    && data.getmStatus() == 3) {
                // 要预留空间
                all_task_need_space += (data.getmTotalSize() - data.getmDownloadedSize());
            }
        }
        // 要减去其他task需要的空间
        long mustRetainSize = (availbleData - all_task_need_space);

        LogUtil.i("DownloadSpaceUtil", "availbleData=" + availbleData + " all_task_need_space="
                + all_task_need_space + " mustRetainSize=" + mustRetainSize+" downloadSize * 2 + RESERVE_SPACE:"+(2*currentTaskTotalSize+RESERVE_SPACE));
        // Example: with 500 MB free, 100 MB still owed to other internal tasks and a 150 MB task,
        // 400 MB is compared with 350 MB and the check passes. A 180 MB task needs 410 MB and
        // fails.
        if (mustRetainSize < calculateSingleTaskNeedSpace(currentTaskTotalSize)) {
            return false;
        }
        return true;

    }

    /**
     * 计算新的下载将要消耗的剩余内部存储空间 (单位为byte)
     *
     * @param context
     * @param newTaskSize 要下载的文件大小
     * @return
     */
    public static long getTaskNeedInternalSpace(Context context, long newTaskSize) {
        // Unlike checkDataSpaceAvailable, no task is excluded by id here. A new task that is
        // already in the list with status 3 is counted both in the sum and in the single-task
        // term.
        return calculateSingleTaskNeedSpace(newTaskSize) + getAllTaskNeedInternalSpace(context);
    }

    /**
     * 计算已存在任务需要的内部存储空间 (单位为byte)
     *
     * @param context
     * @return
     */
    public static long getAllTaskNeedInternalSpace(Context context) {
        return getAllTaskNeedSpace(context, 2);
    }

    /**
     * 计算已存在任务需要的外部存储空间 (单位为byte)
     *
     * @param context
     * @return
     */
    public static long getAllTaskNeedExternalSpace(Context context) {
        return getAllTaskNeedSpace(context, 1);
    }

    /**
     * Only tasks with the given save mode and status 3 add their remaining bytes; an empty task
     * list gives 0.
     */
    private static long getAllTaskNeedSpace(Context context, int saveMode) {
        List<DownloadData> mDownloadTaskList = DownloadManager.getInstance(context).getAllDownloadData();
        List<DownloadData> list = mDownloadTaskList;

        long all_task_need_space = 0;
        for (int i = 0; i < list.size(); i++) {
            DownloadData data = list.get(i);
            LogUtil.i("DownloadSpaceUtil", "getAllTaskNeedSpace(), data.getmSaveMode()="
                    + data.getmSaveMode());

            if (data.getmSaveMode() == saveMode
                    && data.getmStatus() == 3) {
                // 要预留空间
                all_task_need_space += (data.getmTotalSize() - data.getmDownloadedSize());
            }
        }
        return all_task_need_space;
    }

    /**
     * 计算当前任务加上同一存储中其他正在下载任务需要的空间 (单位为byte)
     *
     * @param saveMode 存储位置
     * @param currentDownloadData 当前任务
     * @return
     */
    static long getTaskNeedSpace(Context context, int saveMode, DownloadData currentDownloadData) {
        List<DownloadData> list = DownloadManager.getInstance(context).getAllDownloadData();
        long currentTaskTotalSize = currentDownloadData.getmTotalSize();
        long all_task_need_space = 0;
        for (int i = 0; i < list.size(); i++) {
            DownloadData data = list.get(i);
            if (data.getmSaveMode() == saveMode
                    && data.getmId() != currentDownloadData.getmId()
                    && data.getmStatus() == 3) {
                all_task_need_space += (data.getmTotalSize() - data.getmDownloadedSize());
            }
        }
        // Uses the same formula as getExternalAvailablePath, but takes any save mode and reads the
        // reserve from DownloadConfigure instead of RESERVE_SPACE.
        return all_task_need_space + (currentTaskTotalSize * 2) + DownloadConfigure.getOtherStorageReservedSize();
    }

    /**
     * 对于新的下载，计算单个任务将要消耗的存储空间
     *
     * @param newTaskSize 要下载的文件大小
     * @return
     */
    private static long calculateSingleTaskNeedSpace(long newTaskSize) {
        // Example: a 10 MB file needs 50 + 20 = 70 MB.
        return RESERVE_SPACE + (2 * newTaskSize);
    }

    public static ArrayList<String> getExtenalAvailablePath(Context context) {
        ArrayList<String> paths = new ArrayList<String>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            @SuppressWarnings("rawtypes")
            Class volume = StorageManager.class;
            // getVolumeList is looked up by name at run time, and any failure here or in invoke
            // falls into the catch block below.
            Method m = volume.getMethod("getVolumeList");
            m.setAccessible(true);// 可中断私有访问
            Object[] results = (Object[]) m.invoke(sm);
            if (results == null) {
                return null;
            }
            LogUtil.i("DownloadSpaceUtil", "extorage size=" + results.length);
            for (int i = 0; i < results.length; i++) {
                Object result = results[i];
                // getPath is resolved on each volume's runtime class, so each volume object is
                // queried on its own class.
                Class<?> cls = result.getClass();
                Method getPath = cls.getMethod("getPath");

                String path = (String) (getPath.invoke(result));
                paths.add(path);

            }
        } catch (Exception e) {
            // On any exception the paths gathered so far are returned, possibly as an empty list,
            // which getExtenalAvailablePath(Context, long) treats like null.
            LogUtil.i("DownloadSpaceUtil", "excption=" + e);
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * 可用内存内存
     */
    public static long getAndroidDataAvailableMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // The result is in bytes, computed from long values.
        return availableBlocks * blockSize;
    }

    /**
     * 获取可用内存
     */
    public static long getSdAvailableMemorySize(String path) {
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 文件存储在应用内还是应用外
     *
     * @return true:在sd卡上，false:在data分区下
     */
    public static boolean isSdPath(String path) {
        // The check uses contains rather than startsWith, so the external storage root found
        // anywhere in the path counts as an SD path.
        if (path.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            // mnt/sdcard/...
            return true;
        }
        return false;
    }

    /**
     * 下载路径是否存在
     *
     * @param downLoadDirectName
     * @return
     */
    public static boolean isDownloadFileDirectExsist(String downLoadDirectName) {
        File createdDirectory = new File(downLoadDirectName);
        // Returns false for a path that exists as a plain file.
        boolean directoryOK = createdDirectory.exists() && createdDirectory.isDirectory();
        return directoryOK;
    }

    /**
     * 去掉download目录下不属于任何task的文件
     *
     * @param downLoadDirectName
     */
    public static void clearFileSpace(Context context, String downLoadDirectName) {
        File createdDirectory = new File(downLoadDirectName);
        File file[] = null;
        boolean directoryOK = createdDirectory.exists() && createdDirectory.isDirectory();

        if (directoryOK) {
            // listFiles can return null on an I/O error; the null check below then ends the
            // method, as it does for a missing directory.
            file = createdDirectory.listFiles();
        }
        if (file == null) {
            return;
        }
        List<DownloadData> mDownloadTaskList = DownloadManager.getInstance(context).getAllDownloadData();
        List<DownloadData> list = mDownloadTaskList;
        for (int i = 0; i < file.length; i++) {
            // With no tasks, every entry in the directory is deleted.
            if (list.size() != 0) {
                // 任务不为0
                int downloadDataPostion = 0;
                // The index is declared outside the loop so that its final value tells whether a
                // match was found: a break leaves it below list.size(), and running to the end
                // leaves it equal to list.size().
                for (downloadDataPostion = 0; downloadDataPostion < list.size(); downloadDataPostion++) {
                    String sdFileName = file[i].getName();
                    String downloadDataFileName = list.get(downloadDataPostion).getmFileName();
                    LogUtil.i("DownloadSpaceUtil", "sdFileName=" + sdFileName
                            + " downloadDataFileName=" + downloadDataFileName);
                    // Only the entry's bare name is compared, exactly and case-sensitively, with
                    // each task's file name.
                    if (sdFileName.equals(downloadDataFileName)) {
                        break;
                    }
                }
                LogUtil.i("DownloadSpaceUtil", "downloadDataPostion=" + downloadDataPostion
                        + " mDownloadTaskList.size()" + list.size());
                // 没有任务对应该文件时删除
                if (downloadDataPostion >= list.size()) {
                    // The result of delete is ignored, so an entry that cannot be removed stays
                    // without any notice.
                    file[i].delete();
                }
            } else {
                // 任务为0 删除
                file[i].delete();
            }
        }
    }
}
