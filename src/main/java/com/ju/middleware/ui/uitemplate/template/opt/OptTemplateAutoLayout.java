/*
 * Builds a template whose cards are placed absolutely from layout data looked up by template id,
 * each card's x, y, width and height given in 1920-wide design pixels and scaled to the screen.
 * The constructor reads the scale, inflates the title layout, then initCard creates one
 * CompositeCardView per record, positions it below the title, wires its focus listener and records
 * any requested right-focus target before right focus is assigned for the whole group. mCards is
 * the state the other methods share; it stays null when no data is found, so exposure returns
 * null, getSize returns 0 and releaseRes stops after the base release.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.leanback.opensource.widget.IFocusChildViewUnAlignCenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.util.TemplateLayoutUtils;
import com.ju.sysonline.homepage.entity.DynamicTemplateInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.focus.AutoFocusHelper;
import com.ju.view.focus.JuViewTagUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据数据自动布局，坐标x,y,宽度w,高度h
 */
public class OptTemplateAutoLayout extends OptBaseTemplate implements IExposureViewGroup, IFocusChildViewUnAlignCenter {

    private static final String TAG = "OptTemplateAutoLayout";

    /**
     * Focus callback; this class always passes null as the show bean, and index is the card's
     * position in mCards.
     */
    public interface OnCardFocusChangedListener {
        void onCardFocusChanged(View view, boolean hasFocus, TileShowBean showBean, int index);
    }

    /**
     * One card per data record in data order; null until initCard receives a non-empty list.
     */
    public CompositeCardView[] mCards;

    public DynamicTFTextView mTitle;

    protected OnCardFocusChangedListener listener;
    Resources mResources;
    // 1920设计像素在当前屏幕上的实际尺寸
    int dimen1920;

    public OptTemplateAutoLayout(Context context, int templateId) {
        super(context);
        // Read before inflating and initCard because addCardView converts every position and size
        // through getRealDim.
        mResources = MdUiResourceManager.getResources(context);
        dimen1920 = (int)mResources.getDimension(R.dimen.dimen_1920);
        inflateLayout();
        initCard(getRecDataInfo(templateId));
        this.setChildrenDrawingOrderEnabled(true);
    }

