/*
 * Shows and hides a title view inside a scene root using transitions loaded once, when the helper
 * is built. The constructor rejects null views, then creates two transitions and two scenes: one
 * scene makes the title VISIBLE, the other makes it INVISIBLE. showTitle pairs the visible scene
 * with the title-in transition and the hidden scene with the title-out transition, then hands both
 * to MyTransitionHelper. The animated flag is passed to every load and scene call.
 */
package com.ju.component.member.page.sdk.browse.topbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.member.page.sdk.utils.MyTransitionHelper;
import com.ju.component.member.ui.pagesdk.R;

public class MyTitleHelper {
    ViewGroup mSceneRoot;
    View mTitleView;

    private Object mSceneWithTitle;
    private Object mSceneWithoutTitle;
    /**
     * "Up" holds the title-out transition and "down" holds the title-in transition.
     */
    private Object mTitleUpTransition;
    private Object mTitleDownTransition;

    public MyTitleHelper(ViewGroup sceneRoot, View titleView, boolean animated) {
        if (sceneRoot == null || titleView == null) {
            throw new IllegalArgumentException("Views may not be null");
        }
        mSceneRoot = sceneRoot;
        mTitleView = titleView;
        createTransitions(animated);
    }

    private void createTransitions(boolean animated) {
        mTitleUpTransition = loadTitleOutTransition(mSceneRoot.getContext(), animated);
        mTitleDownTransition = loadTitleInTransition(mSceneRoot.getContext(), animated);

        mSceneWithTitle = MyTransitionHelper.createScene(animated, mSceneRoot, new Runnable() {
            @Override
            public void run() {
                mTitleView.setVisibility(View.VISIBLE);
            }
        });
        mSceneWithoutTitle = MyTransitionHelper.createScene(animated, mSceneRoot, new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps the title's layout space, so other views do not move when it
                // hides.
                mTitleView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Shows or hides the view containing the title.
     *
     * @param show {@code true} if the title should be shown, {@code false} otherwise.
     */
    public void showTitle(boolean show) {
        if (show) {
            MyTransitionHelper.runTransition(mSceneWithTitle, mTitleDownTransition);
        } else {
            MyTransitionHelper.runTransition(mSceneWithoutTitle, mTitleUpTransition);
        }
    }

    private Object loadTitleInTransition(Context context, boolean animated) {
        return MyTransitionHelper.loadTransition(context, R.transition.member_browse_title_in, animated);
    }

    private Object loadTitleOutTransition(Context context, boolean animated) {
        return MyTransitionHelper.loadTransition(context, R.transition.member_browse_title_out, animated);
    }
}
