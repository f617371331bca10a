/*
 * Hands out the library's views through DefaultViewFactory and keeps per-Activity UI state in
 * static maps keyed by Context. One map holds the viewport rectangle that setPadding sets and
 * inViewport reads; the other holds the focus snapshot taken by saveContentFocusability and
 * applied by restoreContentFocusability. The listener passed to setLBListener goes to every
 * LBVideoView known to LBStateManager and to each video view created later. createLBVideoView and
 * changedLBVideoViewHierarchy attach the video view to a given FrameLayout or to the window's
 * decor view. onActivityReleased detaches that view and drops the Activity's map entries.
 */
package com.ju.lb.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.interfaces.IViewFactory;
import com.ju.lb.model.LBViewConfig;
import com.ju.lb.view.DefaultViewFactory;
import com.ju.lb.view.LBBusinessView;
import com.ju.lb.view.LBChannelListView;
import com.ju.lb.view.LBCommonListView;
import com.ju.lb.view.LBListItemView;
import com.ju.lb.view.LBVideoView;
import com.ju.lb.view.LBView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.videoview.VideoViewResManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * lb ui manager.<br>
 * 提供lb相关ui控件的分发和生命周期管理。
 */
public class LBViewManager {

    private static final String TAG = "LBViewManager2";

    /**
     * MATCH_PARENT in both directions; every addView call here shares this one instance.
     */
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS = new FrameLayout.LayoutParams(-1, -1);

    private static ILBListener sLBListener = null;

    /**
     * Created lazily by init. The video, business and list item creators use it without calling
     * init, so init must have run first.
     */
    private static DefaultViewFactory sDefaultFactory = null;
    /**
     * Context keys are held strongly, so entries stay until onActivityReleased removes them.
     */
    private static final HashMap<Context, Rect> sViewports = new HashMap<Context, Rect>();
    private static final HashMap<Context, Focusability> sFocusability = new HashMap<Context, Focusability>();

    /**
     * 初始化默认ViewFactory
     */
    public static final boolean init(Context context) {
        // Only the first call does any work; later calls with other contexts do not refresh the
        // cached window size.
        if (sDefaultFactory == null) {
            sDefaultFactory = new DefaultViewFactory();
            LBTools.getWindowSize(context); // 初始化缓存窗口参数
        }

        return true;
    }

    /**
     * 注册ViewFactory
     */
    public static final boolean registerViewFactory(int uiType, IViewFactory factory) {
        // Ensures the factory exists, so registration can happen before any explicit init call.
        init(VideoViewResManager.getContext(null));
        return sDefaultFactory.registerViewFactory(uiType, factory);
    }

    /**
     * 取消注册ViewFactory
     */
    public static final boolean unregisterViewFactory(int uiType, IViewFactory factory) {
        init(VideoViewResManager.getContext(null));
        return sDefaultFactory.unregisterViewFactory(uiType, factory);
    }

    /**
     * 注册ILBListener
     */
    public static final boolean setLBListener(ILBListener listener) {
        // Existing video views get the new listener here, and views created later get it in
        // createLBVideoView. Passing null detaches the listener from all of them.
        sLBListener = listener;

        for (LBVideoView videoView : LBStateManager.getLBVideoViews()) {
            if (videoView != null) {
                videoView.setLBListener(listener);
            }
        }

        return true;
    }

    /**
     * 获取adapter的callback接口
     * @return 当前设置的ILBListener，可能为空。
     */
    public static ILBListener getAdapterListener() {
        return sLBListener;
    }

    /**
     * 是否是双屏诺瓦。
     * @return true，是双屏诺瓦；<br>
     *         false，否；
     */
    public static boolean isDoubleScreenNova() {
        // Read once into a local, so the null check and the call use the same listener even if
        // setLBListener runs in between.
        ILBListener listener = sLBListener;
        if (listener != null) {
            return listener.isDoubleScreenNova();
        }

        return false;
    }

    /**
     * 设置基于context内容区域边距，以便用于对焦窗、后续小窗口等窗口放置的位置避让.<br>
     * 在正确设置边界的情况下使用{@link #inViewport(Context, Rect)}，可以判断显示内容是否与
     * 对焦窗、小窗前的视图等位置的重叠关系。
     * @param context 用于定位内容区域的Activity
     * @param padding 边界参数。left、right分别表示左、右边界的宽度；top、bottom分别表示上、下边界的高度。
     * @return true，设置成功；false，设置失败。
     */
    public static final boolean setPadding(Context context, Rect padding) {
        LogUtil.i(TAG, "setPadding-padding:", padding);

        if (!LBTools.checkFinishedActivity(context)) {
            return false;
        }

        // 根据当前窗口大小计算实际填充长度
        padding = LBTools.getViewport(context, padding);
        LogUtil.w(TAG, "setViewport: ", context, padding);

        // 获取旧区域
        Rect old = sViewports.get(context);
        // With nothing stored yet, the comparison uses the viewport LBTools computes for no
        // padding. A padding that yields that same rectangle stores nothing and triggers no
        // change.
        if (old == null) {
            old = LBTools.getViewport(context, null);
        }

        // An unchanged viewport returns true without notifying LBStateManager.
        if (padding.equals(old)) {
            return true;
        }

        // Stored before notifying, so an inViewport lookup made during changeViewport already sees
        // the new rectangle.
        LBViewManager.sViewports.put(context, padding);
        LBStateManager.changeViewport(context);

        return true;
    }

