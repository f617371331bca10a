/*
 * Wraps one DataTile record and exposes its fields through accessors that read from, and write
 * straight into, that single shared object. Apart from the coreData reference and a log tag, the
 * bean holds no data of its own. Every getter and setter dereferences coreData, which the
 * constructors make non-null by putting an empty DataTile in place of a null argument. The tile is
 * kept by reference and not copied, so a setter here changes the very DataTile the caller passed
 * in. Changes made elsewhere to that tile also show through every getter. The companion JSON
 * mapper fills and writes the bean through coreData alone.
 */
package com.ju.sysonline.showbean;

import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.ActCountDownInfo;
import com.ju.sysonline.homepage.entity.DataAIInfo;
import com.ju.sysonline.homepage.entity.DataActorInfo;
import com.ju.sysonline.homepage.entity.DataAdInfo;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.ju.sysonline.homepage.entity.DataCarouselInfo;
import com.ju.sysonline.homepage.entity.DataCarouselJumpList;
import com.ju.sysonline.homepage.entity.DataChannel;
import com.ju.sysonline.homepage.entity.DataCouponInfo;
import com.ju.sysonline.homepage.entity.DataCreatorInfo;
import com.ju.sysonline.homepage.entity.DataDirectPlayInfo;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataEduLcInfo;
import com.ju.sysonline.homepage.entity.DataEduRateInfo;
import com.ju.sysonline.homepage.entity.DataExtendInfo;
import com.ju.sysonline.homepage.entity.DataFitnessInfo;
import com.ju.sysonline.homepage.entity.DataFitnessLiveInfo;
import com.ju.sysonline.homepage.entity.DataFocusPlayVideo;
import com.ju.sysonline.homepage.entity.DataGoodsInfo;
import com.ju.sysonline.homepage.entity.DataGotoInfo;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.homepage.entity.DataInteractiveInfo;
import com.ju.sysonline.homepage.entity.DataIotInfo;
import com.ju.sysonline.homepage.entity.DataJDInfo;
import com.ju.sysonline.homepage.entity.DataJdDeviceInfo;
import com.ju.sysonline.homepage.entity.DataMatchInfo;
import com.ju.sysonline.homepage.entity.DataMusicInfo;
import com.ju.sysonline.homepage.entity.DataMusicRelatedInfo;
import com.ju.sysonline.homepage.entity.DataMusicShowInfo;
import com.ju.sysonline.homepage.entity.DataNavInfo;
import com.ju.sysonline.homepage.entity.DataPlanInfo;
import com.ju.sysonline.homepage.entity.DataPlayerRankInfo;
import com.ju.sysonline.homepage.entity.DataPointInfo;
import com.ju.sysonline.homepage.entity.DataPreloadInfo;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.sysonline.homepage.entity.DataRankInfo;
import com.ju.sysonline.homepage.entity.DataRecordInfo;
import com.ju.sysonline.homepage.entity.DataRelatedMediaInfo;
import com.ju.sysonline.homepage.entity.DataSearchInfo;
import com.ju.sysonline.homepage.entity.DataShortMedia;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataSignInfo;
import com.ju.sysonline.homepage.entity.DataSingerInfo;
import com.ju.sysonline.homepage.entity.DataSongInfo;
import com.ju.sysonline.homepage.entity.DataSongMenuInfo;
import com.ju.sysonline.homepage.entity.DataSportRankInfo;
import com.ju.sysonline.homepage.entity.DataSportsInfo;
import com.ju.sysonline.homepage.entity.DataStationInfo;
import com.ju.sysonline.homepage.entity.DataTaskInfo;
import com.ju.sysonline.homepage.entity.DataTheaterShows;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataTopicInfo;
import com.ju.sysonline.homepage.entity.DataTourExtendedFieldInfo;
import com.ju.sysonline.homepage.entity.DataUgcVideoInfo;
import com.ju.sysonline.homepage.entity.DataUserInfo;
import com.ju.sysonline.homepage.entity.DataVcaTagInfo;
import com.ju.sysonline.homepage.entity.DataVideoAuthor;
import com.ju.sysonline.homepage.entity.DataVipInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.FeedInfo;
import com.ju.sysonline.homepage.entity.FocusPlayVideoHighlights;
import com.ju.sysonline.homepage.entity.HiSingDataSongInfo;
import com.ju.sysonline.homepage.entity.LiveProgramInfo;
import com.ju.sysonline.homepage.entity.NewTagInfo;
import com.ju.sysonline.homepage.entity.UpgradeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable applies to everything reachable from coreData, so Java serialization of a bean
 * succeeds only if DataTile and its nested types can be serialized as well.
 */
