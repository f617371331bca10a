/*
 * Builds the rights-introduction browse page: a leftbar of VipInfo rows, a top bar title and a
 * content fragment for the selected row. setupUi parses the launch tile from the activity intent
 * and sets the leftbar mode from its type code. loadSidebarData reads request parameters from that
 * tile and area info and hands them to a presenter. Each row's content fragment comes from
 * PageRowFragmentFactory, which copies the host's latest create time, content id and region code
 * into its arguments. The top bar subtitle is refreshed when a leftbar transition stops and when a
 * row fragment is created.
 */
package com.ju.component.member.rightsintroduce;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.ju.component.member.base.fragment.AbsBrowseFragment;
import com.ju.component.member.base.sidebar.entity.VipDetailInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.page.sdk.ICallback;
import com.ju.component.member.page.sdk.browse.base.BrowseTransitionListener;
import com.ju.component.member.page.sdk.browse.content.FragmentFactory;
import com.ju.component.member.rightsintroduce.entity.PageTitleInfo;
import com.ju.component.member.rightsintroduce.fragment.RightsIntroBusinessFragment;
import com.ju.component.member.rightsintroduce.sidebar.RightsIntroduceDataSource;
import com.ju.component.member.rightsintroduce.sidebar.RightsIntroducePresenter;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.lang.ref.WeakReference;

public class RightsIntroduceFragment extends AbsBrowseFragment implements BrowseTransitionListener {

    private static final String TAG = "RightsIntroduceFragment";

    /**
     * Set in setupUi and may be null; initLeftbarState and initParamFromTile both check for that.
     */
    private TileShowBean mTileShowBean;
    /**
     * The leftbar's selected item, refreshed each time a leftbar transition stops.
     */
    private VipDetailInfo.VipInfo mVipInfo;
    /**
     * Created on the first transition stop and then reused, so a subtitle carries over when no
     * item is selected.
     */
    private PageTitleInfo mTitleInfo;

    /**
     * Filled by initParamFromTile and passed to the presenter; before any parse they are null and
     * 0.
     */
    private String mProductCode;
    private long mResourceId;
    private int mResourceType;

    /**
     * Read by the static PageRowFragmentFactory through its host. They hold the values from this
     * instance's latest load.
     */
    private long mContentId;
    /**
     * Overwritten only when platform area info and its param are both present.
     */
    private String mRegionCode;
    /**
     * Elapsed-realtime stamp taken at the very start of each loadSidebarData call, before the
     * context check.
     */
    private long sCreateTime;

    @Override
    protected void setupUi() {
        // Uses the hosting activity's launch intent, so the fragment must be attached when setupUi
        // runs.
        mTileShowBean = JumpUtil.getInstance().parseDataTile(getActivity().getIntent().getExtras());
        initLeftbarState(mTileShowBean);

        setTransitionEnable(false);
        setLeftbarFlodEnabled(true);
        setTopBarState(3, R.layout.member_rights_introduce_title);
        // Makes this fragment receive the onLeftbarTransitionStart and onLeftbarTransitionStop
        // callbacks.
        setBrowseTransitionListener(this);

        setTransitionId(R.transition.member_rights_intro_trans_in, R.transition.member_rights_intro_trans_out);
    }

    /**
     * Maps the tile type code to a leftbar state and whether back triggers a leftbar transition:
     * 18031 and 97006 give state 1 with back enabled, 18033 gives state 2 with back disabled, and
     * any other code, or a null tile, gives state 2 with back enabled.
     */
    private void initLeftbarState(TileShowBean tileShowBean) {
        int leftbarState;
        boolean enable;
        String typeCode = "";
        if (null != tileShowBean) {
            typeCode = tileShowBean.getTypeCode();
        }
        switch (typeCode) {
            case "18031":
            case "97006":
                enable = true;
                leftbarState = 1;
                break;
            case "18033":
                enable = false;
                leftbarState = 2;
                break;
            default:
                enable = true;
                leftbarState = 2;
                break;
        }
        LogUtil.i(TAG, "initLeftbarState, typeCode:", typeCode, ", leftBarState:", leftbarState, ", backEnable:",enable);
        setLeftbarState(leftbarState);
        setLeftbarTransitionOnBackEnabled(enable);
    }

    @Override
    public void onLeftbarTransitionStart(boolean collapsed) {

    }

    /**
     * When collapsed, the subtitle is cleared and hidden; when expanded, it is shown with the
     * selected row's title, or keeps its old text if nothing is selected.
     */
    @Override
    public void onLeftbarTransitionStop(boolean collapsed) {
        if (mTitleInfo == null) {
            mTitleInfo = new PageTitleInfo();
        }
        if (mLeftbarFragment != null) {
            // The cast expects leftbar items to be VipInfo, the row type registered in
            // registerMainFragment.
            mVipInfo = (VipDetailInfo.VipInfo) mLeftbarFragment.getSelectItem();
        }
        if (collapsed) {
            mTitleInfo.subtitle = "";
            mTitleInfo.needShow = false;
        } else {
            if (mVipInfo != null) {
                mTitleInfo.subtitle = mVipInfo.title;
            }
            mTitleInfo.needShow = true;
        }
        setTopBarData(mTitleInfo);
    }

    @Override
    protected Product getLogReportProduct() {
        return Product.SUPERAPP;
    }

