/*
 * Shows one search result as a single composite card found in the item layout, splitting binding
 * into a cheap preload and a heavier load. bind tags the views and preloads the background, show
 * info, highlighted title, voice tag and log indices, then calls updateView. updateView runs load
 * only outside a long scroll, and only once per bind through the shared mViewUpdated flag. load
 * clears the tile's ad content, renders the card with ads and installs a click handler that lets
 * clickPre intercept before dispatching by show type.
 */
package com.ju.component.search.result.viewholder;

import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.search.imp.R;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.syscommon.entity.LogInfo;

import java.util.List;

public class QuadCardViewHolder extends ResultCardItemViewHolder {

    private static final String TAG = "QuadCardViewHolder";

    private final ConfirmKeyOnKeyDownHelper mOnKeyDownHelper =
            new ConfirmKeyOnKeyDownHelper("QuadCardViewHolder");

    public CompositeCardView mCard;

    public QuadCardViewHolder(View itemView) {
        super(itemView);
        init();
    }

    /**
     * Left empty so the base constructor does not make the item view focusable or block its
     * descendants; focus goes to mCard instead, which init makes focusable with its own focus
     * listener.
     */
    @Override
    protected void initFocus(){}

    private void init() {
        mCard = itemView.findViewById(R.id.searchNormalCard);
        // Assigning the base mCardView lets getCardView return this card.
        mCardView = mCard;
        mCard.setFocusable(true);
        OptFocusChangeListener ofcl = new OptFocusChangeListener(mCard);
        mCard.setOnFocusChangeListener(ofcl);
    }

    @Override
    public int getCardWidth() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_396);
    }

    @Override
    public int getCardHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_282);
    }

    @Override
    public void updateView() {
        if (mViewUpdated) {
            return;
        }
        // During a long scroll the load is skipped and mViewUpdated stays false, so a later
        // updateView call can still perform it.
        if (!ScrollStatusUtils.isLongScrollStatus()) {
            ItemBean itemBean = mResultItem.itemBean;
            if (itemBean == null) {
                return;
            }
            LogUtil.d(TAG, "bind: title=",itemBean.getShowInfo().getTitle());
            load(itemBean);
            mViewUpdated = true;
        }
    }

    @Override
    public void bind(int position, ResultItem ri) {
        // Reset first so the updateView call below loads the newly bound item even if the previous
        // item was already loaded.
        mViewUpdated = false;
        mResultItem = ri;
        ItemBean itemBean = mResultItem.itemBean;
        if(itemBean==null){
            return;
        }

        itemView.setTag(IdHelp.getViewDataTag(), itemBean);
        itemView.setTag(HotWordLayout.TAG_OBJECT, mSearchParams);

        mCard.setTag(itemBean);
        mCard.setTag(IdHelp.getViewDataTag(), itemBean);
        mCard.setTag(HotWordLayout.TAG_OBJECT, mSearchParams);
        preload(ri, itemBean);

        updateView();
        mCard.setOnKeyListener((v, keyCode, event) -> {
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                return mOnKeyDownHelper.onKeyDown(keyCode, event, v);
            }
            return false;
        });
    }

    private void load(ItemBean itemBean) {
        TileShowBean tileShowBean = itemBean.getTag();
        if(tileShowBean != null){
            tileShowBean.setAdContentInfo(null);
        }
        mCard.updateViewWithAd(itemBean, mCard);
        mCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from clickPre consumes the click; the tag is read again here, so a
                // bean whose tag is null by click time is not dispatched.
                if (clickPre(tileShowBean, view, view.getContext()) || itemBean.getTag() == null) {
                    return;
                }
                EventHandlerFactory
                        .getEventHandler(itemBean.getTag()
                                .getShowType())
                        .handleEvent(view.getContext(), itemBean);
            }
        });
    }

    private void preload(ResultItem ri, ItemBean itemBean) {
        mCard.setBgViewDefBg();
        mCard.updateShowInfo(itemBean.showInfo);
        mCard.preloadStrategy(itemBean.type);
        mCard.preloadBgPic(itemBean);
        // 相关标题
        showTitle(ri,itemBean);

        VoiceUtils.setVoiceTag(mCard, itemBean.showInfo.getVoiceTitle());

        itemView.setTag(IdHelp.getViewDataTag(), itemBean);

        updateLogInfo(ri, itemBean);
    }

    private void updateLogInfo(ResultItem ri, ItemBean itemBean) {
        if(itemBean.getTag() != null && ri != null){
            LogInfo logInfo = itemBean.getTag().getLogInfo();
            logInfo.setPosindex(String.valueOf(ri.posIndex));
            // Row index is stored 1-based, so groupIndex 2 becomes "3", while posIndex is stored
            // unchanged.
            logInfo.setRowindex(String.valueOf(ri.groupIndex+1));
            updateLogInfo(itemBean.getTag());
        }
    }

    protected void showTitle(ResultItem ri,ItemBean itemBean) {
        String title = itemBean.getShowInfo().getTitle();
        // Highlight pairs are handed to the card unchanged, alongside the raw title.
        List<Pair<Integer, String>> highlightTexts = ri.highlightTexts;
        mCard.showNewTitle(true, title,highlightTexts);
    }

    @Override
    public int getItemHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_330);
    }

}
