/*
 * Decides which component overlay views sit on top of the player and in what stacking order.
 * showView asks the policy, for each view already on screen, how the new view relates to it:
 * REFUSE parks the request in the dismissed list, while REMOVE_EXISTING marks the other view for
 * eviction after the new one has been added. Displayed views are indexed per component and class
 * in mDisplayedViews and kept sorted by policy layer in mOrderedViews, which OrderedViewGroup
 * reads to choose the draw order. Whenever a dismissal really removes a view, the parked entries
 * are checked again, and those that now fit are reported through onViewCanBeShown.
 * removeAllComponentsView clears all of this state.
 */
package com.ju.vod.view;

import android.content.Context;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.component.IPlayerComponent;
import com.ju.vod.player.VodDetailVideoFrameContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ViewManagerImpl implements IViewManager {
    public static final String TAG = "ViewManagerImpl";
    private final IViewFactory mFactory;
    private final IViewManagerPolicy mPolicy;
    private final Context mContext;
    private final OrderedViewGroup mRootView;
    private final VodDetailVideoFrameContainer mPlayerView;

    private ImageView mPlayerBottomCover;
    private ImageView mPlayerTopCover;
    private FrameLayout mFramLayout;
    /**
     * Views that were refused or evicted. Entries are equal when they have the same component
     * instance and class, so the contains checks keep at most one entry per pair, whatever view
     * instance it holds.
     */
    private final ArrayList<DismissedViewEntry> mDismissedViews = new ArrayList<>();
    /**
     * Sorted ascending by policy layer; views with equal layers stay in insertion order.
     */
    private final ArrayList<IPlayerComponentView> mOrderedViews = new ArrayList<>();
    /**
     * Component to (interface class to view); an inner map is dropped once it becomes empty.
     */
    private ConcurrentHashMap<IPlayerComponent, HashMap<Class, IPlayerComponentView>> mDisplayedViews = new ConcurrentHashMap<>();

    public ViewManagerImpl(Context context, IViewFactory factory, IViewManagerPolicy policy, VodDetailVideoFrameContainer playerView) {
        mContext = context;
        mPlayerView = playerView;
        mRootView = new OrderedViewGroup(context);
        mPlayerBottomCover = new ImageView(context);
        mPlayerTopCover = new ImageView(context);
        mFramLayout = new FrameLayout(context);

        // With a null playerView the containers are still built but are not handed to any player
        // container.
        if (playerView != null) {
            playerView.setComponentContainer(mRootView, mFramLayout, mPlayerBottomCover, mPlayerTopCover);
        }

        mFactory = factory;
        mPolicy = policy;

    }

    @Override
    public <T extends IPlayerComponentView> T getView(IPlayerComponent component, Class<T> clazz) {
        // Returns the instance already shown for this component and class if there is one.
        // Otherwise it returns a new, unregistered factory instance, or null for an unknown class;
        // the cast is unchecked.
        HashMap<Class, IPlayerComponentView> views = mDisplayedViews.get(component);
        IPlayerComponentView view = null;
        if (null != views) {
            view = views.get(clazz);
        }
        if (view == null) {
            view = mFactory.createView(mContext, clazz, mRootView);
        }
        return (T) view;
    }

    @Override
    public boolean showView(IPlayerComponent component, Class clazz, IPlayerComponentView view) {
        LogUtil.i(TAG, "showView trying show view ", clazz.getSimpleName(), " for ", component);
        // An already shown pair returns true at once, without a policy check or a re-add, even if
        // a different view object is passed.
        if (isViewShown(component, clazz)) {//已经显示了，并且不需要加载
            LogUtil.d(TAG, "showView show view ", clazz.getSimpleName(), " for ", component);
            return true;
        }

        // trying others'strategy to me
        ArrayList<Pair<IPlayerComponent, Class>> views = new ArrayList<>();
        // On any REFUSE the pairs collected so far are thrown away, so nothing is evicted and the
        // request is only parked.
        if (!traversalStrategy(view, views)) {
            DismissedViewEntry entry = new DismissedViewEntry(component, clazz, view);

            if (!mDismissedViews.contains(entry)) {
                mDismissedViews.add(entry);
            }
            return false;
        }

        // The view is placed in mOrderedViews by layer, but the child itself is appended at the
        // end of mRootView; the visible stacking comes from OrderedViewGroup, not from the child
        // index.
        int index = getInsertPosition(view);
        mOrderedViews.add(index, view);
        if (null != view.getView()) {
            int mRootViewIndex = mRootView.getChildCount();
            LogUtil.i(TAG, view, " view has been add at ", mRootViewIndex);
            mRootView.addView(view.getView(), mRootViewIndex);
        }
        HashMap<Class, IPlayerComponentView> views2 = mDisplayedViews.get(component);
        if (views2 == null) {
            views2 = new HashMap<>();
            mDisplayedViews.put(component, views2);
        }
        views2.put(clazz, view);
        view.attachView(mPlayerView);

        // 某些东西被移除了，需要通知looker重新检查
        boolean removed = false;
        // Evictions run only after the new view is registered. The instance is fetched first
        // because after dismissal getView would return a new factory object instead of the one
        // that was on screen.
        for (Pair<IPlayerComponent, Class> pair : views) {
            IPlayerComponentView v = getView(pair.first, pair.second);
            // The |= makes any single real removal trigger the recheck below.
            removed |= dismissViewInternal(pair.first, pair.second);
            DismissedViewEntry entry = new DismissedViewEntry(pair.first, pair.second, v);
            if (!mDismissedViews.contains(entry)) {
                mDismissedViews.add(entry);
            }
        }
        if (removed) {
            checkAndNotifyViewMaybeShown();
        }
        LogUtil.d(TAG, "showView show view ", clazz.getSimpleName(), " for ", component);

        return true;
    }

    @Override
    public void dismissView(IPlayerComponent component, Class clazz) {
        if (dismissViewInternal(component, clazz)) {
            checkAndNotifyViewMaybeShown();
        }
    }

    @Override
    public boolean isViewShown(IPlayerComponent component, Class clazz) {
        HashMap<Class, IPlayerComponentView> views = mDisplayedViews.get(component);
        if (null != views) {
            return views.containsKey(clazz);
        }
        return false;
    }

    @Override
    public boolean canViewBeShown(IPlayerComponentView view) {
        // Passing null collects nothing, so only a REFUSE from some displayed view makes this
        // false.
        return traversalStrategy(view, null);
    }

    @Override
    public VodDetailVideoFrameContainer getPlayerView() {
        return mPlayerView;
    }

    @Override
    public ImageView getPlayerBottomCover() {
        return mPlayerBottomCover;
    }

    @Override
    public ImageView getPlayerTopCover() {
        return mPlayerTopCover;
    }

    @Override
    public FrameLayout getPlayerTopView() {
        return mFramLayout;
    }

    @Override
    public void removeAllComponentsView() {
        Set<IPlayerComponent> keys = mDisplayedViews.keySet();
        for (IPlayerComponent key : keys) {
            if (key == null) {
                continue;
            }
            HashMap<Class, IPlayerComponentView> views = mDisplayedViews.get(key);
            if (views == null) {
                continue;
            }
            for (Map.Entry<Class, IPlayerComponentView> entry : views.entrySet()) {
                // The true flag tells the component its view went away in a bulk reset, unlike the
                // false flag passed by dismissViewInternal.
                key.onViewDismissed(entry.getKey(), entry.getValue(), true);
            }
        }
        mOrderedViews.clear();
        mRootView.removeAllViews();

        mDisplayedViews.clear();
        mDismissedViews.clear();
    }

    /**
     * The policy is asked with the candidate first and the existing view second. Example:
     * displayed A answers KEEP_BOTH and B answers REMOVE_EXISTING, so the result is true and views
     * holds B's pair. If a third view C answers REFUSE, the method returns false at once, and
     * HashMap iteration order decides whether B was collected before that.
     */
    private boolean traversalStrategy(IPlayerComponentView v, ArrayList<Pair<IPlayerComponent, Class>> views) {
        Set<IPlayerComponent> keys = mDisplayedViews.keySet();
        LogUtil.i(TAG, "Traversing existing views for strategy");

        for (IPlayerComponent key : keys) {
            HashMap<Class, IPlayerComponentView> views2 = mDisplayedViews.get(key);
            if (views2 == null) {
                continue;
            }
            Set<Class> clazzs = views2.keySet();
            for (Class clazz1 : clazzs) {
                IPlayerComponentView v2 = views2.get(clazz1);
                if (v2 == null) {
                    continue;
                }
                IViewManagerPolicy.AddViewStrategy strategy = mPolicy.getAddViewStrategy(v, v2, true);
                LogUtil.d(TAG, strategy, " for ", v.getClass().getSimpleName(), " existing: ", v2);
                switch (strategy) {
                    case REFUSE:
                        return false;
                    case REMOVE_EXISTING:
                        if (views != null) {
                            views.add(new Pair<>(key, clazz1));
                        }
                        break;
                    case KEEP_BOTH:
                        break;
                    default:
                        // An unrecognised strategy is logged and otherwise treated like KEEP_BOTH.
                        LogUtil.e(TAG, "Unknown strategy: ", strategy);
                        break;
                }
            }
        }

        return true;
    }

    /**
     * Returns true only when a shown view was really removed; callers use this to decide whether
     * to recheck parked views.
     */
    private boolean dismissViewInternal(IPlayerComponent component, Class clazz) {
        if (isViewShown(component, clazz)) {
            HashMap<Class, IPlayerComponentView> views2 = mDisplayedViews.get(component);

            if (views2 != null) {
                IPlayerComponentView view = views2.get(clazz);
                mOrderedViews.remove(view);

                views2.remove(clazz);
                // Removing the empty inner map keeps isViewShown and the traversal from visiting
                // components that show nothing.
                if (views2.isEmpty()) {
                    mDisplayedViews.remove(component);
                }
                if (null != view) {
                    if (null != view.getView()) {
                        mRootView.removeView(view.getView());
                    }
                }
                component.onViewDismissed(clazz, view, false);

                LogUtil.d(TAG, "dismissViewInternal  dismiss view ", clazz.getSimpleName(), " for ", component);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first index whose layer is strictly greater. Example: layers [1, 3, 3, 5] and a
     * new layer 3 give index 3, after both 3s and before the 5.
     */
    private int getInsertPosition(IPlayerComponentView v) {
        int layer = mPolicy.getViewLayer(v);

        int i;
        for (i = 0; i < mOrderedViews.size(); i++) {
            IPlayerComponentView v2 = mOrderedViews.get(i);
            int layer2 = mPolicy.getViewLayer(v2);
            if (layer2 > layer) {
                break;
            }
        }

        return i;
    }

    private void checkAndNotifyViewMaybeShown() {
        try {
            // Loops over a copy because onViewCanBeShown may call showView or dismissView, which
            // change mDismissedViews; the contains check skips entries already removed during
            // that.
            Iterator<DismissedViewEntry> iterator = new ArrayList<>(mDismissedViews).iterator();
            while (iterator.hasNext()) {
                DismissedViewEntry entry = iterator.next();
                if (!mDismissedViews.contains(entry)) {
                    continue;
                }
                LogUtil.d(TAG, "checking if " + entry.mClazz.getSimpleName() + " of " + entry.mComponent + " can be shown or not.");
                // Uses the view instance stored in the entry. The entry is removed before the
                // notification, so if the component's showView is refused again the entry is added
                // back.
                if (canViewBeShown(entry.mView)) {
                    LogUtil.d(TAG, entry.mClazz.getSimpleName() + " of " + entry.mComponent + " can be shown again!");
                    mDismissedViews.remove(entry);
                    entry.mComponent.onViewCanBeShown(entry.mClazz);
                }
            }
        } catch (Exception e) {
            // An exception stops the pass, and any entries after it are not checked until the next
            // recheck.
            LogUtil.e(TAG, "checkAndNotifyViewMaybeShown : ", LogUtil.getThrowableMsg(e));
        }
    }

    private static class DismissedViewEntry {
        final IPlayerComponent mComponent;
        final Class mClazz;
        final IPlayerComponentView mView;

        DismissedViewEntry(IPlayerComponent component, Class clazz, IPlayerComponentView view) {
            mComponent = component;
            mClazz = clazz;
            mView = view;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DismissedViewEntry) {
                DismissedViewEntry entry = (DismissedViewEntry) obj;
                // Only the component instance and the class count; the stored view is ignored.
                return mComponent == entry.mComponent && mClazz.equals(entry.mClazz);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    /**
     * Child group whose draw order follows mOrderedViews; drawing-order callbacks are switched on
     * in its constructor.
     */
    private class OrderedViewGroup extends FrameLayout {
        ArrayList<Integer> mOtherIndices = new ArrayList<>();
        ArrayList<Integer> mOrderedIndices = new ArrayList<>();

        public OrderedViewGroup(Context context) {
            super(context);
            setChildrenDrawingOrderEnabled(true);
        }

        @Override
        protected int getChildDrawingOrder(int childCount, int i) {
            mOtherIndices.clear();
            mOrderedIndices.clear();
            for (int index = 0; index < childCount; index++) {
                mOtherIndices.add(index);
            }
            // component views are drawn in layer order, other children after them
            int n = mOrderedViews.size();
            for (int orderedIndex = 0; orderedIndex < n; orderedIndex++) {
                IPlayerComponentView view = mOrderedViews.get(orderedIndex);
                if (view.getView() == null) {
                    continue;
                }
                int childIndex = indexOfChild(view.getView());
                if (childIndex >= 0) {
                    // The Integer cast makes ArrayList.remove remove by value, not by position.
                    mOtherIndices.remove((Integer) childIndex);
                    mOrderedIndices.add(childIndex);
                }
            }
            mOrderedIndices.addAll(mOtherIndices);
            return mOrderedIndices.get(i);
        }
    }
}
