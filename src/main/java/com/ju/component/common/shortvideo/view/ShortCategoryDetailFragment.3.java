package com.ju.component.common.shortvideo.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.business.ShortContentSelectorSpace;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.OnSeriesItemSelectedListener;
import com.ju.component.common.shortvideo.manager.FavoriteManager;
import com.ju.component.common.shortvideo.player.ShortVideoFrameLayoutContainer;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.vip.util.VodLoginUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.sidebar.JuSideBarView;
import com.ju.view.sidebar.OnSidebarFocusChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment with a category sidebar, a content grid and a poster list. The poster list always reads
 * its data from the category that is playing, not the one selected in the sidebar.
 */
public class ShortCategoryDetailFragment extends ContentDetailBaseFragment<ICollectShortCategoryDetailPresenter> implements ICollectShortCategoryDetailView, OnSeriesItemSelectedListener, VoiceAction.IResponable, PosterListView.ISynchronizedOperator, PosterListView.IDataProvider, OnShortVideoMenuListener {
    private static final String TAG;

    private JuContainerExposureToolbar mJuToolBar;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * 第一个列表（分类标题列表）
     */
    protected JuSideBarView mFirstListView;
    /**
     * 第二个列表（分类内容列表）
     */
    protected CommonVerticalGridView mSecondListView;

    /**
     * 第二个列表适配器
     */
    private ShortCategorySecondListAdapter mSecondListAdapter;

    private RelativeLayout mRlFirstListContainer;

    private ArrayList<ShortCategoryFirstListData> mSubList = new ArrayList<>();

    /** 上一个选中短视频分类的位置 **/
    private int mSelectedCategoryPositionPrevious;
    /** 当前选中短视频分类的位置 **/
    protected int mSelectedCategoryPositionCurrent;
    private boolean mAutoPlayNextCategory;
    private boolean mCategoryHasSelected;
    private View mFocusedView;
    private List<ShortVideoShowBean> mShortCategoryList;
    private Drawable mPlayAnim;
    private String mTypeCode;
    private ShortVideoFrameLayoutContainer mVideoViewContainer;
    private SeekBar mSeekBar;

    /**
     * Remembers the previous selection before overwriting it, then starts loading the category.
     */
    private void setOnChildSelectedListener(int position) {
        mSelectedCategoryPositionPrevious = mSelectedCategoryPositionCurrent;
        mSelectedCategoryPositionCurrent = position;
        onShortCategorySelect(mSelectedCategoryPositionCurrent);
        // This is set after the load call. On the first selection, an immediate load (position 0)
        // still sees false and auto-plays. A delayed load runs after this flag is true, so it
        // never auto-plays.
        mCategoryHasSelected = true;
    }

    private OnSidebarFocusChangeListener getSidebarFocusListener() {
        // On focus gain, the play icon is cleared at that row. On focus loss, the icon is shown
        // only for the playing category while the sidebar still holds focus. The work is posted so
        // the check runs after focus has moved.
        return (hasFocus, position, chooseView) -> {
            // isValidFragment returns true when the fragment is detached, so true means bail out.
            if (isValidFragment()) return;
            if (hasFocus) {
                mHandler.post(() -> {
                    // Detached is checked again because the fragment can detach between post and
                    // run.
                    if (isValidFragment()) return;
                    setTitlePlayAnim(position, false);
                });
            } else {
                mHandler.post(() -> {
                    if (isValidFragment()) return;
                    LogUtil.i(TAG, "CategoryViewHolder getSelectedPosition = ", (mFirstListView == null ? 0 : mFirstListView.getCurrentSelectPosition()));
                    LogUtil.d(TAG, "CategoryViewHolder getPlayingCategoryIndex() = ", (mPresenter == null ? 0 : mPresenter.getPlayingCategoryIndex()));
                    LogUtil.d(TAG, "CategoryViewHolder getLayoutPosition() = ", position);
                    if (mPresenter != null && position == mPresenter.getPlayingCategoryIndex()) {
                        if (mFirstListView != null && mFirstListView.hasFocus()) {
                            setTitlePlayAnim(position, true);
                        }
                    } else {
                        setTitlePlayAnim(position, false);
                    }
                });
            }
        };
    }

