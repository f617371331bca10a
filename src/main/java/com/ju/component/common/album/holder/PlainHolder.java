/*
 * Binds an ItemBean to a BaseCardView tile with a title TextView, without the card-drawn title,
 * exposure data or ad preloading used by the other item holders. updateView clears the title,
 * resets the tile bean's ad content and builds an ad entity. It then releases the card and asks it
 * to draw the show info. The card's ad result callback fills the title with the ad text on success
 * or the plain title on failure. Focus scales the whole item and marks the card and title as
 * selected. A click asks the presenter to open the detail of the bound showInfo.
 */
package com.ju.component.common.album.holder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ju.component.common.album.base.AlbumBasePresenter;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.imp.R;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.cardview.imp.BaseCardView;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public class PlainHolder extends AlbumBaseHolder {

    private final String TAG = "PlainHolder";

    private BaseCardView cardView;

    private TextView titleView;

    private AlbumBasePresenter basePresenter;

    /**
     * Only assigned once updateView has passed its null checks, then read by the click listener.
     */
    private IShowInfo showInfo;

    /**
     * Runs directly inside the focus callback and uses cardView and titleView without checks, so
     * the layout must contain both ids.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            ViewUtils.beginScaleAnimate(view, b);
            cardView.setSelected(b);
            titleView.setSelected(b);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            basePresenter.jumpToDetail(showInfo);
        }
    };

    /**
     * The presenter must be an AlbumBasePresenter or the cast throws ClassCastException.
     */
    public PlainHolder(View itemView, IAlbumContract.IAlbumPresenter presenter) {
        super(itemView);
        basePresenter = (AlbumBasePresenter) presenter;
        cardView = itemView.findViewById(R.id.item_main_view);
        titleView = itemView.findViewById(R.id.title_view);
        itemView.setOnFocusChangeListener(focusChangeListener);
        itemView.setOnClickListener(clickListener);
    }

    /**
     * Returns early when the bean or its show info is null, leaving the previous bind's views and
     * showInfo as they were.
     */
    public void updateView(ItemBean itemBean, boolean bShowTitle) {

        if (itemBean == null || itemBean.getShowInfo() == null) {
            return;
        }
        showInfo = itemBean.getShowInfo();
        if (!bShowTitle) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        CharSequence title = showInfo.getTitle();
        // Emptied first so a recycled item shows no stale text until the ad result arrives.
        titleView.setText("");
        final TileShowBean tileShowBean = itemBean.getTag();
        AdEntity adEntity = null;
        if (tileShowBean != null) {
            // Clears ad content left from an earlier bind before a new ad entity is built from the
            // tile bean.
            tileShowBean.setAdContentInfo(null);
            adEntity = tileShowBean.buildAdEntity();
        }
        String topicId = itemBean.getTopicId();
        Log.d(TAG, "CEXX-updateView-topicId : " + topicId);
        // This card's releaseRes takes no argument, unlike the VideoEduCardView calls in the other
        // holders.
        cardView.releaseRes();
        cardView.setTag(IdHelp.getAdTopicTag(), topicId != null ? topicId : "");
        // The anonymous listener below captures these final copies of the view and title.
        final TextView finalTv = titleView;
        final CharSequence finaltitle = title;
        cardView.updateView(itemBean.getShowInfo(), adEntity, new ICardViewCallback.IAdResultListener() {
            @Override
            public void adRsult(boolean suc, AdContentInfo adContentInfo) {
                LogUtil.i(TAG, "CEXX-adRsult-suc:" + suc + ",adContentInfo:" + adContentInfo);
                if (suc) {
                    if (finalTv != null && adContentInfo != null) {
                        String text = adContentInfo.getText();
                        finalTv.setText(text == null ? "" : text);
                    }
                    if (tileShowBean != null) {
                        tileShowBean.setAdContentInfo(adContentInfo);
                    }
                } else {
                    if (finalTv != null && finaltitle != null) {
                        finalTv.setText(finaltitle);
                    }
                }
            }
        });
    }

    @Override
    public View getCardView() {
        return cardView;
    }

}
