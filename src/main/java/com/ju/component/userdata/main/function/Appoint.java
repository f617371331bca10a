/*
 * Routes appointment queries, changes and deletions to AppointManager, choosing the operation from
 * the parameter's sceneCode and checking that the parameter has the matching AppointParam subtype.
 * The sync methods run on the caller's thread and return the manager's result directly. The async
 * methods null-check the parameter and then run the same dispatch on the ThreadPoolUtil executor,
 * delivering the result through callbackResult, which posts the callback onto the Handler given at
 * creation. One instance is shared through getInstance, and listener registration is passed
 * straight through to AppointManager.
 */
package com.ju.component.userdata.main.function;

import android.content.Context;
import android.os.Handler;

import com.ju.component.userdata.api.IAppoint;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.AppointParam;
import com.ju.component.userdata.main.subscribe.AppointManager;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.lib.utils.log.LogUtil;

/**
 * 预约管理
 */
public class Appoint implements IAppoint<AppointParam> {

    private static final String TAG = "ud-Appoint";

    private final Context mContext;

    /**
     * Handler on which every async result is delivered; it is fixed when the instance is first
     * created.
     */
    private final Handler mHandler;

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    private volatile static Appoint sInstance;

    private Appoint(Context context, Handler handler) {
        // The application context is kept instead of the caller's, so the singleton does not hold
        // a short-lived context such as an Activity.
        this.mContext = context.getApplicationContext();
        this.mHandler = handler;
    }

    /**
     * Only the first call's context and handler are used; later calls return the existing instance
     * and ignore their arguments, so every async callback goes to the first handler passed.
     */
    public static Appoint getInstance(Context context, Handler handler) {
        if (null == sInstance) {
            synchronized (Appoint.class) {
                if (null == sInstance)
                    sInstance = new Appoint(context, handler);
            }
        }
        return sInstance;
    }

    @Override
    public Object syncGet(final AppointParam param) {
        if (null == param) {
            LogUtil.i(TAG, "syncGet. param is null");
            return null;
        }
        LogUtil.i(TAG, "syncGet. sceneCode  = ", param.sceneCode);
        // Scene codes read here: 1 gets the appointment state, 2 gets the QR scan state and 6 gets
        // the list. Any other code, or a code whose parameter has the wrong subtype, falls through
        // to return null.
        switch (param.sceneCode) {
            case 1:
                if (param instanceof AppointParam.GetAppointStateParam) {
                    return AppointManager.getInstance(mContext).getAppointState((AppointParam.GetAppointStateParam) param);
                } else {
                    LogUtil.e(TAG, "syncGet , invalid GetAppointStateParam:", param);
                }
                break;
            case 2:
                if (param instanceof AppointParam.GetQrScanStateParam) {
                    return AppointManager.getInstance(mContext).getQrScanStatus((AppointParam.GetQrScanStateParam) param);
                } else {
                    LogUtil.e(TAG, "syncGet , invalid GetQrScanStateParam:", param);
                }
                break;
            case 6:
                if (param instanceof AppointParam.GetListParam) {
                    return AppointManager.getInstance(mContext).getList((AppointParam.GetListParam) param);
                } else {
                    LogUtil.e(TAG, "syncGet , invalid GetListParam:", param);
                }
                break;
            default:
                LogUtil.e(TAG, "syncGet, unknown sceneCode: ", param.sceneCode);
                break;
        }
        return null;
    }

