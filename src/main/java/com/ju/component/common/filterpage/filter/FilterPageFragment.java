/*
 * Runs a filter page: a side bar of navigation items on the left, a content area that swaps child
 * fragments for the selected item, and a bottom popup of keyword rows. setParams reads codes and
 * ids from the tile. It then has the presenter either exchange a trial coupon or load the side
 * bar. onSidebarInfoLoaded picks the first tab and starts the keyword fetch. Side bar selection
 * drives toChangeContentFragment, which finds or builds the child fragment by a tag made from the
 * item's type code. Keyword results move mKeyWordState, which is mirrored into the keyword editor
 * fragment and decides whether a popup request shows now, waits via mPopupAutomatic, or fetches
 * again.
 */
package com.ju.component.common.filterpage.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ju.component.common.filterpage.IFilterLabelFragmentEvent;
import com.ju.component.common.filterpage.keywords.KeyWordCondition;
import com.ju.component.common.filterpage.keywords.KeyWordFilterEditorEntity;
import com.ju.component.common.filterpage.keywords.KeyWordFilterEditorView;
import com.ju.component.common.filterpage.keywords.KeywordFilterEditorFragment;
import com.ju.component.common.filterpage.keywords.KeywordFilterPopupView;
import com.ju.component.common.filterpage.search.v.FilterSearchFragment;
import com.ju.component.common.filterpage.subpage.entity.ResponseCategoryDetail;
import com.ju.component.common.imp.R;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.component.common.sidebar.SideBarView;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 是筛选页面展示固定左侧导航栏和部分数据请求处理的View
 */
