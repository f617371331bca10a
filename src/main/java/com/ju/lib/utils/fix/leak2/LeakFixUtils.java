/*
 * Static helpers that use reflection on private framework fields and methods to clear references
 * that system objects hold to views, pending runnables and contexts. Each helper returns early
 * above a set API level, and catches and logs any reflective failure, so a missing member never
 * reaches the caller. The served-view helper installs one object on the activity's root view tree.
 * That object follows focus, waits for the focused view to detach, and then, on the looper's next
 * idle pass, finishes input on the InputMethodManager if the view's window is gone.
 */
package com.ju.lib.utils.fix.leak2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.UserManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class LeakFixUtils {

    private static final String TAG = "LeakFix2";

    /**
     * Acts only below API N and on the main thread. It empties the mActions list of the queue that
     * the static ViewRootImpl.getRunQueue returns, so every pending runnable is dropped, and it
     * logs how many there were.
     */
    public static void fixRunQueueLeak() {

        LogUtil.i(TAG, "jdo fixRunQueueLeak !");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }
        try {
            final Class<?> viewRootimp = Class.forName("android.view.ViewRootImpl");
            Method getRunQueue = viewRootimp.getDeclaredMethod("getRunQueue");
            getRunQueue.setAccessible(true);
            // invoke(null) calls getRunQueue as a static method; a null result makes the next step
            // throw, and the catch below handles it.
            Object viewRootQueue = getRunQueue.invoke(null);

            Field queueField = viewRootQueue.getClass().getDeclaredField("mActions");
            queueField.setAccessible(true);
            final List<Runnable> actions = (List<Runnable>) queueField.get(viewRootQueue);
            final int src = actions.size();
            actions.clear();
            Log.w(TAG, "jdo , fixRunQueueLeak done , src size = " + src);

        } catch (Exception e) {
            Log.e(TAG, "fixRunQueueLeak error = " + e);
            e.printStackTrace();
        }
    }

    /**
     * Below API N, looks up mServedView, mH and finishInputLocked once and passes them to a
     * listener on the activity's root view tree; if any lookup fails, the error is logged and no
     * listener is added.
     */
    public static void fixIMMServedViewLeak(Application application, Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
            Field servedView = InputMethodManager.class.getDeclaredField("mServedView");
            servedView.setAccessible(true);

            Field mH = InputMethodManager.class.getDeclaredField("mH");
            mH.setAccessible(true);

            Method finishInputLocked = InputMethodManager.class.getDeclaredMethod("finishInputLocked");
            finishInputLocked.setAccessible(true);


            View decorView = activity.getWindow().getDecorView();

            decorView.getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(new MyOnGlobalFocusChangeListener(inputMethodManager, mH, servedView, finishInputLocked));
            LogUtil.i(TAG, "jdo , fixIMMServedViewLeak set ok .");
        } catch (Exception e) {
            Log.e(TAG, "fixIMMServedViewLeak error = " + e);
            e.printStackTrace();
        }
    }


    /**
     * One object plays three roles: it tracks the newest focused view, listens for that view's
     * attach state, and serves as the idle handler that runs the cleanup after a detach.
     */
    static class MyOnGlobalFocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener, View.OnAttachStateChangeListener, MessageQueue.IdleHandler {

        private InputMethodManager imm;
        private Field hField;
        private Field servedViewField;
        private Method finishInputLockedMethod;

        public MyOnGlobalFocusChangeListener(InputMethodManager imm, Field hField, Field servedViewField, Method finishInputLockedMethod) {
            this.imm = imm;
            this.hField = hField;
            this.servedViewField = servedViewField;
            this.finishInputLockedMethod = finishInputLockedMethod;
        }

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (newFocus == null) return;
            if (oldFocus != null) {
                oldFocus.removeOnAttachStateChangeListener(this);
            }

            Looper.myQueue().removeIdleHandler(this);
            newFocus.addOnAttachStateChangeListener(this);

        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            MessageQueue queue = Looper.myQueue();
            queue.removeIdleHandler(this);
            queue.addIdleHandler(this);
        }

        @Override
        public boolean queueIdle() {
            fixInputMethodManagerLeak();
            return false;
        }

        /**
         * Holds the lock of the mH object while it reads mServedView. If the view's window is
         * still visible, it listens for the view's next detach; otherwise it calls
         * finishInputLocked when no activity is found or when the activity's decor view window is
         * gone.
         */
        private void fixInputMethodManagerLeak() {
            try {

                Object obj = hField.get(imm);

                if (obj == null) {
                    Log.w(TAG, "InputMethodManager.mH was null, could not fix leak.");
                    return;
                }

                //noinspection SynchronizationOnLocalVariableOrMethodParameter
                synchronized (obj) {
                    View servedView = (View) servedViewField.get(imm);
                    if (servedView == null) {
                        return;
                    }


                    // A view that is still showing is left alone; re-adding the listener retries
                    // at its next detach, and removing it first avoids a duplicate registration.
                    if (servedView.getWindowVisibility() != View.GONE) {

                        servedView.removeOnAttachStateChangeListener(this);
                        servedView.addOnAttachStateChangeListener(this);
                    } else {
                        // Example: a ContextThemeWrapper around an Activity yields that Activity,
                        // and its decor view decides the outcome; an Application context yields
                        // null, and input is finished at once.
                        Activity activity = extractActivity(servedView.getContext());
                        if (activity == null || activity.getWindow() == null) {
                            // we did not find an activity free this IMM from its servedView before detaching.
                            finishInputLockedMethod.invoke(imm);
                        } else {
                            final View decorView = activity.getWindow().peekDecorView();

                            boolean windowAttached = decorView.getWindowVisibility() != View.GONE;
                            if (!windowAttached) {
                                finishInputLockedMethod.invoke(imm);
                            }
                        }
                    }
                    LogUtil.i(TAG, "jdo fixInputMethodManagerLeak done !");
                }
            } catch (Exception e) {
                LogUtil.i(TAG, "fixInputMethodManagerLeak error = " + e);
                e.printStackTrace();
            }
        }

        /**
         * Unwraps ContextWrapper layers until it reaches an Activity. It returns null at an
         * Application, at a context that is not a wrapper, or at a wrapper whose base is itself,
         * which would otherwise loop forever.
         */
        private Activity extractActivity(Context context) {
            while (true) {
                if (context instanceof Application) {
                    return null;
                }
                if (context instanceof Activity) {
                    return ((Activity) context);
                }
                if (context instanceof ContextWrapper) {
                    Context baseCtx = ((ContextWrapper) context).getBaseContext();
                    if (baseCtx == context) {
                        return null;
                    }
                    context = baseCtx;
                } else {
                    return null;
                }

            }
        }
    }

    /**
     * Below API Q, sets mCurRootView to null only when it is the given activity's own decor view,
     * so other windows' root views are left in place; it logs done even if nothing was cleared.
     */
    public static void fixIMMCurRootViewLeak(Application application, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
            Field curRootViewField = InputMethodManager.class.getDeclaredField("mCurRootView");
            curRootViewField.setAccessible(true);

            View curRootView = (View) curRootViewField.get(imm);
            if (curRootView != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    View myRootView = window.getDecorView();
                    if (myRootView == curRootView) {
                        curRootViewField.set(imm, null);
                    }
                }
            }
            Log.i(TAG, "jdo , fixIMMCurRootViewLeak done .");
        } catch (Exception e) {
            Log.e(TAG, "fixIMMCurRootViewLeak error = " + e);
            e.printStackTrace();
        }
    }

    /**
     * Below API N, calls the hidden static UserManager.get(Context) with the application and
     * discards the returned object; a failure is only logged.
     */
    public static void fixUserManagerLeak(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }
        try {
            Method get = UserManager.class.getDeclaredMethod("get", Context.class);
            get.setAccessible(true);
            get.invoke(null, application);
            LogUtil.i(TAG, "jdo fixUserManagerLeak done .");
        } catch (Exception e) {
            Log.e(TAG, "fixUserManagerLeak error = " + e);
            e.printStackTrace();
        }
    }
}
