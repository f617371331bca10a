package com.ju.component.member.page.sdk.utils;

import android.content.Context;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.ViewGroup;

import com.ju.lib.utils.log.LogUtil;

/**
 * Runs the browse page's scene changes and transitions. Scenes and transitions are handed around
 * as Objects; a missing or failed transition only skips the animation, the scene's action still
 * runs.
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

    /**
     * A scene without animation: running it only runs its action.
     */
    private static final class ActionScene {
        private final Runnable mAction;

        ActionScene(Runnable action) {
            mAction = action;
        }

        void run() {
            if (mAction != null) {
                mAction.run();
            }
        }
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

    /**
     * Loads the transition only when animated; otherwise there is none.
     */
    public static Object loadTransition(Context context, int resId, boolean animated) {
        return animated ? loadTransition(context, resId) : null;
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
        if (sceneRoot == null || !(transition instanceof Transition)) {
            return;
        }
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transition);
    }

    public static Object createScene(ViewGroup sceneRoot, Runnable enterAction) {
        return createScene(true, sceneRoot, enterAction);
    }

    /**
     * A scene of sceneRoot whose entering runs enterAction; without animation the action just runs.
     */
    public static Object createScene(boolean animated, ViewGroup sceneRoot, Runnable enterAction) {
        if (!animated || sceneRoot == null) {
            return new ActionScene(enterAction);
        }
        Scene scene = new Scene(sceneRoot);
        scene.setEnterAction(enterAction);
        return scene;
    }

    /**
     * Enters the scene, animated by the transition when there is one.
     */
    public static void runTransition(Object scene, Object transition) {
        if (scene instanceof ActionScene) {
            ((ActionScene) scene).run();
        } else if (scene instanceof Scene) {
            TransitionManager.go((Scene) scene, transition instanceof Transition ? (Transition) transition : null);
        }
    }
}
