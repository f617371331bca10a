/*
 * Shows a titled panel of related videos: an optional horizontal row of tabs above a grid of
 * recommended items, with an error layout for empty results. notifyRelatedVideoView does the first
 * build: it fills the tab list and creates the content adapter, passing this view as the key
 * callback of both adapters. Later, while the view is attached to a window, EventBus delivers tab
 * results on the main thread, and onTabDataLoaded parses the first column into the existing
 * adapter. Key events from the adapters pass through this view, which moves focus between tabs and
 * content or forwards them to the callback stored by notifyRelatedVideoView, so that call has to
 * come first.
 */
package com.ju.middleware.recommend.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.recommend.bean.RecommendLogData;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter callback so it can handle up and down keys before the outer callback sees
 * them, and exposes the content items for exposure tracking.
 */
public class RelatedVideosTabSelectorView extends RelativeLayout implements RecommendPageAdapter.CallBack, IExposureViewGroup {


    private static final String TAG = "RelatedVideosTabSelectorView";

    private TextView mTitle;
    private HorizontalGridView mTabList;
    private HorizontalGridView mContentList;
    /**
     * The decoration instances are kept in fields so the remove-then-add calls below find the same
     * object and never stack copies.
     */
    private RecyclerView.ItemDecoration mContentItemDecoration = new RecommendCollectDecoration(0);
    private RecyclerView.ItemDecoration mLabelItemDecoration = new LabelItemDecoration();

