/*
 * Binds a single-card template whose card always shows a fixed long more-signal drawable and opens
 * the signal view on click. The constructor wires focus, the enclosing template's key listener,
 * position tag 1 and grid marking. It also stores the card in a one-element array that getCards()
 * returns. preload() sets the title, plus voice and focus tags from the first item. load() uses no
 * item data, and preloadBgFirst() and updateCardViewShowInfo() do nothing.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public class TemplateSingleSignalViewHolder extends BaseViewHolder {

    private static final int MAX_CHILD_COUNT = 1;

    /**
     * A one-element array because getCards() returns an array; it holds the same instance as
     * cardView.
     */
    private CompositeCardView[] cardViewArray = new CompositeCardView[MAX_CHILD_COUNT];

    private CompositeCardView cardView;

    private DynamicTFTextView titleView;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MiddlewareEnv.getInstance().showSignalView(cardView.getContext());
        }
    };

    public TemplateSingleSignalViewHolder(View view) {
        super(view);

        titleView = (DynamicTFTextView) view.findViewById(R.id.template_title);
        cardView = (CompositeCardView) view.findViewById(R.id.first_view);
        cardView.setOnFocusChangeListener(new OptFocusChangeListener(cardView));

        // The root view must be an OptBaseTemplate, otherwise this cast throws ClassCastException.
        OptBaseTemplate template = (OptBaseTemplate) view;
        cardView.setOnKeyListener(template.getKeyListener());
        cardView.setTag(template.getTemolateChildPositonTag(), 1);

        cardViewArray[0] = cardView;

        RowColumnGrid.markGridItem(cardView);
    }

    @Override
    public CompositeCardView[] getCards() {
        return cardViewArray;
    }

    @Override
    public void preload() {

        // mTemplateData is null-checked first so the title fields are read only when data exists;
        // otherwise the title is hidden.
        boolean isShowTitle = mTemplateData != null
                && mTemplateData.title.titleVisible != 0
                && !TextUtils.isEmpty(mTemplateData.title.title);

        if (isShowTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(mTemplateData.title.title);

            VoiceUtils.setVoiceTag(titleView, "");
            ViewUtils.handleTemplateTitleVoiceEvent(titleView, getFirstLayout());
        } else {
            titleView.setVisibility(View.GONE);
        }

        // With no data or an empty list, the title is still handled above but no card tags are
        // set.
        if (mTemplateData == null || mTemplateData.getItemBeanList() == null || mTemplateData.getItemBeanList().size() <= 0) {
            return;
        }

        ItemBean data = mTemplateData.getItemBeanList().get(0);
        // Tags are set only when the first item and its show info are both non-null; the voice tag
        // uses the item's voice title.
        if (data != null && data.getShowInfo() != null) {
            setVoiceTag(cardViewArray[0], data.getShowInfo().getVoiceTitle());
            initFocusViewTag(cardView, data);
        }
    }

    @Override
    public void load() {
        // Reads no template data, so the same background and listener apply even when preload()
        // returned early.
        cardView.setBackground(MdUiResourceManager.getResources(cardView.getContext()).getDrawable(R.drawable.mdex_ui_more_signal_pic_long));
        cardView.setOnClickListener(listener);
    }

    /**
     * No background preloading, because the card's background is the fixed drawable set in load().
     */
    @Override
    public void preloadBgFirst() {

    }

    @Override
    public void releaseRes() {
        cardView.releaseRes();
    }

    @Override
    public View getFirstLayout() {
        return view == null ? null : view.findViewById(R.id.first_view);
    }

    /**
     * No-op; the card never displays item show info.
     */
    @Override
    public void updateCardViewShowInfo() {

    }
}
