/*
 * Collects animators and plays them together in one AnimatorSet. The set's duration defaults to
 * 300 ms and its interpolator is chosen from a system property, and only the set's end event is
 * forwarded to an optional listener. Calls are chainable, and start must come after every add.
 */
package com.ju.component.search.unified.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.os.SystemProperties;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

public class AnimatorSetBuilder {

    private static final String TAG = "AnimatorSetBuilder";

    private AnimatorSet mAnimatorSet;
    private ArrayList<Animator> mAnimatorList;
    private OnListener mOnListener;

    public AnimatorSetBuilder() {
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(initDuration());
        mAnimatorSet.setInterpolator(initInterpolator());
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // mOnListener is read when the set ends, so a listener given through setListener
                // at any point before then is still called.
                if (mOnListener != null) {
                    mOnListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public AnimatorSetBuilder setDuration(long duration) {
        // Replaces the 300 ms default; AnimatorSet passes its duration on to each child animator.
        mAnimatorSet.setDuration(duration);
        return this;
    }

    public AnimatorSetBuilder setListener(OnListener listener) {
        mOnListener = listener;
        return this;
    }

    public AnimatorSetBuilder add(Animator animator) {
        if (mAnimatorList == null) {
            mAnimatorList = new ArrayList<>();
        }
        mAnimatorList.add(animator);
        return this;
    }

    public void start() {
        // The collected list is attached only here, so animators added after start are not part of
        // this run; with none added, the empty set still starts and ends.
        if (mAnimatorList != null) {
            mAnimatorSet.playTogether(mAnimatorList);
        }
        mAnimatorSet.start();
    }

    private static TimeInterpolator initInterpolator() {
        String key = "anim.test.flatpage.default.interpolator";
        int defVal = 2;
        int property = getPropInt(key, defVal);
        TimeInterpolator result = null;
        // A property value of 2, which is also the default, gives accelerate-decelerate, 3 gives
        // decelerate, and any other value, such as 1 or 0, gives linear.
        if (property == 2) {
            result = new AccelerateDecelerateInterpolator();
        } else if (property == 3) {
            result = new DecelerateInterpolator();
        } else {
            result = new LinearInterpolator();
        }
        return result;
    }

    private static int initDuration() {
        int defValue = 300;
        LogUtil.i(TAG, "initDuration: " + defValue);
        return defValue;
    }

    public interface OnListener {
        void onAnimationEnd(Animator animation);
    }

    public static int getPropInt(String key, int defVal) {
        int result = defVal;
        // Any exception from the SystemProperties lookup is logged and defVal is returned, so a
        // missing or unreadable property never fails the caller.
        try {
            result = SystemProperties.getInt(key, defVal);
        } catch (Exception e) {
            LogUtil.i(TAG, "getPropInt Exception key = ", key, ", error = ", e.getMessage());
        }
        LogUtil.i(TAG, "getPropInt: key = ", key, ", value = ", result);
        return result;
    }
}
