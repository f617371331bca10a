/*
 * Shows one user record list as a 24-column grid of member cards, with an optional sidebar that
 * holds two title tabs and a banner above the list. setLeftBarInfo must run before the view and
 * presenter are built: mSubTypeCode picks the starting tab in onViewCreated, and createPresenter
 * picks one of four presenter classes from mRecordType. The presenter loads data and calls back
 * updateView, onDeleteOne or onDeleteAll. updateView puts a login card or banner card at the head
 * of the list, rebuilds the grid, and tells the fragment host whether the page can take focus.
 * Focus moves through listeners on the root layout and the two titles, with separate paths for
 * key-only, touch and point-control input. Clicks, deletes and banner taps are reported through
 * report202000 or LogReporter.
 */
package com.ju.component.member.history.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.adapter.MemberCardAdapter;
import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowMainFragment;
import com.ju.component.member.base.holder.MemberCardBaseHolder;
import com.ju.component.member.base.holder.MemberCardRecommendTitleHolder;
import com.ju.component.member.base.holder.api.IUserRecordAdapterListener;
import com.ju.component.member.base.sidebar.entity.UserRecordBarInfo;
import com.ju.component.member.base.view.AutoFocusRelativeLayout;
import com.ju.component.member.base.view.AutoFocusRelativeLayoutV3;
import com.ju.component.member.base.view.OnFocusSearchListener;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.history.UserRecordFragment;
import com.ju.component.member.history.api.IRecordDeleteListener;
import com.ju.component.member.history.api.IRecordHeaderListener;
import com.ju.component.member.history.api.IRecordHoverScrollListener;
import com.ju.component.member.history.fragment.presenter.AppointmentRecordListPresenter;
import com.ju.component.member.history.fragment.presenter.CacheRecordListPresenter;
import com.ju.component.member.history.fragment.presenter.CollectRecordListPresenter;
import com.ju.component.member.history.fragment.presenter.HistoryRecordListPresenter;
import com.ju.component.member.history.fragment.presenter.UserRecordListBasePresenter;
import com.ju.component.member.history.topbar.UserRecordBarBus;
import com.ju.component.member.history.utils.UserRecordUtils;
import com.ju.component.member.page.sdk.browse.content.OnBackPressedListener;
import com.ju.component.member.ui.AppFocusGridLayoutManager;
import com.ju.component.member.ui.MemberItemDecoration;
import com.ju.component.member.ui.history.R;
import com.ju.component.member.utils.MemberUiUtils;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.TestManager;
import com.ju.component.member.utils.UIHelp;
import com.ju.component.member.view.MemberExposureRecyclerView;
import com.ju.component.member.widget.MemberContainerRelativeLayout;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.loading.JuLoadingDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as view, adapter listener, delete listener, back handler, card click listener and
 * hover-scroll listener at once, so most public methods are callbacks that the presenter, the
 * adapter or the host invokes.
 */
