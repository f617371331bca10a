/*
 * Binds an auto-layout template whose title view and card array belong to the template itself; the
 * holder takes both references at construction. The background, show-info, title and voice-tag
 * passes loop over the template's getSize() and skip slots that lack an item or a card. load
 * clears ad info, binds each card and attaches the template's click listener. Releasing resources
 * is delegated to the template.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewUtils;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateAutoLayout;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public class TemplateAutoLayoutHolder extends BaseViewHolder {

    private static final String TAG = "TemplateAutoLayoutHolder";
    protected TextView mTitle;
    public final OptTemplateAutoLayout mTemplateView;
    /**
     * The same array as the template's mCards; the loops index it below getSize(), so that size
     * must not exceed the array length.
     */
    private CompositeCardView[] mCards;

    public TemplateAutoLayoutHolder(OptTemplateAutoLayout template) {
        super(template);
        this.mTemplateView = template;
        this.mTitle = template.mTitle;
        this.mCards = template.mCards;
    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    @Override
    public View getFirstLayout() {
        // Returns null when the template has no cards, so callers of the first layout must handle
        // null.
        return mCards != null && mCards.length > 0 ? mCards[0] : null;
    }

    @Override
    public void preloadBgFirst() {
        if (mCards == null) {
            return;
        }
        for (int i = 0, j = mTemplateView.getSize(); i < j; i++) {
            ItemBean item = getItemBean(i);
            if (item != null && mCards[i] != null) {
                mCards[i].preloadBgPic(item);
            }
        }
    }

    @Override
    public void updateCardViewShowInfo() {
        if (mCards == null) {
            return;
        }
        for (int i = 0, j = mTemplateView.getSize(); i < j; i++) {
            ItemBean itemBean = getItemBean(i);
            if (itemBean != null && mCards[i] != null) {
                mCards[i].updateShowInfo(itemBean.showInfo);
            }
        }
    }

    @Override
    public void preload() {
        if (mCards == null) {
            return;
        }
        showTitle();
        for (int i = 0, j = mTemplateView.getSize(); i < j; i++) {
            ItemBean itemBean = getItemBean(i);
            if (itemBean != null && mCards[i] != null) {
                mCards[i].preloadStrategy(itemBean.type);
                loadCardTitle(mCards[i], itemBean);
                // A voice tag is set only when the item has show info, using its voice title.
                if (itemBean.getShowInfo() != null) {
                    setVoiceTag(mCards[i], itemBean.getShowInfo().getVoiceTitle());
                }
            }
        }
    }

    /**
     * Shows the title only when titleVisible is non-zero and the text is non-empty; otherwise it
     * is hidden with GONE. The title's voice event is linked to the first card only when a card
     * exists.
     */
    protected void showTitle() {
        if (mTitle == null) {
            return;
        }
        if (mTemplateData.title.titleVisible != 0 && !TextUtils.isEmpty(mTemplateData.title.title)) {
            mTitle.setText(mTemplateData.title.title);
            mTitle.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTitle, "");
            if (mCards.length > 0) {
                ViewUtils.handleTemplateTitleVoiceEvent(mTitle, mCards[0]);
            }
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Protected hook so subclasses can change how card titles are drawn; by default the card is
     * its own title parent.
     */
    protected void loadCardTitle(CompositeCardView cardView, ItemBean itemBean) {
        ViewHolderUtils.showTitleWithFlag(cardView, cardView, itemBean, mTemplateData);
    }

    @Override
    public void load() {
        if (mCards == null) {
            return;
        }
        LogUtil.d(TAG, "load");
        // Unlike the other passes, this loop stops at the first missing card or item, so any later
        // slots stay unbound.
        for (int i = 0, j = mTemplateView.getSize(); i < j; i++) {
            if (mCards == null || mCards[i] == null) {
                break;
            }
            ItemBean itemBean = getItemBean(i);
            if (itemBean == null) {
                break;
            }
            TileShowBean tileShowBean = itemBean.getTag();
            // Ad content is cleared before binding, so cards are bound without ad information.
            if (tileShowBean != null) {
                tileShowBean.setAdContentInfo(null);
            }
            initFocusViewTag(mCards[i], itemBean);
            CardViewUtils.bindCardView(mCards[i], itemBean);
            mCards[i].setOnClickListener(mTemplateView.getClickListener());
        }
    }

    @Override
    public void releaseRes() {
        mTemplateView.releaseRes();
    }
}
