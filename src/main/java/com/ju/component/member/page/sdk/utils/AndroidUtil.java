/*
 * Small static helpers for fragments, views, activities and key events. The key-event helpers send
 * a key down and up through Instrumentation. One runs on a pool thread and reports back on the
 * main thread through ICallback; the other runs on the caller's thread with no report.
 */
package com.ju.component.member.page.sdk.utils;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import com.ju.component.member.page.sdk.ICallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

public class AndroidUtil {
    public static Context getContext(Fragment fragment) {
        // On API 23 and later this uses the fragment's own context, on older versions its
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return fragment.getContext();
        }
        return fragment.getActivity();
    }

    public static void setBackgroundPreservingAlpha(View view, Drawable backgroundDrawable) {
        // Copies the old background's alpha onto the new drawable so a fade in progress is not
        // reset.
        if (view.getBackground() != null) {
            // Retain alpha state
            backgroundDrawable.setAlpha(view.getBackground().getAlpha());
        }
        view.setBackground(backgroundDrawable);
    }

    /**
     * Find the ItemView containing {@code view} inside of {@code parent}.
     */
    public static View findContainingItemView(View parent, View view) {
        // Climbs from view toward the root, stopping at the direct child of parent or at the top
        // of the tree.
        View v = view;
        while (true) {
            ViewParent p = v.getParent();
            if (p == null || p == parent) {
                break;
            } else if (p instanceof View) {
                v = (View) p;
            } else {
                break;
            }
        }
        // Returns null when parent is not an ancestor of view; for example, for view→A→parent it
        // returns A.
        if (v.getParent() == parent) {
            return v;
        } else {
            return null;
        }
    }

    public static boolean isActivityDestroyed(final Activity activity) {
        // True for a null activity or one that is finishing or already destroyed.
        return activity == null ||  activity.isFinishing() || activity.isDestroyed() || activity.isFinishing();
    }

    public static void simulateKeyEvent(final int keyCode, final ICallback callback) {
        // sendKeyDownUpSync waits until the event is handled, so it runs on a pool thread and the
        // result is posted to the main looper.
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.i("ContentValues", "simulateKeyEvent1");
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(keyCode);

                    LogUtil.i("ContentValues", "simulateKeyEvent2");
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception is reported to the callback as error code -1001.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onError(-1001, "simulateKeyEvent, failed!"));
                }
            }
        });
    }

    /**
     * Sends the key on the calling thread, swallows any exception, and gives no result.
     */
    public static void simulateKeyEvent(final int keyCode) {
        try {
            LogUtil.i("ContentValues", "simulateKeyEvent1");
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.i("ContentValues", "simulateKeyEvent2");

    }
}
