/*
 * Feeds a RecyclerView with poster cards from a list of ItemBean, picks a holder for each item's
 * show type, and installs key, click, hover and focus handling on every bound item.
 * updatePosterData replaces the list or appends to it and sends matching range notifications;
 * clear empties it. A confirm key or a click plays two animations one after the other, then
 * reports click logs and passes the item to the event handler for its show type. Other keys go to
 * the IPosterItemEvent given at construction. Press and scroll flags set from outside decide
 * whether binding refreshes the whole card or only its title and tags.
 */
package com.ju.component.common.filtercategory.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.baseImp.view.CircleImageWithStrokeView;
import com.ju.component.common.filtercategory.filter.FilterDualCategoryActivity;
import com.ju.component.common.filtercategory.filter.IPosterItemEvent;
import com.ju.component.common.imp.R;
import com.ju.component.common.labelpage.holder.AbsFilterHolder;
import com.ju.component.common.labelpage.holder.CommonHolder;
import com.ju.component.common.labelpage.holder.MusicHolder;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.uilib.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * item adapter
 */
public class FilterResultAdapter extends RecyclerView.Adapter {

    private static final String TAG = "FilterResultAdapter";

    /**
     * Time of the last accepted confirm key, used for the 200 ms debounce in initListener.
     */
    private long mLastClickTime;

    private final Context mContext;

    /**
     * These flags are set by the scrolling owner and read together in onBindViewHolder to decide
     * whether to skip the full card refresh.
     */
    private boolean mLongPress;
    private boolean mShortPress;
    private int mScrollState;
    private boolean mLongPressSpeedUp;

    /**
     * Backing list; an index in it is the adapter position.
     */
    private ArrayList<ItemBean> mItemList = new ArrayList<>();
    /**
     * Sent as the extra field in both the V2 click report and the button report.
     */
    private String mLogExtra;
    private String mTypeCode;

    /**
     * Passed by value to each new holder, so a later setSizeType does not reach holders already
     * created.
     */
    private int mSizeType;
    private static final int ITEM_VIEW_TYPE_CARD = 1;

    /**
     * Receives every key on an item except confirm keys, which are handled here.
     */
    private final IPosterItemEvent mItemKeyEvent;

    public FilterResultAdapter(Context context, IPosterItemEvent itemEvent) {
        this.mContext = context;
        this.mItemKeyEvent = itemEvent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same item layout; attachToRoot is false because the
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_imp_label_item_holder, parent, false);
        AbsFilterHolder holder;
        // viewType is the item's show type from getItemViewType, or 0 when that fails; every type
        // except 59 gets a CommonHolder.
        switch (viewType) {
            // music list show type
            case 59:
                holder = new MusicHolder(itemView, viewType, false, mSizeType);
                break;
            default:
                holder = new CommonHolder(itemView, viewType, false, mSizeType);
        }
        // Cards that support view animation get their focus scale set once, when the holder is
        // created.
        if (holder.mCardView instanceof IViewAnimation) {
            ((IViewAnimation) holder.mCardView).getAnimationHelper().getFocus().setFocusScale(1.12f, 1.16f, 0.4f);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i(TAG, "onBindViewHolder: TileHolder");
        AbsFilterHolder tileHolder = (AbsFilterHolder) holder;
        if (null != mItemList && null != mItemList.get(position)) {
            ItemBean itemBean = mItemList.get(position);
            String titleStr = itemBean.getShowInfo().getTitle();
            tileHolder.refreshTitle(titleStr, mTypeCode, itemBean);

            // A voice title takes priority, the display title is the fallback, and no voice tag is
            // set when both are empty.
            if (!TextUtils.isEmpty(itemBean.getShowInfo().getVoiceTitle())) {
                VoiceUtils.setVoiceTag(holder.itemView, itemBean.getShowInfo().getVoiceTitle());
            } else if (!TextUtils.isEmpty(titleStr)) {
                VoiceUtils.setVoiceTag(holder.itemView, titleStr);
            }

            // The tile's log info is rewritten in place on each bind, so later reports from this
            // bean carry the card's element type and id, content_params "-1" and no extended view
            // map.
            if (null != itemBean.getTag() && null != itemBean.getTag().getLogInfo()) {
                itemBean.getTag().getLogInfo().elementType = CommonUtil.getCardElementType(itemBean.getTag());
                itemBean.getTag().getLogInfo().elementid = CommonUtil.getCardElementId(itemBean.getTag());
                itemBean.getTag().getLogInfo().content_params = "-1";
                itemBean.getTag().getLogInfo().extendViewMap = null;
            }
            // The plain tag is what performClick reads back to find the clicked item.
            holder.itemView.setTag(itemBean);
            holder.itemView.setTag(IdHelp.getViewDataTag(), itemBean);

            // The full card refresh is skipped only when speed-up is on, short press is off, and
            // either a long press is active or scrolling is not idle. For example, with speed-up
            // on, long press on and short press off, only the title and tags are updated.
            if (!mLongPressSpeedUp || mShortPress || (!mLongPress && mScrollState == RecyclerView.SCROLL_STATE_IDLE)) {
                tileHolder.refreshCardView(itemBean);
            }

        }
        // Listeners are installed on every bind, even for a null item, replacing those from the
        // view's previous binding and capturing this position.
        initListener(holder, position, tileHolder.mCardView);
        RowColumnGrid.markGridItem(holder.itemView);
    }

