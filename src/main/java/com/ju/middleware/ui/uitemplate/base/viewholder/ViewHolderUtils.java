/*
 * Static helpers that decide, for one card in a view holder, whether the title drawn by
 * CompositeCardView (through showNewTitle and updateTitleShowStyle) is shown, with what text, and
 * that set the voice tag on the title view. The showTitle and showTitleWithNewMainTitle family
 * reads the column's media title flags from TemplateData. The showTitleWithFlag family either
 * reads the column's focus flags or takes flags as arguments, and showSpecialTitle handles
 * navigation corner items. Each path returns early on null views and falls back to unNeedTitle on
 * missing data. Otherwise it asks canDisplayNewTile, then either pushes text and flags to the card
 * or hides the card title. The class has no fields, so nothing is kept between calls.
 */
package com.ju.middleware.ui.uitemplate.base.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.MusicViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;

/**
 * 辅助类， 主要用于处理不同的viewHolder的共用部分
 */
public class ViewHolderUtils {

    /**
     * 导航角标专用扶手
     *
     * @param cardView
     * @param titleView
     * @param item
     * @param templateData
     */
    public static void showSpecialTitle(CompositeCardView cardView, View titleView, ItemBean item, TemplateData templateData) {

        // A missing view leaves everything unchanged, including the voice tag.
        if (isNullView(cardView) || isNullView(titleView)) {
            return;
        }

        // When show info or tag data is missing, the card's new title is cleared, but no item is
        // passed, so the voice tag stays as it was.
        if (item == null || item.getShowInfo() == null || item.getTag() == null || item.getTag().getShowInfo() == null) {
            unNeedTitle(cardView, titleView, null);
            return;
        }

        //需要显示标题
        if (templateData != null && templateData.getDataColumns() != null && templateData.getDataColumns().getMediaTitleVisible() == 1) {

            //绑定数据
            String title = item.showInfo.getTitle();
            // With an empty title the card title is neither updated nor hidden, so it keeps
            // whatever it showed before; only the voice tag below is refreshed.
            if (!TextUtils.isEmpty(title)) {

                // The card decides per item whether it can draw its own title; the answer picks
                // between updating and hiding it.
                if (cardView.canDisplayNewTile(item)) {
                    //更新标题内容和显示状态
                    String categoryName = "";
                    if (templateData.getDataColumns().showCategoryName()) {
                        // The cast requires the item's show info to be an AbstractShowInfo
                        // whenever the column enables category names; any other type throws
                        // ClassCastException here.
                        categoryName = ((AbstractShowInfo) item.showInfo).getDataShowInfo().getCategoryName();
                    }
                    // Sends the column's title and subtitle flags, the item title, the subtitle
                    // from the item's tag and the category name (empty unless enabled) to the
                    // card.
                    cardView.updateTitleShowStyle(templateData.getDataColumns().getMediaTitleVisible(), templateData.getDataColumns().getMediaSubTitleVisible(), title, item.getTag().getShowInfo().getSubTitle(), categoryName);
                } else {
                    // The card cannot draw a title for this item, so its title is hidden and
                    // cleared.
                    cardView.showNewTitle(false, "");
                }
            }
            //设置语音内容
            BaseViewHolder.setVoiceTag(titleView, item.showInfo.getVoiceTitle());
        } else {
            // Only a media title flag of exactly 1 takes the branch above; 0, 2 or a missing
            // column ends here, which hides the card title but still sets the voice tag.
            unNeedTitle(cardView, titleView, item);
        }
    }


    /**
     * An empty newMainTitle means the item's own title is used.
     */
    public static void showTitle(CompositeCardView cardView, ControllableMarqueeTV tvTitle, View titleView, ItemBean item, TemplateData templateData) {
        showTitleWithNewMainTitle(cardView, tvTitle, titleView, item, templateData, "");
    }

    /**
     * An empty newMainTitle means the item's own title is used.
     */
    public static void showTitle(CompositeCardView cardView, View titleView, ItemBean item, TemplateData templateData) {
        showTitleWithNewMainTitle(cardView, titleView, item, templateData, "");
    }

