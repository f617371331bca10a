package com.ju.component.member.accountmanager;

import androidx.fragment.app.Fragment;

import com.ju.component.member.accountmanager.fragment.basicinfo.BasicInfoFragment;
import com.ju.component.member.accountmanager.fragment.graderights.GradeRightsFragment;
import com.ju.component.member.accountmanager.fragment.mymedal.MedalDetailsFragment;
import com.ju.component.member.accountmanager.sidebar.AccountManagerDataSource;
import com.ju.component.member.accountmanager.sidebar.AccountManagerPresenter;
import com.ju.component.member.base.entity.LeftbarItem;
import com.ju.component.member.base.fragment.AbsBrowseFragment;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.content.FragmentFactory;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.page.sdk.utils.DebugUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.Product;
import com.ju.sysmember.basecinfo.resp.BaseInfoReply;

import java.lang.ref.WeakReference;

/**
 * 我的账号页面：左侧栏为基本信息、等级与权益、勋章三项，右侧为对应的页面。
 */
public class AccountManagerFragment extends AbsBrowseFragment {

    private static final String TAG = "juui7-AccountManagerFragment";

    /**
     * The member's current grade info, kept by the grade page once loaded and reused when it is
     * shown again.
     */
    public static BaseInfoReply mCurrentLevelInfo;

    /**
     * Whether the account depends on a third-party account (set by the basic info page).
     */
    public static boolean sDependThird;

    /**
     * The row shown first; a position past the last row falls back to the first.
     */
    private int mDefaultPosition = 0;

    @Override
    protected void setupUi() {
        setNeedLogin(true);

        setTransitionEnable(DebugUtils.isAnimEnable(false));

        setLeftbarState(1);
        setLeftbarFlodEnabled(DebugUtils.isLeftbarFlodEnabled(false));
        setLeftbarTransitionOnBackEnabled(DebugUtils.isLeftbarOnBackEnabled(false));
    }

    @Override
    protected Product getLogReportProduct() {
        return Product.SUPERAPP;
    }

    @Override
    protected void loadSidebarData(final ICallback callback) {
        AccountManagerPresenter presenter = new AccountManagerPresenter(this, new AccountManagerDataSource(getActivity()));
        presenter.loadData(callback, mDefaultPosition);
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
     * Holds the page only weakly, so the registered factory never keeps it alive on its own.
     */
    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, PageRow> {

        private final WeakReference<AccountManagerFragment> mWeakFragment;

        PageRowFragmentFactory(AccountManagerFragment fragment) {
            mWeakFragment = new WeakReference<>(fragment);
        }

        @Override
        public Fragment createFragment(PageRow row, boolean isReAttach) {
            if (mWeakFragment.get() == null) {
                LogUtil.e(TAG, "createFragment frag is null.");
                return null;
            }
            Object type = row.getHeaderItem() instanceof LeftbarItem
                    ? ((LeftbarItem<?, ?>) row.getHeaderItem()).getParam() : null;
            if (!(type instanceof Integer)) {
                LogUtil.e(TAG, "createFragment Invalid row:", row);
                return null;
            }
            switch ((Integer) type) {
                case AccountManagerDataSource.FragmentType.ACCOUNT_BASIC_INFO:
                    return new BasicInfoFragment();
                case AccountManagerDataSource.FragmentType.ACCOUNT_GRADE_AND_RIGHTS:
                    return new GradeRightsFragment();
                case AccountManagerDataSource.FragmentType.ACCOUNT_MEDAL:
                    return new MedalDetailsFragment();
                default:
                    LogUtil.e(TAG, "createFragment Invalid row:", row);
                    return null;
            }
        }
    }
}
