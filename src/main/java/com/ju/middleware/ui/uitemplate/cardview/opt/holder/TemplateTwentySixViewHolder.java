/*
 * Binds a template of up to four cards, with a header title and a subtitle under each card, to the
 * template data, and fills subtitles from watch-history records. The constructor resolves the
 * views and wires key, focus and click handling, and registers a refresh callback on the template.
 * preload sets the header, per-card text and focus tags; load binds each card, marks a fourth
 * "more" card, collects history lookups for history-type cards and starts the request. The history
 * callback then writes progress text or a default recommendation into the subtitles, reading
 * mHasMoreItem set by load.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.bean.HistoryCallParam;
import com.ju.middleware.app.env.bean.HistoryCallbackListener;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateTwentySix;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateTwentySixViewHolder extends BaseViewHolder {
    private static final String TAG = "TemplateTwentySixViewHolder";

    /**
     * Fixed slot count that sizes both view arrays and the key-dispatch grid; getSize caps the
     * data at the same value of 4.
     */
    private static final int MAX_CHILD_COUNT = 4;

    private TextView mTextView;

    private CompositeCardView[] mCards;
    /**
     * Index i here pairs with index i in mSubTitlesIds, so card i and subtitle i always refer to
     * the same item.
     */
    private final int[] mCardsIds = new int[]{
        R.id.first_card,
        R.id.second_card,
        R.id.third_card,
        R.id.fourth_card
    };

    /**
     * Set by load when the fourth item is a "more" card; the subtitle writers then leave index 3
     * untouched.
     */
    private boolean mHasMoreItem;

    private ControllableMarqueeTV[] mItemSubTitles;

    private final int[] mSubTitlesIds = new int[]{
        R.id.first_sub_textview,
        R.id.second_sub_textview,
        R.id.third_sub_textview,
        R.id.fourth_sub_textview
    };

    /**
     * Built up in load and reused by the refresh callback, so a refresh repeats the same history
     * lookups without rebinding.
     */
    private List<HistoryCallParam> mHistoryParamList = new ArrayList<>();

    private final HistoryCallbackListener mHistoryCallbackListener = new HistoryCallbackListener() {
        @Override
        public void onSuccess(Object result, IRequest request) {
            // A null or non-list result drops through to the default subtitle text below.
            if (null != result && result instanceof List) {
                try {
                    List<DataHistoryInfo> historyInfos = (List<DataHistoryInfo>) result;
                    setSubTitlesView(historyInfos);
                    return;
                } catch (ClassCastException e) {
                    LogUtil.e(TAG, "onSuccess: e=", e);
                }
            }
            // Reached on any result that could not be applied, so every subtitle still gets text.
            setSubTitlesDefaultText();
        }

        @Override
        public void onFailure(IRequest request, int errorCode, String message) {
            LogUtil.i(TAG, "onFailure: request=", request, ", errorCode=", errorCode);
            setSubTitlesDefaultText();
        }
    };

    public TemplateTwentySixViewHolder(View view) {
        super(view);

        mCards = new CompositeCardView[MAX_CHILD_COUNT];
        mItemSubTitles = new ControllableMarqueeTV[MAX_CHILD_COUNT];

        // The holder's view must be the twenty-six template itself; any other view type throws
        // ClassCastException here.
        OptTemplateTwentySix optTemplateTwentySix = (OptTemplateTwentySix) view;

        mTextView = (TextView) view.findViewById(R.id.template_title);

        int i = 0;
        for (int len = MAX_CHILD_COUNT; i < len; i++) {
            // The layout must contain all four card and subtitle ids, otherwise the calls below on
            // the card fail with a NullPointerException.
            mCards[i] = (CompositeCardView) view.findViewById(mCardsIds[i]);
            mCards[i].setFocusable(true);

            mItemSubTitles[i] = (ControllableMarqueeTV) view.findViewById(mSubTitlesIds[i]);

            mCards[i].setOnKeyListener(optTemplateTwentySix.getKeyListener());

            // 标记左右焦点节点
            optTemplateTwentySix.setKeyDispatchByPosition(mCards[i], i, MAX_CHILD_COUNT, MAX_CHILD_COUNT);

            // The tag stores a 1-based slot number, so the first card is tagged 1 and the fourth
            // 4.
            mCards[i].setTag(optTemplateTwentySix.getTemolateChildPositonTag(), i + 1);

            final OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(mCards[i]);
            mCards[i].setOnFocusChangeListener(focusChangeListener);

            //搜索用，标记数据infoType和position
            RowColumnGrid.markGridItem(mCards[i]);
        }

        // Lets the template ask for fresh history data later; it only sends a request when load
        // has already collected at least one lookup.
        optTemplateTwentySix.setRefreshHistoryListener(() -> {
            LogUtil.i(TAG, "run: mHistoryParamList=", mHistoryParamList);
            if (mHistoryParamList.isEmpty()) return;
            MiddlewareEnv.getInstance().getHistoryListById(getContext(), mHistoryCallbackListener, mHistoryParamList);
        });
    }

    @Override
    public void preload() {
        initTitle();
        initTags();
    }

    @Override
    public void load() {
        // Example: with 6 items size is 4, with 2 items it is 2, so only existing slots are bound.
        int size = getSize();

        // 处理更多卡位
        mHasMoreItem = false;
        // Only a fourth item can be a "more" card; a history-type item in that slot is never
        // treated as one.
        if (size > 3 && mTemplateData.itemBeanList.get(3) != null) {
            ItemBean item4Bean = mTemplateData.itemBeanList.get(3);
            if (item4Bean != null && !isWatchingHistoryType(item4Bean.type) && isMoreCardItemBean(item4Bean)) {
                TileShowBean tileShowBean = item4Bean.getTag();
                if (tileShowBean != null) {
                    DataShowInfo dataShowInfo = tileShowBean.getShowInfo();
                    if (dataShowInfo != null) {
                        // Blanks the show-info title before the card is bound below, so the "more"
                        // card is bound with no title.
                        dataShowInfo.setTitle("");
                    }
                }
                mHasMoreItem = true;
            }

            LogUtil.i(TAG, "load: itemBean(3).type=", item4Bean == null ? "" : item4Bean.type,
                    ",id=", item4Bean == null ? "" : item4Bean.getCardViewId());
        }

        // Null items are skipped, leaving that slot's card unbound.
        for (int i = 0; i < size; ++i) {
            ItemBean itemBean = mTemplateData.itemBeanList.get(i);
            if (itemBean == null) {
                continue;
            }
            mCards[i].preloadStrategy(itemBean.type);

            TileShowBean tileShowBean = itemBean.getTag();
            if (tileShowBean != null) {
                // Ad content is cleared on every item before updateViewWithAd binds it.
                tileShowBean.setAdContentInfo(null);
            }

            mCards[i].updateViewWithAd(itemBean, mCards[i]);
            // The click listener comes from the enclosing template, so the holder's view must be
            // an OptBaseTemplate.
            mCards[i].setOnClickListener(((OptBaseTemplate) view).getClickListener());

            // Each history-type item adds one lookup keyed by product (mapped from the product
            // code) and id; setSubTitlesView matches results with the same key.
            if (isWatchingHistoryType(itemBean.type) && tileShowBean != null) {
                HistoryCallParam historyCallParam = new HistoryCallParam();
                historyCallParam.setProduct(MdToolsAdapt.getHistoryInfoProduct(tileShowBean.getProductCode()));
                historyCallParam.setId(String.valueOf(tileShowBean.getId()));
                mHistoryParamList.add(historyCallParam);
            }
        }

        if (!mHistoryParamList.isEmpty()) {
            MiddlewareEnv.getInstance().getHistoryListById(view.getContext(), mHistoryCallbackListener, mHistoryParamList);
        }
    }

    private void initTitle() {
        //设置标题
        if (mTemplateData.title.titleVisible != 0 && !TextUtils.isEmpty(mTemplateData.title.title)) {
            mTextView.setText(mTemplateData.title.title);
            mTextView.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTextView, "");
            ViewUtils.handleTemplateTitleVoiceEvent(mTextView, getFirstLayout());
        } else {
            mTextView.setVisibility(View.GONE);
        }

        int size = getSize();
        for (int i = 0; i < size; i++) {
            initCardTitle(mCards[i], mItemSubTitles[i], mTemplateData.itemBeanList.get(i), mCards[i]);
        }
    }

    private void initCardTitle(CompositeCardView view, ControllableMarqueeTV textView, ItemBean itemBean, View rootView) {
        // Null items, items without show info and "more" cards get no subtitle.
        if (null == itemBean || null == itemBean.getShowInfo() || isMoreCardItemBean(itemBean)) {//如果是更多长廊，隐藏文字
            textView.setVisibility(View.GONE);
        } else if (mTemplateData.getDataColumns() != null) {
            textView.setVisibility(View.GONE);
            TileShowBean tileShowBean = itemBean.getTag();
            if (!isWatchingHistoryType(itemBean.type) && tileShowBean != null) {
                DataShowInfo showInfo = tileShowBean.getShowInfo();
                if (showInfo != null) {
                    String descString = showInfo.getDesc();

                    if (!TextUtils.isEmpty(descString)) {
                        // Example: a description of abc is shown as "abc", with the quotes
                        // included.
                        descString = String.format("\"%s\"", descString);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(descString);
                    }
                }
            }
        } else {
            textView.setVisibility(View.GONE);
        }

        // Runs for every slot, including the hidden-subtitle cases above.
        ViewHolderUtils.showTitle(view, rootView, itemBean, mTemplateData);
    }

    /**
     * 初始化焦点View的标签
     */
    private void initTags() {
        int size = getSize();
        for (int i = 0; i < size; i++) {
            ItemBean itemBean = mTemplateData.itemBeanList.get(i);
            initFocusViewTag(mCards[i], itemBean);
        }
    }

    /**
     * Caps the slot count at four so indexes into mCards and mItemSubTitles stay in range.
     */
    private int getSize() {
        return Math.min(mTemplateData.itemBeanList.size(), 4);
    }

    @Override
    public void preloadBgFirst() {

        // Loads each card's background picture ahead of the full bind, skipping null items.
        int size = getSize();

        for (int i = 0; i < size; ++i) {
            ItemBean itemBean = mTemplateData.itemBeanList.get(i);
            if (itemBean == null) {
                continue;
            }
            mCards[i].preloadBgPic(itemBean);
        }
    }

    @Override
    public void updateCardViewShowInfo() {
        // Pushes each item's current show info into its card without rebinding listeners or
        // history.
        int size = getSize();

        for (int i = 0; i < size; ++i) {
            ItemBean itemBean = mTemplateData.itemBeanList.get(i);
            if (itemBean == null) {
                continue;
            }
            mCards[i].updateShowInfo(itemBean.showInfo);
        }
    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }

    @Override
    public View getFirstLayout() {
        // The first card serves as the anchor for the header's voice handling in initTitle.
        return mCards[0];
    }


    @Override
    public void releaseRes() {
        // Walks all four cards, not just the bound ones.
        for (CompositeCardView cardView : mCards) {
            cardView.releaseRes();
        }
    }

    private void setSubTitlesDefaultText() {

        // Unlike setSubTitlesView, this ignores the item count, so every subtitle slot gets the
        // default text.
        for (int i = 0; i < mItemSubTitles.length; i++) {

            // With a "more" card in slot 4 only indexes 0 to 2 are written, keeping that card's
            // subtitle hidden.
            if (mHasMoreItem && i == 3) {
                break;
            }

            if (mItemSubTitles[i] != null) {
                mItemSubTitles[i].setVisibility(View.VISIBLE);
                mItemSubTitles[i].setText(
                    MdUiResourceManager.getResources(getContext()).getString(R.string.template_recommend));
            } else {
                LogUtil.e(TAG, "onFailure: subTitle is null, i=", i);
            }
        }
    }

    /**
     * Each visible slot gets the history text of its matching record, or the default
     * recommendation when the item, its tag, the record or the text is missing.
     */
    private void setSubTitlesView(List<DataHistoryInfo> dataHistoryInfoList) {
        int itemSize = mTemplateData.itemBeanList.size();
        for (int i = 0; i < mItemSubTitles.length; i++) {
            if (mHasMoreItem && i == 3) break;
            TextView subTitle = mItemSubTitles[i];
            if (subTitle != null) {

                subTitle.setVisibility(View.VISIBLE);
                // Example: with 2 items and no "more" card, slots 0 and 1 can show history text
                // while slots 2 and 3 get the default.
                if (i < itemSize) {
                    TileShowBean tileShowBean = mTemplateData.itemBeanList.get(i) == null ? null : mTemplateData.itemBeanList.get(i).getTag();
                    if (tileShowBean == null) {
                        LogUtil.d(TAG, "setSubTitlesView: tileShowBean is null");
                        subTitle.setText(
                            MdUiResourceManager.getResources(getContext()).getString(R.string.template_recommend));
                        continue;
                    }

                    // The key is built the same way as in load, so a returned record is found only
                    // if it came from one of those lookups.
                    DataHistoryInfo dataHistoryInfo = findHistoryInfoById(dataHistoryInfoList,
                        MdToolsAdapt.getHistoryInfoProduct(tileShowBean.getProductCode()),
                        String.valueOf(tileShowBean.getId()));
                    if (dataHistoryInfo == null) {
                        LogUtil.d(TAG, "setSubTitlesView: dataHistoryInfo is null, tileShowBean.getId()=",
                            tileShowBean.getId());
                        subTitle.setText(MdUiResourceManager.getResources(getContext()).getString(R.string.template_recommend));
                        continue;
                    }

                    // An empty string from the helper falls back to the default text rather than
                    // leaving a blank subtitle.
                    String info = MdToolsAdapt.getHistoryText(dataHistoryInfo, subTitle.getContext(), false, true);
                    if (TextUtils.isEmpty(info)) {
                        LogUtil.d(TAG, "setSubTitlesView: info is empty");
                        subTitle.setText(MdUiResourceManager.getResources(getContext()).getString(R.string.template_recommend));
                    } else {
                        subTitle.setText(info);
                    }
                } else {
                    subTitle.setText(MdUiResourceManager.getResources(getContext()).getString(R.string.template_recommend));
                }
            }
        }
    }

    /**
     * Returns the first record whose product and program id both match, or null for a null or
     * empty list or an empty id.
     */
    private DataHistoryInfo findHistoryInfoById(List<DataHistoryInfo> dataHistoryInfos, int product, String programId) {
        if (dataHistoryInfos == null || dataHistoryInfos.size() == 0 || TextUtils.isEmpty(programId)) {
            return null;
        }
        for (DataHistoryInfo dataHistoryInfo : dataHistoryInfos) {
            if (dataHistoryInfo != null &&
                product == dataHistoryInfo.getProduct() &&
                programId.equals(dataHistoryInfo.getProgram_id())) {

                return dataHistoryInfo;
            }
        }
        return null;
    }

    /**
     * Uses the header view's context, so it works from the constructor onward.
     */
    private Context getContext() {
        return mTextView.getContext();
    }

    /**
     * 是否是"更多"卡片配置
     */
    private boolean isMoreCardItemBean(ItemBean itemBean) {
        // 能获取到itemBean，并且itemBean不等于null
        if (itemBean == null || itemBean.getTag() == null) {
            return false;
        }
        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean == null) {
            return false;
        }
        // 数据包类型判断
        return "8003".equals(tileShowBean.getTypeCode());

    }

    /**
     * 是否为观看历史卡位
     */
    private boolean isWatchingHistoryType(int type){
        // Item type 50 selects the cards that load queries for watch history.
        return type == 50;
    }
}
