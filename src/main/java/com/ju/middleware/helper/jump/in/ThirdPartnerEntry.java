/*
 * Carries, as a Serializable bean, the values a third-party channel supplies as JSON, with one
 * field per JSON key. ThirdPartnerEntry$$JsonObjectMapper fills it through the setters or, for the
 * public fields, directly, and writes it back through the getters. Most state is private behind
 * plain accessors, while pageLogInfo, gradeId, searchInfo, nextSceneCode, search_uuid,
 * keyEventType and backupJumpInfo are public. The nested PageLogInfo and BackupJumpInfo types have
 * their own small mappers.
 */
package com.ju.middleware.helper.jump.in;

import com.ju.sysonline.homepage.entity.DataSearchInfo;
import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.DataWorksInfo;
import com.ju.sysonline.homepage.entity.FeedInfo;

import java.io.Serializable;

/**
 * 第三方渠道的入参
 */
public class ThirdPartnerEntry implements Serializable {
    /**
     * Starts false and is read through isLauncherActivityInVisible; the JSON key keeps the
     * capitalised spelling LauncherActivityInVisible.
     */
    private boolean LauncherActivityInVisible = false;
    private String tabId;
    /**
     * Exposed as getSideBarId and setSideBarId, while the field and the JSON key are spelled
     * sidebarId.
     */
    private String sidebarId;
    private String action;
    private String contentType;
    private String medias;
    /**
     * fromAd is an int, not a boolean; the mapper converts its JSON value with getValueAsInt, and
     * the field stays 0 when the key is absent.
     */
    private int fromAd;
    private String id;
    private String third_party_song_id;
    private String gwpParam;
    private String h5Url;
    private String childModule;
    private String categoryId;
    private String searchCategoryId;
    /**
     * customerId, mvId and videoId are long, so values beyond the int range survive parsing; each
     * defaults to 0 and is always written to JSON.
     */
    private long customerId;
    private String nickName;
    private String profileUrl;
    private String groupId;
    private String srcId;
    private String title;
    private long mvId;
    private int customerStatus;
    private String musicType;
    /**
     * Null when the JSON had no definition key or had a non-array value there; an empty JSON array
     * gives a zero-length array instead.
     */
    private String[] definition;
    private String showDetail;
    private String query;
    private String poster;
    private String albumType;
    private String packageVipId;
    private String eduIndex;
    private String episodePosition;  //课程集序信息
    private String logisticsKeyWord;
    private String channelProductId;
    private String navigationId;
    private String voiceStartPosition;
    private int pickedListShow;
    /**
     * Public and assigned directly by the mapper; it stays null unless the JSON carried a
     * pageLogInfo object.
     */
    public PageLogInfo pageLogInfo;
    /*收银台*/
    private String type = "-1";
    /*收银台 vip*/
    private String words = "-1";
    private String requestUrl;
    private String typeName;
    //录屏
    private String videoUrl;
    private int settingType;
    /**
     * Read and written through getIsVod and setIsVod, which are what the mapper calls under the
     * key isVod.
     */
    private boolean isVod;
    private String userTrialId;
    private String wxpushsrc;
    // 搜索
    private String searchseq = "-1";
    private String searchindex = "-1";
    //AIOT
    private String subTypeCode;
    private String typeCode;
    private String scroe_flag;
    //运营位
    private String oceanId;
    // 是否付费
    private int isFee;
    private String vipId;
    //跟唱
    private String chorusCode;
    private String detailType;
    private String name;
    private int seasonId;
    private int tournamentId;
    private int resource;
    private String relayData;
    /**
     * Returns the stored array itself, so a caller that changes an element changes this entry as
     * well.
     */
    public String[] getDefinition() {
        return definition;
    }
    //卖券中心
    private String unlock;
    /*数据上报*/
    private String grade;

    /*数据上报*/
    private String productCode;

    /**
     * singer, singerId and srcSingerId follow definition's rules: null when absent or not an
     * array, and null elements dropped when written back.
     */
    private String [] singer;

    private String [] singerId;

    private String [] srcSingerId;

    private String hallId;

    private int hallType;

    private String license;

    private long videoId;

