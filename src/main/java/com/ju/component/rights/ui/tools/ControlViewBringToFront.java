/*
 * Keeps one child index so that a ViewGroup's getChildDrawingOrder override can draw that child
 * last, above its siblings. It does this by swapping the child with the final drawing slot. The
 * container constructor turns off clipping so the raised child may draw outside its bounds.
 */
package com.ju.component.rights.ui.tools;

import android.view.View;
import android.view.ViewGroup;

/**
 * 帮助ViewGroup的子view显示在最前面.
 * 配合ViewGroup.getChildDrawingOrder的回调, 将选中的子View放到最后绘制,
 * 使其始终显示在其他控件上面，而不会被遮挡.
 */
public class ControlViewBringToFront {

    private int mFocusChildIndex;

    public ControlViewBringToFront() {}

    /**
     * 关闭容器对子view和padding区域的裁剪.
     */
    public ControlViewBringToFront(ViewGroup container) {
        container.setClipChildren(false);
        container.setClipToPadding(false);
    }

    public void bringChildToFront(ViewGroup target, View child) {
        mFocusChildIndex = target.indexOfChild(child);
        if (mFocusChildIndex != -1) {
            target.postInvalidate();
        }
    }

    /**
     * Example: with childCount 5 and focus 1, slot 4 returns 1, slot 1 returns 4, and the others
     * are unchanged. The field starts at 0, so child 0 is drawn last until bringChildToFront is
     * called.
     */
    public int getChildDrawingOrder(int childCount, int drawingIndex) {
        if (mFocusChildIndex != -1) {
            if (drawingIndex == childCount - 1) {
                if (mFocusChildIndex > childCount - 1)
                    mFocusChildIndex = childCount - 1;
                return mFocusChildIndex;
            } else if (drawingIndex == mFocusChildIndex) {
                return childCount - 1;
            }
        }
        return childCount <= drawingIndex ? childCount - 1 : drawingIndex;
    }

}
