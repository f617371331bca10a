/*
 * Binds an ItemBean to a VideoEduCardView whose type is fixed to 1, plus a title TextView.
 * updateView follows the same steps as EduHolder. It resets the title and ad content, chooses
 * whether the card or titleView shows the title, releases the card and records exposure data.
 * updateCardView then initialises the show info and lets the ad result callback write the ad text
 * or the plain title. Unlike EduHolder, it does not preload ad resources, and focus changes are
 * applied to the views immediately instead of being posted.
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

/**
 * @Description:视频中间层卡片
 */
public class ShopHolder extends AlbumBaseItemHolder {

    private final String TAG = "ShopHolder";

    private VideoEduCardView cardView;
    private TextView titleView;
    private AlbumBasePresenter basePresenter;
    /**
     * Assigned from the bean before the null check, so it may be null, and read by the click
     * listener.
     */
    private IShowInfo showInfo;

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            // Both views are null-checked because the listener runs directly in the focus
            // callback.
            if (titleView != null) {
                titleView.setSelected(b);
                titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
            if (cardView != null) {
                cardView.setSelected(b);
                cardView.updateView(b);
                cardView.onMyFocusChanged(b);
                cardView.doFocusAnimation(b, null);
            }
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            basePresenter.jumpToDetail(showInfo);
        }
    };

    public ShopHolder(View itemView, IAlbumContract.IAlbumPresenter presenter) {
        super(itemView);
        basePresenter = (AlbumBasePresenter) presenter;
        cardView = itemView.findViewById(R.id.item_main_view);
        // Type 1 is fixed here, whereas EduHolder receives the type through its constructor.
        cardView.setType(1);
        cardView.setOnHoverListener(null);
        titleView = itemView.findViewById(R.id.title_view);
        itemView.setOnFocusChangeListener(focusChangeListener);
        itemView.setOnClickListener(clickListener);
    }

    /**
     * Does nothing if the bean, its show info or the card view is null. When the card can display the new title, it
     * shows the title itself and titleView is hidden, so the title never appears twice.
     */
    @Override
    public void updateView(ItemBean itemBean, boolean bShowTitle) {
        // A null cardView stops the bind before any state is touched.
        if (itemBean == null || cardView == null) {
            return;
        }
        showInfo = itemBean.getShowInfo();
        if (showInfo == null) {
            return;
        }
        titleView.setVisibility(bShowTitle ? View.VISIBLE : View.GONE);
        CharSequence title = showInfo.getTitle();
        // Cleared so a recycled item does not keep old text while the ad result is pending.
        titleView.setText("");
        if (titleView.getVisibility() != View.VISIBLE) {
            cardView.showNewTitle(false, "");
        } else {
            // Example: with bShowTitle true and canDisplayNewTile true, the card shows the title
            // and titleView is hidden. With bShowTitle false, the card title is turned off and
            // titleView stays GONE.
            if (cardView.canDisplayNewTile(itemBean)) {
                // A null title becomes an empty string rather than calling toString on null.
                cardView.showNewTitle(true, (title == null) ? "" : title.toString());
                titleView.setVisibility(View.GONE);
            } else {
                cardView.showNewTitle(false, "");
            }
        }
        TileShowBean tileShowBean = itemBean.getTag();
        AdEntity adEntity = null;
        if (tileShowBean != null) {
            // Ad content from a previous bind is dropped; the callback stores the new content on
            // success.
            tileShowBean.setAdContentInfo(null);
            adEntity = tileShowBean.buildAdEntity();
        }
        String topicId = itemBean.getTopicId();
        Log.d(TAG, "CEXX-updateView-topicId : " + topicId);
        // Releases what the card held for the previous item before it is rebound.
        cardView.releaseRes(false);
        // A null topic id is stored as an empty string under the ad topic tag.
        cardView.setTag(IdHelp.getAdTopicTag(), topicId != null ? topicId : "");

        // Called even when tileShowBean is null, before the card draws.
        CommonUtil.setExposureData(tileShowBean, itemBean);
        updateCardView(itemBean, titleView, title, tileShowBean, adEntity);
        // 	对item的tag进行设值
        itemView.setTag(IdHelp.getViewDataTag(), itemBean);

    }

    /**
     * The parameters titleView and title shadow the fields. An AbstractShowInfo is initialised
     * from the tile bean's show info only when a tile bean exists.
     */
    private void updateCardView(ItemBean itemBean, final TextView titleView, final CharSequence title, final TileShowBean tileShowBean, AdEntity entity) {
        if ((itemBean.getShowInfo() instanceof AbstractShowInfo) && tileShowBean != null) {
            ((AbstractShowInfo) itemBean.getShowInfo()).init(tileShowBean.getShowInfo());
        }
        cardView.updateView(itemBean.getShowInfo(), entity, new ICardViewCallback.IAdResultListener() {
            @Override
            public void adRsult(boolean suc, AdContentInfo adContentInfo) {
                LogUtil.i(TAG, "CEXX-adRsult-suc:" + suc + ",adContentInfo:" + adContentInfo);
                // On success the ad text, or an empty string, replaces the title and the ad
                // content is saved on the tile bean; a null adContentInfo leaves the title empty.
                // On failure the original title is restored if it is non-null.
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