    /**
     * 通用扶手
     *
     * @param cardView
     * @param tvTitle
     * @param titleView
     * @param item
     * @param templateData
     * @param newMainTitle
     */
    public static void showTitleWithNewMainTitle(CompositeCardView cardView, ControllableMarqueeTV tvTitle, View titleView, ItemBean item,
                                                 TemplateData templateData, String newMainTitle) {

        // All three views are required; if one is null nothing is changed.
        if (isNullView(cardView) || isNullView(tvTitle) || isNullView(titleView)) {
            return;
        }

        if (item == null || item.getShowInfo() == null || item.getTag() == null || item.getTag().getShowInfo() == null) {
            unNeedTitle(cardView, tvTitle, titleView, null);
            return;
        }

        if (templateData == null || templateData.getDataColumns() == null) {
            // The text view is emptied before unNeedTitle hides it, so no earlier title text stays
            // in it.
            tvTitle.setText("");
            unNeedTitle(cardView, tvTitle, titleView, item);
            return;
        }


        // Unlike showSpecialTitle, this path does not test the media title flag itself; both flags
        // are forwarded to the card as they are.
        boolean canDisplayNewTile = cardView.canDisplayNewTile(item);
        String mainTitle = item.showInfo.getTitle();
        // Example: item title "Movie" with newMainTitle "Top 10" yields "Top 10"; with
        // newMainTitle "" or null it stays "Movie".
        if (!TextUtils.isEmpty(newMainTitle)) {
            mainTitle = newMainTitle;
        }

        // Exactly one place shows the title: the card when it can draw it, otherwise the separate
        // text view.
        if (canDisplayNewTile) {
            //绑定数据
            tvTitle.setVisibility(View.GONE);
            // The text view is hidden because the card draws the title, but its text is still kept
            // equal to mainTitle.
            tvTitle.setText(mainTitle);
            //更新标题内容和显示状态
            String categoryName = "";
            if (templateData.getDataColumns().showCategoryName()) {
                // Same cast requirement as in showSpecialTitle: the show info must be an
                // AbstractShowInfo when category names are on.
                categoryName = ((AbstractShowInfo) item.showInfo).getDataShowInfo().getCategoryName();
            }
            cardView.updateTitleShowStyle(templateData.getDataColumns().getMediaTitleVisible(), templateData.getDataColumns().getMediaSubTitleVisible(), mainTitle, item.getTag().getShowInfo().getSubTitle(), categoryName);

        } else {
            //绑定数据
            tvTitle.setVisibility(!TextUtils.isEmpty(mainTitle) ? View.VISIBLE : View.GONE);
            // The text view is visible only for a non-empty title; GONE also removes its layout
            // space.
            tvTitle.setText(mainTitle);
            //不需要额外的标题
            cardView.showNewTitle(false, "");
        }

        //设置语音内容
        BaseViewHolder.setVoiceTag(titleView, item.showInfo.getVoiceTitle());
    }

    /**
     * 不需要标题时的公共调用
     *
     * @param cardView     :内嵌卡片
     * @param item         ：数据项
     * @param titleView    ：标题
     */
    public static void unNeedTitle(CompositeCardView cardView, View titleView, ItemBean item) {

        // A null view makes the call a no-op.
        if (isNullView(cardView) || isNullView(titleView)) {
            return;
        }

        // The card title is always cleared; the voice tag is set only when an item is passed, and
        // that item's show info must be non-null because it is dereferenced.
        cardView.showNewTitle(false, "");
        if (item != null) {
            //设置语音内容
            BaseViewHolder.setVoiceTag(titleView, item.getShowInfo().getVoiceTitle());
        }
    }

    /**
     * 不显示主标题，仅按子标题开关显示扶手
     *
     * @param cardView         :卡片
     * @param titleView        ：标题
     * @param item             ：数据项
     * @param mediaSubTitleVisible ：子标题显示控制
     */
    public static void showTitleWithoutMainTitle(CompositeCardView cardView, View titleView, ItemBean item,
                                                 int mediaSubTitleVisible) {
        // Main title flag 0, no replacement title and no column: only a subtitle flag above zero
        // can bring the card title up, and getCategoryName yields "" because templateData is null.
        showTitleWithFlag(cardView, titleView, item, "", 0,
                mediaSubTitleVisible, false, null);
    }

