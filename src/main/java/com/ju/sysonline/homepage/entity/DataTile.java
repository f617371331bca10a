/*
 * Holds one content tile as a flat set of public fields that outside code fills in, and copies it
 * across Android component boundaries through a Parcel. The protected Parcel constructor, reached
 * through CREATOR, reads values back in exactly the sequence writeToParcel writes them, so the two
 * methods together define one wire format and must be edited as a pair. Nested DataTile lists such
 * as carousel, recList and rankList reuse this class's own CREATOR, so a tile can carry a tree of
 * tiles that is flattened and rebuilt recursively. The nested classes hold constant code tables
 * named by the field docs, two visibility predicates over an int mark, and VipInfo, the Parcelable
 * element type of the vipInfos list.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.EduLiveInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Implements both Serializable and Parcelable. No field is transient, so default Java
 * serialization covers every instance field, while the Parcel path is the hand-written pair below.
 * Static members such as CREATOR and the constant tables take part in neither.
 */
public class DataTile implements Serializable, Parcelable {


    /**
     * Android looks up this static field by name when it unparcels a DataTile. The constructor
     * also passes it to createTypedArrayList for carousel, recList, rankList, songInfos and the
     * music lists, which is how nested tiles are rebuilt at any depth.
     */
    public static final Creator<DataTile> CREATOR = new Creator<DataTile>() {
        @Override
        public DataTile createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes bytes from the parcel's
            // current position; the caller must have positioned the parcel at the start of a tile
            // written by writeToParcel.
            return new DataTile(in);
        }

