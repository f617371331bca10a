/*
 * Shows one filter category's search results as a vertically scrolling, scaled grid of column
 * rows, which a presenter fills. setSidebarItemData and setSearchResult fill the shared search
 * parameter, init builds the grid and attaches it, and loadWidgetList hands the parameter to the
 * presenter. The presenter answers through onItemLoaded, onShowUI and showErrorUI. Three paths can
 * request the next page: the row-selection listener, the delayed check after each batch, and the
 * idle-scroll check in touch mode. Focus is moved by hand for the back-to-top key and for
 * hover/touch mode, using mCurrentPosition, mHaveNotice and mDefaultFocusNeeded as shared state.
 */
package com.ju.component.common.filtercategory.columns;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.columnalbum.ui.widget.UniversalItemDecoration;
import com.ju.component.common.config.PageConfig;
import com.ju.component.common.filtercategory.columns.business.ColumnAlbumFragmentPresenter;
import com.ju.component.common.filtercategory.columns.ui.widget.ColumnsGridView;
import com.ju.component.common.filtercategory.columns.ui.widget.IKeyUnhandledHandler;
import com.ju.component.common.filtercategory.columns.ui.widget.IPagePositionChangeListener;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.imp.R;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.OnChildViewHolderSelectedListener;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.FilterPgEnterExLogInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.sysonline.category.entity.CategorySearchV2Param;
import com.ju.sysonline.category.entity.SearchV2Result;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.recycler.JuRecyclerViewHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ColumnsFragment extends ColumnsBaseFragment<IColumnDetailContract.IJuDetailPresenter> {
    private static final String TAG = "ColumnsFragment";
    private static final String LOG_SHOW_SUCCESS = "1";
    private static final String LOG_SHOW_ERROR = "0";
    /**
     * Last adapter position reported by the selection listener, with -1 ignored. The paging
     * thresholds and the back-to-top logic read it, and clearAll resets it to 0.
     */
    private int mCurrentPosition;
    /**
     * True once the first row has left its resting top. This makes checkScroll send
     * onScroll(false) once when the header leaves and onScroll(true) once when it returns, not on
     * every scroll frame.
     */
    private boolean mHaveNotice;
    /**
     * Resting top of the first row, set by setVerticalGridViewTopMargin and compared in
     * checkScroll.
     */
    private int mTopDimen;
    private CategorySearchV2Param mSearchV2Param;
    private SearchV2Result mSearchV2Result;
    /**
     * Copied into mNeedAutoFocusFirstColumns each time setSearchResult receives a non-null result.
     */
    private boolean mAutoFocusContent = true;
    private ImageView mBackground;
    private ImageView mPosterShelter;
    private RelativeLayout mLayoutRoot;
    private ConstraintLayout mEmptyLayout;
    private IPagePositionChangeListener mPagePositionChangeListener;
    private IKeyUnhandledHandler mKeyUnhandledHandler;
    private long mCurPageId;
    private String mCurPageType;
    /**
     * Collects the column id of every template addColumn keeps; a Set, so repeated ids are stored
     * once.
     */
    private Set<String> mColumnIds = new HashSet<>();
    /**
     * Set when focusFirstView has to scroll before row 0 is laid out. checkScroll consumes it and
     * focuses row 0 once the header is back at mTopDimen.
     */
    private boolean mDefaultFocusNeeded;
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Latest RecyclerView scroll state from the scroll listener, read by checkScrolling.
     */
    private int mScrollState;
    /**
     * Starts as an empty rectangle, so contains() is false until checkPointInResult first measures
     * the grid; reused across calls.
     */
    Rect mResultRect = new Rect(-1, -1, -1, -1);
    /**
     * Computed once in findViews and applied to the layout manager again each time scrolling
     * becomes idle.
     */
    private int mExtraLayoutSpace;

    @Override
    public int getLayoutResource() {
        return R.layout.common_imp_filter_column_album;
    }

    @Override
    protected IColumnDetailContract.IJuDetailPresenter createPresenter(Context context) {

        // The presenter receives this fragment as its view, and its callbacks (onItemLoaded,
        // showErrorUI, onShowUI and others) come back to the methods below.
        return new ColumnAlbumFragmentPresenter(getActivity(), this);
    }

    @Override
    public void findViews(View view) {
        mLayoutRoot = view.findViewById(R.id.layout_root);
        mEmptyLayout = view.findViewById(R.id.filter_load_failed);
        // The grid is created in code, not inflated; init adds it to mLayoutRoot only when a
        // search parameter exists.
        mVerticalView = new ColumnsGridView(getActivity());
        mBackground = view.findViewById(R.id.iv_background);
        // Looked up in the host activity's layout, not this fragment's view; refreshMaskView hides
        // it.
        mPosterShelter = getActivity().findViewById(R.id.poster_shelter);

        mVerticalView.setShakeParameter(true, true
            , true, true);

        mVerticalView.removeAllViews();
        mVerticalView.setClipToPadding(false);
        mVerticalView.setClipChildren(false);
        mVerticalView.setKeyScrollTime(20);
        mVerticalView.setKeyScrollTime(180, true);
        setScrollParam();

        // The cast requires the failure view's parent to be a RelativeLayout; the start margin
        // pushes the failure view to the right.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyLayout.getLayoutParams();
        layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dimen_276));
        mEmptyLayout.setLayoutParams(layoutParams);
        mExtraLayoutSpace = PageConfig.getExtraLayoutSpace(2);
        // Created once and kept when findViews runs again, so holdFocus and the hover code always
        // find it after this point.
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
    }


    /**
     * Scroll tuning is wrapped so a failure is only logged. The 0.8 factor is the same value
     * updateLongPressState restores when no long press is active.
     */
    private void setScrollParam() {
        try {
            mVerticalView.setScrollInterpolator(JuRecyclerViewHelper.DefaultInterpolator);
            mVerticalView.setScrollTimeFactor(0.8f);
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }
    }




    @Override
    public void onPause() {
        super.onPause();
        // Guarded because the presenter may not exist at this point; the other lifecycle methods
        // call it without a check.
        if (getPresenter() != null) {
            getPresenter().onPause();
        }
    }


    @Override
    public void init() {
        LogUtil.i(TAG, "init()");
        // Without the data tile nothing is set up: the grid stays unconfigured, unattached and
        // without its selection listener.
        if (mDataTile == null) {
            LogUtil.w(TAG, "init: mDataTile is null");
            return;
        }
        // The search parameter exists only after setSidebarItemData or setSearchResult. Without it
        // the grid is never added to the layout, yet it is still hidden and wired below.
        if (mSearchV2Param != null) {
            initColumnAlbumUI();
            mLayoutRoot.addView(mVerticalView);
        } else {
            LogUtil.e(TAG, "init() NOT define type, ERROR");
        }
        // Kept hidden until the presenter calls onShowUI.
        mVerticalView.setVisibility(View.GONE);
        setOnChildViewHolderSelectedListener();
        mVerticalView.setKeyUnhandledHandler(mKeyUnhandledHandler);
    }

    /**
     * Must run before loadWidgetList, which reads mSearchV2Param.metaInfo. categoryId is taken
     * from mCategoryId at call time, so that field must already be set.
     */
    public void setSidebarItemData(SideBarItemData data) {
        if (mSearchV2Param == null) {
            mSearchV2Param = new CategorySearchV2Param();
        }
        mSearchV2Param.typeCode = String.valueOf(data.typeCode);
        mSearchV2Param.searchCategoryId = data.navigationId;
        mSearchV2Param.productCode = data.getProductCode();
        mSearchV2Param.categoryId = mCategoryId;
        LogUtil.i(TAG, "setSidebarItemData: typeCode = ", data.typeCode, ", mCategoryId = ", mCategoryId, ", navigationId = ", data.navigationId);
    }

    public void setAutoFocusContent(boolean autoFocus) {
        mAutoFocusContent = autoFocus;
    }

    /**
     * A non-null result passes its metaInfo into the parameter and arms auto-focus from
     * mAutoFocusContent. A null result resets metaInfo to an empty string through
     * updateDataToPresenter.
     */
    public void setSearchResult(SearchV2Result searchV2Result) {
        LogUtil.d(TAG, "setSearchResult: ", searchV2Result);
        mSearchV2Result = searchV2Result;
        if (mSearchV2Param == null) {
            mSearchV2Param = new CategorySearchV2Param();
        }
        if (mSearchV2Result != null) {
            mSearchV2Param.metaInfo = searchV2Result.metaInfo;
            mNeedAutoFocusFirstColumns = mAutoFocusContent;
            LogUtil.d(TAG, "setSearchResult: metaInfo = ", searchV2Result.metaInfo);
        } else {
            updateDataToPresenter();
            mSearchV2Result = null;
        }
    }


    @Override
    public void onShowUI() {
        mVerticalView.setVisibility(View.VISIBLE);
    }

    /**
     * A single root wrapper is appended as it is and counted as one template for the paging check.
     */
    @Override
    public void onItemLoaded(Object wrapper, boolean isRootView) {
        if (isRootView) {
            mRowsAdapter.add(wrapper);
            loadMoreIfNeeded(1);
        } else {
            LogUtil.e(TAG, "onItemLoaded is RootView bug NOT View");
        }
    }

    /**
     * Each element is cast to TemplateWrapper, and entries that are null or have no template are
     * skipped. Exposure tracing starts only when the adapter was empty before this batch.
     */
    @Override
    public void onItemLoaded(List<Object> wrapper) {
        int size = wrapper != null ? wrapper.size() : 0;
        LogUtil.d(TAG, "onItemLoaded: size = ", size);
        if (size > 0) {
            if (mRowsAdapter.size() == 0) {
                ExposureManager.startTrace(getActivity(), mVerticalView);
            }
            for (int i = 0; i < size; i++) {
                TemplateWrapper templateWrap = (TemplateWrapper) wrapper.get(i);
                if(templateWrap != null && templateWrap.mTemplate != null) {
                    addColumn(templateWrap);
                }
            }
        }
        // Copied into a final local so the delayed runnable can read it. By the time that runnable
        // runs, the adapter size already includes this batch.
        final int templatesSize = size;

        // The paging check runs 500 ms later, when loadMoreWhenBottom can read the bottom of the
        // newly added rows. onStop and clearAll drop it by clearing the handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreIfNeeded(templatesSize);
            }
        }, 500);

        // Runs even for an empty batch, so any earlier failure view is hidden once a load answers.
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * Tags each tile's log info with this page's type code, category id and extra "-1", then adds
     * the template once. A template with tiles is added in the first block. One with only
     * sub-columns is added in the second block. One with both is added only in the first block,
     * and one with neither is dropped.
     */
    private void addColumn(TemplateWrapper templateWrap) {
        if (templateWrap.mTemplate.getTiles() != null
            && templateWrap.mTemplate.getTiles().length > 0) {

            for (final TileShowBean entityShowBean : templateWrap.mTemplate.getTiles()) {
                if (entityShowBean.getLogInfo() != null) {
                    entityShowBean.getLogInfo().setParenttype(mTypeCode);
                    entityShowBean.getLogInfo().setParentid(mCategoryId);
                    entityShowBean.getLogInfo().setExtra("-1");
                } else {
                    LogUtil.w(TAG, "Tile logInfo is null. Tile id is ", entityShowBean.getId());
                }
            }
            // Repeated column ids collapse in the Set, but the template is still added to the
            // rows.
            mColumnIds.add(templateWrap.mTemplate.getColumnId());
            mRowsAdapter.add(templateWrap);
        }

        if (templateWrap.mTemplate.getSubColumns() != null
            && templateWrap.mTemplate.getSubColumns().length > 0) {
            for (ColumnShowBean subTemplate : templateWrap.mTemplate.getSubColumns()) {
                if (subTemplate.getTiles() != null && subTemplate.getTiles().length > 0) {
                    for (final TileShowBean entityShowBean : subTemplate.getTiles()) {
                        if (entityShowBean.getLogInfo() != null) {
                            entityShowBean.getLogInfo().setParenttype(mTypeCode);
                            entityShowBean.getLogInfo().setParentid(mCategoryId);
                            entityShowBean.getLogInfo().setExtra("-1");
                        } else {
                            LogUtil.w(TAG, "Tile logInfo is null. Tile id is ", entityShowBean.getId());
                        }
                    }
                }
            }
            mColumnIds.add(templateWrap.mTemplate.getColumnId());
            // Keeps a template that has both tiles and sub-columns from being added a second time.
            if (templateWrap.mTemplate.getTiles() == null || templateWrap.mTemplate.getTiles().length == 0) {
                mRowsAdapter.add(templateWrap);
            }
        }
    }

    @Override
    public void loadWidgetList() {
        // mSearchV2Param must be non-null here. The presenter gets the tile, the fragment
        // arguments, the parameter and any result passed in through setSearchResult.
        LogUtil.i(TAG, "loadWidgetList arguments---", getArguments(), ", metaInfo = ", mSearchV2Param.metaInfo);
        getPresenter().loadWidgetList(mDataTile, getArguments(), mSearchV2Param, mSearchV2Result);
    }

    /**
     * Hides every child of the root, the grid included, and only then shows the failure view. In
     * that order, the failure view ends visible even if it is one of those children.
     */
    @Override
    public void showErrorUI(int errorCode, String errorMsg) {
        LogUtil.e(TAG, "showErrorUI() errorCode = ", errorCode, ", errorMsg = ", errorMsg);
        int childCount = mLayoutRoot.getChildCount();
        for (int i = 0; i < childCount; i++) {
            mLayoutRoot.getChildAt(i).setVisibility(View.GONE);
        }
        mEmptyLayout.setVisibility(View.VISIBLE);
        reportExceptionLog("loading " + "failed, content" + " errorCode: " + errorCode + ", errorMsg: " + errorMsg);
    }

    /**
     * Builds one exception record and sends it through two reporters: LogReporter gets a built
     * info object, and SystemReportManager gets the same fields in a map. Both mSearchV2Param and
     * mDataTile must be non-null.
     */
    private void reportExceptionLog(String desc) {
        FilterPgEnterExLogInfo filterPgEnterLogInfo;
        String labelId = String.valueOf(mSearchV2Param.searchCategoryId);
        String categoryid = "-1";
        String extramessage = "FilterCategoryActivity";
        // For any other host, or no host at all, categoryid stays "-1" and the extra message names
        // FilterCategoryActivity.
        if (getActivity() instanceof FilterDualCategoryActivity) {
            categoryid = String.valueOf(mSearchV2Param.categoryId);
            extramessage = "FilterDualCategoryActivity";
        }

        filterPgEnterLogInfo = new FilterPgEnterExLogInfo.Builder()
            .addition(ReporterV2Utils.addition())
            .component("-1")
            .packagename(getActivity() == null ? "-1" : getActivity().getPackageName())
            .exceptionmessage(desc)
            .extramessage(extramessage)
            .operationname("FilterException")
            .productcode(mDataTile.getProductCode())
            .curpagetype(mCurPageType)
            .curpageid(String.valueOf(mCurPageId))
            .parenttype("-1")
            .parentid("-1")
            .categoryid(categoryid)
            .labelid(labelId)
            .build();
        LogReporter.getInstance().report(filterPgEnterLogInfo);


        // Mirrors the fields of the record above, for the second reporter.
        HashMap<String, String> logext = new HashMap<>();
        logext.put("extramessage",extramessage);
        logext.put("curpagetype",mCurPageType);
        logext.put("curpageid",String.valueOf(mCurPageId));
        logext.put("parenttype","-1");
        logext.put("parentid","-1");
        logext.put("categoryid",categoryid);
        logext.put("labelid",labelId);
        SystemReportManager.getInstance().reportExceptionLogInfo(mDataTile.getProductCode(),  "-1",
            "088",  "001",  "FilterException", desc,  null,
                logext);
    }

    @Override
    public void showDetailBackground(String bgPath) {
        LogUtil.i(TAG, "showDetailBackground() url = ", bgPath);
        // The view is made visible at once, without waiting for the image to finish loading.
        GlideUtils.loadImageViewNoError(getContext(), bgPath, 0, mBackground);
        mBackground.setVisibility(View.VISIBLE);
    }

    /**
     * 设置频道背景颜色
     *
     * @param bgColor 背景颜色字符串
     */
    @Override
    public void showDetailBackgroundColor(String bgColor) {
        LogUtil.i(TAG, "showDetailBackgroundColor() color = ", bgColor);
        try {
            // Color.parseColor throws on a malformed string such as "#12". The exception is
            // caught, so the background keeps its previous state; a value like "#FF0000" shows
            // solid red.
            mBackground.setImageDrawable(new ColorDrawable(Color.parseColor(bgColor)));
            mBackground.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getKeyEvent(View view, int keyCode, KeyEvent event) {
        // Only key-down is handled, so a single press acts once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        LogUtil.i(TAG, "getKeyEvent --", keyCode, " keyEvent : ", event);
        switch (keyCode) {
            // Only this key code triggers the back-to-first-row behaviour; every other key falls
            // through with no effect.
            case 5:
                onScrollToFirstView(view, keyCode);
                break;
        }
    }

    private void onScrollToFirstView(View view, int keyCode) {
        onScrollToFirstViewInternal(view, keyCode, mCurrentPosition);

    }

    /**
     * The parameter hides the field of the same name. processTempViewKeyEvent passes -1 here,
     * which forces the non-zero branch of focusFirstView. Any case not handled goes to
     * mKeyUnhandledHandler, which must have been set through setKeyUnhandledHandler.
     */
    private void onScrollToFirstViewInternal(View view, int keyCode, int mCurrentPosition) {
        if (mVerticalView != null) {
            if (!focusFirstView(view, mCurrentPosition)) {
                mKeyUnhandledHandler.onKeyUnhandled(keyCode);
            }
        } else {
            mKeyUnhandledHandler.onKeyUnhandled(keyCode);
        }
    }

    /**
     * Returns whether the key was consumed. At position 0 it refocuses row 0 only when the focused
     * view sits more than one view width right of the grid's x. For example, with grid x 0 and
     * width 300, x 600 refocuses but x 200 returns false. Elsewhere, if row 0 is visible it
     * scrolls and focuses at once. Otherwise it parks focus, sets mDefaultFocusNeeded and scrolls,
     * and checkScroll finishes the job. Exceptions are printed and yield false.
     */
    public boolean focusFirstView(View view, int mCurrentPosition) {
        try {
            LogUtil.d(TAG, "focusFirstView mCurrentPosition=", mCurrentPosition);
            if (mCurrentPosition == 0) {
                if (view.getX() > mVerticalView.getX() + view.getWidth()) {
                    resumeFocus(0);
                    return true;
                } else {
                    return false;
                }
            } else {
                if (mVerticalView.getFirstVisiblePosition() == 0) {
                    resetFocusPos();
                    mVerticalView.scrollToPosition(0);
                    resumeFocus(0);
                } else {
                    resetFocusPos();
                    mDefaultFocusNeeded = true;
                    holdFocus();
                    mVerticalView.scrollToPosition(0);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Called before each scroll back to row 0 in focusFirstView, so the layout manager starts from
     * a reset focus position rather than the row it last held.
     */
    private void resetFocusPos() {
        if (mVerticalView == null) {
            return;
        }
        GridLayoutManager layoutManager = mVerticalView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.resetFocusPosition();
            layoutManager.setFocusScrollStrategy(0);
            layoutManager.setEnableFocusAlignCenterInTouchMode(true);
        }
    }

    /**
     * Parks focus while the grid scrolls, so no row keeps it during the jump. Normally the hover
     * control's temporary view under the root takes it; the branch without the control makes the
     * grid itself focusable ahead of its children.
     */
    public void holdFocus() {
        if (mJuPointHoverControl != null) {
            View tempView = mJuPointHoverControl.getTempView(getRootView());
            if (tempView != null) {
                tempView.setFocusableInTouchMode(true);
                tempView.requestFocus();
            }
        } else {
            mVerticalView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            mVerticalView.requestFocusFromTouch();
        }
    }

    /**
     * Restores after-descendants focusability, undoing holdFocus's fallback. Nothing happens when
     * the position is negative or the row is not laid out. If the row refuses focus, it follows
     * first children down to a KeyDispatcher, then focuses that view's first ICardView child.
     */
    public void resumeFocus(int position) {
        mVerticalView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        if (position >= 0 && mVerticalView.getLayoutManager() != null) {
            View view = mVerticalView.getLayoutManager().findViewByPosition(position);
            if (view != null) {
                boolean ret = view.requestFocus();
                if (!ret) {
                    try {
                        while (view instanceof ViewGroup && !(view instanceof KeyDispatcher)) {
                            view = ((ViewGroup) view).getChildAt(0);
                        }
                        if (view instanceof ViewGroup) {
                            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                                if (((ViewGroup) view).getChildAt(i) instanceof ICardView) {
                                    view = ((ViewGroup) view).getChildAt(i);
                                    view.setFocusableInTouchMode(true);
                                    ret = view.requestFocus();
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "resumeFocus e=", e.toString());
                    }
                }
                LogUtil.d(TAG, "resumeFocus ret=", ret, ", view=", view, ", focusedView=", getActivity() == null ? null : getActivity().getCurrentFocus());
            }
        }
    }

    /**
     * When scrolling starts, image loading pauses (or, during long-press speed-up, instant loading
     * is forbidden) and exposure is marked continuous. When scrolling goes idle, these are
     * reversed, extra layout space is reapplied and the touch-mode bottom check runs.
     */
    private void initColumnAlbumUI() {
        mVerticalView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mScrollState = newState;
                processHoverScroll(recyclerView, newState);
                // Dragging and settling are treated the same, so touch flings and key-driven
                // smooth scrolls both pause loading.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (mLongPressSpeedUp) {
                        updateLongPressState();
                        if (mPresenterSelector != null) {
                            mPresenterSelector.onForbidInstantLoading();
                        }
                    } else {
                        // 暂停图片加载请求
                        GlideUtils.pauseRequestsRecursive(getActivity());
                    }

                    ExposureManager.changeContinuousState(getActivity(), mVerticalView,
                        11, true);


                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mVerticalView.getLayoutManager() != null) {
                        // Applied again on every idle state, so the grid lays out the same extra
                        // space after each scroll.
                        mVerticalView.getLayoutManager().setExtraLayoutSpace(mExtraLayoutSpace);
                    }

                    if (mLongPressSpeedUp) {
                        updateLongPressState();
                        if (mPresenterSelector != null) {
                            mPresenterSelector.onAllowInstantLoading();
                        }
                    } else {
                        // 恢复图片加载请求
                        GlideUtils.resumeRequestsRecursive(getActivity());
                    }
                    // Pages only in touch or hover mode; key navigation pages through the
                    // selection listener instead.
                    checkScrollToBottom();

                    ExposureManager.changeContinuousState(getActivity(), mVerticalView,
                        11, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkScroll();
            }
        });

        // The grid is laid out at the full w by h size, then scaled about a pivot near its right
        // side and at its top, so it shrinks toward the top right. The negative bottom margin lets
        // it extend below the parent's bottom edge.
        float scale = 0.87916666f;
        float pivotX = getResources().getDimensionPixelOffset(R.dimen.dimen_1820);
        LogUtil.d(TAG, "initColumnAlbumUI pivotX=", pivotX, ", scale=", scale);
        int w = getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
        int h = getResources().getDimensionPixelOffset(R.dimen.dimen_1013);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_40);
        params.bottomMargin = -getResources().getDimensionPixelOffset(R.dimen.dimen_111);
        mVerticalView.setLayoutParams(params);
        mVerticalView.setPivotX(pivotX);
        mVerticalView.setPivotY(0);
        mVerticalView.setScaleX(scale);
        mVerticalView.setScaleY(scale);
        // With a cache size of 0, rows that scroll off go straight to the recycled pool instead of
        // being kept bound.
        mVerticalView.setItemViewCacheSize(0);
        // Depends on mPresenterSelector already existing when init runs.
        mPresenterSelector.setVisible(true);
    }

    private void checkScrollToBottom() {
        // Returns unless either the global hover flag or the grid reports touch mode.
        if (!JuHoverHelper.sTouchMode && !mVerticalView.isInTouchMode()) {
            LogUtil.d(TAG, "checkScrollToBottom-not isInTouchMode.");
            return;
        }
        loadMoreWhenBottom();
    }

    /**
     * JuPointControlHoverListener.isScrolling is a static flag shared with the hover code. Outside
     * touch mode it is only cleared on idle. In touch mode it is set on drag or settle, when the
     * temporary view's focus state is also updated, and cleared on idle.
     */
    private void processHoverScroll(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        if ((newState == RecyclerView.SCROLL_STATE_SETTLING) || (newState == RecyclerView.SCROLL_STATE_DRAGGING)) {
            //开始滚动了
            JuPointControlHoverListener.isScrolling = true;
            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //滚动结束
            JuPointControlHoverListener.isScrolling = false;
        }
    }

    /**
     * Clears focus, then takes the first child whose top lies below the grid's top, which is the
     * first row not cut at the top edge. It focuses that row's KeyDispatcher; if the row refuses,
     * it asks FocusFinder for the next view downward from the grid's top-left corner. It stops
     * after the first matching child whether or not focus was taken.
     */
    private void firstCompleteVisibleViewRequestFocus() {
        if (mVerticalView == null) {
            return;
        }
        mVerticalView.clearFocus();
        for (int i = 0; i < mVerticalView.getChildCount(); i++) {
            View view = mVerticalView.getChildAt(i);
            if (view != null && view.getTop() > 0) {
                boolean ret = false;
                try {
                    while (view instanceof ViewGroup && !(view instanceof KeyDispatcher)) {
                        view = ((ViewGroup) view).getChildAt(0);
                    }
                    if (view instanceof KeyDispatcher) {
                        ret = view.requestFocus();
                        if (!ret) {
                            Rect rect = new Rect(0, 0, 0, 0);
                            View nextFocus = FocusFinder.getInstance().findNextFocusFromRect(mVerticalView, rect, View.FOCUS_DOWN);
                            ret = nextFocus == null ? false : nextFocus.requestFocus();
                        }
                    } else {
                        ret = false;
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "firstCompleteVisibleViewRequestFocus e=", e.toString());
                }
                LogUtil.d(TAG, "firstCompleteVisibleViewRequestFocus ret=", ret, ", view=", view, ", focusedView=", getActivity() == null ? null : getActivity().getCurrentFocus());
                return;
            }
        }
    }

    /**
     * 长按时调整滚动时间系数
     */
    private void updateLongPressState() {
        if (mVerticalView == null) {
            return;
        }
        // 0.8 matches setScrollParam, so ending a long press brings back the default factor.
        float scrollTimeFactor =
                mVerticalView.isLongPress() ? 0.5f : 0.8f;
        mVerticalView.setScrollTimeFactor(scrollTimeFactor);
    }

    /**
     * Acts only while row 0 is laid out; once it is recycled, nothing changes. For example, with
     * mTopDimen 40, scrolling until its top is -100 sends onScroll(false) once and sets
     * mHaveNotice. Returning to 40 sends onScroll(true) and uses up a pending mDefaultFocusNeeded.
     * At first layout mHaveNotice is false, so no call is made.
     */
    private void checkScroll() {
        RecyclerView.LayoutManager layoutManager = mVerticalView.getLayoutManager();
        View firstChild = layoutManager.findViewByPosition(0);
        if (firstChild != null) {
            int top = firstChild.getTop();
            LogUtil.d(TAG, "onScrolled header top=" + top, ", mTopDimen=", mTopDimen, ", mHaveNotice = ", mHaveNotice);
            if (top == mTopDimen) {
                if (mHaveNotice) {
                    getPresenter().onScroll(true);
                    if (mDefaultFocusNeeded) {
                        mDefaultFocusNeeded = false;
                        resumeFocus(0);
                    }
                }
                mHaveNotice = false;
            } else {
                if (!mHaveNotice) {
                    getPresenter().onScroll(false);
                }
                mHaveNotice = true;
            }
        }
    }


    /**
     * Position -1 means nothing is selected and is ignored before any state changes.
     */
    private void setOnChildViewHolderSelectedListener() {
        mVerticalView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                LogUtil.i(TAG, "onChildViewHolderSelected() position = ", position);
                if (position == -1) {
                    return;
                }
                //position change event
                handlePositionChange(mCurrentPosition, position);
                mCurrentPosition = position;
                // Requests a page when fewer than 4 rows remain from the selection, or exactly 4
                // when the selection is not row 0. With 10 rows, position 7 gives 3 and position 6
                // gives 4, so both load, while position 5 gives 5 and does not. With 4 rows at
                // position 0, nothing loads.
                if (mRowsAdapter.size() - position < 4 || (mRowsAdapter.size() - position == 4 && (position != 0))) {
                    LogUtil.i(TAG, "loadNextPage-----mRowArraySize = ", mRowsAdapter.size(), ", position = ", position);
                    getPresenter().loadNextPage();
                }
            }
        });
    }

    /**
     * Equal positions are not reported, and the listener is optional.
     */
    private void handlePositionChange(int from, int to) {
        LogUtil.i(TAG, "onCurrentPagePositionChanged from:", from, ",to:", to, ", mPagePositionChangeListener=", mPagePositionChangeListener);
        if (from != to && mPagePositionChangeListener != null) {
            mPagePositionChangeListener.onCurrentPagePositionChanged(from, to);
        }
    }

    /**
     * An empty or missing adapter always asks for a page. Otherwise it loads when size plus
     * templatesSize minus mCurrentPosition is 1, or 3 when not at row 0; for example, size 10,
     * templatesSize 2 and position 11 gives 1. Any other case falls back to the screen-fill check.
     */
    private void loadMoreIfNeeded(int templatesSize) {
        if (mRowsAdapter == null || mRowsAdapter.size() == 0) {
            LogUtil.i(TAG, "loadMoreIfNeeded() size is 0, templatesSize = ", templatesSize);
            getPresenter().loadNextPage();
        } else {
            if (mRowsAdapter.size() + templatesSize - mCurrentPosition == 1
                    || (mCurrentPosition != 0 && (mRowsAdapter.size() + templatesSize - mCurrentPosition) == 3)) {
                LogUtil.i(TAG, "loadMoreIfNeeded() mRowsAdapter.size() = ", mRowsAdapter.size(), ", templatesSize = ", templatesSize
                        , ", mCurrentPosition = ", mCurrentPosition);
                getPresenter().loadNextPage();
            } else {
                loadMoreWhenBottom();
            }
        }
    }

    /**
     * Compares the laid-out child at index rows minus one against the screen height. A last row
     * ending above the bottom of the screen means the screen is not filled, so another page is
     * requested; with no child at that index, nothing happens.
     */
    private void loadMoreWhenBottom() {
        if (mVerticalView == null || mRowsAdapter == null || mRowsAdapter.size() <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mVerticalView.getLayoutManager();
        View lastChild = layoutManager.getChildAt(mRowsAdapter.size() - 1);
        LogUtil.i(TAG, "loadFragmentMore---loadMoreIfNotFull()---", lastChild != null ? lastChild.getBottom() : 0);
        if (lastChild != null && lastChild.getBottom() < UnifiedViewTool.SCREEN_HEIGHT) {
            getPresenter().loadNextPage();
        }
    }

    /**
     * Stored as the resting top that checkScroll compares the first row against; every call adds
     * one more decoration to the grid.
     */
    @Override
    public void setVerticalGridViewTopMargin(int topMargin) {
        // 添加间距
        LogUtil.i(TAG, "setVerticalGridViewTopMargin() topMargin = ", topMargin);
        mTopDimen = topMargin;
        mVerticalView.addItemDecoration(new UniversalItemDecoration(mTopDimen));
    }

    @Override
    public void refreshMaskView(boolean visible) {
        // Only hides the mask; passing true leaves it as it is.
        if (!visible) {
            mPosterShelter.setVisibility(View.GONE);
        }
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public void setScrollable(boolean scrollable) {
        if (mVerticalView != null) {
            mVerticalView.setScrollEnabled(scrollable);
        }
    }

    @Override
    public void checkShowFilterView(int index) {

    }

    @Override
    public void scrollToTop() {
        // Moves the selection with a smooth scroll, unlike the instant scrollToPosition used by
        // focusFirstView and clearAll.
        if (mVerticalView != null) {
            mVerticalView.setSelectedPositionSmooth(0);
        }
    }

    @Override
    public View getRootView() {
        return mLayoutRoot;
    }

    @Override
    public Context getFragmentContext() {
        return getContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录请求的返回
        if (requestCode == 2) {
            LogUtil.i(TAG, "onLoginResult resultCode = ", resultCode);
            // -1 is the value of Activity.RESULT_OK; any other result counts as a cancelled login.
            if (resultCode == -1) {
                getPresenter().onLoginSuccess(data);
            } else {
                getPresenter().onLoginCancel();
            }
        }
        // Every result, the login one included, is also passed to the presenter.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onStop();
        // Clearing the handler drops the pending delayed paging check posted by onItemLoaded.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public boolean onKeyEvent(KeyEvent keyEvent) {
        return getPresenter().onKeyEvent(keyEvent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i(TAG, "hidden=", hidden);
        if (getPresenter() != null) {
            getPresenter().onHiddenChanged(hidden);
        }
    }

    public void setPositionChangeListener(IPagePositionChangeListener positionChangeListener) {
        mPagePositionChangeListener = positionChangeListener;
    }

    public void setKeyUnhandledHandler(IKeyUnhandledHandler keyUnhandledHandler) {
        mKeyUnhandledHandler = keyUnhandledHandler;
    }

    /**
     * True only when rows are present and the id, written as a decimal string, equals the stored
     * searchCategoryId. For example, 123 matches "123".
     */
    @Override
    public boolean isDataLoaded(long categoryId) {
        if (mRowsAdapter == null) {
            return false;
        }
        return mRowsAdapter.size() > 0
                && mSearchV2Param != null
                && TextUtils.equals(String.valueOf(categoryId), mSearchV2Param.searchCategoryId);
    }


    @Override
    public void updateDataToPresenter() {
        // 重置metaInfo为空
        if (mSearchV2Param != null) {
            // Reached from setSearchResult when it receives null, so the next load carries an
            // empty metaInfo.
            mSearchV2Param.metaInfo = "";
        }
    }

    @Override
    public void refreshData() {
        LogUtil.i(TAG, "refreshData: mSearchV2Result not null : ", mSearchV2Result != null);
        // A refresh never auto-focuses the first columns; the stored search result, if any, is
        // sent again.
        mNeedAutoFocusFirstColumns = false;
        loadWidgetList();

    }

    @Override
    public boolean checkPointInFilter(Point point) {
        // This fragment has no filter area, so no point ever falls inside it.
        return false;
    }

    @Override
    public boolean checkPointInResult(Point point) {
        // The rectangle is remeasured from the grid's screen location on each call. Without a
        // grid, the last measured rectangle, or the empty one it started as, is used.
        if (mVerticalView != null) {
            int[] locations = new int[2];
            mVerticalView.getLocationOnScreen(locations);
            mResultRect.set(locations[0], locations[1], locations[0] + mVerticalView.getWidth(), locations[1] + mVerticalView.getHeight());
        }
        return mResultRect.contains(point.x, point.y);
    }

    @Override
    public boolean checkScrolling() {
        if (mScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                || mScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            return true;
        }
        return false;
    }

    @Override
    public boolean processTempViewKeyEvent(KeyEvent event, boolean sTouchMode) {
        // Acts only in touch/hover mode and only on key-down; every other case returns false so
        // the caller keeps handling the key.
        if (!sTouchMode) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            View tempView;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Any arrow key moves focus back onto the first fully visible row, taking it
                    // from the temporary hover view.
                    firstCompleteVisibleViewRequestFocus();
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    tempView = mJuPointHoverControl.getTempView(getRootView());

                    JuPointControlHoverListener.isScrolling = false;
                    // Passing -1 forces focusFirstView's non-zero branch, so back always scrolls
                    // to row 0 and refocuses it, either at once or after the scroll.
                    onScrollToFirstViewInternal(tempView, 5, -1);
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns the fragment to an empty state ready for new data: tracing stopped, pending checks
     * dropped, failure view hidden, position reset, rows cleared, scroll at the top and auto-focus
     * off. INVISIBLE keeps the grid's layout space, and showAll reveals it again.
     */
    public void clearAll() {
        LogUtil.d(TAG, "clearAll");
        ExposureManager.stopTrace(getActivity(), mVerticalView);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mVerticalView != null) {
            mVerticalView.setVisibility(View.INVISIBLE);
        }
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
        mCurrentPosition = 0;
        mNeedAutoFocusFirstColumns = false;
        if (mRowsAdapter != null) {
            mRowsAdapter.clear();
        }
        if (mVerticalView != null) {
            mVerticalView.setVisibility(View.INVISIBLE);
            mVerticalView.scrollToPosition(0);
            mVerticalView.clearFocus();
            // Passes the just-cleared flag, so the grid will not claim focus when new rows arrive.
            mVerticalView.setNeedRequestFocus(mNeedAutoFocusFirstColumns);
        }
    }

    public void showAll() {
        LogUtil.d(TAG, "showAll");
        if (mVerticalView != null) {
            mVerticalView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used only as the current page type in exception reports.
     */
    public void setCurPageType(String curPageType) {
        mCurPageType = curPageType;
    }

    /**
     * Used only as the current page id in exception reports, where it is written as a decimal
     * string.
     */
    public void setCurPageId(long curPageId) {
        mCurPageId = curPageId;
    }
}
