/*
 * A RelativeLayout that shows a title above a recycler list of recommendation items and reports
 * the item views it holds to an exposure-tracking framework. Callers set sizes, spacing, template
 * id and previous rec info first, because updateRecyclerView copies those fields into the new
 * adapter it builds on each call. updateRecyclerView picks rows and columns from the orientation
 * and item count, sizes the list, attaches an item decoration, builds the adapter and shows the
 * title. In horizontal mode it also installs a scroll listener that updates a shared scrolling
 * flag and tells the exposure manager when scrolling starts and stops.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.recommend.bean.RecommendLogData;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * Implementing IExposureViewGroup lets the exposure framework ask this view for its visible item
 * views through findExposeViewList.
 */
public class ReleatedRecommendColumView extends RelativeLayout implements IExposureViewGroup {
    private static final String TAG = "RecommendColumView";
    private TextView mTitle;
    private InterceptUnHandlerHorizontalGridView mRecyclerView;
    private RecommendPageAdapter mAdapter;
    /**
     * Item size handed to each new adapter; both stay zero until setViewWidthAndHeight is called.
     */
    private int mAdapterViewWidth;
    private int mAdapterViewHeight;
    private int mHorizontalSpacing;
    private String mPreviousRecInfo;
    private int mTemplateId;
    /**
     * When above zero it replaces the default dimen_360 height in initRecyclerViewHeight; zero
     * means use the default.
     */
    private int mRecyclerViewHeigh;
    /**
     * Created lazily on the first touch-mode drag or fling and reused after that.
     */
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Kept so setExposureTrigger can detach the previous listener before it attaches a new one.
     */
    private RecyclerView.OnScrollListener mExposureScrollListener;

    /**
     * Read only when updateRecyclerView builds an adapter, so it has no effect on an adapter that
     * already exists.
     */
    public void setShowBottomTitle(boolean showBottomTitle) {
        mIsShowBottomTitle = showBottomTitle;
    }

    private boolean mIsShowBottomTitle = true;
    /**
     * One decoration instance is shared by all horizontal updates; setHorizontalSpacing changes
     * its spacing in place.
     */
    private final RecommendCollectDecoration mRecommendItemDecoration = new RecommendCollectDecoration(0);
    private final RecyclerView.ItemDecoration mLabelItemDecoration = new LabelItemDecoration();
    private CollectLayoutManager mGridLayoutManager;
    private RecommendLogData mRecommendLogData;
    public ReleatedRecommendColumView(Context context) {
        this(context, null);
    }

