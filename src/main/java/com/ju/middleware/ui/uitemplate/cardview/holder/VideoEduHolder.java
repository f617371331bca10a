/*
 * Holds one video-education row, filling a VideoEduCardView and a title from an ItemBean and
 * reacting to the card's ad result. updateView stores the bean, builds an ad entity from its
 * TileShowBean, clears the card's previous resources and hands the show info, ad entity and this
 * holder to the card. adRsult later swaps the title for the ad text or restores the item title.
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

/**
 * 视频教育
 */
public class VideoEduHolder extends RecyclerView.ViewHolder implements ICardViewCallback.IAdResultListener, SinglelineAdpter.IUpdateView {
    private VideoEduCardView cardView;
    private TextView titleView;
    private ItemBean bean;

    public VideoEduHolder(View v) {
        super(v);
        // The card takes the shared card id so the adapter's key and focus listeners can find it
        // by that id.
        cardView = (VideoEduCardView) v.findViewById(R.id.item_content);
        cardView.setType(0);
        cardView.setId(CardViewFactory.getCardViewId());
        titleView = (TextView) v.findViewById(R.id.item_title);
    }

    @Override
    public void updateView(ItemBean bean) {
        this.bean = bean;
        // The bean and its show info must be non-null here; the TileShowBean may be null, in which
        // case no ad entity is built.
        IShowInfo showInfo = bean.getShowInfo();
        TileShowBean tileShowBean = bean.getTag();
        AdEntity adEntity = null;
        if(tileShowBean != null){
            adEntity = tileShowBean.buildAdEntity();
        }

        String title = showInfo.getTitle();
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // Releases the card's resources from the previous item before the new content is applied.
        cardView.releaseRes();
        // Show info of the AbstractShowInfo type is first initialised from the tile bean's own
        // show info.
        if(showInfo instanceof AbstractShowInfo && tileShowBean != null && tileShowBean.getShowInfo() != null){
            ((AbstractShowInfo) showInfo).init(tileShowBean.getShowInfo());
        }
        cardView.updateView(showInfo, adEntity, this);
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void adRsult(boolean isSuccess, AdContentInfo adContentInfo) {
        // Results that arrive before any updateView, or that carry no content, are ignored.
        if (titleView == null || adContentInfo == null || bean == null) {
            return;
        }
        // On success the ad text replaces the title, with null shown as empty, and the ad content
        // is kept on the tile bean. On failure the show-info title is restored.
        if (isSuccess) {
            String text = adContentInfo.getText();
            if (text == null) {
                text = "";
            }
            titleView.setText(text);
            TileShowBean video = bean.getTag();
            if (video != null) {
                video.setAdContentInfo(adContentInfo);
            }
        } else {
            if (bean.getShowInfo() != null && bean.getShowInfo().getTitle() != null)
                titleView.setText(bean.getShowInfo().getTitle());
        }
    }
}
