/*
 * Presents a ShortVideoPlayInfo response as the short-video list bean. Almost every getter and
 * setter reads or writes a field of the inherited coreData, while the video tiles live in
 * parsedData, a ParseBean whose parse method turns coreData.videos into one TileShowBean per
 * video. The accessors dereference coreData and parsedData with no null checks, so calling one
 * while the matching field is null throws NullPointerException. For JSON, the class is handled by
 * ShortVideoShowBean$$JsonObjectMapper, which delegates every field to the ResponseBase mapper.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.middleware.data.extra.cache.ICache;
import com.ju.middleware.data.showbean.IParser;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class ShortVideoShowBean extends ResponseBase<ShortVideoPlayInfo, ShortVideoShowBean.ParseBean> implements ICache {

    public ShortVideoShowBean() {
        super();
    }

    public ShortVideoShowBean(ShortVideoPlayInfo coreData) {
        super(coreData);
    }

    /**
     * This class declares no fields of its own, so there is nothing besides coreData and
     * parsedData to bring up to date.
     */
    @Override
    public void updateOtherInfo() {
        //Do nothing
    }

    /**
     * The accessors work on the shared coreData object itself, so a setter's change is seen by
     * every holder of that same ShortVideoPlayInfo.
     */
    public long getId() {
        return coreData.id;
    }

    public void setId(long id) {
        coreData.id = id;
    }

    public String getTitle() {
        return coreData.title;
    }

    public void setTitle(String title) {
        coreData.title = title;
    }

    public String getBackground() {
        return coreData.background;
    }

    public void setBackground(String background) {
        coreData.background = background;
    }

    public int getType() {
        return coreData.type;
    }

    public void setType(int type) {
        coreData.type = type;
    }

    public int getRows() {
        return coreData.rows;
    }

    public void setRows(int rows) {
        coreData.rows = rows;
    }

    public int getVideoTotal() {
        return coreData.videoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        coreData.videoTotal = videoTotal;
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

    public int getRecType() {
        return coreData.recType;
    }

    public void setRecType(int recType) {
        coreData.recType = recType;
    }

    public int getPage() {
        return coreData.page;
    }

    public void setPage(int page) {
        coreData.page = page;
    }

    /**
     * Returns parsedData.columns, not coreData.videos, so it stays null until ParseBean.parse has
     * seen a non-empty list, JSON has filled "columns", or setVideos has been called.
     */
    public List<TileShowBean> getVideos() {
        return parsedData.columns;
    }

    /**
     * Only parsedData.columns changes; coreData.videos is left alone, so after this call the two
     * lists can differ.
     */
    public void setVideos(List<TileShowBean> videos) {
        parsedData.columns = videos;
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
    public ErrorInfo getError() {
        return coreData.error;
    }

    public void setError(ErrorInfo error) {
        coreData.error = error;
    }

    public String getAdCode() {
        return coreData.adCode;
    }

    public void setAdCode(String adCode) {
        coreData.adCode = adCode;
    }

    public int getShowDetail() {
        return coreData.showDetail;
    }

    public void setShowDetail(int showDetail) {
        coreData.showDetail = showDetail;
    }

    /**
     * From here to getEduPreferenceFound the values have getters only, so this class offers no way
     * to change them.
     */
    public String getTypeCode() {
        return coreData.typeCode;
    }

    public String getGradeId() {
        return coreData.gradeId;
    }

    public String getSubjectId() {
        return coreData.subjectId;
    }

    public String getTermId() {
        return coreData.termId;
    }

    public String getUserTextBookVersionId() {
        return coreData.userTextBookVersionId;
    }

    public int getEduPreferenceFound() {
        return coreData.eduPreferenceFound;
    }

    public long getCategoryId() {
        return coreData.categoryId;
    }

    public void setCategoryId(long categoryId) {
        coreData.categoryId = categoryId;
    }

    public List<Long> getChildCategoryIds() {
        return coreData.childCategoryIds;
    }

    public void setChildCategoryIds(List<Long> childCategoryIds) {
        coreData.childCategoryIds = childCategoryIds;
    }

    public List<DataMarkCorner> getMarkCorner() {
        return coreData.markCorner;
    }

    /**
     * Converts the raw play info into display tiles and holds the result; it is the second type
     * argument of ResponseBase.
     */
    public static class ParseBean implements IParser<ShortVideoPlayInfo> {
        /**
         * Package-private, with no accessor in ParseBean; the enclosing bean reaches it through
         * getVideos and setVideos, and its mapper reads and writes it as "columns".
         */
        @JsonField
        List<TileShowBean> columns;

        @Override
        public void parse(ShortVideoPlayInfo coreData) {
            // A null play info, a null list or an empty list returns early and leaves columns as
            // it was, so parsing 3 videos and then 0 videos still leaves 3 tiles.
            if (coreData == null || coreData.videos == null || coreData.videos.size() <= 0) {
                return;
            }
            int length = coreData.videos.size();
            // A fresh list replaces any earlier one, and each video becomes one TileShowBean in
            // the same order; 5 videos give 5 tiles.
            columns = new ArrayList<>();
            for (int index = 0; index < length; index++) {
                columns.add(new TileShowBean(coreData.videos.get(index)));
            }
        }
    }

}
