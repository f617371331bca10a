/*
 * Wires a footer template that has two plain Views, one for returning to the head and one for
 * search, and no CompositeCardView. They get key dispatch, a focus effect and hover handling when
 * the holder is created. load only sets each one's focus tag and click listener. The preload,
 * release and show-info hooks are empty.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.view.View;

import com.ju.focus.JuHoverHelper;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewEffectUtils;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateFooter;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

/**
 * 页脚模板 的cardview类持有者
 */
public class TemplateFooterHolder extends BaseViewHolder {

    /**
     * Card count; it sizes mCards, is passed to setKeyDispatch and bounds the load loop.
     */
    private final static int CHILD_VIEW_COUNT = 2;
    public View[] mCards = new View[CHILD_VIEW_COUNT];
    private OptTemplateFooter mOptBaseTemplate;

    public TemplateFooterHolder(View view) {
        super(view);
        mOptBaseTemplate = (OptTemplateFooter) view;
        // Runs before the two cards are looked up and wired.
        mOptBaseTemplate.updateBottomView();
        initCard(0, R.id.template_footer_to_head);
        initCard(1, R.id.template_footer_search);
    }

    private void initCard(int index, int resId) {
        mCards[index] = mOptBaseTemplate.findViewById(resId);
        mOptBaseTemplate.setKeyDispatch(mCards[index], 2);
        mCards[index].setOnKeyListener(mOptBaseTemplate.getKeyListener());
        // Focus changes go to CardViewEffectUtils rather than the OptFocusChangeListener that the
        // other holders use.
        mCards[index].setOnFocusChangeListener(CardViewEffectUtils::onFocusChanged);
        // Binds hover events on each card with a listener from ViewUtils.
        JuHoverHelper.bindHoverEventOnView(mOptBaseTemplate.getContext(), mCards[index], false,
                ViewUtils.createHoverListener());
    }

    @Override
    public View getFirstLayout() {
        return mCards[0];
    }

    @Override
    public void preload() {

    }

    @Override
    public void load() {
        for (int i = 0; i < CHILD_VIEW_COUNT; i++) {
            // Item i maps to card i, so the list must hold at least two entries; only the focus
            // tag and click listener are applied.
            ItemBean itemBean = mTemplateData.getItemBeanList().get(i);
            initFocusViewTag(mCards[i], itemBean);
            mCards[i].setOnClickListener(((OptBaseTemplate) view).getClickListener());
        }
    }

    @Override
    public void releaseRes() {

    }

    @Override
    public CompositeCardView[] getCards() {
        // Returns null because the footer's cards are plain Views, not CompositeCardViews.
        return null;
    }

    @Override
    public void preloadBgFirst() {

    }

    @Override
    public void updateCardViewShowInfo() {

    }

}
