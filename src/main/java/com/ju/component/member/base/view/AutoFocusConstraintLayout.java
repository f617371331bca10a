/*
 * A ConstraintLayout that lets an AutoFocusHelper bound to it act first when focus is restored to
 * its descendants and when focusables are gathered, and tells the helper about each child focus
 * change before the base class does. Focus search first looks for the next view inside this
 * layout. Only when none is found is the onFocusSearch hook asked: true stops focus by returning
 * null, false passes the search to the parent.
 */
package com.ju.component.member.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

public class AutoFocusConstraintLayout extends ConstraintLayout {
    private static final String TAG = "juui7-" + AutoFocusConstraintLayout.class.getSimpleName();
    /**
     * One helper per layout, shared by each focus override below.
     */
    private AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);

    public AutoFocusConstraintLayout(Context context) {
        this(context, null);
    }

    public AutoFocusConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The search covers only this layout's descendants, so a move that stays inside wins over
        // the wider search.
        View view = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (view == null) {
            // Subclasses override the hook to return true and keep focus from leaving in that
            // direction.
            if (onFocusSearch(focused, direction)) {
                return null;
            }
        }
        if (view != null) return view;
        return super.focusSearch(focused, direction);
    }

    protected boolean onFocusSearch(View focused, int direction) {
        return false;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        // If the helper declines, the default descendant search runs; if it accepts, focus counts
        // as taken.
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        // When the helper fills the list itself, the base collection is skipped, so only its views
        // are offered.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // The helper is told first; the base call then passes the request up the parent chain.
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }
}
