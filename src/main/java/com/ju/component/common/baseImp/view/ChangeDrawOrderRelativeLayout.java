/*
 * RelativeLayout that, below Lollipop, turns on custom child drawing order so one chosen child is
 * drawn last, on top of its siblings. requestChildFocus records the focused view, and
 * getChildDrawingOrder then swaps the chosen child's index with the last one.
 */
package com.ju.component.common.baseImp.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ChangeDrawOrderRelativeLayout extends RelativeLayout {

    public ChangeDrawOrderRelativeLayout(Context context) {
        super(context);
        init();
    }

    public ChangeDrawOrderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChangeDrawOrderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            setChildrenDrawingOrderEnabled(true);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        focusedView = focused;
    }

    /**
     * Deepest focused view reported by requestChildFocus; it may be a descendant rather than a
     * direct child.
     */
    private View focusedView;
    /**
     * Chooses child 0 when it is the focused view, otherwise child 1. With 4 children and draw=1,
     * index 3 returns 1, index 1 returns 3 and the others are unchanged.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        int draw;
        if(focusedView == null){
            return index;
        }
        if(focusedView == getChildAt(0)) {
            draw = 0;
        }else {
            draw = 1;
        }
        if(draw < 0){
            return index;
        }
        // swap the drawing position of the chosen child with the last one
        if (index == childCount -1){
            if(draw<=index){
                return draw;
            }
            return index;
        }
        if(index ==  draw){
            return childCount -1;
        }
        return index;

    }
}
