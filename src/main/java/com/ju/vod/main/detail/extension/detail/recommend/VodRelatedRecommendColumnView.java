/*
 * A one-row, horizontally scrolling recommendation strip with an optional title above it. Callers
 * first set the template id, type code and title flags, then call updateRecyclerView, which reads
 * those values to size the list, attach the spacing decoration, install the scroll listener once
 * and build a fresh adapter. Scroll state changes switch continuous exposure on and off in an
 * ancestor container and update a static hover-scrolling flag. Key events turn on center alignment
 * of the list and hover events turn it off. A left key press while the first item has focus can
 * revoke widget mode.
 */
package com.ju.vod.main.detail.extension.detail.recommend;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.recommend.bean.RecommendLogData;
import com.ju.middleware.recommend.ui.RecommendCollectDecoration;
import com.ju.middleware.recommend.ui.RecommendView;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDeviceUtils;

import java.util.ArrayList;

public class VodRelatedRecommendColumnView extends RelativeLayout implements IExposureViewGroup {

    private static final String TAG = "RecommendColumView";
    /**
     * Read once in the constructor; it only chooses the key scroll interval in setKeyScrollTime.
     */
    private final boolean isHighPerformance;
    private boolean showTitle = true;
    /**
     * isFirst and isSeriesViewShow are read only when the title is hidden for type code 1001 and
     * in setRecyclerViewPadding, so setShowTitle must run before those calls.
     */
    private boolean isFirst=false;
    private boolean isSeriesViewShow=false;
    private TextView mTitle;
    private VodInterceptUnHandlerHorizontalGridView mRecyclerView;
    private VodRecommendPageAdapter mAdapter;
    private int mHorizontalSpacing;
    private RecommendLogData mRecommendLogData;
    private String mTypeCode;
    private String mPreviousRecInfo;
    /**
     * One shared instance that is removed before it is re-added, so repeated updates never stack
     * duplicate decorations.
     */
    private final RecommendCollectDecoration mRecommendItemDecoration = new RecommendCollectDecoration(0);

    private int mTemplateId; //模板id
    /**
     * Once template 101 forces this to false, it stays false for later updates unless
     * setShowBottomTitle is called again.
     */
    private boolean mIsShowBottomTitle = true;
    /**
     * Created lazily inside the scroll listener, and only in touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl;
    /**
     * Also works as the guard that keeps setExposureTrigger from adding a second listener.
     */
    private RecyclerView.OnScrollListener mExposureScrollListener;

    public VodRelatedRecommendColumnView(Context context) {
        this(context, null);
    }