        @Override
        public DataTile[] newArray(int size) {
            // Used when a typed array of tiles is read; it only allocates, so every slot is null
            // until the reader fills it.
            return new DataTile[size];
        }
    };
    public String bp;

    public int isMaster;

    public int index;

    /**
     * @see Product
     */
    public String productCode;

    public String nextSceneCode;

    /**
     * 分类id
     * @see CategoryId
     */
    public long categoryId;

    /**
     * @deprecated 类型的改变是由于客户端的定义引起的，如果通过CodeType字段来决定UI显示类型，则会导致服务端CodeType改变从而影响UI显示的需求
     */
    public String typeCode;

    /**
     * @see Type
     * @deprecated 类型的改变是由于客户端的定义引起的，如果通过CodeType字段来决定UI显示类型，则会导致服务端CodeType改变从而影响UI显示的需求
     */
    public String subTypeCode;

    public String contentType;

    public long id;

    public String thirdSrcId;

    public String showDetail;

    public String thirdGroupId;

    public String thirdModifiedTime;

    public String uniqueId;

    public String adPosId;

    public DataUgcVideoInfo ugcVideoInfo;

    public DataVideoInfo videoInfo;

    public String h5Url;

    public String params;


    /**
     * 前贴 后贴 角标地址
     */
    public String layeredImage;
    public int displayMode;
    /**
     * -1 is the value for tiles built with the no-arg constructor; the Parcel constructor replaces
     * it with whatever int was written, so a round trip keeps -1 only if it was still -1 when
     * written.
     */
    public int showType = -1;

    /**
     * 订购入口标记
     * 1：显示入口，可开通
     * 2：显示入口，不可开通
     * 3：不显示入口
     * 不传，默认不显示
     */
    public int tileShowPointFeeEntrance = 0;

    public DataAppInfo appInfo;

    public DataVrAppInfo vrAppInfo;

    public DataGoodsInfo goodsInfo;

    public DataVodInfo vodInfo;

    public DataMVodInfo mvodInfo;

    public DataChannel channel;

    /**
     * 居香教育
     */
    public DataEduInfo eduInfo;

    /**
     * 居香教育资源；
     */
    public DataEduLcInfo eduLcInfo;

    /**
     * 率能教育；
     */
    public DataEduRateInfo eduRateInfo;

    /**
     * Child tiles, written with writeTypedList and rebuilt with this class's CREATOR. A null list
     * reads back as null and an empty list reads back as empty, so callers still have to handle
     * both.
     */
    public List<DataTile> carousel;

    public List<DataTile> recList;


    public DataCarouselInfo carouselInfo;

    public DataVipInfo vipInfo;
    /**
     * Elements are the nested VipInfo type and are rebuilt with VipInfo.CREATOR, not with the
     * DataTile CREATOR.
     */
    public List<VipInfo> vipInfos;

    public LogInfo logInfo;

    //营销线DATA
    public int original;
    public String tvodInfo;
    public DataShowInfo showInfo;

    public DataSportsInfo sportsInfo;
    public DataSearchInfo searchInfo;
    public NewTagInfo newTagInfo;
    //余额
    public DataPlanInfo planInfo;

    public LiveProgramInfo liveProgramInfo;

    public int relateType;

    public DataRaceCard raceCard;

    //赛程界面 赛程比分
    public DataMatchInfo matchInfo;

    public List<GroupList> groupList;

    public DataInteractiveInfo interactiveInfo;

    public DataTopicInfo topicInfo;

    public DataCouponInfo couponInfo;

    public List<DataShortMedia> shortMediaInfo;

    /**
     * The only private instance field. Outside code goes through getObjChildType and
     * setObjChildType, but the Parcel constructor assigns it directly, and it is parceled as an
     * int between searchInfo and gotoInfo.
     */
    private int objChildType;

    public DataGotoInfo gotoInfo;

    public DataJDInfo jdInfo;

    public List<DataPurchasedRightInfo> purchasedRightInfos;

    public DataCategoryInfo categoryInfo;


    public int naviId;

    //用于点歌列表
    public FeedInfo feedInfo;

    public DataUserInfo myExtInfo;

    public DataHallInfo hallInfo;

    public String jumpSubTypeCode;//用于跳转到二级页面型跳转子类   0默认 1直播列表 2录播列表

    public String displaySource;

    public DataCustomerInfo customerInfo;

    public DataIotInfo iotInfo;

    public long videoId;

    public DataActorInfo actorInfo;

    public ActCountDownInfo actCountDownInfo;

    public DataExtendInfo extendInfo;
    public DataPointInfo pointInfo;
    public DataTaskInfo taskInfo;

    /**
     * 版本升级信息
     * */
    public UpgradeInfo upgradeInfo;

    public DataAdInfo adInfo;

    public int venderId;

    public List<DataTile> rankList;

    public String adCode;
    public DataRecordInfo recordInfo;
    public int customerStatus;

    public EduLiveInfo eduLiveInfo;


    public DataLectureInfo lectureInfo;

    public DataWorksInfo worksInfo;

    public DataVideoAuthor videoAuthor;
    public List<PlayParam> playParamList;
    public String mediaId;
    public long focusId;
    public String barType;

    public List<DataActorInfo> actorInfos;

    public DataVcaTagInfo vcaTagInfo;
    public DataCreatorInfo creatorInfo;

    public String jumpParams;//用于控制跳转音波风与动感热舞数据同步问题,同时兼容普通跳转的做滚动功能

    public DataJdDeviceInfo jdDeviceInfo;

    /**
     * 用于B50跳转获取平板绑定信息
     */
    public DataBosInfo bosInfo;

    public DataAuditInfo auditInfo;
    /**
     * 签到 打卡 成就 需求
     */
    public DataSignInfo signInfo;
    public DataHabitInfo habitInfo;
    public DataEposideInfo eposideInfo;
    public DataCartoonMediaInfo cartoonMediaInfo;

    public DataResourceInfo resourceInfo;//教育的视频是否可播放的状态

    public DataPlayerRankInfo playerRankInfo;
    public DataSportRankInfo sportRankInfo;

    public DataCompetitionInfo competitionInfo;
    public String shortHighlights;

    public AudioInfo audioInfo;

    public String videoUrl;

    public DataFitnessLiveInfo fitnessLiveInfo;
    public DataFitnessInfo fitnessInfo;

    public List<DataColumns> subColumns;
    public List<SportItemList> sportItemList;
    public String typeName;
    public DataAIInfo aiInfo;

    public DataNavInfo navInfo;

    public String subTabId;//用于控制列表子页

    public String frequency;

    public DataDirectPlayInfo directPlayInfo;

    public DataMusicInfo musicInfo;//歌曲的信息

    public DataSongInfo hcInfo;

    public DataRankInfo rankInfo;

    public DataMusicShowInfo musicShowInfo;

    public DataStationInfo mStationInfo;

    /**
     * Kept as an array rather than a List, so it is written with writeTypedArray and read with
     * createTypedArray using DataPlayerRankInfo.CREATOR. The same pattern holds for songList,
     * teamRankList, focusPlayVideoHighlights, highlightPlayways and positiveStartPlayWays.
     */
    public DataPlayerRankInfo[] playerRankList;

    public DataSongMenuInfo songMenuInfo;

    public HiSingDataSongInfo[] songList;

    public DataSportRankInfo[] teamRankList;

    /**
     * Three tile lists share one declaration but are parceled separately. The parcel order is
     * musicSongs, musicMVs, then musicAlbums, the reverse of this declaration, so use the read and
     * write methods and not this line as the reference for field order.
     */
    public List<DataTile> musicAlbums,musicMVs,musicSongs;

    public List<DataTile> songInfos;

    public List<DataTile> musicRankingCollections;

    public MusicAlbumInfo musicAlbumInfo;

    public int nextPage;

    public DataSingerInfo singerInfo;

    /**
     * Typed with the nested class DataMusicInfo.MvInfo. Its class loader comes from that nested
     * class when it is read back.
     */
    public DataMusicInfo.MvInfo mvInfo;

    public TeamRankInfo teamRankInfo;

    public List<DataMusicRelatedInfo> musicRelatedInfo;

    public DataRelatedMediaInfo relatedMediaInfo;

    public List<DataTheaterShows> theaterShows;


    public int isFee;
    public String total;

    public int isMyMusic;

    public String playCountStr;

    public int isLGPMedia;

    public DataThirdExtraInfo thirdExtraInfo;

    public long msId;

    /**
     * 当前观看时间
     */
    public int playPosition;

    public long timeLength;


    public String playParam;

    public int tryFlag;

    public String sceneCode;

    public PlayParam mPlayParam;

    public DataTourExtendedFieldInfo tourExtendedField;

    public List<DataCarouselJumpList> carouselJumpList;

    public String sortIndex;

    public String series;

    public String title;

    public String imageUrl;

    /**
     * Parceled as a single byte: 1 for true, 0 for false.
     */
    public boolean isFocus;

    public String focusPlayVideoName;

    public String focusAutoplay;

    public DataFocusPlayVideo focusPlayVideo;

    public FocusPlayVideoHighlights[] focusPlayVideoHighlights;

    public int answerState;

    public int trailerForSubscribeFlag;

    public DataPreloadInfo[] highlightPlayways;

    public DataPreloadInfo[] positiveStartPlayWays;

    /**
     * A primitive long array, parceled with writeLongArray and createLongArray. A null array
     * survives the round trip as null, and an array of length 0 survives as an empty array.
     */
    public long[] positiveStartVideoIds;

    public String highLightTimeLine;

    public long highlightVideoId;

    public DataAivbInfo aivbInfo;

    public DataArbaikeInfo arbaikeInfo;

    public DataWebGameInfo webGameInfo;

    /**
     * Leaves each field at its declared default: references null, numbers 0 or false, showType -1
     * and tileShowPointFeeEntrance 0.
     */
    public DataTile() {
    }

    /**
     * Builds a log string from a fixed subset of fields only, so two tiles that differ elsewhere
     * print the same. Nested objects are appended through string concatenation, which prints
     * "null" for absent ones and their own toString otherwise. The output is for reading, not for
     * parsing back.
     */
    @Override
    public String toString() {
        return "DataTile{" +
                ", index=" + index +
                ", productCode='" + productCode + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", contentType='" + contentType + '\'' +
                ", id=" + id +
                ", adPosId='" + adPosId + '\'' +
                ", subTypeCode='" + subTypeCode + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", vipId=" +
                ", layered_image=" + layeredImage +
                ", displayMode="+displayMode + '\'' + '\'' +
                ", showType="+showType +
                ", vipInfo=" + vipInfo +
                ", planInfo=" + planInfo +
                ", jdInfo=" + jdInfo + '\'' +
                ", original=" + original +
                ", playPosition=" + playPosition +
                ", purchasedRightInfos=" + purchasedRightInfos +
                ", naviId=" + naviId + '\'' +
                '}';
    }

    /**
     * Rebuilds a tile by reading each value in the order writeToParcel wrote it. Parcel reads are
     * positional: each call consumes the next bytes, whatever field wrote them. For example, if
     * writeToParcel gained a writeString between bp and categoryId with no matching read here,
     * categoryId's readLong would consume that string's bytes, and every later read would be
     * shifted too. A shifted readParcelable usually reads a wrong class name and fails. Any added,
     * removed or reordered field must change both methods at the same position.
     */
    protected DataTile(Parcel in) {
        // bp is declared first but read fifth, after isMaster, index, productCode and
        // nextSceneCode; the sequence in these two methods, not the declaration order, is the
        // contract.
        isMaster = in.readInt();
        index = in.readInt();
        productCode = in.readString();
        nextSceneCode = in.readString();
        bp = in.readString();
        categoryId = in.readLong();
        typeCode = in.readString();
        subTypeCode = in.readString();
        contentType = in.readString();
        id = in.readLong();
        thirdSrcId = in.readString();
        showDetail = in.readString();
        thirdGroupId = in.readString();
        thirdModifiedTime = in.readString();
        uniqueId = in.readString();
        adPosId = in.readString();
        // writeParcelable recorded the concrete class name before the object's contents.
        // readParcelable resolves that name with the given class loader and calls that class's
        // CREATOR. A null written on the other side reads back as null, so every nested object
        // here may be null after unparcelling.
        ugcVideoInfo = in.readParcelable(DataUgcVideoInfo.class.getClassLoader());
        videoInfo = in.readParcelable(DataVideoInfo.class.getClassLoader());
        h5Url = in.readString();
        params = in.readString();
        original = in.readInt();
        videoAuthor = in.readParcelable(DataVideoAuthor.class.getClassLoader());
        mediaId = in.readString();
        focusId = in.readLong();
        barType = in.readString();
        tvodInfo = in.readString();
        showInfo = in.readParcelable(DataShowInfo.class.getClassLoader());
        layeredImage = in.readString();
        appInfo = in.readParcelable(DataAppInfo.class.getClassLoader());
        vrAppInfo = in.readParcelable(DataVrAppInfo.class.getClassLoader());
        goodsInfo = in.readParcelable(DataGoodsInfo.class.getClassLoader());
        vodInfo = in.readParcelable(DataVodInfo.class.getClassLoader());
        newTagInfo = in.readParcelable(NewTagInfo.class.getClassLoader());
        liveProgramInfo = in.readParcelable(LiveProgramInfo.class.getClassLoader());
        mvodInfo = in.readParcelable(DataMVodInfo.class.getClassLoader());
        channel = in.readParcelable(DataChannel.class.getClassLoader());
        eduInfo = in.readParcelable(DataEduInfo.class.getClassLoader());
        fitnessLiveInfo = in.readParcelable(DataFitnessLiveInfo.class.getClassLoader());
        eduLcInfo = in.readParcelable(DataEduLcInfo.class.getClassLoader());
        eduRateInfo = in.readParcelable(DataEduRateInfo.class.getClassLoader());
        // Recursion point: each element is rebuilt by this same constructor through CREATOR, so a
        // carousel tile may itself carry carousel and recList children.
        carousel = in.createTypedArrayList(CREATOR);
        recList = in.createTypedArrayList(CREATOR);
        carouselInfo = in.readParcelable(DataCarouselInfo.class.getClassLoader());
        vipInfo = in.readParcelable(DataVipInfo.class.getClassLoader());
        // Uses the nested VipInfo.CREATOR, whose read order is defined in VipInfo's own
        // constructor further down.
        vipInfos = in.createTypedArrayList(VipInfo.CREATOR);
        planInfo = in.readParcelable(DataPlanInfo.class.getClassLoader());
        matchInfo = in.readParcelable(DataMatchInfo.class.getClassLoader());
        interactiveInfo = in.readParcelable(DataInteractiveInfo.class.getClassLoader());
        topicInfo = in.readParcelable(DataTopicInfo.class.getClassLoader());
        couponInfo = in.readParcelable(DataCouponInfo.class.getClassLoader());
        shortMediaInfo = in.createTypedArrayList(DataShortMedia.CREATOR);
        sportsInfo = in.readParcelable(DataSportsInfo.class.getClassLoader());
        displayMode = in.readInt();
        searchInfo = in.readParcelable(DataSearchInfo.class.getClassLoader());
        // Assigned directly to the private field, so any logic later added to setObjChildType does
        // not run during unparcelling.
        objChildType = in.readInt();
        gotoInfo = in.readParcelable(DataGotoInfo.class.getClassLoader());
        jdInfo = in.readParcelable(DataJDInfo.class.getClassLoader());
        purchasedRightInfos = in.createTypedArrayList(DataPurchasedRightInfo.CREATOR);
        categoryInfo = in.readParcelable(DataCategoryInfo.class.getClassLoader());
        tileShowPointFeeEntrance = in.readInt();
        relateType = in.readInt();
        naviId = in.readInt();
        logInfo = in.readParcelable(LogInfo.class.getClassLoader());
        feedInfo = in.readParcelable(FeedInfo.class.getClassLoader());
        // Rebuilds the array through HiSingDataSongInfo.CREATOR. The length written by
        // writeTypedArray sizes the array, and null elements stay null.
        songList = in.createTypedArray(HiSingDataSongInfo.CREATOR);
        hcInfo = in.readParcelable(DataSongInfo.class.getClassLoader());
        subTabId = in.readString();
        myExtInfo = in.readParcelable(DataUserInfo.class.getClassLoader());
        showType = in.readInt();
        jumpSubTypeCode = in.readString();
        displaySource = in.readString();
        customerStatus = in.readInt();
        worksInfo = in.readParcelable(DataWorksInfo.class.getClassLoader());
        hallInfo = in.readParcelable(DataHallInfo.class.getClassLoader());
        customerInfo = in.readParcelable(DataCustomerInfo.class.getClassLoader());
        iotInfo = in.readParcelable(DataIotInfo.class.getClassLoader());
        videoId = in.readLong();
        actorInfo = in.readParcelable(DataActorInfo.class.getClassLoader());
        directPlayInfo = in.readParcelable(DataDirectPlayInfo.class.getClassLoader());
        actCountDownInfo = in.readParcelable(ActCountDownInfo.class.getClassLoader());
        extendInfo = in.readParcelable(DataExtendInfo.class.getClassLoader());
        pointInfo = in.readParcelable(DataPointInfo.class.getClassLoader());
        taskInfo = in.readParcelable(DataTaskInfo.class.getClassLoader());
        upgradeInfo = in.readParcelable(UpgradeInfo.class.getClassLoader());
        eduLiveInfo = in.readParcelable(EduLiveInfo.class.getClassLoader());
        lectureInfo = in.readParcelable(DataLectureInfo.class.getClassLoader());
        venderId = in.readInt();
        actorInfos = in.createTypedArrayList(DataActorInfo.CREATOR);
        vcaTagInfo = in.readParcelable(DataVcaTagInfo.class.getClassLoader());
        creatorInfo = in.readParcelable(DataCreatorInfo.class.getClassLoader());
        fitnessInfo = in.readParcelable(DataFitnessInfo.class.getClassLoader());
        navInfo = in.readParcelable(DataNavInfo.class.getClassLoader());
        jumpParams = in.readString();
        shortHighlights = in.readString();
        jdDeviceInfo = in.readParcelable(DataJdDeviceInfo.class.getClassLoader());
        signInfo = in.readParcelable(DataSignInfo.class.getClassLoader());
        habitInfo = in.readParcelable(DataHabitInfo.class.getClassLoader());
        eposideInfo = in.readParcelable(DataEposideInfo.class.getClassLoader());
        cartoonMediaInfo = in.readParcelable(DataCartoonMediaInfo.class.getClassLoader());
        bosInfo = in.readParcelable(DataBosInfo.class.getClassLoader());
        auditInfo = in.readParcelable(DataAuditInfo.class.getClassLoader());
        adInfo = in.readParcelable(DataAdInfo.class.getClassLoader());
        adCode = in.readString();
        // recordInfo goes through Java serialization inside the parcel instead of the Parcelable
        // path. This compiles only because DataRecordInfo is Serializable, which writeSerializable
        // requires. The cast recovers the static type, and a null written on the other side reads
        // back as null.
        recordInfo = (DataRecordInfo) in.readSerializable();
        resourceInfo = in.readParcelable(DataResourceInfo.class.getClassLoader());
        videoUrl = in.readString();
        webGameInfo = in.readParcelable(DataWebGameInfo.class.getClassLoader());
        arbaikeInfo = in.readParcelable(DataArbaikeInfo.class.getClassLoader());
        aivbInfo = in.readParcelable(DataAivbInfo.class.getClassLoader());
        raceCard = in.readParcelable(DataRaceCard.class.getClassLoader());
        playerRankInfo = in.readParcelable(DataPlayerRankInfo.class.getClassLoader());
        playerRankList = in.createTypedArray(DataPlayerRankInfo.CREATOR);
        sportRankInfo = in.readParcelable(DataSportRankInfo.class.getClassLoader());
        teamRankList = in.createTypedArray(DataSportRankInfo.CREATOR);
        competitionInfo = in.readParcelable(DataCompetitionInfo.class.getClassLoader());
        relatedMediaInfo = in.readParcelable(DataRelatedMediaInfo.class.getClassLoader());
        theaterShows = in.createTypedArrayList(DataTheaterShows.CREATOR);
        total = in.readString();
        frequency = in.readString();
        songMenuInfo = in.readParcelable(DataSongMenuInfo.class.getClassLoader());
        singerInfo = in.readParcelable(DataSingerInfo.class.getClassLoader());
        mStationInfo = in.readParcelable(DataStationInfo.class.getClassLoader());
        musicInfo = in.readParcelable(DataMusicInfo.class.getClassLoader());
        // The loader comes from the nested MvInfo class because the field's type is
        // DataMusicInfo.MvInfo, not DataMusicInfo.
        mvInfo = in.readParcelable(DataMusicInfo.MvInfo.class.getClassLoader());
        rankInfo = in.readParcelable(DataRankInfo.class.getClassLoader());
        musicShowInfo = in.readParcelable(DataMusicShowInfo.class.getClassLoader());
        thirdExtraInfo = in.readParcelable(DataThirdExtraInfo.class.getClassLoader());
        focusAutoplay = in.readString();
        playCountStr = in.readString();
        isMyMusic = in.readInt();
        isLGPMedia = in.readInt();
        // Four DataTile lists in a row, each rebuilt recursively with CREATOR, in the same order
        // writeToParcel writes them: musicRankingCollections, musicSongs, musicMVs, musicAlbums.
        musicRankingCollections = in.createTypedArrayList(CREATOR);
        musicSongs = in.createTypedArrayList(CREATOR);
        musicMVs = in.createTypedArrayList(CREATOR);
        musicAlbums = in.createTypedArrayList(CREATOR);
        musicAlbumInfo = in.readParcelable(MusicAlbumInfo.class.getClassLoader());
        nextPage = in.readInt();
        musicRelatedInfo = in.createTypedArrayList(DataMusicRelatedInfo.CREATOR);
        audioInfo = in.readParcelable(AudioInfo.class.getClassLoader());
        sortIndex = in.readString();
        series = in.readString();
        title = in.readString();
        isFee = in.readInt();
        imageUrl = in.readString();
        playParam = in.readString();
        mPlayParam = in.readParcelable(PlayParam.class.getClassLoader());
        sceneCode = in.readString();
        timeLength = in.readLong();
        tryFlag = in.readInt();
        playParamList = in.createTypedArrayList(PlayParam.CREATOR);
        songInfos = in.createTypedArrayList(CREATOR);
        tourExtendedField = in.readParcelable(DataTourExtendedFieldInfo.class.getClassLoader());
        carouselJumpList = in.createTypedArrayList(DataCarouselJumpList.CREATOR);
        focusPlayVideo = in.readParcelable(DataFocusPlayVideo.class.getClassLoader());
        focusPlayVideoName = in.readString();
        msId = in.readLong();
        playPosition = in.readInt();
        subColumns = in.createTypedArrayList(DataColumns.CREATOR);
        typeName = in.readString();
        aiInfo = in.readParcelable(DataAIInfo.class.getClassLoader());
        sportItemList = in.createTypedArrayList(SportItemList.CREATOR);
        // rankList is another nested tile list and goes through the same recursive CREATOR as
        // carousel.
        rankList = in.createTypedArrayList(CREATOR);
        groupList = in.createTypedArrayList(GroupList.CREATOR);
        teamRankInfo = in.readParcelable(TeamRankInfo.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0, so a matching
        // parcel gives back the original value.
        isFocus = in.readByte() != 0;
        answerState = in.readInt();
        focusPlayVideoHighlights = in.createTypedArray(FocusPlayVideoHighlights.CREATOR);
        trailerForSubscribeFlag = in.readInt();
        highlightPlayways = in.createTypedArray(DataPreloadInfo.CREATOR);
        positiveStartPlayWays = in.createTypedArray(DataPreloadInfo.CREATOR);
        // The length prefix written by writeLongArray tells this read how many longs to consume,
        // or marks null.
        positiveStartVideoIds = in.createLongArray();
        highLightTimeLine = in.readString();
        // Last value in the parcel. Anything appended after it must also be written after
        // highlightVideoId in writeToParcel.
        highlightVideoId = in.readLong();
    }

    /**
     * Plain accessor for the private field, which has the value read from the parcel or the value
     * last set.
     */
    public int getObjChildType() {
        return objChildType;
    }

    /**
     * Stores the value with no range check; any int is accepted and parceled as is.
     */
    public void setObjChildType(int objChildType) {
        this.objChildType = objChildType;
    }

    /**
     * Writes the tile in the order the Parcel constructor reads it back. Nested Parcelables and
     * typed arrays receive the caller's flags. The writeTypedList calls here pass no flags, so
     * list elements are always written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isMaster);
        dest.writeInt(index);
        dest.writeString(productCode);
        dest.writeString(nextSceneCode);
        dest.writeString(bp);
        dest.writeLong(categoryId);
        dest.writeString(typeCode);
        dest.writeString(subTypeCode);
        dest.writeString(contentType);
        dest.writeLong(id);
        dest.writeString(thirdSrcId);
        dest.writeString(showDetail);
        dest.writeString(thirdGroupId);
        dest.writeString(thirdModifiedTime);
        dest.writeString(uniqueId);
        dest.writeString(adPosId);
        // Writes the concrete class name and then the object's contents, or a null marker. That
        // class name is what lets readParcelable on the other side pick the right CREATOR.
        dest.writeParcelable(ugcVideoInfo, flags);
        dest.writeParcelable(videoInfo, flags);
        dest.writeString(h5Url);
        dest.writeString(params);
        dest.writeInt(original);
        dest.writeParcelable(videoAuthor, flags);
        dest.writeString(mediaId);
        dest.writeLong(focusId);
        dest.writeString(barType);
        dest.writeString(tvodInfo);
        dest.writeParcelable(showInfo, flags);
        dest.writeString(layeredImage);
        dest.writeParcelable(appInfo, flags);
        dest.writeParcelable(vrAppInfo, flags);
        dest.writeParcelable(goodsInfo, flags);
        dest.writeParcelable(vodInfo, flags);
        dest.writeParcelable(newTagInfo, flags);
        dest.writeParcelable(liveProgramInfo, flags);
        dest.writeParcelable(mvodInfo, flags);
        dest.writeParcelable(channel, flags);
        dest.writeParcelable(eduInfo, flags);
        dest.writeParcelable(fitnessLiveInfo, flags);
        dest.writeParcelable(eduLcInfo, flags);
        dest.writeParcelable(eduRateInfo, flags);
        // Each list element is written through its own writeToParcel, so nested tiles are
        // flattened recursively. A list must not contain this tile or any tile above it, or the
        // recursion never ends.
        dest.writeTypedList(carousel);
        dest.writeTypedList(recList);
        dest.writeParcelable(carouselInfo, flags);
        dest.writeParcelable(vipInfo, flags);
        dest.writeTypedList(vipInfos);
        dest.writeParcelable(planInfo, flags);
        dest.writeParcelable(matchInfo, flags);
        dest.writeParcelable(interactiveInfo, flags);
        dest.writeParcelable(topicInfo, flags);
        dest.writeParcelable(couponInfo, flags);
        dest.writeTypedList(shortMediaInfo);
        dest.writeParcelable(sportsInfo, flags);
        dest.writeInt(displayMode);
        dest.writeParcelable(searchInfo, flags);
        // Written straight from the private field, in the same slot the constructor reads it from.
        dest.writeInt(objChildType);
        dest.writeParcelable(gotoInfo, flags);
        dest.writeParcelable(jdInfo, flags);
        dest.writeTypedList(purchasedRightInfos);
        dest.writeParcelable(categoryInfo, flags);
        dest.writeInt(tileShowPointFeeEntrance);
        dest.writeInt(relateType);
        dest.writeInt(naviId);
        dest.writeParcelable(logInfo, flags);
        dest.writeParcelable(feedInfo, flags);
        // writeTypedArray writes the array length and then each element, or a null marker for the
        // whole array. It takes the caller's flags, unlike the writeTypedList calls.
        dest.writeTypedArray(songList, flags);
        dest.writeParcelable(hcInfo, flags);
        dest.writeString(subTabId);
        dest.writeParcelable(myExtInfo, flags);
        dest.writeInt(showType);
        dest.writeString(jumpSubTypeCode);
        dest.writeString(displaySource);
        dest.writeInt(customerStatus);
        dest.writeParcelable(worksInfo, flags);
        dest.writeParcelable(hallInfo, flags);
        dest.writeParcelable(customerInfo, flags);
        dest.writeParcelable(iotInfo, flags);
        dest.writeLong(videoId);
        dest.writeParcelable(actorInfo, flags);
        dest.writeParcelable(directPlayInfo, flags);
        dest.writeParcelable(actCountDownInfo, flags);
        dest.writeParcelable(extendInfo, flags);
        dest.writeParcelable(pointInfo, flags);
        dest.writeParcelable(taskInfo, flags);
        dest.writeParcelable(upgradeInfo, flags);
        dest.writeParcelable(eduLiveInfo, flags);
        dest.writeParcelable(lectureInfo, flags);
        dest.writeInt(venderId);
        dest.writeTypedList(actorInfos);
        dest.writeParcelable(vcaTagInfo, flags);
        dest.writeParcelable(creatorInfo, flags);
        dest.writeParcelable(fitnessInfo, flags);
        dest.writeParcelable(navInfo, flags);
        dest.writeString(jumpParams);
        dest.writeString(shortHighlights);
        dest.writeParcelable(jdDeviceInfo, flags);
        dest.writeParcelable(signInfo, flags);
        dest.writeParcelable(habitInfo, flags);
        dest.writeParcelable(eposideInfo, flags);
        dest.writeParcelable(cartoonMediaInfo, flags);
        dest.writeParcelable(bosInfo, flags);
        dest.writeParcelable(auditInfo, flags);
        dest.writeParcelable(adInfo, flags);
        dest.writeString(adCode);
        // Runs Java serialization on recordInfo and writes the resulting bytes into the parcel,
        // matching readSerializable in the constructor.
        dest.writeSerializable(recordInfo);
        dest.writeParcelable(resourceInfo, flags);
        dest.writeString(videoUrl);
        dest.writeParcelable(webGameInfo, flags);
        dest.writeParcelable(arbaikeInfo, flags);
        dest.writeParcelable(aivbInfo, flags);
        dest.writeParcelable(raceCard, flags);
        dest.writeParcelable(playerRankInfo, flags);
        dest.writeTypedArray(playerRankList, flags);
        dest.writeParcelable(sportRankInfo, flags);
        dest.writeTypedArray(teamRankList, flags);
        dest.writeParcelable(competitionInfo, flags);
        dest.writeParcelable(relatedMediaInfo, flags);
        dest.writeTypedList(theaterShows);
        dest.writeString(total);
        dest.writeString(frequency);
        dest.writeParcelable(songMenuInfo, flags);
        dest.writeParcelable(singerInfo, flags);
        dest.writeParcelable(mStationInfo, flags);
        dest.writeParcelable(musicInfo, flags);
        dest.writeParcelable(mvInfo, flags);
        dest.writeParcelable(rankInfo, flags);
        dest.writeParcelable(musicShowInfo, flags);
        dest.writeParcelable(thirdExtraInfo, flags);
        dest.writeString(focusAutoplay);
        dest.writeString(playCountStr);
        dest.writeInt(isMyMusic);
        dest.writeInt(isLGPMedia);
        // Same four-list order the constructor reads, which differs from the order in the field
        // declaration.
        dest.writeTypedList(musicRankingCollections);
        dest.writeTypedList(musicSongs);
        dest.writeTypedList(musicMVs);
        dest.writeTypedList(musicAlbums);
        dest.writeParcelable(musicAlbumInfo, flags);
        dest.writeInt(nextPage);
        dest.writeTypedList(musicRelatedInfo);
        dest.writeParcelable(audioInfo, flags);
        dest.writeString(sortIndex);
        dest.writeString(series);
        dest.writeString(title);
        dest.writeInt(isFee);
        dest.writeString(imageUrl);
        dest.writeString(playParam);
        dest.writeParcelable(mPlayParam, flags);
        dest.writeString(sceneCode);
        dest.writeLong(timeLength);
        dest.writeInt(tryFlag);
        dest.writeTypedList(playParamList);
        dest.writeTypedList(songInfos);
        dest.writeParcelable(tourExtendedField, flags);
        dest.writeTypedList(carouselJumpList);
        dest.writeParcelable(focusPlayVideo, flags);
        dest.writeString(focusPlayVideoName);
        dest.writeLong(msId);
        dest.writeInt(playPosition);
        dest.writeTypedList(subColumns);
        dest.writeString(typeName);
        dest.writeParcelable(aiInfo, flags);
        dest.writeTypedList(sportItemList);
        dest.writeTypedList(rankList);
        dest.writeTypedList(groupList);
        dest.writeParcelable(teamRankInfo, flags);
        // A boolean stored as one byte, 1 for true and 0 for false, read back in the constructor
        // with a nonzero test.
        dest.writeByte((byte) (isFocus ? 1 : 0));
        dest.writeInt(answerState);
        dest.writeTypedArray(focusPlayVideoHighlights, flags);
        dest.writeInt(trailerForSubscribeFlag);
        dest.writeTypedArray(highlightPlayways, flags);
        dest.writeTypedArray(positiveStartPlayWays, flags);
        // A null array is written as a length of -1 and reads back as null.
        dest.writeLongArray(positiveStartVideoIds);
        dest.writeString(highLightTimeLine);
        // Must remain the last write as long as highlightVideoId remains the last read in the
        // constructor.
        dest.writeLong(highlightVideoId);
    }

    /**
     * Returns 0, so this object reports no special contents, such as file descriptors, to the
     * parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 泳道类型。用于 DataTile 类中的 subTypeCode 与 contentType 字段。
     */
    public static final class Type {

        /**
         * FIRST and TYPE_VIDEO_EDU are both 0. Code that gets 0 cannot tell which of the two was
         * meant, and the two cannot be separate case labels in one switch.
         */
        public static final int FIRST = 0;
        public static final int TYPE_CHANGE_IT = 9999;//应用更新提示，区别于设置-检测新版本
        public static final int TYPE_DYNAMIC = 9998;
        /**
         * APP is 6 while ALL_APP is 5 and CAROUSEL is 7. The numbers in this table are not grouped
         * by meaning, so read each constant's value rather than assuming a range.
         */
        public static final int APP = 6;// 应用 :携带的数据结构体是 DataAppInfo ;
        public static final int ALL_APP = 5;
        public static final int OTHER = 11;
        public static final int TYPE_KSONG_HISTORY_OR_FAVORITE = 8003832; //KSong历史推荐/喜欢歌曲推荐
        public static final int TYPE_MUSIC_HYBRID_RECOMMENDATION = 8003831; //混合推荐hilisten
        public static final int TYPE_MUSIC_HISING_VIP = 8301; //HiSing VIP
        /**
         * CAROUSEL's existing note says the tile then carries DataCarouselInfo, which is the
         * carouselInfo field parceled by DataTile.
         */
        public static final int CAROUSEL = 7; //轮播图==>携带的数据结构体是 DataCarouselInfo
        public static final int TYPE_CAROUSEL_LEFT = 8;
        public static final int TYPE_SING_UGC_TOP = 57;
        public static final int TYPE_SING_UGC_SMALL = 58;
        public static final int TYPE_PIC_LB_ANIM = 8999;

        /**
         * -------------------------------------------------- EDU START
         * ---------------------------------------
         */
        public static final int TYPE_VIDEO_EDU = 0; // 视频教育 :携带的数据结构体是 DataEduInfo ;
        public static final int TYPE_VIDEO_EDU_HISTORY = 4; //播放历史UI类型
        public static final int TYPE_EDU_LEARNING_PLAN_CONTINUED = 6002;//【continued】高亮点继续播放
        public static final int TYPE_EDU_LEARNING_PLAN_ENCOURAGE = 6003;//【Encourage】鼓励
        public static final int TYPE_EDU_LEARNING_PLAN_ENCOURAGE_PROGRESS = 6004;//【encourage_progress】鼓励带进度
        public static final int TYPE_EDU_LEARNING_PLAN_CERTIFICATE_FICTITIOUS = 6005;//【certificate_fictitious】证书活动
        public static final int TYPE_EDU_HOME_LEARN_PLAN = 7105;
        public static final int TYPE_EDU_MESSAGE = 18;

        // -------------------------------------------------- EDU END -------------------------------------------//
        /**
         * 社交
         * */
        public static final int TYPE_SOCIAL_NEARBY = 26;//附近
        public static final int TYPE_SOCIAL_FIREND = 27;//好友
        public static final int TYPE_SOCIAL_HOT_SHARE = 28;//热门，大家都在看，推荐分享
        public static final int TYPE_SOCIAL_CONCERN_RECOMMEND = 29;//关注内容时，推荐页
        public static final int TYPE_SOCIAL_CHORUS = 30;//社交部分家庭合唱
        public static final int TYPE_SOCIAL_DYNAMIC = 31;//动态，关注内容点赞，评论消息栏
        public static final int TYPE_SOCIAL_SCREENING_ROOM = 32;//包场
        /**
         * KID
         * */
        public static final int TYPE_KID = 25;

        /**
         * -1 is the value here for no type; it does not collide with any other constant in this
         * class.
         */
        public static final int TYPE_NONE = -1;

        /**
         * 逛
         */
        public static final int TYPE_SHOP = 1;

        /**
         * 游戏
         */
        public static final int TYPE_GAME = 2;

        /**
         * 更多
         */
        public static final int TYPE_MORE = 3;

        /**
         * 我的订单
         */
        public static final int TYPE_MY_ALL_PRODUCT = 17;

        /**
         * 点播历史
         */
        public static final int TYPE_MY_HISTORY = 63;

        public static final int TYPE_WATCHING_HISTORY = 50;

        /**
         * 我的积分商品
         */
        public static final int TYPE_MY_POINT_PRODUCT = 12;
        /**
         * 积分领取
         */
        public static final int TYPE_MY_POINT_RECEIVE = 45;
        /**
         * 积分商城
         */
        public static final int TYPE_MY_POINTMALL = 49;
        /**
         * 积分商品
         */
        public static final int TYPE_POINT_NUM = 23;

        public static final int TYPE_RECOMMEND_RIGHTS = 24;

        /**
         * 会员模块积分资产(等级)
         */
        public static final int TYPE_MY_LEVEL = 46;

        /**
         * 任务进度
         */
        public static final int TYPE_MY_TASK = 48;

        /**
         * 会员模块开通的会员信息
         */
        public static final int TYPE_MY_VIP = 47;

        /**
         * 未登录获取大海报
         */
        public static final int TYPE_MY_RIGHTS = 13;

        /**
         * 登陆了未开通会员
         */
        public static final int TYPE_MY_RIGHTS_MEMBERS = 16;

        /**
         * 登陆开通了会员
         */
        public static final int TYPE_MY_RIGHTS_POSTER = 14;
        /**
         * 联系我们
         */
        public static final int TYPE_MY_CONTACT_US = 15;
        /**
         * 个性化
         */
        public static final int TYPE_PERSONAl = 9;
        /**
         * 优惠券
         */
        public static final int TYPE_PERSONAl_COUPON = 10;
        /**
         * 我的优惠券
         */
        public static final int TYPE_SHOP_COUPON = 22;
        /**
         * 设备体验
         */
        public static final int TYPE_DEVICE_EXPERIENCE = 33;
        /**
         * AI智能健身
         */
        public static final int TYPE_AI_FITNESS = 54;

        /**
         * AI成长记录（首页二级页面）
         */
        public static final int TYPE_AI_FITNESS_RECORD = 8992;

        /**
         * 定制计划
         */
        public static final int TYPE_FITNESS_CUSTOM_PLAN = 34;

        public static final int TYPE_SPORTS = 19;


        /**
         * 应用升级提示
         * */
        public static final int TYPE_APP_VERSION = 20;

        /**
         * 泳道最后一项
         * */
        public static final int LAST = 10000 ;

        /**
         * 兴趣泳道轮播图最后一类
         */
        public static final int TYPE_HI_LISTEN = 38;
        public static final int TYPE_MUSIC_COVER = 41;

        /**
         * TYPE_TEST, TYPE_MUSIC_HYBRID_RECOMMENDATION and TYPE_KSONG_HISTORY_OR_FAVORITE are all
         * larger than LAST, which is 10000. LAST is therefore not an upper bound on the codes in
         * this table, and a test such as code < LAST would exclude them.
         */
        public static final int TYPE_TEST = 10000998;

        public static final int TYPE_AIOT_HOME = 8998;

        /**
         * ---------------------- 首页型-----------------------
         */
        public static final int TYPE_JD = 21; // 京东商城 :携带的数据结构体是 DataJdInfo ;

        public static final int TYPE_CINEMA_LOGIN_ITEM = 8993;
        public static final int TYPE_CINEMA_PERSONAL = 8997;
        /**
         * 逛 子类型
         */

        public static final int TYPE_UGC_VIDEO = 56;

        /**
         * 我的一级页
         */
        public static final int TYPE_IMAGE_ENTRY = 6000;
        public static final int TYPE_JUKANDIAN = 6001;
        public static final int TYPE_T189_CARD = 6036;
        public static final int CAROUSEL_POSTER = 6008;//轮播图

        public static final int TYPE_EDU_LEARNING_SPACE_PLAN = 6017;//观影学习空间_学习计划
        public static final int TYPE_EDU_LEARNING_SPACE_STATISTICS = 6018;//观影学习空间_学习统计
        public static final int TYPE_EDU_LEARNING_SPACE = 6019;//观影学习空间
        public static final int TYPE_CHILD_EXCLUSIVE_RECOMMEND = 6020;//儿童专属推荐
        public static final int TYPE_HOMEPAGE_MY_HISTORY = 6021;//首页中间区域历史海报
        public static final int TYPE_MUSIC_PLAYLIST_RECOMMEND = 6023;//playlist_recommend 猜你喜欢歌单

        public static final int TYPE_FITNESS_PLAN = 7101;//健身训练计划
        public static final int TYPE_FITNESS_RECORD = 7102;//健身训练记录
        public static final int TYPE_FITNESS_APPOINTMENT = 7103;//预约管理
        public static final int TYPE_FITNESS_PERSONAL_CENTER = 7104;//个人中心
        public static final int TYPE_HILISTEN_BOTTOM_RECOMMEND = 6010;//播放页底部推荐
        public static final int TYPE_JUKANDIAN_TEXT = 68;
        /**
         * 电影
         */
        public static final int TYPE_CINEMA_TICKET = 6024;
        /**
         * 电影代金券
         */
        public static final int TYPE_RIGHTS_VOD = 6025;

        public static final int TYPE_FITNESS_TRAIN_RECORD = 9000;//新训练记录类型

        /**
         * 176
         * 登录信令
         */
        public static final int TYPE_176_SIGNAL_LOGIN = 6026;
        public static final int TYPE_176_SIGNAL_VIP = 6027;
        public static final int TYPE_176_SIGNAL_HISTORY = 6028;

        public static final int TYPE_172_SIGNAL_HISTORY=6029;
        public static final int TYPE_172_SIGNAL_JKD = 6030;

        /**
         * 180历史浏览卡片类型
         */
        public static final int TYPE_180_HISTORY_CARD = 6031;
        public static final int TYPE_180_HISTORY_CARD_FIRST_HALF_TOP=6034; // 画一半灰色区域的类型 上半部分区域
        public static final int TYPE_180_HISTORY_CARD_FIRST_HALF_BOTTOM=6035; // 画一半灰色区域的类型 下半部分区域

        public static final int TYPE_T18_JUKANDIAN = 6032;

        /**
         * 体育课程类型
         */
        public static final int TYPE_SPORT_COURSE = 6037;

        public static final int TYPE_191_VIDEO_CARD = 100;


        /**T195 VIP 专属*/
        public static final int TYPE_T195_VIP = 6040;

        /**T93 视频播放页底部推荐*/
        public static final int TYPE_T93_VIDEO = 6041;

        /**T93 VIP*/
        public static final int TYPE_T93_VIP = 6042;

        /**T94 VIP*/
        public static final int TYPE_T94_VIP = 6043;

        /**
         * The only String in this class; all the other members are int codes, so it cannot be
         * compared with an int type field.
         */
        public static final String FITNESS_AI_RECORD_CLICK="fitness_ai_record_click";


        /**
         * KID模式二级页面内部fragment泳道全局刷新使用
         */
        public static final int TYPE_KID_MODE_DYNAMIC = 61;
        /**
         * 教育模式二级页面内部fragment泳道全局刷新使用
         */
        public static final int TYPE_EDU_MODE_DYNAMIC = 69;
        /**
         * 教育模式运营区泳道
         */
        public static final int TYPE_EDU_MODE_MANAGEMENT = 70;


        /**
         * TYPE_LIVE_EDU has value 52, the same as TYPE_FAMILY_PHOTO_ALBUM. An incoming 52 matches
         * both names, so a check against either constant succeeds for the other's tiles.
         */
        public static final int TYPE_LIVE_EDU = 52;//居香教育直播间
        /**
         * TYPE_LIVE_EDU_MYCOURSES is 53, the same as TYPE_FAMILY_MESSAGE_BOARD, so these two codes
         * also cannot be told apart by value.
         */
        public static final int TYPE_LIVE_EDU_MYCOURSES = 53;//居香教育直播课程列表

        public static final int TYPE_FAMILY_PHOTO_ALBUM = 52;//直播间tab，相册
        public static final int TYPE_FAMILY_MESSAGE_BOARD = 53;//直播间tab，留言板
        
        public static final int TYPE_FEEDS_ALBUM = 73;//VOD-galleryId在线相册

        /**
         * 65, 64, 62 and 51 are each used once in this class, so they can be matched without
         * ambiguity.
         */
        public static final int TYPE_MEMBER_PRODUCT = 65;//VIP专属位置
        public static final int TYPE_MY_SPECIAL_PRODUCT = 64;//专区专属位置
        public static final int TYPE_MY_APP = 62;//我的应用
        public static final int TYPE_VIP_PACKAGE = 51;

        public static final int TYPE_VOD_SUBSCRIBE_VIEW = 80;

        /**
         * 21001 lies outside the 6000 to 9999 range that holds most of the screen-specific codes
         * nearby, and it does not clash with any of them.
         */
        public static final int TYPE_KID_VIP_CARD = 21001;//首页中间区域开通VIP卡片

        public static final int TYPE_EDU_CINEMA = 6009;

        public static final int TYPE_FOOTER= 6007;
        public static final int TYPE_MUSIC = 39; //音乐界面的轮播图数据类型写死39
        public static final int TYPE_MUSIC_SINGER = 40; //TYPE_MUSIC_SINGER写死40
        public static final int TYPE_MUSIC_STATION = 60;//网络音乐台，写死60
        public static final int TYPE_CATEGORY_MUSIC_SINGER = 59;//分享文件专辑封面数据
        public static final int TYPE_AI_REC_WATCH = 71;
        /*
         *热推列表晋级位
         * */
        public static final int TYPE_FOCUSED_PLAY=6012;
        public static final int TYPE_MUSIC_RECOMMEND_SONG=6013;
        public static final int TYPE_MUSIC_RECOMMEND_MV=6014;
        public static final int TYPE_MUSIC_SINGLE_SONG=6015;
        public static final int TYPE_MUSIC_SONG_LIST=6016;


    }

    /**
     * 产品码
     */
    public static final class Product {

        /**
         * Product codes mix upper and lower case ("VOD", "aibox", "edulive"). String.equals is
         * case-sensitive, so a value must match the exact case written here.
         */
        public static final String VIDEO = "VOD";
        public static final String HISING = "HISING";
        public static final String KID = "KID";
        public static final String AIBOX = "aibox";
        public static final String HITING = "hiting";
        public static final String BRO_TEL = "livetv";
        public static final String KNOWLEDGE = "knowledge";
        public static final String EDUBOX = "edubox";
        public static final String EDU="EDU" ;
        public static final String SPORT="SPORT" ;
        public static final String FITNESS="FITNESS" ;
        public static final String EDU_LIVE="edulive" ;
    }

    /**
     * 频道包别id
     */
    public static class CategoryId {

        /**
         * 电视剧
         */
        public static final int TELEPLAY = 1001;

        /**
         * 综艺
         */
        public static final int VARIETY_SHOW = 1002;

        /**
         * 微短剧
         */
        public static final int MICRO_DRAMA = 1096;

        /**
         * 纪录
         */
        public static final int DOCUMENTARY = 1003;

        /**
         * 电影
         */
        public static final int MOVIE = 1004;

        /**
         * 动漫
         */
        public static final int CARTOON = 1005;

        /**
         * 音乐
         */
        public static final int MUSIC = 1006;

        /**
         * 体育
         */
        public static final int SPORTS = 1007;

        /**
         * 微电影
         */
        public static final int MICRO_FILM = 1008;

        /**
         * 新闻
         */
        public static final int NEWS = 1009;

        /**
         * 娱乐
         */
        public static final int ENTERTAINMENT = 1010;

        /**
         * 教育
         */
        public static final int EDUCATION = 1011;

        /**
         * 儿童
         */
        public static final int INFANT = 1012;


        /**
         * 戏曲
         */
        public static final int OPERA = 1013;

        /**
         * 财经
         */
        public static final int FINANCE_ECONOMICS = 1014;

        /**
         * 汽车
         */
        public static final int CAR = 1015;

        /**
         * 生活服务
         */
        public static final int LIFE = 1016;

        /**
         * 信息
         */
        public static final int INFORMATION = 1017;

        /**
         * 世界杯
         */
        public static final int WORLD_CUP = 1018;

        /**
         * 旅游
         */
        public static final int TRAVEL = 1019;

        /**
         * 片花
         */
        public static final int MOVIE_CLIPS = 1020;

        /**
         * 时尚
         */
        public static final int FASHION = 1021;

        /**
         * 搞笑
         */
        public static final int FUNNY = 1022;

        /**
         * 自制
         */
        public static final int ORIGINAL = 1023;

        /**
         * 军事
         */
        public static final int MILITARY = 1024;

        /**
         * 母婴
         */
        public static final int BABY_MATERNAL = 1025;

        /**
         * 科技
         */
        public static final int SCIENCE_TECHNOLOGY = 1026;
        /**
         * 健康
         */
        public static final int HEALTH = 1027;

        /**
         * 游戏
         */
        public static final int GAME = 1028;

        /**
         * 其他
         */
        public static final int OTHER = 1100;

        /**
         * 全部
         */
        public static final int ALL = -1;

    }

    /**
     * 泳道类型，用于进入Detail的逻辑。
     */
    public static final class ProductCode {

        /**
         * A separate code set from Product. Here VIDEO is "1" while Product.VIDEO is "VOD", and
         * EDU, KID, HISING, AIBOX and KNOWLEDGE also differ between the two classes. A comparison
         * must use the class that matches the source of the value.
         */
        public static final String VIDEO = "1";
        public static final String EDU = "2";
        public static final String SHOPPING = "3";
        public static final String APP = "4";
        public static final String GAME = "5";
        public static final String CAROUSEL = "6";
        public static final String LIVE_BROADCAST = "7";
        public static final String LAUNCHER = "8";
        public static final String OTHER = "9";
        public static final String ADVERTISEMENT = "10";
        public static final String JD = "12";
        public static final String HISING = "14";
        public static final String KID = "21";
        public static final String SOCIAL = "25";
        public static final String MUSIC = "83";
        public static final String FITNESS = "31";
        public static final String IOT = "33";
        /**
         * The only non-numeric string in this set. Code that parses productCode values as integers
         * would throw on it.
         */
        public static final String MEDIA_BLACK = "HIKID_mediaBlack";
        public static final String LIVEEDU = "45";
        public static final String LIVETV = "42";
        public static final String HILISTEN = "48";
        public static final String HEALTH = "87";
        public static final String KNOWLEDGE = "36";
        public static final String VERTICAL = "38";
        public static final String AIBOX = "19";
        /**
         * Codes are not ordered by value; "114" follows "19" and comes before "70", so treat these
         * as opaque keys.
         */
        public static final String WEI_DUAN_JU="114";
        public static final String CINEMA = "70";
        public static final String FAMILY_FRIENDS_CIRCLE="32";
        public static final String BOS="18";
        public static final String MY="97";
    }

    //界面是否显示标题标记
    public static final class TitleVisibleFlag {

        /**
         * 不显示
         */
        public static final int GONE = 0;

        /**
         * 显示
         */
        public static final int VISIBLE = 1;

        /**
         * 都显示
         */
        public static final int VISIBLE_ALL = 2;

        /**
         * 焦点状态显示
         */
        public static final int VISIBLE_FOCUS = 3;

        /**
         * 都不显示，仅用于专属入口内的标记
         */
        public static final int VISIBLE_NONE = 4;

        /**
         * 失焦时显示
         */
        public static final int VISIBLE_UNFOCUSED = 5;

        /**
         * True for marks 1, 2 and 3. For example, VISIBLE_FOCUS (3) gives true. GONE (0),
         * VISIBLE_NONE (4), VISIBLE_UNFOCUSED (5) and any unknown int give false.
         */
        public static boolean focusedVisible(int mark) {
            return mark == VISIBLE || mark == VISIBLE_ALL || mark == VISIBLE_FOCUS;
        }

        /**
         * True only for marks 1 and 2. VISIBLE_FOCUS (3) therefore gives true from focusedVisible
         * but false here, and VISIBLE_UNFOCUSED (5) gives false from both predicates.
         */
        public static boolean allVisible(int mark) {
            return mark == VISIBLE || mark == VISIBLE_ALL;
        }

    }


    /**
     * Element type of DataTile.vipInfos. Like DataTile, it is both Serializable and Parcelable,
     * and its parcel format is the fixed read and write sequence below.
     */
    public static class VipInfo implements Serializable,Parcelable {

        public String productCode;
        public String vipCode;
        public int vipType;
        public String vipName;
        public int status;
        public long startDate;
        public long invalidDate;
        public String posterPicUrl;
        public String license;
        public String slogan;
        /**
         * kid场景，是否线下推荐会员
         * 0 否， 1 是
         */
        public int isOffLine;
        public String nearDateDesc;


        /**
         * Writes the twelve fields in declaration order. The protected constructor reads them back
         * in the same order, so the two must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.productCode);
            dest.writeString(this.vipCode);
            dest.writeInt(this.vipType);
            dest.writeString(this.vipName);
            dest.writeInt(this.status);
            dest.writeLong(this.startDate);
            dest.writeLong(this.invalidDate);
            dest.writeString(this.posterPicUrl);
            dest.writeString(this.license);
            dest.writeString(this.slogan);
            dest.writeInt(this.isOffLine);
            dest.writeString(this.nearDateDesc);
        }

        /**
         * Leaves every field null or 0, including isOffLine.
         */
        public VipInfo() {
        }

        /**
         * Reads back the twelve values in the order writeToParcel wrote them. startDate and
         * invalidDate are read as longs, matching the writeLong calls. A mismatch in order or type
         * would shift every later field.
         */
        protected VipInfo(Parcel in) {
            this.productCode = in.readString();
            this.vipCode = in.readString();
            this.vipType = in.readInt();
            this.vipName = in.readString();
            this.status = in.readInt();
            this.startDate = in.readLong();
            this.invalidDate = in.readLong();
            this.posterPicUrl = in.readString();
            this.license = in.readString();
            this.slogan = in.readString();
            this.isOffLine = in.readInt();
            this.nearDateDesc = in.readString();
        }

        /**
         * Returns 0, so no special contents are reported for this entry.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by DataTile's constructor through createTypedArrayList to rebuild the vipInfos
         * list. newArray only allocates a null-filled array.
         */
        public static final Parcelable.Creator<VipInfo> CREATOR = new Parcelable.Creator<VipInfo>() {
            @Override
            public VipInfo createFromParcel(Parcel source) {
                return new VipInfo(source);
            }

            @Override
            public VipInfo[] newArray(int size) {
                return new VipInfo[size];
            }
        };
    }
}
