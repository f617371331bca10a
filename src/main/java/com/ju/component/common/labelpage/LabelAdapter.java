/*
 * Adapter that shows a growing list of LabelInfo entries as card items. It picks a holder per
 * item's show type, binds titles, voice tags, log data and the card, and wires key, hover, focus
 * and click handling on each item view. While scrolling on SDK levels below LOLLIPOP, card
 * refreshes are queued in mCacheHolder, and scrollEnd drains that queue one holder per main-thread
 * message. A confirm key or click plays a click animation, then reports click logs and dispatches
 * the item's event handler; the ItemBean travels through the item view's tag.
 */
package com.ju.component.common.labelpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.middleware.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.view.CircleImageWithStrokeView;
import com.ju.component.common.imp.R;
import com.ju.component.common.labelpage.holder.AbsFilterHolder;
import com.ju.component.common.labelpage.holder.CommonHolder;
import com.ju.component.common.labelpage.holder.GameHolder;
import com.ju.component.common.labelpage.holder.MusicHolder;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.frame.mvp.util.IdHelp;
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
import com.ju.syscommon.entity.LogInfo;
import com.ju.uilib.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class LabelAdapter extends RecyclerView.Adapter {
    private final String TAG = "LabelAdapter";
    private ArrayList<LabelInfo> mInfos = new ArrayList<>();
    private View.OnClickListener onClickListener;
    /**
     * Passed to every holder constructor, so setShowType only affects holders created after the
     * call.
     */
    private int mShowType = 1;
    private boolean isLabel = false;
    /**
     * Set from outside through setScrolling and reset to false by addInfos; while true, binding on
     * older SDK levels defers the card refresh.
     */
    private boolean isScrolling;
    /**
     * Queue of holders whose card refresh was deferred during scrolling; removeCache sets it to
     * null, after which every bind refreshes at once.
     */
    private LinkedList<AbsFilterHolder> mCacheHolder = new LinkedList<>();
    /**
     * Main-looper handler, so the queued refreshes in scrollEnd run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String mTypeCode = "";
    protected int mProductCode;
    protected long mCategoryId;
    protected String mTitle;
    private Context mContext;
    private ILabelItemKeyListener mItemKeyListener;
    /**
     * A single hover control is shared by every item's hover listener and is built with no key
     * listener bound.
     */
    private final JuPointHoverControl mJuPointHoverControl;

    /**
     * Stable ids are switched on here and paired with getItemId below.
     */
    public LabelAdapter(Context context, ILabelItemKeyListener listener) {
        mItemKeyListener = listener;
        setHasStableIds(true);
        mContext = context;

        /* 点控悬浮菜单对焦 */
        mJuPointHoverControl = new JuPointHoverControl(null, JuPointHoverControl.BindKeyListenerType.useNoneKeyListener);
    }

    /**
     * Appends entries and notifies only the inserted range: with 5 entries present and 3 added,
     * the range starts at 5 with count 3. Product code, title and category id are stored even when
     * infos is null or empty, and are used later by click reporting.
     */
    public void addInfos (ArrayList<LabelInfo> infos, int mProductCode, String title, long id) {
        this.mProductCode = mProductCode;
        this.mTitle = title;
        this.mCategoryId = id;
        if (infos != null && infos.size() > 0) {
            int count = mInfos.size();
            mInfos.addAll(infos);
            notifyItemRangeInserted(count, infos.size());
        }
        // A newly loaded page resets the scrolling flag.
        isScrolling = false;
    }

    /**
     * The null check recreates the list before clearing, and a full data-set change is sent
     * because every position is gone.
     */
    public void clear () {
        if (mInfos == null) {
            mInfos = new ArrayList<>();
        }
        mInfos.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it are not notified to the
     * RecyclerView.
     */
    public ArrayList<LabelInfo> getCurrentLabels() {
        return mInfos;
    }

    /**
     * All holders inflate the same item layout; the view type chooses the holder class: 59 gives
     * MusicHolder, 2 gives GameHolder, and any other value gives CommonHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_label_item_holder, parent, false);
        AbsFilterHolder holder;

        if (viewType == 59) { //音乐沉浸式
            holder = new MusicHolder(view, viewType, isLabel, mShowType);
        } else if (viewType == 2) {  //电竞背景
            holder = new GameHolder(view, viewType, isLabel, mShowType);
        } else {//其余模板直接加载卡片模板
            holder = new CommonHolder(view, viewType, isLabel, mShowType);
        }

        if (holder.mCardView instanceof IViewAnimation) {
            // Cards taller than they are wide get 1.14 as the second focus-scale argument, and the
            // rest get 1.16.
            float cardScaleRate = holder.mCardHeight > holder.mCardWidth ? 1.14f : 1.16f;
            //定制缩放动效
            ((IViewAnimation) holder.mCardView).getAnimationHelper().getFocus().setFocusScale(1.12f, cardScaleRate, 0.4f);
        }

        return holder;
    }

    /**
     * The view type is the ItemBean's show type; any exception, such as a null mItemBean, falls
     * back to 0, which onCreateViewHolder maps to CommonHolder.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            return mInfos.get(position).mItemBean.getShowType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Binds the title, voice tag, log info and card, then sets the listeners again because holders
     * are reused for other positions.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        AbsFilterHolder baseHolder = (AbsFilterHolder) holder;
        String itemTitle = mInfos.get(position).mTitle;
        ItemBean itemBean = mInfos.get(position).mItemBean;
        baseHolder.refreshTitle(itemTitle, mTypeCode, itemBean);
        // The voice tag prefers the ItemBean's voice title and falls back to the item title; with
        // neither, no tag is set.
        if (itemBean != null && !TextUtils.isEmpty(itemBean.getShowInfo().getVoiceTitle())) {
            VoiceUtils.setVoiceTag(holder.itemView, itemBean.getShowInfo().getVoiceTitle());
        } else if (!TextUtils.isEmpty(itemTitle)) {
            VoiceUtils.setVoiceTag(holder.itemView, itemTitle);
        }

        if (itemBean != null) {
            //数据中心日志信息处理
            if (itemBean.getTag() != null && itemBean.getTag().getLogInfo() != null) {
                // Fills in element type, element id and content params on the tile's LogInfo
                // before display, and clears extendViewMap.
                TileShowBean tab = itemBean.getTag();
                LogInfo logInfo = tab.getLogInfo();
                logInfo.elementType = CommonUtil.getCardElementType(tab);
                logInfo.elementid = CommonUtil.getCardElementId(tab);
                logInfo.content_params = ReporterV2Utils.getContentPrams(tab,logInfo.elementType);
                logInfo.extendViewMap = null;
            }

            // The plain tag is read back by performClick and scrollEnd; the keyed tag stores the
            // same bean under the data tag id.
            holder.itemView.setTag(itemBean);
            holder.itemView.setTag(IdHelp.getViewDataTag(), itemBean);
            // The card is refreshed at once on LOLLIPOP and later, when not scrolling, or when the
            // cache was removed; otherwise the holder is queued for scrollEnd.
            if (isHeightVersion() || !isScrolling || mCacheHolder == null) {
                baseHolder.refreshCardView(itemBean);
            } else {
                // Removing before adding keeps one entry per holder and moves a rebound holder to
                // the tail.
                mCacheHolder.remove(baseHolder);
                mCacheHolder.add(baseHolder);
            }
        }

        // The position is captured here, so key events report the position from this bind.
        initListener(holder, position, baseHolder.mCardView);
    }

    private void initListener(final RecyclerView.ViewHolder holder, final int position, final ICardView cardView) {
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Confirm keys are always consumed, even when the press is throttled, so they
                // never reach mItemKeyListener.
                if (CommonUtil.isConfirmKey(keyCode)) {
                    if (CommonUtil.canPerformConfirmKeyDown(v, event)) {
                        long nowTime = System.currentTimeMillis();
                        // A confirm within 200 ms of the last accepted one is ignored: after an
                        // accepted press at 1000 ms, a press at 1150 ms does nothing and one at
                        // 1250 ms clicks.
                        if ((nowTime - mLastClickTime) > 200L) { /*避免点击过快*/
                            mLastClickTime = nowTime;
                            LogUtil.d(TAG, "itemView onKey: isConfirmKey=true");

                            performClick(v);
                        }
                    }
                    return true;
                }

                // 告知外部位置按键
                return mItemKeyListener.onKeyEvent(event, v, position);
            }
        });

        //鼠标或规控悬浮事件
        JuHoverHelper.bindHoverEventOnView(mContext, holder.itemView, false,
                new JuPointControlHoverListener(mJuPointHoverControl));

        // The focus listener syncs elevation or layout, scale, card state, focus frame, selection,
        // title marquee and card animation with the item's focus.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On LOLLIPOP and later, elevation 1 lifts the focused item above its neighbours
                // in drawing order; below that level, a focused item only requests layout.
                if (isHeightVersion()) {
                    androidx.core.view.ViewCompat.setElevation(v, hasFocus ? 1f : 0f);
                } else {
                    if (hasFocus) {
                        v.requestLayout();
                    }
                }
                scaleItemViewIfNecessary(v, hasFocus, cardView);

                // The card found by id inside the item may differ from the holder's card view, so
                // both receive the focus state.
                View cdView = v.findViewById(CardViewFactory.getCardViewId());
                if (cdView instanceof ICardView) {
                    ((ICardView) cdView).updateView(hasFocus);
                }
                // The focus frame is looked up by a string tag taken from resources.
                View focusView = v.findViewWithTag(v.getResources().getString(R.string.show_focus_frame));
                if (focusView != null) {
                    focusView.setSelected(hasFocus);
                }
                ((View) cardView).setSelected(hasFocus);
                // The title marquee runs only while the item has focus.
                if (hasFocus) {
                    ((AbsFilterHolder) holder).mTitle.startMarqueeIfNeed();
                } else {
                    ((AbsFilterHolder) holder).mTitle.stopMarquee();
                }

                if (cardView instanceof FocusTitleRelativeLayout) {
                    ((FocusTitleRelativeLayout) cardView).onMyFocusChanged(hasFocus);
                }
                if (cardView instanceof IViewAnimation) {
                    ((IViewAnimation) cardView).doFocusAnimation(hasFocus, null);
                }

            }
        });

        // An external listener set with setOnclickListener replaces the default click, but only
        // for items bound after it is set; the confirm key path still calls performClick.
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

    /**
     * 执行点击
     */
    private void performClick(final View v) {
        //点击时候设置选中状态，并播放点击效果
        AnimationUtils.startAnimation(v, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The ItemBean is read from the view tag after the animation ends, so the bean
                // used is the one bound when the animation finishes.
                ItemBean data = (ItemBean) v.getTag();
                // Items without a tile bean only animate: no report and no navigation.
                if (data != null && data.getTag() != null) {
                    //上报点击日志
                    reportOnClickEventLog(data, v);
                    //处理点击跳转
                    EventHandlerFactory.getEventHandler(data.getTag().getShowType()).handleEvent(v.getContext(), data);
                }
            }
        });
    }

    /**
     * Only circle cards scale here: a focused view wider than 1000 px scales to 1.01, one wider
     * than 500 px to 1.05, and one of 500 px or less to 1.1; width 600 gives 1.05. Losing focus
     * returns the scale to 1.
     */
    private void scaleItemViewIfNecessary(View v, boolean selected, ICardView mCardView) {
        if (mCardView instanceof CircleImageWithStrokeView) { //圆形模版
            float zoom = 1f;
            if (selected) {
                int width = v.getWidth();
                if (width > 500) {
                    if (width > 1000) {
                        zoom = 1.01f;
                    } else {
                        zoom = 1.05f;
                    }
                } else {
                    zoom = 1.1f;
                }
            }
            // A 50 ms animation applies the same factor on both axes.
            ViewCompat.animate(v)
                    .scaleY(zoom)
                    .scaleX(zoom)
                    .setDuration(50)
                    .start();
        }
    }

    /**
     * Forces the card inside the given item view into its focused state; a view without a card is
     * ignored.
     */
    public void refreshFocusedCardView(View v) {
        LogUtil.d(TAG, " refreshFocusedCardView");
        final ICardView mCardView;
        View cdView = v.findViewById(CardViewFactory.getCardViewId());
        if (cdView instanceof ICardView) {
            mCardView = (ICardView) cdView;
            mCardView.updateView(true);
        }
    }

    /**
     * Releases the card's resources and resets the scale that scaleItemViewIfNecessary may have
     * left, so a reused holder starts unscaled.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((AbsFilterHolder) holder).mCardView.releaseRes();
        ViewCompat.setScaleX(holder.itemView, 1.0f);
        ViewCompat.setScaleY(holder.itemView, 1.0f);
        super.onViewRecycled(holder);
    }

    /**
     * Sends the click reports for one tile: a data-center click event and a product click event,
     * then one report for specific vendor and type code values, then an app-open report when the
     * tile's app is installed.
     */
    private void reportOnClickEventLog(ItemBean data, final View view) {
        // Nothing is reported unless the tile has log data and a LogInfo.
        if (data == null || data.getTag() == null || data.getTag().getLogData() == null) {
            return;
        }
        TileShowBean item = data.getTag();

        //判断是否有日志数据，没有则不上报
        LogInfo logInfo = item.getLogInfo();
        if(logInfo == null){
            return;
        }
        //根据productcode获取Product枚举值
        Product product = LogReportManager.transformProductCode(item.getProductCode());
        // Content params are recomputed at click time and written back into the tile before
        // reporting.
        String elementType = CommonUtil.getCardElementType(item);
        String elementId = CommonUtil.getCardElementId(item);
        logInfo.content_params = ReporterV2Utils.getContentPrams(item,elementType);
        item.setLogInfo(logInfo);

        // The product click report receives the content params again as extra data.
        HashMap<String, String> expandData = new HashMap<>();
        expandData.put("content_params", logInfo.content_params);

        /** 数据中心上报 */
        SecondPageClickReporter.reportButtonV2_202000(LogReportUtils.product2ProductCode(product), item.getLogInfo(), "", view, elementType, elementId, null);

        /** 产品点击上报 */
        LogReportManager.getInstance(mContext).report_202000(product, item.getLogInfo(), "", expandData);

        // 如果是腾讯频道，特殊上报
        if(item.getVodInfo() != null && "1011".equals(String.valueOf(item.getVodInfo().getVenderId())) && "1001".equals(item.getTypeCode())) {
            // This report uses the item's id and product code together with the category id and
            // title stored by addInfos.
            MiddlewareFenmevikCloudSourcePlugin.sendTencentChannelClickLogReport(String.valueOf(item.getId()), item.getProductCode(), String.valueOf(mCategoryId), mTitle);
        }

        // 如果是APP,上报打开APP数据
        if(item.getAppInfo() != null && !TextUtils.isEmpty(item.getAppInfo().getPackageName())
                && CommonUtil.isAppInstalled(mContext, item.getAppInfo().getPackageName())) {
            // Apps that are not installed are skipped, so only launches that can open an app are
            // counted; run type "10" is used both here and in the 205001 report.
            AppRunLogInfo logInfoTemp = new AppRunLogInfo.Builder().extraObjMethod(item.getAppInfo())
                    .addition(ReporterV2Utils.addition())
                    .packagename(item.getAppInfo().getPackageName())
                    .productcode(item.getProductCode())
                    .srcruntype(LogStringUtils.strToInt("10"))
                    .build();
            LogReporter.getInstance().report(logInfoTemp);
            LogReportManager.getInstance().report_205001(product, item.getAppInfo().getPackageName(),  "10");
        }
    }

    /**
     * The count follows mInfos, so it drops to zero after clear.
     */
    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public void setOnclickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setShowType(int showType) {
        this.mShowType = showType;
    }

    public int getShowType(){
        return mShowType;
    }

    /**
     * The type code is passed to refreshTitle on each bind, so it takes effect on the next bind.
     */
    public void setTypeCode(String code) {
        mTypeCode = code;
    }

    /**
     * Like the show type, this flag is read only when holders are created.
     */
    public void setIsLabel(boolean isLabel) {
        this.isLabel = isLabel;
    }

    /**
     * Setting this to false does not flush the queue; scrollEnd has to be called for that.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * After this call the deferred refresh path is off for the life of the adapter, because
     * nothing recreates mCacheHolder.
     */
    public void removeCache() {
        if (mCacheHolder != null) {
            mCacheHolder.clear();
            mCacheHolder = null;
        }
    }

    public void scrollEnd() {
        // On LOLLIPOP and later nothing is queued, so there is nothing to drain.
        if (isHeightVersion()) {
            return;
        }
        // One holder is refreshed per posted message, which spreads the queued card loads over
        // several main-loop turns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCacheHolder == null || mCacheHolder.size() == 0) {
                    return;
                }
                // Takes the oldest queued holder and refreshes it from the ItemBean stored on its
                // item view.
                AbsFilterHolder holder = mCacheHolder.remove(0);
                holder.refreshCardView((ItemBean) holder.itemView.getTag());
                // The runnable reposts itself only while entries remain and scrolling has not
                // started again; a new scroll stops the drain until scrollEnd is called again.
                if (mCacheHolder.size() > 0 && !isScrolling) {
                    mHandler.post(this);
                }
            }
        });
    }

    /**
     * Detached holders leave the queue so off-screen views are not refreshed.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (mCacheHolder != null) {
            mCacheHolder.remove(holder);
        }
    }

    /**
     * Ids come from position alone: position 3 gives 10003, so an id follows the slot and not the
     * entry.
     */
    @Override
    public long getItemId(int position) {
        return position + 10000L;
    }

    /**
     * True from LOLLIPOP (API 21) on; this picks elevation over requestLayout and turns off
     * deferred refreshes.
     */
    private boolean isHeightVersion() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Read and written only on the main thread by the key listener for the 200 ms confirm
     * throttle.
     */
    private long mLastClickTime = 0;

}
