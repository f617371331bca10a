/*
 * Builds the points browse page, which requires login. Its sidebar rows come from
 * MyPointsDataSource through MyPointsPresenter. PageRowFragmentFactory creates the content pane
 * for each row from the row's header type. The launching intent's "pointsPosition" extra picks the
 * starting position. A presenter failure is logged as a page-show event under CUR_PAGE_TYPE before
 * the caller's callback is told.
 */
package com.ju.component.member.mypoints;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.ju.component.member.base.fragment.AbsBrowseFragment;
import com.ju.component.member.mypoints.fragment.PointsDetailsFragment;
import com.ju.component.member.mypoints.fragment.PointsRuleFragment;
import com.ju.component.member.mypoints.sidebar.MyPointsDataSource;
import com.ju.component.member.mypoints.sidebar.MyPointsPresenter;
import com.ju.component.member.page.app.sample.sidebar.SidebarHeaderItem;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.content.FragmentFactory;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.page.sdk.utils.DebugUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;

import java.lang.ref.WeakReference;

public class MyPointsFragment extends AbsBrowseFragment {

    /**
     * Page-type code sent in both failure reports inside loadSidebarData.
     */
    private static final String CUR_PAGE_TYPE = "97006_97006051";//当前页的类型
    /**
     * Argument key that tells PointsDetailsFragment which list to show, 1 or 2.
     */
    private static final String KEY_TYPE = "pageType";//选择第几项的key
    private static final String TAG = "juui7-MyPointsFragment";

    @Override
    protected void setupUi() {
        setNeedLogin(true);
        //设置进入页面动画
        setTransitionEnable(DebugUtils.isAnimEnable(false));
        //设置侧边栏状态
        setLeftbarState(1);
        //设置侧边栏是否支持折叠
        setLeftbarFlodEnabled(DebugUtils.isLeftbarFlodEnabled(false));
        //设置后台返回折叠的左栏和顶部的MyStatusBar
        setLeftbarTransitionOnBackEnabled(DebugUtils.isLeftbarOnBackEnabled(false));
        // 设置顶部栏为顶部MyStatusBar
        setTopBarState(3, R.layout.member_total_points_mystatusbar_view);
    }

    @Override
    protected Product getLogReportProduct() {
        return Product.SUPERAPP;
    }

    @Override
    protected void loadSidebarData(final ICallback callback) {
        // getActivity() is used without a null check, so this must run while the fragment is
        // attached. Only the intent may be null.
        Intent intent = getActivity().getIntent();
        int itemPosition = 0;

        if (intent != null) {
            // A null intent or a missing extra leaves the position at 0.
            itemPosition = intent.getIntExtra("pointsPosition", 0);
        }

        final MyPointsDataSource dataSource = new MyPointsDataSource(getActivity());
        MyPointsPresenter presenter = new MyPointsPresenter(MyPointsFragment.this, dataSource);
        // The wrapper only adds failure reporting. Success passes straight through to the caller.
        presenter.loadData(new ICallback() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Milliseconds since mCreateTime on the elapsedRealtime clock, which wall-clock
                // changes don't move. For example, 10350 minus 10000 gives 350.
                long time = SystemClock.elapsedRealtime() - mCreateTime;
                // The failure is logged twice: once here through LogReporter, and once through
                // report_200002 with the same page type and duration.
                LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE)
                        .showduration(time)
                        .eventresult("0")
                        .productcode("8")
                        .timeticks("-1")
                        .build());
                LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", time, "0");
                // The caller hears of the error only after both reports are sent, with the
                // original code and message.
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }

            }
        }, itemPosition);
    }

    @Override
    protected void registerMainFragment() {
        // 注册侧边栏对应的 MainFragment
        getMainFragmentRegistry().registerWithSidebarFragment(PageRow.class, new PageRowFragmentFactory(this));
    }

    @Override
    protected String getTypeCode() {
        return "97006";
    }

    /**
     * Holds the page only weakly, so the registered factory does not keep a destroyed fragment
     * alive. Once the page is gone, createFragment returns null.
     */
    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, PageRow> {

        private WeakReference<MyPointsFragment> mWeakFragment;

        PageRowFragmentFactory(MyPointsFragment frag) {
            this.mWeakFragment = new WeakReference<>(frag);
        }

        @Override
        public Fragment createFragment(PageRow row, boolean isSidebarItem) {
            AbsBrowseFragment frag = mWeakFragment.get();
            if (frag == null) {
                LogUtil.e(TAG, "createFragment frag is null.");
                return null;
            }

            // The cast needs each row's header to be a SidebarHeaderItem. Any other header type
            // throws ClassCastException.
            SidebarHeaderItem header = (SidebarHeaderItem) row.getHeaderItem();
            int type = header.getType();
            PointsDetailsFragment pointsDetailsFragment = new PointsDetailsFragment();
            Bundle detailsBundle = new Bundle();
            // Types 1 and 2 share PointsDetailsFragment and differ only in the pageType argument.
            // Type 3 gets the rule page. Any other type is logged and gives null.
            switch (type) {
                case 1:
                    // 积分流水页面
                    detailsBundle.putInt(KEY_TYPE, 1);
                    pointsDetailsFragment.setArguments(detailsBundle);
                    return pointsDetailsFragment;

                case 2:
                    // 积分交易页面
                    detailsBundle.putInt(KEY_TYPE, 2);
                    pointsDetailsFragment.setArguments(detailsBundle);
                    return pointsDetailsFragment;

                case 3:
                    // 积分规则页面
                    return new PointsRuleFragment();
                default:
                    LogUtil.e(TAG, "createFragment Invalid row:", row);
                    return null;
            }
        }

    }


}
