/*
 * Lays out a title over a single row of equally wide cards, as many as fit a fixed length, and
 * fills the cards from the template's item list. init builds the title and all the cards once.
 * bindData walks the list through the dataPosition counter, hides cards that have no data, and
 * overwrites itemCount with the list size. setKeyDispatch then tags each card by its id, that
 * count and the counter. releaseRes and notifyTemplateVisible pass their call on to the card in
 * each non-title child.
 */
package com.ju.middleware.ui.uitemplate.template.implementation;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.IVisibleState;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.util.List;

public class TemplateSeventeen extends BaseTemplate {
    private String TAG = "TemplateSeventeen";

    // The layout-inflation constructors keep these defaults: the card area wraps its card, and
    // cards are 24 apart as with the sized constructor.
    private int templateHeight = LayoutParams.WRAP_CONTENT;
    private int templateWidth;
    private int marginLength = 24;
    /**
     * init sets it to the number of cards built, and each bindData call then replaces it with the
     * list size.
     */
    private int itemCount;
    /**
     * The field starts at 0, but every constructor sets it to -1, so the first item view bound
     * takes index 0.
     */
    private int dataPosition;
    private int templateLength;
    private ItemBean bean = null;
    /**
     * List size as of the latest bindData call; setKeyDispatch compares dataPosition + 1 against
     * it.
     */
    private int itemBeanListSize;

    /**
     * A width of 0 makes init use four cards sized by the dimen_375 resource.
     */
    public TemplateSeventeen(Context context, int templateHeight, int templateWidth) {
        super(context);
        this.templateHeight = templateHeight;
        this.templateWidth = templateWidth;
        marginLength = 24;
        templateLength = 1572;
        dataPosition = -1;
        init();
    }

    /**
     * Inflation path: templateWidth and templateLength stay 0, so init takes the four-card
     * fallback.
     */
    public TemplateSeventeen(Context context, AttributeSet attrs) {
        super(context, attrs);
        dataPosition = -1;
        init();
    }