    /**
     * 判断内容是否在上次所设置的视窗之内，通常用于判断窗口视图之间是否重叠.<br>
     * 内容区域大小在上次调用{@link #setPadding(Context, Rect)}设置生效。
     * @param context 用于定位内容区域的Activity
     * @param outOfViewport 要检查的内容位置矩形
     * @return true，在视窗内；false，不在视窗内。
     */
    public static final boolean inViewport(Context context, Rect outOfViewport) {
        // Rect.contains needs the whole rectangle inside, with edges inclusive. With viewport
        // (0,0,1920,1080), (100,100,500,400) gives true, while (1800,0,2000,100) gives false
        // because its right edge passes 1920.
        Rect inViewport = LBViewManager.sViewports.get(context);
        // The first query for a context caches the no-padding viewport, which later setPadding
        // calls compare against.
        if (inViewport == null) {
            inViewport = LBTools.getViewport(context, null);
            LBViewManager.sViewports.put(context, inViewport);
        }

        // 判断outOfViewport是否在inViewport之内。
        return inViewport.contains(outOfViewport);
    }

    /**
     * 暂停内容视图的焦点<br>
     * 说明：调用该接口，将播放界面中的除视频界面外的其它控件的焦点属性关闭。
     * @param context 播放界面所在的Activity
     * @param videoView 保留焦点属性的视频视图
     * @return true，保存成功；false，保存失败。
     */
    public static final boolean saveContentFocusability(Context context, View videoView) {
        if (!LBTools.checkFinishedActivity(context)) {
            return false;
        }

        Activity activity = (Activity) context;
        View contentView = activity.getWindow().getDecorView();
        if (contentView instanceof ViewGroup) {
            // Saving again for the same activity before a restore replaces the snapshot with one
            // taken from views that are already disabled, so restore would not bring focus back;
            // saves and restores must be paired.
            LBViewManager.sFocusability.put(activity, new Focusability((ViewGroup) contentView, videoView));
            return true;
        }

        return false;
    }

    /**
     * 恢复内容视图的焦点<br>
     * 说明：recover pause content focus if resume video play.<br>
     * @param context 播放界面所在的Activity
     * @param videoView 视频视图
     * @return true，恢复成功；false，恢复失败。
     */
    public static final boolean restoreContentFocusability(Context context, View videoView) {
        if (!LBTools.checkFinishedActivity(context)) {
            return false;
        }

        Activity activity = (Activity) context;
        // The snapshot is removed before the root check, so it is used at most once and a second
        // restore returns false.
        Focusability focusability = LBViewManager.sFocusability.remove(activity);
        if (focusability == null) {
            return false;
        }

        View contentView = activity.getWindow().getDecorView();
        if (contentView instanceof ViewGroup) {
            // Focusability.restore does nothing if the decor view differs from the one captured at
            // save time, and true is returned either way.
            focusability.restore((ViewGroup) contentView, videoView);
            return true;
        }

        return false;
    }

    /**
     * 创建iptv样式的lb视图。
     * @param context activity实例
     * @param lbViewConfig lb相关配置，为空时使用默认参数
     * @return 返回一个iptv样式的LBView
     */
    public static final LBView createLBView(Context context, LBViewConfig lbViewConfig) {
        // A finishing or finished activity is only logged; the view is still created and returned.
        if (!LBTools.checkFinishedActivity(context)) {
            LogUtil.e(TAG, "@@@@@@ create LBView when activity is finishing or finished.");
        }
        LBView lb = DefaultViewFactory.createLBView(context);
        lb.setConfig(lbViewConfig);

        return lb;
    }

    /**
     * 创建通用的列表视图。
     * @return 注册的通用视图
     */
    public static final LBCommonListView createLBCommonListView(Context context, int uiType) {
        if (!LBTools.checkFinishedActivity(context)) {
            LogUtil.e(TAG, "@@@@@@ create createLBCommonListView when activity is finishing or finished.");
        }
        LBCommonListView lb = DefaultViewFactory.createLBCommonListView(context, uiType);
        // The same uiType passed to the factory is also set on the view.
        lb.setUIType(uiType);
        return lb;
    }