    /**
     * 通用扶手
     *
     * @param cardView     :卡片
     * @param titleView    ：不需要额外处理的标题
     * @param item         ：数据项
     * @param templateData ：数据项所属的column
     * @param newMainTitle ：新的主标题，非空时替代数据项的主标题
     */
    public static void showTitleWithNewMainTitle(CompositeCardView cardView, View titleView, ItemBean item,
                                                 TemplateData templateData, String newMainTitle) {

        // A null view makes the call a no-op.
        if (isNullView(cardView) || isNullView(titleView)) {
            return;
        }

        // Missing show info or tag data hides the card title without touching the voice tag, since
        // no item is passed on.
        if (item == null || item.getShowInfo() == null || item.getTag() == null || item.getTag().getShowInfo() == null) {
            unNeedTitle(cardView, titleView, null);
            return;
        }

        if (templateData == null || templateData.getDataColumns() == null) {
            // Without column data the card title is hidden but the voice tag is still set from the
            // item.
            unNeedTitle(cardView, titleView, item);
            return;
        }


        // Same flow as the overload that takes a text view, without the text view handling.
        boolean canDisplayNewTile = cardView.canDisplayNewTile(item);
        String mainTitle = item.showInfo.getTitle();
        if (!TextUtils.isEmpty(newMainTitle)) {
            mainTitle = newMainTitle;
        }

        // When the card cannot draw a title there is no fallback view here, so the title simply
        // disappears.
        if (canDisplayNewTile) {
            //更新标题内容和显示状态
            String categoryName = "";
            if (templateData.getDataColumns().showCategoryName()) {
                categoryName = ((AbstractShowInfo) item.showInfo).getDataShowInfo().getCategoryName();
            }
            // Same five values as in showSpecialTitle, with mainTitle possibly replaced by
            // newMainTitle.
            cardView.updateTitleShowStyle(templateData.getDataColumns().getMediaTitleVisible(), templateData.getDataColumns().getMediaSubTitleVisible(), mainTitle, item.getTag().getShowInfo().getSubTitle(), categoryName);

        } else {
            //不需要额外的标题
            cardView.showNewTitle(false, "");
        }

        //设置语音内容
        BaseViewHolder.setVoiceTag(titleView, item.showInfo.getVoiceTitle());
    }

    /**
     * 不需要标题时的公共调用
     *
     * @param cardView     :内嵌卡片
     * @param contentView  ：标题内容
     * @param titleView    ：标题
     * @param item         ：数据项
     */
    static void unNeedTitle(CompositeCardView cardView, ControllableMarqueeTV contentView, View titleView, ItemBean item) {

        // All three views are required; a null one makes the call a no-op.
        if (isNullView(cardView) || isNullView(contentView) || isNullView(titleView)) {
            return;
        }

        // Hides the separate text view as well as the card title, unlike the three-argument
        // overload.
        contentView.setVisibility(View.GONE);
        cardView.showNewTitle(false, "");
        if (item != null) {
            //设置语音内容
            BaseViewHolder.setVoiceTag(titleView, item.getShowInfo().getVoiceTitle());
        }
    }


    /**
     * 专门针对非模版化 view holder 的 ， 处理显示逻辑
     *
     * @param cardView     :卡片
     * @param item         ：数据项
     * @param templateData ：数据项所属的column
     */
    public static void showTitleByFlag2NonTemplate(CompositeCardView cardView, ItemBean item, TemplateData templateData) {
        // Without column data the method returns before any view is touched, so the card keeps its
        // previous title state.
        if (templateData == null || templateData.getDataColumns() == null) {
            return;
        }

        // The card doubles as the title view, so the voice tag lands on the card itself; the
        // column's focus visibility flags are used, not its plain media title flags.
        showTitleWithFlag(cardView, cardView, item,
                "", templateData.getDataColumns().getMediaTitleFocusVisible(),
                templateData.getDataColumns().getMediaSubTitleFocusVisible(), false, templateData);
    }

