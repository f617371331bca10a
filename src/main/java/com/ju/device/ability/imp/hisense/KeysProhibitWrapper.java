/*
 * Blocks and restores remote-control keys through the platform KeysProhibitorManager, held by a
 * lazily created process-wide singleton. The manager is fetched once, in the constructor, and only
 * when supportKeyProhibit() passes; otherwise it stays null and every call does nothing past its
 * log line. prohibitKeys first stores the caller's callback and registers one shared listener that
 * relays key events to it, then asks the manager to block the codes; restoreKeys lifts the block.
 * Each call re-checks support and service availability and logs any failure instead of throwing.
 */
package com.ju.device.ability.imp.hisense;

import android.os.IKeysProhibitorEventListener;
import android.os.KeysProhibitorManager;
import android.text.TextUtils;

import com.ju.device.ability.api.IDeviceControlService;
import com.ju.lib.utils.log.LogUtil;

class KeysProhibitWrapper {
	
	private static final String TAG = "KeysProhibitUtils";

	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile KeysProhibitWrapper sInstance;
	
	private Object mKeysManager;

	/**
	 * Replaced on every prohibitKeys call and read by the listener only when an event arrives, so
	 * events reach the most recent caller.
	 */
	private volatile IDeviceControlService.IProhibitKeyCallback mCallback;

	private IKeysProhibitorEventListener mListener;
	
	public static KeysProhibitWrapper getInstance() {
		if (sInstance == null) {
			synchronized (KeysProhibitWrapper.class) {
				if (sInstance == null) {
					sInstance = new KeysProhibitWrapper();
				}
			}
		}
		return sInstance;
	}
	
	private KeysProhibitWrapper() {
		try {
			if (mKeysManager == null && supportKeyProhibit()) {
				mKeysManager = KeysProhibitorManager.getInstance();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			// Catching Throwable means an Error, such as a missing platform class, leaves
			// mKeysManager null instead of failing getInstance.
			LogUtil.e(TAG, "KeysProhibitUtils() Throwable th = ", t.getMessage());
		}
	}
	
	public void prohibitKeys(final int[] codes, final IDeviceControlService.IProhibitKeyCallback callback) {
		LogUtil.i(TAG, "prohibitKeys() enter");
		mCallback = callback;
		try {
			// instanceof also rejects null, so with no manager nothing happens. A single listener is
			// registered once, before the keys are prohibited, and forwards to the latest callback.
			if (supportKeyProhibit() && mKeysManager instanceof KeysProhibitorManager) {
				if (((KeysProhibitorManager)mKeysManager).isServiceAvaiable() && mListener == null) {
					LogUtil.i(TAG, "prohibitKeys() registerListener");
					IKeysProhibitorEventListener listener = new IKeysProhibitorEventListener.Stub() {
						
						@Override
						public void onKeyEvent(int keyCode) {
							LogUtil.i(TAG, "onKeyEvent: ", keyCode);
							IDeviceControlService.IProhibitKeyCallback current = mCallback;
							if (current != null) {
								current.onKeyEvent(keyCode);
							}
						}
					};
					((KeysProhibitorManager)mKeysManager).registerListener(listener);
					mListener = listener;
				}
			}
		} catch (Throwable ignored) {
			LogUtil.e(TAG, "Throwable e = ", ignored.getMessage());
		}
		try {
			if (supportKeyProhibit() && mKeysManager instanceof KeysProhibitorManager) {
				if (((KeysProhibitorManager)mKeysManager).isServiceAvaiable()) {
					LogUtil.i(TAG, "prohibitKeys() execute");
					((KeysProhibitorManager)mKeysManager).prohibitKeys(codes);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			LogUtil.e(TAG, "Throwable th = ", t.getMessage());
		}
	}
	
	public void restoreKeys() {
		LogUtil.i(TAG, "restoreKeys() enter");
		try {
			if (supportKeyProhibit() && mKeysManager instanceof KeysProhibitorManager) {
				if (((KeysProhibitorManager)mKeysManager).isServiceAvaiable()) {
					LogUtil.i(TAG, "restoreKeys() execute");
					((KeysProhibitorManager)mKeysManager).restoreKeys();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable t) {
			LogUtil.e(TAG, "Throwable th = ", t.getMessage());
		}
	}
	
	/**
	 * True for an isVidaaBox() configuration, or for an isVidaa6() device that is not isSocialTV()
	 * and whose version passes isValidVersion().
	 */
	private static boolean supportKeyProhibit() {
		return (!Configurations.isSocialTV() && Configurations.isVidaa6() && isValidVersion()) | Configurations.isVidaaBox();
	}

	/**
     * vidaa6 5.0版本以后支持按键屏蔽
     */
    private static boolean isValidVersion() {
        // An empty version counts as supported; "5.1" passes, "4.9" fails, and an unparseable
        // "5.0.1" throws and falls through to false.
        String s = Configurations.getViddaOriginVer();
        if (!TextUtils.isEmpty(s)) {
            try {
                float val = Float.parseFloat(s);
                return val >= 5.0f;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return true;
        }
        return false;
    }
}
