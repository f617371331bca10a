/*
 * A RecyclerView that reorders child drawing so the child holding focus is painted last, above its
 * neighbours, and that turns off the overscroll glow. Each constructor runs init, which enables
 * custom drawing order only below API 21. The swap in getChildDrawingOrder applies only while the
 * list itself holds focus.
 */
package com.ju.middleware.ui.uitemplate.template;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;

/**
 * 焦点子view最后绘制
 */
public class FocusRecycleView extends RecyclerView {
    private static final String TAG = "FocusRecycleView";

    // =========================================================================
    // =============================Constructors================================
    // =========================================================================
    public FocusRecycleView(Context context) {
        super(context);
        init();
    }
    public FocusRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public FocusRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // =========================================================================
    // =============================Override Methods============================
    // =========================================================================
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // When the list has no focus there is nothing to lift, so RecyclerView's default order is
        // kept.
        if(!this.hasFocus()){
            int step2 = super.getChildDrawingOrder(childCount, i);
            LogUtil.d(TAG, "i=" + i + ",childCount=" + childCount + ",result=" + step2);
            return step2;

        }
        int result;
        // Swaps the focused child with the last drawing slot. For example, 4 children with focus
        // on index 1 give the order 0,3,2,1, so index 1 is drawn last.
        if (getChildAt(i).hasFocus()) {
            //焦点view最后绘制
            result = childCount - 1;
        } else if (i == childCount - 1) {
            //最后绘制的位置，放在焦点view位置
            result = this.indexOfChild(getFocusedChild());
        } else {
            //正常顺序
            result = i;
        }
        LogUtil.d(TAG, "i=" + i + ",childCount=" + childCount + ",result=" + result);
        // indexOfChild gives -1 when no child is focused, such as when the list view itself has
        // focus; that slot then falls back to the default order.
        if (result < 0) {
            result = super.getChildDrawingOrder(childCount, i);
        }
        return result;
    }

    private void init() {
        if (Build.VERSION.SDK_INT < 21) {
            setChildrenDrawingOrderEnabled(true);
        }
        //去掉阴影
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