    private void initListener(RecyclerView.ViewHolder holder, int position, ICardView cardView) {
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            // Confirm keys are always consumed here, even when the press is debounced or
            // canPerformConfirmKeyDown rejects it.
            if (CommonUtil.isConfirmKey(keyCode)) {
                if (CommonUtil.canPerformConfirmKeyDown(v, event)) {
                    long currentTime = System.currentTimeMillis();
                    //拦截高频操作 快速点击
                    if ((currentTime - mLastClickTime) > 200) {
                        mLastClickTime = currentTime;
                        LogUtil.d(TAG, "itemView onKey: isConfirmKey=true");
                        performClick(v);
                    }
                }
                return true;
            }
            // 如果不是处理的事件 调回给上层 method
            return mItemKeyEvent.onPosterItemKeyEvent(position, v, keyCode, event);
        });
        JuHoverHelper.bindHoverEventOnView(mContext, holder.itemView);
        // A plain click takes the same animated path but has no debounce.
        holder.itemView.setOnClickListener(this::performClick);
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // From API 21 a focused item is raised to elevation 1 so it draws above its
            // neighbours; on older versions a layout pass is requested instead.
            if (isHeightVersion()) {
                ViewCompat.setElevation(v, hasFocus ? 1 : 0);
            } else {
                if (hasFocus) {
                    v.requestLayout();
                }
            }
            scaleItemVieIfNecessary(v, hasFocus, cardView);
            // The card view found by the factory's id is told about the focus change, separate
            // from the holder's own card view below.
            View cardItemView = v.findViewById(CardViewFactory.getCardViewId());
            if (cardItemView instanceof ICardView) {
                ((ICardView) cardItemView).updateView(hasFocus);
            }
            //设置fragment Item View Selected
            View findViewWithTag = v.findViewWithTag(v.getResources().getString(R.string.show_focus_frame));
            if (findViewWithTag != null) {
                findViewWithTag.setSelected(hasFocus);
            }
            ((View) cardView).setSelected(hasFocus);

            // The title scrolls as a marquee only while the item is focused.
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
        });
    }

    /**
     * Runs the AnimationUtils animation twice in a row and acts only when the second one ends. It
     * reads the bean from the view's tag then, so an item without a bean or tile only animates.
     * The event handler is chosen by the tile's show type.
     */
    private void performClick(View v) {
        AnimationUtils.startAnimation(v, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AnimationUtils.startAnimation(v, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ItemBean itemBean = (ItemBean) v.getTag();
                        if (null != itemBean && null != itemBean.getTag()) {
                            reportOnClickEventLog(itemBean, v);
                            EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType())
                                    .handleEvent(v.getContext(), itemBean);
                        }
                    }
                });
            }
        });

    }

    private boolean isHeightVersion() {
        // True on API 21 and later.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Only avatar cards are scaled. A focused width above 1000 gives 1.01, above 500 gives 1.05,
     * and 500 or less gives 1.1; for example, width 800 gives 1.05. Losing focus animates back to
     * 1 over the same 50 ms.
     */
    private void scaleItemVieIfNecessary(View v, boolean hasFocus, ICardView cardView) {
        if (cardView instanceof CircleImageWithStrokeView) {//头像卡
            float scale = 1;
            if (hasFocus) {
                if (v.getWidth() > 500) {
                    if (v.getWidth() > 1000) {
                        scale = 1.01f;
                    } else {
                        scale = 1.05f;
                    }
                } else {
                    scale = 1.1f;
                }
            }
            ViewCompat.animate(v).scaleY(scale).scaleX(scale).setDuration(50).start();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The holder type is the item's show type; a null item or an exception while reading it
        // gives 0, which falls back to CommonHolder.
        if (null != mItemList && null != mItemList.get(position)) {
            try {
                return mItemList.get(position).getShowType();
            } catch (Exception e) {
                LogUtil.e(TAG, "getItemViewType: pos=", position, ", e=", e);
                return 0;
            }
        }
        return 0;
    }

    public void setLogExtra(String logExtra) {
        mLogExtra = logExtra;
    }

    public void setSizeType(int type) {
        mSizeType = type;
    }

    public void setTypeCode(String code) {
        mTypeCode = code;
    }

    /**
     * Null input is ignored. On refresh, 10 old items and 4 new ones send a removal of 0 to 9 and
     * an insertion of 0 to 3. On append, the same sizes send an insertion and a change for 4 items
     * starting at 10.
     */
    public void updatePosterData(ArrayList<ItemBean> input, boolean isRefresh) {
        if (input ==  null) {
            return;
        }

        if (isRefresh) {
            if (mItemList.size() > 0) {
                notifyItemRangeRemoved(0, mItemList.size());
            }
            mItemList.clear();
            if (input.size() > 0) {
                mItemList.addAll(input);
                notifyItemRangeInserted(0, input.size());
            }
        } else {
            int lastTailPosition = mItemList.size();
            mItemList.addAll(input);
            notifyItemRangeInserted(lastTailPosition, input.size());
            notifyItemRangeChanged(lastTailPosition, input.size());
            LogUtil.i(TAG, "updatePosterData mItemList: ", mItemList.size(),
                    ", lastTailPosition=", lastTailPosition, ", input.size=", input.size());
        }
    }

    /**
     * Nothing is reported without log data. Two parent types add thirdobjectid, or "-1" when
     * empty. Source type and id, "-1" when empty, are read and added only when the context is a
     * FilterDualCategoryActivity, which also picks the reportV2 overload. The button report is
     * skipped when log info is null, and it passes the raw parent type rather than the "-1"
     * default.
     */
    private void reportOnClickEventLog(ItemBean itemBean, View v) {
        if (null == itemBean || null == itemBean.getTag() || null == itemBean.getTag().getLogData()) {
            return;
        }
        TileShowBean tile = itemBean.getTag();
        Product product = LogReportManager.transformProductCode(tile.getProductCode());
        HashMap<String, String> extendsMap = new HashMap<>();
        String parentType = "-1";
        if (null != tile.getLogInfo()) {
            parentType = TextUtils.isEmpty(tile.getLogInfo().getParenttype()) ? "-1" : tile.getLogInfo().getParenttype();
            if (parentType.equals("14015") || parentType.equals("83007")) {
                extendsMap.put("thirdobjectid", TextUtils.isEmpty(tile.getThirdSrcId()) ? "-1" : tile.getThirdSrcId());
            }
        }

        String sourcetype = "-1";
        String sourceid = "-1";
        if (mContext instanceof FilterDualCategoryActivity) {
            sourcetype = TextUtils.isEmpty(((FilterDualCategoryActivity) mContext).getSourceType()) ? "-1"
                    : ((FilterDualCategoryActivity) mContext).getSourceType();
            sourceid = TextUtils.isEmpty(((FilterDualCategoryActivity) mContext).getSourceId()) ? "-1"
                    : ((FilterDualCategoryActivity) mContext).getSourceId();
            extendsMap.put("sourcetype", sourcetype);
            extendsMap.put("sourceid", sourceid);
        }
        if (mContext instanceof FilterDualCategoryActivity) {
            reportV2(itemBean, sourcetype, sourceid, v);
        } else {
            reportV2(itemBean, v);
        }

        if (null == tile.getLogInfo()) {
            return;
        }
        LogReportManager.getInstance().reportButton_202000(product,
                tile.getLogInfo().getCurpagetype(), tile.getLogInfo().getCurpageid(),
                tile.getLogInfo().getObjecttype(), tile.getLogInfo().getObjectid(),
                mLogExtra, tile.getLogInfo().getOriginal(),
                "-1", tile.getLogInfo().getParenttype(), tile.getLogInfo().getParentid(), tile
                        .getLogInfo().getExtraCode(), extendsMap);
    }

    /**
     * Sends the V2 click report with fixed "-1" values for the algorithm, column, component, extra
     * code, positions and user package, and the element type and id from the tile.
     */
    private void reportV2(ItemBean itemBean, View view) {
        TileShowBean tile = itemBean.getTag();
        if (itemBean.getTag() == null) {
            return;
        }
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .extraObjMethod(tile.getLogInfo())
                .addition(ReporterV2Utils.addition())
                .productcode(tile.getProductCode())
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .extra(mLogExtra)
                .extracode("-1")
                .posindex(-1)
                .rowindex(-1)
                .userpkg("-1")
                .thirdobjectid(tile.getThirdSrcId())
                .elementtype(CommonUtil.getCardElementType(tile))
                .elementView(view, CommonUtil.getCardElementId(tile), null).build());
    }

    /**
     * Same V2 report as the other overload, plus the source type and id from
     * FilterDualCategoryActivity.
     */
    private void reportV2(ItemBean itemBean, String sourcetype, String sourceId, View view) {
        TileShowBean tile = itemBean.getTag();
        if (itemBean.getTag() == null) {
            return;
        }
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .extraObjMethod(tile.getLogInfo())
                .addition(ReporterV2Utils.addition())
                .productcode(tile.getProductCode())
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .extra(mLogExtra)
                .extracode("-1")
                .posindex(-1)
                .rowindex(-1)
                .sourceid(sourceId)
                .sourcetype(sourcetype)
                .userpkg("-1")
                .thirdobjectid(tile.getThirdSrcId())
                .elementtype(CommonUtil.getCardElementType(tile))
                .elementView(view, CommonUtil.getCardElementId(tile), null).build());
    }

    /**
     * Recreates the list if it is null, then empties it and triggers a full rebind.
     */
    public void clear() {
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        mItemList.clear();
        notifyDataSetChanged();
    }


    /**
     * Releases the card's resources and resets any focus scale from scaleItemVieIfNecessary, so a
     * recycled view does not come back enlarged.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((AbsFilterHolder) holder).mCardView.releaseRes();
        ViewCompat.setScaleX(holder.itemView, 1);
        ViewCompat.setScaleY(holder.itemView, 1);
        super.onViewRecycled(holder);
    }

    /**
     * Set long press to speed up scrolling .
     *
     */
    public void setLongPress(boolean isLongPress) {
        // Also sets the global scroll status and a focus delay of 150 ms during a long press, and
        // 0 otherwise.
        ScrollStatusUtils.setScrollStatus(isLongPress);
        AnimationController.instance().setFocusDelay(isLongPress ? 150 : 0);
        mLongPress = isLongPress;
    }

    /**
     * Obtain whether it is in the state of long press to speed up scrolling .
     */
    public boolean getLongPress() {
        return mLongPress;
    }

    /**
     * Set the state of RecyclerView scrolling .
     */
    public void setScrollState(int scrollState) {
        // Compared with SCROLL_STATE_IDLE in onBindViewHolder; any other state during a long press
        // skips the full card refresh.
        mScrollState = scrollState;
    }

    /**
     * Get the state of RecyclerView scrolling .
     */
    public int getScrollState() {
        return mScrollState;
    }

    /**
     * Set short press to quickly scroll the set of items .
     */
    public void setShortPress(boolean shortPress) {
        // When true, every bind refreshes the full card even while speed-up and long press are
        // active.
        mShortPress = shortPress;
    }

    /**
     * Obtain is the state of short press to quickly scroll the list of items .
     */
    public boolean getShortPress() {
        return mShortPress;
    }

    /**
     * Set the long-press quick scroll switch .
     */
    public void setLongPressSpeedUp(boolean longPressSpeedUp) {
        // When false, every bind refreshes the full card whatever the press and scroll flags are.
        mLongPressSpeedUp = longPressSpeedUp;
    }

    /**
     * Obtain the state of the long press quick scroll switch .
     */
    public boolean getLongPressSpeedUp() {
        return mLongPressSpeedUp;
    }
}
