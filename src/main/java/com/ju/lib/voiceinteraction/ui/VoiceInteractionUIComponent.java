/*
 * Links a screen's views to a voice service, mapping spoken keywords to on-screen targets and
 * passing voice actions to the listeners found on that screen. A pass runs on a private
 * HandlerThread and rebuilds the state from scratch. It walks the visible view tree, the visible
 * fragments, then the context and its application, filling mKeyword2ViewMap and mListenerList. It
 * then registers the keywords and event keys with VoiceInteractionLogic under this object's
 * hashCode and posts the map to ScreenKeywordChangeListener on mHandler. Incoming actions go over
 * a copied dispatch list. resume and pause register and unregister the message listener, and
 * clearData stops the worker thread.
 */
package com.ju.lib.voiceinteraction.ui;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ju.api.capability.BaseLibEvn;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceAction.IRespondAction;
import com.ju.lib.voiceinteraction.logic.VoiceAction.TagViewVoiceMessageListener;
import com.ju.lib.voiceinteraction.logic.VoiceConstant;
import com.ju.lib.voiceinteraction.logic.VoiceInteractionException;
import com.ju.lib.voiceinteraction.logic.VoiceInteractionLogic;
import com.ju.lib.voiceinteraction.logic.VoiceKeyWordPriority;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.uibase.base.IBaseContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The component is itself an IRespondAction and is handed to its VoiceAction. Each respondXxx
 * method here forwards to the listeners collected in the last pass instead of acting on its own.
 */
@SuppressWarnings("rawtypes")
public class VoiceInteractionUIComponent implements VoiceAction.IRespondAction {
	/**
	 * Held weakly so the component does not keep an activity alive. get() may return null, and
	 * then the fragment, activity and application steps of a pass are skipped.
	 */
	private final WeakReference<Context> mContextRef;
	/**
	 * Root of each tree walk; also handed to VoiceAction.processVoiceMessage with every incoming
	 * message.
	 */
	private View mRootView;
	private VoiceAction mVoiceAction;
	private VoiceInteractionLogic.VoiceMessageListener mVoiceMessageListener;
	private static final String TAG = "VoiceInteraction";

	private VoiceInteractionLogic mVoiceInteractionLogic;
	/**
	 * Maps trimmed keyword text to the Target to activate. It is cleared and refilled by each pass
	 * on the worker thread, and read by respondScreenKeyword and by the callback posted to
	 * mHandler, hence the concurrent map.
	 */
	private ConcurrentHashMap<String, Target> mKeyword2ViewMap = new ConcurrentHashMap<String, Target>();
	/**
	 * Extra listener from the constructor. Each pass adds it after the view and fragment
	 * listeners, and before the context and application ones.
	 */
	private IRespondAction mDialogCallback;
	
	/**
	 * Working list, rebuilt and mutated only inside passes and mReleaseRunnable on the worker
	 * thread. Its order is views in tree order, fragments, dialog callback, context, application.
	 * This order decides which listener wins, because the respondXxx methods stop at the first one
	 * returning true.
	 */
	private ArrayList<IRespondAction> mListenerList = new ArrayList<IRespondAction>();
	/**
	 * Copy of mListenerList published by the worker thread once a pass is complete; never mutated.
	 */
	private volatile List<IRespondAction> mDispatchList = new ArrayList<IRespondAction>();
	/**
	 * Bound to the looper of the thread that builds the component, so that thread needs a Looper.
	 * It carries keyword-change callbacks and is passed to listeners; clearData sets it to null.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Assigned later by the executor task in the constructor. Until then collectKeyWordsInThread
	 * and releaseKeyWords find it null and do nothing.
	 */
	private Handler mThreadHandler = null;
	/**
	 * Set by clearData. The thread-creation task checks it before and after creating the thread,
	 * so a clearData that runs at any point still ends with the thread quit.
	 */
	private volatile boolean mThreadQuitting = false;
	
	private static final int REFRESH_DELAY = 500;
	private ScreenKeywordChangeListener mScreenKeywordChangeListener;

	/**
	 * Kept as one instance so removeCallbacks can drop a queued pass before a new one is posted.
	 */
	private Runnable mCollectRunnable = new Runnable() {
		@Override
		public void run() {
			collectKeyWords();
		}
	};
	
