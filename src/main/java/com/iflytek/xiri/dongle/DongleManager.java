/*
 * Tracks open remote-control devices and relays their open, close, key and status events to
 * registered listeners on the main thread. init registers a single vendor BLE remote under id 0.
 * Its open and close callbacks add or remove it in an id-keyed table and pass the event to an
 * internal relay that posts to a main-looper Handler. Voice recording calls look the device up by
 * id and delegate to it.
 */
package com.iflytek.xiri.dongle;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 遥控器设备管理
 *
 */
public class DongleManager {

	private static final String TAG = "DongleManager";
	/**
	 * Created lazily by getInstance without locking, so the first call should happen on one
	 * thread.
	 */
	private static DongleManager instance;
	/**
	 * The only id the shown code registers: the vendor BLE remote is stored and reported under 0.
	 */
	public final static int DEVICE_ID_VENDOR_BLE = 0;

	SharedPreferences mSharedPreferences;
	SharedPreferences.Editor mDevicesEditor;

	
	/**
	 * Makes init run once; later calls are ignored, even with a different IRemoteStatus.
	 */
	private boolean isInited = false;
	private VendorRemoteBle mVendorBleRemote = VendorRemoteBle.getInstance();

	/**
	 * Copy-on-write, so adding or removing listeners from another thread does not break a dispatch
	 * loop running on the main thread.
	 */
	private List<DongleManagerEvent> mDongleManagerEvents = new CopyOnWriteArrayList<DongleManagerEvent>();

	/**
	 * Holds a device only between its open and close callbacks, so a lookup for a closed or
	 * unknown id returns null.
	 */
	private SparseArray<DeviceBase> mDongleObjs = new SparseArray<DeviceBase>();
	/**
	 * Per-dongle flags keyed by id; the close relay drops the entry for the closing id.
	 */
	private SparseArray<CtlOpted> mOpts = new SparseArray<DongleManager.CtlOpted>();

	/**
	 * Internal relay: each method captures its arguments and posts a Runnable, so listeners are
	 * always called on the main thread, whatever thread the device reports from.
	 */
	private DongleManagerEvent mDongleManagerEvent = new DongleManagerEvent() {

		@Override
		public void onDongleOpen(final int dongleID,
				final DeviceBase.DeviceInfo dongleInfo) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mDongleManagerEvents == null)
						return ;
					
