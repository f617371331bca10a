/*
 * Bundles one template's show bean, card data, nav data and edu data with its row position and
 * layout flags, so they travel together through both Java serialization and the JSON mapper.
 * holderConfig is created lazily by setHolderConfig and returned by getHolderConfig, which yields
 * null until that setter has run.
 */
package com.ju.middleware.ui.uitemplate.base.template;

import android.content.Context;

import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.io.Serializable;

/**
 * 模板包装类,配有设置是和模板是1比1子子关系
 */
public class TemplateWrapper implements Serializable {
    public NavChannelData mNavChannelData; // 模板TO，定义在extra包

    public ColumnShowBean mTemplate; // 模板TO，定义在extra包

    public TemplateData mTemplateData; // 模板多类型数据业务包装类（包括模板基本数据，各card数据）；
    // isFirstRow == true 则说明当前行为此一栏的第一个模板
    public boolean isFirstRow;
    // isLastRow == true 则说明当前行为此一栏的最后一个模板
    public boolean isLastRow;
    //是否是教育所用
    public DataEduType mDataEduType;

    //是否是全面屏下的模板
    public boolean isBelowFullScreenTemplate;

    /**
     * Defaults to 0 when never set; the JSON mapper fills it through setTitleLimitRows.
     */
    public int mTitleLimitRows;// 大喇叭模板，title 可以显示文字多少行?
    private HolderConfig holderConfig;
    //是否是指点nav
    public boolean isPointHeader;

    public TemplateWrapper() {
    }

    public TemplateWrapper(ColumnShowBean mTemplate) {
        this.mTemplate = mTemplate;
    }

    public void setTitleLimitRows(int mTitleLimitRows) {
        this.mTitleLimitRows = mTitleLimitRows;
    }

    public int getTitleLimitRows() {
        return mTitleLimitRows;
    }

    public static class HolderConfig implements Serializable{
        private int totalWidth = 0 ;
        private int cardMargin = 0;

        public int getTotalWidth() {
            return totalWidth;
        }

        public void setTotalWidth(int totalWidth) {
            this.totalWidth = totalWidth;
        }

        public int getCardMargin() {
            return cardMargin;
        }

        public void setCardMargin(int cardMargin) {
            this.cardMargin = cardMargin;
        }
    }

    public void setHolderConfig(int totalWidth ,int cardMargin){
        // Later calls reuse the same HolderConfig and overwrite both values, so a caller already
        // holding the object from getHolderConfig sees the update.
        if (holderConfig == null){
            holderConfig = new HolderConfig();
        }
        holderConfig.setTotalWidth(totalWidth);
        holderConfig.setCardMargin(cardMargin);
    }

    /**
     * 解析苹果广告数据
     */
    public void parserAppleAdData(Context context){
        // Does nothing without template data; mTemplate is passed as it is and may still be null.
        if (mTemplateData != null){
            mTemplateData.parseAdInfo(context, mTemplate);
        }
    }

    public HolderConfig getHolderConfig() {
        return holderConfig;
    }
}
