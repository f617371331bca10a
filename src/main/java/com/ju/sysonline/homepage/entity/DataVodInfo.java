/*
 * A mutable holder for one media item, with ids, titles, categories, flags, play parameters and
 * purchase data. DataVodInfo$$JsonObjectMapper fills it key by key from JSON, and the item is
 * passed between Android components as a Parcelable. Its fields are reached either through getters
 * and setters or as public fields, and both the JSON mapper and the Parcel code use both styles.
 * The Parcel constructor reads values in exactly the order writeToParcel writes them, and CREATOR
 * links the two. isShortMovie, isShortCategory and isForceNewDetail are carried by Parcel and Java
 * serialization only, never by JSON.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both Serializable and Parcelable. Parcel transfer goes through writeToParcel and the
 * protected Parcel constructor, not through Java serialization.
 */
public class DataVodInfo implements Serializable, Parcelable {
    /**
     * isShortMovie and isShortCategory are set only by their setters or by a Parcel; the JSON
     * mapper neither reads nor writes them.
     */
    private boolean isShortMovie;
    private boolean isShortCategory;
    private String subColumnId;

    /**
     * Public, with a getter but no setter; the JSON mapper assigns it directly.
     */
    public int resourceType;
    private String secondSubColumnId;

    private String mediaCategoryId;

    /**
     * The three single DataPreloadInfo fields and the play_ways array arrive as nested JSON
     * objects and cross a Parcel as Parcelables, so DataPreloadInfo must implement Parcelable.
     */
    private DataPreloadInfo preload_info; //preload_info垂直对象
    private DataPreloadInfo playParams; //播放地址对象

    private DataPreloadInfo[] play_ways; //多码流对象数组

    private DataPreloadInfo relatedVideoPlayParams; //关联横对象


    /**
     * Starts at -1, so a JSON object without directionType leaves -1 rather than 0. The Parcel
     * carries whatever value is set.
     */
    private int directionType = -1;// 获取关联视频方向类型 relatedHorizontalMediaid
    /**
     * Filled from either JSON spelling, relatedHorizontalMediaId or relatedHorizontalMediaid.
     */
    private long relatedHorizontalMediaid; //关联视频id

    private String collectNum;
    private long mediaId;  //对应VideoInfo的id
    private String doubanScore;
    private int showDetail;
    private int total;
    private int current;
    private String updateMark; //立即观影 本季  第8集更新  分集等  nextOffLine;

    /**
     * Public and starting at -1 like directionType, so it stays -1 when JSON omits it.
     */
    public int mtype = -1;

    private String playTimes;
    private int venderId;
    private String vendorName;
    /**
     * A primitive int array, so JSON nulls inside it become 0 when parsed.
     */
    private int[] vipId;
    private int is_fee;

    private int is_clip;

    public int getIs_clip() {
        return is_clip;
    }

    public void setIs_clip(int is_clip) {
        this.is_clip = is_clip;
    }

    private int is_finish;
    /**
     * Can hold null values. Through a Parcel, a null map and an empty map both come back as null,
     * because both are written as size 0.
     */
    private Map<String, String> filterParam;
    private long episodeIndex;

    private int voiceStartPosition;

    private String wxpushsrc;

    private String detailUrl;  //详情页Url

    private int shortMediaInfoPosition;// 小视频短节目详情定位

    private String mMedias; //底部把通用推荐位

    private String mRequestUrl; //索引的数据源addr

    private String cardDesc;

    private String cardRemind;

    private String cardParentRemind;

    private String attention;

    private long timeLength;

    private long relatedMediaId;

    private String relatedMediaTypeCode; // 关联视频type_code

    private long likeNum;//喜欢，点赞的数量

    private DataVideoAuthor videoAuthor;

    /**
     * Like the two short-media flags, carried only by Parcel, so an object parsed from JSON has it
     * false.
     */
    private boolean isForceNewDetail; // 不管type_code是什么，都显示新的详情页

    private String ticketOffice;    //票房榜排序使用

    private int category_id;

    private String query; //查询词

    private String voice_title;  //语音搜索结果

    private String[] childCategory;  //关联内容子分类

    private String[] mamChildCategory; //MAM分类

    private String[] actorList;//主演列表
    private String pubdate;//上映日期
    private String country;//国家
    private String awards;//获奖信息
    private String worksAge;//作品年代
    private String actor;//演员

    //预约 poster_update_time
    private String posterUpdateTime;