					for (int i = 0; i < mDongleManagerEvents.size(); i++) {
						if (mDongleManagerEvents.get(i) != null) {
							mDongleManagerEvents.get(i).onDongleOpen(dongleID,
									dongleInfo);
						}
					}
				}
			});
		}

		@Override
		public void onDongleClose(final int dongleID) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mDongleManagerEvents != null) {
						for (int i = 0; i < mDongleManagerEvents.size(); i++) {
							if (mDongleManagerEvents.get(i) != null) {
								mDongleManagerEvents.get(i).onDongleClose(dongleID);
							}
						}
					}
					
					// Runs on the main thread after every listener has seen the close, so the
					// flags are still present while listeners handle it.
					mOpts.remove(dongleID);
					return ;
				}
			});
		}

		@Override
		public void onDongleKeyDown(final int dongleID,
				final DongleKeyDefines dongleKeyCode) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mDongleManagerEvents == null)
						return ;
					
					Log.d(TAG, "mDongleManagerEvents.size():" + mDongleManagerEvents.size());
					for (int i = 0; i < mDongleManagerEvents.size(); i++) {
						if (mDongleManagerEvents.get(i) != null) {
							mDongleManagerEvents.get(i).onDongleKeyDown(
									dongleID, dongleKeyCode);
						}
					}
					
					return ;
				}
			});
			
		}

		@Override
		public void onDongleKeyUp(final int dongleID,
				final DongleKeyDefines dongleKeyCode) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mDongleManagerEvents == null)
						return ;
					
					for (int i = 0; i < mDongleManagerEvents.size(); i++) {
						if (mDongleManagerEvents.get(i) != null) {
							mDongleManagerEvents.get(i).onDongleKeyUp(dongleID,
									dongleKeyCode);
						}
					}
					
					return ;
				}
			});
		}

		@Override
		public void onRemoteStatusChange(final int dongleID, final int rcStatus) {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					if (mDongleManagerEvents == null)
						return ;
					
					for (int i = 0; i < mDongleManagerEvents.size(); i++) {
						if (mDongleManagerEvents.get(i) != null) {
							mDongleManagerEvents.get(i).onRemoteStatusChange(dongleID, rcStatus);
						}
					}
					
					return ;
				}
			});
		}

	};

	/**
	 * Declared after the relay, which is fine because the relay reads this field only when an
	 * event fires, not at construction.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Passes key and status events from the device to the relay, so they also reach listeners on
	 * the main thread.
	 */
	private DeviceBase.DeviceIspEvent mDongleIspEvent = new DeviceBase.DeviceIspEvent() {

		@Override
		public void onKeyUp(int dongleID, DongleKeyDefines dongleKeyCode) {
			if (mDongleManagerEvent != null)
				mDongleManagerEvent.onDongleKeyUp(dongleID, dongleKeyCode);
		}

		@Override
		public void onKeyDown(int dongleID, DongleKeyDefines dongleKeyCode) {
			if (mDongleManagerEvent != null)
				mDongleManagerEvent.onDongleKeyDown(dongleID, dongleKeyCode);
		}

		@Override
		public void onRcStatusChange(int dongleID, int rcStatus) {
			if (mDongleManagerEvent != null)
				mDongleManagerEvent.onRemoteStatusChange(dongleID, rcStatus);
		}
	};

	/**
	 * Set by init; its callbacks run directly on the device's callback thread, not through the
	 * Handler.
	 */
	private IRemoteStatus mRemoteStatus = null;

	/**
	 * 设备连接事件
	 *
	 */
	public interface DongleManagerEvent {
		public void onDongleOpen(int dongleID, DeviceBase.DeviceInfo dongleInfo);

		public void onDongleClose(int dongleID);
		
		public void onRemoteStatusChange(int dongleID, int rcStatus);

		public void onDongleKeyDown(int dongleID, DongleKeyDefines dongleKeyCode);

		public void onDongleKeyUp(int dongleID, DongleKeyDefines dongleKeyCode);
	}
	
	/**
	 * 服务层结尾状态
	 *
	 */
	public static interface IRemoteStatus
	{
		public void onDeviceOpen() ;

		public void onDeviceClose() ;
	}

	/**
	 * Locked because open and close callbacks and recording calls may reach the table from
	 * different threads.
	 */
	private DeviceBase getDongleObject(int dongleID) {
		synchronized (mDongleObjs) {
			return mDongleObjs.get(dongleID);
		}
	}

	private void removeDongleObject(int dongleID) {
		synchronized (mDongleObjs) {
			mDongleObjs.remove(dongleID);
		}
	}

	private void addDongleObject(int dongleID, DeviceBase dongleObj) {
		synchronized (mDongleObjs) {
			mDongleObjs.put(dongleID, dongleObj);
		}
	}

	private DongleManager() {

	}

	public static DongleManager getInstance() {
		if (instance == null) {
			instance = new DongleManager();
		}

		return instance;
	}

	/**
	 * Listeners get open, close, key and status events on the main thread.
	 */
	public void addDongleManagerEvent(DongleManagerEvent event) {
		mDongleManagerEvents.add(event);
	}

	public void removeDongleManagerEvent(DongleManagerEvent event) {
		mDongleManagerEvents.remove(event);
	}

	public void init(IRemoteStatus remoteStatus)
			throws IllegalArgumentException {
		if (!isInited) {
			mRemoteStatus = remoteStatus ;
			// Example: on open, the table gets id 0 mapped to the vendor remote, listeners later
			// get onDongleOpen(0, info) on the main thread, and mRemoteStatus.onDeviceOpen runs at
			// once, usually before them.
			mVendorBleRemote.init(DEVICE_ID_VENDOR_BLE,
					new VendorRemoteBle.DeviceOpenCloseEvent() {

						@Override
						public void onDeviceOpen() {
							// Stored before the event is posted, so a listener that looks up id 0
							// from onDongleOpen finds the device.
							addDongleObject(DEVICE_ID_VENDOR_BLE,
									mVendorBleRemote);

							if (mDongleManagerEvent != null)
								mDongleManagerEvent.onDongleOpen(
										DEVICE_ID_VENDOR_BLE,
										mVendorBleRemote.getDeviceInfo());
							
							if (mRemoteStatus != null)
								mRemoteStatus.onDeviceOpen() ;
						}

						@Override
						public void onDeviceClose() {
							// Removed first, so any recording request after this point gets null
							// and fails.
							removeDongleObject(DEVICE_ID_VENDOR_BLE);

							if (mDongleManagerEvent != null)
								mDongleManagerEvent
										.onDongleClose(DEVICE_ID_VENDOR_BLE);
							
							if (mRemoteStatus != null)
								mRemoteStatus.onDeviceClose() ;
						}

					}, mDongleIspEvent);
			
			isInited = true;
		}
	}

	/**
	 * Returns false when no device is open under dongleID; otherwise returns the device's own
	 * result.
	 */
	public boolean startIspVoiceRecord(int dongleID,
			DeviceBase.VoiceDataEvent onVoiceDataEvent) {
		DeviceBase dongleObj = null;
		MyLog.say_d(TAG, "start isp ...");
		
		dongleObj = getDongleObject(dongleID);
		if (dongleObj != null) {
			if (dongleObj instanceof DeviceBase) {
				return dongleObj.startIspVoiceRecord(onVoiceDataEvent);// 厂商遥控
			}
		}
		
		MyLog.say_d(TAG, "start isp dongleObj == null ..." + (dongleObj == null));
		return false;
	}

	/**
	 * Does nothing if the device for dongleID is not open.
	 */
	public void stopIspVoiceRecord(int dongleID) {
		DeviceBase dongleObj = null;

		dongleObj = getDongleObject(dongleID);
		if (dongleObj != null) {
			if (dongleObj instanceof DeviceBase) {
				dongleObj.stopIspVoiceRecord();// 厂商遥控
			}
		}
	}
	
	/**
	 * Inner, non-static class holding two flags for one dongle; instances are tied to a
	 * DongleManager.
	 */
	public class CtlOpted
	{
		public boolean isReportRcUuid ;
		public boolean isOpted; 
		public CtlOpted(boolean isReportRcUuid, boolean isOpted)
		
		{
			this.isReportRcUuid = isReportRcUuid ;
			this.isOpted = isOpted ; 
		}
	}
}
