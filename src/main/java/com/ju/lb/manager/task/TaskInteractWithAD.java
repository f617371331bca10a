/*
 * Reports player events by inserting a row into a content provider. The constructor copies the
 * caller's map and stores an action code, and doInBackground picks one of three report methods by
 * that code. Each report method adds a reportType and a playerActionType entry to the stored map,
 * copies every entry into ContentValues and inserts them at URI_INTERACT through the application
 * context's ContentResolver. An action outside 0 to 2 inserts nothing.
 */
package com.ju.lb.manager.task;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.ju.lb.manager.LBDataManager;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TaskInteractWithAD extends Task<Object> {
	private final String TAG = "TaskInteractWithAD";
	public static final String KeyUUID = "uuid";
	public static final String KeyChannelName = "channelName";
	public static final String KeyThirdChannelId = "thirdchannelid";
	public static final String KeyDuration = "duration";
	public static final String KeyPackagename = "packageName";
	public static final String KeyFullScreen = "fullScreen";

	public static final String KeyReportType = "reportType";
	public static final String KeyPlayerActionType = "playerActionType";
	public static final String KeyObjectId = "objectId";

	public static final int ActionReportStart = 0;
	public static final int ActionReportFirstFrame = 1;
	public static final int ActionReportStop = 2;
	private final Uri URI_INTERACT = Uri
			.parse("content://com.zalmevik.service.ad/playerreport/");

	/**
	 * Action code chosen by the caller; it stays -1 until the constructor sets it, and only
	 * ActionReportStart, ActionReportFirstFrame and ActionReportStop lead to a report.
	 */
	private int mAction = -1;
	/**
	 * This task's own copy of the caller's parameters; the report methods add their two keys here,
	 * so later edits to the caller's map do not reach the report.
	 */
	private Map<String, String> mMapParams = new HashMap<String, String>();

	public TaskInteractWithAD(String id, int action, Map<String, String> params) {
		super(id);
		mAction = action;
		mMapParams.clear();
		mMapParams.putAll(params);
		LogUtil.d(TAG, "mAction:", mAction, ",params:", params);
	}

	@Override
	protected Object doInBackground(String... params) {
		switch (mAction) {
		case ActionReportStart:
			reportVideoStart();
			break;
		case ActionReportFirstFrame:
			reportVideoFirstFrame();
			break;
		case ActionReportStop:
			reportVideoStop();
			break;
		default:
			break;
		}

		// Returns a fresh object whatever the action, so the result does not tell whether the
		// insert worked; insert failures are caught and only printed.
		return new Object();
	}

	// 启动
	private void reportVideoStart() {
		mMapParams.put(KeyReportType, "playerAction");
		mMapParams.put(KeyPlayerActionType, "onStart");
		LogUtil.d(TAG, "reportVideoStart-mMapParams:", mMapParams);
		try {
			ContentValues resultValues = new ContentValues();
			// Walking the keys and looking each one up copies every entry, including the two just
			// added; for example, a map holding uuid and duration yields four columns.
			Iterator<String> it = mMapParams.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next(); // key名称
				String value = mMapParams.get(key);// key对应内容
				resultValues.put(key, value);
			}

			Context context = LBDataManager.getApplicationContext();
			context.getContentResolver().insert(URI_INTERACT, resultValues);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	// 第一帧
	private void reportVideoFirstFrame() {
		mMapParams.put(KeyReportType, "playerAction");
		mMapParams.put(KeyPlayerActionType, "onPlay");
		LogUtil.d(TAG, "reportVideoFirstFrame-mMapParams:", mMapParams);
		try {
			ContentValues resultValues = new ContentValues();
			Iterator<String> it = mMapParams.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next(); // key名称
				String value = mMapParams.get(key);// key对应内容
				resultValues.put(key, value);
			}

			Context context = LBDataManager.getApplicationContext();
			context.getContentResolver().insert(URI_INTERACT, resultValues);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	// 退出
	private void reportVideoStop() {
		mMapParams.put(KeyReportType, "playerAction");
		mMapParams.put(KeyPlayerActionType, "onStop");
		LogUtil.d(TAG, "reportVideoStop-mMapParams:", mMapParams);
		try {
			ContentValues resultValues = new ContentValues();
			Iterator<String> it = mMapParams.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next(); // key名称
				String value = mMapParams.get(key);// key对应内容
				resultValues.put(key, value);
			}

			Context context = LBDataManager.getApplicationContext();
			context.getContentResolver().insert(URI_INTERACT, resultValues);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

}
