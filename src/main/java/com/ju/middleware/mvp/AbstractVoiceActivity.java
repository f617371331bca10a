/*
 * Base activity that ties an activity's lifecycle to a voice-interaction UI component and to a
 * broadcast receiver for two voice-start actions. The final onCreate runs beforeOnCreate and then
 * builds the voice component when voice is supported. Depending on startup state, it either
 * applies the platform theme and calls the subclass's onCustomCreate, or finishes at once.
 * onResume registers the receiver and resumes the component. onPause unregisters the receiver,
 * pauses the component and, when finishing, notifies dialog-dismiss listeners. Incoming voice
 * broadcasts go first to the most recently pushed live dispatcher; otherwise they trigger keyword
 * collection. Directional and menu voice commands become simulated key events, and most other
 * commands return false so subclasses can override them.
 */
package com.ju.middleware.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import com.ju.acceptance.JuPropertiesUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.IReportConfig;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.view.IViewNodeHandler;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceInteractionException;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.IVoiceBroadCastInteraction;
import com.ju.lib.voiceinteraction.ui.IVoiceDialogInteraction;
import com.ju.lib.voiceinteraction.ui.VoiceInteractionUIComponent;
import com.ju.lib.voiceinteraction.ui.VoicePlayInterface;
import com.ju.middleware.app.init.theme.ThemeCacheModule;
import com.ju.middleware.app.monitor.LooperThreadGuard;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.key.GamePadKeyAdaptUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses put their setup and teardown in onCustomCreate and onCustomDestroy, because onCreate
 * and onDestroy are final here and wrap those calls in startup and voice handling.
 */
