/*
 * Shows a floating dialog with a tab bar and a content grid: a description tab whose single item
 * is a full-height scrollable text, and, when enabled, an actor tab listing actor cards that open
 * an actor detail page. setDetailInfo, setProgramId and setProductCode feed setHasActorList, which
 * builds mListTab from mInformation and starts the actor loader with the program and product
 * codes; init then inflates the layout and hands mListTab to the tab bar. Selecting a tab runs
 * dealOnFocus, which feeds ContentAdapter.setData, and a finished actor load calls
 * refreshTabContent. Key listeners move focus between the grid and the last selected tab
 * (mPreFocusView). Window focus triggers page-show reports, and safeShow, dismiss and the
 * reporting method share mCreateTime and mHasReportDisplay.
 */
package com.ju.vod.component.actorList;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.feedback.floating.JuFloatingDialog;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.adapt.drawable.CircleTransform;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.special.ImageCircleView;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.response.ResponseItemDetail;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.list.IItemStatusListener;
import com.ju.vod.base.VodJuNaviBar;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.common.detail.SpaceRightItemDecoration;
import com.ju.vod.component.seekbar.SpecialBackKeyControlManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.view.IVodFocusContainer;
import com.ju.vod.main.detail.vod.view.MultiTabVerticalGridView;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;
import com.ju.vod.utils.VodPointControlUtils;
import com.ju.vod.view.VodScrollableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SummaryDialog extends JuFloatingDialog {
    /**
     * Tab ids stored in mCurrentTabId; they decide where description-only key handling applies and
     * which tab a finished actor load may redraw.
     */
    private static final String SUMMARY_ID = "SUMMARY_ID";
    private static final String ACTOR_ID = "ACTOR_ID";
    private static String TAG = "SummaryDialog";
    /**
     * Tab and adapter content types; ContentAdapter.mType stays 0 until its first setData, which
     * dealOnFocus treats as "no type yet".
     */
    private static final int DESC = 1;
    private static final int ACTOR = 2;
    private ImageView mListMaskView;
    /**
     * Filled by getTabList with the description tab first and the optional actor tab second, so
     * list index matches tab bar position.
     */
    private List<SummaryActorTabItem> mListTab = new ArrayList<>();
    private VodJuNaviBar mTabList;
    private MultiTabVerticalGridView mContentGridView;
    private Context mContext;
    /**
     * Id of the tab whose data the grid currently shows; refreshTabContent compares against it so
     * a late actor load only redraws while the actor tab is shown.
     */
    private String mCurrentTabId;
    private ContentAdapter mAdapter;
    /**
     * Last selected tab item view, used as the focus target when the user presses up at the top of
     * the grid or back inside it.
     */
    private View mPreFocusView;
    private String mInformation;
    /**
     * Running sum of vertical scroll deltas since the last tab switch; dealOnFocus resets it to 0,
     * and 0 means the list is back at the top.
     */
    private int mContentScrollY;
    private ActorListManager actorListManager;
    private String mProgramId;
    private String mProductCode;
    private boolean mHasActorList;
    /**
     * Start time for the first page-show duration; set in init, cleared by dismiss and set again
     * by safeShow when it is 0.
     */
    private long mCreateTime;
    /**
     * False until the first page-show report; afterwards reports send duration -1 and isreturnshow
     * 1.
     */
    private boolean mHasReportDisplay;
    private View mRootView;

    /**
     * The layout is not built here; init must be called to inflate views and wire listeners.
     */
    public SummaryDialog(@NonNull Context context) {
        super(context, R.style.Widget_Floating_Dialog_Theme);
        this.mContext = context;
    }

    /**
     * Builds the dialog content and returns this, so it can be chained after construction;
     * mListTab should already be filled by setHasActorList, because it is handed to the tab bar
     * here.
     */
    public SummaryDialog init(Context context) {
        VodUtils.setTheme(context);
        this.mContext = context;
        mCreateTime = SystemTimeBean.Helper.currentTimeMillis();
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated without a parent; the real layout params are supplied later through
        // setContentLayout.
        ViewGroup contentView = (ViewGroup) from.inflate(R.layout.vod_imp_dialog_new_summary_activity_layout, null);
        mTabList = contentView.findViewById(R.id.vod_desc_tabs);
        mContentGridView = contentView.findViewById(R.id.vod_desc_content);
        mListMaskView = contentView.findViewById(R.id.iv_list_mask);
        mTabList.addItemDecoration(new SpaceRightItemDecoration(ResourceUtils.getDimen(R.dimen.dimen_30)));
        mContentGridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mTabList.setShakePolicy(13);
        setTitle(ResourceUtils.getString(R.string.vod_imp_detail_all_desc));
        if (mListTab != null) {
            mTabList.setItemViewTextSize(ResourceUtils.getDimen(R.dimen.dimen_30));
            mTabList.updateList(mListTab);
            mTabList.setKeyDownListener(mOnKeyDownListener);
            mTabList.setItemStatusListener(new IItemStatusListener() {
                @Override
                public void onItemSelected(int position, Object item, View itemView) {
                    // The view is recorded before the bounds check, so up and back keys can return
                    // focus to this tab even when the position has no matching entry.
                    mPreFocusView = itemView;
                    if (position < mListTab.size()) {
                        dealOnFocus(mListTab.get(position));
                    }
                }

                @Override
                public void onItemActivated(int position, Object item, View itemView) {

                }
            });
        }
        // Starts with mType 0; dealOnFocus replaces it only once it has a type that differs from
        // the selected tab's.
        mAdapter = new ContentAdapter(context);
        mContentGridView.setAdapter(mAdapter);
        Map<String, String> referMap = new HashMap<>();
        referMap.put("productcode", "1");
        mContentGridView.setPageInfo("SummaryDialog", referMap);
        // Up on the first grid row sends focus back to the last tab; returning true only when that
        // focus request succeeds lets the grid handle every other key normally.
        mContentGridView.setOnKeyListener((view, keyCode, event) -> {
            LogUtil.i(TAG, "onKey=", event);
            boolean canFocus = false;
            if (canFocusTab(event)) {
                if (mPreFocusView != null && mPreFocusView.requestFocusFromTouch()) {
                    canFocus = true;
                }
            }
            return canFocus;
        });
        // Same rule for keys the grid leaves unhandled; exitDialog removes this listener when the
        // dialog closes.
        mContentGridView.setOnUnhandledKeyListener(event -> {
            LogUtil.i(TAG, "onUnhandledKey onKey=", event);
            boolean canFocus = false;
            if (canFocusTab(event)) {
                if (mPreFocusView != null && mPreFocusView.requestFocusFromTouch()) {
                    canFocus = true;
                }
            }
            return canFocus;
        });
        addOnScrollListener();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = ResourceUtils.getDimen(R.dimen.dimen_12);
        setContentLayout(contentView, params);
        // Selects and focuses the first tab once the tab bar has processed its items.
        setDefaultTab();
        // A click on the content root, outside the inner views that consume clicks, closes the
        // dialog.
        contentView.setOnClickListener((v) -> {
            safeDismiss();
        });
        return this;
    }

    private void addOnScrollListener() {
        mContentGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The mask appears only while the list is dragged or settling, only on non-touch
                // builds, and never for the description tab.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (!GlobalConstant.isTouchVersion() && mListMaskView != null && mAdapter != null
                            && mAdapter.getType() != DESC) {
                        mListMaskView.setVisibility(View.VISIBLE);
                    }
                }
                // Every scroll state change is still forwarded, including on touch builds where
                // the mask is not shown.
                VodPointControlUtils.getInstance().handleRecyclerViewScroll(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: scrolling down 120 then up 120 brings the sum back to 0 and hides the
                // mask; any nonzero offset leaves it as it was.
                mContentScrollY += dy;
                if (mContentScrollY == 0) {
                    if (mListMaskView != null) {
                        mListMaskView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Acts only on the description tab: while the description fits completely (mDescCanShowAll,
     * true until measured), the key is consumed and the tab shakes, so no move toward text with
     * nothing to scroll takes place.
     */
    private final VodJuNaviBar.OnKeyDownListener mOnKeyDownListener = new VodJuNaviBar.OnKeyDownListener() {
        @Override
        public boolean onKeyDown(KeyEvent event, View view) {
            boolean needShakeAni = false;
            if (!TextUtils.equals(SUMMARY_ID, mCurrentTabId)) {
                return needShakeAni;
            }
            if (mAdapter != null && mAdapter.mDescCanShowAll) {
                needShakeAni = true;
            }
            if (needShakeAni) {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(event.getKeyCode()), view);
                return true;
            }
            return false;
        }

        @Override
        public void onClickItemView(int position, Object data, View itemView) {
            // Clicking the description tab while the tab bar has focus updates the special
            // back-key mode.
            if (mTabList.hasFocus() && TextUtils.equals(SUMMARY_ID, mCurrentTabId)) {
                SpecialBackKeyControlManager.getInstance().updateSpecialBackKeyMode();
            }
        }
    };

    /**
     * Holders fix their layout and type at creation, so switching between description and actor
     * content needs a fresh adapter; reusing old holders would bind data into the wrong layout.
     */
    private void dealOnFocus(SummaryActorTabItem item) {
        LogUtil.i(TAG, "dealOnFocus mAdapter.mType=", mAdapter.mType);
        if (mAdapter.mType != 0 && mAdapter.mType != item.getTabType()) {
            mAdapter = new ContentAdapter(mContext);
            mContentGridView.setAdapter(mAdapter);
        }
        mCurrentTabId = item.getTabId();
        // The actor tab is created before the loader has data, so its list is filled here on first
        // selection from whatever the manager holds.
        if (item.getTabData() == null && actorListManager != null) {
            if (ACTOR_ID.equals(mCurrentTabId)) {
                item.setTabData(actorListManager.getActors());
            }
        }
        // Each tab switch starts at the top, so the scroll sum and mask are reset to match.
        mContentGridView.scrollToPosition(0);
        mContentScrollY = 0;
        if (mListMaskView != null) {
            mListMaskView.setVisibility(View.GONE);
        }
        // The fixed name passed here becomes the column id in actor exposure and click reports.
        mAdapter.setData(item.getTabData(), item.getTabType(), item.getTabId(), "演员");
    }

    private void setDefaultTab() {
        if (mTabList == null) {
            return;
        }
        // Posted so the selection runs after the tab bar has received its items; both counts must
        // be non-empty or nothing is selected.
        mTabList.post(() -> {
            if (mTabList.getAdapter().getItemCount() > 0 && mListTab.size() > 0) {
                mTabList.setSelectionByPosition(0);
                SummaryActorTabItem item = mListTab.get(0);
                setDefaultFocus(item);
            }
        });
    }

    /**
     * Loads data only when the tab differs from the current one and has a non-empty list, then
     * always moves focus to the first tab view.
     */
    private void setDefaultFocus(SummaryActorTabItem item) {
        if (item == null) {
            return;
        }
        if (!TextUtils.equals(mCurrentTabId, item.getTabId())) {
            mCurrentTabId = item.getTabId();
            if (item.getTabData() != null && item.getTabData().size() > 0) {
                mAdapter.setData(item.getTabData(), item.getTabType(), item.getTabId(), item.tabName);
            }
        }
        setDefaultContent();
    }

    private void setDefaultContent() {
        // Focuses the first visible child of the tab bar, which after setSelectionByPosition(0) is
        // expected to be the first tab.
        if (mTabList.getChildCount() > 0) {
            View childView = mTabList.getChildAt(0);
            if (childView != null) {
                childView.requestFocusFromTouch();
            }
        }
    }

    public void setDetailInfo(String info) {
        mInformation = info;
    }

    /**
     * Each call appends a new set of tabs and creates a new loader, so mInformation, mProgramId
     * and mProductCode must be set before it.
     */
    public void setHasActorList(boolean hasActorList) {
        mHasActorList = hasActorList;
        getTabList();
        startLoadActorList();
    }

    public void setProgramId(String programId) {
        this.mProgramId = programId;
    }

    public void setProductCode(String productCode) {
        this.mProductCode = productCode;
    }

    private void startLoadActorList() {
        if (mHasActorList) {
            actorListManager = new ActorListManager(mProgramId, mProductCode);
            // A true result means actors are available; the refresh only shows them if the actor
            // tab is the current tab.
            actorListManager.startLoadActorList((b) -> {
                if (b) {
                    refreshTabContent(ACTOR_ID, ACTOR);
                }
            });
        }
    }

    /**
     * The description tab holds a one-element list containing mInformation; on the first
     * setHasActorList call the loader does not exist yet, so the actor tab starts with no data.
     */
    private void getTabList() {
        SummaryActorTabItem tabItem = new SummaryActorTabItem();
        List<String> tabData = new ArrayList<>();
        tabData.add(mInformation);
        tabItem.setTabName(getContext().getResources().getString(R.string.vod_imp_str_tab_detail_desc));
        tabItem.setTabType(DESC);
        tabItem.setTabId(SUMMARY_ID);
        tabItem.setTabData(tabData);
        mListTab.add(tabItem);

        if (mHasActorList) {
            SummaryActorTabItem actorItem = new SummaryActorTabItem();
            actorItem.setTabName(getContext().getResources().getString(R.string.vod_imp_str_tab_actor));
            actorItem.setTabId(ACTOR_ID);
            actorItem.setTabType(ACTOR);
            if (actorListManager != null) {
                actorItem.setTabData(actorListManager.getActors());
            }
            mListTab.add(actorItem);
        }
    }

    /**
     * True only for a key-down of up while the grid selection is row 0; on row 2, for example, up
     * returns false and the grid scrolls instead.
     */
    private boolean canFocusTab(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && mContentGridView.getSelectedPosition() == 0;
    }

    /**
     * Does nothing unless this tab is the one shown; otherwise the new actors are picked up by
     * dealOnFocus when the tab is next selected.
     */
    public void refreshTabContent(String tabId, int type) {
        LogUtil.i(TAG, "refreshTabContent tabId=", tabId, "mCurrentTabId=", mCurrentTabId);
        if (actorListManager != null && TextUtils.equals(tabId, mCurrentTabId)) {
            mAdapter.setData(actorListManager.getActors(), type, tabId, "演员");
        }
    }

    /**
     * 跳转演员详情页
     */
    private void jumpToActorDetail(View view, ResponseItemDetail.ItemActor actorData, String line1) {
        // Dismisses first, then builds the jump bean and log data, sends two click reports and
        // finally starts the detail page.
        if (actorData == null) {
            return;
        }
        safeDismiss();
        TileShowBean bean = new TileShowBean();
        LogInfo logInfo = new LogInfo();
        Bundle bundle = new Bundle();
        JumpBuilder jumpBuilder = new JumpBuilder(mContext, "com.ju.detail.ui.JuDetailActivity");
        String name = actorData.actorName;
        String actorId = actorData.actorId;
        bundle.putString("peopleName", name);
        bundle.putString("actor_id", actorId);
        // The bean id is set only for a numeric actor id: "12345" gives id 12345, while an empty
        // or non-numeric id leaves it unset and only the bundle carries it.
        if (!TextUtils.isEmpty(actorId) && TextUtil.isNumber(actorId)) {
            bean.setId(Long.valueOf(actorId));
        }
        logInfo.setObjectid(actorId);
        logInfo.setObjecttype("1008");
        bean.setTypeCode("1008");
        LogData logData = new LogData();
        logData.setSrcEventCode("204000");
        logData.setSrcgroupid("-1");
        logData.setSrcrowid("-1");
        logData.setSrcmediaid(mProgramId);
        logData.setSrcoriginal("0");
        logData.setSrcalgid("-1");
        logData.setSrcposition("-1");
        bean.setLogData(logData);
        jumpBuilder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", bean);
        logInfo.setCurpageid(mProgramId);
        logInfo.setCurpagetype("1001");
        bean.setLogInfo(logInfo);

        // Click report through the builder-based reporter, tied to the clicked view and the tab
        // name as column id.
        VodLogReporterV2.report202000(new SecondPageClickLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype("98122")
                .curpageid(mProgramId)
                .objecttype("1008")
                .objectid(actorData.actorId)
                .extra("-1")
                .original("-1")
                .userpkg("-1")
                .parenttype("-1")
                .parentid("-1")
                .extracode("-1")
                .ip("-1")
                .algid("-1")
                .columnid(line1)
                .posindex(-1)
                .rowindex(-1)
                .component("-1")
                .elementtype("SECOND_PAGE")
                .elementView(view, "actor_bp_ele", null)
                .build());
        // The same click is also sent through the older report manager, with the column id in the
        // custom map.
        HashMap<String, String> customMap = new HashMap<>();
        customMap.put("columnid",line1);
        LogReportManager.getInstance(mContext).reportButton_202000(Product.VOD, "98122",
                mProgramId, "1008", actorData.actorId, "", "-1", "-1", "-1", "-1", "-1", customMap);

        // The jump runs last, after both reports are sent with the current program id.
        jumpBuilder.putExtras(bundle).toJump();
    }

    private class ContentAdapter extends RecyclerView.Adapter {
        /**
         * Raw list: strings for the description tab, actor entries for the actor tab.
         */
        private List mList;
        private String mTabId;
        private int mType;
        private String mTabName;
        /**
         * Starts true and is recomputed after each description bind, once the text view has laid
         * out its lines.
         */
        private boolean mDescCanShowAll = true;//描述内容是否都显示出来了
        private Context mContext;

        ContentAdapter(Context context) {
            this.mContext = context;
        }

        public int getType() {
            return mType;
        }

        /**
         * Type and name are always updated; the list is replaced only for a new tab id, or for the
         * same tab when either list is null or the sizes differ. Same tab with 10 old and 10 new
         * items keeps the old list and skips the refresh.
         */
        public void setData(List list, int type, String tabId, String tabName) {
            this.mType = type;
            mTabName = tabName;
            if (TextUtils.isEmpty(mTabId) || !TextUtils.equals(mTabId, tabId)) {
                mTabId = tabId;
                mList = list;
                // Posted, so the refresh reaches the grid on a later main-thread pass instead of
                // inside the caller.
                mContentGridView.post(this::notifyDataSetChanged);
            } else if (mList == null || list == null || list.size() != mList.size()) {
                mList = list;
                mContentGridView.post(this::notifyDataSetChanged);
            }
            // Exposure tracing restarts for every setData, and only when the adapter context is an
            // Activity.
            if (mContext instanceof Activity) {
                VodExposureUtil.startTrace((Activity) mContext, mContentGridView);
            }
        }

        public String getTabId() {
            return mTabId;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = null;
            int layoutId;
            // Layout is chosen by the adapter's current mType, not by viewType, which is why a
            // type change needs a new adapter.
            switch (mType) {
                case DESC:
                    layoutId = R.layout.vod_imp_view_detail_desc;
                    itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
                    // The single description item is sized to the grid's measured height, so the
                    // text scrolls inside itself rather than the grid scrolling.
                    itemView.getLayoutParams().height = mContentGridView.getMeasuredHeight();
                    return new MyHolder(itemView, mType, -1);
                case ACTOR:
                    layoutId = R.layout.vod_imp_view_detail_item_actor;
                    itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
                    JuHoverHelper.bindHoverEventOnLayoutInflater(mContext, itemView, null);
                    return new MyHolder(itemView, mType, -1);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyHolder) {
                Object data = mList.get(position);
                MyHolder myHolder = (MyHolder) holder;
                switch (myHolder.type) {
                    case DESC:
                        myHolder.mDescTextView.setText(data.toString());
                        myHolder.mDescTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
                        myHolder.mDescTextView.setVerticalScrollBarEnabled(false);
                        // Measured after layout: 10 lines of 40 px with 8 px extra spacing need
                        // 392 px, so a 400 px view shows all, while a 300 px view does not and
                        // gets the hover scroll handling instead.
                        myHolder.mDescTextView.post(() -> {
                            int lineCount = myHolder.mDescTextView.getLineCount();
                            float lineSpacingExtra = myHolder.mDescTextView.getLineSpacingExtra();
                            mDescCanShowAll = myHolder.mDescTextView.getMeasuredHeight() >
                                    lineCount * myHolder.mDescTextView.getLineHeight() - lineSpacingExtra;
                            if (!mDescCanShowAll) {
                                myHolder.itemView.setOnHoverListener(null);
                                myHolder.mDescTextView.setOnHoverListener(null);
                                JuHoverHelper.bindHoverEventOnView(mContext, myHolder.mDescTextView, true);
                            }
                        });
                        break;
                    case ACTOR:
                        if (mContentGridView != null) {
                            // Lets the grid intercept touch events again while actor cards are
                            // bound.
                            mContentGridView.requestDisallowInterceptTouchEvent(false);
                        }
                        bindActorData(data, myHolder);
                        break;
                }
            }
        }

        private void bindActorData(Object data, MyHolder holder) {
            // Entries that are not actor entries are left unbound.
            if (data instanceof ResponseItemDetail.ItemActor) {
                ResponseItemDetail.ItemActor actor = (ResponseItemDetail.ItemActor) data;
                // The exposure info stored under the shared view-data tag lets exposure tracing
                // report this card.
                holder.itemView.setTag(IdHelp.getViewDataTag(), getExposureInfo(actor, mTabName));
                holder.itemView.setOnClickListener(v -> jumpToActorDetail(holder.itemView, actor, mTabName));
                holder.mTextActorName.setText(actor.actorName);
                // The role line is shown only for a non-empty role name, formatted with a fixed
                // prefix.
                if (!TextUtils.isEmpty(actor.roleName)) {
                    holder.mTextActorRole.setVisibility(View.VISIBLE);
                    holder.mTextActorRole.setText(String.format("饰 %s", actor.roleName));
                } else {
                    holder.mTextActorRole.setVisibility(View.GONE);
                }
                // The placeholder is looked up in plugin resources by name, falling back to the
                // local drawable id.
                int id = MdUiResourceManager.fetchIdOfPlugin(mContext, "loading_default_circle_360", "drawable",
                        R.drawable.loading_default_circle_360);
                GlideUtils.loadImageAsBitmap(mContext, actor.profile, id, holder.mActorPoster, new CircleTransform(mContext),
                        new FitXYTransformation(mContext));
            }
        }

        /**
         * Builds the card exposure log with the tab name as column id; returns null for a null
         * actor.
         */
        private IExposureInfo getExposureInfo(ResponseItemDetail.ItemActor itemActor, String mFirstTitle) {
            if (itemActor != null) {
                CardExposureLog log = new CardExposureLog("", "", "", "98122", mProgramId, "",
                        "", "", "", "", mFirstTitle, "", "1", "1008", itemActor.actorId, "", "", "",
                        "", "");
                log.elementid = "actor_bp_ele";
                log.elementtype = "SECOND_PAGE";
                return new CardExposureInfo(log);
            }
            return null;
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are positions, so they change meaning whenever the list is replaced.
            return position;
        }
    }

    /**
     * Holds the views for one item; its type is fixed at creation and decides which views exist
     * and how keys behave.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private VodScrollableTextView mDescTextView;
        private ImageCircleView mActorPoster;
        private TextView mTextActorName;
        private TextView mTextActorRole;
        private int type;

        /**
         * Left and right shake and are consumed; up and down on a description are forwarded to the
         * text view so it scrolls. Up at scroll offset 0 is left unhandled so the grid's listener
         * can return focus to the tab.
         */
        private View.OnKeyListener onKeyListener = (view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    UnifiedViewTool.shakeAnimation(
                            UnifiedViewTool.getKeyDirect(event.getKeyCode()), view);
                    return true;
                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)
                        && type == DESC && mDescTextView != null) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mDescTextView.getScrollY() == 0) {
                        return false;
                    }
                    mDescTextView.dispatchKeyEvent(event);
                    return true;
                }
            }
            return false;
        };

        /**
         * The description scroll bar is visible only while the text view holds focus.
         */
        private View.OnFocusChangeListener descFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (type == DESC && mDescTextView != null) {
                    LogUtil.d(TAG, "descFocusChangeListener onFocusChange: ", hasFocus);
                    mDescTextView.setVerticalScrollBarEnabled(hasFocus);
                    mDescTextView.invalidate();
                }
            }
        };

        public MyHolder(@NonNull View itemView, int type, int viewType) {
            super(itemView);
            itemView.setOnKeyListener(onKeyListener);
            this.type = type;
            // Only the views of the holder's own type are looked up; the others stay null.
            switch (type) {
                case DESC:
                    mDescTextView = itemView.findViewById(R.id.desc_text);
                    mDescTextView.setOnFocusChangeListener(descFocusChangeListener);
                    // Gives the text view access to the grid it is shown in.
                    mDescTextView.setContentGridView(mContentGridView);
                    break;
                case ACTOR:
                    initActorView();
                    break;
            }
        }

        private void initActorView() {
            mActorPoster = itemView.findViewById(R.id.vod_image_actor_poster);
            mActorPoster.setOtherEventListener(null);
            mTextActorName = itemView.findViewById(R.id.vod_text_actor_name);
            mTextActorRole = itemView.findViewById(R.id.vod_text_actor_role);
            DisplayMetrics metrics = mActorPoster.getContext().getResources().getDisplayMetrics();
            if (metrics != null && metrics.density != 4.0) {
                mActorPoster.useTemplatePortrait();
            }
            // Focus marks the poster selected, raises its elevation on newer platform levels or
            // relayouts it on older ones, and drives its focus animation when the poster supplies
            // one.
            itemView.setOnFocusChangeListener((v, hasFocus) -> {
                mActorPoster.setSelected(hasFocus);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ViewCompat.setElevation(mActorPoster, hasFocus ? 1.0f : 0.0f);
                } else if (hasFocus) {
                    mActorPoster.requestLayout();
                }
                if (mActorPoster instanceof IVodFocusContainer) {
                    AnimationDrawHelper animationDrawHelper = ((IVodFocusContainer) mActorPoster).getAnimationHelper();
                    if (animationDrawHelper != null) {
                        animationDrawHelper.onFocusChanged(mActorPoster, hasFocus, -1, null);
                    }
                }
            });
        }
    }

    /**
     * mCreateTime is refreshed only when dismiss cleared it, so the first show after a dismiss
     * measures a new duration.
     */
    @Override
    public void safeShow() {
        super.safeShow();
        if (mCreateTime == 0) {
            mCreateTime = SystemTimeBean.Helper.currentTimeMillis();
        }
    }

    @Override
    public void safeDismiss() {
        // Detaches the unhandled-key listener before the dialog is closed.
        exitDialog();
        super.safeDismiss();
    }

    /**
     * Resets the report state so the next show counts as a first show again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        exitDialog();
        mCreateTime = 0;
        mHasReportDisplay = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.d(TAG, "onWindowFocusChanged|hasFocus=", hasFocus);
        // Each time the window regains focus a page-show report is sent; only the first carries a
        // real duration.
        if (hasFocus) {
            reportDialogShowLog();
        }
    }

    private void exitDialog() {
        // Removes the grid's unhandled-key listener; the regular key listener stays attached.
        mContentGridView.setOnUnhandledKeyListener(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event switches hover handling out of touch mode; hover events in
        // dispatchGenericMotionEvent switch it back.
        JuHoverHelper.sTouchMode = false;
        if (mTabList.hasFocus() && TextUtils.equals(SUMMARY_ID, mCurrentTabId)) {
            SpecialBackKeyControlManager.getInstance().updateSpecialBackKeyMode(event);
        }

        // Back inside the grid returns focus to the last tab instead of closing; back from the tab
        // bar falls through to the dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mContentGridView != null && mContentGridView.hasFocus()) {
                if (mPreFocusView != null) {
                    mPreFocusView.requestFocusFromTouch();
                    return true;
                }
            }
        }
        // When pointer control claims the direction key, focus goes to the grid and the key is
        // consumed.
        if (VodPointControlUtils.getInstance().needHandleDirectionKey(getRooView(), event)) {
            mContentGridView.requestFocus();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Caches the window's root view; returns null without caching while the dialog has no window,
     * so a later call can retry.
     */
    private View getRooView() {
        if (mRootView == null) {
            Window window = getWindow();
            if (window == null) {
                return null;
            }
            mRootView = window.getDecorView().getRootView();
        }
        return mRootView;
    }

    private void reportDialogShowLog() {
        long duration = -1;
        Map<String, String> customMap = new HashMap<>();
        customMap.put("productcode", "1");
        if (!mHasReportDisplay) {
            // Example: created at 1000 ms and first focused at 1450 ms gives a duration of 450;
            // every later report sends -1.
            duration = SystemTimeBean.Helper.currentTimeMillis() - mCreateTime;
        }
        VodLogReporterV2.report200002(new PageShowLogInfo.Builder()
                .component("vod")
                .productcode("1")
                .curpagetype("98122")
                .curpageid(VodLogReportUtils.formatString(mProgramId))
                .showduration(duration)
                .eventresult("1")

                .userpkg("-1")
                .timeticks("-1")
                .vsessionid("-1")
                .extra("-1")
                .status("-1")
                .parenttype("-1")
                .parentid("-1")
                .pageView(getRooView(), "SummaryDialog", customMap)
                .isreturnshow(mHasReportDisplay ? 1 : 0)
                .build());

        // The same show event is also sent through the older business log reporter with matching
        // fields.
        JuLogReporter reporter = LogReportManager.getInstance().getReporter();
        ReportInfo info = new ReportInfo(String.valueOf(200002));
        info.parenttype = "-1";
        info.parentid = "-1";
        info.curpagetype = "98122";
        info.curpageid = mProgramId;
        info.extra = "-1";
        info.eventresult = "1";
        info.showduration = String.valueOf(duration);
        info.timeTicks = "-1";
        info.vsessionId = "-1";
        HashMap<String, String> reportMap = new HashMap<>();
        reportMap.put("status", "-1");
        info.appendReportPostParam(reportMap);
        reporter.businessLogReport("vod", Product.VOD, reportMap);
        // Marks the first show as reported, so later focus gains count as return shows.
        mHasReportDisplay = true;
    }

}
