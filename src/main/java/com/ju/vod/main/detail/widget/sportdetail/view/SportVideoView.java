/*
 * Shows a sports detail page's tab bar above a container that holds one panel at a time: a
 * recommendation template or one of two series selector views. Choosing a tab clears the
 * container, builds the matching panel on first use, asks the presenter to load its data if none
 * is held and no load is running, then sizes and adds it. The presenter must be set before tabs
 * are chosen, since panels take it at creation. Key handling links the parts: a key from the tab
 * bar moves focus into the container, and DPAD_UP from a series item returns focus to the tab bar.
 */
package com.ju.vod.main.detail.widget.sportdetail.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.list.IItemViewListener;
import com.ju.vod.base.VodJuNaviBar;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.template.SportRecomTemplate;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.detail.widget.sportdetail.module.SportDetailTabItem;

import java.util.ArrayList;
import java.util.List;

public class SportVideoView extends FrameLayout implements ISportDetailContract.OnSeriesItemOnKeyListener{

    /**
     * Tab id constants below are compared with each item's getTabId() to pick which panel
     * dealTabFocus builds.
     */
    private static final String TAG = "SportVideoView";
    /*推荐*/
    public static final int SPORT_TAB_COMPETITION = 1;
    /*集锦*/
    public static final int SPORT_TAB_COLLECTION = 2;
    /*回放*/
    public static final int DETAIL_TAB_PLAYBACK = 3;

