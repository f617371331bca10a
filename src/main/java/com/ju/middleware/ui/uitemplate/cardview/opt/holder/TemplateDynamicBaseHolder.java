/*
 * Lays out a single row of composite cards for a dynamic template and fills them from the template
 * data. The constructor inflates a fixed pool of item wrappers into the template's parent layout
 * and keeps them in mItemHolders, each wrapper holding one CompositeCardView.
 * updateCardViewShowInfo works out how many cards to show and their size, hides the wrappers it
 * does not need, and pushes show info into each card. load then binds content and click handling,
 * and preload sets visibility, titles and per-position key tags. Each per-item loop pairs data
 * index i with holder i.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateDynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类使用组合薄片view 处理组合 动态模板
 */
public class TemplateDynamicBaseHolder extends AbstractTemplateDynamicHolder {
    private static final String TAG = TemplateDynamicBaseHolder.class.getSimpleName();

    /**
     * Optional click handler that, when set, replaces the template's own listener on every item
     * bound in load.
     */
    private View.OnClickListener mYourItemClickListener;

    private OptTemplateDynamic mTemplate;

    /**
     * One entry per inflated item wrapper, in creation order, so index i here matches data index i
     * in each loop below.
     */
    private List<ItemHolder> mItemHolders = new ArrayList<ItemHolder>();
    
    
    private boolean isNeedResetHight = false;
    
    public TemplateDynamicBaseHolder(OptTemplateDynamic template, int count, int width, int height) {
        super(template);
        mTemplate = template;
        initCard(count, width, height);
    }
    

    private void initCard(int count, int width, int height) {

        // Guard so the card pool is inflated at most once; a second call leaves the existing
        // wrappers and sizes untouched.
        if (mCards != null) {
            return;
        }
        mItemWidth = width;
        mItemHeight = height;

        mCards = new CompositeCardView[count];

        mTextView = (TextView) view.findViewById(R.id.template_dynamic_template_title);
        for (int i = 0; i < count; i++) {
            ViewGroup item = (ViewGroup) MdUiResourceManager.inflate(mTemplate.getContext(), R.layout.mdex_ui_dynamic_template_item_layout, null);
            mTemplate.mParentLayout.addView(item);
            CompositeCardView card = (CompositeCardView) item.findViewById(R.id.template_dynamic_item_content);

            // Focus is taken by the wrapper rather than the inner card, so the key listener and
            // focus listener set on the wrapper receive the events.
            card.setFocusable(false);
            item.setFocusable(true);
            item.setOnKeyListener(mTemplate.getKeyListener());

            // The child position tag is 1-based: the first wrapper gets 1 and the fourth gets 4.
            item.setTag(mTemplate.getTemolateChildPositonTag(), i + 1);
            OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(card);
            item.setOnFocusChangeListener(focusChangeListener);

            RowColumnGrid.markGridItem(item);

            ItemHolder childHolder = new ItemHolder(item, card);
            // Kept on the holder so the same listener instance stays reachable from the item
            // entry.
            childHolder.mChangeListener = focusChangeListener;
            mItemHolders.add(childHolder);
            mCards[i] = card;
        }
    }

    
    @Override
    public View getFirstLayout() {
        // Null only when the holder was built with a count of 0, so no wrapper exists.
        if (mItemHolders.size() == 0) {
            return null;
        }
        return mItemHolders.get(0).mViewGroup;
    }

    @Override
    public void load() {
        LogUtil.i(TAG, "  load    mCurrentCount = " , mCurrentCount);
        // Only the first mCurrentCount wrappers are bound, using the count last set by
        // updateLayoutParam, so this is meant to run after updateCardViewShowInfo; items with no
        // bean are skipped and keep their previous content.
        for (int i = 0; i < mCurrentCount; i++) {
            ItemBean bean = getItemAt(i);
            if (bean == null) {
                continue;
            }
            initFocusViewTag(mItemHolders.get(i).mViewGroup, bean);
            initFocusViewTag(mItemHolders.get(i).mCardView, bean);
            loadCardInfo(mItemHolders.get(i).mCardView, bean, mItemHolders.get(i).mViewGroup);
            // The listener is looked up on each call, so one set through setYourItemClickListener
            // takes effect at the next load.
            mItemHolders.get(i).mViewGroup.setOnClickListener(getItemClickListener());
        }
    }

    @Override
    public void preloadBgFirst() {
        LogUtil.i(TAG, "  preloadBgFirst    mCurrentCount = ", mCurrentCount);
        // Starts background image loading only, over the same index range and with the same skip
        // rule as load.
        for (int i = 0; i < mCurrentCount; i++) {
            ItemBean bean = getItemAt(i);
            if (bean == null) {
                continue;
            }
            mItemHolders.get(i).mCardView.preloadBgPic(bean);
        }
    }

