/*
 * Keeps one process-wide registry of download tasks backed by a database. On first use it loads
 * every stored DownloadData row, wraps each in an unstarted DownloadTask and keeps them in
 * mDownloadTaskList, which all later lookups, pauses, resumes and removals search by id, URL or
 * tag. A new download is saved first to obtain its id, then wrapped and started. The manager
 * registers itself as each task's listener and fans every status change out to the
 * DownloadListeners. A connectivity receiver can restart tasks that failed with a network error.
 */
package com.ju.lib.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ju.lib.download.DownloadListener;
import com.ju.lib.download.database.DownloadDataBaseHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载管理
 *
 */
public class DownloadManager implements DownloadTaskListener {

	public static final int TASK_ID_INVALID = -1;

	private String TAG = "DownloadManager";
	private static DownloadManager mDownloadManager;

	private Context mContext;
	private DownloadDataBaseHelp mDownloadDataBaseHelp;
	/**
	 * The synchronized wrapper guards single calls only, so every loop over this list holds the
	 * list's own lock to keep a concurrent add or remove from breaking the iteration.
	 */
	private final List<DownloadTask> mDownloadTaskList = Collections
			.synchronizedList(new ArrayList<DownloadTask>());
	/**
	 * Copy-on-write, so notification iterates a snapshot and a listener may add or remove
	 * listeners while being called.
	 */
	private final List<DownloadListener> mDownloadListenerList = new CopyOnWriteArrayList<DownloadListener>();

	private DownloadManager(Context context, String dbFileName) {
		super();
		// The static singleton keeps the application context instead of whatever context its first
		// caller passed.
		mContext = context.getApplicationContext();
		mDbFileName = dbFileName;
		checkInit();
	}

	/**
	 * The first call creates the instance; later calls return it and ignore their dbFileName, so
	 * whichever getInstance runs first fixes the database.
	 */
	public static synchronized DownloadManager getInstance(Context context,
			String dbFileName) {
		if (mDownloadManager == null) {
			mDownloadManager = new DownloadManager(context, dbFileName);
		}
		return mDownloadManager;
	}

	public static synchronized DownloadManager getInstance(Context context) {
		if (mDownloadManager == null) {
			mDownloadManager = new DownloadManager(context, null);
		}
		return mDownloadManager;
	}

	/**
	 * Field initializers run before the constructor body whatever their textual position, so this
	 * null does not overwrite the name set in the constructor.
	 */
	private String mDbFileName = null;

	/**
	 * 初始化
	 */
	private void checkInit() {
		// Once the helper is set, the many calls from public methods return here at once, so the
		// loading below happens once.
		if (mDownloadDataBaseHelp != null)
			return;

		/* 初始化数据库 */
		mDownloadDataBaseHelp = DownloadDataBaseHelp.getInstance(mContext,
				mDbFileName);

		// Cleanup is queued on a thread pool, so it runs alongside the loading of rows below.
		clearSpace();

		/* 遍历数据库，组装task */
		ArrayList<DownloadData> dataAry = mDownloadDataBaseHelp
				.getAllDownloadData();
		for (int i = 0; i < dataAry.size(); i++) {
			DownloadData downloadData = dataAry.get(i);
			// 异常退出时，处于progress状态，程序会压进这个状态中
			if (downloadData.getmStatus() == DownloadData.TASK_STATUS_PROGRESS) {
				// The loaded tasks are not started, so a row left in progress is marked paused and
				// can later be restarted with resumeDownload.
				downloadData.setmStatus(DownloadData.TASK_STATUS_PAUSE);
			}

			mDownloadDataBaseHelp.saveData(downloadData);

			/* 新建下载任务，不执行 */
			DownloadTask task = createTask(downloadData);
			mDownloadTaskList.add(task);
		}
	}

	/**
	 * 开始下载
	 * 
	 * @param downloadData
	 * @return
	 */
	public long begindownload(DownloadData downloadData) {
		checkInit();
		// The row is saved before any task exists, so its generated key becomes the id callers use
		// for every later call.
		long id = mDownloadDataBaseHelp.saveData(downloadData);

		downloadData.setmId(id);
		/* 新建下载任务，并设置监听，下载开始 */
		DownloadTask task = createTask(downloadData);
		mDownloadTaskList.add(task);
		// The task joins the list before it starts, so callbacks and pause or remove calls made
		// right away can already find it by id.
		task.startTask();

		return id;
	}

