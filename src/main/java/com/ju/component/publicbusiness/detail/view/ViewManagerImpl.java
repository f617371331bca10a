/*
 * Tracks the component views shown over a video player container and uses the policy to decide
 * which views may coexist. showView asks the policy about the new view against every displayed
 * view. It then either refuses the new view or adds it and dismisses the views it displaces, and
 * both refused and displaced views are remembered in a dismissed list. Displayed views are kept in
 * a per-component map keyed by class and in a list sorted by policy layer, and a custom
 * FrameLayout draws its children in that list's order. Whenever a dismissal frees room, each
 * remembered view is checked again, and its component is told through onViewCanBeShown when the
 * view now fits.
 */
package com.ju.component.publicbusiness.detail.view;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.publicbusiness.detail.component.IPlayerComponent;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ViewManagerImpl implements IViewManager {

    public static final String TAG = "ViewManagerImpl";
    private final Context mContext;
    private final AIVideoFrameLayoutContainer mPlayerView;
    private final IViewFactory mFactory;
    private final IViewManagerPolicy mPolicy;
    /**
     * Holds views that were refused or displaced so they can be rechecked after each dismissal;
     * entries are equal by component identity and class, so each pair is listed at most once.
     */
    private final ArrayList<DismissedViewEntry> mDismissedViews = new ArrayList<>();
    /**
     * Holds displayed views in ascending policy layer; OrderedViewGroup draws managed children in
     * this order, so a later entry draws over an earlier one.
     */
    private final ArrayList<IPlayerComponentView> mOrderedViews = new ArrayList<>();
    /**
     * Maps each component to its shown views keyed by class; a component's inner map is removed
     * once it is empty.
     */
    private ConcurrentHashMap<IPlayerComponent, HashMap<Class, IPlayerComponentView>> mDisplayedViews = new ConcurrentHashMap<>();
    private final OrderedViewGroup mRootView;

    public ViewManagerImpl(Context context, IViewFactory factory, IViewManagerPolicy policy) {
        mContext = context;

        // Builds its own container that fills its parent; the other constructor reuses a caller's
        // container and leaves its layout params as they are.
        mPlayerView = new AIVideoFrameLayoutContainer(context);
        mPlayerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mPlayerView.initView(null);

        mRootView = new OrderedViewGroup(context);
        // The ordered group becomes the parent of every component view added by showView.
        mPlayerView.setComponentContainer(mRootView);

        mFactory = factory;
        mPolicy = policy;
    }

    public ViewManagerImpl(Context context, IViewFactory factory, IViewManagerPolicy policy, AIVideoFrameLayoutContainer playerView) {
        mContext = context;

        mPlayerView = playerView;
        mPlayerView.initView(null);

        mRootView = new OrderedViewGroup(context);
        mPlayerView.setComponentContainer(mRootView);

        mFactory = factory;
        mPolicy = policy;
    }

    @Override
    public <T extends IPlayerComponentView> T getView(IPlayerComponent component, Class<T> clazz) {
        HashMap<Class, IPlayerComponentView> map = mDisplayedViews.get(component);
        IPlayerComponentView view = map != null ? map.get(clazz) : null;
        if (view == null) {
            return mFactory.createView(mContext, clazz, mRootView);
        } else {
            return (T) view;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean showView(IPlayerComponent component, Class clazz, IPlayerComponentView view) {
        LogUtil.i(TAG, "showView trying show view ", clazz.getSimpleName(), " for ", component);

        // A pair that is already shown is left untouched and still reports true.
        if (!isViewShown(component, clazz)) {
            ArrayList<Pair<IPlayerComponent, Class>> views = new ArrayList<>();
            // Pairs that the policy marks REMOVE_EXISTING are collected here and dismissed only
            // after the new view is in place.
            if (!traversalStrategy(view, views)) {
                // The refused view is remembered so that a later dismissal can offer it again
                // through onViewCanBeShown.
                DismissedViewEntry entry = new DismissedViewEntry(component, clazz, view);
                if (!mDismissedViews.contains(entry)) {
                    mDismissedViews.add(entry);
                }
                return false;
            }
            int insertPos = getInsertPosition(view);
            mOrderedViews.add(insertPos, view);

            if (view.getView() != null) {
                // The child is always appended; its visible stacking comes from mOrderedViews via
                // getChildDrawingOrder, not from the child index.
                int addPosition = mRootView.getChildCount();
                LogUtil.i(TAG, view, " view has been add at ", addPosition);
                mRootView.addView(view.getView(), addPosition);
            }

            HashMap<Class, IPlayerComponentView> comViews = mDisplayedViews.get(component);
            if (comViews == null) {
                comViews = new HashMap<>();
                mDisplayedViews.put(component, comViews);
            }
            comViews.put(clazz, view);
            view.attachView(mPlayerView);
            boolean removed = false;
            for (Pair<IPlayerComponent, Class> v: views) {
                // The instance is fetched before dismissal because afterwards the map entry is
                // gone and getView would return a fresh factory view instead.
                IPlayerComponentView vToDismiss = getView(v.first, v.second);
                LogUtil.i(TAG, v.second, "  removed  by ", clazz.getSimpleName());
                boolean dismished = dismissViewInternal(v.first, v.second);
                removed = removed || dismished;
                DismissedViewEntry dismissedViewEntry = new DismissedViewEntry(v.first, v.second, vToDismiss);
                if (!mDismissedViews.contains(dismissedViewEntry)) {
                    mDismissedViews.add(dismissedViewEntry);
                }
            }
            // Only a real dismissal can free room for remembered views, so the recheck is skipped
            // otherwise.
            if (removed) {
                checkAndNotifyViewMaybeShown();
            }
        }
        return true;
    }

    @Override
    public void dismissView(IPlayerComponent component, Class clazz) {
        boolean dismished = dismissViewInternal(component, clazz);
        if (dismished) {
            checkAndNotifyViewMaybeShown();
        }
    }

    @Override
    public boolean isViewShown(IPlayerComponent component, Class clazz) {
        HashMap<Class, IPlayerComponentView> comViews = mDisplayedViews.get(component);
        return comViews != null && comViews.containsKey(clazz);
    }

    @Override
    public boolean canViewBeShown(IPlayerComponentView view) {
        // Runs the same policy pass as showView but collects no displaced views.
        return traversalStrategy(view, null);
    }

    @Override
    public AIVideoFrameLayoutContainer getPlayerView() {
        return mPlayerView;
    }

    @Override
    public void removeAllComponentsView() {
        // Each component is told about each of its views, then all state is cleared, including the
        // dismissed list, so no onViewCanBeShown follows.
        Set<IPlayerComponent> componentSet = mDisplayedViews.keySet();
        for (IPlayerComponent component: componentSet) {
            if (component == null) {
                continue;
            }

            HashMap<Class, IPlayerComponentView> viewHashMap = mDisplayedViews.get(component);
            if (viewHashMap != null) {
                Set<Map.Entry<Class,IPlayerComponentView>> entrySet = viewHashMap.entrySet();
                for(Map.Entry<Class,IPlayerComponentView> entry : entrySet) {
                   component.onViewDismissed(entry.getKey(), entry.getValue());
                }
            }
        }
        mOrderedViews.clear();
        mRootView.removeAllViews();
        mDisplayedViews.clear();
        mDismissedViews.clear();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public Map<IPlayerComponent, HashMap<Class, IPlayerComponentView>> getDisplayedViews() {
        return mDisplayedViews;
    }

    /**
     * Traversal the strategy between the input view and the existing views.
     * @param view The view to add.
     * @param output A reference list to store the view that refused by exist view. Will be ignored if null given.
     * @return
     */
    private boolean traversalStrategy(IPlayerComponentView view, ArrayList<Pair<IPlayerComponent, Class>> output) {
        // 通过配置的ViewManagerPolicy::getAddViewStrategy方法，判断插入view 与 mDisplayedViews中所有的 view的关系
        Set<IPlayerComponent> componentSet = mDisplayedViews.keySet();
        LogUtil.i(TAG, "Traversing existing views for strategy ", view.getClass().getSimpleName());
        for (IPlayerComponent component: componentSet) {
            HashMap<Class, IPlayerComponentView> viewHashMap = mDisplayedViews.get(component);
            if (viewHashMap == null) {
                continue;
            }

            Set<Class> classes = viewHashMap.keySet();
            for (Class c: classes) {
                IPlayerComponentView existingView = viewHashMap.get(c);
                if (existingView == null) {
                    continue;
                }
                // The exhaustive flag is always true here.
                IViewManagerPolicy.AddViewStrategy strategy = mPolicy.getAddViewStrategy(view, existingView, true);
                LogUtil.d(TAG, strategy, " for ", view.getClass().getSimpleName(), " existing: ", existingView);
                switch (strategy) {
                    // A single REFUSE from any displayed view makes the result false; pairs
                    // collected before it stay in output, but showView then ignores them.
                    case REFUSE:
                        // A existing view can refuse to be dismissed by the new view.
                        return false;
                    case REMOVE_EXISTING:
                        if (output != null) {
                            output.add(new Pair<>(component, c));
                        }
                        break;
                    case KEEP_BOTH:
                        break;
                    default:
                        LogUtil.e(TAG, "Unknown strategy: ", strategy);
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only when the pair was shown. In that case the view leaves the ordered list,
     * the maps and the root group, and the component receives onViewDismissed.
     */
    private boolean dismissViewInternal(IPlayerComponent component, Class clazz) {
        boolean removed = false;
        if (isViewShown(component, clazz)) {
            HashMap<Class, IPlayerComponentView> comViews = mDisplayedViews.get(component);
            if (comViews != null) {
                IPlayerComponentView removedView = comViews.get(clazz);
                mOrderedViews.remove(removedView);
                comViews.remove(clazz);

                // Dropping the empty inner map keeps isViewShown and the traversals from seeing a
                // component with nothing shown.
                if (comViews.isEmpty()) {
                    mDisplayedViews.remove(component);
                }

                if (removedView != null && removedView.getView() != null) {
                    mRootView.removeView(removedView.getView());
                }
                component.onViewDismissed(clazz, removedView);
                removed = true;
                LogUtil.d(TAG, "dismissViewInternal  dismiss view ", clazz.getSimpleName(), " for ", component);
            }
        }
        return removed;
    }

    /**
     * Finds the first view whose layer is strictly higher. For layers [1, 2, 2, 5] and a new layer
     * of 2 this gives 3, so views of equal layer keep their arrival order and the newest draws on
     * top.
     */
    private int getInsertPosition(IPlayerComponentView view) {
        int position = 0;
        // insert after every view whose layer is not higher
        int layer = mPolicy.getViewLayer(view);
        while (position < mOrderedViews.size()) {
            IPlayerComponentView now = mOrderedViews.get(position);
            if (mPolicy.getViewLayer(now) > layer) {
                break;
            } else {
                position++;
            }
        }
        return position;
    }

    private void checkAndNotifyViewMaybeShown() {
        try {
            // The loop walks a snapshot so entries can be removed from the live list while
            // looping.
            Iterator<DismissedViewEntry> iterator = new ArrayList<>(mDismissedViews).iterator();
            while (iterator.hasNext()) {
                DismissedViewEntry entry = iterator.next();
                // An entry that is no longer in the live list is skipped.
                if (!mDismissedViews.contains(entry)) {
                    continue;
                }
                LogUtil.d(TAG, "checking if " + entry.mClazz.getSimpleName() + " of " + entry.mComponent + " can be shown or not.");
                if (canViewBeShown(entry.mView)) {
                    // This view can be shown now.
                    LogUtil.d(TAG, entry.mClazz.getSimpleName() + " of " + entry.mComponent + " can be shown again!");
                    // The entry is removed before notifying, so each entry yields at most one
                    // onViewCanBeShown per pass.
                    mDismissedViews.remove(entry);
                    entry.mComponent.onViewCanBeShown(entry.mClazz);
                }
            }
        } catch (Exception e) {
            // An exception from the policy or from a callback is logged and ends the remaining
            // checks for this pass.
            LogUtil.e(TAG, "checkAndNotifyViewMaybeShown : ", LogUtil.getThrowableMsg(e));
        }
    }

    /**
     * Records a refused or displaced view together with the component and class needed to notify
     * it later.
     */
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
            // Equality ignores mView, so when a pair is refused again with another instance, the
            // first stored view is kept.
            return (obj instanceof DismissedViewEntry)
                    && mComponent == ((DismissedViewEntry) obj).mComponent
                    && mClazz.equals(((DismissedViewEntry) obj).mClazz);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    /**
     * Ordered view group, which keeps drawing order consistent with mOrderedViews.
     */
    private class OrderedViewGroup extends FrameLayout {

        /**
         * These scratch lists are cleared and refilled on every drawing-order call.
         */
        ArrayList<Integer> mOtherIndices = new ArrayList<Integer>();
        ArrayList<Integer> mOrderedIndices = new ArrayList<Integer>();

        public OrderedViewGroup(Context context) {
            super(context);
            // This makes the framework ask getChildDrawingOrder for each drawing step.
            setChildrenDrawingOrderEnabled(true);
        }

        @Override
        protected int getChildDrawingOrder(int childCount, int index) {
            mOtherIndices.clear();
            mOrderedIndices.clear();
            // prepare default order: FrameLayout default drawing order
            for (int i = 0; i < childCount; i++) {
                mOtherIndices.add(i);
            }
            // children managed in mOrderedViews are drawn first, in that order
            for (int i = 0; i < mOrderedViews.size(); ++i) {
                IPlayerComponentView pcv = mOrderedViews.get(i);
                if (pcv.getView() == null) {
                    continue;
                }
                int index2 = indexOfChild(pcv.getView());
                // A managed view that is not a child of this group is skipped.
                if (index2 < 0) {
                    continue;
                }
                // remove old index, re-insert into ordered indices
                mOtherIndices.remove(Integer.valueOf(index2));
                mOrderedIndices.add(Integer.valueOf(index2));
            }
            // remaining children keep their default order
            mOrderedIndices.addAll(mOtherIndices);
            return mOrderedIndices.get(index);
        }
    }
}
