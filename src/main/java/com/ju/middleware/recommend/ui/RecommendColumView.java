/*
 * Shows a recommendation title and a RecyclerView of tiles, and keeps exposure reporting and
 * focus/hover state in step with it. Callers first store settings through the setters, then call
 * updateRecyclerView, which builds a new layout manager and RecommendPageAdapter from a
 * TemplateData and copies the stored settings into that adapter. The main-recommend mode shows a
 * horizontal strip of one or two rows. The label mode shows a vertical four-column grid capped at
 * eight items. Each update installs a fresh exposure reporter and restarts exposure tracing. D-pad
 * down key presses can be taken over by a BottomKeyListener, and hover movement postpones menu
 * dismissal.
 */
package com.ju.middleware.recommend.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.recommend.bean.RecommendLogData;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.BottomDialogExposureReporter;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

/**
 * 内容推荐-推荐列
 *
 */
public class RecommendColumView extends RelativeLayout implements IExposureViewGroup {
    private static final String TAG = "RecommendColumView";
    private TextView mTitle;
    private ExposureFocusRecyclerView mRecyclerView;
    private String mParentType;
    private String mParentId;
    private RecommendPageAdapter mAdapter;
    private int mAdapterViewWidth;
    private int mAdapterViewHeight;
    private int mHorizontalSpacing;//itemView的水平分割线宽度
    /**
     * Built while mHorizontalSpacing is still 0; setHorizontalSpacing swaps in one with the real
     * spacing. Kept as a field so the same instance can be removed before it is added again, which
     * stops repeated updates from stacking spacing.
     */
    private RecyclerView.ItemDecoration mRecommendItemDecoration = new RecommendCollectDecoration(mHorizontalSpacing);
    private RecyclerView.ItemDecoration mLabelItemDecoration = new LabelItemDecoration();
    /**
     * Held so setExposureTrigger can remove the previous listener before it registers a new one.
     */
    private RecyclerView.OnScrollListener mExposureScrollListener;
    private boolean isNeedBackClickEvent;
    private boolean isFitnessMode;
    private boolean isPIP;
    private BottomKeyListener mKeyListener;
    private JuPointHoverControl mJuPointHoverControl;
    private String mPreviousRecInfo;//获取上一个推荐接口返回的RecInfo
    /**
     * Replaced by a new instance on every updateRecyclerView call.
     */
    private CollectLayoutManager mGridLayoutManager;
    private String mProductCode;
    /**
     * Defaults to true and is copied into each new adapter.
     */
    private boolean mIsShowBottomTitle = true;
    private RecommendLogData mRecommendLogData;
    private String mCurPageType;//当前页面的pageType
    /**
     * When set, it is called once per item, before display, on every updateRecyclerView call.
     */
    private IExposureLogInfoProc mExposureLogInfoProc;

    public interface IExposureLogInfoProc{
        void procLogInfo(ItemBean itemBean, LogInfo logInfo);
    }

    /**
     * Stored for adapters built later, and also pushed into the current adapter if there is one.
     */
    public void setParentTypeAndId(String parentType, String parentId) {
        mParentType = parentType;
        mParentId = parentId;
        if (mAdapter != null) {
            mAdapter.setParentTypeAndId(parentType, parentId);
        }
    }

    /**
     * Only read when an adapter is built, so it must be set before updateRecyclerView; returns
     * this so calls can be chained.
     */
    public RecommendColumView setPreviousRecInfo(String previousRecInfo) {
        mPreviousRecInfo = previousRecInfo;
        return this;
    }