public class BaseTileShowBean implements Serializable {
    /**
     * Reads raceCard from the wrapped tile. Like every accessor here, it throws
     * NullPointerException if coreData has been set to null, for example when the JSON mapper
     * parses "coreData": null.
     */
    public DataRaceCard getDataRaceCard() {
        return coreData.raceCard;
    }

    /**
     * Assigns into the shared DataTile, so the new value is seen by any other holder of that same
     * tile, not only by this bean.
     */
    public void setDataRaceCard(DataRaceCard dataRaceCard) {
        this.coreData.raceCard = dataRaceCard;
    }

    /**
     * Log tag string naming this class.
     */
    private static final String TAG = "BaseTileShowBean";
    /**
     * Single source of every value this bean exposes. It is protected, so subclasses and the
     * same-package JSON mapper can assign it directly, which skips the constructor's null
     * replacement.
     */
    protected DataTile coreData;

    /**
     * Returns the live tile, not a copy, so edits made through it and through this bean's setters
     * land on the same object.
     */
    public DataTile getCoreData() {
        return coreData;
    }

    public String getLayeredImage() {
        return coreData.layeredImage;
    }

    public DataSearchInfo getSearchInfo() {
        return coreData.searchInfo;
    }

    public void setSearchInfo(DataSearchInfo searchInfo) {
        this.coreData.searchInfo = searchInfo;
    }


    /**
     * Does nothing in this class; an overriding subclass supplies any behaviour.
     */
    protected void updateShowType() {
    }

    /**
     * A null argument is replaced by a new DataTile, so the accessors of a freshly built bean read
     * that tile's initial values instead of throwing. A non-null argument is kept by reference,
     * and later setters change it in place.
     */
    public BaseTileShowBean(DataTile rawData) {
        if (null == rawData) {
            coreData = new DataTile();
        } else {
            coreData = rawData;
        }
    }

    /**
     * Delegates with null, so the result wraps a new empty DataTile. The JSON mapper builds beans
     * this way and then replaces coreData with the parsed tile.
     */
    public BaseTileShowBean() {
        this(null);
    }

    /**
     * The getters and setters from here on map one-to-one onto DataTile fields, mostly with the
     * same name. None of them validates, converts or null-checks the value it passes through.
     */
    public int getRelateType() {
        return coreData.relateType;
    }

    public void setRelateType(int relateType){
        this.coreData.relateType = relateType;
    }

    public DataRelatedMediaInfo getRelatedMediaInfo() {
        return coreData.relatedMediaInfo;
    }

    public void setRelatedMediaInfo(DataRelatedMediaInfo dataRelatedMediaInfo) {
        this.coreData.relatedMediaInfo = dataRelatedMediaInfo;
    }

    public String getTypeCode() {
        return coreData.typeCode;
    }

    public void setTypeCode(String typeCode){
        this.coreData.typeCode = typeCode;
    }

    public long getId() {
        return coreData.id;
    }

    public void setId(long id){
        this.coreData.id = id;
    }

    public String getShowDetail() {
        return coreData.showDetail;
    }

    public void setShowDetail(String showDetail){
        this.coreData.showDetail = showDetail;
    }

    public String getThirdSrcId() {
        return coreData.thirdSrcId;
    }

    public void setThirdSrcId(String thirdSrcId) {
        this.coreData.thirdSrcId = thirdSrcId;
    }

    public String getPlayCountStr() {
        return coreData.playCountStr;
    }

    public void setPlayCountStr(String playCountStr) {
        this.coreData.playCountStr = playCountStr;
    }

