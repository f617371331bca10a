/*
 * Keeps one pending record per vender name for component loads that failed for lack of space. When
 * that vender's component later loads, the record becomes a success report. reportErrorLog filters
 * incoming error maps and stores matching ones, and getComponentSuccess removes the entry and
 * passes it to BaseLogReportUtil. mListLock guards the map, and the singleton is created lazily
 * under the class lock.
 */
package com.ju.video.play.model;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.base.IGetComponentCallback;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

/*
 * Records COMPONENT_NO_ENOUGH_SPACE failures per vender name and reports
 * them once the component of that vender has been loaded successfully.
 */
public class ComponentNoEnoughSpaceRecord {
	private static final String TAG = "ComponentNoEnoughSpaceRecord";
	private static ComponentNoEnoughSpaceRecord sComponentNoEnoughSpaceRecord;
	private HashMap<String, RecordInfo> mRecordInfoMap = new HashMap<String, RecordInfo>();
    private Object mListLock = new Object();
	public static synchronized ComponentNoEnoughSpaceRecord getInstance() {
		if(sComponentNoEnoughSpaceRecord == null) {
			sComponentNoEnoughSpaceRecord = new ComponentNoEnoughSpaceRecord();
		}
		return sComponentNoEnoughSpaceRecord;
	}
	
	private ComponentNoEnoughSpaceRecord() {
		LogUtil.i(TAG, "constructor called");
	}
	
	public void reportErrorLog(HashMap<String, String> infos) {
		LogUtil.i(TAG, " reportErrorLog infos=", infos);
		if(infos != null && !infos.isEmpty()) {
			String exceptionCode = infos.get("ExceptionCode");
			if(TextUtils.isEmpty(exceptionCode)) {
				return;
			}
			// The match uses contains, so the code text only has to include the status name
			// somewhere within it.
			if(exceptionCode.contains(IGetComponentCallback.Status.COMPONENT_NO_ENOUGH_SPACE.name())) {
				LogUtil.i(TAG, "COMPONENT_NO_ENOUGH_SPACE error, add infos");
				addRecordInfos(infos);
			}
		}
	}
	
	private void addRecordInfos(HashMap<String, String> infos) {
        synchronized (mListLock) {
            final String eventTime = infos.get("eventTime");
            final String pluginVersion = infos.get("plugininfoversion");
            final String venderId = infos.get("venderId");
            final String productName = infos.get("ProductName");
            final String venderName = infos.get("venderName");
            final RecordInfo info = new RecordInfo(eventTime, pluginVersion, productName, venderName, venderId);
            // The record is built first but dropped here, because an empty vender name cannot
            // serve as the map key.
            if (TextUtils.isEmpty(venderName)) {
                LogUtil.i(TAG, " fatal error vender name is empty");
                return;
            }
            LogUtil.i(TAG, " add record ", info);
            // put replaces any earlier record for the same vender, so only the latest failure is
            // reported.
            mRecordInfoMap.put(venderName, info);
        }
	}
	
	public class RecordInfo {
		String eventTime;
		String pluginVersion;
		String productName;
		String venderName;
		String venderId;
		
		public RecordInfo(String eventTime, String pluginVersion, String productName, String venderName, String venderId) {
			this.eventTime = eventTime;
			this.pluginVersion = pluginVersion;
			this.productName = productName;
			this.venderName = venderName;
			this.venderId = venderId;
		}
		
		public String toString() {
			return "RecordInfo eventTime=" + eventTime + " productName=" + productName + " venderId=" + venderId + " venderName=" + venderName + " pluginVersion=" + pluginVersion;
		}
	}
	
	public void getComponentSuccess(String venderName, Context context) {
		// The size is read outside the lock and is used only for logging.
		LogUtil.i(TAG, "getComponentSuccess ", venderName, " record size=", mRecordInfoMap.size());
		if(!TextUtils.isEmpty(venderName)) {
			RecordInfo info;
			synchronized (mListLock) {
				// Removing under the lock means each record is reported at most once, even if two
				// success calls overlap.
				info = mRecordInfoMap.remove(venderName);
			}
			if(info != null) {
				LogUtil.i(TAG, "need report 060001 ");
				report060001(info, context);
			} else {
				LogUtil.i(TAG, "no need report 060001");
			}
		}
	}
	
	/**
	 * Copies the fields back under the same keys they were read from, so the report carries the
	 * original failure's details.
	 */
	private synchronized void report060001(RecordInfo info, Context context) {
		HashMap<String, String> infos = new HashMap<String, String>();
		infos.put("venderName", info.venderName);
		infos.put("venderId", info.venderId);
		infos.put("plugininfoversion", info.pluginVersion);
		infos.put("eventTime", info.eventTime);
		infos.put("ProductName", info.productName);
		BaseLogReportUtil.getInstance().reportComponentOk(context, infos);
	}
	
	private void removeRecord(String venderName) {
        synchronized (mListLock) {
            mRecordInfoMap.remove(venderName);
        }
	}
}