public class UserRecordListFragment extends IPageShowMainFragment<IUserRecordContract.IUserRecordPresenter> implements
	IUserRecordContract.IUserRecordView, IUserRecordAdapterListener, IRecordDeleteListener, OnBackPressedListener,
	MemberCardAdapter.ICardClickListener, IRecordHoverScrollListener {

	private static final String TAG = "UserRecordListFragment";
	/**
	 * The grid has 24 spans. A normal card takes 24 / 4 = 6 spans, so four fit in a row. Card
	 * types 1006 and 1007 take 24 / 6 = 4 spans, so six fit in a row.
	 */
	private static final int SPAN_COUNT = 24;
	private static final int NORMAL_COUNT = 4;
	private static final int ACTOR_COUNT = 6;

	private AppFocusGridLayoutManager mLayoutManager;
	private MemberExposureRecyclerView mList;
	private FrameLayout mListContainer;
	private JuLoadingDialog mLoadingView;
	private MemberContainerRelativeLayout mIvBannerContainer;
	private AutoFocusRelativeLayout mSideBarContainer;
	private ImageView mIvBannerPic;
	private TextView mStarTitle;
	private TextView mVideoTitle;
	private View mStarTitleLine;
	private View mVideoTitleLine;
	private TextView mFocusView;
	private TextView mFreshView;
	private MemberCardAdapter mAdapter;
	private List<MemberCardInfo> mRecordList;
	private TextView mErrorView;
	private UserRecordBarInfo mLeftBarInfo;
	/**
	 * Page type copied from the left bar info. The values 2, 3 and 5 select their own presenter
	 * and delete calls, and every other value falls through to the history presenter.
	 */
	private int mRecordType;
	private boolean hasTab;

	/**
	 * Bound to the main looper, so every posted focus, scroll and loading step runs on the UI
	 * thread. onDestroyView clears all pending callbacks.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Last non-negative first-line position seen by onFirstLine. It is used to detect a jump back
	 * from row 5 or beyond into the first rows.
	 */
	private int mLastPos;
	private String mSubTypeCode;
	private IRecordHeaderListener mHeaderListener;
	/**
	 * Set from the isRefresh flag of a non-paging updateView. It drives the focus targets, the
	 * scroll position and the clip decisions.
	 */
	private boolean hasRecord;
	/**
	 * Set in onStop and in the click handlers, then cleared by onResume, which reloads the data
	 * after a stop unless a login flow is in progress.
	 */
	private boolean hasStop;
	private boolean startLogin;
	/**
	 * Time of view creation, put into every exposure bean this fragment builds so that all
	 * exposures of one visit share a show timestamp.
	 */
	private String mShowTs;
	private boolean isEduMode;
	private boolean isKidsMode;
	private View mRootView;
	/**
	 * True when the first real card (after any leading 1010 or 1016 card) has uiType 1. While it
	 * is true, down and right focus moves do not enter the list.
	 */
	private boolean mNoRecommendData = false;
	private int mPosition;
	/**
	 * 1 while the video title tab is active and 2 while the star title tab is active. It decides
	 * which item takes focus when focus enters from the left.
	 */
	private int mRequestType;
	/**
	 * Set by dealTitleEvent and cleared by setNormalState and the click handlers. While true, a
	 * title that loses focus drops its selected gradient instead of keeping it.
	 */
	private boolean mNormalStatus = false;
	/**
	 * True after a tab switch so that showCollectBanner does not reload or reshow the banner
	 * image. A login result, reGetData and requestRecommend clear it.
	 */
	private boolean isTabChange;
	private JuPointHoverControl mJuPointHoverControl;

	/**
	 * Restores the selected title style through dealTouchEvent whenever the host reports a touch.
	 */
	@Override
	public void onTouchEvent() {
		dealTouchEvent();
	}

	/**
	 * If leftBarInfo is null, the previous info and record type are kept, but the mode flags and
	 * subTypeCode are still overwritten.
	 */
	public void setLeftBarInfo(UserRecordBarInfo leftBarInfo, boolean isKidsMode, boolean isEduMode,
		String subTypeCode) {
		if (leftBarInfo != null) {
			mRecordType = leftBarInfo.pageType;
			mLeftBarInfo = leftBarInfo;
		}
		this.isKidsMode = isKidsMode;
		this.isEduMode = isEduMode;
		mSubTypeCode = subTypeCode;
	}

	/**
	 * Reads the left bar's code, not mSubTypeCode, so it follows tab switches that dealTitleEvent
	 * writes into mLeftBarInfo. It returns an empty string before any info is set.
	 */
	public String getSubTypeCode() {
		return mLeftBarInfo != null ? mLeftBarInfo.subTypeCode : "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.i(TAG, "onCreateView");
		mRootView = inflater.inflate(R.layout.member_history_list_layout, container, false);

		// The guard keeps a recreated view from registering this fragment twice. The matching
		// unregister happens in onDestroyView.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// The custom focus hooks only attach when the layout root is an AutoFocusRelativeLayoutV3.
		// With any other root, the default focus search applies.
		if(mRootView instanceof AutoFocusRelativeLayoutV3) {
			((AutoFocusRelativeLayoutV3) mRootView).setOnChildFocusListener(mOnChildFocusListener);
			((AutoFocusRelativeLayoutV3) mRootView).setOnFocusSearchListener(mOnFocusSearchListener);
		}

		//记录进页面的时间戳
		mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());

		return mRootView;
	}

	/**
	 * Chooses where focus lands when it enters this page moving right, for example from the left
	 * bar. A visible banner wins first. On the star tab, item 0 takes focus when there are
	 * records; without records the star title takes it when logged in, otherwise item 0. On the
	 * video tab, item 0 takes focus with records and item 1 without. Returning false leaves the
	 * default search in charge.
	 */
	private final AutoFocusRelativeLayoutV3.OnChildFocusListener mOnChildFocusListener =
		new AutoFocusRelativeLayoutV3.OnChildFocusListener() {
			@Override
			public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
				LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:",
					previouslyFocusedRect);
				if (direction == View.FOCUS_RIGHT) {
					if (mIvBannerContainer.getVisibility() == View.VISIBLE) {
						mIvBannerContainer.requestFocus();
						return true;
					}

					// Each findViewByPosition call can return null when the item is not laid out
					// yet. The request then fails and the listener falls back to false.
					if (mRequestType == 2) {
						if (hasRecord) {
							View view = mList.getLayoutManager().findViewByPosition(0);
							if (view != null && view.requestFocus(direction, previouslyFocusedRect)) {
								return true;
							}
						} else {
							if (PlatformContext.getInstance().isHiLogin()) {
								mStarTitle.requestFocus();
								return true;
							} else {
								View view = mList.getLayoutManager().findViewByPosition(0);
								if (view != null && view.requestFocus(direction, previouslyFocusedRect)) {
									return true;
								}
							}
						}
					} else if (mRequestType == 1) {
						// Example: with no records, position 1 is tried, which skips the card
						// sitting at position 0.
						int position = hasRecord ? 0 : 1;
						View view = mList.getLayoutManager().findViewByPosition(position);
						if (view != null && view.requestFocus(direction, previouslyFocusedRect)) {
							return true;
						}
					}
				}
				return false;
			}
		};

	/**
	 * Overrides focus search inside the root. Left is blocked. Up and down go to getKeyUpView and
	 * getKeyDownView. Right goes from a focused banner to the current title when logged in, the
	 * sidebar is shown and there are no records; otherwise it goes to the list, or nowhere when
	 * there is no recommendation data.
	 */
	private final OnFocusSearchListener mOnFocusSearchListener = new OnFocusSearchListener() {
		@Override
		public View onFocusSearch(View focused, int direction) {
			LogUtil.d(TAG, "onFocusSearch, focused:", focused, ", direction:", direction);
			if (direction == View.FOCUS_LEFT) {
				return null;
			} else if (direction == View.FOCUS_UP) {
				return getKeyUpView();
			} else if (direction == View.FOCUS_DOWN) {
				return getKeyDownView();
			} else if (direction == View.FOCUS_RIGHT) {
				if (PlatformContext.getInstance().isHiLogin() && mSideBarContainer.getVisibility() == View.VISIBLE
						&& mIvBannerContainer.hasFocus() && !hasRecord) {
					// Hiding the banner and dropping the sidebar's top margin to dimen_0 pulls the
					// tabs up into the space the banner left.
					mIvBannerContainer.setVisibility(View.GONE);
					setLayoutParam(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0));
					return mFocusView;
				} else if (mNoRecommendData) {
					return null;
				} else {
					return mList;
				}
			}
			return null;
		}
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		LogUtil.i(TAG, "onViewCreated");
		super.onViewCreated(view, savedInstanceState);
		mList = mRootView.findViewById(R.id.history_content_list);
		mListContainer = mRootView.findViewById(R.id.history_content_list_container);
		// The list is tuned for key-driven grids: no item animations on data changes, fixed size,
		// member spacing decoration and fast scroll.
		mList.setKeyScrollTime(0);
		mList.setItemAnimator(null);
		mList.setHasFixedSize(true);
		mList.addItemDecoration(new MemberItemDecoration());
		mList.setFastScrollEnable(true);
		// Exposure extras need the report type and sub type codes, so they are only attached when
		// left bar info was supplied beforehand.
		if (mLeftBarInfo != null) {
			HashMap<String, String> paramsMap = UserRecordUtils
				.getExtendMap(mLeftBarInfo.reportTypeCode, mLeftBarInfo.subTypeCode);
			mList.setExpoExInfo(getActivity(), UserRecordListBasePresenter.ELE_PAGE_ID, paramsMap);
		}

		mList.setEnableViewHelper(true);
		mErrorView = mRootView.findViewById(R.id.history_error_tip);
		mSideBarContainer = mRootView.findViewById(R.id.sidebar_container);
		mVideoTitle = mRootView.findViewById(R.id.video_title);
		mStarTitle = mRootView.findViewById(R.id.star_title);
		mVideoTitle.setOnFocusChangeListener(listener);
		mStarTitle.setOnFocusChangeListener(listener);
		mVideoTitleLine = mRootView.findViewById(R.id.video_line);
		mStarTitleLine = mRootView.findViewById(R.id.star_line);
		mIvBannerContainer = mRootView.findViewById(R.id.collect_banner_container);
		if (!PlatformContext.getInstance().isHiLogin()) {
			//未登录时给【立即登录】添加语音TAG
			VoiceUtils.setVoiceTag(mIvBannerContainer, "立即登录");
		} else {
			VoiceUtils.setVoiceTag(mIvBannerContainer, "");
		}
		// While the banner has focus, the list container clips and the root does not, so the
		// banner's focus effect can draw past its bounds while list items stay clipped.
		mIvBannerContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mListContainer.setClipChildren(true);
				}
				setClipChildren(!hasFocus);
			}
		});
		JuHoverHelper.bindHoverEventOnView(getContext(), mIvBannerContainer);

		mIvBannerPic = mRootView.findViewById(R.id.collect_banner_pic);
		// Applies the member focus animation settings only when the banner container provides an
		// animation helper.
		if (mIvBannerContainer instanceof IMemberFocusContainer) {
			MemberFocusAnimUtils.setUserRightsItemConfig(getContext(),
				((IMemberFocusContainer) mIvBannerContainer).getAnimationHelper());
		}
		// The subtype code 8003134 opens on the star tab (request type 2). Any other code opens on
		// the video tab (request type 1). mFocusView and mFreshView both start on that tab.
		if ("8003134".equals(mSubTypeCode)) {
			mRequestType = 2;
			setSelectedState(mStarTitle, mStarTitleLine);
			mFocusView = mStarTitle;
			mFreshView = mStarTitle;
		} else {
			mRequestType = 1;
			setSelectedState(mVideoTitle, mVideoTitleLine);
			mFocusView = mVideoTitle;
			mFreshView = mVideoTitle;
		}
		// Reset so that the first showCollectBanner after the view is created loads the banner
		// image.
		isTabChange = false;
		dealEventListener();
	}

	/**
	 * Key-only devices switch tabs with DPAD left/right on the titles or by clicking them. Touch
	 * and point-control devices make the titles focusable in touch mode and switch tabs from the
	 * focus listener instead. The banner click and key handling are installed in both cases.
	 */
	private void dealEventListener() {
		if (!MemberUtils.supportTouch() && !MemberUtils.supportPointControl()) {
			mVideoTitle.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Each key event first goes to the list's fast-press check. The listener
					// returns false so that normal focus movement still happens after the tab
					// switch.
					mList.checkFastPress(event);
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
							dealTitleEvent(2, "8003134");
							isTabChange = true;
						}
					}
					return false;
				}
			});
			mStarTitle.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					mList.checkFastPress(event);
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
							dealTitleEvent(1, "80033");
							isTabChange = true;
						}
					}
					return false;
				}
			});
			mVideoTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click reloads only when the clicked tab is not already loaded.
					// mNormalStatus is cleared after dealTitleEvent sets it, so the clicked title
					// keeps its selected style when focus later leaves it.
					if (mFreshView != mVideoTitle) {
						dealTitleEvent(1,"80033");
                        mNormalStatus = false;
					}
				}
			});
			mStarTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mFreshView != mStarTitle) {
						dealTitleEvent(2,"8003134");
                        mNormalStatus = false;
					}
				}
			});
		} else {
			mVideoTitle.setFocusableInTouchMode(true);
			mStarTitle.setFocusableInTouchMode(true);
			mVideoTitle.setClickable(true);
			mStarTitle.setClickable(true);
			// A touch on the list restores the selected tab style. Returning false lets the list
			// still scroll and deliver clicks.
			mList.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					LogUtil.i(TAG, "mList onTouch");
					if (event != null) {
						dealTouchEvent();
					}
					return false;
				}
			});
		}
		// While logged out, the banner starts the login flow; once logged in, it opens the
		// banner's jump target.
		mIvBannerContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!PlatformContext.getInstance().isHiLogin()) {
					onLogin(view);
				} else {
					dealBannerClickEvent(view);
				}
			}
		});

		mIvBannerContainer.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				mList.checkFastPress(event);
				return false;
			}
		});

		initHoverListener();
	}

	//点控模式下为顶部【影片】、【片库】标题添加悬停效果
	private void initHoverListener() {
		// Hover styling is only used in point-control mode.
		if (!MemberUtils.supportPointControl()) {
			return;
		}
		mVideoTitle.setOnHoverListener(new View.OnHoverListener() {
			@Override
			public boolean onHover(View view, MotionEvent motionEvent) {
				// Hover enter and hover move both apply the hover shape, and hover exit restores
				// the normal selector. A focused title is left untouched so that its focus
				// background is not overwritten. The listener returns false so the hover event
				// continues to propagate.
				if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
					LogUtil.d(TAG, "video hover enter");
					if (!mVideoTitle.hasFocus()) {
						mVideoTitle.setBackgroundResource(R.drawable.member_shape_r28_4dffffff_33ffffff);
					}
				} else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
					LogUtil.d(TAG, "video hover exit");
					if (!mVideoTitle.hasFocus()) {
						mVideoTitle.setBackgroundResource(R.drawable.member_selector_r28_bg_common);
					}
				} else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
					if (!mVideoTitle.hasFocus()) {
						mVideoTitle.setBackgroundResource(R.drawable.member_shape_r28_4dffffff_33ffffff);
					}
				}
				return false;
			}
		});
		mStarTitle.setOnHoverListener(new View.OnHoverListener() {
			@Override
			public boolean onHover(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
					LogUtil.d(TAG, "star hover enter");
					if (!mStarTitle.hasFocus()) {
						mStarTitle.setBackgroundResource(R.drawable.member_shape_r28_4dffffff_33ffffff);
					}
				} else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
					LogUtil.d(TAG, "star hover exit");
					if (!mStarTitle.hasFocus()) {
						mStarTitle.setBackgroundResource(R.drawable.member_selector_r28_bg_common);
					}
				} else if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
					if (!mStarTitle.hasFocus()) {
						mStarTitle.setBackgroundResource(R.drawable.member_shape_r28_4dffffff_33ffffff);
					}
				}
				return false;
			}
		});
	}

	/**
	 * Switching tabs follows this order: ends exposure for the old list, leaves delete mode (page
	 * mode 2 back to 1) and refreshes the header, installs an empty grid, shows loading, then asks
	 * the presenter for the page. type 1 selects the video title; any other value selects the star
	 * title. The left bar's subTypeCode is updated so later reports and getSubTypeCode use the new
	 * tab.
	 */
	private void dealTitleEvent(int type, String code) {
		if (type == 1) {
			mFreshView = mVideoTitle;
		} else {
			mFreshView = mStarTitle;
		}
		exposureTrace(false);
		if (UserRecordFragment.sPageMode == 2) {
			UserRecordFragment.sPageMode = 1;
			updateRecordHeader();
		}
		initListUi();
		showLoadingView(true);
		if (getPresenter() != null) {
			getPresenter().requestPageData(type);
		}
		if (mLeftBarInfo != null) {
			mLeftBarInfo.subTypeCode = code;
		}
		mNormalStatus = true;
	}

	/**
	 * Shared by both titles. On focus gain in touch or point-control mode, the tab switches when
	 * the focused title differs from mFocusView. Then the focus background is applied, both title
	 * gradients are cleared, and mFocusView is updated. On focus loss, the title either returns to
	 * plain white (when mNormalStatus is set) or gets its gradient and underline back, and its
	 * background becomes transparent.
	 */
	private View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			LogUtil.i(TAG, "onFocusChange hasFocus = ", hasFocus);
			int id = v.getId();
			if (hasFocus)
			{
				if (MemberUtils.supportTouch() || MemberUtils.supportPointControl()) {
					if (id == R.id.video_title) {
						if (mFocusView != mVideoTitle) {
							dealTitleEvent(1, "80033");
							isTabChange = true;
							mListContainer.setClipChildren(true);
						}
					} else {
						if (mFocusView != mStarTitle) {
							dealTitleEvent(2, "8003134");
							isTabChange = true;
							mListContainer.setClipChildren(true);
						}
					}
				}
				// setNormalState also clears mNormalStatus, so after a focus gain the flag is
				// always false again.
				v.setBackgroundResource(R.drawable.member_shape_r28_common_focus);
				setNormalState();
				if (id == R.id.video_title) {
					mFocusView = mVideoTitle;
				} else {
					mFocusView = mStarTitle;
				}
			} else {
				if (id == R.id.video_title) {
					if (mNormalStatus)
					{
						setNormalState();
					} else {
						setSelectedState(mVideoTitle, mVideoTitleLine);
					}
				} else {
					if (mNormalStatus)
					{
						setNormalState();
					} else {
						setSelectedState(mStarTitle, mStarTitleLine);
					}
				}
				v.setBackgroundResource(R.color.transparent);
			}
		}
	};

	@Override
	public void onResume() {
		LogUtil.i(TAG, "onResume() hasStop is ", hasStop);
		// After a stop, the data is reloaded unless a login was started; in that case
		// onActivityResult triggers its own reload. The startLogin flag is consumed here either
		// way.
		if (hasStop) {
			hasStop = false;
			if (!startLogin) {
				reGetData();
			} else {
				startLogin = false;
			}

		}
		// Any long-press scroll state left from before the pause is cleared on both resume and
		// pause.
		MemberExposureRecyclerView.updateLongPressState(false);
		super.onResume();
	}

    @Override
    public void onPause() {
        super.onPause();
        MemberExposureRecyclerView.updateLongPressState(false);
    }

    /**
     * Builds a fresh layout manager and adapter each time. Calling it drops all current items, and
     * the next updateView refills them. The span lookup gives types 1010, 1001, 1003 and 1017 the
     * full 24 spans, types 1006 and 1007 4 spans, and everything else 6 spans.
     */
    private void initListUi() {
		mLayoutManager = new AppFocusGridLayoutManager(getContext(), SPAN_COUNT);
		mLayoutManager.resetRequestChildTag(hasRecord);
		// The hover-scroll callback is only needed when point control is supported.
		if (MemberUtils.supportPointControl()) {
			mLayoutManager.setHoverScrollListener(this);
		}
		mAdapter = new MemberCardAdapter(this);
		mAdapter.setIsBigCard(false);
		mAdapter.setPageMode(UserRecordFragment.sPageMode);
		mAdapter.setCardClickListener(this);
		mAdapter.setHasStableIds(true);
		mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int type = mAdapter.getItemViewType(position);
				// 占满整行的卡片类型
				if (type == 1010
					|| type == 1001
					|| type == 1003
					|| type == 1017) {
					return SPAN_COUNT;
				} else if (type == 1006
					|| type == 1007) {
					return SPAN_COUNT / ACTOR_COUNT;
				}
				return SPAN_COUNT / NORMAL_COUNT;
			}
		});
		mList.setLayoutManager(mLayoutManager);
		mList.setAdapter(mAdapter);
	}

	/**
	 * Type 2 gets CollectRecordListPresenter, 3 AppointmentRecordListPresenter, 5
	 * CacheRecordListPresenter, and any other value HistoryRecordListPresenter. Each receives the
	 * current left bar info, kids flag and request type.
	 */
	@Override
	protected IUserRecordContract.IUserRecordPresenter createPresenter(Context context) {
		if (mRecordType == 2) {
			return new CollectRecordListPresenter(context, this, mLeftBarInfo, isKidsMode, mRecordType, mRequestType);
		} else if (mRecordType == 3) {
			return new AppointmentRecordListPresenter(context, this, mLeftBarInfo, isKidsMode, mRecordType,
				mRequestType);
		} else if (mRecordType == 5) {
			return new CacheRecordListPresenter(context, this, mLeftBarInfo, isKidsMode, mRecordType, mRequestType);
		}
		return new HistoryRecordListPresenter(context, this, mLeftBarInfo, isKidsMode, mRecordType, mRequestType);
	}

	/**
	 * Handles every load result. isRefresh tells whether real records came back, and isMore marks
	 * an appended page. Detached fragments ignore the call. Non-empty data gets a header card
	 * inserted, recomputes mNoRecommendData, reports readiness to the host, and rebuilds the grid
	 * unless paging. Null or empty data only tells the host the page is not ready.
	 */
	@Override
	public void updateView(List<MemberCardInfo> info, boolean isRefresh, boolean isMore) {
		LogUtil.d(TAG, "updateView hasRecord is ", isRefresh, " isMore is ", isMore);
		if (getContext() == null) {
			LogUtil.i(TAG, "context is null");
			return;
		}

		// Example: first page with records and another page pending (hasNextPage true, isMore
		// false, isRefresh true) keeps the loading dialog shown; every other combination hides it.
		if (getPresenter().hasNextPage() && !isMore && isRefresh) {
			showLoadingView(true);
		} else {
			showLoadingView(false);
		}
		// Paging results must not change hasRecord, because a later page says nothing about
		// whether the list started empty.
		if (!isMore) {
			hasRecord = isRefresh;
		}
		updateRecordHeader();

		if (showSidebar()) {
			//showSidebar
			showCollectBanner();
		} else {
			// Without the sidebar, the banner and tabs are hidden and made unfocusable, and the
			// list loses its top padding.
			mIvBannerContainer.setVisibility(View.GONE);
			mList.setPadding(
				getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_13),
				0,
				getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_50),
				getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30)
			);
			hasTab = false;
			mSideBarContainer.setVisibility(View.GONE);
			mSideBarContainer.setFocusable(false);
			mVideoTitle.setFocusable(false);
			mStarTitle.setFocusable(false);
		}

		if (info != null && info.size() > 0) {
			mRecordList = info;
			// Both insert helpers modify the same list object passed in as info, since mRecordList
			// now refers to it.
			if (!PlatformContext.getInstance().isHiLogin()) {
				addNotLoginCard();
			} else {
				addHistoryBanner();
			}

			// Example: for [login card 1010, X, ...], X decides mNoRecommendData. A single-item
			// list checks its only item.
			MemberCardInfo firstInfo = mRecordList.get(0);
			if (firstInfo != null && (firstInfo.type == 1010 || firstInfo.type == 1016) && mRecordList.size() > 1) {
				firstInfo = mRecordList.get(1);
			}
			if (noRecData(firstInfo)) {
				mNoRecommendData = true;
			} else {
				mNoRecommendData = false;
			}

			LogUtil.i(TAG, "updateView size is ", info.size());
			// Data is reported as focusable when a type 1 list has more than one item, or when
			// canHasFocus allows it.
			if (info.size() > 1 && mRecordType == 1) {
				getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), true);
			} else if (canHasFocus()) {
				getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), true);
			} else {
				getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), false);
			}
			mList.setVisibility(View.VISIBLE);
			mErrorView.setVisibility(View.GONE);
			// Appended pages keep the current grid and adapter. Full loads start from a new one.
			if (!isMore) {
				initListUi();
			}
			initHoverControl();
			setScrollPosition();
			// The listener removes itself on its first call, so exposure runs once per updateView,
			// after the new items have been laid out.
			mList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					LogUtil.i(TAG, "mList onGlobalLayout");
					mList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					exposureTrace(false);
					exposureTrace(true);
				}
			});
			// The tab flag must reach the adapter before the list is bound.
			mAdapter.setHasTab(hasTab);
			mAdapter.updateView(mRecordList, isMore);
		} else {
			LogUtil.i(TAG, "updateView list is error");
			getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), false);
		}

		TestManager.startTest(mList, getActivity());
	}

	/**
	 * Only active with point control. A single hover control is created lazily and reused. It
	 * consumes any DPAD key down and routes it to onHoverTemplateKey. The control is detached
	 * while there is no recommendation data.
	 */
	private void initHoverControl() {
	    if (MemberUtils.supportPointControl()){
			if (mNoRecommendData == false)
			{
				if (mJuPointHoverControl == null)
				{
					mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
						@Override
						public boolean onKey(View view, int keyCode, KeyEvent event) {
							if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
								event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT ||
								event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ||
								event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN))
							{
								onHoverTemplateKey();
								return true;
							}
							return false;
						}
					}, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
				}
				mList.setJuPointHoverControl(mJuPointHoverControl);
			} else {
				mList.setJuPointHoverControl(null);
			}

		}
	}

	/**
	 * For types 1, 2 and 3, hides the banner and puts a type 1010 card in front of the list unless
	 * one is already there. A null first item stops the insert. mLeftBarInfo must be set, since
	 * its pageType is copied.
	 */
	private void addNotLoginCard() {
		if (mRecordType == 1 || mRecordType == 3 || mRecordType == 2) {
			mIvBannerContainer.setVisibility(View.GONE);
			MemberCardInfo cardInfo = new MemberCardInfo();
			//登录卡的type
			cardInfo.type = 1010;
			cardInfo.page = 1;
			cardInfo.uiType = 3;
			cardInfo.pageType = mLeftBarInfo.pageType;
			//曝光信息
			cardInfo.itemBean = getLoginCardItemBean();
			if (mRecordList != null && mRecordList.size() > 0) {
				MemberCardInfo info = mRecordList.get(0);
				if (info == null) {
					return;
				} else {
					if (info.type != 1010) {
						mRecordList.add(0, cardInfo);
					} else {
						return;
					}
				}
			}
		}
	}

	/**
	 * Only type 1 lists get a type 1016 banner card, and only when shared banner info exists and
	 * the left bar type code is 80031 or 97006. An existing 1016 card at the head is not
	 * duplicated.
	 */
	private void addHistoryBanner() {
		//历史
		if (mRecordType == 1 && UserRecordFragment.sBannerInfo != null && needShowHistoryBanner()) {
			MemberCardInfo cardInfo = new MemberCardInfo();
			cardInfo.bannerInfo = UserRecordFragment.sBannerInfo;
			//历史banner的type
			cardInfo.type = 1016;
			cardInfo.page = 1;
			//曝光信息
			cardInfo.itemBean = getItemBean();
			if (mRecordList != null && mRecordList.size() > 0) {
				MemberCardInfo info = mRecordList.get(0);
				if (info == null) {
					return;
				} else {
					if (info.type != 1016) {
						mRecordList.add(0, cardInfo);
					} else {
						return;
					}
				}
			}
		}
	}

	//showSidebar
	private void showCollectBanner() {
		mSideBarContainer.setVisibility(View.VISIBLE);
		if (PlatformContext.getInstance().isHiLogin() == true) {
			if (MemberUtils.bannerExist()) {
				if (!isTabChange) {
					GlideUtils.loadImageView(getContext(), UserRecordFragment.sBannerInfo.historyBannerImg,
						DefaultDrawable.getDrawable(getContext()), mIvBannerPic,
						GlideUtils.CornerType.ALL, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12),
						new ITransformation[0]);
					mIvBannerContainer.setVisibility(View.VISIBLE);
					setLayoutParam(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_48));
				}

				// The exposure tag goes on the picture, while the product code and the trace calls
				// go on the container, and only when the container supports external exposure.
				ExposureUtils.setViewTag(ExposureUtils.buildItemBean(getLogInfo(), "8", mShowTs), mIvBannerPic);
				if (mIvBannerContainer instanceof IExposureExternalContainer)
				{
					mIvBannerContainer.setProductCode("8");
					ExposureUtils.exposureTrace(getActivity(), mIvBannerContainer, false);
					ExposureUtils.exposureTrace(getActivity(), mIvBannerContainer, true);
				}
			} else {
				mIvBannerContainer.setVisibility(View.GONE);
				setLayoutParam(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0));
			}
		}
		hasTab = true;
		mVideoTitle.setFocusableInTouchMode(true);
		mStarTitle.setFocusableInTouchMode(true);
		mVideoTitle.setFocusable(true);
		mStarTitle.setFocusable(true);
		mList.setPadding(
			getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_13),
			getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30),
			getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_50),
			getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30)
		);
	}

    /**
     * Exposure bean for the 1016 banner card. It carries the banner log info (null when no banner
     * info exists), the page entry time and product code 8.
     */
    private ItemBean getItemBean() {
		ItemBean itemBean = new ItemBean();
		TileShowBean bean = new TileShowBean();
		bean.setLogInfo(getLogInfo());
		bean.setShowts(String.valueOf(mShowTs));
		//添加productcode字段
		bean.setProductCode("8");
		itemBean.setTag(bean);
		return itemBean;
	}

	//未登录卡曝光
	private ItemBean getLoginCardItemBean() {
		ItemBean itemBean = new ItemBean();
		TileShowBean bean = new TileShowBean();
		bean.setLogInfo(getLoginCardLogInfo());
		bean.setShowts(String.valueOf(mShowTs));
		//添加productcode字段
		bean.setProductCode("8");
		itemBean.setTag(bean);
		return itemBean;
	}

	/**
	 * Only the sidebar's top margin changes. The cast requires the sidebar to sit in a
	 * RelativeLayout.
	 */
	private void setLayoutParam(int margins) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSideBarContainer.getLayoutParams();
		lp.topMargin = margins;
		mSideBarContainer.setLayoutParams(lp);
	}

	/**
	 * Sets the scroll anchor for the layout manager. Default 4. Types 2 and 5 with records use 3.
	 * A type 1 list whose head card is the 1016 banner uses 0, with or without records. Example: a
	 * type 5 list without records stays at 4.
	 */
	private void setScrollPosition() {
		int postion = 4;
		if (hasRecord) {
			if (mRecordType == 2 || mRecordType == 5) {
				postion = 3;
			} else if (mRecordType == 1) {
				if (isShowHistoryBanner()) {
					postion = 0;
				}
			}
		} else {
			if (mRecordType == 1) {
				if (isShowHistoryBanner()) {
					postion = 0;
				}
			}
		}
		if (mLayoutManager != null) {
			mLayoutManager.setScrollPos(postion);
		}
	}

    /**
     * True only on touch-capable devices while focused.
     */
    private boolean needUpdateHeader(boolean hasFocus) {
		if (MemberUtils.supportTouch() && hasFocus) {
			return true;
		}
		return false;
    }

	/**
	 * Logged out: only type 5 depends on recommendation data, and every other type is focusable.
	 * Logged in: type 2 is focusable unless it is a product subtype without recommendation data,
	 * types 3 and 5 need recommendation data, and all other types return false. Example: logged
	 * in, type 1, returns false, so updateView relies on its size check instead.
	 */
	private boolean canHasFocus() {
		if (!PlatformContext.getInstance().isHiLogin()) {
			if (mRecordType == 5) {
				return !mNoRecommendData;
			}
		} else {
			if (mRecordType == 2 && (!isProduct() || !mNoRecommendData)) {
				return true;
			} else if (mRecordType == 3 && !mNoRecommendData) {
				return true;
			} else if (mRecordType == 5 && !mNoRecommendData) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * The sidebar is used only when logged in, for type 2 lists that are not one of the isProduct
	 * subtypes, and only outside edu and kids modes.
	 */
	@Override
	public boolean showSidebar() {
		if (!PlatformContext.getInstance().isHiLogin()) {
			return false;
		} else {
			if (mRecordType == 2 && !isProduct() && !isEduMode && !isKidsMode) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * A card with uiType 1 marks the list as having no recommendation data. A null card does not.
	 */
	private boolean noRecData(MemberCardInfo info) {
		boolean emptyFlag = false;
		if (info != null) {
			if (info.uiType == 1) {
				emptyFlag = true;
			}
		}
		return emptyFlag;
	}

	/**
	 * True for subtype codes 8003128, 80034, 8003188 and 8003212. mLeftBarInfo must not be null.
	 */
	private boolean isProduct() {
		if ("8003128".equals(mLeftBarInfo.subTypeCode) || "80034".equals(mLeftBarInfo.subTypeCode) || "8003188"
			.equals(mLeftBarInfo.subTypeCode) || "8003212".equals(mLeftBarInfo.subTypeCode)) {
			return true;
		}
		return false;
	}

	private void exposureTrace(boolean isMin) {
		ExposureUtils.exposureTrace(getActivity(), mList, isMin);
	}

	/**
	 * Ignored in touch mode. For a type 1 list headed by the 1016 banner, it only records the
	 * position. Otherwise it scrolls back to the top when pos is -1, or when focus returns below
	 * position 5 from 5 or beyond. Example: mLastPos 7 and pos 2 triggers a reset; mLastPos 3 and
	 * pos 2 does not.
	 */
	@Override
	public void onFirstLine(int pos) {
		if(JuHoverHelper.sTouchMode == false)
		{
			LogUtil.d(TAG, "onFirstLine pos is ", pos, " lastpos is ", mLastPos, " defaultPos is ", 5);
			if (isShowHistoryBanner() && mRecordType == 1) {
				if (pos >= 0) {
					mLastPos = pos;
				}
				return;
			}
			if (pos == -1 || (pos < 5 && mLastPos >= 5)) {
				resetListPosition();
			}
			if (pos >= 0) {
				mLastPos = pos;
			}
		}
	}

	@Override
	public void setCardPosCurrent(int pos) {
		mPosition = pos;
	}

	/**
	 * Always returns false, including in delete mode, where it only logs.
	 */
	@Override
	public boolean currentPos(int pos) {
		LogUtil.d(TAG, "currentPos pos is ", pos);
		if (UserRecordFragment.sPageMode == 2) {
			LogUtil.d(TAG, "currentPos deleteMode return");
		}
		return false;
	}

	/**
	 * Reached from point-control DPAD keys. With no records and no recommendation data, a type 1
	 * list focuses item 0, and other types focus the banner when it is visible. Otherwise it
	 * focuses the first fully visible card, falling back to the first visible one, and a
	 * recommend-title holder gets its login button focused instead.
	 */
	@Override
	public void onHoverTemplateKey() {
		if (!hasRecord && mNoRecommendData) {
			if (mRecordType == 1) {
				MemberCardBaseHolder holder = getCurrentPriceHolder(0);
				if (holder != null && holder.itemView != null) {
					holder.itemView.requestFocus();
				}
			} else {
				if (mIvBannerContainer.getVisibility() == View.VISIBLE) {
					mIvBannerContainer.requestFocus();
				}
			}
		} else {
			if (mLayoutManager != null) {
				int firstPos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
				LogUtil.i(TAG, "firstPos = ", firstPos);
				if (firstPos < 0) {
					firstPos = mLayoutManager.findFirstVisibleItemPosition();
				}
				MemberCardBaseHolder holder = getFirstCompleteVisibleCardHolder(firstPos);
				if (holder instanceof MemberCardRecommendTitleHolder) {
					((MemberCardRecommendTitleHolder) holder).loginBtnFocus();
				} else if (holder != null && holder.itemView != null) {
					holder.itemView.requestFocus();
				}
			}
		}
	}

	/**
	 * Tries firstPos, then the next two positions, and returns the first one that holds a bound
	 * card view. It returns null when none of the three does.
	 */
	private MemberCardBaseHolder getFirstCompleteVisibleCardHolder(int firstPos) {
		if (mRecordList == null) {
			return null;
		}
		final int count = mRecordList.size();
		MemberCardBaseHolder holder = getCardView(firstPos, count);
		if (holder != null) {
			return holder;
		}
		// 依次尝试后面的位置
		holder = getCardView(firstPos + 1, count);
		if (holder != null) {
			return holder;
		}
		holder = getCardView(firstPos + 2, count);
		return holder;
	}

	/**
	 * Out-of-range positions give null. A one-item list also accepts a recommend-title holder,
	 * which otherwise would not count as a card view.
	 */
	private MemberCardBaseHolder getCardView(int pos, int count) {
		if (pos >= 0 && pos < count) {
			MemberCardBaseHolder holder = getCurrentPriceHolder(pos);
			if (count == 1 && holder instanceof MemberCardRecommendTitleHolder) {
				return holder;
			} else if (holder != null && holder.isCardView()) {
				return holder;
			}
		}
		return null;
	}

	/**
	 * Returns only holders that are currently bound to a view. Items scrolled off screen give
	 * null.
	 */
	private MemberCardBaseHolder getCurrentPriceHolder(int position) {
		if (mLayoutManager != null && mList != null) {
			RecyclerView.ViewHolder viewHolder = mList.findViewHolderForAdapterPosition(position);
			if (viewHolder instanceof MemberCardBaseHolder) {
				return (MemberCardBaseHolder) viewHolder;
			}
		}
		return null;
	}

	public void setHeaderUpdateListener(IRecordHeaderListener listener) {
		mHeaderListener = listener;
	}

	/**
	 * An unfocused login card keeps clipping on. A focused one turns clipping off so its focus
	 * effect can draw outside, except in touch mode once the list has scrolled (y not 0). Passing
	 * position 0 to checkUpdatePicView always counts as the top line.
	 */
	@Override
	public void onLoginCard(boolean hasFocus, float y) {
		LogUtil.d(TAG, "onLoginCard hasFocus is ", hasFocus, " scrollY is ", y);

		boolean clipChildren = !hasFocus;
		if (hasFocus && y != 0 && JuHoverHelper.sTouchMode == true) {
			clipChildren = true;
		}

		mListContainer.setClipChildren(clipChildren);

		if(mRootView instanceof AutoFocusRelativeLayoutV3) {
			((AutoFocusRelativeLayoutV3)mRootView).setClipChildren(clipChildren);
			checkUpdatePicView(hasFocus, 0);
		}
	}

	/**
	 * startLogin keeps onResume from reloading. onActivityResult handles request code 100 and
	 * reloads on success.
	 */
	@Override
	public void onLogin(View view) {
		LogUtil.d(TAG, "onLogin");
		report202000("989720_6", "立即登录", null, "", "", "", "", 0, 0, view, "history_account_login_ele",
			"SECOND_PAGE", "", "", "");
		startLogin = true;
		UIHelp.showLogin(getActivity(), false);
	}

	/**
	 * A null card is ignored. Otherwise the deletion is reported and the loading dialog stays up
	 * until onDeleteOne finishes.
	 */
	@Override
	public void onDeleteMode(MemberCardInfo info, int pos, String finalAlbumId, String finalPosId) {
		LogUtil.d(TAG, "onDeleteMode pos is ", pos, "onDeleteMode id is ", finalAlbumId);
		if (info == null) {
			return;
		}
		report202000("9900", "单个删除", info.productCode, "3", finalAlbumId, finalPosId, info.mtype);
		showLoadingView(true);
		deleteData(info, pos);
	}

	/**
	 * With a leading 1010 or 1016 card followed by a uiType 1 card, the key is consumed and the
	 * view shakes. Any other list lets the key through.
	 */
	@Override
	public boolean onKey(View view) {
		if (mRecordList != null && mRecordList.size() > 1) {
			MemberCardInfo cardInfo = mRecordList.get(0);
			if (cardInfo == null || (cardInfo.type != 1010 &&
				cardInfo.type != 1016)) {
				return false;
			}
			MemberCardInfo info = mRecordList.get(1);
			if (info == null) {
				return false;
			} else {
				if (info.uiType == 1) {
					UIHelp.beginShakeVerAnimation(view);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only for type 1 with no data and a 1016 banner at the head: scrolls to the top, then focuses
	 * the first child on the next main-loop pass so the layout is in place first.
	 */
	@Override
	public boolean btnRequest(boolean isNoData) {
		LogUtil.i(TAG, "btnRequest,isRecommend = ", isNoData);
		if (mRecordType == 1 && isNoData) {
			if (isShowHistoryBanner()) {
				mLayoutManager.scrollToPosition(0);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						View v = mLayoutManager.getChildAt(0);
						if (v != null) {
							v.requestFocus();
						}
					}
				});
				return true;
			}
		}
		return false;
	}

	/**
	 * A null card means delete all. Each record type maps to its own presenter delete call and
	 * passes this fragment as the result listener. Types other than 1, 2, 3 and 5 issue no call.
	 */
	private void deleteData(MemberCardInfo info, int pos) {
		LogUtil.d(TAG, "deleteData info is ", info);
		if (getPresenter() != null) {
			if (mRecordType == 1) {
				if (info == null) {
					getPresenter().deleteAllHistory(this);
				} else {
					getPresenter().deleteOneHistory(info, pos, this);
				}
			} else if (mRecordType == 2) {
				if (info == null) {
					getPresenter().deleteAllFavorite(this);
				} else {
					getPresenter().deleteOneFavorite(info, pos, this);
				}
			} else if (mRecordType == 5) {
				if (info == null) {
					getPresenter().deleteAllCache(this);
				} else {
					getPresenter().deleteOneCache(info, pos, this);
				}
			} else if (mRecordType == 3) {
				if (info == null) {
					getPresenter().deleteAllAppointMent(this);
				} else {
					getPresenter().deleteOneAppointMent(info, pos, this);
				}
			}
		}
	}

	/**
	 * The 50 ms delay lets the current focus move settle before jumping back to position 0.
	 */
	private void resetListPosition() {
		LogUtil.d(TAG, "resetListPosition");
		if (mLayoutManager != null) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mLayoutManager.scrollToPosition(0);
					mLayoutManager.resetRequestChildTag(false);
				}
			}, 50);
		}
	}

	/**
	 * Only request code 100 is handled. On success, the list, banner and sidebar are hidden behind
	 * the loading dialog while the presenter reloads everything. A cancel clears startLogin so the
	 * next resume reloads normally.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.d(TAG, "onActivityResult requestCode is ", requestCode, " resultCode is ", resultCode);
		if (requestCode == 100) {
			if (resultCode == Activity.RESULT_OK) {
				startLogin = true;
				isTabChange = false;
				showLoadingView(true);
				if (mList != null) {
					mList.setVisibility(View.GONE);
				}
				if (mIvBannerContainer != null) {
					mIvBannerContainer.setVisibility(View.GONE);
				}
				if (mSideBarContainer != null) {
					mSideBarContainer.setVisibility(View.GONE);
				}

				if (getPresenter() != null) {
					getPresenter().reGetRecordData();
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				startLogin = false;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	public void oneTabDisplay() {
		report202000("9900", "一级导航", null, "3", "-1");
	}

	/**
	 * Switches the adapter between page modes and redraws every item. Mode 2 is reported first. It
	 * always returns false.
	 */
	public boolean onMenuEvent(int mode) {
		LogUtil.d(TAG, "onMenuEvent");

		if (mode == 2) {
			report202000("9900", "删除模式", null, "3", "-1");
		}
		if (mAdapter != null) {
			mAdapter.setPageMode(mode);
			mAdapter.notifyDataSetChanged();
		}
		return false;
	}

	/**
	 * On success with a list, the remaining cards are kept when more than the fixed head card
	 * remain; otherwise recommendations are requested. Example: a logged-out type 1 list left with
	 * only its login card has size 1, not greater than the 1 head card, so it goes to
	 * requestRecommend. Focus goes back to the same position, the scroll follows after 100 ms, and
	 * loading hides 200 ms after that.
	 */
	@Override
	public void onDeleteOne(List<MemberCardInfo> info, boolean isSuccess, int pos, boolean hasSmall) {
		LogUtil.d(TAG, "onDeleteOne success is ", isSuccess, "needSmall is", hasSmall);
		if (isSuccess) {
			if (info != null) {
				final int size = info.size();
				int defaultCardCount = hasLongCardData() ? 1 : 0;
				LogUtil.d(TAG, "onDeleteOne info size is ", size);
				if (size > defaultCardCount) {
					mRecordList = info;
					if (hasSmall) {
						// The card after the deleted one is reset to scale 1 immediately (duration
						// 0), so it does not stay shrunk once it takes the deleted card's place.
						RecyclerView.ViewHolder smallHolder = mList.findViewHolderForLayoutPosition(pos + 1);
						if (smallHolder != null && smallHolder.itemView != null) {
							ViewCompat.animate(smallHolder.itemView).scaleX(1).scaleY(1)
								.setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(0).start();
						}
					}

					mAdapter.updateView(info, false);
					RecyclerView.ViewHolder holder = mList.findViewHolderForLayoutPosition(pos);
					if (holder != null && holder.itemView != null) {
						holder.itemView.requestFocus();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (mLayoutManager != null) {
									mLayoutManager.scrollToPosition(pos);
								}
								showLoadingViewDelay();
							}
						}, 100);
					} else {
						LogUtil.d(TAG, "focusToTab holder is null");
						showLoadingViewDelay();
					}
				} else {
					requestRecommend(false);
				}
			} else {
				requestRecommend(false);
			}
		} else {
			showLoadingViewDelay();
		}
	}

	/**
	 * True when the list always starts with a card that is not a record: type 1 when logged out or
	 * with a banner image, and types 2 and 3 when logged out.
	 */
	private boolean hasLongCardData() {
		boolean dataExist = false;
		if (mRecordType == 1) {
			if (!PlatformContext.getInstance().isHiLogin() || (UserRecordFragment.sBannerInfo != null && !TextUtils
				.isEmpty(UserRecordFragment.sBannerInfo.historyBannerImg))) {
				dataExist = true;
			}
		} else if (mRecordType == 2 || mRecordType == 3) {
			if (!PlatformContext.getInstance().isHiLogin()) {
				dataExist = true;
			}
		}
		return dataExist;
	}

	/**
	 * Hides the loading dialog 200 ms later, so it stays up until focus and scroll have moved.
	 */
	private void showLoadingViewDelay() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showLoadingView(false);
			}
		}, 200);
	}

	/**
	 * isAll keeps the loading dialog shown for the delete-all path. The presenter is asked with
	 * false in both cases.
	 */
	private void requestRecommend(boolean isAll) {
		if (!isAll) {
			showLoadingView(false);
		}
		isTabChange = false;
		if (getPresenter() != null) {
			getPresenter().requestRecommend(false);
		}
	}

	/**
	 * Posted to the main handler so that the header refresh runs after the current callback
	 * returns.
	 */
	@Override
	public void updateRecordHeader() {
		LogUtil.d(TAG, "updateRecordHeader");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mHeaderListener != null) {
					mHeaderListener.onHeaderUpdate();
				}
			}
		});
	}

	/**
	 * A successful delete-all goes straight to recommendations. A failure shows a toast, when
	 * still attached, and hides loading.
	 */
	@Override
	public void onDeleteAll(boolean isSuccess) {
		LogUtil.d(TAG, "onDeleteAll success is ", isSuccess);
		if (isSuccess) {
			requestRecommend(true);
		} else {
			if (getContext() != null) {
				JuToast.showToast(getContext(), "系统繁忙，请稍后再试", 3500);
			}
			showLoadingView(false);
		}
	}

	@Override
	public boolean hasRecord() {
		return hasRecord;
	}

	/**
	 * Only while the host shows the left bar and the list holds focus: focus moves to the current
	 * title and the event is consumed. In key mode the grid is also rebuilt so it starts at the
	 * top again. In every other case it returns false and the host handles the back press.
	 */
	@Override
	public boolean onBackPressed() {
		LogUtil.d(TAG, "onBackPressed");
		if (getMainFragmentAdapter().getFragmentHost().isShowingLeftbar()) {
			if (mList != null && mList.hasFocus() && mFocusView.isShown()) {
				mFocusView.requestFocus();
				if (!JuHoverHelper.sTouchMode) {
					resetListStatus();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the grid with a new layout manager and rebinds the current list, which places the
	 * list at its first item again.
	 */
	private void resetListStatus() {
		if (mList != null) {
			initListUi();
			mAdapter.updateView(mRecordList, false);
		}
	}

	/**
	 * checkDataChangeListener runs before initialize, and isTabChange is cleared so the banner
	 * image loads again.
	 */
	@Override
	public void reGetData() {
		LogUtil.d(TAG, "reGetData");
		showLoadingView(true);
		if (getPresenter() != null) {
			getPresenter().checkDataChangeListener();
			isTabChange = false;
			getPresenter().initialize();
		}
	}

	/**
	 * Banner cards open the banner target and mark a stop so the page reloads on return. For other
	 * cards, the left bar's typeCode and the card's productCode are overridden by non-empty values
	 * from the card's show bean, the object id may be replaced by setObjectId, and missing element
	 * id or type come from ReportElementTypeHelper. A card with liveState 3 reports the
	 * expired-ticket string as extra.
	 */
	@Override
	public void onCardClick(View view, MemberCardInfo info, String albumId, String positionId, boolean isBanner) {
		LogUtil.d(TAG, "onCardClick info is ", info, " id is ", albumId, " thirdId is ", positionId, "isBanner is ",
			isBanner);
		if (info == null) {
			return;
		}
		if (isBanner) {
			dealBannerClickEvent(view);
			hasStop = true;
			return;
		}
		String typeCode = mLeftBarInfo.typeCode;
		String productCode = info.productCode;
		String typeName = info.typeName;
		String elementType = "";
		String frontPic = "";
		String elementId = "";
		String columnid = "";
		String recInfo = "";
		ItemBean itemBean = info.itemBean;
		if (itemBean != null) {
			//为空判断
			TileShowBean bean = itemBean.getTag();
			if (bean != null) {
				typeCode = TextUtils.isEmpty(bean.getTypeCode()) ? typeCode : bean.getTypeCode();
				productCode = TextUtils.isEmpty(bean.getProductCode()) ? productCode : bean.getProductCode();
				String subTypeCode = TextUtils.isEmpty(bean.getSubTypeCode()) ? "" : bean.getSubTypeCode();
				albumId = setObjectId(albumId, productCode, typeCode, typeName, bean);
				if (bean.getShowInfo() != null) {
					frontPic = bean.getShowInfo().getFrontPic();
				}
				if (bean.getLogInfo() != null) {
					elementId = bean.getLogInfo().elementid;
					elementType = bean.getLogInfo().elementType;
					recInfo = bean.getLogInfo().getRecInfo();
					columnid = bean.getLogInfo().getColumnid();
				}

				if (TextUtils.isEmpty(elementId)) {
					elementId = ReportElementTypeHelper.getElementId(typeCode, subTypeCode, productCode);
				}
				if (TextUtils.isEmpty(elementType)) {
					elementType = ReportElementTypeHelper.getElementType(typeCode, subTypeCode, productCode);
				}
			}
		}

		String extra = "-1";
		if (info.liveState == 3) {
			extra = getContext().getResources().getString(R.string.member_his_ticket_expired);
		}
		report202000(typeCode, albumId, productCode, info.original, extra, positionId, info.commonParams, info.index,
			info.mtype, view, elementId, elementType, frontPic, recInfo, columnid);
		hasStop = true;
	}

	/**
	 * Product 31 with type 8013 uses the card's typeName as object id. Edu segment or inter-media
	 * cards that have an episode id use that id. All others keep albumId.
	 */
	private String setObjectId(String albumId, String productCode, String typeCode, String typeName, TileShowBean bean) {
		if (TextUtils.equals(productCode, "31") && TextUtils.equals(typeCode, "8013")) {
			albumId = typeName;
		} else if ((UserRecordUtils.isEduSegment(productCode, typeCode) || UserRecordUtils
			.isInterMedia(productCode, typeCode)) && bean.getHistoryInfo() != null && !TextUtils
			.isEmpty(bean.getHistoryInfo().getEpisode_id())) {
			albumId = bean.getHistoryInfo().getEpisode_id();
		}
		return albumId;
	}

	/**
	 * In touch mode with the sidebar, only the list container clips. Otherwise, when
	 * canClipChildren returns true, clipping is turned off on both the container and the root so a
	 * first-row card's focus effect is not cut.
	 */
	@Override
	public void onFirstLineCard(boolean hasFocus, int pos) {
		if (JuHoverHelper.sTouchMode && showSidebar()) {
			//onHover
			mListContainer.setClipChildren(true);
			return;
		}
		if(mRootView instanceof AutoFocusRelativeLayoutV3)
		{
			if (canClipChildren(pos)) {
				mListContainer.setClipChildren(false);
				((AutoFocusRelativeLayoutV3)mRootView).setClipChildren(false);
			} else {
				mListContainer.setClipChildren(true);
				((AutoFocusRelativeLayoutV3)mRootView).setClipChildren(true);
			}

			checkUpdatePicView(hasFocus, pos);
		}

	}

	/**
	 * Only positions 0 to 3 qualify. Type 5 always qualifies. Type 2 qualifies only when the
	 * sidebar is hidden, the user is logged in and records exist. All other types never qualify.
	 */
	private boolean canClipChildren(int index) {
		if (index < 4) {
			if (mRecordType == 5) {
				return true;
			} else if (mRecordType == 2) {
				if (mSideBarContainer.getVisibility() == View.VISIBLE) {
					return false;
				} else {
					if (PlatformContext.getInstance().isHiLogin() && hasRecord) {
						return true;
					} else {
						return false;
					}
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	//焦点位于首行或末行时结束长按状态
	private void checkUpdatePicView(boolean hasFocus, int pos) {
		if (hasFocus) {
			boolean isTopLine = false;
			boolean isBottomLine = false;
			int minValue = 4;
			int count = 4;
			if (mRecordType == 1) {
				if (!MemberUtils.bannerExist()) {
					minValue = 5;
				} else {
					minValue = 6;
				}
			} else if (mRecordType == 2) {
				if (TextUtils.equals("8003134", mLeftBarInfo.subTypeCode)) {
					minValue = 6;
					count = 6;
				} else {
					if (!hasRecord) {
						minValue = 5;
					} else {
						minValue = 4;
					}
				}
			} else if (mRecordType == 3) {
				minValue = 5;
			} else if (mRecordType == 5) {
				if (!hasRecord) {
					minValue = 5;
				} else {
					minValue = 4;
				}
			}

			if (pos < minValue) {
				isTopLine = true;
			}
			if (pos >= mAdapter.getItemCount() - count && pos <= mAdapter.getItemCount() - 1) {
				isBottomLine = true;
			}
			if (isBottomLine || isTopLine) {
				mList.onUpdateLongPress(false);
			}
		}
	}

	/**
	 * The shorter report202000 overloads fill defaults ("-1", empty strings, index -1) and end in
	 * the fifteen-argument version.
	 */
	private void report202000(String objectType, String objectId, String productCode, String original, String extra) {
		report202000(objectType, objectId, productCode, original, extra, "-1", -1);
	}

	private void report202000(String objectType, String objectId, String productCode, String original, String extra,
		String thirdid, int mtype) {
		report202000(objectType, objectId, productCode, original, extra, "-1", "", -1, mtype, null, "", "", "", "-1");
	}

	private void report202000(String objectType, String objectId, String productCode, String original, String extra,
		String thirdid, String commonParams, int index, int mtype, View view, String elementId,
		String elementType, String frontPic, String recInfo) {
		report202000(objectType, objectId, productCode, original, extra, thirdid, commonParams, index, mtype, view,
			elementId, elementType, frontPic, recInfo, "");
	}

	//columnid
	private void report202000(String objectType, String objectId, String productCode, String original, String extra,
		String thirdid, String commonParams, int index, int mtype, View view, String elementId,
		String elementType, String frontPic, String recInfo, String columnid) {
		// Builds a LogInfo for LogReportManager and a SecondPageClickLogInfo for LogReporter from
		// the same values. The page type is the report type code and subtype code joined by an
		// underscore. An empty product code reports product SUPERAPP and product code 8. mtype -1
		// and commonParams empty or "-1" are left out. The element view is only attached when both
		// a view and an element id are given.
		LogInfo log = new LogInfo();
		String pageType = mLeftBarInfo.reportTypeCode + "_" + mLeftBarInfo.subTypeCode;
		log.setCurpagetype(pageType);
		log.setObjecttype(objectType);
		log.setObjectid(objectId);
		log.setParenttype("98806");
		log.setOriginal(original);
		log.setPosindex(String.valueOf(index));
		log.setRecInfo(MdexReportUtils.format(recInfo));
		log.setColumnid(columnid);

		Product tempProduct = Product.SUPERAPP;
		if (!TextUtils.isEmpty(productCode)) {
			tempProduct = MemberUtils.getCurrentProductCode(productCode);
		}

		SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
		HashMap<String, String> exInfo = new HashMap<>();
		exInfo.put("thirdobjectid", "-1");
		exInfo.put("recinfo", log.getRecInfo());
		if (mtype != -1) {
			exInfo.put("mtype", String.valueOf(mtype));
			builder.mtype(String.valueOf(mtype));
		}
		if (TextUtils.isEmpty(commonParams) || "-1".equals(commonParams)) {
			LogUtil.d(TAG, "commonParams is null");
		} else {
			exInfo.put("common_params", commonParams);
			builder.common_params(commonParams);
		}
		if (view != null && !TextUtils.isEmpty(elementId)) {
			builder.elementView(view, elementId, null);
		}
		if (!TextUtils.isEmpty(elementType)) {
			builder.elementtype(elementType);
		}

		String contentParams = log.content_params;
		String content = ExposureUtils.getContentParam(elementType, contentParams, "", frontPic);
		if (!TextUtils.isEmpty(content)) {
			exInfo.put("content_params", content);
			builder.content_params(content);
		}

		LogReporter.getInstance().report(builder.curpagetype(pageType)
			.objecttype(objectType)
			.objectid(objectId)
			.parenttype("98806")
			.posindex(index)
			.productcode(TextUtils.isEmpty(productCode) ? "8" : productCode)
			.extra(extra)
			.userpkg("-1")
			.algid("-1")
			.columnid(columnid)
			.parentid("-1")
			.original(original)
			.component("-1")
			.ip("-1")
			.curpageid("-1")
			.extracode("-1")
			.thirdobjectid("-1")
			.recinfo(MdexReportUtils.format(recInfo))
			.rowindex(-1)
			.build());
		LogReportManager.getInstance().report_202000(tempProduct, log, extra, exInfo);
	}

	/**
	 * Showing always dismisses any visible dialog before opening a new one, so only one dialog is
	 * shown at a time. Any exception is logged and swallowed.
	 */
	@Override
	public void showLoadingView(boolean isVisible) {
		try {
			if (isVisible) {
				if (mLoadingView != null) {
					if (mLoadingView.isShowing()) {
						mLoadingView.safeDismiss();
					}
				}
				mLoadingView = JuLoadingDialog.show(getContext());
			} else {
				if (mLoadingView != null) {
					if (mLoadingView.isShowing()) {
						mLoadingView.safeDismiss();
						mLoadingView = null;
					}
				}
			}
		} catch (Exception e) {
			LogUtil.e(TAG, e, new Object[]{"showLoadingView Exception"});
		}
	}

	/**
	 * A detached fragment is left unchanged. Otherwise the title gets its gradient and its
	 * underline is shown.
	 */
	private void setSelectedState(TextView title, View line) {
		if (getContext() != null) {
			setTextGradient(title);
			if (line.getVisibility() == View.GONE) {
				line.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * The gradient spans text size times character count. Example: text size 40 px with two
	 * characters gives 80 px, the start color at 0, the end color reached at 56 px and held
	 * (CLAMP) up to 80. Theme colors win over the fallback colors, and the typed array is recycled
	 * after reading.
	 */
	private void setTextGradient(TextView title) {
		TextPaint paint = title.getPaint();
		if (getContext() == null) {
			return;
		}
		TypedArray array = getContext().obtainStyledAttributes(R.styleable.JuBaseTheme);
		int start = array.getColor(R.styleable.JuBaseTheme_styleSelected,
			ContextCompat.getColor(getContext(), R.color.style_selected_start));
		int end = array.getColor(R.styleable.JuBaseTheme_styleSelected,
			ContextCompat.getColor(getContext(), R.color.style_selected_end));
		array.recycle();

		int[] color = new int[]{start, end};
		float[] position = new float[]{0.0f, 0.7f};

		paint.setShader(
			new LinearGradient(
				0,
				0,
				title.getTextSize() * title.getText().length(),
				0,
				color,
				position,
				Shader.TileMode.CLAMP
			)
		);
		title.invalidate();
	}

	/**
	 * Removes both gradients, paints both titles white, hides both underlines and clears
	 * mNormalStatus. A detached fragment only clears the flag.
	 */
	private void setNormalState() {
        mNormalStatus = false;
		if (getContext() != null) {
			mVideoTitle.getPaint().setShader(null);
			mStarTitle.getPaint().setShader(null);
			mVideoTitle.setTextColor(getContext().getResources().getColor(R.color.color_ffffffff));
			mStarTitle.setTextColor(getContext().getResources().getColor(R.color.color_ffffffff));
			mVideoTitle.invalidate();
			mStarTitle.invalidate();

			if (mStarTitleLine.getVisibility() == View.VISIBLE) {
				mStarTitleLine.setVisibility(View.GONE);
			}
			if (mVideoTitleLine.getVisibility() == View.VISIBLE) {
				mVideoTitleLine.setVisibility(View.GONE);
			}
		}
	}

	//上键时的焦点目标
	private View getKeyUpView() {
		// Delete mode blocks upward moves. From the sidebar, up shows and focuses the banner
		// unless logged in without a banner. From the banner, up stops. From the list, up goes to
		// the current title when the sidebar is visible, otherwise to the banner.
		if (UserRecordFragment.sPageMode == 2) {
			return null;
		}
		if (mSideBarContainer.hasFocus()) {
			if (MemberUtils.bannerExist() == false && PlatformContext.getInstance().isHiLogin() == true) {
				return null;
			}
			setLayoutParam(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_48));
			mIvBannerContainer.setVisibility(View.VISIBLE);
			mIvBannerContainer.requestFocus();
			return mIvBannerContainer;
        } else if (mIvBannerContainer.hasFocus()) {
			return null;
		} else if (mSideBarContainer.getVisibility() == View.VISIBLE) {
			return mFocusView;
		} else {
			return mIvBannerContainer;
		}
	}

	//下键时的焦点目标
	private View getKeyDownView() {
		// From the sidebar, down enters the list unless there is no recommendation data. From the
		// banner with the sidebar shown, the banner hides when logged in or when records exist
		// (and stays otherwise), and focus goes to the current title. From the banner without a
		// sidebar, the banner stays visible and focus enters the list when recommendation data
		// exists. Any other case returns null.
		if (mSideBarContainer.hasFocus()) {
			if (mNoRecommendData == true) {
				return null;
			}
			return mList;
		} else if (mIvBannerContainer.hasFocus()) {
			if (mSideBarContainer.getVisibility() == View.VISIBLE) {
				if (PlatformContext.getInstance().isHiLogin() || hasRecord) {
					mIvBannerContainer.setVisibility(View.GONE);
					setLayoutParam(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0));
				} else {
					mIvBannerContainer.setVisibility(View.VISIBLE);
					setLayoutParam(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_48));
				}
				return mFocusView;
			} else {
				mIvBannerContainer.setVisibility(View.VISIBLE);
				if (mNoRecommendData == true) {
					return null;
				}
				return mList;
			}
		} else {
			return null;
		}
	}

	private void dealTouchEvent() {
		// Runs only when both underlines are hidden, that is, after a title was styled as focused.
		// The focused title gets its selected look back, both backgrounds are cleared, and
		// onLoginCard(false, 0) turns clipping back on.
		if (mVideoTitleLine.getVisibility() == View.GONE && mStarTitleLine.getVisibility() == View.GONE) {
			LogUtil.i(TAG, "dealTouchEvent()");
			if (mVideoTitle.hasFocus()) {
				setSelectedState(mVideoTitle, mVideoTitleLine);
			} else if (mStarTitle.hasFocus()) {
				setSelectedState(mStarTitle, mStarTitleLine);
			}
			mVideoTitle.setBackgroundResource(R.color.transparent);
			mStarTitle.setBackgroundResource(R.color.transparent);
			onLoginCard(false, 0);
		}
	}

	/**
	 * Only adjusts edge shake for the move and always returns false, leaving the move unhandled.
	 */
	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		LogUtil.d(TAG, "dispatchUnhandledMove, focused:", focused, ", direction:", direction);

		setViewShakeEnable(mList, focused, direction);

		return false;
	}

	@Override
	public boolean isBackResumeReport() {
		LogUtil.d(TAG, "isBackResumeReport, hasStop:", hasStop, ", startLogin:", startLogin);
		// A plain stop and return skips the base check and does not count as a back-resume. A
		// return from the login flow defers to the base class.
		if (hasStop && !startLogin) {
			return false;
		}
		return super.isBackResumeReport();
	}

	@Override
	public PageShowLogInfo getPageShowLogInfo() {
		// Null while there is no presenter.
		if (getPresenter() != null) {
			return getPresenter().getPageLogInfo();
		}
		return null;
	}

	/**
	 * Only the left bar type codes 80031 and 97006 allow the history banner card. Missing left bar
	 * info disallows it.
	 */
	private boolean needShowHistoryBanner() {
		if (mLeftBarInfo == null)
		{
			return false;
		}
		String lefbarTypeCode = mLeftBarInfo.typeCode;
		LogUtil.i(TAG, "needShowBanner typeCode = ", lefbarTypeCode);
		return "80031".equals(lefbarTypeCode) || "97006".equals(lefbarTypeCode);
	}

	private void setClipChildren(boolean flag)
	{
		if(mRootView instanceof AutoFocusRelativeLayoutV3)
		{
			((AutoFocusRelativeLayoutV3) mRootView).setClipChildren(flag);
		}
	}

	/**
	 * Turns the edge shake on for a down move from the last row or an up move from the first row,
	 * and off otherwise. Other directions leave it as it is.
	 */
	private void setViewShakeEnable(RecyclerView mList, View focused, int direction) {
		if (direction == View.FOCUS_DOWN) {
			// 最后一行灭掉
			MemberBaseActivity.enableViewShake(focused, isLastRow(focused));
		} else if (direction == View.FOCUS_UP) {
			// 第一行灭掉
			MemberBaseActivity.enableViewShake(focused, isFirstRow(mList, focused));
		}
	}

	/**
	 * Rows are matched by Y coordinate against the view of the last adapter item. If that item is
	 * not laid out, the result is false.
	 */
	private boolean isLastRow(View focused) {
		if (mLayoutManager == null) {
			return false;
		}

		// 找到最后一个 View
		View lastView = mLayoutManager.findViewByPosition(mLayoutManager.getItemCount() - 1);
		if (lastView == null) {
			return false;
		}

		// 比较 y 坐标
		int focusY = (int) focused.getY();
		int lastY = (int) lastView.getY();

		LogUtil.d(TAG, "isLastRow, focusY:", focusY, ", lastY:", lastY);
		return focusY == lastY;
	}

	/**
	 * Compares the focused view's Y with the first item, or with the second item when the first
	 * child cannot take focus. The second item is then used as the first row.
	 */
	private boolean isFirstRow(RecyclerView mList, View focused) {
		if (mLayoutManager == null) {
			return false;
		}

		// 第一个可见的View是HeaderView则用第二个
		View firstAbsoluteView = mList.getChildAt(0);
		int firstPos = 0;
		if(firstAbsoluteView != null && !firstAbsoluteView.hasFocusable()) {
			// HeaderView
			firstPos = 1;
		}
		// 找到第一个 View
		View firstView = mLayoutManager.findViewByPosition(firstPos);
		if (firstView == null) {
			return false;
		}

		// 比较 y 坐标
		int focusY = (int) focused.getY();
		int firstY = (int) firstView.getY();

		LogUtil.d(TAG, "isFirstRow, focusY:", focusY, ", firstY:", firstY);
		return focusY == firstY;
	}

	/**
	 * True only when the list's head card is the 1016 banner card.
	 */
	@Override
	public boolean isShowHistoryBanner() {
		if (mRecordList != null && mRecordList.size() > 0) {
			MemberCardInfo info = mRecordList.get(0);
			if (info != null && info.type == 1016) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getPageType() {
		// Returns 0 when no left bar info has been set.
		if (mLeftBarInfo != null) {
			return mLeftBarInfo.pageType;
		} else {
			return 0;
		}
	}

	//点banner
	private void dealBannerClickEvent(View view) {
		LogInfo log = getLogInfo();
		if (log != null) {
			HashMap<String, String> bosToolParams = new HashMap<>();
			//埋点透传参数
			bosToolParams.put("common_params", log.common_params);
			bosToolParams.put("userpkg", log.userpkg);
			String extra = log.getExtra();
			log.setCurpagetype(log.getCurpagetype());
			log.setCurpageid("-1");
			log.setParenttype("98806");
			log.setParentid(log.getParentid());
			log.setOriginal(log.getOriginal());
			log.setObjectid(log.getObjectid());
			log.setObjecttype(log.getObjecttype());

			SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
			if (view != null) {
				builder.elementView(view, log.elementid, null);
			}
			LogReporter.getInstance().report(builder
				.curpagetype(log.getCurpagetype())
				.objecttype(log.getObjecttype())
				.objectid(log.getObjectid())
				.parenttype("98806")
				.productcode("8")
				.extra(log.getExtra())
				.userpkg(log.userpkg)
				.common_params(log.common_params)
				.elementtype("VIP")
				.parentid("-1")
				.original("-1")
				.rowindex(-1)
				.extracode("-1")
				.columnid("-1")
				.algid("-1")
				.posindex(-1)
				.curpageid("-1")
				.build());

			LogReportManager.getInstance().report_202000(Product.SUPERAPP, log, extra, bosToolParams);

			// The event code is set after reporting, so only the serialized pay-entry params sent
			// with the jump carry it.
			log.eventcode = "202000";
		}

		String url = UserRecordFragment.sBannerInfo.historyBannerUrl;
		if (!TextUtils.isEmpty(url)) {
			MemberUiUtils.JumpToBosToolPage(getContext(), url, getPayEntryParams(log));
		} else {
			MemberUiUtils.jumpToPackageVip(getContext(), String.valueOf(UserRecordFragment.sBannerInfo.resourceId),
				String.valueOf(UserRecordFragment.sBannerInfo.resourceType),
				UserRecordFragment.sBannerInfo.productCode, String.valueOf(UserRecordFragment.sBannerInfo.vipCode),
				getPayEntryParams(log));
		}
	}

	/**
	 * Returns null without banner info. Type 2 lists use the collect element id and extra; every
	 * other type uses the history ones. A non-empty URL reports object type 8027 with the URL as
	 * id; otherwise it reports 1010 with the resource id.
	 */
	private LogInfo getLogInfo() {
		if (UserRecordFragment.sBannerInfo != null) {
			LogInfo log = new LogInfo();

			log.common_params = getCommonParams();
			String explainInfo = mRecordType == 2 ? "收藏banner" : "历史banner";

			String elementid = "history_content_banner_ele";
			if (mRecordType == 2) {
				elementid = "collect_content_banner_ele";
			}
			String pageType = mLeftBarInfo.reportTypeCode + "_" + mLeftBarInfo.subTypeCode;
			log.setExtra(explainInfo);
			log.elementid = elementid;
			log.setCurpagetype(pageType);
			log.setCurpageid("-1");
			log.setParenttype("98806");
			log.setParentid("-1");
			log.userpkg = UserRecordFragment.sBannerInfo.us;
			log.setOriginal("-1");
			log.elementType = "VIP";
			log.common_params = getCommonParams();
			String url = UserRecordFragment.sBannerInfo.historyBannerUrl;
			if (!TextUtils.isEmpty(url)) {
				log.setObjecttype("8027");
				log.setObjectid(url);
			} else {
				String resourceId = String.valueOf(UserRecordFragment.sBannerInfo.resourceId);
				log.setObjecttype("1010");
				log.setObjectid(resourceId);
			}
			return log;
		}
		return null;
	}

	/**
	 * Serializes the log to JSON for the jump target. A null log or a serialization failure gives
	 * an empty string.
	 */
	private String getPayEntryParams(LogInfo log) {
		if (log != null) {
			try {
				return JsonUtil.serialize(log);
			} catch (Exception e) {
				LogUtil.d(TAG, "e = ", e);
				return "";
			}
		}
		return "";
	}

	/**
	 * cashierForm is 2 when the banner has a URL, otherwise 0. Without banner info the result is
	 * the empty object "{}".
	 */
	private String getCommonParams() {
		JSONObject jsonObject = new JSONObject();
		if (UserRecordFragment.sBannerInfo != null) {
			String cashierForm = "0";
			if(!TextUtils.isEmpty(UserRecordFragment.sBannerInfo.historyBannerUrl)){
				cashierForm = "2";
			}
			try {
				jsonObject.put("strategySetUserstatus",
					UserRecordFragment.sBannerInfo.strategySetUserstatus);
				jsonObject.put("strategySetId", UserRecordFragment.sBannerInfo.strategySetId);
				jsonObject.put("strategyId", UserRecordFragment.sBannerInfo.strategyId);
				jsonObject.put("strategyUserstatus", UserRecordFragment.sBannerInfo.strategyUserstatus);
				jsonObject.put("cashierForm", cashierForm);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObject.toString();
	}

	//未登录卡曝光
	private LogInfo getLoginCardLogInfo() {
		// Object type, id and element fields match what onLogin reports on click, so exposure and
		// click of the login card line up.
		LogInfo log = new LogInfo();
		String pageType = mLeftBarInfo.reportTypeCode + "_" + mLeftBarInfo.subTypeCode;
		log.setCurpagetype(pageType);
		log.setObjecttype("989720_6");
		log.setObjectid("立即登录");
		log.setParenttype("98806");
		log.elementid = "history_account_login_ele";
		log.elementType = "SECOND_PAGE";

		return log;
	}

	/**
	 * These adapter callbacks need no action on this page.
	 */
	@Override
	public void onBind() {

	}

	@Override
	public void onHiSingAdd() {

	}

	@Override
	public void onHisingFav(int favorites, int makeFavorites) {

	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtil.d(TAG, "onStop");
		// Marks the stop for onResume and leaves delete mode, so the page returns in normal mode.
		hasStop = true;
		UserRecordFragment.sPageMode = 1;
	}

	@Override
	public void onDestroyView() {
		// The presenter is destroyed and pending handler callbacks are removed before the view
		// goes away, so no late callback touches destroyed views. The loading dialog is closed and
		// the EventBus subscription released.
		if (getPresenter() != null) {
			getPresenter().destroy();
		}

		mHandler.removeCallbacksAndMessages(null);
		showLoadingView(false);

		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		UserRecordFragment.subTypeCode = "";

		super.onDestroyView();
		LogUtil.i(TAG, "onDestroyView");
	}

	/**
	 * Delivered on the main thread. Only type 0 events whose uuid matches this fragment's left bar
	 * start a delete-all, so other record pages on the same bus ignore the event. mLeftBarInfo
	 * must not be null.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void deleteAllBtnClick(UserRecordBarBus event) {
		LogUtil.d(TAG, "deleteAllBtnClick");
		if (event != null) {
			int type = event.type;
			LogUtil.i(TAG, "UUID = ", mLeftBarInfo.uuid, event.uuid);
			if (type == 0 && TextUtils.equals(mLeftBarInfo.uuid, event.uuid)) {
				report202000("9900", "全部删除", null, "3", "-1");
				showLoadingView(true);
				deleteData(null, 0);
			}
		}
	}

	/**
	 * Hands focus bookkeeping to the last hovered child so that the list keeps it in view while
	 * hover-scrolling.
	 */
	@Override
	public void onHoverScroll(int direction, View lastHover, int outermostStartPosition) {
		LogUtil.d(TAG, "onHoverScroll");
		if(mList != null)
		{
			mList.requestChildFocus(lastHover, lastHover);
		}
	}
}