    /**
     * Read by initReporter, where a null or empty code falls back to product "1".
     */
    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }

    public void setCurPageType(String pageType) {
        mCurPageType = pageType;
    }

    public void setExposureLogInfoProc(IExposureLogInfoProc proc){
        mExposureLogInfoProc = proc;
    }

    public void setShowBottomTitle(boolean isShow) {
        this.mIsShowBottomTitle = isShow;
    }

    public RecommendColumView(Context context) {
        this(context, null);
    }

    public RecommendColumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendColumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with attachToRoot true, so the title and list are direct
        // descendants of this view and can be found with findViewById.
        initView(context);
    }

    private void initView(Context context) {
        // Lets children draw outside this layout's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        MdUiResourceManager.inflate(context, R.layout.mdex_ui_recommend_colum_view, this, true);
        mTitle = findViewById(R.id.text_tile);
        mRecyclerView = findViewById(R.id.recycle_view);
    }

    /**
     * recommend 图片大小。
     */
    public void setViewWidthAndHeight(int width, int height) {
        // Only stored here; it is passed to the adapter built by the next updateRecyclerView.
        mAdapterViewWidth = width;
        mAdapterViewHeight = height;
    }

    /**
     * 设置itemView的水平分割线宽度
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
        // The old decoration is detached at once, but the new one is only attached by the next
        // main-recommend updateRecyclerView, which removes and then adds mRecommendItemDecoration.
        mRecyclerView.removeItemDecoration(mRecommendItemDecoration);
        mRecommendItemDecoration = new RecommendCollectDecoration(mHorizontalSpacing);
    }

    public void setMenuListener(IPlayerMenuListener mMenuListener) {
        this.mMenuListener = mMenuListener;
    }

    /**
     * 刷新RecyclerView
     */
    public void updateRecyclerView(TemplateData template, boolean isTwoColumns, Activity activity,
                                   RecommendLogData recommendLogData, String recommendTitle, boolean isInitRecommend,
                                   boolean isMoreCollect, View.OnClickListener moreLabelListener, RecommendView.CallBack callBack,
                                   RecommendPageAdapter.CallBack adapterCallBack) {
        // Same update with isCenter set to false.
        updateRecyclerView(template, isTwoColumns, activity, recommendLogData, recommendTitle,
                isInitRecommend, isMoreCollect, moreLabelListener, callBack, adapterCallBack, false);
    }

    /**
     * 刷新RecyclerView
     */
    public void updateRecyclerView(TemplateData template, boolean isTwoColumns, Activity activity, RecommendLogData recommendLogData,
                                   String recommendTitle, boolean isInitRecommend, boolean isMoreCollect, View.OnClickListener moreLabelListener,
                                   RecommendView.CallBack callBack, RecommendPageAdapter.CallBack adapterCallBack, boolean isCenter) {
        // A null template leaves the adapter, layout and title as they were.
        if (template == null) {
            return;
        }
        mRecommendLogData = recommendLogData;
        ArrayList<ItemBean> arrayListDate = template.getItemBeanList();

        // Runs on the full list before the label branch cuts it to eight items, so the processor
        // also sees items that will not be shown.
        procExposureLogInfo(arrayListDate);

        int numColumns = 0;
        int numRows = 0;

        // Main-recommend strip: 12 items with isTwoColumns gives 2 rows; 9 items, or isTwoColumns
        // false, gives 1 row. In this branch numColumns and numRows hold the same value.
        if (isMoreCollect) {// 主推页面
            if (arrayListDate.size() >= 10 && isTwoColumns) {
                numColumns = 2;
                numRows = 2;
                mGridLayoutManager = new CollectLayoutManager(getContext(), numRows, RecyclerView.HORIZONTAL, false);
                mRecyclerView.setLayoutManager(mGridLayoutManager);
            } else {
                numColumns = 1;
                numRows = 1;
                mGridLayoutManager = new CollectLayoutManager(getContext(), numRows, RecyclerView.HORIZONTAL, false);
                mRecyclerView.setLayoutManager(mGridLayoutManager);
            }

            // Removing before adding keeps exactly one copy of the decoration across repeated
            // updates.
            mRecyclerView.removeItemDecoration(mRecommendItemDecoration);
            mRecyclerView.addItemDecoration(mRecommendItemDecoration);

            //添加曝光触发
            setExposureTrigger();
        } else {// 推荐列
            // Label mode forces the title onto one marquee line.
            mTitle.setSingleLine();
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitle.setMaxLines(1);
            // Copying the subList gives the adapter its own list instead of a view over the
            // template's list. For example, 11 items become 8 and fill 2 rows of 4, while 3 items
            // fill 1 row.
            if (arrayListDate.size() >= 8) {
                arrayListDate = new ArrayList<>(arrayListDate.subList(0, 8));
            }
            numColumns = 4;
            if (arrayListDate.size() > 4) {
                numRows = 2;
            } else {
                numRows = 1;
            }
            // Four spans, and the orientation is then set to vertical, so items fill rows of four.
            mGridLayoutManager = new CollectLayoutManager(getContext(), numColumns, RecyclerView.LAYOUT_DIRECTION_LTR);
            mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            mRecyclerView.removeItemDecoration(mLabelItemDecoration);
            mRecyclerView.addItemDecoration(mLabelItemDecoration);
        }

        // An explicit title wins; otherwise the template's own title is used if it has one.
        if (TextUtils.isEmpty(recommendTitle)) {
            if (template.getTitle() != null) {
                recommendTitle = template.getTitle().getTitle();
            }
        }
        // With a null or finishing activity nothing is bound and the previous adapter stays
        // attached, although the layout manager above was already replaced.
        if (activity != null && !activity.isFinishing()) {
            LogUtil.i(TAG, "isFitnessMode is ", isFitnessMode);
            // A new adapter is built on every update, so the stored settings must be copied in
            // here. Setters that only forward to mAdapter reach this adapter only if they are
            // called afterwards.
            mAdapter = new RecommendPageAdapter(activity, arrayListDate, numRows, numColumns, isInitRecommend, moreLabelListener, isMoreCollect, isCenter);
            mAdapter.setParentTypeAndId(mParentType, mParentId);
            mAdapter.setPreviousRecInfo(mPreviousRecInfo);
            mAdapter.setCurPageType(mCurPageType);
            mAdapter.setShowBottomTitle(mIsShowBottomTitle);
            mAdapter.setViewWidthAndHeight(mAdapterViewWidth, mAdapterViewHeight);
            mAdapter.setTemplateData(template);
            mAdapter.sendBackClickEvent(isNeedBackClickEvent);//是否发送物理返回键广播事件
            mAdapter.sendFitnessModeClickEvent(isFitnessMode);
            mAdapter.sendPiPModeClickEvent(isPIP);
            mAdapter.setCallBack(adapterCallBack);
            mAdapter.setRecommendLogData(mRecommendLogData);
            mAdapter.setClickFirstPositionWhenVoiceTitle(true);
            mAdapter.setRecommendTitle(recommendTitle);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
            // Each update attaches a new exposure reporter to the list.
            initReporter();
            mAdapter.notifyDataSetChanged();
            // An empty title leaves the title view's visibility and text unchanged.
            if (!TextUtils.isEmpty(recommendTitle)) {
                mTitle.setVisibility(VISIBLE);
                mTitle.setText(recommendTitle);
            }
            if (callBack != null) {
                // Reports the count after the cap, for example 8 when 11 items arrived in label
                // mode.
                callBack.onSuccess(arrayListDate.size());
            }
            // Stopping and then starting restarts tracing for the new contents rather than leaving
            // two traces running.
            ExposureManager.stopTrace(activity, mRecyclerView);
            ExposureManager.startTrace(activity, mRecyclerView);
        }
    }

    /**
     * 初始化reporter
     **/
    public void initReporter() {
        LogUtil.d(TAG, "initReporter|mProductCode=", mProductCode);
        BottomDialogExposureReporter reporter;
        // When debug logging is enabled for the "launcher_exposure" tag, the reporter gets the
        // smaller first two values (1 and 30000 instead of 20 and 120000); the third value is the
        // same in both cases.
        if (Log.isLoggable("launcher_exposure", Log.DEBUG)) {
            reporter = new BottomDialogExposureReporter(1, 30000, 208004);
        } else {
            reporter = new BottomDialogExposureReporter(20, 120000, 208004);
        }
        reporter.setProduct(TextUtils.isEmpty(mProductCode) ? "1" : mProductCode);
        mRecyclerView.setReporter(reporter);
    }

    /**
     * Every item is passed on, null items included; logInfo stays null when the item or its tag is
     * missing.
     */
    private void procExposureLogInfo(ArrayList<ItemBean> arrayListDate){
        if(mExposureLogInfoProc != null && null != arrayListDate){
            for (ItemBean itemBean : arrayListDate) {
                LogInfo logInfo = null;
                if (itemBean != null && itemBean.getTag() != null) {
                    logInfo = itemBean.getTag().getLogInfo();
                }
                mExposureLogInfoProc.procLogInfo(itemBean, logInfo);
            }
        }
    }

    /**
     * notify the RecyclerView refresh
     */
    public void notifyRecyclerView() {
        // Does nothing before the first successful update has built an adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * set log column id
     */
    public void setLogColumnId(String logColumnId) {
        // Only reaches the current adapter; the adapter built by a later updateRecyclerView does
        // not get this id.
        if (mAdapter != null) {
            mAdapter.setLogColumnId(logColumnId);
        }
    }

    /**
     * set title typeface
     */
    public void setTitleTypeface(Typeface typeface, int style) {
        // A null typeface falls back to the default typeface with the given style.
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        mTitle.setTypeface(typeface, style);
    }

    public void setTitleParam(LayoutParams layoutParams, int typeUnit, int textSize) {
        if (mTitle != null) {
            if (layoutParams != null) {
                mTitle.setLayoutParams(layoutParams);
            }
            // typeUnit is a TypedValue unit. A textSize of 0 or less, as setTitleMargin passes,
            // keeps the current size, and null params keep the current layout.
            if (textSize > 0) {
                mTitle.setTextSize(typeUnit, textSize);
            }
        }
    }

    public void setTitleMargin(int left, int top, int right, int bottom) {
        if (mTitle == null) {
            return;
        }
        // The margins change only if at least one value is positive. All four are then applied, so
        // (0, 10, 0, 0) sets top to 10 and the other three to 0.
        if (left <= 0 && top <= 0 && right <= 0 && bottom <= 0) {
            return;
        } else {
            // The cast holds because the title is inflated as a child of this RelativeLayout.
            // Routing through setTitleParam with size 0 re-applies the params without touching the
            // text size.
            LayoutParams layoutParams = (LayoutParams) mTitle.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = right;
            layoutParams.bottomMargin = bottom;
            setTitleParam(layoutParams, 0, 0);
        }
    }

    public void setRecyclerViewPadding(int left, int top, int right, int bottom) {
        if (mRecyclerView == null) {
            return;
        }
        // Same rule as the title margins: four non-positive values change nothing, otherwise all
        // four are applied.
        if (left <= 0 && top <= 0 && right <= 0 && bottom <= 0) {
            return;
        } else {
            mRecyclerView.setPadding(left, top, right, bottom);
        }
    }

    /**
     * requestfocus
     */
    public void setFirstFocus() {
        if (mRecyclerView != null) {
            // Scrolls first so that position 0 is laid out. Focus is tried at once and again after
            // a post, because the view holder may only exist after the next layout pass.
            mRecyclerView.scrollToPosition(0);
            requestFistFocus();
            post(() -> requestFistFocus());
        }
    }

    private void requestFistFocus() {
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(0);
        // The view holder is null while position 0 has no laid-out view.
        if (holder != null && holder.itemView != null) {
            holder.itemView.setFocusable(true);
            holder.itemView.requestFocus();
        }
    }

    public void scrollToFirst() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * click first view
     */
    public void clickFistView() {
        // getChildAt(0) is the first attached child, which after scrolling need not be adapter
        // position 0.
        if (mRecyclerView == null || mRecyclerView.getChildAt(0) == null) {
            return;
        }
        mRecyclerView.getChildAt(0).performClick();
    }

    /**
     * click focusView
     */
    public void clickFocusView() {
        if (mRecyclerView == null || mRecyclerView.getFocusedChild() == null) {
            return;
        }
        mRecyclerView.getFocusedChild().performClick();
    }

    public void setItemClickListener(RecommendPageAdapter.ItemClickListener itemClickListener) {
        // Only reaches the current adapter, so it must be called after updateRecyclerView and
        // again after each later update.
        if (mAdapter != null) {
            mAdapter.setItemClickBack(itemClickListener);
        }
    }

    public void setVodItemClickListener(RecommendPageAdapter.VodItemClickListener itemClickListener) {
        if (mAdapter != null) {
            mAdapter.setVodItemClickBack(itemClickListener);
        }
    }

    public void setRecyclerViewHeight(int height) {
        if (mRecyclerView == null) return;
        // Changes the height field without requesting a layout, so it shows on the next layout
        // pass.
        mRecyclerView.getLayoutParams().height = height;
    }

    public void setRecyclerViewMargin(int left, int top, int right, int bottom) {
        if (mRecyclerView == null) return;
        LayoutParams params = (LayoutParams) mRecyclerView.getLayoutParams();
        // Like the height setter, the new margins apply on the next layout pass.
        params.setMargins(left, top, right, bottom);
    }

    /**
     * 是否需要告诉系统处理物理返回键
     *
     * @param isNeedBackClickEvent true标识需要处理物理返回键，false标识拦截
     */
    public void sendBackClickEvent(boolean isNeedBackClickEvent) {
        // Stored and passed to the adapter built by the next updateRecyclerView.
        this.isNeedBackClickEvent = isNeedBackClickEvent;
    }

    public void sendFitnessClickEvent(boolean isFitnessMode) {
        this.isFitnessMode = isFitnessMode;
    }

    public void sendPIPClickEvent(boolean isPIP) {
        this.isPIP = isPIP;
    }

    public void setKeyListener(BottomKeyListener mKeyListener) {
        this.mKeyListener = mKeyListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of D-pad down goes to the listener, and its return value replaces
        // normal dispatch. The key-up event and all other keys take the default path.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (null != mKeyListener) {
                return mKeyListener.onDownKeyEvent();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Looks for exposure views only inside the recommendation list.
        return ExposureUtils.findExposureViewList(mRecyclerView);
    }

    /**
     * RecyclerView滚动监听器，更新悬停滚动状态及曝光连续状态
     */
    private void setExposureTrigger() {
        // Replaced on each main-recommend update.
        mRecyclerView.removeOnScrollListener(mExposureScrollListener);
        // Outside touch mode, going idle clears the shared static scrolling flag. In touch mode,
        // idle clears it, while dragging or settling sets it and marks the list's temporary focus
        // state through a hover control that is created on first use.
        mExposureScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.d(TAG, "onScrollStateChanged", newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (JuHoverHelper.sTouchMode) {
                    LogUtil.i(TAG, "onScrollStateChanged isn't in JuHoverHelper.sTouchMode");
                    // 如果停止滚动,重置滚动标志位
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        JuPointControlHoverListener.isScrolling = false;
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        JuPointControlHoverListener.isScrolling = true;
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl(null,
                                    JuPointHoverControl.BindKeyListenerType.useNoneKeyListener);
                        }
                        mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Settling turns continuous exposure on and idle turns it off; dragging leaves
                    // it as it is. The cast requires this view's context to be an Activity.
                    ExposureManager.changeContinuousState((Activity) getContext(), mRecyclerView,
                            11, false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState((Activity) getContext(), mRecyclerView,
                            11, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.d(TAG, "onScrolled");
            }
        };
        mRecyclerView.addOnScrollListener(mExposureScrollListener);
    }

    public void requestChildLayout() {
        if (mRecyclerView == null) {
            return;
        }
        int mRecyclerViewChildCount = mRecyclerView.getChildCount();
        // Asks each attached child to lay out again; detached recycled views are not touched.
        for (int i = 0; i < mRecyclerViewChildCount; i++) {
            View view = mRecyclerView.getChildAt(i);
            if (view != null) {
                view.requestLayout();
            }
        }
    }

    /**
     * Set through setMenuListener; when null, hover events pass straight through.
     */
    private IPlayerMenuListener mMenuListener;

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Hover enter or move postpones the menu's auto-dismissal, and the event is still
        // dispatched normally afterwards.
        if (mMenuListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_ENTER:
                case MotionEvent.ACTION_HOVER_MOVE:
                    mMenuListener.dismissMenuDelay();
                    break;
            }
        }
        return super.dispatchHoverEvent(event);
    }
}