    @Override
    protected void loadSidebarData(ICallback callback) {
        sCreateTime = SystemClock.elapsedRealtime();
        final RightsIntroducePresenter presenter = new RightsIntroducePresenter(this,
                new RightsIntroduceDataSource(getActivity()));
        // A detached fragment reports error -99 and returns before any parameter is read, so the
        // presenter built above is never used.
        if (getActivity() == null) {
            LogUtil.e(TAG, "loadSidebarData, onError, invalid context,");
            callback.onError(-99, "invalid context.");
            return;
        }
        // The boolean result is ignored, so a missing tile still loads with whatever values the
        // parameter fields already hold.
        initParamFromTile();
        LogUtil.i(TAG, "mProductCode: ", mProductCode, " mResourceId: ", mResourceId,
                "mResourceType: ", mResourceType, "mRegionCode: ", mRegionCode, "mContentId：",mContentId);
        // The presenter's outcome reaches callback only when callback is non-null.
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
        }, mProductCode, mResourceId, mResourceType, mRegionCode);
    }

    /**
     * Returns false only when there is no tile; otherwise the fields are updated and it returns
     * true.
     */
    private boolean initParamFromTile() {
        if (mTileShowBean == null) {
            LogUtil.e(TAG, "initParamFromTile, mTileShowBean is NULL.");
            return false;
        }
        // Type 97006 with subtype 97006047 skips parsing, so every parameter keeps its previous
        // value.
        if (TextUtils.equals(mTileShowBean.getTypeCode(), "97006") && TextUtils.equals(mTileShowBean.getSubTypeCode(), "97006047")) {
            LogUtil.i(TAG, "initParamFromTile, do not parse param, typeCode:", mTileShowBean.getTypeCode(), ", subTypeCode:", mTileShowBean.getSubTypeCode());
            return true;
        }
        mProductCode = mTileShowBean.getProductCode();
        // A tile without VIP info yields resource type 0 and resource id 0.
        mResourceType = mTileShowBean.getVipInfo() != null ? mTileShowBean.getVipInfo().getVipType() : 0;
        mResourceId = mTileShowBean.getVipInfo() != null ? mTileShowBean.getVipInfo().getVipId() : 0;
        DataVodInfo dataVodInfo = mTileShowBean.getVodInfo();
        if (dataVodInfo != null && dataVodInfo.getSubColumnId() != null) {
            // Expected to be numeric: "123" gives 123, while "abc" or "" gives 0.
            try {
                mContentId =  Long.parseLong(dataVodInfo.getSubColumnId());
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "initParamFromTile, invalid subColumnId:", dataVodInfo.getSubColumnId());
                mContentId = 0;
            }
        } else {
            mContentId = 0;
        }
        // The region code comes from platform area info, not from the tile.
        DynamicParamResp result = PlatformContext.getInstance().getAreaInfo();
        if(result != null && result.param!=null) {
            mRegionCode = result.param.regionCode;
        }
        return true;
    }

    @Override
    protected void registerMainFragment() {
        // Every sidebar row of type VipInfo gets its content from PageRowFragmentFactory, which
        // holds this fragment only weakly.
        getMainFragmentRegistry().registerWithSidebarFragment(VipDetailInfo.VipInfo.class, new PageRowFragmentFactory(this));
    }


    /**
     * Builds the content fragment for a selected VipInfo row and updates the host's top bar. Once
     * the host has been garbage-collected, createFragment logs and returns null.
     */
    private static class PageRowFragmentFactory extends FragmentFactory<Fragment, VipDetailInfo.VipInfo> {

        private WeakReference<RightsIntroduceFragment> mWeakFragment;

        PageRowFragmentFactory(RightsIntroduceFragment frag) {
            mWeakFragment = new WeakReference<>(frag);
        }

        @Override
        public Fragment createFragment(VipDetailInfo.VipInfo rowData, boolean firstTime) {
            AbsBrowseFragment frag = mWeakFragment.get();
            if (frag == null) {
                LogUtil.i(TAG, "createFragment frag is null.");
                return null;
            }
            Fragment browseFragment = createSecondFragment(frag, rowData, firstTime);
            return browseFragment;
        }

        /**
         * The top bar shows the row's title only while the host's leftbar is not showing; the
         * title is pushed before the child fragment exists.
         */
        private Fragment createSecondFragment(AbsBrowseFragment frag, VipDetailInfo.VipInfo rowData, boolean firstTime) {

            LogUtil.i(TAG, "createSecondFragment is showing leftbar ");
            final PageTitleInfo pageTitleInfo = new PageTitleInfo();
            pageTitleInfo.subtitle = rowData.title;

            if (frag != null) {
                if (frag.isShowingLeftbar()) {
                    pageTitleInfo.needShow = false;
                } else {
                    pageTitleInfo.needShow = true;
                }
                frag.setTopBarData(pageTitleInfo);
            }
            Fragment browseFragment = new RightsIntroBusinessFragment();
            Bundle args = new Bundle();
            LogUtil.i(TAG, "vipInfo = ", rowData.toString());
            // The row itself and the firstTime flag travel under the keys Parameter and isFirst.
            args.putSerializable("Parameter", rowData);
            args.putBoolean("isFirst", firstTime);
            // The host's values are read at creation time, so each child gets those of the host's
            // latest load.
            RightsIntroduceFragment host = (RightsIntroduceFragment) frag;
            // The downcast holds because the weak reference is only ever created from a
            // RightsIntroduceFragment.
            args.putLong("createTime", host.sCreateTime);
            args.putLong("contentId", host.mContentId);
            args.putString("regionCode", host.mRegionCode);
            browseFragment.setArguments(args);
            return browseFragment;
        }
    }

    /**
     * Fixed code 97006, which initLeftbarState also maps to leftbar state 1.
     */
    @Override
    protected String getTypeCode() {
        return "97006";
    }
}
