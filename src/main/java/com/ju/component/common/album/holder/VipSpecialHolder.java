/*
 * Binds one album list item to a VipSpecialCardView and a title line, and sets focus and click
 * handling on the item's root view. Each updateView clears the previous ad state, releases the
 * card, tags it with the topic id and asks the card to bind the show info with an ad entity. The
 * title stays blank until the ad callback fills it: the ad's text on success, the item's own title
 * on failure. Focus drives the marquee, selection and focus animation, and a click opens the
 * detail for the last bound show info through the presenter.
 */
package com.ju.component.common.album.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ju.component.common.album.base.AlbumBasePresenter;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;

public class VipSpecialHolder extends AlbumBaseItemHolder {

    private final String TAG = "AppHolder";
    private TextView titleView;
    private VipSpecialCardView cardView;
    private IShowInfo showInfo;
    private AlbumBasePresenter basePresenter;

    public VipSpecialHolder(View contentView, IAlbumContract.IAlbumPresenter presenter) {
        super(contentView);
        // The presenter must be an AlbumBasePresenter, or this cast throws.
        this.basePresenter = (AlbumBasePresenter) presenter;
        cardView = (VipSpecialCardView) contentView.findViewById(R.id.vip_content_vip_card);
        titleView = (TextView) contentView.findViewById(R.id.vip_content_title);
        // Passing null removes any hover listener from the card.
        cardView.setOnHoverListener(null);
        contentView.setOnFocusChangeListener(focusChangeListener);
        contentView.setOnClickListener(clickListener);
    }


    @Override
    public void updateView(ItemBean itemBean, boolean isCurrent) {
        if (itemBean != null) {
            showInfo = itemBean.getShowInfo();
            // Only the current item shows its title. Other items use GONE, so the title takes no
            // space.
            if (!isCurrent) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
            }
            final TextView textView = titleView;
            final CharSequence text = showInfo.getTitle();
            // The title is blanked here and filled only by the ad callback, so the previous item's
            // text never stays visible.
            titleView.setText("");
            final TileShowBean tileShowBean = (itemBean == null ? null : itemBean.getTag());
            AdEntity adEntity = null;
            if (tileShowBean != null) {
                // Clears the ad result from an earlier bind before building a new ad entity from
                // the same bean.
                tileShowBean.setAdContentInfo(null);
                adEntity = tileShowBean.buildAdEntity();
            }
            String topicId = itemBean.getTopicId();
            Log.d(TAG, "CEXX-updateView-topicId : " + topicId);
            // Releases the card's previous poster before rebinding, because holders are reused for
            // different items.
            cardView.releaseRes();
            // A missing topic id is stored as an empty string instead of null.
            cardView.setTag(IdHelp.getAdTopicTag(), topicId != null ? topicId : "");
            CommonUtil.setExposureData(tileShowBean, itemBean);
            cardView.updateView(itemBean.getShowInfo(), adEntity, new ICardViewCallback.IAdResultListener()
            {
                @Override
                public void adRsult(boolean suc, AdContentInfo adContentInfo)
                {
                    LogUtil.i(TAG, "CEXX-adRsult-suc:" + suc + ",adContentInfo:" + adContentInfo);
                    if(suc)
                    {
                        if(textView != null && adContentInfo != null)
                        {
                            // A null ad text gives an empty title; it does not fall back to the
                            // item's own title.
                            String adText = adContentInfo.getText();
                            if(adText == null){
                                adText = "";
                            }
                            textView.setText(adText);
                        }
                        if(tileShowBean != null)
                        {
                            // Stores the result on the bean cleared above, so it holds only this
                            // bind's ad.
                            tileShowBean.setAdContentInfo(adContentInfo);
                        }
                    } else
                    {
                        if(textView != null && text != null)
                        {
                            // On failure the title captured before the request is restored, if it
                            // was non-null.
                            textView.setText(text);
                        }
                    }
                }
            });
            // Attaches the bound item to the root view under the view-data tag key.
            itemView.setTag(IdHelp.getViewDataTag(), itemBean);
        }
    }


    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            titleView.setSelected(b);
            // A TextView marquee scrolls only while the view is selected, so it follows the focus
            // state set just above.
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            cardView.setSelected(b);
            cardView.updateView(b);
            cardView.doFocusAnimation(b,null);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses showInfo from the most recent updateView with a non-null item. Before any bind
            // it is null.
            basePresenter.jumpToDetail(showInfo);
        }
    };

    @Override
    public View getCardView() {
        return cardView;
    }
}
