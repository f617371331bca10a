/*
 * A base holder for template rows of cards wrapped in LinearLayout groups. It keeps the card
 * array, a shared item size and a title view. preload shows or hides the column title from
 * mTemplateData, getItemAt reads items with bounds checks, and updateItemLayoutParams sizes each
 * card and spaces its wrapping group. No field is assigned in this class, and preload dereferences
 * mTextView without a null check, so it must be set before preload runs.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.util.ArrayList;

public  abstract  class AbstractTemplateDynamicHolder extends BaseViewHolder {

    /**
     * getCards returns this array as it stands, so callers can get null if nothing has filled it.
     */
    protected CompositeCardView[] mCards;
    int mItemWidth;
    int mItemHeight;

    public TextView mTextView;

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    AbstractTemplateDynamicHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void preload() {
        // When the title is shown it gets an empty voice tag, and its voice event is linked to the
        // first layout.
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
     * The title shows only when the title object exists, titleVisible is not 0 and the text is
     * non-empty. For example, titleVisible 1 with title "" stays hidden.
     */
    private boolean needShowColumnTitle() {
        if ( mTemplateData ==null || mTemplateData.title== null) return false;
        // titleVisible 0 hides the title
        if (mTemplateData.title.titleVisible == 0) {
            return false;
        } else {
            return !TextUtils.isEmpty(mTemplateData.title.title);
        }
    }


    /**
     * Returns null when the template data or its list is missing, or when index is at or past the
     * end. For example, index 3 on a list of 3 gives null.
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
     * Each card gets exactly mItemWidth x mItemHeight, reusing its params when present. Its
     * wrapping group gets a left margin of the configured card margin, except at index 0. For
     * example, index 0 gives margin 0 and index 2 gives getCardMargin. Both casts require
     * LinearLayout parents.
     */
    void updateItemLayoutParams(ItemHolder itemHolder, int index) {
        CompositeCardView cardView = itemHolder.mCardView;
        ViewGroup viewGroup = itemHolder.mViewGroup;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(mItemWidth, mItemHeight);
        } else {
            params.width = mItemWidth;
            params.height = mItemHeight;
        }
        cardView.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) viewGroup.getLayoutParams();
        if (params1 == null) {
            params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        int margin = 0;
        if (index != 0) {
            margin = TemplateConfig.getCardMargin(getConfig());
        }
        // setMargins overwrites all four sides, so any top, right or bottom margin on the group is
        // reset to 0.
        params1.setMargins(margin, 0, 0, 0);
        viewGroup.setLayoutParams(params1);
    }

    /**
     * Pairs a wrapping group with the card inside it. The constructor leaves mChangeListener null.
     */
    public static class ItemHolder {
        ViewGroup mViewGroup;
        public CompositeCardView mCardView;
        OptFocusChangeListener mChangeListener;

        ItemHolder(ViewGroup viewGroup, CompositeCardView cardView) {
            this.mViewGroup = viewGroup;
            this.mCardView = cardView;
        }
    }

}