	/**
	 * Runs on the worker thread, so clearing mListenerList never overlaps a pass building it.
	 * Publishing an empty dispatch list makes later actions reach no collected listener.
	 */
	private Runnable mReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            if (mListenerList != null) {
                mListenerList.clear();
            }
            mDispatchList = new ArrayList<IRespondAction>();
        }
    };

	/**
	 * Same walk as collectKeyWords, but it returns whenever the logic reports no support, and it
	 * leaves mDispatchList as it was.
	 */
	@Deprecated
	private Runnable mRunnable = new Runnable() {
		@SuppressWarnings({ "unchecked" })
		@Override
		public void run() {
			if (mVoiceInteractionLogic == null || !mVoiceInteractionLogic.supportVoiceInteraction()) {
				return;
			}
			
			if (mVoiceInteractionLogic != null) {
				mVoiceInteractionLogic.clearAllKeyWord();
				mVoiceInteractionLogic.clearVoiceEventListener();
			}
			ArrayList<String> keyWordList = new ArrayList<String>();
			mKeyword2ViewMap.clear();
			mListenerList.clear();
			// Walks from the root with no focusable ancestor and no keyword tag collected yet.
			collectKeyWordFromView(mRootView, null, false);
			Context topActivity = mContextRef.get();
			if (topActivity != null && topActivity instanceof FragmentActivity) {

				List<Fragment> list = ((FragmentActivity) topActivity).getSupportFragmentManager().getFragments();
				int count = 0;
				while (list != null && count < list.size()) {
					Fragment fg = list.get(count);
					collectFragmentListener(fg);
					count++;
				}

			}
			if (mDialogCallback != null) {
				mListenerList.add(mDialogCallback);
			}
			
			if (topActivity != null && topActivity instanceof VoiceAction.IResponable) {
				IRespondAction actionOrigin = ((VoiceAction.IResponable) topActivity).getRespondAction();
				if (actionOrigin != null) {
					mListenerList.add(actionOrigin);
				}
			} else if (topActivity != null && topActivity instanceof VoiceAction.IRespondAction) {
				mListenerList.add((VoiceAction.IRespondAction) topActivity);
			}
			
			Context applicationContext = null;
			if (topActivity != null) {
				applicationContext = topActivity.getApplicationContext();
			}
			if (applicationContext != null && applicationContext instanceof VoiceAction.IResponable) {
				IRespondAction actionOrigin = ((VoiceAction.IResponable) applicationContext).getRespondAction();
				if(actionOrigin != null) {
					mListenerList.add(actionOrigin);
				}
			} else if (applicationContext != null && applicationContext instanceof VoiceAction.IRespondAction) {
				mListenerList.add((VoiceAction.IRespondAction) applicationContext);
			}
			keyWordList.addAll(mKeyword2ViewMap.keySet());
			if (keyWordList.size() > 0) {
				// Keywords are registered under this object's hashCode, the same key used for the
				// event listeners.
				mVoiceInteractionLogic.addKeyWord(keyWordList, VoiceInteractionUIComponent.this.hashCode());
			}
			initVoiceEventListener();
			onScreenKeywordChanged();
		}
	};

	/**
	 * Receives the live keyword map rather than a copy, so its contents change when the next pass
	 * clears and refills it.
	 */
	public interface ScreenKeywordChangeListener {
		public void onScreenKeywordChanged(ConcurrentHashMap<String, Target> map);
	}

	/**
	 * The logic is fetched only when the device reports voice support. Otherwise it stays null,
	 * and collectKeyWords, resume and pause return early.
	 */
	public VoiceInteractionUIComponent(Context context, View view, VoiceAction.IRespondAction listener, ScreenKeywordChangeListener screenKeywordChangeListener) {
		this.mContextRef = new WeakReference<Context>(context);
		this.mRootView = view;
		mScreenKeywordChangeListener = screenKeywordChangeListener;
		// Gives VoiceAction this component as its IRespondAction, so actions it resolves arrive at
		// the respondXxx methods below.
		mVoiceAction = new VoiceAction(context, VoiceInteractionUIComponent.this);
		if(BaseLibEvn.getDeviceAbility().supportVoice()) {
			mVoiceInteractionLogic = VoiceInteractionLogic.getINSTANCE(context);
		}
		mDialogCallback = listener;
		// create the worker thread that collects keywords off the main thread
		ThreadManager.getSyncExecutePool().execute(new Runnable() {
			
			@Override
			public void run() {
				// clearData ran before this task started, so no thread is created at all.
				if (mThreadQuitting) {
					LogUtil.w(TAG, "before thread create, find mThreadQuitting, just return.");
					return;
				}
			    HandlerThread eventThread = new HandlerThread(TAG);
            	eventThread.start();
			    mThreadHandler = new Handler(eventThread.getLooper());
			    LogUtil.d(TAG, "create threadHandler end");
            	// clearData may have run while the thread was being created and seen
            	// mThreadHandler still null. This second check quits the new thread in that case.
            	if (mThreadQuitting) {
            		LogUtil.w(TAG, "after thread created, find mThreadQuitting, manual quit !");
            		quitHandlerThread();
            	}
			}
		});
	}

	/**
	 * Same as the main constructor with no dialog callback, so passes add no extra listener.
	 */
	public VoiceInteractionUIComponent(Context context, View view, ScreenKeywordChangeListener listener) {
		this(context, view, null, listener);
		}

	/**
	 * Drops pending keyword-change posts and sets mHandler to null, so onScreenKeywordChanged
	 * stops posting. It does not unregister from the logic; pause does that.
	 */
	public void clearData() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
	}

		// The flag is set before quitting, so a thread-creation task still in flight sees it and
		// quits its own thread.
		mThreadQuitting = true;
		quitHandlerThread();
		mScreenKeywordChangeListener = null;
	}

	/**
	 * Removes queued passes first, then quits the looper, which discards any remaining messages.
	 * Any exception is logged instead of thrown.
	 */
	private void quitHandlerThread() {
		try {
			if (mThreadHandler != null) {
				mThreadHandler.removeCallbacksAndMessages(null);
				((HandlerThread) mThreadHandler.getLooper().getThread()).quit();
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "quitHandlerThread err: " + e);
		}
	}
	
	/**
	 * An empty map is treated as nothing registered, so the method returns without touching the
	 * logic or the worker thread.
	 */
	public void releaseKeyWords() {
		if (mKeyword2ViewMap.isEmpty()) {
			return;
		}
		if (mVoiceInteractionLogic != null) {
			mVoiceInteractionLogic.clearAllKeyWord();
			mVoiceInteractionLogic.clearVoiceEventListener();
		}
		
		if (mKeyword2ViewMap != null) {
			mKeyword2ViewMap.clear();
		}
		
		try {
			// Pending callbacks, including a queued collection pass, are removed before the
			// release is posted, so a queued pass cannot register keywords again after the
			// release.
			if (mThreadHandler != null) {
				mThreadHandler.removeCallbacksAndMessages(null);
				mThreadHandler.post(mReleaseRunnable);
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "releaseKeyWords mThreadHandler err: " + e);
		}
	}
    
	/**
	 * Call after the screen's content changes. Several calls before the worker gets to them
	 * collapse into one pass, because the queued runnable is removed before it is posted again.
	 */
	public void collectKeyWordsInThread() {
		LogUtil.d(TAG, "collectKeyWordsInThread()");
		try {
			if (mThreadHandler != null) {
				mThreadHandler.removeCallbacks(mCollectRunnable);
				mThreadHandler.post(mCollectRunnable);
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "collectKeyWordsInThread err:" + e);
		}
	}

	@SuppressWarnings({ "unchecked" })
	private void collectKeyWords() {
		LogUtil.i(TAG, "collectKeyWords() enter");
		if(mVoiceInteractionLogic == null) {
			LogUtil.i(TAG, "collectKeyWords() mVoiceInteractionLogic is null");
			return;
		}
		// When the logic reports no support but the device ability does, getINSTANCE is called and
		// the pass goes on with the existing mVoiceInteractionLogic. A pass stops here only when
		// the device lacks voice ability.
		if (!mVoiceInteractionLogic.supportVoiceInteraction()) {
			if(BaseLibEvn.getDeviceAbility().supportVoice()) {
				VoiceInteractionLogic.getINSTANCE(mContextRef.get());
			} else {
				LogUtil.i(TAG, "collectKeyWords() not supportVoiceInteraction");
				return;
			}
		}
		// Registrations from the previous pass are removed first, so keywords no longer on screen
		// do not stay active.
		if (mVoiceInteractionLogic != null) {
			mVoiceInteractionLogic.clearAllKeyWord();
			mVoiceInteractionLogic.clearVoiceEventListener();
		}
		ArrayList<String> keyWordList = new ArrayList<String>();
		mKeyword2ViewMap.clear();
		mListenerList.clear();
		collectKeyWordFromView(mRootView, null, false);
		Context topActivity = mContextRef.get();
		// Only a FragmentActivity context has its support fragments walked. Each fragment's child
		// fragments are walked recursively inside collectFragmentListener.
		if (topActivity != null && topActivity instanceof FragmentActivity) {

			List<Fragment> list = ((FragmentActivity) topActivity).getSupportFragmentManager().getFragments();
			int count = 0;
			while (list != null && count < list.size()) {
				Fragment fg = list.get(count);
				collectFragmentListener(fg);
				count++;
			}

		}
		if (mDialogCallback != null) {
			mListenerList.add(mDialogCallback);
        }
		// IResponable takes precedence: an object implementing both interfaces contributes only
		// its getRespondAction result, and a null result contributes nothing.
		if (topActivity != null && topActivity instanceof VoiceAction.IResponable) {
			IRespondAction actionOrigin = ((VoiceAction.IResponable) topActivity).getRespondAction();
			if (actionOrigin != null) {
				mListenerList.add(actionOrigin);
			}
		} else if (topActivity != null && topActivity instanceof VoiceAction.IRespondAction) {
			mListenerList.add((VoiceAction.IRespondAction) topActivity);
		}

		Context applicationContext = null;
		if (topActivity != null) {
			applicationContext = topActivity.getApplicationContext();
		}
		if (applicationContext != null && applicationContext instanceof VoiceAction.IResponable) {
			IRespondAction actionOrigin = ((VoiceAction.IResponable) applicationContext).getRespondAction();
			if(actionOrigin != null) {
				mListenerList.add(actionOrigin);
			}
		} else if (applicationContext != null && applicationContext instanceof VoiceAction.IRespondAction) {
			mListenerList.add((VoiceAction.IRespondAction) applicationContext);
	}

		// Published only after the list is complete, so dispatch on another thread never iterates
		// a half-built list. Assigning a new ArrayList swaps the reference in one write.
		mDispatchList = new ArrayList<IRespondAction>(mListenerList);
		// Keys are copied after the walk. initVoiceEventListener may still clear the map
		// afterwards, but these keys have already been registered by then.
		keyWordList.addAll(mKeyword2ViewMap.keySet());
		if (keyWordList.size() > 0) {
			mVoiceInteractionLogic.addKeyWord(keyWordList, hashCode());
		}
		// When a listener reports isCarouselViewFullScreenNotActivity, this call empties the map,
		// and the listener notified next receives the emptied map.
		initVoiceEventListener();
		onScreenKeywordChanged();
	}

	/**
	 * Posts to mHandler so the listener runs on the component's home thread. The listener is
	 * checked again inside the runnable because clearData may set it to null before the post runs.
	 */
	private void onScreenKeywordChanged() {
		if (mScreenKeywordChangeListener != null && mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mScreenKeywordChangeListener != null) {
						mScreenKeywordChangeListener.onScreenKeywordChanged(mKeyword2ViewMap);
					}
				}
			});
		}
	}

	/**
	 * 界面可见时注册语音事件通道
	 */
	public void resume() {
		// Does nothing when the logic is missing or reports no support. Each call builds and
		// registers a new message listener.
		try {
			if (mVoiceInteractionLogic == null || !mVoiceInteractionLogic.supportVoiceInteraction()) {
				return;
			}
			mVoiceInteractionLogic.resume();
			mVoiceMessageListener = new VoiceInteractionLogic.VoiceMessageListener() {
				@Override
				public boolean onGetVoiceMessage(VoiceMessage voiceMessage) {
					LogUtil.i(TAG, "onGetVoiceMessage() message:", voiceMessage);
					try {
						return mVoiceAction.processVoiceMessage(mContextRef.get(), voiceMessage, mRootView, mHandler);
					} catch (VoiceInteractionException e) {
						Log.e(TAG, "", e);
						return false;
					}
				}
			};
			// Registered under this object's hashCode, the same key pause passes to
			// unregisterVoiceMessageListener.
			mVoiceInteractionLogic.registerVoiceMessageListener(true, VoiceInteractionUIComponent.this.hashCode(), mVoiceMessageListener);
		} catch (Exception e) {
			Log.e(TAG, "", e);
		}

	}

	/**
	 * 界面不可见时取消注册语音事件通道
	 */
	public void pause() {
		try {
			if (mVoiceInteractionLogic == null || !mVoiceInteractionLogic.supportVoiceInteraction()) {
				return;
			}
			// Keywords are released before the logic pauses and the listener is unregistered, so
			// nothing from this screen stays registered while it is hidden.
			releaseKeyWords();
			mVoiceInteractionLogic.pause();
			mVoiceInteractionLogic.unregisterVoiceMessageListener(VoiceInteractionUIComponent.this.hashCode());
			mVoiceMessageListener = null;
		} catch (Exception e) {
			Log.e(TAG, "", e);
		}

	}

	/**
	 * A fragment is skipped together with all its child fragments when it is null, has a false
	 * user-visible hint, is not added, is detached or has no host.
	 */
	@SuppressWarnings("rawtypes")
	private void collectFragmentListener(Fragment fg) {
		if (fg == null || !fg.getUserVisibleHint() || !fg.isAdded()
				|| fg.isDetached() || fg.getHost() == null) {
			return;
		}

		FragmentManager childFm = null;
		try {
			// If the child manager cannot be obtained, the failure is logged and this fragment and
			// its children are skipped.
			childFm = fg.getChildFragmentManager();
		} catch (Exception e) {
			LogUtil.w(TAG, "get fm error, fragment:", fg, ", e:", e);
			return;
		}
		
		// Children are visited before the fragment itself, so nested fragments' listeners come
		// first in the list and are asked first during dispatch.
		if (childFm != null) {
			List<Fragment> list = childFm.getFragments();
			int count = 0;
			while (list != null && count < list.size()) {
				Fragment childFg = list.get(count);
				collectFragmentListener(childFg);
				count++;
			}
		}

		if (fg instanceof VoiceAction.IResponable) {
			IRespondAction actionOrigin = ((VoiceAction.IResponable) fg).getRespondAction();
			if (actionOrigin != null) {
				mListenerList.add(actionOrigin);
			}
		} else if (fg instanceof VoiceAction.IRespondAction) {
			mListenerList.add((VoiceAction.IRespondAction) fg);
		}

	}
	
	/**
	 * Walks the view tree and collects keywords and voice listeners.
	 *
	 * @param view
	 * @param noAdapterViewNode
	 *            nearest focusable ancestor (directFocusParentView)
	 * @param hasCollected
	 *            whether an ancestor already supplied a keyword tag
	 */
	private void collectKeyWordFromView(View view, View noAdapterViewNode, boolean hasCollected) {
		// A null, invisible or gone view ends the walk for its whole subtree.
		if (view == null) {
			return;
		}
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view that reports isPauseRefresh is skipped along with all its descendants, so neither
		// its listeners nor its keywords are collected.
		if (view instanceof IBaseContract.IView) {
			if (((IBaseContract.IView) view).isPauseRefresh()) {
				return;
			}
		}

		// Listeners are gathered for every visited view, even below a view that already supplied a
		// keyword tag.
		if (view instanceof VoiceAction.IResponable) {
			IRespondAction actionOrigin = ((VoiceAction.IResponable) view).getRespondAction();
			if (actionOrigin != null) {
				mListenerList.add(actionOrigin);
			}
		} else if (view instanceof VoiceAction.IRespondAction) {
			VoiceInteractionUIComponent.this.mListenerList.add((VoiceAction.IRespondAction) view);
		}

		// Once this view or an ancestor has supplied a keyword tag, descendants add no keywords,
		// neither tagged ones nor text.
		if (!hasCollected) {
			// A String tag is one keyword and uses the focusable ancestor for AdapterView
			// handling. A List tag gives several keywords sharing one Target.
			if (view.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD) != null) {
			if (view.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD) instanceof String) {
					saveKeyWorldTarget((String) view.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD), view,
							noAdapterViewNode);
				} else if (view.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD) instanceof List) {
					saveKeyWordListTarget((List) view.getTag(VoiceConstant.TAG_KEY_OF_KEY_WORD), view);
				}
				hasCollected = true;
			} else if (view instanceof TextView) {
				// An untagged TextView's trimmed text becomes a keyword; empty text ends this call
				// before any children are visited.
				String text1 = ((TextView) view).getText().toString();
				if(text1 == null) {
					return;
				}
				text1 = text1.trim();
				if(TextUtils.isEmpty(text1)) {
					return;
				}
				// Text is mapped only under a focusable ancestor, and only the first occurrence in
				// tree order is kept. For example, a focusable card holding a TextView "Movies"
				// maps "Movies" to a Target on the card, not on the TextView.
				if (noAdapterViewNode != null && !mKeyword2ViewMap.containsKey(text1)) {
					Target target = null;
					// Inside an AdapterView, the item position comes from getPositionForView. If
					// that throws, no target is stored for this text.
					if(noAdapterViewNode instanceof AdapterView) {
						try {
							int position = ((AdapterView) noAdapterViewNode).getPositionForView(view);
							target = new Target(view, position, (AdapterView) noAdapterViewNode, mVoicePlayInterface);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						target = new Target(noAdapterViewNode, mVoicePlayInterface);
					}
					if(target != null) {
						target.setPriority(VoiceKeyWordPriority.NORMAL);
						mKeyword2ViewMap.put(text1, target);
						LogUtil.d(TAG, "textview, mKeyword2ViewMap.put(text, target), text:", text1, ", target:", target, ", voiceKeyWordPriority:", target.getPriority());
					}
				}
			}

		}
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			int count = viewGroup.getChildCount();
			for (int i = 0; i < count; i++) {
				View childView = viewGroup.getChildAt(i);
				if (childView != null) {
					// skip ViewPager pages that lie outside the visible area
					if (view instanceof ViewPager) {
						int viewLeft = view.getScrollX();
						int viewRight = viewLeft + view.getWidth();

						int viewTop = view.getScrollY();
						int viewBottom = viewTop + view.getHeight();

						int childLeft = childView.getLeft();
						int childRight = childView.getRight();

						int childTop = childView.getTop();
						int childBottom = childView.getBottom();
						
						boolean offViewPagerY = false;
						if (childBottom > viewTop && childTop < viewBottom) {// y轴，取交叉部分
							offViewPagerY = false;
						} else {
							offViewPagerY = true;
						}
						
						boolean offViewPagerX = false;
						if (childLeft < viewRight && childRight > viewLeft) {
							offViewPagerX = false;
						} else {
							offViewPagerX = true;
						}

						if (offViewPagerX || offViewPagerY) {
							continue;
						}
					}
					// The focus ancestor handed down is the child if it is focusable, else this
					// group if it is focusable, else the inherited one.
					collectKeyWordFromView(childView, childView.isFocusable() ? childView : viewGroup.isFocusable() ? viewGroup : noAdapterViewNode, hasCollected);
				}
			}
		}

	}

	/**
	 * Every keyword in the list shares one Target. A keyword replaces an existing entry only when
	 * none exists or when hasHigherPriority is true against the existing priority.
	 */
	private void saveKeyWordListTarget(List<String> tagList, View view) {
		if(tagList == null || view == null) {
			LogUtil.d(TAG, "saveKeyWorldTarget(), return, tagList:", tagList, ", view:", view);
			return;
		}
		VoiceKeyWordPriority voiceKeyWordPriority = getVoiceKeyWordPriority(view);
		// The listener tag must be a TagViewVoiceMessageListener or absent, because it is cast
		// without a type check.
		VoiceAction.TagViewVoiceMessageListener tagViewVoiceMessageListener = (VoiceAction.TagViewVoiceMessageListener) view.getTag(VoiceConstant.TAG_KEY_OF_LISTENER);
		Target target = null;
		if(tagViewVoiceMessageListener != null) {
			target = new Target(view, tagViewVoiceMessageListener, mVoicePlayInterface);
		} else {
			target = new Target(view, mVoicePlayInterface);
		}
		for (int index = 0; index < tagList.size(); index++) {
			String text = tagList.get(index);
			if(text != null) {
				text = text.trim();
		}
			// Null and blank entries are skipped, because TextUtils.isEmpty is true for null as
			// well as for "".
			if(TextUtils.isEmpty(text)) {
				continue;
			}
			Target existTarget = mKeyword2ViewMap.get(text);
			if(existTarget == null || voiceKeyWordPriority.hasHigherPriority(existTarget.getPriority())) {
				target.setPriority(voiceKeyWordPriority);
				mKeyword2ViewMap.put(text, target);
				LogUtil.d(TAG, "list, mKeyword2ViewMap.put(text, target), text:", text, ", target:", target, ", voiceKeyWordPriority:", target.getPriority());
			}
		}
	}
	
	/**
	 * Trims the keyword and resolves its priority. It builds a Target only when no entry exists or
	 * the new priority is higher.
	 */
	private void saveKeyWorldTarget(String text, View view, View directFocusParentView) {
		if(text == null || view == null) {
			LogUtil.d(TAG, "saveKeyWorldTarget(), return, text:", text, ", view:", view);
			return;
		}
		text = text.trim();
		if(TextUtils.isEmpty(text)) {
			return;
		}
		VoiceKeyWordPriority voiceKeyWordPriority = getVoiceKeyWordPriority(view);
		
		Target existTarget = mKeyword2ViewMap.get(text);
		if(existTarget == null || voiceKeyWordPriority.hasHigherPriority(existTarget.getPriority())) {
			Target target = null;
			VoiceAction.TagViewVoiceMessageListener tagViewVoiceMessageListener = null;
			Object tag = view.getTag(VoiceConstant.TAG_KEY_OF_LISTENER);
			
			if(tag instanceof VoiceAction.TagViewVoiceMessageListener) {
				tagViewVoiceMessageListener = (VoiceAction.TagViewVoiceMessageListener)view.getTag(VoiceConstant.TAG_KEY_OF_LISTENER);
			}
			// Target choice, in order: a listener tag on the view, then an item in an AdapterView
			// ancestor by position, then the plain view. If getPositionForView throws, nothing is
			// stored.
			if(tagViewVoiceMessageListener != null) {
				target = new Target(view, tagViewVoiceMessageListener, mVoicePlayInterface);
			} else if(directFocusParentView instanceof AdapterView){
					try {
						int position = ((AdapterView) directFocusParentView).getPositionForView(view);
					target = new Target(view, position, (AdapterView) directFocusParentView, mVoicePlayInterface);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					target = new Target(view, mVoicePlayInterface);
				}
			if(target != null) {
				target.setPriority(voiceKeyWordPriority);
				mKeyword2ViewMap.put(text, target);
				LogUtil.d(TAG, "cmd, mKeyword2ViewMap.put(text, target), text:", text, ", target:", target, ", voiceKeyWordPriority:", voiceKeyWordPriority);
			}
		}
	}
	
	/**
	 * Reads the priority tag and falls back to NORMAL when the tag is missing or of another type.
	 */
	private VoiceKeyWordPriority getVoiceKeyWordPriority(View view) {
		VoiceKeyWordPriority voiceKeyWordPriority = null;
		if(view.getTag(VoiceConstant.TAG_KEY_OF_PRIORITY) instanceof VoiceKeyWordPriority) {
			voiceKeyWordPriority = (VoiceKeyWordPriority)view.getTag(VoiceConstant.TAG_KEY_OF_PRIORITY);
		}
		if(voiceKeyWordPriority == null) {
			voiceKeyWordPriority = VoiceKeyWordPriority.NORMAL;
		}
		return voiceKeyWordPriority;
	}

	@SuppressWarnings("unchecked")
	private void initVoiceEventListener() {
		VoiceMessageListenerEx voiceMessageListener = new VoiceMessageListenerEx(VoiceInteractionUIComponent.this);
		for (int index = 0; index < mListenerList.size(); index++) {
			IRespondAction action = mListenerList.get(index);
			if (action.isCarouselViewFullScreenNotActivity()) {
				if (mVoiceInteractionLogic != null) {
					mVoiceInteractionLogic.clearAllKeyWord();
					mVoiceInteractionLogic.clearVoiceEventListener();
				}
				mKeyword2ViewMap.clear();
			}
			String eventKey = action.getVoiceEventKey();
			if (!TextUtils.isEmpty(eventKey)) {
				if (mVoiceInteractionLogic != null) {
					mVoiceInteractionLogic.addVoiceEventListener(false, eventKey, voiceMessageListener, VoiceInteractionUIComponent.this.hashCode());
				}
			}
			List<String> keyList = action.getVoiceEventKeyList();
			if (keyList != null && keyList.size() > 0) {
				if (mVoiceInteractionLogic != null) {
					mVoiceInteractionLogic.addVoiceEventListener(false, keyList, voiceMessageListener, VoiceInteractionUIComponent.this.hashCode());
				}
			}
			if (action.isCarouselViewFullScreenNotActivity()) {
				break;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private List<IRespondAction> getCloneListenerList() {
		// Dispatch iterates over a shallow copy of the last completed pass, so a collection pass
		// that changes mListenerList does not alter the list mid-dispatch.
		ArrayList<IRespondAction> clone = new ArrayList<IRespondAction>(this.mDispatchList);
		return clone != null ? clone : new ArrayList<IRespondAction>();
	}

	/**
	 * Passes a voice event to every collected listener.
	 * @param voiceMessage
	 * @return true if any listener handled the event
	 */
	private boolean fireVoiceEventAction(VoiceMessage voiceMessage) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondVoiceEventAction(voiceMessage, mHandler);
			if (tmp) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Static and weakly referenced, so the logic holding this listener does not keep the component
	 * alive. Once the component is collected, every message returns false.
	 */
	static class VoiceMessageListenerEx implements VoiceInteractionLogic.VoiceMessageListener {
		WeakReference<VoiceInteractionUIComponent> thisRef;

		public VoiceMessageListenerEx(VoiceInteractionUIComponent outter) {
			super();
			thisRef = new WeakReference<VoiceInteractionUIComponent>(outter);
		}

		@Override
		public boolean onGetVoiceMessage(VoiceMessage voiceMessage) {
			if (thisRef == null) {
				return false;
			}

			VoiceInteractionUIComponent outter = thisRef.get();
			if (outter == null) {
				return false;
			}

			return outter.fireVoiceEventAction(voiceMessage);
		}
	};

	@Override
	public String getVoiceEventKey() {
		return null;
	}

	@Override
	public List<String> getVoiceEventKeyList() {
		return null;
	}

	/**
	 * component not need to care about this case
	 */
	@Override
	public boolean isCarouselViewFullScreenNotActivity() {
		return false;
	}

	/**
	 * component not need to care about this case
	 */
	@Override
	public boolean respondVoiceEventAction(VoiceMessage voiceMessage, Handler handler) {
		return false;
	}

	@Override
	public boolean respondBackwardAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondBackwardAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public boolean respondForwardAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondForwardAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
    @Override
    public boolean respondNextEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        boolean flag = false;
        List<IRespondAction> clone = getCloneListenerList();
        for (int index = 0; index < clone.size(); index++) {
            boolean tmp = clone.get(index).respondNextEpisodeAction(voiceMessage, handler);
            if (tmp) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        boolean flag = false;
        List<IRespondAction> clone = getCloneListenerList();
        for (int index = 0; index < clone.size(); index++) {
            boolean tmp = clone.get(index).respondPreviousEpisodeAction(voiceMessage, handler);
            if (tmp) {
                flag = true;
                break;
            }
        }
        return flag;
    }
    
	@Override
	public boolean respondNextLineAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondNextLineAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public boolean respondPreviousLineAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondPreviousLineAction(voiceMessage, handler);
				if (tmp) {
					flag = true;
					break;
				}
			} 
		return flag;
		}

	@Override
	public boolean respondSkipAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondSkipAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public boolean respondPauseAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondPauseAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public boolean respondPLayAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondPLayAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public boolean respondOpenAction(VoiceMessage voiceMessage, Handler handler) {
		// The same VoiceMessage object is passed to each listener in turn until one handles it.
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondOpenAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public boolean respondReturnAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondReturnAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public boolean respondPurchaseAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondPurchaseAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;	
	}

	@Override
	public boolean respondInvalidEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondInvalidEpisodeAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	public boolean respondLeftAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondLeftAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	public boolean respondRightAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondRightAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	public boolean respondConfirmAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondConfirmAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	public boolean respondMenuAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondMenuAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}


	@Override
	public boolean respondPlayOptionAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondPlayOptionAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public boolean respondVoiceSettingAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondVoiceSettingAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public boolean respondScreenKeyword(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondScreenKeyword(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		if (flag) {
			return true;
		} else {
			String keyWordText = voiceMessage.getmKeyword();
			if (TextUtils.isEmpty(keyWordText)) {
				keyWordText = voiceMessage.getmAction();
			}
			Target target = mKeyword2ViewMap.get(keyWordText);
			if (target != null) {
				target.triggerClick(voiceMessage);
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean respondNextSongAction(VoiceMessage voiceMessage, Handler handler) {
		// First-true dispatch as above; the handler is passed through unchanged.
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondNextSongAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	public boolean respondLastSongAction(VoiceMessage voiceMessage, Handler handler) {
		boolean flag = false;
		List<IRespondAction> clone = getCloneListenerList();
		for (int index = 0; index < clone.size(); index++) {
			boolean tmp = clone.get(index).respondLastSongAction(voiceMessage, handler);
			if (tmp) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * What a keyword activates: a tagged listener, an AdapterView item at a position, or a plain
	 * view. Priority defaults to NORMAL and decides which Target keeps a keyword that appears more
	 * than once.
	 */
	public static class Target {
		public View view;
		AdapterView adapterView;
		int position;
		TagViewVoiceMessageListener listener;
		private VoiceKeyWordPriority priority = VoiceKeyWordPriority.NORMAL;
		/**
		 * Captured when the Target is built, so a later setVoicePlayInterface call does not reach
		 * Targets that already exist.
		 */
		VoicePlayInterface voicePlayInterface;

		public Target(View view, int position, AdapterView adapterView, TagViewVoiceMessageListener listener, VoicePlayInterface voicePlayInterface) {
			this.view = view;
			this.position = position;
			this.adapterView = adapterView;
			this.listener = listener;
			this.voicePlayInterface = voicePlayInterface;
		}

		/**
		 * Used for items in an AdapterView; triggerClick selects and clicks the item at this
		 * position.
		 */
		public Target(View view, int position, AdapterView adapterView, VoicePlayInterface voicePlayInterface) {
			this.view = view;
			this.position = position;
			this.adapterView = adapterView;
			this.voicePlayInterface = voicePlayInterface;
		}

		/**
		 * The listener takes precedence in triggerClick, so no focus change or key event happens
		 * for this Target.
		 */
		public Target(View view, TagViewVoiceMessageListener listener, VoicePlayInterface voicePlayInterface) {
			this.view = view;
			this.listener = listener;
			this.voicePlayInterface = voicePlayInterface;
		}

		public Target(View view, VoicePlayInterface voicePlayInterface) {
			this.view = view;
			this.voicePlayInterface = voicePlayInterface;
}

		public void setPriority(VoiceKeyWordPriority priority) {
			this.priority = priority;
		}

		public VoiceKeyWordPriority getPriority() {
			return priority;
		}

		/**
		 * Moves focus without activating: it selects the item position in an AdapterView, or else
		 * makes the view focusable and focuses it.
		 */
		public void requestFocus() {
			if (adapterView != null) {
				adapterView.requestFocus();
				adapterView.requestFocusFromTouch();
				adapterView.setSelection(position);
			} else if (view != null) {
				view.setFocusable(true);
				view.requestFocus();
				view.requestFocusFromTouch();
			}
		}

		/**
		 * Performs the action bound to this target: the tag listener, an adapter item click,
		 * or a DPAD_CENTER key press (falling back to a click) on the view.
		 *
		 * @param voiceMessage
		 */
		public void triggerClick(VoiceMessage voiceMessage) {
			// The order of checks is listener, then adapter, then view, and only the first
			// non-null branch runs.
			if (listener != null) {
				LogUtil.i(TAG, "triggerClick() onTagViewVoiceMessage, message = ", voiceMessage);
				listener.onTagViewVoiceMessage(view, voiceMessage);
			} else if (adapterView != null) {
				LogUtil.i(TAG, "triggerClick() performItemClick, message = ", voiceMessage);
				adapterView.requestFocus();
				adapterView.requestFocusFromTouch();
				adapterView.setSelection(position);
				// The position is also passed as the item id.
				adapterView.performItemClick(view, position, position);
			} else if (view != null) {
				LogUtil.i(TAG, "triggerClick() view, message = ", voiceMessage);
				view.setFocusable(true);
				view.requestFocus();
				view.requestFocusFromTouch();
				// A null interface is only logged and the key press still happens. A true result
				// from needJumpToVodEduDetail ends the click before any key events are sent.
				if(voicePlayInterface == null) {
					LogUtil.w(TAG, "mVoicePlayInterface is NULL");
				} else if(voicePlayInterface.needJumpToVodEduDetail(view, voiceMessage)) {
					LogUtil.i(TAG, "needJumpToVodEduDetail, return");
					return;
				}
				KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
				KeyEvent event2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
				// A DOWN and an UP DPAD_CENTER event imitate a remote confirm press. performClick
				// runs only when the DOWN event was not consumed, so the view is not activated
				// twice.
				boolean isConsumed = view.dispatchKeyEvent(event);
				view.dispatchKeyEvent(event2);
				
				if(!isConsumed) {
					view.performClick();
				}
			}
		}

	}
	/**
	 * Targets copy the interface when a pass builds them, so set it before collecting, or it
	 * applies from the next pass on.
	 */
	public void setVoicePlayInterface(VoicePlayInterface voicePlayInterface) {
		this.mVoicePlayInterface = voicePlayInterface;
	}
	
	/**
	 * Handed to every Target built by a pass; it may be null, in which case triggerClick only logs
	 * before pressing.
	 */
	private VoicePlayInterface mVoicePlayInterface;
}
