/*
 * View-tree helpers for exposure tracking. They collect exposure groups or views among a
 * container's direct children, compute a container's on-screen rectangle with scale undone, and
 * test whether it lies within the screen. They also test whether a child lies fully inside a
 * parent's visible rectangle by mapping the child's bounds up the view tree with scroll offsets.
 * getContainerVisibleRect and isFullVisible share the static RECT scratch, so their calls must not
 * overlap, and screen size is read once and cached.
 */
package com.ju.view.exposure;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ExposureUtils {
    private static final String TAG = "ExposureUtils";

    private static final int ACCEPTABLE_ERROR = 3;// px

    /**
     * Shared scratch rectangle, overwritten by every call that uses it.
     */
    private static final Rect RECT = new Rect();

    /**
     * Filled once by getScreenWidthAndHight; 0 means not yet read.
     */
    private static int sScreenHight = 0;
    private static int sScreenWidth = 0;

    /**
     * 查找 contentView 的直接子控件中的 {@link IExposureViewGroup} 列表
     * @param contentView
     * @return
     */
    public static final ArrayList<IExposureViewGroup> findExposureViewGroupList(ViewGroup contentView) {
        if (contentView == null) {
            return null;
        }
        // null, not an empty list, means the container is invisible or detached; callers must tell
        // the two apart.
        if (contentView.getVisibility() != View.VISIBLE || !contentView.isAttachedToWindow()) {
            return null;
        }

        LogUtil.i(TAG, "findExposureViewGroupList: ", contentView, ", tag = ", contentView.getTag());
        ArrayList<IExposureViewGroup> exposureGroupList = new ArrayList<>();
        // Only direct children are searched, in reverse order, so the list runs from the last
        // child to the first.
        for (int i = contentView.getChildCount() - 1; i >= 0; i--) {
            View child = contentView.getChildAt(i);
            if (child instanceof IExposureViewGroup) {
                exposureGroupList.add((IExposureViewGroup) child);
            }
        }

        if (ExposureManager.isDebug()) {
            LogUtil.i(TAG, "find ExposureViewGroup: ",  exposureGroupList);
        }
        return exposureGroupList;
    }

    /**
     * 查找 {@link IExposureView}列表
     * @param componentItemView
     */
    public static final ArrayList<IExposureView> findExposureViewList(ViewGroup componentItemView) {
        if (componentItemView == null) {
            return null;
        }
        if (componentItemView.getVisibility() != View.VISIBLE || !componentItemView.isAttachedToWindow()) {
            return null;
        }

        LogUtil.i(TAG, "findExposureViewList: ", componentItemView.getTag(), componentItemView);
        ArrayList<IExposureView> exposureList = new ArrayList<>();
        try {

            // Same direct-children rule as findExposureViewGroupList; if iteration throws, the
            // children collected so far are still returned.
            for (int i = componentItemView.getChildCount() - 1; i >= 0; i--) {
                View child = componentItemView.getChildAt(i);
                if (child instanceof IExposureView) {
                    exposureList.add((IExposureView) child);
                }
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "findExposureViewList exception ", componentItemView);
        }

        if (ExposureManager.isDebug()) {
            LogUtil.i(TAG, "find findExposureViewList: ", exposureList);
        }
        return exposureList;
    }

    /**
     * 获取可见区域的rect
     * @param child 外部container
     * @param visibleRect
     * @return 可见区域是否完整位于屏幕内
     */
    public static final boolean getContainerVisibleRect(View child, Rect visibleRect) {
        // On invalid arguments visibleRect is returned untouched, not emptied.
        if (child == null || visibleRect == null || !child.isAttachedToWindow()) {
            LogUtil.w(TAG, "getContainerVisibleRect invalid arguments.");
            return false;
        }

        // Emptied first so a failed lookup leaves an empty rect behind.
        visibleRect.setEmpty();

        boolean visibleRectResult;
        try {
            visibleRectResult = child.getGlobalVisibleRect(visibleRect);
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception when getGlobalVisibleRect");
            visibleRectResult = false;
        }

        float scaleY = child.getScaleY();
        float scaleX = child.getScaleX();
        // The scaled right/bottom edges are kept before unscaling, for the screen check below.
        final int realRight = visibleRect.right;
        final int realBottom = visibleRect.bottom;

        // 按缩放比例还原未缩放时的宽高
        if (Float.compare(scaleY, 1.0F) != 0) {
            LogUtil.i(TAG, "getContainerVisibleRect before scaleY rect = ", visibleRect);
            visibleRect.set(visibleRect.left
                    , visibleRect.top
                    , visibleRect.right
                    , visibleRect.top + (int)((float)visibleRect.height() / scaleY));
        }
        if (Float.compare(scaleX, 1.0F) != 0) {
            LogUtil.i(TAG, "getContainerVisibleRect before scaleX rect = ", visibleRect);
            visibleRect.set(visibleRect.left
                    , visibleRect.top
                    , visibleRect.left + (int)((float)visibleRect.width() / scaleX)
                    , visibleRect.bottom);
        }

        boolean result;

        // The screen test uses the original scaled edges; e.g. on a 1080x1920 screen, left 100,
        // top 50, realRight 1200 and realBottom 300 give false because 1200 > 1080.
        if (visibleRectResult) {
            // Lazily fills the cached screen size before it is used.
            getScreenWidthAndHight(child.getContext());
            RECT.set(0, 0, sScreenWidth, sScreenHight);
            result = RECT.contains(visibleRect.left, visibleRect.top, realRight, realBottom);
        } else {
            result = false;
        }

        LogUtil.i(TAG, "getContainerVisibleRect visibleRect = ", visibleRectResult, ", result = ", result
                , visibleRect, ", realRight = ", realRight, ", realBottom = ", realBottom, child.getTag(), child);
        return result;
    }

    /**
     * child是否被container完全覆盖
     * @param container
     * @param parentVisibleRect
     * @param child
     * @return
     */
    public static final boolean isFullVisible(ViewGroup container, Rect parentVisibleRect, View child) {
        // Also rejects an empty parentVisibleRect, so a container with no visible area reports
        // every child as not fully visible.
        if (container == null || child == null || parentVisibleRect == null || parentVisibleRect.isEmpty()
                || !container.isAttachedToWindow() || !child.isAttachedToWindow()
                || child.getVisibility() != View.VISIBLE) {
            return false;
        }

        // childRect aliases the shared RECT, so the caller's parentVisibleRect must be a different
        // Rect.
        Rect childRect = RECT;
        mapChildRectToParent(container, child, childRect);
        if (child != container) {
            // The child's container-relative bounds are shifted by the container's on-screen
            // origin; when child is the container itself, they stay as its bounds in its own
            // parent.
            childRect.offset(parentVisibleRect.left, parentVisibleRect.top);
            LogUtil.v(TAG, "child offset: ", childRect);
        }
        if (childRect.isEmpty()) {
            LogUtil.w(TAG, "isFullVisible: childRect.isEmpty()");
            return false;
        }

        // Containers that opt in through IExposureScrollView also have the nearest ScrollView
        // ancestor's scroll subtracted.
        if (container instanceof IExposureScrollView
                && ((IExposureScrollView) container).needCalContainerParentScroll()) {
            mapChildRectToContainerParent(container, childRect);
        }

        // Rect.contains needs the child to lie entirely inside, so a child cut off by even one
        // pixel counts as not fully visible.
        boolean result = parentVisibleRect.contains(childRect);
        if (ExposureManager.isDebug()) {
            LogUtil.i(TAG, "container parentVisibleRect : ", parentVisibleRect,
                    container.getTag(), container, ", child = ", child,
                    ", childRect.width() = ", childRect.width(),
                    ", childRect.height() = ", childRect.height(),
                    ", childRect = ", childRect,
                    ", isFullVisible: ", result);
        }
        return result;
    }

    /**
     * 按最近的 ScrollView 祖先的滚动量修正 childRect
     */
    private static void mapChildRectToContainerParent(View container, Rect childRect) {
        // Walks up to the first ScrollView ancestor only, subtracts its scroll once and stops;
        // with no ScrollView ancestor childRect is unchanged.
        ViewParent parent = container.getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (!(viewGroup instanceof ScrollView)) {
                parent = viewGroup.getParent();
                continue;
            }
            childRect.offset(-viewGroup.getScrollX(), -viewGroup.getScrollY());
            if (ExposureManager.isDebug()) {
                LogUtil.i(TAG, "mapToParent end, childRect: ", childRect
                        , ", viewGroup.getScrollX() = ", viewGroup.getScrollX()
                        , ", viewGroup.getScrollY() = ", viewGroup.getScrollY()
                );
            }
            break;
        }
    }

    /**
     * 将 child 的区域映射到 parent 的坐标系
     * @param parent
     * @param child
     * @param r
     */
    private static final void mapChildRectToParent(ViewGroup parent, View child, Rect r) {
        // Starts from the child's bounds in its direct parent's coordinates.
        r.set(0, 0, child.getWidth(), child.getHeight());
        r.offset(child.getLeft(), child.getTop());
        if (child == parent) {
            LogUtil.v(TAG, "mapChildRectToParent child == container : ", r);
            return;
        }
        final ViewParent rootParent = parent;
        ViewParent viewParent = child.getParent();
        if (viewParent == rootParent) {
            LogUtil.v(TAG, "mapChildRectToParent: parent == container ", r);
            return;
        }

        // Each ancestor below the container subtracts its own scroll and adds its position; e.g. a
        // 50x40 child at (10,20) in an unscrolled parent at (0,100) maps to (10,120,60,160). If
        // the container is not an ancestor, the loop runs until the parent is no longer a
        // ViewGroup; the clip checks only log.
        while(viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)viewParent;
            r.offset(-viewGroup.getScrollX(), -viewGroup.getScrollY());
            if (viewGroup.getClipChildren()) {
                LogUtil.v(TAG, "ClipChildren: ", r, viewGroup.getTag(), viewGroup);
            }
            if (getClipToPadding(viewGroup)) {
                LogUtil.v(TAG, "ClipToPadding: ", r, viewGroup.getTag(), viewGroup);
            }
            r.offset(viewGroup.getLeft(), viewGroup.getTop());
            viewParent = viewGroup.getParent();
            if (viewParent == rootParent) {
                break;
            }
        }
    }

    public static void getScreenWidthAndHight(Context context) {
        // The first positive height is kept, so later calls ignore their context.
        if (sScreenHight > 0) {
            return;
        }

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        sScreenHight = screenHeight;
        sScreenWidth = screenWidth;
    }

    /**
     * Returns 0 when the direct parent is not an IExposureExternalContainer, which
     * findChildStateList treats as having no parent.
     */
    public static int obtainContainerParentHashCode(View view) {
        ViewParent parent = view.getParent();
        int result = 0;
        if (parent instanceof IExposureExternalContainer) {
            result = parent.hashCode();
            LogUtil.i(TAG, "obtainContainerParentHashCode: ", parent, result);
        }
        return result;
    }

    ////////////////////////////////// 兼容 //////////////////////////////////

    private static Method View_hasIdentityMatrix;
    /**
     * Reflected field looked up once and reused on later calls.
     */
    private static Field ViewGroup_mGroupFlags;

    /**
     * 获取 ViewGroup 的 clipToPadding，低版本通过反射 mGroupFlags 获取
     * @return
     */
    public static final boolean getClipToPadding(ViewGroup viewGroup) {
        LogUtil.v(TAG, "getClipToPadding: ", viewGroup);
        if (viewGroup == null) {
            return false;
        }

        // API 21+ uses the public getter; older versions read mGroupFlags by reflection and test
        // the CLIP_TO_PADDING_MASK bit, returning false if reflection fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return viewGroup.getClipToPadding();
        } else {
            try {
                if (ViewGroup_mGroupFlags == null) {
                    ViewGroup_mGroupFlags = ReflectUtil.getField("android.view.ViewGroup", "mGroupFlags");
                }
                int mGroupFlags = (int) ViewGroup_mGroupFlags.get(viewGroup);
                final int CLIP_TO_PADDING_MASK = 0x2;
                return (mGroupFlags & CLIP_TO_PADDING_MASK) != 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
