/*
 * Builds the user rights browse screen, made of a left sidebar of tabs and a content area under a
 * header top bar. loadSidebarData reads the launching tile from the activity intent to choose the
 * tab selected at start. It then has UserRightsPresenter load the sidebar rows and relays the
 * result to the browse callback. For each PageRow, the registered factory fills the top bar with
 * the tab's codes and creates a VIP or a generic content fragment, whose header listener later
 * pushes button title and URL into the top bar. Generic tabs also broadcast an empty background to
 * the host activity, which hides its background image.
 */
package com.ju.component.member.userrights;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.ju.component.member.base.fragment.AbsBrowseFragment;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.history.api.IUserRightsInfoHeaderListener;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.content.FragmentFactory;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.page.sdk.utils.DebugUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.userrights.entity.UserRightsHeaderInfo;
import com.ju.component.member.userrights.fragment.UserRightsContentFragment;
import com.ju.component.member.userrights.fragment.UserRightsVipFragment;
import com.ju.component.member.userrights.sidebar.UserRightsDataSource;
import com.ju.component.member.userrights.sidebar.UserRightsHeaderItem;
import com.ju.component.member.userrights.sidebar.UserRightsPresenter;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.lang.ref.WeakReference;

public class UserRightsInfoFragment extends AbsBrowseFragment {
    private static final String TAG = "UserRightsInfoFragment";

    @Override
    protected Product getLogReportProduct() {
        return Product.SUPERAPP;
    }

    /**
     * Sets left bar state 1, and top bar state 3 with member_user_rights_header as its layout. The
     * animation and left bar options come from DebugUtils, with false passed to each query.
     */
    @Override
    protected void setupUi() {
        setTransitionEnable(DebugUtils.isAnimEnable(false));
        setLeftbarState(1);
        setLeftbarFlodEnabled(DebugUtils.isLeftbarFlodEnabled(false));
        setLeftbarTransitionOnBackEnabled(DebugUtils.isLeftbarOnBackEnabled(false));
        setTopBarState(3, R.layout.member_user_rights_header);
    }

    @Override
    protected String getTypeCode() {
        return "97006";
    }

