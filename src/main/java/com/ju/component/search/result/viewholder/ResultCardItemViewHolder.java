/*
 * Base for result view holders that show a card inside the item view. The constructor sets up
 * focus through the overridable initFocus. The default bind lazily creates one card through
 * SearchResultCardFactory, sized by the subclass's getCardWidth and getCardHeight. It then fills
 * the card with the item's show info, tags, log and ad data, and key and click listeners.
 * Subclasses that override bind can assign mCardView themselves and pair mViewUpdated with
 * updateView to defer work.
 */
package com.ju.component.search.result.viewholder;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.search.result.ISearchResultApi;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.util.SearchResultCardFactory;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.utils.Utils;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.util.List;

public abstract class ResultCardItemViewHolder extends ResultItemViewHolder {

    private static final String TAG = "ResultCardItemViewHolder";

    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper =
            new ConfirmKeyOnKeyDownHelper("ResultCardItemViewHolder");

    /**
     * Set by subclasses to record that the heavy view update for the current bind is done;
     * updateView here does nothing with it.
     */
    protected boolean mViewUpdated;
    /**
     * The one card shown by this holder; created once by addCardView or assigned by a subclass,
     * and reused across binds.
     */
    protected ICardView mCardView;

    public ResultCardItemViewHolder(View itemView) {
        super(itemView);
        // Runs from the constructor, before subclass field initializers, so overrides cannot rely
        // on subclass fields yet.
        initFocus();
    }

    protected void initFocus() {
        itemView.setFocusable(true);
        // Blocking descendants keeps focus on the item view itself, which scales when focus
        // changes.
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView)
                    .setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
        itemView.setOnFocusChangeListener((view, b) -> ViewUtils.beginScaleAnimate(view, b));
    }

    public abstract int getCardWidth();

    public abstract int getCardHeight();

    public ICardView getCardView() {
        return mCardView;
    }

    public List<ICardView> getCardViewList(){
        // Null by default; holders that show several cards, such as OperationViewHolder, return
        // their own list instead.
        return null;
    }

    public void updateView() {

    }

    @Override
    public void bind(int position, ResultItem ri) {

        mResultItem = ri;
        // The default bind expects a non-null item with a non-null item bean and show info.
        ItemBean itemBean = ri.itemBean;

        // The card must exist before the show-info update below, which calls mCardView directly.
        addCardView(itemBean, ri);

        if (!TextUtils.isEmpty(itemBean.getShowInfo().getVoiceTitle())) {
            VoiceUtils.setVoiceTag(itemView, itemBean.getShowInfo().getVoiceTitle());
        }

        itemView.setTag(itemBean);
        itemView.setTag(IdHelp.getViewDataTag(), itemBean);
        itemView.setTag(HotWordLayout.TAG_OBJECT, mSearchParams);
        TileShowBean tileShowBean = itemBean.getTag();
        // Ad content is dropped and the ad entity rebuilt on every bind, so each bind starts from
        // freshly built ad data.
        if (tileShowBean != null) {
            updateLogInfo(tileShowBean);
            // 清除广告内容并重新构建广告实体
            tileShowBean.setAdContentInfo(null);
            tileShowBean.buildAdEntity();
        }

        mCardView.updateView(itemBean.getShowInfo());
        if (mCardView instanceof FocusTitleRelativeLayout) {
            ((FocusTitleRelativeLayout) mCardView).showNewTitle(true,
                    Utils.removeHtmlTag(itemBean.getShowInfo().getTitle()));
        }

        // key event
        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                return mOnKeyDownHelper.onKeyDown(keyCode, event, v);
            }
        });

        // click
        itemView.setOnClickListener(new CardViewOnclickListener() {
            @Override
            public void onClick(View view) {
                // clickPre returning true consumes the click; otherwise CardViewOnclickListener's
                // own handling runs.
                if (clickPre(tileShowBean, view, view.getContext())) {
                    return;
                }
                super.onClick(view);
            }
        });
    }

    private void addCardView(ItemBean itemBean, ResultItem ri) {
        if (itemView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) itemView;
            // Created only on the first bind; later binds reuse it, so the card type follows the
            // first ResultItem this holder bound.
            if (mCardView == null) {
                mCardView = SearchResultCardFactory.createCardView(
                        itemView.getContext(), ri, getCardWidth(), getCardHeight());
                LogUtil.d(TAG, "bind: mCardView=",mCardView,", mCardView=",mCardView
                        , ", itemBean.getShowType()=", itemBean.getShowType());
                // A card that is not a View is kept in mCardView but never attached.
                if (mCardView instanceof View) {
                    ViewGroup.LayoutParams lp =
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                    vg.addView((View) mCardView, lp);
                }
            }
        }
    }

    protected void restoreLTMarkContent(TileShowBean tileShowBean, String markContent) {
        // Only corners whose pos is 1 get markContent; null entries are skipped, and all other
        // corners keep their content.
        if (tileShowBean != null && markContent != null && tileShowBean.getShowInfo() != null) {
            DataMarkCorner[] markCorner = tileShowBean.getShowInfo().markCorner;
            for (int j = 0; j < markCorner.length; j++) {
                DataMarkCorner dataMarkCorner = markCorner[j];
                if (dataMarkCorner != null && dataMarkCorner.pos == 1) {
                    markCorner[j].content = markContent;
                }
            }
        }
    }

    public void setExtApi(ISearchResultApi resultExtApi) {
        this.mResultExtApi = resultExtApi;
    }

}
