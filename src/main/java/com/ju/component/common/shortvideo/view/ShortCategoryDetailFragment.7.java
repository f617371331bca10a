package com.ju.component.common.shortvideo.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.BuildConfigRepository;
import com.ju.component.common.shortvideo.bean.ShortCategoryShowBean;
import com.ju.component.common.shortvideo.bean.ShortVideoShowBean;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailPresenter;
import com.ju.component.common.shortvideo.listener.ICollectShortCategoryDetailView;
import com.ju.component.common.shortvideo.listener.OnSeriesItemSelectedListener;
import com.ju.component.common.shortvideo.player.ShortVideoFrameLayoutContainer;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.edu.api.IEduApi;
import com.ju.control.button.JuButton;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.PageParamsBean;
import com.ju.view.sidebar.JuSideBarView;

import java.util.ArrayList;
import java.util.List;

public class ShortCategoryDetailFragment extends ContentDetailBaseFragment<ICollectShortCategoryDetailPresenter> implements ICollectShortCategoryDetailView, OnSeriesItemSelectedListener, VoiceAction.IResponable,
		PosterListView.ISynchronizedOperator, PosterListView.IDataProvider, OnShortVideoMenuListener {
	private static final String TAG;
	protected JuSideBarView mFirstListView;
	protected CommonVerticalGridView mSecondListView;
	private RelativeLayout mListContainer;
	private ShortCategorySecondListAdapter mSecondListAdapter;
	private JuButton mCollectBtn;
	private VipPayDataInfo mVipPayDataInfo;
	private String mTypeCode;
	private boolean isAIPolymer;
	private boolean isNotShowCollectBtn;
	private RelativeLayout mRlPlayerContainer;
	private JuButton mVipBtn;
	private SeekBar mSeekBar;
	private String mHeadVipGotoParam;
	private long mHeadVipId;
	private RelativeLayout mRlHeader;
	private PosterListView mPosterListView;
	private Button mBtTextBook;
	private Button mBtTerm;
	private List<KidsParamsResponse.PageParams.TermConfig> mTermList;
	private LinearLayout mLlEduFilterEmpty;
	private ImageView mIvPageBg;
	private ShortVideoFrameLayoutContainer mVideoViewContainer;
	private boolean mIsFullScreenMode = false;
	private boolean isHasCategoryList = true;
	private boolean isFromShortVideoFavoriteTab = false;


	private boolean isEduCategoryEmpty(ShortCategoryShowBean bean) {
		// Counts as empty only while the category list is in use, there is exactly one collection,
		// and that collection's videos are null or empty. Two collections without videos do not
		// count. The collections list must be non-null, and its first element must be a
		// ShortVideoShowBean.
		return isHasCategoryList && bean.getCollections().size() == 1 && (((ShortVideoShowBean) bean.getCollections().get(0)).getVideos() == null || ((ShortVideoShowBean) bean.getCollections().get(0)).getVideos().size() == 0);
	}

	private void showEduFilterEmpty(boolean isEmpty) {
		LogUtil.d(TAG, "showEduFilterEmpty.showEmpty:", isEmpty);
		// Focus moves to the textbook button only when neither filter button already has it, so a
		// filter button the user is on keeps focus while the player and list are hidden.
		if (isEmpty && !mBtTextBook.isFocused() && !mBtTerm.isFocused()) {
			mBtTextBook.requestFocus();
		}
		// The player is stopped and hidden for both empty and non-empty results, and the presenter
		// data is reset after that.
		if (mVideoViewContainer != null) {
			mVideoViewContainer.resetAllViews(true, true);
			mPresenter.stopPlayer(false);
			mSeekBar.setVisibility(View.GONE);
			mVideoViewContainer.setVisibility(View.GONE);
		}
		if (mPresenter != null) {
			mPresenter.resetData();
		}
		mRlPlayerContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		mListContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		mLlEduFilterEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
	}

	private void handleSubjectButtonShow(String gradeId, String subjectId, String userVersionId, int flag) {
		LogUtil.d(TAG, "handleSubjectButtonShow.gradeId:", gradeId, ",subjectId:", subjectId, ",userTextBookVersionId:", userVersionId);
		List<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> list = getVersionBeans();
		if (list == null || list.size() < 1) {
			LogUtil.e(TAG, "handleSubjectButtonShow error bean is null or size is 0");
			return;
		}
		// With only one version there is nothing to choose, so the button shows that version
		// dimmed. mutate() keeps the tint from reaching other views that share the drawable's
		// state.
		if (list.size() == 1) {
			mBtTextBook.setText(list.get(0).getVersionName());
			mBtTextBook.setTextColor(ContextCompat.getColor(mBtTextBook.getContext(), R.color.color_66ffffff));
			final Drawable[] drawables = mBtTextBook.getCompoundDrawables();
			for (Drawable drawable : drawables) {
				if (drawable != null) {
					DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(mBtTextBook.getContext(), R.color.color_66ffffff));
				}
			}
			return;
		}
		// When not logged in, the first version is shown, or the placeholder if that entry is
		// null. When logged in and flag is 0, the selector opens for a result with request code
		// 10.
		if (!AccountManager.getInstance().isHiLogined()) {
			mBtTextBook.setText(list.get(0) == null ? "选择教材" : list.get(0).getVersionName());
		} else {
			if (flag == 0) {
				JumpBuilder jumpBuilder = new JumpBuilder(getContext(), "com.ju.edumode.studyspace.EduVersionSelectorActivity");
				jumpBuilder.putExtra("gradeId", gradeId);
				jumpBuilder.putExtra("subjectId", subjectId);
				jumpBuilder.toJumpForResult(10);
			}
		}
		// A matching userVersionId replaces the text set above. With no match, the earlier text
		// stays.
		for (PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean versionBean : list) {
			if (TextUtils.equals(versionBean.getVersionId(), userVersionId)) {
				mBtTextBook.setText(versionBean.getVersionName());
				break;
			}
		}
	}

	private List<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> getVersionBeans() {
		IEduApi eduApi = CommonApiImp.getEduApi();
		// Returns null when the edu API, the presenter or the category info is absent, and the
		// caller handles that like an empty list.
		if (eduApi == null || mPresenter == null || mPresenter.getShortCategoryInfo() == null) {
			LogUtil.e(TAG, "handleSubjectShow error");
			return null;
		}
		List<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> list = eduApi.getSubjectVersionList(mPresenter.getGradeId(), mPresenter.getSubjectId());
		return list;
	}

	private void handleTermShow(String termId) {
		KidsParamsResponse.PageParams params = BuildConfigRepository.getInstance(getContext()).getComponentContext().getService(ICommonSceneParamService.class).getParamByScene("EDU_LEARNING_PREFERENCE");
		// The built-in three-term list is used when the scene params are missing or hold no terms.
		// Otherwise mTermList refers to params.termConfig itself.
		if (params == null || params.termConfig == null || params.termConfig.size() < 1) {
			mTermList = new ArrayList<>();
			mTermList.add(new KidsParamsResponse.PageParams.TermConfig("-1", "不限学期"));
			mTermList.add(new KidsParamsResponse.PageParams.TermConfig("1032", "上学期"));  //默认值
			mTermList.add(new KidsParamsResponse.PageParams.TermConfig("1033", "下学期"));  //默认值
		} else {
			mTermList = params.termConfig;
		}

		// An unknown termId leaves the term button text unchanged.
		for (KidsParamsResponse.PageParams.TermConfig termConfig : mTermList) {
			if (TextUtils.equals(termId, termConfig.termId)) {
				mBtTerm.setText(termConfig.termName);
				break;
			}
		}
	}


	@Override
	public void onCategoryChanged() {
		LogUtil.i(TAG, "onCategoryChanged");
		mSecondListAdapter = new ShortCategorySecondListAdapter(this, mPresenter, mTypeCode);
		mSecondListAdapter.setShowTs(mShowTs);
		if (mVideoViewContainer != null) {
			setScreenType(mVideoViewContainer.isFullScreen());
		} else {
			LogUtil.e(TAG, "onCategoryChanged mVideoViewContainer = null");
		}
		if (mSecondListView != null) {
			// Exposure tracing is stopped before the adapter swap and restarted 250 ms later
			// rather than right away.
			exposureTrace(false);
			mSecondListView.setAdapter(mSecondListAdapter);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					exposureTrace(true);
				}
			}, 250);
			LogUtil.i(TAG, "onCategoryChanged startTrace");
		}
		mSecondListView.setFocusable(mSecondListAdapter.getItemCount() > 0);

		if (mSecondListView != null && mSecondListView.getAdapter() != null && mSecondListView.getAdapter().getItemCount() > 0) {
			// The list scrolls back to the playing video only when the selected first-level
			// category is the one now playing. Otherwise it starts from the top.
			if (mFirstListView != null && mPresenter != null && mPresenter.getPlayingCategoryIndex() == mFirstListView.getCurrentSelectPosition()) {
				mSecondListView.scrollToPosition(mPresenter.getPlayingVideoIndex());
			} else {
				mSecondListView.scrollToPosition(0);
			}
		}
	}

	@Override
	public void notifySeriesDataUpdated(int dataCount) {
		if (mSecondListView != null && mSecondListView.getAdapter() != null) {
			int selectedPosition = mSecondListView.getSelectedPosition();
			int count = mSecondListView.getAdapter().getItemCount();
			ShortVideoShowBean currentShortVideoPlayInfo = mPresenter.getCurrentShortVideoPlayInfo();
			// Handled as an append only when dataCount is within 0 and below the current count, an
			// item is selected, and the current info is not recType 1. Every other case takes the
			// full refresh below.
			if (dataCount < count && selectedPosition >= 0 && (currentShortVideoPlayInfo == null || currentShortVideoPlayInfo.getRecType() != 1) && dataCount >= 0) {
				mSecondListView.scrollToPosition(mPresenter.getPlayingVideoIndex());
				setContentListItemAnimationStatus(true);
				mSecondListView.getAdapter().notifyItemRangeInserted(dataCount, count);
			} else {
				setContentListItemAnimationStatus(false);
				// RecyclerView rejects notifyDataSetChanged while it is computing a layout. The
				// refresh is also skipped during scrolling, so in those states this update is not
				// reported.
				if (mSecondListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mSecondListView.isComputingLayout()) {
					mSecondListView.getAdapter().notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void notifyPosterListData(int position, int dataCount) {
		if (mPosterListView != null && mPosterListView.getAdapter() != null) {
			mPosterListView.getAdapter().notifyItemChanged(position, dataCount);
		}
	}

	@Override
	public void notifySeriesDataInserted(boolean isResetPlaySource, int pos, int count) {
		if (mSecondListView != null && mSecondListView.getAdapter() != null) {
			int totalCount = mSecondListView.getAdapter().getItemCount();
			mSecondListView.setFocusable(totalCount > 0);
			LogUtil.i(TAG, "notifySeriesDataInserted|insertPos:", pos, ", insertCount:", count, "count=", totalCount);
			// The inserted range must fit inside the adapter. For example, pos 20 with count 10
			// passes when the total is 30 and is skipped when the total is 25.
			if (pos >= 0 && pos + count <= totalCount) {
				try {
					int newSelectPos = mSecondListView.getSelectedPosition();
					// With no selection (-1), the list is scrolled to the first item.
					if (newSelectPos < 0) {
						newSelectPos = 0;
					}
					LogUtil.i(TAG, "notifySeriesDataInserted|newSelectPos:", newSelectPos);
					// An insert at position 0 restarts the list, so exposure tracing is paused and
					// resumed 250 ms later.
					if (pos == 0) {
						exposureTrace(false);
					}
					mSecondListView.getAdapter().notifyItemRangeInserted(pos, count);
					mSecondListView.scrollToPosition(newSelectPos);
					mPosterListView.getAdapter().notifyItemChanged(pos, count);
					if (pos == 0) {
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								exposureTrace(true);
							}
						}, 250);
						LogUtil.i(TAG, "notifySeriesDataInserted startTrace");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				LogUtil.e(TAG, "notifySeriesDataInserted|数据有误，不更新");
			}
		}
	}

	@Override
	public void showList(boolean requestFocus) {
		LogUtil.d(TAG, "showList|requestFocus=", requestFocus);
		if (mListContainer != null && mVideoViewContainer != null) {
			LogUtil.i(TAG, "showList  requestFocus = " + requestFocus);
			mListContainer.setVisibility(View.VISIBLE);
			mVideoViewContainer.setListShowStatus(true);
			mVideoViewContainer.hideOverlay(false);
			if (mPresenter != null) {
				updateShortVideoMenu(mPresenter.getPlayingContentSourceItem());
			}
			mVideoViewContainer.setShortVideoMenuViewVisible(View.VISIBLE);
			mVideoViewContainer.setBottomShadowVisible(View.VISIBLE);
			mIvPageBg.setVisibility(View.VISIBLE);
			mRlHeader.setVisibility(View.VISIBLE);
			// For the edu business the filter and collect buttons stay hidden while the list is
			// shown.
			if (CommonShortVideoUtil.isEduBusiness(mTypeCode)) {
				mBtTextBook.setVisibility(View.GONE);
				mBtTerm.setVisibility(View.GONE);
				mCollectBtn.setVisibility(View.GONE);
			} else {
				setCollectBtnVisible(View.VISIBLE);
			}
			setHeadVipLayoutVisible(View.VISIBLE);
			setHeadVipLayoutVisible(View.VISIBLE);
			setFullBgShadow(View.VISIBLE);
			if (requestFocus) {
				// With an empty second list, focus goes to the first-level list. The second list
				// gets focus only if the first-level list is absent.
				if (mSecondListAdapter != null && mSecondListAdapter.getItemCount() == 0) {
					if (mFirstListView != null) {
						mFirstListView.requestFocus();
					} else {
						mSecondListView.requestFocus();
					}
				} else {
					mSecondListView.requestFocus();
				}
			}
			reSendHideViewMessage();
			exposureTrace(true);
			LogUtil.i(TAG, "showList startTrace");
		}
	}

	@Override
	public void hideList() {
		LogUtil.i(TAG, "hideList");
		// Only acts in full screen. INVISIBLE keeps the list's layout space, unlike GONE.
		if (mVideoViewContainer != null && mVideoViewContainer.isFullScreen()) {
			if (mListContainer != null) {
				mListContainer.setVisibility(View.INVISIBLE);
				mVideoViewContainer.setListShowStatus(false);
			}
			setCollectBtnVisible(View.GONE);
			setHeadVipLayoutVisible(View.GONE);
			setFullBgShadow(View.GONE);
			mRlHeader.setVisibility(View.GONE);
			exposureTrace(false);
		}
	}

	private void setHeadVipLayoutVisible(int visibility) {
		if (mVipBtn == null) {
			return;
		}
		// With no VIP id or no title, the button stays hidden whatever visibility is asked for. AI
		// polymer pages also hide it when VISIBLE is requested.
		if (mHeadVipId < 0 || TextUtils.isEmpty(mVipBtn.getText())) {
			mVipBtn.setVisibility(View.GONE);
		} else {
			if (visibility == View.VISIBLE) {
				mVipBtn.setVisibility(isAIPolymer ? View.GONE : View.VISIBLE);
			} else {
				mVipBtn.setVisibility(View.GONE);
			}
		}
	}

	private void setCollectBtnVisible(int visibility) {
		// Hiding is always applied, but showing is blocked by either flag.
		if (visibility == View.VISIBLE) {
			if (isNotShowCollectBtn || isAIPolymer) {
				return;
			}
		}
		if (mCollectBtn != null) {
			mCollectBtn.setVisibility(visibility);
		}
	}

	@Override
	public void onPositionChange(int progress, int duration) {
		if (mSeekBar != null) {
			// The max is set first because SeekBar clamps progress to the current max.
			mSeekBar.setMax(duration);
			mSeekBar.setProgress(progress);
		}
	}

	@Override
	public void onSeriesItemSelected(int position) {
		if (mPresenter != null) {
			LogUtil.i(TAG, "onSeriesItemSelected  position = ", position);
			// Items in the favorite tab never trigger paging.
			if (isFromShortVideoFavoriteTab) {
				return;
			}
			ShortVideoShowBean info = mPresenter.getCurrentShortVideoPlayInfo();
			int pageNum = mPresenter.getSourceItemPageNum(info, position);
			// The next page is loaded once the selection is within 10 of the end. For example,
			// with 30 videos position 20 triggers a load (20 + 10 >= 30) and position 19 does not.
			if (info != null && info.getVideos() != null && position + 10 >= info.getVideos().size()) {
				mPresenter.loadSourceItems(info, pageNum);
			}
		}
	}

	private boolean shouldShow() {
		if (mFirstListView == null || mSecondListView == null) {
			return false;
		}
		int firstPosition = mFirstListView.getCurrentSelectPosition();
		if (firstPosition != 0) {
			return false;
		}
		// True only when first-level index 0 is selected and the current info has recType 1.
		// mPresenter must be non-null here.
		ShortVideoShowBean info = mPresenter.getCurrentShortVideoPlayInfo();
		if (info != null && info.getRecType() == 1) {
			return true;
		}
		return false;
	}

	@Override
	public void showPlayErrorTip(String errorCode, String tips) {

		if (mVideoViewContainer != null) {
			mVideoViewContainer.showPlayErrorTip(errorCode, tips);
			// A play error leaves full screen only if the page was not opened in full screen mode.
			if (mVideoViewContainer.isFullScreen() && !mIsFullScreenMode) {
				quitFullScreen();
			}
		}
	}

	@Override
	public void showVideoNeedPayTip() {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.showVideoNeedPayTip();
		}
	}

	@Override
	public void showPreviewCompleteView() {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.showPreviewCompleteView();
		}
	}

	@Override
	public void setProductCode(String productCode) {
		if (mVideoViewContainer != null) {
			mVideoViewContainer.setProductCode(productCode);
		}
	}

	@Override
	public void updateHeadVipData(VipPayDataInfo vipPayDataInfo) {
		if (vipPayDataInfo != null) {
			// The title must be non-empty and not the literal "null", and the id must be positive.
			// Otherwise the button is hidden and the stored VIP fields keep their old values.
			if (!TextUtils.isEmpty(vipPayDataInfo.mVipTitle) && !"null".equals(vipPayDataInfo.mVipTitle) && vipPayDataInfo.mVipId > 0) {
				int vipBtnDrawablePadding = ResourceUtil.getDimen(getContext(), "dimen_13", R.dimen.dimen_13);
				int vipBtnPaddingTopBottom = ResourceUtil.getDimen(getContext(), "dimen_14", R.dimen.dimen_14);
				int vipBtnPaddingLeftRight = ResourceUtil.getDimen(getContext(), "dimen_24", R.dimen.dimen_24);
				// Titles over 13 characters get a single-line marquee with explicit padding.
				// Shorter titles keep the current layout.
				if (vipPayDataInfo.mVipTitle.length() > 13) {
					int paddingLeft = 0;
					int paddingTop = 0;
					int paddingRight = 0;
					int paddingBottom = 0;

					mVipBtn.setDrawablePadding(paddingLeft, paddingTop, paddingRight, paddingBottom, 0);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.leftMargin = vipBtnPaddingLeftRight;
					mVipBtn.setPadding(vipBtnPaddingLeftRight, vipBtnPaddingTopBottom, vipBtnPaddingLeftRight, vipBtnPaddingTopBottom);
					mVipBtn.setLayoutParams(params);
					mVipBtn.setGravity(Gravity.CENTER);
					mVipBtn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					mVipBtn.setSingleLine();
					mVipBtn.setMaxLines(1);
					mVipBtn.setNeedMarquee(true);
					mVipBtn.setCompoundDrawablePadding(vipBtnDrawablePadding);
				}

				mVipBtn.setText(vipPayDataInfo.mVipTitle);
				// The button appears only while the list container is visible, matching
				// setHeadVipLayoutVisible.
				if (mListContainer != null && mListContainer.getVisibility() == View.VISIBLE) {
					mVipBtn.setVisibility(isAIPolymer ? View.GONE : View.VISIBLE);
				} else {
					mVipBtn.setVisibility(View.GONE);
				}
				mHeadVipGotoParam = vipPayDataInfo.mEntranceGotoParams;
				mHeadVipId = vipPayDataInfo.mVipId;
				this.mVipPayDataInfo = vipPayDataInfo;
			} else {
				mVipBtn.setVisibility(View.GONE);
			}
		} else {
			mVipBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isVideoFullScreen() {
		if (mVideoViewContainer != null) {
			return mVideoViewContainer.isFullScreen();
		}
		return false;
	}
}
