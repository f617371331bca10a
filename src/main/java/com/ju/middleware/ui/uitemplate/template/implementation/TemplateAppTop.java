/*
 * Builds a TV page template from one layout that holds a title TextView and seven holder views,
 * then fills each view from the shared mTemplateData. bindData is called with one child view at a
 * time and picks the data item by the view's id, so the first through seventh holders read items 0
 * through 6. Each holder gets a marquee media title, voice tags and a grid mark, and is wrapped
 * into a card by addCardViewWithTextView. The title view is saved in mTitleView, and the first
 * holder links its voice event to it, so the title must be bound before the first holder.
 * releaseRes and notifyTemplateVisible walk the same children and pass the call on to the card
 * inside each holder.
 */
package com.ju.middleware.ui.uitemplate.template.implementation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.IVisibleState;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;

import java.util.List;

public class TemplateAppTop extends BaseTemplate {

    private final static String TAG = "TemplateSeven";
    /**
     * Only the two-argument constructor sets this, so templates built from XML attributes keep the
     * default false and never show media titles.
     */
    private boolean showSubtitle;

    /**
     * The minimum number of items the data must hold, one for each holder; a list of 6 items fails
     * the check in bindData.
     */
    public final static int TEMPLATE_COUNT = 7;

    public TemplateAppTop(Context context, boolean showSubtitle) {
        super(context);
        this.showSubtitle = showSubtitle;
        init();
    }