    /*tab视图*/
    private VodJuNaviBar mTabList;
    /*tab视图承载的容器视图*/
    private FrameLayout mContainerView;
    /*栏目tab*/
    private List<SportDetailTabItem> mTabItemList = new ArrayList<>();
    /*推荐tab视图*/
    private SportRecomTemplate mSportRecomTemplate;
    /*集锦视图*/
    private SportDetailSeriesSelectorView mSportDetailCollectionView;
    /*回放视图*/
    private SportDetailSeriesSelectorView mSportDetailPlaybackView;
    /*当前播放的选集位置*/
    private int mPlayingIndex;
    private int mLastTabId;
    /*当前tabID的类型*/
    private int mTabId;
    private int mTabType;
    /*presenter接口*/
    private ISportDetailContract.ISportDetailPresenter mIsportDetailPresenter;
    /*选集回调*/
    private ISportDetailContract.OnSeriesItemClickListener mOnSeriesItemClickListener;
    /*竖屏导航栏回调*/
    private ISportDetailContract.OnTabSelectedListener mTabListener;
    /**
     * Both shorter constructors chain to the three-argument one, so every path inflates the layout
     * and wires listeners.
     */
    public SportVideoView(Context context) {
    this(context, null);
    }
    public SportVideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    }
    public SportVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The layout must be inflated into this view before initView, because initView finds the tab
    // bar and container by id and would get null otherwise.
    LayoutInflater.from(context).inflate(R.layout.vod_imp_view_sport_video, this);
    initView(context);
    }

    private void initView(Context context) {
        // Children get focus before this frame itself, so focus lands on a tab or a panel rather
        // than the wrapper.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        //tab
        mTabList = findViewById(R.id.sport_tab_list);
        mTabList.setFocusable(true);
        mTabList.setFocusableInTouchMode(false);
        mContainerView = findViewById(R.id.sport_container_view);
        mTabList.setItemViewTextSize(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_34));
        mTabList.enableFadingEdge(false);
        mTabList.setItemStatusListener(new IItemStatusListener() {
            @Override
            public void onItemSelected(int i, Object o, View view) {

                LogUtil.i(TAG, " onItemSelected  position :", i);
                // The index is bounds-checked against mTabItemList, so a selection arriving before
                // addTabData or after the list shrinks does nothing.
                if(i >= 0 && i < mTabItemList.size()){
                    // The selected tab's id is kept in mTabId; refreshCompetitionData later reads
                    // it to decide whether the recommendation panel is showing.
                    mTabId = mTabItemList.get(i).getTabId();
                    dealTabFocus(mTabId);
                }
            }

            @Override
            public void onItemActivated(int i, Object o, View view) {

            }
        });
        mTabList.setItemViewListener(new IItemViewListener() {
            @Override
            public void onViewFocused(boolean hasFocus, int i, Object o, View view) {
                // Only focus changes are forwarded to the outer listener; clicks and long clicks
                // on tabs are ignored here.
                if(mTabListener != null) {
                    mTabListener.onTabFocusChange(view, hasFocus);
                }
            }

            @Override
            public void onViewClick(int i, Object o, View view) {

            }

            @Override
            public void onViewLongClick(int i, Object o, View view) {

            }
        });

        // Any key the tab bar reports through this listener moves focus into the container and is
        // consumed; it returns false only when the container is missing.
        mTabList.setKeyDownListener(new VodJuNaviBar.OnKeyDownListener() {
            @Override
            public boolean onKeyDown(KeyEvent event, View view) {
                //焦点移到容器视图
                if(mContainerView != null){
                    mContainerView.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the key only when all hold: widget pro is supported, the context is an
        // Activity, it is a DPAD_LEFT press, and the first tab child currently has focus. Every
        // other event goes through normal dispatch.
        if(WidgetProHelper.isSupportWidgetPro() && getContext() instanceof Activity && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && mTabList != null && mTabList.getChildCount() > 0
                && mTabList.getChildAt(0) != null && mTabList.getChildAt(0).isFocused()) {
            WidgetProHelper.revokeWidgetPro(getContext());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 运动体育tab点击刷新
     * @param tabId
     */
    private void dealTabFocus(int tabId) {
        // Clearing first keeps exactly one panel in the container; an unknown tab id leaves it
        // empty but still sends the exposure notice below.
        mContainerView.removeAllViews();
        if (tabId == SPORT_TAB_COMPETITION) {
            dealRecomTabFocus();
        } else if (tabId == SPORT_TAB_COLLECTION) {
            dealCollectionTabFocus();
        } else if (tabId == DETAIL_TAB_PLAYBACK) {
            dealPlaybackTabFocus();
        }
        //每次切换tab要通知曝光
        if (mIsportDetailPresenter != null && mIsportDetailPresenter.getRootVerticalView() != null && getContext() != null && (getContext() instanceof Activity)) {
            ExposureManager.changeContinuousState((Activity) getContext(), mIsportDetailPresenter.getRootVerticalView(), 11, true);
            ExposureManager.changeContinuousState((Activity) getContext(), mIsportDetailPresenter.getRootVerticalView(), 11, false);
        }
    }

    /**
     * 推荐tab点击
     */
    private void dealRecomTabFocus(){
        // The template is built only once; later selections reuse it and only re-add it to the
        // container.
        if (mSportRecomTemplate == null) {
            mSportRecomTemplate = new SportRecomTemplate(getContext());
            if(mIsportDetailPresenter != null) {
                if(mIsportDetailPresenter.getDataColumns() != null) {
                    updateCompetitionData();
                }else{
                    // A load is requested only when the presenter has no columns and is not
                    // already loading, so repeated tab switches do not start duplicate requests.
                    if(!mIsportDetailPresenter.getIsLoadingCompetition()){//数据为空 可能会触发网络
                        mIsportDetailPresenter.loadCompetitionRec(true);
                    }
                }
            }

        }

        // The cast holds only while the container's parent is a ConstraintLayout, as in the
        // inflated layout; the recommendation panel gets a fixed height, while the series panels
        // use WRAP_CONTENT.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mContainerView.getLayoutParams();
        layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_250);
        mContainerView.setLayoutParams(layoutParams);
        mContainerView.addView(mSportRecomTemplate);
    }

    /**
     * 集锦tab点击
     */
    private void dealCollectionTabFocus() {
        if (mSportDetailCollectionView == null) {
            // The "1" passed here matches the string given to loadSportDetailData below for this
            // panel; the playback panel uses "2" in both places.
            mSportDetailCollectionView = new SportDetailSeriesSelectorView(getContext(), mIsportDetailPresenter, mOnSeriesItemClickListener, this,
                0, "1");

            // Loading starts only when the map exists but is empty and no first-tab load is
            // running; a null map starts no request.
            if(mIsportDetailPresenter != null &&
                    mIsportDetailPresenter.getCollectionMap() != null &&
                    mIsportDetailPresenter.getCollectionMap().size() == 0 && !mIsportDetailPresenter.getIsLoadingFirstTab()) {
                mIsportDetailPresenter.loadSportDetailData(1, false, "1",
                    true, true);
            }
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mContainerView.getLayoutParams();
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        mContainerView.setLayoutParams(layoutParams);
        mContainerView.addView(mSportDetailCollectionView);
    }

    /**
     * 回放tab
     */
    private void dealPlaybackTabFocus() {
        if (mSportDetailPlaybackView == null) {
            mSportDetailPlaybackView = new SportDetailSeriesSelectorView(getContext(), mIsportDetailPresenter, mOnSeriesItemClickListener, this,
                0, "2");

            if(mIsportDetailPresenter != null &&
                    mIsportDetailPresenter.getPlaybackMap() != null &&
                    mIsportDetailPresenter.getPlaybackMap().size() == 0 && !mIsportDetailPresenter.getIsLoadingFirstTab()) {

                mIsportDetailPresenter.loadSportDetailData(1, false, "2",
                    true, true);
            }
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mContainerView.getLayoutParams();
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        mContainerView.setLayoutParams(layoutParams);
        mContainerView.addView(mSportDetailPlaybackView);
    }

    /**
     * 刷新分集左右布局数字内容
     *
     * @param position
     */
    public void refreshSeriesRangeView(int position, String tabType) {
        //分集布局更新item角标项
        if(SportUtils.isShowCollection(tabType)){
            if(mSportDetailCollectionView != null){
                mSportDetailCollectionView.refreshSeriesRangeView(position);
            }
        }else if(SportUtils.isShowPlayback(tabType)){
            if (mSportDetailPlaybackView != null) {
                mSportDetailPlaybackView.refreshSeriesRangeView(position);
            }
        }
    }

    /**
     * 设置选集点击回调
     *
     * @param onSeriesItemClickListener
     */
    public void setOnSeriesItemClickListener(ISportDetailContract.OnSeriesItemClickListener onSeriesItemClickListener) {
        mOnSeriesItemClickListener = onSeriesItemClickListener;
    }

    /**
     * 竖屏模式导航选中回调
     *
     * @param onTabSelectedListener
     */
    public void setTabItemSelectedListener(ISportDetailContract.OnTabSelectedListener onTabSelectedListener) {
        mTabListener = onTabSelectedListener;
    }

    /**
     * 不刷新整个列表
     * 只更新当前播放态位置
     * @param position
     * @param tabType
     */
    public void updatePlayIndex(int position, boolean needScroll, String tabType) {
        LogUtil.i(TAG, "updatePlayIndex  position = ", position, " tabType = ", tabType, " needScroll = ", needScroll);
        if(needScroll) {
            if (SportUtils.isShowCollection(tabType)) {
                if (mSportDetailCollectionView != null) {
                    mSportDetailCollectionView.seriesScrollToPlayingPosition(position);
                }
            } else if (SportUtils.isShowPlayback(tabType)) {
                if (mSportDetailPlaybackView != null) {
                    mSportDetailPlaybackView.seriesScrollToPlayingPosition(position);
                }
            }
        }
        refreshSeriesRangeView(position, tabType);
        // mPlayingIndex is stored after the views are updated and is written only here.
        mPlayingIndex = position;
    }

    public void setPresenter(ISportDetailContract.ISportDetailPresenter presenter) {
        mIsportDetailPresenter = presenter;
    }

    /**
     * 更新tab列表并选中对应的tab
     *
     * @param tabItemList
     */
    public void addTabData(List<SportDetailTabItem> tabItemList, int tabId) {
        this.mTabItemList = tabItemList;
        mTabList.updateList(mTabItemList);
        dealTabFocus(tabId);
        // If no item has the given id, position 0 stays in place and the first tab is selected,
        // although the container shows the panel for the requested id.
        int currentTabPosition = 0;
        for(int i = 0; i < mTabItemList.size(); i++){
            if(tabId == mTabItemList.get(i).getTabId()){
                currentTabPosition = i;
                break;
            }
        }
        mTabList.setSelectionByPosition(currentTabPosition);
    }

    /**
     * 竖屏模式下根据tab的item的id 刷新对应的tab选中
     * 目前只标记为选中一般不需要请求焦点
     * @param tabId
     */
    public void selectTabType(int tabId, boolean needFocus) {
        if(mTabList == null){
            return;
        }
        // The bar is refilled from the current list before selecting, so a position found in
        // mTabItemList also exists in the bar.
        mTabList.updateList(mTabItemList);
        int currentPosition = 0;
        for(int i = 0; i < mTabItemList.size(); i++){
            if(tabId == mTabItemList.get(i).getTabId()) {
                currentPosition = i;
                break;
            }
        }
        mTabList.setSelectionByPosition(currentPosition);
        if (mIsportDetailPresenter == null) {
            return;
        }
        // getChildAt is reached only when the position is below the bar's child count, and only
        // when focus is requested or the presenter reports full screen.
        if (currentPosition < mTabList.getChildCount() && (needFocus || mIsportDetailPresenter.isFullScreen())) {
            mIsportDetailPresenter.setLastFocusView(mTabList.getChildAt(currentPosition));
        }
    }

    /**
     * 分集列表按上键以后焦点回到tab列表
     * @param view
     * @param position
     * @param event
     * @return
     */
    @Override
    public boolean OnSeriesItemOnKey(View view, int position, KeyEvent event) {
        // Only key-down DPAD_UP is handled; other keys return false so the series view can process
        // them itself.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {//焦点回到tab列表
                if (mTabList != null) {
                    mTabList.requestFocus();
                    return true;
                }
            }
        }
        return false;
    }

    public List<SportDetailTabItem> getTabList() {
        return mTabItemList;
    }

    /**
     * 竖屏播放推荐刷新
     */
    public void refreshCompetitionData(){
        // Does nothing unless the recommendation tab is the current one, so data arriving for a
        // hidden tab leaves the container alone.
        if(mTabItemList == null || mTabId != SPORT_TAB_COMPETITION){
            return;
        }

        if(mSportRecomTemplate == null){//如果没创建模板执行模板UI初始化 会去读取数据
            // With no template yet, the full tab path builds it, loads or binds data, and adds it
            // to the container.
            dealTabFocus(SPORT_TAB_COMPETITION);
        }else{
            updateCompetitionData();
        }
    }

    /**
     * Builds the panel for tabType if it is missing, without adding it to the container;
     * dealTabFocus adds it later. An existing panel is told its data changed with a null argument.
     */
    public void refreshFirstTabData(String tabType) {
        if(SportUtils.isShowCollection(tabType)){
            if (mSportDetailCollectionView == null) {
                mSportDetailCollectionView = new SportDetailSeriesSelectorView(getContext(), mIsportDetailPresenter, mOnSeriesItemClickListener, this,0, "1");
            } else {
                mSportDetailCollectionView.notifyDataSetChanged(null);
            }
        }else if(SportUtils.isShowPlayback(tabType)){
            if (mSportDetailPlaybackView == null) {
                mSportDetailPlaybackView = new SportDetailSeriesSelectorView(getContext(), mIsportDetailPresenter, mOnSeriesItemClickListener, this,0, "2");
            } else {
                mSportDetailPlaybackView.notifyDataSetChanged(null);
            }
        }
    }

    /**
     * Runs only for an Activity context and a set presenter; mSportRecomTemplate is used directly,
     * and callers in this class reach here only after it is built.
     */
    public void updateCompetitionData(){
        if(getContext() instanceof Activity) {
            if (mIsportDetailPresenter != null) {
                DataColumns dataColumns = mIsportDetailPresenter.getDataColumns();
                if (dataColumns != null) {
                    // The shared DataColumns object is edited in place: its title is hidden and
                    // cleared, and each tile's log info gets the previous recommendation info and
                    // the background picture as extra. Tiles whose logInfo is null are skipped.
                    dataColumns.titleVisible = 0;
                    dataColumns.columnTitle = "";
                    if (dataColumns.tiles != null && dataColumns.tiles.length > 0) {
                        for (int i = 0; i < dataColumns.tiles.length; i++) {
                            LogInfo logInfo = dataColumns.tiles[i].logInfo;
                            if (logInfo != null) {
                                logInfo.previous_recinfo = mIsportDetailPresenter.getPreviousRecInfo();
                                logInfo.setExtra(mIsportDetailPresenter.getBackgGroundPic());
                            }

                        }
                    }
                }
                mSportRecomTemplate.updateView((Activity) getContext(), dataColumns, mIsportDetailPresenter.getRootVerticalView(), this);
            }
        }
    }

    /**
     * tab列表请求焦点
     */
    public void requestItemFocus(){
        if(mTabList != null){
            mTabList.requestFocus();
        }
    }

    /**
     * Only the recommendation template is released; the two series selector views are left as they
     * are.
     */
    public void onDestroy(){

        if(mSportRecomTemplate != null){
            mSportRecomTemplate.onRelease();
        }

    }
}
