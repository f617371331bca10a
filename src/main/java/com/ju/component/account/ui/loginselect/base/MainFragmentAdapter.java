/*
 * Links a fragment to the host that contains it. The adapter holds the fragment, fixed at
 * construction, and a host that can be set or replaced later. Fragments pass the adapter to
 * FragmentHost callbacks so the host knows which fragment is reporting. The provider interface
 * lets a host ask a fragment for its adapter.
 */
package com.ju.component.account.ui.loginselect.base;

import androidx.fragment.app.Fragment;

/**
 * MainFragment和Host间的交互
 */
@SuppressWarnings("rawtypes")
public class MainFragmentAdapter<T extends Fragment> {

    private final T mFragment;
    /**
     * Null until setFragmentHost is called, so callers must check for null before notifying.
     */
    private FragmentHost mFragmentHost;

    public MainFragmentAdapter(T fragment) {
        mFragment = fragment;
    }

    public final T getFragment() {
        return mFragment;
    }

    public final FragmentHost getFragmentHost() {
        return mFragmentHost;
    }

    public void setFragmentHost(FragmentHost fragmentHost) {
        mFragmentHost = fragmentHost;
    }

    /**
     * Reports no scrolling by default; subclasses that track scrolling override this.
     */
    public boolean isScrolling() {
        return false;
    }

    public interface FragmentHost {

        /**
         * 通知Host进行刷新
         * 需要强制刷新传true
         * @param mainFragmentAdapter adapter
         * @param force 是否强制刷新
         */
        void notifyDataReady(MainFragmentAdapter mainFragmentAdapter, boolean force);


        /**
         * 通知Host进行刷新
         * 不需要强制刷新传false
         * @param mainFragmentAdapter adapter
         */
        void notifyDataReady(MainFragmentAdapter mainFragmentAdapter);

        /**
         * 通知Host刷新所有View
         */
        void updateAllViews(boolean clearAll);

        /**
         * 通知host当前的某个view请求焦点
         */
        void notifyRequestFocused();

        /**
         * 通知host,Fragment的绘制完成偏移量
         *
         * @param offset     偏移量
         */
        void setDrawFinishOffset(int offset);

        /**
         * 通知host，fragment内部高亮view重新请求焦点
         */
        void notifySelectedViewFocus();

        /**
         * fragment的View创建完成后调用此方法告知Host
         * @param mainFragmentAdapter adapter
         */
        void notifyViewCreated(MainFragmentAdapter mainFragmentAdapter);

        /**
         * Fragment 创建完成后调用
         * @param mainFragmentAdapter adapter
         */
        void notifyOnCreated(MainFragmentAdapter mainFragmentAdapter);
    }

    /**
     * 用于获取MainFragmentAdapter
     */
    public interface MainFragmentAdapterProvider {
        /**
         * Implementations may create the adapter lazily, as BaseMainFragment does, so repeated
         * calls should return the same instance.
         */
        MainFragmentAdapter getMainFragmentAdapter();
    }
}