    private Parser mParser;
    private RelatedVideoTabListAdapter mTabListAdapter;
    /**
     * Column id of the last loaded tab result. A change in this id resets the content list to its
     * first item.
     */
    private String preTabId;
    private RecommendPageAdapter mContentListAdapter;
    private ConstraintLayout mErrorLayout;
    /**
     * Outer key handler set in notifyRelatedVideoView. The key methods below forward to it without
     * a null check.
     */
    private RecommendPageAdapter.CallBack mCallback;
    /**
     * Read only in the single-row showFlags layout, where it decides whether the title stays
     * visible.
     */
    private boolean hasTabList;
    private RecommendLogData mRecommendLogData;
    /**
     * Handed to the adapter only when notifyContentView builds a new one, so it must be set before
     * notifyRelatedVideoView.
     */
    private String mPreviousRecInfo;

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Only the content grid is reported for exposure. The tab row is not.
        return ExposureUtils.findExposureViewList(mContentList);
    }

    public interface RelatedListFocusListener {
        void onRelatedVideoTabFocused(DataColumns.TabInfo data);

        boolean onFocusBackIntoHeader();
    }

    public RelatedVideosTabSelectorView(Context context) {
        this(context, null);
    }

    public RelatedVideosTabSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelatedVideosTabSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabDataLoaded(RecommendResultShowBean bean) {
        LogUtil.d(TAG, "onTabDataLoaded(), bean: ", bean);
        // Only the first column of a non-empty result is shown. Any other columns are ignored.
        if (bean != null && bean.getColumns() != null && !bean.getColumns().isEmpty()) {
            hideEmptyView();
            ColumnShowBean columnBean = bean.getColumns().get(0);
            try {
                String columnId = columnBean.getColumnId();
                // For example, if the id stays "a" the scroll position is kept, but "a" then "b"
                // scrolls to 0. The first load, with preTabId null and a non-null id, also resets.
                boolean shouldResetListPosition = !TextUtils.equals(preTabId, columnId);
                preTabId = columnId;
                columnBean.setMultitabType(1);
                TemplateData data = mParser.parse(columnBean);
                mContentList.setVisibility(VISIBLE);
                notifyContentView(data, shouldResetListPosition);
                hideEmptyView();
            } catch (JuPlatException e) {
                // An empty TemplateData fails the checks in notifyContentView, so the content list
                // becomes INVISIBLE.
                notifyContentView(new TemplateData(null, null, null), false);
                LogUtil.e(TAG, "onTabDataLoaded(), data parse error!", e.getMessage());
            }
        } else {
            // An empty result shows the error layout only if the adapter has no items, so earlier
            // content stays on screen. This line assumes an adapter is already set.
            if (mContentList.getAdapter().getItemCount() <= 0) {
                mContentList.setVisibility(GONE);
                showEmptyView();
            }
        }
        // Turns continuous exposure for code 11 on and then off, so tracking can react to the new
        // content. The container may be null if no ancestor qualifies.
        ExposureManager.changeContinuousState((Activity) getContext(), getExposureContainer(), 11, true);
        ExposureManager.changeContinuousState((Activity) getContext(), getExposureContainer(), 11, false);
    }

    /**
     * Passes this view, not the given callback, to both adapters, so key events reach this view's
     * handlers first. The content list is built without a scroll reset.
     */
    public void notifyRelatedVideoView(Activity activity, TemplateData data, DataColumns.TabInfo[] tabData, RecommendLogData recommendLogData,
                                       String title, boolean showTag, boolean classicDetailRecommend, boolean classicDetailRecommendSelf,
                                       OnClickListener mVoiceClickListener, RecommendView.CallBack callBack, RecommendPageAdapter.CallBack callback,
                                       RelatedListFocusListener listener) {
        this.mCallback = callback;
        notifyTabList(getContext(), tabData, this, listener);
        notifyContentView(data, classicDetailRecommend, activity, recommendLogData,
                title, showTag, classicDetailRecommendSelf, mVoiceClickListener, callBack, this,
                false);
    }

    @Override
    public boolean onLeftKeyEvent(View focusedView, int direction, int repeatCount) {
        return mCallback.onLeftKeyEvent(focusedView, direction, repeatCount);
    }

    @Override
    public boolean onUpKeyEvent(View focusedView, int direction, int repeatCount) {
        // A String tag on the focused view marks a case handled by the outer callback. Otherwise
        // focus moves up into the tab row if it has items. Returning false leaves the key
        // unhandled when there are no tabs.
        if (focusedView.getTag() instanceof String) {
            return mCallback.onUpKeyEvent(focusedView, direction, repeatCount);
        } else if (mTabList == null || mTabListAdapter == null || mTabListAdapter.getItemCount() <= 0) {
            return false;
        } else {
            mTabList.setFocusable(true);
            mTabList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            mTabList.requestFocus();
            return true;
        }
    }

    @Override
    public boolean onRightKeyEvent(View focusedView, int direction, int repeatCount) {
        return mCallback.onRightKeyEvent(focusedView, direction, repeatCount);
    }

    @Override
    public boolean onDownKeyEvent(View focusedView, int direction, int repeatCount) {
        // For String-tagged views the tab row is made unfocusable and blocks its children, so
        // focus moving down cannot land in it. For any other view it is re-enabled first.
        if (focusedView.getTag() instanceof String) {
            mTabList.setFocusable(false);
            mTabList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            mTabList.setFocusable(true);
            mTabList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        return mCallback.onDownKeyEvent(focusedView, direction, repeatCount);
    }

    @Override
    public boolean onBackKeyEvent(View focusedView, int direction, int repeatCount) {
        return mCallback.onBackKeyEvent(focusedView, direction, repeatCount);
    }

    private void notifyTabList(Context context, DataColumns.TabInfo[] tabInfos,
                               RecommendPageAdapter.CallBack callBack, RelatedListFocusListener listener) {
        // With tabs the title is hidden, and without them the tab row is hidden. notifyContentView
        // may change the title visibility again afterwards.
        if (tabInfos != null && tabInfos.length > 0) {
            mTabListAdapter = new RelatedVideoTabListAdapter(context,
                    tabInfos, callBack, listener);
            mTabList.setAdapter(mTabListAdapter);
            mTitle.setVisibility(View.GONE);
        } else {
            mTabList.setVisibility(View.GONE);
        }
    }

    public void setPreviousRecInfo(String mPreviousRecInfo) {
        this.mPreviousRecInfo = mPreviousRecInfo;
    }

    /**
     * Light refresh that reuses the adapter built by the full overload. It does nothing to the
     * data if no adapter exists yet.
     */
    private void notifyContentView(TemplateData templateData, boolean scrollTo0) {
        if (mContentListAdapter != null && templateData != null
                && templateData.itemBeanList != null && templateData.itemBeanList.size() > 0) {
            mContentListAdapter.setDataList(templateData.itemBeanList);
            mContentListAdapter.setTemplateData(templateData);
            mContentListAdapter.notifyDataSetChanged();
            if (scrollTo0) {
                mContentList.scrollToPosition(0);
                mContentList.setSelectedPosition(0);
            }
        } else {
            // INVISIBLE keeps the grid's space in the layout, unlike GONE in onTabDataLoaded.
            mContentList.setVisibility(INVISIBLE);
        }
    }

    /**
     * Full build: chooses rows, height, title and decoration from the flags, then creates a fresh
     * adapter.
     */
    private void notifyContentView(TemplateData templateData, boolean detailFullScreen,
                                   Activity activity, RecommendLogData recommendLogData,
                                   String title, boolean showTag, boolean showFlags,
                                   OnClickListener mVoiceClickListener, RecommendView.CallBack callBack,
                                   RecommendPageAdapter.CallBack listener, boolean isScrollTo0) {
        // Null data leaves everything unchanged, including the stored log data.
        if (templateData == null) {
            return;
        }
        mRecommendLogData = recommendLogData;
        ArrayList list = templateData.getItemBeanList();
        ViewGroup.LayoutParams layoutParams = mContentList.getLayoutParams();
        int row;
        int col;
        if (showFlags) {
            // Two rows need both at least 8 items and detailFullScreen. For example, 8 items in a
            // non-full-screen view get one row of height 360.
            if (list.size() >= 8 && detailFullScreen) {
                row = 2;
                col = 2;
                mContentList.setNumRows(row);
                layoutParams.height = MdUiResourceManager.getResources(getContext())
                        .getDimensionPixelOffset(R.dimen.dimen_690);
                mTitle.setText(title);
            } else {
                if (!hasTabList) {
                    mTitle.setText(title);
                    mTitle.setVisibility(VISIBLE);
                } else {
                    mTitle.setVisibility(GONE);
                }
                row = 1;
                col = 1;
                mContentList.setNumRows(row);
                layoutParams.height = MdUiResourceManager.getResources(getContext())
                        .getDimensionPixelOffset(R.dimen.dimen_360);
            }
            // Removing before adding keeps one decoration when this method runs again on the same
            // grid.
            mContentList.setLayoutParams(layoutParams);
            mContentList.removeItemDecoration(mContentItemDecoration);
            mContentList.addItemDecoration(mContentItemDecoration);
        } else {
            mTitle.setSingleLine();
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitle.setMaxLines(1);

            // at most two rows of four items
            if (list.size() >= 8) {
                // Copying the first 8 items means the adapter does not hold a view backed by the
                // template's own list. Rows then follow from the count: 3 items give 1 row, and 5
                // or 10 (trimmed to 8) give 2.
                list = new ArrayList<>(list.subList(0, 8));
            }
            col = 4;
            row = list.size() <= 4 ? 1 : 2;
            mContentList.setNumRows(row);

            mContentList.removeItemDecoration(mLabelItemDecoration);
            mContentList.addItemDecoration(mLabelItemDecoration);
        }
        // This fallback title goes only to the adapter. mTitle already received the caller's title
        // above.
        if (TextUtils.isEmpty(title) && templateData.getTitle() != null) {
            title = templateData.getTitle().getTitle();
        }
        // With a missing or finishing activity no adapter is created, the old one stays, and
        // onSuccess is not reported.
        if (activity != null && !activity.isFinishing()) {
            mContentListAdapter = new RecommendPageAdapter(activity, list, row, col,
                    showTag, mVoiceClickListener, showFlags, isScrollTo0);
            // Every item cell gets the same fixed width and height from the shared resources.
            mContentListAdapter.setViewWidthAndHeight(
                    MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_411),
                    MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_232));
            mContentListAdapter.setPreviousRecInfo(mPreviousRecInfo);
            mContentListAdapter.setTemplateData(templateData);
            mContentListAdapter.setCallBack(listener);
            mContentListAdapter.setRecommendLogData(mRecommendLogData);
            mContentListAdapter.setClickFirstPositionWhenVoiceTitle(true);
            mContentListAdapter.setRecommendTitle(title);
            mContentList.setAdapter(mContentListAdapter);
            mContentListAdapter.notifyDataSetChanged();
            if (callBack != null) {
                // The count reported is after trimming, so at most 8 in the label layout.
                callBack.onSuccess(list.size());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so tab results arrive only while the view is on screen,
        // and unregistering on detach stops further deliveries.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void initView(Context context) {
        mParser = new Parser(context);
        setClipChildren(false);
        setClipToPadding(false);
        // Inflates straight into this layout, so the findViewById calls below find the child
        // views.
        MdUiResourceManager.inflate(context, R.layout.mdex_ui_view_detail_related_video, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitle = findViewById(R.id.tv_title);
        mTabList = findViewById(R.id.hgv_tab_list);
        mContentList = findViewById(R.id.hgv_content_list);
        mErrorLayout = findViewById(R.id.cl_error_layout);
    }

    private void showEmptyView() {
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(GONE);
        }
    }

    /**
     * Takes effect only for notifyContentView calls made after it.
     */
    public void setShowTabList(boolean hasTabList) {
        this.hasTabList = hasTabList;
    }

    /**
     * Looks only at the parent and grandparent, and returns null if neither is an exposure
     * container.
     */
    private IExposureExternalContainer getExposureContainer() {
        ViewParent parent = getParent();
        LogUtil.d(TAG, "getExposureContainer parent=", parent);
        if (parent instanceof IExposureExternalContainer) {
            return (IExposureExternalContainer) parent;
        }
        if (parent != null) {
            parent = parent.getParent();
            LogUtil.d(TAG, "getExposureContainer parent.getParent=", parent);
            if (parent instanceof IExposureExternalContainer) {
                return (IExposureExternalContainer) parent;
            }
        }
        return null;
    }
}