    /**
     * 专门针对非模版化 view holder 的 ， 处理显示逻辑
     *
     * @param cardView     :卡片
     * @param titleView    :标题
     * @param item         ：数据项
     * @param templateData ：数据项所属的column
     */
    public static void showTitleByFlag2NonTemplate(CompositeCardView cardView, View titleView, ItemBean item, TemplateData templateData) {
        // Without column data nothing is changed, not even the voice tag.
        if (templateData == null || templateData.getDataColumns() == null) {
            return;
        }

        showTitleWithFlag(cardView, titleView, item,
                "", templateData.getDataColumns().getMediaTitleFocusVisible(),
                templateData.getDataColumns().getMediaSubTitleFocusVisible(), false, templateData);
    }

    //按 column 的聚焦标题开关显示扶手
    public static void showTitleWithFlag(CompositeCardView cardView, View titleView, ItemBean item, TemplateData templateData) {

        if (templateData == null || templateData.getDataColumns() == null) {
            return;
        }
        // Same as showTitleByFlag2NonTemplate with a separate title view: column focus flags, no
        // replacement title, not focused.
        showTitleWithFlag(cardView, titleView, item,
                "", templateData.getDataColumns().getMediaTitleFocusVisible(),
                templateData.getDataColumns().getMediaSubTitleFocusVisible(), false, templateData);
    }


    /**
     * 作用于 模块化 ， 竖横式角标 里面
     *
     * @param cardView             : 内嵌卡片
     * @param titleView            ：标题
     * @param item                 ：数据项
     * @param templateData         ：数据项所属的column
     * @param mediaTitleVisible    ：主标题显示控制
     * @param mediaSubTitleVisible ：子标题显示控制
     */
    public static void showTitleWithFlag(CompositeCardView cardView, View titleView, ItemBean item, TemplateData templateData,
                                         int mediaTitleVisible, int mediaSubTitleVisible) {

        // Caller flags replace the column's; templateData is still passed so category names can
        // follow the column setting.
        showTitleWithFlag(cardView, titleView, item, "", mediaTitleVisible, mediaSubTitleVisible, false, templateData);

    }

    /**
     * 显示卡片标题
     *
     * @param cardView             ：内嵌卡片
     * @param titleView            ：标题
     * @param item                 ：数据项
     * @param templateData         ：数据项所属的column
     * @param newMainTitle         : 卡片内容的主标题
     * @param mediaTitleVisible    ：主标题显示控制
     * @param mediaSubTitleVisible ：子标题显示控制
     */
    public static void showTitleWithFlag(CompositeCardView cardView, View titleView, ItemBean item, String newMainTitle, int mediaTitleVisible,
                                         int mediaSubTitleVisible, boolean isFocused, TemplateData templateData) {

        // A null view makes the call a no-op.
        if (isNullView(cardView) || isNullView(titleView)) {
            return;
        }

        // Only the show info is required; a null tag is tolerated because the getters below fall
        // back to "" or null.
        if (item == null || item.getShowInfo() == null) {
            unNeedTitle(cardView, titleView, null);
            return;
        }


        //以下展示类型不显示扶手
        if (item.getShowType() == 80) {
            // Show types 80, 71 and 73 never get a card title, whatever the flags say.
            unNeedTitle(cardView, titleView, item);
        } else if (item.getShowType() == 71) {
            unNeedTitle(cardView, titleView, item);
        } else if (item.getShowType() == 73) {
            unNeedTitle(cardView, titleView, item);
        } else if (item.getShowType() == 6023 && ((MusicViewInfo) item.getShowInfo()).getTitleLines() == 2) {
            // For show type 6023 the show info must be a MusicViewInfo, and only a title line
            // count of 2 hides the card title.
            unNeedTitle(cardView, titleView, item);
        } else {
            //需要显示标题
            if (mediaTitleVisible > 0 || mediaSubTitleVisible > 0) {
                //可以显示新的卡片标题时，更新卡片标题样式
                if (cardView.canDisplayNewTile(item)) {

                    // Either flag above zero is enough to get here; both are forwarded unchanged,
                    // so (0, 1) reaches the card with the main title flag still 0.
                    updateTitleShowStyle(cardView, mediaTitleVisible, mediaSubTitleVisible, item, newMainTitle, templateData);

                } else {
                    cardView.showNewTitle(false, "");
                }
                //设置语音内容
                BaseViewHolder.setVoiceTag(titleView, item.getShowInfo().getVoiceTitle());
            } else {
                // Both flags at zero or below, for example (0, 0) or (-1, 0), hide the card title
                // but keep the voice tag.
                unNeedTitle(cardView, titleView, item);
            }
        }
    }