    private int ptype;

    private long createTime;

    public int focusLayer;

    public String categoryName;

    public String subCategoryName;



    public String typeValue;

    public String videoPopularity;

    //点播界面播放短视频链接格式
    public int playUrlType;

    public int isAdvanced;

    private int is_4k;

    public String hdr;

    public String codeStream;

    public String frameRate;

    public String mediaSize;

    public int drm;

    public String historyUpdateMark;

    public int isCoupon;

    public int is_3d;

    /**
     * A float, so the JSON mapper narrows the double it parses.
     */
    public float rate;

    /**
     * Separate from the private relatedHorizontalMediaid. JSON keys of both spellings go to the
     * private field, while this public long is carried only across a Parcel here.
     */
    public long relatedHorizontalMediaId;
    /**
     * Elements have no fixed type. After a Parcel round trip this is a new ArrayList filled by
     * readList.
     */
    public List<Object> second_genre;

    public String srcId;


    public String subtitle;

    public long startTime;
    public long endTime;
    public int secondVender;

    private int isZreal;

    public String[] director;
    public String summary;

    public int default_play_source;

    /**
     * Kept as a List of strings in both JSON and Parcel, unlike the String[] fields.
     */
    public List<String> dolby_features;

    public int buyType;

    private int isDts;

    private String definition;
    private String copyrightUrl;
    private String highLightTimeLine;
    private String highLightDesc;

    /**
     * Both purchase lists are written with writeList and read back into new ArrayLists using each
     * element class's class loader.
     */
    private List<PackageVipInfo> packageVipId;
    private List<ProductVipIdItem> productPackageVipId;

    private String tag;

    private int isPresale;

    public int is_himax;

