/*
 * A RelativeLayout that remembers which direct child last held focus and gives focus back to it on
 * re-entry. While focus is inside, addFocusables records the focused child; while focus is
 * outside, it offers only the layout itself to focus search. onRequestFocusInDescendants then
 * sends the request to the recorded child. Setting needRecord to false turns both behaviours off.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.util.ArrayList;

public class LastFocusRelativeLayout extends RelativeLayout {

    private View lastFocusView;

    private boolean needRecord = true;

    public LastFocusRelativeLayout(Context context) {
        super(context);
    }

    public LastFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastFocusRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (lastFocusView != null && needRecord) {
            return lastFocusView.requestFocus(direction, previouslyFocusedRect);
        } else {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (needRecord) {
            if (hasFocus()) {
                // getFocusedChild is the direct child that contains focus, not necessarily the
                // deepest focused view.
                lastFocusView = getFocusedChild();
            } else if (isFocusable()) {
                // Offering only this layout makes focus search pick it as a single target, so
                // entry goes through the redirect in onRequestFocusInDescendants instead of to the
                // nearest child.
                views.add(this);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    public void setLastFocusView(View view) {
        lastFocusView = view;
    }

    public boolean isNeedRecord() {
        return needRecord;
    }

    public void setNeedRecord(boolean needRecord) {
        this.needRecord = needRecord;
    }

    public View getLastFocusView() {
        // Null when recording is off or when ViewUtils.isInScreen rejects the recorded view.
        return needRecord ? (ViewUtils.isInScreen(lastFocusView) ? lastFocusView : null ) : null;
    }
}
