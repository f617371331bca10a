/*
 * Builds a left-bar membership-rights page and opens a RightsDetailsFragment for each selected
 * VipRightsInfo row. loadSidebarData reads the arguments, keeps the resource id and creation time,
 * and hands loading to RightsIntroBusinessPresenter, relaying its success or error to the caller's
 * callback. registerMainFragment installs PageRowFragmentFactory, which copies those kept values
 * into each detail fragment's arguments. Left-edge focus handling decides when a left key press
 * inside the bar is stopped at the border.
 */
package com.ju.component.member.rightsintroduce.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ju.component.member.base.fragment.AbsBrowseFragment;
import com.ju.component.member.base.fragment.AbsWithLeftbarBusinessFragment;
import com.ju.component.member.base.sidebar.entity.VipDetailInfo;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.content.FragmentFactory;
import com.ju.component.member.rightsintroduce.fragment.sidebar.RightsIntroBusinessDataSource;
import com.ju.component.member.rightsintroduce.fragment.sidebar.RightsIntroBusinessPresenter;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.Product;

import java.lang.ref.WeakReference;

public class RightsIntroBusinessFragment extends AbsWithLeftbarBusinessFragment {
    private static final String TAG = "RightsIntroBusinessFragment";
    /**
     * Read by the factory through its host. They hold the values from this instance's latest
     * loadSidebarData call.
     */
    private long mResourceId;
    private long mCreateTime;

    @Override
    protected void setupUi() {
        super.setupUi();
        // leftbar state 2 without back stack disables the arrow
        boolean arrowDisable = getHostLeftbarState() == 2 && !isHostLeftbarBackStackEnabled();
        LogUtil.i(TAG, "setupUi, arrowEnable: ", !arrowDisable);
        setArrowEnable(!arrowDisable);
    }

    @Override
    protected String getTypeCode() {
        return "8001";
    }


    @Override
    protected int getLeftBarLayoutId() {
        return R.layout.member_browse_leftbar_listview_sub;
    }

    @Override
    protected void loadSidebarData(final ICallback callback) {
        LogUtil.i(TAG, "loadSidebarData");
        // Without arguments it returns without calling the callback, so the caller receives
        // neither success nor error.
        if (getArguments() == null) {
            return;
        }
        VipDetailInfo.VipInfo vipInfo = (VipDetailInfo.VipInfo) getArguments().getSerializable("Parameter");
        String regionCode = getArguments().getString("regionCode");
        if (vipInfo != null) {
            // A null VipInfo leaves mResourceId at its earlier value, which is 0 before any load.
            mResourceId = vipInfo.resourceId;
        }
        boolean isFirst = getArguments().getBoolean("isFirst");
        mCreateTime = getArguments().getLong("createTime");
        long contentId = getArguments().getLong("contentId");
        // A new data source and presenter are created on each load and are not kept in fields.
        RightsIntroBusinessDataSource mRightsIntroBusinessDataSource = new RightsIntroBusinessDataSource(getActivity());
        RightsIntroBusinessPresenter mRightsIntroBusinessPresenter = new RightsIntroBusinessPresenter(this, mRightsIntroBusinessDataSource);
        // The wrapper forwards both outcomes and ignores them when the caller passed a null
        // callback.
        mRightsIntroBusinessPresenter.loadData(new ICallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(final int code, final String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        }, vipInfo, isFirst, contentId, regionCode);
    }

    @Override
    protected Product getLogReportProduct() {
        return Product.SUPERAPP;
    }

    @Override
    protected void registerMainFragment() {
        // Every VipRightsInfo row in the sidebar is mapped to this factory, which refers back to
        // this fragment.
        getMainFragmentRegistry().registerWithSidebarFragment(VipDetailInfo.VipInfo.VipRightsInfo.class,
                new PageRowFragmentFactory(this));
    }

    @Override
    protected boolean isReachLeftBorder(View view, int direction) {
        // A missing left bar or RecyclerView is treated as reaching the border.
        if (mLeftbarFragment != null && mLeftbarFragment.getRecyclerView() != null) {
            View header = mLeftbarFragment.getRecyclerView().findContainingItemView(view);
            // findContainingItemView is non-null only for a view inside the left bar. A left press
            // there counts as the border when the back stack is off; every other case goes to the
            // base class.
            if (!isHostLeftbarBackStackEnabled() && direction == View.FOCUS_LEFT && header != null) {
                LogUtil.i(TAG, "isReachLeftBorder, return true.");
                return true;
            } else {
                return super.isReachLeftBorder(view, direction);
            }
        } else {
            LogUtil.i(TAG, "isReachLeftBorder, mLeftbarFragment invalid, return true!");
            return true;
        }
    }

    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, VipDetailInfo.VipInfo.VipRightsInfo> {
        /**
         * Held weakly so the factory does not keep a destroyed host alive; createFragment then
         * returns null.
         */
        private WeakReference<RightsIntroBusinessFragment> mWeakFragment;

        PageRowFragmentFactory(RightsIntroBusinessFragment fragment) {
            mWeakFragment = new WeakReference<>(fragment);
        }

        @Override
        public Fragment createFragment(VipDetailInfo.VipInfo.VipRightsInfo vipRightsInfo, boolean b) {
            AbsBrowseFragment frag = mWeakFragment.get();
            if (frag == null) {
                LogUtil.e(TAG, "createFragment frag is null.");
                return null;
            }
            return createSecondFragment(frag, vipRightsInfo);
        }

        /**
         * The cast to RightsIntroBusinessFragment holds because the constructor accepts only that
         * type.
         */
        private Fragment createSecondFragment(AbsBrowseFragment frag, VipDetailInfo.VipInfo.VipRightsInfo vipRightsInfo) {
            Fragment rightsDetailsFragment = new RightsDetailsFragment();
            Bundle bundle = new Bundle();
            LogUtil.i(TAG, "vipRightsInfo---", vipRightsInfo.toString());
            // These keys must match the ones RightsDetailsFragment reads. The host's values are
            // copied at creation time, so a later load does not change fragments that already
            // exist.
            RightsIntroBusinessFragment host = (RightsIntroBusinessFragment) frag;
            bundle.putSerializable("Parameter", vipRightsInfo);
            bundle.putLong("resourceId", host.mResourceId);
            bundle.putLong("createTime", host.mCreateTime);
            rightsDetailsFragment.setArguments(bundle);
            return rightsDetailsFragment;
        }
    }
}
