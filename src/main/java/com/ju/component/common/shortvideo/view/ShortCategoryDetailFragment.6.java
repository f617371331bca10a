package com.ju.component.common.shortvideo.view;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.OnSeriesItemSelectedListener;
import com.ju.component.common.shortvideo.player.ShortVideoFrameLayoutContainer;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.music.api.IFavoriteCheckCallback;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.mdcommon.dialog.AddNavToHomeDialog;
import com.ju.mdcommon.entity.AddNavToHomeEntity;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.mvp.AbstractVoiceActivity;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.video.util.SystemTime;
import com.ju.view.list.JuListAdapter;
import com.ju.view.sidebar.JuSideBarView;
import java.util.List;

public class ShortCategoryDetailFragment extends ContentDetailBaseFragment<ICollectShortCategoryDetailPresenter>
        implements ICollectShortCategoryDetailView, OnSeriesItemSelectedListener, VoiceAction.IResponable,
        PosterListView.ISynchronizedOperator, PosterListView.IDataProvider, OnShortVideoMenuListener {

    private static final String  TAG;

    private ShortVideoFrameLayoutContainer mVideoViewContainer;


    // 右侧merge布局
    private RelativeLayout mListContainer;        // 右侧
    // 二级列表
    protected CommonVerticalGridView mSecondListView;
    // 一级列表
    protected JuSideBarView mFirstListView;
    // 二级列表适配器
    private ShortCategorySecondListAdapter mSecondListAdapter;
    // 一级列表适配器
    private JuListAdapter mFirstListAdapter;

    private FrameLayout mFlPageRoot; // 页面根布局

    private TextView mTitle; // 顶部标题
    private TextView mSubTitle; // 顶部副标题
    private ImageView mIvPageBg; // 页面背景

    private BuyVipDialog mBuyVipDialog; // 购买vip的弹窗

    private String mTypeCode;// 内容源类型
    private SeekBar mSeekBar;

    private JuContainerExposureToolbar mJuToolBar;

    private AddNavToHomeDialog mAddTabDialog;//添加tab弹窗
    //接口级别是否有有分类列表
    private boolean isHasCategoryList = true;
    //是否从收藏页进来
    private boolean isFromShortVideoFavoriteTab = false;

    private boolean hasSetEduButton;
    //是否是返回进入
    private int mIsReturnShow = 0;

    private Button mBtTextBook;
    private Button mBtTerm;

    @Override
    public void updateVideoItemView(int videoPosition) {
        if (mSecondListView == null || mSecondListAdapter == null) {
            return;
        }
        LogUtil.i(TAG, "updateVideoItemView  index = " + videoPosition);
        // 0: scroll state idle
        if (mSecondListView.getScrollState() == 0 && !mSecondListView.isComputingLayout()) {
            // Scroll state 0 is idle. Rebinding an item while the list scrolls or computes layout
            // is skipped, and RecyclerView rejects notifications during layout. A skipped row
            // stays stale until the next call.
            mSecondListAdapter.notifyItemChanged(videoPosition);
        }
    }

    protected int mSelectedCategoryPositionCurrent;
    private int mSelectedCategoryPositionPrevious;
    private RelativeLayout mRlHeader;
    private PosterListView mPosterListView;

    /**
     * Rebinds both the current and the previous category row so the selection highlight moves.
     * Each index is bounds-checked against the item count. The previous row is skipped when it
     * equals the current one, so the same row is not notified twice.
     */
    private void notifyCategoryAdapter() {
        if (null != mFirstListAdapter) {
            int count = getItemCount();
            LogUtil.d(TAG, "mSelectedCategoryPositionPrevious:", mSelectedCategoryPositionPrevious, ", count:", count);
            if ((mSelectedCategoryPositionCurrent >= 0) && (mSelectedCategoryPositionCurrent < count)) {
                mFirstListAdapter.notifyItemChanged(mSelectedCategoryPositionCurrent);
            }
            if ((mSelectedCategoryPositionPrevious >= 0) && (mSelectedCategoryPositionPrevious < count)
                    && (mSelectedCategoryPositionCurrent != mSelectedCategoryPositionPrevious)) {
                mFirstListAdapter.notifyItemChanged(mSelectedCategoryPositionPrevious);
            }
        }
    }

    @Override
    public void scrollToPlayPosition(int pos, boolean hasFoucsListView, boolean pauseFlag) {
        if (mPosterListView != null) {
            int count = mPosterListView.getChildCount();
            // 目标位置的子控件尚未创建时先刷新数据
            if (count <= pos) {
                mPosterListView.getAdapter().notifyDataSetChanged();
            }
            mPosterListView.scrollToPlayPosition(pos);
        }
        // The title play animation is refreshed only when the list view had focus and playback is
        // paused.
        if (hasFoucsListView && pauseFlag && mPresenter != null) {
            setTitlePlayAnim(mPresenter.getPlayingCategoryIndex(), false);
        }
    }

    @Override
    public void setSeekBar() {
        LogUtil.i(TAG, "setSeekBar");
        if (mSeekBar != null) {
            // Clears max, progress and secondary progress together, so a new video starts from an
            // empty bar.
            mSeekBar.setMax(0);
            mSeekBar.setProgress(0);
            mSeekBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void setVideoDuration(String progress) {
        // Edu business and edu knowledge point content never show a duration.
        if (mVideoViewContainer != null && !CommonShortVideoUtil.isEduBusiness(mTypeCode) && !CommonShortVideoUtil.isEduKnowledgePoint(mTypeCode)) {
            mVideoViewContainer.setShortVideoDuration(progress);
        }
    }

    @Override
    public void setVideoTitle(boolean hasDataSource, String categoryTitle, String videoTitle) {
        if (mVideoViewContainer != null) {
            mVideoViewContainer.setShortVideoTitle(hasDataSource, categoryTitle, videoTitle);
        }
    }

    @Override
    public void showVendorLogo(String logo) {
        if (mVideoViewContainer != null) {
            mVideoViewContainer.showVendorLogo(logo);
        }
    }

    @Override
    public void tryShowAddTabDialog(AddNavToHomeEntity addNavToHomeEntity) {
        // Must be called while the fragment is attached, because getActivity() is used directly.
        // The dialog is created on the UI thread whatever thread calls this.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                mAddTabDialog = AddNavToHomeDialog.tryShowAddTabDialog(getContext(), addNavToHomeEntity);
            }
        });
    }

    @Override
    public void updateCategoryItemView(int categoryPosition) {
        if (mFirstListView == null || mFirstListAdapter == null) {
            return;
        }
        LogUtil.i(TAG, "updateCategoryItemView  index = " + categoryPosition);
        // 0: scroll state idle
        if (mFirstListView.getScrollState() == 0 && !mFirstListView.isComputingLayout()) {
            mFirstListAdapter.notifyItemChanged(categoryPosition);
            notifyCategoryAdapter();
        }
    }

    @Override
    public void setVideoFullScreen() {
        LogUtil.i(TAG, "setVideoFullScreen");

        int videoWidth =  getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
        int videoHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_1080);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                videoWidth, videoHeight);
        lp.setMargins(0, 0, 0, 0);

        // vip的header状态
        setPlayListShowState(View.GONE);

        // The container gets the full-screen layout params before setFullScreen is told the same
        // size.
        mVideoViewContainer.setLayoutParams(lp);

        mVideoViewContainer.setFullScreen(videoWidth, videoHeight);
        mVideoViewContainer.showVideoDetailCard(true);

        mSeekBar.setVisibility(View.GONE); // 全屏状态下隐藏seekbar

        mPosterListView.setVisibility(View.GONE);
        setScreenType(true);

        exposureTrace(false);

        if(mJuToolBar != null){
            mJuToolBar.setVisibility(View.GONE);
        }
    }

    private void setPlayListShowState(int visibility) {
        // Hiding does not touch the edu buttons. Showing restores them only once they have been
        // set up.
        if (hasSetEduButton && visibility == View.VISIBLE) {
            mBtTextBook.setVisibility(View.VISIBLE);
            mBtTerm.setVisibility(View.VISIBLE);
        }

        mRlHeader.setVisibility(visibility);
        setHeadVipLayoutVisible(visibility);
        mListContainer.setVisibility(visibility);
        mVideoViewContainer.setBottomShadowVisible(visibility);
        mVideoViewContainer.setListShowStatus(visibility == View.VISIBLE);
    }

    @Override
    public void shortSelectorRequestFocus() {
        // post到根布局，待布局完成后再请求焦点
        mFlPageRoot.post(() -> {
            LogUtil.i(TAG, "shortSelectorRequestFocus");
            mSecondListView.requestFocus();
        });
    }

    @Override
    public void contentListRequestFocus() {
        // Focus moves only when the poster list does not already hold it, so focus is not pulled
        // out of the poster list.
        if (mSecondListView != null && mPosterListView != null && !mPosterListView.hasFocus()) {
            LogUtil.i(TAG, "contentListRequestFocus");
            mSecondListView.requestFocus();
        }
    }

    @Override
    public void notifyShortSelectorDataChanged() {
        // 更新剧集初始化数据
        if (mSecondListAdapter != null) {
            LogUtil.i(TAG, "notifyContentDataChanged");
            mSecondListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changePauseStatusView() {
        // A negative playing index means no video is playing, so there is no row to refresh.
        if (mPresenter == null ||
                mPresenter.getPlayingVideoIndex() < 0) {
            return;
        }
        LogUtil.i(TAG, "changePauseStatusView");
        if (mSecondListAdapter != null && mSecondListView.getScrollState() == 0
                && !mSecondListView.isComputingLayout()) {
            mSecondListAdapter.notifyItemChanged(mPresenter.getPlayingVideoIndex());
        }
    }

    @Override
    public void reFreshPosterAndFirstListView(int position) {
        if (mPosterListView != null) {
            LogUtil.i(TAG, "reFreshPosterAndFirstListView");
            mPosterListView.getAdapter().notifyDataSetChanged();
        }
        if (mFirstListView != null) {
            // getChildAt works on laid-out children. When that child is not attached, no animation
            // is started.
            View childView = mFirstListView.getChildAt(position);
            if (childView != null && !childView.hasFocus()) {
                setTitlePlayAnim(position, true);
            }
        }
    }

    @Override
    public void reFreshFavoriteStates() {
        if(mPresenter == null){
            return;
        }
        // The presenter is checked once before posting. The work runs later on mHandler, so views
        // are checked again inside.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.updateCollectionFavoriteState(0);
                if (mPosterListView != null) {
                    LogUtil.i(TAG, "reFreshFavoriteStates");
                    // Rebinds every poster item without a structural change, so the favorite marks
                    // are redrawn.
                    mPosterListView.getAdapter().notifyItemRangeChanged(0, mPosterListView.getAdapter().getItemCount());
                }
                if (mVideoViewContainer != null && getFavoriteManager() != null) {
                    TileShowBean tileShowBean = mPresenter.getPlayingContentSourceItem();
                    if (tileShowBean != null) {
                        // This type code asks for its favorite state asynchronously, and the
                        // container is checked again when the result arrives. Other types are read
                        // synchronously.
                        if (TextUtils.equals(tileShowBean.getTypeCode(), "83012")) {
                            getFavoriteManager().getFavoriteState(tileShowBean, new IFavoriteCheckCallback() {
                                @Override
                                public void checkResult(boolean result, String favoriteId, String backUpFavoriteId, String imageUrl) {
                                    LogUtil.i(TAG, "reFreshFavoriteStates.item:", result);
                                    if (mVideoViewContainer != null) {
                                        mVideoViewContainer.setCollectData(result);
                                    }
                                }
                            });
                        } else {
                            boolean item = getFavoriteManager().getFavoriteState(tileShowBean);
                            LogUtil.i(TAG, "reFreshFavoriteStates.item:", item);
                            mVideoViewContainer.setCollectData(item);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void quitFullScreen() {
        // 处于非全屏模式下时需要首先显示标题和剧集列表
        setWindowScreen();

        // Focus is requested only after the title and lists are visible again.
        mPosterListView.requestFocus();
    }


    @Override
    public void onPlayingIndexUpdated(int playcategory, int playVideo, boolean isFirst) {
        LogUtil.i(TAG, "onPlayingIndexUpdated playcategory = ", playcategory, ", playVideo = ", playVideo, "isFirst:", isFirst);
        if (mPresenter == null) {
            return;
        }
        // Flags are reset on every index update, even when no scrolling follows.
        mVideoViewContainer.resetFlags();
        // When a category list exists and this is not the first open, nothing scrolls while the
        // first list shows a category other than the playing one. This keeps the list where the
        // user is browsing.
        if ((mFirstListView == null ||
                mPresenter.getPlayingCategoryIndex() != mFirstListView.getCurrentSelectPosition()) &&
                !isFirst && mPresenter.isHasCategoryList()) {
            return;
        }
        if (canScrollFirst(playcategory, isFirst)) {
            mFirstListView.scrollToPosition(playcategory);
        }
        if (canScrollSecond(playVideo, isFirst)) {
            mSecondListView.scrollToPosition(playVideo);
        }
        // Initial focus is placed only on first open. Later updates leave focus where the user put
        // it.
        if (isFirst) {
            initItemFocus(playVideo);
        }
    }

    private void initItemFocus(int playingVideoIndex) {
        LogUtil.i(TAG, "fwqq initItemFocus playingVideoIndex:" ,playingVideoIndex);
        if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            //如果焦点在filter上，则不再继续刷新
            if (mBtTextBook.hasFocus() || mBtTerm.hasFocus()) {
                LogUtil.i(TAG, "initItemFocus after filter");
                return;
            }
        }
        if (mSecondListView != null && mSecondListView.getLayoutManager() != null) {
            // The list takes focus first. The playing row is then focused only when its view is
            // already laid out.
            mSecondListView.requestFocusFromTouch();
            if (mSecondListView.getLayoutManager().getChildCount() > playingVideoIndex) {
                View view = mSecondListView.getLayoutManager().findViewByPosition(playingVideoIndex);
                if (view != null && !view.hasFocus()) {
                    view.requestFocusFromTouch();
                }
            }
        }
    }

    /**
     * On first open the scroll is forced without the index check. Otherwise it needs a valid index
     * and neither list may have focus.
     */
    private boolean canScrollFirst(int firstPos, boolean isFirstOpen) {
        return mFirstListView != null &&
                ((!mFirstListView.hasFocus() && checkCategoryIndexIsAvailable(firstPos)
                        && !secondListViewHasFocus()) || isFirstOpen);
    }

    private boolean secondListViewHasFocus(){
        return mSecondListView != null && mSecondListView.hasFocus();
    }

    private boolean canScrollSecond(int secondPos, boolean isFirstOpen) {

        if (mSecondListView != null) {
            if (checkVideoIndexIsAvailable(secondPos)
                    && !mSecondListView.hasFocus() && (mFirstListView == null || !mFirstListView.hasFocus())) {
                return true;
            }
            // Only first open allows a scroll when the index is out of range or a list has focus.
            return isFirstOpen;
        }
        return false;
    }

    // 判断焦点所在的一级列表位置是否合法
    private boolean checkCategoryIndexIsAvailable(int index) {
        return mFirstListView != null && mFirstListView.getAdapter() != null
                && index >= 0 && index < mFirstListView.getAdapter().getItemCount();
    }

    // 判断焦点所在的二级列表位置是否合法
    private boolean checkVideoIndexIsAvailable(int index) {
        return mSecondListView != null && mSecondListView.getAdapter() != null
                && index >= 0 && index < mSecondListView.getAdapter().getItemCount();
    }

    @Override
    public void setBgImage(String bgUrl) {
        // 0 is passed as the placeholder argument.
        GlideUtils.loadImageView(this, bgUrl, 0, mIvPageBg);
    }

    @Override
    public void setTitleAndBg(String bgUrl, boolean isJuKandian) {
        LogUtil.i(TAG, "configurationShortSelectorView|bg = ", bgUrl, ", isJuKanDian=",isJuKandian);
        // Without a category list the background URL is ignored and the main title is always used.
        if (isHasCategoryList) {
            if (!TextUtils.isEmpty(bgUrl)) {
                setBgImage(bgUrl);
            }
            if (isJuKandian) {
                mJuToolBar.setTitle(getResources().getString(R.string.common_title_jukandian));
                // The subtitle is derived from the current time. It is shown only when non-empty.
                String subTitle = CommonShortVideoUtil.secondWeekChangeDate(SystemTime.currentTimeMillis());
                if (!TextUtils.isEmpty(subTitle)) {
                    mSubTitle.setVisibility(View.VISIBLE);
                    mJuToolBar.setSubTitleForCommon(subTitle);
                }
                mVideoViewContainer.setCurPageType("1020");
            } else {
                setMainTitle();
            }
        } else {
            setMainTitle();
        }
        showNormalView(mIsReturnShow);
    }

    /**
     * Title priority: the fixed collected-page string when opened from the favorites tab, then the
     * voice title, then the category's dynamic title, then the tile's show title. The subtitle is
     * always hidden here.
     */
    private void setMainTitle() {
        if (mPresenter == null) {
            return;
        }
        String title = mPresenter.getVoiceVcaTitle();
        if (isFromShortVideoFavoriteTab) {
            title = getResources().getString(R.string.common_imp_my_collected);
        } else if (!TextUtils.isEmpty(title)) {
            LogUtil.d(TAG, "setMainTitle VoiceVcaTitle title= ", title);
        } else {
            title = (mPresenter.getShortCategoryInfo() != null) ? mPresenter.getShortCategoryInfo().getDynamicTitle() : "";
            if (TextUtils.isEmpty(title) &&
                    mPresenter.getTile() != null && mPresenter.getTile().getShowInfo() != null) {
                title = mPresenter.getTile().getShowInfo().getTitle();
            }
        }
        if (!TextUtils.isEmpty(title)) {
            mJuToolBar.setTitle(title);
            mTitle.setVisibility(View.VISIBLE);
        }
        mSubTitle.setVisibility(View.GONE);
    }

    @Override
    public void checkIfShowEduButton() {
        if (!CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
            return;
        }

        ShortCategoryShowBean shortCategoryShowBean = mPresenter.getShortCategoryInfo();
        if (shortCategoryShowBean != null && !TextUtils.isEmpty(shortCategoryShowBean.getGradeId()) &&
                !TextUtils.isEmpty(shortCategoryShowBean.getSubjectId())) {
            // Narrows the title to make room for the two edu buttons.
            RelativeLayout.LayoutParams set = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            set.width = getResources().getDimensionPixelOffset(R.dimen.dimen_400);
            mBtTextBook.setVisibility(View.VISIBLE);
            mBtTerm.setVisibility(View.VISIBLE);
            // The filter shows as empty when there are no collections, or when the category or
            // short list is empty.
            if(shortCategoryShowBean.getCollections() == null || shortCategoryShowBean.getCollections().size() == 0){
                showEduFilterEmpty(true);
            }else{
                if(isEduCategoryEmpty(shortCategoryShowBean) || isEduShortEmpty(shortCategoryShowBean)){
                    showEduFilterEmpty(true);
                }else{
                    showEduFilterEmpty(false);
                }
            }
            // Button visibility and the empty state are updated on every call. The subject and
            // term handling runs only once per fragment.
            if(hasSetEduButton){
                return;
            }
            hasSetEduButton = true;
            handleSubjectButtonShow(shortCategoryShowBean.getGradeId(), shortCategoryShowBean.getSubjectId(),shortCategoryShowBean.getUserTextBookVersionId(),shortCategoryShowBean.getEduPreferenceFound());
            handleTermShow(shortCategoryShowBean.getTermId());
        }
    }

    @Override
    public void setVoiceWakeFree() {
        if (getActivity() instanceof AbstractVoiceActivity) {
            if (AbilityManager.getInstance().isFuncSuport(getContext())) {
                LogUtil.i(TAG, "setVoiceWakeFree");
                ((AbstractVoiceActivity) getActivity()).collectKeyWords();
                AbilityManager.getInstance().setDetailVoiceWakeFree("vodDetail", "voice_wake_free_detail", null);
            }
        }
    }

    @Override
    public void showVipBuyDialog(List<Long> goodIds, List<Long> priceIds, String cannotPlayWarning) {
        // The dialog is built once with the first goodIds and warning. Later calls only refresh
        // the price ids.
        if (mBuyVipDialog == null) {
            mBuyVipDialog = new BuyVipDialog(getActivity(), goodIds,
                    mPresenter, RightsManager.getInstance().getEduVipIcons(), cannotPlayWarning);
        }
        mBuyVipDialog.freshData(priceIds);

        // Shows only when the activity is alive and the dialog is not already showing, so repeated
        // calls do not stack.
        if (!ViewUtils.isActivityDestroyed(getActivity()) && !mBuyVipDialog.isShowing()) {
            mBuyVipDialog.show();
        }
    }

    @Override
    public void delayDismissBuyVipDialog() {
        // Dismisses after a 300 ms delay. The dialog is kept for reuse.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBuyVipDialog != null) {
                    mBuyVipDialog.dismiss();
                }
            }
        }, 300L);
    }

    @Override
    public void showDevicePrompt(IAccountRestrictService.RestrictPrompt restrictPrompt) {
        mVideoViewContainer.showDevicePrompt(restrictPrompt);
    }


    @Override
    public String getSearchUUID() {
        Bundle argument = getArguments();
        if (null != argument) {
            // Returns "" when the key is absent but arguments exist, and null when there are no
            // arguments at all.
            return argument.getString("search_uuid", "");
        }
        return null;
    }


    private boolean isEduShortEmpty(ShortCategoryShowBean shortCategoryShowBean){
        // Used only when collections is non-empty, since it reads element 0 and casts it to
        // ShortVideoShowBean. It is true only when there is no category list and that collection
        // has no videos.
        return !isHasCategoryList && ((((ShortVideoShowBean) shortCategoryShowBean.getCollections().get(0)).getVideos() == null  || ((ShortVideoShowBean) shortCategoryShowBean.getCollections().get(0)).getVideos().size() == 0));
    }
}