    public TemplateSeventeen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dataPosition = -1;
        init();
    }

    /**
     * Builds the title and then one row of cards from left to right, giving ids to the title and
     * to the row's first and last card, which the other cards' layout rules refer to.
     */
    private void init() {
        if (templateWidth != 0) {
            // Fit as many items as the template length allows
            itemCount = templateLength / (templateWidth + marginLength);
            // Same fit rule: width 375 and margin 24 give 3 from the division, and since 1197 is
            // not above 1197 a fourth card is added.
            if (itemCount * templateWidth + itemCount * marginLength > templateLength - templateWidth) {
            } else {
                itemCount = itemCount + 1;
            }
        } else {
            itemCount = 4;
            // Here the fallback width comes from a resource instead of a fixed number.
            templateWidth = MdUiResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_375);
        }
        LogUtil.i(TAG, "templateHeight = " + templateHeight + " templateWidth = " + templateWidth + " itemCount=" + itemCount);
        TextView tvTitle = new DynamicTFTextView(getContext(), null);
        tvTitle.setId(R.id.middleware_dynamic_template_title);
        RelativeLayout.LayoutParams mtvTitle = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mtvTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mtvTitle.setMargins((int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_20), 0, 0, 0);
        tvTitle.setPadding(0, 0, 0, 0);
        tvTitle.setLayoutParams(mtvTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_42));
        tvTitle.setTextColor(0xFFF1F1F1);
        tvTitle.setTextColor(MdUiResourceManager.getResources(getContext()).getColor(R.color.cardview_light_background));
        tvTitle.setIncludeFontPadding(false);
        InputFilter[] filters = {new InputFilter.LengthFilter(14 * 2)};
        tvTitle.setFilters(filters);
        setCustomTypeface(tvTitle);
        this.addView(tvTitle);

        // The first card gets the dimen_20 left margin and the id that every later card is placed
        // RIGHT_OF, and unlike the two-row template it is marked as a grid item.
        View contentView = buildItemView(true, false, 0);
        addView(contentView);
        RowColumnGrid.markGridItem(contentView);
        // Every later card is positioned from the first card, so its margin spans the cards in
        // between: loop index 1 gets dimen_24, index 2 gets dimen_24 + templateWidth + 24, and so
        // on.
        int leftMargin = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_24);
        for (int i = 1; i < itemCount; i++) {
            if (i == itemCount - 1) {
                contentView = buildItemView(false, true, leftMargin);
            } else {
                contentView = buildItemView(false, false, leftMargin);
            }
            addView(contentView);
            RowColumnGrid.markGridItem(contentView);
            leftMargin += templateWidth + marginLength;
        }

    }

    /**
     * The title is skipped. Once bindData has run, itemCount is the list size, so a one-item list
     * gives 15 whatever the id. Otherwise the first card gives 14 and the last built card gives
     * 13. A middle card gives 13 when dataPosition + 1 equals the list size, and 12 in all other
     * cases.
     */
    @Override
    protected void setKeyDispatch(View v, int position) {
        int id = v.getId();
        if (v instanceof TextView) {
            return;
        }
        if (itemCount == 1) {
            v.setTag(v.getId(), 15);
            return;
        } else {
            if (id == R.id.middleware_first_dynamic_view) {
                v.setTag(v.getId(), 14);
            } else if (id == R.id.middleware_last_dynamic_view) {
                v.setTag(v.getId(), 13);
            } else if (dataPosition + 1 == itemBeanListSize) {
                v.setTag(v.getId(), 13);
            } else {
                v.setTag(v.getId(), 12);
            }
        }
    }

    @Override
    protected ICardView bindData(View v, int position) throws JuPlatException {
        LogUtil.i(TAG, "bindView position=" + position + "view =" + v);
        List<ItemBean> list = mTemplateData.getItemBeanList();
        // The overwrite comes after init has used the count to build the cards; in the code shown,
        // only setKeyDispatch reads the field afterwards.
        itemCount = list.size();
        itemBeanListSize = list.size();
        if (v.getId() == R.id.middleware_dynamic_template_title) {
            TextView tvTitle = (TextView) v;
            // Kept here for the voice handler that runs when the first item view is bound.
            mTitleView = tvTitle;
            if (mTemplateData.getTitle().getTitleVisible() != 0 && !TextUtils.isEmpty(mTemplateData.getTitle().getTitle())) {
                tvTitle.setText(mTemplateData.getTitle().getTitle());
            } else {
                tvTitle.setVisibility(GONE);
            }
            v.setFocusable(false);
            return null;
        }
        dataPosition++;
        // Pairs the title with the first item view bound, using whatever mTitleView the title
        // branch has stored.
        if (dataPosition == 0) {
            ViewUtils.handleTemplateTitleVoiceEvent(mTitleView, v);
        }
        // Item views bound after the list runs out are hidden, for example the fourth of four
        // cards when there are three items.
        if (list.size() <= dataPosition) {
            v.setVisibility(GONE);
            return null;
        }
        bean = list.get(dataPosition);
        // The voice tag is set before the null check below, so the call is guarded on its own.
        if (bean != null && bean.getShowInfo() != null) {
            setVoiceTag(v, bean.getShowInfo().getVoiceTitle());
        }

        if (bean == null) {
            v.setVisibility(GONE);
            return null;
        }
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvContent.setFocusable(false);
        // The caption shows only when the data columns set media-title visibility to 1 and the
        // item has a non-empty show title; otherwise it is removed from layout.
        if (mTemplateData.getDataColumns() != null && mTemplateData.getDataColumns().getMediaTitleVisible() == 1
                && bean.getShowInfo() != null && !TextUtils.isEmpty(bean.getShowInfo().getTitle())) {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(bean.getShowInfo().getTitle());
        } else {
            tvContent.setVisibility(GONE);
        }

        tvContent.getText().toString();
        return addCardViewWithTextView(v, bean, tvContent);

    }

    /**
     * Inflates one card with the fixed width templateWidth, placed below the title. The first card
     * gets its own id and margin, while every other card is placed RIGHT_OF it with the given
     * margin, and only the last card gets a second id.
     */
    private View buildItemView(boolean isFirstItem, boolean isLastItem, int lenftMargin) {
        View mContentView = MdUiResourceManager.inflate(getContext(), R.layout.template_seventeen_item, this, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(templateWidth, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.middleware_dynamic_template_title);
        if (isFirstItem) {
            params.setMargins((int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_20), MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12), 0, 0);
            mContentView.setId(R.id.middleware_first_dynamic_view);
        } else {
            params.setMargins(lenftMargin, MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12), 0, 0);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.middleware_first_dynamic_view);
            if (isLastItem) {
                mContentView.setId(R.id.middleware_last_dynamic_view);
            }
        }
        mContentView.setLayoutParams(params);
        // The top area takes the card width and templateHeight, and the content area wraps
        // vertically.
        FocusRelativeLayout layoutTop = (FocusRelativeLayout) mContentView.findViewById(R.id.layout_top);
        LinearLayout.LayoutParams layoutTopParams = new LinearLayout.LayoutParams(templateWidth, templateHeight);
        layoutTop.setLayoutParams(layoutTopParams);
        LinearLayout layoutContent = (LinearLayout) mContentView.findViewById(R.id.layout_content);
        LinearLayout.LayoutParams layoutContentParams = new LinearLayout.LayoutParams(templateWidth, LayoutParams.WRAP_CONTENT);
        layoutContent.setLayoutParams(layoutContentParams);

        return mContentView;
    }

    /**
     * Skips the title TextView, and the cast relies on every other child being a ViewGroup; a card
     * is released only when it sits at child index 0 of the container findContainer returns.
     */
    @Override
    public void releaseRes() {
        LogUtil.i(TAG, "releaseRes");
        final int count = this.getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = this.getChildAt(i);
            if (child instanceof TextView) {
                continue;
            }
            ViewGroup view = findContainer((ViewGroup) child);
            if (view != null && view.getChildAt(0) instanceof ICardView) {
                ICardView cardView = (ICardView) view.getChildAt(0);
                cardView.releaseRes();
            }
        }
    }

    /**
     * State 1 reports the cards visible and 2 reports them invisible; any other value is ignored.
     */
    @Override
    public void notifyTemplateVisible(int state) {
        final int count = this.getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = this.getChildAt(i);
            if (child instanceof TextView) {
                continue;
            }
            ViewGroup view = findContainer((ViewGroup) child);
            if (view != null && view.getChildAt(0) instanceof IVisibleState) {
                IVisibleState cardView = (IVisibleState) view.getChildAt(0);
                if (state == 1) {
                    cardView.onVisible();
                } else if (state == 2) {
                    cardView.onInVisible();
                }
            }
        }
    }
}
