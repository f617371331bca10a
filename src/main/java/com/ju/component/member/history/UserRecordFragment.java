/*
 * Hosts a record page on top of a browse fragment with a sidebar. setupUi configures the left and
 * top bars, loadSidebarData reads the activity's intent extras and has a presenter load the
 * sidebar items, and the registered factory turns each selected UserRecordBarInfo into a
 * UserRecordListFragment. Page state lives in static fields, chiefly sPageMode, which toggles
 * between 1 and 2 on menu events and is also read by the hosting activity's key handling. Top-bar
 * header data is rebuilt and pushed whenever the mode or the list changes. Registrations made in
 * setupUi are undone in onDestroyView, which also resets the statics.
 */
package com.ju.component.member.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.base.fragment.AbsBrowseFragment;
import com.ju.component.member.base.sidebar.entity.UserRecordBarInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.history.api.IRecordHeaderListener;
import com.ju.component.member.history.entity.UserRecordHeaderInfo;
import com.ju.component.member.history.fragment.UserRecordListFragment;
import com.ju.component.member.history.sidebar.UserRecordDataSource;
import com.ju.component.member.history.sidebar.UserRecordPresenter;
import com.ju.component.member.history.topbar.UserRecordBarBus;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.base.BrowseTransitionListener;
import com.ju.component.member.page.sdk.browse.content.FragmentFactory;
import com.ju.component.member.ui.history.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.UIHelp;
import com.ju.component.rights.ui.entity.MemberBannerInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.logreport.Product;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 观看记录父页面。
 */
public class UserRecordFragment extends AbsBrowseFragment implements BrowseTransitionListener
{
    /**
     * Shared banner data, cleared when the login listener receives op type 2.
     */
    public static MemberBannerInfo.BannerInfo sBannerInfo;

    /**
     * Static, so it outlives instances: loadSidebarData overwrites it from the extras (null if
     * absent) and onDestroyView resets it to empty.
     */
    public static String subTypeCode = "";

    /**
     * Only read in this class, where it is passed to each new list fragment together with
     * isEduMode.
     */
    public static boolean isKidsMode = false;

    public static boolean isEduMode = false;

    private static final String TAG = "UserRecordFragment";
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int modeType;

    private int tabIndex = 0;

    /**
     * Set from the isFirstEnter extra, false when missing.
     */
    public static boolean isFirstEnter = false;

    /**
     * Page mode shared with UserRecordActivity: 1 by default, 2 after a menu toggle on a list with
     * records. It is reset to 1 on setup, for each new list fragment, on header updates and in
     * onDestroyView.
     */
    public static int sPageMode = 1;

    /**
     * Account status callback registered in setupUi and removed in onDestroyView. Op type 1
     * requests banner data when MemberUtils says the current subTypeCode needs it, op type 2 drops
     * the cached banner, and other types are only logged.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(@Nullable AccountSecretEntity secretInfo, int opType) {
            LogUtil.d(TAG, "customerLoginStatusNotifyChange type is ", opType);
            if (opType == 1) {
                if (MemberUtils.needRequestBanner(subTypeCode)) {
                    MemberUtils.getBannerInfo();
                }
            } else if (opType == 2) {
                sBannerInfo = null;
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    @Override
    protected Product getLogReportProduct() {
        return Product.SUPERAPP;
    }

    @Override
    protected String getTypeCode() {
        // Fixed type code handed to the base browse fragment.
        return "97006";
    }

    @Override
    protected void setupUi() {
        setTransitionEnable(false);
        // isExternalDevice is a constant false, so the left bar always takes state 1 with its
        // transition on back enabled.
        if (isExternalDevice()) {
            setLeftbarState(2, false);
            setLeftbarTransitionOnBackEnabled(false);
        } else {
            setLeftbarState(1);
            setLeftbarTransitionOnBackEnabled(true);
        }
        setLeftbarFlodEnabled(false);
        setTopBarState(3, R.layout.member_user_record_header);
        setBrowseTransitionListener(this);
        setLeftBarSelectedDelay(0);
        sPageMode = 1;
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getIntentData();

        if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().register(mLoginStatusListener);
        }
    }

    /**
     * Copies the needLogin extra into the base fragment; it is false when absent.
     */
    private void getIntentData() {
        if (getActivity() == null || getActivity().getIntent() == null) {
            LogUtil.d(TAG, "getActivity is null or intent is null");
        } else {
            Intent intent = getActivity().getIntent();
            boolean needLogin = intent.getBooleanExtra("needLogin", false);
            setNeedLogin(needLogin);
        }
    }

    /**
     * Builds the main content for each selected sidebar item. It holds the page fragment weakly,
     * so the registry keeping the factory does not keep the page alive. It returns null once the
     * page is gone or the item is null.
     */
    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, UserRecordBarInfo> {
        private WeakReference<UserRecordFragment> mWeakFragment;

        PageRowFragmentFactory(UserRecordFragment fragment) {
            mWeakFragment = new WeakReference<>(fragment);
        }

        @Override
        public Fragment createFragment(@Nullable UserRecordBarInfo data, boolean isSidebar) {
            UserRecordFragment frag = mWeakFragment.get();
            if(frag == null || data == null) {
                LogUtil.i(TAG,"createFragment frag is null.");
                return null;
            }

            // The item's name, sub type code and uuid go to the top bar with an empty type code,
            // and the mode is reset to 1 for the new list.
            UserRecordHeaderInfo headerInfo = new UserRecordHeaderInfo();
            headerInfo.title = data.name;
            headerInfo.typeCode = "";
            headerInfo.subTypeCode = data.subTypeCode;
            headerInfo.uuid = data.uuid;
            sPageMode = 1;
            frag.setTopBarData(headerInfo);

            UserRecordListFragment fragment = new UserRecordListFragment();
            fragment.setHeaderUpdateListener(new IRecordHeaderListener() {
                @Override
                public void onHeaderUpdate() {
                    UserRecordFragment.sPageMode = 1;
                    UserRecordHeaderInfo headerInfo = new UserRecordHeaderInfo();
                    headerInfo.mode = UserRecordFragment.sPageMode;
                    headerInfo.isAdd = false;
                    headerInfo.subTypeCode = fragment.getSubTypeCode();
                    headerInfo.hasRecord = fragment.hasRecord();
                    frag.setTopBarData(headerInfo);
                }

                @Override
                public void onHiSingAdd() {
                }
            });
            fragment.setLeftBarInfo(data, isKidsMode, isEduMode, subTypeCode);
            return fragment;
        }
    }