    public String getThirdGroupId() {
        return coreData.thirdGroupId;
    }

    public void setThirdGroupId(String thirdGroupId) {
        this.coreData.thirdGroupId = thirdGroupId;
    }

    public String getContentType() {
        return coreData.contentType;
    }

    public void setContentType(String contentType){
        this.coreData.contentType = contentType;
    }

    public DataAppInfo getAppInfo() {
        return coreData.appInfo;
    }

    public DataInteractiveInfo getDataInteractiveInfo() {
        return coreData.interactiveInfo;
    }

    /**
     * Replaces the whole appInfo object rather than merging into the existing one, and every other
     * object setter here behaves the same way.
     */
    public void setAppInfo(DataAppInfo appInfo) {
        this.coreData.appInfo = appInfo;
    }

    public String getParams() {
        return coreData.params;
    }

    public void setParams(String params){
        this.coreData.params = params;
    }

    public LiveProgramInfo getLiveProgramInfo(){
        return coreData.liveProgramInfo;
    }

    public void setLiveProgramInfo(LiveProgramInfo liveProgramInfo) {
        this.coreData.liveProgramInfo = liveProgramInfo;
    }

    public DataShowInfo getShowInfo(){
        return coreData.showInfo;
    }

    public int getIsMaster() {
        return coreData.isMaster;
    }

    public long getCategoryId() {
        return coreData.categoryId;
    }

    /**
     * Returns true only when tileShowPointFeeEntrance is exactly 1; values such as 0, 2 or -1 all
     * give false.
     */
    public boolean showTilePointFeeEntrance() {
        return coreData.tileShowPointFeeEntrance == 1;
    }

    public void setShowInfo(DataShowInfo showInfo) {
        this.coreData.showInfo = showInfo;
    }

    public String getProductCode() {
        return coreData.productCode;
    }

    public void setProductCode(String productCode){
        this.coreData.productCode = productCode;
    }

    public String getSubTypeCode() {
        return coreData.subTypeCode;
    }

    public void setSubTypeCode(String subTypeCode){
        this.coreData.subTypeCode = subTypeCode;
    }

    public String getAdPosId() {
        return coreData.adPosId;
    }

    public void setAdPosId(String adPosId){
        this.coreData.adPosId = adPosId;
    }

    public LogInfo getLogInfo(){
        return coreData.logInfo;
    }

    public DataAIInfo getDataAIInfo(){
        return coreData.aiInfo;
    }

    public void setLogInfo(LogInfo mLogInfo) {
        this.coreData.logInfo = mLogInfo;
    }

    public NewTagInfo getNewTagInfo() {
        return coreData.newTagInfo;
    }

    public DataPlanInfo getDataPlanInfo() {
        return coreData.planInfo;
    }

    public void setDataPlanInfo(DataPlanInfo dataPlanInfo) {
        this.coreData.planInfo = dataPlanInfo;
    }

    public DataVodInfo getVodInfo() {
        return coreData.vodInfo;
    }

    public DataMatchInfo getMatchInfo() {
        return coreData.matchInfo;
    }

    /**
     * Returns the tvodInfo string as it is; this is a separate field from the structured vodInfo
     * behind getVodInfo, and no parsing happens here.
     */
    public String getTVodInfo() {
        return coreData.tvodInfo;
    }

    public int getPlayPosition() {
        return coreData.playPosition;
    }

    public void setVodInfo(DataVodInfo vod_info) {
        this.coreData.vodInfo = vod_info;
    }

    public DataHallInfo getHallInfo() {
        return coreData.hallInfo;
    }

    public void setHallInfo(DataHallInfo mHallInfo) {
        this.coreData.hallInfo = mHallInfo;
    }

    public DataEduLcInfo getEduLcInfo(){
        return coreData.eduLcInfo;
    }

    public DataEduRateInfo getEduRateInfo(){
        return coreData.eduRateInfo;
    }

    public DataVipInfo getVipInfo() {
        return coreData.vipInfo;
    }

    public void setVipInfo(DataVipInfo vipInfo) {
        this.coreData.vipInfo = vipInfo;
    }

