/*
 * A ConstraintLayout version of the member focus container. Its drawing, layout, focus and
 * foreground callbacks go to an AnimationDrawHelper made by getDefaultHelper, and each helper call
 * is skipped when isInEditMode() is true. The helper field is final here, so presets are applied
 * to it rather than replacing it.
 */
package com.ju.component.member.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;

public class MemberFocusConstraintLayout extends ConstraintLayout implements IMemberFocusContainer {

    /**
     * Built even in edit mode, because only the helper calls are guarded and not its creation.
     */
    public final AnimationDrawHelper mHelper = MemberFocusAnimUtils.getDefaultHelper(getContext());

    public MemberFocusConstraintLayout(Context context) {
        super(context);
        // Needed so the ViewGroup runs onDraw and the helper's draw hook is reached.
        setWillNotDraw(false);
    }

    public MemberFocusConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MemberFocusConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // isInEditMode() is true in layout editor previews, where the helper is left out of
        // drawing entirely.
        if (!isInEditMode()) {
            mHelper.dispatchDrawPre(this, canvas);
        }
        super.dispatchDraw(canvas);
        if (!isInEditMode()) {
            mHelper.dispatchDrawPost(this, canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInEditMode()) {
            mHelper.onDraw(this, canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isInEditMode()) {
            mHelper.onLayout(this, changed, l, t, r, b);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (!isInEditMode()) {
            // Only the gain or loss is forwarded, with direction and the previous rect replaced by
            // -1 and null.
            mHelper.onFocusChanged(this, gainFocus, -1, null);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (!isInEditMode()) {
            mHelper.onDrawForeground(this, canvas);
        }
    }

    @Override
    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }
}
