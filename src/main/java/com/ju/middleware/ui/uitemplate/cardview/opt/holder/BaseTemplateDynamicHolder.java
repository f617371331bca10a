/*
 * A base holder for card rows whose cards sit in a RelativeLayout. It keeps the card array, a
 * shared item size and an optional title view. preload shows the column title only when a title
 * view exists and the template data allows it. updateItemLayoutParams applies the width, a left
 * margin and a height that getSpecialHeight can override per item. getNewRecHeight is a static
 * helper that scales a height from a recommended card width.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.ISpecialHeight;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.util.ArrayList;

public abstract class BaseTemplateDynamicHolder extends BaseViewHolder {

    protected CompositeCardView[] mCards;
    int mItemWidth;
    int mItemHeight;

    public TextView mTextView;

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    BaseTemplateDynamicHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void preload() {
        // Without a title view there is nothing to show or hide.
        if (mTextView == null) {
            return;
        }
        if (needShowColumnTitle()) {
            mTextView.setText(mTemplateData.title.title);
            mTextView.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTextView, "");
            ViewUtils.handleTemplateTitleVoiceEvent(mTextView, getFirstLayout());
        } else {
            mTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only when the title object exists, titleVisible is not 0 and the title text is
     * non-empty.
     */
    private boolean needShowColumnTitle() {
        if (mTemplateData == null || mTemplateData.title == null) return false;
        // titleVisible 0 hides the title
        if (mTemplateData.title.titleVisible == 0) {
            return false;
        } else {
            return !TextUtils.isEmpty(mTemplateData.title.title);
        }
    }


    /**
     * Returns null for missing data or list, and for any index at or past the list size.
     */
    ItemBean getItemAt(int index) {
        if (mTemplateData == null || mTemplateData.getItemBeanList() == null) {
            return null;
        }
        ArrayList<ItemBean> list = mTemplateData.getItemBeanList();
        if (index >= list.size()) {
            return null;
        }
        return list.get(index);
    }


    int mCurrentCount;

    /**
     * Nothing happens if the card has no params yet. A positive special height wins over
     * mItemHeight: a special height of 0 gives mItemHeight, and 240 gives 240. Only index 0 gets a
     * zero left margin.
     */
    void updateItemLayoutParams(CompositeCardView cardView, int index) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        if (params != null) {
            int margin = 0;
            if (index != 0) {
                margin = TemplateConfig.getCardMargin(getConfig());
            }
            params.leftMargin = margin;
            params.width = mItemWidth;
            // The resources come from MdUiResourceManager for the card's context and are passed to
            // the item's height calculation.
            int specialHeight = getSpecialHeight(index, MdUiResourceManager.getResources(cardView.getContext()));
            params.height = specialHeight > 0 ? specialHeight : mItemHeight;
            cardView.setLayoutParams(params);
        }

    }

    /**
     * Returns 0, meaning no override, when there is no bean at pos or its show info is not
     * ISpecialHeight. Otherwise the height comes from the show info, using the bean's show type.
     */
    protected int getSpecialHeight(int pos, Resources resources) {
        ItemBean itemBean = getItemBean(pos);
        if (itemBean == null) {
            return 0;
        }
        IShowInfo showInfo = itemBean.getShowInfo();
        if (showInfo instanceof ISpecialHeight) {
            LogUtil.d("getSpecialHeight", "itemBean title=" + showInfo.getTitle(), " showType = ", itemBean.getShowType());
            return ((ISpecialHeight) showInfo).getHeight(resources, itemBean.getShowType());
        }
        return 0;
    }

    public static int getNewRecHeight(int posterType, ColumnShowBean columnShowBean,
                                      int columnItemCount, int cardMargin) {
        // The width is computed with the old card margin and old total width constants, whatever
        // cardMargin the caller passes.
        int cardWidth = columnShowBean.getRecWidth(columnItemCount, TemplateConfig.OLD_CARD_MARGIN,
                TemplateConfig.OLD_TOTAL_WIDTH);
        // The float division keeps the fraction until the cast truncates it. For example,
        // cardMargin 300, cardWidth 400 and posterType 2 give 0.75 * 2 = 1.5, which becomes 1. A
        // cardWidth of 0 gives Infinity, which casts to Integer.MAX_VALUE, or NaN when cardMargin
        // is also 0, which casts to 0.
        int cardHeight = (int) (cardMargin / (cardWidth * 1.0f) * posterType);
        return cardHeight;
    }

    /**
     * Only a null array counts as invalid; an empty array does not.
     */
    protected boolean invalidCards() {
        return mCards == null;
    }
}