    /**
     * Loads the selected category, then preloads the next one. It also refetches category 0 when
     * its video list is null or empty. Selection passes false as the last argument and the
     * preloads pass true. Any exception is logged and swallowed, so one bad item cannot break
     * selection.
     */
    private void onMsgShortCategorySelect(int position) {
        LogUtil.d(TAG, "onMsgShortCategorySelect position=", position);
        try {
            ShortVideoShowBean mediaInfo = getItem(position);
            boolean bAutoPlay = !mCategoryHasSelected;
            mPresenter.onShortCategorySelect(mediaInfo, position, bAutoPlay, false);
            // 预加载下次的分类内容源
            int nextPosition = position + 1;
            // There is no preload past the last category, for example position 4 of 5.
            if (nextPosition < getItemCount()) {
                ShortVideoShowBean mediaInfoNext = getItem(nextPosition);
                mPresenter.onShortCategorySelect(mediaInfoNext, nextPosition,false, true);
            }
            //获取默认数据短视频
            ShortVideoShowBean firstItem = getItem(0);
            if(firstItem != null && (firstItem.getVideos() == null || firstItem.getVideos().size() == 0)){
                mPresenter.onShortCategorySelect(firstItem, 0, false, true);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "onMsgShortCategorySelect e=", e.getMessage());
        }
    }

    private void onShortCategorySelect(int position) {
        LogUtil.d(TAG, "onShortCategorySelect position=", position);
        // Drops any pending delayed load, so rapid sidebar moves only load the last position.
        removeCategorySelectMsg();
        // 位置0或自动播放下一分类时立即加载，否则延迟加载
        if (position == 0 || mAutoPlayNextCategory) {
            // The auto-advance flag is one-shot and is cleared once used.
            mAutoPlayNextCategory = false;
            onMsgShortCategorySelect(position);
        } else {
            Message msg = mHandler.obtainMessage(1002);
            msg.arg1 = position;
            mHandler.sendMessageDelayed(msg, 200);
        }
    }

    public void removeCategorySelectMsg(){
        mHandler.removeMessages(1002);
    }

    /**
     * The count comes from mShortCategoryList, but items come from the presenter. The count is 0
     * when either is null.
     */
    private int getItemCount() {
        return mPresenter != null && mShortCategoryList != null ? mShortCategoryList.size() : 0;
    }

    private ShortVideoShowBean getItem(int index) {
        return mPresenter != null ? mPresenter.getShortVideoPlayInfo(index) : null;
    }

    private boolean isValidFragment() {
        return isDetached();
    }