    @Override
    public void updateCardViewShowInfo() {
        LogUtil.i(TAG, "  updateCardViewShowInfo()");
        List<ItemBean> list = mTemplateData.itemBeanList;
        // With no items nothing changes, including the current count and the card sizes.
        if (list == null || list.size() == 0) {
            LogUtil.i(TAG , "updateCardViewShowInfo    list == null || list.size() == 0 " );
            return;
        }
        
        try {
            // Must run first, because it may change mCurrentCount, which bounds the loop below and
            // decides the two-card case.
            updateLayoutParam();
            
            mTemplateData.getDataColumns().getMediaTitleVisible();
            mTemplateData.getDataColumns().getMediaSubTitleVisible();
            for (int i = 0; i < mCurrentCount; i++) {
                ItemBean item = getItemAt(i);
                if (item == null) continue;
                
                //两卡模板时设置卡片未聚焦时的标题
                if (TemplateData.isTwoCardTemplate(mCurrentCount, mTemplateData)) {
                    // Only show info of type AbstractShowInfo can take the unfocused title; the
                    // text comes from the tile bean attached as the item's tag and is applied with
                    // the column's focus visibility flags.
                    if(item.getShowInfo() instanceof AbstractShowInfo) {
                        int mediaTitleFocusVisible = mTemplateData.getDataColumns().getMediaTitleFocusVisible();
                        int mediaSubTitleFocusVisible = mTemplateData.getDataColumns().getMediaSubTitleFocusVisible();

                        AbstractShowInfo  abstractShowInfo = (AbstractShowInfo)item.getShowInfo();

                        TileShowBean tileShowBean = item.getTag();
                        if (tileShowBean != null) {
                            String title = tileShowBean.getShowInfo().getTitle();
                            String subTitle = tileShowBean.getShowInfo().getSubTitle();

                            abstractShowInfo.setUnFocusedCardTitle(title, subTitle, mediaTitleFocusVisible, mediaSubTitleFocusVisible);
                        }
                    }
                }
                
                mItemHolders.get(i).mCardView.updateShowInfo(item.showInfo);
                
            }
        } catch (JuPlatException e) {
            // Reached when updateLayoutParam finds no template data or column info; the show info
            // update is then skipped entirely.
            e.printStackTrace();
        }
    }

    //拿到高度信息 更新layout
    private void updateLayoutParam() throws JuPlatException {
        // 1. 拿到行信息
        if (mTemplateData == null || mTemplateData.getDataColumns() == null) {
            // Thrown rather than returned so the caller abandons the whole update.
            throw new JuPlatException(0, "template data is invalid");
        }
        ColumnShowBean columnShowBean = mTemplateData.getDataColumns();
        int newCount;
        int listSize = (mTemplateData.getItemBeanList() != null ? mTemplateData.getItemBeanList().size() : 0);
        // The shown count is the smaller of the item count and the configured count: 7 items with
        // a configured 4 gives 4, and an empty list gives 0.
        if (listSize > 0) {
            int showCount = TemplateConfig.getDynamicItemCount(columnShowBean, getConfig());
            newCount = Math.min(listSize, showCount);
        } else {
            newCount = 0;
        }
        
        // 2. 计算 itemWidth
        int newWidth = columnShowBean.getRecWidth(newCount, TemplateConfig.getCardMargin(getConfig()), TemplateConfig.getTotalWidth(getConfig()));
        
        // 3. 计算 itemHeight
        int newHeight;
        
        // Without a config the height is derived from the column height, the count and the
        // computed width; with a config the column height is used as is.
        if (getConfig() == null) {
            newHeight = BaseTemplateDynamicHolder.getNewRecHeight(columnShowBean.getColHeight(), columnShowBean, newCount, newWidth);
        } else {
            newHeight = columnShowBean.getColHeight();
        }
        
        // Wrappers are laid out again only when the count, width or height actually changed, so
        // repeated updates with the same data skip the layout pass.
        if (mCurrentCount != newCount || mItemHeight != newHeight || mItemWidth != newWidth) {
            mCurrentCount = newCount;
            mItemHeight = newHeight;
            mItemWidth = newWidth;
            initCardItemView();
        }

        LogUtil.d(TAG, "  updateLayoutParam  mCurrentCount = ", mCurrentCount, "     mItemHeight = ", mItemHeight, "  mItemWidth = ", mItemWidth);
    }



