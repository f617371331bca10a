/*
 * Converts DataTile objects to and from JSON using the LoganSquare JsonMapper contract on top of
 * Jackson's streaming parser and generator. parse walks one JSON object key by key. For each key
 * it places the parser on the value and hands it to parseField, which matches the key against a
 * fixed set of names and stores the converted value on the tile. Keys it does not recognise are
 * skipped. Nested objects and arrays go to the per-type mappers held in static fields, including a
 * DataTile mapper for tile lists that contain further tiles. serialize writes the same keys in the
 * same alphabetical order, leaving out null references and always writing primitive members.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.EduLiveInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * As a JsonMapper<DataTile>, this class has three entry points here: parse, parseField and
 * serialize. parse calls parseField once per key. serialize writes every key itself and never goes
 * back through parseField. The class has no instance fields, so all per-call data lives in the
 * parser, the generator and the DataTile being built or written.
 */
public final class DataTile$$JsonObjectMapper extends JsonMapper<DataTile> {
  /**
   * Each static mapper below is fetched once from LoganSquare.mapperFor when this class is
   * initialised, and every parse and serialize call reuses it. A member whose JSON value is an
   * object, or an array of objects, is read and written only through the mapper stored here for
   * its declared type. A new nested member needs a constant like these and matching branches in
   * both parseField and serialize; without the parseField branch its key is skipped on input.
   */
  private static final JsonMapper<EduLiveInfo> EDULIVEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduLiveInfo.class);
  private static final JsonMapper<DataActorInfo> DATAACTORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataActorInfo.class);
  private static final JsonMapper<DataEduRateInfo> DATAEDURATEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEduRateInfo.class);
  private static final JsonMapper<ActCountDownInfo> ACTCOUNTDOWNINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActCountDownInfo.class);
  private static final JsonMapper<DataPlanInfo> DATAPLANINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataPlanInfo.class);
  private static final JsonMapper<DataTheaterShows> DATATHEATERSHOWS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTheaterShows.class);
  private static final JsonMapper<DataEduInfo> DATAEDUINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEduInfo.class);
  /**
   * Mapper for the MvInfo type nested inside DataMusicInfo. Only the mvInfo key uses it; the
   * musicInfo key uses the DataMusicInfo mapper declared further down.
   */
  private static final JsonMapper<DataMusicInfo.MvInfo> MVINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMusicInfo.MvInfo.class);
  private static final JsonMapper<DataColumns> DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);
  private static final JsonMapper<DataAivbInfo> DATAAIVBINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataAivbInfo.class);
  private static final JsonMapper<DataSearchInfo> DATASEARCHINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSearchInfo.class);
  private static final JsonMapper<DataUgcVideoInfo> DATAUGCVIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataUgcVideoInfo.class);
  private static final JsonMapper<DataVrAppInfo> DATAVRAPPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataVrAppInfo.class);
  private static final JsonMapper<DataBosInfo> DATABOSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataBosInfo.class);
  private static final JsonMapper<DataCompetitionInfo> DATACOMPETITIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCompetitionInfo.class);
  private static final JsonMapper<LiveProgramInfo> LIVEPROGRAMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveProgramInfo.class);
  private static final JsonMapper<DataExtendInfo> DATAEXTENDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataExtendInfo.class);
  private static final JsonMapper<DataPlayerRankInfo> DATAPLAYERRANKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataPlayerRankInfo.class);
  private static final JsonMapper<DataShortMedia> DATASHORTMEDIA__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataShortMedia.class);
  private static final JsonMapper<DataTaskInfo> DATATASKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTaskInfo.class);
  private static final JsonMapper<DataArbaikeInfo> DATAARBAIKEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataArbaikeInfo.class);
  private static final JsonMapper<DataFocusPlayVideo> DATAFOCUSPLAYVIDEO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataFocusPlayVideo.class);
  /**
   * Bound to the gotoInfo key, whose value is read and written as a DataGotoInfo object.
   */
  private static final JsonMapper<DataGotoInfo> GOTOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataGotoInfo.class);
  /**
   * Only the hcInfo key uses this DataSongInfo mapper, so the hcInfo member holds a DataSongInfo.
   */
  private static final JsonMapper<DataSongInfo> DATASONGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSongInfo.class);
  private static final JsonMapper<DataVcaTagInfo> DATAVCATAGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataVcaTagInfo.class);
  /**
   * DataVipInfo backs the single vipInfo key. The vipInfos list uses the separate DataTile.VipInfo
   * type through DATATILE_VIPINFO__JSONOBJECTMAPPER, so the two keys have different element types.
   */
  private static final JsonMapper<DataVipInfo> DATAVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataVipInfo.class);
  private static final JsonMapper<DataCouponInfo> DATACOUPONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCouponInfo.class);
  /**
   * LogInfo comes from the com.ju.syscommon.entity package rather than this one. It serves the
   * logInfo key.
   */
  private static final JsonMapper<LogInfo> LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);
  private static final JsonMapper<DataDirectPlayInfo> DATADIRECTPLAYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataDirectPlayInfo.class);
  private static final JsonMapper<DataGoodsInfo> DATAGOODSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataGoodsInfo.class);
  private static final JsonMapper<DataRankInfo> DATARANKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataRankInfo.class);
  /**
   * Element mapper for the sportItemList array, which parseField collects into an ArrayList of
   * SportItemList.
   */
  private static final JsonMapper<SportItemList> SPORTITEMLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(SportItemList.class);
  /**
   * One DataPreloadInfo mapper fills two separate arrays, highlightPlayways and
   * positiveStartPlayWays. The two keys share an element type but not their storage.
   */
  private static final JsonMapper<DataPreloadInfo> DATAPRELOADINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataPreloadInfo.class);
  private static final JsonMapper<DataThirdExtraInfo> DATATHIRDEXTRAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataThirdExtraInfo.class);
  private static final JsonMapper<DataEposideInfo> DATAEPOSIDEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEposideInfo.class);
  /**
   * Element mapper for the groupList array.
   */
  private static final JsonMapper<GroupList> GROUPLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupList.class);
  private static final JsonMapper<DataRaceCard> DATARACECARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataRaceCard.class);
  private static final JsonMapper<DataSongMenuInfo> DATASONGMENUINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSongMenuInfo.class);
  private static final JsonMapper<DataJdDeviceInfo> DATAJDDEVICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataJdDeviceInfo.class);
  private static final JsonMapper<DataPurchasedRightInfo> DATAPURCHASEDRIGHTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataPurchasedRightInfo.class);
  private static final JsonMapper<DataVodInfo> DATAVODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataVodInfo.class);
  private static final JsonMapper<DataResourceInfo> DATARESOURCEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataResourceInfo.class);
  private static final JsonMapper<DataChannel> DATACHANNEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataChannel.class);
  private static final JsonMapper<DataVideoAuthor> DATAVIDEOAUTHOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataVideoAuthor.class);
  private static final JsonMapper<DataMusicInfo> DATAMUSICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMusicInfo.class);
  private static final JsonMapper<DataMusicRelatedInfo> DATAMUSICRELATEDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMusicRelatedInfo.class);
  /**
   * Element mapper for songList, which is stored as a HiSingDataSongInfo array, not a List.
   */
  private static final JsonMapper<HiSingDataSongInfo> HISINGDATASONGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HiSingDataSongInfo.class);
  private static final JsonMapper<DataAuditInfo> DATAAUDITINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataAuditInfo.class);
  private static final JsonMapper<DataHallInfo> DATAHALLINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.class);
  private static final JsonMapper<DataMVodInfo> DATAMVODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMVodInfo.class);
  private static final JsonMapper<DataAIInfo> DATAAIINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataAIInfo.class);
  private static final JsonMapper<DataAppInfo> DATAAPPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataAppInfo.class);
  /**
   * Typed as TeamRankInfo and used only for the single teamRankInfo key. The teamRankList array
   * holds DataSportRankInfo elements instead, read through DATASPORTRANKINFO__JSONOBJECTMAPPER.
   */
  private static final JsonMapper<TeamRankInfo> DATASPORTTEAMRANKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TeamRankInfo.class);
  /**
   * Typed as DataMatchInfo and bound to the matchInfo key.
   */
  private static final JsonMapper<DataMatchInfo> DATASPORTMATCHINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMatchInfo.class);
  /**
   * Element mapper for the focusPlayVideoHighlights array. The focusPlayVideo key itself uses the
   * DataFocusPlayVideo mapper.
   */
  private static final JsonMapper<FocusPlayVideoHighlights> DATAFOCUSPLAYVIDEOHIGHLIGHTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(FocusPlayVideoHighlights.class);
  private static final JsonMapper<DataIotInfo> DATAIOTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataIotInfo.class);
  /**
   * DataUserInfo is read and written under the key myExtInfo; no key in this class is named after
   * the type.
   */
  private static final JsonMapper<DataUserInfo> DATAUSERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataUserInfo.class);
  /**
   * DataStationInfo is bound to the mStationInfo key.
   */
  private static final JsonMapper<DataStationInfo> STATIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataStationInfo.class);
  /**
   * DataSportRankInfo serves two keys: the single sportRankInfo object and each element of the
   * teamRankList array.
   */
  private static final JsonMapper<DataSportRankInfo> DATASPORTRANKINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSportRankInfo.class);
  private static final JsonMapper<DataJDInfo> DATAJDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataJDInfo.class);
  private static final JsonMapper<DataLectureInfo> DATALECTUREINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataLectureInfo.class);
  private static final JsonMapper<DataWorksInfo> DATAWORKSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataWorksInfo.class);
  private static final JsonMapper<DataTopicInfo> DATATOPICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTopicInfo.class);
  private static final JsonMapper<DataSingerInfo> DATASINGERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSingerInfo.class);
  private static final JsonMapper<DataHabitInfo> DATAHABITINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHabitInfo.class);
  private static final JsonMapper<DataShowInfo> DATASHOWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataShowInfo.class);
  private static final JsonMapper<DataWebGameInfo> DATAWEBGAMEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataWebGameInfo.class);
  private static final JsonMapper<DataFitnessInfo> DATAFITNESSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataFitnessInfo.class);
  private static final JsonMapper<DataTourExtendedFieldInfo> DATATOUREXTENDEDFIELDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTourExtendedFieldInfo.class);
  private static final JsonMapper<DataCartoonMediaInfo> DATACARTOONMEDIAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCartoonMediaInfo.class);
  private static final JsonMapper<DataMusicShowInfo> DATAMUSICSHOWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMusicShowInfo.class);
  private static final JsonMapper<DataRecordInfo> DATARECORDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataRecordInfo.class);
  private static final JsonMapper<UpgradeInfo> UPGRADEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UpgradeInfo.class);
  private static final JsonMapper<DataAdInfo> DATAADINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataAdInfo.class);
  private static final JsonMapper<DataCreatorInfo> DATACREATORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCreatorInfo.class);
  private static final JsonMapper<MusicAlbumInfo> MUSICALBUMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MusicAlbumInfo.class);
  private static final JsonMapper<AudioInfo> AUDIOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AudioInfo.class);
  private static final JsonMapper<DataCarouselInfo> DATACAROUSELINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCarouselInfo.class);
  /**
   * The mapper for DataTile itself, obtained while this class is still being initialised.
   * parseField and serialize use it for eight list keys whose elements are whole tiles: carousel,
   * musicAlbums, musicMVs, musicRankingCollections, musicSongs, rankList, recList and songInfos. A
   * tile can therefore contain tiles to whatever depth the input has, and each level adds parse or
   * serialize frames to the call stack.
   */
  private static final JsonMapper<DataTile> DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);
  private static final JsonMapper<DataEduLcInfo> DATAEDULCINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEduLcInfo.class);
  private static final JsonMapper<FeedInfo> FEEDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeedInfo.class);
  private static final JsonMapper<DataVideoInfo> DATAVIDEOINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataVideoInfo.class);
  private static final JsonMapper<DataSportsInfo> DATASPORTSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSportsInfo.class);
  private static final JsonMapper<DataFitnessLiveInfo> DATAFITNESSLIVEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataFitnessLiveInfo.class);
  /**
   * Bound to the interactiveInfo key, holding a DataInteractiveInfo.
   */
  private static final JsonMapper<DataInteractiveInfo> INTERACTIVEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataInteractiveInfo.class);
  /**
   * PlayParam serves both the single mPlayParam object and the elements of playParamList. The
   * separate playParam key is a plain string and does not use this mapper.
   */
  private static final JsonMapper<PlayParam> PLAYPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayParam.class);
  private static final JsonMapper<DataRelatedMediaInfo> DATARELATEDMEDIAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataRelatedMediaInfo.class);
  private static final JsonMapper<DataNavInfo> DATANAVINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataNavInfo.class);
  private static final JsonMapper<DataSignInfo> DATASIGNINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSignInfo.class);
  private static final JsonMapper<DataCustomerInfo> DATACUSTOMERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCustomerInfo.class);
  /**
   * Element mapper for the vipInfos list, typed as the VipInfo class nested in DataTile.
   */
  private static final JsonMapper<DataTile.VipInfo> DATATILE_VIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.VipInfo.class);
  /**
   * Element mapper for the carouselJumpList array.
   */
  private static final JsonMapper<DataCarouselJumpList> DATACAROUSELJUMPLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCarouselJumpList.class);
  private static final JsonMapper<DataCategoryInfo> DATACATEGORYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCategoryInfo.class);
  private static final JsonMapper<NewTagInfo> NEWTAGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewTagInfo.class);
  private static final JsonMapper<DataPointInfo> DATAPOINTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataPointInfo.class);

  /**
   * Reads one DataTile from the parser, or returns null when the value at the current position is
   * not a JSON object. It works on a fresh parser with no current token and on one already placed
   * on the value; the list branches in parseField call it the second way, once per element. On a
   * normal return the parser sits on the tile's END_OBJECT, so the caller's next nextToken moves
   * past the whole tile. An IOException from the parser propagates and no partial tile is
   * returned.
   */
  @Override
  public DataTile parse(JsonParser jsonParser) throws IOException {
    // The tile is created before the shape check. When the value is not an object, this instance
    // is dropped and null is returned rather than an empty tile.
    DataTile instance = new DataTile();
    // A parser that has not been advanced yet has no current token. Stepping once puts it on the
    // first token of the document, so a top-level caller does not have to prime the parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object start yields null: JSON null, a number, a string or an array.
    // skipChildren consumes a whole array so the parser ends on its END_ARRAY, and does nothing
    // for a scalar. For example, an inner [1,2] inside a tile list becomes a null entry, and the
    // list loop continues after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass advances onto the next FIELD_NAME, and the loop ends on the END_OBJECT that closes
    // this tile. An empty object {} therefore returns a tile with every member left at its
    // default.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // The key must be read while the parser is still on FIELD_NAME, because the following
      // nextToken moves it onto the value.
      String fieldName = jsonParser.getCurrentName();
      // parseField relies on the parser sitting on the value token, which may be a scalar,
      // VALUE_NULL, START_OBJECT or START_ARRAY.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Sometimes parseField leaves a nested object or array unconsumed, for an unknown key or
      // when a string or number key receives an object. This call then skips to the matching end
      // token, so the next pass lands on the next key. If a nested mapper or list branch already
      // consumed the value, the current token is an end token or a scalar and the call changes
      // nothing.
      jsonParser.skipChildren();
    }
    // Members whose keys never appeared keep the values DataTile gave them at construction. This
    // method resets nothing.
    return instance;
  }

  /**
   * Stores one key's value on the tile; the parser must already be on that value. Keys are
   * compared exactly and case-sensitively in a single if/else chain sorted alphabetically, and at
   * most one branch runs per call. A key outside the chain leaves the tile untouched, and parse
   * skips its value afterwards. If a key occurs twice in one object, each occurrence is assigned
   * in turn, so the last one wins.
   */
  @Override
  public void parseField(DataTile instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A single nested object is delegated to its type's mapper. A JSON null or any non-object
    // value makes that mapper return null, so the member becomes null and overwrites anything set
    // by an earlier duplicate key.
    if ("actCountDownInfo".equals(fieldName)) {
      instance.actCountDownInfo = ACTCOUNTDOWNINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("actorInfo".equals(fieldName)) {
      // actorInfo holds one DataActorInfo. The actorInfos key just below holds a list of them
      // through the same mapper.
      instance.actorInfo = DATAACTORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("actorInfos".equals(fieldName)) {
      // Lists are built only from a real JSON array. An empty array gives an empty list, not null.
      // JSON null, an object or a scalar sets the member to null; for an object, parse then skips
      // its contents.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataActorInfo> collection1 = new ArrayList<DataActorInfo>();
        // This loop both advances to each element and detects the closing bracket. After an
        // element mapper returns, the parser is on that element's last token, so the next
        // nextToken reaches the following element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataActorInfo value1 = DATAACTORINFO__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements are appended in array order, and nulls are kept. For [{...}, null, 7] the
          // list gets a parsed object followed by two null entries, because the mapper returns
          // null for both JSON null and a scalar.
          collection1.add(value1);
        }
        // The member is assigned only after the closing bracket. If the parser throws partway
        // through the array, the member keeps its earlier value.
        instance.actorInfos = collection1;
      } else {
        instance.actorInfos = null;
      }
    }
    else if ("adCode".equals(fieldName)) {
      // String members use getValueAsString with a null default. A JSON string is stored
      // unchanged, and a number or boolean is stored as its text, such as "12" or "true". JSON
      // null, an object or an array store null.
      instance.adCode = jsonParser.getValueAsString(null);
    }
    else if ("adInfo".equals(fieldName)) {
      instance.adInfo = DATAADINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("adPosId".equals(fieldName)) {
      instance.adPosId = jsonParser.getValueAsString(null);
    }
    else if ("aiInfo".equals(fieldName)) {
      instance.aiInfo = DATAAIINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("aivbInfo".equals(fieldName)) {
      instance.aivbInfo = DATAAIVBINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("answerState".equals(fieldName)) {
      // Int members use getValueAsInt. JSON null, objects, arrays and non-numeric strings give 0.
      // A numeric string such as "3" gives 3, true gives 1, and a fractional number is truncated,
      // so 2.9 stores 2. A number beyond the int range makes Jackson throw instead of wrapping.
      instance.answerState = jsonParser.getValueAsInt();
    }
    else if ("appInfo".equals(fieldName)) {
      instance.appInfo = DATAAPPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("arbaikeInfo".equals(fieldName)) {
      instance.arbaikeInfo = DATAARBAIKEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("audioInfo".equals(fieldName)) {
      // The audioInfo key maps to AudioInfo, one of the nested types whose name lacks the Data
      // prefix.
      instance.audioInfo = AUDIOINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("auditInfo".equals(fieldName)) {
      instance.auditInfo = DATAAUDITINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("barType".equals(fieldName)) {
      // barType is stored as text even when the JSON carries a number, so 2 becomes "2".
      instance.barType = jsonParser.getValueAsString(null);
    }
    else if ("bosInfo".equals(fieldName)) {
      instance.bosInfo = DATABOSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("bp".equals(fieldName)) {
      // bp is a plain string member read with the same null-default rules as the other strings.
      instance.bp = jsonParser.getValueAsString(null);
    }
    else if ("carousel".equals(fieldName)) {
      // carousel is the first of the eight lists whose elements are whole DataTile objects. Each
      // element re-enters parse on a DataTile mapper, so a nested tile's own lists are filled the
      // same way.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile value1 = DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.carousel = collection1;
      } else {
        instance.carousel = null;
      }
    }
    else if ("carouselInfo".equals(fieldName)) {
      // carouselInfo is a single DataCarouselInfo object and is independent of the carousel list
      // above it.
      instance.carouselInfo = DATACAROUSELINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("carouselJumpList".equals(fieldName)) {
      // Each carouselJumpList element is parsed by the DataCarouselJumpList mapper. A JSON object
      // in place of the array sets the member to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataCarouselJumpList> collection1 = new ArrayList<DataCarouselJumpList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataCarouselJumpList value1 = DATACAROUSELJUMPLIST__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.carouselJumpList = collection1;
      } else {
        instance.carouselJumpList = null;
      }
    }
    else if ("cartoonMediaInfo".equals(fieldName)) {
      instance.cartoonMediaInfo = DATACARTOONMEDIAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("categoryId".equals(fieldName)) {
      // Long members use getValueAsLong with the same fallbacks: 0 for null, objects, arrays and
      // unparsable strings. An explicit JSON null for categoryId therefore stores 0, not a missing
      // value.
      instance.categoryId = jsonParser.getValueAsLong();
    }
    else if ("categoryInfo".equals(fieldName)) {
      instance.categoryInfo = DATACATEGORYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("channel".equals(fieldName)) {
      // The channel key maps to a DataChannel object, not to a string or id.
      instance.channel = DATACHANNEL__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("competitionInfo".equals(fieldName)) {
      instance.competitionInfo = DATACOMPETITIONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    }
    else if ("couponInfo".equals(fieldName)) {
      instance.couponInfo = DATACOUPONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("creatorInfo".equals(fieldName)) {
      instance.creatorInfo = DATACREATORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("customerInfo".equals(fieldName)) {
      instance.customerInfo = DATACUSTOMERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("customerStatus".equals(fieldName)) {
      // customerStatus is an int, so a JSON true or false stores 1 or 0.
      instance.customerStatus = jsonParser.getValueAsInt();
    }
    else if ("directPlayInfo".equals(fieldName)) {
      instance.directPlayInfo = DATADIRECTPLAYINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("displayMode".equals(fieldName)) {
      // displayMode follows the int rules, so "4" and 4 both store 4.
      instance.displayMode = jsonParser.getValueAsInt();
    }
    else if ("displaySource".equals(fieldName)) {
      instance.displaySource = jsonParser.getValueAsString(null);
    }
    else if ("eduInfo".equals(fieldName)) {
      instance.eduInfo = DATAEDUINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("eduLcInfo".equals(fieldName)) {
      instance.eduLcInfo = DATAEDULCINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("eduLiveInfo".equals(fieldName)) {
      instance.eduLiveInfo = EDULIVEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("eduRateInfo".equals(fieldName)) {
      instance.eduRateInfo = DATAEDURATEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("eposideInfo".equals(fieldName)) {
      instance.eposideInfo = DATAEPOSIDEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("extendInfo".equals(fieldName)) {
      instance.extendInfo = DATAEXTENDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("feedInfo".equals(fieldName)) {
      instance.feedInfo = FEEDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("fitnessInfo".equals(fieldName)) {
      instance.fitnessInfo = DATAFITNESSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("fitnessLiveInfo".equals(fieldName)) {
      instance.fitnessLiveInfo = DATAFITNESSLIVEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("focusAutoplay".equals(fieldName)) {
      // focusAutoplay is kept as a string, and a JSON boolean true is stored as the text "true".
      instance.focusAutoplay = jsonParser.getValueAsString(null);
    }
    else if ("focusId".equals(fieldName)) {
      // focusId is a long. A value that does not fit in a long, or a non-numeric string, does not
      // wrap: the string gives 0 and the out-of-range number makes Jackson throw.
      instance.focusId = jsonParser.getValueAsLong();
    }
    else if ("focusPlayVideo".equals(fieldName)) {
      instance.focusPlayVideo = DATAFOCUSPLAYVIDEO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("focusPlayVideoHighlights".equals(fieldName)) {
      // Array-typed members first collect into a temporary list, because the element count is
      // unknown until END_ARRAY. The list is then copied into an array of exactly that size.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<FocusPlayVideoHighlights> list12 = new ArrayList<FocusPlayVideoHighlights>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FocusPlayVideoHighlights value12 = DATAFOCUSPLAYVIDEOHIGHLIGHTS__JSONOBJECTMAPPER.parse(jsonParser);
          list12.add(value12);
        }
        // toArray with a presized array gives the member the list's exact length. Three elements
        // make a length-3 array, an empty JSON array makes a length-0 array, and null entries stay
        // null in their slots.
        instance.focusPlayVideoHighlights = list12.toArray(new FocusPlayVideoHighlights[list12.size()]);
      } else {
        instance.focusPlayVideoHighlights = null;
      }
    }
    else if ("focusPlayVideoName".equals(fieldName)) {
      instance.focusPlayVideoName = jsonParser.getValueAsString(null);
    }
    else if ("frequency".equals(fieldName)) {
      instance.frequency = jsonParser.getValueAsString(null);
    }
    else if ("goodsInfo".equals(fieldName)) {
      instance.goodsInfo = DATAGOODSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("gotoInfo".equals(fieldName)) {
      instance.gotoInfo = GOTOINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("groupList".equals(fieldName)) {
      // groupList follows the list pattern: only a JSON array builds an ArrayList, and every other
      // value sets the member to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GroupList> collection1 = new ArrayList<GroupList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GroupList value1 = GROUPLIST__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.groupList = collection1;
      } else {
        instance.groupList = null;
      }
    }
    else if ("h5Url".equals(fieldName)) {
      // h5Url is stored as text with the same conversions as the other strings.
      instance.h5Url = jsonParser.getValueAsString(null);
    }
    else if ("habitInfo".equals(fieldName)) {
      instance.habitInfo = DATAHABITINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("hallInfo".equals(fieldName)) {
      instance.hallInfo = DATAHALLINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("hcInfo".equals(fieldName)) {
      // The hcInfo key is read with the DataSongInfo mapper. A non-object value, including a
      // string, leaves hcInfo null.
      instance.hcInfo = DATASONGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("highLightTimeLine".equals(fieldName)) {
      instance.highLightTimeLine = jsonParser.getValueAsString(null);
    }
    else if ("highlightPlayways".equals(fieldName)) {
      // highlightPlayways is an array rather than a List, filled through the DataPreloadInfo
      // mapper and shared in type with positiveStartPlayWays.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataPreloadInfo> list12 = new ArrayList<DataPreloadInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataPreloadInfo value12 = DATAPRELOADINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list12.add(value12);
        }
        instance.highlightPlayways = list12.toArray(new DataPreloadInfo[list12.size()]);
      } else {
        instance.highlightPlayways = null;
      }
    }
    else if ("highlightVideoId".equals(fieldName)) {
      // highlightVideoId is a long, so a string id such as "123" is converted to 123 rather than
      // kept as text.
      instance.highlightVideoId = jsonParser.getValueAsLong();
    }
    else if ("id".equals(fieldName)) {
      // The numeric id is a long, separate from the string members mediaId and uniqueId read
      // elsewhere in this chain.
      instance.id = jsonParser.getValueAsLong();
    }
    else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    }
    else if ("index".equals(fieldName)) {
      // index is an int read with getValueAsInt; a fractional value such as 1.5 stores 1.
      instance.index = jsonParser.getValueAsInt();
    }
    else if ("interactiveInfo".equals(fieldName)) {
      instance.interactiveInfo = INTERACTIVEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("iotInfo".equals(fieldName)) {
      instance.iotInfo = DATAIOTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("isFee".equals(fieldName)) {
      // isFee is read as an int, not a boolean, so JSON true becomes 1 and false becomes 0.
      instance.isFee = jsonParser.getValueAsInt();
    }
    else if ("isFocus".equals(fieldName)) {
      // isFocus is the only boolean member. getValueAsBoolean gives true for JSON true, a non-zero
      // integer or the string "true". It gives false for false, 0, null, objects and arrays.
      instance.isFocus = jsonParser.getValueAsBoolean();
    }
    else if ("isLGPMedia".equals(fieldName)) {
      // isLGPMedia, isMaster and isMyMusic below are all ints despite their flag-like names, and
      // follow the int conversion rules.
      instance.isLGPMedia = jsonParser.getValueAsInt();
    }
    else if ("isMaster".equals(fieldName)) {
      instance.isMaster = jsonParser.getValueAsInt();
    }
    else if ("isMyMusic".equals(fieldName)) {
      instance.isMyMusic = jsonParser.getValueAsInt();
    }
    else if ("jdDeviceInfo".equals(fieldName)) {
      instance.jdDeviceInfo = DATAJDDEVICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("jdInfo".equals(fieldName)) {
      instance.jdInfo = DATAJDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("jumpParams".equals(fieldName)) {
      // jumpParams is stored as a string. A JSON object here gives null, and parse skips the
      // object's contents.
      instance.jumpParams = jsonParser.getValueAsString(null);
    }
    else if ("jumpSubTypeCode".equals(fieldName)) {
      instance.jumpSubTypeCode = jsonParser.getValueAsString(null);
    }
    else if ("layeredImage".equals(fieldName)) {
      instance.layeredImage = jsonParser.getValueAsString(null);
    }
    else if ("lectureInfo".equals(fieldName)) {
      instance.lectureInfo = DATALECTUREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("liveProgramInfo".equals(fieldName)) {
      instance.liveProgramInfo = LIVEPROGRAMINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("logInfo".equals(fieldName)) {
      instance.logInfo = LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("mPlayParam".equals(fieldName)) {
      // mPlayParam is an object read through the PlayParam mapper. The playParam key further down
      // is stored as a string, so the two keys fill different members.
      instance.mPlayParam = PLAYPARAM__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("mStationInfo".equals(fieldName)) {
      // The mStationInfo key is read with the DataStationInfo mapper.
      instance.mStationInfo = STATIONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("matchInfo".equals(fieldName)) {
      // matchInfo is read with the DataMatchInfo mapper.
      instance.matchInfo = DATASPORTMATCHINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("mediaId".equals(fieldName)) {
      // mediaId is a string, unlike the long id. A numeric JSON value is stored as its text.
      instance.mediaId = jsonParser.getValueAsString(null);
    }
    else if ("msId".equals(fieldName)) {
      // msId is a long and follows the same conversions as id.
      instance.msId = jsonParser.getValueAsLong();
    }
    else if ("musicAlbumInfo".equals(fieldName)) {
      instance.musicAlbumInfo = MUSICALBUMINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("musicAlbums".equals(fieldName)) {
      // musicAlbums is one of the eight lists whose elements are full DataTile objects parsed by a
      // DataTile mapper. The per-element parse calls nest, one level per tile depth.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile value1 = DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.musicAlbums = collection1;
      } else {
        instance.musicAlbums = null;
      }
    }
    else if ("musicInfo".equals(fieldName)) {
      // musicInfo holds one DataMusicInfo. Its nested MvInfo type appears separately under the
      // mvInfo key.
      instance.musicInfo = DATAMUSICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("musicMVs".equals(fieldName)) {
      // musicMVs holds tiles, not MvInfo objects. Each element is a full DataTile.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile value1 = DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.musicMVs = collection1;
      } else {
        instance.musicMVs = null;
      }
    }
    else if ("musicRankingCollections".equals(fieldName)) {
      // musicRankingCollections is another tile list; its elements can carry rankList or other
      // nested lists of their own.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile value1 = DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.musicRankingCollections = collection1;
      } else {
        instance.musicRankingCollections = null;
      }
    }
    else if ("musicRelatedInfo".equals(fieldName)) {
      // musicRelatedInfo is a list of DataMusicRelatedInfo, not a single object. A lone JSON
      // object here sets the member to null, and parse skips the object's contents.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataMusicRelatedInfo> collection1 = new ArrayList<DataMusicRelatedInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataMusicRelatedInfo value1 = DATAMUSICRELATEDINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.musicRelatedInfo = collection1;
      } else {
        instance.musicRelatedInfo = null;
      }
    }
    else if ("musicShowInfo".equals(fieldName)) {
      instance.musicShowInfo = DATAMUSICSHOWINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("musicSongs".equals(fieldName)) {
      // musicSongs is a DataTile list built element by element through parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile value1 = DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.musicSongs = collection1;
      } else {
        instance.musicSongs = null;
      }
    }
    else if ("mvInfo".equals(fieldName)) {
      // The mvInfo key is read with the DataMusicInfo.MvInfo mapper.
      instance.mvInfo = MVINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("mvodInfo".equals(fieldName)) {
      instance.mvodInfo = DATAMVODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("myExtInfo".equals(fieldName)) {
      // The myExtInfo key is read with the DataUserInfo mapper.
      instance.myExtInfo = DATAUSERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("navInfo".equals(fieldName)) {
      instance.navInfo = DATANAVINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("naviId".equals(fieldName)) {
      // naviId is an int; JSON null stores 0.
      instance.naviId = jsonParser.getValueAsInt();
    }
    else if ("newTagInfo".equals(fieldName)) {
      instance.newTagInfo = NEWTAGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("nextPage".equals(fieldName)) {
      // nextPage is an int. A numeric string such as "2" is converted to 2.
      instance.nextPage = jsonParser.getValueAsInt();
    }
    else if ("nextSceneCode".equals(fieldName)) {
      instance.nextSceneCode = jsonParser.getValueAsString(null);
    }
    else if ("objChildType".equals(fieldName)) {
      // objChildType is the only member stored through a method, setObjChildType, rather than by
      // direct field assignment. The value passed in follows the same getValueAsInt rules as the
      // other int keys.
      instance.setObjChildType(jsonParser.getValueAsInt());
    }
    else if ("original".equals(fieldName)) {
      instance.original = jsonParser.getValueAsInt();
    }
    else if ("params".equals(fieldName)) {
      // params is stored as text. An object or array value stores null instead of its serialized
      // form.
      instance.params = jsonParser.getValueAsString(null);
    }
    else if ("planInfo".equals(fieldName)) {
      instance.planInfo = DATAPLANINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("playCountStr".equals(fieldName)) {
      instance.playCountStr = jsonParser.getValueAsString(null);
    }
    else if ("playParam".equals(fieldName)) {
      // playParam is a string. If the JSON value is an object, getValueAsString returns null and
      // parse then skips the object.
      instance.playParam = jsonParser.getValueAsString(null);
    }
    else if ("playParamList".equals(fieldName)) {
      // playParamList collects PlayParam objects into an ArrayList, with the same mapper as the
      // single mPlayParam key.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PlayParam> collection1 = new ArrayList<PlayParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PlayParam value1 = PLAYPARAM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.playParamList = collection1;
      } else {
        instance.playParamList = null;
      }
    }
    else if ("playPosition".equals(fieldName)) {
      instance.playPosition = jsonParser.getValueAsInt();
    }
    else if ("playerRankInfo".equals(fieldName)) {
      instance.playerRankInfo = DATAPLAYERRANKINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("playerRankList".equals(fieldName)) {
      // playerRankList is stored as a DataPlayerRankInfo array, with the same element mapper as
      // the single playerRankInfo key.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataPlayerRankInfo> list12 = new ArrayList<DataPlayerRankInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataPlayerRankInfo value12 = DATAPLAYERRANKINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list12.add(value12);
        }
        instance.playerRankList = list12.toArray(new DataPlayerRankInfo[list12.size()]);
      } else {
        instance.playerRankList = null;
      }
    }
    else if ("pointInfo".equals(fieldName)) {
      instance.pointInfo = DATAPOINTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("positiveStartPlayWays".equals(fieldName)) {
      // positiveStartPlayWays uses the DataPreloadInfo mapper like highlightPlayways, and its
      // elements land in a separate array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataPreloadInfo> list12 = new ArrayList<DataPreloadInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataPreloadInfo value12 = DATAPRELOADINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list12.add(value12);
        }
        instance.positiveStartPlayWays = list12.toArray(new DataPreloadInfo[list12.size()]);
      } else {
        instance.positiveStartPlayWays = null;
      }
    }
    else if ("positiveStartVideoIds".equals(fieldName)) {
      // Unlike the other arrays, this one holds primitive longs. Each element is read with
      // getValueAsLong into a boxed list, and the copy below unboxes them in order. For [5, "7",
      // null] the result is {5, 7, 0}: the numeric string is converted and null becomes 0.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Long> list12 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Long value12 = jsonParser.getValueAsLong();
          list12.add(value12);
        }
        // The array is sized from the collected list, so its length always equals the number of
        // JSON elements, including any read as 0.
        instance.positiveStartVideoIds = new long[list12.size()];
        {
          // int12 walks the array in step with the list's iteration order, so element i of the
          // JSON array lands in slot i.
          int int12 = 0;
          for (Long element12 : list12) {
            instance.positiveStartVideoIds[int12] = element12 != null ? element12.longValue() : 0;
            int12++;
          }
        }
      } else {
        instance.positiveStartVideoIds = null;
      }
    }
    else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
    else if ("purchasedRightInfos".equals(fieldName)) {
      // purchasedRightInfos collects DataPurchasedRightInfo objects. An empty JSON array yields an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataPurchasedRightInfo> collection1 = new ArrayList<DataPurchasedRightInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataPurchasedRightInfo value1 = DATAPURCHASEDRIGHTINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.purchasedRightInfos = collection1;
      } else {
        instance.purchasedRightInfos = null;
      }
    }
    else if ("raceCard".equals(fieldName)) {
      instance.raceCard = DATARACECARD__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("rankInfo".equals(fieldName)) {
      instance.rankInfo = DATARANKINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("rankList".equals(fieldName)) {
      // rankList holds whole tiles, not DataRankInfo objects. The separate rankInfo key above
      // carries the single DataRankInfo.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile value1 = DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.rankList = collection1;
      } else {
        instance.rankList = null;
      }
    }
    else if ("recList".equals(fieldName)) {
      // recList is another self-nested tile list; a null element in the JSON stays a null entry in
      // the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile value1 = DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.recList = collection1;
      } else {
        instance.recList = null;
      }
    }
    else if ("recordInfo".equals(fieldName)) {
      instance.recordInfo = DATARECORDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("relateType".equals(fieldName)) {
      // relateType is an int read with the common int fallbacks.
      instance.relateType = jsonParser.getValueAsInt();
    }
    else if ("relatedMediaInfo".equals(fieldName)) {
      instance.relatedMediaInfo = DATARELATEDMEDIAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("resourceInfo".equals(fieldName)) {
      instance.resourceInfo = DATARESOURCEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
    else if ("searchInfo".equals(fieldName)) {
      instance.searchInfo = DATASEARCHINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("series".equals(fieldName)) {
      instance.series = jsonParser.getValueAsString(null);
    }
    else if ("shortHighlights".equals(fieldName)) {
      instance.shortHighlights = jsonParser.getValueAsString(null);
    }
    else if ("shortMediaInfo".equals(fieldName)) {
      // shortMediaInfo is a list of DataShortMedia. A single object in place of the array sets the
      // member to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataShortMedia> collection1 = new ArrayList<DataShortMedia>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataShortMedia value1 = DATASHORTMEDIA__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.shortMediaInfo = collection1;
      } else {
        instance.shortMediaInfo = null;
      }
    }
    else if ("showDetail".equals(fieldName)) {
      instance.showDetail = jsonParser.getValueAsString(null);
    }
    else if ("showInfo".equals(fieldName)) {
      instance.showInfo = DATASHOWINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("showType".equals(fieldName)) {
      // showType is an int; JSON null stores 0.
      instance.showType = jsonParser.getValueAsInt();
    }
    else if ("signInfo".equals(fieldName)) {
      instance.signInfo = DATASIGNINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("singerInfo".equals(fieldName)) {
      instance.singerInfo = DATASINGERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("songInfos".equals(fieldName)) {
      // songInfos holds DataTile elements, and songList below holds HiSingDataSongInfo elements.
      // The two keys differ in both element type and collection type.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile value1 = DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.songInfos = collection1;
      } else {
        instance.songInfos = null;
      }
    }
    else if ("songList".equals(fieldName)) {
      // songList becomes a HiSingDataSongInfo array through the temporary-list-then-copy pattern.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<HiSingDataSongInfo> list12 = new ArrayList<HiSingDataSongInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HiSingDataSongInfo value12 = HISINGDATASONGINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list12.add(value12);
        }
        instance.songList = list12.toArray(new HiSingDataSongInfo[list12.size()]);
      } else {
        instance.songList = null;
      }
    }
    else if ("songMenuInfo".equals(fieldName)) {
      instance.songMenuInfo = DATASONGMENUINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("sortIndex".equals(fieldName)) {
      // sortIndex is stored as a string even when the JSON carries a number, so 3 becomes "3".
      instance.sortIndex = jsonParser.getValueAsString(null);
    }
    else if ("sportItemList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SportItemList> collection1 = new ArrayList<SportItemList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SportItemList value1 = SPORTITEMLIST__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.sportItemList = collection1;
      } else {
        instance.sportItemList = null;
      }
    }
    else if ("sportRankInfo".equals(fieldName)) {
      instance.sportRankInfo = DATASPORTRANKINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("sportsInfo".equals(fieldName)) {
      instance.sportsInfo = DATASPORTSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("subColumns".equals(fieldName)) {
      // subColumns collects DataColumns objects into an ArrayList in array order.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection1 = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns value1 = DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.subColumns = collection1;
      } else {
        instance.subColumns = null;
      }
    }
    else if ("subTabId".equals(fieldName)) {
      instance.subTabId = jsonParser.getValueAsString(null);
    }
    else if ("subTypeCode".equals(fieldName)) {
      instance.subTypeCode = jsonParser.getValueAsString(null);
    }
    else if ("taskInfo".equals(fieldName)) {
      instance.taskInfo = DATATASKINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("teamRankInfo".equals(fieldName)) {
      // The teamRankInfo key is read with the TeamRankInfo mapper.
      instance.teamRankInfo = DATASPORTTEAMRANKINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("teamRankList".equals(fieldName)) {
      // teamRankList holds DataSportRankInfo elements, the same type as the single sportRankInfo
      // key, and not TeamRankInfo.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataSportRankInfo> list12 = new ArrayList<DataSportRankInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataSportRankInfo value12 = DATASPORTRANKINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list12.add(value12);
        }
        instance.teamRankList = list12.toArray(new DataSportRankInfo[list12.size()]);
      } else {
        instance.teamRankList = null;
      }
    }
    else if ("theaterShows".equals(fieldName)) {
      // theaterShows collects DataTheaterShows objects. Any value other than an array sets the
      // member to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTheaterShows> collection1 = new ArrayList<DataTheaterShows>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTheaterShows value1 = DATATHEATERSHOWS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.theaterShows = collection1;
      } else {
        instance.theaterShows = null;
      }
    }
    else if ("thirdExtraInfo".equals(fieldName)) {
      instance.thirdExtraInfo = DATATHIRDEXTRAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("thirdGroupId".equals(fieldName)) {
      instance.thirdGroupId = jsonParser.getValueAsString(null);
    }
    else if ("thirdModifiedTime".equals(fieldName)) {
      instance.thirdModifiedTime = jsonParser.getValueAsString(null);
    }
    else if ("thirdSrcId".equals(fieldName)) {
      instance.thirdSrcId = jsonParser.getValueAsString(null);
    }
    else if ("tileShowPointFeeEntrance".equals(fieldName)) {
      instance.tileShowPointFeeEntrance = jsonParser.getValueAsInt();
    }
    else if ("timeLength".equals(fieldName)) {
      // timeLength is a long, so a fractional value such as 12.7 is truncated to 12.
      instance.timeLength = jsonParser.getValueAsLong();
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
    else if ("topicInfo".equals(fieldName)) {
      instance.topicInfo = DATATOPICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("total".equals(fieldName)) {
      // total is kept as a string, so a numeric JSON value such as 12 is stored as the text "12".
      instance.total = jsonParser.getValueAsString(null);
    }
    else if ("tourExtendedField".equals(fieldName)) {
      instance.tourExtendedField = DATATOUREXTENDEDFIELDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("trailerForSubscribeFlag".equals(fieldName)) {
      instance.trailerForSubscribeFlag = jsonParser.getValueAsInt();
    }
    else if ("tryFlag".equals(fieldName)) {
      instance.tryFlag = jsonParser.getValueAsInt();
    }
    else if ("tvodInfo".equals(fieldName)) {
      // tvodInfo is a string, unlike most keys ending in Info. An object value gives null, and
      // parse skips its contents.
      instance.tvodInfo = jsonParser.getValueAsString(null);
    }
    else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
    else if ("typeName".equals(fieldName)) {
      instance.typeName = jsonParser.getValueAsString(null);
    }
    else if ("ugcVideoInfo".equals(fieldName)) {
      instance.ugcVideoInfo = DATAUGCVIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("uniqueId".equals(fieldName)) {
      instance.uniqueId = jsonParser.getValueAsString(null);
    }
    else if ("upgradeInfo".equals(fieldName)) {
      instance.upgradeInfo = UPGRADEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("vcaTagInfo".equals(fieldName)) {
      instance.vcaTagInfo = DATAVCATAGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("venderId".equals(fieldName)) {
      // venderId is an int; a value beyond the int range makes Jackson throw.
      instance.venderId = jsonParser.getValueAsInt();
    }
    else if ("videoAuthor".equals(fieldName)) {
      instance.videoAuthor = DATAVIDEOAUTHOR__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("videoId".equals(fieldName)) {
      // videoId is a long, and videoInfo below holds a separate DataVideoInfo object.
      instance.videoId = jsonParser.getValueAsLong();
    }
    else if ("videoInfo".equals(fieldName)) {
      instance.videoInfo = DATAVIDEOINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("videoUrl".equals(fieldName)) {
      instance.videoUrl = jsonParser.getValueAsString(null);
    }
    else if ("vipInfo".equals(fieldName)) {
      // vipInfo is read with the DataVipInfo mapper, while vipInfos below uses DataTile.VipInfo
      // elements.
      instance.vipInfo = DATAVIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("vipInfos".equals(fieldName)) {
      // vipInfos collects DataTile.VipInfo objects into an ArrayList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataTile.VipInfo> collection1 = new ArrayList<DataTile.VipInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataTile.VipInfo value1 = DATATILE_VIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.vipInfos = collection1;
      } else {
        instance.vipInfos = null;
      }
    }
    else if ("vodInfo".equals(fieldName)) {
      instance.vodInfo = DATAVODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("vrAppInfo".equals(fieldName)) {
      instance.vrAppInfo = DATAVRAPPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("webGameInfo".equals(fieldName)) {
      instance.webGameInfo = DATAWEBGAMEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("worksInfo".equals(fieldName)) {
      // This is the last branch of the chain. A key that matches none of the names above falls off
      // the end without touching the tile, including one that differs only in letter case, such as
      // "Title".
      instance.worksInfo = DATAWORKSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * Writes the tile's members as JSON fields, in the same alphabetical key order that parseField
   * checks. writeStartAndEnd decides whether this call opens and closes the object itself. Every
   * nested call here passes true, so each nested object is written complete. The tile must not be
   * null, because its members are read right away.
   */
  @Override
  public void serialize(DataTile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller must already have written a start-object and must write the matching
    // end-object. Otherwise the field names are written outside an object context, which Jackson's
    // generator reports as an error.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Reference members are written only when non-null. A null nested object leaves its key out
    // entirely rather than writing JSON null, and reading that output back leaves the member at
    // the tile's default.
    if (object.actCountDownInfo != null) {
      jsonGenerator.writeFieldName("actCountDownInfo");
      ACTCOUNTDOWNINFO__JSONOBJECTMAPPER.serialize(object.actCountDownInfo, jsonGenerator, true);
    }
    if (object.actorInfo != null) {
      jsonGenerator.writeFieldName("actorInfo");
      DATAACTORINFO__JSONOBJECTMAPPER.serialize(object.actorInfo, jsonGenerator, true);
    }
    // The list is read into a local once. A non-null list always produces the key and brackets, so
    // an empty list writes []. Null elements are skipped: [a, null, b] writes two objects, and
    // parsing that output back gives a two-element list.
    List<DataActorInfo> lista1 = object.actorInfos;
    if (lista1 != null) {
      jsonGenerator.writeFieldName("actorInfos");
      jsonGenerator.writeStartArray();
      for (DataActorInfo element1 : lista1) {
        if (element1 != null) {
          DATAACTORINFO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The null test keeps a null string out of the output, rather than writing "adCode": null.
    // writeStringField then writes the name and value together.
    if (object.adCode != null) {
      jsonGenerator.writeStringField("adCode", object.adCode);
    }
    if (object.adInfo != null) {
      jsonGenerator.writeFieldName("adInfo");
      DATAADINFO__JSONOBJECTMAPPER.serialize(object.adInfo, jsonGenerator, true);
    }
    if (object.adPosId != null) {
      jsonGenerator.writeStringField("adPosId", object.adPosId);
    }
    if (object.aiInfo != null) {
      jsonGenerator.writeFieldName("aiInfo");
      DATAAIINFO__JSONOBJECTMAPPER.serialize(object.aiInfo, jsonGenerator, true);
    }
    if (object.aivbInfo != null) {
      jsonGenerator.writeFieldName("aivbInfo");
      DATAAIVBINFO__JSONOBJECTMAPPER.serialize(object.aivbInfo, jsonGenerator, true);
    }
    // Primitive members have no null state and are always written, even when they hold 0. A tile
    // parsed from JSON that lacked answerState is written back with answerState set to whatever
    // value the tile held.
    jsonGenerator.writeNumberField("answerState", object.answerState);
    if (object.appInfo != null) {
      jsonGenerator.writeFieldName("appInfo");
      DATAAPPINFO__JSONOBJECTMAPPER.serialize(object.appInfo, jsonGenerator, true);
    }
    if (object.arbaikeInfo != null) {
      jsonGenerator.writeFieldName("arbaikeInfo");
      DATAARBAIKEINFO__JSONOBJECTMAPPER.serialize(object.arbaikeInfo, jsonGenerator, true);
    }
    if (object.audioInfo != null) {
      jsonGenerator.writeFieldName("audioInfo");
      AUDIOINFO__JSONOBJECTMAPPER.serialize(object.audioInfo, jsonGenerator, true);
    }
    if (object.auditInfo != null) {
      jsonGenerator.writeFieldName("auditInfo");
      DATAAUDITINFO__JSONOBJECTMAPPER.serialize(object.auditInfo, jsonGenerator, true);
    }
    if (object.barType != null) {
      jsonGenerator.writeStringField("barType", object.barType);
    }
    if (object.bosInfo != null) {
      jsonGenerator.writeFieldName("bosInfo");
      DATABOSINFO__JSONOBJECTMAPPER.serialize(object.bosInfo, jsonGenerator, true);
    }
    if (object.bp != null) {
      jsonGenerator.writeStringField("bp", object.bp);
    }
    // carousel is one of the eight self-nested lists. Each non-null tile is written by a DataTile
    // mapper with writeStartAndEnd true, recursing as deep as the tile tree goes.
    List<DataTile> lista10 = object.carousel;
    if (lista10 != null) {
      jsonGenerator.writeFieldName("carousel");
      jsonGenerator.writeStartArray();
      for (DataTile element10 : lista10) {
        if (element10 != null) {
          DATATILE__JSONOBJECTMAPPER.serialize(element10, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.carouselInfo != null) {
      jsonGenerator.writeFieldName("carouselInfo");
      DATACAROUSELINFO__JSONOBJECTMAPPER.serialize(object.carouselInfo, jsonGenerator, true);
    }
    // carouselJumpList follows the list pattern: the key is omitted for null, [] is written for
    // empty, and null entries are skipped.
    List<DataCarouselJumpList> lista2 = object.carouselJumpList;
    if (lista2 != null) {
      jsonGenerator.writeFieldName("carouselJumpList");
      jsonGenerator.writeStartArray();
      for (DataCarouselJumpList element2 : lista2) {
        if (element2 != null) {
          DATACAROUSELJUMPLIST__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.cartoonMediaInfo != null) {
      jsonGenerator.writeFieldName("cartoonMediaInfo");
      DATACARTOONMEDIAINFO__JSONOBJECTMAPPER.serialize(object.cartoonMediaInfo, jsonGenerator, true);
    }
    // categoryId is a long and is always written, so a default of 0 appears in the output as
    // "categoryId":0.
    jsonGenerator.writeNumberField("categoryId", object.categoryId);
    if (object.categoryInfo != null) {
      jsonGenerator.writeFieldName("categoryInfo");
      DATACATEGORYINFO__JSONOBJECTMAPPER.serialize(object.categoryInfo, jsonGenerator, true);
    }
    if (object.channel != null) {
      jsonGenerator.writeFieldName("channel");
      DATACHANNEL__JSONOBJECTMAPPER.serialize(object.channel, jsonGenerator, true);
    }
    if (object.competitionInfo != null) {
      jsonGenerator.writeFieldName("competitionInfo");
      DATACOMPETITIONINFO__JSONOBJECTMAPPER.serialize(object.competitionInfo, jsonGenerator, true);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.couponInfo != null) {
      jsonGenerator.writeFieldName("couponInfo");
      DATACOUPONINFO__JSONOBJECTMAPPER.serialize(object.couponInfo, jsonGenerator, true);
    }
    if (object.creatorInfo != null) {
      jsonGenerator.writeFieldName("creatorInfo");
      DATACREATORINFO__JSONOBJECTMAPPER.serialize(object.creatorInfo, jsonGenerator, true);
    }
    if (object.customerInfo != null) {
      jsonGenerator.writeFieldName("customerInfo");
      DATACUSTOMERINFO__JSONOBJECTMAPPER.serialize(object.customerInfo, jsonGenerator, true);
    }
    // customerStatus and displayMode are ints and are written unconditionally, like every other
    // primitive member.
    jsonGenerator.writeNumberField("customerStatus", object.customerStatus);
    if (object.directPlayInfo != null) {
      jsonGenerator.writeFieldName("directPlayInfo");
      DATADIRECTPLAYINFO__JSONOBJECTMAPPER.serialize(object.directPlayInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("displayMode", object.displayMode);
    if (object.displaySource != null) {
      jsonGenerator.writeStringField("displaySource", object.displaySource);
    }
    if (object.eduInfo != null) {
      jsonGenerator.writeFieldName("eduInfo");
      DATAEDUINFO__JSONOBJECTMAPPER.serialize(object.eduInfo, jsonGenerator, true);
    }
    if (object.eduLcInfo != null) {
      jsonGenerator.writeFieldName("eduLcInfo");
      DATAEDULCINFO__JSONOBJECTMAPPER.serialize(object.eduLcInfo, jsonGenerator, true);
    }
    if (object.eduLiveInfo != null) {
      jsonGenerator.writeFieldName("eduLiveInfo");
      EDULIVEINFO__JSONOBJECTMAPPER.serialize(object.eduLiveInfo, jsonGenerator, true);
    }
    if (object.eduRateInfo != null) {
      jsonGenerator.writeFieldName("eduRateInfo");
      DATAEDURATEINFO__JSONOBJECTMAPPER.serialize(object.eduRateInfo, jsonGenerator, true);
    }
    if (object.eposideInfo != null) {
      jsonGenerator.writeFieldName("eposideInfo");
      DATAEPOSIDEINFO__JSONOBJECTMAPPER.serialize(object.eposideInfo, jsonGenerator, true);
    }
    if (object.extendInfo != null) {
      jsonGenerator.writeFieldName("extendInfo");
      DATAEXTENDINFO__JSONOBJECTMAPPER.serialize(object.extendInfo, jsonGenerator, true);
    }
    if (object.feedInfo != null) {
      jsonGenerator.writeFieldName("feedInfo");
      FEEDINFO__JSONOBJECTMAPPER.serialize(object.feedInfo, jsonGenerator, true);
    }
    if (object.fitnessInfo != null) {
      jsonGenerator.writeFieldName("fitnessInfo");
      DATAFITNESSINFO__JSONOBJECTMAPPER.serialize(object.fitnessInfo, jsonGenerator, true);
    }
    if (object.fitnessLiveInfo != null) {
      jsonGenerator.writeFieldName("fitnessLiveInfo");
      DATAFITNESSLIVEINFO__JSONOBJECTMAPPER.serialize(object.fitnessLiveInfo, jsonGenerator, true);
    }
    if (object.focusAutoplay != null) {
      jsonGenerator.writeStringField("focusAutoplay", object.focusAutoplay);
    }
    jsonGenerator.writeNumberField("focusId", object.focusId);
    if (object.focusPlayVideo != null) {
      jsonGenerator.writeFieldName("focusPlayVideo");
      DATAFOCUSPLAYVIDEO__JSONOBJECTMAPPER.serialize(object.focusPlayVideo, jsonGenerator, true);
    }
    // Arrays are written like lists: a null array omits the key, an empty one writes [], and null
    // slots are skipped. The written count can therefore be lower than the array length.
    FocusPlayVideoHighlights[] lista12 = object.focusPlayVideoHighlights;
    if (lista12 != null) {
      jsonGenerator.writeFieldName("focusPlayVideoHighlights");
      jsonGenerator.writeStartArray();
      for (FocusPlayVideoHighlights element12 : lista12) {
        if (element12 != null) {
          DATAFOCUSPLAYVIDEOHIGHLIGHTS__JSONOBJECTMAPPER.serialize(element12, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.focusPlayVideoName != null) {
      jsonGenerator.writeStringField("focusPlayVideoName", object.focusPlayVideoName);
    }
    if (object.frequency != null) {
      jsonGenerator.writeStringField("frequency", object.frequency);
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goodsInfo");
      DATAGOODSINFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.gotoInfo != null) {
      jsonGenerator.writeFieldName("gotoInfo");
      GOTOINFO__JSONOBJECTMAPPER.serialize(object.gotoInfo, jsonGenerator, true);
    }
    // groupList is written through the GroupList mapper, one complete object per non-null element.
    List<GroupList> lista11 = object.groupList;
    if (lista11 != null) {
      jsonGenerator.writeFieldName("groupList");
      jsonGenerator.writeStartArray();
      for (GroupList element11 : lista11) {
        if (element11 != null) {
          GROUPLIST__JSONOBJECTMAPPER.serialize(element11, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.h5Url != null) {
      jsonGenerator.writeStringField("h5Url", object.h5Url);
    }
    if (object.habitInfo != null) {
      jsonGenerator.writeFieldName("habitInfo");
      DATAHABITINFO__JSONOBJECTMAPPER.serialize(object.habitInfo, jsonGenerator, true);
    }
    if (object.hallInfo != null) {
      jsonGenerator.writeFieldName("hallInfo");
      DATAHALLINFO__JSONOBJECTMAPPER.serialize(object.hallInfo, jsonGenerator, true);
    }
    if (object.hcInfo != null) {
      jsonGenerator.writeFieldName("hcInfo");
      // hcInfo is written with the DataSongInfo mapper, matching how parseField reads it.
      DATASONGINFO__JSONOBJECTMAPPER.serialize(object.hcInfo, jsonGenerator, true);
    }
    if (object.highLightTimeLine != null) {
      jsonGenerator.writeStringField("highLightTimeLine", object.highLightTimeLine);
    }
    // highlightPlayways is a DataPreloadInfo array, and null slots are dropped from the written
    // array.
    DataPreloadInfo[] lista3 = object.highlightPlayways;
    if (lista3 != null) {
      jsonGenerator.writeFieldName("highlightPlayways");
      jsonGenerator.writeStartArray();
      for (DataPreloadInfo element3 : lista3) {
        if (element3 != null) {
          DATAPRELOADINFO__JSONOBJECTMAPPER.serialize(element3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // highlightVideoId and id are longs and are always written.
    jsonGenerator.writeNumberField("highlightVideoId", object.highlightVideoId);
    jsonGenerator.writeNumberField("id", object.id);
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    // index is written as a number even when it is 0.
    jsonGenerator.writeNumberField("index", object.index);
    if (object.interactiveInfo != null) {
      jsonGenerator.writeFieldName("interactiveInfo");
      INTERACTIVEINFO__JSONOBJECTMAPPER.serialize(object.interactiveInfo, jsonGenerator, true);
    }
    if (object.iotInfo != null) {
      jsonGenerator.writeFieldName("iotInfo");
      DATAIOTINFO__JSONOBJECTMAPPER.serialize(object.iotInfo, jsonGenerator, true);
    }
    // isFee, isLGPMedia, isMaster and isMyMusic are written as numbers, not booleans, so true or
    // false never appears for them.
    jsonGenerator.writeNumberField("isFee", object.isFee);
    // The only boolean field is written with writeBooleanField as JSON true or false.
    jsonGenerator.writeBooleanField("isFocus", object.isFocus);
    jsonGenerator.writeNumberField("isLGPMedia", object.isLGPMedia);
    jsonGenerator.writeNumberField("isMaster", object.isMaster);
    jsonGenerator.writeNumberField("isMyMusic", object.isMyMusic);
    if (object.jdDeviceInfo != null) {
      jsonGenerator.writeFieldName("jdDeviceInfo");
      DATAJDDEVICEINFO__JSONOBJECTMAPPER.serialize(object.jdDeviceInfo, jsonGenerator, true);
    }
    if (object.jdInfo != null) {
      jsonGenerator.writeFieldName("jdInfo");
      DATAJDINFO__JSONOBJECTMAPPER.serialize(object.jdInfo, jsonGenerator, true);
    }
    if (object.jumpParams != null) {
      jsonGenerator.writeStringField("jumpParams", object.jumpParams);
    }
    if (object.jumpSubTypeCode != null) {
      jsonGenerator.writeStringField("jumpSubTypeCode", object.jumpSubTypeCode);
    }
    if (object.layeredImage != null) {
      jsonGenerator.writeStringField("layeredImage", object.layeredImage);
    }
    if (object.lectureInfo != null) {
      jsonGenerator.writeFieldName("lectureInfo");
      DATALECTUREINFO__JSONOBJECTMAPPER.serialize(object.lectureInfo, jsonGenerator, true);
    }
    if (object.liveProgramInfo != null) {
      jsonGenerator.writeFieldName("liveProgramInfo");
      LIVEPROGRAMINFO__JSONOBJECTMAPPER.serialize(object.liveProgramInfo, jsonGenerator, true);
    }
    if (object.logInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      LOGINFO__JSONOBJECTMAPPER.serialize(object.logInfo, jsonGenerator, true);
    }
    if (object.mPlayParam != null) {
      jsonGenerator.writeFieldName("mPlayParam");
      // mPlayParam is written as a nested PlayParam object. The string playParam is written
      // separately further down.
      PLAYPARAM__JSONOBJECTMAPPER.serialize(object.mPlayParam, jsonGenerator, true);
    }
    if (object.mStationInfo != null) {
      jsonGenerator.writeFieldName("mStationInfo");
      // mStationInfo is written through the DataStationInfo mapper under the key mStationInfo.
      STATIONINFO__JSONOBJECTMAPPER.serialize(object.mStationInfo, jsonGenerator, true);
    }
    if (object.matchInfo != null) {
      jsonGenerator.writeFieldName("matchInfo");
      DATASPORTMATCHINFO__JSONOBJECTMAPPER.serialize(object.matchInfo, jsonGenerator, true);
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    // msId is a long and is always written.
    jsonGenerator.writeNumberField("msId", object.msId);
    if (object.musicAlbumInfo != null) {
      jsonGenerator.writeFieldName("musicAlbumInfo");
      MUSICALBUMINFO__JSONOBJECTMAPPER.serialize(object.musicAlbumInfo, jsonGenerator, true);
    }
    // musicAlbums, musicMVs, musicRankingCollections and musicSongs below are all tile lists, each
    // written by recursive serialize calls on a DataTile mapper.
    List<DataTile> lista4 = object.musicAlbums;
    if (lista4 != null) {
      jsonGenerator.writeFieldName("musicAlbums");
      jsonGenerator.writeStartArray();
      for (DataTile element4 : lista4) {
        if (element4 != null) {
          DATATILE__JSONOBJECTMAPPER.serialize(element4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.musicInfo != null) {
      jsonGenerator.writeFieldName("musicInfo");
      DATAMUSICINFO__JSONOBJECTMAPPER.serialize(object.musicInfo, jsonGenerator, true);
    }
    List<DataTile> lista5 = object.musicMVs;
    if (lista5 != null) {
      jsonGenerator.writeFieldName("musicMVs");
      jsonGenerator.writeStartArray();
      for (DataTile element5 : lista5) {
        if (element5 != null) {
          DATATILE__JSONOBJECTMAPPER.serialize(element5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DataTile> lista6 = object.musicRankingCollections;
    if (lista6 != null) {
      jsonGenerator.writeFieldName("musicRankingCollections");
      jsonGenerator.writeStartArray();
      for (DataTile element6 : lista6) {
        if (element6 != null) {
          DATATILE__JSONOBJECTMAPPER.serialize(element6, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // musicRelatedInfo is always written as an array, matching parseField, which accepts only an
    // array for this key.
    List<DataMusicRelatedInfo> lista7 = object.musicRelatedInfo;
    if (lista7 != null) {
      jsonGenerator.writeFieldName("musicRelatedInfo");
      jsonGenerator.writeStartArray();
      for (DataMusicRelatedInfo element7 : lista7) {
        if (element7 != null) {
          DATAMUSICRELATEDINFO__JSONOBJECTMAPPER.serialize(element7, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.musicShowInfo != null) {
      jsonGenerator.writeFieldName("musicShowInfo");
      DATAMUSICSHOWINFO__JSONOBJECTMAPPER.serialize(object.musicShowInfo, jsonGenerator, true);
    }
    List<DataTile> lista8 = object.musicSongs;
    if (lista8 != null) {
      jsonGenerator.writeFieldName("musicSongs");
      jsonGenerator.writeStartArray();
      for (DataTile element8 : lista8) {
        if (element8 != null) {
          DATATILE__JSONOBJECTMAPPER.serialize(element8, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.mvInfo != null) {
      jsonGenerator.writeFieldName("mvInfo");
      MVINFO__JSONOBJECTMAPPER.serialize(object.mvInfo, jsonGenerator, true);
    }
    if (object.mvodInfo != null) {
      jsonGenerator.writeFieldName("mvodInfo");
      DATAMVODINFO__JSONOBJECTMAPPER.serialize(object.mvodInfo, jsonGenerator, true);
    }
    if (object.myExtInfo != null) {
      jsonGenerator.writeFieldName("myExtInfo");
      // myExtInfo is written through the DataUserInfo mapper.
      DATAUSERINFO__JSONOBJECTMAPPER.serialize(object.myExtInfo, jsonGenerator, true);
    }
    if (object.navInfo != null) {
      jsonGenerator.writeFieldName("navInfo");
      DATANAVINFO__JSONOBJECTMAPPER.serialize(object.navInfo, jsonGenerator, true);
    }
    // naviId and nextPage are ints and are always written.
    jsonGenerator.writeNumberField("naviId", object.naviId);
    if (object.newTagInfo != null) {
      jsonGenerator.writeFieldName("newTagInfo");
      NEWTAGINFO__JSONOBJECTMAPPER.serialize(object.newTagInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("nextPage", object.nextPage);
    if (object.nextSceneCode != null) {
      jsonGenerator.writeStringField("nextSceneCode", object.nextSceneCode);
    }
    // The value is read through getObjChildType, pairing with the setter used in parseField. The
    // number written is whatever the getter returns.
    jsonGenerator.writeNumberField("objChildType", object.getObjChildType());
    jsonGenerator.writeNumberField("original", object.original);
    if (object.params != null) {
      jsonGenerator.writeStringField("params", object.params);
    }
    if (object.planInfo != null) {
      jsonGenerator.writeFieldName("planInfo");
      DATAPLANINFO__JSONOBJECTMAPPER.serialize(object.planInfo, jsonGenerator, true);
    }
    if (object.playCountStr != null) {
      jsonGenerator.writeStringField("playCountStr", object.playCountStr);
    }
    // playParam is written as a plain string, separate from the nested mPlayParam object and the
    // playParamList array.
    if (object.playParam != null) {
      jsonGenerator.writeStringField("playParam", object.playParam);
    }
    // playParamList is written through the same PlayParam mapper as mPlayParam.
    List<PlayParam> lista9 = object.playParamList;
    if (lista9 != null) {
      jsonGenerator.writeFieldName("playParamList");
      jsonGenerator.writeStartArray();
      for (PlayParam element9 : lista9) {
        if (element9 != null) {
          PLAYPARAM__JSONOBJECTMAPPER.serialize(element9, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // playPosition is an int and is always written.
    jsonGenerator.writeNumberField("playPosition", object.playPosition);
    if (object.playerRankInfo != null) {
      jsonGenerator.writeFieldName("playerRankInfo");
      DATAPLAYERRANKINFO__JSONOBJECTMAPPER.serialize(object.playerRankInfo, jsonGenerator, true);
    }
    // playerRankList is a DataPlayerRankInfo array; null slots are skipped.
    DataPlayerRankInfo[] lista13 = object.playerRankList;
    if (lista13 != null) {
      jsonGenerator.writeFieldName("playerRankList");
      jsonGenerator.writeStartArray();
      for (DataPlayerRankInfo element13 : lista13) {
        if (element13 != null) {
          DATAPLAYERRANKINFO__JSONOBJECTMAPPER.serialize(element13, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.pointInfo != null) {
      jsonGenerator.writeFieldName("pointInfo");
      DATAPOINTINFO__JSONOBJECTMAPPER.serialize(object.pointInfo, jsonGenerator, true);
    }
    // positiveStartPlayWays uses the same DataPreloadInfo mapper as highlightPlayways.
    DataPreloadInfo[] lista14 = object.positiveStartPlayWays;
    if (lista14 != null) {
      jsonGenerator.writeFieldName("positiveStartPlayWays");
      jsonGenerator.writeStartArray();
      for (DataPreloadInfo element14 : lista14) {
        if (element14 != null) {
          DATAPRELOADINFO__JSONOBJECTMAPPER.serialize(element14, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The primitive long array has no null slots, so every element is written as a JSON number.
    // For example {5, 0} writes [5,0], and reparsing gives the same length.
    long[] lista15 = object.positiveStartVideoIds;
    if (lista15 != null) {
      jsonGenerator.writeFieldName("positiveStartVideoIds");
      jsonGenerator.writeStartArray();
      for (long element15 : lista15) {
        jsonGenerator.writeNumber(element15);
      }
      jsonGenerator.writeEndArray();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // purchasedRightInfos is written element by element through the DataPurchasedRightInfo mapper.
    List<DataPurchasedRightInfo> lista16 = object.purchasedRightInfos;
    if (lista16 != null) {
      jsonGenerator.writeFieldName("purchasedRightInfos");
      jsonGenerator.writeStartArray();
      for (DataPurchasedRightInfo element16 : lista16) {
        if (element16 != null) {
          DATAPURCHASEDRIGHTINFO__JSONOBJECTMAPPER.serialize(element16, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.raceCard != null) {
      jsonGenerator.writeFieldName("raceCard");
      DATARACECARD__JSONOBJECTMAPPER.serialize(object.raceCard, jsonGenerator, true);
    }
    if (object.rankInfo != null) {
      jsonGenerator.writeFieldName("rankInfo");
      DATARANKINFO__JSONOBJECTMAPPER.serialize(object.rankInfo, jsonGenerator, true);
    }
    // rankList and recList below are tile lists written through recursive serialize calls.
    List<DataTile> lista17 = object.rankList;
    if (lista17 != null) {
      jsonGenerator.writeFieldName("rankList");
      jsonGenerator.writeStartArray();
      for (DataTile element17 : lista17) {
        if (element17 != null) {
          DATATILE__JSONOBJECTMAPPER.serialize(element17, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DataTile> lista18 = object.recList;
    if (lista18 != null) {
      jsonGenerator.writeFieldName("recList");
      jsonGenerator.writeStartArray();
      for (DataTile element18 : lista18) {
        if (element18 != null) {
          DATATILE__JSONOBJECTMAPPER.serialize(element18, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.recordInfo != null) {
      jsonGenerator.writeFieldName("recordInfo");
      DATARECORDINFO__JSONOBJECTMAPPER.serialize(object.recordInfo, jsonGenerator, true);
    }
    // relateType is an int and is always written.
    jsonGenerator.writeNumberField("relateType", object.relateType);
    if (object.relatedMediaInfo != null) {
      jsonGenerator.writeFieldName("relatedMediaInfo");
      DATARELATEDMEDIAINFO__JSONOBJECTMAPPER.serialize(object.relatedMediaInfo, jsonGenerator, true);
    }
    if (object.resourceInfo != null) {
      jsonGenerator.writeFieldName("resourceInfo");
      DATARESOURCEINFO__JSONOBJECTMAPPER.serialize(object.resourceInfo, jsonGenerator, true);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.searchInfo != null) {
      jsonGenerator.writeFieldName("searchInfo");
      DATASEARCHINFO__JSONOBJECTMAPPER.serialize(object.searchInfo, jsonGenerator, true);
    }
    if (object.series != null) {
      jsonGenerator.writeStringField("series", object.series);
    }
    if (object.shortHighlights != null) {
      jsonGenerator.writeStringField("shortHighlights", object.shortHighlights);
    }
    // shortMediaInfo is always written as an array, matching parseField, which accepts only an
    // array for this key.
    List<DataShortMedia> lista19 = object.shortMediaInfo;
    if (lista19 != null) {
      jsonGenerator.writeFieldName("shortMediaInfo");
      jsonGenerator.writeStartArray();
      for (DataShortMedia element19 : lista19) {
        if (element19 != null) {
          DATASHORTMEDIA__JSONOBJECTMAPPER.serialize(element19, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.showDetail != null) {
      jsonGenerator.writeStringField("showDetail", object.showDetail);
    }
    if (object.showInfo != null) {
      jsonGenerator.writeFieldName("showInfo");
      DATASHOWINFO__JSONOBJECTMAPPER.serialize(object.showInfo, jsonGenerator, true);
    }
    // showType is an int and is always written.
    jsonGenerator.writeNumberField("showType", object.showType);
    if (object.signInfo != null) {
      jsonGenerator.writeFieldName("signInfo");
      DATASIGNINFO__JSONOBJECTMAPPER.serialize(object.signInfo, jsonGenerator, true);
    }
    if (object.singerInfo != null) {
      jsonGenerator.writeFieldName("singerInfo");
      DATASINGERINFO__JSONOBJECTMAPPER.serialize(object.singerInfo, jsonGenerator, true);
    }
    // songInfos is a tile list. songList below is a HiSingDataSongInfo array with its own mapper.
    List<DataTile> lista20 = object.songInfos;
    if (lista20 != null) {
      jsonGenerator.writeFieldName("songInfos");
      jsonGenerator.writeStartArray();
      for (DataTile element20 : lista20) {
        if (element20 != null) {
          DATATILE__JSONOBJECTMAPPER.serialize(element20, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    HiSingDataSongInfo[] lista21 = object.songList;
    if (lista21 != null) {
      jsonGenerator.writeFieldName("songList");
      jsonGenerator.writeStartArray();
      for (HiSingDataSongInfo element21 : lista21) {
        if (element21 != null) {
          HISINGDATASONGINFO__JSONOBJECTMAPPER.serialize(element21, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.songMenuInfo != null) {
      jsonGenerator.writeFieldName("songMenuInfo");
      DATASONGMENUINFO__JSONOBJECTMAPPER.serialize(object.songMenuInfo, jsonGenerator, true);
    }
    if (object.sortIndex != null) {
      jsonGenerator.writeStringField("sortIndex", object.sortIndex);
    }
    // sportItemList is written through the SportItemList mapper, skipping null entries.
    List<SportItemList> lista22 = object.sportItemList;
    if (lista22 != null) {
      jsonGenerator.writeFieldName("sportItemList");
      jsonGenerator.writeStartArray();
      for (SportItemList element22 : lista22) {
        if (element22 != null) {
          SPORTITEMLIST__JSONOBJECTMAPPER.serialize(element22, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sportRankInfo != null) {
      jsonGenerator.writeFieldName("sportRankInfo");
      DATASPORTRANKINFO__JSONOBJECTMAPPER.serialize(object.sportRankInfo, jsonGenerator, true);
    }
    if (object.sportsInfo != null) {
      jsonGenerator.writeFieldName("sportsInfo");
      DATASPORTSINFO__JSONOBJECTMAPPER.serialize(object.sportsInfo, jsonGenerator, true);
    }
    // subColumns is written through the DataColumns mapper, skipping null entries.
    List<DataColumns> lista23 = object.subColumns;
    if (lista23 != null) {
      jsonGenerator.writeFieldName("subColumns");
      jsonGenerator.writeStartArray();
      for (DataColumns element23 : lista23) {
        if (element23 != null) {
          DATACOLUMNS__JSONOBJECTMAPPER.serialize(element23, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.subTabId != null) {
      jsonGenerator.writeStringField("subTabId", object.subTabId);
    }
    if (object.subTypeCode != null) {
      jsonGenerator.writeStringField("subTypeCode", object.subTypeCode);
    }
    if (object.taskInfo != null) {
      jsonGenerator.writeFieldName("taskInfo");
      DATATASKINFO__JSONOBJECTMAPPER.serialize(object.taskInfo, jsonGenerator, true);
    }
    if (object.teamRankInfo != null) {
      jsonGenerator.writeFieldName("teamRankInfo");
      // teamRankInfo is written with the TeamRankInfo mapper, matching parseField.
      DATASPORTTEAMRANKINFO__JSONOBJECTMAPPER.serialize(object.teamRankInfo, jsonGenerator, true);
    }
    // teamRankList is written with the DataSportRankInfo mapper, the same one used for
    // sportRankInfo.
    DataSportRankInfo[] lista24 = object.teamRankList;
    if (lista24 != null) {
      jsonGenerator.writeFieldName("teamRankList");
      jsonGenerator.writeStartArray();
      for (DataSportRankInfo element24 : lista24) {
        if (element24 != null) {
          DATASPORTRANKINFO__JSONOBJECTMAPPER.serialize(element24, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // theaterShows is written through the DataTheaterShows mapper.
    List<DataTheaterShows> lista25 = object.theaterShows;
    if (lista25 != null) {
      jsonGenerator.writeFieldName("theaterShows");
      jsonGenerator.writeStartArray();
      for (DataTheaterShows element25 : lista25) {
        if (element25 != null) {
          DATATHEATERSHOWS__JSONOBJECTMAPPER.serialize(element25, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.thirdExtraInfo != null) {
      jsonGenerator.writeFieldName("thirdExtraInfo");
      DATATHIRDEXTRAINFO__JSONOBJECTMAPPER.serialize(object.thirdExtraInfo, jsonGenerator, true);
    }
    if (object.thirdGroupId != null) {
      jsonGenerator.writeStringField("thirdGroupId", object.thirdGroupId);
    }
    if (object.thirdModifiedTime != null) {
      jsonGenerator.writeStringField("thirdModifiedTime", object.thirdModifiedTime);
    }
    if (object.thirdSrcId != null) {
      jsonGenerator.writeStringField("thirdSrcId", object.thirdSrcId);
    }
    // tileShowPointFeeEntrance (int) and timeLength (long) are always written.
    jsonGenerator.writeNumberField("tileShowPointFeeEntrance", object.tileShowPointFeeEntrance);
    jsonGenerator.writeNumberField("timeLength", object.timeLength);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.topicInfo != null) {
      jsonGenerator.writeFieldName("topicInfo");
      DATATOPICINFO__JSONOBJECTMAPPER.serialize(object.topicInfo, jsonGenerator, true);
    }
    // total is written as a JSON string, so a value parsed from the number 12 comes back out as
    // "12".
    if (object.total != null) {
      jsonGenerator.writeStringField("total", object.total);
    }
    if (object.tourExtendedField != null) {
      jsonGenerator.writeFieldName("tourExtendedField");
      DATATOUREXTENDEDFIELDINFO__JSONOBJECTMAPPER.serialize(object.tourExtendedField, jsonGenerator, true);
    }
    // trailerForSubscribeFlag and tryFlag are ints and are always written.
    jsonGenerator.writeNumberField("trailerForSubscribeFlag", object.trailerForSubscribeFlag);
    jsonGenerator.writeNumberField("tryFlag", object.tryFlag);
    // tvodInfo is written as a plain string field, not as a nested object.
    if (object.tvodInfo != null) {
      jsonGenerator.writeStringField("tvodInfo", object.tvodInfo);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (object.typeName != null) {
      jsonGenerator.writeStringField("typeName", object.typeName);
    }
    if (object.ugcVideoInfo != null) {
      jsonGenerator.writeFieldName("ugcVideoInfo");
      DATAUGCVIDEOINFO__JSONOBJECTMAPPER.serialize(object.ugcVideoInfo, jsonGenerator, true);
    }
    if (object.uniqueId != null) {
      jsonGenerator.writeStringField("uniqueId", object.uniqueId);
    }
    if (object.upgradeInfo != null) {
      jsonGenerator.writeFieldName("upgradeInfo");
      UPGRADEINFO__JSONOBJECTMAPPER.serialize(object.upgradeInfo, jsonGenerator, true);
    }
    if (object.vcaTagInfo != null) {
      jsonGenerator.writeFieldName("vcaTagInfo");
      DATAVCATAGINFO__JSONOBJECTMAPPER.serialize(object.vcaTagInfo, jsonGenerator, true);
    }
    // venderId is written even when it is 0.
    jsonGenerator.writeNumberField("venderId", object.venderId);
    if (object.videoAuthor != null) {
      jsonGenerator.writeFieldName("videoAuthor");
      DATAVIDEOAUTHOR__JSONOBJECTMAPPER.serialize(object.videoAuthor, jsonGenerator, true);
    }
    // videoId is a long and is always written. videoInfo below is written only when non-null.
    jsonGenerator.writeNumberField("videoId", object.videoId);
    if (object.videoInfo != null) {
      jsonGenerator.writeFieldName("videoInfo");
      DATAVIDEOINFO__JSONOBJECTMAPPER.serialize(object.videoInfo, jsonGenerator, true);
    }
    if (object.videoUrl != null) {
      jsonGenerator.writeStringField("videoUrl", object.videoUrl);
    }
    if (object.vipInfo != null) {
      jsonGenerator.writeFieldName("vipInfo");
      DATAVIPINFO__JSONOBJECTMAPPER.serialize(object.vipInfo, jsonGenerator, true);
    }
    // vipInfos is written through the DataTile.VipInfo mapper. The single vipInfo above uses
    // DataVipInfo.
    List<DataTile.VipInfo> lista26 = object.vipInfos;
    if (lista26 != null) {
      jsonGenerator.writeFieldName("vipInfos");
      jsonGenerator.writeStartArray();
      for (DataTile.VipInfo element26 : lista26) {
        if (element26 != null) {
          DATATILE_VIPINFO__JSONOBJECTMAPPER.serialize(element26, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.vodInfo != null) {
      jsonGenerator.writeFieldName("vodInfo");
      DATAVODINFO__JSONOBJECTMAPPER.serialize(object.vodInfo, jsonGenerator, true);
    }
    if (object.vrAppInfo != null) {
      jsonGenerator.writeFieldName("vrAppInfo");
      DATAVRAPPINFO__JSONOBJECTMAPPER.serialize(object.vrAppInfo, jsonGenerator, true);
    }
    if (object.webGameInfo != null) {
      jsonGenerator.writeFieldName("webGameInfo");
      DATAWEBGAMEINFO__JSONOBJECTMAPPER.serialize(object.webGameInfo, jsonGenerator, true);
    }
    // worksInfo is the last field, keeping the alphabetical order that parseField's chain also
    // follows.
    if (object.worksInfo != null) {
      jsonGenerator.writeFieldName("worksInfo");
      DATAWORKSINFO__JSONOBJECTMAPPER.serialize(object.worksInfo, jsonGenerator, true);
    }
    // Closes the object only if this call opened it, so start and end stay balanced for both
    // values of writeStartAndEnd.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