    /**
     * When isPlay is true, the animation goes on this row and is cleared from every other row.
     * When false, only this row is cleared. Out-of-range positions are ignored.
     */
    private void setTitlePlayAnim(int position, boolean isPlay) {
        if (!isValidList(position)) return;
        if(mFirstListView.getAdapter() == null) return;
        if (isPlay) {
            for (int i = 0; i < mSubList.size(); i++) {
                if (i == position) {
                    mSubList.get(position).setLeftDefaultDrawable(mPlayAnim);
                    mFirstListView.getAdapter().notifyItemChanged(position);
                } else {
                    mSubList.get(i).setLeftDefaultDrawable(null);
                    mFirstListView.getAdapter().notifyItemChanged(i);
                }
            }
        } else {
            mSubList.get(position).setLeftDefaultDrawable(null);
            mFirstListView.getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Clears the play icon on every sidebar row.
     */
    public void setAllPlayAnimGone() {
        for (int i = 0; i < mSubList.size(); i++) {
            mSubList.get(i).setLeftDefaultDrawable(null);
            mFirstListView.getAdapter().notifyItemChanged(i);
        }
    }

    /**
     * Maps NO_POSITION, or a missing sidebar, to 0.
     */
    public int getFirstListViewPosition() {
        if (mFirstListView != null && mFirstListView.getCurrentSelectPosition() != RecyclerView.NO_POSITION) {
            return mFirstListView.getCurrentSelectPosition();
        } else {
            return 0;
        }
    }

    private boolean isValidList(int position) {
        return mSubList != null && position >= 0 && position < mSubList.size() && mSubList.get(position) != null;
    }

    private boolean mIsFullScreenMode = false;

    private void initSecondListView(View rootView) {
        mSecondListView = rootView.findViewById(R.id.gv_short_content);
        mSecondListView.getReporter().setProduct(mProductCode);
        mSecondListAdapter = new ShortCategorySecondListAdapter(this, mPresenter, mTypeCode);
        mSecondListAdapter.setShowTs(mShowTs);
        mSecondListView.setAdapter(mSecondListAdapter);
        setContentListItemAnimationStatus(false);
        ShortContentSelectorSpace contentSelectorSpace = new ShortContentSelectorSpace(getResources().getDimensionPixelOffset(R.dimen.dimen_1));
        mSecondListView.addItemDecoration(contentSelectorSpace);
        // Item focus moves only when the sidebar, the poster list and the toolbar all lack focus.
        // If the sidebar or the poster list is null, the else branch runs. The hide timer restarts
        // on every selection.
        mSecondListView.setOnChildSelectedListener((parent, view, position, id) -> {
            LogUtil.i(TAG, "mSecondListView onChildSelected position = " + position);
            if ((mFirstListView != null && !mFirstListView.hasFocus())
                    && (mPosterListView != null  && !mPosterListView.hasFocus())
                    && !mJuToolBar.hasFocus()) {
                initItemFocus(position);
            } else {
                LogUtil.i(TAG, "mSecondListView onChildSelected");
            }
            reSendHideViewMessage();
        });

        mSecondListView.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                // Notifies the selected item on DPAD_DOWN press only, not on release. Returning
                // false lets the grid still handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    onSeriesItemSelected(mSecondListView.getSelectedPosition());
                }
                return false;
            }
        });
        mSecondListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged: ", newState);
                processHoverScroll(recyclerView, newState);
                // Exposure tracking is switched to continuous mode while the grid moves and back
                // off at idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState((Activity) getContext(), mSecondListView, 11, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState((Activity) getContext(), mSecondListView, 11, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.i(TAG, "onScrolled: ", recyclerView, ", dy=", dy);
            }
        });

    }

    /**
     * Acts only in touch mode. isScrolling is a static flag, so it is shared with every hover
     * listener.
     */
    private void processHoverScroll(RecyclerView recyclerView, int newState) {
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            JuPointControlHoverListener.isScrolling = true;
            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            JuPointControlHoverListener.isScrolling = false;
        }
    }


    /**
     * 右侧列表第一个可见的view获取焦点
     */
    private void firstCompleteVisibleViewRequestFocus() {
        if (mSecondListView != null) {
            // Clears focus first so that requestFocus actually moves focus to the found view.
            mSecondListView.clearFocus();
            // An empty rect at the origin searched downward finds the focusable child nearest the
            // top of the grid.
            Rect mTempRect = new Rect(0, 0, 0, 0);
            View view = FocusFinder.getInstance().findNextFocusFromRect(mSecondListView, mTempRect, View.FOCUS_DOWN);
            LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus view=", view);
            if (view != null) {
                view.setFocusableInTouchMode(true);
                boolean ret = view.requestFocus();
                LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", ret);
            }
        }
    }

    private PosterListView mPosterListView;

    private void initRightPosterListView(View rootView) {
        mPosterListView = rootView.findViewById(R.id.plv_short_category);
        mPosterListView.setDataProvider(this);
        mPosterListView.setTypeCode(mTypeCode);
        mPosterListView.setSynchronizedOperator(this);
        mPosterListView.setLoginOperator(new PosterListView.ILoginOperator() {
            @Override
            public void startLogin() {
                //直接打开拉起登录服务
                if(mPresenter != null && mPresenter.getVideoInfo() != null && !VodLoginUtils.isSinglePackageLoginStatus(mPresenter.getVideoInfo().getVendorId())) {
                    mPresenter.startLoginUi();
                }
            }
        });
        mPosterListView.setIClickReportCallback(new PosterListView.IClickReportCallback() {
            @Override
            public void reportPostLike(TileShowBean item, View rootView) {
                FavoriteManager favoriteManager = getFavoriteManager();
                // Reads the praise state before it is toggled, so the reported action is its
                // inverse. With no manager, it reports "点赞".
                boolean isSelect = favoriteManager != null && favoriteManager.getPraiseState(item);
                boolean result = !isSelect;

                if(mPresenter != null) {
                    Product product = Product.VOD;
                    // Type code 83012 reports as MUSIC, and everything else as VOD.
                    if(item != null && TextUtils.equals("83012", item.getTypeCode())) {
                        product = Product.MUSIC;
                    }
                    mPresenter.report202000(product, result ? "点赞" : "取消点赞", "9900", "", false, rootView, "BUTTON", "like_ele", null, "");
                }
            }
        });
    }

    @Override
    public FavoriteManager getFavoriteManager(){
        return mPresenter != null ? mPresenter.getFavoriteManager() : null;
    }

    @Override
    public TileShowBean getDataByPosition(int position) {
        LogUtil.i(TAG, "getDataByPosition");
        int playingCategoryIndex = mPresenter.getPlayingCategoryIndex();

        ShortVideoShowBean shortVideoShowBean = mPresenter.getShortVideoPlayInfo(playingCategoryIndex);
        LogUtil.i(TAG, "getDataByPosition|playingCategoryIndex=", playingCategoryIndex, ", shortVideoPlayInfo=", shortVideoShowBean);
        TileShowBean data = null;
        // Returns null when the playing category has no videos or the position is past the end.
        if (shortVideoShowBean != null && shortVideoShowBean.getVideos() != null && position < shortVideoShowBean.getVideos().size()){
            data = shortVideoShowBean.getVideos().get(position);
        }
        return data;
    }

    @Override
    public int getDataSize() {
        int playingCategoryIndex = mPresenter.getPlayingCategoryIndex();
        ShortVideoShowBean shortVideoShowBean = mPresenter.getShortVideoPlayInfo(playingCategoryIndex);
        if (shortVideoShowBean != null && shortVideoShowBean.getVideos() != null){
            return shortVideoShowBean.getVideos().size();
        }
        return 0;
    }

    @Override
    public boolean IsHasCategoryListView() {
        // The sidebar counts as present only while its container is VISIBLE.
        return mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void getItemFavoriteState(TileShowBean tileShowBean, PosterListView.IGetItemStateCallBack callBack) {
        if(mPresenter != null) {
            mPresenter.updateItemFavoriteState(tileShowBean, callBack);
        }
    }

    @Override
    public String getPageTypeCode() {
        if(mPresenter != null) {
            return mPresenter.getTypeCode();
        }
        return "";
    }

    @Override
    public void onScrolledTo(int position) {
        secondListViewOnScrolledTo(position);
    }

    @Override
    public void setVideoFrameLayoutContainerVisible(int vis) {
        LogUtil.i(TAG, "setVideoFrameLayoutContainerVisible:" , vis);
        if (mVideoViewContainer != null) {
            mVideoViewContainer.setVisibility(vis);
            if (View.GONE == vis) {
                mVideoViewContainer.hideSmallScreenInfoTip();
            }
            // The seek bar stays hidden in full screen whatever visibility is requested.
            if (mIsFullScreenMode || mVideoViewContainer.isFullScreen()) {
                mSeekBar.setVisibility(View.GONE);
            } else {
                mSeekBar.setVisibility(vis);
            }
        }
    }

    @Override
    public boolean isFullScreenMode() {
        return mIsFullScreenMode;
    }

    @Override
    public boolean isFullScreen() {
        return mVideoViewContainer != null && mVideoViewContainer.isFullScreen();
    }

    @Override
    public void setFullScreenMode(boolean isFullScreen) {
        LogUtil.i(TAG, "setFullScreenMode isFullScreen:", isFullScreen);
        this.mIsFullScreenMode = isFullScreen;
        if (mVideoViewContainer != null) {
            mVideoViewContainer.setIsFullScreenMode(isFullScreen);
        }
    }

    @Override
    public void focusLeft() {
        mSecondListView.requestFocus();
        // The grid stays unfocusable while its adapter is empty, so focus cannot land on nothing.
        mSecondListView.setFocusable(mSecondListView.getAdapter().getItemCount() > 0);
        mSecondListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public void changeToFullScreenPlay(View itemView) {
        // Remembers the view that triggered full screen.
        mFocusedView = itemView;
        if(mPresenter != null) {
            TileShowBean mItem = mPresenter.getPlayingContentSourceItem();
            Product product = Product.VOD;
            if(mItem != null && TextUtils.equals("83012", mItem.getTypeCode())) {
                product = Product.MUSIC;
            }
            String productCode = "";
            if(mItem != null) {
                // Only edu media report their id as the product code; others report "".
                if (CommonShortVideoUtil.isEduBusinessMedia(mItem.getProductCode())) {
                    productCode = String.valueOf(mItem.getId());
                }
            }

            mPresenter.report202000(product, "全屏", "9900", productCode, false, itemView, "BUTTON", "full_screen_ele", null, "");
            LogUtil.d(TAG, "updateShortVideoMenu changeToFullScreenPlay item:", mItem);
            // When the device limit is exceeded, the player is still made full screen but shows
            // the account dialog instead of the presenter's full-screen play.
            if(mVideoViewContainer !=null && mVideoViewContainer.isErrDeviceExceed()){
                setVideoFullScreen();
                mVideoViewContainer.jumpToBlackOnAccountDialog();
            }else {
                mPresenter.changeToFullScreenPlay();
                updateShortVideoMenu(mItem);
            }
        }
    }

    @Override
    public void onClickSeeFullVideo(TileShowBean seeFull, View itemView) {
        if (mPresenter != null && seeFull != null) {
            LogReportManager.transformProductCode(seeFull.getProductCode());
            Product product = Product.VOD;
            if (TextUtils.equals("83012", seeFull.getTypeCode())) {
                product = Product.MUSIC;
            }
            mPresenter.jumpToFullVideo(seeFull);

            if (CommonShortVideoUtil.isEduBusinessMedia(seeFull.getProductCode())) {
                // Product code 31 reports "立即锻炼"; other edu media report "立即学习".
                String content = TextUtils.equals("31", seeFull.getProductCode()) ? "立即锻炼" : "立即学习";
                mPresenter.report202000(null, content, "9900", String.valueOf(seeFull.getId()), false, itemView, "PLAY_PAGE", "watch_pos_ele", null, "");
            } else {
                // Non-edu items are reported only when they carry related media info.
                if (seeFull.getRelatedMediaInfo() != null) {
                    DataRelatedMediaInfo mDataRelatedMediaInfo = seeFull.getRelatedMediaInfo();
                    mPresenter.report202000(null, String.valueOf(mDataRelatedMediaInfo.id), mDataRelatedMediaInfo.typeCode, "看正片", false, itemView, "PLAY_PAGE", "watch_pos_ele", null, "");
                }
            }
        }
    }

    /**
     * Never returns null; it falls back to an empty bean when nothing is playing.
     */
    @Override
    public TileShowBean getPlayingContentSourceItem() {
        if(getPresenter() != null && getPresenter().getPlayingContentSourceItem() != null) {
            return getPresenter().getPlayingContentSourceItem();
        }
        return new TileShowBean();
    }

    @Override
    public DataRelatedMediaInfo getRelatedMediaInfo() {
        if(getPresenter() != null && getPresenter().getPlayingContentSourceItem() != null && getPresenter().getPlayingContentSourceItem().getRelatedMediaInfo() != null) {
            return getPresenter().getPlayingContentSourceItem().getRelatedMediaInfo();
        }
        return new DataRelatedMediaInfo();
    }

}
