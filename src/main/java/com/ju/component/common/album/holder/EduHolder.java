/*
 * Binds an ItemBean to a VideoEduCardView tile, with an optional title TextView under it.
 * updateView first resets per-bind state, which is the title text and the tile bean's ad content.
 * It then decides whether the card or titleView shows the title, builds an ad entity from the
 * bean's tag and releases the card's previous resources. Finally it hands the show info and ad
 * entity to updateCardView. The card reports the ad outcome through an IAdResultListener, which
 * writes either the ad text or the plain title into titleView. Focus changes are forwarded to both
 * views on the card's message queue, and a click asks the presenter to open the detail of the
 * stored showInfo.
 */
package com.ju.component.common.album.holder;

import android.text.TextUtils;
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

/**
 * @Description:视频中间层卡片
 */
public class EduHolder extends AlbumBaseItemHolder {

    /**
     * Assigned by each updateView before its own null check, so it can hold null, and read by the
     * click listener.
     */
    private IShowInfo showInfo;

    private final String TAG = "EduHolder";

    private AlbumBasePresenter basePresenter;

    private VideoEduCardView cardView;

    private TextView titleView;

    /**
     * The work is posted to the card view, so it runs on a later pass of the UI thread's message
     * queue rather than inside the focus callback. b is final so the Runnable can capture it.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, final boolean b) {
            cardView.post(new Runnable() {
                @Override
                public void run() {
                    if (titleView != null) {
                        titleView.setSelected(b);
                        // A TextView marquee only scrolls while the view is selected, so setting
                        // both lets a long title scroll while the item is focused.
                        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    }
                    if (cardView != null) {
                        cardView.setSelected(b);
                        cardView.updateView(b);
                        cardView.onMyFocusChanged(b);
                        cardView.doFocusAnimation(b, null);
                    }
                }
            });
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            basePresenter.jumpToDetail(showInfo);
        }
    };


    /**
     * The presenter must be an AlbumBasePresenter or the cast throws ClassCastException. Focus and
     * click listeners go on itemView, not on the card, so the row root receives them.
     */
    public EduHolder(View itemView, IAlbumContract.IAlbumPresenter presenter, int type) {
        super(itemView);
        basePresenter = (AlbumBasePresenter) presenter;
        cardView = itemView.findViewById(R.id.item_main_view);
        cardView.setType(type);
        cardView.setOnHoverListener(null);
        titleView = itemView.findViewById(R.id.title_view);
        itemView.setOnFocusChangeListener(focusChangeListener);
        itemView.setOnClickListener(clickListener);
    }


    /**
     * Does nothing if the bean, its show info or the card view is null. The title appears either in titleView or as
     * the card's own new title, never both.
     */
    @Override
    public void updateView(ItemBean bean, boolean bShowTitle) {
        if (bean == null || cardView == null) {
            return;
        }
        showInfo = bean.getShowInfo();
        if (showInfo == null) {
            return;
        }
        titleView.setVisibility(bShowTitle ? View.VISIBLE : View.GONE);
        CharSequence title = showInfo.getTitle();
        // Cleared on every bind so a recycled holder does not keep the previous item's text while
        // the ad result is pending; the callback fills it in later.
        titleView.setText("");

        if (titleView.getVisibility() != View.VISIBLE) {
            cardView.showNewTitle(false, "");
        } else {
            // Example: with bShowTitle true and canDisplayNewTile true, the card draws the title
            // and titleView goes GONE. With bShowTitle true but canDisplayNewTile false, titleView
            // stays VISIBLE and the card title is off.
            if (cardView.canDisplayNewTile(bean)) {
                // A null title is passed as an empty string instead of calling toString on null.
                cardView.showNewTitle(true, (title == null) ? "" : title.toString());
                titleView.setVisibility(View.GONE);
            } else {
                cardView.showNewTitle(false, "");
            }
        }
        TileShowBean tileShowBean = bean.getTag();
        AdEntity adEntity = null;
        if (tileShowBean != null) {
            // Ad content from the previous bind is dropped before a new entity is built; the
            // callback stores the fresh AdContentInfo again on success.
            tileShowBean.setAdContentInfo(null);
            adEntity = tileShowBean.buildAdEntity();
        }
        String topicId = bean.getTopicId();
        cardView.releaseRes(false);
        LogUtil.i(TAG, "CEXX-updateView-bean.type : ", bean.type, "CEXX--topicId : ", topicId);
        //对于广告以外的数据要预加载广告资源
        if (adEntity == null || TextUtils.isEmpty(adEntity.adPosId) || "null".equals(adEntity.adPosId)) {
            // Also reached when there is no tile bean at all, since adEntity then stays null.
            cardView.preloadStrategy(bean.type);
        }
        // A null topic id is stored on the card as an empty string under the ad topic tag.
        cardView.setTag(IdHelp.getAdTopicTag(), topicId != null ? topicId : "");

        // Called even when tileShowBean is null, and before the card is updated.
        CommonUtil.setExposureData(tileShowBean, bean);
        updateCardView(bean, titleView, title, tileShowBean, adEntity);
        // 	对item的tag进行设值
        itemView.setTag(IdHelp.getViewDataTag(), bean);
    }

    /**
     * The titleView parameter shadows the field of the same name. An AbstractShowInfo is
     * initialised from the tile bean's show info before drawing; any other IShowInfo, or a missing
     * tile bean, is passed on unchanged.
     */
    private void updateCardView(ItemBean bean, final TextView titleView, final CharSequence title, final TileShowBean tileShowBean, AdEntity entity) {
        if ((bean.getShowInfo() instanceof AbstractShowInfo) && tileShowBean != null) {
            ((AbstractShowInfo) bean.getShowInfo()).init(tileShowBean.getShowInfo());
        }

        cardView.updateView(bean.getShowInfo(), entity, new ICardViewCallback.IAdResultListener() {
            @Override
            public void adRsult(boolean suc, AdContentInfo adContentInfo) {
                LogUtil.i(TAG, "CEXX-adRsult-suc:" + suc + ",adContentInfo:" + adContentInfo);
                // On success the ad text replaces the title, or an empty string if the ad has
                // none, and the ad content is kept on the tile bean. A success with null
                // adContentInfo leaves the title empty. On failure the original title is restored
                // only when it is non-null.
                if (suc) {
                    if (titleView != null && adContentInfo != null) {
                        String text = adContentInfo.getText();
                        titleView.setText(text == null ? "" : text);
                    }
                    if (tileShowBean != null) {
                        tileShowBean.setAdContentInfo(adContentInfo);
                    }

                } else {
                    if (titleView != null && title != null) {
                        titleView.setText(title);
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