    /**
     * 更新标题显示样式
     *
     * @param cardView             ：内嵌卡片
     * @param mediaTitleVisible    ：主标题显示控制
     * @param mediaSubTitleVisible ：子标题显示控制
     * @param item                 ：数据项
     * @param newMainTitle         : 卡片内容的主标题
     * @param templateData         ：数据项所属的column
     */
    private static void updateTitleShowStyle(CompositeCardView cardView, int mediaTitleVisible, int mediaSubTitleVisible,
                                             ItemBean item, String newMainTitle, TemplateData templateData) {

        // The tag may be null; each getter below handles that case.
        TileShowBean tileBean = item.getTag();
        IShowInfo showInfo = item.getShowInfo();

        int focusedTitleSymbolStart = 0;
        // The focused title symbol start is read only when a replacement main title is given and
        // the show info is an AbstractShowInfo; otherwise 0 is passed.
        if (showInfo instanceof AbstractShowInfo && !TextUtils.isEmpty(newMainTitle)) {
            //有新的主标题时，取聚焦标题前缀标记的下标位置
            focusedTitleSymbolStart = ((AbstractShowInfo) showInfo).getFocusedTitleSymbolStart();
        }


        // Both the item's own title and newMainTitle are passed; which one appears is decided
        // inside the card's updateTitleShowStyle.
        cardView.updateTitleShowStyle(mediaTitleVisible, mediaSubTitleVisible, showInfo.getTitle(),
                getSubTitle(tileBean), getUNFocusedSubTitle(tileBean),
                getFocusedSubTitle(tileBean), getCategoryName(tileBean, templateData), newMainTitle, focusedTitleSymbolStart);
    }


    /**
     * 获取未聚焦时的底部子标题集合
     *
     * @return
     */
    private static String[] getUNFocusedSubTitle(TileShowBean itemData) {
        //数据存在时返回未聚焦下部title，否则返回 null
        return itemData != null && itemData.getShowInfo() != null ? itemData.getShowInfo().feedSubTitle : null;
    }


    /**
     * 获取聚焦时的底部子标题集合
     *
     * @return
     */
    private static String[] getFocusedSubTitle(TileShowBean itemData) {
        //数据存在时返回聚焦下部title，否则返回 null
        return itemData != null && itemData.getShowInfo() != null ? itemData.getShowInfo().focusFeedSubTitle : null;
    }


    /**
     * 获取子标题
     *
     * @return
     */
    private static String getSubTitle(TileShowBean itemData) {
        // Falls back to "" rather than null when the tag or its show info is missing.
        return itemData != null && itemData.getShowInfo() != null ? itemData.getShowInfo().getSubTitle() : "";
    }

    /**
     * 获取分类名
     *
     * @return
     */
    private static String getCategoryName(TileShowBean itemData, TemplateData templateData) {
        String categoryName = "";
        if (itemData == null || itemData.getShowInfo() == null || templateData == null || templateData.getDataColumns() == null
                || !templateData.getDataColumns().showCategoryName()) {
            // Category names are returned only when the column enables them; otherwise "" is
            // returned.
            return categoryName;
        }
        //feedCategoryName 非空时优先使用，否则取原分类名
        if (!TextUtils.isEmpty(itemData.getShowInfo().feedCategoryName)) {
            // Example: feedCategoryName "" with category name "Drama" yields "Drama";
            // feedCategoryName "News" wins over any category name.
            categoryName = itemData.getShowInfo().feedCategoryName;
        } else {
            categoryName = itemData.getShowInfo().getCategoryName();
        }
        return categoryName;

    }

    private static boolean isNullView(View view) {
        return view == null;
    }

}
