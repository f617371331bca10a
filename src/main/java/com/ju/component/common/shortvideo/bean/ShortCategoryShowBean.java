/*
 * Wraps a raw ShortCategotyPlayInfo (coreData) and a ParseBean (parsedData), both held by
 * ResponseBase, and exposes them as plain getters and setters. Every accessor except the
 * collections pair reads or writes coreData directly. getCollections and setCollections use
 * parsedData instead. No accessor checks for null, so both fields must be set before any of them
 * is called, or a NullPointerException follows.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.util.ArrayList;
import java.util.List;

public class ShortCategoryShowBean extends ResponseBase<ShortCategotyPlayInfo, ShortCategoryShowBean.ParseBean> implements
        ICache {
    public ShortCategoryShowBean() {
    }

    public ShortCategoryShowBean(ShortCategotyPlayInfo info) {
        super(info);
    }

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
     * Returns the ShortVideoShowBean list held in parsedData, which is separate from
     * coreData.collections; changing one list does not change the other.
     */
    public List<ShortVideoShowBean> getCollections() {
        return parsedData.collections;
    }

    public void setCollections(List<ShortVideoShowBean> collections) {
        parsedData.collections = collections;
    }

    public long getHeaderVipId() {
        return coreData.headerVipId;
    }

    public void setHeaderVipId(long headerVipId) {
        this.coreData.headerVipId = headerVipId;
    }

    public String getHeaderVipTitle() {
        return coreData.headerVipTitle;
    }

    public void setHeaderVipTitle(String headerVipTitle) {
        this.coreData.headerVipTitle = headerVipTitle;
    }

    public String getDynamicTitle() {
        return coreData.dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.coreData.dynamicTitle = dynamicTitle;
    }

    public String getDynamicPic() {
        return coreData.dynamicPic;
    }

    public void setDynamicPic(String dynamicPic) {
        this.coreData.dynamicPic = dynamicPic;
    }

    public int getShowDetail() {
        return coreData.showDetail;
    }

    public void setShowDetail(int showDetail) {
        this.coreData.showDetail = showDetail;
    }

    public void setGradeId(String gradeId) {
        coreData.gradeId = gradeId;
    }

    public String getGradeId() {
        return coreData.gradeId;
    }

    public void setSubjectId(String subjectId) {
        coreData.subjectId = subjectId;
    }

    public String getSubjectId() {
        return coreData.subjectId;
    }

    public void setTermId(String termId) {
        coreData.termId = termId;
    }

    public String getTermId() {
        return coreData.termId;
    }

    public void setUserTextBookVersionId(String userTextBookVersionId) {
        coreData.userTextBookVersionId = userTextBookVersionId;
    }

    public String getUserTextBookVersionId() {
        return coreData.userTextBookVersionId;
    }

    public int getEduPreferenceFound() {
        return coreData.eduPreferenceFound;
    }

    public void setEduPreferenceFound(int eduPreferenceFound) {
        this.coreData.eduPreferenceFound = eduPreferenceFound;
    }

    /**
     * Returns coreData's own list rather than a copy, and there is no setter, so callers change
     * corner marks by editing this list.
     */
    public List<DataMarkCorner> getMarkCorner() {
        return coreData.markCorner;
    }

    /**
     * Builds display beans from the raw play info: one ShortVideoShowBean is created for each
     * ShortVideoPlayInfo, in the same order.
     */
    public static class ParseBean implements IParser<ShortCategotyPlayInfo> {
        @JsonField
        List<ShortVideoShowBean> collections;

        @Override
        public void parse(ShortCategotyPlayInfo data) {
            // The list is replaced only when the source has at least one item; for null data or an
            // empty or null source list, collections keeps its current value, which is null on a
            // fresh ParseBean.
            if (data != null
                    && data.collections != null
                    && data.collections.size() > 0) {
                // Example: a source list of 3 play infos yields a new list of 3 wrappers, at
                // indexes 0, 1 and 2.
                int size = data.collections.size();
                collections = new ArrayList<>();
                for (int idx = 0; idx < size; idx++) {
                    collections.add(new ShortVideoShowBean(data.collections.get(idx)));
                }
            }
        }
    }

    /**
     * Left empty, so calling it changes neither coreData nor parsedData.
     */
    @Override
    public void updateOtherInfo() {

    }
}