	/**
	 * 暂停下载
	 * 
	 * @param id
	 */
	public void pauseDownload(long id) {
		checkInit();
		DownloadTask task = getDownloadTaskByID(id);
		LogUtil.i(TAG, "task=" + task);
		// Unknown ids are ignored silently, as in resumeDownload.
		if (task == null) {
			return;
		}
		task.pauseTask();
	}

	/**
	 * 恢复下载
	 * 
	 * @param id
	 *            任务ID
	 */
	public void resumeDownload(long id) {
		checkInit();
		DownloadTask task = getDownloadTaskByID(id);
		if (task == null) {
			return;
		}
		task.startTask();
	}

	/**
	 * 网络恢复后，重新开始因网络异常而失败的任务
	 */
	@SuppressWarnings("unused")
	private void resumeNetworkExceptionTask() {
		LogUtil.i(" Network recover ,resumeNetworkExceptionTask");

		// resumeDownload takes this same lock again inside getDownloadTaskByID; Java monitors are
		// reentrant, so this does not deadlock.
		synchronized (mDownloadTaskList) {
			for (int i = 0; i < mDownloadTaskList.size(); i++) {
				DownloadTask task = mDownloadTaskList.get(i);
				// Only failures with errcode NETWORK_EXCEPTION qualify; a task that failed with
				// MD5_ERROR (-3), for example, stays failed.
				if (task != null
						&& task.getDownloadData() != null
						&& task.getDownloadData().getmStatus() == DownloadData.TASK_STATUS_FAILED
						&& task.getDownloadData().getErrcode() == DownloadData.NETWORK_EXCEPTION) {
					resumeDownload(task.getDownloadData().getmId());
				}
			}
		}
	}

	/**
	 * 移除任务，删除文件
	 * 
	 * @param id
	 */
	public void removeDownload(long id) {
		this.removeDownload(id, true);
	}

	public void removeDownload(long id, boolean deleteFile) {
		// The task leaves the list first, so a second remove for the same id finds nothing and
		// returns early.
		DownloadTask task = removeDownloadTaskByID(id);
		LogUtil.i(TAG, "removeDownload task = " + task);
		if (task == null) {
			return;
		}
		task.removeTask(deleteFile);
		// Listeners are told before the row is deleted, and they get the record as removeTask left
		// it.
		onDownloadStatusChanaged(task.getDownloadData());
		mDownloadDataBaseHelp.deleteDownloadData(task.getDownloadData());
	}

	public int getDownloadStatus(long id) {
		DownloadData state = getDownloadData(id);
		if (state != null) {
			return state.getmStatus();
		}
		// NORMAL (0) marks an unknown id and lies outside the task status range 1 to 7.
		return DownloadData.NORMAL;
	}

	public DownloadData getDownloadData(long id) {
		checkInit();
		DownloadTask task = getDownloadTaskByID(id);
		if (task != null) {
			return task.getDownloadData();
		} else {
			return null;
		}
	}

	/**
	 * The argument is compared with each record's URL; records whose URL is null never match, and
	 * an empty list comes back when nothing does.
	 */
	public List<DownloadData> getDownloadData(String userId) {
		checkInit();
		List<DownloadData> dataList = new ArrayList<DownloadData>();
		synchronized (mDownloadTaskList) {
			if (mDownloadTaskList != null)
				for (int i = 0; i < mDownloadTaskList.size(); i++) {
					DownloadTask task = mDownloadTaskList.get(i);
					if (task != null) {
						DownloadData data = task.getDownloadData();
						if (data != null && data.getmUrl() != null
								&& data.getmUrl().equals(userId))
							dataList.add(data);
					}
				}

		}

		return dataList;

	}

	public List<DownloadData> getAllDownloadData() {
		checkInit();

		List<DownloadData> dataList = new ArrayList<DownloadData>();
		synchronized (mDownloadTaskList) {
			if (mDownloadTaskList != null)
				for (int i = 0; i < mDownloadTaskList.size(); i++) {
					if (mDownloadTaskList.get(i) == null
							|| mDownloadTaskList.get(i).getDownloadData() == null) {
						continue;
					}
					DownloadData data = mDownloadTaskList.get(i)
							.getDownloadData();
					dataList.add(data);
				}

		}
		return dataList;
	}

