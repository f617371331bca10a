package com.ju.component.common.shortvideo.view;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.SingleDetailRelatedPackageInfo;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.OnSeriesItemSelectedListener;
import com.ju.component.common.shortvideo.player.ShortVideoFrameLayoutContainer;
import com.ju.component.common.shortvideo.util.DisplayUtils;
import com.ju.component.common.shortvideo.util.ShortItemAnimator;
import com.ju.control.button.JuButton;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.mdcommon.dialog.AddNavToHomeDialog;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataVideoAuthor;
import com.ju.view.list.JuListAdapter;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShortCategoryDetailFragment extends ContentDetailBaseFragment<ICollectShortCategoryDetailPresenter> implements ICollectShortCategoryDetailView,
        OnSeriesItemSelectedListener, VoiceAction.IResponable, PosterListView.ISynchronizedOperator, PosterListView.IDataProvider, OnShortVideoMenuListener {

    private static final String TAG;

    /**
     * 首次onResume时不上报200002，之后再次onResume时才上报
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);
    private int mIsReturnShow = 0;
    private PosterListView mPosterListView;
    protected CommonVerticalGridView mSecondListView;
    private JuListAdapter mFirstListAdapter;

    private SeekBar mSeekBar;
    private Button mBtTextBook;
    private JuButton mCollectBtn;
    private JuButton mVipBtn;

    private RelativeLayout mRlFirstListContainer;
    private JuContainerExposureToolbar mJuToolBar;
    private ShortCategorySecondListAdapter mSecondListAdapter;

    private boolean needReplay;
    private View mFullHeaderBg;
    private View mFullListBg;
    private AddNavToHomeDialog mAddTabDialog;
    private BuyVipDialog mBuyVipDialog;
    private ShortVideoFrameLayoutContainer mVideoViewContainer;
    private CategorySelectorPopupWindow mSelectorPopupWindow;

    /**
     * An empty author is returned instead of null when there is no playing item or it has no
     * author.
     */
    @Override
    public DataVideoAuthor getVideoAuthor() {
        if (getPresenter() != null && getPresenter().getPlayingContentSourceItem() != null
                && getPresenter().getPlayingContentSourceItem().getVideoAuthor() != null) {
            return getPresenter().getPlayingContentSourceItem().getVideoAuthor();
        }
        return new DataVideoAuthor();
    }

    /**
     * An empty MV info is returned instead of null when there is no playing item or it has no MV
     * info.
     */
    @Override
    public DataMusicInfo.MvInfo getMusicMvInfo() {
        if (getPresenter() != null && getPresenter().getPlayingContentSourceItem() != null
                && getPresenter().getPlayingContentSourceItem().getMusicMvInfo() != null) {
            return getPresenter().getPlayingContentSourceItem().getMusicMvInfo();
        }
        return new DataMusicInfo.MvInfo();
    }

    @Override
    public void onClickSeeCollection(TileShowBean recommendList, View v) {
        // The jump is attempted even for a null item; the 202000 report is sent only when an
        // author is present.
        if (mPresenter != null) {
            mPresenter.jumpToAuthor(recommendList);
            if (recommendList != null && recommendList.getVideoAuthor() != null) {
                DataVideoAuthor videoAuthor = recommendList.getVideoAuthor();
                mPresenter.report202000(null,
                        String.valueOf(videoAuthor.authorId),
                        videoAuthor.typeCode, "", false, "");
            }
        }
    }

    @Override
    public void onListViewPostLike(boolean like, long userId, View v) {
        if (mVideoViewContainer != null) {
            mVideoViewContainer.updateLikeData(like, userId, v);
        }
    }

    @Override
    public void onListViewPostCollect(View v) {
        if (mPresenter != null) {
            mPresenter.postFavoriteItem(v);
        }
    }

    @Override
    public void onListViewPostClickHD(View v) {
        if (mPresenter != null) {
            mPresenter.jump2VipPage(v);
        }
    }

    @Override
    public void onHdReport_200002() {
        if (mPresenter != null) {
            mPresenter.onHdReport_200002();
        }
    }

    @Override
    public void onListViewPostKSing(View v) {
        if (mPresenter != null) {
            mPresenter.jump2KSingPlay(v);
        }
    }

    @Override
    public void onClickKSing(View v) {
        if (mPresenter != null) {
            mPresenter.jump2KSingPlay(v);
        }
    }

    @Override
    public void onClickHD(View v) {
        if (mPresenter != null) {
            mPresenter.jump2VipPage(v);
        }
    }

    @Override
    public void onListViewPostListenMusic(View v) {
        if (mPresenter != null) {
            mPresenter.jump2MusicPlay(v);
        }
    }

    @Override
    public void loadingMoreData(int index) {
        // More data is requested only once the poster list has a layout manager.
        if (mPresenter != null && mPosterListView != null && mPosterListView.getLayoutManager() != null) {
            mPresenter.loadPlayList(index);
        }
    }

    /**
     * The player is paused and the video hidden before switching, so the old video is not shown
     * over the newly selected poster.
     */
    @Override
    public void posterSetlectPosition(int position) {
        mPresenter.pausePlayer();
        setVideoFrameLayoutContainerVisible(View.GONE);
        secondListViewOnScrolledTo(position);
    }

    /**
     * The collect button takes priority over the VIP button; false means neither is visible and
     * focus was not moved.
     */
    @Override
    public boolean headerBtnRequestFocus() {
        boolean hasFocus = false;
        if (mCollectBtn != null && mCollectBtn.getVisibility() == View.VISIBLE) {
            mCollectBtn.requestFocus();
            hasFocus = true;
        } else if (mVipBtn != null && mVipBtn.getVisibility() == View.VISIBLE) {
            mVipBtn.requestFocus();
            hasFocus = true;
        }
        return hasFocus;
    }

    /**
     * Playback stops and the video is hidden while the list scrolls; the delayed play message
     * restarts it after scrolling settles.
     */
    @Override
    public void startScroll() {
        if (mPresenter != null) {
            mPresenter.stopPlayer(false);
            setVideoFrameLayoutContainerVisible(View.GONE);
            mPresenter.sendDelayedPlayMsg(true);
        }
    }

    private void secondListViewOnScrolledTo(int selectPos) {
        if (mPresenter != null && mPresenter.getShortCategoryList() != null) {
            if (mPresenter.getPlayingCategoryIndex() == mPresenter.getSelectedCategoryIndex()) {
                // Focus on the second list is blocked while the new video starts in the playing
                // category, and restored once playback is set up.
                mSecondListView.setFocusable(false);
                mSecondListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }
            int selectIndex = mPresenter.getPlayingCategoryIndex();
            // Only the upper bound is clamped; with an empty list selectPos becomes -1.
            if (selectPos > getDataSize() - 1) {
                selectPos = getDataSize() - 1;
            }
            // The previous video and category indexes are captured before playSelectVideo changes
            // them, so the old row can be refreshed afterwards.
            int lasPlayingVideoIndex = mPresenter.getPlayingVideoIndex();
            int lastPlayingCategoryIndex = mPresenter.getPlayingCategoryIndex();
            LogUtil.d(TAG, "fwqq secondListViewOnScrolledTo position=", selectPos, ", categoryIndex=", selectIndex,
                    ", lastPlayingCategoryIndex=", lastPlayingCategoryIndex, ", lastPlayingVideoIndex=", lasPlayingVideoIndex);
            mPresenter.playSelectVideo(getDataByPosition(selectPos), selectIndex, selectPos,
                    selectIndex != mPresenter.getPlayingCategoryIndex());

            //播放后刷新UI
            if (mPresenter.getPlayingCategoryIndex() == mPresenter.getSelectedCategoryIndex()) {
                if (mFirstListAdapter != null) {
                    mFirstListAdapter.notifyItemChanged(mPresenter.getPlayingVideoIndex());
                }
            }

            //刷新上一个正在播放视频UI
            if (lastPlayingCategoryIndex == mPresenter.getSelectedCategoryIndex()) {
                if (mFirstListAdapter != null) {
                    mFirstListAdapter.notifyItemChanged(lasPlayingVideoIndex);
                }
            }
            //分集列表有内容时才可获取焦点
            mSecondListView.setFocusable((mSecondListAdapter.getItemCount() > 0));
            mSecondListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    /**
     * 设置屏幕类型：全屏为"2"，否则为"1"
     *
     * @param isFullScreenMode 是否为全屏模式
     */
    private void setScreenType(boolean isFullScreenMode) {
        // The screen type is "2" in full screen and "1" in window mode.
        if (mSecondListView != null) {
            mSecondListView.setScreenType(isFullScreenMode ? "2" : "1");
        }
    }

    /**
     * 根据屏幕模式更新视频View
     */
    @Override
    public void setVideoLayoutByScreenMode(boolean isFullScreenMode) {
        LogUtil.i(TAG, "setVideoLayoutByScreenMode|isFullScreenMode=", isFullScreenMode);
        // The mode is stored before the layout branch runs, because setFullBgShadow reads
        // isFullScreen() during it.
        setFullScreenMode(isFullScreenMode);
        if (isFullScreenMode) {
            setFullScreen();
        } else {
            setWindowScreen();
        }
        notifyCategoryAdapter();
    }

    /**
     * The video container is sized to the full window in pixels with zero margins, and the poster
     * list and seek bar are hidden.
     */
    private void setFullScreen() {
        DisplayMetrics displayMetrics = DisplayUtils.getWindowPixels(getContext());
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        layoutParams.setMargins(0, 0, 0, 0);
        mVideoViewContainer.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(screenWidth, (int) getResources().getDimension(R.dimen.dimen_247));
        bgLayoutParams.setMargins(0, 0, 0, 0);

        mVideoViewContainer.setFullScreen(screenWidth, screenHeight);
        mVideoViewContainer.hideOverlay(false);
        setPlayListShowState(View.VISIBLE);
        setFullBgShadow(View.VISIBLE);
        mVideoViewContainer.setShortVideoMenuViewVisible(View.VISIBLE);
        mPosterListView.setVisibility(View.GONE);
        mSeekBar.setVisibility(View.GONE);

        setScreenType(true);
    }

    private void setWindowScreen() {
        if (mJuToolBar != null) {
            mJuToolBar.setVisibility(View.VISIBLE);
        }
        mSecondListView.setVisibility(View.VISIBLE);
        mPosterListView.setVisibility(View.VISIBLE);
        setPlayListShowState(View.VISIBLE);
        setFullBgShadow(View.GONE);
        mSeekBar.setVisibility(View.VISIBLE);
        mVideoViewContainer.setEduModeFullScreen(false);

        // The video is placed at a smaller size and a different left margin when the first list
        // container is visible; both layouts use the same top margin.
        if (mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == View.VISIBLE) {
            //集合视频大小
            int width = getDimen(R.dimen.dimen_880);
            int height = getDimen(R.dimen.dimen_495);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.setMargins(getDimen(R.dimen.dimen_944), getDimen(R.dimen.dimen_145), 0, 0);
            mVideoViewContainer.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(
                    width, (int) getResources().getDimension(R.dimen.dimen_157));
            bgLayoutParams.setMargins(getDimen(R.dimen.dimen_944), getDimen(R.dimen.dimen_145), 0, 0);

            mVideoViewContainer.setShortSmallScreen(width, height);
        } else {
            //无集合视频View大小
            int width = getDimen(R.dimen.dimen_1082);
            int height = getDimen(R.dimen.dimen_608);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.setMargins(getDimen(R.dimen.dimen_742), getDimen(R.dimen.dimen_145), 0, 0);
            mVideoViewContainer.setLayoutParams(layoutParams);
            mVideoViewContainer.setShortSmallScreen(width, height);
        }

        setScreenType(false);
        exposureTrace(true);
    }

    /**
     * Showing the shadow is ignored unless in full screen; hiding always applies.
     */
    private void setFullBgShadow(int visibility) {
        if (visibility == View.VISIBLE && !isFullScreen()) {
            return;
        }
        mFullListBg.setVisibility(visibility);
        mFullHeaderBg.setVisibility(visibility);
    }

    private int getDimen(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    private void setContentListItemAnimationStatus(boolean isEnable) {
        if (mSecondListView != null) {
            if (isEnable && !DeviceAbility.INFO.isLowMemoryConfiguration()) {
                ShortItemAnimator shortItemAnimator = new ShortItemAnimator();
                shortItemAnimator.setAddDuration(400);
                mSecondListView.setItemAnimator(shortItemAnimator);
            } else {
                mSecondListView.setItemAnimator(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        // The add-tab dialog reference is cleared only when it is showing; otherwise it is kept.
        if (mAddTabDialog != null && mAddTabDialog.isShowing()) {
            mAddTabDialog.dismiss();
            mAddTabDialog = null;
        }

        if (mBuyVipDialog != null) {
            mBuyVipDialog.dismiss();
            mBuyVipDialog = null;
        }

        if (mPresenter != null) {
            mPresenter.destroy();
        }

        if (mVideoViewContainer != null) {
            mVideoViewContainer.onParentDestroy();
            mVideoViewContainer = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mSelectorPopupWindow != null && mSelectorPopupWindow.isShowing()) {
            mSelectorPopupWindow.dismiss();
        }
        if (mSecondListView != null) {
            mSecondListView.clearOnScrollListeners();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Favorites are refreshed on every start, so changes made on other pages show up when
        // returning.
        if (getFavoriteManager() != null) {
            getFavoriteManager().refreshFavorite();
        }
    }

    @Override
    public void onViewResume() {
        LogUtil.i(TAG, "onViewResume");
        if (mPresenter != null) {
            mPresenter.handleViewResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setVoiceWakeFree is posted so that it runs after the video container has been laid out.
        mVideoViewContainer.post(this::setVoiceWakeFree);
        // getAndSet(true) returns the old value, so the very first onResume only arms the flag and
        // skips the report; every later resume reports 200002.
        if (mPresenter != null && mIsBackResumeReport.getAndSet(true)) {
            // The flag was just set to true, so mIsReturnShow is always 1 at this point.
            mIsReturnShow = mIsBackResumeReport.get() ? 1 : 0;
            mPresenter.report_200002(true, mIsReturnShow);
        }
    }

    @Override
    public void onViewPause() {
        super.onViewPause();
        if (mPresenter != null) {
            mPresenter.recordPlayHistory(true);
        }
        // Voice wake-free is cleared with empty values on pause; onResume sets it again.
        AbilityManager.getInstance().setDetailVoiceWakeFree("", null, null);
    }

    @Override
    public void onViewStop() {
        super.onViewStop();
        removeHideViewMessage();
        if (mVideoViewContainer != null) {
            mVideoViewContainer.resetAllViews(true, true);
        }
        LogUtil.i(TAG, "onViewStop fragmentIndex = ", getFragmentIndex());
    }

    @Override
    public void onViewHiddenChange(boolean hidden) {
        super.onViewHiddenChange(hidden);
        LogUtil.i(TAG, "onViewHiddenChange  isHidden = ", hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult requestCode = ", requestCode);
        if ((data != null)) {
            int status = data.getIntExtra("status", 0);
            LogUtil.i(TAG, " onActivityResult status=", status);
            // 登录请求返回
            if (requestCode == 8 && status != 0) {
                switch (status) {
                    case 2:
                        // 登录完成返回详情
                        if (mVideoViewContainer.getDeviceExceedStage() == 1) {
                            return;
                        } else {
                            // needReplay is set before super.onActivityResult runs, so base-class
                            // result handling already sees the replay request.
                            needReplay = true;
                            super.onActivityResult(requestCode, resultCode, data);
                            handleResultCodeLoginWindow(requestCode, resultCode, data);
                            mPresenter.onDetailFragmentActivityResult();
                            mVideoViewContainer.resetFlags();
                            mVideoViewContainer.setAccountReply(true);
                            return;
                        }
                    case 3:
                        // 取消登录返回详情
                        mVideoViewContainer.resetFlags();
                        return;
                    default:
                        return;
                }
            }
        }
        handleActivityResult(requestCode, resultCode, data);
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // super.onActivityResult always runs before the request-specific handling.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            handlePayResult(resultCode, intent);
        } else if (requestCode == 3) {
            handleSinglePayResult(resultCode, intent);
        } else if (requestCode == 4) {
            mPresenter.updatePayFailOrCancelStatus();
        } else if (requestCode == 6 || requestCode == 7) {
            mPresenter.handleKuGouBindResult(requestCode, resultCode, intent);
            return;
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            handleEduTextBookChange(intent);
        } else if (requestCode == 1008 || requestCode == 1009) {
            mPresenter.handleCollectionKuGouBindResult(requestCode, resultCode, intent);
        } else if (requestCode == 1010) {
            mPresenter.restartCurrentVideo();
        } else {
            LogUtil.i(TAG, requestCode);
        }
        mPresenter.onDetailFragmentActivityResult();
    }

    /**
     * 处理请求码loginwindow登录
     */
    private void handleResultCodeLoginWindow(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, " onEvent  requestCode", requestCode, " resultCode ", resultCode);
        int status = data.getIntExtra("status", 0);
        // Status is read again from the same intent; only status 2 shows the replay toast.
        if (status == 2) {
            showToast("正在为您重新播放", Toast.LENGTH_SHORT);
        }

    }

    private void handleEduTextBookChange(Intent data) {
        // The textbook changes while the current term is kept.
        mPresenter.changeTextBookAndTerm(data.getStringExtra("textBookId"), mPresenter.getTermId());
        String textName = data.getStringExtra("textBookName");
        // An empty name hides the textbook button; a non-empty name only updates its text and does
        // not make it visible again.
        if (TextUtils.isEmpty(textName)) {
            mBtTextBook.setVisibility(View.GONE);
        } else {
            mBtTextBook.setText(textName);
        }
    }

    /**
     * The first parameter receives the activity result code, not a request code, and is compared
     * with RESULT_OK.
     */
    private void handleSinglePayResult(int requestCode, Intent data) {
        if (requestCode == Activity.RESULT_OK) {
            if (data != null) {
                String mResult = data.getStringExtra("payResult");
                String mPlatformID = data.getStringExtra("platformId");
                String mTradeNum = data.getStringExtra("tradeNum");
                boolean isVIPPackagePay = data.getBooleanExtra("vipPackagePay", false);
                boolean isH5SinglePay = data.getBooleanExtra("h5SinglePay", false);
                String h5Programid = data.getStringExtra("h5SinglePayProgramId");
                // The H5 single-pay flag takes priority, so payResult is not examined for H5
                // payments.
                if (isH5SinglePay) {
                    handleH5SiglePay(h5Programid);
                } else if ("TRADE_SUCCESS".equals(mResult) || "SUCCESS".equals(mResult) || "ALREADY_BUY_AFTER_LOGIN".equals(mResult)) {
                    LogUtil.i(TAG, "pay success vipPackagePay = ", isVIPPackagePay);
                    if (isVIPPackagePay) {
                        // For a VIP package, "already bought after login" either confirms the
                        // single purchase or re-queries the price and buys, depending on whether
                        // the detail is already bought.
                        if ("ALREADY_BUY_AFTER_LOGIN".equals(mResult)) {
                            if (mPresenter.isDetailBuyed()) {
                                showToast(R.string.common_imp_single_already_buy, 2000);
                                mPresenter.updatePaySuccessStatus();
                            } else {
                                if (mPresenter.isPointDetail()) {
                                    showToast(R.string.common_imp_vip_already_buy_for_single_point, 2000);
                                } else {
                                    showToast(R.string.common_imp_vip_already_buy_for_single, 2000);
                                }

                                mPresenter.queryPriceAndBuy();
                            }
                        } else {
                            SinglePayParamBean singlePayParamBean = mPresenter.getSinglePayParamBean();
                            // Without package info, no toast is shown and the paid status is not
                            // updated.
                            if (singlePayParamBean != null && singlePayParamBean.singleDetailRealtedPackageInfo != null) {
                                SingleDetailRelatedPackageInfo singleDetailRealtedPackageInfo = singlePayParamBean.singleDetailRealtedPackageInfo;
                                showToast(getString(R.string.common_imp_give_single_coupon_tip,
                                        singleDetailRealtedPackageInfo.getPackageVipName()), 2000);
                                mPresenter.updatePaySuccessStatus();
                            }
                        }
                    } else {
                        mPresenter.requestSingleDetailBuyedResourcesAfterBuy();
                    }
                } else {
                    mPresenter.updatePayFailOrCancelStatus();
                    if (!mPresenter.isBuyedResource()) {
                        mPresenter.reportPayFailed("0", mResult, "HISENSE", mPlatformID, mTradeNum);
                    }
                }
            }
        } else {
            mPresenter.updatePayFailOrCancelStatus();
        }
    }

}
