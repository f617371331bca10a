/*
 * Plain public-field holder for one recommendation entry; its fields feed ItemRecommendView's
 * title, poster and purchase-badge lookup, and dataTileStr can be turned into a LinkData.
 */
package com.ju.lb.view.menu;

import com.ju.lb.comm.LBTools;
import com.ju.lb.model.LinkData;

public class ItemRecommendData {

    private static final String TAG = "ItemRecommendData";

    public String title;
    public int isFee;
    public long id;
    public String productCode;
    public String categoryId;
    public String typeCode;
    public long price;
    public int vipId;
    public String posterUrl;
    public String dataTileStr;
    /**
     * Passed to the purchase check in ItemRecommendView as a string, like id and vipId.
     */
    public int venderId;

    public ItemRecommendData() {
    }

    /**
     * 获取跳转链接数据
     */
    public LinkData getLinkData() {
        // Builds a new LinkData from dataTileStr through LBTools on every call; nothing is cached.
        return LBTools.createLinkDataByDataTileStr(dataTileStr);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ItemRecommendData{");
        sb.append("title='").append(title).append("'");
        sb.append("isFee='").append(isFee).append("'");
        sb.append("id='").append(id).append("'");
        sb.append("productCode='").append(productCode).append("'");
        sb.append("categoryId='").append(categoryId).append("'");
        sb.append("typeCode='").append(typeCode).append("'");
        sb.append("price='").append(price).append("'");
        sb.append("vipId='").append(vipId).append("'");
        sb.append(", posterUrl='").append(posterUrl).append('\'');
        sb.append(", dataTileStr='").append(dataTileStr).append("'");
        return sb.toString();
    }
}