    public TemplateAppTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemplateAppTop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Attaching to this view makes the title and holders direct children, which is what releaseRes
     * and notifyTemplateVisible iterate over.
     */
    private void init() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_app_top, this, true);
    }

    @Override
    protected ICardView bindData(View view, int index) throws JuPlatException {
        LogUtil.i(TAG, "bindView position=" + index);
        List<ItemBean> itemBeanList = mTemplateData.getItemBeanList();
        // Too few items marks the whole template invalid, and every call then returns null, the
        // title view included, before any view is touched.
        if (itemBeanList == null || itemBeanList.size() < TEMPLATE_COUNT) {
            setIsTemplateDataValid(false);
            return null;
        }

        ControllableMarqueeTV tv = null;
        ItemBean itemBean = null;
        // The title gets no card. It is hidden when its visible flag is 0 or its text is empty,
        // but it is still stored in mTitleView either way.
        if (view.getId() == R.id.template_title) {
            TextView titleView = (TextView) view;
            if (mTemplateData.getTitle().getTitleVisible() == 0
                    || TextUtils.isEmpty(mTemplateData.getTitle().getTitle())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(mTemplateData.getTitle().getTitle());
            }
            mTitleView = titleView;
            view.setFocusable(false);
            return null;
        } else if (view.getId() == R.id.template_first_holder) {
            itemBean = itemBeanList.get(0);
            tv = (ControllableMarqueeTV) view.findViewById(R.id.first_textview);
            LogUtil.i(TAG, "bean.getShowInfo() title=" + itemBean.getShowInfo().getTitle() + " view=" +  view);
            initTitleView(tv, itemBean, view);
            // Only the first holder is linked to the title's voice event, and it uses the
            // mTitleView saved by an earlier title binding.
            ViewUtils.handleTemplateTitleVoiceEvent(mTitleView, view);
            RowColumnGrid.markGridItem(view);
        } else if (view.getId() == R.id.template_second_holder) {
            itemBean = itemBeanList.get(1);
            tv = (ControllableMarqueeTV) view.findViewById(R.id.second_textview);
            LogUtil.i(TAG, "bean.getShowInfo() title=" + itemBean.getShowInfo().getTitle() + " view=" +  view);
            initTitleView(tv, itemBean, view);
            RowColumnGrid.markGridItem(view);
        } else if (view.getId() == R.id.template_third_holder) {
            itemBean = itemBeanList.get(2);
            tv = (ControllableMarqueeTV) view.findViewById(R.id.third_textview);
            LogUtil.i(TAG, "bean.getShowInfo() title=" + itemBean.getShowInfo().getTitle() + " view=" +  view);
            initTitleView(tv, itemBean, view);
            RowColumnGrid.markGridItem(view);
        } else if (view.getId() == R.id.template_fourth_holder) {
            itemBean = itemBeanList.get(3);
          tv = (ControllableMarqueeTV) view.findViewById(R.id.fourth_textview);
            LogUtil.i(TAG, "bean.getShowInfo() title=" + itemBean.getShowInfo().getTitle() + " view=" +  view);
          initTitleView(tv, itemBean, view);
          RowColumnGrid.markGridItem(view);
        } else if (view.getId() == R.id.template_five_holder) {
            itemBean = itemBeanList.get(4);
          tv = (ControllableMarqueeTV) view.findViewById(R.id.five_textview);
            LogUtil.i(TAG, "bean.getShowInfo() title=" + itemBean.getShowInfo().getTitle() + " view=" +  view);
          initTitleView(tv, itemBean, view);
          RowColumnGrid.markGridItem(view);
        } else if (view.getId() == R.id.template_six_holder) {
            itemBean = itemBeanList.get(5);
          tv = (ControllableMarqueeTV) view.findViewById(R.id.six_textview);
            LogUtil.i(TAG, "bean.getShowInfo() title=" + itemBean.getShowInfo().getTitle() + " view=" +  view);
          initTitleView(tv, itemBean, view);
          RowColumnGrid.markGridItem(view);
        } else if (view.getId() == R.id.template_seven_holder) {
            itemBean = itemBeanList.get(6);
          tv = (ControllableMarqueeTV) view.findViewById(R.id.seven_textview);
            LogUtil.i(TAG, "bean.getShowInfo() title=" + itemBean.getShowInfo().getTitle() + " view=" +  view);
          initTitleView(tv, itemBean, view);
          RowColumnGrid.markGridItem(view);
        }
        if (tv != null) {
            tv.getText();
        }
        // If the id matches no holder, itemBean and tv stay null and are passed on as they are.
        return addCardViewWithTextView(view, itemBean, tv);
    }

    @Override
    protected void setKeyDispatch(View view, int index) {
        // Stores an integer under a key equal to the view's own id. The index argument is unused,
        // and the five and six holders share the value 4.
        if (view.getId() == R.id.template_first_holder) {
            view.setTag(view.getId(), 10);
        } else if (view.getId() == R.id.template_second_holder) {
            view.setTag(view.getId(), 8);
        } else if (view.getId() == R.id.template_third_holder) {
            view.setTag(view.getId(), 9);
        } else if (view.getId() == R.id.template_fourth_holder) {
            view.setTag(view.getId(), 6);
        } else if (view.getId() == R.id.template_five_holder) {
            view.setTag(view.getId(), 4);
        } else if (view.getId() == R.id.template_six_holder) {
            view.setTag(view.getId(), 4);
        } else if (view.getId() == R.id.template_seven_holder) {
            view.setTag(view.getId(), 5);
        }
    }

    /**
     * The media title shows only when showSubtitle is set, data columns exist, the media title
     * flag is 1 and the item's title is not empty. Otherwise the text view is hidden and only the
     * voice title is tagged.
     */
    private void initTitleView(
            final ControllableMarqueeTV tv, final ItemBean itemBean, final View view) {
        // media title is shown only when subtitles are enabled and the data columns mark it visible (1)
        if (showSubtitle
                && mTemplateData.getDataColumns() != null
                && mTemplateData.getDataColumns().getMediaTitleVisible() == 1
                && !TextUtils.isEmpty(itemBean.getShowInfo().getTitle())) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(itemBean.getShowInfo().getTitle());
            // When the title is visible, both the shown title and the voice title are registered
            // as voice tags.
            setVoiceTag(view, itemBean.getShowInfo().getTitle(), itemBean.getShowInfo().getVoiceTitle());
        } else {
            tv.setVisibility(View.GONE);
            setVoiceTag(view, itemBean.getShowInfo().getVoiceTitle());
        }
    }

    @Override
    public void releaseRes() {
        LogUtil.i(TAG, "releaseRes");
        // TextView children, meaning the title, are skipped. Every other child is cast to
        // ViewGroup, so the layout must contain only TextViews and ViewGroups.
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if (view instanceof TextView) {
                continue;
            }
            ViewGroup node = findContainer((ViewGroup) view);
            // The release goes only to a container whose first child is an ICardView; any other
            // container is left alone.
            if (node != null && node.getChildAt(0) instanceof ICardView) {
                ((ICardView) node.getChildAt(0)).releaseRes();
            }
        }
        
    }
    
    @Override
    public void notifyTemplateVisible(int state) {
        // Uses the same walk as releaseRes, but here the first child must be an IVisibleState.
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if (view instanceof TextView) {
                continue;
            }
            ViewGroup node = findContainer((ViewGroup) view);
            if (node != null && node.getChildAt(0) instanceof IVisibleState) {
            	IVisibleState v = (IVisibleState) node.getChildAt(0);
            	// 1: visible, 2: invisible
            	if (state == 1) {
            		v.onVisible();
            	} else if (state == 2) {
            		v.onInVisible();
            	}
            }
        }
    }
    
}
