/*
 * Shows ranking lists in a floating dialog: a tab bar built from the supplied tabs, and a vertical
 * grid of ranked entries for the selected tab. When the RankManager reports a jump parameter for
 * that tab, the grid ends with a "more" entry. Callers chain the id setters, then setTabList
 * (which creates the RankManager from the ids already set), then init, then show. Selecting a tab
 * goes through dealOnFocus and getDataByTabId, which returns cached rows or starts a load whose
 * callback posts refreshTabContent. Key, hover and focus handlers move focus between grid and
 * tabs, toggle a scroll mask, and report exposure, click and page-show logs keyed by the program
 * id.
 */
package com.ju.vod.component.rank;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.control.button.JuButton;
import com.ju.feedback.floating.JuFloatingDialog;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.entity.DetailLazyLoadResp;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.video.util.JumpUtil;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.navibar.JuNaviBar;
import com.ju.view.round.CornerManager;
import com.ju.vod.VodApiImp;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.common.account.RightsAssistantUtil;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.common.detail.SpaceRightItemDecoration;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.vod.view.IVodFocusContainer;
import com.ju.vod.main.detail.vod.view.MultiTabVerticalGridView;
import com.ju.vod.main.detail.vod.view.RankNumberView;
import com.ju.vod.main.detail.vod.view.VodExpoSureConstraintLayout;
import com.ju.vod.main.detail.vod.view.VodFocusLinearLayout;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.ImageUtils;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;
import com.ju.vod.utils.VodPointControlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：榜单dialog
 */

public class DetailRankDialog extends JuFloatingDialog {

    /**
     * Reassigned by init; an Activity here enables exposure tracing, and it is also the context
     * passed to the click event handler.
     */
    private Context mContext;
    private static String TAG = "DetailRankDialog";

    private JuNaviBar mTabList;
    private MultiTabVerticalGridView mContentGridView;
    /**
     * Only ever appended to by setTabList, so calling it twice accumulates tabs; index j of this
     * list is assumed to match position j in the tab bar.
     */
    private List<VideoRankTabItem> mListTab = new ArrayList<>();
    /**
     * Stays null when setTabList received no usable tabs, in which case getDataByTabId returns
     * null and the grid stays empty.
     */
    private RankManager mRankManager;
    private View mRootView;
    private ContentAdapter mAdapter;
    /**
     * Set after the first page-show report; later reports then send a show duration of -1 and the
     * return-show flag 1. dismiss resets it.
     */
    private boolean mHasReportDisplay;
    /**
     * Timestamp the show duration and exposure logs are measured from; set in init, zeroed in
     * dismiss, and re-set in safeShow when zero.
     */
    private long mCreateTime;
    /**
     * Last tab view selected in the tab bar; the target when UP is pressed on the first grid row
     * or back is pressed from the content.
     */
    private View mPreFocusView;

    /**
     * 默认tab
     */
    private String mDefaultTabId;
    /**
     * Tab whose rows the grid is meant to show; refreshTabContent compares against it so a late
     * load result for another tab is not displayed.
     */
    private String mCurrentTabId;
    private String mCurrentTabName;
    private String mProductCode;
    private String mProgramId;
    private String mCategoryId;
    private String mVideoId;
    private String mPreviousRecInfo;
    private String mTypeCode;
    /**
     * Read once at construction; when true, scrolling never makes the list mask visible.
     */
    private final boolean mIsTouchVersion;
    /**
     * Overlay shown while the list is scrolled away from its top and hidden when the scroll offset
     * returns to zero or a focused row lies under it.
     */
    private ImageView mListMaskView;
    private int mCurTabPosition;
    /**
     * Running sum of vertical scroll deltas since the last tab switch, so zero means the list is
     * at its top.
     */
    private int mContentScrollY;
    private IDrawableService iDrawableService;

    /**
     * View types returned by getItemViewType (4 for a ranked row, 5 for the trailing "more" row);
     * onCreateViewHolder inflates a different layout for each.
     */
    public static final int RANK_ITEM = 0b100;
    public static final int RANK_MORE = 0b101;

    /**
     * Resolves the touch-version flag and drawable service once; the views are built later by
     * init.
     */
    public DetailRankDialog(Context context) {
        super(context, R.style.Widget_Floating_Dialog_Theme);
        mContext = context;
        mIsTouchVersion = GlobalConstant.isTouchVersion();
        iDrawableService = VodApiImp.getPlatService(IDrawableService.class);
        LogUtil.i(TAG, "DetailRankDialog: xx");
    }

    /**
     * Each setter stores one value and returns this for chaining; program, category and product
     * ids must be set before setTabList, which passes them to the RankManager.
     */
    public DetailRankDialog setDefaultTabId(String mDefaultTabId) {
        this.mDefaultTabId = mDefaultTabId;
        return this;
    }

    public DetailRankDialog setProgramId(String id) {
        mProgramId = id;
        return this;
    }

    public DetailRankDialog setVideoId(String id) {
        mVideoId = id;
        return this;
    }

    public DetailRankDialog setTypeCode(String code) {
        mTypeCode = code;
        return this;
    }

    public DetailRankDialog setProductCode(String productCode) {
        mProductCode = productCode;
        return this;
    }

    public DetailRankDialog setCategoryId(String categoryId) {
        mCategoryId = categoryId;
        return this;
    }

    public DetailRankDialog setPreviousRecInfo(String info) {
        mPreviousRecInfo = info;
        return this;
    }

