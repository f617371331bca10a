package com.ju.component.common.shortvideo.view;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.ju.component.common.baseImp.view.CenteredImageSpan;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.bean.SingleDetailRelatedPackageInfo;
import com.ju.component.common.shortvideo.bean.SinglePayParamBean;
import com.ju.component.common.shortvideo.business.ShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.OnSeriesItemSelectedListener;
import com.ju.component.common.shortvideo.player.ShortVideoFrameLayoutContainer;
import com.ju.control.button.JuButton;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.utils.ExtensionUtils;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.middleware.ui.widget.JuContainerExposureToolbar;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.list.JuListAdapter;
import com.ju.view.sidebar.JuSideBarView;

import java.util.ArrayList;

/**
 * 类描述：短视频单个专辑详情页
 */
public class ShortCategoryDetailFragment extends ContentDetailBaseFragment<ICollectShortCategoryDetailPresenter>
		implements ICollectShortCategoryDetailView, OnSeriesItemSelectedListener, VoiceAction.IResponable, PosterListView.ISynchronizedOperator, PosterListView.IDataProvider, OnShortVideoMenuListener {
	private static final String TAG;
	//拖动使用的seekbar
	private SeekBar mSeekBar;
	//短视频标题
	private TextView mTitle;
	//视频播放窗口管理
	private ShortVideoFrameLayoutContainer mVideoViewContainer;
	//大右侧的专辑列表
	private PosterListView mPosterListView;
	//类别列表
	protected JuSideBarView mFirstListView;
	protected CommonVerticalGridView mSecondListView;
	//类别的二级列表适配器
	private ShortCategorySecondListAdapter mSecondListAdapter;
	private JuListAdapter mFirstListAdapter;
	private RelativeLayout mListContainer;
	private RelativeLayout mRlFirstListContainer;
	private View mFullListBg;
	//收藏按钮
	private JuButton mCollectBtn;
	private JuCommonTab mCollectTab;
	private final ArrayList<JuAbsActionBar.JuTab> mList = new ArrayList<>();
	//收藏Drawable
	private Drawable mCollectedNormal;
	//播放动画资源
	private Drawable mPlayAnim;
	private Button mBtTextBook;
	private JuContainerExposureToolbar mJuToolBar;
	private boolean mIsFullScreenMode = false;
	private boolean isHasCategoryList = true;
	private int mSelectedColor;

	private PreviewDialog mPreview;
	private KuGouBindDialog mKgBindDialog;

	private boolean mCollectionFavoriteState = false;

	@Override
	public void showVideoNeedLoginTip() {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.showVideoNeedLoginTip();
		}
	}

	@Override
	public void setCategoryListVisibleStatus(int status) {
		if(mRlFirstListContainer != null) {
			mRlFirstListContainer.setVisibility(status);
		}
		// The first-list container's visibility must be set before these layout helpers run,
		// because each one picks its sizes by reading that visibility.
		setWindowScreen();
		setPosterListViewLayout();
		setFullListBgLayout();
		setSecondListViewLayout();
		setSeekBarLayout();
		// The title's left padding follows the same visibility, using dimen_84 when the category
		// list shows and dimen_96 when it is hidden.
		int marginStart = getResources().getDimensionPixelOffset(status == View.VISIBLE ? R.dimen.dimen_84 : R.dimen.dimen_96);

        mTitle.setPadding(marginStart, 0, 0, 0);
	}

	private void setSeekBarLayout() {
		int topMargin;

		int seekBarWidth = getDimen(R.dimen.dimen_1082);
		int marginStart = getDimen(R.dimen.dimen_742);
		topMargin = getDimen(R.dimen.dimen_747);

		// A null container counts as hidden, so the wider seek bar layout is used.
		if(mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == RelativeLayout.VISIBLE) {
			seekBarWidth = getDimen(R.dimen.dimen_880);
			marginStart = getDimen(R.dimen.dimen_944);
			topMargin = getDimen(R.dimen.dimen_634);
		}

        // These casts need the seek bar and poster list to sit in a RelativeLayout and the
        // background in a FrameLayout, or they throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSeekBar.getLayoutParams();
		layoutParams.width = seekBarWidth;
		layoutParams.setMarginStart(marginStart);
        layoutParams.topMargin = topMargin;

        mSeekBar.setLayoutParams(layoutParams);
	}

	private void setSecondListViewLayout() {
		int margin = getDimen(R.dimen.dimen_76);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSecondListView.getLayoutParams();
		if(mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == RelativeLayout.VISIBLE) {
			margin = getDimen(R.dimen.dimen_0);
		}

		layoutParams.leftMargin = margin;
		mSecondListView.setLayoutParams(layoutParams);
	}

	private void setFullListBgLayout() {
		int bgWidth = getDimen(R.dimen.dimen_714);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFullListBg.getLayoutParams();
		if(mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == RelativeLayout.VISIBLE) {
			bgWidth = getDimen(R.dimen.dimen_974);
		}

		layoutParams.width = bgWidth;
		mFullListBg.setLayoutParams(layoutParams);
	}

	private void setPosterListViewLayout() {
		int width = getDimen(R.dimen.dimen_1112);
		int marginStart = getDimen(R.dimen.dimen_726);

		if(mRlFirstListContainer != null && mRlFirstListContainer.getVisibility() == RelativeLayout.VISIBLE) {
			width = getDimen(R.dimen.dimen_908);
			marginStart = getDimen(R.dimen.dimen_940);
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPosterListView.getLayoutParams();
		layoutParams.width = width;
		layoutParams.setMarginStart(marginStart);
		mPosterListView.setLayoutParams(layoutParams);
	}

	@Override
	public void updateShortVideoMenu(TileShowBean data) {
		LogUtil.i(TAG, "updateShortVideoMenu");
		if(mVideoViewContainer != null && data != null) {
			mVideoViewContainer.configMenuBtn(data, getPageTypeCode(), isFullScreen());
			// Like state counts as false when there is no favorite manager.
			boolean isCollection = getFavoriteManager() != null && getFavoriteManager().getPraiseState(data);
			mVideoViewContainer.updateMenuLikeData(data, isCollection);
			// The favorite result is applied through mHandler; if mHandler is null the result is
			// dropped.
			getItemFavoriteState(data, new PosterListView.IGetItemStateCallBack() {
				@Override
				public void updateItemFavoriteState(final boolean state) {
					if(mHandler != null) {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// Checked again when the runnable runs, since the container may
								// have been cleared after the post.
								if(mVideoViewContainer != null) {
									mVideoViewContainer.updateMenuFavoriteData(state);
								}
							}
						});
					}
				}
			});
		}
	}

	@Override
	public void updateCollectionFavoriteState(boolean isCollectd) {
		// Store the state before updating the button, because the icon is chosen from this field,
		// not from the parameter; the text alone uses the parameter.
		mCollectionFavoriteState = isCollectd;
		updateCollectionFavoriteBtn(isCollectd, mCollectBtn.hasFocus());
	}

	@Override
	public void updateItemFavoriteState(boolean isCollectd, int position) {
		if(mVideoViewContainer != null) {
			mVideoViewContainer.setCollectData(isCollectd);
		}

		if(mPosterListView != null) {
			mPosterListView.notifyItemChanged(position);
		}
	}

	private void updateCollectionFavoriteBtn(boolean isCollected, boolean hasFocus) {
		if(mCollectTab == null) {
			return;
		}
		mCollectTab.setText(isCollected ? getResources().getString(R.string.common_short_video_collected_video) : getResources().getString(R.string.common_imp_short_video_collect_collections));
        if(hasFocus) {
			ExtensionUtils.smoothScaleViewFocused(mCollectBtn);
        	mCollectTab.setIcon(mCollectionFavoriteState? getResources().getDrawable(R.drawable.style_collected_focus) : getResources().getDrawable(R.drawable.style_uncollected_focus));
		} else {
			ExtensionUtils.smoothScaleViewNormal(mCollectBtn);
			if(mCollectionFavoriteState) {
				mCollectTab.setIcon(mCollectedNormal);
			}else {
				mCollectTab.setIcon(getResources().getDrawable(R.drawable.style_uncollected_normal));
			}
		}
		// Re-applying the menu list makes the changed tab text and icon show; exposure info is
		// then refreshed with the new tab text.
		mJuToolBar.setMenu(mList);
		updateCardExposureLogInfo(mJuToolBar, null, true, "9900", mCollectTab.getText().toString(), "BUTTON",
				"collect_list_ele", "" , "", 0);
	}

	@Override
	public void setJustSeeHimData(BasePlayInfo basePlayInfo) {
		LogUtil.i(TAG, "basePlayInfo==", basePlayInfo);
		judgeShouldShowJustSeeLayout();
	}

	private void judgeShouldShowJustSeeLayout() {
		if (mPresenter != null) {
			PlayerVideoView videoView = mPresenter.getVideoView();
			if (videoView != null && videoView.getPlayInfo() != null) {
				if ("15008".equals(videoView.getPlayInfo().getTypeCode())) {
					LogUtil.i(TAG, "SupperTypeCode.VCA_VIDEO.equals(videoView.getPlayInfo().getTypeCode())");
				}
			} else {
				LogUtil.i(TAG, "videoView != null && videoView.getPlayInfo() != null");
			}
		}
	}

	@Override
	public void showSingleDetailPayDialog(final SinglePayParamBean singlePayParamBean, final String closePageJson,
										  final SingleDetailRelatedPackageInfo singleDetailRelatedPackageInfo,
										  final FeeDetailBean feeDetail,
										  final SinglePriceInfoResponse singlePriceInfoResponse) {
		// No dialog is created or shown once the activity is gone or finishing.
		if (getActivity() == null || getActivity().isFinishing()) {
			LogUtil.i(TAG, "showSingleDetailPayDialog activity finish ");
			return;
		}
		if (mPreview == null) {
			mPreview = new PreviewDialog(getContext());
		}
		//设置点播预览窗选择权益回调
		mPreview.setPayControlListener((ShortCategoryDetailPresenter) mPresenter);
		if (singlePayParamBean != null && singlePayParamBean.isPointFee) {

			String vipId = "";
			String vipName = "";
			// Without package info, the VIP id and name stay empty strings.
			if (singleDetailRelatedPackageInfo != null) {
				vipId = singleDetailRelatedPackageInfo.getVipId();
				vipName = singleDetailRelatedPackageInfo.getPackageVipName();
			}
			mPreview.setDataSource(singlePayParamBean.id,
					"1", 1, vipId, vipName,
					singlePriceInfoResponse,
					closePageJson, feeDetail);
		} else {
			// In this branch singlePayParamBean may be null and is passed on as it is.
			mPreview.setDataSource("1", singlePayParamBean,
					true, closePageJson,
					singleDetailRelatedPackageInfo);
		}
		LogUtil.i(TAG, "showSingleDetailPayDialog isBuyDirect=", mPreview.isBuyDirect());
		// For direct purchase, any showing preview is dismissed before payment starts; otherwise
		// it is shown only if not already showing, and focus is requested either way.
		if (mPreview.isBuyDirect()) {
			if (isSingleDetailPayDialogShowing()) {
				mPreview.dismiss();
			}
			mPreview.startPay();
		} else {
			if (getActivity() != null && !getActivity().isFinishing()) {
				if (!isSingleDetailPayDialogShowing()) {
					mPreview.show();
				}
			}
			singleDetailPayDialogRequestFocus();

		}

	}

	@Override
	public void hideSingleDetailPayDialog() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (mPreview != null && mPreview.isShowing()) {
				mPreview.dismiss();
			}
		}
	}

	/**
	 * Reports false while the activity is finishing, even if the dialog is still on screen.
	 */
	@Override
	public boolean isSingleDetailPayDialogShowing() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (mPreview != null && mPreview.isShowing()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void singleDetailPayDialogRequestFocus() {
		if (mPreview != null) {
			mPreview.previewRequestFocus();
		}
	}

	@Override
	public void setPlayerListener(PlayerRelatedCallbackInfo mPlayerListener) {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.setPlayerListener(mPlayerListener);
		}
	}

	@Override
	public void setRelatedMediaShowLength(int showLength) {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.setRelatedMediaShowLength(showLength);
		}
	}

	@Override
	public void hidePlayViewTip() {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.hideSmallScreenInfoTip();
		}
	}

	public void notifyCategoryDataChanged() {
		if (mSecondListView != null) {
			mSecondListView.requestFocus();
		}
		if (mFirstListAdapter != null) {
			mFirstListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void updateCateList(boolean isHasCategoryList){
		this.isHasCategoryList = isHasCategoryList;
	}

	@Override
	public void showKgBindDialog(KuGouBindDialog.IKgBindDialogListener listener) {
		if (getActivity() == null || getActivity().isFinishing()) {
			LogUtil.i(TAG, "showKgBindDialog activity finish ");
			return;
		}
		// One dialog is created and reused; each call replaces its listener.
		if (mKgBindDialog == null) {
			mKgBindDialog = new KuGouBindDialog(getContext());
		}
		mKgBindDialog.setListener(listener);
		mKgBindDialog.show();
	}

	@Override
	public void dismissKgBindDialog() {
		if (getActivity() != null && !getActivity().isFinishing()) {
			if (mKgBindDialog != null && mKgBindDialog.isShowing()) {
				mKgBindDialog.dismiss();
			}
		}
	}

	protected void hideAllViews() {
		hideList();
		if (mVideoViewContainer != null) {
			//隐藏菜单
			mVideoViewContainer.setShortVideoMenuViewVisible(View.GONE);
			//隐藏植入
			mVideoViewContainer.hideOverlay(true);
		}
		removeHideViewMessage();
		if(mJuToolBar != null) {
			mJuToolBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void hideAllBySetting() {
		hideList();
		if (mVideoViewContainer != null) {
			mVideoViewContainer.setShortVideoMenuViewVisible(View.GONE);
			mVideoViewContainer.hideOverlay(true);
		}
		removeHideViewMessage();
		// The toolbar stays visible unless either full-screen flag is set.
		if(isFullScreenState()){
			mJuToolBar.setVisibility(View.GONE);
		}else{
			mJuToolBar.setVisibility(View.VISIBLE);
		}
	}

	private boolean isFullScreenState() {
		return mIsFullScreenMode || isFullScreen();
	}

	/**
	 * Restarts the 10000 ms (10 s) countdown for message 1001 by removing any pending one first,
	 * so only one hide is ever queued; this only applies in full screen with the list visible.
	 */
	private void reSendHideViewMessage() {
		boolean isShow = false;
		if (mListContainer != null && mListContainer.getVisibility() == View.VISIBLE) {
			isShow = true;
		}
		//全屏且列表显示时，重新计时发送隐藏消息
		if (mHandler != null && isShow && mVideoViewContainer != null && mVideoViewContainer.isFullScreen()) {
			if (mHandler.hasMessages(1001)) {
				mHandler.removeMessages(1001);
			}
			mHandler.sendEmptyMessageDelayed(1001, 10000);
		}
	}

	/**
	 * Cancels a pending hide so views hidden or shown by hand are not hidden again by an old
	 * timer.
	 */
	private void removeHideViewMessage() {
		if (mHandler != null) {
			if (mHandler.hasMessages(1001)) {
				mHandler.removeMessages(1001);
			}
		}
	}

	public void showPlayAnim(boolean switchPlay, boolean hasFocus, TextView textview, String tag) {
		if (TextUtils.isEmpty(tag) || getContext() == null) {
			LogUtil.i(TAG, "showPlayAnim TextUtils.isEmpty(title) || getContext() == null");
			return;
		}
		if (switchPlay) {
			Drawable playAnim;
			if (hasFocus) {
				playAnim = getContext().getResources().getDrawable(R.drawable.style_play_anime_focus);
			} else {
				playAnim = mPlayAnim;
			}
			// A single-space placeholder at index 0 carries the icon; the span covers exactly that
			// character (0 to 1) and the text follows it.
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			int iconSize = getResources().getDimensionPixelOffset(R.dimen.dimen_29);
			// The icon is a square of dimen_29 on each side; when unfocused this resizes the
			// shared mPlayAnim drawable.
			playAnim.setBounds(0, 0, iconSize, iconSize);
			CenteredImageSpan centeredImageSpan = new CenteredImageSpan(playAnim);
			ssb.append(" ");//添加站位
			ssb.append(tag);//添加文字
			ssb.setSpan(centeredImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			textview.setText(ssb);
		} else {
			textview.setText(tag);
		}
		LogUtil.i(TAG, "hasFocus:", hasFocus, ",isPlaying", switchPlay);
		// The focus text color is used when focused or not playing; mSelectedColor only when
		// playing without focus.
		if(hasFocus || !switchPlay) {
			textview.setTextColor(ContextCompat.getColor(mBtTextBook.getContext(), R.color.color_button_text_focus));
		}else{
			textview.setTextColor(mSelectedColor);
		}
	}

	@Override
	public void resetWhenEduFilter() {
		if (mFirstListAdapter != null) {
			// RecyclerView throws if notified while computing a layout, so refreshes are skipped
			// when a list is scrolling or laying out, and are not retried.
			if (mFirstListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mFirstListView.isComputingLayout()) {
				mFirstListAdapter.notifyDataSetChanged();
			}
		}
		if (mSecondListAdapter != null) {
			if (mSecondListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mSecondListView.isComputingLayout()) {
				mSecondListAdapter.notifyDataSetChanged();
			}
		}
		// The second list loses focusability even when its refresh was skipped.
		mSecondListView.setFocusable(false);
		if (mPosterListView.getAdapter() != null) {
			if (mPosterListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mPosterListView.isComputingLayout()) {
				mPosterListView.getAdapter().notifyDataSetChanged();
			}
		}
	}

	public void stopPlayer() {
		if (mPresenter != null) {
			mPresenter.stopPlayer(false);
		}

	}

	@Override
	public VoiceAction.IRespondAction getRespondAction() {
		return mRespondActionImpl;
	}

	/**
	 * Exposure info for the collect button is refreshed before tracing starts or stops on the
	 * second list and toolbar.
	 */
	private void exposureTrace(boolean isScrollIdle){
		//true 开始跟踪，false 结束跟踪
		if (mSecondListView == null) {
			LogUtil.w(TAG, "exposureTrace mSecondListView=null");
			return;
		}
		// 若栏目详情存在收藏按钮，打上曝光标签
		if (mCollectBtn != null && mCollectBtn.getVisibility() == View.VISIBLE) {
			updateCardExposureLogInfo(mJuToolBar, null, true, "9900", mCollectTab.getText().toString(), "BUTTON",
					"collect_list_ele", "" , "", 0);
		}
		if (isScrollIdle) {
			ExposureManager.startTrace(getActivity(), mSecondListView);
			ExposureManager.startTrace(getActivity(),mJuToolBar);
		} else {
			ExposureManager.stopTrace(getActivity(), mSecondListView);
			ExposureManager.stopTrace(getActivity(),mJuToolBar);
		}
	}



	@Override
	public void onUpdateBtnExposureLogInfo(boolean isTrace, IExposureExternalContainer exposureContainer, JuExposureButton targetView, boolean isRecId, String objectType, String objectId, String elementType, String elementId, String thirdViewId, String versionId) {
		if(exposureContainer != null) {
			updateCardExposureLogInfo(exposureContainer, targetView, isRecId, objectType, objectId, elementType, elementId, thirdViewId, versionId, -1);
		}
		// Tracing is restarted by stopping before starting; a false flag only stops it.
		if(isTrace){
			ExposureManager.stopTrace(getActivity(), exposureContainer);
			ExposureManager.startTrace(getActivity(), exposureContainer);
		}else {
			ExposureManager.stopTrace(getActivity(), exposureContainer);
		}
	}

	@Override
	public void onExposureTrace(IExposureExternalContainer exposureContainer, boolean isTrace) {
		if(isTrace){
			// Same restart rule as above, without updating exposure info first.
			ExposureManager.stopTrace(getActivity(), exposureContainer);
			ExposureManager.startTrace(getActivity(), exposureContainer);
		}else {
			ExposureManager.stopTrace(getActivity(), exposureContainer);
		}
	}

	@Override
	public void onLoadShortRelated(String relatedId, int position) {

	}

	@Override
	public void onVideoFrameFocus() {

	}

	enum CategoryType {
		TERMCONFIG,
		VERSIONBEAN
	}
}
