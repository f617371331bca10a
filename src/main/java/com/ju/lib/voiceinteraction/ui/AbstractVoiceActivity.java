/*
 * Gives a FragmentActivity voice control: voice commands become simulated D-pad or menu key
 * presses, clicks on the focused view, or finish(), and a VoiceInteractionUIComponent collects
 * on-screen keywords when a voice key is pressed or a voice broadcast arrives. The activity keeps
 * two registries that dialogs use through the interfaces it implements. One holds weakly
 * referenced broadcast dispatchers, newest first; the newest live one takes a broadcast in place
 * of the activity. The other holds weakly referenced dismiss listeners, which are notified when
 * the activity pauses while finishing. Subclasses must call initVoiceUIComponent, or every
 * component call is skipped by its null check.
 */
package com.ju.lib.voiceinteraction.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceInteractionException;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractVoiceActivity extends FragmentActivity
        implements VoiceAction.IRespondAction, VoiceInteractionUIComponent.ScreenKeywordChangeListener, VoicePlayInterface, IVoiceDialogInteraction, IVoiceBroadCastInteraction {
    private static final String TAG = "AbstractVoiceActivity";

    /**
     * Decor view set by initVoiceUIComponent; respondClickEvent looks for the focused view inside
     * it and returns false while it is null.
     */
    protected View mRootView;
    protected View mContentView;

    /**
     * Null until initVoiceUIComponent runs and again after onDestroy, so every use checks for null
     * first.
     */
    private VoiceInteractionUIComponent mVoiceComponent;
    /**
     * Keyed by listener.hashCode(), so a second listener with an equal hash code is ignored on
     * register. Weak values let a collected listener be dropped the next time onDialogDismiss
     * runs.
     */
    private Map<Integer, WeakReference<IListener>> mDialogDismissListeners = new HashMap<Integer, WeakReference<IListener>>();
    /**
     * Index 0 holds the most recent push, and dispatchVoiceBroadCastDispatch hands a broadcast to
     * the first live entry.
     */
    private ArrayList<WeakReference<IBroadCastReceiveDispatch>> mIBroadCastReceiveList =
            new ArrayList<WeakReference<IBroadCastReceiveDispatch>>();

    /**
     * Package-private so AbstractVoiceDialog's dispatcher can test the same two actions.
     */
    static final String DISTANCE_VOICE_ACTION = "com.zalmevik.speech.micarray.SHOWUI";
    static final String THIRD_VOICE_START_ACTION = "com.fenmevik.vod.speech.start";
    private static final String KEY_PACKAGE_NAME = "packageName";

    /**
     * A new instance is created on each onResume and unregistered in onPause, so at most one is
     * registered while the activity is resumed.
     */
    private DistanceVoiceReceiver mDistanceVoiceReceiver;

    @Override
    public boolean pushBroadCastReceiveDispatch(IBroadCastReceiveDispatch broadCastReceiveDispatch) {
        LogUtil.d(TAG,"pushBroadCastReceiveDispatch(), broadCastReceiveDispatch:", broadCastReceiveDispatch);
        // A null dispatcher is refused with false and the list is left unchanged.
        if (null == broadCastReceiveDispatch) {
            return false;
        }

        IBroadCastReceiveDispatch current;
        // Duplicates are found by identity. Cleared references are skipped here but not removed.
        for (WeakReference<IBroadCastReceiveDispatch> keyRef : mIBroadCastReceiveList) {
            if (null == keyRef) {
                continue;
            }

            current = keyRef.get();
            if (null != current && current == broadCastReceiveDispatch) {
                LogUtil.d(TAG, "broadCastReceiveDispatch no need push again");
                return true;
            }
        }

        // Inserting at the front gives the newest dispatcher first claim. Pushing A and then B
        // gives [B, A], so a broadcast goes to B.
        mIBroadCastReceiveList.add(0, new WeakReference<IBroadCastReceiveDispatch>(broadCastReceiveDispatch));
        LogUtil.d(TAG, "set broadCastReceiveDispatch ok");
        return true;
    }

    @Override
    public boolean removeBroadCastReceiveDispatch(IBroadCastReceiveDispatch broadCastReceiveDispatch) {
        LogUtil.d(TAG,"removeBroadCastReceiveDispatch(), broadCastReceiveDispatch:", broadCastReceiveDispatch);
        if (null == broadCastReceiveDispatch) {
            return false;
        }

        boolean remove = false;
        Iterator<WeakReference<IBroadCastReceiveDispatch>> it = mIBroadCastReceiveList.iterator();
        IBroadCastReceiveDispatch iBroadCastReceiveDispatch;
        // Removes every entry equal to the argument and prunes cleared references along the way.
        // Returns true if at least one match was removed.
        while (it.hasNext()) {
            iBroadCastReceiveDispatch = it.next().get();
            if (null == iBroadCastReceiveDispatch) {
                LogUtil.d(TAG, "iBroadCastReceiveDispatch is null, remove keyRef");
                it.remove();
                continue;
            }

            if (iBroadCastReceiveDispatch == broadCastReceiveDispatch) {
                LogUtil.d(TAG, "remove ok, broadCastReceiveDispatch:", broadCastReceiveDispatch);
                it.remove();
                remove = true;
            }
        }

        return remove;
    }
    
    @Override
    public void registerDialogDismissListener(IListener listener) {
        LogUtil.d(TAG,"registerDialogDismissListener(listener) listener:", listener);
        if (null == listener) {
            return;
        }

        // An entry already under this hash code counts as registered, so nothing is replaced.
        if (mDialogDismissListeners.containsKey(listener.hashCode())) {
            return;
        }

        mDialogDismissListeners.put(listener.hashCode(), new WeakReference<IListener>(listener));
    }

    @Override
    public void unregisterDialogDismissListener(IListener listener) {
        LogUtil.d(TAG,"unregisterDialogDismissListener(listener) listener:", listener);
        if (null == listener) {
            return;
        }

        if (!mDialogDismissListeners.containsKey(listener.hashCode())) {
            return;
        }

        // Removal is by hash code alone, so it drops whichever listener is stored under that code.
        mDialogDismissListeners.remove(listener.hashCode());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Keywords are collected only on the first ACTION_DOWN of a voice key, so holding the key
        // does not collect again. The event always reaches super, so normal key handling still
        // runs.
        if (isVoiceKey(event.getKeyCode())) {
            if (event.getRepeatCount() == 0) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && null != mVoiceComponent) {
                    mVoiceComponent.collectKeyWordsInThread();
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    private void registerDistanceVoiceReceive() {
        mDistanceVoiceReceiver = new DistanceVoiceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DISTANCE_VOICE_ACTION);
        intentFilter.addAction(THIRD_VOICE_START_ACTION);
        registerReceiver(mDistanceVoiceReceiver, intentFilter);
    }

    private class DistanceVoiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The package name is only logged; it plays no part in dispatch.
            String mPackageName = intent.hasExtra(KEY_PACKAGE_NAME) ? intent.getStringExtra(KEY_PACKAGE_NAME) : null;
            LogUtil.i(TAG,"****** onReceive param print——————>", action, mPackageName);
            if (DISTANCE_VOICE_ACTION.equals(action) || THIRD_VOICE_START_ACTION.equals(action)) {
                // An open dialog's dispatcher consumes the broadcast. The activity collects its
                // own keywords only when no live dispatcher exists.
                if (dispatchVoiceBroadCastDispatch(action)) {
                    return;
                }

                if (mVoiceComponent != null) {
                    mVoiceComponent.collectKeyWordsInThread();
                }
            }
        }
    }

    /**
     * Returns true only if a live dispatcher was found, and cleared references before it are
     * removed. For [cleared, D, E], the first entry is removed, D receives the action and E is not
     * called.
     */
    private boolean dispatchVoiceBroadCastDispatch(String action) {
        LogUtil.d(TAG,"dispatchVoiceBroadCastDispatch(), action:", action);

        IBroadCastReceiveDispatch iBroadCastReceiveDispatch = null;

        Iterator<WeakReference<IBroadCastReceiveDispatch>> it = mIBroadCastReceiveList.iterator();
        while (it.hasNext()) {
            iBroadCastReceiveDispatch = it.next().get();
            if (null == iBroadCastReceiveDispatch) {
                it.remove();
                LogUtil.d(TAG, "iBroadCastReceiveDispatch is null, remove keyRef");
                continue;
            }

            if (null != iBroadCastReceiveDispatch) {
                break;
            }
        }

        if (null != iBroadCastReceiveDispatch) {
            iBroadCastReceiveDispatch.dispatch(action);
            return true;
        }

        return false;
    }

    protected void initVoiceUIComponent() {
        // The decor view covers the whole window, so keyword collection and focus search see
        // everything, while mContentView is only the android.R.id.content child.
        mRootView = getWindow().getDecorView();

        // The only place the component is created; call this after the layout is set so both views
        // exist.
        mVoiceComponent = new VoiceInteractionUIComponent(this,mRootView, this);
        mVoiceComponent.setVoicePlayInterface(this);
        mContentView = findViewById(android.R.id.content);
    }

    @Override
    public void pauseForDialog() {
        LogUtil.d(TAG,"pauseForDialog()");
        if (null != mVoiceComponent) {
            mVoiceComponent.pause();
        }
    }

    @Override
    public void resumeForDialog() {
        LogUtil.d(TAG,"resumeForDialog()");
        if (null != mVoiceComponent) {
            mVoiceComponent.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerDistanceVoiceReceive();

        if (null != mVoiceComponent) {
            mVoiceComponent.resume();
        }
    }

    @Override
    protected void onPause() {
        // Unregistering a receiver that is not registered throws, so the exception is logged and
        // ignored.
        if (mDistanceVoiceReceiver != null) {
            try {
                unregisterReceiver(mDistanceVoiceReceiver);
            } catch (Exception e) {
                LogUtil.i(TAG,"mDistanceVoiceReceiver is not register");
            }
        }

        super.onPause();

        if (null != mVoiceComponent) {
            mVoiceComponent.pause();
        }

        // Only a finishing activity notifies dismiss listeners, so its dialogs dismiss themselves;
        // an ordinary pause leaves them open.
        if (isFinishing()) {
            onDialogDismiss();
        }
    }

    private void onDialogDismiss() {
        LogUtil.d(TAG,"onDialogDismiss()");
        // Live listeners are copied first because a dialog's listener unregisters itself during
        // onDialogDismiss, which would change the map while it is being iterated. Cleared entries
        // are pruned in the same pass.
        List<IListener> notifyList = new ArrayList<IListener>();
        Iterator<Map.Entry<Integer, WeakReference<IListener>>> it = mDialogDismissListeners.entrySet().iterator();
        while (it.hasNext()) {
            IListener listener = it.next().getValue().get();
            if (listener == null) {
                it.remove();
            } else {
                notifyList.add(listener);
            }
        }
        for (IListener listener : notifyList) {
            listener.onDialogDismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mVoiceComponent) {
            // Clearing and nulling the component turns later key, broadcast and lifecycle calls
            // into no-ops.
            mVoiceComponent.clearData();
            mVoiceComponent = null;
        }
    }

    @Override
    public boolean respondNextLineAction(VoiceMessage message,Handler handler) {
        // The navigation commands map directly to D-pad presses and always report the command as
        // handled.
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN);
        return true;
    }

    @Override
    public boolean respondPreviousLineAction(VoiceMessage message, Handler handler) {
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_DPAD_UP);
        return true;
    }

    @Override
    public boolean respondLeftAction(VoiceMessage message, Handler handler) {
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT);
        return true;
    }

    @Override
    public boolean respondRightAction(VoiceMessage message, Handler handler) {
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT);
        return true;
    }

    @Override
    public boolean respondOpenAction(VoiceMessage message,Handler handler) {
        return respondClickEvent(message, handler);
    }

    @Override
    public boolean respondReturnAction(VoiceMessage message,Handler handler) {
        // finish() runs when the handler processes the posted Runnable, not inside this call, and
        // the command is reported handled at once.
        handler.post(new Runnable(){
            @Override
            public void run() {
                finish();
            }
        });
        return true;
    }

    @Override
    public boolean respondConfirmAction(VoiceMessage message, Handler handler) {
        return respondClickEvent(message, handler);
    }

    @Override
    public boolean respondMenuAction(VoiceMessage message, Handler handler) {
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_MENU);
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Skipped once finishing or destroyed. The exception thrown when back is pressed after
            // onSaveInstanceState is caught and logged.
            if (!isFinishing() && !isDestroyed()) {
                super.onBackPressed();
            }
        } catch(Exception e) {
            LogUtil.i(TAG,e,"****** onBackPressed exception print::can not perform this action after onSaveInstanceState");
        }
    }

    /**
     * Clicks the focused view only when the message is non-null and its keyword is empty. A null
     * message, a non-empty keyword, no focus or a failed click all return false.
     */
    protected boolean respondClickEvent(VoiceMessage message, Handler handler) {
        if (null == mRootView) {
            return false;
        }

        if (message != null && TextUtils.isEmpty(message.getmKeyword())) {
            View targetView = mRootView.findFocus();
            if (null == targetView) {
                return false;
            }

            try {
                VoiceAction.simulateViewClick(targetView, handler);
                return true;
            } catch (VoiceInteractionException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Hook for subclasses; the default intercepts nothing.
     */
    public boolean onInterceptVoiceClickEvent(View targetView,VoiceMessage voiceMessage) {
        return false;
    }

    /**
     * This and the play, episode and song responders below return false by default, so the command
     * counts as unhandled unless a subclass overrides it.
     */
    @Override
    public boolean respondVoiceEventAction(VoiceMessage message,Handler handler) {
        return false;
    }

    @Override
    public boolean needJumpToVodEduDetail(View targetView,VoiceMessage voiceMessage) {
        LogUtil.w(TAG,"needJumpToVodEduDetail() return false");
        return false;
    }

    /**
     * Null means the activity declares no voice event key.
     */
    @Override
    public String getVoiceEventKey() {
        return null;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        return null;
    }

    @Override
    public boolean respondVoiceSettingAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPLayAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPauseAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondBackwardAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondForwardAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextEpisodeAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondLastSongAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean isCarouselViewFullScreenNotActivity() {
        return false;
    }

    @Override
    public void onScreenKeywordChanged(
            ConcurrentHashMap<String, VoiceInteractionUIComponent.Target> newScreenKeywordsCopy) {

    }

    /**
     * The same codes appear in AbstractVoiceDialog.isVoiceKey, so change both together.
     */
    protected boolean isVoiceKey(int keyCode) {
        return keyCode == 300 || keyCode == 4379 || keyCode == 4381|| keyCode == 4355
                || keyCode == 229;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