    public ReleatedRecommendColumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleatedRecommendColumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setClipChildren(false);
        setClipToPadding(false);
        MdUiResourceManager.inflate(context, R.layout.mdex_ui_releated_recommend_colum_view, this, true);
        mTitle = findViewById(R.id.text_tile);
        mRecyclerView = findViewById(R.id.recycle_view);
    }

    public ReleatedRecommendColumView setPreviousRecInfo(String previousRecInfo) {
        mPreviousRecInfo = previousRecInfo;
        return this;
    }

    /**
     * The list gets the item height plus twice dimen_16; for example, if dimen_16 resolves to 16
     * px and height is 300, the list is 332 px tall. updateRecyclerView sets the list height
     * again, so calling it afterwards replaces this value.
     */
    public void setViewWidthAndHeight(int width, int height) {
        mAdapterViewWidth = width;
        mAdapterViewHeight = height;
        if (mRecyclerView != null) {
            int plus = MdUiResourceManager.getResources(getContext()).
                    getDimensionPixelOffset(R.dimen.dimen_16) * 2;
            int finalHeight = height + plus;
            mRecyclerView.getLayoutParams().height = finalHeight;
        }
    }

    public void setRecyclerViewHeight(int height) {
        mRecyclerViewHeigh = height;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        mRecommendItemDecoration.setHorizontalSpacing(horizontalSpacing);
    }

    public void updateRecyclerView(final TemplateData templateData, boolean supportTwoRows, Activity activity, RecommendLogData recommendLogData, String title, boolean showLabel, boolean isHorizontal, View.OnClickListener onClickListener, RecommendView.CallBack back, RecommendPageAdapter.CallBack adapterCallBack) {
        updateRecyclerView(templateData, supportTwoRows, activity, recommendLogData, title, showLabel, isHorizontal, onClickListener, back, adapterCallBack, false);
    }

    public void updateRecyclerView(final TemplateData templateData, boolean supportTwoRows, Activity activity, RecommendLogData recommendLogData, String title, boolean showLabel, boolean isHorizontal, View.OnClickListener onClickListener, RecommendView.CallBack back, RecommendPageAdapter.CallBack adapterCallBack, boolean isDynamicTemplate) {
        updateRecyclerView(templateData, supportTwoRows, activity, recommendLogData, title, showLabel, isHorizontal, onClickListener, back, adapterCallBack, isDynamicTemplate, 10);
    }

    /**
     * Returns without changes if templateData is null or the activity is destroyed. The template's
     * item list must be non-null, because its size is read before any check.
     */
    public void updateRecyclerView(final TemplateData templateData, boolean supportTwoRows, Activity activity, RecommendLogData recommendLogData, String title, boolean showLabel, boolean isHorizontal, View.OnClickListener onClickListener, RecommendView.CallBack back, RecommendPageAdapter.CallBack adapterCallBack, boolean isDynamicTemplate, int maxShowNum) {
        if (templateData == null || ViewUtils.isActivityDestroyed(activity)) {
            return;
        }
        mRecommendLogData = recommendLogData;
        ArrayList itemBeanList = templateData.getItemBeanList();
        mRecyclerView.setKeyScrollTime(40L);
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // In horizontal mode, column is the value passed to setNumRows. Example: with 12 items,
        // maxShowNum 10 and supportTwoRows, the height becomes dimen_690 and there are two rows.
        // With 6 items, initRecyclerViewHeight sets the height and rows and column are both 1.
        int column = 2;
        int rows;
        if (isHorizontal) {
            if (itemBeanList.size() >= maxShowNum && supportTwoRows) {
                layoutParams.height = MdUiResourceManager.getResources(getContext())
                        .getDimensionPixelOffset(R.dimen.dimen_690);
                rows = 2;
            } else {
                initRecyclerViewHeight(layoutParams);
                rows = 1;
                column = 1;
            }
            mRecyclerView.setNumRows(column);
            // 如果RecyclerView正在计算布局则post到下一帧再去进行设置
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.removeItemDecoration(mRecommendItemDecoration);
                        mRecyclerView.addItemDecoration(mRecommendItemDecoration);
                    }
                });
            } else {
                mRecyclerView.removeItemDecoration(mRecommendItemDecoration);
                mRecyclerView.addItemDecoration(mRecommendItemDecoration);
            }
            // The exposure scroll listener is installed only in horizontal mode.
            setExposureTrigger();
        } else {
            // In grid mode there are always 4 columns and at most 8 items. Example: 11 items are
            // cut to a new list of the first 8, giving 2 rows, while 3 items give 1 row. The
            // template's own list is left untouched because the first 8 are copied.
            column = 4;
            mTitle.setSingleLine();
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitle.setMaxLines(1);
            if (itemBeanList.size() >= 8) {
                itemBeanList = new ArrayList<>(itemBeanList.subList(0, 8));
            }
            // 当下发的item不超过4个时，只需展示一行，不需要分2行展示。控制总列数保持 4 列不变
            boolean itemCountsLessForRow = itemBeanList.size() <= 4;
            rows = itemCountsLessForRow ? 1 : 2;
            initRecyclerViewHeight(layoutParams);
            mRecyclerView.setLayoutParams(layoutParams);
            // A new layout manager is built on every call and replaces the previous one. It is
            // created with HORIZONTAL and then switched to VERTICAL.
            mGridLayoutManager = new CollectLayoutManager(getContext(), 4, RecyclerView.HORIZONTAL);
            mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            mRecyclerView.removeItemDecoration(mLabelItemDecoration);
            mRecyclerView.addItemDecoration(mLabelItemDecoration);
        }
        // 有些情况下，下发的模版中可以携带title
        if (TextUtils.isEmpty(title) && templateData.getTitle() != null) {
            title = templateData.getTitle().getTitle();
        }
        // If the activity is finishing, the method returns here. The list has already been resized
        // and decorated at this point, but the old adapter stays attached.
        if (activity != null && !activity.isFinishing()) {
            mAdapter = new RecommendPageAdapter(activity, itemBeanList, rows, column, showLabel, onClickListener, isHorizontal, isDynamicTemplate);
        } else {
            return;
        }
        // These fields are read only now, so setters called later for template id, rec info, size
        // or bottom title do not reach this adapter.
        mAdapter.setTemplateId(mTemplateId);
        mAdapter.setPreviousRecInfo(mPreviousRecInfo);
        mAdapter.setViewWidthAndHeight(mAdapterViewWidth, mAdapterViewHeight);
        mAdapter.setShowBottomTitle(mIsShowBottomTitle);
        mAdapter.setTemplateData(templateData);
        mAdapter.setCallBack(adapterCallBack);
        mAdapter.setRecommendLogData(mRecommendLogData);
        mAdapter.setClickFirstPositionWhenVoiceTitle(true);
        mAdapter.setRecommendTitle(title);
        mAdapter.setSupportDynamicTemplate(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // An empty title leaves the title view as it was; it is not hidden.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }
        // The count reported is the count after trimming, so in grid mode it is never more than 8.
        if (back != null) {
            back.onSuccess(itemBeanList.size());
        }
    }

    /**
     * 曝光触发器
     */
    private void setExposureTrigger() {
        // Detaching the old listener first means repeated horizontal updates leave only one
        // listener attached.
        mRecyclerView.removeOnScrollListener(mExposureScrollListener);
        mExposureScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, int dX, int dy) {
                super.onScrolled(recyclerView, dX, dy);
                LogUtil.i(TAG, "onScrolled");
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged", newState);
                // The flags are static and shared with the hover classes. Outside touch mode, only
                // the idle state clears isScrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (JuHoverHelper.sTouchMode == true) {
                    LogUtil.i(TAG, "onScrollStateChanged isn't in JuHoverHelper.sTouchMode");
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        JuPointControlHoverListener.isScrolling = false;
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // In touch mode a drag or fling sets isScrolling and marks the list's
                        // temporary focus state through the hover control.
                        JuPointControlHoverListener.isScrolling = true;
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl(null, JuPointHoverControl.BindKeyListenerType.useNoneKeyListener);
                        }
                        mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                    }
                }
                // The view's context must be an Activity, because it is cast to one here. An idle
                // state reports that continuous scrolling stopped; dragging or settling reports
                // that it started.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState((Activity) getContext(), ReleatedRecommendColumView.this.getExposureContainer(), 11, false);/*滚动停止*/
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ExposureManager.changeContinuousState((Activity) getContext(), ReleatedRecommendColumView.this.getExposureContainer(), 11, true);/*正在滚动*/
                }
            }
        };
        mRecyclerView.addOnScrollListener(mExposureScrollListener);
    }

    /**
     * Does nothing for null params; otherwise the height is set from mRecyclerViewHeigh or
     * dimen_360.
     */
    private void initRecyclerViewHeight(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams != null) {
            if (mRecyclerViewHeigh > 0) {
                layoutParams.height = mRecyclerViewHeigh;
            } else {
                layoutParams.height = MdUiResourceManager.getResources(getContext())
                        .getDimensionPixelOffset(R.dimen.dimen_360);
            }
        }
    }


    /**
     * A null param keeps the current layout params, and a size of zero or less keeps the current
     * text size.
     */
    public void setTitleParam(RelativeLayout.LayoutParams param, int unit, int size) {
        if (mTitle != null) {
            if (param != null) {
                mTitle.setLayoutParams(param);
            }
            if (size > 0) {
                mTitle.setTextSize(unit, size);
            }
        }
    }

    public void setTitleSize(int unit, int size) {
        if (mTitle != null) {
            if (size > 0) {
                mTitle.setTextSize(unit, size);
            }
        }
    }

    /**
     * Margins are applied only if at least one is positive, so passing all zeros leaves the old
     * margins in place. Passing 0, 0 to setTitleParam keeps the text size.
     */
    public void setTitleMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        RelativeLayout.LayoutParams param;
        if (mTitle != null && (leftMargin > 0 || topMargin > 0 || rightMargin > 0 || bottomMargin > 0)) {
            param = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            param.leftMargin = leftMargin;
            param.topMargin = topMargin;
            param.rightMargin = rightMargin;
            param.bottomMargin = bottomMargin;
            setTitleParam(param, 0, 0);
        }

    }

    /**
     * As with the margins, all-zero padding is ignored, so existing padding stays.
     */
    public void setRecyclerViewPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (mRecyclerView != null && (paddingLeft > 0 || paddingTop > 0 || paddingRight > 0 || paddingBottom > 0)) {
            mRecyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Needs at least one child already attached. The focus request is posted so that it runs after
     * the scroll to position 0 has been laid out, when child 0 is the first visible item.
     */
    public void setFirstFocus() {
        if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null) {
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.getChildAt(0).requestFocus();
                }
            });
        }
    }

    /**
     * Clicks the first attached child, which is not adapter position 0 if the list has scrolled.
     */
    public void clickFistView() {
        if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null) {
            mRecyclerView.getChildAt(0).performClick();
        }
    }

    /**
     * Only the current adapter gets the listener. Each updateRecyclerView builds a new adapter, so
     * the listener must be set again after every update.
     */
    public void setItemClickListener(RecommendPageAdapter.ItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setItemClickBack(listener);
        }
    }


    /**
     * Replaces the adapter's data without recomputing rows, columns, height or the 8-item limit,
     * and does nothing before the first update.
     */
    public void notifyDataSetChanged(TemplateData templateData) {
        if (templateData != null && mAdapter != null) {
            mAdapter.setDataList(templateData.itemBeanList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setTemplateId(int templateId) {
        this.mTemplateId = templateId;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return ExposureUtils.findExposureViewList(mRecyclerView);
    }

    /**
     * Checks only the parent and the grandparent; if neither is an exposure container, it returns
     * null and that null is passed to the exposure manager.
     */
    private IExposureExternalContainer getExposureContainer() {
        ViewParent parent = getParent();
        LogUtil.d(TAG, "getExposureContainer parent=", parent);
        if (parent instanceof IExposureExternalContainer) {
            return (IExposureExternalContainer) parent;
        }
        if (parent != null) {
            ViewParent parentParent = parent.getParent();
            LogUtil.d(TAG, "getExposureContainer parent.getParent=", parentParent);
            if (parentParent instanceof IExposureExternalContainer) {
                return (IExposureExternalContainer) parentParent;
            }
        }
        return null;
    }
}
