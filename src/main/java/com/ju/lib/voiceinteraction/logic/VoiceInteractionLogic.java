/*
 * Routes voice commands delivered through a callback on AiCoreTarget to registered listeners, and
 * keeps the keyword lists it sends to that target in step with its own per-caller bookkeeping. A
 * shared instance comes from getINSTANCE. Its constructor binds the target on a background pool,
 * resume and pause attach and detach the command callback, and destroy unbinds. Keyword methods
 * first call checkBindAiCore, which attaches the callback if needed, and do nothing when that
 * fails. Dispatch tries high-priority listeners, then low-priority ones, then page-level keyword
 * listeners, then global keyword listeners, stopping at the first that returns true.
 */
package com.ju.lib.voiceinteraction.logic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.zalmevik.keylab.speech.uicmd.AiCoreTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceInteractionLogic {
	private static final String TAG = "VoiceInteractionLogic";
	private AiCoreTarget mAiCoreTarget;
	private boolean mIsBoundAiCore = false;
	private static VoiceInteractionLogic INSTANCE;
	/**
	 * Listeners are keyed by the caller-supplied hashCode and held weakly, so a listener no longer
	 * referenced elsewhere is skipped during dispatch rather than kept alive.
	 */
	private Map<Integer, WeakReference<VoiceMessageListener>> mHighPriorityListenerMap;
	private Map<Integer, WeakReference<VoiceMessageListener>> mLowPriorityListenerMap;
	/**
	 * Keywords recorded per hashCode, so clearKeyWord and unregisterVoiceMessageListener can
	 * withdraw exactly that caller's words from the target.
	 */
	private Map<Integer, List<String>> mKeyWordMap;
	/**
	 * A keyword maps to one listener, and adding it again replaces the earlier one; global entries
	 * survive clearVoiceEventListener and are the only ones consulted when cmdType is 1.
	 */
	private Map<String, VoiceMessageListener> mGlobalVoiceEventMap;
	private Map<String, VoiceMessageListener> mVoiceEventMap;
	private AiCoreTarget.ICommandsInterface mVoiceListener = new AiCoreTarget.ICommandsInterface() {
		@Override
		public boolean doCommands(String action, String keyword, int episodeIndex, int paraTime, int cmdType, String extraParams) {
			LogUtil.i(TAG, "AiCoreTarget.ICommandsInterface doCommands(). action : ", action, " >> keyword:", keyword,
					" >> episodeIndex:", episodeIndex, " >> cmdType:", cmdType, " >> extraParams:", extraParams, " >>paraTime:", paraTime);
			boolean result = false;
			VoiceMessage message = checkVoiceMessage(action, keyword, episodeIndex, paraTime, extraParams);
			// cmdType 1: only global keywords are matched
			if (cmdType == 1) {
				return findMatchEvent(mGlobalVoiceEventMap, message);
			}
			// HashMap iteration order is unspecified, so listeners of equal priority have no fixed
			// order; the first to return true consumes the message.
			for (WeakReference<VoiceMessageListener> listenerReference : mHighPriorityListenerMap.values()) {
				VoiceMessageListener listener = listenerReference.get();
				if (listener == null) {
					continue;
				}
				result = listener.onGetVoiceMessage(message);
				if (result) {
					return true;
				}
			}
			for (WeakReference<VoiceMessageListener> listenerReference : mLowPriorityListenerMap.values()) {
				VoiceMessageListener listener = listenerReference.get();
				if (listener == null) {
					continue;
				}
				result = listener.onGetVoiceMessage(message);
				if (result) {
					return true;
				}
			}
			// Only reached when no priority listener claimed the message; exact-keyword listeners
			// then get it, page-level before global.
			if (findMatchEvent(mVoiceEventMap, message))
				return true;
			if (findMatchEvent(mGlobalVoiceEventMap, message))
				return true;
			// Always false here, since every true result has already returned.
			return result;
		}

		private VoiceMessage checkVoiceMessage(String action, String keyword, int episodeIndex, int paraTime, String extraParams) {
			return new VoiceMessage(action, keyword, extraParams, episodeIndex, paraTime);
		}

		@Override
		public void onShowMediaList(String uri) {
			LogUtil.i(TAG, "onShowMediaList() arg0 : ", uri);
		}
	};

	public boolean supportVoiceInteraction() {
		return mAiCoreTarget != null;
	}

	public interface VoiceMessageListener {
		/**
		 * @return true 时，本次语音消息将被拦截，停止传递 ; <br>
		 *         false 时，本次语音消息被传递
		 * */
		public boolean onGetVoiceMessage(VoiceMessage message);
	}

	public VoiceInteractionLogic(final Context context) {
		LogUtil.w(TAG, "VoiceInteractionLogic()");
		mHighPriorityListenerMap = new HashMap<Integer, WeakReference<VoiceMessageListener>>();
		mLowPriorityListenerMap = new HashMap<Integer, WeakReference<VoiceMessageListener>>();
		mKeyWordMap = new HashMap<Integer, List<String>>();
		mGlobalVoiceEventMap = new HashMap<String, VoiceMessageListener>();
		mVoiceEventMap = new HashMap<String, VoiceMessageListener>();
		try {
			mAiCoreTarget = AiCoreTarget.getInstance();
			// Binding runs on the pool thread so the constructor does not wait for it; if
			// getInstance gave null, INSTANCE is cleared so the next getINSTANCE call builds a new
			// instance.
			ThreadManager.getSyncExecutePool().execute(new Runnable() {

				@Override
				public void run() {
					if (mAiCoreTarget != null) {
						LogUtil.d(TAG, "mAiCoreTarget bindAiCore");
						mAiCoreTarget.bindAiCore(context.getApplicationContext());
					} else {
						INSTANCE = null;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized VoiceInteractionLogic getINSTANCE(Context context) {
		// A cached instance without a target is replaced, so each call retries obtaining one.
		if (INSTANCE == null || INSTANCE.mAiCoreTarget == null) {
			INSTANCE = new VoiceInteractionLogic(context.getApplicationContext());
		}
		return INSTANCE;
	}

	public void resume() {
		if (mAiCoreTarget != null) {
			// The return value is kept as the attached flag that checkBindAiCore reads before any
			// keyword change.
			mIsBoundAiCore = mAiCoreTarget.setUICmdsListener(mVoiceListener);
			LogUtil.w(TAG, "VoiceInteractionLogic() mIsBoundAiCore : ", mIsBoundAiCore);
		}
	}

	public void pause() {
		if (mAiCoreTarget != null) {
			mAiCoreTarget.setUICmdsListener(null);
			mIsBoundAiCore = false;
			LogUtil.w(TAG, "VoiceInteractionLogic() mIsBoundAiCore : ", mIsBoundAiCore);
		}
	}

	public void destroy() {
		LogUtil.i(TAG, "destroy()");
		if (mAiCoreTarget != null) {
			// Listener maps and INSTANCE stay as they are; only the keyword bookkeeping is emptied
			// below.
			mAiCoreTarget.removeLocalList(null);
			mAiCoreTarget.unsetUICmdsListener();
			mAiCoreTarget.unbindAiCore();
			mIsBoundAiCore = false;
		}
		mKeyWordMap.clear();
	}

	private boolean hasVoiceService(Context context) {
		final Intent AIintent = new Intent("com.zalmevik.speech.core.STARTSERVICE");
		List<ResolveInfo> infoList = context.getPackageManager().queryIntentServices(AIintent, 0);
		LogUtil.i(TAG, "infoList = ", infoList);
		return (infoList != null && !infoList.isEmpty());
	}

	public void clearAllKeyWord() {
		if (mAiCoreTarget != null) {
			mAiCoreTarget.removeLocalList(null);
		}
		mKeyWordMap.clear();
	}

	/**
	 * Takes the whole list for hashCode out of the map and asks the target to drop those words; an
	 * unknown hashCode does nothing.
	 */
	public void clearKeyWord(int hashCode) {
		List<String> keyWords = mKeyWordMap.remove(hashCode);
		if (keyWords == null) {
			return;
		}
		if (mAiCoreTarget != null) {
			mAiCoreTarget.removeLocalList(keyWords);
		}
		keyWords.clear();
	}

	/**
	 * A repeat word under the same hashCode is ignored, but the same word under two hashCodes is
	 * recorded and sent to the target twice.
	 */
	public void addKeyWord(String keyWord, int hashCode) {
		if (!check(keyWord)) {
			return;
		}
		List<String> keyWords = mKeyWordMap.get(hashCode);
		if (keyWords == null) {
			keyWords = new ArrayList<String>();
			mKeyWordMap.put(hashCode, keyWords);
		}
		if (keyWords.contains(keyWord)) {
			return;
		}
		keyWords.add(keyWord);
		if (mAiCoreTarget != null && !TextUtils.isEmpty(keyWord)) {
			mAiCoreTarget.addLocalCmd(keyWord);
		}
	}

	/**
	 * Removal is sent to the target whether or not hashCode's list held the word.
	 */
	public void removeKeyWord(String keyWord, int hashCode) {
		if (!check(keyWord)) {
			return;
		}
		List<String> keyWords = mKeyWordMap.get(hashCode);
		if (keyWords != null) {
			keyWords.remove(keyWord);
		}
		if (mAiCoreTarget != null) {
			mAiCoreTarget.removeLocalCmd(keyWord);
		}
	}

	/**
	 * Unlike the single-word overload, words already in the list are not skipped, so repeats
	 * accumulate.
	 */
	public void addKeyWord(ArrayList<String> keyWords, int hashCode) {
		if (!check(keyWords)) {
			return;
		}

		List<String> words = mKeyWordMap.get(hashCode);
		if (words == null) {
			words = new ArrayList<String>();
			mKeyWordMap.put(hashCode, words);
		}
		words.addAll(keyWords);
		if (mAiCoreTarget != null && keyWords != null && keyWords.size() > 0) {
			mAiCoreTarget.addLocalCmdlist(keyWords);
		}
	}

	public void removeKeyWord(List<String> keyWords, int hashCode) {
		if (!check(keyWords)) {
			return;
		}
		List<String> words = mKeyWordMap.get(hashCode);
		if (words != null) {
			words.removeAll(keyWords);
		}
		if (mAiCoreTarget != null) {
			mAiCoreTarget.removeLocalList(keyWords);
		}
	}

	public void addGlobalKeyWord(String keyWord) {
		if (mAiCoreTarget != null && !TextUtils.isEmpty(keyWord)) {
			mAiCoreTarget.addGlobalCmd(keyWord);
		}
	}

	/**
	 * Registration is skipped if the same listener object is already in the chosen map under any
	 * key; otherwise it is stored under hashCode, replacing any entry with that key. Example:
	 * registering A under 1 and then under 2 keeps only key 1.
	 */
	public void registerVoiceMessageListener(boolean mHighPriority, int hashCode, VoiceMessageListener listener) {
		if (mHighPriority) {
			for (WeakReference<VoiceMessageListener> wrl : mHighPriorityListenerMap.values()) {
				if (wrl != null && wrl.get() == listener) {
					return;
				}
			}
			mHighPriorityListenerMap.put(hashCode, new WeakReference<VoiceInteractionLogic.VoiceMessageListener>(listener));

		} else {
			for (WeakReference<VoiceMessageListener> wrl : mLowPriorityListenerMap.values()) {
				if (wrl != null && wrl.get() == listener) {
					return;
				}
			}
			mLowPriorityListenerMap.put(hashCode, new WeakReference<VoiceInteractionLogic.VoiceMessageListener>(listener));

		}
	}

	/**
	 * The high-priority map is checked first; the page-level event map is cleared on every call,
	 * even for an unknown hashCode.
	 */
	public void unregisterVoiceMessageListener(int hashCode) {
		LogUtil.i(TAG, "unregisterVoiceMessageListener(), hashCode--->>", hashCode);
		if (mHighPriorityListenerMap.containsKey(hashCode)) {
			mHighPriorityListenerMap.remove(hashCode);
			clearKeyWord(hashCode);
		} else if (mLowPriorityListenerMap.containsKey(hashCode)) {
			mLowPriorityListenerMap.remove(hashCode);
			clearKeyWord(hashCode);
		}
		clearVoiceEventListener();
	}

	/**
	 * Attaches the command callback when resume has not done so; returns whether it is attached,
	 * and false when there is no target.
	 */
	private boolean checkBindAiCore() {
		if(mAiCoreTarget==null){
			return false;
		}
		if (!mIsBoundAiCore) {
			mIsBoundAiCore = mAiCoreTarget.setUICmdsListener(mVoiceListener);
			LogUtil.e(TAG, "checkBindAiCore() mIsBoundAiCore : ", mIsBoundAiCore, ", Ai core service is not bound");
			if (mIsBoundAiCore)
				return true;
			else
				return false;
		}
		return true;
	}

	private boolean check(String keyWord) {
		if (checkBindAiCore() && !TextUtils.isEmpty(keyWord)) {
			return true;
		}
		return false;
	}

	private boolean check(@SuppressWarnings("rawtypes") List keyWords) {
		if (checkBindAiCore() && keyWords != null && keyWords.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * isAlways selects the global map, whose words go to the target through addGlobalCmd and are
	 * not tied to hashCode; otherwise the word is recorded under hashCode via addKeyWord. The
	 * listener is mapped even when addKeyWord then drops the word because the callback could not
	 * be attached.
	 */
	public void addVoiceEventListener(boolean isAlways, String keyword, VoiceMessageListener listener, int hashCode) {
		if (isAlways) {
			if (mGlobalVoiceEventMap == null) {
				mGlobalVoiceEventMap = new HashMap<String, VoiceMessageListener>();
			}
			if (!TextUtils.isEmpty(keyword)) {
				mGlobalVoiceEventMap.put(keyword, listener);
				addGlobalKeyWord(keyword);
			}
		} else {
			if (mVoiceEventMap == null) {
				mVoiceEventMap = new HashMap<String, VoiceMessageListener>();
			}
			if (!TextUtils.isEmpty(keyword)) {
				mVoiceEventMap.put(keyword, listener);
				addKeyWord(keyword, hashCode);
			}
		}
	}

	public void addVoiceEventListener(boolean isAlways, List<String> keywords, VoiceMessageListener listener, int hashCode) {
		if (keywords != null) {
			for (String keyword : keywords) {
				addVoiceEventListener(isAlways, keyword, listener, hashCode);
			}
		}
	}

	public void clearVoiceEventListener() {
		if (mVoiceEventMap != null)
			mVoiceEventMap.clear();
	}

	private boolean findMatchEvent(Map<String, VoiceMessageListener> eventMap, VoiceMessage message) {
		if (message == null || eventMap == null)
			return false;
		// Keys are stored only when non-empty, so a message with a null or empty keyword matches
		// no entry; a key whose listener returns false lets the scan continue.
		for (Map.Entry VoiceMessage : eventMap.entrySet()) {
			if (TextUtils.equals((String) VoiceMessage.getKey(), message.getmKeyword())) {
				boolean result = ((VoiceMessageListener) VoiceMessage.getValue()).onGetVoiceMessage(message);
				if (result) {
					return result;
				}
			}
		}
		return false;
	}
}
