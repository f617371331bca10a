/*
 * Wraps a fragment so a browse host can drive it. The fragment is fixed at construction, and a
 * FragmentHost is attached afterwards through setFragmentHost. The alignment, scrolling,
 * transition and entrance hooks default to doing nothing or returning false. FragmentHost is the
 * host-side callback set that fragments notify when they are created, when their view is created
 * and when their data is ready. MainFragmentAdapterProvider lets a fragment hand out its adapter.
 */
package com.ju.component.member.page.sdk.browse.content;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ju.component.member.page.sdk.browse.BrowseFragment;

public class MainFragmentAdapter<T extends Fragment> {
    public static class FragmentType {
        // 如果使用BaseGridView方式, 使用-1
        public static final int GRID = -1;
        // 如果使用TemplateContentFragment, 使用-2
        public static final int TEMPLATE = -2;
    }

    public interface FragmentHost {
        boolean isShownInHiddenState();
        BrowseFragment getFragment();
        boolean isLeftbarBackStackEnabled();
        int getLeftbarState();
        boolean isShowingLeftbar();

        /**
         * This method has to be called after the fragment finishes the data preparation.
         */
        void notifyDataReady(MainFragmentAdapter fragmentAdapter);

        void notifyDataReady(MainFragmentAdapter fragmentAdapter, boolean forage);

        void notifyOnCreated(MainFragmentAdapter fragmentAdapter);

        void notifyViewCreated(MainFragmentAdapter fragmentAdapter);

        void setDrawFinishOffset(int offset);
    }
    public interface MainFragmentAdapterProvider {
        MainFragmentAdapter getMainFragmentAdapter();
    }

    /**
     * Null until setFragmentHost is called, so every caller of getFragmentHost must handle null.
     */
    private FragmentHost mFragmentHost;
    private final T mFragment;

    public MainFragmentAdapter(T fragment) {
        this.mFragment = fragment;
    }

    public final T getFragment() {
        return mFragment;
    }

    public void setExpand(boolean expand) {
        // DO NOTHING
    }

    /**
     * The frame's layout params must be MarginLayoutParams, otherwise the cast throws. For
     * example, alignedTop 40 sets a 40 px top margin, and setting the params again makes the frame
     * lay out anew.
     */
    public void setAlignment(FrameLayout browseFrame, int alignedTop) {
        ViewGroup.MarginLayoutParams lp;
        lp = (ViewGroup.MarginLayoutParams) browseFrame.getLayoutParams();
        lp.topMargin = alignedTop;
        browseFrame.setLayoutParams(lp);
    }

    public final FragmentHost getFragmentHost() {
        return mFragmentHost;
    }

    public void setFragmentHost(FragmentHost fragmentHost) {
        this.mFragmentHost = fragmentHost;
    }

    /**
     * Default implementation always returns false.
     */
    public boolean isScrolling() {
        return false;
    }

    /**
     * Default implementation always returns false.
     */
    public boolean onTransitionPrepare() {
        return false;
    }

    /**
     * Default implementation does nothing.
     */
    public void onTransitionStart(int direction, boolean withListRow) {
        // Default implementation does nothing
    }

    public void onTransitionEnd(int direction, boolean withListRow) {
        // Default implementation does nothing
    }

    /**
     * Default implementation does nothing.
     */
    public void setEntranceTransitionState(boolean state) {
        // Default implementation does nothing
    }
}
