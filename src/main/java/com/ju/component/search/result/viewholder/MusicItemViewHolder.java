/*
 * Binds a music search row whose content depends on posIndex: index 0 shows a non-focusable title
 * view, any other index a focusable item view. The holder swaps its single child card when a
 * rebind changes the kind and reuses it otherwise. It then updates log info, voice tag and view
 * tags and pushes the show info into the card. Item views are built with this holder and the icon
 * set made in the constructor.
 */
package com.ju.component.search.result.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.search.entertainment.MusicIcons;
import com.ju.component.search.entertainment.MusicResultItemView;
import com.ju.component.search.entertainment.MusicResultTitleView;
import com.ju.component.search.imp.R;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;

public class MusicItemViewHolder extends ResultCardItemViewHolder implements View.OnClickListener {

    private static final String TAG = "MusicItemViewHolder";

    protected ICardView mCardView;
    /**
     * Built once in the constructor from the colors, strings and drawables passed in, and shared
     * by every item view this holder creates.
     */
    private MusicIcons mIcons = new MusicIcons();


    public MusicItemViewHolder(View itemView, int singerTextColor,
                               String myLibrary, String myAlbum,
                               Drawable mylibraryNormal,
                               Drawable mylibraryFocus,
                               String recentlyPlayed,
                               Drawable recentlyPlayedIcon) {
        super(itemView);

        MusicIcons.initIcons(mIcons, singerTextColor, myLibrary, myAlbum,
                mylibraryNormal, mylibraryFocus, recentlyPlayed, recentlyPlayedIcon);
    }

    @Override
    public void bind(int position, ResultItem resultItem) {

        mResultItem = resultItem;

        ItemBean itemBean = resultItem.itemBean;

        ViewGroup viewGroup = (ViewGroup) itemView;
        // Example: a holder last bound at posIndex 3 and now at 0 drops its item view; the child
        // count is then 0, so a title view is created. Rebinding the same kind keeps the existing
        // card.
        if (resultItem.posIndex == 0 && mCardView instanceof MusicResultItemView) {
            viewGroup.removeView((MusicResultItemView) mCardView);
        } else if (resultItem.posIndex != 0 && mCardView instanceof MusicResultTitleView) {
            viewGroup.removeView((MusicResultTitleView) mCardView);
        }

        // A new card is created only when itemView has no children left, so itemView is expected
        // to hold just the card.
        if (viewGroup.getChildCount() == 0) {
            Context context = itemView.getContext();
            if (resultItem.posIndex == 0) {
                itemView.setFocusable(false);
                mCardView = new MusicResultTitleView(context);
            } else {
                itemView.setFocusable(true);
                mCardView = new MusicResultItemView(context, this, mIcons);
            }
            LogUtil.d(TAG, "bind: mCardView=", mCardView, ", mCardView=", mCardView,
                    ", itemBean=", itemBean);
            ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            viewGroup.addView((View) mCardView, llp);
        }

        // Log info is updated on every bind of an item row, whether the item view is new or rebound.
        if (resultItem.posIndex != 0) {
            updateLogInfo(itemBean);
        }

        if (itemBean != null && itemBean.showInfo != null && !TextUtils.isEmpty(itemBean.getShowInfo().getVoiceTitle())) {
            VoiceUtils.setVoiceTag(itemView, itemBean.getShowInfo().getVoiceTitle());
        }

        // The ResultItem stored as the plain tag is what onClick reads back.
        if (mCardView instanceof View) {
            ((View) mCardView).setTag(resultItem);
            ((View) mCardView).setTag(IdHelp.getViewDataTag(), itemBean);
            ((View) mCardView).setTag(HotWordLayout.TAG_OBJECT, mSearchParams);
        }

        mCardView.updateView(itemBean == null ? null : itemBean.getShowInfo());
    }

    private void updateLogInfo(ItemBean itemBean) {
        if (itemBean != null && itemBean.getTag() != null) {
            updateLogInfo(itemBean.getTag());
        }
    }

    /**
     * clickPre receives the clicked row's TileShowBean; its result is not checked further here.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if( tag instanceof ResultItem ) {
            ResultItem resultItem = (ResultItem) tag;
            if( resultItem.itemBean != null ) {
                TileShowBean showBean = resultItem.itemBean.getTag();
                LogUtil.d(TAG, "onClick showBean ", showBean);
                clickPre(showBean, v, v.getContext());
            }
        }
    }

    /**
     * Card is dimen_1728 by dimen_90, and the row height matches the card height.
     */
    @Override
    public int getCardWidth() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_1728);
    }

    @Override
    public int getCardHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_90);
    }

    @Override
    public int getItemHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_90);
    }
}
