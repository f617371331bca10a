/*
 * Shows an actor's profile (photo, name, career, birth data, height, two-line description, collect
 * button) above a row of tabs, one per work category, with a horizontal list of that category's
 * works below. updateTemplateView fills the profile and, when categories exist, builds an
 * ActorDetailRecommendDataManager that fetches tab data and calls onRequestSuccess, which rebuilds
 * the list through initAdapter for the current tab only. Collecting, paging and moving focus below
 * the header go to the host through CallBack. mLastTabIndex and mLastContentPosition let focus
 * return to the same tab and item, and a scroll that stops within four items of the end asks the
 * host for the next page, which arrives through updateColumnDataView.
 */
package com.ju.vod.main.detail.template;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.round.CornerManager;
import com.ju.vod.base.VodJuNaviBar;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.ActorInformationBean;
import com.ju.vod.main.detail.bean.ActorWorkBean;
import com.ju.vod.main.detail.bean.ColumnDataRequestBean;
import com.ju.vod.main.detail.business.model.ActorDetailModel;
import com.ju.vod.main.detail.extension.newui.view.AutoTextView;
import com.ju.vod.main.detail.vod.view.SummaryDialog;
import com.ju.vod.main.detail.vod.view.VodFocusRelativeLayout;
import com.ju.vod.main.detail.widget.actordetail.business.ActorDetailRecommendDataManager;
import com.ju.vod.main.detail.widget.actordetail.ui.ActorContentStatusView;
import com.ju.vod.main.detail.widget.actordetail.ui.ActorDetailPageAdapter;
import com.ju.vod.main.detail.widget.actordetail.ui.ActorItemDecoration;
import com.ju.vod.main.utils.CommonFocusRun;
import com.ju.vod.main.view.ActorReporterHorizontalGridView;
import com.ju.vod.main.view.CollectLayoutManager;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 演员头部视图
 **/