    protected void inflateLayout() {
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_auto_layout, this, true);
        mTitle = (DynamicTFTextView) this.findViewById(R.id.template_dynamic_template_title);
    }

    /**
     * Returns null when TemplateLayoutUtils has no layout detail for templateId, which initCard
     * treats as a data error.
     */
    protected List<DynamicTemplateInfo.RecDataInfo> getRecDataInfo(int templateId) {

        TemplateLayoutUtils.DisplayLayoutDetail templateLayoutBean = TemplateLayoutUtils.getInstance()
                .getTemplateDetailInfo(templateId);

        LogUtil.d(TAG, "templateId=", templateId);

        if (templateLayoutBean != null) {
            return templateLayoutBean.getRecDataInfo();
        } else {
            LogUtil.e(TAG, "templateLayoutBean is null");
        }
        return null;
    }

    @Override
    protected TextView getTitleView() {
        return mTitle;
    }

    /**
     * for exposure 曝光数据处理
     */
    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        // Returns null, not an empty list, when there are no cards or the template is hidden or
        // detached from a window.
        if (mCards == null) {
            return null;
        }
        if (getVisibility() != VISIBLE || !isAttachedToWindow()) {
            return null;
        }
        ArrayList<IExposureView> viewList = new ArrayList<>();
        LogUtil.i("ExposureUtils", "findExposureViewList: ", this.getTag(), this);
        for (int i = 0; i < mCards.length; ++i) {
            try {
                CompositeCardView cardView = mCards[i];
                if (cardView != null) {
                    // A card that supplies its own exposure children contributes them; otherwise
                    // the card itself counts as one exposed view.
                    ArrayList<IExposureView> list = cardView.findExposureViewList();
                    if (list != null) {
                        viewList.addAll(list);
                    } else {
                        viewList.add(cardView);
                    }
                }
            } catch (Exception e) {
                // A failure on one card is logged and the loop moves on to the next card.
                LogUtil.e("OptTemplateMultiLines", e.toString());
            }
        }
        return viewList;
    }

    protected void initCard(List<DynamicTemplateInfo.RecDataInfo> recDataInfos) {
        if (recDataInfos == null || recDataInfos.size() == 0) {
            // data error
            LogUtil.e("OptTemplateAutoLayout", "recDataInfos is null");
            return;
        }
        mCards = new CompositeCardView[recDataInfos.size()];

        // specialNextFocusIdMap maps a card position to the data index of its requested right
        // neighbour, and indexMap maps each record's data index back to its card position, so
        // together they resolve data-level focus links to cards.
        HashMap<Integer, Integer> specialNextFocusIdMap = new HashMap<>();
        SparseArray<Integer> indexMap = new SparseArray<>();

        for (int i = 0; i < mCards.length; ++i) {
            DynamicTemplateInfo.RecDataInfo recDataInfo = recDataInfos.get(i);
            mCards[i] = new CompositeCardView(getContext(), null);
            mCards[i].setFocusable(true);
            // The card itself is offered focus before any of its children.
            mCards[i].setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            setOnFocusChangeListener(mCards[i], i);

            // 记录数据中指定的右侧焦点
            recordNextFocusId(specialNextFocusIdMap, i, recDataInfo.getNextFocus());
            // A repeated data index overwrites the earlier entry, so the last card with that index
            // wins.
            indexMap.put(recDataInfo.getIndex(), i);

            // Ids are generated here, so every card has one before right-focus targets are
            // resolved after the loop.
            addCardView(recDataInfo, mCards[i]);
            RowColumnGrid.markGridItem(mCards[i]);
        }
        setNextFocusRightId(specialNextFocusIdMap, indexMap);
        mCards[mCards.length - 1].setTag(JuViewTagUtils.getViewTagValue("R.id.id_middleware_template_card_index"), "last_focused");
    }

    /**
     * Ignores both maps and lets AutoFocusHelper derive right focus from the layout; a subclass
     * can override it to apply the data targets through usedSpecialFocusRight.
     */
    protected void setNextFocusRightId(HashMap<Integer, Integer> specialNextFocusIdMap, SparseArray<Integer> indexMap) {
        AutoFocusHelper.autoFindNextFocusRightId(this);
    }

    protected void usedSpecialFocusRight(HashMap<Integer, Integer> specialNextFocusIdMap, SparseArray<Integer> indexMap) {
        for (Map.Entry<Integer, Integer> entities : specialNextFocusIdMap.entrySet()) {
            try {
                Integer viewIndex = entities.getKey();
                Integer nextFocusIdIndex = entities.getValue();
                // Example: if card 2 requests nextFocus 5 and the record with index 5 is card 4,
                // card 2's right focus becomes card 4's id; a target with no card makes
                // indexMap.get return null, and the resulting exception is caught and logged.
                mCards[viewIndex].setNextFocusRightId(mCards[indexMap.get(nextFocusIdIndex)].getId());
            } catch (Exception exception) {
                LogUtil.e(TAG, "Data Exception next focus Id not found");
            }
        }
    }

    protected void setOnFocusChangeListener(CompositeCardView card, int index) {
        MyFocusChangeListener onFocusChangeListener = new MyFocusChangeListener(card, index);
        onFocusChangeListener.setCardView(card);
        card.setOnFocusChangeListener(onFocusChangeListener);
    }

    protected void addCardView(DynamicTemplateInfo.RecDataInfo info, View card) {

        // Example: with dimen1920 at 1280, a design width of 600 becomes 1280 * 600 / 1920 = 400.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((getRealDim(info.getWidth())), (getRealDim(info.getHeight())));
        layoutParams.leftMargin = getRealDim(info.getX());
        layoutParams.topMargin = getRealDim(info.getY());
        // Cards are placed by margins from the left edge and, when a title exists, from the
        // title's bottom instead of the template top.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        if (mTitle != null) {
            layoutParams.addRule(RelativeLayout.BELOW, mTitle.getId());
        }
        // A generated id lets right-focus links refer to this card.
        card.setId(View.generateViewId());
        addView(card, layoutParams);
    }

    private int getRealDim(int dim) {
        if (mResources != null) {
            return dimen1920 * dim / 1920;
        }
        return dim;
    }

    private void recordNextFocusId(HashMap<Integer, Integer> specialNextFocusIdMap, int i, int nextFocus) {
        // Targets are kept only when the device supports focus-right and the value is positive;
        // zero or negative means no target.
        if (BaseViewHolder.isFocusRightSupport(this.getContext())) {
            if (nextFocus > 0) {
                LogUtil.d(TAG, "nextFocusId=", nextFocus, " i=", i);
                specialNextFocusIdMap.put(i, nextFocus);
            }
        }
    }

    @Override
    protected void setTemplatePadding(int bottomPaddingDimen, int topPaddingDimen, int topPaddingDimen1) {
        // Forces the bottom and third padding to 0 and passes only the top padding through.
        super.setTemplatePadding(0, topPaddingDimen, 0);
    }

    public int getSize() {
        if (mCards == null) {
            return 0;
        }
        // Capped by both the data item count and the card count; with 5 items and 4 cards the size
        // is 4.
        return Math.min(mTemplateData.itemBeanList.size(), mCards.length);
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        if (mCards == null) {
            return;
        }
        for (CompositeCardView cardView : mCards) {
            cardView.releaseRes();
        }
    }

    public void setOnCardFocusChangedListener(OnCardFocusChangedListener l) {
        listener = l;
    }

    class MyFocusChangeListener extends OptFocusChangeListener {

        int index;

        public MyFocusChangeListener(View view, int index) {
            super(view);
            this.index = index;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Runs the base focus handling, then the subclass hook, then the external listener if
            // one is set.
            super.onFocusChange(v, hasFocus);
            onCardFocusChanged(v, hasFocus, index);
            if (listener != null) {
                listener.onCardFocusChanged(v, hasFocus, null, index);
            }
        }
    }

    /**
     * Empty hook for subclasses, called on every card focus change with the card's position.
     */
    protected void onCardFocusChanged(View v, boolean hasFocus, int index) {

    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }
}