public abstract class AbstractVoiceActivity extends AbsFragmentActivity implements VoiceAction.IRespondAction,
        VoiceInteractionUIComponent.ScreenKeywordChangeListener, VoicePlayInterface, IVoiceDialogInteraction,
        IVoiceBroadCastInteraction {
    /**
     * Both broadcast actions are registered together in initVoiceUIComponent and handled
     * identically by DistanceVoiceReceiver.
     */
    private static final String DISTANCE_VOICE_ACTION = "com.zalmevik.speech.micarray.SHOWUI";

    private static final String THIRD_VOICE_START_ACTION = "com.fenmevik.vod.speech.start";

    /**
     * The extra read under this key is only logged by the receiver and never used to choose
     * behaviour.
     */
    private static final String KEY_PACKAGE_NAME = "packageName";

    private static final String TAG = "AbstractVoiceActivity";

    /**
     * Created only when supportVoice() holds, and otherwise null. Register and unregister apply
     * the same supportVoice() guard, so this relies on needRegisterVoice returning the same value
     * each time it is called.
     */
    private BroadcastReceiver mDistanceVoiceReceiver;

    private IntentFilter mDistanceVoiceFilter;

    /**
     * Null when voice is unsupported and reset to null in onDestroy, so every use checks for null
     * first.
     */
    private VoiceInteractionUIComponent mVoiceComponent;

    /**
     * Evaluated once when the class loads and shared by every subclass instance.
     */
    private final static boolean VOICE_SUPPORTED = DeviceAbility.INFO.isFuncSuport(0);

    protected View mRootView;

    protected View mContentView;

    /**
     * Set only when onCreate finishes the activity early; onDestroy then skips onCustomDestroy
     * because onCustomCreate never ran.
     */
    private boolean mNotRightState = false;

    private StartUpStateBean mStartUpStateBean = new StartUpStateBean();

    /**
     * Values are weak references, so a registered listener is not kept alive by this map; cleared
     * entries are pruned in onDialogDismiss.
     */
    private Map<Integer, WeakReference<IListener>> mDialogDismissListeners = new HashMap();

    /**
     * Kept newest-first: index 0 is the entry dispatchVoiceBroadCastDispatch tries first.
     */
    private ArrayList<WeakReference<IBroadCastReceiveDispatch>> mIBroadCastReceiveList = new ArrayList();

    /**
     * Returns false only for null. It returns true both when the dispatcher is newly added and
     * when it is already present, and an existing entry keeps its position. Cleared references are
     * skipped here but not removed.
     */
    @Override
    public boolean pushBroadCastReceiveDispatch(IBroadCastReceiveDispatch broadCastReceiveDispatch) {
        LogUtil.d(TAG, "pushBroadCastReceiveDispatch(), broadCastReceiveDispatch:", broadCastReceiveDispatch);
        if (broadCastReceiveDispatch == null) {
            return false;
        }
        for (WeakReference<IBroadCastReceiveDispatch> keyRef : mIBroadCastReceiveList) {
            if (keyRef == null) {
                continue;
            }
            IBroadCastReceiveDispatch iBroadCastReceiveDispatch = keyRef.get();
            if (iBroadCastReceiveDispatch == null) {
                continue;
            }
            if (iBroadCastReceiveDispatch == broadCastReceiveDispatch) {
                LogUtil.d(TAG, "broadCastReceiveDispatch no need push again");
                return true;
            }
        }
        // Inserting at the front gives the latest dispatcher priority. For example, pushing A then
        // B gives [B, A], so a broadcast reaches B; once B is garbage-collected it reaches A.
        mIBroadCastReceiveList.add(0, new WeakReference<>(broadCastReceiveDispatch));
        LogUtil.d(TAG, "set broadCastReceiveDispatch ok");
        return true;
    }

    /**
     * Walks the whole list, removing every match and pruning every cleared reference on the way.
     * It returns true only if the given dispatcher was found.
     */
    @Override
    public boolean removeBroadCastReceiveDispatch(IBroadCastReceiveDispatch broadCastReceiveDispatch) {
        LogUtil.d(TAG, "removeBroadCastReceiveDispatch(), broadCastReceiveDispatch:", broadCastReceiveDispatch);
        if (broadCastReceiveDispatch == null) {
            return false;
        }
        Iterator<WeakReference<IBroadCastReceiveDispatch>> iter = mIBroadCastReceiveList.iterator();
        boolean hasRemoveObj = false;

        while (iter.hasNext()) {
            WeakReference<IBroadCastReceiveDispatch> keyRef = iter.next();
            IBroadCastReceiveDispatch iBroadCastReceiveDispatch = keyRef.get();
            if (iBroadCastReceiveDispatch == null) {
                LogUtil.d(TAG, "iBroadCastReceiveDispatch is null, remove keyRef");
                iter.remove();
                continue;
            }
            if (iBroadCastReceiveDispatch == broadCastReceiveDispatch) {
                LogUtil.d(TAG, "remove ok, broadCastReceiveDispatch:", broadCastReceiveDispatch);
                iter.remove();
                hasRemoveObj = true;
            }
        }
        return hasRemoveObj;
    }

    /**
     * Ignores null, and ignores a listener whose hashCode is already a key, so registering the
     * same listener twice stores it once.
     */
    @Override
    public void registerDialogDismissListener(IListener listener) {
        LogUtil.d(TAG, "registerDialogDismissListener(listener) listener:", listener);
        if (listener == null) {
            return;
        }

        int key = listener.hashCode();
        if (mDialogDismissListeners.containsKey(key)) {
            return;
        }
        mDialogDismissListeners.put(key, new WeakReference<>(listener));
    }

    /**
     * Removes by the listener's hashCode; null and unknown listeners are ignored.
     */
    @Override
    public void unregisterDialogDismissListener(IListener listener) {
        LogUtil.d(TAG, "unregisterDialogDismissListener(listener) listener:", listener);
        if (listener == null) {
            return;
        }

        int key = listener.hashCode();
        if (!mDialogDismissListeners.containsKey(key)) {
            return;
        }
        mDialogDismissListeners.remove(key);
    }

    /**
     * Takes the first live entry, removing cleared references that come before it; entries after
     * it are left untouched. It returns false when no live entry remains, which lets the receiver
     * fall back to collecting keywords.
     */
    private boolean dispatchVoiceBroadCastDispatch(String action) {
        LogUtil.d(TAG, "dispatchVoiceBroadCastDispatch(), action:", action);

        Iterator<WeakReference<IBroadCastReceiveDispatch>> iter = mIBroadCastReceiveList.iterator();
        // 默认处理最后设置的那个，如果最后的失效了，那么按照顺序执行下一个
        IBroadCastReceiveDispatch broadCastReceiveDispatch = null;
        while (iter.hasNext()) {
            WeakReference<IBroadCastReceiveDispatch> keyRef = iter.next();
            IBroadCastReceiveDispatch iBroadCastReceiveDispatch = keyRef.get();
            if (iBroadCastReceiveDispatch == null) {
                iter.remove();
                LogUtil.d(TAG, "iBroadCastReceiveDispatch is null, remove keyRef");
                continue;
            } else {
                broadCastReceiveDispatch = iBroadCastReceiveDispatch;
                break;
            }
        }
        if (broadCastReceiveDispatch != null) {
            broadCastReceiveDispatch.dispatch(action);
            return true;
        }
        return false;
    }

    public VoiceInteractionUIComponent getmVoiceComponent() {
        return mVoiceComponent;
    }

    /**
     * Subclasses return true to keep their own theme, in which case onCreate skips applying the
     * platform style.
     */
    protected boolean useAppTheme() {
        return false;
    }

    /**
     * Any key input switches the shared hover helper out of touch mode; dispatchGenericMotionEvent
     * switches it back on hover.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        JuHoverHelper.sTouchMode = false;
        LogUtil.d(TAG, "dispatchKeyEvent JuHoverHelper.sTouchMode=", JuHoverHelper.sTouchMode);

        //用于适配兼容手柄按键处理
        adaptGamePadKey(event);

        // Collection fires only on the first ACTION_DOWN of a voice key, so holding the key
        // (repeat count above 0) or releasing it triggers nothing more.
        if (isVoiceKey(event.getKeyCode()) && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mVoiceComponent != null) {
                mVoiceComponent.collectKeyWordsInThread();
            }
        }

        boolean dispatchRlt = super.dispatchKeyEvent(event);

        // A MENU press that the normal dispatch did not consume goes to the widget helper when it
        // is supported, and is then reported as handled.
        if (!dispatchRlt && event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_MENU && WidgetProHelper.isSupportWidgetPro()) {
            WidgetProHelper.revokeWidgetPro(this, KeyEvent.KEYCODE_MENU);
            return true;
        }

        return dispatchRlt;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Only hover enter and hover move set touch mode; other generic motion events leave it
        // unchanged.
        if (ev.getAction() == MotionEvent.ACTION_HOVER_ENTER
                || ev.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
            LogUtil.d(TAG, "dispatchGenericMotionEvent JuHoverHelper.sTouchMode=", Boolean.valueOf(JuHoverHelper.sTouchMode));
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    /**
     * Hook that subclasses can override to change or skip the game-pad key adaptation done before
     * every key dispatch.
     */
    protected void adaptGamePadKey(KeyEvent event) {
        GamePadKeyAdaptUtil.adaptKeyEvent(event);
    }

    public void collectKeyWords() {
        if (mVoiceComponent != null) {
            mVoiceComponent.collectKeyWordsInThread();
        }
    }

    /**
     * 注册近场语音
     */
    private void registerDistanceVoiceReceive() {
        if (!supportVoice()) {
            return;
        }
        registerReceiver(mDistanceVoiceReceiver, mDistanceVoiceFilter);
    }

    /** 反注册近场语音 */
    private void unregisterDistanceVoiceReceive() {
        if (!supportVoice()) {
            return;
        }
        // unregisterReceiver throws when the receiver is not registered, for example when
        // exitDistanceVoice runs twice in a row; the exception is only logged.
        try {
            unregisterReceiver(mDistanceVoiceReceiver);
        } catch (Exception e) {
            LogUtil.i(TAG, "mDistanceVoiceReceiver is not register");
        }
    }

    /**
     * Must run after mRootView is set, because the component is built on it; onCreate assigns the
     * decor view just before calling this.
     */
    private void initVoiceUIComponent() {
        if (!supportVoice()) {
            return;
        }
        // 初始化语音控件
        mVoiceComponent = new VoiceInteractionUIComponent(this, mRootView, this);
        mVoiceComponent.setVoicePlayInterface(this);
        // Assigned only on this path, so it stays null when voice is unsupported.
        mContentView = findViewById(android.R.id.content);

        mDistanceVoiceFilter = new IntentFilter();
        mDistanceVoiceFilter.addAction(DISTANCE_VOICE_ACTION);
        mDistanceVoiceFilter.addAction(THIRD_VOICE_START_ACTION);
        mDistanceVoiceReceiver = new DistanceVoiceReceiver();
    }

    @Override
    public boolean isCarouselViewFullScreenNotActivity() {
        return false;
    }

    /**
     * Both conditions are needed: the device-level flag and the subclass opt-out through
     * needRegisterVoice.
     */
    private boolean supportVoice() {
        return VOICE_SUPPORTED && needRegisterVoice();
    }

    @Override
    public void pauseForDialog() {
        LogUtil.d(TAG, "pauseForDialog()");
        if (mVoiceComponent != null) {
            mVoiceComponent.pause();
        }
    }

    @Override
    public void resumeForDialog() {
        LogUtil.d(TAG, "resumeForDialog()");
        if (mVoiceComponent != null) {
            mVoiceComponent.resume();
        }
    }

    /**
     * Order matters: beforeOnCreate runs before the platform onCreate, the voice component is
     * built after it, and onCustomCreate runs last, only when startup state allows.
     */
    @Override
    @Deprecated
    protected final void onCreate(Bundle savedInstanceState) {
        TimeConsumingAnalysisHelperV2.Analysis.check(getClass().getSimpleName(), "super.onCreate");
        beforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        TimeConsumingAnalysisHelperV2.Analysis.check(getClass().getSimpleName(), "initVoiceUIComponent");
        mRootView = getWindow().getDecorView();
        initVoiceUIComponent();

        TimeConsumingAnalysisHelperV2.Analysis.end(getClass().getSimpleName());

        // Three outcomes. If system init is complete, the theme is applied and onCustomCreate is
        // called. Otherwise, if the subclass does not opt in through isRunApplicationInit or
        // application init is incomplete, the activity finishes. Otherwise the same theme path
        // runs without logging. With the defaults, system init incomplete means finish.
        if (mStartUpStateBean.isSystemInitCompleted()) {
            if (!useAppTheme()) {
                if (getTheme() == null) {
                    // With no theme, the light or dark platform style is set. themeNum is read
                    // only for logging, and the TypedArray is recycled afterwards.
                    setTheme(JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform);
                    TypedArray array = obtainStyledAttributes(R.styleable.JuBaseTheme);
                    LogUtil.d(TAG, "getTheme is null,  num :", array.getInteger(R.styleable.JuBaseTheme_themeNum, 0));
                    array.recycle();
                } else {
                    Resources.Theme theme = getTheme();
                    // applyStyle with force true lets the platform style override attributes
                    // already in the current theme.
                    theme.applyStyle(JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform, true);
                    TypedArray array = obtainStyledAttributes(R.styleable.JuBaseTheme);
                    LogUtil.d(TAG, "has theme and num :", array.getInteger(R.styleable.JuBaseTheme_themeNum, 0));
                    array.recycle();
                }
            }
            if (JuPropertiesUtils.isDynamicTheme()) {
                // The theme cache configuration is built on a pool thread, so onCustomCreate is
                // not delayed by it.
                ThreadManager.getSyncExecutePool().submit(new Runnable() {
                    @Override
                    public void run() {
                        ThemeCacheModule.getInstance(AbstractVoiceActivity.this).initCacheConfig();
                    }
                });
            }
            onCustomCreate(savedInstanceState);
        } else if (!isRunApplicationInit() || !mStartUpStateBean.isApplicationInitCompleted()) {
            // The flag makes onDestroy skip onCustomDestroy. printException only prints a stack
            // trace and does not throw, so onCreate returns normally.
            mNotRightState = true;
            finish();
            printException("application not complete init, so finish " + this);
        } else {
            if (!useAppTheme()) {
                if (getTheme() == null) {
                    setTheme(JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform);
                } else {
                    Resources.Theme theme = getTheme();
                    theme.applyStyle(JuThemeInitHelper.isLightTheme() ? R.style.JuBaseTheme_Light_Platform : R.style.JuBaseTheme_Platform, true);
                }
            }
            if (JuPropertiesUtils.isDynamicTheme()) {
                ThreadManager.getSyncExecutePool().submit(new Runnable() {
                    @Override
                    public void run() {
                        ThemeCacheModule.getInstance(AbstractVoiceActivity.this).initCacheConfig();
                    }
                });
            }
            onCustomCreate(savedInstanceState);
        }
    }

    /**
     * The exception exists only so its stack trace records where the early finish happened; it is
     * never thrown.
     */
    private void printException(String info) {
        Exception exception = new Exception(info);
        exception.printStackTrace();
    }

    @Override
    protected void onResume() {
        super.onResume();
        enterVoice();
    }

    /**
     * Public so callers can re-enter voice mode outside onResume. It registers the receiver and
     * resumes the component, each under its own guard.
     */
    public void enterVoice() {
        registerDistanceVoiceReceive();
        if (mVoiceComponent != null) {
            mVoiceComponent.resume();
        }
    }

    public void exitDistanceVoice() {
        unregisterDistanceVoiceReceive();
    }

    public void exitVoice() {
        if (mVoiceComponent != null) {
            mVoiceComponent.pause();
        }
    }

    /**
     * The receiver is unregistered before the platform onPause and the component is paused after
     * it. Listeners are notified only when the activity is finishing, not on every pause.
     */
    @Override
    protected void onPause() {
        exitDistanceVoice();
        super.onPause();
        exitVoice();
        if (isFinishing()) {
            onDialogDismiss();
        }
    }

    /**
     * Live listeners are copied to a list before any callback runs, so a callback that unregisters
     * itself changes only the map and not the collection being iterated.
     */
    private void onDialogDismiss() {
        LogUtil.d(TAG, "onDialogDismiss()");
        List<IListener> tmp = new ArrayList<>();
        Iterator<Map.Entry<Integer, WeakReference<IListener>>> iter = mDialogDismissListeners.entrySet().iterator();
        while (iter.hasNext()) {
            WeakReference<IListener> keyRef = iter.next().getValue();
            IListener listener = keyRef.get();
            if (listener == null) {
                iter.remove();
                continue;
            }
            tmp.add(listener);
        }

        for (IListener listener : tmp) {
            listener.onDialogDismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Exceptions from the platform onDestroy are logged and reported instead of propagating, so
     * component cleanup and onCustomDestroy still run.
     */
    @Override
    @Deprecated
    protected final void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception e) {
            StringBuffer sb = new StringBuffer();
            sb.append(getClass().getName()).append(" : \n").append(e.getMessage());
            LogUtil.e(TAG, "onDestroy catch exception:", sb);
            LooperThreadGuard.JuGuardException ex = new LooperThreadGuard.JuGuardException(sb.toString(), LooperThreadGuard.JuGuardException.SubType.ILLEGAL_STATE);
            ex.setStackTrace(e.getStackTrace());
            LooperThreadGuard.reportExceptionInWhite(ex);
        }

        // Clearing and nulling the component lets the null checks elsewhere skip any voice call
        // that arrives after destruction.
        if (mVoiceComponent != null) {
            mVoiceComponent.clearData();
            mVoiceComponent = null;
        }
        if (mNotRightState) {
            return;
        }
        onCustomDestroy();
    }

    /**
     * Directional commands are replayed as simulated D-pad keys and always report handled; the
     * four direction handlers follow this pattern.
     */
    @Override
    public boolean respondNextLineAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_DPAD_DOWN);
        return true;
    }

    @Override
    public boolean respondPreviousLineAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_DPAD_UP);
        return true;
    }

    @Override
    public boolean respondLeftAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_DPAD_LEFT);
        return true;
    }

    @Override
    public boolean respondRightAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_DPAD_RIGHT);
        return true;
    }

    /**
     * Returning false means this base class does not handle the command, and subclasses override
     * it to add support.
     */
    @Override
    public boolean respondForwardAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondBackwardAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondPauseAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondPLayAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondOpenAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return respondClickEvent(mVoiceMessage, mUIHandler);
    }

    /**
     * finish runs later on the given handler's thread, while the method itself reports handled
     * straight away.
     */
    @Override
    public boolean respondReturnAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        return true;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondNextEpisodeAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondLastSongAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondConfirmAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return respondClickEvent(mVoiceMessage, mUIHandler);
    }

    /**
     * Simulates a MENU key, which goes through dispatchKeyEvent and can reach the widget helper
     * there.
     */
    @Override
    public boolean respondMenuAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        VoiceUtils.simulateKeyEvent(KeyEvent.KEYCODE_MENU);
        return true;
    }

    /**
     * Back is ignored once the activity is finishing or destroyed. Exceptions such as acting after
     * onSaveInstanceState are logged rather than crashing.
     */
    @Override
    public void onBackPressed() {
        try {
            if (!isFinishing() && !isDestroyed()) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e,
                    new Object[]{"****** onBackPressed exception print::can not perform this action after onSaveInstanceState"});
        }
    }

    @Override
    public boolean respondVoiceSettingAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    /**
     * Clicks the focused view only for a non-null message with an empty keyword. It returns false
     * when the root is null, the message is null, a keyword is present, nothing has focus or the
     * simulated click throws.
     */
    protected boolean respondClickEvent(VoiceMessage mVoiceMessage, Handler mUIHandler) {

        if (mRootView == null) {
            return false;
        }
        if (mVoiceMessage != null && TextUtils.isEmpty(mVoiceMessage.getmKeyword())) {
            View focusView = mRootView.findFocus();
            if (focusView == null) {
                return false;
            }
            try {
                VoiceAction.simulateViewClick(focusView, mUIHandler);
                return true;
            } catch (VoiceInteractionException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 声控第0级，暂不导航语音，点击跳转默认返回false
     * @param view getFocusView
     * @param voiceMessage mvoicemessage
     * @return 是否跳转语音详情
     */
    @Override
    public boolean needJumpToVodEduDetail(View view, VoiceMessage voiceMessage) {
        LogUtil.w(TAG, "needJumpToVodEduDetail() return false");
        return false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public boolean respondVoiceEventAction(VoiceMessage mVoiceMessage, Handler mUIHandler) {
        return false;
    }

    @Override
    public String getVoiceEventKey() {
        return null;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        return null;
    }

    /**
     * Focus changes reach the report library's view-node handler only when the host has set both
     * the report config and the handler; otherwise they stop after the platform call.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        IReportConfig reportConfig = LogReporter.getInstance().getReportConfig();
        if (reportConfig == null) {
            // 宿主App层未作初始化
            return;
        }
        IViewNodeHandler viewNodeHandler = reportConfig.getViewNodeHandler();
        if (viewNodeHandler == null) {
            // 宿主App未设置 IViewNodeHandler
            return;
        }
        viewNodeHandler.onActivityWindowFocusChanged(hasFocus, this);
    }

    /**
     * Returning false means no options menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Hook with a default of false that subclasses can override for voice-triggered clicks.
     */
    public boolean onInterceptVoiceClickEvent(View view, VoiceMessage voiceMessage) {
        return false;
    }

    @Override
    public void onScreenKeywordChanged(ConcurrentHashMap<String, VoiceInteractionUIComponent.Target> mViewTree) {

    }

    /**
     * Receives both registered actions. needIngoreVoice can drop them, a pushed dispatcher can
     * consume them, and otherwise on-screen keywords are collected.
     */
    private class DistanceVoiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String packageName = null;
            // The package name is only logged, and stays null when the extra is absent.
            if (intent.hasExtra(KEY_PACKAGE_NAME)) {
                packageName = intent.getStringExtra(KEY_PACKAGE_NAME);
            }
            LogUtil.i(TAG, "****** onReceive param print\u2014\u2014\u2014\u2014>", action, packageName);

            if (DISTANCE_VOICE_ACTION.equals(action) || THIRD_VOICE_START_ACTION.equals(action)) {
                // Subclasses returning true from needIngoreVoice drop the broadcast before any
                // dispatcher sees it.
                if (needIngoreVoice()) {
                    return;
                }
                if (dispatchVoiceBroadCastDispatch(action)) {
                    return;
                }

                // 收集关键字控件
                if (mVoiceComponent != null) {
                    mVoiceComponent.collectKeyWordsInThread();
                }
            }
        }

    }

    /**
     * 不处理近场
     *
     * @return 是否不处理
     */
    protected boolean needIngoreVoice() {
        return false;
    }

    /**
     * Returning false turns off the voice component, the receiver and keyword collection for that
     * subclass.
     */
    protected boolean needRegisterVoice() {
        return true;
    }

    /**
     * A code counts as a voice key if it is one of the six single values listed or falls in the
     * inclusive range 5120 to 5631, which is 512 codes. Subclasses can widen or narrow the set.
     */
    protected boolean isVoiceKey(int code) {
        // 语音相关按键键值
        return code == 300 || code == 4379
                || code == 4381 || code == 4390
                || (code >= 5120 && code <= 5631)
                || code == 4355 || code == 229;
    }

    /**
     * 子类创建回调，在onCreate完成初始化后调用
     */
    protected abstract void onCustomCreate(Bundle savedInstanceState);
    /**
     * 子类销毁回调，在onDestroy中调用
     */
    protected abstract void onCustomDestroy();
    /**
     * Runs before the platform onCreate, ahead of the theme and voice setup.
     */
    protected void beforeOnCreate(Bundle savedInstanceState) {
    }

    /**
     * The default of false makes onCreate finish any activity created before system init
     * completes. Returning true lets it proceed once application init is complete.
     */
    protected boolean isRunApplicationInit() {
        return false;
    }

}