    /**
     * 创建频道列表视图。
     * @param context activity实例
     * @return 频道列表视图
     */
    public static final LBChannelListView createLBChannelListView(Context context) {
        if (!LBTools.checkFinishedActivity(context)) {
            LogUtil.e(TAG, "@@@@@@ create createLBChannelListView when activity is finishing or finished.");
        }
        return DefaultViewFactory.createLBChannelListView(context);
    }

    /**
     * 创建LBVideoView视图。
     * @param context activity实例
     * @param parent 父视图，如果为空则创建并添加到DecorView；不为空则创建并添加到指定位置
     * @param index 添加到父视图的位置
     * @return 小窗视频视图LBVideoView
     */
    static final LBVideoView createLBVideoView(Context context, FrameLayout parent, int index) {
        TraceUtil.begin("LBViewManager.createLBVideoView");

        try {
            if (!LBTools.checkFinishedActivity(context)) {
                LogUtil.e(TAG, "@@@@@@ create LBVideoView when activity is finishing or finished.");
            }
            // sDefaultFactory is not initialised here, so init must have been called earlier. The
            // listener is applied before the view is attached.
            LBVideoView lbVideoView = sDefaultFactory.createLBVideoView(context);
            lbVideoView.setLBListener(sLBListener);

            // Without a parent, the decor view is cast to FrameLayout and the view is appended on
            // top. Otherwise an out-of-range index becomes -1, which ViewGroup.addView treats as
            // append. With 3 children, index 5 or -2 appends, and index 2 inserts before the
            // current last child.
            if (parent == null) {
                parent = (FrameLayout) ((Activity) context).getWindow().getDecorView();
                index = -1;
            } else {
                int count = parent.getChildCount();
                index = index < 0 || index >= count ? -1 : index;
            }
            parent.addView(lbVideoView, index, LAYOUT_PARAMS);
            LogUtil.w(TAG, "add video view: ", Integer.valueOf(lbVideoView.hashCode()));
            return lbVideoView;
        } finally {
            // Ends the trace section on every exit, including an exception from creation or from
            // addView.
            TraceUtil.end();
        }
    }

    /**
     * 更改LBVideoView所属的层级。
     * @param context activity实例
     * @param lbVideoView video view
     * @param parent 父视图，如果为空则创建并添加到DecorView；不为空则创建并添加到指定位置
     * @param index 添加到父视图的位置
     * @return true，已处于或已移到指定位置；false，lbVideoView为空。
     */
    public static final boolean changedLBVideoViewHierarchy(Context context, LBVideoView lbVideoView,
            FrameLayout parent, int index) {
        if (lbVideoView == null) {
            LogUtil.e(TAG, "changedLBVideoViewHierarchy-lbVideoView is null");
            return false;
        }

        // 检查索引是否越界。
        if (parent == null) {
            // Same index rule as createLBVideoView, applied before positions are compared.
            parent = (FrameLayout) ((Activity) context).getWindow().getDecorView();
            index = -1;
        } else {
            int count = parent.getChildCount();
            index = index < 0 || index >= count ? -1 : index;
        }

        // 获取当前所在的父视图。
        ViewParent vp = lbVideoView.getParent();
        if (vp == null) {
            parent.addView(lbVideoView, index, LAYOUT_PARAMS);
            return true;
        } else {
            if (vp == parent) {
                // A normalised -1 never equals indexOfChild, so a view already in this parent with
                // index -1 is removed and re-added at the end. Example: with 3 children, the view
                // at 1 and index 7, the view moves to position 2.
                if (index == parent.indexOfChild(lbVideoView)) {
                    // 直接返回。
                    return true;
                } else {
                    // 其他情况
                    ((ViewGroup) vp).removeViewInLayout(lbVideoView); // 从父视图中删除本身子项。
                    // removeViewInLayout skips requesting a layout; the following addView requests
                    // one for the new position.
                    parent.addView(lbVideoView, index, LAYOUT_PARAMS);
                    return true;
                }
            } else {
                ((ViewGroup) vp).removeViewInLayout(lbVideoView); // 从父视图中删除本身子项。
                parent.addView(lbVideoView, index, LAYOUT_PARAMS);
                return true;
            }
        }
    }

    /**
     * 创建LBBusinessView视图。
     * @return 业务视图LBBusinessView
     */
    public static final LBBusinessView createLBBusinessView(Context context, int uiType) {
        if (!LBTools.checkFinishedActivity(context)) {
            LogUtil.e(TAG, "@@@@@@ create LBBusinessView when activity is finishing or finished.");
        }
        LBBusinessView view = sDefaultFactory.createLBBusinessView(context, uiType);
        view.bindHoverEvent(context); // 绑定hover事件
        return view;
    }