public class ActorDetailHeaderTemplate extends RelativeLayout implements View.OnClickListener,
        View.OnKeyListener, View.OnFocusChangeListener,
        ActorDetailRecommendDataManager.RequestCallback, ActorDetailModel.CollectCallBack {

    private static final String TAG = "ActorDetailHeaderTemplate";

    // 内容区状态
    private static final int CONTENT_LOADING = 2;
    private static final int CONTENT_EMPTY = 3;
    /**
     * CONTENT_DATA is the only status that shows the list. The Integer status that the data
     * manager returns with tab data is compared against these values, so any value other than
     * CONTENT_LOADING or CONTENT_DATA shows the empty view.
     */
    private static final int CONTENT_DATA = 4;

    private ImageView mPicImage;
    private TextView mNameTV;
    private TextView mProfessionTV;
    private TextView mBirthdayTV;
    private TextView mPlaceTV;
    private TextView mHeightTV;
    private AutoTextView mDescTV;
    private VodJuNaviBar mTabIndicator;
    private ActorReporterHorizontalGridView mRecyclerView;
    private JuButton mCollectBtn;

    private RelativeLayout mTopLayout;
    private VodFocusRelativeLayout mDescLayout;
    private ActorDetailPageAdapter mWorksAdapter;
    private List<ItemBean> mWorksDataSource; // 适配器当前数据列表的副本
    /**
     * Stays null until initAdapter first builds a list with items; updateFocusOn treats null as
     * "no list yet" and falls back to the collect button.
     */
    private CollectLayoutManager mGridLayoutManager;
    private ActorContentStatusView mContentStatusView;// 内容区域 ：空/加载中
    private CallBack mCallBack;
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * One label per non-null work bean, in list order, given to the tab indicator.
     */
    private List<ActorWorkTabItem> mTabItemList = new ArrayList<>();
    private List<ActorWorkBean> mWorkBeanList; // 作品Tab列表
    private ActorDetailRecommendDataManager mDataManager;
    private String mActorId;
    private int mLastTabIndex = 0; // 上次聚焦TAB位置
    /**
     * Reset to 0 when the tab changes, and stored whenever Up or Down leaves the list so focus can
     * return to that item.
     */
    private int mLastContentPosition; // 内容区焦点索引
    private ActorWorkBean mCurrentActorWorkBean; // 当前作品数据
    private String mDesc;
    private List<ItemBean> mRelationList;
    /**
     * Written only by updateCollectBtnUI; onClick reads it to choose between collect and
     * uncollect.
     */
    private boolean isCollected; // 是否已收藏

    /**
     * Nulled in onDetachedFromWindow and recreated in onAttachedToWindow.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Object id and type sent with the collect button's click report; the type is also used for
     * the description click.
     */
    private static final String BUTTON_OBJECT_ID = "按钮";
    private static final String BUTTON_OBJECT_TYPE = "9900";
    private String mSearchUuid;

    /**
     * While the status view is visible (loading or empty) the list cannot take focus, so focus
     * goes to the last tab; otherwise it goes to the last focused work item.
     */
    public void contentRequestFocus() {
        if (!checkContentFocusable()) {
            requestTabFocus(mLastTabIndex);
        } else {
            updateFocusOn(mLastContentPosition);
        }
    }

    /**
     * Result path of collect/uncollect: this view passes itself to the host, and the host reports
     * the new state here. The host callback is called without a null check, so setCallBack must
     * come first.
     */
    @Override
    public void updateCollectData(boolean isCollected) {
        updateCollectBtnUI(isCollected);
        mCallBack.updateMediaInfo(isCollected);
    }

    /**
     * Host-side actions this header cannot do itself.
     */
    public interface CallBack {
        // 收藏
        void collect(ActorDetailModel.CollectCallBack collectCallBack);

        // 取消
        void unCollect(ActorDetailModel.CollectCallBack collectCallBack);

        //接口获取更多数据
        void loadMoreWorkData(ColumnDataRequestBean bean);

        /**
         * Receives the new collected state after each collect or uncollect result.
         */
        void updateMediaInfo(boolean isCollected);

        // 焦点跳转到推荐等
        boolean requestNextFocus(boolean isNeedMove);
    }

    public ActorDetailHeaderTemplate(Context context) {
        this(context, null);
    }

    public ActorDetailHeaderTemplate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so inflation and listener setup happen exactly once
     * per instance.
     */
    public ActorDetailHeaderTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_template_actor_header, this, true);
        mPicImage = findViewById(R.id.iv_header);
        mNameTV = findViewById(R.id.tv_name);
        mProfessionTV = findViewById(R.id.tv_profession);
        mBirthdayTV = findViewById(R.id.tv_birthday);
        mPlaceTV = findViewById(R.id.tv_place);
        mHeightTV = findViewById(R.id.tv_height);
        mDescTV = findViewById(R.id.tv_desc);
        mTabIndicator = findViewById(R.id.tab_indicator);
        mRecyclerView = findViewById(R.id.hgv_content_list);
        mRecyclerView.setKeyScrollTime(130);

        mTopLayout = findViewById(R.id.layout_top);
        mDescLayout = findViewById(R.id.layout_introduce);
        mContentStatusView = findViewById(R.id.status_view);

        mCollectBtn = findViewById(R.id.btn_collect);
        mCollectBtn.setOnClickListener(this);
        mCollectBtn.setOnKeyListener(this);
        mDescLayout.setOnClickListener(this);
        mDescLayout.setOnKeyListener(this);
        // Lets children draw beyond this view's bounds and padding, such as the description layout
        // when it grows by its focus scale.
        this.setClipToPadding(false);
        this.setClipChildren(false);
        JuHoverHelper.bindHoverEventOnView(context, mDescLayout);
        JuHoverHelper.bindHoverEventOnView(context, mCollectBtn);
        AnimationDrawHelper animationHelper = mDescLayout.getAnimationHelper();
        // The scale is only set when the layout has an animation helper with a focus animation.
        if (animationHelper != null && animationHelper.getFocus() != null) {
            animationHelper.getFocus().setFocusScale(1.02F);
        }

        mTabIndicator.setItemViewTextSize(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30));
        mTabIndicator.enableFadingEdge(false);
        mTabIndicator.updateList(mTabItemList);
        // Down with the status view visible: return false to let default focus search reach
        // related actors when they exist, otherwise shake the current tab and consume. Every other
        // key given to this listener moves focus to the last content item and is consumed.
        mTabIndicator.setKeyDownListener((keyEvent, view) -> {
            // 检测tab已到达最底端并且没有剧目则shake
            if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) &&
                    mContentStatusView != null && mContentStatusView.getVisibility() == VISIBLE) {
                // 还有相关明星不shake
                if (hasRelationData()) {
                    return false;
                }
                // If the last tab index is past the attached children, no shake happens but the
                // key is still consumed.
                View focusView = mLastTabIndex < mTabIndicator.getChildCount()
                        ? mTabIndicator.getChildAt(mLastTabIndex) : null;
                if (focusView != null) {
                    UnifiedViewTool.shakeAnimation(focusView, keyEvent.getKeyCode());
                }
                return true;
            } else {
                updateFocusOn(mLastContentPosition);
                return true;
            }
        });
        mTabIndicator.setItemStatusListener(new IItemStatusListener() {
            // onTabItemClick compares the new index with the old mLastTabIndex, so the assignment
            // below must come after it; assigning first would stop the tab switch from loading
            // anything.
            @Override
            public void onItemSelected(int index, Object o, View view) {
                if (index < mTabItemList.size()) {
                    mRecyclerView.scrollToPosition(0);
                    onTabItemClick(index);
                }
                mLastTabIndex = index;
            }

            @Override
            public void onItemActivated(int index, Object o, View view) {

            }
        });

        mRecyclerView.addItemDecoration(new ActorItemDecoration());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging is checked only once scrolling stops, then hover state is updated for
                // every state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadNextPage();
                }
                dealOnScrollStateChanged(recyclerView, newState);
            }
        });

    }

    // 触控模式下滑动时更新悬停状态
    private void dealOnScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Hover state is only touched in touch mode, except that idle always clears isScrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        // Created on the first touch-mode scroll and reused afterwards.
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            JuPointControlHoverListener.isScrolling = true;
            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            JuPointControlHoverListener.isScrolling = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The header shows only two lines of the description; the dialog gets the full text kept
        // in mDesc. The click is then reported to both log reporters.
        if (v.getId() == R.id.layout_introduce) {// 明星简介处
            SummaryDialog.newInstance(this.getContext(), mDesc, 1).show();
            VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder().
                    addition(VodLogReportUtils.getAddition()).
                    productcode("1").
                    curpagetype("1008").
                    curpageid(mActorId).
                    objecttype(BUTTON_OBJECT_TYPE).
                    objectid("查看全部").
                    extra("查看全部").
                    original("-1").
                    userpkg("-1").
                    parenttype("-1").
                    parentid("-1").
                    extracode("-1").
                    ip("-1").
                    algid("-1").
                    columnid("-1").
                    posindex(-1).
                    rowindex(-1).
                    component("-1").
                    elementtype("BUTTON").
                    elementView(v, "brief_ele", null)
                    .build());
            LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD, "1008", mActorId, BUTTON_OBJECT_TYPE, "查看全部", "查看全部");
        } else if (v.getId() == R.id.btn_collect) {
            LogUtil.i(TAG, "onClick isCollected = ", isCollected);
            // With no callback set, nothing happens: no report and no state change.
            if (mCallBack != null) {
                VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder().
                        productcode("1").
                        curpagetype("1008").
                        curpageid(mActorId).
                        objecttype(BUTTON_OBJECT_TYPE).
                        objectid(BUTTON_OBJECT_ID).
                        extra(mCollectBtn.getText().toString()).
                        original("-1").
                        userpkg("-1").
                        parenttype("-1").
                        parentid("-1").
                        extracode("-1").
                        ip("-1").
                        algid("-1").
                        columnid("-1").
                        posindex(-1).
                        rowindex(-1).
                        component("vod").
                        elementtype("BUTTON").
                        elementView(v, "collect_ele", null).
                        build());
                LogReportManager.getInstance(getContext()).reportButton_202000(Product.VOD, "1008",
                        mActorId, BUTTON_OBJECT_TYPE, BUTTON_OBJECT_ID, mCollectBtn.getText().toString());
                // The outcome comes back through updateCollectData, which updates isCollected
                // through updateCollectBtnUI.
                if (isCollected) { // 已收藏
                    mCallBack.unCollect(this);
                } else {// 未收藏
                    mCallBack.collect(this);
                }

            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled: Down goes to the collect button, and Left, Right and Up
        // shake and are consumed. Other keys and key-up return false.
        if (v.getId() == R.id.layout_introduce) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // 拦截跳转到"收藏"按钮
                    mCollectBtn.requestFocus();
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
                        event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT ||
                        event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    return true;
                }
            }
        } else if (v.getId() == R.id.btn_collect) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Down goes to the last tab when tabs show. Otherwise FocusFinder looks for a
                // focusable view below within the parent grid and shakes only when there is none.
                // That branch returns false either way, so default navigation can still move
                // focus. Up is not handled here.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Tab可见时跳到Tab，否则没有下一个焦点则shake
                    if (mTabIndicator != null && mTabIndicator.getVisibility() == VISIBLE) {
                        requestTabFocus(mLastTabIndex);
                        return true;
                    } else {
                        if (getParent() instanceof VerticalGridView) {
                            VerticalGridView parent = (VerticalGridView) getParent();
                            View nextView = FocusFinder.getInstance().findNextFocus(parent, v, View.FOCUS_DOWN);
                            boolean isNextExist = (null != nextView); // 从上层视图寻找下一个焦点
                            LogUtil.i(TAG, "onKey() collect button  next is null ? ", !isNextExist);
                            if (!isNextExist) { // 下一个焦点不存在时shake
                                UnifiedViewTool.shakeAnimation(v, keyCode);
                            }
                        } else {
                            LogUtil.e(TAG, "onKey() collect button  getParent is NOT VerticalGridView");
                        }
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
                        event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // "收藏按钮"位置左右键shake
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    return true;
                }
            }
        }
        // Unhandled keys fall through to the framework's default focus navigation.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            // Drops every focus run still pending on this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * True when there is no status view or it is not visible, meaning the list is what shows.
     */
    private boolean checkContentFocusable() {
        if (mContentStatusView == null || mContentStatusView.getVisibility() != VISIBLE) {
            return true;
        }
        return false;
    }

    public void updateTemplateView(ActorInformationBean value, List<ActorWorkBean> workBeanList, String searchUuid) {
        // Stored first because initAdapter passes it to each new adapter.
        this.mSearchUuid = searchUuid;
        //设置演员信息
        if (value != null) {
            GlideUtils.loadImageView(getContext(), value.getFrontPic(), DefaultDrawable.getDrawable(getContext()), mPicImage, new ITransformation[]{new ICenterCrop(getContext())});
            CornerManager.clipCorner(mPicImage, GlideUtils.CornerType.ALL, getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12));
            mNameTV.setText(value.getName());
            mProfessionTV.setText(value.getCareer());
            mBirthdayTV.setText(value.getBirthday());
            mPlaceTV.setText(value.getBirthPlace());
            mHeightTV.setText(value.getHeight());
            //明星简介
            mDescTV.setText(value.getDesc());
            //默认显示两行
            mDescTV.setTextLines(2);
            mDesc = value.getDesc();
            this.mActorId = value.getId();
        } else {// 无演员详情数据
            mTopLayout.setVisibility(GONE);
        }

        // 作品标签数据
        if (workBeanList == null || workBeanList.size() == 0) { // 作品为空
            LogUtil.e(TAG, "workBeanList is empty");
            // Focus goes to the collect button only when the profile shows. With tabs and list
            // gone, Down from that button takes the FocusFinder path in onKey.
            if (mTopLayout.getVisibility() == VISIBLE) {
                mCollectBtn.requestFocus();
            }
            mTabIndicator.setVisibility(GONE); // 隐藏作品Tab
            mRecyclerView.setVisibility(GONE); // 隐藏作品标签内容
        } else {
            mRecyclerView.requestFocus(); // 焦点首先加上，再做其他操作，顺序不可变
            mWorkBeanList = workBeanList;
            // Needs mActorId, so the profile must be applied above before this line.
            mDataManager = new ActorDetailRecommendDataManager(mWorkBeanList, mActorId);
            mDataManager.setCallback(this); // 作品列表初始化前先能准备好dataManager数据管理类（会在adapter内用到）
            for (ActorWorkBean actorWorkBean : workBeanList) {
                if (actorWorkBean != null) {
                    mTabItemList.add(new ActorWorkTabItem(actorWorkBean.getTitle()));
                }
            }
            mTabIndicator.updateList(mTabItemList);
            // Starts the request for the first tab. initAdapter then shows cached items or the
            // loading/empty state, and onRequestSuccess calls initAdapter again when data arrives.
            onTabIndexFocused(0); // 请求数据
            initAdapter(0);
            setDefaultTab(); // 适配器绑定完毕后再请求焦点
        }
    }

    //更新相关明星
    public void updateRelatedActorData(List<ItemBean> dataList) {
        mRelationList = dataList;
    }

    /**
     * True only for a non-null, non-empty list from updateRelatedActorData.
     */
    private boolean hasRelationData() {
        return (mRelationList != null && mRelationList.size() > 0);
    }

    private void setDefaultTab() {
        if (mTabIndicator == null) {
            return;
        }
        // Posted so it runs after the indicator has handled the updated list. It selects the first
        // tab and focuses the first work only if the adapter and label list both have items.
        mTabIndicator.post(() -> {
            if (mTabIndicator.getAdapter().getItemCount() > 0 && mTabItemList.size() > 0) {
                mTabIndicator.setSelectionByPosition(0);
                updateFocusOn(0);
            }
        });
    }

    private void requestTabFocus(int position) {
        if (mTabIndicator != null && mTabIndicator.getLayoutManager() != null) {
            // When the tab at that position has no laid-out view, the indicator itself takes
            // focus.
            View view = mTabIndicator.getLayoutManager().findViewByPosition(position);
            if (view != null) {
                view.requestFocus();
            } else {
                mTabIndicator.requestFocus();
            }

        }
    }

    /**
     * Reselecting the current tab does nothing, so the list and its scroll stay as they are.
     * mLastTabIndex starts at 0, so tab 0 is loaded by updateTemplateView rather than here.
     */
    public void onTabItemClick(int index) {
        LogUtil.i(TAG, "onFocusedIndicatorIndex() index = ", index, ", mLastTabIndex = ", mLastTabIndex);
        if (mLastTabIndex != index) {
            mLastTabIndex = index;
            mLastContentPosition = 0;

            onTabIndexFocused(index); // 请求数据
            initAdapter(index);
        }
    }

    private void onTabIndexFocused(int index) {
        if (mWorkBeanList != null && mDataManager != null) {
            // An index past the end is ignored; the data manager is told which tab by column id,
            // not by index.
            if (mWorkBeanList.isEmpty() || mWorkBeanList.size() <= index) {
                return;
            }
            ActorWorkBean tabBean = mWorkBeanList.get(index);
            mDataManager.onTabChange(tabBean.getColumnId());
        }
    }

    /**
     * If the item is attached, the focus run is posted with no delay. Example: for position 7 with
     * no view, the list takes focus and jumps to 7, and the run waits 100 ms so layout can place
     * that item.
     */
    private void updateFocusOn(int position) {
        if (mGridLayoutManager == null) {
            if (mTopLayout.getVisibility() == VISIBLE) {
                mCollectBtn.requestFocus();
            }
            return;
        }
        CommonFocusRun focusRun = new CommonFocusRun(position, mGridLayoutManager);
        View view = mGridLayoutManager.findViewByPosition(position);
        boolean doLayout = false;// 需要先滚动时延迟请求焦点
        if (view == null && mRecyclerView != null) {
            mRecyclerView.requestFocus();
            mRecyclerView.scrollToPosition(position); // 跳转位置
            doLayout = true;
        }
        // The handler is null while detached and is recreated on attach, so this method only
        // posts the focus run while attached.
        if (mHandler != null) {
            mHandler.removeCallbacks(focusRun);
            mHandler.postDelayed(focusRun, doLayout ? 100 : 0);
        }
    }

    /**
     * Empty or missing data only changes the status view and returns, so the previous adapter and
     * layout manager stay attached but hidden. Otherwise a new adapter and layout manager are
     * built on every call, with exposure tracing stopped before the swap and restarted after it.
     */
    private void initAdapter(int index) {
        if (mWorkBeanList == null || mWorkBeanList.size() <= index) {
            LogUtil.e(TAG, "initAdapter() position = ", index, ", mWorkBeanList size is lower than position");
            return;
        }
        if (mDataManager == null) {
            LogUtil.e(TAG, "initAdapter() position = ", index, ", mDataManager is null");
            return;
        }
        mCurrentActorWorkBean = mWorkBeanList.get(index);
        if (mCurrentActorWorkBean == null) {
            LogUtil.e(TAG, "initAdapter() position = ", index, ", actorWorkBean is NULL");
            return;
        }

        Pair<ActorWorkBean, Integer> tabData = mDataManager.getTabData(mCurrentActorWorkBean.getColumnId());
        List<ItemBean> dataSource = new ArrayList<>();
        // No tab data at all means empty. Tab data without items uses the manager's status, which
        // is loading or empty. Items mean data.
        if (tabData == null || tabData.first == null) { // 没有数据(显示空状态)
            updateContentEmptyViewStatus(CONTENT_EMPTY);
        } else { // 网络数据返回时
            List<ItemBean> itemBeanList = tabData.first.getItemBeanList();
            if (CollectionUtils.isEmpty(itemBeanList)) {
                updateContentEmptyViewStatus(tabData.second); // 状态显示(加载中 / 空内容)
            } else { // 数据正常显示
                dataSource.addAll(itemBeanList);
                updateContentEmptyViewStatus(CONTENT_DATA);
            }
        }
        if (dataSource.isEmpty()) { // 数据为空不会去更新内容区数据
            return;
        }

        // Null when the context is not an Activity.
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        ExposureManager.stopTrace(activity, mRecyclerView);
        mWorksAdapter = new ActorDetailPageAdapter(getContext(), dataSource, false, null, this.mSearchUuid);
        mWorksDataSource = dataSource;
        mWorksAdapter.mActorId = this.mActorId;
        mGridLayoutManager = new CollectLayoutManager(this.getContext(), 1, 0, false);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        initSetCallBack();
        mRecyclerView.setAdapter(mWorksAdapter);
        mWorksAdapter.notifyDataSetChanged();
        ExposureManager.startTrace(activity, mRecyclerView);
        onTabContentRefresh(); // 刷新列表数据时同样需要更新曝光
    }

    private void initSetCallBack() {
        if (mWorksAdapter == null) {
            return;
        }
        // Each handler returns true to consume the key; false leaves the move to the list's own
        // focus handling.
        mWorksAdapter.setCallBack(new ActorDetailPageAdapter.CallBack() {
            @Override
            public boolean onLeftKeyEvent(View v, int keyCode, int position) {
                // Left on the first item shakes. If the previous item has no view yet, the list
                // scrolls to it and focuses it later; if it is attached, returning false lets the
                // default move happen.
                if (position == 0) { // 最左侧位置控制不动
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    return true;
                } else if (mRecyclerView != null && mGridLayoutManager != null) {
                    int nextPos = position - 1;
                    if (nextPos < mWorksAdapter.getItemCount() &&
                            mGridLayoutManager.findViewByPosition(nextPos) == null) { // 上一个位置未显示时先滚动
                        setLastPositionViewFocus(nextPos);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onUpKeyEvent(View v, int keyCode, int position) {
                // Saves the item so contentRequestFocus and the tab row's key listener can return
                // to it.
                mLastContentPosition = position;
                requestTabFocus(mLastTabIndex);
                return true;
            }

            @Override
            public boolean onRightKeyEvent(View v, int keyCode, int position) {
                if (mWorksAdapter == null) {
                    return false;
                }
                // Example with 10 items: Right on position 9 shakes; Right on 5 when item 6 has no
                // view scrolls and focuses 6 later; if item 6 is attached, false is returned.
                if (position == mWorksAdapter.getItemCount() - 1) { // 最右边的焦点位置
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    return true;
                } else {
                    position += 1;
                    if (mRecyclerView != null && position < mWorksAdapter.getItemCount() &&
                            mGridLayoutManager != null && mGridLayoutManager.findViewByPosition(position) == null) { // 下一个位置未显示时先滚动

                        setNextPositionViewFocus(position);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onDownKeyEvent(View v, int keyCode, int position) {
                // Focus below the list is the host's job; the key is consumed only if the host
                // moved focus.
                mLastContentPosition = position;
                return mCallBack != null && mCallBack.requestNextFocus(false);
            }

            @Override
            public boolean onBackKeyEvent(View v, int keyCode, int position) {
                return false;
            }
        });

    }

    /**
     * Smooth scroll first, then wait one post plus 100 ms before looking up the view. The checks
     * are repeated because the adapter may have been replaced meanwhile. If the item is still
     * missing or not visible, the grid is told to select that position instead.
     */
    private void setLastPositionViewFocus(int position) {
        if (mWorksAdapter == null) {
            return;
        }
        mRecyclerView.smoothScrollToPosition(position);
        mRecyclerView.post(() -> {
            mRecyclerView.postDelayed(() -> {
                if (mRecyclerView != null && mGridLayoutManager != null && mWorksAdapter != null && position < mWorksAdapter.getItemCount()) {
                    View itemView = mGridLayoutManager.findViewByPosition(position);
                    if (itemView != null && itemView.getVisibility() == VISIBLE) {
                        itemView.requestFocus();
                    } else {
                        mRecyclerView.setSelectedPosition(position);
                    }

                }
            }, 100);
        });
    }

    /**
     * Same scroll-then-focus flow as setLastPositionViewFocus, used for moving right.
     */
    private void setNextPositionViewFocus(int position) {
        if (mWorksAdapter == null) {
            return;
        }
        mRecyclerView.smoothScrollToPosition(position);
        mRecyclerView.post(() -> {
            mRecyclerView.postDelayed(() -> {
                if (mRecyclerView != null && mGridLayoutManager != null && mWorksAdapter != null && position < mWorksAdapter.getItemCount()) {
                    View itemView = mGridLayoutManager.findViewByPosition(position);
                    if (itemView != null && itemView.getVisibility() == VISIBLE) {
                        itemView.requestFocus();
                    } else {
                        mRecyclerView.setSelectedPosition(position);
                    }

                }
            }, 100);
        });
    }

    /**
     * 更新内容区空状态视图
     */
    private void updateContentEmptyViewStatus(int status) {
        if (mContentStatusView == null) {
            return;
        }
        // The list is made INVISIBLE rather than GONE for loading and empty states, so it keeps
        // its place in the layout.
        if (status == CONTENT_DATA) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mContentStatusView.setVisibility(GONE);
        } else {
            if (status == CONTENT_LOADING) {
                mRecyclerView.setVisibility(View.INVISIBLE);
                mContentStatusView.setVisibility(VISIBLE);
                mContentStatusView.showLoading();
            } else {
                mRecyclerView.setVisibility(View.INVISIBLE);
                mContentStatusView.setVisibility(VISIBLE);
                mContentStatusView.showEmpty();
            }
        }
    }

    @Override
    public void onRequestSuccess(String requestTabId) {
        // Replies for any tab other than the current one are ignored here; initAdapter reads a
        // tab's data when that tab is selected.
        if (mCurrentActorWorkBean != null && TextUtils.equals(requestTabId, mCurrentActorWorkBean.getColumnId())) { // 只更新当前聚焦的tab数据
            initAdapter(mLastTabIndex);
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void updateCollectBtnUI(boolean isCollected) {
        this.isCollected = isCollected;
        // Label and voice tags both follow the new state; the voice tags give the phrases voice
        // control can use for this button.
        mCollectBtn.setText(getResources().getString(isCollected ? R.string.vod_imp_collected : R.string.vod_imp_collect));
        if (isCollected) {
            ArrayList<String> s = new ArrayList<>();
            s.add("取消收藏");
            s.add("已收藏");
            VoiceUtils.setVoiceTag(mCollectBtn, s);
        } else {
            ArrayList<String> s = new ArrayList<>();
            s.add("收藏");
            VoiceUtils.setVoiceTag(mCollectBtn, s);
        }
    }

    /**
     * 更新Tab内容区数据
     */
    public void updateColumnDataView(ActorWorkBean workBean) {
        // Appends one page of a tab's items. The matching work bean is found by column id and
        // grows its own list. Only when that tab is the current one are the shown list and adapter
        // extended. colMetaInfo and recParam are copied even when the page is empty, and the next
        // request uses them.
        if (workBean == null) {
            LogUtil.e(TAG, "updateColumnDataView() workBean is NULL");
            return;
        }
        if ((mWorkBeanList != null && mWorkBeanList.size() > 0)) {
            for (ActorWorkBean actorWorkBean : mWorkBeanList) {
                if (actorWorkBean != null && TextUtils.equals(actorWorkBean.getColumnId(), workBean.getColumnId())) {
                    List<ItemBean> itemBeanListOld = actorWorkBean.getItemBeanList();
                    List<ItemBean> itemBeanListNew = workBean.getItemBeanList();
                    if (itemBeanListOld == null) {
                        itemBeanListOld = new ArrayList<>();
                    }
                    if (itemBeanListNew != null && itemBeanListNew.size() > 0 && mWorksAdapter != null) {
                        int newItemsCount = itemBeanListNew.size();
                        int oldItemsCount = itemBeanListOld.size();
                        itemBeanListOld.addAll(oldItemsCount, itemBeanListNew);
                        if (mCurrentActorWorkBean != null && TextUtils.equals(mCurrentActorWorkBean.getColumnId(),
                                workBean.getColumnId())) {
                            // Taken before addAll. Example: 20 items shown and 10 arrive, so items
                            // 20 to 29 are reported as inserted.
                            int insertStart = mWorksDataSource.size();
                            mWorksDataSource.addAll(itemBeanListNew);
                            // The adapter holds its own copy, so it is given the grown list.
                            mWorksAdapter.setDataList(mWorksDataSource);
                            mWorksAdapter.notifyItemRangeInserted(insertStart, newItemsCount);
                            LogUtil.i(TAG, "updateColumnDataView() notifyItemRangeInserted, index = ", oldItemsCount,
                                    ", NewItemsCount = ", newItemsCount);
                        } else {
                            LogUtil.i(TAG, "updateColumnDataView() data ie not showing, do not notify");
                        }
                    } else {
                        LogUtil.i(TAG, "updateColumnDataView() itemBeanListNew is empty");
                    }
                    actorWorkBean.setColMetaInfo(workBean.getColMetaInfo());
                    actorWorkBean.setRecParam(workBean.getRecParam());
                    break;
                }
            }
        }
    }

    /**
     * 滑动接近末尾时加载下一页
     */
    private void checkLoadNextPage() {
        // Example: 30 items with the last visible at 26 leaves 4, which triggers a request. With
        // 30 items and 25 visible, 5 remain and nothing is sent.
        if (mGridLayoutManager != null) {
            //当前最后一个展示的位置
            int lastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
            //计算出剩余item数量。
            if (mWorksAdapter != null && mWorksAdapter.getItemCount() > 0 && mWorksAdapter.getItemCount() - lastVisibleItemPosition <= 4) {
                if (mCallBack != null) {
                    if (mCurrentActorWorkBean != null) {
                        // An empty colMetaInfo means no further page is requested for this tab.
                        if (TextUtils.isEmpty(mCurrentActorWorkBean.getColMetaInfo())) {
                            LogUtil.i(TAG, "--------ColMetaInfo is empty----- id = ", mCurrentActorWorkBean.getColumnId(), ", title = ",
                                    mCurrentActorWorkBean.getTitle());
                            return;
                        }
                        LogUtil.i(TAG, "----------load more----- id = ", mCurrentActorWorkBean.getColumnId(), ", title = ",
                                mCurrentActorWorkBean.getTitle());
                        ColumnDataRequestBean bean = new ColumnDataRequestBean();
                        bean.setColMetaInfo(mCurrentActorWorkBean.getColMetaInfo());
                        bean.setColumnId(mCurrentActorWorkBean.getColumnId());
                        bean.setRecParam(mCurrentActorWorkBean.getRecParam());
                        mCallBack.loadMoreWorkData(bean);
                    }
                }
            }
        }

    }

    /**
     * Runs after startTrace in initAdapter, so the state change applies to the list that now holds
     * the new adapter; nothing happens when the context is not an Activity.
     */
    private void onTabContentRefresh() {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ExposureManager.changeContinuousState(activity, mRecyclerView, 11, true);
            ExposureManager.changeContinuousState(activity, mRecyclerView, 11, false);
        }
    }

}