    @Override
    public void asyncGet(final AppointParam param, final IUserDataCallBack callback) {
        if (null == param) {
            LogUtil.i(TAG, "asyncGet. param is null");
            // With a null param the callback runs at once on the calling thread, not through the
            // handler as the results below do.
            if (null != callback)
                callback.onHandleResult(null);
            return;
        }
        LogUtil.i(TAG, "asyncGet0. sceneCode  = ", param.sceneCode);
        // The switch runs on a pooled thread, so asyncGet returns before any result is computed.
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncGet. sceneCode  = ", param.sceneCode);
                switch (param.sceneCode) {
                    case 1:
                        if (param instanceof AppointParam.GetAppointStateParam) {
                            callbackResult(callback, AppointManager.getInstance(mContext).getAppointState((AppointParam.GetAppointStateParam) param));
                        } else {
                            LogUtil.e(TAG, "asyncGet , invalid GetAppointStateParam:", param);
                            callbackResult(callback, null);
                        }
                        break;
                    case 2:
                        if (param instanceof AppointParam.GetQrScanStateParam) {
                            callbackResult(callback, AppointManager.getInstance(mContext).getQrScanStatus((AppointParam.GetQrScanStateParam) param));
                        } else {
                            LogUtil.e(TAG, "syncGet , invalid GetQrScanStateParam:", param);
                            callbackResult(callback, null);
                        }
                        break;
                    case 6:
                        if (param instanceof AppointParam.GetListParam) {
                            callbackResult(callback, AppointManager.getInstance(mContext).getList((AppointParam.GetListParam) param));
                        } else {
                            LogUtil.e(TAG, "syncGet , invalid GetListParam:", param);
                            callbackResult(callback, null);
                        }
                        break;
                    // An unknown scene code logs an error and never calls the callback, unlike a
                    // subtype mismatch, which reports null.
                    default:
                        LogUtil.e(TAG, "asyncGet, unknown sceneCode: ", param.sceneCode);
                        break;
                }
            }
        });
    }

    @Override
    public int syncSet(final AppointParam param) {
        if (null == param) {
            LogUtil.i(TAG, "syncSet. param is null");
            return -1;
        }
        LogUtil.i(TAG, "syncSet. sceneCode  = ", param.sceneCode);
        // Only scene code 3 is a set operation; any other code, or a parameter that is not an
        // AppointOneParam, yields -1.
        switch (param.sceneCode) {
            case 3:
                if (param instanceof AppointParam.AppointOneParam) {
                    return AppointManager.getInstance(mContext).appointOne((AppointParam.AppointOneParam) param);
                } else {
                    LogUtil.e(TAG, "asyncGet , invalid AppointOneParam:", param);
                }
                break;
            default:
                LogUtil.e(TAG, "syncSet, unknown sceneCode: ", param.sceneCode);
                break;
        }
        return -1;
    }

    @Override
    public void asyncSet(final AppointParam param, final IUserDataCallBack<Integer> callback) {
        if (null == param) {
            LogUtil.i(TAG, "asyncSet. param is null");
            if (null != callback)
                callback.onHandleResult(-1);
            return;
        }
        LogUtil.i(TAG, "asyncSet0. sceneCode  = ", param.sceneCode);
        // Accepts only scene code 3, as syncSet does, but runs the work on the executor.
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncSet. sceneCode  = ", param.sceneCode);
                switch (param.sceneCode) {
                    case 3:
                        if (param instanceof AppointParam.AppointOneParam) {
                            callbackResult(callback, AppointManager.getInstance(mContext).appointOne((AppointParam.AppointOneParam) param));
                        } else {
                            LogUtil.e(TAG, "asyncGet , invalid AppointOneParam:", param);
                            // Here the Integer callback receives null, not the -1 that is sent for
                            // a null param.
                            callbackResult(callback, null);
                        }
                        break;
                    // As in asyncGet, an unknown code leaves the callback uncalled.
                    default:
                        LogUtil.e(TAG, "asyncSet, unknown sceneCode: ", param.sceneCode);
                        break;
                }
            }
        });
    }

    @Override
    public int syncDelete(final AppointParam param) {
        if (null == param) {
            LogUtil.i(TAG, "syncDelete. param is null");
            return -1;
        }
        LogUtil.i(TAG, "syncDelete. sceneCode  = ", param.sceneCode);
        // Code 4 deletes one appointment and code 5 deletes all; a wrong subtype for either
        // returns -1.
        switch (param.sceneCode) {
            case 4:
                if (param instanceof AppointParam.DeleteOneParam) {
                    return AppointManager.getInstance(mContext).deleteOne((AppointParam.DeleteOneParam) param);
                } else {
                    LogUtil.e(TAG, "syncDelete , invalid DeleteOneParam:", param);
                }
                break;
            case 5:
                if (param instanceof AppointParam.DeleteAllParam) {
                    return AppointManager.getInstance(mContext).deleteAll((AppointParam.DeleteAllParam) param);
                } else {
                    LogUtil.e(TAG, "syncDelete , invalid DeleteAllParam:", param);
                }
                break;
            default:
                LogUtil.e(TAG, "syncDelete, unknown sceneCode: ", param.sceneCode);
                // An unknown scene code returns 0 here, while null input and subtype mismatches
                // return -1.
                return 0;
        }
        return -1;
    }

    /**
     * Runs the same dispatch as syncDelete on the executor. Mismatched subtypes report null, an
     * unknown code reports nothing, and the 0 that syncDelete returns for an unknown code is never
     * sent.
     */
    @Override
    public void asyncDelete(final AppointParam param, final IUserDataCallBack<Integer> callback) {
        if (null == param) {
            LogUtil.i(TAG, "asyncDelete. param is null");
            if (null != callback)
                callback.onHandleResult(-1);
            return;
        }
        LogUtil.i(TAG, "asyncDelete0. sceneCode  = ", param.sceneCode);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "asyncDelete. sceneCode  = ", param.sceneCode);
                switch (param.sceneCode) {
                    case 4:
                        if (param instanceof AppointParam.DeleteOneParam) {
                            callbackResult(callback, AppointManager.getInstance(mContext).deleteOne((AppointParam.DeleteOneParam) param));
                        } else {
                            LogUtil.e(TAG, "asyncGet , invalid AppointOneParam:", param);
                            callbackResult(callback, null);
                        }
                        break;
                    case 5:
                        if (param instanceof AppointParam.DeleteAllParam) {
                            callbackResult(callback, AppointManager.getInstance(mContext).deleteAll((AppointParam.DeleteAllParam) param));
                        } else {
                            LogUtil.e(TAG, "asyncGet , invalid DeleteAllParam:", param);
                            callbackResult(callback, null);
                        }
                        break;
                    default:
                        LogUtil.e(TAG, "asyncDelete, unknown sceneCode: ", param.sceneCode);
                        break;
                }
            }
        });
    }

    /**
     * Registration and removal are delegated to AppointManager; this class keeps no listeners of
     * its own.
     */
    @Override
    public void addOnDataChangeListener(final IAppoint.OnDataChangeListener listener) {
        AppointManager.getInstance(mContext).addOnDataChangeListener(listener);
    }

    @Override
    public void removeOnDataChangeListener(final IAppoint.OnDataChangeListener listener) {
        AppointManager.getInstance(mContext).removeOnDataChangeListener(listener);
    }

    /**
     * Posting to mHandler moves delivery onto the handler's thread, away from the executor thread
     * that computed obj. With no callback, the result is logged and dropped.
     */
    private void callbackResult(final IUserDataCallBack callback, final Object obj) {
        if (null != callback) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onHandleResult(obj);
                }
            });
        } else {
            LogUtil.i(TAG, "callResult  callback is null !");
        }
    }
}
