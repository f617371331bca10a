/*
 * Builds a tabbed album screen from a navigation bar of tabs, a ViewPager holding one
 * NaviAlbumFragment for each non-null topic, and a background switcher with a mask over it.
 * setData takes the tab metadata and also writes it as JSON to a cache file, which initCachedTab
 * and showOffline read back. updateNaviAlbum turns the list into bar entries, selects the default
 * tab and, when online, fills the pager from the category info, type code and id set beforehand.
 * The fragments call back through INaviAlbumListener to report backgrounds, scroll state and
 * unhandled keys. Tab index, pager page and mTabList index are treated as the same number
 * throughout.
 */
package com.ju.component.common.vipalbum.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.vipalbum.NaviAlbumFragment;
import com.ju.component.common.vipalbum.ui.adapter.VipAlbumPagerAdapter;
import com.ju.component.common.vipalbum.ui.tabbar.JuTabBean;
import com.ju.component.common.vipalbum.ui.widget.INaviAlbumListener;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.sysonline.topic.entity.ColumnPageCategoryResp;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.navibar.JuNaviBar;
import com.ju.view.switcher.BackgroundSwitcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NaviAlbum extends RelativeLayout implements INaviAlbumListener {

    private static final String TAG = NaviAlbum.class.getSimpleName();

    private ViewPager mViewPager;
    private JuNaviBar mTabBar;
    private View mTabBarMask;
    private RelativeLayout mTopBar;
    private RelativeLayout mOfflineView;
    private LinearLayout mEmptyView;
    /**
     * Tab metadata indexed like the tab bar and the pager pages. It is null until setData,
     * initCachedTab or showOffline supplies it.
     */
    private List<TabData> mTabList;
    /**
     * Index of the default tab: the last tab flagged isDefault in updateNaviAlbum, or the value
     * from setDefaultTab. updateViewPager gives the first topic info to this page, and
     * clearFirstTopicInfo clears it.
     */
    private int mDefaultTab;
    /**
     * Last tab selected in the bar; onKeyUnhandled moves the selection back here.
     */
    private int mFocusedTab;
    private BackgroundSwitcher mBackground;
    private ImageView mMask;
    /**
     * Set in initTabBar, which initView runs before any method that reads or writes the cache.
     */
    private String mTabSavePath;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * While false, dispatchKeyEvent swallows every key whenever the top bar holds focus.
     */
    private boolean mKeyEnabled;
    /**
     * While true, updateBg returns early, tab selection does not move the pager, and
     * updateNaviAlbum builds no pages.
     */
    private boolean mIsOffline;
    private String mTypeCode;
    private long mCategoryId;
    private ColumnPageCategoryResp.CategoryInfo mCategoryInfo;
    private VipAlbumPagerAdapter mPagerAdapter;
    /**
     * Copied into the arguments of every page built by updateViewPager.
     */
    private String mShowTs;
    /**
     * Passed to a page only together with first topic info, that is, to the default page.
     */
    private boolean mIsColdStart;
    private RelativeLayout mStartLoadingView;
    private IVipAlbumListener mVipAlbumListener;

    public NaviAlbum(Context context) {
        super(context);
        initView();
    }

    public NaviAlbum(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NaviAlbum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: inflating first lets findViewById find the children, and initTabBar sets the
     * cache path. initViewPager casts the context to VipAlbumActivity, so this view must be
     * created with that activity as its context or a ClassCastException is thrown.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_imp_layout_navi_album, this, true);
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }

        initBg();
        initTopBar();
        initTabBar();
        initViewPager(((VipAlbumActivity) (getContext())).getSupportFragmentManager());
        initOfflineView();
        initEmptyUI();
    }

    private void initBg() {
        mBackground = findViewById(R.id.iv_background);
        // The factory builds each image the switcher shows: full size and centre-cropped, tied to
        // the application context.
        mBackground.setFactory(() -> {
            ImageView imageView2 = new ImageView(getContext().getApplicationContext());
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            imageView2.setLayoutParams(layoutParams);
            return imageView2;
        });
        mBackground.setSwitchResultListener((result, isUrl, isAd) -> LogUtil.d(TAG, "BackgroundSwitcher onResult=", result, ", isUrl=", isUrl, ", isAd=", isAd));
        // Switches start at once and animate for 100 ms.
        mBackground.setAnimationDelay(0);
        mBackground.setAnimationDuration(100);
        mBackground.setAnimationEnabled(true);
        mMask = findViewById(R.id.iv_mask);
    }

    private void initEmptyUI() {
        mEmptyView = findViewById(R.id.layout_error);
    }

    private void initTopBar() {
        mTopBar = findViewById(R.id.top_bar);
    }

    private void initOfflineView() {
        mOfflineView = findViewById(R.id.offline_view);
    }

    public RelativeLayout getTopBar() {
        return mTopBar;
    }

    public JuNaviBar getTabBar() {
        return mTabBar;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public RelativeLayout getOfflineView() {
        return mOfflineView;
    }

    // 初始化tab栏
    private void initTabBar() {
        mTabBarMask = findViewById(R.id.tab_mask);
        mTabBar = (JuNaviBar) findViewById(R.id.tab_bar);
        mTabBar.enablePreloadPic(true);
        mTabBar.setEnableAnimation(true);
        mTabBar.setLastItemWithMargin(true);
        mTabBar.enableFadingEdge(CommonUtil.isNaviFadingEdgeEnable());

        mTabBar.setItemStatusListener(new IItemStatusListener() {
            @Override
            public void onItemSelected(int pos, Object data, View itemView) {
                LogUtil.i(TAG, "mTabBar onItemSelected: pos=", pos);
                // The position is recorded before the offline check, so onKeyUnhandled can restore
                // it while offline as well.
                mFocusedTab = pos;

                // updateBg itself returns early when offline, so the background follows the
                // selection only online.
                updateBg(pos);
                // Online, selecting a tab hides the offline view, shows the matching page and
                // resets the bars and that page's layout. Offline, the pager stays hidden.
                if (!mIsOffline) {
                    dismissOffline();
                    mViewPager.setCurrentItem(pos);

                    resetLayout();
                }

            }

            @Override
            public void onItemActivated(int pos, Object data, View itemView) {
            }
        });
        // Resolves to the file "navi_album_tab.json" in the "data" folder under the app cache
        // directory.
        mTabSavePath = getCacheFilePath("navi_album_tab.json");
    }

    /**
     * Reads the cache file synchronously on the calling thread, and must run after construction so
     * that mTabSavePath is set.
     */
    public void initCachedTab() {
        mTabList = getCachedTab();
    }

    /**
     * Does nothing but log when the list is null or empty.
     */
    public void updateNaviAlbum() {
        if (mTabList != null && mTabList.size() > 0) {
            List<JuTabBean> tabBean = new ArrayList<>();
            int i = 0;
            for (TabData categoryInfo : mTabList) {
                JuTabBean juTabBean = new JuTabBean(categoryInfo.title);
                juTabBean.setVip(categoryInfo.isVip);
                juTabBean.setDefault(categoryInfo.isDefault);
                juTabBean.setPicUrl(categoryInfo.pic);
                juTabBean.setNaviFocusIconImage(categoryInfo.naviFocusIconImage);
                juTabBean.setNaviLeftIconImage(categoryInfo.naviLeftIconImage);
                tabBean.add(juTabBean);

                // When several tabs are flagged, the last one wins; with flags false, true, true,
                // mDefaultTab becomes 2. When none is flagged, mDefaultTab keeps its earlier
                // value.
                if (categoryInfo.isDefault) {
                    mDefaultTab = i;
                }

                i++;
            }
            updateBg(mDefaultTab);

            mTabBar.setItemSelectedPolicy(0);
            // Focus is requested before the list is filled and the selection is set after it, so
            // the default index exists when it is selected.
            boolean tabBarFocused = mTabBar.requestFocus();
            mTabBar.updateList(tabBean);
            boolean tabBarSelected = mTabBar.setSelection(mDefaultTab);

            LogUtil.i(TAG, "updateNaviAlbum tabBarFocused=", tabBarFocused, ", mDefaultTab=", mDefaultTab, ", tabBarSelected=", tabBarSelected);

            mKeyEnabled = true;

            // A one-shot check on the next layout pass: if the tab bar still lacks focus, it takes
            // focus and reselects the default tab. The listener removes itself in every case, so
            // it runs only once.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mTabBar != null && !mTabBar.hasFocus()) {
                        boolean focused = mTabBar.requestFocus();
                        boolean tabBarSelected1 = mTabBar.setSelection(mDefaultTab);
                        LogUtil.i(TAG, "updateNaviAlbum onGlobalLayout tabBarFocused=", focused, ", tabBarSelected2=", tabBarSelected1);
                    }
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // Pages use the values from setCategoryInfo, setTypeCode and setCategoryId, which must
            // already be set.
            if (!mIsOffline) {
                updateViewPager(mCategoryInfo, mTypeCode, mCategoryId);
            }
        } else {
            LogUtil.w(TAG, "updateNaviAlbum mTabList=", mTabList);
        }
    }

    private void initViewPager(FragmentManager supportFragmentManager) {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter is created here but attached to the pager only in updateViewPager.
        mPagerAdapter = new VipAlbumPagerAdapter(supportFragmentManager);
    }

    public void updateViewPager(ColumnPageCategoryResp.CategoryInfo categoryInfo, String typeCode, long categoryId) {
        // Logs and returns when there are no topics to build pages from.
        if (categoryInfo == null || categoryInfo.topicList == null || categoryInfo.topicList.isEmpty()) {
            LogUtil.e(TAG, "updateViewPager: categoryInfo=", categoryInfo);
            return;
        }

        LogUtil.i(TAG, "updateViewPager");
        int i = 0;
        for (ColumnPageCategoryResp.CategoryTopicItem categoryTopic : categoryInfo.topicList) {
            // Null topics are skipped without advancing i, so i counts pages built. With topics
            // [A, null, B] and mDefaultTab 1, page B receives firstTopicInfo.
            if (categoryTopic == null) {
                continue;
            }

            NaviAlbumFragment childFragment = new NaviAlbumFragment();
            childFragment.setNaviAlbumListener(this);

            ColumnPageCategoryResp.FistTopicInfo fistTopicInfo = null;
            if (i == mDefaultTab) {
                fistTopicInfo = categoryInfo.firstTopicInfo;
            }

            Bundle arguments = configFragmentArguments(categoryTopic, fistTopicInfo, typeCode, categoryId);
            i++;
            childFragment.setArguments(arguments);
            // Fragments are appended to the one adapter created in initViewPager.
            mPagerAdapter.addFragment(childFragment);
        }

        // A failure to attach is only logged, and the pager keeps its previous adapter state.
        try {
            mViewPager.setAdapter(mPagerAdapter);
        } catch (Exception e) {
            LogUtil.e(TAG, "updateViewPager e=", e.getMessage());
        }
    }

    public void setIsOffline(boolean isOffline) {
        mIsOffline = isOffline;
    }

    /**
     * When offline it returns early. When the list is missing or pos is out of range, both values
     * stay null and the switcher is cleared. The mask is always hidden afterwards.
     */
    public void updateBg(int pos) {
        if (mIsOffline) {
            return;
        }

        String bgPic = null;
        String bgColor = null;
        TabData tabData = null;
        if (mTabList != null) {
            if (pos >= 0 && pos < mTabList.size()) {
                tabData = mTabList.get(pos);
            }
            if (tabData != null) {
                bgPic = tabData.bgPic;
                bgColor = tabData.bgColor;
            }
        }

        LogUtil.i(TAG, "updateBg bgPic=", bgPic, ", bgColor=", bgColor, ", index=", pos, ", tabData=", tabData);
        // When both values are empty, null is passed for both instead of empty strings.
        if (TextUtils.isEmpty(bgPic) && TextUtils.isEmpty(bgColor)) {
            mBackground.switchBackground(null, null, false);
        } else {
            mBackground.switchBackground(bgPic, bgColor, false);
        }
        mMask.setVisibility(GONE);
    }

    /**
     * Every page gets the keys "topicItem", "topicInfo", "typeCode", "categoryId" (the id as a
     * string) and "showTs". "isColdStart" is added only when first topic info is present.
     */
    private Bundle configFragmentArguments(ColumnPageCategoryResp.CategoryTopicItem categoryTopic, ColumnPageCategoryResp.FistTopicInfo fistTopicInfo, String typeCode, long categoryId) {
        Bundle args = new Bundle();
        args.putSerializable("topicItem", categoryTopic);
        args.putSerializable("topicInfo", fistTopicInfo);
        args.putString("typeCode", typeCode);
        args.putString("categoryId", String.valueOf(categoryId));
        args.putString("showTs", mShowTs);
        if (fistTopicInfo != null) {
            args.putBoolean("isColdStart", mIsColdStart);
        }
        return args;
    }

    /**
     * Shows the bars again, then sets the current page's top margin from getPageType and scrolls
     * it to the top. The result of checkDataValid is only logged.
     */
    public void resetLayout() {
        mTopBar.setVisibility(VISIBLE);
        mTabBar.setVisibility(VISIBLE);
        mTabBarMask.setVisibility(GONE);

        if (mViewPager != null && mPagerAdapter != null) {
            NaviAlbumFragment curFragment = getCurFragment();
            // 设置距离上
            if (curFragment != null) {
                curFragment.setVerticalGridViewTopMargin(getPageType());
                curFragment.scrollToTopImmediately();
                boolean dataValid = curFragment.checkDataValid();
                LogUtil.d(TAG, "resetLayout dataValid=", dataValid);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // mKeyEnabled is set true by updateNaviAlbum, showOfflineView, showOffline or
        // setKeyEnabled. Until then, keys arriving while the top bar is focused are consumed.
        if (!mKeyEnabled && mTopBar.hasFocus()) {
            return true;
        }

        int action = event.getAction();
        // Only key-down events are steered; key-up events go straight to the default dispatch.
        if (action == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // 如果TabBar/ViewPager还没有焦点，则给TabBar焦点
                    if (!mTabBar.hasFocus() && !mViewPager.hasFocus()) {
                        mTabBar.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // DOWN with the tab bar focused sends focus to the offline view when it is
                    // visible, otherwise to the first item of the current page. If neither takes
                    // it, the normal focus search runs.
                    if (!mTabBar.hasFocus()) {
                        // 如果ViewPager还没有焦点且焦点在TopBar上，则移动至TabBar焦点
                        if (!mViewPager.hasFocus() && mTopBar.hasFocus()) {
                            mTabBar.requestFocus();
                            return true;
                        }
                    } else {
                        if (isOfflineViewVisible()) {
                            // 离线状态下，用户在导航位按下键时焦点落在离线视图上
                            mOfflineView.requestFocus();
                            return true;
                        } else if (focusOnFirstHolder()) {
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // LEFT is not consumed: the widget check runs and the event then goes through
                    // the normal dispatch.
                    checkRevokeWidgetPro();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Revokes the widget only when the helper reports support and the tab bar's child at index 0
     * holds focus.
     */
    private void checkRevokeWidgetPro() {
        if (!WidgetProHelper.isSupportWidgetPro()) {
            return;
        }

        if (mTabBar.getChildAt(0) == null) {
            return;
        }

        if (!mTabBar.getChildAt(0).hasFocus()) {
            return;
        }

        // 收回WidgetPro
        WidgetProHelper.revokeWidgetPro(getContext());
    }

    /**
     * Reloads the current page and both neighbours; a neighbour outside the adapter's range is
     * skipped.
     */
    public void reloadData(boolean needReloadAll) {
        LogUtil.d(TAG, "reloadData mCurPageIndex=", getCurPageIndex(), ", needRefresh=", needReloadAll);
        NaviAlbumFragment curFragment = getCurFragment();
        if (curFragment != null) {
            curFragment.reloadData(needReloadAll);
        }

        NaviAlbumFragment leftFragment = getLeftFragment();
        if (leftFragment != null) {
            leftFragment.reloadData(needReloadAll);
        }

        NaviAlbumFragment rightFragment = getRightFragment();
        if (rightFragment != null) {
            rightFragment.reloadData(needReloadAll);
        }
    }

    /**
     * Unlike reloadData, it leaves the current page alone and reloads only neighbours whose data
     * is not valid.
     */
    public void reloadAdjacentData(boolean needReloadAll) {
        NaviAlbumFragment leftFragment = getLeftFragment();
        if (leftFragment != null && !leftFragment.isDataValid()) {
            leftFragment.reloadData(needReloadAll);
        }

        NaviAlbumFragment rightFragment = getRightFragment();
        if (rightFragment != null && !rightFragment.isDataValid()) {
            rightFragment.reloadData(needReloadAll);
        }
    }

    private boolean focusOnFirstHolder() {
        if (mViewPager != null && mPagerAdapter != null) {

            NaviAlbumFragment curFragment = getCurFragment();
            if (curFragment != null && curFragment.focusOnFirstHolder()) {
                return true;
            }
        }
        return false;
    }

    private NaviAlbumFragment getCurFragment() {
        // Gives null when the current item is past the adapter count, for example 0 against an
        // empty adapter.
        return mViewPager.getCurrentItem() < mPagerAdapter.getCount() ? getFragmentByPos(mViewPager.getCurrentItem()) : null;
    }

    private NaviAlbumFragment getLeftFragment() {
        // On page 0 this is -1, so there is no left neighbour.
        int left = mViewPager.getCurrentItem() - 1;
        return left >= 0 && left < mPagerAdapter.getCount() ? getFragmentByPos(left) : null;
    }

    private NaviAlbumFragment getRightFragment() {
        int right = mViewPager.getCurrentItem() + 1;
        return right >= 0 && right < mPagerAdapter.getCount() ? getFragmentByPos(right) : null;
    }

    private NaviAlbumFragment getFragmentByPos(int pos) {
        // The cast requires the adapter to hold only NaviAlbumFragment pages.
        return (NaviAlbumFragment) mPagerAdapter.getItem(pos);
    }

    /**
     * Removes the first topic info from the default page's arguments. It relies on mDefaultTab
     * being a page index of the adapter.
     */
    @Override
    public void clearFirstTopicInfo() {
        NaviAlbumFragment firstPage = getFragmentByPos(mDefaultTab);
        if (firstPage != null) {
            Bundle arguments = firstPage.getArguments();
            if (arguments != null) {
                arguments.putSerializable("topicInfo", null);
            }
        }
    }

    @Override
    public void onCurrentPagePositionChanged(int position, int positionOffset) {
        // Ignored in touch mode. The visibility change is posted, so it runs after the current
        // call returns.
        if (JuHoverHelper.sTouchMode) {
            return;
        }

        post(() -> {
            // Page position 0 hides both bars. Any other position shows them only at offset 0, so
            // (3, 0) shows them and (3, 12) changes nothing.
            if (position == 0) {
                // 每次切换页面，最好把动画都停下来
                mTopBar.clearAnimation();
                mTabBar.clearAnimation();
                mTopBar.setVisibility(GONE);
                mTabBar.setVisibility(GONE);
                LogUtil.d(TAG, "onCurrentPagePositionChanged mTabBar.setVisibility(GONE), result=", mTabBar.getVisibility() != GONE ? "VISIBLE" : "GONE");
            } else {
                if (positionOffset == 0) {
                    mTopBar.setVisibility(VISIBLE);
                    mTabBar.setVisibility(VISIBLE);
                    mTabBarMask.setVisibility(GONE);
                    LogUtil.d(TAG, "onCurrentPagePositionChanged mTabBar.setVisibility(VISIBLE), result=", mTabBar.getVisibility() != GONE ? "VISIBLE" : "GONE");
                }
            }
        });
    }

    @Override
    public void onKeyUnhandled(int keyEvent) {
        LogUtil.d(TAG, "onKeyUnhandled templateKey=", keyEvent);
        if (mTabBar == null) {
            return;
        }

        int templateKey = keyEvent;
        // Code -1 is handled as 2, but only while the tab bar is visible; otherwise it is ignored.
        if (keyEvent == -1) {
            if (mTabBar.getVisibility() != VISIBLE) {
                return;
            }
            templateKey = 2;
        }

        // Codes 5 and 2 both restore the bars if needed, reselect mFocusedTab and focus the tab
        // bar. Every other code does nothing.
        if (templateKey == 5 || templateKey == 2) {
            if (mTopBar.getVisibility() != VISIBLE) {
                resetLayout();
            }

            int curFocusTab = mFocusedTab;
            mTabBar.setSelectionByPosition(curFocusTab);
            // Posted, so focus moves on a later pass of the UI thread rather than inside this
            // call.
            post(() -> mTabBar.requestFocus());
            if (mViewPager != null) {
                TabData tabData = null;
                if (templateKey == 2 && mTabList != null && curFocusTab >= 0 && curFocusTab < mTabList.size()) {
                    tabData = mTabList.get(curFocusTab);
                }

                // For code 2 on a tab with an immersive template the background is left as it is;
                // in every other case it is redrawn. A -1 arriving on such a tab also skips
                // updateBg.
                if (templateKey == 2 && tabData != null && tabData.hasImmersiveTemplate) {
                    return;
                }
                updateBg(curFocusTab);
            }
        }
    }

    /**
     * Updates only the first tab with a matching topicId and does not redraw. setBg keeps the
     * topic background once bgUpdated is set.
     */
    @Override
    public void onBgReceived(int topicId, String bgPic, String bgColor, String slidingBackgroundPoster, String slidingBackgroundColor) {
        if (mTabList != null && mTabList.size() > 0) {
            for (TabData categoryInfo : mTabList) {
                if (categoryInfo.topicId == topicId) {
                    categoryInfo.setBg(bgPic, bgColor, slidingBackgroundPoster, slidingBackgroundColor);
                    break;
                }
            }
        }
    }

    /**
     * Stores the flags on the first matching tab only; nothing is redrawn here.
     */
    @Override
    public void onBgEnabledReceived(boolean hasImmersiveTemplate, int topicId, boolean isTopicBackgroundEnabled,
                                    boolean isSlidingBackgroundEnabled) {
        if (mTabList != null && mTabList.size() > 0) {
            for (TabData categoryInfo : mTabList) {
                if (categoryInfo.topicId == topicId) {
                    categoryInfo.setBgEnabled(isTopicBackgroundEnabled, isSlidingBackgroundEnabled);
                    categoryInfo.setHasImmersive(hasImmersiveTemplate);
                    break;
                }
            }
        }
    }

    public void showEmptyUi() {
        mTopBar.setVisibility(GONE);
        mTabBar.setVisibility(GONE);
        mEmptyView.setVisibility(VISIBLE);
    }

    /**
     * Replaces the list and writes the cache, but does not refresh the bar; updateNaviAlbum has to
     * follow.
     */
    public void setData(List<TabData> tabDataList) {
        mTabList = tabDataList;
        saveTab(mTabList);
    }

    private void saveTab(List<TabData> tabList) {
        // Serialization runs on the calling thread, and only the file work moves to the pool.
        String tabJsonStr = JsonUtil.serialize(tabList, TabData.class);
        LogUtil.i(TAG, "saveTab tabJsonStr : ", tabJsonStr);
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // Empty JSON skips the write, so the existing cache file stays in place.
                if (TextUtils.isEmpty(tabJsonStr)) {
                    return;
                }
                try {
                    // The old file is deleted before saving; any failure is only printed.
                    boolean ret = FileProcess.deleteFile(mTabSavePath);
                    LogUtil.i(TAG, "delete file : ", mTabSavePath, ", ret : ", ret);

                    FileProcess.saveObjectToFile(tabJsonStr, mTabSavePath);
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private ArrayList<TabData> getCachedTab() {
        String tabJson = null;
        try {
            // When the read fails, tabJson stays null and is still passed to parseList.
            tabJson = FileProcess.readFromFile(mTabSavePath);
            LogUtil.i(TAG, "getCachedTab tabJson=", tabJson);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }

        ArrayList<TabData> cacheTabs = (ArrayList<TabData>) JsonUtil.parseList(tabJson, TabData.class);
        LogUtil.i(TAG, "getCachedTab tabList=", cacheTabs);
        return cacheTabs;
    }

    private String getCacheFilePath(String cacheFileName) {
        // Concatenating getCacheDir() with a string uses the directory's path text, giving the
        // cache path followed by "/data/".
        String cacheDir = getContext().getApplicationContext().getCacheDir() + "/data/";
        return cacheDir + cacheFileName;
    }

    @Override
    public int getCurPageIndex() {
        // Returns 0 when there is no pager.
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        return 0;
    }

    @Override
    public TabData getTabData(int pos) {
        TabData tabData = null;
        if (mTabList != null && pos >= 0 && pos < mTabList.size()) {
            tabData = mTabList.get(pos);
        }
        LogUtil.d(TAG, "getTabData index=", pos, ", tabData=", tabData);

        return tabData;
    }

    private TabData getCurTabData() {
        int curIndex = getCurPageIndex();
        TabData tabData = null;
        // The pager's current index is used directly as the index into mTabList.
        if (mTabList != null && curIndex >= 0 && curIndex < mTabList.size()) {
            tabData = mTabList.get(curIndex);
        }
        LogUtil.d(TAG, "getCurTabData index=", curIndex, ", tabData=", tabData);
        return tabData;
    }

    @Override
    public void onImmersiveBgChange(String bgPic, String bgColor, boolean isScroll) {
        LogUtil.d(TAG, "onImmersiveBgChange immersiveBgPic=", bgPic, ", immersiveBgColor=", bgColor, ", isScrolling=", isScroll);
        // A non-empty immersive value is shown directly. Otherwise the current tab decides: while
        // scrolling, its sliding background is shown, or the mask when it has none; when not
        // scrolling, its topic background is shown if set and the mask is hidden.
        if (!TextUtils.isEmpty(bgPic) || !TextUtils.isEmpty(bgColor)) {
            mBackground.switchBackground(bgPic, bgColor, false);
            mMask.setVisibility(GONE);
        } else {
            TabData curTabData = getCurTabData();
            if (curTabData != null) {
                // 恢复成topic背景或滑动背景
                if (isScroll) {
                    if (!TextUtils.isEmpty(curTabData.slidingBackgroundPoster) || !TextUtils.isEmpty(curTabData.slidingBackgroundColor)) {
                        mBackground.switchBackground(curTabData.slidingBackgroundPoster, curTabData.slidingBackgroundColor, false);
                    } else {
                        mMask.setVisibility(VISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(curTabData.bgPic) || !TextUtils.isEmpty(curTabData.bgColor)) {
                        mBackground.switchBackground(curTabData.bgPic, curTabData.bgColor, false);
                    }
                    mMask.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void setImmersiveBg(boolean hasImmersiveTemplate, int topicId, String bgPic, String bgColor) {
        if (mTabList != null && mTabList.size() > 0) {
            int pos = 0;
            for (TabData categoryInfo : mTabList) {
                // Only the first tab with a matching topicId takes the background, and it is
                // redrawn only when that tab is the current page. pos tracks its list index.
                if (categoryInfo.topicId == topicId) {
                    LogUtil.i(TAG, "setImmersiveBg pos=", pos, ", topicId=", topicId, ", bgPic=", bgPic, ", bgColor=", bgColor);
                    categoryInfo.setImmersiveBg(bgPic, bgColor);
                    if (getCurTopicId() == topicId) {
                        updateBg(pos);
                    }
                    break;
                }
                pos++;
            }
        }
    }

    @Override
    public void setCurImmersiveBg(String bgPic, String bgColor) {
        // Stores the background on the current tab without redrawing it.
        if (mTabList != null && mTabList.size() > 0) {
            TabData curTabData = getCurTabData();
            if (curTabData != null) {
                curTabData.setImmersiveBg(bgPic, bgColor);
            }
        }
    }

    @Override
    public void onScrollToTop() {
        onKeyUnhandled(5);
    }

    @Override
    public void onSetMaskVisible(boolean visible) {
        LogUtil.i(TAG, "onSetMaskVisible show=", visible);
        if (mViewPager != null && mViewPager.getCurrentItem() >= 0 && mTabList != null) {
            TabData curTabData = null;
            int currentIndex = mViewPager.getCurrentItem();
            if (currentIndex >= 0 && currentIndex < mTabList.size()) {
                curTabData = mTabList.get(currentIndex);
            }
            LogUtil.i(TAG, "onSetMaskVisible currentIndex=", currentIndex);
            // The background changes only when the current tab has sliding backgrounds enabled.
            // The bars are updated in every case.
            if (curTabData != null && curTabData.isSlidingBackgroundEnabled) {
                if (visible) {
                    if (!TextUtils.isEmpty(curTabData.slidingBackgroundPoster) || !TextUtils.isEmpty(curTabData.slidingBackgroundColor)) {
                        mBackground.switchBackground(curTabData.slidingBackgroundPoster, curTabData.slidingBackgroundColor, false);
                    } else {
                        mMask.setVisibility(VISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(curTabData.bgPic) || !TextUtils.isEmpty(curTabData.bgColor)) {
                        mBackground.switchBackground(curTabData.bgPic, curTabData.bgColor, false);
                    }
                    mMask.setVisibility(GONE);
                }
            }
        }

        setTopBarVisibility(visible);
    }

    private void setTopBarVisibility(boolean visible) {
        NaviAlbumFragment curFragment = getCurFragment();
        boolean scrolling = false;
        if (curFragment != null) {
            scrolling = curFragment.isScrolling();
        }
        // Both bars show only when the mask is not requested and the page is not scrolling. With
        // visible false and scrolling true, both are GONE.
        mTopBar.setVisibility(!visible && !scrolling ? VISIBLE : GONE);
        mTabBar.setVisibility((visible || scrolling) ? GONE : VISIBLE);
    }

    @Override
    public int getCurTopicId() {
        TabData curTabData = getCurTabData();
        if (curTabData != null) {
            return curTabData.topicId;
        }
        LogUtil.e(TAG, "getCurTopicId error!");
        // Returns -1 when no tab matches the current page index.
        return -1;
    }

    @Override
    public int getPageType() {
        int type = 0;
        if (mViewPager != null && mViewPager.getCurrentItem() >= 0 && mTabList != null) {
            TabData curTabData = null;
            int currentIndex = mViewPager.getCurrentItem();
            if (currentIndex >= 0 && currentIndex < mTabList.size()) {
                curTabData = mTabList.get(currentIndex);
            }
            LogUtil.i(TAG, "hasImmersiveTemplate currentIndex=", currentIndex);
            if (curTabData != null) {
                // An immersive template gives 1 whatever the typeCode. Otherwise "8056" gives 2
                // and "8057" gives 3. Any other case, including a missing tab, gives 0.
                if (curTabData.hasImmersiveTemplate) {
                    type = 1;
                } else {
                    if ("8056".equals(curTabData.typeCode)) {
                        type = 2;
                    } else if ("8057".equals(curTabData.typeCode)) {
                        type = 3;
                    }
                }
            }
        }
        return type;
    }

    @Override
    public void showOfflineView(boolean isSearching) {
        // Unlike showOffline it leaves mIsOffline unchanged, so isOfflineViewVisible relies on the
        // view's visibility. It clears the background directly rather than through updateBg.
        mKeyEnabled = true;
        mOfflineView.setVisibility(VISIBLE);
        if (mViewPager != null) {
            mViewPager.setVisibility(GONE);
        }

        mBackground.switchBackground(null, null, false);
    }

    @Override
    public HashMap<String, String> getRequestParamsExt() {
        return mVipAlbumListener != null ? mVipAlbumListener.getRequestParamsExt() : null;
    }

    /**
     * The fields are package-private, so the JSON mapper in this package reads and writes them
     * directly.
     */
    public static class TabData {

        String title;
        String typeCode;
        boolean isVip;
        String columnBackground;
        public String bgPic;
        String bgColor;
        String slidingBackgroundPoster;
        String slidingBackgroundColor;
        boolean isTopicBackgroundEnabled;
        boolean isSlidingBackgroundEnabled;
        int defaultFocusFlag;
        int topicId;
        boolean isDefault;
        boolean hasImmersiveTemplate;
        // 标识本地是否已记录动态沉浸背景
        boolean bgUpdated;

        String pic; // topic图标
        String naviFocusIconImage;
        String naviLeftIconImage;

        /**
         * The topic background is written only while bgUpdated is false, so an immersive
         * background already stored wins. The sliding background is always replaced.
         */
        public void setBg(String bgPic, String bgColor, String slidingBackgroundPoster, String slidingBackgroundColor) {
            if (!bgUpdated) {
                this.bgPic = bgPic;
                this.bgColor = bgColor;
            }

            this.slidingBackgroundPoster = slidingBackgroundPoster;
            this.slidingBackgroundColor = slidingBackgroundColor;
        }

        public void setBgEnabled(boolean isTopicBackgroundEnabled, boolean isSlidingBackgroundEnable) {
            this.isTopicBackgroundEnabled = isTopicBackgroundEnabled;
            this.isSlidingBackgroundEnabled = isSlidingBackgroundEnable;
        }

        public void setDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public void setHasImmersive(boolean hasImmersiveTemplate) {
            this.hasImmersiveTemplate = hasImmersiveTemplate;
        }

        /**
         * Background fields and flags are not set here and start as null or false.
         */
        public TabData(String title, String typeCode, boolean isVip, String columnBackground, int defaultFocusFlag,
                           int topicId, String pic, String naviFocusIconImage, String naviLeftIconImage, boolean isDefault) {
            this.title = title;
            this.typeCode = typeCode;
            this.isVip = isVip;
            this.columnBackground = columnBackground;
            this.defaultFocusFlag = defaultFocusFlag;
            this.topicId = topicId;
            this.isDefault = isDefault;

            this.pic = pic;
            this.naviFocusIconImage = naviFocusIconImage;
            this.naviLeftIconImage = naviLeftIconImage;
        }

        /**
         * The no-argument constructor is the one the JSON mapper uses when parsing.
         */
        public TabData() {

        }

        /**
         * bgUpdated is set even when both inputs are empty, and in that case nothing else changes.
         * ("url", "") stores the picture and clears the colour, while ("", "#101010") stores the
         * colour and clears the picture.
         */
        public void setImmersiveBg(String bgPic, String bgColor) {
            bgUpdated = true;
            if (!TextUtils.isEmpty(bgPic)) {
                this.bgPic = bgPic;
                if (!TextUtils.isEmpty(bgColor)) {
                    this.bgColor = bgColor;
                } else {
                    this.bgColor = null;
                }
            } else if (!TextUtils.isEmpty(bgColor)) {
                this.bgColor = bgColor;
                this.bgPic = null;
            }
        }

        @Override
        public String toString() {
            // The output starts with "CategoryInfo{", labels bgUpdated as bgPicUpdated and quotes
            // every value.
            final StringBuffer sb = new StringBuffer("CategoryInfo{");
            sb.append("title='").append(title).append('\'');
            sb.append(", typeCode='").append(typeCode).append('\'');
            sb.append(", isVip='").append(isVip).append('\'');
            sb.append(", columnBackground='").append(columnBackground).append('\'');
            sb.append(", bgPic='").append(bgPic).append('\'');
            sb.append(", bgColor='").append(bgColor).append('\'');
            sb.append(", slidingBackgroundPoster='").append(slidingBackgroundPoster).append('\'');
            sb.append(", slidingBackgroundColor='").append(slidingBackgroundColor).append('\'');
            sb.append(", isTopicBackgroundEnabled='").append(isTopicBackgroundEnabled).append('\'');
            sb.append(", isSlidingBackgroundEnabled='").append(isSlidingBackgroundEnabled).append('\'');
            sb.append(", defaultFocusFlag='").append(defaultFocusFlag).append('\'');
            sb.append(", topicId='").append(topicId).append('\'');
            sb.append(", isDefault='").append(isDefault).append('\'');
            sb.append(", hasImmersiveTemplate='").append(hasImmersiveTemplate).append('\'');
            sb.append(", bgPicUpdated='").append(bgUpdated).append('\'');

            sb.append(", pic='").append(pic).append('\'');
            sb.append(", naviFocusIconImage='").append(naviFocusIconImage).append('\'');
            sb.append(", naviLeftIconImage='").append(naviLeftIconImage).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    public void setDefaultTab(int defaultTab) {
        mDefaultTab = defaultTab;
    }

    /**
     * Setting the offline flag first makes updateNaviAlbum skip the pages and turns updateBg into
     * a no-op. The cached tabs are then read synchronously and shown in the bar.
     */
    public void showOffline() {
        mIsOffline = true;
        mKeyEnabled = true;
        mTabList = getCachedTab();
        updateNaviAlbum();
        mOfflineView.setVisibility(VISIBLE);
        if (mViewPager != null) {
            mViewPager.setVisibility(GONE);
        }
    }

    public boolean isOfflineViewVisible() {
        // True when the flag is set or the offline view is visible, which also covers
        // showOfflineView.
        return mIsOffline || (mOfflineView != null && mOfflineView.getVisibility() == VISIBLE);
    }

    /**
     * Clears the flag and swaps the offline view for the pager; the background is not redrawn
     * here.
     */
    public void dismissOffline() {
        mIsOffline = false;
        if (mOfflineView != null) {
            mOfflineView.setVisibility(GONE);
        }
        if (mViewPager != null) {
            mViewPager.setVisibility(VISIBLE);
        }
    }

    public void setCategoryInfo(ColumnPageCategoryResp.CategoryInfo categoryInfo) {
        mCategoryInfo = categoryInfo;
    }

    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    public void setCategoryId(long categoryId) {
        mCategoryId = categoryId;
    }

    public void setKeyEnabled(boolean keyEnabled) {
        mKeyEnabled = keyEnabled;
    }

    public void setShowTs(String showTs) {
        mShowTs = showTs;
    }

    public void setIsColdStart(boolean isColdStart) {
        mIsColdStart = isColdStart;
    }

    public void setVipAlbumListener(IVipAlbumListener vipAlbumListener) {
        mVipAlbumListener = vipAlbumListener;
    }

    public void resetFragmentFlag() {
        LogUtil.i(TAG, "resetFragmentFlag");
        if (mPagerAdapter != null) {
            // Resets the flag on every page the adapter holds.
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                NaviAlbumFragment fragment = getFragmentByPos(i);
                if (fragment != null) {
                    fragment.resetFlag();
                }
            }
        }
    }

    public boolean processTempViewKeyEvent(KeyEvent keyEvent, boolean isLongPress) {
        NaviAlbumFragment curFragment = getCurFragment();
        // Returns false when there is no current page.
        return curFragment != null && curFragment.processTempViewKeyEvent(keyEvent, isLongPress);
    }
}
