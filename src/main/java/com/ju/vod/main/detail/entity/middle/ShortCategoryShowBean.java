/*
 * Gives a display view of a short-media category. Most getters and setters read or write public
 * fields of the raw ShortCategotyPlayInfo in coreData directly, so the setters change the raw
 * object itself, and coreData must be set before any of those accessors is used. The video list
 * lives in parsedData as ShortVideoShowBean items built by ParseBean.parse from
 * coreData.collections. updateOtherInfo does nothing for this bean.
 */
package com.ju.vod.main.detail.entity.middle;

import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.vod.main.detail.entity.connect.ShortCategotyPlayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 短媒体分类详情页规范数据
 */
public class ShortCategoryShowBean extends ResponseBase<ShortCategotyPlayInfo, ShortCategoryShowBean.ParseBean> implements ICache{

    public ShortCategoryShowBean(ShortCategotyPlayInfo coreData){
        super(coreData);
    }
    public ShortCategoryShowBean(){}

    @Override
    public void updateOtherInfo() {
    }


    /**
     * These title accessors, like the other coreData accessors below, have no null or range
     * checks, so values pass through unchanged.
     */
    public String getTitle() {
        return coreData.title;
    }
    public void setTitle(String title) {
        coreData.title = title;
    }
    public String getTypeCode() {
        return coreData.typeCode;
    }
    public void setTypeCode(String typeCode) {
        coreData.typeCode = typeCode;
    }
    public String getShortCategoryBackground() {
        return coreData.shortCategoryBackground;
    }

    public void setShortCategoryBackground(String shortCategoryBackground) {
        coreData.shortCategoryBackground = shortCategoryBackground;
    }

    public int getShortCategoryType() {
        return coreData.shortCategoryType;
    }

    public void setShortCategoryType(int shortCategoryType) {
        coreData.shortCategoryType = shortCategoryType;
    }

    public String getJkdIcon() {
        return coreData.jkdIcon;
    }

    public void setJkdIcon(String jkdIcon) {
        coreData.jkdIcon = jkdIcon;
    }

    /**
     * totalCount is stored on coreData separately and is not derived from the size of the
     * collections list.
     */
    public int getTotalCount() {
        return coreData.totalCount;
    }

    public void setTotalCount(int totalCount) {
        coreData.totalCount = totalCount;
    }

    public int getIsAI() {
        return coreData.isAI;
    }

    public void setIsAI(int isAI) {
        coreData.isAI = isAI;
    }

    /**
     * Reads the parsed list, not coreData.collections. setCollections likewise replaces only the
     * parsed list and leaves the raw collection unchanged.
     */
    public List<ShortVideoShowBean> getCollections() {
        return parsedData.collections;
    }

    public void setCollections(List<ShortVideoShowBean> collections){
        parsedData.collections = collections;
    }

    public long getHeaderVipId() {
        return coreData.headerVipId;
    }

    public void setHeaderVipId(long headerVipId) {
        coreData.headerVipId = headerVipId;
    }

    public String getHeaderVipTitle() {
        return coreData.headerVipTitle;
    }

    public void setHeaderVipTitle(String headerVipTitle) {
        coreData.headerVipTitle = headerVipTitle;
    }

    public String getDynamicTitle() {
        return coreData.dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        coreData.dynamicTitle = dynamicTitle;
    }

    public String getDynamicPic() {
        return coreData.dynamicPic;
    }

    public void setDynamicPic(String dynamicPic) {
        coreData.dynamicPic = dynamicPic;
    }

    public int getShowDetail() {
        return coreData.showDetail;
    }

    public void setShowDetail(int showDetail) {
        coreData.showDetail = showDetail;
    }

    /**
     * Wraps each raw collection entry in a ShortVideoShowBean in the same order, so 4 entries give
     * a list of 4. A null input, or a null or empty collection, returns early and leaves
     * collections as it was, which is null on a fresh instance.
     */
    public static class ParseBean implements IParser<ShortCategotyPlayInfo> {

        List<ShortVideoShowBean> collections;

        @Override
        public void parse(ShortCategotyPlayInfo coreData) {
            if(coreData == null){
                return;
            }
            if(coreData.collections == null || coreData.collections.size() <= 0){
                return;
            }
            int size = coreData.collections.size();
            collections = new ArrayList<>();
            for(int i = 0 ; i < size; i ++){
                collections.add(new ShortVideoShowBean(coreData.collections.get(i)));
            }
        }
    }

}