    public DataCouponInfo getCouponInfo() {
        return coreData.couponInfo;
    }

    public DataEduInfo getEduInfo() {
        return coreData.eduInfo;
    }

    public DataFitnessLiveInfo getDataFitnessLiveInfo() {
        return coreData.fitnessLiveInfo;
    }

    public long getMsId(){
        return coreData.msId;
    }

    public long getTimeLength(){
        return coreData.timeLength;
    }

    public DataVideoAuthor getVideoAuthor() {
        return coreData.videoAuthor;
    }

    public void setEduInfo(DataEduInfo eduInfo) {
        this.coreData.eduInfo = eduInfo;
    }

    /**
     * Hands out the tile's own list, so adding or removing entries through it changes the tile
     * itself.
     */
    public List<DataShortMedia> getShortMediaInfo() {
        return coreData.shortMediaInfo;
    }

    public DataGoodsInfo getGoodsInfo() {
        return coreData.goodsInfo;
    }

    public void setGoodsInfo(DataGoodsInfo goodsInfo) {
        this.coreData.goodsInfo = goodsInfo;
    }

    public int getDisplayMode() {
        return coreData.displayMode;
    }

    /**
     * Writes showType without calling updateShowType, and this class has no matching getter, so a
     * caller reads the value back through getCoreData.
     */
    public void setShowType(int showType) {
        this.coreData.showType =  showType;
    }

    public FeedInfo getFeedInfo(){
        return coreData.feedInfo;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.coreData.feedInfo = feedInfo;
    }

    public DataIotInfo getIotInfo() {
        return coreData.iotInfo;
    }

    public void setIotInfo(DataIotInfo iotInfo) {
        this.coreData.iotInfo = iotInfo;
    }

    /**
     * Exposes the myExtInfo field under its own name, typed as DataUserInfo.
     */
    public DataUserInfo getMyExtInfo() {
        return coreData.myExtInfo;
    }

    public void setMyExtInfo(DataUserInfo userInfo){
        this.coreData.myExtInfo = userInfo;
    }

    public DataPointInfo getPointInfo() {
        return coreData.pointInfo;
    }

    public DataTaskInfo getTaskInfo(){
        return coreData.taskInfo;
    }

    public UpgradeInfo getUpgradeInfo(){
        return coreData.upgradeInfo;
    }

    public int getVenderId(){
        return coreData.venderId;
    }

    public DataVcaTagInfo getVcaTagInfo() {
        return coreData.vcaTagInfo;
    }

    /**
     * This plural form returns the actorInfos list; getActorInfo further down returns the separate
     * single actorInfo field.
     */
    public List<DataActorInfo> getActorInfos() {
        return coreData.actorInfos;
    }

    public DataTopicInfo getTopicInfo() {
        return coreData.topicInfo;
    }

    public void setTopicInfo(DataTopicInfo topicDetail) {
        this.coreData.topicInfo =  topicDetail;
    }

    public void setVideoId(long videoId){
        this.coreData.videoId = videoId;
    }

    public long getVideoId(){
        return coreData.videoId;
    }

    public DataUgcVideoInfo getUgcVideoInfo() {
        return coreData.ugcVideoInfo;
    }

    public void setUgcVideoInfo(DataUgcVideoInfo ugcVideoInfo) {
        this.coreData.ugcVideoInfo = ugcVideoInfo;
    }

    public DataCreatorInfo getCreatorInfo(){
        return coreData.creatorInfo;
    }

    public String getH5Url() {
        return coreData.h5Url;
    }

    public void setH5Url(String h5Url) {
        this.coreData.h5Url = h5Url;
    }

    public DataSportsInfo getSportsInfo() {
        return coreData.sportsInfo;
    }

    public void setSportsInfo(DataSportsInfo sportsInfo) {
        this.coreData.sportsInfo = sportsInfo;
    }

    /**
     * Reads the hcInfo field, whose type is DataSongInfo, with no conversion.
     */
    public DataSongInfo getHcInfo() {
        return coreData.hcInfo;
    }