	public List<DownloadData> getAllDownloadData(String tag) {
		checkInit();
		List<DownloadData> dataList = new ArrayList<DownloadData>();
		synchronized (mDownloadTaskList) {
			if (mDownloadTaskList != null)
				for (int i = 0; i < mDownloadTaskList.size(); i++) {

					if (mDownloadTaskList.get(i) == null) {
						continue;
					}
					DownloadData data = mDownloadTaskList.get(i)
							.getDownloadData();
					if (data != null && data.getTag() != null
							&& data.getTag().equals(tag)) {
						dataList.add(data);
					}
				}

		}
		return dataList;
	}

	public DownloadTask createTask(DownloadData downloadData) {
		checkInit();
		DownloadTask task = new DownloadTask(downloadData, mContext);
		task.setmDownloadTaskListener(this);
		return task;
	}

	/**
	 * Linear scan under the list lock that returns the first task whose record has the id.
	 */
	public DownloadTask getDownloadTaskByID(long id) {
		synchronized (mDownloadTaskList) {
			if (mDownloadTaskList != null)
				for (int i = 0; i < mDownloadTaskList.size(); i++) {
					DownloadTask task = mDownloadTaskList.get(i);
					if (task != null && task.getDownloadData() != null
							&& task.getDownloadData().getmId() == id)
						return task;
				}
		}
		return null;
	}

	/**
	 * Unlike the lookup, this keeps scanning and removes every task with the id, returning the
	 * last one removed.
	 */
	public DownloadTask removeDownloadTaskByID(long id) {
		checkInit();
		DownloadTask result = null;

		synchronized (mDownloadTaskList) {
			Iterator<DownloadTask> iterator = mDownloadTaskList.iterator();
			while (iterator.hasNext()) {
				DownloadTask task = iterator.next();
				if (task != null && task.getDownloadData() != null
						&& task.getDownloadData().getmId() == id) {
					// Removal goes through the iterator because calling the list's remove inside
					// this loop would throw ConcurrentModificationException.
					iterator.remove();
					result = task;
				}
			}
		}

		return result;
	}

	public void addDownloadListener(DownloadListener downloadListener) {
		synchronized (mDownloadListenerList) {
			mDownloadListenerList.add(downloadListener);
		}
	}

	public void removeDownloadListener(DownloadListener downloadListener) {
		synchronized (mDownloadListenerList) {
			mDownloadListenerList.remove(downloadListener);
		}
	}

	@Override
	public void onDownloadStatusChanaged(DownloadData downloadData) {
		// 通知所有监听者
		if (mDownloadListenerList != null) {
			LogUtil.i(TAG, "mDownloadListenerList.size():"
					+ mDownloadListenerList.size() + "downloadData id= "
					+ downloadData.getmId() + " statsus = "
					+ downloadData.getmStatus());

			Iterator<DownloadListener> iterator = mDownloadListenerList
					.iterator();
			while (iterator != null && iterator.hasNext()) {
				DownloadListener downloadListener = iterator.next();
				// Listeners run on the calling thread, one after another in registration order.
				if (downloadListener != null)
					downloadListener.onDownloadStatusChanged(downloadData);
			}
		}
	}

	/**
	 * 清除文件空间
	 */
	public void clearSpace() {
		ThreadManager.getPool().execute(new Runnable() {
			@Override
			public void run() {
				// 清理额外的存储空间
				List<String> extSdList = DownloadSpaceUtil
						.getExtenalAvailablePath(mContext);
				for (int i = 0; extSdList != null && i < extSdList.size(); i++) {
					// For an external root R this clears R/Android/data/<package name>.
					String extFolder = extSdList.get(i) + "/Android/data/"
							+ mContext.getPackageName();
					DownloadSpaceUtil.clearFileSpace(mContext, extFolder);
				}

				File folderFile = mContext.getFilesDir();
				// If the internal files directory is unavailable, only the external folders are
				// cleared.
				if (folderFile == null) {
					return;
				}

				String folder = folderFile.getAbsolutePath() + "/downloads";
				DownloadSpaceUtil.clearFileSpace(mContext, folder);
			}
		});
	}

	// 监听网络的变化
	public class DownloadIntetnetReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// Other actions are ignored, and a connectivity change triggers retries only when
			// NetworkUtil reports a connection.
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				if (NetworkUtil.isNetConnect(mContext)) {
					resumeNetworkExceptionTask();
				}
			}
		}

	}

	private DownloadIntetnetReciver mNetReceiver = null;

	@SuppressWarnings("unused")
	private void initNetWorkReceiver() {

		mNetReceiver = new DownloadIntetnetReciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mContext.registerReceiver(mNetReceiver, filter);
	}

}
