/*
 * Holds one entry of the search result page, adding display and card data on top of the base
 * item's position and type fields. It is built either from its layout coordinates (item type,
 * group and position index, group title type, tab) or by copying a BaseResultItem. The code that
 * builds the result page then fills its public fields.
 */
package com.ju.component.search.result.entity;

import android.view.View;

import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.result.base.SearchObjectType;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.List;

/*
 * 结果页 item
 */
public class ResultItem extends BaseResultItem{
    /*
        媒体副标题获焦时的可见性
     */
    public int mediaSubTitleFocusVisible = View.INVISIBLE;
    /**
     * 合集IP页中选中视频的id
     */
    public String seriesId = "";

    /**
     * 当前卡片的搜索扩展日志
     */
    public LogInfo.SearchExtendLog mSearchExtendLog;
    /**
     * 分组封面-子卡片数据源
     */
    public List<DataTile> subCardTiles;

    public boolean smallHeight;

    public ItemBean itemBean;

    public HighQualityCardUiData highQualityCardUiData;


    public ResultItem(ItemType itemType, int groupIndex, int posIndex, ItemType groupTitleType, SearchObjectType searchTab) {
        super(itemType, groupIndex, posIndex, groupTitleType, searchTab);
    }

    /**
     * Passes the base item's position data through the super constructor, then copies its text,
     * tile and flag fields. The assignments are direct, so any object held by data is shared, not
     * cloned. Fields declared only here, such as seriesId or itemBean, keep their defaults.
     */
    public ResultItem(BaseResultItem data) {
        super(data.itemType, data.groupIndex, data.posIndex, data.groupTitleType, data.searchTab);

        this.title = data.title;
        this.dataTile = data.dataTile;
        this.highlightTexts = data.highlightTexts;

        this.appTypeSelected = data.appTypeSelected;
        this.hasGroupBackground = data.hasGroupBackground;
        this.isLastItemInGroup = data.isLastItemInGroup;

        this.markCornerString = data.markCornerString;
        this.isRecommend = data.isRecommend;

        this.mediaSubTitleFocusVisible = data.mediaSubTitleFocusVisible;
    }

}
