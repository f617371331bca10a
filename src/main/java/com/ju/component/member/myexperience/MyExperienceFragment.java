/*
 * Builds the experience-value browse page, which requires login and has a left sidebar and a
 * custom top status bar. Sidebar rows are loaded by a fresh ExpDetailsPresenter over
 * ExpDetailsDataSource, and its success or error is relayed to the base class's callback. The base
 * class then asks PageRowFragmentFactory for the content of each PageRow, and the factory picks
 * the details or the rules fragment from the type on the row's header item.
 */
package com.ju.component.member.myexperience;

import androidx.fragment.app.Fragment;

import com.ju.component.member.base.fragment.AbsBrowseFragment;
import com.ju.component.member.myexperience.fragment.ExpDetailsFragment;
import com.ju.component.member.myexperience.fragment.ExpRuleFragment;
import com.ju.component.member.myexperience.sidebar.ExpDetailsDataSource;
import com.ju.component.member.myexperience.sidebar.ExpDetailsPresenter;
import com.ju.component.member.page.app.sample.sidebar.SidebarHeaderItem;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.content.FragmentFactory;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.page.sdk.utils.DebugUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.Product;

import java.lang.ref.WeakReference;

/**
 * 我的经验值模块主页面类
 */
public class MyExperienceFragment extends AbsBrowseFragment {

    private static final String TAG = "juui7-MyExperienceFragment";
    @Override
    protected void setupUi() {
        setNeedLogin(true);

        setTransitionEnable(DebugUtils.isAnimEnable(false));

        setLeftbarState(1);
        setLeftbarFlodEnabled(DebugUtils.isLeftbarFlodEnabled(false));
        setLeftbarTransitionOnBackEnabled(DebugUtils.isLeftbarOnBackEnabled(false));

        setTopBarState(3, R.layout.member_total_exp_mystatusbar_view);
    }

    @Override
    protected Product getLogReportProduct() {
        return Product.SUPERAPP;
    }

    @Override
    protected void loadSidebarData(final ICallback callback) {
        // A new presenter and data source are created on each sidebar load. The anonymous callback
        // only forwards success and error, so a null callback from the caller is tolerated.
        ExpDetailsPresenter presenter = new ExpDetailsPresenter(this, new ExpDetailsDataSource(getActivity()));
        presenter.loadData(new ICallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorId, String message) {
                if (callback != null) {
                    callback.onError(errorId, message);
                }
            }
        });
    }

    @Override
    protected void registerMainFragment() {
        getMainFragmentRegistry().registerWithSidebarFragment(PageRow.class, new PageRowFragmentFactory(this));
    }

    @Override
    protected String getTypeCode() {
        return "97006";
    }

    /**
     * Holds the page only through a weak reference, so the factory registered with the main
     * registry does not keep this fragment reachable. Once the page is gone, createFragment logs
     * and returns null.
     */
    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, PageRow> {

        private WeakReference<MyExperienceFragment> mWeakFragment;

        PageRowFragmentFactory(MyExperienceFragment fragment) {
            mWeakFragment = new WeakReference<>(fragment);
        }

        @Override
        public Fragment createFragment(PageRow row, boolean isReAttach) {
            AbsBrowseFragment frag = mWeakFragment.get();
            if (frag == null) {
                LogUtil.e(TAG, "createFragment frag is null.");
                return null;
            }

            // The cast assumes each registered row carries a SidebarHeaderItem; any other header
            // type throws ClassCastException here. Type 1 gives the details fragment, type 2 the
            // rules fragment, and any other type is logged and yields null.
            SidebarHeaderItem item = (SidebarHeaderItem) row.getHeaderItem();
            int type = item.getType();
            switch (type) {
                case 1: {
                    return new ExpDetailsFragment();
                }
                case 2: {
                    return new ExpRuleFragment();
                }
                default: {
                    LogUtil.e(TAG, "createFragment Invalid row:", row);
                    return null;
                }
            }
        }
    }
}
