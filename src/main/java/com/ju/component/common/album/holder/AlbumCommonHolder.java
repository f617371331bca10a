/*
 * Wraps a card inside the row view, then sizes it and binds it to ItemBean data.
 * CompositeCardViewFactory builds the card from the given card type. The constructor adds the card
 * to itemView and registers the holder as itemView's focus listener. updateView releases the
 * card's previous resources before tagging and refilling it. Focus changes are forwarded to the
 * card on a later pass of the UI queue.
 */
package com.ju.component.common.album.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;

public class AlbumCommonHolder extends AlbumBaseItemHolder implements View.OnFocusChangeListener {
    private static final String TAG = "AlbumCommonHolder";

    private OptBaseCardView mCardView;

    public AlbumCommonHolder(View itemView, int cardType) {
        super(itemView);
        // When the factory returns no card, the constructor logs and stops before any layout or
        // listener is set. From then on, updateView returns early because mCardView is null.
        mCardView = (OptBaseCardView) CompositeCardViewFactory.create(itemView.getContext(), cardType, null);
        if (mCardView == null) {
            LogUtil.e(TAG, "cardView is null");
            return;
        }
        LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_321),
                itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_421));
        LinearLayout.LayoutParams params1 =  new LinearLayout.LayoutParams(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_560),
                itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_415));
        // Card type 64 gets the dimen_560 by dimen_415 size, and every other type gets dimen_321
        // by dimen_421.
        mCardView.setLayoutParams(cardType == 64 ? params1 : params);
        mCardView.setOnHoverListener(null);
        ((ViewGroup) itemView).addView(mCardView);
        itemView.setOnFocusChangeListener(this);
        if (itemView instanceof FocusRelativeLayout) {//设置圆角
            ((FocusRelativeLayout) itemView).setmIsRoundCorner(4);
        }
    }


    @Override
    public View getCardView() {
        return null;
    }

    @Override
    public void updateView(ItemBean itemBean, boolean isAdUrlRebuild) {
        if (itemBean == null || mCardView == null) {
            return;
        }
        // Resources from the previous binding are released first because the holder is reused
        // across items.
        mCardView.releaseRes();
        String topicId = itemBean.getTopicId();
        CommonUtil.setExposureData(itemBean.getTag(), itemBean);
        // A null topic id is stored as an empty string, so the tag is never null.
        mCardView.setTag(IdHelp.getAdTopicTag(), topicId == null ? "" : topicId);
        mCardView.updateView(itemBean.getShowInfo());
        itemView.setTag(IdHelp.getViewDataTag(), itemBean);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Posted, so the selection state, card refresh and optional focus animation run after the
        // current focus dispatch returns.
        mCardView.post(() -> {
                mCardView.setSelected(hasFocus);
                mCardView.updateView(hasFocus);
                if (mCardView instanceof IViewAnimation) {
                ((IViewAnimation) mCardView).doFocusAnimation(hasFocus, null);
            }
        });
    }
}
