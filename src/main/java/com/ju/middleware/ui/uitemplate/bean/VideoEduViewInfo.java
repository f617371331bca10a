/*
 * Holds the display data for one content tile: poster and offline image URLs, corner badge
 * sources, titles, ids, price and purchase flags, and visibility switches. It is filled either
 * through the long constructor or through setters after the no-argument one. The nested
 * VodCornerInfo and FitCornerInfo map a productCode and typeCode pair onto a media category and
 * decide whether a VIP or AI corner applies, asking MiddlewareEnv, UtilTools and LinkTvAbility for
 * rights and device support. The static updateShowTypeByCard and resetShowTypeByCard methods move
 * an ItemBean, and optionally a TileShowBean, to show type 6012 and back, keeping the earlier
 * value in recordShowType, so an update has to come before its reset. equals and hashCode cover
 * the same set of fields, with the equality checks split across five helpers.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.util.Log;

import com.ju.api.resource.ResourceIdBean;
import com.ju.device.ability.imp.hisense.LinkTvAbility;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.util.UtilTools;
import com.ju.sysonline.homepage.entity.DataAdInfo;
import com.ju.sysonline.homepage.entity.DataLayeredImage;
import com.ju.sysonline.homepage.entity.DataShortMedia;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Inherits setShowType and getCornerInfo from AbstractShowInfo; the show-type switching and
 * isNewCorner below rely on those inherited members rather than on fields declared here.
 */
public class VideoEduViewInfo extends AbstractShowInfo implements IShowInfo {
    private String typeCode;
    public String posterUrl;
    private String leftTopCornerUrl;
    private ResourceIdBean leftTopCornerIdBean;
    private String rightTopCornerImageUrl;
    private ResourceIdBean rightTopCornerBean;
    private String rightTopCornerScore;
    public String leftBottonCorner;
    public String subTitle;
    protected String title;
    private String specialPosterUrl;
    private String focusPlayVideoName;
    public String focusPosterUrl;
    private long id;
    private long price;
    private long vipId;
    public int showDetail;
    private String productCode;
    private int total;
    private int current;
    public int mediaSubTitleVisible;
    private int mediaTitleVisible;
    /**
     * Public and read directly, not through a getter, by needVipCorner, which widens it to long
     * for the fitness rights check; it takes part in equals and hashCode.
     */
    public int vipInfoId;
    public int vipInfoType;
    public String packageVipId;
    public DataLayeredImage layeredImage;
    private boolean showMark;
    private boolean hasRights;
    private String voiceTitle;
    /**
     * Kept by reference as passed in; equals compares it with List.equals, so two tiles match only
     * if the elements are equal and in the same order.
     */
    private List<DataShortMedia> shortMediaInfo;
    private String subTypeCode;
    private String mFrontOfflinePic;
    private String mFocusOfflinePic;
    private String mSmallPosterUrl;
    private String mSmallFrontOfflinePic;
    private String mTicketOffice;
    /**
     * Field initializers like this one and the two below run before either constructor body, and
     * the long constructor never assigns them, so every new instance starts with icon type 2 and
     * both score and publish-date flags at 1 until a setter changes them.
     */
    private int mIconType = 2;
    private int isShowScore = 1;
    private int isShowPubdate = 1;
    private int mTitlePositonFlag;
    private String mTimeLength;
    private int isPointFee;
    private String mUserStatus;
    private int buyType;
    private int presale;
    private String mGradeId;
    private String mSubjectId;
    private String mediaId;
    private int isAdvanced;

    private String mCategoryId;
    private String mVendorId;
    /**
     * Handed as is to UtilTools.hasRights by needVodVipCorner; it is not part of equals, hashCode
     * or toString, so tiles that differ only here compare equal.
     */
    private int[] vipIds;
    /**
     * Passed to MiddlewareEnv.hasEduVipRights by needEduVipCorner; like vipIds it is left out of
     * equals and hashCode.
     */
    private List<Long> channelIds;

    public String getFrontOfflinePic() {
        return mFrontOfflinePic;
    }
    public String getFocusOfflinePic() {
        return mFocusOfflinePic;
    }
    public String getmSmallPosterUrl() {
        return mSmallPosterUrl;
    }