    public void setHcInfo(DataSongInfo hcInfo) {
        this.coreData.hcInfo = hcInfo;
    }

    public DataJDInfo getJdInfo() {
        return coreData.jdInfo;
    }

    public int getOriginal(){
        return coreData.original;
    }

    public DataActorInfo getActorInfo() {
        return coreData.actorInfo;
    }

    public DataRecordInfo getRecordInfo() {
        return coreData.recordInfo;
    }

    /**
     * Read-only here: no setter exists for actCountDownInfo, recordInfo or actorInfo, so changing
     * them means going through getCoreData.
     */
    public ActCountDownInfo getActCountDownInfo() {
        return coreData.actCountDownInfo;
    }

    public DataChannel getChannel() {
        return coreData.channel;
    }

    public void setChannel(DataChannel channel) {
        this.coreData.channel = channel;
    }

    public DataCarouselInfo getCarouselInfo() {
        return coreData.carouselInfo;
    }

    public DataDirectPlayInfo getDirectPlayInfo() {
        return coreData.directPlayInfo;
    }

    public void setDirectPlayInfo(DataDirectPlayInfo directPlayInfo) {
        this.coreData.directPlayInfo = directPlayInfo;
    }

    public int getIndex() {
        return coreData.index;
    }

    public void setIndex(int index){
        this.coreData.index = index;
    }

    public String getUniqueId() {
        return coreData.uniqueId;
    }

    public void setUniqueId(String uniqueId){
        this.coreData.uniqueId = uniqueId;
    }

    public DataFitnessInfo getFitnessInfo() {
        return coreData.fitnessInfo;
    }

    public void setFitnessInfo(DataFitnessInfo fitnessInfo) {
        this.coreData.fitnessInfo = fitnessInfo;
    }

    public DataNavInfo getNavInfo() {
        return coreData.navInfo;
    }

    public DataGotoInfo getGotoInfo() {
        return coreData.gotoInfo;
    }

    public String getJumpParams() {
        return coreData.jumpParams;
    }

    /**
     * 歌曲列表
     * */
    public HiSingDataSongInfo[] getSongList() {
        // Returns the tile's array itself, so writing an element changes the tile, and the array
        // length is whatever the filler of the tile chose.
        return coreData.songList;
    }

    public DataJdDeviceInfo getJdDeviceInfo(){
        return coreData.jdDeviceInfo;
    }

    public DataExtendInfo getExtendInfo(){
        return coreData.extendInfo;
    }

    /**
     * A plain int with no range check, so any value a caller sets is stored and returned
     * unchanged.
     */
    public int getCustomerStatus() {
        return coreData.customerStatus;
    }

    public void setCustomerStatus(int customerStatus) {
        this.coreData.customerStatus = customerStatus;
    }

    public int getNaviId() {
        return coreData.naviId;
    }

    public DataSignInfo getSignInfo() {
        return coreData.signInfo;
    }

    public String getAdCode() {
        return coreData.adCode;
    }

    public void setAdCode(String adCode){
        this.coreData.adCode = adCode;
    }

    /**
     * Single player rank entry, kept apart from the playerRankList array that follows; setting one
     * does not touch the other.
     */
    public DataPlayerRankInfo getDataPlayerRankInfo() {
        return coreData.playerRankInfo;
    }

    public void setDataPlayerRankInfo(DataPlayerRankInfo dataPlayerRankInfo) {
        this.coreData.playerRankInfo = dataPlayerRankInfo;
    }

    /**
     * Arrays pass by reference in both directions: the setter stores the caller's array and the
     * getter returns it, so later edits to that array from either side show up here.
     */
    public DataPlayerRankInfo[] getPlayerRankList() {
        return coreData.playerRankList;
    }

    public void setPlayerRankList(DataPlayerRankInfo[] playerRankList) {
        this.coreData.playerRankList = playerRankList;
    }

    /**
     * Same pattern as the player rank pair: sportRankInfo holds one entry, and teamRankList is an
     * independent array.
     */
    public DataSportRankInfo getDataSportRankInfo() {
        return coreData.sportRankInfo;
    }

