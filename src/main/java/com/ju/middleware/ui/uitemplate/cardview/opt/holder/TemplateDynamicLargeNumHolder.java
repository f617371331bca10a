/*
 * Shows a dynamic template's items in a RecyclerView grid and leaves card creation and binding to
 * TemplateDynamicAdpter. The constructor attaches the adapter to the template's RecyclerView with
 * a grid layout of showNum spans. updateCardViewShowInfo later rebuilds the span count and spacing
 * from the data and hands the list to the adapter. preload handles only the row title, and load
 * and preloadBgFirst do nothing here.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateDynamicLargeNum;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.util.ArrayList;

public class TemplateDynamicLargeNumHolder extends BaseViewHolder {
    private final String TAG = "TemplateDynamicLargeNumHolderTAG";

    /**
     * Card size read from the column data, refreshed on each updateCardViewShowInfo and passed on
     * to the adapter.
     */
    private int mItemHeigh, mItemWidth;

    public TextView mTextView;
    private RecyclerView mRecylerView;

    private TemplateDynamicAdpter mDynamicAdpter;

    private DynamicItemDecoration mItemDecoration;

    private OptTemplateDynamicLargeNum mTemplate;


    public TemplateDynamicLargeNumHolder(OptTemplateDynamicLargeNum template, int showNum, boolean isNeedResetHight) {

        super(template);
        mTemplate = template;
        mRecylerView = template.mParentLayout;
        mTextView = (TextView) template.findViewById(R.id.template_dynamic_template_title);
        
        // The adapter gets the reset-height flag at construction; this holder keeps no copy of it.
        mDynamicAdpter = new TemplateDynamicAdpter(mTemplate, this, isNeedResetHight);
        mRecylerView.setLayoutManager(new GridLayoutManager(mTemplate.getContext(), showNum));
        mRecylerView.setAdapter(mDynamicAdpter);
        LogUtil.i(TAG, "TemplateDynamicLargeNumHolder count =  ", showNum);
    }

    @Override
    public CompositeCardView[] getCards() {
        // Cards come from the adapter, so the array reflects whichever cards it has created so
        // far.
        return mDynamicAdpter.getCards();
    }


    @Override
    public void load() {

    }

    /**
     * 更新图片和标题
     */
    @Override
    public void updateCardViewShowInfo() {
        if (mTemplateData == null) return;

        ArrayList<ItemBean> list = mTemplateData.itemBeanList;
        if (list == null) {
            LogUtil.i(TAG, "updateCardViewShowInfo list == null ");
            return;
        }

        ColumnShowBean showBean = mTemplateData.getDataColumns();
        mItemHeigh = showBean.getColHeight();
        mItemWidth = showBean.getRecWidth();

        int listSize = (mTemplateData.getItemBeanList() != null ? mTemplateData.getItemBeanList().size() : 0);
        // The span count is the smaller of the configured count and the list size: a configured 5
        // with 3 items gives 3 columns, while 0 ends the update and leaves the previous layout
        // untouched.
        int showCount =  Math.min(TemplateConfig.getDynamicItemCount(showBean, getConfig()),listSize);
        //如果显示的数据是0 直接返回
        if (showCount == 0) {
            return;
        }
        // The old decoration is removed first, otherwise each update would add another one and
        // stack the spacing.
        if (mItemDecoration != null) {
            mRecylerView.removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = new DynamicItemDecoration(showCount);
        mRecylerView.addItemDecoration(mItemDecoration);

        // A new layout manager replaces the constructor's one so the span count follows the data.
        GridLayoutManager gridLayout = new GridLayoutManager(mTemplate.getContext(), showCount);
        mRecylerView.setLayoutManager(gridLayout);

        LogUtil.i(TAG, "updateCardViewShowInfo mItemWidth = ", mItemWidth, " mItemHeigh = ", mItemHeigh,
                "  showCount = ", showCount);
        // Data is set on the adapter before updateList so binding sees the current template data.
        mDynamicAdpter.setTemplateData(mTemplateData);
        mDynamicAdpter.updateList(list, showCount, mItemWidth, mItemHeigh);
    }

    @Override
    public View getFirstLayout() {
        // Null until the RecyclerView has laid out at least one child.
        if (mRecylerView.getChildCount() == 0) {
            return null;
        }
        return mRecylerView.getChildAt(0);
    }

    @Override
    public void preload() {
        // The title shows only when its visibility flag is non-zero and its text is non-empty; in
        // every other case it is hidden.
        if (needShowColumnTitle() && mTemplateData != null && mTemplateData.title != null) {
            mTextView.setText(mTemplateData.title.title);
            mTextView.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTextView, "");
            ViewUtils.handleTemplateTitleVoiceEvent(mTextView, getFirstLayout());
        } else {
            mTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void preloadBgFirst() {

    }


    private boolean needShowColumnTitle() {
        if (mTemplateData != null && mTemplateData.title != null && mTemplateData.title.titleVisible != 0) {
            return !TextUtils.isEmpty(mTemplateData.title.title);
        }
        return false;
    }

    @Override
    public void releaseRes() {
        // Handles both a missing array and empty slots in it.
        CompositeCardView[] cards = mDynamicAdpter.getCards();
        if (cards == null) return;
        for (CompositeCardView cardView : cards) {
            if (cardView != null) cardView.releaseRes();
        }
    }
}