    /**
     * Null entries are skipped. A RankManager is created only when at least one tab exists,
     * capturing the ids set so far; a second call replaces the manager and appends more tabs.
     */
    public DetailRankDialog setTabList(List<DetailLazyLoadResp.ItemTab> list) {
        if (list != null && list.size() > 0) {
            for (DetailLazyLoadResp.ItemTab itemTab : list) {
                if (itemTab == null) {
                    continue;
                }
                VideoRankTabItem tabItem = new VideoRankTabItem(itemTab);
                mListTab.add(tabItem);
            }
        }

        if (mListTab != null && mListTab.size() > 0) {
            mRankManager = new RankManager(mProgramId, mCategoryId, mProductCode);
        }

        return this;
    }

    /**
     * Caches the decor view's root lazily; returns null before the dialog has a window, and that
     * value reaches the direction-key helper and the page-show log.
     */
    private View getRooView() {
        if (mRootView == null) {
            Window window = getWindow();
            if (window == null) {
                return  null;
            }
            mRootView = window.getDecorView().getRootView();
        }
        return mRootView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.d(TAG, "onWindowFocusChanged|hasFocus=", hasFocus);
        // Fires on every focus gain, not only the first, so returning to the dialog from another
        // window sends another show report flagged as a return show.
        if (hasFocus) {
            reportRankDialogShowLog();
        }
    }

    /**
     * Inflates the layout and wires the tab bar from mListTab, so setTabList must run first; init2
     * then builds the grid and content layout.
     */
    public DetailRankDialog init(Context context) {
        this.mContext = context;
        mCreateTime = SystemTimeBean.Helper.currentTimeMillis();
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.vod_imp_dialog_new_summary_activity_layout, null);
        mTabList = view.findViewById(R.id.vod_desc_tabs);
        mContentGridView = view.findViewById(R.id.vod_desc_content);
        mContentGridView.setKeyScrollTime(100);
        mListMaskView = view.findViewById(R.id.iv_list_mask);