    public void setDataSportRankInfo(DataSportRankInfo dataSportRankInfo) {
        this.coreData.sportRankInfo = dataSportRankInfo;
    }

    public DataSportRankInfo[] getTeamRankList() {
        return coreData.teamRankList;
    }

    public void setTeamRankList(DataSportRankInfo[] teamRankList) {
        this.coreData.teamRankList = teamRankList;
    }

    public String getSubTabId() {
        return coreData.subTabId;
    }

    public void setSubTabId(String subTabId) {
        this.coreData.subTabId = subTabId;
    }

    public String getTotal() {
        return coreData.total;
    }

    public void setTotal(String total) {
        this.coreData.total = total;
    }

    public String getFrequency() {
        return coreData.frequency;
    }

    public void setFrequency(String frequency) {
        this.coreData.frequency = frequency;
    }

    public DataSongMenuInfo getSongMenuInfo() {
        return coreData.songMenuInfo;
    }

    public void setSongMenuInfo(DataSongMenuInfo songMenuInfo) {
        this.coreData.songMenuInfo = songMenuInfo;
    }


    public DataSingerInfo getSingerInfo() {
        return coreData.singerInfo;
    }

    public void setSingerInfo(DataSingerInfo singerInfo) {
        this.coreData.singerInfo = singerInfo;
    }

    /**
     * getStationInfo and setStationInfo address the tile's mStationInfo field, whose name differs
     * from theirs.
     */
    public DataStationInfo getStationInfo() {
        return coreData.mStationInfo;
    }

    public void setStationInfo(DataStationInfo mStationInfo) {
        this.coreData.mStationInfo = mStationInfo;
    }


    public DataMusicInfo getMusicInfo() {
        return coreData.musicInfo;
    }

    public void setMusicInfo(DataMusicInfo musicInfo) {
        this.coreData.musicInfo = musicInfo;
    }

    public DataMusicShowInfo getMusicShowInfo() {
        return coreData.musicShowInfo;
    }

    public void setMusicShowInfo(DataMusicShowInfo musicShowInfo) {
        this.coreData.musicShowInfo = musicShowInfo;
    }

    /**
     * Its type is the MvInfo nested in DataMusicInfo, but it is held directly on the tile in
     * mvInfo and not inside musicInfo, so setMusicInfo leaves it untouched.
     */
    public DataMusicInfo.MvInfo getMusicMvInfo() {
        return coreData.mvInfo;
    }

    public String getFocusAutoplay() {
        return coreData.focusAutoplay;
    }

    public int getIsMyMusic() {
        return coreData.isMyMusic;
    }

    public void setMusicMvInfo(DataMusicInfo.MvInfo mvInfo) {
        this.coreData.mvInfo = mvInfo;
    }

    public DataRankInfo getRankInfo() {
        return coreData.rankInfo;
    }

    public void setRankInfo(DataRankInfo rankInfo) {
        this.coreData.rankInfo = rankInfo;
    }

    /**
     * musicSongs, musicMVs and musicAlbums each hold nested DataTile entries, and their setters
     * store the caller's list reference as it is.
     */
    public List<DataTile> getMusicSongs() {
        return coreData.musicSongs;
    }

    public void setMusicSongs(List<DataTile> songs) {
        this.coreData.musicSongs = songs;
    }

    public List<DataTile> getMusicMVs() {
        return coreData.musicMVs;
    }

    public void setMusicMVs(List<DataTile> mvs) {
        this.coreData.musicMVs = mvs;
    }

    public List<DataTile> getMusicAlbums() {
        return coreData.musicAlbums;
    }

    public void setMusicAlbums(List<DataTile> albums) {
        this.coreData.musicAlbums = albums;
    }

    public List<DataMusicRelatedInfo> getMusicRelatedInfo() {
        return coreData.musicRelatedInfo;
    }

    public void setMusicRelatedInfo(List<DataMusicRelatedInfo> musicRelatedInfo) {
        this.coreData.musicRelatedInfo = musicRelatedInfo;
    }

    /**
     * nextPage is a plain int that is copied in and out; nothing here advances or checks it.
     */
    public int getNextPage() {
        return coreData.nextPage;
    }

