/*
 * Lays out a title over two rows of equally wide cards, each row holding as many cards as fit a
 * fixed length, then fills the cards from the template's item list. init works out the per-row
 * count and builds every view once. bindData walks the item list with the shared dataPosition
 * counter and hides cards that have no data. setKeyDispatch reads that same counter and the stored
 * list size to tag each card by its row and its place in the row. releaseRes and
 * notifyTemplateVisible pass their call on to the card found in each non-title child.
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

public class TemplateDynamicMultiLine extends BaseTemplate {
    private String TAG = "TemplateDynamicMultiLine";

    private int templateHeight = LayoutParams.WRAP_CONTENT;  // kept by the layout-inflation constructors
    private int templateWidth;
    /**
     * Gap in pixels between neighbouring cards; both the fit rule in init and the step between
     * later cards' left margins use it.
     */
    private int marginLength = 24;
    private int itemCount;
    /**
     * Index of the item bound most recently; -1 means none yet, so the first increment in bindData
     * selects item 0.
     */
    private int dataPosition = -1;
    /**
     * Row length the cards must fit into; only the sized constructor sets it, and the inflation
     * constructors leave it 0, which init does not read because their templateWidth is also 0.
     */
    private int templateLength;
    private ItemBean bean = null;
    /**
     * List size as of the latest bindData call; setKeyDispatch uses it to close a row at the
     * list's final item.
     */
    private int itemBeanListSize;

    /**
     * Every card gets the width templateWidth, and its top area the height templateHeight; a width
     * of 0 makes init fall back to four cards of width 375 per row.
     */
    public TemplateDynamicMultiLine(Context context, int templateHeight, int templateWidth) {
        super(context);
        this.templateHeight = templateHeight;
        this.templateWidth = templateWidth;
        marginLength = 24;
        templateLength = 1572;
        dataPosition = -1;
        init();
    }

    /**
     * Inflation path: templateWidth stays 0, so init uses its fallback of four 375-pixel cards per
     * row, and the card area wraps its content.
     */
    public TemplateDynamicMultiLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateDynamicMultiLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Adds the title first, then the first row's cards from left to right, then the second row's
     * cards, and gives ids to the title and to each row's first and last card, which the later
     * layout rules point at.
     */
    private void init() {
        if (templateWidth != 0) {
            // Fit as many items per line as the template length allows
            itemCount = templateLength / (templateWidth + marginLength);
            // After the floor division, one more card is added if it still fits. Example with
            // width 375 and margin 24: 1572 / 399 = 3. Three cards and three gaps take 3*375 + 3*24 = 1197, which
            // is not above 1572 - 375 = 1197, so itemCount becomes 4 (4*375 + 3*24 = 1572).
            if (itemCount * templateWidth + itemCount * marginLength > templateLength - templateWidth) {
            } else {
                itemCount = itemCount + 1;
            }
        } else {
            // The inflation constructors land here, and the width is a fixed 375 pixels rather
            // than a resource lookup.
            itemCount = 4;
            templateWidth = 375;
        }

        LogUtil.i(TAG, "templateHeight = " + templateHeight + " templateWidth = " + templateWidth + " itemLineCount = " + itemCount);
        TextView tvTitle = new DynamicTFTextView(getContext(), null);
        tvTitle.setId(R.id.middleware_dynamic_template_title);
        RelativeLayout.LayoutParams mtvTitle = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mtvTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mtvTitle.setMargins(20, 0, 0, 0);
        tvTitle.setPadding(0, 0, 0, 0);
        tvTitle.setLayoutParams(mtvTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.dimen_42));
        tvTitle.setTextColor(0xFFF1F1F1);
        tvTitle.setTextColor(MdUiResourceManager.getResources(getContext()).getColor(R.color.cardview_light_background));
        tvTitle.setIncludeFontPadding(false);
        // Caps the title at 28 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(14 * 2)};
        tvTitle.setFilters(filters);
        setCustomTypeface(tvTitle);
        this.addView(tvTitle);
        // Stored in the base-class field, and passed to the voice handler below together with the
        // first card.
        mTitleView = tvTitle;

        // The first card of the first row gets the fixed 20-pixel left margin and the id that
        // every other card in this row is placed RIGHT_OF.
        View contentView = buildItemView(true, true, false, 0);
        addView(contentView);
        ViewUtils.handleTemplateTitleVoiceEvent(mTitleView, contentView);

        // Every later card is placed RIGHT_OF its row's first card, not of its neighbour, so its
        // margin must span all the cards in between: loop index 1 gets dimen_24, index 2 gets
        // dimen_24 + templateWidth + 24, and so on.
        int leftMargin = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_24);
        for (int i = 1; i < itemCount; i++) {
            // The last card of the row also gets an id of its own; the middle cards get none here.
            if (i == itemCount - 1) {
                contentView = buildItemView(true, false, true, leftMargin);
            } else {
                contentView = buildItemView(true, false, false, leftMargin);
            }
            addView(contentView);
            RowColumnGrid.markGridItem(contentView);
            leftMargin += templateWidth + marginLength;
        }

        // The second row repeats the scheme, and buildItemView places its first card BELOW the
        // first row's first card.
        contentView = buildItemView(false, true, false, 0);
        addView(contentView);

        // Reset, because second-row offsets are again measured from that row's own first card.
        leftMargin = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_24);
        for (int i = 1; i < itemCount; i++) {
            if (i == itemCount - 1) {
                contentView = buildItemView(false, false, true, leftMargin);
            } else {
                contentView = buildItemView(false, false, false, leftMargin);
            }
            addView(contentView);
            RowColumnGrid.markGridItem(contentView);
            leftMargin += templateWidth + marginLength;
        }
    }

    /**
     * Picks a tag from dataPosition and itemBeanListSize as the latest bindData call left them;
     * the position argument is not read. Indices below itemCount count as the first row, the rest
     * as the second. Example with itemCount 4 and six items: 0 gives 10, 1 and 2 give 8, 3 gives
     * 9, 4 gives 6, and 5 gives 5 because it is the list's last item.
     */
    @Override
    protected void setKeyDispatch(View v, int position) {
        boolean firstItemInLine = false;
        boolean lastItemInLine = false;
        if (dataPosition < itemCount) {
            if (dataPosition == 0) {
                firstItemInLine = true;
            }
            // A row also ends at the list's final item, so a short list still marks its last
            // filled card.
            if (dataPosition == itemCount - 1 || dataPosition + 1 == itemBeanListSize) {
                lastItemInLine = true;
            }
            setKeyDispatch(v, true, firstItemInLine, lastItemInLine);
        } else {
            if (dataPosition == itemCount) {
                firstItemInLine = true;
            }
            if (dataPosition == itemCount * 2 - 1 || dataPosition + 1 == itemBeanListSize) {
                lastItemInLine = true;
            }
            setKeyDispatch(v, false, firstItemInLine, lastItemInLine);
        }
    }

    /**
     * The first-in-row check comes before last-in-row, so a row holding a single item is tagged as
     * first. The value is stored under the view's own id as key.
     */
    private void setKeyDispatch(View v, boolean firstLine, boolean firstInLine, boolean lastInLine) {
        if (firstLine) {
            if (firstInLine) {
                v.setTag(v.getId(), 10);
            } else if (lastInLine) {
                v.setTag(v.getId(), 9);
            } else {
                v.setTag(v.getId(), 8);
            }
        } else {
            if (firstInLine) {
                v.setTag(v.getId(), 6);
            } else if (lastInLine) {
                v.setTag(v.getId(), 5);
            } else {
                v.setTag(v.getId(), 4);
            }
        }
    }

    /**
     * The title view is recognised by its id and bound without moving dataPosition. Each other
     * view advances dataPosition by one and takes that list entry, so the cards receive items in
     * the order they are bound.
     */
    @Override
    protected ICardView bindData(View v, int position) throws JuPlatException {
        LogUtil.i(TAG, "template title = " + mTemplateData.getTitle());
        List<ItemBean> list = mTemplateData.getItemBeanList();
        itemBeanListSize = list.size();
        if (v.getId() == R.id.middleware_dynamic_template_title) {
            TextView tvTitle = (TextView) v;
            if (mTemplateData.getTitle().getTitleVisible() != 0 && !TextUtils.isEmpty(mTemplateData.getTitle().getTitle())) {
                tvTitle.setText(mTemplateData.getTitle().getTitle());
            } else {
                tvTitle.setVisibility(GONE);
            }
            v.setFocusable(false);
            return null;
        }
        dataPosition++;
        // Item views bound after the list runs out are hidden: with eight cards and six items, the
        // seventh and eighth views bound are hidden.
        if (list.size() <= dataPosition) {
            v.setVisibility(GONE);
            return null;
        }
        bean = list.get(dataPosition);
        if (bean == null) {
            v.setVisibility(GONE);
            return null;
        }
        if (bean.getShowInfo() != null) {
            setVoiceTag(v, bean.getShowInfo().getVoiceTitle());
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
     * Inflates one card with the fixed width templateWidth. Its top area is templateWidth by
     * templateHeight, and its content area wraps vertically. The flags choose the row, the row's
     * first-card id and placement, or the last-card id.
     */
    private View buildItemView(boolean isFirstLine, boolean isFirstItem, boolean isLastItem, int lenftMargin) {
        View mContentView = MdUiResourceManager.inflate(getContext(), R.layout.template_seventeen_item, this, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(templateWidth, LayoutParams.WRAP_CONTENT);
        if (isFirstLine) {
            params.addRule(RelativeLayout.BELOW, R.id.middleware_dynamic_template_title);
            if (isFirstItem) {
                params.setMargins(20, MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12), 0, 0);
                mContentView.setId(R.id.middleware_firstline_first_dynamic_view);
            } else {
                params.setMargins(lenftMargin, MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12), 0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.middleware_firstline_first_dynamic_view);
                if (isLastItem) {
                    mContentView.setId(R.id.middleware_firstline_last_dynamic_view);
                }
            }
        } else {
            // The second row hangs below the first row's first card, so that card's height plus
            // dimen_12 sets the gap between the rows.
            int belowMargin = MdUiResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12);
            params.addRule(RelativeLayout.BELOW, R.id.middleware_firstline_first_dynamic_view);
            if (isFirstItem) {
                params.setMargins(20, belowMargin, 0, 0);
                mContentView.setId(R.id.middleware_secondline_first_dynamic_view);
            } else {
                params.setMargins(lenftMargin, belowMargin, 0, 0);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.middleware_secondline_first_dynamic_view);
                if (isLastItem) {
                    mContentView.setId(R.id.middleware_secondline_last_dynamic_view);
                }
            }
        }
        mContentView.setLayoutParams(params);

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