    public int getResourceType() {
        return resourceType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ProductVipIdItem> getProductPackageVipId() {
        return productPackageVipId;
    }

    public void setProductPackageVipId(List<ProductVipIdItem> productPackageVipId) {
        this.productPackageVipId = productPackageVipId;
    }

    public List<PackageVipInfo> getPackageVipId() {
        return packageVipId;
    }

    public void setPackageVipId(List<PackageVipInfo> packageVipId) {
        this.packageVipId = packageVipId;
    }

    public void setIsDts(int isDts) {
        this.isDts = isDts;
    }

    public int getIsDts() {
        return isDts;
    }

    public int getIsAdvanced() {
        return isAdvanced;
    }

    public void setIsAdvanced(int isAdvanced) {
        this.isAdvanced = isAdvanced;
    }

    public int getIsZreal() {
        return isZreal;
    }

    public void setIsZreal(int isZreal) {
        this.isZreal = isZreal;
    }

    public int getIsPresale() {
        return isPresale;
    }

    public void setIsPresale(int isPresale) {
        this.isPresale = isPresale;
    }

    /**
     * Prints only a subset of the fields. startTime, endTime and is_clip are wrapped in quotes
     * although they are numbers.
     */
    @Override
    public String toString() {
        // vipId goes through Arrays.toString so its numbers appear, as in vipId=[3, 7], instead of
        // the array's identity string.
        return "DataVodInfo{" +
                "isShortMovie=" + isShortMovie +
                ", isShortCategory=" + isShortCategory +
                ", subColumnId='" + subColumnId + '\'' +
                ", secondSubColumnId='" + secondSubColumnId + '\'' +
                ", preload_info=" + preload_info +
                ", playParams=" + playParams +
                ", relatedVideoPlayParams=" + relatedVideoPlayParams +
                ", doubanScore='" + doubanScore + '\'' +
                ", showDetail=" + showDetail +
                ", total=" + total +
                ", current=" + current +
                ", updateMark='" + updateMark + '\'' +
                ", venderId=" + venderId +
                ", vendorName='" + vendorName + '\'' +
                ", vipId=" + Arrays.toString(vipId) +
                ", is_fee=" + is_fee +
                ", filterParam=" + filterParam +
                ", episodeIndex=" + episodeIndex +
                ", voiceStartPosition=" + voiceStartPosition +
                ", wxpushsrc='" + wxpushsrc + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", shortMediaInfoPosition=" + shortMediaInfoPosition +
                ", cardDesc='" + cardDesc + '\'' +
                ", cardRemind='" + cardRemind + '\'' +
                ", isZreal=" + isZreal +
                ", dolby_features=" + (dolby_features != null ? dolby_features.toString() : "null") +
                ", default_play_source=" + default_play_source +
                ", buyType=" + buyType +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", is_clip='" + is_clip + '\'' +
                ", cardParentRemind='" + cardParentRemind + '\'' +
                '}';
    }

    /**
     * The JSON mapper uses this no-argument constructor. The field initializers still run, so
     * directionType and mtype start at -1 and everything else starts at zero, false or null.
     */
    public DataVodInfo() {
    }


    public boolean isShortMovie() {
        return isShortMovie;
    }

    public void setShortMovie(boolean shortMovie) {
        isShortMovie = shortMovie;
    }

    public boolean isShortCategory() {
        return isShortCategory;
    }

    public void setShortCategory(boolean shortCategory) {
        isShortCategory = shortCategory;
    }

    public String getSubColumnId() {
        return subColumnId;
    }

    public void setSubColumnId(String subColumnId) {
        this.subColumnId = subColumnId;
    }

    public String getMediaCategoryId() {
        return mediaCategoryId;
    }

    public void setMediaCategoryId(String mediaCategoryId) {
        this.mediaCategoryId = mediaCategoryId;
    }

    public String getSecondSubColumnId() {
        return secondSubColumnId;
    }

    public void setSecondSubColumnId(String secondSubColumnId) {
        this.secondSubColumnId = secondSubColumnId;
    }

    public DataPreloadInfo getPreload_info() {
        return preload_info;
    }

    public void setPreload_info(DataPreloadInfo preload_info) {
        this.preload_info = preload_info;
    }

    public DataPreloadInfo getPlayParams() {
        return playParams;
    }

    public void setPlayParams(DataPreloadInfo playParams) {
        this.playParams = playParams;
    }

    public DataPreloadInfo getRelatedVideoPlayParams() {
        return relatedVideoPlayParams;
    }

    public void setRelatedVideoPlayParams(DataPreloadInfo relatedVideoPlayParams) {
        this.relatedVideoPlayParams = relatedVideoPlayParams;
    }

    public int getDirectionType() {
        return directionType;
    }

    public void setDirectionType(int directionType) {
        this.directionType = directionType;
    }

    public long getRelatedHorizontalMediaid() {
        return relatedHorizontalMediaid;
    }

    public void setRelatedHorizontalMediaid(long relatedHorizontalMediaid) {
        this.relatedHorizontalMediaid = relatedHorizontalMediaid;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public String getDoubanScore() {
        return doubanScore;
    }

    public void setDoubanScore(String doubanScore) {
        this.doubanScore = doubanScore;
    }

    public int getShowDetail() {
        return showDetail;
    }

    public void setShowDetail(int showDetail) {
        this.showDetail = showDetail;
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

    public String getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public String getUpdateMark() {
        return updateMark;
    }

    public void setUpdateMark(String updateMark) {
        this.updateMark = updateMark;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public int[] getVipId() {
        return vipId;
    }

    public void setVipId(int[] vipId) {
        this.vipId = vipId;
    }

    public int getIs_fee() {
        return is_fee;
    }

    public void setIs_fee(int is_fee) {
        this.is_fee = is_fee;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    public Map<String, String> getFilterParam() {
        return filterParam;
    }

    public void setFilterParam(Map<String, String> filterParam) {
        this.filterParam = filterParam;
    }

    public long getEpisodeIndex() {
        return episodeIndex;
    }

    public void setEpisodeIndex(long episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    public int getVoiceStartPosition() {
        return voiceStartPosition;
    }

    public void setVoiceStartPosition(int voiceStartPosition) {
        this.voiceStartPosition = voiceStartPosition;
    }

    public String getWxpushsrc() {
        return wxpushsrc;
    }

    public void setWxpushsrc(String wxpushsrc) {
        this.wxpushsrc = wxpushsrc;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getShortMediaInfoPosition() {
        return shortMediaInfoPosition;
    }

    public void setShortMediaInfoPosition(int shortMediaInfoPosition) {
        this.shortMediaInfoPosition = shortMediaInfoPosition;
    }

    public String getmMedias() {
        return mMedias;
    }

    public void setmMedias(String mMedias) {
        this.mMedias = mMedias;
    }

    public String getmRequestUrl() {
        return mRequestUrl;
    }

    public void setmRequestUrl(String mRequestUrl) {
        this.mRequestUrl = mRequestUrl;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public String getCardRemind() {
        return cardRemind;
    }

    public void setCardRemind(String cardRemind) {
        this.cardRemind = cardRemind;
    }

    public String getCardParentRemind() {
        return cardParentRemind;
    }

    public void setCardParentRemind(String cardParentRemind) {
        this.cardParentRemind = cardParentRemind;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public long getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public long getRelatedMediaId() {
        return relatedMediaId;
    }

    public void setRelatedMediaId(long relatedMediaId) {
        this.relatedMediaId = relatedMediaId;
    }

    public String getRelatedMediaTypeCode() {
        return relatedMediaTypeCode;
    }

    public void setRelatedMediaTypeCode(String relatedMediaTypeCode) {
        this.relatedMediaTypeCode = relatedMediaTypeCode;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public DataVideoAuthor getVideoAuthor() {
        return videoAuthor;
    }

    public void setVideoAuthor(DataVideoAuthor videoAuthor) {
        this.videoAuthor = videoAuthor;
    }

    public boolean isForceNewDetail() {
        return isForceNewDetail;
    }

    public void setForceNewDetail(boolean forceNewDetail) {
        isForceNewDetail = forceNewDetail;
    }

    public String getTicketOffice() {
        return ticketOffice;
    }

    public void setTicketOffice(String ticketOffice) {
        this.ticketOffice = ticketOffice;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getVoice_title() {
        return voice_title;
    }

    public void setVoice_title(String voice_title) {
        this.voice_title = voice_title;
    }

    public String[] getChildCategory() {
        return childCategory;
    }

    public void setChildCategory(String[] childCategory) {
        this.childCategory = childCategory;
    }

    public String[] getMamChildCategory() {
        return mamChildCategory;
    }

    public void setMamChildCategory(String[] mamChildCategory) {
        this.mamChildCategory = mamChildCategory;
    }

    public String[] getActorList() {
        return actorList;
    }

    public void setActorList(String[] actorList) {
        this.actorList = actorList;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAwards() {
        return awards;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public String getWorksAge() {
        return worksAge;
    }

    public void setWorksAge(String worksAge) {
        this.worksAge = worksAge;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getPosterUpdateTime() {
        return posterUpdateTime;
    }

    public void setPosterUpdateTime(String posterUpdateTime) {
        this.posterUpdateTime = posterUpdateTime;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIs_4k() {
        return is_4k;
    }

    public void setIs_4k(int is_4k) {
        this.is_4k = is_4k;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getCopyrightUrl() {
        return copyrightUrl;
    }

    public void setCopyrightUrl(String copyrightUrl) {
        this.copyrightUrl = copyrightUrl;
    }

    public String getHighLightTimeLine() {
        return highLightTimeLine;
    }

    public void setHighLightTimeLine(String highLightTimeLine) {
        this.highLightTimeLine = highLightTimeLine;
    }

    public String getHighLightDesc() {
        return highLightDesc;
    }

    public void setHighLightDesc(String highLightDesc) {
        this.highLightDesc = highLightDesc;
    }

    public DataPreloadInfo[] getPlay_ways() {
        return play_ways;
    }

    public void setPlay_ways(DataPreloadInfo[] play_ways) {
        this.play_ways = play_ways;
    }

    /**
     * Rebuilds an object from a Parcel filled by writeToParcel. Parcel data is positional and has
     * no field names, so each read must match the type and position of its write. Adding, removing
     * or moving one line here without the same change in writeToParcel shifts and corrupts every
     * later field.
     */
    protected DataVodInfo(Parcel in) {
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        isShortMovie = in.readByte() != 0;
        isShortCategory = in.readByte() != 0;
        subColumnId = in.readString();
        secondSubColumnId = in.readString();
        mediaCategoryId = in.readString();
        // readParcelable needs DataPreloadInfo's class loader to rebuild the nested object, and a
        // null written by writeParcelable reads back as null.
        preload_info = in.readParcelable(DataPreloadInfo.class.getClassLoader());
        playParams = in.readParcelable(DataPreloadInfo.class.getClassLoader());
        // Pairs with writeTypedArray and rebuilds each element through DataPreloadInfo.CREATOR.
        play_ways = in.createTypedArray(DataPreloadInfo.CREATOR);
        relatedVideoPlayParams =
                in.readParcelable(DataPreloadInfo.class.getClassLoader());
        directionType = in.readInt();
        relatedHorizontalMediaid = in.readLong();
        collectNum = in.readString();
        mediaId = in.readLong();
        doubanScore = in.readString();
        showDetail = in.readInt();
        total = in.readInt();
        current = in.readInt();
        updateMark = in.readString();
        playTimes = in.readString();
        venderId = in.readInt();
        vendorName = in.readString();
        // Pairs with writeIntArray, and a null array reads back as null.
        vipId = in.createIntArray();
        is_fee = in.readInt();
        is_clip = in.readInt();
        is_finish = in.readInt();
        // filterParam arrives as a count followed by that many key/value string pairs. A count of
        // 2 reads four strings, in the order the writer iterated the map. A count of 0 means null,
        // so an empty map comes back as null.
        int size = in.readInt();
        filterParam = size == 0 ? null : new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            filterParam.put(key, value);
        }
        episodeIndex = in.readLong();
        voiceStartPosition = in.readInt();
        wxpushsrc = in.readString();
        detailUrl = in.readString();
        shortMediaInfoPosition = in.readInt();
        mMedias = in.readString();
        mRequestUrl = in.readString();
        cardDesc = in.readString();
        cardRemind = in.readString();
        cardParentRemind = in.readString();
        attention = in.readString();
        timeLength = in.readLong();
        relatedMediaId = in.readLong();
        relatedMediaTypeCode = in.readString();
        likeNum = in.readLong();
        // videoAuthor is rebuilt with DataVideoAuthor's class loader and matches the
        // writeParcelable call in writeToParcel.
        videoAuthor = in.readParcelable(DataVideoAuthor.class.getClassLoader());
        isForceNewDetail = in.readByte() != 0;
        ticketOffice = in.readString();
        category_id = in.readInt();
        query = in.readString();
        voice_title = in.readString();
        childCategory = in.createStringArray();
        mamChildCategory = in.createStringArray();
        actorList = in.createStringArray();
        pubdate = in.readString();
        country = in.readString();
        awards = in.readString();
        worksAge = in.readString();
        actor = in.readString();
        posterUpdateTime = in.readString();
        ptype = in.readInt();
        createTime = in.readLong();
        is_4k = in.readInt();
        hdr = in.readString();
        codeStream = in.readString();
        frameRate = in.readString();
        mediaSize = in.readString();
        drm = in.readInt();
        historyUpdateMark = in.readString();
        isCoupon = in.readInt();
        is_3d = in.readInt();
        rate = in.readFloat();
        relatedHorizontalMediaId = in.readLong();
        // second_genre, packageVipId and productPackageVipId are given new ArrayLists first,
        // because readList adds into an existing list.
        second_genre = new ArrayList<>();
        in.readList(this.second_genre, Object.class.getClassLoader());
        srcId = in.readString();
        subtitle = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        secondVender = in.readInt();
        isZreal = in.readInt();
        director = in.createStringArray();
        summary = in.readString();
        default_play_source = in.readInt();
        // Pairs with writeStringList.
        dolby_features = in.createStringArrayList();
        buyType = in.readInt();
        isDts = in.readInt();
        definition = in.readString();
        copyrightUrl = in.readString();
        highLightTimeLine = in.readString();
        highLightDesc = in.readString();
        packageVipId = new ArrayList<>();
        in.readList(this.packageVipId, PackageVipInfo.class.getClassLoader());
        productPackageVipId = new ArrayList<>();
        in.readList(this.productPackageVipId, ProductVipIdItem.class.getClassLoader());
        tag = in.readString();
        focusLayer = in.readInt();
        categoryName = in.readString();
        subCategoryName = in.readString();
        typeValue = in.readString();
        mtype = in.readInt();
        videoPopularity = in.readString();
        playUrlType = in.readInt();
        isAdvanced = in.readInt();
        isPresale = in.readInt();
        // The last read, matching the last write in writeToParcel; any new field must be added at
        // the same point in both methods.
        is_himax = in.readInt();
    }

    /**
     * Writes every parcelled field in the fixed order the Parcel constructor reads back, and
     * passes flags on to the nested Parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isShortMovie ? 1 : 0));
        dest.writeByte((byte) (isShortCategory ? 1 : 0));
        dest.writeString(subColumnId);
        dest.writeString(secondSubColumnId);
        dest.writeString(mediaCategoryId);
        dest.writeParcelable(preload_info, flags);
        dest.writeParcelable(playParams, flags);
        // writeTypedArray writes no class names, so the reader must supply
        // DataPreloadInfo.CREATOR.
        dest.writeTypedArray(play_ways, flags);
        dest.writeParcelable(relatedVideoPlayParams, flags);
        dest.writeInt(directionType);
        dest.writeLong(relatedHorizontalMediaid);
        dest.writeString(collectNum);
        dest.writeLong(mediaId);
        dest.writeString(doubanScore);
        dest.writeInt(showDetail);
        dest.writeInt(total);
        dest.writeInt(current);
        dest.writeString(updateMark);
        dest.writeString(playTimes);
        dest.writeInt(venderId);
        dest.writeString(vendorName);
        dest.writeIntArray(vipId);
        dest.writeInt(is_fee);
        dest.writeInt(is_clip);
        dest.writeInt(is_finish);
        // A null map is written as count 0, the same as an empty map, so the reader cannot tell
        // them apart.
        if (filterParam != null) {
            dest.writeInt(filterParam.size());
            for (Map.Entry<String, String> entry : filterParam.entrySet()) {
                // Each entry is written as a key and then a value, so the reader reads two strings
                // per counted entry.
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeLong(episodeIndex);
        dest.writeInt(voiceStartPosition);
        dest.writeString(wxpushsrc);
        dest.writeString(detailUrl);
        dest.writeInt(shortMediaInfoPosition);
        dest.writeString(mMedias);
        dest.writeString(mRequestUrl);
        dest.writeString(cardDesc);
        dest.writeString(cardRemind);
        dest.writeString(cardParentRemind);
        dest.writeString(attention);
        dest.writeLong(timeLength);
        dest.writeLong(relatedMediaId);
        dest.writeString(relatedMediaTypeCode);
        dest.writeLong(likeNum);
        dest.writeParcelable(videoAuthor, flags);
        dest.writeByte((byte) (isForceNewDetail ? 1 : 0));
        dest.writeString(ticketOffice);
        dest.writeInt(category_id);
        dest.writeString(query);
        dest.writeString(voice_title);
        dest.writeStringArray(childCategory);
        dest.writeStringArray(mamChildCategory);
        dest.writeStringArray(actorList);
        dest.writeString(pubdate);
        dest.writeString(country);
        dest.writeString(awards);
        dest.writeString(worksAge);
        dest.writeString(actor);
        dest.writeString(posterUpdateTime);
        dest.writeInt(ptype);
        dest.writeLong(createTime);
        dest.writeInt(is_4k);
        dest.writeString(hdr);
        dest.writeString(codeStream);
        dest.writeString(frameRate);
        dest.writeString(mediaSize);
        dest.writeInt(drm);
        dest.writeString(historyUpdateMark);
        dest.writeInt(isCoupon);
        dest.writeInt(is_3d);
        dest.writeFloat(rate);
        dest.writeLong(relatedHorizontalMediaId);
        // writeList tags each element with its type so that readList can rebuild it on the other
        // side.
        dest.writeList(second_genre);
        dest.writeString(srcId);
        dest.writeString(subtitle);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(secondVender);
        dest.writeInt(isZreal);
        dest.writeStringArray(director);
        dest.writeString(summary);
        dest.writeInt(default_play_source);
        dest.writeStringList(dolby_features);
        dest.writeInt(buyType);
        dest.writeInt(isDts);
        dest.writeString(definition);
        dest.writeString(copyrightUrl);
        dest.writeString(highLightTimeLine);
        dest.writeString(highLightDesc);
        dest.writeList(packageVipId);
        dest.writeList(productPackageVipId);
        dest.writeString(tag);
        dest.writeInt(focusLayer);
        dest.writeString(categoryName);
        dest.writeString(subCategoryName);
        dest.writeString(typeValue);
        dest.writeInt(mtype);
        dest.writeString(videoPopularity);
        dest.writeInt(playUrlType);
        dest.writeInt(isAdvanced);
        dest.writeInt(isPresale);
        dest.writeInt(is_himax);
    }

    /**
     * Returns 0, declaring that the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static factory Android looks up to unparcel DataVodInfo. createFromParcel hands off to
     * the protected Parcel constructor, and newArray gives a typed array of the requested size.
     */
    public static final Creator<DataVodInfo> CREATOR = new Creator<DataVodInfo>() {
        @Override
        public DataVodInfo createFromParcel (Parcel in) {
            return new DataVodInfo(in);
        }

        @Override
        public DataVodInfo[] newArray(int size) {
            return new DataVodInfo[size];
        }
    };

}
