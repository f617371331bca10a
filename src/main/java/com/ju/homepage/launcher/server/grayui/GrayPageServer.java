/*
 * Decides whether the launcher home page should be drawn in grayscale and passes that decision to
 * a GrayUiSwitcher. The mode comes from the system params of live main-page responses and is first
 * applied only when both live data and first-frame focus have arrived, whichever comes second. Tab
 * switches and sidebar index changes recompute gray from the stored mode. For the default-tab and
 * first-screen modes the answer depends on the current tab being the default tab and the sidebar
 * index being 0. A screen-off broadcast and destroy clear the mode and the gray UI.
 */
package com.ju.homepage.launcher.server.grayui;

import android.content.Intent;

import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.contentview.viewpager.IPageIndexChangeListener;
import com.ju.homepage.launcher.contentview.viewpager.TabViewPager;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.middleware.mvp.BaseActivity;
import com.ju.middleware.utils.StringUtils;

public class GrayPageServer extends LauncherBaseServer implements IPageIndexChangeListener {
    private static final String TAG = "GrayUi";

    private final LauncherActivity mLauncher;
    private GrayUiSwitcher mUiSwitcher;
    /**
     * Last mode parsed from a live response; 0 matches GrayUiSwitcher.TYPE_CLOSE, and a new
     * response with the same value is ignored.
     */
    private int mType = 0;
    /**
     * Together with mFirstFrameFocusOk this gates the first gray update, since either callback can
     * arrive first.
     */
    private boolean mDataReady = false;
    private boolean mFirstFrameFocusOk = false;
    private TabViewPager mTabViewPager;
    private TabIndicatorInfo mCurTabInfo;

    public GrayPageServer(BaseActivity<?> activity, ILauncherServer launcherServer) {
        super(activity, launcherServer);
        this.mLauncher = (LauncherActivity) activity;
        mUiSwitcher = new GrayUiSwitcher(activity);
    }

    @Override
    public void onMainPageUpdate(ResponseMainPage responseBean) {
        super.onMainPageUpdate(responseBean);

        if (responseBean == null || responseBean.getSystemParams() == null) {
            return;
        }
        // Offline and cached responses never change the mode or mark data ready; only a live
        // response counts.
        if (responseBean.isOfflineData()) {
            return;
        }
        if (responseBean.isCacheData()) {
            return;
        }
        // Set before the equality check, so a live response whose mode equals the stored one still
        // marks data as ready.
        mDataReady = true;
        int type = StringUtils.string2Int(responseBean.getSystemParams().getBlackHomeSwitch(), 0);
        // For example, a stored mode of 0 and a response mode of 0 returns here without touching
        // the UI.
        if (type == mType) {
            return;
        }
        mType = type;
        // Before first-frame focus the mode is only stored; onceCallFirstFrameFocusOk applies it
        // later.
        if (mFirstFrameFocusOk) {
            boolean isGray = getGray(mType);
            onGrayChanged("onMainPageUpdate", isGray, mType);
        }
    }

    @Override
    public void onceCallFirstFrameFocusOk(MainPageUIData mainPageUIData) {
        super.onceCallFirstFrameFocusOk(mainPageUIData);
        mFirstFrameFocusOk = true;
        if (mDataReady) {
            boolean isGray = getGray(mType);
            onGrayChanged("onceCallFirstFrameFocusOk", isGray, mType);
        }
    }

    @Override
    public void onSwitchTab(TabIndicatorInfo tabInfo) {
        super.onSwitchTab(tabInfo);
        if (tabInfo == null) {
            return;
        }

        // The sidebar index only matters on the default tab, so leaving it stops listening to
        // index changes.
        if (!tabInfo.isDefaultTab()) {
            removeSideBarListener();
        }
        mCurTabInfo = tabInfo;
        boolean isGray = getGray(mType);
        onGrayChanged("onSwitchTab", isGray, mType);
    }

    private void onGrayChanged(String tag, boolean isGray, int type) {
        if (mUiSwitcher != null) {
            LogUtil.i(TAG, tag, " type ", type, " isGray ", isGray);
            mUiSwitcher.onGrayChanged(isGray, type);
        }
    }

    /**
     * Outside stand mode the result is always false. Mode 3 grays every tab, mode 1 or 2 depends
     * on isFirstChannel, and any other value, 0 included, returns false and drops the sidebar
     * listener.
     */
    private boolean getGray(int type) {
        if (!ModeServerHelper.isStandMode()) {
            return false;
        }
        if (type == GrayUiSwitcher.TYPE_ALL_TAB) {
            removeSideBarListener();
            return true;
        }
        if (type == GrayUiSwitcher.TYPE_DEFAULT_TAB || type == GrayUiSwitcher.TYPE_FIRST_SCREEN) {
            return isFirstChannel();
        }
        removeSideBarListener();
        return false;
    }

    /**
     * The pager is looked up on every check, and this server is added as an index listener so
     * later sidebar moves reach onCurrentPagePositionChanged and are re-evaluated.
     */
    private boolean isFirstChannel() {
        if ((mCurTabInfo == null) || !mCurTabInfo.isDefaultTab()) {
            LogUtil.i(TAG, "isFirstChannel: mCurTabInfo ", mCurTabInfo);
            return false;
        }

        mTabViewPager = mLauncher.findViewById(R.id.homepage_tab_viewpager);
        if (mTabViewPager == null) {
            LogUtil.i(TAG, "isFirstChannel: tabViewPager is null");
            return false;
        }

        checkIndexChangeListener();
        int sideBarIndex = mTabViewPager.getCurrentSidebarIndex();
        if (sideBarIndex != 0) {
            LogUtil.i(TAG, "isFirstChannel: sideBarIndex ", sideBarIndex);
            return false;
        }

        return true;
    }

    private void checkIndexChangeListener() {
        if (mTabViewPager != null) {
            mTabViewPager.addIndexChangeListener(this);
        }
    }

    @Override
    public void onBroadCastStrOff(Intent intent) {
        super.onBroadCastStrOff(intent);
        // Resetting to 0 lets the next live response with a nonzero mode count as a change;
        // mDataReady and mFirstFrameFocusOk stay set.
        mType = 0;
        if (mCurTabInfo != null) {
            mCurTabInfo = null;
        }

        if (mUiSwitcher != null) {
            mUiSwitcher.resetUI();
        }
        removeSideBarListener();
    }

    private void removeSideBarListener() {
        if (mTabViewPager != null) {
            mTabViewPager.removeIndexChangeListener(this);
        }
    }

    public int getType() {
        return mType;
    }

    @Override
    public void onDestory() {
        // With the switcher null, any later onGrayChanged call becomes a no-op.
        mUiSwitcher = null;
        mType = 0;
        if (mCurTabInfo != null) {
            mCurTabInfo = null;
        }
        removeSideBarListener();
        super.onDestory();
    }

    @Override
    public void onCurrentPagePositionChanged(long channelId, int index, int nextIndex) {
        int type = getType();
        boolean isGray = getGray(type);
        onGrayChanged("onNavIndexChanged", isGray, type);
    }
}