    public VodRelatedRecommendColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodRelatedRecommendColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isHighPerformance = VodDeviceUtils.isHighPerformanceDevice();
        initView(context);
    }

    public void setShowBottomTitle(boolean isShowBottomTitle) {
        mIsShowBottomTitle = isShowBottomTitle;
    }

    /**
     * Stores flags only; they take effect at the next updateRecyclerView or setRecyclerViewPadding
     * call.
     */
    public void setShowTitle(boolean b,boolean first,boolean isSeriesViewShow) {
        showTitle = b;
        isFirst=first;
        this.isSeriesViewShow=isSeriesViewShow;
    }

    private void initView(Context context) {
        setClipChildren(false);
        setClipToPadding(false);
        VodResManager.inflate(context, R.layout.vod_imp_view_releated_recommend_colum, this, true);
        mTitle = findViewById(R.id.text_tile);
        mRecyclerView = findViewById(R.id.recycle_view);
    }

    public void setTypeCode(String typeCode) {
        this.mTypeCode = typeCode;
    }

    /**
     * Returns this so calls can be chained; the value is passed on to each new adapter.
     */
    public VodRelatedRecommendColumnView setPreviousRecInfo(String mPreviousRecInfo) {
        this.mPreviousRecInfo = mPreviousRecInfo;
        return this;
    }

    /**
     * Applied through the shared decoration, which updateRecyclerView attaches to the list.
     */
    public void setHorizontalSpacing(int margin) {
        mHorizontalSpacing = margin;
        mRecommendItemDecoration.setHorizontalSpacing(margin);
    }

    public void updateRecyclerView(TemplateData templateData, Activity activity, RecommendLogData data, String title, int parentId, View.OnClickListener listener, RecommendView.CallBack callback, VodRecommendPageAdapter.CallBack mCallBack) {
        updateRecyclerView(templateData, activity, data, title, parentId, listener, callback, mCallBack, false);
    }

    /**
     * Returns without any change when templateData is null or the activity is destroyed. If the
     * activity is only finishing, the height, decoration and listener are still set up, but no
     * adapter is built and the callback is not called.
     */
    public void updateRecyclerView(TemplateData templateData, Activity activity,
                                   RecommendLogData data, String title, int parentId, View.OnClickListener listener, RecommendView.CallBack callback, VodRecommendPageAdapter.CallBack mCallBack, boolean isUpdateItem) {
        if (templateData == null || ViewUtils.isActivityDestroyed(activity)) {
            return;
        }
        this.mRecommendLogData = data;
        ArrayList<ItemBean> list = templateData.getItemBeanList();
        //设置按键一直响应的时间
        setKeyScrollTime();
        //初始化高度
        initRecyclerViewHeight(mRecyclerView.getLayoutParams());
        //设置1个展示长度
        mRecyclerView.setNumRows(1);
        //加入itemDecoration
        if (mRecyclerView.isComputingLayout()) {
            // RecyclerView rejects decoration changes during layout or scroll, so in that case the
            // swap is deferred until after the current pass.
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

        setExposureTrigger();
        //设置title，ContinueAdapter
        if (TextUtils.isEmpty(title) && templateData.getTitle() != null) {
            title = templateData.getTitle().getTitle();
        }
        if (!activity.isFinishing()) {
            // A new adapter is built on every call, so the previous adapter and its state are
            // replaced rather than updated.
            mAdapter = new VodRecommendPageAdapter(activity, list, parentId, listener);
            mAdapter.setTemplateId(mTemplateId);
            mAdapter.setTypeCode(mTypeCode);
            mAdapter.setPreviousRecInfo(mPreviousRecInfo);

            /**
             * 详情页推荐位如果是101模板，不显示底部标题
             */
            if (mTemplateId == 101) {
                mIsShowBottomTitle = false;
            }
            mAdapter.setShowBottomTitle(mIsShowBottomTitle);
            mAdapter.setTemplateData(templateData);
            mAdapter.setCallBack(mCallBack);
            mAdapter.setRecommendLogData(mRecommendLogData);
            mAdapter.setRecommendTitle(title);
            mRecyclerView.setAdapter(mAdapter);
            // The title appears only when it is non-empty and setShowTitle allowed it.
            if (!TextUtils.isEmpty(title) && showTitle) {
                //文字距离顶部变小
                if (TextUtils.equals(mTypeCode, "1001")) {
                    // For type code 1001 with a visible title, the list's top margin is set to
                    // zero, and the LayoutParams object is changed in place.
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) mRecyclerView.getLayoutParams();
                    layoutParams.topMargin = 0;
                }
                mTitle.setVisibility(VISIBLE);
                mTitle.setText(title);
            } else {
                mTitle.setVisibility(GONE);
                //标题隐藏后，按是否首个及是否有选集调整推荐位顶部间距
                if (TextUtils.equals(mTypeCode, "1001")) {
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) mRecyclerView.getLayoutParams();
                    // For example, the first column with a series view gets dimen_24, the first
                    // column without one gets dimen_32, and any later column gets dimen_14.
                    if (isFirst) {
                        if(isSeriesViewShow)
                            layoutParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_24);
                        else
                        layoutParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_32);
                    } else {
                        layoutParams.topMargin = ResourceUtils.getDimen(R.dimen.dimen_14);
                    }
                }
            }
            if (callback != null) {
                // Reports the number of item beans in the template list.
                callback.onSuccess(list.size());
            }
        }
    }


    /**
     * High-performance devices get a 40 ms interval and all others get 120 ms; this is the
     * key-held scroll timing of the grid.
     */
    private void setKeyScrollTime() {
        // 设置按键一直响应的时间
        if (isHighPerformance) {
            mRecyclerView.setKeyScrollTime(40L);
        } else {
            mRecyclerView.setKeyScrollTime(120L);

        }
    }

    /**
     * Installs the listener only once per view, however many times updateRecyclerView runs.
     */
    private void setExposureTrigger() {
        //增加曝光触发点
        if (mExposureScrollListener != null) {
            return;
        }
        mExposureScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i(TAG, "onScrollStateChanged", newState);
                // Dragging or settling turns on continuous exposure (channel 11) in the container
                // from getExposureContainer, and idle turns it off. The context is cast to
                // Activity here.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //开启连出曝光
                    ExposureManager.changeContinuousState((Activity) getContext(), getExposureContainer(), 11, true);

                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureManager.changeContinuousState((Activity) getContext(), getExposureContainer(), 11, false);

                }
                // Outside touch mode, idle clears the static scrolling flag shared through
                // JuPointControlHoverListener, and the method returns at the next check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                /*
                 * 处理连续放大问题
                 */
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                // In touch mode, a moving list marks scrolling and sets the temporary focus state
                // on the list, and idle clears the flag again.
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JuPointControlHoverListener.isScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.i(TAG, "onScrolled");
            }
        };
        mRecyclerView.addOnScrollListener(mExposureScrollListener);
    }

    /**
     * 初始化RecyclerViewHeight
     */
    private void initRecyclerViewHeight(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        /**
         * 如果使用101模版，那么就固定高度
         */
        if (mTemplateId == 101) {
            params.height = ResourceUtils.getDimen(R.dimen.dimen_16) * 2;
        } else if (TextUtils.equals(mTypeCode, "15017")) {
            params.height = ResourceUtils.getDimen(R.dimen.dimen_294);
        } else if (mTemplateId == 198) {
            params.height = ResourceUtils.getDimen(R.dimen.dimen_230);
        } else {
            params.height = ResourceUtils.getDimen(R.dimen.dimen_338);
        }
    }

    /**
     * A null layoutParams or a non-positive fontSize leaves that part unchanged; type is the unit
     * argument passed to TextView.setTextSize.
     */
    public void setTitleParam(RelativeLayout.LayoutParams layoutParams, int type, int fontSize) {
        if (mTitle != null) {
            if (layoutParams != null) {
                mTitle.setLayoutParams(layoutParams);
            }
            if (fontSize > 0) {
                mTitle.setTextSize(type, fontSize);
            }
        }
    }

    public void setTitleSize(int type, int fontSize) {
        if (mTitle != null) {
            if (fontSize > 0) {
                mTitle.setTextSize(type, fontSize);
            }
        }
    }

    /**
     * A call with all four margins at zero is ignored, so margins cannot be reset to zero through
     * this method. Passing fontSize 0 to setTitleParam applies only the layout params.
     */
    public void setTitleMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (mTitle != null && (leftMargin > 0 || topMargin > 0 || rightMargin > 0 || bottomMargin > 0)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            layoutParams.topMargin = topMargin;
            layoutParams.rightMargin = rightMargin;
            layoutParams.bottomMargin = bottomMargin;
            setTitleParam(layoutParams, 0, 0);
        }
    }

    /**
     * A call with all four values at zero is ignored. The top padding is overridden: it becomes 0
     * for the first column with no series view, otherwise dimen_8 for template 198. For example,
     * (10, 20, 10, 0) on template 198 that is not first gives a top of dimen_8.
     */
    public void setRecyclerViewPadding(int left, int top, int right, int bottom) {
        if (mRecyclerView != null && (left > 0 || top > 0 || right > 0 || bottom > 0)) {
            /**
             * 首个且无选集时top改为0，198模板时top固定为8
             */
            if (isFirst&&!isSeriesViewShow) {
                top = 0;
            } else if (mTemplateId == 198) {
                top = ResourceUtils.getDimen(R.dimen.dimen_8);
            }
            mRecyclerView.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Does nothing until at least one child is attached. Focus is posted so it is requested after
     * the scroll to position 0 has been laid out.
     */
    public void setFirstFocus() {
        if (mRecyclerView != null) {
            if (mRecyclerView.getChildAt(0) != null) {
                mRecyclerView.scrollToPosition(0);
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.getChildAt(0).requestFocus();
                    }
                });
            }
        }
    }

    /**
     * Clicks the first attached child view, which after scrolling may not be adapter position 0.
     */
    public void clickFistView() {
        if (mRecyclerView != null) {
            if (mRecyclerView.getChildAt(0) != null) {
                mRecyclerView.getChildAt(0).performClick();
            }
        }
    }

    /**
     * Replaces the adapter's list and refreshes everything; this is a no-op before the first
     * updateRecyclerView has created an adapter.
     */
    public void notifyDataSetChanged(TemplateData templateData) {
        if (templateData != null && mAdapter != null) {
            mAdapter.setDataList(templateData.itemBeanList);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Read by initRecyclerViewHeight, updateRecyclerView and setRecyclerViewPadding, so it must be
     * set before them.
     */
    public void setTemplateId(int templateId) {
        mTemplateId = templateId;
    }

    /**
     * 需要将可见view加入队列
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Collects the exposure views from the recycler's children.
        return ExposureUtils.findExposureViewList(mRecyclerView);
    }

    /**
     * Looks only at the parent and the grandparent, and returns null when neither is an
     * IExposureExternalContainer.
     */
    private IExposureExternalContainer getExposureContainer() {
        ViewParent parent = getParent();
        LogUtil.d(TAG, "getExposureContainer parent=", parent);
        IExposureExternalContainer exposureExternalContainer = null;
        if (parent instanceof IExposureExternalContainer) {
            exposureExternalContainer = (IExposureExternalContainer) parent;
        } else if (parent != null) {
            parent = parent.getParent();
            LogUtil.d(TAG, "getExposureContainer parent.getParent=", parent);
            if (parent instanceof IExposureExternalContainer) {
                exposureExternalContainer = (IExposureExternalContainer) parent;
            }
        }
        return exposureExternalContainer;
    }

    /**
     * Forwards to the adapter; this is a no-op before an adapter exists, and the same holds for
     * onAllowInstantLoading.
     */
    public void onForbidInstantLoading() {
        if (mAdapter != null) {
            mAdapter.onForbidInstantLoading();
        }
    }

    public void onAllowInstantLoading() {
        if (mAdapter != null) {
            mAdapter.onAllowInstantLoading();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //视频详情的推荐位向左移动到第一条时直接触发微件化大模式
        VodDeviceUtils.setRecyclerViewAlignCenter(mRecyclerView, true);
        // Special handling applies only to ACTION_DOWN, with widget mode supported and an Activity
        // context. A left press while position 0 has focus revokes widget mode and is consumed.
        // Any other left press goes straight to the recycler, which bypasses the normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && WidgetProHelper.isSupportWidgetPro() && getContext() instanceof Activity) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                //左事件
                if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
                    View itemView = mRecyclerView.getLayoutManager().findViewByPosition(0);
                    if (itemView != null && itemView.isFocused()) {
                        WidgetProHelper.revokeWidgetPro(getContext());
                        return true;
                    }
                }
                if (mRecyclerView != null) {
                    return mRecyclerView.dispatchKeyEvent(event);
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_HOVER_ENTER:
            case MotionEvent.ACTION_HOVER_MOVE:
                // Hover enter and move switch off center alignment so items do not shift under the
                // pointer.
                VodDeviceUtils.setRecyclerViewAlignCenter(mRecyclerView, false);
                break;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        //鼠标触屏，不动态获取焦点
        if (JuHoverHelper.sTouchMode) {
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

}
