/*
 * Drives one classify template: a row of up to twelve tab labels above a fixed set of composite
 * cards, where focusing a tab fills the cards with that tab's sub-template. setTemplateData must
 * run before preload, because it decides the child focus theme that loadTabTile reads. preload
 * lays out the title and the tabs; load then binds the cards for the selected tab. mSelectedTab is
 * shared state read and changed by the tab focus listener, the card key listener, the card focus
 * listener, the delayed selection runnable and load. Sub-templates are parsed on first use and
 * cached in mTemplateData's sub-template array.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ju.api.resource.ResourceIdBean;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.TemplateConfig;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.ViewHolderUtils;
import com.ju.middleware.ui.uitemplate.bean.KidCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewUtils;
import com.ju.middleware.ui.uitemplate.cardview.utils.SceneParamManager;
import com.ju.middleware.ui.uitemplate.listener.OptFocusChangeListener;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateClassify;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.T89TabItem;
import com.ju.middleware.ui.uitemplate.view.T89TabLayout;
import com.ju.middleware.ui.utils.AutoTestUtil;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.view.focus.AutoFocusHelper;

public class TemplateClassifyViewHolder extends BaseViewHolder {

    private static final String TAG = "TemplateClassifyViewHolder";
    /**
     * The item view itself, cast in the constructor, so the holder only works when built on an
     * OptTemplateClassify.
     */
    private final OptTemplateClassify mOptTemplateClassify;
    /**
     * One slot per card id of the template; a slot stays null when its id is not found in the
     * layout.
     */
    private final CompositeCardView[] mCards;
    private final TextView mTitleView;
    private final T89TabLayout mTabLayout;
    /**
     * Reset to true by load(); the first tab focus after that skips the auto-test hook and clears
     * it.
     */
    private boolean isFirstFocusTitle = true;
    private View mFirstTab;
    /**
     * The tab whose sub-template the cards show; null after releaseRes until load() or a focus
     * change picks one again.
     */
    private View mSelectedTab;
    private final Context mContext;
    private final Resources mResources;
    private final int mChildCount;
    private final Parser mParser;
    /**
     * 是否使用儿童获焦主题
     */
    private boolean isChildFocusTheme;
    /**
     * Raised elevation for a focused tab under the child theme, set back to 0 when it loses focus.
     */
    private static final int CHILD_FOCUS_TAB_ELEVATION = 10;

    //最多显示的标签数
    private final int TAB_COUNT = 12;

    public TemplateClassifyViewHolder(View itemView, int cardCount) {
        super(itemView);
        // The cast throws ClassCastException if itemView is any other view type.
        mOptTemplateClassify = (OptTemplateClassify) itemView;
        mContext = mOptTemplateClassify.getContext();
        mChildCount = cardCount;
        mCards = new CompositeCardView[cardCount];
        mResources = MdUiResourceManager.getResources(mContext);

        mOptTemplateClassify.setMaxChildCount(cardCount);

        mTitleView = itemView.findViewById(R.id.template_title);
        mTabLayout = itemView.findViewById(R.id.tab_layout);


        mParser = new Parser(mContext);


        // Each found card gets focus, key routing, the shared key listener, a 1-based position tag
        // and a focus listener; cards whose id is missing are left unconfigured.
        for (int i = 0; i < mChildCount; i++) {
            mCards[i] = itemView.findViewById(mOptTemplateClassify.getCardIds()[i]);
            if (mCards[i] != null) {
                mCards[i].setFocusable(true);
                mOptTemplateClassify.setKeyDispatch(mCards[i], mChildCount);
                mCards[i].setOnKeyListener(mOnKeyListener);
                mCards[i].setTag(mOptTemplateClassify.getTemolateChildPositonTag(), (i + 1));
                OptCardFocusChangeListener listener = new OptCardFocusChangeListener(mCards[i]);
                mCards[i].setOnFocusChangeListener(listener);
                RowColumnGrid.markGridItem(mCards[i]);
            }

        }

        // Tab items are inflated up front so loadTabTile can reuse them by index through
        // getChildAt instead of inflating per bind.
        for (int i = 0; i < TAB_COUNT; i++) {
            MdUiResourceManager.inflate(mContext, R.layout.template_classify_item, mTabLayout);
        }

        // When the last tab is confirmed, right focus is routed through setNextFocusRightId.
        mTabLayout.setOnLastOneConfirmListener(this::setNextFocusRightId);
    }

    @Override
    public void setTemplateData(TemplateData templateData) {
        super.setTemplateData(templateData);

        // The theme flag is per data set, so rebinding with other data can switch between child
        // and default tab styles.
        isChildFocusTheme = SceneParamManager.isChildShowFocusBackground(templateData.getDataColumns());
        LogUtil.d(TAG, "isChildFocusTheme = " + isChildFocusTheme);
    }

    @Override
    public void preload() {
        if (mTemplateData == null) {
            LogUtil.e(TAG, "preload: mTemplateData is null");
            return;
        }

        long preloadStart = SystemClock.elapsedRealtime();

        // The sub-column array may be null; loadTabTile returns early on null or empty input.
        ColumnShowBean[] columnShowBeans = mTemplateData.getDataColumns().getSubColumns();

        loadTemplateTitle();
        loadTabTile(columnShowBeans);

        long preloadUsed = SystemClock.elapsedRealtime() - preloadStart;
        LogUtil.d(TAG, "preload used ", preloadUsed);
    }

    @Override
    public void preloadBgFirst() {
    }

    @Override
    public void updateCardViewShowInfo() {
    }

    /**
     * Fills the pre-inflated tabs from the sub-columns and picks the first tab as selected.
     */
    private void loadTabTile(ColumnShowBean[] showBeans) {
        if (showBeans == null || showBeans.length == 0) {
            LogUtil.i(TAG, "loadTabTile dataColumns is null");
            return;
        }

        LogUtil.d(TAG, "ColumnShowBean[] size: ", showBeans.length);

        // Child theme colours replace the defaults only when a down-focus config exists; otherwise
        // both arrays are the same default pair.
        int[] defaultFocusColors = getDefaultColors();
        int[] childGradientColors = defaultFocusColors;
        if (isChildFocusTheme) {
            childGradientColors = ChildThemeHelper.getChildColors(defaultFocusColors);
        }
        final int[] finalChildGradientColors = childGradientColors;

        int dataCount = 0;
        // Counts leading non-null beans only: for [A, B, null, D] the count is 2, so D is never
        // shown.
        for (int i = 0; i < showBeans.length; i++) {
            if (showBeans[i] == null) {
                break;
            }
            dataCount++;
        }
        dataCount = Math.min(TAB_COUNT, dataCount);
        mTabLayout.setDataCount(dataCount);

        // Tabs are measured against the template's total width so the row never overflows it.
        int buttonWidth = TemplateConfig.getTotalWidth(getConfig());
        String showTitle;

        int tabWidth = 0;
        for (int i = 0; i < dataCount; i++) {
            final int pos = i;
            ColumnShowBean showBean = showBeans[i];
            if (showBean == null) {
                continue;
            }
            showTitle = showBean.getColumnTitle();
            // Titles longer than six characters are cut to their first six.
            if (showTitle.length() > 6) {
                showTitle = showTitle.substring(0, 6);
            }


            // The layout returns the running width after adding tab i; once it passes the
            // available width, the tab count is cut to i and later tabs are dropped. For example,
            // widths of 300, 600 and 950 against 900 keep two tabs.
            tabWidth = mTabLayout.count(i, showTitle, tabWidth);
            if (tabWidth > buttonWidth) {
                mTabLayout.setDataCount(i);
                break;
            }

            View itemView = mTabLayout.getChildAt(i);
            itemView.setSelected(false);
            final View lineView = itemView.findViewById(R.id.view_line);
            lineView.setEnabled(true);
            final TextView textView = itemView.findViewById(R.id.tv_title);
            final String finalShowTitle = showTitle;
            // Background, text and colour are applied later from the view's message queue, after
            // this loop; only the first tab's title gets the gradient, matching its selected
            // state.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (isChildFocusTheme) {
                        itemView.setBackground(ChildThemeHelper.getLabelListDrawable(mResources, finalChildGradientColors));
                        lineView.setBackground(ChildThemeHelper.getLineListDrawable(mResources, finalChildGradientColors));
                    } else {
                        itemView.setBackground(getDrawable(R.drawable.mdex_ui_template_classify_tab_focus_bg));
                        lineView.setBackground(getDrawable(R.drawable.mdex_ui_template_classify_line));
                    }
                    textView.setText(finalShowTitle);
                    resetTabTitleColor(textView);
                    if (pos == 0) {
                        setTabTitleGradientColor(textView);
                    }
                }
            });
            itemView.setOnClickListener(v -> {

            });

            // The first tab starts selected and becomes the current tab, so load() binds its
            // sub-template.
            if (i == 0) {
                mFirstTab = itemView;
                mFirstTab.setSelected(true);
                mSelectedTab = mFirstTab;
            }

            itemView.setOnFocusChangeListener(mTitleFocusChangeListener);
            // The position tag is what updateHasFocus and load() read to know which sub-template
            // to bind.
            itemView.setTag(ViewTagUtil.getViewTagValue("R.id.template_classify_tab_position"), i);
        }

    }


    private Drawable getDrawable(int res) {
        // Resolves the drawable through the current theme, so a theme change affects tab
        // backgrounds.
        return JuThemeInitHelper.getThemeDrawable(MdUiResourceManager.getContext(mContext), res);
    }

    /**
     * Does nothing without a first card or a view; otherwise lets AutoFocusHelper work out the
     * right-hand focus target for the whole template.
     */
    private void setNextFocusRightId(View view, int direction) {
        if (mCards[0] == null || view == null) {
            return;
        }

        AutoFocusHelper.autoFindNextFocusRightId(mOptTemplateClassify);
    }

    View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down is handled; key-up and repeats of other actions fall through to
            // default handling.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            int position = -1;
            // The position is read from the tag stored under the card's own id; it stays -1 when
            // that tag is missing or not an Integer.
            Object tag = v.getTag(v.getId());
            if (tag instanceof Integer) { //第一排绑定的tag为index
                position = (int) tag;
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && mSelectedTab != null) { //处理向上按键
                // With six cards every up press moves to the selected tab; with eight cards only
                // positions 0 to 2 do, so position 3 returns false and the normal focus search
                // runs.
                if (mChildCount == 6 || (mChildCount == 8 && (position == 1 || position == 0 || position == 2))) {
                    mSelectedTab.setFocusable(true);
                    mSelectedTab.requestFocus();

                    return true;
                }
            }
            return false;
        }
    };


    /**
     * Scales the tab on focus change, then applies either the focused or the unfocused tab style.
     */
    View.OnFocusChangeListener mTitleFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            ViewUtils.scaleView(view, hasFocus);

            if (hasFocus) {
                // The first tab focus after load() is not reported to the auto-test hook; later
                // ones are.
                if (!isFirstFocusTitle) {
                    AutoTestUtil.test10130(mOptTemplateClassify);
                }
                isFirstFocusTitle = false;
            }

            if (hasFocus) {
                updateHasFocus(view);
            } else {
                updateWithoutFocus(view);
            }
        }
    };

    /**
     * Restores an unfocused tab: drops its raised elevation, and keeps its selected look only when
     * focus left the whole tab row.
     */
    private void updateWithoutFocus(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isChildFocusTheme) {
            view.setElevation(0);
        }

        // Posted so that mTabLayout.hasFocus() reflects where focus went: moving to a sibling tab
        // leaves this tab alone, while moving down to the cards keeps it selected with a gradient
        // title.
        view.post(() -> {
            TextView tv = view.findViewById(R.id.tv_title);
            if (tv != null) {
                LogUtil.i(TAG, "isselected=", view.isSelected(), " hasFocus ", mTabLayout.hasFocus(), " tv", tv.getText());
                if (!mTabLayout.hasFocus()) {
                    view.setSelected(true);
                    setTabTitleGradientColor(tv);
                }
            }
        });

    }

    /**
     * Moves selection to the newly focused tab, clears the old tab's style, and reloads the cards
     * when the tab changed.
     */
    private void updateHasFocus(View view) {

        TextView tv = view.findViewById(R.id.tv_title);
        if (tv != null) {
            // The focused tab shows its own background, so its title goes back to plain white.
            resetTabTitleColor(tv);
        }
        // Falls back to index 0 when the tab has no position tag.
        int index = 0;
        Object tag = view.getTag(ViewTagUtil.getViewTagValue("R.id.template_classify_tab_position"));
        if (tag != null) { //标签绑定的tag为index
            index = (int) tag;
        }

        if (mSelectedTab != null) {
            // During a long key-repeat scroll the old tab keeps a gradient title and its forced
            // drawable state is off, and styling waits for the focus delay; the runnable is
            // removed first so repeated moves keep only one pending.
            if (ScrollStatusUtils.isLongScrollStatus()) {
                //长按不获焦
                TextView oldFocusTxt = mSelectedTab.findViewById(R.id.tv_title);
                setTabTitleGradientColor(oldFocusTxt);
                setCanDrawableState(false);
                mSelectedTab.removeCallbacks(selectTabRunnable);
                mSelectedTab.postDelayed(selectTabRunnable, AnimationController.instance().getFocusDelay());
            } else {
                setFocusedTabState();
            }
        } else if (mFirstTab != null) {
            mFirstTab.setSelected(false);


            TextView oldFocusTxt = mFirstTab.findViewById(R.id.tv_title);
            resetTabTitleColor(oldFocusTxt);
        }

        // Marking the new tab selected before comparing makes it the current tab even when focus
        // returns to the same one.
        view.setSelected(true);

        if (view != mSelectedTab) {
            if (mSelectedTab != null) {
                mSelectedTab.setSelected(false);
                TextView oldFocusTxt = mSelectedTab.findViewById(R.id.tv_title);
                resetTabTitleColor(oldFocusTxt);
            }
            mSelectedTab = view;
            // Passing false takes the update path in loadCardInfo instead of the full bind used by
            // load().
            load(index, false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isChildFocusTheme) {
            view.setElevation(CHILD_FOCUS_TAB_ELEVATION);
        }
    }

    /**
     * 设置标签View是否强制显示drawable状态
     */
    private void setCanDrawableState(boolean canDrawable) {
        // Only T89TabItem supports forcing its drawable state; other tab views are left unchanged.
        if (mSelectedTab instanceof T89TabItem) {
            ((T89TabItem) mSelectedTab).setCanDrawableState(canDrawable);
        }
    }

    /**
     * 更新已获焦的tab卡片样式
     */
    private void setFocusedTabState() {
        // Restores the selected tab to a forced drawable state with a plain white, unselected
        // title, as used once its focus has settled.
        if (mSelectedTab != null) {
            setCanDrawableState(true);
            mSelectedTab.setSelected(false);
            TextView oldFocusTxt = mSelectedTab.findViewById(R.id.tv_title);
            resetTabTitleColor(oldFocusTxt);
        }
    }

    /**
     * 选中项标题渐变色
     */
    private void setTabTitleGradientColor(TextView textView) {
        if (textView != null) {
            // The shader spans exactly the measured text width, so a title measuring 120 px gets a
            // gradient from x 0 to 120, and CLAMP holds the end colours outside it.
            float width = textView.getPaint().measureText(textView.getText().toString());

            int[] colors;
            // Child colours are used only when the child theme is on and a down-focus config
            // exists; otherwise the service's selected start and end colours apply.
            if (isChildFocusTheme && SceneParamManager.getChildDownFocusConfig() != null) {
                colors = SceneParamManager.getChildGradientColors();
            } else {
                colors = getDefaultColors();
            }

            LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP);
            textView.getPaint().setShader(linearGradient);
            textView.invalidate();
        }
    }

    /**
     * 还原标题文字
     */
    private void resetTabTitleColor(TextView textView) {
        if (textView != null) {
            // The shader is cleared first because, while set, it overrides the text colour.
            textView.getPaint().setShader(null);
            textView.setTextColor(mResources.getColor(R.color.ffffffff));
        }
    }

    @Override
    public void load() {
        if (mTemplateData == null) {
            LogUtil.e(TAG, "load: mTemplateData is null");
            return;
        }

        long loadStart = SystemClock.elapsedRealtime();
        // After releaseRes no tab is selected, so the first tab is selected again and gets its
        // gradient title.
        if (mFirstTab != null && mSelectedTab == null) {
            mSelectedTab = mFirstTab;
            mFirstTab.setSelected(true);

            setTabTitleGradientColor((TextView) mFirstTab.findViewById(R.id.tv_title));
        }
        isFirstFocusTitle = true;
        // Without any tabs, sub-template 0 is bound; otherwise the selected tab's position decides
        // which sub-template is bound, in full-bind mode.
        if (mSelectedTab == null) {
            load(0);
        } else {
            int index = 0;
            Object tag = mSelectedTab.getTag(ViewTagUtil.getViewTagValue("R.id.template_classify_tab_position"));
            if (tag != null) { //标签绑定的tag为index
                index = (int) tag;
            }
            load(index);
        }
        long loadUsed = SystemClock.elapsedRealtime() - loadStart;
        LogUtil.d(TAG, "load data used", loadUsed);
    }

    private void load(int index) {
        load(index, true);

    }

    /**
     * Binds sub-template index onto the card slots; bindOrUpdate chooses a full bind (true) or an
     * in-place update (false).
     */
    private void load(int index, boolean bindOrUpdate) {
        TemplateData templateData = getTemplateData(index);
        if (templateData == null) {
            return;
        }
        try {

            // Whether this template is the last row is passed to every card with the template
            // environment.
            boolean hasReserved = isLastRow();
            boolean needMark = getIsShowMark(index);
            for (int i = 0; i < mChildCount; i++) {
                // Slots beyond the item count are released and show the loading placeholder: with
                // 8 cards and 5 items, slots 5 to 7 show it.
                if (i >= templateData.getItemBeanList().size()) {
                    mCards[i].releaseRes();
                    mCards[i].setBackground(getDrawable(R.drawable.loading_default));
                    continue;
                }

                // Each card is released before rebinding so content from the previous tab does not
                // remain.
                mCards[i].releaseRes();

                ItemBean item = templateData.getItemBeanList().get(i);

                if (needMark) {
                    fillRightTopCorner(item, i);
                }

                initFocusViewTag(mCards[i], item, templateData);

                CompositeCardView cardView = mCards[i];
                loadTitleView(cardView, item, cardView, templateData);
                loadCardInfo(mCards[i], item, bindOrUpdate);

                mCards[i].setOnClickListener(mOptTemplateClassify.getClickListener());

                mCards[i].setTemplateEnv(mTemplateEnv, hasReserved);
            }

            mOptTemplateClassify.updateExposure();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rank badges are shown only when the sub-column's mark flag equals 1; an out-of-range index
     * gives false.
     */
    private boolean getIsShowMark(int index) {
        ColumnShowBean[] columnShowBeans = mTemplateData.getDataColumns().getSubColumns();
        if (columnShowBeans == null || columnShowBeans.length <= index) {
            LogUtil.i(TAG, "load index=", index, ",data invalid");
            return false;
        }
        return columnShowBeans[index].getIsShowMark() == 1;
    }

    /**
     * Returns the cached sub-template for index, parsing and caching it on first use; returns null
     * for an index with no sub-column.
     */
    private TemplateData getTemplateData(int index) {
        TemplateData[] list = mTemplateData.getSubTemplateDatas();
        ColumnShowBean[] columnShowBeans = mTemplateData.getDataColumns().getSubColumns();
        if (columnShowBeans == null || columnShowBeans.length <= index) {
            LogUtil.i(TAG, "load index=", index, ",data invalid");
            return null;
        }

        // The cache array is sized to the sub-column count when first needed; an existing shorter
        // array makes the index unavailable.
        if (list == null) {
            mTemplateData.setSubTemplateDatas(new TemplateData[columnShowBeans.length]);
        }
        if (mTemplateData.getSubTemplateDatas().length <= index) {
            return null;
        }

        TemplateData templateData = mTemplateData.getSubTemplateDatas()[index];
        if (templateData == null) {
            // A parse failure leaves the slot null and returns null, so the next focus on that tab
            // tries to parse again.
            try {
                columnShowBeans[index].updateOtherInfo();
                templateData = mParser.parse(columnShowBeans[index], 89);
                mTemplateData.getSubTemplateDatas()[index] = templateData;
            } catch (JuPlatException e) {
                e.printStackTrace();
            }
        }
        return templateData;
    }

    @Override
    public void releaseRes() {
        // Clearing the selection makes the next load() start from the first tab again.
        if (mSelectedTab != null) {
            mSelectedTab.setSelected(false);
            mSelectedTab = null;
        }
        for (CompositeCardView cardView : mCards) {
            if (cardView != null) {
                cardView.releaseRes();
            }
        }
    }

    private void loadCardInfo(CompositeCardView cardView, ItemBean item, boolean bindOrUpdate) {
        if (item == null) {
            return;
        }
        // The card's preload strategy is chosen from the item type before binding.
        cardView.preloadStrategy(item.type);
        TileShowBean tileShowBean = item.getTag();
        if (tileShowBean != null) {
            //清空广告标识，避免广告位复用时，非广告错误显示广告标识
            tileShowBean.setAdContentInfo(null);
        }
        // false comes from tab focus changes and updates the card with ad handling; true comes
        // from load() and does a full bind.
        if (!bindOrUpdate) {
            cardView.updateViewWithAd(item, cardView);
        } else {
            CardViewUtils.bindCardView(cardView, item);
        }
    }

    private void loadTitleView(CompositeCardView cardView, ItemBean item, View firstLayout, TemplateData templateData) {
        ViewHolderUtils.showTitle(cardView, firstLayout, item, templateData);
    }

    private void loadTemplateTitle() {
        if (mTitleView == null) {
            return;
        }
        // A title is shown only when its visible flag is non-zero and its text is not empty; it is
        // also tagged for voice interaction.
        if (isShowTitle()) {
            mTitleView.setText(mTemplateData.title.title);
            mTitleView.setVisibility(View.VISIBLE);
            VoiceUtils.setVoiceTag(mTitleView, "");
            ViewUtils.handleTemplateTitleVoiceEvent(mTitleView, getFirstLayout());
        } else {
            mTitleView.setVisibility(View.GONE);
        }
    }

    private boolean isShowTitle() {
        return mTemplateData.title.titleVisible != 0 && !TextUtils.isEmpty(mTemplateData.title.title);
    }

    @Override
    public CompositeCardView[] getCards() {
        return mCards;
    }


    @Override
    public View getFirstLayout() {
        // The tab row counts as the template's first layout, also used for the title's voice event
        // handling.
        return mTabLayout;
    }

    /**
     * 填充右上角排行角标
     */
    private void fillRightTopCorner(ItemBean itemBean, int index) {
        // Only kid and video-education cards get rank badges; other show info types are left
        // unchanged.
        if (itemBean.showInfo == null) {
            return;
        }
        if (!(itemBean.showInfo instanceof KidCardViewInfo)
                && !(itemBean.showInfo instanceof VideoEduViewInfo)) {
            return;
        }

        // Positions 0 to 4 map to the five rank drawables; any other position keeps resource id 0.
        int resourceId = 0;
        if (index == 0) {
            resourceId = R.drawable.mdex_ui_new_hot_top_one;
        } else if (index == 1) {
            resourceId = R.drawable.mdex_ui_new_hot_top_two;
        } else if (index == 2) {
            resourceId = R.drawable.mdex_ui_new_hot_top_three;
        } else if (index == 3) {
            resourceId = R.drawable.mdex_ui_new_hot_top_four;
        } else if (index == 4) {
            resourceId = R.drawable.mdex_ui_new_hot_top_five;
        }

        if (itemBean.showInfo instanceof KidCardViewInfo) {
            KidCardViewInfo showInfo = (KidCardViewInfo) itemBean.showInfo;
            showInfo.setRightTopCornerBean(new ResourceIdBean(mResources, resourceId));
            showInfo.setRightTopCornerType(0);
        }
        if (itemBean.showInfo instanceof VideoEduViewInfo) {
            VideoEduViewInfo showInfo = (VideoEduViewInfo) itemBean.showInfo;
            // Video-education cards get the badge only for product codes "2", "31" and "36".
            if ("2".equals(showInfo.getProductCode())
                    || "31".equals(showInfo.getProductCode())
                    || "36".equals(showInfo.getProductCode())) {
                showInfo.setRightTopCornerBean(new ResourceIdBean(mResources, resourceId));
                showInfo.setRightTopCornerType(0);
            }
        }
    }

    /**
     * Card focus listener that also makes sure a tab is selected, so the up key on a card has a
     * tab to move to.
     */
    public class OptCardFocusChangeListener extends OptFocusChangeListener {

        public OptCardFocusChangeListener(View interceptor) {
            super(interceptor);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            if (!hasFocus) {
                return;
            }
            if (mSelectedTab == null) {
                mSelectedTab = mFirstTab;
            }
        }
    }

    /**
     * Start and end colours for the selected-tab gradient, fetched from the drawable service on
     * each call.
     */
    private int[] getDefaultColors() {
        int startColor = MiddlewareApiImp.getServiceInternalUse(IDrawableService.class)
                .getColor(IDrawableService.ColorEnum.SELECTED_START);
        int endColor = MiddlewareApiImp.getServiceInternalUse(IDrawableService.class)
                .getColor(IDrawableService.ColorEnum.SELECTED_END);
        return new int[]{startColor, endColor};
    }

    /**
     * Reads mSelectedTab when it runs, so it styles whichever tab is current at that moment, and
     * only if that tab still has focus.
     */
    private final Runnable selectTabRunnable = () -> {
        if (mSelectedTab != null && mSelectedTab.isFocused()) {
            setFocusedTabState();
        }
    };

    /**
     * Builds child-theme colours and tab backgrounds; its static transparent drawable is created
     * in getChildColors, so that method must run before the two drawable builders, as loadTabTile
     * does.
     */
    public static class ChildThemeHelper {
        private static ColorDrawable sTransparentDrawable;

        /**
         * 获取渐变色
         */
        public static int[] getChildColors(int[] defaultFocusColors) {
            // Created once and shared by every state list this helper returns.
            if (sTransparentDrawable == null) {
                sTransparentDrawable = new ColorDrawable();
                sTransparentDrawable.setColor(Color.TRANSPARENT);
            }

            int[] childGradientColors = defaultFocusColors;

            //下沉聚焦
            if (SceneParamManager.getChildDownFocusConfig() != null) {
                childGradientColors = SceneParamManager.getChildGradientColors();
            }
            return childGradientColors;
        }

        /**
         * 二级首页标签获焦效果背景
         */
        public static StateListDrawable getLabelListDrawable(Resources resources, int[] defaultFocusColors) {
            //配置的渐变色或默认
            int[] childGradientColors = defaultFocusColors;

            //下沉聚焦
            if (SceneParamManager.getChildDownFocusConfig() != null) {
                childGradientColors = SceneParamManager.getChildGradientColors();
            }

            //带圆角的横向渐变色
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setGradientCenter(0, 0);
            gradientDrawable.setCornerRadius(resources.getDimension(R.dimen.dimen_70));
            gradientDrawable.setColors(childGradientColors);

            //默认状态使用透明背景
            StateListDrawable listDrawable = new StateListDrawable();
            // States are matched in order: checked shows nothing; focused and not checked shows
            // the rounded gradient; unfocused or any other state stays transparent.
            listDrawable.addState(new int[]{android.R.attr.state_checked}, sTransparentDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_focused, -android.R.attr.state_checked}, gradientDrawable);
            listDrawable.addState(new int[]{-android.R.attr.state_focused}, sTransparentDrawable);
            listDrawable.addState(new int[]{}, sTransparentDrawable);
            return listDrawable;
        }

        /**
         * 二级首页标签下「线」获焦效果背景
         */
        public static StateListDrawable getLineListDrawable(Resources resources, int[] defaultFocusColors) {
            //配置的渐变色或默认
            int[] childGradientColors = defaultFocusColors;

            //下沉聚焦
            if (SceneParamManager.getChildDownFocusConfig() != null) {
                childGradientColors = SceneParamManager.getChildGradientColors();
            }

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setCornerRadius(resources.getDimension(R.dimen.dimen_2));
            gradientDrawable.setColors(childGradientColors);


            StateListDrawable listDrawable = new StateListDrawable();
            // The underline is hidden when checked or focused and shows the gradient only when
            // selected, so it marks the selected tab only while focus is elsewhere, such as on the
            // cards.
            listDrawable.addState(new int[]{android.R.attr.state_checked}, sTransparentDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_focused}, sTransparentDrawable);
            listDrawable.addState(new int[]{android.R.attr.state_selected}, gradientDrawable);
            listDrawable.addState(new int[]{}, sTransparentDrawable);
            return listDrawable;
        }
    }

}