public class FilterPageFragment extends BaseFragment<IFilterPageContract.IFilterPagePresenter>
        implements IFilterPageContract.IFilterPageView, OnSidebarListener, IFilterLabelFragmentEvent,
        KeyWordFilterEditorView.IKeywordsEditorViewEvent {
    /**
     * Type code of side bar items served by a FilterSearchFragment; its fragment tag also carries
     * the position, so each such tab keeps its own instance.
     */
    public static final int FILTER_SEARCH_FRAGMENT = 80031;
    private static final String TAG = "FilterPageFragment";
    /**
     * Type codes 1 and 80032 both mark keyword items; every lookup tries 1 first and falls back to
     * 80032.
     */
    private static final int TYPE_CODE_KEYWORD = 1;
    /**
     * Only used to give such items their own tag; configCurrContentFragment has no branch for it,
     * so they are built as FilterLabelFragment.
     */
    private static final int TYPE_CODE_VIP_PAGE = 2;
    // 真正意义上的卡通页
    private static final int TYPE_CODE_CARTOON = 16007;
    private static final int TYPE_CODE_NEW_KEYWORD = 80032;
    // 除卡通页和关键字页的普通标签
    private static final int TYPE_CODE_LABEL = 100;
    /**
     * Posted as a plain String event on the default EventBus after a trial coupon exchange
     * succeeds.
     */
    public static final String EXCHANGE_SUCCESS = "vip_coupon_success";
    private SideBarView mSideBar;
    /**
     * Child fragment now shown in the content frame; mContentFragmentPrev holds the one shown
     * before the latest switch, and the next transaction hides it.
     */
    private Fragment mContentFragmentCurr;
    private Fragment mContentFragmentPrev;
    private View mRootView;
    private FilterPagePresenter mPresenter;
    /**
     * Compared with "15000" and "8026" to choose the first tab, the side bar shake and whether the
     * background is released.
     */
    private String mTypeCode;
    // 环绕条目的view
    private KeywordFilterPopupView mPopupView;
    // 环绕的popupwindow
    private PopupWindow mPopupWindow;
    // 标题
    private String mTitle;
    /**
     * Parsed from the tile's string code; a failed parse leaves the earlier value (0 on first
     * use), and it is compared as text with "21" and "2".
     */
    private int mProductCode;
    private TileShowBean mTile;
    /**
     * First-page category data from the presenter; handed to at most one newly built fragment and
     * then set to null.
     */
    private ResponseCategoryDetail mResponseCategoryDetail;
    private DataEduType mDataEduType;
    private IRequest mRequest;
    /**
     * Keyword rows for the popup; each successful load replaces the whole list.
     */
    private ArrayList<KeyWordFilterEditorEntity.RowEntity> mKeywordFilterList = new ArrayList<>();
    /**
     * Starts at the int default 0, which equals KeywordState.LOADING, until a keyword result or an
     * empty side bar changes it.
     */
    private @KeywordState
    int mKeyWordState;
    /**
     * Set when the popup is requested while keywords are loading or failed; onKeywordLoaded
     * consumes it and an error clears it.
     */
    private boolean mPopupAutomatic;
    private int mShapeStyle;
    private View mEmptyView;
    private IFilterPageFragment mEvent;
    private IContentShownListener mContentListener;
    /**
     * -1 means no tab chosen yet, so the first selection, even of index 0, passes the equality
     * guard in onSideBarSelectedItemChanged.
     */
    private int mCurrTabPosition = -1;
    // 菜单键按下时关闭弹窗
    private final View.OnKeyListener mPopupViewKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            LogUtil.i(TAG, "PopupView keyCode=", keyCode, ", keyEvent=", event);
            // Only the down event of the menu key closes the showing popup; other keys return
            // false and go on to normal handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU &&
                    mPopupWindow != null) {
                mPopupWindow.dismiss();
                return true;
            }
            return false;
        }
    };
    private int mShowVipTab;
    /**
     * Last non-empty list from the presenter; indexes match side bar positions and are used by
     * every type and position lookup.
     */
    private ArrayList<SideBarItemData> mLeftNavItemEntityList;
    /**
     * Together with mNavigationId, chooses which tab is selected first when the side bar data
     * arrives.
     */
    private long mCategoryId;
    private String mNavigationId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // Views, presenter and popup view are made here, so setParams must run after this: it
        // calls mPresenter, and refreshContent uses mSideBar.
        mRootView = inflater.inflate(R.layout.common_imp_filterpage_fragment, container, false);
        mContentFrameLayout = mRootView.findViewById(R.id.content_frame_layout);
        mSideBar = mRootView.findViewById(R.id.side_bar);
        mSideBar.setSideBarListenerExt(this);
        // Passes mShowVipTab as it stands when the view is created; a later setParams changes only
        // this fragment's field.
        mPresenter = new FilterPagePresenter(getActivity(), this, mShowVipTab);
        mRootView.requestFocus();
        mEmptyView = mRootView.findViewById(R.id.sub_page_failed);
        // One popup view is built per view creation and reused by the popup window and by every
        // keyword editor fragment.
        mPopupView = new KeywordFilterPopupView(getContext());
        mPopupView.setEvent(this);
        mPopupView.setOnKeyListener(mPopupViewKeyListener);
        return mRootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset so that the side bar's first selection after the activity is created always
        // switches content.
        mCurrTabPosition = -1;
    }

    /**
     * Content container; its top margin is set to dimen_135 for product code 21 when the user is
     * not kid VIP.
     */
    private FrameLayout mContentFrameLayout;

    /**
     * @description 设置参数
     */
    public void setParams(Object obj, String prevActivityName, int showVipTab) {
        // Anything that is not a TileShowBean skips the parsing block; mTile then stays as it was
        // (null on first call), so the else branch below loads the side bar.
        Log.d(TAG, "setParams : " + obj);
        mShowVipTab = showVipTab;
        if (obj instanceof TileShowBean) {
            mTile = (TileShowBean) obj;
            LogInfo log = mTile.getLogInfo();
            // Makes sure log info exists so the calling activity's name can be recorded on it.
            if(log== null){
                log = new LogInfo();
            }
            log.setSrcPackageName(prevActivityName);
            mTile.setLogInfo(log);

            mPresenter.initParams(mTile);
            // A non-numeric product code is logged and ignored, leaving mProductCode unchanged.
            try {
                mProductCode = Integer.parseInt(mTile.getProductCode());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mCategoryId = mTile.getId();
            mTypeCode = mTile.getTypeCode();
            if (mTile.getVodInfo() != null) {
                mNavigationId = mTile.getVodInfo().getSubColumnId();
            }
            if (mTile.getShowInfo() != null) {
                mTitle = mTile.getShowInfo().getTitle();
            }
            refreshContent();
        }

        // A tile with sub type code "1022005" and non-empty params exchanges a trial coupon first;
        // on success onTrialCouponExchanged loads the side bar. All other cases load it at once.
        if (mTile != null && "1022005".equals(mTile.getSubTypeCode()) && !TextUtils.isEmpty(mTile.getParams())) {
            LogUtil.i(TAG, "onActivityCreated(), mTile.getParams : ", mTile.getParams());
            mPresenter.exchangeTrailCoupon(mTile.getParams());
        } else {
            mPresenter.loadSidebar();
        }
    }

    /**
     * Adjusts the side bar for the product code; isKidVipType reads the presenter's package VIP
     * id, so this must follow initParams.
     */
    private void refreshContent() {
        // Shake is enabled for type code 15000, or for product code 21 when the user is not kid
        // VIP.
        if ("15000".equals(mTypeCode) || ("21".equals(String.valueOf(mProductCode)) && !isKidVipType())) {
            mSideBar.setLeftUpAndBottomShake();
        }
        LogUtil.d(TAG, "refreshContent mProductCode = ", mProductCode, " mTypeCode = ", mTypeCode);
        if ("21".equals(String.valueOf(mProductCode))) {
            LogUtil.i(TAG, "isKidVipType--", isKidVipType());
            // The cast requires the side bar's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSideBar.getLayoutParams();
            if (isKidVipType()) {
                // Kid VIP users get a request for VIP detail and keep the layout's own margin;
                // others get the dimen_145 top margin.
                mPresenter.getDetailVipCodeInfo();
            } else {
                //不是会员
                layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_145);
            }

        } else if ("2".equals(String.valueOf(mProductCode))
                && mTile.getLogData() != null) {
            // For product code 2, the edu type comes from the tile's log data and is later passed
            // to every child fragment.
            mDataEduType = mTile.getLogData()
                    .getDataedutype();
        }
    }


    @Override
    protected IFilterPageContract.IFilterPagePresenter createPresenter(Context context) {
        // Gives the base class the presenter built in onCreateView instead of making another one.
        return mPresenter;
    }


    @Override
    public void onSidebarInfoLoaded(ArrayList<SideBarItemData> dataList) {
        // The progress bar is cleared as soon as any answer arrives, empty or not.
        if (getActivity() instanceof FilterPageActivity) {
            ((FilterPageActivity) getActivity()).inValidProcessBar();
        }
        // With no items, the host hears that no content is shown, the failure view appears and
        // keywords become ABSENT; the previous item list is kept.
        if (dataList == null || dataList.size() == 0) {
            mContentListener.contentShown(false);
            mEmptyView.setVisibility(View.VISIBLE);
            setKeywordState(KeywordState.ABSENT);
            return;
        }
        mContentListener.contentShown(true);
        mEmptyView.setVisibility(View.GONE);
        mLeftNavItemEntityList = dataList;
        // Defaults to the first tab when no rule below finds a match.
        int firstShownTabIndex = 0;
        // For type code 15000, the first item whose selectedStatus is 1 wins.
        if ("15000".equals(mTypeCode)) {
            for (int i = 0; i < dataList.size(); i++) {
                SideBarItemData entity = dataList.get(i);
                if (entity != null && entity.selectedStatus == 1) {
                    firstShownTabIndex = i;
                    break;
                }
            }
        } else {
            LogUtil.d(TAG, "onSidebarInfoLoaded mNavigationId=", mNavigationId,
                    ", mCategoryId=", mCategoryId);
            // A navigation id other than empty or "0" is matched against each item's navigationId;
            // otherwise item ids are matched with mCategoryId. Example: ids 5, 9, 12 with
            // mCategoryId 9 give index 1.
            if (!TextUtils.isEmpty(mNavigationId) && !"0".equals(mNavigationId)) {
                for (int i = 0; i < dataList.size(); i++) {
                    SideBarItemData strInt = dataList.get(i);
                    if (mNavigationId.equals(strInt.navigationId))
                    {
                        firstShownTabIndex = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < dataList.size(); i++) {
                    SideBarItemData entity = dataList.get(i);
                    if (entity != null && entity.mId == mCategoryId) {
                        firstShownTabIndex = i;
                        break;
                    }
                }
            }
        }
        // The side bar is made transparent before its data is replaced and the first tab is
        // applied.
        mSideBar.setAlpha(0);
        mSideBar.updateData(dataList, firstShownTabIndex);
        final int focusIndex = firstShownTabIndex;
        // Focus is set after the next global layout so the item views exist; the listener removes
        // itself and runs once.
        mSideBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSideBar.setFocus(focusIndex, true);
                mSideBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The first keyword item found decides the fetch: its id is sent to the presenter, and
        // with none the state becomes ABSENT.
        SideBarItemData data = findLeftNavItemEntity(TYPE_CODE_KEYWORD);
        if (data == null) {
            data = findLeftNavItemEntity(TYPE_CODE_NEW_KEYWORD);
        }
        if (data == null) {
            setKeywordState(KeywordState.ABSENT);
        } else {
            mPresenter.fetchKeyword(data.mId);
        }
    }


    @Override
    public void onFirstPageCategoryLoaded(final ResponseCategoryDetail data, IRequest request) {
        // Kept until the matching fragment is built; configCurrContentFragment passes it on and
        // clears it.
        mResponseCategoryDetail = data;
        mRequest = request;
    }

    @Override
    public void loadBg(String url) {
        // Loading stops if the activity is already gone; the callback checks again because the
        // image arrives later.
        if (ViewUtils.isActivityDestroyed(getActivity())) {
            return;
        }
        GlideUtils.loadImageWithTarget(getContext(), url, 0, 0, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Only a FilterPageActivity host gets the image as background with the shelter
                // turned on.
                if (activity instanceof FilterPageActivity) {
                    FilterPageActivity fpa = (FilterPageActivity) activity;
                    fpa.setBackgroundImage(resource);
                    fpa.setNeedShelter(true);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    @Override
    public void onTrialCouponExchanged(boolean success) {
        LogUtil.i(TAG, "onTrialCouponExchanged(), ", success);
        // Success notifies EventBus subscribers, shows a toast and loads the side bar that
        // setParams skipped; failure shows a toast and closes the activity.
        if (success) {
            EventBus.getDefault().post(EXCHANGE_SUCCESS);
            ToastHelper.makeText(getContext(), R.string.common_imp_trial_coupon_exchanged_success, 2000).show();
            getPresenter().loadSidebar();
        } else {
            ToastHelper.makeText(getContext(), R.string.common_imp_trial_coupon_exchanged_failed, 2000).show();
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 得到限定tag
     *
     * @param sourceData
     */
    @Override
    public void onKeywordLoaded(KeyWordFilterEditorEntity sourceData) {
        LogUtil.i(TAG, "onKeywordLoaded");
        // A null result or null rows count as failure and cancel any waiting automatic popup.
        if (sourceData == null || sourceData.mRowLabels == null) {
            mPopupAutomatic = false;
            setKeywordState(KeywordState.FAILED);
            return;
        }
        mKeywordFilterList.clear();
        mKeywordFilterList.addAll(sourceData.mRowLabels);
        setKeywordState(KeywordState.READY);
        LogUtil.i(TAG, "onKeywordLoaded, mKeywordFilterList.size=", mKeywordFilterList.size());
        // A deferred popup request is served once here, and only when no popup is already on
        // screen.
        if (mPopupAutomatic && (mPopupWindow == null || !mPopupWindow.isShowing())) {
            mPopupAutomatic = false;
            LogUtil.i(TAG, "onKeywordLoaded : showKeywordFilterPopupView");
            showKeywordFilterPopupView();
        }
        // Now that keywords are ready, the current filter fragment may show its filter hint.
        Fragment frag = mContentFragmentCurr;
        if (frag != null && frag instanceof IFilterFeature) {
            ((IFilterFeature) frag).setFilterHintEnabled(true);
        }
    }

    @Override
    public void onKeywordError(int errorCode, String errorMsg) {
        // Cancels any waiting popup so a later request goes through the FAILED retry path in
        // showPopupWindow.
        mPopupAutomatic = false;
        setKeywordState(KeywordState.FAILED);
        LogUtil.i(TAG, "onKeywordLoaded, errorCode=", errorCode, ", errorMsg=", errorMsg);
    }

    /**
     * @description 设置label的显示样式
     */
    @Override
    public void setShapeStyle(int mShapeStyle) {
        // Only stored; label fragments get it when they are built or refreshed on a tab switch.
        this.mShapeStyle = mShapeStyle;
    }

    public void setEvent(IFilterPageFragment eventHandler) {
        this.mEvent = eventHandler;
    }

    public void setContentShownListener(IContentShownListener listener) {
        mContentListener = listener;
    }

    /**
     * Content that is missing, not an IFilterFeature, or empty sends focus to the side bar's
     * current item; otherwise the fragment takes focus.
     */
    public void onFocus() {
        Fragment frag = getCurrentShownFragment();
        if (frag instanceof IFilterFeature) {
            IFilterFeature filterFragment = (IFilterFeature) frag;
            if (filterFragment.isEmptyContent()) {
                mSideBar.onFocusOnCurrentIndex();
            } else {
                filterFragment.onEnterFocused();
            }
        } else {
            mSideBar.onFocusOnCurrentIndex();
        }
    }

    /**
     * @param newPosition
     * @description fragment切换
     */
    @Override
    public void onSideBarSelectedItemChanged(int newPosition) {
        // Selecting the current tab again does nothing, so content is not rebuilt or refreshed.
        if (newPosition == mCurrTabPosition) {
            return;
        }
        mCurrTabPosition = newPosition;
        toChangeContentFragment(newPosition);

        // The background image is released on every real tab change except for type codes 8026 and
        // 15000.
        if (!"8026".equals(mTypeCode) && !"15000".equals(mTypeCode)) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && activity instanceof FilterPageActivity) {
                ((FilterPageActivity) activity).releaseBackgroundImage();
            }
        }
    }

    /**
     * @param position
     * @description 左侧导航栏item的点击监听,判断被点击item对应的Fragement之后,根据Fragment的类型使用不同的逻辑,这里只处理关键字类型的操作
     * 当关键字类型被点击后:若筛选弹窗未显示,则展开弹窗
     */
    @Override
    public void onSideBarItemClick(int position) {
        // Reacts only to a click on the already-selected item, and only for keyword items; a click
        // on another item is handled through the selection change.
        if (mCurrTabPosition == position) {
            //已经处于焦点,但是还是OK
            int type = getTypeByTabPosition(position);
            LogUtil.i(TAG, "onNavBarItemClick: type=", type);
            if (type == TYPE_CODE_KEYWORD || type == TYPE_CODE_NEW_KEYWORD) {
                if (mPopupWindow == null || !mPopupWindow.isShowing()) {
                    LogUtil.i(TAG, "onNavBarItemClick: showPopupWindow");
                    showPopupWindow();
                }
            }
        }
    }

    @Override
    public boolean isSideBarItemRightKeyEnable(long itemId) {
        // The right key may enter content only for an IFilterFeature fragment: a search fragment
        // always, other fragments once their data for this item id is loaded.
        Fragment frag = getCurrentShownFragment();
        if (frag instanceof IFilterFeature) {
            IFilterFeature filterFragment = (IFilterFeature) frag;
            if (frag instanceof FilterSearchFragment) {
                return true;
            }
            return filterFragment.isDataLoaded(itemId);
        }
        return false;
    }

    @Override
    public void onSideBarLostFocusByRightKey(int currentIndex) {
        LogUtil.d(TAG, "onSideBarLostFocusByRightKey\uff1a currentIndex = ", currentIndex);
        // Hands focus to the current content fragment when it supports IFilterFeature.
        Fragment frag = getCurrentShownFragment();
        if (frag instanceof IFilterFeature) {
            ((IFilterFeature) frag).onEnterFocused();
        }
    }

    @Override
    public void onSideBarShowed() {
        // Shows the host activity's action bar when the host is a FilterPageActivity.
        if (getActivity() instanceof FilterPageActivity) {
            ((FilterPageActivity) getActivity()).showActionBar();
        }
    }


    @Override
    public void onSideBarUpdateData(final List<ISideBarData> dataList, final int index) {
        // Read before posting, so the later match uses the selection at the time of this call.
        final ISideBarData actSelectedData = mSideBar.getSelected();
        mSideBar.post(() -> {
            if (dataList != null && dataList.size() > 0) {
                // 检查sidebar当前选中项是否在新列表中找得到
                if (actSelectedData != null) {
                    // indexOf uses the items' equals; if the old selection sits at index 1 in the
                    // new list, index 1 is selected and announced. Otherwise the given index is
                    // used, which must lie inside dataList.
                    int indexOf = dataList.indexOf(actSelectedData);
                    // 找到,选中原选中项的位置
                    if (indexOf != -1) {
                        // Also fires the selection change, which may switch the content fragment.
                        mSideBar.sideBarSelectedItemChanged(indexOf);
                        mSideBar.setSelected(dataList.get(indexOf));
                    } else {
                        // 没找到,选传入的位置
                        mSideBar.setSelected(dataList.get(index));
                    }
                } else {
                    mSideBar.setSelected(dataList.get(index));
                }
            }
        });
    }

    @Override
    public void setBackGroundAlphaBackVisible(int visibility) {
        LogUtil.i(TAG, "visible = ", visibility);
        // Forwarded only when a host handler is set; otherwise ignored.
        if (mEvent != null) {
            mEvent.setBackGroundAlphaBackVisible(visibility);
        }
    }

    @Override
    public void onLabelFragmentLeftKeyEvent() {
        // Left key at the content's edge returns focus to the side bar's selected item.
        mSideBar.focusOnSelectedItem();
    }

    @Override
    public boolean onLabelFragmentUpKeyEvent() {
        // Up key at the content's top is decided by the host; setEvent must have been called.
        return mEvent.onLostFocusByUpKey();
    }

    @Override
    public void onLabelFragmentLoseFocus() {

    }

    /**
     * Menu key toggles the popup: a showing popup is closed, otherwise the state-aware show path
     * runs.
     */
    public void onMenuKeyDown() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            LogUtil.i(TAG, "mPopupWindow.dismiss()");
            mPopupWindow.dismiss();
            return;
        }
        showPopupWindow();
    }

    /**
     * 展开环绕弹窗
     */
    private void showPopupWindow() {
        // FAILED fetches the keywords again and waits; LOADING only waits; READY or ABSENT shows
        // at once, and with no rows no window is made.
        LogUtil.d(TAG, "showPopupWindow : ");
        if (mKeyWordState == KeywordState.FAILED) {
            // 重试;
            SideBarItemData data = findLeftNavItemEntity(TYPE_CODE_KEYWORD);
            if (data == null) {
                data = findLeftNavItemEntity(TYPE_CODE_NEW_KEYWORD);
            }
            if (data != null) {
                // With no keyword item nothing is fetched, but the flag stays set until a later
                // load or error clears it.
                mPresenter.fetchKeyword(data.mId);
            }
            mPopupAutomatic = true;
        } else if (mKeyWordState == KeywordState.LOADING) {
            mPopupAutomatic = true;
        } else {
            showKeywordFilterPopupView();
        }
    }

    /**
     * @description 填充视图
     */
    public void showKeywordFilterPopupView() {
        LogUtil.d(TAG, "showKeywordFilterPopupView : ");
        // A detached fragment has no context, so nothing is shown.
        if (getContext() == null) {
            return;
        }
        // The window is made once, from the rows present at the first show; later shows reuse it
        // and only reset the default focus. An empty list at the first show returns without a
        // window.
        if (mPopupWindow == null) {
            if (mKeywordFilterList.size() == 0) {
                LogUtil.w(TAG, "showKeywordFilterPopupView");
                return;
            }
            mPopupView.fillKeyword(mKeywordFilterList);
            // measure(0, 0) uses UNSPECIFIED for both sides, so the measured height fits the rows
            // and becomes the window height.
            mPopupView.measure(0, 0);
            mPopupWindow = new PopupWindow(getContext());
            mPopupWindow.setContentView(mPopupView);
            mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_imp_app_filter_popup_bg));
            // The popup spans the full screen width.
            mPopupWindow.setWidth(getResources().getDisplayMetrics().widthPixels);
            mPopupWindow.setHeight(mPopupView.getMeasuredHeight());
            // Focusable, so key events reach the popup view and its menu key listener.
            mPopupWindow.setFocusable(true);

            // When the popup closes, focus goes into the keyword editor fragment if it is the
            // current content.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (mContentFragmentCurr != null &&
                            mContentFragmentCurr instanceof KeywordFilterEditorFragment) {
                        ((KeywordFilterEditorFragment) mContentFragmentCurr).onEnterFocused();
                    }
                }
            });
            // Posted so the default focus is set after the view is attached to the new window.
            mPopupView.post(new Runnable() {
                @Override
                public void run() {
                    mPopupView.setDefaultFocusView();
                }
            });
        } else {
            mPopupView.setDefaultFocusView();
        }
        // Shown only while the activity is alive; any exception from showAtLocation is logged
        // instead of thrown.
        if (getActivity() != null &&
                !getActivity().isFinishing() &&
                !getActivity().isDestroyed()) {
            if (!mPopupWindow.isShowing()) {
                try {
                    // Anchored at the bottom of this fragment's root view.
                    mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                } catch (Exception ex) {
                    LogUtil.w(TAG, "showKeywordFilterPopupView: ", ex);
                }
            }
        }
    }

    @Override
    public void onEditorViewItemClick(String condOrder, String title, String labelCode, String labelTypeCode,
                                      String fieldType) {
        LogUtil.i(TAG, "onEditorViewItemClick, type=", condOrder, ",label=", title, ",key=", labelCode,
                ",code=", labelTypeCode, ", fieldType=", fieldType);
        LogUtil.i(TAG, "onEditorViewItemClick, mContentFragmentCurr=", mContentFragmentCurr);
        // With the keyword editor showing, the picked label becomes a new condition; otherwise
        // focus moves to the keyword item in the side bar (type 1 first, then 80032).
        if (mContentFragmentCurr != null && mContentFragmentCurr instanceof KeywordFilterEditorFragment) {
            LogUtil.i(TAG, "onEditorViewItemClick, onConditionChanged");
            ((KeywordFilterEditorFragment) mContentFragmentCurr).onConditionChanged(
                    labelCode, new KeyWordCondition(labelTypeCode, fieldType));
        } else {
            int index = getLeftNavItemIndex(TYPE_CODE_KEYWORD);
            if (index == -1) {
                index = getLeftNavItemIndex(TYPE_CODE_NEW_KEYWORD);
            }
            LogUtil.i(TAG, "onEditorViewItemClick, index=", index);
            if (index != -1) {
                mSideBar.setFocus(index, true);
            }
        }
    }

    @Override
    public void onEditorViewKeyUp() {
        // 不处理
    }

    @Override
    public void onEditorViewKeyDown() {
        // 不处理
    }

    @Override
    public void onEditorViewKeyLeft() { // 不处理
    }

    /**
     * @description 焦点在内容区而不在sidebar时，聚焦回sidebar
     */
    public boolean focusBack2NavBar() {
        // Handles only focus that is inside the root but outside the side bar; true tells the
        // caller the key was used.
        if (mRootView != null && mRootView.hasFocus() && !mSideBar.hasFocus()) {
            mSideBar.onFocusOnCurrentIndex();
            return true;
        }
        return false;
    }

    /**
     * @description 跳转模块页面后接收返回intent,把此intent传给相应的fragment，让其在onActivityResult处理回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the current child only; the base class handles them when no child is
        // shown.
        if (getCurrentShownFragment() != null) {
            getCurrentShownFragment().onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * @description 供KeyWordFilterPopupView获取
     */
    public Fragment getCurrentFragment() {
        return getCurrentShownFragment();
    }

    /**
     * @description 根据导航栏选中索引对应的fragment类型(labelfragment、keywordfragment等)切换到对应的fragment
     * 先判断是否存在对应的fragment: 1.存在: 直接展示,并刷新参数和数据
     * 2.不存在: 先创建出来,再添加到容器中
     */
    private void toChangeContentFragment(final int position) {
        LogUtil.d(TAG, "toChangeContentFragment: position = ", position);
        // Recorded before any early return, so the next transaction hides whatever was shown last.
        mContentFragmentPrev = mContentFragmentCurr;
        if (!isAdded()){
            LogUtil.i(TAG, "toChangeContentFragment is not added");
            return;
        }
        // The host is told of the change before the switch; mEvent must be set.
        mEvent.onSideBarItemSelectChanged();
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction fmTransaction = fm.beginTransaction();
            // Tag type for a newly built fragment; it changes only when no fragment is found by
            // tag.
            int type = 100;
            // Keyword, VIP, cartoon and label types use one tag per type, so all plain label tabs
            // share one FilterLabelFragment refreshed with new data. Search tabs append the
            // position: position 3 gives "800313".
            mContentFragmentCurr = fm.findFragmentByTag(
                    getTagByFragmentType(getTypeByTabPosition(position), position));
            if (mContentFragmentCurr == null) {
                // A position outside the list leaves no current fragment and commits no
                // transaction.
                if (mLeftNavItemEntityList == null || position >= mLeftNavItemEntityList.size()) {
                    return;
                }
                type = getTypeByTabPosition(position);
                LogUtil.d(TAG, "toChangeContentFragment: type = ", type);
                configCurrContentFragment(position, type);

            }
            // The keyword editor gets the popup's current conditions and the keyword state; the
            // popup opens on its own only while the side bar has focus.
            if (mContentFragmentCurr instanceof KeywordFilterEditorFragment) {
                KeywordFilterEditorFragment editorFragment =
                        (KeywordFilterEditorFragment) mContentFragmentCurr;
                editorFragment.setConditions(mPopupView.getConditions());
                editorFragment.setKeywordState(mKeyWordState);
                if (mPopupWindow == null || !mPopupWindow.isShowing()) {
                    if (mSideBar != null && mSideBar.hasFocus()) {
                        showPopupWindow();
                    } else {
                        LogUtil.i(TAG, "mSideBar no focus, not showPopupWindow.");
                    }
                }
            } else if (mContentFragmentCurr instanceof IFilterFeature) {
                ((IFilterFeature) mContentFragmentCurr).setFilterHintEnabled(
                        (mKeyWordState == KeywordState.READY));
            }
            // Non-kid-VIP users of product code 21 get the dimen_135 top margin on the content
            // frame.
            if ("21".equals(String.valueOf(mProductCode))
                    && !isKidVipType()) {
                ((RelativeLayout.LayoutParams) mContentFrameLayout.getLayoutParams()).topMargin =
                        getContext().getResources().getDimensionPixelSize(R.dimen.dimen_135);
            }
            // A fresh fragment is added under its tag after hiding the previous one;
            // commitAllowingStateLoss avoids an exception when state is already saved.
            if (mContentFragmentCurr != null && !mContentFragmentCurr.isAdded()) {
                if (mContentFragmentPrev != null) {
                    fmTransaction.hide(mContentFragmentPrev);
                }
                try {
                    fmTransaction.add(R.id.content_frame_layout, mContentFragmentCurr,
                            getTagByFragmentType(type, position)).commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A reused fragment is shown and given new parameters; when previous and current
                // are the same shared-tag fragment, hide then show in one transaction leaves it
                // visible.
                if (mContentFragmentPrev != null) {
                    fmTransaction.hide(mContentFragmentPrev);
                }
                if (mContentFragmentCurr != null) {
                    try {
                        fmTransaction.show(mContentFragmentCurr).commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateParamAndRequestData(mContentFragmentCurr, position);
                }
            }
        } else {
            LogUtil.e(TAG, "toChangeContentFragment error  getActivity : ", getActivity());
        }
    }


    private void configCurrContentFragment(int position, int type) {
        // Builds the child for the item's type code; every fragment gets its item, product code
        // and edu type, and this page as event handler.
        if (type == TYPE_CODE_KEYWORD || type == TYPE_CODE_NEW_KEYWORD) {
            KeywordFilterEditorFragment editorFragment = new KeywordFilterEditorFragment();
            editorFragment.setCategory(mLeftNavItemEntityList.get(position).mLabel);
            editorFragment.setParameter(mLeftNavItemEntityList.get(position));
            editorFragment.setProductCode(mProductCode);
            editorFragment.setTypeCode(mTypeCode);
            editorFragment.setMainCategoryId(mCategoryId);
            editorFragment.setEvent(this);
            editorFragment.setKeywordFilterPopupView(mPopupView);
            editorFragment.setDataEduType(mDataEduType);
            mContentFragmentCurr = editorFragment;
        } else if (type == FILTER_SEARCH_FRAGMENT) {
            FilterSearchFragment filterSearchFragment = new FilterSearchFragment();
            filterSearchFragment.setEvent(this);
            filterSearchFragment.setParameter(mLeftNavItemEntityList.get(position));
            filterSearchFragment.setProductCode(mProductCode);
            filterSearchFragment.setDataEduType(mDataEduType);
            filterSearchFragment.setCategoryId(mLeftNavItemEntityList.get(position).mId);
            filterSearchFragment.setMainCategoryId(mCategoryId);
            filterSearchFragment.setSubTypeCode(String.valueOf(mLeftNavItemEntityList.get(position).typeCode));
            filterSearchFragment.setEvent(this);
            filterSearchFragment.setResponseCategoryDetail(mResponseCategoryDetail, mRequest);
            // The search fragment always takes the stored first-page data, so no later fragment
            // receives it.
            mResponseCategoryDetail = null;
            mContentFragmentCurr = filterSearchFragment;
        } else if (type == TYPE_CODE_CARTOON) {
            CartoonLabelFragment cartoonLabelFragment = new CartoonLabelFragment();
            cartoonLabelFragment.setCategory(mLeftNavItemEntityList.get(position).mLabel);
            // Cartoon items have their id overwritten with the page's category id in the shared
            // item list.
            mLeftNavItemEntityList.get(position).mId = mCategoryId;
            cartoonLabelFragment.setParameter(mLeftNavItemEntityList.get(position));
            cartoonLabelFragment.setProductCode(mProductCode);
            cartoonLabelFragment.setCategoryId(mCategoryId);
            cartoonLabelFragment.setEvent(this);
            cartoonLabelFragment.settypeCode("15000");
            cartoonLabelFragment.setDataEduType(mDataEduType);
            mContentFragmentCurr = cartoonLabelFragment;
        } else {
            FilterLabelFragment labelFragment = new FilterLabelFragment();
            labelFragment.setCategory(mLeftNavItemEntityList.get(position).mLabel);
            labelFragment.setParameter(mLeftNavItemEntityList.get(position));
            labelFragment.setProductCode(mProductCode);
            labelFragment.setCategoryId(mLeftNavItemEntityList.get(position).mId);
            labelFragment.setMainCategoryId(mCategoryId);
            labelFragment.setPackageVipId(getPackageVipId());
            labelFragment.setEvent(this);
            labelFragment.setFilterPageView(this);
            labelFragment.setTitle(mTitle);
            labelFragment.setVipId(getPackageVipId());
            labelFragment.setShapeStyle(mShapeStyle);
            labelFragment.setDataEduType(mDataEduType);
            // Only the tab whose id equals the first page's search category id reuses the loaded
            // data; other tabs get null and load their own.
            if (isFirstCategoryData(position)) {
                labelFragment.setResponseCategoryDetail(mResponseCategoryDetail, mRequest);
                mResponseCategoryDetail = null;
            } else {
                labelFragment.setResponseCategoryDetail(null, mRequest);
            }

            Bundle bundle = new Bundle();
            // The tile reaches the label fragment as a Serializable argument under this key.
            bundle.putSerializable("JU_ACTIVITY_SERIALIZABLE_PARAMETER", mTile);
            labelFragment.setArguments(bundle);
            mContentFragmentCurr = labelFragment;
        }
    }

    /**
     * @param position
     * @return 该位置的分类是否为首页已加载数据对应的分类
     */
    private boolean isFirstCategoryData(int position) {
        // True only when the stored first-page data names a category equal to this item's id.
        if (mResponseCategoryDetail == null ||
                TextUtils.isEmpty(mResponseCategoryDetail.getSearchCategoryId())) {
            return false;
        }
        String firstCate = mResponseCategoryDetail.getSearchCategoryId();
        int firstCate_int;
        try {
            // An id that is not a number becomes 0. Example: "37" matches an item with mId 37,
            // while "abc" is compared as 0.
            firstCate_int = Integer.parseInt(firstCate);
        } catch (Exception ex) {
            firstCate_int = 0;
            ex.printStackTrace();
        }
        return mLeftNavItemEntityList.get(position).mId == firstCate_int;
    }

    /**
     * @param fragment
     * @description 已存在的fragment再次展示时,更新参数并刷新数据
     */
    private void updateParamAndRequestData(Fragment fragment, int tabPosition) {
        // Runs for a reused IFilterFeature fragment at a valid position: each kind is fed the
        // current item and page values, then reloads through refreshData.
        if (fragment instanceof IFilterFeature) {
            if (mLeftNavItemEntityList != null
                    && tabPosition < mLeftNavItemEntityList.size() && tabPosition >= 0) {
                if (fragment instanceof KeywordFilterEditorFragment) {
                    KeywordFilterEditorFragment keywordFragment = (KeywordFilterEditorFragment) fragment;
                    keywordFragment.setCategory(mLeftNavItemEntityList.get(tabPosition).mLabel);
                    keywordFragment.setParameter(mLeftNavItemEntityList.get(tabPosition));
                    keywordFragment.setProductCode(mProductCode);
                    keywordFragment.setDataEduType(mDataEduType);
                    keywordFragment.setEvent(this);
                    keywordFragment.updateDataToPresenter();
                } else if (fragment instanceof CartoonLabelFragment) {
                    CartoonLabelFragment cartoonLabelFragment = (CartoonLabelFragment) fragment;
                    cartoonLabelFragment.setCategory(mLeftNavItemEntityList.get(tabPosition).mLabel);
                    mLeftNavItemEntityList.get(tabPosition).mId = mCategoryId;
                    cartoonLabelFragment.setParameter(mLeftNavItemEntityList.get(tabPosition));
                    cartoonLabelFragment.setProductCode(mProductCode);
                    cartoonLabelFragment.setCategoryId(mCategoryId);
                    cartoonLabelFragment.setEvent(this);
                    cartoonLabelFragment.settypeCode("15000");
                    cartoonLabelFragment.updateDataToPresenter();
                    cartoonLabelFragment.setDataEduType(mDataEduType);
                } else if (fragment instanceof FilterLabelFragment) {
                    FilterLabelFragment labelFragment = (FilterLabelFragment) fragment;
                    labelFragment.setCategory(mLeftNavItemEntityList.get(tabPosition).mLabel);
                    labelFragment.setParameter(mLeftNavItemEntityList.get(tabPosition));
                    labelFragment.setProductCode(mProductCode);
                    labelFragment.setCategoryId(mLeftNavItemEntityList.get(tabPosition).mId);
                    labelFragment.setMainCategoryId(mCategoryId);
                    labelFragment.setPackageVipId(getPackageVipId());
                    labelFragment.setEvent(this);
                    labelFragment.setFilterPageView(this);
                    labelFragment.setTitle(mTitle);
                    labelFragment.setVipId(getPackageVipId());
                    labelFragment.setShapeStyle(mShapeStyle);
                    labelFragment.setDataEduType(mDataEduType);
                    labelFragment.updateDataToPresenter();
                } else if (fragment instanceof FilterSearchFragment) {
                    FilterSearchFragment filterSearchFragment = (FilterSearchFragment) fragment;
                    // Gets whatever first-page data is still stored, which is null once a fragment
                    // has taken it.
                    filterSearchFragment.setResponseCategoryDetail(mResponseCategoryDetail, mRequest);
                    filterSearchFragment.setEvent(this);
                    filterSearchFragment.setDataEduType(mDataEduType);
                }
                ((IFilterFeature) fragment).refreshData();
            }
        }
    }

    /**
     * @param position
     * @return
     * @description 传入指定Tab的位置,返回该Tab对应的type
     */
    private int getTypeByTabPosition(int position) {
        // Positions outside the list, or a list not yet loaded, give TYPE_CODE_LABEL.
        int type;
        if (mLeftNavItemEntityList != null && position >= 0
                && position < mLeftNavItemEntityList.size()) {
            type = mLeftNavItemEntityList.get(position).typeCode;
        } else {
            type = TYPE_CODE_LABEL;
        }
        return type;
    }

    /**
     * @param typeCode
     * @return
     * @description 根据typeCode查找左侧导航栏中对应的项,查找不到则返回null
     */
    private SideBarItemData findLeftNavItemEntity(int typeCode) {
        // Returns the first item in side bar order with this type code.
        SideBarItemData entity = null;
        if (mLeftNavItemEntityList != null && mLeftNavItemEntityList.size() != 0) {
            Iterator<SideBarItemData> it = mLeftNavItemEntityList.iterator();
            while (it.hasNext()) {
                SideBarItemData temp = it.next();
                if (temp.typeCode == typeCode) {
                    entity = temp;
                    break;
                }
            }
        }
        return entity;
    }

    private int getLeftNavItemIndex(int typeCode) {
        // Same search as findLeftNavItemEntity but returns the position, or -1 when the list is
        // missing, empty or has no match.
        if (mLeftNavItemEntityList != null && mLeftNavItemEntityList.size() != 0) {
            int size = mLeftNavItemEntityList.size();
            for (int i = 0; i < size; i++) {
                SideBarItemData temp = mLeftNavItemEntityList.get(i);
                if (temp.typeCode == typeCode) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @param type
     * @param position
     * @return
     * @description 获得某一部分tab在fragmentmanager中的tag
     */
    private String getTagByFragmentType(int type, int position) {
        // Equal tags make toChangeContentFragment reuse one fragment, so every type but search
        // gets one instance; unknown types fall under the label tag "100".
        String tagStr;
        switch (type) {
            case TYPE_CODE_KEYWORD:
                tagStr = String.valueOf(TYPE_CODE_KEYWORD);
                break;
            case TYPE_CODE_NEW_KEYWORD:
                tagStr = String.valueOf(TYPE_CODE_NEW_KEYWORD);
                break;
            case TYPE_CODE_VIP_PAGE:
                tagStr = String.valueOf(TYPE_CODE_VIP_PAGE);
                break;
            case FILTER_SEARCH_FRAGMENT:
                tagStr = String.valueOf(FILTER_SEARCH_FRAGMENT) + String.valueOf(position);//将位置索引跟在搜索类型之后，用于标识不同tab中的搜索框
                break;
            case TYPE_CODE_CARTOON:
                tagStr = String.valueOf(TYPE_CODE_CARTOON);
                break;
            default:
                tagStr = String.valueOf(TYPE_CODE_LABEL);
        }
        return tagStr;
    }

    /**
     * @description 如果mTile的showInfo中包含bgPic, 返回该图片的URL
     * @return 要设置背景的路径
     */
    private String getDataTileBgPic() {
        // Null when there is no tile, no show info, or no background picture.
        String bgUrl = null;
        if (mTile != null) {
            DataShowInfo showInfo = mTile.getShowInfo();
            if (showInfo != null) {
                bgUrl = showInfo.getBgPic();
            }
        }
        return bgUrl;
    }

    /**
     * @return
     * @description 获取当前展示的fragment
     */
    private Fragment getCurrentShownFragment() {
        // The fragment chosen by the latest toChangeContentFragment, which can be null if no child
        // was built for that position.
        return mContentFragmentCurr;
    }

    private boolean isKidVipType() {
        // True only for a non-empty id other than "0" and "-1"; without a presenter the id is "",
        // so the result is false.
        return !TextUtils.isEmpty(getPackageVipId()) && !"0".equals(getPackageVipId()) && !"-1".equals(getPackageVipId());
    }

    private String getPackageVipId() {
        return mPresenter != null ? mPresenter.getPackageVipId() : "";
    }

    public static class VIP_KEY {
        /**
         * Key constant held in a nested class for use by other classes.
         */
        public static final String TO_VIP_RENEWALS = "To_Vip_Renewals";

    }

    /**
     * @param mKeyWordState
     * @description 设置关键字状态
     */
    private void setKeywordState(@KeywordState int mKeyWordState) {
        // Every change is pushed into the keyword editor fragment when it is the current content,
        // so its views match the state.
        this.mKeyWordState = mKeyWordState;
        // 同步关键字页的相关视图显示和状态
        Fragment fragment = mContentFragmentCurr;
        if (fragment != null && fragment instanceof KeywordFilterEditorFragment) {
            KeywordFilterEditorFragment keywordFragment = (KeywordFilterEditorFragment) fragment;
            keywordFragment.setRelatedViewVisibility(mKeyWordState);
            keywordFragment.setKeywordState(mKeyWordState);
        }
    }

    /**
     * Source-only int constants checked by the annotation tool; LOADING equals the int default 0.
     */
    @IntDef(value = {KeywordState.LOADING, KeywordState.READY, KeywordState.ABSENT, KeywordState.FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeywordState {
        int LOADING = 0;
        int READY = 1;
        int ABSENT = 2;
        int FAILED = 3;
    }

    public interface IContentShownListener {
        /**
         * Receives true when the side bar has items and false when the load came back empty.
         */
        void contentShown(boolean isShown);
    }

    public interface IFilterPageFragment {

        /**
         * Returns whether the host handled an up key from the content's top edge.
         */
        boolean onLostFocusByUpKey();

        void setBackGroundAlphaBackVisible(int visible);
        void onSideBarItemSelectChanged();
    }

    public void dismissPopupWindow() {
        // Closing runs the dismiss listener, which moves focus into the keyword editor fragment
        // when it is current.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public String getH5Url() {
        // Gives "" before onCreateView has made the presenter.
        return mPresenter == null ? "" : mPresenter.getH5Url();
    }
}
