/*
 * Drives a HighQualityCardView as one search-result card with fixed sizes taken from dimension
 * resources. bind clears the mViewUpdated flag and stores the item. updateData then pushes layout
 * and card data into the view, and updateView loads the poster unless a long scroll is under way.
 * While the card is attached to a window, the holder is registered on the event bus. There it
 * handles corner-mark refresh events by reparsing the card data from the item bean and pushing the
 * result back into the view.
 */
package com.ju.component.search.result.viewholder;

import android.content.res.Resources;
import android.view.View;

import com.ju.component.search.frameworkimp.HighQualityCardParser;
import com.ju.component.search.frameworkimp.ICardLifeCycleListener;
import com.ju.component.search.frameworkimp.bean.CustomerCardUI;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.bean.SearchCornerInfo;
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

public class TripleCardViewHolder extends ResultCardItemViewHolder implements ICardLifeCycleListener {
    public TripleCardViewHolder(View v) {
        super(v);
    }

    @Override
    protected void initFocus() {
        FocusUtils.setOptFocusChangeListener(itemView);
    }

    @Override
    public int getCardWidth() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_544);
    }

    @Override
    public int getCardHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_306);
    }

    @Override
    public void updateView() {
        // The flag limits poster loading to once per bind. bind resets it, so every new item gets
        // exactly one successful poster update.
        if (mViewUpdated) {
            return;
        }
        // During a long scroll the poster load is deferred and the flag stays false, so a later
        // updateView call can still do it.
        if (!ScrollStatusUtils.isLongScrollStatus()) {
            if (mCardView instanceof HighQualityCardView) {
                ((HighQualityCardView) mCardView).updatePoster();
            }
            mViewUpdated = true;
        }
    }

    private void updateData() {
        // Skipped when highQualityCardUiData is null, because getCustomerCardUI dereferences it.
        if (mCardView instanceof HighQualityCardView && mResultItem.highQualityCardUiData != null) {
            CustomerCardUI customerCardUI = getCustomerCardUI(mResultItem);
            // Without an itemBean the view gets a null showInfo instead of failing.
            IShowInfo showInfo = mResultItem.itemBean != null ? mResultItem.itemBean.showInfo : null;
            ((HighQualityCardView) mCardView).updateView(getCardWidth(), getCardHeight(), customerCardUI, mResultItem.highQualityCardUiData, this, showInfo);
        }
    }

    @Override
    public void bind(int position, ResultItem resultItem) {
        // The flag is cleared before updateData and updateView run. Without this, a recycled
        // holder would keep the previous item's true flag and never load the new poster.
        mViewUpdated = false;
        super.bind(position, resultItem);
        mResultItem = resultItem;
        updateData();
        updateView();
    }

    /**
     * Builds the per-card layout values from dimension resources, with the poster height equal to
     * the card height. The caller must ensure highQualityCardUiData is non-null.
     */
    private CustomerCardUI getCustomerCardUI(ResultItem resultItem) {
        CustomerCardUI customerCardUI = new CustomerCardUI();
        customerCardUI.firstBottom = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_26);
        customerCardUI.posterWidth = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_214);
        customerCardUI.posterHeight = getCardHeight();
        customerCardUI.messageSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24);
        customerCardUI.messageTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_119);

        SearchCornerInfo searchCornerInfo = new SearchCornerInfo();
        Resources resources = itemView.getContext().getResources();
        searchCornerInfo.setLeftTopMarkCorner(SearchCornerInfo.getNewCornerInfo(resources, resultItem.highQualityCardUiData.leftTopMarkCorner));
        searchCornerInfo.setRightBottomMarkCorner(resultItem.highQualityCardUiData.rightBottomMarkCorner, SearchCornerInfo.getNewCornerInfo(resources, resultItem.highQualityCardUiData.rightBottomMarkCorner));
        searchCornerInfo.setRightTopMarkCorner(SearchCornerInfo.getNewCornerInfo(resources, resultItem.highQualityCardUiData.rightTopMarkCorner));
        searchCornerInfo.setLeftBottomMarkCorner(SearchCornerInfo.getNewCornerInfo(resources, resultItem.highQualityCardUiData.leftBottomMarkCorner));

        return customerCardUI;
    }

    @Override
    public int getItemHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_354);
    }

    @Override
    public void onAttachedFromWindow(View view) {
        // Registration follows window attachment, so corner-mark events reach only cards currently
        // on screen. The matching unregister on detach keeps the bus from holding detached
        // holders.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachedFromWindow(View view) {
        EventBusUtils.unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the main thread, where the view can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCornerMark(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        if (mCardView instanceof HighQualityCardView) {
            // Reparsing needs the item bean and its tag, so an unbound holder or one without a
            // bean ignores the event.
            if (mResultItem == null || mResultItem.itemBean == null) {
                return;
            }
            // Runs before parseUIData, using the bean's tag and the stored mark-corner string.
            restoreLTMarkContent(mResultItem.itemBean.getTag(), mResultItem.markCornerString);
            HighQualityCardUiData highQualityCard = HighQualityCardParser.parseUIData(((HighQualityCardView) mCardView).getContext(),
                    mResultItem.itemBean, mResultItem.itemBean.getTag());
            // If parsing yields null, the previous card data and view are left unchanged.
            if (highQualityCard != null) {
                mResultItem.highQualityCardUiData = highQualityCard;
                CustomerCardUI customerCardUI = getCustomerCardUI(mResultItem);
                ((HighQualityCardView) mCardView).updateView(getCardWidth(), getCardHeight(), customerCardUI,
                        mResultItem.highQualityCardUiData, this, mResultItem.itemBean.showInfo);
            }
        }
    }
}