    @Override
    protected void loadSidebarData(final ICallback callback) {
        // With no activity or intent it returns without calling the callback, so the sidebar load
        // then reports neither success nor error.
        if (getActivity() == null || getActivity().getIntent() == null) {
            LogUtil.d(TAG, "getActivity is null or intent is null");
            return;
        }
        Intent intent = getActivity().getIntent();
        TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(intent);
        // Whether the episodes tab is shown shifts the tab positions, so it is decided before the
        // index is computed and is also passed to the presenter.
        boolean showEpisodesTab = showEpisodesTab();
        String subTypeCode = "";
        int index = 0;
        // Without a parsed tile, subTypeCode stays empty and index 0 is selected.
        if (tileShowBean != null) {
            subTypeCode = tileShowBean.getSubTypeCode();
            index = getLeftTabIndex(subTypeCode, showEpisodesTab);
        }
        UserRightsPresenter presenter = new UserRightsPresenter(this, new UserRightsDataSource(getActivity()));
        presenter.loadData(new ICallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (callback != null) {
                    callback.onError(errorCode, msg);
                }
            }
        }, index, showEpisodesTab, subTypeCode);
    }

    /**
     * Maps a sub type code to a sidebar position. With the episodes tab shown, 97006060 gives 1,
     * 8003224 gives 2 and 97006012 gives 3. Without it, 97006060 gives 1, 97006012 gives 2 and
     * 8003224 falls to 0. An empty, null or unmatched code gives 0.
     */
    private int getLeftTabIndex(String subTypeCode, boolean showEpisodesTab) {
        int index = 0;
        if (!TextUtils.isEmpty(subTypeCode)) {
            if (showEpisodesTab) {
                if ("97006060".equals(subTypeCode)) {
                    index = 1;
                } else if ("8003224".equals(subTypeCode)) {
                    index = 2;
                } else if ("97006012".equals(subTypeCode)) {
                    index = 3;
                } else {
                    index = 0;
                }
            } else {
                if ("97006060".equals(subTypeCode)) {
                    index = 1;
                } else if ("97006012".equals(subTypeCode)) {
                    index = 2;
                } else {
                    index = 0;
                }
            }

        } else {
            index = 0;
        }
        return index;
    }

    /**
     * Always false when MemberUtils.isWeiDuanJU() is true. Otherwise it is true only if
     * otherConfig.multiUnlockButton in the JHK_COMMON scene config equals "1". A missing service,
     * or a null at any level of the config, gives false.
     */
    private boolean showEpisodesTab() {
        if (MemberUtils.isWeiDuanJU()) {
            return false;
        }
        if (PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class) != null) {
            KidsParamsResponse.PageParamsFV pageParamsFV = PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class)
                    .getParamFVByScene("JHK_COMMON");
            if (pageParamsFV != null && pageParamsFV.jhkCommon != null && pageParamsFV.jhkCommon.otherConfig != null) {
                return "1".equals(pageParamsFV.jhkCommon.otherConfig.multiUnlockButton);
            }
        }
        return false;
    }

    @Override
    protected void registerMainFragment() {
        // Each PageRow in the sidebar gets its main fragment from PageRowFragmentFactory.
        getMainFragmentRegistry().registerWithSidebarFragment(PageRow.class, new PageRowFragmentFactory(this));
    }

    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, PageRow> {
        /**
         * Held weakly so the factory does not keep the browse fragment alive. A cleared reference
         * makes createFragment log and return null.
         */
        private WeakReference<UserRightsInfoFragment> mWeakFragment;

        PageRowFragmentFactory(UserRightsInfoFragment frag) {
            mWeakFragment = new WeakReference<>(frag);
        }

        @Override
        public Fragment createFragment(PageRow rowData, boolean isSelected) {
            Fragment fragment = null;
            final AbsBrowseFragment frag = mWeakFragment.get();
            if (frag == null) {
                LogUtil.e(TAG, "createFragment frag is null.");
                return null;
            }
            // Expects the row's header to be a UserRightsHeaderItem, and any other type makes this
            // cast throw ClassCastException. A null header or null info yields no fragment.
            UserRightsHeaderItem headerItem = (UserRightsHeaderItem) rowData.getHeaderItem();
            if (headerItem == null || headerItem.info == null) {
                return null;
            }
            UserRightsHeaderInfo headerInfo = new UserRightsHeaderInfo();
            headerInfo.subTypeCode = headerItem.info.subTypeCode;
            headerInfo.typeCode = headerItem.info.typeCode;
            // At first the top bar shows only the tab's codes, and the button title and URL arrive
            // later through the header listener.
            frag.setTopBarData(headerInfo);
            // The VIP fragment is chosen only when isWeiDuanJU is true and the tab's sub type is
            // 97006045. Every other tab gets the generic content fragment.
            if (MemberUtils.isWeiDuanJU() && "97006045".equals(headerItem.info.subTypeCode)) {
                UserRightsVipFragment vipFragment = new UserRightsVipFragment();
                vipFragment.setLeftInfo(headerItem.info);
                vipFragment.setHeaderUpdateListener(new IUserRightsInfoHeaderListener() {
                    @Override
                    public void onHeaderUpdate(String btnTitle, String btnUrl) {
                        // Builds a fresh header info on each update, copying the tab's codes so
                        // the top bar stays matched to this tab.
                        UserRightsHeaderInfo info = new UserRightsHeaderInfo();
                        info.btnTitle = btnTitle;
                        info.btnUrl = btnUrl;
                        info.subTypeCode = headerItem.info.subTypeCode;
                        info.typeCode = headerItem.info.typeCode;
                        frag.setTopBarData(info);
                    }
                });
                fragment = vipFragment;
            } else {
                // Sends an empty URL, which makes the host activity hide its background. The VIP
                // branch sends no such broadcast.
                changeBg(frag.getContext(), "");
                UserRightsContentFragment contentFragment = new UserRightsContentFragment();
                contentFragment.setLeftInfo(headerItem.info);
                contentFragment.setHeaderUpdateListener(new IUserRightsInfoHeaderListener() {
                    @Override
                    public void onHeaderUpdate(String btnTitle, String btnUrl) {
                        UserRightsHeaderInfo info = new UserRightsHeaderInfo();
                        info.btnTitle = btnTitle;
                        info.btnUrl = btnUrl;
                        info.subTypeCode = headerItem.info.subTypeCode;
                        info.typeCode = headerItem.info.typeCode;
                        frag.setTopBarData(info);
                    }
                });
                fragment = contentFragment;
            }
            return fragment;
        }
    }

    private static void changeBg(Context context, String bgUrl) {
        Intent intent = new Intent("com.ju.user.record.bg.update");
        intent.putExtra("recordbg", bgUrl);
        // A null context skips the broadcast without any error.
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the tab fragment now shown, if there is one.
        Fragment contentFragment = getMainFragment();
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // On key down of any of the four arrow keys, focus moves to the left bar view and the
        // event is consumed. Key up, other keys, or a left bar with no view return false, so the
        // activity's normal dispatch handles the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
            if (mLeftbarFragment != null && mLeftbarFragment.getView() != null) {
                mLeftbarFragment.getView().requestFocus();
                return true;
            }
        }
        return false;
    }
}
