/*
 * Sets up the settings browse page, loads its sidebar entries through SettingPresenter, and
 * registers a factory that builds one content fragment per sidebar row. When the page is opened
 * from the music-setting tile, loading starts with tab 2. A failed load sends page-show reports
 * before it passes the error on. The factory holds the page only through a weak reference and
 * chooses the fragment class from each row's icon type.
 */
package com.ju.component.member.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.ju.component.member.base.entity.LeftbarItem;
import com.ju.component.member.base.fragment.AbsBrowseFragment;
import com.ju.component.member.columnalbum.mainpage.v.ColumnFragmentWrapper;
import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.columnalbum.widget.columnalbum.ColumnAlbumWidget;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.content.FragmentFactory;
import com.ju.component.member.page.sdk.browse.sidebar.PageRow;
import com.ju.component.member.setting.sidebar.SettingDataSource;
import com.ju.component.member.setting.sidebar.SettingPresenter;
import com.ju.component.member.setting.widget.MusicSettingRowFragment;
import com.ju.component.member.setting.widget.SettingWidget;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.bean.SystemTimeBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends AbsBrowseFragment {

    private static final String TAG = "juui7-AccountManagerFragment";
    private static final String TAB_NAME = "tabName";

    /**
     * Used as the page type in both failure reports. Its prefix matches the type code returned by
     * getTypeCode.
     */
    public final static String CUR_PAGE_TYPE = "97006_97006048";

    @Override
    protected void setupUi() {
        setTransitionEnable(false);
        setLeftbarState(1);
        setLeftbarFlodEnabled(false);
        setLeftbarTransitionOnBackEnabled(false);
        setTopBarState(3, R.layout.member_jutoolbar_header);
        setTopBarData("设置");
    }

    @Override
    protected Product getLogReportProduct() {
        return Product.SUPERAPP;
    }

    @Override
    protected void loadSidebarData(final ICallback callback) {
        // Without a context, activity or intent this returns without calling the callback, so the
        // caller gets neither success nor error.
        if (null == getContext() || null == getActivity() || null == getActivity().getIntent()) {
            return;
        }
        // -1 is the default tab id. Only a tile with type "83020" and subtype "83020002" selects
        // 2; for example "83020"/"83020001" keeps -1.
        long tabId = -1;
        Bundle bundle = getActivity().getIntent().getExtras();
        TileShowBean dataTile = JumpUtil.getInstance().parseDataTile(bundle);
        if (dataTile != null && "83020".equals(dataTile.getTypeCode()) && "83020002".equals(dataTile.getSubTypeCode())) {
            LogUtil.i(TAG, "loadSidebarData, music tab");
            tabId = 2;
        }
        LogUtil.i(TAG, "loadSidebarData, tabId:", tabId);
        // A new presenter and data source are created for each load.
        SettingPresenter presenter = new SettingPresenter(this, new SettingDataSource(getActivity()));
        presenter.loadData(tabId, new ICallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Time from page creation (mCreateTime) to the failure. It is sent with result "0"
                // and ticks "-1" to both reporters. The success path reports nothing here.
                long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
                LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype(CUR_PAGE_TYPE).showduration(showDuration).eventresult("0").productcode("8").timeticks("-1").build());
                LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", showDuration, "0");
                if (callback != null) {
                    callback.onError(errorCode, msg);
                }
            }
        });
    }

    @Override
    protected void registerMainFragment() {
        // Each PageRow in the sidebar gets its content fragment from the factory below.
        getMainFragmentRegistry().registerWithSidebarFragment(PageRow.class, new PageRowFragmentFactory(this));
    }

    @Override
    protected void doOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected String getTypeCode() {
        return "97006";
    }

    /**
     * Holds the page weakly so that the factory does not keep it alive. Once the page is gone,
     * createFragment returns null.
     */
    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, PageRow> {
        private WeakReference<SettingFragment> mWeakFragment;

        PageRowFragmentFactory(SettingFragment fragment) {
            mWeakFragment = new WeakReference<>(fragment);
        }

        @Override
        public Fragment createFragment(PageRow row, boolean displayForDebug) {
            Fragment frag = mWeakFragment.get();
            // The instanceof test also covers a reference that has already been cleared.
            if (!(frag instanceof AbsBrowseFragment)) {
                LogUtil.e(TAG, "createFragment frag is null.");
                return null;
            }
            AbsBrowseFragment fragment = (AbsBrowseFragment) frag;
            // A header item that is not a LeftbarItem makes this cast throw ClassCastException.
            LeftbarItem leftbarItem = (LeftbarItem) row.getHeaderItem();
            if (null == leftbarItem) {
                return null;
            }
            int iconType = -1;
            TileShowBean dataTile = null;
            if (leftbarItem.getParam() instanceof Integer) {
                iconType = ((Integer) leftbarItem.getParam()).intValue();
            } else if (leftbarItem.getParam() instanceof TileShowBean) {
                dataTile = (TileShowBean) leftbarItem.getParam();
                iconType = dataTile.getIconType();
            }
            switch (iconType) {
                case 1:
                    return createColumnFragment(fragment, dataTile, leftbarItem.getName());
                case 2:
                    return createMusicFragment(fragment, dataTile, leftbarItem.getName());
                case 3:
                    ColumnFragmentWrapper columnFragmentWrapper = createPricacyFragment(fragment, dataTile, leftbarItem.getName());
                    columnFragmentWrapper.setNeedLogin(true);
                    return columnFragmentWrapper;
                case 4:
                    return createColumnFragment(fragment, dataTile, leftbarItem.getName());
                default:
                    LogUtil.e(TAG, "createFragment Invalid row:", row);
                    return null;
            }
        }

        /**
         * Apart from its class, only this builder sets a page type: the same codes
         * "83020"/"83020002" that select the music tab in loadSidebarData.
         */
        private ColumnFragmentWrapper createMusicFragment(AbsBrowseFragment fragment, TileShowBean dataTile, String tabTitle) {
            ColumnFragmentWrapper columnFragmentWrapper = new MusicSettingRowFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Parameter", dataTile);
            bundle.putInt("leftBarState", fragment.getLeftbarState());
            bundle.putString(TAB_NAME, tabTitle);
            columnFragmentWrapper.setCurPageType("83020", "83020002");
            columnFragmentWrapper.setArguments(bundle);
            columnFragmentWrapper.setParameter(createWidgetList(fragment.getContext(), dataTile));

            return columnFragmentWrapper;
        }

        /**
         * All three builders put the tile, the left bar state and the tab title into the arguments
         * under the same keys, then attach the widget list.
         */
        private ColumnFragmentWrapper createColumnFragment(AbsBrowseFragment fragment, TileShowBean dataTile, String tabTitle) {
            ColumnFragmentWrapper columnFragmentWrapper = new SettingRowFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Parameter", dataTile);
            bundle.putInt("leftBarState", fragment.getLeftbarState());
            bundle.putString(TAB_NAME, tabTitle);
            columnFragmentWrapper.setArguments(bundle);
            columnFragmentWrapper.setParameter(createWidgetList(fragment.getContext(), dataTile));

            return columnFragmentWrapper;
        }

        private ColumnFragmentWrapper createPricacyFragment(AbsBrowseFragment fragment, TileShowBean dataTile, String tabTitle) {
            ColumnFragmentWrapper columnFragmentWrapper = new PrivacySettingRowFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Parameter", dataTile);
            bundle.putInt("leftBarState", fragment.getLeftbarState());
            bundle.putString(TAB_NAME, tabTitle);
            columnFragmentWrapper.setArguments(bundle);
            columnFragmentWrapper.setParameter(createWidgetList(fragment.getContext(), dataTile));

            return columnFragmentWrapper;
        }

        /**
         * A null tile gives an empty list. Icon types 1 to 4 give one SettingWidget, and any other
         * type gives one ColumnAlbumWidget. SettingRowFragment.getDataSource reads only the first
         * widget in this list.
         */
        private List<BaseJuCommonWidget> createWidgetList(Context context, TileShowBean dataTile) {
            ArrayList<BaseJuCommonWidget> widgetList = new ArrayList<>();
            if (dataTile == null) {
                LogUtil.e(TAG, "createWidgetList, dataTile is null.");
                return widgetList;
            }
            LogUtil.w(TAG, "createWidgetList,  type:", dataTile.getIconType());
            // The current time, as a string, serves as the tag passed to the new widget.
            String tag = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
            switch (dataTile.getIconType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    widgetList.add(new SettingWidget(context, dataTile, true, tag));
                    break;
                default:
                    LogUtil.w(TAG, "createWidgetList, unknown type:", dataTile.getIconType());
                    ColumnAlbumWidget columnAlbumWidget = new ColumnAlbumWidget(context, dataTile, true, tag);
                    widgetList.add(columnAlbumWidget);
                    break;
            }

            return widgetList;
        }
    }
}
