/*
 * Shows one result item in a HighQualityCardView, giving it the item's UI data, a fixed layout
 * spec and the show info, and loads the poster only when the list is not in a long scroll. bind
 * resets the poster flag, lets the base class bind, then runs updateData and updateView in that
 * order. While attached to the window the holder is registered on the event bus and rebuilds the
 * card when a corner-mark refresh event arrives.
 */
package com.ju.component.search.result.viewholder;

import android.view.View;

import com.ju.component.search.frameworkimp.HighQualityCardParser;
import com.ju.component.search.frameworkimp.ICardLifeCycleListener;
import com.ju.component.search.frameworkimp.bean.CustomerCardUI;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.view.HighQualityCardView;
import com.ju.component.search.imp.R;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.unified.utils.FocusUtils;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.middleware.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripleCardView1Holder extends ResultCardItemViewHolder implements ICardLifeCycleListener {

    public TripleCardView1Holder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initFocus() {
        FocusUtils.setOptFocusChangeListener(itemView);
    }

    @Override
    public int getCardWidth() {
        int width = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_544);
        return width;
    }

    @Override
    public int getCardHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_219);
    }

    @Override
    public void updateView() {
        // Once the poster has been loaded for this bind, later calls do nothing until bind clears
        // the flag.
        if (mViewUpdated) {
            return;
        }
        boolean isLongScrollStatus = ScrollStatusUtils.isLongScrollStatus();
        // During a long scroll the poster update is skipped and the flag stays unset, so a
        // later call in the same bind loads it.
        if (!isLongScrollStatus && mCardView instanceof HighQualityCardView) {
            ((HighQualityCardView) mCardView).updatePoster();
        }
        mViewUpdated = !isLongScrollStatus;
    }

    /**
     * mResultItem is read without a null check, so it must be set first, as bind does; a card
     * without UI data is not updated.
     */
    private void updateData() {
        if (mCardView instanceof HighQualityCardView) {
            if (mResultItem.highQualityCardUiData != null) {
                IShowInfo showInfo = null;
                if (mResultItem.itemBean != null) {
                    showInfo = mResultItem.itemBean.showInfo;
                }
                CustomerCardUI cardUI = getCustomerCardUI();
                ((HighQualityCardView) mCardView).updateView(getCardWidth(), getCardHeight(), cardUI, mResultItem.highQualityCardUiData, this, showInfo);
            }

        }
    }

    @Override
    public void bind(int position, ResultItem resultItem) {
        // Cleared before super.bind so the poster is loaded again for the new item.
        mViewUpdated = false;
        super.bind(position, resultItem);
        mResultItem = resultItem;

        updateData();
        updateView();
    }

    private CustomerCardUI getCustomerCardUI() {
        CustomerCardUI cardUI = new CustomerCardUI();

        cardUI.firstBottom = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_12);

        // Width and height both take the card height, giving a square poster as tall as the card.
        cardUI.posterWidth = getCardHeight();
        cardUI.posterHeight = getCardHeight();

        cardUI.messageSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24);
        cardUI.messageTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_119);

        return cardUI;
    }

    @Override
    public int getItemHeight() {
        int height = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_267);
        return height;
    }

    /**
     * Runs on the main thread; restores the left-top mark text, reparses UI data from the item and
     * its tag, stores it on the item and redraws. A null parse result keeps the old data and view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCornerMark(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        if (mCardView instanceof HighQualityCardView && mResultItem != null && mResultItem.itemBean != null) {
            restoreLTMarkContent(mResultItem.itemBean.getTag(),mResultItem.markCornerString);
            HighQualityCardUiData data = HighQualityCardParser.parseUIData(((HighQualityCardView) mCardView).getContext(), mResultItem.itemBean, mResultItem.itemBean.getTag());
            if (data != null) {
                mResultItem.highQualityCardUiData = data;
                CustomerCardUI cardUI = getCustomerCardUI();
                ((HighQualityCardView) mCardView).updateView(getCardWidth(), getCardHeight(), cardUI, mResultItem.highQualityCardUiData, this, mResultItem.itemBean.showInfo);
            }

        }
    }

    @Override
    public void onAttachedFromWindow(View view) {
        // Paired with the unregister in onDetachedFromWindow so only attached holders receive
        // events.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow(View view) {
        EventBusUtils.unregister(this);
    }
}
