/*
 * Binds coming-soon ItemBeans to composite cards in a RecyclerView and handles their confirm key,
 * click and focus. The activity hands over the full list and template through setData, which
 * replaces the adapter's own copy and rebinds everything. Binding resets each card, tags it with
 * its item and loads its content with ad info cleared. It then installs three listeners: a confirm
 * key becomes a throttled click, a click opens the item and reports event 202000, and a focus
 * change goes to MyItemListener with the bound position.
 */
package com.ju.vod.comingSoon;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.syscommon.entity.LogInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.VodUtil;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.ArrayList;
import java.util.List;

public class ComingSoonListAdapter extends RecyclerView.Adapter<ComingSoonListAdapter.MyViewHolder> {
    private static final String TAG = "ComingSoonListAdapter";
    /**
     * The adapter's own copy of the items; setData refills it rather than keeping the caller's
     * list.
     */
    private List<ItemBean> mList = new ArrayList<>();
    private Context context;
    private MyItemListener myItemListener;
    /**
     * Written as a string into each item's show timestamp when the item is bound.
     */
    private long mCreateTime;
    private TemplateData mTemplateData;
    /**
     * Time of the last key-triggered click. It is shared by every card, so the 200 ms gap applies
     * across cards.
     */
    private long mLastClickTime;

    public ComingSoonListAdapter(Context context, long createTime) {
        this.context = context;
        mCreateTime = createTime;
    }

    public void setMyItemListener(MyItemListener listener) {
        myItemListener = listener;
    }

    /**
     * templateData is used for every card's title, so it must belong to the list passed with it.
     */
    public void setData(List<ItemBean> data, TemplateData templateData) {
        mTemplateData = templateData;
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vod_imp_view_coming_soon_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ItemBean itemBean = position < mList.size() ? mList.get(position) : null;
        holder.mItemCompositeView.setFocusable(true);
        holder.mItemCompositeView.setBgViewVisible(View.VISIBLE);
        holder.mItemCompositeView.setBgViewDefBg();
        RowColumnGrid.markGridItem(holder.mItemCompositeView);
        holder.mItemCompositeView.releaseRes();
        if (itemBean == null) {
            LogUtil.i(TAG, "onBindViewHolder空数据");
            return;
        }
        if (itemBean.getTag() != null) {
            itemBean.getTag().setShowts("" + mCreateTime);
        }
        ViewHolderUtils.showTitleWithFlag(holder.mItemCompositeView, holder.mItemCompositeView, itemBean,
                mTemplateData);
        holder.mItemCompositeView.preloadStrategy(itemBean.type);
        setItemViewTag(holder.mItemCompositeView, itemBean);
        loadCardInfo(holder.mItemCompositeView, itemBean, holder.mItemCompositeView);
        // A confirm key down is always consumed. It clicks only when it is not a repeat and more
        // than 200 ms have passed since the last click. For example, presses at 1000 and 1150 ms
        // give one click, and a third press at 1250 ms gives another.
        holder.mItemCompositeView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (VodUtil.isConfirmKey(keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    long curTime = System.currentTimeMillis();
                    if (event.getRepeatCount() == 0 && curTime - mLastClickTime > 200) {
                        mLastClickTime = curTime;
                        holder.mItemCompositeView.performClick();
                    }
                    return true;
                }
                return false;
            }
        });
        holder.mItemCompositeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read again at click time by the bound position. If the list was
                // replaced, this gives the item now at that position, or nothing if the list is
                // shorter.
                ItemBean itemBean1 = position < mList.size() ? mList.get(position) : null;
                if (itemBean1 == null) {
                    return;
                }
                new VideoEduClickEventHandler().handleEvent(holder.mItemCompositeView.getContext(), itemBean1);
                //您可以在这里自行处理想要的上报事件
                TileShowBean tileShowBean = itemBean1.getTag();
                // Both click reports are sent only when the item has a tag that carries log info.
                if (tileShowBean != null) {
                    LogInfo adLogInfo = tileShowBean.getLogInfo();
                    if (adLogInfo != null) {
                        Product product = LogReportManager.transformProductCode(tileShowBean.getProductCode());
                        String elementType = ReportElementTypeHelper.getElementType(tileShowBean.getTypeCode(),
                                tileShowBean.getSubTypeCode(), tileShowBean.getProductCode());
                        SecondPageClickLogInfo secondPageClickLogInfo = new SecondPageClickLogInfo.Builder()
                                .productcode(tileShowBean.getProductCode())
                                .mtype(adLogInfo.mtype)
                                .elementtype(elementType)
                                .elementView(view, "content_recommand_ele", null)
                                .extraObjMethod(adLogInfo)
                                .build();
                        VodLogReporterV2.report202000(secondPageClickLogInfo);
                        LogReportManager.getInstance().report_202000(product, tileShowBean.getLogInfo(), "");
                    }
                }
            }
        });
        // A new listener is made on each bind and carries this position, which reaches the
        // activity on every focus change.
        OptFocusChangeListener optFocusChangeListener = new MyOptFocusChangeListener(holder.mItemCompositeView, position);
        optFocusChangeListener.setCardView(holder.mItemCompositeView);
        holder.mItemCompositeView.setOnFocusChangeListener(optFocusChangeListener);
    }

    /**
     * Stores the item and its card view id on the view under the tag keys from IdHelp and
     * ViewTagUtil. A null view or item leaves the tags unchanged.
     */
    private void setItemViewTag(View itemView, ItemBean itemBean) {
        if (itemView == null) {
            LogUtil.i(TAG, "setItemViewDataTag() view is null");
            return;
        }
        if (itemBean == null) {
            LogUtil.i(TAG, "setItemViewDataTag() bean is null");
            return;
        }
        itemView.setTag(IdHelp.getViewDataTag(), itemBean);
        itemView.setTag(ViewTagUtil.getViewTagValue("R.id.middleware_card_view_id"),
                itemBean.getCardViewId());

    }

    /**
     * 清除广告信息后用数据更新卡片
     */
    private void loadCardInfo(CompositeCardView cardView, ItemBean itemBean, View itemlayout) {
        LogUtil.i(TAG, "loadCardInfo() itemBean = ", itemBean);
        if (itemBean == null) {
            return;
        }
        // The tag is changed in place, so the ad info stays cleared on the ItemBean after this
        // bind.
        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean != null) {
            tileShowBean.setAdContentInfo(null);
        }
        cardView.updateViewWithAd(itemBean, itemlayout);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found by id inside the inflated item layout and cast to CompositeCardView; all binding
         * goes through it.
         */
        private CompositeCardView mItemCompositeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mItemCompositeView = (CompositeCardView) itemView.findViewById(R.id.item_composite_view);
        }

    }

    /**
     * The activity implements this to track the focused card and its position.
     */
    interface MyItemListener {
        void onMyOptFocusChangeListener(View v, boolean hasFocus, int position);
    }


    private class MyOptFocusChangeListener extends OptFocusChangeListener {
        int position;

        MyOptFocusChangeListener(View view, int position) {
            super(view);
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            ((CompositeCardView) v).onMyFocusChanged(hasFocus);
            if (myItemListener != null) {
                myItemListener.onMyOptFocusChangeListener(v, hasFocus, position);
            }
        }
    }
}
