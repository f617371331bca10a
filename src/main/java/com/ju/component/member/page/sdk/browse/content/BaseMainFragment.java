/*
 * Base for content fragments shown inside a browse host. It lazily builds one
 * ContentFragmentAdapter that wraps the fragment and forwards the host's scrolling, transition,
 * alignment and entrance-state calls to overridable hooks on the fragment, which by default do
 * nothing or return false. onCreate and onViewCreated report to the adapter's host once one has
 * been set. onStart tries to give the fragment default focus when the host's leftbar state is 2
 * and it is not shown in hidden state. mDefFocuHasSet limits that attempt to one per fragment
 * instance.
 */
package com.ju.component.member.page.sdk.browse.content;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBasePresenter;

public abstract class BaseMainFragment<T extends IBasePresenter> extends BaseFragment<T> implements MainFragmentAdapter.MainFragmentAdapterProvider {
    private static final String TAG = "page-sdk-BaseMainFragment";
    /**
     * Stays null until the first getMainFragmentAdapter call. Its host is null until
     * setFragmentHost is called on it, and until then the lifecycle notices below are skipped.
     */
    private ContentFragmentAdapter mMainFragmentAdapter;
    /**
     * 初始化时的默认焦点区域是否已设置
     */
    private boolean mDefFocuHasSet;

    @Override
    public void onCreate(Bundle onCreate) {
        super.onCreate(onCreate);
        // When no host is attached yet, creation goes unreported, and this class does not send the
        // notice again later.
        if(getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().notifyOnCreated(getMainFragmentAdapter());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().notifyViewCreated(getMainFragmentAdapter());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, but the flag in checkDefFocus lets focus be set only once.
        checkDefFocus();
    }

    @Override
    public MainFragmentAdapter getMainFragmentAdapter() {
        // The adapter is built once and then reused, so the host and the fragment share the same
        // adapter object for the fragment's lifetime.
        if (mMainFragmentAdapter == null) {
            mMainFragmentAdapter = new ContentFragmentAdapter(this);
        }
        return mMainFragmentAdapter;
    }

    protected void checkDefFocus() {
        MainFragmentAdapter.FragmentHost host = getMainFragmentAdapter().getFragmentHost();
        if (host == null) {
            LogUtil.w(TAG, "checkDefFocus, invalid host:", host);
            return;
        }

        // 侧边栏状态为2且未在隐藏状态下显示时，才设置默认焦点
        boolean isLeftBOpened = host.getLeftbarState() == 2 && !host.isShownInHiddenState();
        if (isLeftBOpened) {
            LogUtil.i(TAG, "checkDefFocus, mDefFocuHasSet:", mDefFocuHasSet);
            if (!mDefFocuHasSet) {
                setDefFocus();
                // The flag is set even when setDefFocus requested nothing because the view was
                // null or already focused, so there is no retry after this point.
                mDefFocuHasSet = true;
            }
        }
    }

    /**
     * 设置默认焦点
     */
    private void setDefFocus() {
        View fragmentView = getView();
        LogUtil.d(TAG, "setDefFocus, view:", fragmentView);
        // hasFocus is also true when a descendant holds focus, so existing focus inside the
        // fragment is not taken back to the root view.
        if (fragmentView != null && !fragmentView.hasFocus()) {
            fragmentView.requestFocus();
        }
    }

    /**
     * Forwards each host call to the matching hook on the wrapped fragment. setAlignment first
     * sets the browse frame's top margin through super and then passes the same value to the
     * fragment. setExpand is ignored.
     */
    public static class ContentFragmentAdapter extends MainFragmentAdapter<BaseMainFragment> {

        public ContentFragmentAdapter(BaseMainFragment fragment) {
            super(fragment);
        }

        @Override
        public boolean isScrolling() {
            return getFragment().isScrolling();
        }

        @Override
        public void setEntranceTransitionState(boolean state) {
            getFragment().setEntranceTransitionState(state);
        }

        @Override
        public void setAlignment(FrameLayout browseFrame, int alignedTop) {
            super.setAlignment(browseFrame, alignedTop);
            getFragment().setAlignment(alignedTop);
        }

        @Override
        public boolean onTransitionPrepare() {
            boolean flag = getFragment().onTransitionPrepare();
            return flag;
        }

        @Override
        public void onTransitionStart(int direction, boolean withHeaders) {
            getFragment().onTransitionStart(direction, withHeaders);
        }

        @Override
        public void onTransitionEnd(int direction, boolean withHeaders) {
            getFragment().onTransitionEnd(direction, withHeaders);
        }

        @Override
        public void setExpand(boolean expand) {
            // DO NOTHING
        }

    }

    /**
     * Default hooks reached through ContentFragmentAdapter. Subclasses override the ones they
     * need.
     */
    public boolean isScrolling() {
        return false;
    }

    public void setEntranceTransitionState(boolean state) {
    }

    public void setAlignment(int alignedTop) {
        // DO NOTHING
    }
    public boolean onTransitionPrepare() {
        return false;
    }
    public void onTransitionStart(int direction, boolean withHeaders) {
        // Default implementation does nothing
    }
    public void onTransitionEnd(int direction, boolean withHeaders) {
        // Default implementation does nothing
    }
}