    public void setSmallPosterUrl(String mSmallPosterUrl) {
        this.mSmallPosterUrl = mSmallPosterUrl;
    }

    public String getmSmallFrontOfflinePic() {
        return mSmallFrontOfflinePic;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getLeftTopCornerUrl() {
        return leftTopCornerUrl;
    }

    public void setLeftTopCornerUrl(String leftTopCornerUrl) {
        this.leftTopCornerUrl = leftTopCornerUrl;
    }

    public String getRightTopCornerImageUrl() {
        return rightTopCornerImageUrl;
    }

    public void setRightTopCornerImageUrl(String rightTopCornerImageUrl) {
        this.rightTopCornerImageUrl = rightTopCornerImageUrl;
    }

    /**
     * Reads -1 until setRightTopCornerType is called, because of the initializer on the field
     * declared further down.
     */
    public int getRightTopCornerType() {
        return rightTopCornerType;
    }

    public void setRightTopCornerType(int rightTopCornerType) {
        this.rightTopCornerType = rightTopCornerType;
    }
    public ResourceIdBean getRightTopCornerBean() {
        return rightTopCornerBean;
    }

    public void setRightTopCornerBean(ResourceIdBean rightTopCornerBean) {
        this.rightTopCornerBean = rightTopCornerBean;
    }

    /**
     * Declared after its accessors, but Java runs this initializer with the other field
     * initializers before any constructor body, so both constructors start from -1.
     */
    private int rightTopCornerType = -1;

    public String getRightTopCornerScore() {
        return rightTopCornerScore;
    }

    public void setRightTopCornerScore(String rightTopCornerScore) {
        this.rightTopCornerScore = rightTopCornerScore;
    }

    public String getLeftBottonCorner() {
        return leftBottonCorner;
    }

    public void setLeftBottonCorner(String leftBottonCorner) {
        this.leftBottonCorner = leftBottonCorner;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSpecialPosterUrl() {
        return specialPosterUrl;
    }

    public void setSpecialPosterUrl(String specialPosterUrl) {
        this.specialPosterUrl = specialPosterUrl;
    }

    public int getMediaSubTitleVisible() {
        return mediaSubTitleVisible;
    }

    public void setMediaSubTitleVisible(int mediaSubTitleVisible) {
        this.mediaSubTitleVisible = mediaSubTitleVisible;
    }

    public int getMediaTitleVisible() {
        return mediaTitleVisible;
    }

    public void setMediaTitleVisible(int mediaTitleVisible) {
        this.mediaTitleVisible = mediaTitleVisible;
    }

    public boolean isShowMark() {
        return showMark;
    }

    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVipId() {
        return vipId;
    }

    public void setVipId(long vipId) {
        this.vipId = vipId;
    }

    public int getShowDetail() {
        return showDetail;
    }

    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getFocusPosterUrl() {
        return focusPosterUrl;
    }

    public void setFocusPosterUrl(String focusPosterUrl) {
        this.focusPosterUrl = focusPosterUrl;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getTicketOffice() {
        return mTicketOffice;
    }

    public void setTicketOffice(String mTicketOffice) {
        this.mTicketOffice = mTicketOffice;
    }

    public int getIconType() {
        return mIconType;
    }

    public void setIconType(int mIconType) {
        this.mIconType = mIconType;
    }

    public int getIsShowScore() {
        return isShowScore;
    }

    public void setIsShowScore(int isShowScore) {
        this.isShowScore = isShowScore;
    }

    public int getIsShowPubdate() {
        return isShowPubdate;
    }

    public void setIsShowPubdate(int isShowPubdate) {
        this.isShowPubdate = isShowPubdate;
    }

    /**
     * Has no initializer, so it is 0 after either constructor; equals1 and hashCode include it.
     */
    private int isShowFitness;

    public int getIsShowFitness() {
        return isShowFitness;
    }

    public void setIsShowFitness(int isShowFitness) {
        this.isShowFitness = isShowFitness;
    }

    public ResourceIdBean getLeftTopCornerIdBean() {
        return leftTopCornerIdBean;
    }

    public void setLeftTopCornerIdBean(ResourceIdBean leftTopCornerIdBean) {
        this.leftTopCornerIdBean = leftTopCornerIdBean;
    }

    /**
     * Compared with Float.compare in equals1, so NaN matches NaN while 0.0f and -0.0f differ;
     * Objects.hash boxes it to a Float whose hashCode follows the same bit-level rule, which keeps
     * the two consistent.
     */
    private float separatePrice;

    public float getSeparatePrice() {
        return separatePrice;
    }

    public void setSeparatePrice(float separatePrice) {
        this.separatePrice = separatePrice;
    }

    public int getTitlePositonFlag() {
        return mTitlePositonFlag;
    }

    public void setTitlePositonFlag(int titlePositonFlag) {
        this.mTitlePositonFlag = titlePositonFlag;
    }

    public String getTimeLength() {
        return mTimeLength;
    }

    public void setTimeLength(String timeLength) {
        this.mTimeLength = timeLength;
    }

    public int getIsPointFee() {
        return isPointFee;
    }

    public void setIsPointFee(int isPointFee) {
        this.isPointFee = isPointFee;
    }

    public String getUserStatus() {
        return mUserStatus;
    }

    public void setUserStatus(String userStatus) {
        this.mUserStatus = userStatus;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getPresale() {
        return presale;
    }

    public void setPresale(int presale) {
        this.presale = presale;
    }
    public String getFocusedPlayVideoName() {
        return focusPlayVideoName;
    }

    public void setFocusedPlayVideoName(String focusPlayVideoName) {
        this.focusPlayVideoName = focusPlayVideoName;
    }

    /**
     * Returns the stored array itself, so writes into it by a caller change what later corner
     * checks see.
     */
    public int[] getVipIds() {
        return vipIds;
    }

    public void setVipIds(int[] vipIds) {
        this.vipIds = vipIds;
    }

    public List<Long> getChannelIds() {
        return channelIds;
    }

    /**
     * Stores the list reference passed in; a null list is accepted here and forwarded unchanged to
     * hasEduVipRights.
     */
    public void setChannelIds(List<Long> channelIds) {
        this.channelIds = channelIds;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public String getVoiceTitle() {
        return voiceTitle;
    }

    public void setVoiceTitle(String voiceTitle) {
        this.voiceTitle = voiceTitle;
    }

    public List<DataShortMedia> getShortMediaInfo() {
        return shortMediaInfo;
    }

    public void setShortMediaInfo(List<DataShortMedia> shortMediaInfo) {
        this.shortMediaInfo = shortMediaInfo;
    }

    public String getSubTypeCode() {
        return subTypeCode;
    }

    public void setSubTypeCode(String subTypeCode) {
        this.subTypeCode = subTypeCode;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }
    public int getIsAdvanced() {
        return isAdvanced;
    }

    public void setIsAdvanced(int isAdvanced) {
        this.isAdvanced = isAdvanced;
    }
    public void setVendorId(String vendorId) {
        this.mVendorId = vendorId;
    }
    public String getVendorId() {
        return mVendorId;
    }

    public void setHasRights(boolean hasRights){
        this.hasRights = hasRights;
    }
    public boolean getHasRights(){
        return this.hasRights;
    }

    private int isRoundStyle;
    public int getIsRoundStyle() {
        return isRoundStyle;
    }

    public void setIsRoundStyle(int isRoundStyle) {
        this.isRoundStyle = isRoundStyle;
    }

    /**
     * Adds no instance members to CornerInfo; it only provides static checks that classify media
     * by productCode and typeCode and decide whether a VIP corner mark applies.
     */
    public static class VodCornerInfo extends CornerInfo {
        /**
         * Filled once by the static block below when the class is initialized; isVodMedia consults
         * it only when productCode is "1", with a linear contains scan over the ten codes.
         */
        private static final ArrayList<String> typeCodes = new ArrayList<>();
        static {
            typeCodes.add("1001");
            typeCodes.add("1013");
            typeCodes.add("1017");
            typeCodes.add("1018");
            typeCodes.add("15007");
            typeCodes.add("1009");
            typeCodes.add("8001");
            typeCodes.add("15017");
            typeCodes.add("1028");
            typeCodes.add("1029");
        }

        /**
         * Because && binds tighter than ||, the last clause reads as product "1" and typeCode in
         * typeCodes. The checks run left to right and stop at the first match: typeCode "8001"
         * qualifies under any product, products "2", "114", "36" and "70" qualify under any type,
         * music products defer to MusicCornerInfo, and product "1" needs a listed type. Example:
         * ("1", "1013") is true, while ("1", "2001") is false unless the music check accepts "1".
         * Null codes fail every literal comparison.
         */
        static boolean isVodMedia(String productCode, String typeCode){
            return "8001".equals(typeCode)
                    || "2".equals(productCode)
                    || "114".equals(productCode)
                    || "36".equals(productCode)
                    || "70".equals(productCode)
                    || MusicViewInfo.MusicCornerInfo.isMusicMedia(productCode)
                    || "1".equals(productCode) && typeCodes.contains(typeCode);
        }

        /**
         * True only for product "1" with type "1001" and rights reported by UtilTools.hasRights
         * for the vipIds; the rights call runs only after both code comparisons pass, because &&
         * short-circuits.
         */
        public static boolean needVodVipCorner(String productCode, String typeCode, int[] vipIds) {
            return "1".equals(productCode)
                    && "1001".equals(typeCode)
                    && UtilTools.hasRights(productCode, vipIds);
        }

        /**
         * Has the same shape for product "2" and type "2001", with the rights answer coming from
         * MiddlewareEnv.hasEduVipRights on the channel id list.
         */
        public static boolean needEduVipCorner(String productCode, String typeCode, List<Long> channelIds) {
            return "2".equals(productCode)
                    && "2001".equals(typeCode)
                    && MiddlewareEnv.getInstance().hasEduVipRights(channelIds);
        }

        /**
         * Applies to product "36" with type "1001" or "2001"; the numeric id is turned into its
         * decimal string, so 42 becomes "42", and passed with the type code to
         * isSingleKnowledgeBought.
         */
        public static boolean needKnowledgeVipCorner(String productCode, String typeCode, long id) {
            return "36".equals(productCode)
                    && ("1001".equals(typeCode) || "2001".equals(typeCode))
                    && MiddlewareEnv.getInstance().isSingleKnowledgeBought(typeCode, String.valueOf(id));
        }

        /**
         * Applies to product "31" with type "2001" or "2016", asking
         * MiddlewareEnv.hasFitnessVipRights about the given vipInfoId.
         */
        public static boolean needFitnessVipCorner(String productCode, String typeCode, long vipInfoId) {
            return "31".equals(productCode)
                    && ("2001".equals(typeCode) || "2016".equals(typeCode))
                    && MiddlewareEnv.getInstance().hasFitnessVipRights(vipInfoId);
        }

        /**
         * A null info yields false. Otherwise the four checks are tried in order and the first
         * true one ends the chain; since each begins with a different product code, at most one of
         * them reaches its rights lookup for any given info.
         */
        public static boolean needVipCorner(VideoEduViewInfo info) {
            if (info == null) {
                return false;
            } else {
                return needVodVipCorner(info.getProductCode(), info.getTypeCode(), info.getVipIds()) ||
                        needEduVipCorner(info.getProductCode(), info.getTypeCode(), info.getChannelIds()) ||
                        needKnowledgeVipCorner(info.getProductCode(), info.getTypeCode(), info.getId())||
                        needFitnessVipCorner(info.getProductCode(), info.getTypeCode(), info.vipInfoId);
            }
        }
    }

    /**
     * Groups the fitness-specific checks and, unlike VodCornerInfo, carries per-instance state: an
     * optional AI mark resource.
     */
    public static class FitCornerInfo extends CornerInfo {
        /**
         * Holds five fitness type codes, filled once in the static block; they count only in
         * combination with product "31" in isFitnessMedia.
         */
        private static ArrayList<String> fitTypeCodes = new ArrayList<>();

        static {
            fitTypeCodes.add("2001");
            fitTypeCodes.add("2016");
            fitTypeCodes.add("31004");
            fitTypeCodes.add("31005");
            fitTypeCodes.add("2020");
        }
        /**
         * Both conditions must hold: ("31", "2020") is true, while ("31", "1001") and ("1",
         * "2001") are false.
         */
        static boolean isFitnessMedia(String productCode, String typeCode){
            return "31".equals(productCode) && fitTypeCodes.contains(typeCode);
        }

        /**
         * The codes must be "31" and either "2001" or "2016". Support then comes from the device
         * via LinkTvAbility.supportFitnessTrain or, failing that, from Android's Log.isLoggable
         * reporting the "template" tag enabled at DEBUG level.
         */
        public static boolean supportAI(String productCode, String typeCode){
            return "31".equals(productCode)
                    && ("2001".equals(typeCode)
                    || "2016".equals(typeCode))
                    && (LinkTvAbility.supportFitnessTrain() || Log.isLoggable("template", Log.DEBUG));
        }

        /**
         * Null until setAiMarkCorner is called, so readers of getAiMarkCorner must handle null.
         */
        private ResourceIdBean aiMarkCorner = null;

        public ResourceIdBean getAiMarkCorner() {
            return aiMarkCorner;
        }

        public void setAiMarkCorner(ResourceIdBean aiMarkCorner) {
            this.aiMarkCorner = aiMarkCorner;
        }
    }

    /**
     * Set by the long constructor and compared with DataVodInfo's own equals in equals4.
     */
    public DataVodInfo dataVodInfo;

    /**
     * Declares no fields or methods, so an instance carries nothing beyond its type.
     */
    public static class RefreshCornerMarkEvent{}

    /**
     * Copies each argument straight into its field with no null or range checks; the
     * shortMediaInfo list is stored by reference. Fields it does not take, such as price, vipIds,
     * channelIds and vipInfoId, keep their initializer or default values: rightTopCornerType -1,
     * mIconType 2, numeric fields 0.
     */
    public VideoEduViewInfo(String typeCode, String posterUrl,
            String leftTopCornerUrl, String rightTopCornerImageUrl, String rightTopCornerScore,
            String leftBottonCorner, String subTitle, String title, int mediaSubTitleVisible,
            boolean showMark, long id, long vipId, String productCode, String voiceTitle,
            List<DataShortMedia> shortMediaInfo, String subTypeCode, String frontOfflinePic,
            String focusOfflinePic, String smallPosterUrl,String smallFrontOfflinePic, DataVodInfo dataVodInfo) {
        this.typeCode = typeCode;
        this.posterUrl = posterUrl;
        this.leftTopCornerUrl = leftTopCornerUrl;
        this.rightTopCornerImageUrl = rightTopCornerImageUrl;
        this.rightTopCornerScore = rightTopCornerScore;
        this.leftBottonCorner = leftBottonCorner;
        this.subTitle = subTitle;
        this.title = title;
        this.mediaSubTitleVisible = mediaSubTitleVisible;
        this.showMark = showMark;
        this.id = id;
        this.vipId = vipId;
        this.productCode = productCode;
        this.voiceTitle = voiceTitle;
        this.shortMediaInfo = shortMediaInfo;
        this.subTypeCode = subTypeCode;
        this.mFrontOfflinePic = frontOfflinePic;
        this.mFocusOfflinePic = focusOfflinePic;
        this.mSmallPosterUrl = smallPosterUrl;
        this.mSmallFrontOfflinePic = smallFrontOfflinePic;
        this.dataVodInfo = dataVodInfo;
    }

    /**
     * Leaves every field at its initializer or Java default; callers fill the tile through setters
     * and public fields.
     */
    public VideoEduViewInfo() {

    }

    /**
     * Starts true, so the left-top icon is shown unless turned off; it is included in equals,
     * hashCode and toString.
     */
    private boolean showLeftTopIcon = true;

    public void setShowLeftTopIcon(boolean showLeftTopIcon) {
        this.showLeftTopIcon = showLeftTopIcon;
    }

    public boolean isShowLeftTopIcon() {
        return showLeftTopIcon;
    }

    public String getGradeId() {
        return mGradeId;
    }

    public void setGradeId(String gradeId) {
        this.mGradeId = gradeId;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
    }

    /**
     * Null until set, and not part of equals or hashCode.
     */
    private TileShowBean tileShowBean = null;

    public TileShowBean getTileShowBean() {
        return tileShowBean;
    }

    public void setTileShowBean(TileShowBean tileShowBean) {
        this.tileShowBean = tileShowBean;
    }

    /**
     * Checks only whether the inherited corner info is present; the argument must be non-null,
     * since the method calls getCornerInfo on it directly.
     */
    public static boolean isNewCorner(AbstractShowInfo viewInfo) {
        return viewInfo.getCornerInfo() != null;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Only set through its setter; it takes part in equals4 and hashCode but not in toString.
     */
    private String posterUpdateTime;

    public String getPosterUpdateTime() {
        return posterUpdateTime;
    }

    public void setPosterUpdateTime(String posterUpdateTime) {
        this.posterUpdateTime = posterUpdateTime;
    }

    /**
     * Public flag defaulting to false; equals and hashCode ignore it.
     */
    public boolean hasDynamicVideoData = false;

    private boolean needJigsawSwitch;

    /**
     * Returns the needJigsawSwitch flag, which stays false unless setNeedJigsawSwitch(true) was
     * called.
     */
    public boolean needJigsaw() {
        return needJigsawSwitch;
    }

    public void setNeedJigsawSwitch(boolean needJigsawSwitch) {
        this.needJigsawSwitch = needJigsawSwitch;
    }

    // Show type saved before the card is switched to 6012, restored by resetShowTypeByCard
    public int recordShowType = 0;

    /**
     * Acts only when itemBean.type is not already 6012: it saves the item's current show type into
     * recordShowType, then sets 6012 on both the item and this info. If type already reads 6012,
     * nothing changes, so a value saved earlier is kept. Example: an item whose type is 2 and
     * whose show type is 7 leaves recordShowType at 7 and both objects at 6012.
     */
    public static void updateShowTypeByCard(ItemBean itemBean, VideoEduViewInfo videoEduViewInfo) {
        if (itemBean.type != 6012) {
            videoEduViewInfo.recordShowType = itemBean.getShowType();
            itemBean.setShowType(6012);
            videoEduViewInfo.setShowType(6012);
        }
    }

    /**
     * Works like the two-argument form but also moves the TileShowBean to 6012; the tile bean must
     * be non-null whenever the guard passes.
     */
    public static void updateShowTypeByCard(ItemBean itemBean, TileShowBean tileShowBean, VideoEduViewInfo videoEduViewInfo) {
        if (itemBean.type != 6012) {
            videoEduViewInfo.recordShowType = itemBean.getShowType();
            itemBean.setShowType(6012);
            tileShowBean.setShowType(6012);
            videoEduViewInfo.setShowType(6012);
        }
    }

    /**
     * Acts only when itemBean.type reads 6012 and writes recordShowType back onto the item; in the
     * earlier example the item returns to show type 7. If no update ever ran on this info,
     * recordShowType is still 0 and the item gets 0.
     */
    public static void resetShowTypeByCard(ItemBean itemBean, VideoEduViewInfo videoEduViewInfo) {
        if(itemBean.type == 6012) {
            itemBean.setShowType(videoEduViewInfo.recordShowType);
        }
    }

    /**
     * When itemBean.type reads 6012, restores the item and the tile bean from recordShowType and
     * sets this info's own show type to 6012; otherwise nothing changes.
     */
    public static void resetShowTypeByCard(ItemBean itemBean, TileShowBean tileShowBean, VideoEduViewInfo videoEduViewInfo) {
        if(itemBean.type == 6012) {
            itemBean.setShowType(videoEduViewInfo.recordShowType);
            tileShowBean.setShowType(videoEduViewInfo.recordShowType);
            videoEduViewInfo.setShowType(6012);
        }
    }

    /**
     * Builds a single-line dump of a fixed selection of display and id fields, wrapping string
     * values in single quotes; null strings print as 'null', and lists and beans print through
     * their own toString.
     */
    @Override
    public String toString() {
        return "VideoEduViewInfo{" + "typeCode='" + typeCode + '\''
                + ", posterUrl='" + posterUrl + '\''
                + ", leftTopCornerUrl='" + leftTopCornerUrl + '\''
                + ", leftTopCornerIdBean=" + leftTopCornerIdBean
                + ", rightTopCornerImageUrl='" + rightTopCornerImageUrl + '\''
                + ", rightTopCornerScore='" + rightTopCornerScore + '\''
                + ", leftBottonCorner='" + leftBottonCorner + '\''
                + ", subTitle='" + subTitle + '\''
                + ", title='" + title + '\''
                + ", specialPosterUrl='" + specialPosterUrl + '\''
                + ", focusPosterUrl='" + focusPosterUrl + '\''
                + ", id=" + id + ", price=" + price
                + ", vipId=" + vipId + ", showDetail=" + showDetail
                + ", productCode='" + productCode + '\''
                + ", total=" + total + ", current=" + current
                + ", mediaSubTitleVisible=" + mediaSubTitleVisible
                + ", showMark=" + showMark + ", hasRights=" + hasRights
                + ", voiceTitle='" + voiceTitle + '\''
                + ", shortMediaInfo=" + shortMediaInfo
                + ", subTypeCode='" + subTypeCode + '\''
                + ", mFrontOfflinePic='" + mFrontOfflinePic + '\''
                + ", mFocusOfflinePic='" + mFocusOfflinePic + '\''
                + ", mSmallPosterUrl='" + mSmallPosterUrl + '\''
                + ", mSmallFrontOfflinePic='" + mSmallFrontOfflinePic + '\''
                + ", mTicketOffice='" + mTicketOffice + '\''
                + ", mIconType=" + mIconType + ", isShowScore=" + isShowScore
                + ", isShowPubdate=" + isShowPubdate
                + ", mTitlePositonFlag=" + mTitlePositonFlag
                + ", mTimeLength='" + mTimeLength + '\''
                + ", mCategoryId='" + mCategoryId + '\''
                + ", mVendorId='" + mVendorId + '\''
                + ", isRoundStyle=" + isRoundStyle
                + ", separatePrice=" + separatePrice
                + ", rightTopCornerType=" + rightTopCornerType
                + ", showLeftTopIcon=" + showLeftTopIcon + '}';
    }

    /**
     * Plain holder with public fields and no checks, pairing an index with the two ad payload
     * objects.
     */
    public static class AdContent {
        public int index;
        public AdContentInfo mAdContentInfo;
        public DataAdInfo mDataAdInfo;
    }

    /**
     * Null until assigned; equals, hashCode and toString leave it out.
     */
    public AdContent mAdContent;

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain
     * VideoEduViewInfo. Only fields declared in this class are compared; inherited state such as
     * the show type is not. The helpers run the primitive checks first and stop at the first
     * mismatch through &&.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VideoEduViewInfo that = (VideoEduViewInfo) o;
        return equals0(that) && equals1(that) && equals2(that) && equals3(that) 
                && equals4(that);
    }

    /**
     * First group of primitive comparisons; the long, int and boolean fields are compared with ==.
     */
    private boolean equals0(VideoEduViewInfo that) {
        return id == that.id && price == that.price
                && vipId == that.vipId && showDetail == that.showDetail
                && total == that.total && current == that.current
                && mediaSubTitleVisible == that.mediaSubTitleVisible
                && showMark == that.showMark && hasRights == that.hasRights
                && mIconType == that.mIconType && isShowScore == that.isShowScore;
    }

    /**
     * Second primitive group; separatePrice goes through Float.compare, so NaN values compare
     * equal.
     */
    private boolean equals1(VideoEduViewInfo that) {
        return isShowPubdate == that.isShowPubdate
                && mTitlePositonFlag == that.mTitlePositonFlag
                && isShowFitness == that.isShowFitness
                && isRoundStyle == that.isRoundStyle
                && Float.compare(that.separatePrice, separatePrice) == 0
                && isPointFee == that.isPointFee
                && isAdvanced == that.isAdvanced
                && vipInfoId == that.vipInfoId
                && vipInfoType == that.vipInfoType
                && buyType == that.buyType
                && presale == that.presale
                && rightTopCornerType == that.rightTopCornerType
                && showLeftTopIcon == that.showLeftTopIcon;
    }

    /**
     * Compares the type code, image URLs, corner beans and titles with Objects.equals, which
     * treats two nulls as equal and a null and a non-null value as different.
     */
    private boolean equals2(VideoEduViewInfo that) {
        return Objects.equals(typeCode, that.typeCode)
                && Objects.equals(posterUrl, that.posterUrl)
                && Objects.equals(leftTopCornerUrl, that.leftTopCornerUrl)
                && Objects.equals(leftTopCornerIdBean, that.leftTopCornerIdBean)
                && Objects.equals(rightTopCornerImageUrl, that.rightTopCornerImageUrl)
                && Objects.equals(rightTopCornerBean,that.rightTopCornerBean)
                && Objects.equals(rightTopCornerScore, that.rightTopCornerScore)
                && Objects.equals(leftBottonCorner, that.leftBottonCorner)
                && Objects.equals(subTitle, that.subTitle)
                && Objects.equals(title, that.title)
                && Objects.equals(specialPosterUrl, that.specialPosterUrl)
                && Objects.equals(focusPosterUrl, that.focusPosterUrl);
    }

    /**
     * Continues the Objects.equals checks; shortMediaInfo is compared element by element, in
     * order.
     */
    private boolean equals3(VideoEduViewInfo that) {
        return Objects.equals(productCode, that.productCode)
                && Objects.equals(voiceTitle, that.voiceTitle)
                && Objects.equals(shortMediaInfo, that.shortMediaInfo)
                && Objects.equals(subTypeCode, that.subTypeCode)
                && Objects.equals(mFrontOfflinePic, that.mFrontOfflinePic)
                && Objects.equals(mFocusOfflinePic, that.mFocusOfflinePic)
                && Objects.equals(mSmallPosterUrl, that.mSmallPosterUrl);
    }

    /**
     * Last group, covering the remaining strings plus posterUpdateTime, dataVodInfo, packageVipId
     * and mUserStatus.
     */
    private boolean equals4(VideoEduViewInfo that) {
        return Objects.equals(mSmallFrontOfflinePic, that.mSmallFrontOfflinePic)
                && Objects.equals(mTicketOffice, that.mTicketOffice)
                && Objects.equals(mTimeLength, that.mTimeLength)
                && Objects.equals(posterUpdateTime, that.posterUpdateTime)
                && Objects.equals(mCategoryId, that.mCategoryId)
                && Objects.equals(mVendorId, that.mVendorId)
                && Objects.equals(dataVodInfo, that.dataVodInfo)
                && Objects.equals(packageVipId, that.packageVipId)
                && Objects.equals(mUserStatus, that.mUserStatus);
    }

    /**
     * Hashes exactly the fields compared in the equals helpers, so equal objects get equal codes,
     * and each call boxes the primitives into a new varargs array. All these fields are mutable,
     * so changing one after the object is placed in a hash-based collection changes its code, and
     * the collection may then fail to find it.
     */
    @Override
    public int hashCode() {
        return Objects
                .hash(typeCode, posterUrl, leftTopCornerUrl, leftTopCornerIdBean, rightTopCornerImageUrl,
                        rightTopCornerBean, rightTopCornerScore, leftBottonCorner,
                        subTitle, title, specialPosterUrl, focusPosterUrl,
                        id, price, vipId, showDetail, productCode,
                        total, current, mediaSubTitleVisible, showMark, hasRights, voiceTitle,
                        shortMediaInfo, subTypeCode, mFrontOfflinePic,
                        mFocusOfflinePic, mSmallPosterUrl, mSmallFrontOfflinePic,
                        mTicketOffice, mIconType, isShowScore, isShowPubdate, mTitlePositonFlag,
                        mTimeLength, posterUpdateTime, isShowFitness, mCategoryId, mVendorId,
                        isRoundStyle, dataVodInfo, separatePrice, isPointFee, isAdvanced, vipInfoId,
                        vipInfoType, packageVipId, mUserStatus, buyType, presale, 
                        rightTopCornerType, showLeftTopIcon);
    }
}
