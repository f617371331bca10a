/*
 * Debug helpers for tracing launcher behaviour. One polls the focused view on a background thread.
 * One registers a receiver that forwards matching broadcasts to a listener. One logs an animator's
 * lifecycle events. The static s_isTesting flag is shared between testFocusView and the thread it
 * starts: the caller sets it, and the polling loop clears it when it ends, so only one poller is
 * started through this method at a time.
 */
package com.ju.homepage.launcher.helper;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

import java.util.List;

public class DebugTestHelper {

    private static final String TAG = DebugTestHelper.class.getName();
    /**
     * Set before the poller thread starts and cleared when its loop exits; while it is set,
     * further testFocusView calls return at once.
     */
    private static boolean s_isTesting = false;

    public static void testFocusView(final Activity activity) {
        if (s_isTesting) {
            return;
        }
        s_isTesting = true;

        // Every 3 seconds (3000 ms), logs whichever view in the activity window holds focus, and
        // keeps looping while s_isTesting is true and the activity is neither finishing nor destroyed.
        Runnable testRunnable = () -> {
            while (s_isTesting && !activity.isFinishing() && !activity.isDestroyed()) {
                try {
                    Thread.sleep(3000);
                    View focusView = activity.getWindow().getDecorView().findFocus();
                    LogUtil.i(TAG, "当前焦点所在View：" + focusView);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            s_isTesting = false;
        };
        // The loop runs on its own thread, so the 3-second sleeps never block the caller; an
        // interrupt is only printed and the loop keeps going.
        new Thread(testRunnable).start();
    }

    /**
     * 注册测试广播
     *
     * @param actions events
     * @param listener listener which use to receiverd action type.
     */
    public static void registerTestBroadCast(Context context, List<String> actions, BroadListener listener) {
        // All actions in the list go into one filter, so a single receiver instance handles every
        // one of them.
        IntentFilter filter = new IntentFilter();
        for(int i=0;i < actions.size();i++){
            filter.addAction(actions.get(i));
        }
        TestBroadCast receiver = new TestBroadCast(listener);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Each of the four lifecycle callbacks logs under the fixed log tag ScrollTest. The caller's
     * tag prefixes each message, which tells apart animators that share that log tag.
     */
    public static void printAnimatorLog(Animator animattor, final String tag) {
        animattor.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil.i("ScrollTest", tag + " onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil.i("ScrollTest", tag + " onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                LogUtil.i("ScrollTest", tag + " onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                LogUtil.i("ScrollTest", tag + " onAnimationRepeat");
            }
        });
    }

    //广播接收器
    public static class TestBroadCast extends BroadcastReceiver {
        BroadListener mListener;

        TestBroadCast(BroadListener listener) {
            mListener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // With a null listener the receiver ignores every broadcast it gets.
            if (mListener != null) {
                mListener.onBroadReceived(intent);
            }
        }
    }


    /**
     * Callback given each intent that matched the filter built in registerTestBroadCast.
     */
    public interface BroadListener {
        void onBroadReceived(Intent intent);
    }
}
