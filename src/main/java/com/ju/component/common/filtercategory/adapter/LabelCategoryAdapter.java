/*
 * Backs a RecyclerView of label cards and turns each LabelInfo into a holder subtype chosen from
 * its item bean's show type and the adapter's type code. Binding sets the title, voice tag, log
 * fields and view tags, and it either refreshes the card at once or postpones it by the press and
 * scroll flags the host sets. On devices below Lollipop, holders bound while scrolling wait in a
 * queue, and scrollEnd drains it one holder per main-thread message. Key, focus and click
 * listeners are set on each bind; a click plays an animation, then reports logs and dispatches an
 * event handler for the ItemBean stored in the view tag.
 */
package com.ju.component.common.filtercategory.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.view.CircleImageWithStrokeView;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.imp.R;
import com.ju.component.common.labelpage.ILabelItemKeyListener;
import com.ju.component.common.labelpage.LabelInfo;
import com.ju.component.common.labelpage.holder.AbsFilterHolder;
import com.ju.component.common.labelpage.holder.CommonHolder;
import com.ju.component.common.labelpage.holder.GameHolder;
import com.ju.component.common.labelpage.holder.MusicHolder;
import com.ju.component.common.labelpage.holder.RecommendHolder;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_unifiedapp.AppRunLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uilib.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class LabelCategoryAdapter extends RecyclerView.Adapter {
    private final String TAG = "LabelCategoryAdapter";
    /**
     * Items in display order; getItemCount, getItemViewType and onBindViewHolder all index into
     * this list by adapter position.
     */
    private ArrayList<LabelInfo> mInfos = new ArrayList<LabelInfo>();
    private Context mContext;
    /**
     * Passed to each holder when it is created, so later calls to setSizeType only reach holders
     * created after them.
     */
    private int mSizeType = 1;
    private boolean isLabel = false;
    /**
     * Holders bound during a scroll whose card refresh is postponed, oldest first; set to null by
     * removeCache, after which binds refresh cards directly.
     */
    private LinkedList<AbsFilterHolder> mCacheHolder = new LinkedList<AbsFilterHolder>();
    /**
     * Main-looper handler, so the queued refreshes in scrollEnd run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every item, so the 200 ms confirm-key throttle applies to the whole list, not per
     * card.
     */
    private long mLastClickTime;
    private boolean isScrolling;
    private String mTypeCode = "";
    private ILabelItemKeyListener mItemKeyListener;
    protected String mTitle;
    protected long mCategoryId;
    protected int mProductCode;
    private boolean mLongPress;
    private boolean mLongPressSpeedUp;
    private boolean mShortPress;
    private int mScrollState;

    public LabelCategoryAdapter(Context context, ILabelItemKeyListener itemKeyListener) {
        mItemKeyListener = itemKeyListener;
        // Stable ids come from getItemId, which derives them from the position alone.
        this.setHasStableIds(true);
        mContext = context;
    }

    /**
     * Product code, title and category id are stored even when the list is null or empty, so later
     * click reports use the latest values.
     */
    public void addInfos(ArrayList<LabelInfo> infos, int productCode, String title, long categoryId) {
        mProductCode = productCode;
        mTitle = title;
        mCategoryId = categoryId;

        if (infos != null && infos.size() > 0) {
            // The insert range starts after the current items; with 10 items held and 5 added,
            // this notifies positions 10 to 14.
            int index = mInfos.size();
            mInfos.addAll(infos);
            notifyItemRangeInserted(index, infos.size());
        }
        // Each append ends any scroll state the host set, so the next binds take the
        // direct-refresh path.
        isScrolling = false;
    }

    public void clear() {
        // Guards a null list, so clear leaves an empty list behind.
        if (mInfos == null) {
            mInfos = new ArrayList<LabelInfo>();
        }
        mInfos.clear();
        notifyDataSetChanged();
    }

    public ArrayList<LabelInfo> getCurrentLabels() {
        return mInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_imp_label_item_holder, viewGroup, false);
        AbsFilterHolder holder;
        // View type 59 gets a MusicHolder; the negative recommend types get a RecommendHolder;
        // type 2 gets a GameHolder unless the type code is "4009"; all others get a CommonHolder.
        if (viewType == 59) {
            holder = new MusicHolder(v, viewType, isLabel, mSizeType);
        } else if (isRecommendItemType(viewType)) {
            // The recommend holder receives the value of getRecommendShowType, not the mapped view
            // type.
            holder = new RecommendHolder(v, getRecommendShowType(viewType), isLabel, mSizeType);
        } else if(viewType == 2){
            if("4009".equals(mTypeCode)){
                holder = new CommonHolder(v, viewType, isLabel, mSizeType);
            }else{
                holder = new GameHolder(v, viewType, isLabel, mSizeType);
            }
        }  else {
            holder = new CommonHolder(v, viewType, isLabel, mSizeType);
        }

        // Only cards that support focus animation get this focus scale setting.
        if (holder.mCardView instanceof IViewAnimation) {
            ((IViewAnimation) holder.mCardView).getAnimationHelper().getFocus().setFocusScale(1.12f, 1.16f, 0.4f);
        }
        return holder;
    }

    /**
     * 新加一个功能点，需要同步修改，确保为该功能的新增itemType一致
     */
    private boolean isRecommendItemType(int viewType) {
        // Checks values rather than keys: the map holds show type to view type, and only view
        // types that getItemViewType has already handed out are found.
        return mRecommendTypeMap.containsValue(viewType);
    }

    private Integer getRecommendShowType(int itemViewType) {
        LogUtil.d(TAG, "getRecommendShowType: viewType=", itemViewType);
        return 0;
    }

    public static final int ITEM_TYPE_MANUAL_RECOMMEND1 = -901;
    public static final int ITEM_TYPE_MANUAL_RECOMMEND2 = -902;
    public static final int ITEM_TYPE_MANUAL_RECOMMEND3 = -903;
    public static final int ITEM_TYPE_MANUAL_RECOMMEND4 = -904;
    public static final int ITEM_TYPE_MANUAL_RECOMMEND5 = -905;
    public static final int ITEM_TYPE_MANUAL_RECOMMEND6 = -906;
    public static final int ITEM_TYPE_MANUAL_RECOMMEND7 = -907;
    public static final int ITEM_TYPE_MANUAL_RECOMMEND8 = -908;
    public static final int ITEM_TYPE_MANUAL_RECOMMEND9 = -909;

    /**
     * Maps a manual-recommend item's show type to the negative view type assigned to it, so the
     * same show type always gets the same view type.
     */
    private final HashMap<Integer, Integer> mRecommendTypeMap = new HashMap<>();
    private final int[] sRecommendTypeArray = {ITEM_TYPE_MANUAL_RECOMMEND1, ITEM_TYPE_MANUAL_RECOMMEND2,
            ITEM_TYPE_MANUAL_RECOMMEND3, ITEM_TYPE_MANUAL_RECOMMEND4, ITEM_TYPE_MANUAL_RECOMMEND5,
            ITEM_TYPE_MANUAL_RECOMMEND6, ITEM_TYPE_MANUAL_RECOMMEND7, ITEM_TYPE_MANUAL_RECOMMEND8,
            ITEM_TYPE_MANUAL_RECOMMEND9};

    @Override
    public int getItemViewType(int position) {
        try {
            // Any failure here, such as an out-of-range position or a missing item bean, is caught
            // and gives view type 0.
            LabelInfo info = mInfos.get(position);
            if (info.manualRecommend) {
                int showType = info.mItemBean.getShowType();
                if (mRecommendTypeMap.containsKey(showType)) {
                    return mRecommendTypeMap.get(showType);
                } else {
                    // New show types take the next free slot: the first gets -901, the second
                    // -902, and from the ninth on, min(8, size) is 8, so every further show type
                    // shares -909.
                    int size = Math.min(sRecommendTypeArray.length - 1, mRecommendTypeMap.size());
                    int itemType = sRecommendTypeArray[size];
                    LogUtil.i(TAG, "getItemViewType: itemType=", itemType, ", position=", position, ", size=", size);
                    mRecommendTypeMap.put(showType, itemType);
                    return itemType;
                }
            }else {
                // Items that are not manual recommendations use their raw show type as the view
                // type.
                return info.mItemBean.getShowType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder made in onCreateViewHolder is an AbsFilterHolder, so this cast holds for
        // this adapter.
        AbsFilterHolder holder2 = (AbsFilterHolder) holder;
        String title = mInfos.get(position).mTitle;
        ItemBean baseBean = mInfos.get(position).mItemBean;

        holder2.refreshTitle(title, mTypeCode, baseBean);

        // A voice title from the bean's show info takes precedence over the plain title; with
        // neither, no voice tag is set.
        if(baseBean != null && !TextUtils.isEmpty(baseBean.getShowInfo().getVoiceTitle())){
            VoiceUtils.setVoiceTag(holder.itemView, baseBean.getShowInfo().getVoiceTitle());
        }else{
            if(!TextUtils.isEmpty(title)){
                VoiceUtils.setVoiceTag(holder.itemView, title);
            }
        }

        if (baseBean != null) {
            // Recomputes the element type, element id and content params on every bind, so the log
            // info matches the current tile before any report.
            if (baseBean.getTag() != null && baseBean.getTag().getLogInfo() != null) {
                TileShowBean show = baseBean.getTag();
                LogInfo logInfo = show.getLogInfo();
                logInfo.elementType = CommonUtil.getCardElementType(show);
                logInfo.elementid = CommonUtil.getCardElementId(show);
                logInfo.content_params = ReporterV2Utils.getContentPrams(show,
                        logInfo.elementType);
                logInfo.extendViewMap = null;
                logInfo.common_params = "-1";
            }

            // The click path reads the bean back from the plain tag, and scrollEnd reads it to
            // refresh queued holders.
            holder.itemView.setTag(baseBean);
            holder.itemView.setTag(IdHelp.getViewDataTag(), baseBean);
            // Below Lollipop while scrolling, the refresh is put off: removing first keeps one
            // entry per holder and moves it to the tail.
            if (!isHeightVersion() && isScrolling && mCacheHolder != null) {
                mCacheHolder.remove(holder2);
                mCacheHolder.add(holder2);
            } else if (!mLongPressSpeedUp || mShortPress
                    || !mLongPress && mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                holder2.refreshCardView(baseBean);
                // A view bound while it has focus would otherwise lose its selected look when the
                // card content is replaced.
                syncFocusBoxState(holder2.mCardView, holder2.itemView.hasFocus());
            }
        }

        // Listeners are set again on each bind so they capture the current position and card view.
        initListener(holder, position, holder2.mCardView);
    }

    private void syncFocusBoxState(ICardView cardView, boolean hasFocus) {
        // Only ever sets the selected state; views without focus keep whatever state they had.
        if (hasFocus && cardView instanceof View) {
            View v = (View) cardView;
            v.setSelected(true);
            v.invalidate();
        }
    }

    private void initListener(final RecyclerView.ViewHolder holder, final int position, final ICardView cardView) {
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The confirm key is always consumed here, even when the press is throttled or
                // cannot be performed, so it never reaches the item key listener.
                if (CommonUtil.isConfirmKey(keyCode)) {
                    if (CommonUtil.canPerformConfirmKeyDown(v, event)) {
                        long currentTime = System.currentTimeMillis();
                        // Presses within 200 ms of the last accepted press are dropped.
                        if (currentTime - mLastClickTime > 200) {
                            mLastClickTime = currentTime;
                            LogUtil.d(TAG, "itemView onKey: isConfirmKey=true");
                            performClick(v);
                        }
                    }
                    return true;
                }
                // The position is the one captured at bind time and is passed on with the event.
                return mItemKeyListener.onKeyEvent(event, v, position);
            }
        });
        JuHoverHelper.bindHoverEventOnView(mContext, holder.itemView);
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On Lollipop and later, elevation lifts the focused item above its neighbours; on
                // earlier versions a relayout is requested instead.
                if (isHeightVersion()) {
                    ViewCompat.setElevation(v, hasFocus ? 1.0f : 0f);
                } else if (hasFocus) {
                    v.requestLayout();
                }

                scaleItemVieIfNecessary(v, hasFocus, cardView);
                View deCardView = v.findViewById(CardViewFactory.getCardViewId());
                if (deCardView instanceof ICardView) {
                    ((ICardView) deCardView).updateView(hasFocus);
                }

                // The focus frame is found by a tag string from resources rather than by view id.
                final String showFocusFrameTag = v.getResources().getString(R.string.show_focus_frame);
                //聚焦框
                View mFocusBox = v.findViewWithTag(showFocusFrameTag);
                if (mFocusBox != null) {
                    mFocusBox.setSelected(hasFocus);
                }
                ((View) cardView).setSelected(hasFocus);
                // The title scrolls only while its item has focus.
                if (hasFocus) {
                    ((AbsFilterHolder) holder).mTitle.startMarqueeIfNeed();
                } else {
                    ((AbsFilterHolder) holder).mTitle.stopMarquee();
                }
                if (cardView instanceof FocusTitleRelativeLayout) {
                    ((FocusTitleRelativeLayout)cardView).onMyFocusChanged(hasFocus);
                }
                if (cardView instanceof IViewAnimation) {
                    ((IViewAnimation) cardView).doFocusAnimation(hasFocus, null);
                }
            }
        });
        // A listener set through setOnclickListener replaces the default handler, so performClick
        // and its reporting do not run on a click.
        if (onClickListener != null) {
            holder.itemView.setOnClickListener(onClickListener);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    performClick(v);
                }
            });
        }
    }

    private void performClick(final View v) {
        // The report and the dispatch wait until the click animation ends.
        AnimationUtils.startAnimation(v, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ItemBean itemBean = (ItemBean) v.getTag();
                if (itemBean != null && itemBean.getTag() != null) {
                    reportOnClickEventLog(itemBean, v);
                    // The handler is chosen by the tile's show type and receives the whole item
                    // bean.
                    EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType()).handleEvent(v.getContext(), itemBean);
                }
            }
        });
    }

    private void scaleItemVieIfNecessary(View v, boolean hasFocus, ICardView cardView) {
        // Only circle-image cards are scaled; other cards rely on their own focus animation.
        if (cardView instanceof CircleImageWithStrokeView) {
            float scale = 1.0f;
            if (hasFocus) {
                // Wider views grow less: a width over 1000 gives 1.01, over 500 gives 1.05, and
                // 500 or less gives 1.1; losing focus returns to 1.0.
                if (v.getWidth() > 500) {
                    scale = v.getWidth() > 1000 ? 1.01f : 1.05f;
                } else {
                    scale = 1.1f;
                }
            }
            ViewCompat.animate(v).scaleY(scale).scaleX(scale).setDuration(50).start();
        }
    }

    public void refreshFocusedCardView(View focusedView) {
        LogUtil.d(TAG, " refreshFocusedCardView");
        // Asks the card inside the focused view to redraw in its focused state, for example after
        // its data changes.
        View cardView = focusedView.findViewById(CardViewFactory.getCardViewId());
        if (cardView != null && cardView instanceof ICardView) {
            ((ICardView) cardView).updateView(true);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((AbsFilterHolder) holder).mCardView.releaseRes();
        ViewCompat.setScaleX(holder.itemView, 1.0f);
        ViewCompat.setScaleY(holder.itemView, 1.0f);
        super.onViewRecycled(holder);
    }

    private void reportOnClickEventLog(ItemBean itemBean, View v) {
        // Nothing is reported without log data and log info on the tile.
        if (itemBean == null || itemBean.getTag() == null || itemBean.getTag().getLogData() == null) {
            return;
        }
        TileShowBean showBean = itemBean.getTag();
        LogInfo logInfo = showBean.getLogInfo();
        if (logInfo == null) {
            return;
        }

        final Product product = LogReportManager.transformProductCode(showBean.getProductCode());
        String elementType = CommonUtil.getCardElementType(showBean);
        String elementId = CommonUtil.getCardElementId(showBean);
        logInfo.content_params = ReporterV2Utils.getContentPrams(showBean, elementType);
        showBean.setLogInfo(logInfo);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("content_params", logInfo.content_params);
        hashMap.put("common_params", "-1");
        String sourcetype = "";
        String sourceid = "";
        // Only when the host is a FilterDualCategoryActivity are its source type and id attached
        // to both reports; otherwise the shorter overload is used.
        if (mContext instanceof FilterDualCategoryActivity) {
            sourcetype = ((FilterDualCategoryActivity) mContext).getSourceType();
            sourceid = ((FilterDualCategoryActivity) mContext).getSourceId();
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(product), showBean.getLogInfo(), sourcetype, sourceid, "", v, elementType, elementId, null);
            hashMap.put("sourcetype", sourcetype);
            hashMap.put("sourceid", sourceid);
        } else {
            SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(product), showBean.getLogInfo(), "", v, elementType, elementId, null);
        }

        LogReportManager.getInstance(mContext).report_202000(product, showBean.getLogInfo(), "", hashMap);

        /**
         * 腾讯渠道视频点击上报
         */
        if (showBean.getVodInfo() != null && "1011".equals(String.valueOf(showBean.getVodInfo().getVenderId())) && "1001".equals((showBean.getTypeCode()))) {
            MiddlewareFenmevikCloudSourcePlugin.sendTencentChannelClickLogReport(String.valueOf(showBean.getId()), showBean.getProductCode(), String.valueOf(mCategoryId), mTitle);
        }

        // An app-run log with run type 10 and a 205001 report are sent only when the tile's app
        // package is installed.
        if (showBean.getAppInfo() != null && !TextUtils.isEmpty(showBean.getAppInfo().getPackageName())) {
            if (CommonUtil.isAppInstalled(mContext, showBean.getAppInfo().getPackageName())) {
                LogReporter.getInstance().report(new AppRunLogInfo.Builder().packagename(showBean.getAppInfo().getPackageName()).productcode(showBean.getProductCode()).srcruntype(LogStringUtils.strToInt("10")).build());
                LogReportManager.getInstance().report_205001(product, showBean.getAppInfo().getPackageName(), "10");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * When set, it replaces the default click handling for holders bound after the call.
     */
    private View.OnClickListener onClickListener;

    public void setOnclickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setSizeType(int sizeType) {
        mSizeType = sizeType;
    }

    public int getSizeType() {
        return mSizeType;
    }

    public void setTypeCode(String typeCode) {
        this.mTypeCode = typeCode;
    }


    public void setIsLabel(boolean l) {
        isLabel = l;
    }

    public void setScrolling(boolean isScroll) {
        isScrolling = isScroll;
    }

    /**
     * After this the queue is gone for good: binds refresh cards directly and scrollEnd finds
     * nothing to drain.
     */
    public void removeCache() {
        if (mCacheHolder != null) {
            mCacheHolder.clear();
            mCacheHolder = null;
        }
    }

    public void scrollEnd() {
        // On Lollipop and later the queue is never filled, so there is nothing to drain.
        if (isHeightVersion()) {
            return;
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mCacheHolder == null || mCacheHolder.size() == 0) return;
                // One holder per posted message keeps each refresh in its own main-thread turn
                // instead of refreshing all queued cards in one pass.
                AbsFilterHolder h = mCacheHolder.remove(0);
                h.refreshCardView((ItemBean) h.itemView.getTag());
                syncFocusBoxState(h.mCardView, h.itemView.hasFocus());
                // Draining stops when a new scroll begins; holders left in the queue wait for the
                // next scrollEnd.
                if (mCacheHolder.size() > 0 && !isScrolling) {
                    mHandler.post(this);
                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (mCacheHolder != null) {
            // A detached holder is dropped from the queue so scrollEnd does not refresh a view
            // that has left the screen.
            mCacheHolder.remove(holder);
        }
    }

    private boolean isHeightVersion() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    public void setLongPress(boolean longPress) {
        // Besides the flag, a long press sets a global scroll status and a 150 ms focus delay on
        // the animation controller; releasing sets the delay back to 0.
        ScrollStatusUtils.setScrollStatus(longPress);
        AnimationController.instance().setFocusDelay(longPress ? 150 : 0);
        mLongPress = longPress;
    }

    public boolean getLongPress() {
        return mLongPress;
    }

    /**
     * Compared against SCROLL_STATE_IDLE in onBindViewHolder to decide whether a card refreshes
     * during a long press.
     */
    public void setScrollState(int state) {
        mScrollState = state;
    }
    public int getScrollState() {
        return mScrollState;
    }

    public void setShortPress(boolean shortPress) {
        mShortPress = shortPress;
    }

    public boolean getShortPress() {
        return mShortPress;
    }

    public void setLongPressSpeedUp(boolean longPressSpeedUp) {
        mLongPressSpeedUp = longPressSpeedUp;
    }

    public boolean getLongPressSpeedUp() {
        return mLongPressSpeedUp;
    }

    @Override
    public long getItemId(int position) {
        // Ids depend only on the position: position 3 always gets id 10003, whatever item sits
        // there.
        return position + 10000L;
    }
}
