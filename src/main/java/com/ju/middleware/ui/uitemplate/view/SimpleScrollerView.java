/*
 * A frame that remembers which child last held focus and hands focus back to that child when focus
 * re-enters, instead of letting the framework pick a child by direction. addFocusables records the
 * focused child whenever a focus search runs while the frame holds focus, and
 * onRequestFocusInDescendants routes later entries to it.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.util.ArrayList;

public class SimpleScrollerView extends FrameLayout {
    private final String TAG = "SimpleScrollerView";
    private View lastFocusView;

    public SimpleScrollerView(Context context) {
        this(context, null);
    }

    public SimpleScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With clipping off for both children and padding, children can draw outside the frame's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        // The frame tries its descendants first and only takes focus itself when none of them
        // accepts it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    //优先把焦点交给上次获得焦点的子view
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (lastFocusView != null) {
            // Whatever the remembered child returns is the result; if it refuses focus, the
            // default descendant search is not tried.
            return lastFocusView.requestFocus(direction, previouslyFocusedRect);
        } else {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
    }

    //有焦点时记录获得焦点的子view，没有焦点且自身可获焦时只加入自己
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (hasFocus()) {
            //获取当前view拥有焦点的子view
            lastFocusView = getFocusedChild();
        } else if (isFocusable()) {
            // While the frame lacks focus but is focusable, only the frame itself is offered as a
            // target, so a search lands here and then onRequestFocusInDescendants forwards to the
            // remembered child.
            views.add(this);
            return;
        }
        super.addFocusables(views, direction, focusableMode);
    }

    public View getLastFocusView() {
        // Returns null when ViewUtils.isInScreen reports false for the remembered child.
        return ViewUtils.isInScreen(lastFocusView) ? lastFocusView : null;
    }

    public void resetScrollState(CompositeCardView lastFocusView) {
        // Overwrites the remembered child, so the next focus entry goes to the given card; null
        // restores the default descendant search.
        this.lastFocusView = lastFocusView;
    }
}