    /**
     * 创建LBListItemView，用于填充ListView的条目
     * @param context activity实例
     * @param type listview类型
     * @param subType listitemview的子类型
     * @param position 条目所在列表的索引
     * @param itemCount 条目总数
     * @return List Item的视图。
     */
    public static final LBListItemView createLBListItemView(Context context, int type, int subType, int position,
            int itemCount) {
        TraceUtil.begin("LBViewManager.createLBListItemView");
        try {
            if (!LBTools.checkFinishedActivity(context)) {
                LogUtil.e(TAG, "@@@@@@ create LBListItemView when activity is finishing or finished.");
            }
            return sDefaultFactory.createLBListItemView(context, type, subType, position, itemCount);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * 当JuTvSdk所属Activity对象被销毁时，JuTvSdk会释放相关资源。
     * @param activity 被销毁的Activity
     * @param lbVideoView 该Activity中的视频视图
     */
    static final void onActivityReleased(Activity activity, LBVideoView lbVideoView) {
        LogUtil.i(TAG, "onActivityReleased: " + activity);
        if (lbVideoView != null) {
            // Clearing the listener drops the view's reference to the adapter callback before the
            // view is detached.
            lbVideoView.setLBListener(null);
            ViewParent vp = lbVideoView.getParent();
            if (vp != null) {
                try {
                    ((ViewGroup) vp).removeViewInLayout(lbVideoView);
                } catch (Exception e) {
                    LogUtil.w(TAG, "onActivityReleased: ", e);
                }
            }
        }

        // Removing both entries stops the maps' strong keys from keeping the Activity reachable.
        sViewports.remove(activity);
        sFocusability.remove(activity);
    }

    /** 内容焦点控制 */
    static final class Focusability {
        /**
         * Views are held weakly, so a snapshot does not keep the window alive; views already
         * collected are skipped on restore.
         */
        private final WeakReference<ViewGroup> rootView;
        /**
         * The four lists are parallel: save appends to all four for every child, so entry i of
         * each list describes the same child.
         */
        private final ArrayList<WeakReference<View>> viewList = new ArrayList<WeakReference<View>>();
        private final ArrayList<Boolean> focusableList = new ArrayList<Boolean>();
        private final ArrayList<Boolean> focusableInTouchModeList = new ArrayList<Boolean>();
        private final ArrayList<Integer> descendantFocusabilityList = new ArrayList<Integer>();

        Focusability(ViewGroup rootView, View viewOfWindow) {
            this.rootView = new WeakReference<ViewGroup>(rootView);
            // Only the decor view's direct children are touched, walked from last to first, and
            // the video view keeps its focus. Descendants are covered by blocking them in each
            // saved ViewGroup.
            for (int index = rootView.getChildCount() - 1; index >= 0; index--) {
                View child = rootView.getChildAt(index);
                if (child == viewOfWindow) {
                    continue;
                }
                save(child);
            }
        }

        private void save(View v) {
            viewList.add(new WeakReference<View>(v));

            // 失去焦点属性控制，然后恢复之前的焦点属性控制。
            focusableList.add(v.isFocusable());
            v.setFocusable(false);

            // 失去当前Touch模式下的焦点属性控制，然后恢复之前的焦点属性控制。
            focusableInTouchModeList.add(v.isFocusableInTouchMode());
            v.setFocusableInTouchMode(false);

            // A non-ViewGroup child still gets a placeholder entry to keep the lists aligned.
            // restore never applies it, because it sets descendant focusability only on
            // ViewGroups.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                descendantFocusabilityList.add(vg.getDescendantFocusability());
                vg.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            } else {
                // 失去子控制其焦点的优先权。
                descendantFocusabilityList.add(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
        }

        /**
         * Restores only when given the same root instance captured at save time; a different or
         * collected root leaves the views unchanged.
         */
        void restore(ViewGroup viewGroup, View viewOfWindow) {
            // 只有同一个根视图才可恢复焦点
            if (rootView.get() != viewGroup) {
                return;
            }

            final ArrayList<WeakReference<View>> vl = viewList;
            // Walking backwards restores the children in reverse order of saving, so the first
            // child is restored first.
            for (int index = vl.size() - 1; index >= 0; index--) {
                View v = vl.get(index).get();
                if (v == null) {
                    continue;
                }

                v.setFocusable(focusableList.get(index));
                v.setFocusableInTouchMode(focusableInTouchModeList.get(index));
                if (v instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) v;
                    vg.setDescendantFocusability(descendantFocusabilityList.get(index));
                }
            }
        }
    }

}
