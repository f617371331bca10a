/*
 * Builds combined card title strings for the focused and unfocused states and records where the
 * gap between the parts begins. Each instance method first passes the raw texts through
 * ShowInfoUtils with a visibility flag. When both parts are non-empty it joins them with the
 * three-space PLACEHOLDER, then stores the string and the offset for the getters. The static
 * setFocusedTitle pulls the focus visibility flags from TemplateData and forwards a tile's titles
 * to its AbstractShowInfo.
 */
package com.ju.middleware.utils;

import android.text.TextUtils;

import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.utils.ShowInfoUtils;

/**
 * 设置卡片标题辅助类
 */
public class CardTitleHelper {
    public static final String SYMBOL = "|";
    /**
     * Three spaces inserted between title and subtitle; the recorded start index points at the
     * first of them.
     */
    public static final String PLACEHOLDER = "   ";
    private String unFocusedCardTitle;
    private int unFocusedSymbolStart;
    private String focusedTitle;
    private int focusedSymbolStart;

    /**
     * 非焦点状态下卡片标题处理
     */
    public void setUnFocusedCardTitle(String cardTitle, String cardSubTitle, int mediaTitleVisible,int mediaSubTitleVisible) {
        String title = ShowInfoUtils.getUnfocusedMainTitle(cardTitle, mediaTitleVisible);
        String subTitle = ShowInfoUtils.getUnfocusedSubTitle(cardSubTitle, mediaSubTitleVisible);
        // If either part is empty there is no gap, so the offset is 0. For example, title "News"
        // and subtitle "Today" give "News   Today" with start 4.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(subTitle)){
            unFocusedCardTitle = title.concat(subTitle);
            unFocusedSymbolStart = 0;
        } else {
            unFocusedCardTitle = title.concat(PLACEHOLDER).concat(subTitle);
            unFocusedSymbolStart = title.length();
        }
    }

    /**
     * 标题栏标题，焦点状态下卡片标题处理
     */
    public void setFocusedTitle(String title, String subTitle,int mediaTitleFocusableVisible,int mediaSubTitleFocusableVisible) {
        String mainTitle = ShowInfoUtils.getFocusedMainTitle(title, mediaTitleFocusableVisible);
        String subTitleNew = ShowInfoUtils.getFocusedSubTitle(subTitle, mediaSubTitleFocusableVisible);
        // Same joining rule as the unfocused case, applied to the focused-state texts.
        if(TextUtils.isEmpty(mainTitle) || TextUtils.isEmpty(subTitleNew)){
            focusedTitle = mainTitle.concat(subTitleNew);
            focusedSymbolStart = 0;
        } else {
            focusedTitle =  mainTitle.concat(PLACEHOLDER).concat(subTitleNew);
            focusedSymbolStart = mainTitle.length();
        }
    }

    public static void setFocusedTitle(TemplateData templateData, ItemBean item){
        // Does nothing unless the item's show info is an AbstractShowInfo and the tile bean
        // carries show info.
        if(item.getShowInfo() instanceof AbstractShowInfo){
            int mediaTitleFocusableVisible = templateData.getDataColumns().getMediaTitleFocusVisible();
            int mediaSubTitleFocusableVisible = templateData.getDataColumns().getMediaSubTitleFocusVisible();
            AbstractShowInfo showInfo = (AbstractShowInfo) item.getShowInfo();
            TileShowBean tileShowBean = item.getTag();
            if(tileShowBean.getShowInfo() != null){
                showInfo.setFocusedTitle(tileShowBean.getShowInfo().getTitle(),tileShowBean.getShowInfo().getSubTitle(),mediaTitleFocusableVisible,mediaSubTitleFocusableVisible);
            }
        }
    }

    public String getFocusedTitle() {
        return focusedTitle;
    }

    public String getUnFocusedCardTitle() {
        return unFocusedCardTitle;
    }

    public int getUnFocusedSymbolStart() {
        return unFocusedSymbolStart;
    }

    public int getFocusedSymbolStart() {
        return focusedSymbolStart;
    }
}
