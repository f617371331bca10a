/*
 * Binds a tile to a VideoEduCardView with an optional separate title row, and forwards clicks to
 * the presenter's detail jump. updateView first stores the show info that the click listener later
 * uses. It then decides whether the title appears inside the card or in the row. After rebuilding
 * the ad entity from the TileShowBean and releasing the card's old resources, it fills the card.
 * The card reports the ad request result back through a callback.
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
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCardView;

public class AppHolder extends AlbumBaseItemHolder {
    private final String TAG = "AppHolder";

    private VideoEduCardView cardView;
    private TextView titleView;

    private IShowInfo showInfo;
    private AlbumBasePresenter basePresenter;

    public AppHolder(View itemView, IAlbumContract.IAlbumPresenter basePresenter) {
        super(itemView);
        // The cast means only an AlbumBasePresenter, or a subclass of it, is accepted.
        this.basePresenter = (AlbumBasePresenter) basePresenter;
        cardView = itemView.findViewById(R.id.item_main_view);
        cardView.setType(2);
        cardView.setOnHoverListener(null);
        titleView = itemView.findViewById(R.id.title_view);
        itemView.setOnFocusChangeListener(focusChangeListener);
        itemView.setOnClickListener(clickListener);
    }

    /**
     * Focus drives the row title, whose selection with MARQUEE ellipsizing lets long text scroll.
     * It also drives the card's selected state, refresh, focus callback and animation.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (titleView != null) {
                titleView.setSelected(hasFocus);
                titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            if (cardView != null) {
                cardView.setSelected(hasFocus);
                cardView.updateView(hasFocus);
                cardView.onMyFocusChanged(hasFocus);
                cardView.doFocusAnimation(hasFocus, null);
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // showInfo is the one saved by the latest updateView; before any binding it is null.
            basePresenter.jumpToDetail(showInfo);
        }
    };

    @Override
    public void updateView(ItemBean itemBean, boolean isAdUrlRebuild) {
        if (itemBean == null || cardView == null) {
            return;
        }
        showInfo = itemBean.getShowInfo();
        if (showInfo == null) {
            return;
        }
        // The separate title row shows only when isAdUrlRebuild is true. Its text is reset to this
        // item's title so a recycled row never shows the previous item's title.
        titleView.setVisibility(isAdUrlRebuild ? View.VISIBLE : View.GONE);
        CharSequence title = showInfo.getTitle();
        titleView.setText(title);
        // Three outcomes: a hidden row means no card title. A shown row, when the card can display
        // the new tile, moves the title into the card and hides the row. Otherwise the row stays
        // visible and the card title is cleared. A null title is passed as an empty string.
        if(titleView.getVisibility() != View.VISIBLE){
            cardView.showNewTitle(false, "");
        }else{
            if(cardView.canDisplayNewTile(itemBean)){
                cardView.showNewTitle(true, title == null?"":title.toString());
                titleView.setVisibility(View.GONE);
            }else{
                cardView.showNewTitle(false, "");
            }
        }
        TileShowBean tileShowBean = itemBean.getTag();
        AdEntity adEntity = null;
        if (tileShowBean != null) {
            // Ad content from an earlier binding is cleared before the ad entity is built.
            // adEntity stays null when the item has no TileShowBean.
            tileShowBean.setAdContentInfo(null);
            adEntity = tileShowBean.buildAdEntity();
        }
        String topicId = itemBean.getTopicId();
        Log.d(TAG, "CEXX-updateView-topicId : " + topicId);
        // Old card resources are released before new data is set, since the holder is reused
        // across items.
        cardView.releaseRes(false);
        cardView.setTag(IdHelp.getAdTopicTag(), topicId == null ? "" : topicId);
        CommonUtil.setExposureData(tileShowBean, itemBean);
        // titleView is passed even when it is hidden, so the ad result can still write text into
        // an invisible row.
        updateCardView(itemBean, titleView, title, tileShowBean, adEntity);
        itemView.setTag(IdHelp.getViewDataTag(), itemBean);
    }

    /**
     * @param textView      标题TextView(可能为空)，为空则不用显示到界面,否则使用返回的adContentInfo的text显示
     * @param tileShowBean  用于保存adContentInfo(可能为空)
     * @param title         拉取广告失败时显示这个标题。
     * @param adEntity      拉取广告的信息。
     */
    private void updateCardView(ItemBean itemBean, final TextView textView, final CharSequence title, final TileShowBean tileShowBean, AdEntity adEntity) {
        //当showInfo是AbstractShowInfo子类时，用tileShowBean的showInfo初始化
        if ((itemBean.getShowInfo() instanceof AbstractShowInfo) && tileShowBean != null) {
            ((AbstractShowInfo) itemBean.getShowInfo()).init(tileShowBean.getShowInfo());
        }
        // On success, the ad text replaces the row title, or an empty string does when the text is
        // null, and the ad content is kept in tileShowBean. Null ad content leaves the text
        // unchanged but is still stored. On failure, the original title is restored when there is
        // one.
        cardView.updateView(itemBean.getShowInfo(), adEntity, new ICardViewCallback.IAdResultListener() {
            @Override
            public void adRsult(boolean suc, AdContentInfo adContentInfo) {
                LogUtil.i(TAG, "CEXX-adRsult-suc:" + suc + ",adContentInfo:" + adContentInfo);
                if (suc) {
                    if (textView != null && adContentInfo != null) {
                        String adText = adContentInfo.getText();
                        if (adText == null) {
                            adText = "";
                        }
                        textView.setText(adText);
                    }
                    if (tileShowBean != null) {
                        tileShowBean.setAdContentInfo(adContentInfo);
                    }
                } else {
                    if (textView != null && title != null) {
                        textView.setText(title);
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
