/*
 * Turns a frame layout into a focusable card whose scale, border, flash and shadow effects are
 * drawn by an AnimationDrawHelper built once in the constructor from XML attributes or built-in
 * defaults. The view forwards its draw, layout and focus callbacks to that helper so the effects
 * follow the view's state. A border can instead be painted by a local BorderDrawable, drawn over
 * everything else only while the view is focused.
 */
package com.ju.lib.adhelper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Board;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.jurapple.anim.beans.Shadow;
import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;

public class AdAnimFrameLayout extends FrameLayout {

    private static final String TAG = "AdAnimFrameLayout";
    private AnimationDrawHelper mHelper;
    private BorderDrawable mBorderDrawable;

    public AdAnimFrameLayout(Context context) {
        this(context, null);
    }

    public AdAnimFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdAnimFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The array stays null when the view is built from code, and initHelper then keeps its own
        // defaults.
        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.ad_sdk_helper_AdAnimFrameLayout);
        }

        initHelper(context, typedArray);

        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    /**
     * Without attributes, scaling is on at 1.075, but an XML declaration that omits the scale
     * attribute reads 0 and so turns scaling off.
     */
    private void initHelper(Context context, TypedArray attrs) {
        float scaleValue = 1.075f;
        boolean useFlash = false;
        boolean useShadow = true;
        int defBorderWidth = getDimen(R.dimen.dimen_4);
        int defBorderCornerRadius = getDimen(R.dimen.dimen_12);
        int focusBorderWidth = defBorderWidth;
        int focusBorderCornerRadius = defBorderCornerRadius;
        boolean useCustomFocusBorder = true;
        if (attrs != null) {
            // With no attributes and a positive dimen_4, the flags come to 4 | 8 | 1 = 13; adding
            // the flash attribute makes 15.
            scaleValue = attrs.getFloat(R.styleable.ad_sdk_helper_AdAnimFrameLayout_ad_sdk_helper_scaleValue, 0f);
            useFlash = attrs.getBoolean(R.styleable.ad_sdk_helper_AdAnimFrameLayout_ad_sdk_helper_flashAnim, false);
            useShadow = attrs.getBoolean(R.styleable.ad_sdk_helper_AdAnimFrameLayout_ad_sdk_helper_focusShadow, true);
            focusBorderWidth = attrs.getDimensionPixelOffset(R.styleable.ad_sdk_helper_AdAnimFrameLayout_ad_sdk_helper_focusBorderWidth, defBorderWidth);
            focusBorderCornerRadius = attrs.getDimensionPixelOffset(R.styleable.ad_sdk_helper_AdAnimFrameLayout_ad_sdk_helper_focusBorderCornerRadius, defBorderCornerRadius);
            useCustomFocusBorder = attrs.getBoolean(R.styleable.ad_sdk_helper_AdAnimFrameLayout_ad_sdk_helper_useCustomFocusBorder, true);
        }

        // Feature bits passed to AnimationDrawHelper
        int flag = 0;
        if (scaleValue > 0f) {
            // focus scale
            flag |= 4;
        }
        if (focusBorderWidth > 0 && useCustomFocusBorder) {
            // focus border
            flag |= 8;
        }
        if (useFlash) {
            // flash animation
            flag |= 2;
        }
        if (useShadow) {
            // shadow
            flag |= 1;
        }

        mHelper = new AnimationDrawHelper(context, flag);
        if (scaleValue > 0) {
            FocusAnimation focus = mHelper.getFocus();
            if (focus != null) {
                focus.setFocusScale(scaleValue, 1.12f, 0.4f);
            }
        }

        // When the custom border is off, bit 8 stays clear and the border is painted by
        // mBorderDrawable instead of the helper's Board and Corner.
        if (focusBorderWidth > 0) {
            if (!useCustomFocusBorder) {
                mBorderDrawable = new BorderDrawable(focusBorderCornerRadius, focusBorderWidth);
            } else {
                Board board = mHelper.getBoard();
                if (board != null) {
                    board.setWidth(focusBorderWidth);
                }

                Corner corner = mHelper.getCorner();
                if (corner != null) {
                    corner.setRadius(focusBorderCornerRadius);
                }
            }
        }

        // The shadow's blur and offset come from the library's own resources and are set whenever
        // the helper has a Shadow, whatever the attributes said.
        Shadow shadow = mHelper.getShadow();
        if (shadow != null) {
            shadow.shadowBurl = getDimen(R.dimen.dimen_10);
            shadow.dy = getDimen(R.dimen.dimen_10);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn between the helper's pre and post passes, and the local border goes
        // last so it sits above them.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
        drawBorder(canvas);
    }

    private void drawBorder(Canvas canvas) {
        if (isFocused() && mBorderDrawable != null) {
            // Bounds are reset on each draw so the border follows any size change.
            mBorderDrawable.setBounds(0, 0, getWidth(), getHeight());
            mBorderDrawable.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The helper gets -1 and a null rect rather than the real direction and previous rect.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

    /**
     * Dimensions are read through AdHelperResManager rather than the view's own resources.
     */
    private int getDimen(int resId) {
        return AdHelperResManager.getResources(getContext()).getDimensionPixelOffset(resId);
    }
}