        mTabList.addItemDecoration(new SpaceRightItemDecoration(ResourceUtils.getDimen(R.dimen.dimen_30)));
        mContentGridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        setTitle(R.string.vod_imp_detail_rank);
        mTabList.setShakePolicy(13);
        if (mListTab != null) {
            mTabList.setItemViewTextSize(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_30));
            mTabList.enableFadingEdge(false);
            mTabList.updateList(mListTab);
            // Selecting a tab records its view and position for later focus return, then swaps the
            // grid to that tab's data; the bounds check ignores positions beyond mListTab.
            mTabList.setItemStatusListener(new IItemStatusListener() {
                @Override
                public void onItemSelected(int position, Object item, View view) {
                    mPreFocusView = view;
                    mCurTabPosition = position;
                    if (position < mListTab.size()) {
                        dealOnFocus(mListTab.get(position));
                    }
                }

                @Override
                public void onItemActivated(int position, Object item, View view) {

                }

            });
        }


        init2(context, view);
        return this;
    }

    /**
     * Returns early if the view, context or grid is missing, leaving the dialog without adapter or
     * content layout.
     */
    private void init2(Context context, ViewGroup v) {
        if (v == null || context == null || mContentGridView == null) {
            LogUtil.e(TAG, "init2 v == null || context == null || mContentGridView == null");
            return;
        }

        mAdapter = new ContentAdapter(context);
        mContentGridView.setAdapter(mAdapter);
        Map<String, String> pageinfo = new HashMap<>();
        pageinfo.put("productcode", "1");
        mContentGridView.setPageInfo("DetailRankDialog", pageinfo);
        // The same rule is installed for handled and unhandled keys: a key-down UP on the first
        // row returns focus to the last selected tab, and the key is consumed only if that focus
        // request succeeded.
        mContentGridView.setOnKeyListener((view, keyCode, event) -> {
            LogUtil.d(TAG, "onKey=", event);
            return canFocusTab(event) && mPreFocusView != null && mPreFocusView.requestFocus();
        });

        mContentGridView.setOnUnhandledKeyListener(event -> {
            LogUtil.d(TAG, "onUnhandledKey onKey=", event);
             return canFocusTab(event) && mPreFocusView != null && mPreFocusView.requestFocus();
        });

        mContentGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dragging or settling shows the mask on non-touch builds; on touch builds the
                // early return also skips forwarding those two states, so only the idle state
                // reaches the point-control helper.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mIsTouchVersion) {
                        return;
                    }
                    if (mListMaskView != null) {
                        mListMaskView.setVisibility(View.VISIBLE);
                    }
                }
                VodPointControlUtils.getInstance().handleRecyclerViewScroll(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int position, int dY) {
                // Deltas accumulate since the tab switch; for example scrolling down 300 px and
                // back up 300 px brings the sum to 0 and hides the mask again.
                mContentScrollY += dY;
                if (mContentScrollY == 0 && mListMaskView != null) {
                    mListMaskView.setVisibility(View.GONE);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = ResourceUtils.getDimen(R.dimen.dimen_12);
        setContentLayout(v, lp);
        // Default tab selection is posted, so it runs after this layout has been attached.
        setDefaultTab();
        // A click landing on the root layout itself, outside the tabs and rows, closes the dialog.
        v.setOnClickListener(v1 -> safeDismiss());
    }

    /**
     * Switches the content to a tab: data may be null while a load is running, in which case
     * setData clears the grid (the tab id differs) and the load callback refills it later; scroll
     * state and mask are reset first so the new list starts at the top.
     */
    private void dealOnFocus(VideoRankTabItem videoRankTabItem) {
        mCurrentTabId = videoRankTabItem.getId();
        mCurrentTabName = videoRankTabItem.getTitle();
        List dataList = getDataByTabId(videoRankTabItem.getId());
        mContentGridView.scrollToPosition(0);
        mContentScrollY = 0;
        if (mListMaskView != null) {
            mListMaskView.setVisibility(View.GONE);
        }
        mAdapter.setData(dataList, videoRankTabItem.getId());
    }

    // 按键向上移动，在滚动区域滚动时，不需要移动到上面的标题
    private boolean canFocusTab(KeyEvent event) {
        // Key-up events and UP presses deeper in the list return false, leaving them to the grid's
        // own focus movement.
        return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && mContentGridView.getSelectedPosition() == 0;
    }

    /**
     * Posted so the tab bar adapter already holds the items; it selects the first tab (not
     * mDefaultTabId) and then moves focus into the content.
     */
    private void setDefaultTab() {
        if (mTabList == null) {
            return;
        }
        mTabList.post(() -> {
            if (mTabList.getAdapter().getItemCount() > 0 && mListTab.size() > 0) {
                mTabList.setSelectionByPosition(0);
                setDefaultFocus(mListTab.get(0));
            }
        });
    }

    private void setDefaultFocus(VideoRankTabItem item) {
        if (item == null) {
            return;
        }
        // Data is loaded only when the tab differs from the current one; an empty result skips
        // setData, but getDataByTabId has already started a load, and because mCurrentTabId is set
        // first, refreshTabContent will accept its result.
        if (!TextUtils.equals(mCurrentTabId, item.getId())) {
            mCurrentTabId = item.getId();
            if (mRankManager != null) {
                List data = getDataByTabId(mCurrentTabId);
                if (data != null && data.size() > 0) {
                    mAdapter.setData(data, item.getId());
                }
            }
        }

        setDefaultContent();
    }

    /**
     * Focus is requested on the grid immediately and then, after the next layout pass, on its
     * first child, since children may not exist yet.
     */
    private void setDefaultContent() {
        if (mContentGridView != null) {
            mContentGridView.requestFocusFromTouch();
            mContentGridView.post(() -> {
                if (mContentGridView.getChildCount() > 0
                        && mContentGridView.getChildAt(0) != null) {
                    mContentGridView.getChildAt(0).requestFocusFromTouch();
                }
            });
        }
    }

    /**
     * Called from the load callback. Because && binds tighter than ||, the body runs when the
     * manager exists and the tab is current, or when no tab is current yet; otherwise the result
     * is dropped and is read from the cache when that tab is selected again.
     */
    public void refreshTabContent(String tabId) {
        LogUtil.i(TAG, "refreshTabContent tabId=", tabId, "mCurrentTabId=", mCurrentTabId, ",mDefaultTabId=", mDefaultTabId);
        if (mRankManager != null && TextUtils.equals(tabId, mCurrentTabId) || mCurrentTabId == null) {
            List list = getDataByTabId(tabId);
            mAdapter.setData(list, tabId);

            // The default tab with rows pulls focus into the content; the default tab without rows
            // instead gets focus on its own tab view, found by pairing the j-th tab-bar child with
            // the j-th entry of mListTab.
            if (list != null && list.size() > 0 && TextUtils.equals(mDefaultTabId, tabId)) {
                setDefaultContent();
            } else if (TextUtils.equals(tabId, mDefaultTabId)) {
                int childCount = mTabList.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    if (mListTab == null || mListTab.size() <= j) {
                        break;
                    }
                    VideoRankTabItem itemData = mListTab.get(j);
                    if (itemData == null) {
                        continue;
                    }
                    if (TextUtils.equals(mDefaultTabId, itemData.getId())) {
                        View child = mTabList.getChildAt(j);
                        if (child != null) {
                            child.requestFocusFromTouch();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * The dialog is closed before anything else, so even an item without a tag dismisses it. Items
     * without log info get a log built from the item's type and id; the click is reported, and the
     * item is opened only when its id differs from the current program, so choosing the program
     * already shown just closes the dialog.
     */
    private void jumpToOther(View view, ItemBean item, String columnName, String columnId) {
        if (isShowing()) {
            safeDismiss();
        }
        if (item == null || item.getTag() == null) {
            return;
        }
        LogInfo logInfo = item.getTag().getLogInfo();
        if (logInfo == null) {
            logInfo = new LogInfo();
            logInfo.setCurpagetype("98121");
            logInfo.setCurpageid(mProgramId);
            logInfo.setObjecttype(item.getTag().getTypeCode());
            logInfo.setObjectid(String.valueOf(item.getTag().getId()));

            logInfo.setColumnid(columnId);
        }
        logInfo.setParenttype(mTypeCode);
        logInfo.setParentid(mProgramId);
        LogElementBean leb = new LogElementBean("PLAY_PAGE", view, "rank_list_ele");
        VodLogReportUtils.report_202000(Product.VOD, logInfo, columnName, mPreviousRecInfo, leb);
        if (!TextUtils.equals(String.valueOf(item.getTag().getId()), mProgramId)) {
            VideoEduClickEventHandler handler = new VideoEduClickEventHandler();
            handler.handleEvent(mContext, item);
        }
    }

    /**
     * Uses the first corner mark at position 1 in "pic" format. Its free image is chosen when the
     * mark is flagged free, the media is not single-pay and the user has not bought it; otherwise
     * its regular image is used. The corner shows only if showMark equals 1.
     */
    private void showCorner(TileShowBean tag, ImageView corner) {
        if (corner == null) {
            return;
        }

        String mark = null;
        boolean showMark = false;
        int buyType = 0;
        if (tag != null) {
            if (tag.getVodInfo() != null) {
                buyType = tag.getVodInfo().buyType;
            }
            if (tag.getShowInfo() != null) {
                DataShowInfo info = tag.getShowInfo();
                showMark = info.getShowMark() == 1;
                DataMarkCorner[] markCorner = info.markCorner;
                if (markCorner != null && markCorner.length > 0) {
                    for (DataMarkCorner dataMarkCorner : markCorner) {
                        if (dataMarkCorner == null) {
                            continue;
                        }

                        if (dataMarkCorner.pos == 1 && TextUtils.equals("pic", dataMarkCorner.cornerFormat)) {
                            if (dataMarkCorner.freeFlag && !ContentDetailUtils.isSinglePayMedia(buyType) && !isBuy(tag)) {
                                mark = dataMarkCorner.freeContent;
                            } else {
                                mark = dataMarkCorner.content;
                            }
                            break;
                        }
                    }
                }
            }
        }

        loadCorner(mark, showMark, corner);
    }


    /**
     * An empty URL or a cleared show flag hides the corner with GONE, which also clears a corner
     * left on a recycled row; otherwise the image loads asynchronously and is clipped to a rounded
     * top-left corner.
     */
    private void loadCorner(String url, boolean showMark, ImageView corner) {
        if (corner == null) {
            return;
        }

        if (!TextUtils.isEmpty(url) && showMark) {
            corner.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithTarget(getContext(), url, -1, new ICustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if (corner != null) {
                        corner.setImageDrawable(resource);
                        CornerManager.clipCorner(corner, GlideUtils.CornerType.LEFT_TOP, ResourceUtils.getDimen(R.dimen.dimen_12));
                    }
                }
            });
        } else {
            corner.setVisibility(View.GONE);
        }
    }

    /**
     * Missing vod info leaves every field as an empty string and buy type 0; with vod info, only
     * the first VIP id is used. The rights helper decides the bought status.
     */
    private boolean isBuy(TileShowBean item) {
        if (item == null) {
            return false;
        }
        String isFee = "";
        String vip = "";
        int buyType = 0;
        String venderId = "";
        String secondVenderId = "";
        DataVodInfo vodInfo = item.getVodInfo();
        if (vodInfo != null) {
            isFee = String.valueOf(vodInfo.getIs_fee());
            if (vodInfo.getVipId() != null && vodInfo.getVipId().length > 0) {
                vip = String.valueOf(vodInfo.getVipId()[0]);
            }
            buyType = vodInfo.buyType;
            venderId = String.valueOf(vodInfo.getVenderId());
            secondVenderId = String.valueOf(vodInfo.secondVender);
        }

        return RightsAssistantUtil.getInstance().isDetailBuyedStatus(isFee,
                ContentDetailUtils.isSinglePayMedia(buyType), item.getMediaId(), vip, venderId, secondVenderId);
    }

    /**
     * True only when the row at this position is an ItemBean whose tag id, as a string, equals
     * mProgramId; such a row gets the play-animation icon in front of its subtitle.
     */
    private boolean isDetailVideo(int position) {
        if (mAdapter != null && !TextUtils.isEmpty(mProgramId)) {
            Object itemData = mAdapter.getItemData(position);
            if (itemData instanceof ItemBean) {
                TileShowBean tag = ((ItemBean)itemData).getTag();
                return tag != null && mProgramId.equals(String.valueOf(tag.getId()));
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private List getDataByTabId(String tabId) {
        if (mRankManager != null) {
            List list = mRankManager.getDataByTabId(tabId);
            if (list != null && list.size() != 0) {
                return list;
            }

            mRankManager.startLoadRankContent(tabId, result -> {
                if (mContentGridView != null) {
                    mContentGridView.post(() -> refreshTabContent(tabId));
                }
            });
        }

        return null;
    }

    /**
     * Holds ItemBean rows for ranks and, when the tab has a jump parameter, a trailing String URL
     * that is bound as the "more" entry.
     */
    private class ContentAdapter extends RecyclerView.Adapter {
        private List mList;
        private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);
        private String mTabId;
        private Context mContext;

        ContentAdapter(Context context) {
            mContext = context;
        }

        /**
         * Exposure tracing is stopped before the list changes and restarted afterwards, so the
         * recorded exposures match the rows shown.
         */
        public void setData(List data, String tabId) {
           if (mContext instanceof Activity) {
               ExposureManager.stopTrace((Activity)mContext, mContentGridView);
           }

           // tabId不一致时直接刷新数据
           if (TextUtils.isEmpty(mTabId) || !TextUtils.equals(mTabId, tabId)) {
               mTabId = tabId;
               mList = data;
               mContentGridView.post(this::notifyDataSetChanged);
           } else {
               // 这里只作了简单的数据长度判断
               if (mList == null || data == null || data.size() != mList.size()) {
                   mList = data;
                   mContentGridView.post(this::notifyDataSetChanged);
               }
           }

            // 曝光
            if (mContext instanceof Activity) {
                ExposureManager.startTrace((Activity)mContext, mContentGridView);
            }
        }

        /**
         * Returns null for a null or empty list and for any position outside 0..size-1.
         */
        public Object getItemData(int position) {
            if (mList != null && mList.size() > 0 && position >= 0 && mList.size() > position) {
                return mList.get(position);
            }
            return null;
        }

        public String getTabId() {
            return mTabId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
            View convertView = null;
            if (viewType == RANK_ITEM) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_detail_item_rank, parent, false);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_detail_more_rank, parent, false);
            }
            JuHoverHelper.bindHoverEventOnLayoutInflater(mContext, convertView, null);
            MyHolder holder = new MyHolder(convertView, viewType);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
            if (holder instanceof MyHolder) {
                Object item = mList.get(position);
                MyHolder beanHolder = (MyHolder)holder;
                // The divider is hidden on the last ranked row, which is count-2 when a "more" row
                // follows; for example, with 11 entries including "more", position 9 hides its
                // line.
                if (getItemViewType(position) == RANK_ITEM) {
                    if (mRankManager != null && mRankManager.hasJumpParam(mTabId)) {
                        beanHolder.mLine.setVisibility(position == getItemCount() -2 ? View.GONE : View.VISIBLE);
                    } else {
                        beanHolder.mLine.setVisibility(position == getItemCount() -1 ? View.GONE : View.VISIBLE);
                    }
                    bindRankData(position, item, beanHolder);
                } else {
                    bindRankMoreData(position, item, beanHolder);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the final position, and only when the manager has a jump parameter for this
            // adapter's tab, becomes the "more" row; all other positions are ranked rows.
            if (position == getItemCount() -1 &&  mRankManager!= null && mRankManager.hasJumpParam(mTabId)) {
                return RANK_MORE;
            } else {
                return RANK_ITEM;
            }
        }

        /**
         * Rank numbers are 1-based (position 0 shows 1). Score, description, heat and update mark
         * are read from the tag when present and then drive both the texts and their visibility.
         */
        private void bindRankData(int position, Object rankMedia, MyHolder holder) {
            holder.mTextRank.setNumber(position + 1);
            if (rankMedia instanceof ItemBean) {
                String scoreText = null;
                String companyName = "";
                String heatText = "";
                String updateSeriesText = null;

                final ItemBean itemBean = (ItemBean)rankMedia;
                TileShowBean item = itemBean.getTag();
                // The exposure info may be null when the tag has no log info.
                holder.mContainer.setTag(IdHelp.getViewDataTag(), getExposureInfo(item));
                if (item != null) {
                    if (item.getShowInfo() != null) {
                        DataShowInfo dataShowInfo = item.getShowInfo();
                        scoreText = dataShowInfo.getScore();
                        long heatValue = dataShowInfo.getHeatValue();
                        companyName = dataShowInfo.getDesc() != null && !TextUtils.isEmpty(dataShowInfo.getDesc()) ? dataShowInfo.getDesc() : "";
                        // A heat value of 0 or less leaves heatText empty, which later hides the
                        // heat view and its divider.
                        if (heatValue > 0) {
                            String content = getContext().getResources().getString(R.string.vod_imp_rank_heat, heatValue);
                            heatText = content;
                        }
                    }

                    if (item.getVodInfo() != null) {
                        DataVodInfo vodInfo1 = item.getVodInfo();
                        updateSeriesText = vodInfo1.getUpdateMark();
                    }

                }
                // Replaces the listener set in the holder constructor but calls it first, so left
                // and right are still consumed with a shake; any other key-down goes to the
                // confirm-key helper.
                holder.itemView.setOnKeyListener((view, keyCode, keyEvent) ->
                        holder.onKeyListener.onKey(view, keyCode, keyEvent)
                                || keyEvent.getAction() == KeyEvent.ACTION_DOWN
                                && mOnKeyDownHelper.onKeyDown(keyEvent.getKeyCode(), keyEvent, view));
                // The tab name and id are read when the click happens, so the report names the tab
                // on screen at that moment.
                holder.itemView.setOnClickListener(v -> jumpToOther(v, itemBean, mCurrentTabName, mCurrentTabId));

                itemBean.setShowType(0);
                LogUtil.i(TAG, "showInfo---------", itemBean.showInfo instanceof VideoEduViewInfo);
                if (itemBean.showInfo instanceof VideoEduViewInfo) {
                    VideoEduViewInfo info = (VideoEduViewInfo)itemBean.showInfo;
                    // Positions 0 to 2 (ranks 1 to 3) turn off the left-top icon; the score flag
                    // is cleared on every row.
                    if (position <= 2) {
                        info.setShowLeftTopIcon(false);
                    }
                    info.setIsShowScore(0);
                }
                // The placeholder is shown until the poster loads; the card is clipped to rounded
                // corners on all sides.
                GlideUtils.loadImageAsBitmap(mContext, itemBean.showInfo.getPosterUrl(), R.drawable.vod_imp_bg_rank_item, holder.mRankCard,
                        new FitXYTransformation(mContext));
                CornerManager.clipCorner(holder.mRankCard, GlideUtils.CornerType.ALL, ResourceUtils.getDimen(R.dimen.dimen_12));
                showCorner(item, holder.mRankCorner);
                holder.mTextRankVideoTitle.setText(itemBean.showInfo.getTitle());


                // The plain text is kept as the view's tag, so the focus listener can rebuild it
                // with the focused or unfocused play icon.
                holder.mTextRankVideoActor.setTag(companyName);
                holder.mTextRankVideoActor.setText(companyName);
                showPlayAnim(isDetailVideo(position), false, holder.mTextRankVideoActor, companyName);
                holder.mTextRankHeat.setText(heatText);
                holder.mTextRankScore.setText(scoreText);
                holder.mTextRankEpisode.setText(updateSeriesText);

                if (TextUtils.isEmpty(heatText)) {
                    holder.mTextRankHeat.setVisibility(View.GONE);
                } else {
                    holder.mTextRankHeat.setVisibility(View.VISIBLE);
                }

                checkLineVisibility(heatText, updateSeriesText, scoreText, holder);

                // An update mark takes priority over the score; the score shows only when the
                // helper accepts it as valid, and otherwise both are hidden.
                if(!TextUtils.isEmpty(updateSeriesText)) {
                    holder.mTextRankEpisode.setVisibility(View.VISIBLE);
                    holder.mTextRankScore.setVisibility(View.GONE);
                } else if(!ContentDetailUtils.isInvalidScore(scoreText)) {
                    holder.mTextRankEpisode.setVisibility(View.GONE);
                    holder.mTextRankScore.setVisibility(View.VISIBLE);
                } else {
                    holder.mTextRankEpisode.setVisibility(View.GONE);
                    holder.mTextRankScore.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Returns null when there is no tag or no log info. Otherwise the log uses this dialog's
         * create time and the adapter's tab id as the column, plus row and position indexes and
         * object ids copied from the item's log info.
         */
        private IExposureInfo getExposureInfo(TileShowBean item) {
            if (item == null) {
                return null;
            }

            LogInfo logInfo = item.getLogInfo();
            if (logInfo == null) {
                return null;
            }

            LogUtil.d(TAG, "getExposureInfo createTime:", mCreateTime);

            CardExposureLog expoLog = new CardExposureLog("", "", "",
                    "98121", logInfo.getCurpageid(), String.valueOf(mCreateTime), "-1", "-1", "",
                    logInfo.getRowindex(), getTabId(), logInfo.getPosindex(), "1", logInfo.getObjecttype(),
                    logInfo.getObjectid(), logInfo.getOriginal(), logInfo.getAlgid(), logInfo.getRecInfo(), "", "");
            expoLog.elementid = "rank_list_ele";
            expoLog.elementtype = "PLAY_PAGE";
            return new CardExposureInfo(expoLog);
        }

        /**
         * The item must be a String URL; otherwise no click listener is set. A click closes the
         * dialog, reports a click with a fixed object type and id for the current tab, then
         * launches the URL.
         */
        private void bindRankMoreData(int position, Object rankMedia, MyHolder holder) {
            if (rankMedia instanceof String) {
                String url = (String)rankMedia;
                holder.mTvMoreBank.setOnClickListener(v ->{
                    if (isShowing()) {
                        safeDismiss();
                    }
                    LogInfo logInfo = new LogInfo();
                    logInfo.setCurpagetype("98121");
                    logInfo.setCurpageid(mProgramId);
                    logInfo.setObjecttype("9900");
                    logInfo.setObjectid("查看更多榜单");

                    logInfo.setParenttype(mTypeCode);
                    logInfo.setParentid(mProgramId);
                    logInfo.setColumnid(mCurrentTabId);
                    VodLogReportUtils.report_202000(Product.VOD, logInfo, mCurrentTabName, mPreviousRecInfo, null);
                    JumpUtil.startAppFromHiSDK(getContext(), url);
                });
          }
        }

        /**
         * The divider next to the heat text shows only when heat is present and at least one of an
         * update mark or a valid score follows; for example, heat "1.2k" with no mark and an
         * invalid score hides it.
         */
        private void checkLineVisibility(String heatText, String updateSeriesText, String scoreText,
                                             MyHolder holder) {
            if (holder == null) {
                return;
            }

            if ( TextUtils.isEmpty(heatText)) {
                holder.mViewLine.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(updateSeriesText) && ContentDetailUtils.isInvalidScore(scoreText)) {
                holder.mViewLine.setVisibility(View.GONE);
            } else {
                holder.mViewLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply positions, so they change whenever the list does.
            return position;
        }

    }

    /**
     * Serves both view types; the fields belonging to the other type stay null.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private VodExpoSureConstraintLayout mContainer;
        private View mLine;
        private RankNumberView mTextRank;
        private TextView mTextRankEpisode;
        private TextView mTextRankVideoActor;
        private TextView mTextRankVideoTitle;
        private TextView mTextRankScore;
        private TextView mTextRankHeat;

        private VodFocusLinearLayout mTvMoreBank;
        private ImageView mRankCard;
        private ImageView mRankCorner;
        private JuButton mTvMoreRankText;

        private View mViewLine;

        public MyHolder(View itemView, int type) {
            super(itemView);
            // This default listener is wrapped for ranked rows in bindRankData; the "more" row
            // keeps it unchanged.
            itemView.setOnKeyListener(onKeyListener);
            if (type == RANK_ITEM) {
                initRankItemView();
            } else {
                initRankMoreView();
            }
        }

        private void initRankItemView() {
            mContainer = itemView.findViewById(R.id.vod_rank_item_container);
            mLine = itemView.findViewById(R.id.vod_view_line);
            mTextRank = itemView.findViewById(R.id.vod_image_rank);
            mRankCard = itemView.findViewById(R.id.vod_image_rank_poster);
            mRankCorner = itemView.findViewById(R.id.image_rank_corner);
            mTextRankHeat = itemView.findViewById(R.id.tv_rank_content_heat);
            mTextRankScore = itemView.findViewById(R.id.tv_rank_content_score);
            mTextRankEpisode = itemView.findViewById(R.id.tv_rank_content_episode);
            mTextRankVideoTitle = itemView.findViewById(R.id.vod_text_rank_video_title);
            mTextRankVideoActor = itemView.findViewById(R.id.vod_text_rank_actor);
            mViewLine = itemView.findViewById(R.id.line);
            // The focus listener and animation config are set only for ranked rows, so the "more"
            // row's focus visuals come from its own container.
            itemView.setOnFocusChangeListener(this::onItemViewFocusChanged);
            if (itemView instanceof IVodFocusContainer) {
                VodFocusAnimationFactory.setDetailItemConfig(itemView.getContext(),((IVodFocusContainer)itemView).getAnimationHelper());
            }
        }

        /**
         * A divider already GONE stays GONE. Otherwise it becomes INVISIBLE while focused, keeping
         * its space so the row does not shift.
         */
        private void onItemViewFocusChanged(View v, boolean hasFocus) {
            if (mLine.getVisibility() != View.GONE) {
                mLine.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
            }
            if (hasFocus) {
                // A focused row under the mask hides it; losing focus brings the mask back only if
                // the list is scrolled away from the top.
                if (isUnderMaskView(v)) {
                    mListMaskView.setVisibility(View.GONE);
                }
            }  else{
                if (mContentScrollY != 0) {
                    mListMaskView.setVisibility(View.VISIBLE);
                }
            }

            // Selecting the title lets a marquee-style TextView scroll it while the row is
            // focused.
            mTextRankVideoTitle.setSelected(hasFocus);

            Object tag = mTextRankVideoActor.getTag();
            if (tag instanceof String) {
                showPlayAnim(isDetailVideo(getLayoutPosition()), hasFocus, mTextRankVideoActor, (String)tag);
            }
            // On Lollipop and later a raised elevation draws the focused row above its neighbours;
            // older versions only request a layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewCompat.setElevation(v, hasFocus ? 1.0F : 0.0F);
            }
            else if (hasFocus) {
                v.requestLayout();
            }

            if (hasFocus) {
                mTextRankVideoActor.setTextColor(ResourceUtils.getColor(R.color.vod_imp_color_ffffff));
            } else {
                mTextRankVideoActor.setTextColor(ResourceUtils.getColor(R.color.vod_imp_color_ffffff_40));
            }
        }

        /**
         * False when either view is not visible on screen, or when the two on-screen rectangles do
         * not intersect.
         */
        private boolean isUnderMaskView(View containerView) {
            if (mListMaskView == null || containerView == null) {
                return false;
            }
            Rect rectMaskView = new Rect();
            Rect rectContainer = new Rect();
            if (mListMaskView.getGlobalVisibleRect(rectMaskView) && containerView.getGlobalVisibleRect(rectContainer)
                    && Rect.intersects(rectMaskView, rectContainer)) {
                return true;
            }
            return false;
        }

        private void initRankMoreView() {
            mTvMoreBank = (VodFocusLinearLayout) itemView.findViewById(R.id.layout_rank_more);
            mTvMoreRankText = (JuButton) itemView.findViewById(R.id.rank_more_text);
            // The inner button is made unfocusable and unclickable, so focus and clicks land on
            // the surrounding container that carries the click listener.
            setChildButtonNoFocus(mTvMoreRankText);
            if (mTvMoreBank instanceof IVodFocusContainer) {
                VodFocusAnimationFactory.setDetailItemConfig(itemView.getContext(),((IVodFocusContainer)mTvMoreBank).getAnimationHelper());
            }
        }

        private void setChildButtonNoFocus(View button) {
            LogUtil.d(TAG, "DetailRankDialog setChildButtonNoFocus");
            if (button != null) {
                button.setFocusable(false);
                button.setFocusableInTouchMode(false);
                button.setClickable(false);
                button.setOnHoverListener(null);
            }
        }

        /**
         * Left and right key-downs are consumed and play a shake in that direction, which keeps
         * focus in the single-column list; every other key is left unhandled.
         */
        private View.OnKeyListener onKeyListener = (v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
                int direction = UnifiedViewTool.getKeyDirect(event.getKeyCode());
                UnifiedViewTool.shakeAnimation(direction, v);
                return true;
            }
            return false;
        };
    }

    @Override
    public void safeShow() {
        super.safeShow();
        // dismiss zeroes the create time, so a reopened dialog measures its show duration from
        // this show instead of from init.
        if (0 == mCreateTime) {
            mCreateTime = SystemTimeBean.Helper.currentTimeMillis();
        }
    }

    @Override
    public void safeDismiss() {
        // Stops exposure tracing and detaches the unhandled-key listener before closing without
        // animation.
        exitDialog();
        dismissWithoutAnim();
    }

    @Override
    public void dismiss() {
        exitDialog();
        // Resetting both values makes the next show report count as a first show with a fresh
        // duration.
        mCreateTime = 0l;
        mHasReportDisplay = false;
        super.dismiss();
    }

    /**
     * mContentGridView is dereferenced without a check, so init must have run before the dialog is
     * dismissed.
     */
    private void exitDialog() {
        if (mContext instanceof Activity) {
            LogUtil.i(TAG, "exitDialog stopTrace");
            ExposureManager.stopTrace((Activity)mContext, mContentGridView);
        }
        mContentGridView.setOnUnhandledKeyListener(null);
    }

    @Override
    public void onBackPressed() {
        // When focus is in the content and a tab has been selected, back scrolls the tab bar to
        // that tab and refocuses it instead of closing; from the tab bar, or before any tab was
        // selected, back closes the dialog.
        if ((mTabList != null) && (!mTabList.hasFocus())) {
            if (mPreFocusView != null) {
                mTabList.scrollToPosition(mCurTabPosition);
                mPreFocusView.post(() -> mPreFocusView.requestFocusFromTouch());
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    // 需要处理方向键时，聚焦第一个顶部在可见区域内的子项
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event leaves hover touch mode. When the helper claims a direction key, focus
        // goes to the first child whose top is below the grid's top edge, and the key is consumed
        // even when no such child exists.
        JuHoverHelper.sTouchMode = false;
        if (VodPointControlUtils.getInstance().needHandleDirectionKey(getRooView(), event)) {
            for (int i = 0; i < mContentGridView.getChildCount(); i++) {
                View child = mContentGridView.getChildAt(i);
                if (child != null && child.getTop() > 0) {
                    return child.requestFocusFromTouch();
                }
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Only hover enter and move switch to touch mode; dispatchKeyEvent switches back on the
        // next key.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER
                || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            JuHoverHelper.sTouchMode = true;
        }

        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * An empty title leaves the view's current text unchanged. For the current program, a leading
     * space is replaced by an image span holding the play drawable (the focus variant when
     * focused), scaled to a dimen_29 square; other rows get plain text.
     */
    public void showPlayAnim(boolean isDetailVideo, boolean hasFocus, TextView titleTv, String title) {
        if (TextUtils.isEmpty(title)) {
            LogUtil.i(TAG, "showPlayAnim TextUtils.isEmpty(title)");
            return;
        }

        LogUtil.i(TAG, "hasFocus:" , hasFocus, ",isPlaying" , isDetailVideo);
        if (isDetailVideo) {
            // 显示动画
            Drawable drawable = hasFocus ? VodUtils.getStylePlayAnimeFocus(iDrawableService) : VodUtils.getStylePlayAnime(iDrawableService);
            Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            int pxSize = ResourceUtils.getDimen(R.dimen.dimen_29);
            ImageSpan imageSpan = new ImageSpan(JuApplication.sContext,
                    ImageUtils.imageScale(bitmap, pxSize, pxSize));
            spannable.append(" ");
            spannable.append(title);
            // The span covers only index 0, the inserted space, so the title text after it renders
            // normally.
            spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            titleTv.setText(spannable);
        } else {
            // 直接赋值
            titleTv.setText(title);
        }
    }

    /**
     * 上报弹窗显示
     */
    private void reportRankDialogShowLog() {
        // Sends the same page show twice: once as a PageShowLogInfo through VodLogReporterV2, and
        // once as a business log through the shared reporter.
        Map<String, String> pageinfo = new HashMap<>();
        pageinfo.put("productcode", "1");
        // For example, created at 1000 ms and first focused at 3500 ms gives 2500; any later focus
        // gain before dismiss gives -1.
        long showDuration = mHasReportDisplay ? -1 : (SystemTimeBean.Helper.currentTimeMillis() - mCreateTime);

        boolean isReturnShow = mHasReportDisplay;
        PageShowLogInfo pageShowLogInfo = (new PageShowLogInfo.Builder()).component("vod")
                .productcode("1")
                .curpagetype("98121")
                .curpageid(VodLogReportUtils.formatString(mProgramId))
                .showduration(showDuration)
                .eventresult("1")
                .timeticks("-1")
                .vsessionid("-1")
                .extra("-1")
                .status("-1")
                .parenttype("1001")
                .parentid(VodLogReportUtils.formatString(mProgramId))
                .pageView(getRooView(), "DetailRankDialog", pageinfo)
                .isreturnshow(isReturnShow ? 1 : 0)
                .build();
        VodLogReporterV2.report200002(pageShowLogInfo);

        JuLogReporter juLogReporter = LogReportManager.getInstance().getReporter();
        ReportInfo reportInfo = new ReportInfo(String.valueOf(200002));
        reportInfo.parenttype = "1001";
        reportInfo.parentid = VodLogReportUtils.formatString(mProgramId);
        reportInfo.curpagetype = "98121";
        reportInfo.curpageid = VodLogReportUtils.formatString(mProgramId);
        reportInfo.extra = "-1";
        reportInfo.eventresult = "1";
        reportInfo.showduration = String.valueOf(showDuration);
        reportInfo.timeTicks = "-1";
        reportInfo.vsessionId = "-1";
        HashMap<String, String> reportExtraParams = new HashMap<>();
        reportExtraParams.put("status", "-1");
        reportInfo.appendReportPostParam(reportExtraParams);
        // The business log is sent with reportExtraParams after appendReportPostParam has been
        // called with that map.
        juLogReporter.businessLogReport("vod", Product.VOD, reportExtraParams);
        // Set only after both reports, so the duration above is computed from the first show.
        mHasReportDisplay = true;
    }
}
