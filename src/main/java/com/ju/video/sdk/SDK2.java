/*
 * Drives a per-license video SDK through numbered lifecycle states: 1 destroying, 2 uninitialized,
 * 3 initializing, 4 initialized, 5 logging in, 6 logged in and 7 logging out. The public calls
 * initialize, login, logout, forceLogout, destroy and rebind move to the main thread, set a target
 * state, queue the caller's callback and, when needed, queue work on a per-instance handler on a
 * shared work looper. That handler runs the subclass's _initialize, _login, _logout or _destroy.
 * Subclasses report outcomes through setNormalState or setErrorState; each report is posted to the
 * main thread, sets the current state, stores any extras and then takes the next step toward the
 * target, so one call can chain several operations. Waiting callbacks are answered in batches, and
 * each list is emptied once it has been reported.
 */
package com.ju.video.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zalmevik.unifiedplayer.HproxyConfig;
import com.ju.base.data.utils.SharePreferenceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.video.common.IOPCallback;
import com.ju.video.ext.IExt;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.stat.VODLogReportUtil;
import com.ju.video.util.Tools;
import com.ju.video.version.UnifiedSdkVersionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SDK2 implements ISDK2 {
    private static final String TAG = "SDK22";
    /**
     * Delay of 5000 ms before an automatic re-initialize after an init failure; only
     * checkErrorState uses it, and only when needRetryInit allows a retry.
     */
    private static final long TIME_MILLIS_INIT_RETRY = 5 * 1000;
    /**
     * Callers waiting for each operation. A callback stays in its list until the next notify of
     * that list, which reports it once and then empties the list, so a caller must pass it again
     * for a later round.
     */
    private ArrayList<IOPCallback> initializeCallbacks = new ArrayList<IOPCallback>(1);
    private ArrayList<IOPCallback> loginCallbacks = new ArrayList<IOPCallback>(1);
    private ArrayList<IOPCallback> logoutCallbacks = new ArrayList<IOPCallback>(1);
    private ArrayList<IOPCallback> destroyCallbacks = new ArrayList<IOPCallback>(1);
    /**
     * Set by release and never reset. Once it is true, the initialize, login, logout and destroy
     * prepare steps start nothing, and the refresh and clear work methods return without calling
     * the subclass.
     */
    private volatile boolean released;
    protected final Context context;
    /**
     * Main-looper handler for the public entry points. Each entry point empties this whole queue
     * first, so when several calls are re-posted from other threads, only the most recent one
     * still queued runs.
     */
    private final Handler mHandler;
    /**
     * Second main-looper handler for state reports and main-thread callbacks. Because it is
     * separate from mHandler, the queue clearing done by the entry points never drops a pending
     * state report.
     */
    private final Handler cbmHandler;
    /**
     * Per-instance handler on the shared work looper that runs the subclass operations. Every
     * prepare step empties its queue first, so a newly requested operation replaces any queued
     * one, including runnables posted through workRunnable.
     */
    private final WorkHandler wHandler;
    /**
     * SDKManager's work handler, used only to deliver callbacks whose callback type is 1.
     */
    private final Handler cbwHandler;

    protected final PlayAbility mAbility;

    /**
     * Values stored for the keys in usedInitParams and usedLoginParams. setLoginParams, the login
     * snapshot and the rebind comparison all synchronize on loginParams.
     */
    protected final HashMap<String, String> initParams = new HashMap<String, String>();
    protected final HashMap<String, String> loginParams = new HashMap<String, String>();
    /**
     * Copy of loginParams taken on the work thread just before _login and cleared just before
     * _logout; rebind compares the current parameters against it.
     */
    protected final HashMap<String, String> lastLoginParams = new HashMap<>();
    /**
     * Extras saved from reports. initExtras fills from a report of state 4 or error -11, and
     * loginExtras from a report of state 6 or error -12; a report of state 2 clears both.
     * otherExtras is only read here, in getReadyExtras.
     */
    protected final HashMap<String, String> initExtras = new HashMap<String, String>();
    protected final HashMap<String, String> loginExtras = new HashMap<String, String>();
    protected final HashMap<String, String> otherExtras = new HashMap<String, String>();

    // 状态：1 销毁中，2 未初始化，3 初始化中，4 已初始化，5 登录中，6 已登录，7 登出中
    private volatile int currState = 2;
    /**
     * Works with currState, declared just above with a start value of 2: currState is where the
     * SDK is, and targetState is where callers last asked it to end up. The target is only ever
     * set to 2, 4 or 6, and only by the public entry points. Both fields are volatile, so reads
     * from any thread see the latest write.
     */
    private volatile int targetState = 2;
    /**
     * Number of _initialize runs since the last fresh start. prepareInitialize() resets it only
     * when no init message is queued, the work thread increments it after each run, and
     * needRetryInit reads it to cap automatic retries.
     */
    protected AtomicInteger initCount = new AtomicInteger(0);

    /**
     * Both main handlers are built on the main looper whichever thread constructs the object. The
     * work handler comes from getWorkHandler, so a subclass override of that method supplies it.
     */
    public SDK2(Context context) {
        this.context = context;
        this.mHandler = new Handler(Looper.getMainLooper());
        this.cbmHandler = new Handler(Looper.getMainLooper());
        this.wHandler = getWorkHandler();
        this.cbwHandler = SDKManager.getWorkHandler();
        this.mAbility = PlayAdapter.getInstance().getPlayAbility();
    }

    /**
     * Creates a new handler on SDKManager's work looper on every call; the constructor keeps the
     * one it gets. The handler holds this object only through a weak reference.
     */
    @Override
    public WorkHandler getWorkHandler() {
        return new WorkHandler(SDKManager.getWorkLooper(), this);
    }

    /**
     * Copies into initParams only the keys named by usedInitParams that have a non-null value in
     * params, and returns true if any stored value differed. A null value leaves the old value in
     * place, so no key is ever removed here. For example, stored {A=1}, params {A=2, Z=9} and only
     * A used give {A=2} and true.
     */
    @Override
    public boolean setInitParams(Map<String, String> params) {
        HashMap<String, String> oldParams = initParams;
        LogUtil.i(TAG, "=======> start setInitParams: ", getLicense());
        LogUtil.v(TAG, "old params: ", oldParams);
        LogUtil.v(TAG, "new params: ", params);

        boolean changed = false;
        for (String key : usedInitParams()) {
            String value = params.get(key);
            if (value != null) {
                if (!TextUtils.equals(oldParams.get(key), value)) {
                    oldParams.put(key, value);
                    changed = true;
                }
            }
        }
        LogUtil.i(TAG, "=======> end setInitParams: ", getLicense(), " ", changed, " ", oldParams);
        return changed;
    }

    /**
     * Stores every used login key under the loginParams monitor, turning a missing or empty value
     * into "". A difference counts as a change only if the key already had a value, so the first
     * assignment of a key returns false. For UserToken a difference counts only when
     * rebindWhenLoginUserTokenChanged is true, but the new token is stored either way. For
     * example, stored UserToken "a" and new "b" return true, and a later call without a token
     * stores "" and returns true again.
     */
    @Override
    public boolean setLoginParams(Map<String, String> params) {
        HashMap<String, String> oldParams = loginParams;
        LogUtil.d(TAG, "=======> start setLoginParams: ", getLicense());
        LogUtil.v(TAG, "old params: ", maskToken(oldParams));
        LogUtil.v(TAG, "new params: ", maskToken(params));

        boolean changed = false;
        for (String key : usedLoginParams()) {
            String newValue = params.get(key);
            if (TextUtils.isEmpty(newValue)) {
                newValue = "";
            }
            String oldValue = oldParams.get(key);
            boolean equals = TextUtils.equals(oldValue, newValue);
            if (!equals) {
                synchronized (loginParams) {
                    oldParams.put(key, newValue);
                }
            }
            if (TextUtils.equals("UserToken", key)) {
                LogUtil.i(TAG, "token care changed=", rebindWhenLoginUserTokenChanged(), " token equals=", TextUtils.equals(oldValue, newValue));
                if (rebindWhenLoginUserTokenChanged()) {
                    equals = TextUtils.equals(oldValue, newValue);
                } else {
                    equals = true;
                }
            }
            if (null != oldValue && !equals) {
                changed = true;
            }
        }
        LogUtil.i(TAG, "=======> end setLoginParams: ", getLicense(), " ", rebindWhenLoginUserTokenChanged(), " changed=", changed, " ", maskToken(oldParams));
        return changed;
    }

    /**
     * Acts only when the target is 6. If the SDK is already at 6 it starts a logout; the target
     * stays 6, so the later report of state 4 makes checkTargetAndCurrentState start login again.
     * While a login is running (state 5) it logs out only if the parameters differ from the copy
     * that login took. Any other pair of target and current state leaves things as they are.
     */
    @Override
    public void rebind() {
        if (!Tools.isSameThread(mHandler)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    rebind();
                }
            });
            return;
        }
        int targetState = getTargetState();
        int currState = getCurrState();
        LogUtil.i(TAG, "==> start rebind: ", getLicense(), " state: curr= ", getStateString(currState), " pre target= ", getStateString(targetState));
        if (targetState == 6) {
            if (currState == 6) {
                prepareLogout();
            }
            if (currState == 5) {
                if (loginParamChangedWhenRebind()) {
                    LogUtil.d(TAG, "login params changed, logout ", getLicense());
                    prepareLogout();
                } else {
                    LogUtil.d(TAG, "login params not change, do not logout ", getLicense());
                }
            }
        }
        LogUtil.i(TAG, "==> end rebind: ", getLicense());
    }

    /**
     * 比较当前登录参数与上次登录时使用的参数
     */
    private boolean loginParamChangedWhenRebind() {
        // Returns true when no copy of the last login's parameters exists, as before any login
        // reached the work thread or after a logout cleared it. Otherwise it checks the used login
        // keys by the same rules as setLoginParams: a missing current value becomes "", a key
        // absent from the copy never counts, and UserToken counts only when
        // rebindWhenLoginUserTokenChanged is true. The first differing key returns true at once.
        synchronized (loginParams) {
        if (lastLoginParams.isEmpty()) {
            LogUtil.i(TAG, "last login params is empty, return true");
            return true;
        }
        LogUtil.i(TAG, "loginParamChangedWhenRebind loginParams  ", maskToken(lastLoginParams), " \n last params", maskToken(lastLoginParams));
        for (String key : usedLoginParams()) {
            String newValue = loginParams.get(key);
            if (TextUtils.isEmpty(newValue)) {
                newValue = "";
            }
            String oldValue = lastLoginParams.get(key);
            boolean equals = TextUtils.equals(oldValue, newValue);
            if (TextUtils.equals("UserToken", key)) {
                LogUtil.i(TAG, "token care changed=", rebindWhenLoginUserTokenChanged(), " token equals=", TextUtils.equals(oldValue, newValue));
                equals = rebindWhenLoginUserTokenChanged() ? TextUtils.equals(oldValue, newValue) : true;
            }
            if (null != oldValue && !equals) {
                LogUtil.i(TAG, "loginParamChangedWhenRebind true for key not equal ", key);
                return true;
            }
        }
        LogUtil.i(TAG, " loginParamChangedWhenRebind false for all key equals");
        return false;
        }
    }

    /**
     * Raising the target to 4 fails any pending destroy waiters with -1. From state 2 it starts
     * initializing; in states 1 or 3 the callback waits for the next report. In states 4 to 7 the
     * SDK is already initialized, so the waiters are answered at once with a copy of the init
     * extras.
     */
    @Override
    public void initialize(final IOPCallback cbk) {
        // Clears every pending re-posted entry call from any of the public methods, so a newer
        // request replaces older ones still in the queue.
        mHandler.removeCallbacksAndMessages(null);
        if (!Tools.isSameThread(mHandler)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    initialize(cbk);
                }
            });
            return;
        }
        int targetState = getTargetState();
        int currState = getCurrState();
        LogUtil.d(TAG, "==> start initialize: ", getLicense(), " state: curr= ", getStateString(currState), " pre target= ", getStateString(targetState));
        // Only a target below 4 is raised. A target of 6 already includes initialization, so a
        // pending login target is not lowered.
        if (targetState < 4) {
            setTargetState(4);
            notifyNormalState(destroyCallbacks, -1);
        }
        switch (currState) {
            case 2:
                addCallback(initializeCallbacks, cbk);
                prepareInitialize();
                break;
            case 1:
            case 3:
                addCallback(initializeCallbacks, cbk);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                addCallback(initializeCallbacks, cbk);
                notifyNormalState(initializeCallbacks, 0, getInitedExtras());
                break;
        }
        LogUtil.i(TAG, "==> end initialize: ", getLicense());
    }

    /**
     * Raising the target to 6 fails any pending logout and destroy waiters with -1. From state 2
     * it initializes first, and login follows when state 4 is reported; from state 4 it logs in.
     * At state 6 it answers at once with the merged ready extras, unless needRefreshExtras asks
     * the subclass to refresh first, in which case the answer waits for a later report. In states
     * 1, 3 and 7 the callback just waits.
     */
    @Override
    public void login(final IOPCallback cbk) {
        mHandler.removeCallbacksAndMessages(null);
        if (!Tools.isSameThread(mHandler)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    login(cbk);
                }
            });
            return;
        }
        int targetState = getTargetState();
        int currState = getCurrState();
        LogUtil.d(TAG, "==> start login: ", getLicense(), " state: curr= ", getStateString(currState), " pre target= ", getStateString(targetState));
        if (targetState < 6) {
            setTargetState(6);
            notifyNormalState(logoutCallbacks, -1);
            notifyNormalState(destroyCallbacks, -1);
        }
        switch (currState) {
            case 2:
                addCallback(loginCallbacks, cbk);
                prepareInitialize();
                break;
            case 4:
                addCallback(loginCallbacks, cbk);
                prepareLogin();
                break;
            case 3:
                addCallback(loginCallbacks, cbk);
                break;
            case 5:
                LogUtil.i(TAG, " do login when loging ", needLogingToReady());
                // The hook defaults to false, so a second login call during a login only queues
                // the callback. A subclass returning true restarts the login, which also drops any
                // queued work message.
                if (needLogingToReady()) {
                    addCallback(loginCallbacks, cbk);
                    prepareLogin();
                } else {
                    addCallback(loginCallbacks, cbk);
                }
                break;
            case 6:
                addCallback(loginCallbacks, cbk);
                if (needRefreshExtras()) {
                    prepareObtainRefreshExtras();
                } else {
                    notifyNormalState(loginCallbacks, 0, getReadyExtras());
                }
                break;
            case 7:
                addCallback(loginCallbacks, cbk);
                break;
            case 1:
                addCallback(loginCallbacks, cbk);
                break;
        }
        LogUtil.i(TAG, "==> end login: ", getLicense());
    }

    /**
     * Lowering a target of 6 to 4 fails pending login waiters with -1, while a target of 2 stays
     * as it is. At state 2 there is nothing to log out, so the waiters succeed at once. At state 4
     * they succeed at once unless needClearLoginExtras asks the subclass to clear first. At state
     * 6 logout starts, and in the other states the callback waits for the next report.
     */
    @Override
    public void logout(final IOPCallback cbk) {
        mHandler.removeCallbacksAndMessages(null);
        if (!Tools.isSameThread(mHandler)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    logout(cbk);
                }
            });
            return;
        }
        int targetState = getTargetState();
        int currState = getCurrState();
        LogUtil.d(TAG, "==> start logout: ", getLicense(), " state: curr= ", getStateString(currState), " pre target= ", getStateString(targetState));
        if (targetState > 4) {
            setTargetState(4);
            notifyNormalState(loginCallbacks, -1);
        }
        switch (currState) {
            case 2:
                addCallback(logoutCallbacks, cbk);
                notifyNormalState(logoutCallbacks, 0);
                break;
            case 4:
                addCallback(logoutCallbacks, cbk);
                if (needClearLoginExtras()) {
                    prepareClearLoginExtras();
                } else {
                    notifyNormalState(logoutCallbacks, 0);
                }
                break;
            case 3:
                addCallback(logoutCallbacks, cbk);
                break;
            case 5:
                addCallback(logoutCallbacks, cbk);
                break;
            case 6:
                addCallback(logoutCallbacks, cbk);
                prepareLogout();
                break;
            case 7:
                addCallback(logoutCallbacks, cbk);
                break;
            case 1:
                addCallback(logoutCallbacks, cbk);
                break;
        }
        LogUtil.i(TAG, "==> end logout: ", getLicense());
    }

    /**
     * Unlike logout, ignores the current state. Pending init, login and destroy waiters fail with
     * -1, the target becomes 4 and a logout is queued even when the SDK is not logged in.
     */
    public void forceLogout(final IOPCallback cbk) {
        mHandler.removeCallbacksAndMessages(null);
        if (!Tools.isSameThread(mHandler)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    forceLogout(cbk);
                }
            });
            return;
        }
        LogUtil.d(TAG, "==> start forceLogout: ", getLicense());
        notifyErrorState(initializeCallbacks, -1);
        notifyErrorState(loginCallbacks, -1);
        notifyErrorState(destroyCallbacks, -1);
        setTargetState(4);
        addCallback(logoutCallbacks, cbk);
        prepareLogout();
        LogUtil.i(TAG, "==> end forceLogout: ", getLicense());
    }

    /**
     * Lowering the target to 2 fails pending login and init waiters with -1. From state 6 it logs
     * out first, and the later report of state 4 starts the destroy; at state 2 the destroy
     * waiters succeed at once. With the default supportDestroy of false, prepareDestroy answers
     * destroy waiters with -2 and leaves the state at 4.
     */
    @Override
    public void destroy(final IOPCallback cbk) {
        mHandler.removeCallbacksAndMessages(null);
        if (!Tools.isSameThread(mHandler)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    destroy(cbk);
                }
            });
            return;
        }
        int targetState = getTargetState();
        int currState = getCurrState();
        LogUtil.d(TAG, "==> start destroy: ", getLicense(), " state: curr= ", getStateString(currState), " pre target= ", getStateString(targetState));
        if (targetState > 2) {
            setTargetState(2);
            // Logout waiters succeed here only when the SDK is at most initialized; in states 5 to
            // 7 they stay queued.
            if (getCurrState() <= 4)
                notifyNormalState(logoutCallbacks, 0);
            notifyNormalState(loginCallbacks, -1);
            notifyNormalState(initializeCallbacks, -1);
        }
        switch (currState) {
            case 2:
                addCallback(destroyCallbacks, cbk);
                notifyNormalState(destroyCallbacks, 0);
                break;
            case 4:
                addCallback(destroyCallbacks, cbk);
                prepareDestroy();
                break;
            case 3:
                addCallback(destroyCallbacks, cbk);
                break;
            case 5:
                addCallback(destroyCallbacks, cbk);
                break;
            case 6:
                addCallback(destroyCallbacks, cbk);
                prepareLogout();
                break;
            case 7:
                addCallback(destroyCallbacks, cbk);
                break;
            case 1:
                addCallback(destroyCallbacks, cbk);
                break;
        }
        LogUtil.i(TAG, "==> end destroy: ", getLicense());
    }

    @Override
    public boolean supportDestroy() {
        return false;
    }

    public boolean isInitialized() {
        return false;
    }

    /**
     * Marks the instance released and clears both the entry queue and the work queue before
     * checking the thread, so the clearing happens even when the rest is re-posted to the main
     * thread. All four waiter lists are then failed with -1, and later prepare steps see the flag
     * and start nothing.
     */
    @Override
    public void release() {
        try {
            TraceUtil.begin("SDK2.release");
            released = true;
            mHandler.removeCallbacksAndMessages(null);
            wHandler.removeCallbacksAndMessages(null);
            if (!Tools.isSameThread(mHandler)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        release();
                    }
                });
                return;
            }
            notifyNormalState(initializeCallbacks, -1);
            notifyNormalState(loginCallbacks, -1);
            notifyNormalState(logoutCallbacks, -1);
            notifyNormalState(destroyCallbacks, -1);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * @return 回调参数
     */
    protected HashMap<String, String> getInitedExtras() {
        // Returns a copy, so the status keys that the notify methods add go into the copy and
        // never into initExtras.
        return new HashMap<String, String>(initExtras);
    }

    /**
     * @return 回调参数
     */
    protected HashMap<String, String> getReadyExtras() {
        // Each later putAll wins on duplicate keys. With otherExtras {k=o}, initExtras {k=i} and
        // loginExtras {k=l}, the result has k=l.
        HashMap<String, String> extras = new HashMap<String, String>(otherExtras);
        extras.putAll(initExtras);
        extras.putAll(loginExtras);
        return extras;
    }


    private void setNormalState(int headState) {
        setNormalState(headState, 0, null);
    }

    /**
     * Subclasses call this from any thread to report a reached state with its extras. The work is
     * posted to the main thread, so it runs after main-thread code already queued there and in
     * posting order with other reports.
     */
    protected void setNormalState(int headState, HashMap<String, String> extras) {
        setNormalState(headState, 0, extras);
    }

    /**
     * The state is set before checkNormalState runs, so the notify steps inside it already see the
     * new state through checkSdkState.
     */
    private void setNormalState(final int headState, final int errType, final HashMap<String, String> extras) {
        cbmHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "====> start setNormalState: ", getLicense(), " state: curr= ", getStateString(currState)
                        , ", target= ", getStateString(targetState), " params: headState= ", getStateString(headState)
                        , ", errType= ", getErrorTypeString(errType), ", ext= ", extras);

                setCurrState(headState);
                checkNormalState(headState, errType, extras);

                LogUtil.i(TAG, "====> end setNormalState: ", getLicense(), ", currState = ", getStateString(currState));
            }
        });
    }

    private void setNormalStateSync(int headState) {
        setNormalStateSync(headState, 0, null);
    }

    /**
     * The synchronous form is used by the prepare steps, which already run on the main thread. It
     * sets the transitional state at once, so an entry call that follows sees it without waiting
     * for the queue.
     */
    private void setNormalStateSync(int headState, int errType, HashMap<String, String> extras) {
        LogUtil.d(TAG, "=======> start setNormalStateSync: ", getLicense(), " state: curr= ", getStateString(currState)
                , ", target= ", getStateString(targetState), " params: headState= ", getStateString(headState)
                , ", errType= ", getErrorTypeString(errType), ", ext= ", extras);

        setCurrState(headState);
        checkNormalState(headState, errType, extras);

        LogUtil.i(TAG, "=======> end setNormalStateSync: ", getLicense(), ", currState = ", getStateString(currState));
    }

    /**
     * The only writer of currState. Every caller reaches it on the main thread, either directly or
     * through a posted report.
     */
    private void setCurrState(int currState) {
        LogUtil.i(TAG, "<=======> setCurrState:  ", getLicense(), ", ", getStateString(this.currState), " --> ", getStateString(currState));
        this.currState = currState;
    }

    /**
     * @param headState 当前状态
     * @param errType   错误码
     * @param extras    回调参数，使用前会被复制
     */
    protected void setErrorState(final int headState, final int errType, final HashMap<String, String> extras) {
        // Reports a failed operation and the state it left the SDK in. The extras are copied when
        // the posted task runs, not at the call, and null extras are replaced by an empty map. Any
        // exception thrown while the report is handled is caught and logged, including exceptions
        // from callbacks run inline.
        cbmHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> tempExtras = null == extras ? new HashMap<String, String>() : new HashMap<String, String>(extras);
                    LogUtil.e(TAG, "====> start setErrorState: ", getLicense(), " state: curr= ", getStateString(currState)
                            , ", target= ", getStateString(targetState), " params: headState= ", getStateString(headState)
                            , ", errType= ", getErrorTypeString(errType), ", tempExtras= ", tempExtras);
                    setCurrState(headState);

                    if (null == extras) {
                        LogUtil.e(TAG, "you must call setErrorState() with a extras params.");
                        checkErrorState(headState, errType, new HashMap<String, String>());
                    } else {
                        checkErrorState(headState, errType, tempExtras);
                    }

                    LogUtil.e(TAG, "====> end setErrorState: ", getLicense(), ", currState = ", getStateString(currState));
                } catch (Exception e) {
                    LogUtil.e(TAG, "====> end exception: ", e);
                }
            }
        });
    }

    public int getCurrState() {
        return currState;
    }

    private void setTargetState(int targetState) {
        LogUtil.i(TAG, "<=======> setTargetState:  ", getLicense(), ", ", getStateString(this.targetState), " --> ", getStateString(targetState));
        this.targetState = targetState;
    }

    private int getTargetState() {
        return targetState;
    }

    /**
     * For errors -11 and -12 the extras are saved first. Each error type then answers its own
     * waiter lists: -14 fails destroy waiters and passes init waiters; -13 fails logout and
     * destroy waiters and passes init and login waiters; -12 fails login waiters and passes init
     * waiters; -11 fails init and login waiters. Types -1 to -3 and any unlisted value answer
     * nobody.
     */
    private void checkErrorState(int headState, int errType, HashMap<String, String> extras) {
        int currState = getCurrState();
        int targetState = getTargetState();
        LogUtil.e(TAG, "============> start checkErrorState: ", getLicense(), " state: curr= ", getStateString(currState)
                , ", target= ", getStateString(targetState), " params: headState= ", getStateString(headState)
                , ", errType= ", getErrorTypeString(errType), ", ext= ", extras);
        if (errType == -12 || errType == -11) {
            checkErrorExtras(errType, extras);
        }

        switch (errType) {
            case -14:
                notifyErrorState(destroyCallbacks, errType, extras);
                notifyNormalState(initializeCallbacks, 0);
                break;
            case -13:
                notifyErrorState(logoutCallbacks, errType, extras);
                notifyErrorState(destroyCallbacks, errType, extras);
                notifyNormalState(initializeCallbacks, 0);
                notifyNormalState(loginCallbacks, 0);
                break;
            case -12:
                notifyErrorState(loginCallbacks, errType, extras);
                notifyNormalState(initializeCallbacks, 0);
                break;
            case -11:
                notifyErrorState(initializeCallbacks, errType, extras);
                notifyErrorState(loginCallbacks, errType, extras);
                break;
            case -3:
            case -2:
            case -1:
                LogUtil.w(TAG, "do nothing, is not a real error: ", getErrorTypeString(errType));
                break;
            default:
                LogUtil.w(TAG, "not support error: ", errType);
                break;
        }

        // Uses the target read on entry. A retry is scheduled only for -11 with the SDK back at
        // state 2 and initCount at most 5. If the target is still 4 or 6,
        // checkTargetAndCurrentState re-initializes after 5 seconds; if the target is 2, it
        // finishes the waiting logout and destroy callbacks instead.
        if (needRetryInit(targetState, headState, errType)) {
            checkTargetAndCurrentState(headState, targetState, TIME_MILLIS_INIT_RETRY);
        }
        LogUtil.e(TAG, "============> end checkErrorState: ", getLicense());
    }

    /**
     * 上报初始化登录中的异常信息
     */
    protected void reportInitLoginException(String msg, String code, String license, String vendorId, String customerId, String userPhone, int type) {
        // Type 4 reports an init-failure message. Type 5 with a customer id that is non-empty and
        // not anonymous reports a login-failure message, which also carries userPhone. Any other
        // case is only logged. Exceptions are caught, so reporting never disturbs the caller.
        try {
            String logmsg = "do init failed license:" + license + ",vendorId:" + vendorId + ",code:" + code + ",msg:" + msg + ",customId:" + customerId;

            if (5 == type && !Tools.isCustomerAnonymous(customerId) && !TextUtils.isEmpty(customerId)) {
                logmsg = "do login failed license:" + license + ",vendorId:" + vendorId + ",code:" + code + ",msg:" + msg + ",customId:" + customerId + ",userPhone:" + userPhone;
                VODLogReportUtil.getInstance().reportInitLoginException(context, logmsg, license, vendorId, type);
            } else if (4 == type) {
                VODLogReportUtil.getInstance().reportInitLoginException(context, logmsg, license, vendorId, type);
            }
            LogUtil.i(TAG, logmsg);
        } catch (Exception e) {
            LogUtil.i(TAG, "report 090001 login or init exception: ", e.getMessage());
        }
    }

    /**
     * 检查来自平台上的异常是否持有数据
     */
    private void checkErrorExtras(int errorType, HashMap<String, String> extras){
        // Extras are merged into the stored maps rather than replacing them, so keys from an
        // earlier success survive. Null or empty extras change nothing.
        switch (errorType){
            case -12:
                LogUtil.w(TAG, "save login data: ", extras);
                if (null != extras && !extras.isEmpty()) {
                    loginExtras.putAll(extras);
                }
                break;
            case -11:
                LogUtil.w(TAG, "save init data: ", extras);
                if ((null != extras && !extras.isEmpty())) {
                    initExtras.putAll(extras);
                }
                break;
            default:
                LogUtil.e(TAG, "checkErrorExtras not fit errType: ", errorType);
                break;
        }
    }

    /**
     * Extras are saved only for errType 0, which every call in this class passes. Reaching state 4
     * also triggers the version check, and then the state is compared with the target without
     * delay.
     */
    private void checkNormalState(int headState, int errType, HashMap<String, String> extras) {
        int currState = getCurrState();
        int targetState = getTargetState();
        LogUtil.d(TAG, "============> start checkNormalState: ", getLicense(), " state: curr= ", getStateString(currState)
                , ", target= ", getStateString(targetState), " params: headState= ", getStateString(headState)
                , ", errType= ", getErrorTypeString(errType), ", ext= ", extras);

        if (errType == 0) {
            checkExtras(headState, extras);
        }

        if (headState == 4) {
            LogUtil.i(TAG, "init success, check version");
            checkVersion();
        }
        checkTargetAndCurrentState(headState, targetState);
        LogUtil.i(TAG, "============> end checkNormalState: ", getLicense());
    }

    /**
     * Stores the ext version in the startup preferences under "version_" plus the license whenever
     * it differs from the stored value and is not empty, so an empty or missing ext never
     * overwrites a stored version. Nothing happens unless UnifiedSdkVersionManager asks for a
     * report for this license, or when the preferences are unavailable.
     */
    private void checkVersion() {
        if (!UnifiedSdkVersionManager.getInstance().needReport(getLicense())) {
            return;
        }
        String versionKey = "version_" + getLicense();
        SharedPreferences startUpSp = SharePreferenceUtil.getStartUpSp();
        if (startUpSp == null) {
            LogUtil.e(TAG, "juthread->xml> checkVersion> startUpSp is null");
            return;
        }
        String prefVersion = startUpSp.getString(versionKey, "");
        String extVersion = "";
        IExt ext = FactoryManager.createExt(getLicense());
        if (null != ext) {
            extVersion = ext.getVersion();
        }
        LogUtil.i(TAG, " checkVersion ext version=", extVersion, " pref version=", prefVersion);
        if (!TextUtils.equals(extVersion, prefVersion)) {
            if (!TextUtils.isEmpty(extVersion)) {
                LogUtil.d(TAG, "juthread->xml save>ju_startup_sp.xml> key：", versionKey, " version:", extVersion);
                startUpSp.edit().putString(versionKey, extVersion).apply();
            }
        }
    }

    /**
     * Merges rather than replaces, so keys from earlier reports stay until a report of state 2
     * clears both maps. At state 4, null extras clear loginExtras and leave initExtras alone, and
     * an empty map changes nothing. For example, reaching state 6 with {x=1} while loginExtras
     * holds {y=2} leaves {x=1, y=2}.
     */
    private void checkExtras(int headState, HashMap<String, String> extras) {
        switch (headState) {
            case 2: {
                LogUtil.v(TAG, "clear init data: ", initExtras);
                LogUtil.v(TAG, "clear login data: ", loginExtras);
                initExtras.clear();
                loginExtras.clear();
            }
            break;
            case 4:
                if (null != extras) {
                    LogUtil.v(TAG, "save init data: ", extras);
                    if (!extras.isEmpty())
                        initExtras.putAll(extras);
                } else {
                    LogUtil.v(TAG, "clear login data: ", initExtras);
                    loginExtras.clear();
                }
                break;
            case 6:
                LogUtil.v(TAG, "save login data: ", extras);
                if (null != extras && !extras.isEmpty())
                    loginExtras.putAll(extras);
                break;
            default:
                break;
        }
    }

    private void checkTargetAndCurrentState(int headState, int targetState) {
        checkTargetAndCurrentState(headState, targetState, 0);
    }

    /**
     * Once a stable state (2, 4 or 6) is reported, compares it with the target. If they match, the
     * waiters are answered; otherwise the next operation toward the target starts, one step at a
     * time. For example, target 6 from state 2 runs init; the report of 4 answers init waiters and
     * starts login; the report of 6 answers init and login waiters. Transitional states do nothing
     * and wait for the next report.
     */
    private void checkTargetAndCurrentState(int headState, int targetState, long delay) {
        LogUtil.d(TAG, "=================> start checkTargetAndCurrentState: ", getLicense(), " state: curr= ", getStateString(headState)
                , ", target= ", getStateString(targetState), ", delay = ", delay);
        switch (headState) {
            // 上次的调用和当前的调用都成功了，就看有没有剩余的调用，然后执行剩余的调用。
            case 2:
                switch (targetState) {
                    case 2:
                        notifyNormalState(logoutCallbacks, 0);
                        notifyNormalState(destroyCallbacks, 0);
                        break;
                    case 4:
                        notifyNormalState(logoutCallbacks, 0);
                        // The delay is 0 after a normal report and 5000 ms when this is an init
                        // retry from checkErrorState.
                        prepareInitialize(delay);
                        break;
                    case 6:
                        prepareInitialize(delay);
                        break;
                    default:
                        LogUtil.e(TAG, "invalid target state=", targetState);
                        break;
                }
                break;

            case 4:
                switch (targetState) {
                    case 2:
                        prepareDestroy();
                        break;
                    case 4:
                        notifyNormalState(initializeCallbacks, 0, getInitedExtras());
                        notifyNormalState(logoutCallbacks, 0);
                        break;
                    case 6:
                        notifyNormalState(initializeCallbacks, 0, getInitedExtras());
                        prepareLogin();
                        break;
                    default:
                        LogUtil.e(TAG, "invalid target state=", targetState);
                        break;
                }
                break;
            case 6:
                switch (targetState) {
                    case 2:
                    case 4:
                        prepareLogout();
                        break;
                    case 6:
                        notifyNormalState(initializeCallbacks, 0, getInitedExtras());
                        notifyNormalState(loginCallbacks, 0, getReadyExtras());
                        break;
                    default:
                        LogUtil.e(TAG, "invalid target state=", targetState);
                        break;
                }
                break;
            case 1:
            case 3:
            case 5:
            case 7:
                LogUtil.w(TAG, "do nothing, is a mutable state: ", getStateString(headState));
                break;
            default:
                LogUtil.e(TAG, "invalid headState state: ", getStateString(headState));
                break;
        }
        LogUtil.i(TAG, "=================> end checkTargetAndCurrentState: ", getLicense());
    }

    private void notifyNormalState(ArrayList<IOPCallback> callbacks, int errType) {
        notifyNormalState(callbacks, errType, null);
    }

    /**
     * Every callback in the list gets the same extras map, to which SdkAccountState from
     * checkSdkState and SdkErrorType are added. The list is copied before the loop, so a callback
     * that adds to or removes from it does not disturb iteration. The list is then cleared, which
     * also drops anything added during the loop. Only errType 0 counts as success, so other values
     * such as -1 reach callbacks as unsuccessful.
     */
    private void notifyNormalState(ArrayList<IOPCallback> callbacks, int errType, HashMap<String, String> extras) {
        LogUtil.i(TAG, "###### notifyNormalState: ", getCallbackListName(callbacks), ", size = ", callbacks.size(), " ", getErrorTypeString(errType));
        // Null extras become a fresh map so the status keys can always be added. A non-null map
        // passed in is written to directly.
        if (extras == null) {
            extras = new HashMap<String,String>();
        }
        String sdkCheckedState = checkSdkState();
        LogUtil.i(TAG, "notifyNormalState sdkCheckedState=", sdkCheckedState);
        extras.put("SdkAccountState",sdkCheckedState);
        ArrayList<IOPCallback> clone = new ArrayList<IOPCallback>(callbacks);
        for (IOPCallback IOPCallback : clone) {
            notifyCurrState(IOPCallback, errType, extras);
        }
        clearCallback(callbacks);
    }

    private void notifyErrorState(ArrayList<IOPCallback> callbacks, int errType) {
        notifyErrorState(callbacks, errType, null);
    }

    /**
     * Works like notifyNormalState but logs at error level. Callers pass error types, so callbacks
     * see success as false.
     */
    private void notifyErrorState(ArrayList<IOPCallback> callbacks, int errType, HashMap<String, String> extras) {
        LogUtil.e(TAG, "###### notifyErrorState: ", getCallbackListName(callbacks), ", size = ", callbacks.size(), " ", getErrorTypeString(errType), " ", extras);
        if (extras == null) {
            extras = new HashMap<String,String>();
        }
        String sdkCheckedState = checkSdkState();
        LogUtil.i(TAG, "notifyErrorState sdkCheckedState=", sdkCheckedState);
        extras.put("SdkAccountState",sdkCheckedState);
        ArrayList<IOPCallback> clone = new ArrayList<IOPCallback>(callbacks);
        for (IOPCallback IOPCallback : clone) {
            notifyCurrState(IOPCallback, errType, extras);
        }
        clearCallback(callbacks);
    }

    /**
     * Writes the numeric error type into extras as "SdkErrorType", for example "-12". Type 1 runs
     * on SDKManager's work thread, type 2 runs inline on the notifying thread, and any other type
     * runs on the main thread, inline if already there. Posted callbacks share one map, so a later
     * write to it before they run is visible to them.
     */
    private void notifyCurrState(final IOPCallback cbk, final int errType, final HashMap<String, String> extras) {
        if (null == cbk)
            return;
        if (null != extras) {
            extras.put("SdkErrorType", String.valueOf(errType));
        }
        switch (cbk.getCallbackType()) {
            case 1:
                // 工作线程回调
                cbwHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cbk.onFinished(getLicense(), errType == 0, extras);
                    }
                });
                break;
            case 2:
                // 调用线程回调
                cbk.onFinished(getLicense(), errType == 0, extras);
                break;
            default:
                // 其他类型在主线程回调
                if (Tools.isSameThread(mHandler)) {
                    cbk.onFinished(getLicense(), errType == 0, extras);
                } else {
                    cbmHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cbk.onFinished(getLicense(), errType == 0, extras);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Starts initialization afresh. When no init message is queued, the retry counter resets and
     * init is queued at once. When one is already queued, such as a delayed retry, nothing changes
     * and the caller waits for that attempt's report.
     */
    private void prepareInitialize() {
        boolean hasInitMsg = wHandler.hasMessages(WorkHandler.WORK_MSG_INIT);
        LogUtil.i(TAG, "###### prepareInitialize: enter -- ", getLicense(), ", hasInitMsg = ", hasInitMsg);
        if (!hasInitMsg) {
            initCount.set(0);
            prepareInitialize(0);
        } else {
            LogUtil.w(TAG, "###### prepareInitialize: wait callback by retry task");
        }
    }

    /**
     * Sets state 3 synchronously, then replaces any queued work with an init message after
     * delayMillis. Does nothing after release.
     */
    private void prepareInitialize(long delayMillis) {
        LogUtil.i(TAG, "###### prepareInitialize: ", getLicense(), ", delay = ", delayMillis);
        if (released) {
            LogUtil.e(TAG, "###### prepareInitialize: return cause released: ", getLicense());
            return;
        }
        setNormalStateSync(3);
        wHandler.removeCallbacksAndMessages(null);
        wHandler.workInitialize(delayMillis);
    }

    protected abstract void _initialize(Context context);

    /**
     * The count goes up only after _initialize returns. A report handled on the main thread before
     * that still sees the old count.
     */
    private void workInitialize() {
        int count = initCount.get();
        LogUtil.i(TAG, "###### _initialize: ", getLicense(), ", countNow = ", count);
        _initialize(context);
        initCount.incrementAndGet();
    }

    /**
     * Sets state 5 and replaces any queued work with a login message; nothing happens after
     * release.
     */
    private void prepareLogin() {
        LogUtil.i(TAG, "###### prepareLogin: enter -- ", getLicense());
        if (released) {
            LogUtil.e(TAG, "###### prepareLogin: return cause released: ", getLicense());
            return;
        }
        setNormalStateSync(5);
        wHandler.removeCallbacksAndMessages(null);
        wHandler.workLogin(0);
    }

    protected abstract void _login(Context context);

    /**
     * The copy is taken on the work thread right before _login, under the same monitor
     * setLoginParams uses. It therefore holds the values this login actually runs with, which is
     * what rebind compares against.
     */
    private void workLogin() {

        synchronized (loginParams) {
            LogUtil.i(TAG, "###### _login: ", getLicense(), " loginParams", maskToken(loginParams));
        }
        try {
            synchronized (loginParams) {
                lastLoginParams.clear();
                lastLoginParams.putAll(loginParams);
            }
        }catch (Exception e){
            LogUtil.i(TAG, "###### _login exception: ", e.getMessage());
        }
        _login(context);
    }

    /**
     * Runs r on the work looper. A later prepare step empties the work queue and drops r if it has
     * not run yet.
     */
    protected void workRunnable(Runnable r) {
        LogUtil.i(TAG, "###### workRunnable: ", r);
        wHandler.post(r);
    }

    /**
     * Sets state 7 and replaces queued work with a logout message. Called by logout, forceLogout,
     * destroy and rebind, and by the target check when state 6 must go down.
     */
    private void prepareLogout() {
        LogUtil.i(TAG, "###### prepareLogout: enter -- ", getLicense());
        if (released) {
            LogUtil.e(TAG, "###### prepareLogout: return cause released: ", getLicense());
            return;
        }
        setNormalStateSync(7);
        wHandler.removeCallbacksAndMessages(null);
        wHandler.workLogout(0);
    }

    protected abstract void _logout(Context context);

    /**
     * The login copy is cleared before _logout runs. Exceptions from _logout are caught and
     * logged, and the state stays at 7 until the subclass reports.
     */
    private void workLogout() {
        LogUtil.i(TAG, "###### _logout: ", getLicense(), " lastLoginParams", maskToken(lastLoginParams));
        try {
            synchronized (loginParams) {
                lastLoginParams.clear();
            }
            _logout(context);
        }catch (Exception e){
            LogUtil.i(TAG, "###### _logout exception: ", e.getMessage());
        }
    }

    /**
     * With supportDestroy true, sets state 1 and queues the destroy. Otherwise the destroy waiters
     * are answered with -2, which they see as unsuccessful, and the state is left unchanged.
     */
    private void prepareDestroy() {
        LogUtil.i(TAG, "###### prepareDestroy: enter -- ", getLicense());
        if (released) {
            LogUtil.e(TAG, "###### prepareDestroy: return cause released: ", getLicense());
            return;
        }
        if (supportDestroy()) {
            setNormalStateSync(1);
            wHandler.removeCallbacksAndMessages(null);
            wHandler.workDestroy(0);
        } else {
            LogUtil.e(TAG, "not support destroy: ", getLicense());
            notifyNormalState(destroyCallbacks, -2);
        }
    }

    protected abstract void _destroy(Context context);

    private void workDestroy() {
        LogUtil.i(TAG, "###### _destroy: ", getLicense());
        _destroy(context);
    }

    /**
     * 获取刷新后的额外参数
     */
    private void prepareObtainRefreshExtras() {
        // Does not change the state, so login callbacks queued at state 6 are answered only by a
        // later state report. The released check happens in the work method.
        LogUtil.i(TAG, "###### prepareObtainRefreshExtras: enter -- ", getLicense());
        wHandler.removeCallbacksAndMessages(null);
        wHandler.workObtainRefreshExtras(0);
    }

    /**
     * The default does nothing, so waiters queued for a refresh are answered only when some later
     * report or call reaches their list.
     */
    protected void _obtainRefreshExtras(Context context) {
        //不做任何处理
    }

    private void workObtainRefreshExtras() {
        if (released) {
            LogUtil.e(TAG, "###### _obtainRefreshExtras when released: ", getLicense());
            return;
        }
        LogUtil.i(TAG, "###### _obtainRefreshExtras: ", getLicense());
        _obtainRefreshExtras(context);
    }


    /**
     * Queues work without a state change, like the refresh step, so logout waiters queued at state
     * 4 wait for the next report.
     */
    private void prepareClearLoginExtras() {
        LogUtil.i(TAG, "###### prepareClearLoginExtras: enter -- ", getLicense());
        wHandler.removeCallbacksAndMessages(null);
        wHandler.workClearLoginExtras(0);
    }

    /**
     * The default does nothing; a subclass overrides it together with needClearLoginExtras.
     */
    protected void _clearLoginExtras(Context context) {
    }

    private void workClearLoginExtras() {
        if (released) {
            LogUtil.e(TAG, "###### _clearLoginExtras when released: ", getLicense());
            return;
        }
        LogUtil.i(TAG, "###### _clearLoginExtras: ", getLicense());
        _clearLoginExtras(context);
    }

    /**
     * Compares lists by identity; the names are used only in logs.
     */
    private String getCallbackListName(ArrayList<IOPCallback> callbacks) {
        if (callbacks == initializeCallbacks) {
            return "initializeCallbacks";
        } else if (callbacks == loginCallbacks) {
            return "loginCallbacks";
        } else if (callbacks == logoutCallbacks) {
            return "logoutCallbacks";
        } else if (callbacks == destroyCallbacks) {
            return "destroyCallbacks";
        } else {
            return "UnknownCallbacks";
        }
    }

    /**
     * A null callback is ignored, and one already in the list by equals is not added again, so it
     * is reported once per round even if passed repeatedly.
     */
    private static final void addCallback(ArrayList<IOPCallback> callbacks, IOPCallback IOPCallback) {
        if (null != IOPCallback) {
            if (!callbacks.contains(IOPCallback)) {
                synchronized (callbacks) {
                    callbacks.add(IOPCallback);
                }
            }
        }
    }

    /**
     * Removes the callback from the init, login and logout lists so it is not called for those;
     * the destroy list is left as it is.
     */
    public void removeCallBack(IOPCallback iopCallback) {
        LogUtil.i(TAG, "clearOPCallBack", iopCallback);
        removeCallBack(initializeCallbacks, iopCallback);
        removeCallBack(loginCallbacks, iopCallback);
        removeCallBack(logoutCallbacks, iopCallback);
    }

    private void removeCallBack(ArrayList<IOPCallback> callbacks, IOPCallback iopCallback) {
        synchronized (callbacks) {
            callbacks.remove(iopCallback);
        }
    }

    private static final void clearCallback(ArrayList<IOPCallback> callbacks) {
        synchronized (callbacks) {
            callbacks.clear();
        }
    }

    /**
     * 日志输出用：隐藏参数中的用户令牌
     */
    private static Map<String, String> maskToken(Map<String, String> params) {
        // Never modifies its input. A null map or one without UserToken is returned as is;
        // otherwise a copy with the token replaced by "***" is returned.
        if (params == null || !params.containsKey("UserToken")) {
            return params;
        }
        HashMap<String, String> masked = new HashMap<String, String>(params);
        masked.put("UserToken", "***");
        return masked;
    }

    /**
     * 方便获取参数中的Uri
     */
    protected static final Uri getUri(String path, Uri def) {
        Uri uri = null != path && path.startsWith("content://") ? Uri.parse(path) : null;
        return null != uri ? uri : def;
    }

    /**
     * Allows a retry only for error -11 reported with state 2 while the count is 0 to 5. For
     * example, if each failure is handled after _initialize returns, failures at counts 1 to 5
     * each schedule a retry and the failure at count 6 ends them, giving six attempts in all.
     */
    private final boolean needRetryInit(int targetState, int headState, int errType) {
        boolean out;
        int count = initCount.get();
        LogUtil.d(TAG, "needRetryInit: license = ", getLicense(), ", errType = ", getErrorTypeString(errType), ", headState = ", getStateString(headState), ", initCount = ", count);
        boolean init = count <= 5;
        out = errType == -11 && headState == 2 && init;
        LogUtil.i(TAG, "-- needRetryInit: ", out);
        return out;
    }

    /**
     * @return 是否需要清除登录额外参数 default false
     */
    protected boolean needClearLoginExtras() {
        // Defaults to false, so a logout at state 4 succeeds at once instead of running
        // _clearLoginExtras.
        return false;
    }

    /**
     * @return 是否需要刷新额外参数 default false
     */
    protected boolean needRefreshExtras() {
        // Defaults to false, so a login call at state 6 is answered at once with the ready extras.
        return false;
    }

    /**
     * @return 是否登录状态需要登录 default false
     */
    protected boolean needLogingToReady() {
        // Defaults to false, so a login call made while a login is running only waits for the
        // running login.
        return false;
    }

    /**
     * Defaults to true, so a changed UserToken counts as a change both in setLoginParams and in
     * the rebind comparison; returning false ignores token differences in both.
     */
    protected boolean rebindWhenLoginUserTokenChanged() {
        return true;
    }


    protected final String getStateString(int state) {
        return Tools.getSDK2StateString(state);
    }

    protected final String getErrorTypeString(int errType) {
        return Tools.getSDK2ErrorTypeString(errType);
    }

    /**
     * Fills the app and device fields from the stat Tools and attaches the given encrypt params.
     */
    protected HproxyConfig getHproxyConfig(HashMap<String, String> encryptParams) {
        HproxyConfig config = new HproxyConfig();
        config.setAppVersion(com.ju.video.stat.Tools.getAppVersionCode());
        config.setDeviceId(com.ju.video.stat.Tools.getDeviceId());
        config.setDeviceType(com.ju.video.stat.Tools.getDeviceMessage());
        config.setFeatureCode(com.ju.video.stat.Tools.getFeatureCode());
        config.setDevVersion(com.ju.video.stat.Tools.getDeviceVersion());
        config.setEncryptParams(encryptParams);
        return config;
    }

    /**
     * Each value missing from the stat Tools or the params falls back to a fixed literal, so the
     * map always has the same nine keys. Only null triggers the fallback; an empty string is kept.
     */
    protected HashMap<String, String> getSingParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        String appVersionCode = com.ju.video.stat.Tools.getAppVersion();
        String deviceId = com.ju.video.stat.Tools.getDeviceId();
        String deviceVersion = com.ju.video.stat.Tools.getDeviceVersion();
        String appKey = initParams.get("SignAppKey");
        String token = loginParams.get("UserToken");
        hashMap.put("app_code", null == appKey ? "APP_CODE_PLACEHOLDER" : appKey);
        hashMap.put("token", null == token ? "mToken" : token);
        hashMap.put("app_version", null == appVersionCode ? "app_version" : appVersionCode);
        hashMap.put("device_id", null == deviceId ? "device_id" : deviceId);
        hashMap.put("device_version", null == deviceVersion ? "device_version" : deviceVersion);
        hashMap.put("app_type", "0");
        hashMap.put("user_mark", "1");
        hashMap.put("api_version", "1");
        hashMap.put("language_tag", "0");
        return hashMap;
    }

    /**
     * Unlike getSingParams, empty as well as null values fall back to literals, with "0" for a
     * missing customer or subscriber id. The license comes from Tools.getLicense, not from this
     * instance's getLicense. Index 0 of SDKManager.getUserInfo is read as the subscriber id and
     * index 1 as the customer id.
     */
    protected HashMap<String, String> getMediaParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        String appVersionCode = com.ju.video.stat.Tools.getAppVersionCode();
        String deviceId = com.ju.video.stat.Tools.getDeviceId();
        String license = Tools.getLicense();
        String token = loginParams.get("UserToken");
        String[] userInfo = SDKManager.getUserInfo();
        String customerId = userInfo[1];
        String subscriberId = userInfo[0];
        hashMap.put("typeCode", "19009");
        hashMap.put("typeName", "vod");
        hashMap.put("accessToken", TextUtils.isEmpty(token) ? "accessToken" : token);
        hashMap.put("appVersion", TextUtils.isEmpty(appVersionCode) ? "appVersion" : appVersionCode);
        hashMap.put("deviceId", TextUtils.isEmpty(deviceId) ? "deviceId" : deviceId);
        hashMap.put("license", TextUtils.isEmpty(license) ? "license" : license);
        hashMap.put("customerId", TextUtils.isEmpty(customerId) ? "0" : customerId);
        hashMap.put("subscriberId", TextUtils.isEmpty(subscriberId) ? "0" : subscriberId);
        return hashMap;
    }


    /**
     * 非匿名用户登录出错时上报账号异常
     *
     * @param customerId 自己的用户id
     */
    protected void reportAccountException(String customerId, String subId) {
        // Reports only when Tools.isCustomerAnonymous says the customer id is not anonymous; the
        // message carries the license and both ids.
        if (!Tools.isCustomerAnonymous(customerId)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getLicense()).append(": login error, customerId is invalid")
                    .append(", customerId=").append(customerId)
                    .append(" " + "subId=").append(subId);
            String logmsg = stringBuilder.toString();
            LogUtil.i(TAG, logmsg);
            VODLogReportUtil.getInstance().reportAccountException(context, logmsg);
        }
    }

    /**
     * States 1 to 3 return "SDK_NOT_INIT_" plus the state, for example "SDK_NOT_INIT_2" before
     * initialization. From state 4 on, the customer and subscribe ids in loginParams go through
     * the Tools real-login check: failing it returns the account-invalid string, passing it
     * returns "-1". The result reaches every notified callback as SdkAccountState.
     */
    protected String checkSdkState() {
        int currState = getCurrState();
        LogUtil.i(TAG, "checkSdkState current state = ", currState);
        if (currState <= 3) {
            return "SDK_NOT_INIT_" + currState;
        }
        String customId = loginParams.get("UserCustomId");
        String subscribeId = loginParams.get("UserSubscribeId");
        if (!Tools.isHisenseRealLogin(customId,subscribeId)) {
            LogUtil.i(TAG, "checkSdkState hisense account invalid");
            return "HISENSE_ACCOUNT_INVALID";
        }
        return "-1";
    }

    /**
     * Turns each work message into the matching work method on the SDK. Because the SDK is held
     * only weakly, it can be collected while messages are still queued on the shared looper, and
     * such messages are then dropped.
     */
    private static class WorkHandler extends Handler {
        private static final int WORK_MSG_INIT = 1;
        private static final int WORK_MSG_LOGIN = 2;
        private static final int WORK_MSG_LOGOUT = 3;
        private static final int WORK_MSG_DESTROY = 4;
        private static final int WORK_MSG_OBTAIN_REFRESH_EXTRA = 5;
        private static final int WORK_MSG_CLEAR_LOGIN_EXTRA = 6;
        private WeakReference<SDK2> reference;

        public WorkHandler(Looper looper, SDK2 sdk2) {
            super(looper);
            this.reference = new WeakReference<SDK2>(sdk2);
        }

        @Override
        public void handleMessage(Message msg) {
            SDK2 sdk2 = reference.get();
            if (null == sdk2) {
                LogUtil.e(TAG, "WorkHandler: return with null sdk -- ");
                return;
            }
            int what = msg.what;
            LogUtil.i(TAG, "WorkHandler: handleMessage -- ", getWhatStr(what), ", ", sdk2.getLicense());
            switch (what) {
                case WORK_MSG_INIT:
                    sdk2.workInitialize();
                    break;
                case WORK_MSG_LOGIN:
                    sdk2.workLogin();
                    break;
                case WORK_MSG_LOGOUT:
                    sdk2.workLogout();
                    break;
                case WORK_MSG_DESTROY:
                    sdk2.workDestroy();
                    break;
                case WORK_MSG_OBTAIN_REFRESH_EXTRA:
                    sdk2.workObtainRefreshExtras();
                    break;
                case WORK_MSG_CLEAR_LOGIN_EXTRA:
                    sdk2.workClearLoginExtras();
                    break;
            }
        }

        /**
         * Each sender posts an empty message with the given delay. prepareInitialize detects a
         * pending init through hasMessages on WORK_MSG_INIT.
         */
        private void workInitialize(long delay) {
            this.sendEmptyMessageDelayed(WORK_MSG_INIT, delay);
        }

        private void workLogin(long delay) {
            this.sendEmptyMessageDelayed(WORK_MSG_LOGIN, delay);
        }

        private void workLogout(long delay) {
            this.sendEmptyMessageDelayed(WORK_MSG_LOGOUT, delay);
        }

        private void workDestroy(long delay) {
            this.sendEmptyMessageDelayed(WORK_MSG_DESTROY, delay);
        }

        public void workObtainRefreshExtras(long delay) {
            this.sendEmptyMessageDelayed(WORK_MSG_OBTAIN_REFRESH_EXTRA, delay);
        }

        public void workClearLoginExtras(long delay) {
            this.sendEmptyMessageDelayed(WORK_MSG_CLEAR_LOGIN_EXTRA, delay);
        }

        /**
         * Used for logging only; an unknown code gives "".
         */
        private String getWhatStr(int what) {
            return what == WORK_MSG_INIT ? "WORK_MSG_INIT" : what == WORK_MSG_LOGIN ? "WORK_MSG_LOGIN"
                    : what == WORK_MSG_LOGOUT ? "WORK_MSG_LOGOUT" : what == WORK_MSG_DESTROY ? "WORK_MSG_DESTROY"
                    : what == WORK_MSG_OBTAIN_REFRESH_EXTRA ? "WORK_MSG_OBTAIN_REFRESH_EXTRA"
                    : what == WORK_MSG_CLEAR_LOGIN_EXTRA ? "WORK_MSG_CLEAR_LOGIN_EXTRA" : "";
        }
    }
}