    public void setNextPage(int nextPage) {
        this.coreData.nextPage = nextPage;
    }

    /**
     * Unlike the other accessors, this pair goes through DataTile's own getter and setter, so any
     * logic those methods hold applies here as well.
     */
    public int getObjChildType() {
        return coreData.getObjChildType();
    }

    public void setObjChildType(int objChildType) {
        this.coreData.setObjChildType(objChildType);
    }

    /**
     * Reads the recList field, whose entries are themselves DataTile records.
     */
    public List<DataTile> getDataTileRecList() {
        return coreData.recList;
    }

    public String getTypeName() {
        return coreData.typeName;
    }

    /**
     * A list of DataTile.VipInfo kept in vipInfos, separate from the single DataVipInfo in vipInfo
     * that getVipInfo returns.
     */
    public List<DataTile.VipInfo> getVipInfos(){
        return coreData.vipInfos;
    }

    public void setVipInfos(List<DataTile.VipInfo> vipInfos) {
        this.coreData.vipInfos = vipInfos;
    }

    public String getNextSceneCode() {
        return coreData.nextSceneCode;
    }

    public void setNextSceneCode(String sceneCode) {
        this.coreData.nextSceneCode = sceneCode;
    }

    public String getMediaId() {
        return coreData.mediaId;
    }

    public long getFocusId() {
        return coreData.focusId;
    }

    public String getBarType() {
        return coreData.barType;
    }

    public String getVideoUrl() {
        return coreData.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.coreData.videoUrl = videoUrl;
    }

    public void setAdInfo(DataAdInfo adInfo) {
        this.coreData.adInfo = adInfo;
    }

    public DataAdInfo getAdInfo() {
        return coreData.adInfo;
    }

    public List<DataTheaterShows> getTheaterShows() {
        return coreData.theaterShows;
    }

    public void setTheaterShows(List<DataTheaterShows> theaterShows) {
        this.coreData.theaterShows = theaterShows;
    }

    /**
     * Read-only here: no setter exists for tourExtendedField, carouselJumpList or focusPlayVideo,
     * so changing them means going through getCoreData.
     */
    public DataTourExtendedFieldInfo getTourExtendedField() {
        return coreData.tourExtendedField;
    }

    public List<DataCarouselJumpList> getCarouselJumpList() {
        return coreData.carouselJumpList;
    }

    public DataFocusPlayVideo getDataFocusPlayVideo() {
        return coreData.focusPlayVideo;
    }

    /**
     * Returns the highlights array by reference, as the other array getters do.
     */
    public FocusPlayVideoHighlights[] getFocusPlayVideoHighlights() {
        return coreData.focusPlayVideoHighlights;
    }

    public String getFocusPlayVideoName() {
        return coreData.focusPlayVideoName;
    }

    public int getIsLGPMedia() {
        return coreData.isLGPMedia;
    }

    public String getShortHighlights() {
        return coreData.shortHighlights;
    }

    /**
     * Its name differs from the field it reads: it returns trailerForSubscribeFlag, an int that
     * the caller interprets.
     */
    public int getSubscribeFlag() {
        return coreData.trailerForSubscribeFlag;
    }

    /**
     * Reads the field highlightPlayways, spelled with a lower-case w, while the method name spells
     * PlayWays.
     */
    public DataPreloadInfo[] getHighlightPlayWays() {
        return coreData.highlightPlayways;
    }

    public DataPreloadInfo[] getPositiveStartPlayWays() {
        return coreData.positiveStartPlayWays;
    }

    /**
     * Returns the raw long array of video ids, neither copied nor sorted.
     */
    public long[] getPositiveStartVideoIds() {
        return coreData.positiveStartVideoIds;
    }

    public String getHighLightTimeLine() {
        return coreData.highLightTimeLine;
    }

    /**
     * Shares its naming with getHighlightPlayWays and getHighLightTimeLine but reads its own
     * field; nothing in this class keeps the three in step.
     */
    public long getHighlightVideoId() {
        return coreData.highlightVideoId;
    }
}
