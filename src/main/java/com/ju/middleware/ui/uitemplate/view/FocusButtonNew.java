/*
 * A focusable text button whose focus effect is handed to an AnimationDrawHelper. The constructor
 * reads a focus scale and a corner radius from XML (defaults 1.15 and dimen_8), pushes them into
 * the helper's FocusAnimation and Corner, and sets the Board width to 0. Each drawing, layout and
 * focus callback first does the normal view work and then forwards the same call to the helper. In
 * the layout editor's edit mode the helper is skipped.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Board;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.R;

/**
 * 按钮
 * 其中fbn_scale_size表示焦点放大倍数
 *     fbn_corner_size表示焦点圆角半径
 */

public class FocusButtonNew extends AppCompatTextView {

    private static final String TAG = "FocusButtonNew";
    /**
     * Public, so code outside the view can read or change the helper's focus, corner or board
     * settings after construction.
     */
    public AnimationDrawHelper mHelper;

    public FocusButtonNew(Context context) {
        this(context, null);
    }

    public FocusButtonNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusButtonNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Focusable in touch mode as well, so focus changes, and with them the helper's
        // onFocusChanged hook, also happen when the device is in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);

        mHelper = new AnimationDrawHelper(context, 5);

        int defaultSize = getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        float scale = 1.15f;

        // The corner radius follows defaultSize; both start at dimen_8 and change only when
        // fbn_corner_size is set in XML.
        int borderRadius = defaultSize;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FocusButtonNew);
            if (ta != null) {
                try {
                    scale = ta.getFloat(R.styleable.FocusButtonNew_fbn_scale_size, scale);
                    defaultSize = ta.getDimensionPixelSize(R.styleable.FocusButtonNew_fbn_corner_size, defaultSize);
                    borderRadius = defaultSize;
                    // If reading an attribute throws, the values read before the failure are kept
                    // and the error is only logged.
                    ta.recycle();
                } catch (Throwable e) {
                    LogUtil.i("FocusButtonNew", "FocusButtonNew.FocusButtonNew error\n ", Log.getStackTraceString(e));
                }

            }
        }
        // Each helper part is null-checked; a missing part just leaves that setting unapplied.
        FocusAnimation focus = mHelper.getFocus();
        if (focus != null) {
            focus.setFocusScale(scale);
        }
        Corner corner = mHelper.getCorner();
        if (corner != null) {
            corner.setRadius(borderRadius);
        }
        Board board = mHelper.getBoard();
        if (board != null) {
            board.setWidth(0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if(!isInEditMode()){
            if (mHelper != null) {
                // Order matters: the pre hook runs before super.dispatchDraw and the post hook
                // after it, bracketing the view's own dispatched drawing.
                mHelper.dispatchDrawPre(this, canvas);
            }
        }
        super.dispatchDraw(canvas);

        if(!isInEditMode()){
            if (mHelper != null) {
                mHelper.dispatchDrawPost(this, canvas);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!isInEditMode()) {
            if (mHelper != null) {
                mHelper.onDraw(this, canvas);
            }
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(!isInEditMode()) {
            if (mHelper != null) {
                mHelper.onLayout(this, changed, left, top, right, bottom);
            }
        }
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if(!isInEditMode()) {
            if (mHelper != null) {
                // The direction is passed as -1 and the previous rect as null, not the values
                // received by this method.
                mHelper.onFocusChanged(this, gainFocus, -1, null);
            }
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if(!isInEditMode()) {
            if (mHelper != null) {
                // Called after super, so anything the helper draws here is painted over the
                // standard foreground.
                mHelper.onDrawForeground(this, canvas);
            }
        }
    }
}
