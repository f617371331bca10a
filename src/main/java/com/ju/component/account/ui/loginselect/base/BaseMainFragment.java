/*
 * Base fragment that exposes itself to a host through a lazily created ContentFragmentAdapter. It
 * reports its onCreate and onViewCreated steps to that adapter's host, when one has been set. The
 * adapter forwards isScrolling back to the fragment, so subclasses override isScrolling to change
 * what the host sees.
 */
package com.ju.component.account.ui.loginselect.base;

import android.os.Bundle;
import android.view.View;

import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.uibase.base.IBasePresenter;

public abstract class BaseMainFragment<T extends IBasePresenter> extends BaseFragment<T> implements MainFragmentAdapter.MainFragmentAdapterProvider {

    private ContentFragmentAdapter mMainFragmentAdapter;

    @Override
    public MainFragmentAdapter getMainFragmentAdapter() {
        // Created once on first use and then reused, so every host notification carries the same
        // adapter instance.
        if (mMainFragmentAdapter == null) {
            mMainFragmentAdapter = new ContentFragmentAdapter(this);
        }
        return mMainFragmentAdapter;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A host is only known if it was set on the adapter before this callback runs; otherwise
        // the notification is skipped.
        if (getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().notifyOnCreated(getMainFragmentAdapter());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().notifyViewCreated(getMainFragmentAdapter());
        }
    }

    public boolean isScrolling() {
        return false;
    }


    public static class ContentFragmentAdapter extends MainFragmentAdapter<BaseMainFragment> {

        public ContentFragmentAdapter(BaseMainFragment fragment) {
            super(fragment);
        }

        @Override
        public boolean isScrolling() {
            return getFragment().isScrolling();
        }
    }
}
