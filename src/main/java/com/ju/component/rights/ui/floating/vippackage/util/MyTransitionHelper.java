package com.ju.component.rights.ui.floating.vippackage.util;

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;

/**
 * Runs the floating VIP package's layout transitions. The transition is handed around as an
 * Object; a missing or failed transition only skips the animation.
 */
public class MyTransitionHelper {
    private static final String TAG = "MyTransitionHelper";

    /**
     * Hears the start and the end of a transition.
     */
    public interface MyTransitionListener {
        void onTransitionStart(Object transition);

        void onTransitionEnd(Object transition);
    }

    public static Object loadTransition(Context context, int resId) {
        if (context == null) {
            return null;
        }
        try {
            return TransitionInflater.from(context).inflateTransition(resId);
        } catch (RuntimeException e) {
            LogUtil.w(TAG, "loadTransition failed:", e);
            return null;
        }
    }

    public static void addTransitionListener(Object transition, final MyTransitionListener listener) {
        if (!(transition instanceof Transition) || listener == null) {
            return;
        }
        ((Transition) transition).addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition t) {
                listener.onTransitionStart(t);
            }

            @Override
            public void onTransitionEnd(Transition t) {
                listener.onTransitionEnd(t);
            }

            @Override
            public void onTransitionCancel(Transition t) {
                // A cancelled transition ends too, so the page leaves its transitioning state.
                listener.onTransitionEnd(t);
            }

            @Override
            public void onTransitionPause(Transition t) {
            }

            @Override
            public void onTransitionResume(Transition t) {
            }
        });
    }

    /**
     * Animates the changes made to sceneRoot right after this call.
     */
    public static void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
        if (sceneRoot == null) {
            return;
        }
        TransitionManager.beginDelayedTransition(sceneRoot, transition instanceof Transition ? (Transition) transition : null);
    }
}
