/*
 * ViewHolder for a shop row: a VideoEduCardView with a title TextView above it. updateView binds
 * an ItemBean and builds an ad entity from the bean's tag when one exists. The card reports its ad
 * result back through adRsult, which swaps the title for the ad text or restores the show title.
 */
package com.ju.middleware.ui.uitemplate.cardview.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCardView;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;

public class ShopHolder extends RecyclerView.ViewHolder implements ICardViewCallback.IAdResultListener,SinglelineAdpter.IUpdateView {
    private VideoEduCardView cardView;
    private TextView titleView;
    private ItemBean bean;
    /**
     * Gives each card a fresh id from CardViewFactory so separate holders do not share a view id.
     */
    public ShopHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.item_content);
        cardView.setType(1);
        cardView.setId(CardViewFactory.getCardViewId());
        titleView = itemView.findViewById(R.id.item_title);
    }

    @Override
    public void updateView(ItemBean bean) {
        this.bean = bean;
        AdEntity adEntity = null;
        IShowInfo showInfo = bean.getShowInfo();
        TileShowBean tileShowBean = bean.getTag();
        if(tileShowBean != null){
            adEntity = tileShowBean.buildAdEntity();
        }
        String title = showInfo.getTitle();
        titleView.setText(title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setVisibility(View.VISIBLE);
        }
        // Frees the card's previous resources before the new data is bound, since holders are
        // reused.
        cardView.releaseRes();
        // Copies the tag's show info into an AbstractShowInfo before the card reads it.
        if(showInfo instanceof AbstractShowInfo){
            TileShowBean showBean = tileShowBean;
            if(showBean!= null && showBean.getShowInfo() != null){
                ((AbstractShowInfo)showInfo).init(showBean.getShowInfo());
            }
        }
        cardView.updateView(showInfo, adEntity, this);
    }

    @Override
    public TextView getTitleView() {
        return titleView ;
    }

    /**
     * Does nothing before any bean is bound. On success the ad text (empty if null) becomes the
     * title and the info is saved on the tag; on failure the show title comes back if there is
     * one.
     */
    @Override
    public void adRsult(boolean isSucess, AdContentInfo info) {
        if (titleView == null || info == null) return;
        if(bean != null) {
            if (isSucess) {
                String text = info.getText();
                if (text == null) {
                    text = "";
                }
                titleView.setText(text);
                TileShowBean tag = bean.getTag();
                if (tag != null) {
                    tag.setAdContentInfo(info);
                }
            } else {
                if (bean.getShowInfo() == null || bean.getShowInfo().getTitle() == null) return;
                titleView.setText(bean.getShowInfo().getTitle());
            }
        }
    }
}
