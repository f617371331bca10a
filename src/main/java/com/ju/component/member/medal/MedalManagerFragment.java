/*
 * Builds the medal management screen on a browse fragment with a sidebar. loadSidebarData creates
 * a presenter over a data source, passes it the intent's starting index and relays its outcome to
 * the framework callback. registerMainFragment installs a factory that turns each sidebar row into
 * a content fragment according to its header type. setupUi requires login and sets the top bar
 * title.
 */
package com.ju.component.member.medal;

import androidx.fragment.app.Fragment;

import com.ju.component.member.base.fragment.AbsBrowseFragment;
import com.ju.component.member.medal.fragment.MedalIntroduceFragment;
import com.ju.component.member.medal.fragment.MedalRankFragment;
import com.ju.component.member.medal.sidebar.MedalManagerDataSource;
import com.ju.component.member.medal.sidebar.MedalManagerPresenter;
import com.ju.component.member.page.app.sample.sidebar.SidebarHeaderItem;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.content.FragmentFactory;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.page.sdk.utils.DebugUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.Product;

import java.lang.ref.WeakReference;

public class MedalManagerFragment extends AbsBrowseFragment {
    private static final String TAG = "juui7-MedalManagerFragment";

    /**
     * Holds the outer fragment only weakly, so the registered factory does not keep it reachable;
     * once it has been collected, no fragment is created and null is returned.
     */
    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, PageRow> {
        private WeakReference<MedalManagerFragment> mWeakFragment;

        PageRowFragmentFactory(MedalManagerFragment aFragment) {
            mWeakFragment = new WeakReference<>(aFragment);
        }

        @Override
        public Fragment createFragment(PageRow pageRow, boolean isSelector) {
            AbsBrowseFragment frag = mWeakFragment.get();
            if (frag == null) {
                LogUtil.e(TAG, "createFragment frag is null.");
                return null;
            }
            SidebarHeaderItem headerItem = (SidebarHeaderItem) pageRow.getHeaderItem();
            // Type 1 maps to the rank fragment and type 2 to the introduction fragment; any other
            // type is logged and yields null. The header is cast to SidebarHeaderItem, so rows
            // must carry that header type.
            switch (headerItem.getType()) {
                case 1:
                    return new MedalRankFragment();
                case 2:
                    return new MedalIntroduceFragment();
            }
            LogUtil.e(TAG, "createFragment Invalid row:", pageRow);
            return null;
        }
    }
    @Override
    protected void setupUi() {
        // Login is required for this page; the transition and leftbar switches take their values
        // from DebugUtils.
        setNeedLogin(true);
        setTransitionEnable(DebugUtils.isAnimEnable(false));
        setLeftbarState(1);
        setLeftbarFlodEnabled(DebugUtils.isLeftbarFlodEnabled(false));
        setLeftbarTransitionOnBackEnabled(DebugUtils.isLeftbarOnBackEnabled(false));
        //标题栏
        setTopBarState(2, 0);
        setTopBarData(getResources().getString(R.string.member_medal_title));
    }

    @Override
    protected Product getLogReportProduct() {
        return Product.SUPERAPP;
    }

    @Override
    protected void loadSidebarData(final ICallback callback) {
        // The "index" extra, 0 when absent, is passed to the presenter's loadData together with
        // the callback.
        int index = getActivity().getIntent().getIntExtra("index", 0);
        LogUtil.i(TAG, "index is ", index);
        MedalManagerPresenter presenter = new MedalManagerPresenter(this, new MedalManagerDataSource(getActivity()));
        // Success and error are forwarded to the framework callback only when it is not null.
        presenter.loadData(new ICallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }, index);
    }

    @Override
    protected void registerMainFragment() {
        getMainFragmentRegistry().registerWithSidebarFragment(PageRow.class, new PageRowFragmentFactory(this));
    }

    @Override
    protected String getTypeCode() {
        return "97006";
    }
}
