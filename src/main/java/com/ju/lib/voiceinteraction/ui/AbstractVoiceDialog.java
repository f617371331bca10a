/*
 * Gives a BaseDialog its own keyword component while it is shown and coordinates with the owning
 * context when that context implements the activity's voice interfaces. onStart builds the
 * component on the content view, pushes a broadcast dispatcher to the front of the host's list so
 * voice broadcasts collect the dialog's keywords, re-registers the dismiss listener and pauses the
 * host's component. onStop undoes each of these steps and discards the component. The dismiss
 * listener lets a finishing host close the dialog, and voice commands become D-pad presses, clicks
 * on the focused view or a dismiss.
 */
package com.ju.lib.voiceinteraction.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.releaseable.BaseDialog;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceInteractionException;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractVoiceDialog extends BaseDialog implements VoiceAction.IRespondAction,
        VoiceInteractionUIComponent.ScreenKeywordChangeListener {
    private static final String TAG = "AbstractVoiceDialog";

    /**
     * Set in onCreate to the content view. It is passed to the component in onStart, and the open
     * and confirm responders search it for focus.
     */
    private View mRootView;
    /**
     * Exists only from onStart to onStop; onStop discards it, so each showing gets a fresh one.
     */
    private VoiceInteractionUIComponent mVoiceComponent;
    /**
     * Constructor context. Every call to the host is guarded by instanceof, so a plain Context
     * gets no coordination.
     */
    private Context context;
    /**
     * Unregisters itself before dismissing, so a host that is finishing notifies it at most once.
     */
    private IVoiceDialogInteraction.IListener mListener = new IVoiceDialogInteraction.IListener() {
        @Override
        public void onDialogDismiss() {
            LogUtil.d(TAG,"IVoiceDialogInteraction.IListener, onDialogDismiss()");
            if(context instanceof IVoiceDialogInteraction){
                ((IVoiceDialogInteraction)context).unregisterDialogDismissListener(mListener);
            }
            safeDismiss();
        }
    };

    /**
     * Collects keywords only for the two voice actions and ignores any other action.
     */
    private IVoiceBroadCastInteraction.IBroadCastReceiveDispatch mIBroadCastReceiveDispatch =
            new IVoiceBroadCastInteraction.IBroadCastReceiveDispatch() {
        @Override
        public void dispatch(String action) {
            LogUtil.i(TAG,"dispatch(String action), action:", action);
            boolean distanceVoiceMsg =  AbstractVoiceActivity.DISTANCE_VOICE_ACTION.equals(action)
                    || AbstractVoiceActivity.THIRD_VOICE_START_ACTION.equals(action);
            if (distanceVoiceMsg && null != mVoiceComponent) {
                mVoiceComponent.collectKeyWordsInThread();
            }
        }
    };

    /**
     * Each constructor registers the dismiss listener immediately, before the dialog is shown.
     */
    public AbstractVoiceDialog(Context context,int theme){
        super(context, theme);
        initVoiceListener(context);
    }

    public AbstractVoiceDialog(Context context){
        super(context);
        initVoiceListener(context);
    }

    public AbstractVoiceDialog(Context context, boolean cancelable,DialogInterface.OnCancelListener cancelListener){
        super(context,cancelable,cancelListener);
        initVoiceListener(context);
    }

    /**
     * Registered at construction, before the dialog is shown, re-registered in onStart, and
     * unregistered from mListener and in onStop.
     */
    private void initVoiceListener(Context activity){
        context = activity;
        if(context instanceof IVoiceDialogInteraction){
            ((IVoiceDialogInteraction)context).registerDialogDismissListener(mListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (null == mVoiceComponent) {
            // Uses the content view found in onCreate and the dialog as both the responder and the
            // keyword listener.
            mVoiceComponent = new VoiceInteractionUIComponent(context, mRootView,this,this);
        }

        // Pushed to the front of the host's list, so the host's receiver passes voice broadcasts
        // here while the dialog is visible.
        if (context instanceof IVoiceBroadCastInteraction) {
            ((IVoiceBroadCastInteraction) context).pushBroadCastReceiveDispatch(mIBroadCastReceiveDispatch);
        }

        // The host skips a hash code it already holds, so unregistering first and then registering
        // leaves exactly one entry. pauseForDialog stops the host's component while this one runs.
        if (context instanceof IVoiceDialogInteraction) {
            ((IVoiceDialogInteraction) context).unregisterDialogDismissListener(mListener);
            ((IVoiceDialogInteraction) context).registerDialogDismissListener(mListener);
            ((IVoiceDialogInteraction) context).pauseForDialog();
        }

        if(null != mVoiceComponent){
            mVoiceComponent.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (context instanceof IVoiceBroadCastInteraction) {
            ((IVoiceBroadCastInteraction) context).removeBroadCastReceiveDispatch(mIBroadCastReceiveDispatch);
        }

        // Cleared and nulled so the next onStart builds a new component.
        if(null != mVoiceComponent){
            mVoiceComponent.pause();
            mVoiceComponent.clearData();
            mVoiceComponent = null;
        }

        // Resuming the host returns voice control to the activity; the listener is removed because
        // a dismissed dialog needs no finish notice.
        if (context instanceof IVoiceDialogInteraction) {
            ((IVoiceDialogInteraction) context).resumeForDialog();
            ((IVoiceDialogInteraction) context).unregisterDialogDismissListener(mListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate; onStart passes it to the component.
        mRootView = findViewById(android.R.id.content);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Same rule as the activity: only the first ACTION_DOWN of a voice key collects keywords,
        // and the event always reaches super.
        if (isVoiceKey(event.getKeyCode())) {
            if (event.getRepeatCount() == 0) {
                LogUtil.i(TAG,"dispatchKeyEvent isVoiceKey and collectKeyWords");
                if (event.getAction() == KeyEvent.ACTION_DOWN && null != mVoiceComponent) {
                    mVoiceComponent.collectKeyWordsInThread();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Must match AbstractVoiceActivity.isVoiceKey.
     */
    protected boolean isVoiceKey(int keyCode) {
        return keyCode == 300 || keyCode == 4379 || keyCode == 4381|| keyCode == 4355
                || keyCode == 229;
    }

    @Override
    public boolean respondNextLineAction(VoiceMessage message, Handler handler) {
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

    /**
     * Returns true, unlike the activity default, so voice events count as handled while the dialog
     * is shown.
     */
    @Override
    public boolean respondVoiceEventAction(VoiceMessage message, Handler handler) {
        return true;
    }

    @Override
    public boolean respondOpenAction(VoiceMessage message, Handler handler) {
        // Unlike the activity, the message keyword is not checked. The focused view is clicked,
        // and false comes back if nothing has focus or the click throws.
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

        return false;
    }

    @Override
    public boolean respondReturnAction(VoiceMessage message, Handler handler) {
        // Dismisses only the dialog; the activity stays open.
        safeDismiss();
        return true;
    }

    @Override
    public boolean respondConfirmAction(VoiceMessage message, Handler handler) {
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

        return false;
    }

    @Override
    public boolean respondMenuAction(VoiceMessage message, Handler handler) {
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_MENU);
        return true;
    }

    @Override
    public void onScreenKeywordChanged(
            ConcurrentHashMap<String, VoiceInteractionUIComponent.Target> newScreenKeywordsCopy) {

    }

    @Override
    public String getVoiceEventKey() {
        return null;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        return null;
    }

    @Override
    public boolean isCarouselViewFullScreenNotActivity() {
        return false;
    }

    /**
     * These responders default to false, leaving the command unhandled unless a subclass overrides
     * them.
     */
    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage message, Handler handler) {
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
    public boolean respondVoiceSettingAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage message, Handler handler) {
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
    public boolean respondLastSongAction(VoiceMessage message, Handler handler) {
        return false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage message, Handler handler) {
        return false;
    }
}