    /**
     * feedInfo, vodInfo, worksInfo and tab hold whatever their own mappers return, and each is
     * written back only when non-null.
     */
    private FeedInfo feedInfo;

    private DataVodInfo vodInfo;

    private DataWorksInfo worksInfo;

    private DataTab tab;

    public String gradeId;

    /* 大数据*/
    public DataSearchInfo searchInfo;

    public String nextSceneCode;

    public String search_uuid;

    public String keyEventType;

    /**
     * Public array filled from the backupJumpInfo JSON array; a slot may be null when its element
     * was not a JSON object, and null slots are dropped on output.
     */
    public BackupJumpInfo[] backupJumpInfo;

    /**
     * Has no JSON key in the mapper, so it stays false after parsing and changes only through
     * setFromAiot.
     */
    private boolean isFromAiot;

    public String getGwpParam() {
        return gwpParam;
    }

    public void setGwpParam(String gwpParam) {
        this.gwpParam = gwpParam;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public boolean isFromAiot() {
        return isFromAiot;
    }

    public void setFromAiot(boolean fromAiot) {
        isFromAiot = fromAiot;
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public long getCustomerId() {
        return customerId;
    }

    public DataVodInfo getVodInfo() {
        return vodInfo;
    }

    public void setVodInfo(DataVodInfo vodInfo) {
        this.vodInfo = vodInfo;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public DataWorksInfo getWorksInfo() {
        return worksInfo;
    }

    public void setWorksInfo(DataWorksInfo worksInfo) {
        this.worksInfo = worksInfo;
    }

    public String getThird_party_song_id() {
        return third_party_song_id;
    }

    public void setThird_party_song_id(String third_party_song_id) {
        this.third_party_song_id = third_party_song_id;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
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

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getSubTypeCode() {
        return subTypeCode;
    }

    public void setSubTypeCode(String SubTypeCode) {
        this.subTypeCode = SubTypeCode;
    }

    public String getId() {
        return id;
    }
    public String getSrcId() {
        return srcId;
    }

    public void setSrcId(String srcId) {
        this.srcId = srcId;
    }
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public String getPackageVipId() {
        return packageVipId;
    }

    public void setPackageVipId(String packageVipId) {
        this.packageVipId = packageVipId;
    }

    public String getEduIndex() {
        return eduIndex;
    }

    public void setEduIndex(String eduIndex) {
        this.eduIndex = eduIndex;
    }

    public int getFromAd() {
        return fromAd;
    }

    public void setFromAd(int fromAd) {
        this.fromAd = fromAd;
    }

    public String getEpisodePosition() {
        return episodePosition;
    }

    public void setEpisodePosition(String episodePosition) {
        this.episodePosition = episodePosition;
    }

    public String getLogisticsKeyWord() {
        return logisticsKeyWord;
    }

    public void setLogisticsKeyWord(String logisticsKeyWord) {
        this.logisticsKeyWord = logisticsKeyWord;
    }

    public String getChannelProductId() {
        return channelProductId;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public String getNavigationId() {
        return navigationId;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    public String getVoiceStartPosition() {
        return voiceStartPosition;
    }

    public void setVoiceStartPosition(String voiceStartPosition) {
        this.voiceStartPosition = voiceStartPosition;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getSideBarId() {
        return sidebarId;
    }

    public void setSideBarId(String sidebarId) {
        this.sidebarId = sidebarId;
    }

    public String getWxpushsrc() {
        return wxpushsrc;
    }

    public void setWxpushsrc(String wxpushsrc) {
        this.wxpushsrc = wxpushsrc;
    }

    /**
     * searchseq and searchindex start as "-1", so their getters return "-1" until a setter or the
     * JSON supplies another value; a JSON null makes them null.
     */
    public String getSearchseq() {
        return searchseq;
    }

    public void setSearchseq(String searchseq) {
        this.searchseq = searchseq;
    }

    public String getSearchindex() {
        return searchindex;
    }

    public void setSearchindex(String searchindex) {
        this.searchindex = searchindex;
    }

    /**
     * words and type both start as "-1" and are therefore written to JSON as "-1" unless replaced;
     * setting either to null removes its key from the output.
     */
    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getMedias() {
        return medias;
    }

    public void setMedias(String medias) {
        this.medias = medias;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String video_url) {
        this.videoUrl = video_url;
    }
    public int getSettingType() {
        return settingType;
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }
    public boolean getIsVod() {
        return isVod;
    }

    public void setIsVod(boolean isVod) {
        this.isVod = isVod;
    }

    public String getUserTrialId() {
        return userTrialId;
    }

    public void setUserTrialId(String userTrialId) {
        this.userTrialId = userTrialId;
    }

    /**
     * Read by the mapper under the key LauncherActivityInVisible; setLauncherActivityInVisible
     * below is its write side.
     */
    public boolean isLauncherActivityInVisible() {
        return LauncherActivityInVisible;
    }

    public void setLauncherActivityInVisible(boolean launcherActivityInVisible) {
        LauncherActivityInVisible = launcherActivityInVisible;
    }

    /**
     * Stores the reference as passed, including null, and a null makes the mapper omit the
     * definition key.
     */
    public void setDefinition(String[] definition) {
        this.definition = definition;
    }

    public String[] getSinger() { return singer; }

    public void setSinger(String[] singer) { this.singer = singer; }

    public String[] getSingerId() {
        return singerId;
    }

    public void setSingerId(String[] singerId) {
        this.singerId = singerId;
    }

    public String[] getSrcSingerId() {
        return srcSingerId;
    }

    public void setSrcSingerId(String[] srcSingerId) {
        this.srcSingerId = srcSingerId;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
    public String getDetailType() { return detailType; }

    public void setDetailType(String detailType) { this.detailType = detailType; }

    /**
     * Accessor and JSON key both use the spelling scroe_flag, so a key spelled differently is not
     * read.
     */
    public String getScroe_flag() {
        return scroe_flag;
    }

    public void setScroe_flag(String scroe_flag) {
        this.scroe_flag = scroe_flag;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getChildModule() {
        return childModule;
    }

    public void setChildModule(String childModule) {
        this.childModule = childModule;
    }

    public int getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(int customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getQuery() {
        return query;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMusicType() {
        return musicType;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public int getPickedListShow() {
        return pickedListShow;
    }

    public void setPickedListShow(int pickedListShow) {
        this.pickedListShow = pickedListShow;
    }


    public String getShowDetail() {
        return showDetail;
    }

    public void setShowDetail(String showDetail) {
        this.showDetail = showDetail;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getChorusCode() {
        return chorusCode;
    }

    public void setChorusCode(String chorusCode) {
        this.chorusCode = chorusCode;
    }

    public String getHallId() {
        return hallId;
    }

    public void setHallId(String hallId) {
        this.hallId = hallId;
    }

    public int getHallType() {
        return hallType;
    }

    public void setHallType(int hallType) {
        this.hallType = hallType;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long video_id) {
        this.videoId = video_id;
    }

    public String getUnlock() {
        return unlock;
    }

    public void setUnlock(String unlock) {
        this.unlock = unlock;
    }

    public String getRelayData() {
        return relayData;
    }

    public void setRelayData(String relay_data) {
        this.relayData = relay_data;
    }
    public String getOceanId() {
        return oceanId;
    }

    public void setOceanId(String oceanId) {
        this.oceanId = oceanId;
    }


    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }
    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public long getMvId() {
        return mvId;
    }

    public void setMvId(long mvId) {
        this.mvId = mvId;
    }

    public DataTab getTab() {
        return tab;
    }

    public void setTab(DataTab tab) {
        this.tab = tab;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSearchCategoryId() {
        return searchCategoryId;
    }

    public void setSearchCategoryId(String searchCategoryId) {
        this.searchCategoryId = searchCategoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Plain holder with public fields and no accessors; its mapper uses the field names as JSON
     * keys and writes only the non-null ones.
     */
    public static class PageLogInfo implements Serializable {
        public String elementId;
        public String elementtype;
        public String pageId;
        public String thirdPackageName;
    }

    /**
     * Holds a single public tabId and is parsed once per element of the entry's backupJumpInfo
     * array.
     */
    public static class BackupJumpInfo implements Serializable {
        public String tabId;
    }

}
