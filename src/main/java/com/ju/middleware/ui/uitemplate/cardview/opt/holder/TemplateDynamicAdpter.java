/*
 * A RecyclerView adapter for the dynamic large-count template. updateList trims the items to the
 * visible count, which is doubled in multi-row mode, records the item size, allocates a fresh card
 * array and notifies the view. Each bound DynamicHolder sizes its card, fills content and titles,
 * sets key dispatch and registers its card in mCards, so getCards reports the cards bound so far.
 * Title rendering reads mTemplateData, so setTemplateData should be called before items are bound.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateDynamicLargeNum;

import java.util.ArrayList;

public class TemplateDynamicAdpter extends RecyclerView.Adapter {

    private TemplateData mTemplateData;
    private OptTemplateDynamicLargeNum mTemplate;
    private ArrayList<ItemBean> mList;
    private CompositeCardView[] mCards;
    /**
     * The owning holder, used here only to set focus tags on item views.
     */
    private BaseViewHolder viewHolder;
    /**
     * When true, items fill two rows, so the visible count covers twice the per-row count.
     */
    private boolean isMulti;
    private int mItemWidth;
    private int mItemHeigh;
    private int mShowCount;

    public TemplateDynamicAdpter(OptTemplateDynamicLargeNum template, BaseViewHolder viewHolder,
                                 boolean isMulti) {
        this.mTemplate = template;
        this.viewHolder = viewHolder;
        this.isMulti = isMulti;
    }

    public void setTemplateData(TemplateData templateData) {
        this.mTemplateData = templateData;
    }

    /**
     * The list must be non-null. For example, showCount 5 in multi mode becomes 10: a 14-item list
     * is cut to its first 10 entries, while an 8-item list is kept as the same list object.
     */
    public void updateList(ArrayList<ItemBean> list, int showCount, int width, int height) {
        this.mItemHeigh = height;
        this.mItemWidth = width;
        if (isMulti) {
            showCount = showCount * 2;
        }
        if (list.size() <= showCount) {
            this.mList = list;
        } else {
            this.mList = new ArrayList<>();
            for (int i = 0; i < showCount; i++) {
                ItemBean itemBean = list.get(i);
                this.mList.add(itemBean);
            }
        }
        // A new array sized to showCount; slots are filled only as positions are bound, so unbound
        // positions stay null.
        mCards = new CompositeCardView[showCount];
        mShowCount = showCount;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = MdUiResourceManager.inflate(parent.getContext(), R.layout.mdex_ui_dynamic_template_item_layout, parent,
                false);
        itemView.setVisibility(View.VISIBLE);
        return new DynamicHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item comes from the trimmed list, so position is always below mList.size().
        if (holder instanceof DynamicHolder) {
            ((DynamicHolder) holder).updateView(position, mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public CompositeCardView[] getCards() {
        return mCards;
    }

    private class DynamicHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private CompositeCardView cardView;
        private int width;
        private int heigh;
        private OptFocusChangeListener focusChangeListener;

        /**
         * Focus, keys and clicks belong to the outer item view, while the inner card is made
         * non-focusable. The focus listener still receives the card so focus effects apply to it.
         */
        public DynamicHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            cardView = itemView.findViewById(R.id.template_dynamic_item_content);
            cardView.setFocusable(false);
            itemView.setFocusable(true);
            itemView.setOnKeyListener(mTemplate.getKeyListener());
            itemView.setOnClickListener(mTemplate.getClickListener());
            focusChangeListener = new OptFocusChangeListener(cardView);
            focusChangeListener.setCardView(cardView);
            itemView.setOnFocusChangeListener(focusChangeListener);
            RowColumnGrid.markGridItem(itemView);
        }

        public void updateView(int position, ItemBean itemBean) {
            // The position tag is 1-based, as in the other templates.
            itemView.setTag(mTemplate.getTemolateChildPositonTag(), position + 1);
            // Recycled holders overwrite the slot for the position they now show.
            mCards[position] = cardView;
            // The card's layout params are rebuilt only when the item size changed since this
            // holder last bound; the stored size starts at 0, so the first bind always sets it.
            if (width != mItemWidth || heigh != mItemHeigh) {
                width = mItemWidth;
                heigh = mItemHeigh;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth,
                        mItemHeigh);
                cardView.setLayoutParams(params);
            }
            cardView.updateShowInfo(itemBean.showInfo);
            loadTitleView(cardView, itemBean);
            // In multi mode each row holds half the visible count; for example, 10 visible items
            // give 5 per row.
            if (isMulti) {
                mTemplate.setKeyDispatchByPosition(itemView, position, mShowCount / 2,
                        getItemCount());
            } else {
                mTemplate.setKeyDispatchByPosition(itemView, position, mShowCount, getItemCount());
            }
            cardView.preloadStrategy(itemBean.type);
            cardView.preloadBgPic(itemBean);
            viewHolder.initFocusViewTag(itemView, itemBean);
            loadCardInfo(itemBean);
        }

        private void loadTitleView(CompositeCardView cardView, ItemBean itemBean) {
            ViewHolderUtils.showTitle(cardView, null, itemView, itemBean, mTemplateData);
        }

        /**
         * Ad content is cleared first, then the card is updated together with its item view.
         */
        private void loadCardInfo(ItemBean itemBean) {
            cardView.preloadStrategy(itemBean.type);
            TileShowBean tileShowBean = itemBean.getTag();
            if (tileShowBean != null) {
                tileShowBean.setAdContentInfo(null);
            }
            cardView.updateViewWithAd(itemBean, itemView);
        }
    }
}
