/*
 * Presents one column's settings as a view over a DataColumns record held in coreData, the only
 * serialised field. Every getter reads and every setter writes a field of that record directly, so
 * the bean keeps no state of its own and changes are seen by anyone else holding the same
 * DataColumns. The constructors make coreData non-null from the start. A few accessors add logic:
 * they choose between V2 and older focus-visibility fields, test int flags for exactly 1, or
 * compute an item width from the space available.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataFitnessInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.io.Serializable;

@JsonObject
public class BaseColumnShowBean implements Serializable{

    /**
     * Only this field is mapped to JSON, under the key "coreData"; every other accessor reads
     * through it, so it must be non-null when they run.
     */
    @JsonField
    protected DataColumns coreData;

    public DataColumns getCoreData() {
        return coreData;
    }

    /**
     * The JSON mapper creates beans through this constructor before filling coreData, and passing
     * null on gives a fresh empty DataColumns.
     */
    public BaseColumnShowBean() {
        this(null);
    }

    /**
     * A non-null argument is stored as is, not copied, so setters on this bean change the caller's
     * DataColumns too.
     */
    public BaseColumnShowBean(DataColumns coreData) {
        if(coreData == null) {
            coreData = new DataColumns();
        }

        this.coreData = coreData;
    }

    /**
     * templateType is a separate field from templateId, which getRawTemplateId reads and
     * setTemplateId writes.
     */
    public int getTemplateType() {
        return coreData.templateType;
    }

    public void setTemplateType(int templateType) {
        coreData.templateType = templateType;
    }

    public int getMinColumnRecCount() {
        return coreData.minColumnRecCount;
    }

    public void setMinColumnRecCount(int minColumnRecCount) {
        coreData.minColumnRecCount = minColumnRecCount;
    }

    public String getHistoryProductCode() {
        return coreData.historyProductCode;
    }

    public void setHistoryProductCode(String historyProductCode) {
        coreData.historyProductCode = historyProductCode;
    }

    public int getOrientation() {
        return coreData.orientation;
    }

    public void setOrientation(int orientation) {
        coreData.orientation = orientation;
    }

    public int getColMaxSize() {
        return coreData.colMaxSize;
    }

    public void setColMaxSize(int colMaxSize) {
        coreData.colMaxSize = colMaxSize;
    }

    public String getColumnBackImage() {
        return coreData.columnBackImage;
    }

    public void setColumnBackImage(String columnBackImage) {
        coreData.columnBackImage = columnBackImage;
    }

    public String getBackColor1() {
        return coreData.backColor1;
    }

    public void setBackColor1(String backColor1) {
        coreData.backColor1 = backColor1;
    }

    public String getBackColor2() {
        return coreData.backColor2;
    }

    public void setBackColor2(String backColor2) {
        coreData.backColor2 = backColor2;
    }

    public String getColumnId() {
        return coreData.columnId;
    }

    public void setColumnId(String columnId) {
        coreData.columnId = columnId;
    }

    public int getTotalCount() {
        return coreData.totalCount;
    }

    public void setTotalCount(int totalCount) {
        coreData.totalCount = totalCount;
    }

    /**
     * Returns the nested object itself, so edits to it change coreData.
     */
    public DataColumns.ExtendInfo getExtendInfo() {
        return coreData.extendInfo;
    }

    public void setExtendInfo(DataColumns.ExtendInfo extendInfo) {
        coreData.extendInfo = extendInfo;
    }

    public DataColumns.EduCourseInfo getEduCourseInfo() {
        return coreData.eduCourseInfo;
    }

    public void setEduCourseInfo(DataColumns.EduCourseInfo eduCourseInfo) {
        coreData.eduCourseInfo = eduCourseInfo;
    }

    public String getColumnTitle() {
        return coreData.columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        coreData.columnTitle = columnTitle;
    }

    public int getTitleVisible() {
        return coreData.titleVisible;
    }

    public void setTitleVisible(int titleVisible) {
        coreData.titleVisible = titleVisible;
    }

    /**
     * Read-only here, like getMediaId, getAutoPlayFlag, getSubTemplateId, getFitnessInfo,
     * getIsLimitFree and getVipId: no setter in this class writes these fields.
     */
    public boolean getIsFirstPlanColumn() {
        return coreData.isFirstPlanColumn;
    }


    public long getMediaId() {
        return coreData.mediaId;
    }

    public int getAutoPlayFlag() {
        return coreData.autoPlayFlag;
    }

    /**
     * Reads templateId, the same field setTemplateId writes, though the getter and setter names
     * differ.
     */
    public int getRawTemplateId() {
        return coreData.templateId;
    }

    public int getSubTemplateId(){
        return coreData.subTemplateId;
    }

    public void setTemplateId(int templateId) {
        coreData.templateId = templateId;
    }

    public int getSloganVisible() {
        return coreData.sloganVisible;
    }

    public void setSloganVisible(int sloganVisible) {
        coreData.sloganVisible = sloganVisible;
    }

    public DataFitnessInfo getFitnessInfo() {
        return coreData.fitnessInfo;
    }

    public int getIndex() {
        return coreData.index;
    }

    public int getIsLimitFree() {
        return coreData.isLimitFree;
    }

    public long getVipId() {
        return coreData.vipId;
    }

    /**
     * Returns the array held by coreData, not a copy, so changing its elements changes the record.
     */
    public DataMarkCorner[] getMarkArray() {
        return coreData.markArray;
    }
    
    public String getThirdId() {
    	return coreData.thirdId;
    }

    public void setThirdId(String thirdId) {
    	this.coreData.thirdId = thirdId;
    }

    public void setIndex(int index){
        coreData.index = index;
    }


    public int getMediaTitleVisible() {
        return coreData.mediaTitleVisible;
    }

    public void setMediaTitleVisible(int mediaTitleVisible) {
        coreData.mediaTitleVisible = mediaTitleVisible;
    }

    public int getMediaSubTitleVisible() {
        return coreData.mediaSubTitleVisible;
    }

    public void setMediaSubTitleVisible(int mediaSubTitleVisible) {
        coreData.mediaSubTitleVisible = mediaSubTitleVisible;
    }

    /**
     * Pairs with setIsShowFocusBackground, both working on isShowFocusBackground; getShowPendant
     * and setIsShowPendant follow the same naming.
     */
    public int getShowFocusBackground() {
        return coreData.isShowFocusBackground;
    }

    public void setIsShowFocusBackground(int isShowFocusBackground) {
        coreData.isShowFocusBackground = isShowFocusBackground;
    }

    public int getShowPendant() {
        return coreData.isShowPendant;
    }

    public void setIsShowPendant(int isShowPendant) {
        coreData.isShowPendant = isShowPendant;
    }

    // *****************ar标题焦点******************

    public int getMediaTitleFocusVisible() {
    	// A non-zero V2 value wins and 0 falls back to the older field: V2 0 with old 1 returns 1,
    	// V2 2 with old 1 returns 2.
    	if(coreData.mediaTitleFocusVisibleV2 == 0) {
            return coreData.mediaTitleFocusVisible;
        }else {
            return coreData.mediaTitleFocusVisibleV2;
        }
    }

    public void setMediaTitleFocusVisible(int mediaTitleFocusVisible) {
    	// Both fields are written so the getter returns the given value whichever branch it takes;
    	// passing 0 leaves both at 0 and the getter returns 0.
    	coreData.mediaTitleFocusVisibleV2 = mediaTitleFocusVisible;
        coreData.mediaTitleFocusVisible = mediaTitleFocusVisible;
    }

    public void setMediaSubTitleFocusVisible(int mediaSubTitleFocusVisible) {
    	// Keeps the subtitle pair in step the same way, and getMediaSubTitleFocusVisible below
    	// applies the same V2-first rule.
    	coreData.mediaSubTitleFocusVisibleV2 = mediaSubTitleFocusVisible;
        coreData.mediaSubTitleFocusVisible = mediaSubTitleFocusVisible;
    }

    public boolean showCategoryName() {
        // Only the exact value 1 counts as shown; 0, 2 or -1 all give false.
        return coreData.showCategoryName == 1;
    }

    /**
     * Stores the showCategoryName flag, not a name, and showCategoryName() then compares it with
     * 1.
     */
    public void setCategoryName(int showCategoryName) {
        coreData.showCategoryName = showCategoryName;
    }

    public int getMediaSubTitleFocusVisible() {
    	if(coreData.mediaSubTitleFocusVisibleV2 == 0) {
            return coreData.mediaSubTitleFocusVisible;
        }else {
            return coreData.mediaSubTitleFocusVisibleV2;
        }
    }

    //*****************ar标题焦点end**************

    public void setIsSmartColor(int isSmartColor) {
        coreData.isSmartColor = isSmartColor;
    }

    /**
     * Returns the raw int, while isSmartColor() below is true only for 1.
     */
    public int getIsSmartColor() {
        return coreData.isSmartColor;
    }

    public boolean isSmartColor() {
        return coreData.isSmartColor == 1;
    }

    /**
     * This check and showPointFeeEntrance treat only 1 as on.
     */
    public boolean showShortHighlights() {
        return coreData.isShowShortHighlights == 1;
    }

    public boolean showPointFeeEntrance() {
        return coreData.showPointFeeEntrance == 1;
    }

    /**
     * Reads feedsColType.
     */
    public int getFeedsType() {
        return coreData.feedsColType;
    }

    public int getVisible() {
        return coreData.visible;
    }

    public void setVisible(int visible) {
        coreData.visible = visible;
    }

    public int getDisplayMode() {
        return coreData.displayMode;
    }

    public int getAuditFlag() {
        return coreData.auditFlag;
    }

    public void setAuditFlag(int flag) {
        coreData.auditFlag = flag;
    }

    public void setDisplayMode(int mode) {
        coreData.displayMode = mode;
    }

    public int getType() {
        return coreData.type;
    }

    public void setType(int type) {
        coreData.type = type;
    }

    public int getSubType() {
        return coreData.subType;
    }

    public void setSubType(int subType) {
        coreData.subType = subType;
    }

    public String getAlgId() {
        return coreData.algId;
    }


    public void setAlgId(String algId) {
        coreData.algId = algId;
    }

    public int getEduChannelId() {
        return coreData.eduChannelId;
    }

    public void setEduChannelId(int eduChannelId) {
        coreData.eduChannelId = eduChannelId;
    }

    public int getColHeight() {
        return coreData.colHeight;
    }

    public void setColHeight(int colHeight) {
        coreData.colHeight = colHeight;
    }

    public int getRecWidth() {
        return coreData.recWidth;
    }

    /**
     * With recCount 0 this falls back to the stored recWidth and never divides by zero; otherwise
     * the (recCount-1) gaps are taken from avWidth and the rest is split evenly, rounded to the
     * nearest int. Example: avWidth 1000, gridSpacing 20, recCount 4 gives (1000-60)/4 = 235, and
     * avWidth 1002 gives 942/4 = 235.5, which rounds to 236.
     */
    public int getRecWidth(int recCount, int gridSpacing, int avWidth) {
        if(recCount == 0){
            return getRecWidth();
        }else{
            // The float cast keeps the fraction so Math.round rounds it instead of integer
            // division cutting it off.
            return Math.round((avWidth-(recCount-1)*gridSpacing)/(float)recCount);
        }
    }

    public void setRecWidth(int recWidth) {
        coreData.recWidth = recWidth;
    }

    public String getOriginal() {
        return coreData.original;
    }

    public void setOriginal(String original) {
        coreData.original = original;
    }

    public int getIsVodVip() {
        return coreData.isVodVip;
    }

    public void setIsVodVip(int isVodVip) {
        coreData.isVodVip = isVodVip;
    }

    public int getIsShowScore() {
        return coreData.isShowScore;
    }

    public void setIsShowScore(int isShowScore) {
        coreData.isShowScore = isShowScore;
    }

    public int getIsShowPubdate() {
        return coreData.isShowPubdate;
    }

    public void setIsShowPubdate(int isShowPubdate) {
        coreData.isShowPubdate = isShowPubdate;
    }

    public String getBelongProduct() {
        return coreData.belongProduct;
    }

    public void setBelongProduct(String belongProduct) {
        coreData.belongProduct = belongProduct;
    }

    public int getIsDisplayMore() {
        return coreData.isDisplayMore;
    }

    public void setIsDisplayMore(int isDisplayMore) {
        coreData.isDisplayMore = isDisplayMore;
    }

    public String getColSceneCode() {
        return coreData.colSceneCode;
    }

    public void setColSceneCode(String colSceneCode) {
        coreData.colSceneCode = colSceneCode;
    }

    public int getIsShowMark() {
        return coreData.isShowMark;
    }

    public void setIsShowMark(int isShowMark) {
        coreData.isShowMark = isShowMark;
    }

    public int getIsMoreSignal() {
        return coreData.isMoreSignal;
    }

    public void setIsMoreSignal(int isMoreSignal) {
        coreData.isMoreSignal = isMoreSignal;
    }

    public int getPriorityCount() {
        return coreData.priorityCount;
    }

    public void setPriorityCount(int priorityCount) {
        coreData.priorityCount = priorityCount;
    }

    public int getIsShowPraiseNote() {
        return coreData.isShowPraiseNote;
    }

    public void setIsShowPraiseNote(int isShowPraiseNote) {
        coreData.isShowPraiseNote = isShowPraiseNote;
    }

    public String getSubTitle() {
        return coreData.subTitle;
    }

    public void setSubTitle(String subTitle) {
        coreData.subTitle = subTitle;
    }

    public int getVodPlayPoint() {
        return coreData.vodPlayPoint;
    }

    public void setVodPlayPoint(int vodPlayPoint) {
        coreData.vodPlayPoint = vodPlayPoint;
    }

    public int getOriginRecWidth() {
        // Unlike getRecWidth this checks coreData through getCoreData and returns 0 when it is
        // null; the other accessors have no such check.
        return getCoreData() != null ? coreData.recWidth : 0;
    }

    public int getMultitabType() {
        return coreData.multitabType;
    }

    public void setMultitabType(int multitabType) {
        coreData.multitabType = multitabType;
    }

    /**
     * Stores the array reference as given, and getTabList returns that same array.
     */
    public void setTabList(DataColumns.TabInfo[] tabList) {
        coreData.tabList = tabList;
    }

    public DataColumns.TabInfo[] getTabList() {
        return coreData.tabList;
    }

    public int getTitlePositonFlag() {
        return coreData.titlePositonFlag;
    }

    public void setTitlePositonFlag(int tlagPosition) {
        // The parameter named tlagPosition is stored in titlePositonFlag.
        coreData.titlePositonFlag = tlagPosition;
    }

    public int getIsRelatedShow() {
        return coreData.isRelatedShow;
    }

    public void setIsRelatedShow(int isRelatedShow) {
        coreData.isRelatedShow = isRelatedShow;
    }

    public String getRelatedId() {
        return coreData.relatedId;
    }

    public void setRelatedId(String relatedId) {
        coreData.relatedId = relatedId;
    }

    public String getSubRelatedId() {
        return coreData.subRelatedId;
    }

    public void setSubRelatedId(String subRelatedId) {
        coreData.subRelatedId = subRelatedId;
    }

    public String getColumnIcon() {
        return coreData.columnIcon;
    }

    public void setColumnIcon(String columnIcon) {
        coreData.columnIcon = columnIcon;
    }

    public String getColMetaInfo() {
        return coreData.colMetaInfo;
    }

    public void setColMetaInfo(String colMetaInfo) {
        coreData.colMetaInfo = colMetaInfo;
    }

    public String getRecParam() {
        return coreData.recParam;
    }

    public void setRecParam(String recParam) {
        coreData.recParam = recParam;
    }

    /**
     * sceneCode is read-only here and separate from colSceneCode, which has both a getter and a
     * setter.
     */
    public String getSceneCode() {
        return coreData.sceneCode;
    }

    public String getCompetitionId() {
        return coreData.competitionId;
    }
    /**
     * 是否是广告栏目
     */
    public int getAdvertColumn() {
        // Returns the raw int flag; nothing in this class turns it into a boolean.
        return coreData.advertColumn;
    }

   public int getShowRecColumnTitle() {
       return coreData.showRecColumnTitle;
   }

   /**
    * Reads showColumnTitleInDetail, whose name lacks the Rec part of this getter's name.
    */
   public int getShowRecColumnTitleInDetail() {
       return coreData.showColumnTitleInDetail;
   }
   
   /**
    * Returns the stored string unchanged, with no time parsing or formatting here.
    */
   public String getDisplaySportsStartTime() {
	   return coreData.displaySportsStartTime;
   }
}