    @Override
    protected void loadSidebarData(@Nullable ICallback callback)
    {
        if (getActivity() == null || getActivity().getIntent() == null) {
            LogUtil.d(TAG, "getActivity is null or intent is null");
        } else {
            Intent intent = getActivity().getIntent();
            if (intent != null)
            {
                // Absent extras become an empty Bundle, so the string keys read null, tabIndex and
                // modeType read 0, and isFirstEnter reads false.
                Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                String type = bundle.getString("typecode");
                subTypeCode = bundle.getString("subTypeCode");
                tabIndex = bundle.getInt("tabIndex");
                modeType = bundle.getInt("modeType");
                isFirstEnter = bundle.getBoolean("isFirstEnter");
                LogUtil.d(TAG, "typecode is", type, "subTypeCode is ", subTypeCode, "tabIndex is ", tabIndex, "modeType is ", modeType, "isFirstEnter is ", isFirstEnter);
                // The presenter loads the sidebar items, and its result is forwarded to the base
                // callback, which may be null.
                new UserRecordPresenter(this, new UserRecordDataSource(getActivity())).loadData(new ICallback() {
                    @Override
                    public void onSuccess() {
                        if(callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, @Nullable String msg) {
                        if(callback != null) {
                            callback.onError(code, msg);
                        }
                    }
                }, modeType, tabIndex, subTypeCode, type);
            }
        }
    }

    @Override
    protected void registerMainFragment() {
        // Ties UserRecordBarInfo sidebar items to the factory above.
        getMainFragmentRegistry().registerWithSidebarFragment(UserRecordBarInfo.class, new PageRowFragmentFactory(this));
    }

    @Override
    public void onLeftbarTransitionStart(boolean toShow) {
    }

    @Override
    public void onLeftbarTransitionStop(boolean toShow) {
        // After the left bar finishes opening over a list fragment, oneTabDisplay is called on the
        // list; closing does nothing.
        Fragment fragment = getMainFragment();
        if(fragment instanceof UserRecordListFragment) {
            UserRecordListFragment frag = (UserRecordListFragment) fragment;
            LogUtil.d(TAG, "withHeaders = ", toShow);
            if(toShow ) {
                frag.oneTabDisplay();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "mainfragment requestCode is ", requestCode, " resultCode is ", resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the current main fragment after the base handling.
        Fragment fragment = getMainFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAllBtnClick(UserRecordBarBus action)
    {
        LogUtil.d(TAG, "deleteAllBtnClick");
        if(action == null) return;
        // Top-bar actions of type 1 or 2 act like a menu key press; other types are ignored.
        if(action.type == 1 || action.type ==2) {
            onMenuEvent();
        }
    }

    /**
     * Toggles sPageMode only while the main fragment is a list with records. Mode 1 goes to 2 and
     * mode 2 goes back to 1, the top bar gets a menu header for the new mode, and the list's own
     * result is returned. Example: mode 1 with records becomes mode 2 and returns
     * frag.onMenuEvent(2). With no records, or with another main fragment, the mode stays the same
     * and false is returned.
     */
    public boolean onMenuEvent() {
        LogUtil.d(TAG, "main fragment onkey");
        boolean hasRecord = false;
        Fragment fragment = getMainFragment();
        if (fragment instanceof UserRecordListFragment) {
            UserRecordListFragment frag = (UserRecordListFragment) fragment;
            if(frag.hasRecord()) {
                if (UserRecordFragment.sPageMode == 1) {
                    UserRecordFragment.sPageMode = 2;
                } else {
                    UserRecordFragment.sPageMode = 1;
                }
                UserRecordHeaderInfo headerInfo = new UserRecordHeaderInfo();
                headerInfo.mode = UserRecordFragment.sPageMode;
                headerInfo.isMenu = true;
                headerInfo.subTypeCode = frag.getSubTypeCode();
                headerInfo.hasRecord = frag.hasRecord();
                setTopBarData(headerInfo);
                return frag.onMenuEvent(UserRecordFragment.sPageMode);
            }
        }

        return hasRecord;
    }

    public interface IFirstFragmentListener {
        void topBarChange(UserRecordHeaderInfo headerInfo);
    }

    /**
     * Opens the login UI only while the main fragment is a list fragment.
     */
    public void onLoginPage() {
        Fragment fragment = getMainFragment();
        if(fragment instanceof UserRecordListFragment) {
            UserRecordListFragment frag = (UserRecordListFragment) fragment;
            UIHelp.showLogin(getActivity(), false);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The statics outlive this view, so the mode and sub type code are reset here before the
        // next page instance or the activity's key handling reads them.
        sPageMode = 1;
        subTypeCode = "";
        // Undoes both registrations made in setupUi.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().unRegister(mLoginStatusListener);
        }
    }

    private boolean isExternalDevice() {
        return false;
    }
}