    private void initCardItemView() {
        // Walks the whole pool: with 6 wrappers and a count of 4, indexes 4 and 5 become GONE
        // while 0 to 3 are shown and resized.
        for (int i = 0; i < mItemHolders.size(); i++) {
            if (i >= mCurrentCount) {
                mItemHolders.get(i).mViewGroup.setVisibility(View.GONE);
            } else {
                mItemHolders.get(i).mViewGroup.setVisibility(View.VISIBLE);
                updateItemLayoutParams(mItemHolders.get(i), i);
            }
        }

    }
    
    @Override
    public void preload() {
        super.preload();
        // Capped by the real list size as well, so the loop only touches indexes present in the
        // data; wrappers between the two bounds are hidden below.
        int showCount = mCurrentCount;
        if (showCount > getShowCount()) {
            showCount = getShowCount();
        }

        for (int i = 0; i < showCount; i++) {
            ItemBean bean = getItemAt(i);
            if (bean == null) {
                continue;
            }
            mItemHolders.get(i).mViewGroup.setVisibility(View.VISIBLE);
            CompositeCardView compositeCardView = mItemHolders.get(i).mCardView;
            compositeCardView.preloadStrategy(bean.type);
            loadTitleView(mItemHolders.get(i).mCardView, bean, mItemHolders.get(i).mViewGroup);
            //收行的Key事件处理
                setKeyDispatchByPositionOneLine(mItemHolders.get(i).mViewGroup, i, showCount);
        }

        // Wrappers covered by mCurrentCount but without data are hidden, for example index 3 when
        // the count is 4 and there are 3 items.
        if (showCount < mCurrentCount) {
            for (int i = showCount; i < mCurrentCount; i++) {
                mItemHolders.get(i).mViewGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A custom listener takes priority over the template's default one.
     */
    public View.OnClickListener getItemClickListener() {
        if (mYourItemClickListener != null) {
            return mYourItemClickListener;
        }
        return mTemplate.getClickListener();
    }

    public void setYourItemClickListener(View.OnClickListener clickListener) {
        mYourItemClickListener = clickListener;
    }

    private void loadTitleView(CompositeCardView view, ItemBean item, View viewGroup) {
        // Zero defaults mean not a two-card template and both title flags off when there is no
        // template data or column info.
        int isTwoCardTemplate = 0;
        int mediaTitleFocusVisible = 0;
        int mediaSubTitleFocusVisible = 0;
        if ((mTemplateData != null) && (mTemplateData.getDataColumns() != null)) {
            isTwoCardTemplate = TemplateData.isTwoCardTemplate(mCurrentCount, mTemplateData)? 1:0;
            mediaTitleFocusVisible = mTemplateData.getDataColumns().getMediaTitleFocusVisible();
            mediaSubTitleFocusVisible = mTemplateData.getDataColumns().getMediaSubTitleFocusVisible();
        }

        ViewHolderUtils.showTitleWithFlag(view, viewGroup, item, "", mediaTitleFocusVisible, mediaSubTitleFocusVisible,
                isTwoCardTemplate == 1, mTemplateData);
    }

    private void loadCardInfo(CompositeCardView view, ItemBean item, View viewGroup) {
        TileShowBean tileShowBean = item.getTag();
        if (tileShowBean != null) {
            // Clears any ad content held on the tile bean before the card is redrawn through
            // updateViewWithAd.
            tileShowBean.setAdContentInfo(null);
        }
        view.updateViewWithAd(item, viewGroup);
    }

    //显示的数量
    private int getShowCount() {
        // Zero when the template data or its item list is absent.
        int showCount = 0;
        if (mTemplateData != null && mTemplateData.getItemBeanList() != null) {
            showCount = mTemplateData.getItemBeanList().size();
        }
        return showCount;
    }

    @Override
    public void releaseRes() {
        // Releases every card in the pool, hidden ones included.
        for (ItemHolder itemHolder : mItemHolders) {
            itemHolder.mCardView.releaseRes();
        }
    }

    /**
     * 设置Key事件分发（收行，不考虑多行）
     *
     * @param layout
     * @param position
     * @param showCount
     */
    private void setKeyDispatchByPositionOneLine(View layout, int position, int showCount) {
        // The tag is keyed by the wrapper's own id. A single visible item gets 15; otherwise the
        // first gets 14, the last 13 and any other 12, so three items get 14, 12 and 13. A
        // showCount of 0 or less sets nothing.
        int id = layout.getId();
        if (showCount == 1) {
            if (position == 0) {
                layout.setTag(id, 15);
            }
        } else if (showCount >= 2) {
            if (position == 0) {
                layout.setTag(id, 14);
            } else if (position == showCount - 1) {
                layout.setTag(id, 13);
            } else {
                layout.setTag(id, 12);
            }
        }
    }

}
