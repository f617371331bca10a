/*
 * An image view that runs its AnimationDrawable frames only while visible, only when
 * AnimationAbility allows loading animations, and only when LBViewManager.isDoubleScreenNova
 * returns false; any other drawable is left alone.
 */
package com.ju.lb.view.comm;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.common.system.AnimationAbility;
import com.ju.lb.manager.LBViewManager;

public class PlayingIcon extends AppCompatImageView {
    public PlayingIcon(Context context) {
        super(context);
    }

    public PlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Drawable drawable = getDrawable();
        if (drawable == null || !(drawable instanceof AnimationDrawable)) {
            return;
        }

        // changedView may be this view or an ancestor; a non-VISIBLE value, or either condition
        // failing, stops the frames.
        if (visibility == View.VISIBLE && AnimationAbility.supportPlayLoadingAnimator()
                && !LBViewManager.isDoubleScreenNova()) {
            ((AnimationDrawable) drawable).start();
        } else {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
