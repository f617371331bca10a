/*
 * Converts the tile detail, the main payload of the sport detail response, between JSON and
 * TileDetailBean. parse positions the parser and loops over the members. parseField matches each
 * key against a long chain of exact names; it reads scalars with Jackson's lenient getValueAs
 * conversions, builds lists and string arrays from JSON arrays, and hands nested objects and array
 * elements to the eight mappers held in static fields. serialize writes the keys in a fixed order
 * and omits null references, but always writes the primitive fields, so defaults such as 0 or
 * false appear in the output even when the input lacked them.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataMarkItem;
import com.ju.sysonline.homepage.entity.DataRaceCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseSportDetailBean$TileDetailBean$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean.TileDetailBean> {
  /**
   * Shared by collectionVideos, playbackVideos and videos, which all hold the same element type.
   */
  private static final JsonMapper<ResponseSportDetailBean.VideoInfoBean> VIDEO_INFO_BEAN_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_VIDEOINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseSportDetailBean.VideoInfoBean.class);
  private static final JsonMapper<ResponseSportDetailBean.VipInfo> VIP_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_VIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseSportDetailBean.VipInfo.class);
  private static final JsonMapper<ResponseSportDetailBean.CommentatorInfo> COMMENTATOR_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_COMMENTATORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseSportDetailBean.CommentatorInfo.class);
  /**
   * DataMarkItem and TeamInfoBean come from another package. LoganSquare.mapperFor finds their
   * mappers by class once, when this class loads.
   */
  private static final JsonMapper<DataMarkItem> DATAMARKITEM___JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMarkItem.class);
  private static final JsonMapper<ResponseSportDetailBean.BackgroundInfo> BACKGROUND_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_BACKGROUNDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseSportDetailBean.BackgroundInfo.class);
  private static final JsonMapper<DataRaceCard.TeamInfoBean> TEAM_INFO_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataRaceCard.TeamInfoBean.class);
  private static final JsonMapper<ResponseSportDetailBean.PackageVipInfo> PACKAGE_VIP_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_PACKAGEVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseSportDetailBean.PackageVipInfo.class);
  private static final JsonMapper<ResponseSportDetailBean.AiPrediction> AI_PREDICTION_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_AIPREDICTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseSportDetailBean.AiPrediction.class);

  @Override
  public ResponseSportDetailBean.TileDetailBean parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean.TileDetailBean instance = new ResponseSportDetailBean.TileDetailBean();
    // Called directly on a new parser there is no current token yet, so one nextToken moves onto
    // the opening brace. Called from the outer response mapper, the parser already sits on the
    // tileDetail value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null tileDetail value returns null here, which leaves the root bean's tileDetail null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass lands on a field name, reads it, moves onto the value and dispatches it. The loop
    // ends on the object's closing brace, which leaves the parser where the caller expects it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Scalars and values already parsed by a nested mapper leave nothing to skip. An unknown key
      // whose value is an object or array is skipped whole here, so its inner field names are
      // never mistaken for this object's.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseSportDetailBean.TileDetailBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly and in sequence. Unknown keys fall through and are ignored, and a
    // repeated key overwrites the earlier value.
    if ("aiPrediction".equals(fieldName)) {
      // A JSON null gives a null aiPrediction. After an object is parsed, the parser rests on its
      // closing brace.
      instance.aiPrediction = AI_PREDICTION_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_AIPREDICTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("backGroundPic".equals(fieldName)) {
      instance.backGroundPic = jsonParser.getValueAsString(null);
    } else if ("backgroundInfo".equals(fieldName)) {
      instance.backgroundInfo = BACKGROUND_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_BACKGROUNDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("buyType".equals(fieldName)) {
      // getValueAsInt is lenient: a numeric string such as "1" gives 1, true gives 1, and null or
      // non-numeric text gives 0. An absent key also leaves the field at 0.
      instance.buyType = jsonParser.getValueAsInt();
    } else if ("categoryId".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("collectionVideoPageInfo".equals(fieldName)) {
      // Strings are gathered in a list and copied into an array of exactly that size, so
      // ["1_10","2_10"] gives a two-element array and [] an empty one. A null or non-array value
      // sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.collectionVideoPageInfo = list.toArray(new String[list.size()]);
      } else {
        instance.collectionVideoPageInfo = null;
      }
    } else if ("collectionVideoTotal".equals(fieldName)) {
      instance.collectionVideoTotal = jsonParser.getValueAsInt();
    } else if ("collectionVideos".equals(fieldName)) {
      // Each element goes to the VideoInfoBean mapper. A null element becomes a null entry, so the
      // list length matches the JSON array length.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ResponseSportDetailBean.VideoInfoBean> list1 = new ArrayList<ResponseSportDetailBean.VideoInfoBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(VIDEO_INFO_BEAN_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_VIDEOINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.collectionVideos = list1;
      } else {
        instance.collectionVideos = null;
      }
    } else if ("commentatorInfo".equals(fieldName)) {
      // Same array rule, with CommentatorInfo elements. A null or non-array value leaves
      // commentatorInfo null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ResponseSportDetailBean.CommentatorInfo> list1 = new ArrayList<ResponseSportDetailBean.CommentatorInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(COMMENTATOR_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_COMMENTATORINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.commentatorInfo = list1;
      } else {
        instance.commentatorInfo = null;
      }
    } else if ("competitionId".equals(fieldName)) {
      instance.competitionId = jsonParser.getValueAsString(null);
    } else if ("competitionName".equals(fieldName)) {
      instance.competitionName = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("copyrightUrl".equals(fieldName)) {
      instance.copyrightUrl = jsonParser.getValueAsString(null);
    } else if ("frontPic".equals(fieldName)) {
      instance.frontPic = jsonParser.getValueAsString(null);
    } else if ("hasCompetitionTab".equals(fieldName)) {
      // These has/have flags are all read with getValueAsInt, so a missing key and a JSON null
      // both read as 0.
      instance.hasCompetitionTab = jsonParser.getValueAsInt();
    } else if ("hasLineup".equals(fieldName)) {
      instance.hasLineup = jsonParser.getValueAsInt();
    } else if ("hasMatchData".equals(fieldName)) {
      instance.hasMatchData = jsonParser.getValueAsInt();
    } else if ("hasPredictTab".equals(fieldName)) {
      instance.hasPredictTab = jsonParser.getValueAsInt();
    } else if ("haveDynamicData".equals(fieldName)) {
      instance.haveDynamicData = jsonParser.getValueAsInt();
    } else if ("haveInformationData".equals(fieldName)) {
      instance.haveInformationData = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("isHot".equals(fieldName)) {
      // isHot is stored as a string, unlike the int flags nearby, so 1 arrives as "1" and null
      // stays null.
      instance.isHot = jsonParser.getValueAsString(null);
    } else if ("isMultiVip".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, the string "true" or a non-zero integer, and
      // false for null or other text. serialize always writes it back as a boolean.
      instance.isMultiVip = jsonParser.getValueAsBoolean();
    } else if ("liveState".equals(fieldName)) {
      instance.liveState = jsonParser.getValueAsString(null);
    } else if ("liveStateDetail".equals(fieldName)) {
      // liveStateDetail is the only boxed number here, so an explicit JSON null stays null instead
      // of becoming 0, just like an absent key. Any other value goes through getValueAsInt, so "3"
      // gives 3 and non-numeric text gives 0.
      instance.liveStateDetail = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("markArray".equals(fieldName)) {
      // markArray elements go to the DataMarkItem mapper. A non-array value leaves the field null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataMarkItem> list1 = new ArrayList<DataMarkItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(DATAMARKITEM___JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.markArray = list1;
      } else {
        instance.markArray = null;
      }
    } else if ("mediaPriceId".equals(fieldName)) {
      instance.mediaPriceId = jsonParser.getValueAsString(null);
    } else if ("mediaPriceResourceType".equals(fieldName)) {
      instance.mediaPriceResourceType = jsonParser.getValueAsString(null);
    } else if ("onlineLicense".equals(fieldName)) {
      instance.onlineLicense = jsonParser.getValueAsString(null);
    } else if ("packageVipId".equals(fieldName)) {
      // The JSON key is packageVipId, but the elements are PackageVipInfo objects, each parsed by
      // its own mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ResponseSportDetailBean.PackageVipInfo> list1 = new ArrayList<ResponseSportDetailBean.PackageVipInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(PACKAGE_VIP_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_PACKAGEVIPINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.packageVipId = list1;
      } else {
        instance.packageVipId = null;
      }
    } else if ("playbackVideoPageInfo".equals(fieldName)) {
      // Same string-array handling as collectionVideoPageInfo: null elements are kept as null
      // slots in the array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.playbackVideoPageInfo = list.toArray(new String[list.size()]);
      } else {
        instance.playbackVideoPageInfo = null;
      }
    } else if ("playbackVideoTotal".equals(fieldName)) {
      instance.playbackVideoTotal = jsonParser.getValueAsInt();
    } else if ("playbackVideos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ResponseSportDetailBean.VideoInfoBean> list1 = new ArrayList<ResponseSportDetailBean.VideoInfoBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(VIDEO_INFO_BEAN_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_VIDEOINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.playbackVideos = list1;
      } else {
        instance.playbackVideos = null;
      }
    } else if ("postPic".equals(fieldName)) {
      instance.postPic = jsonParser.getValueAsString(null);
    } else if ("predictionPic".equals(fieldName)) {
      instance.predictionPic = jsonParser.getValueAsString(null);
    } else if ("refreshSeconds".equals(fieldName)) {
      instance.refreshSeconds = jsonParser.getValueAsInt();
    } else if ("roundName".equals(fieldName)) {
      instance.roundName = jsonParser.getValueAsString(null);
    } else if ("seasonId".equals(fieldName)) {
      instance.seasonId = jsonParser.getValueAsString(null);
    } else if ("showRecColumnTitle".equals(fieldName)) {
      instance.showRecColumnTitle = jsonParser.getValueAsInt();
    } else if ("sportType".equals(fieldName)) {
      instance.sportType = jsonParser.getValueAsInt();
    } else if ("startDate".equals(fieldName)) {
      instance.startDate = jsonParser.getValueAsString(null);
    } else if ("startTime".equals(fieldName)) {
      // startTime is read with getValueAsLong, so values beyond the int range are kept whole. Null
      // gives 0.
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("supportCrossVip".equals(fieldName)) {
      instance.supportCrossVip = jsonParser.getValueAsInt();
    } else if ("supportTeamJump".equals(fieldName)) {
      // Fields are assigned only when their key is present. Because the bean starts
      // supportTeamJump at 1, an absent key keeps 1 but an explicit null sets it to 0.
      instance.supportTeamJump = jsonParser.getValueAsInt();
    } else if ("teamInfo".equals(fieldName)) {
      // TeamInfoBean elements are parsed by the mapper registered for that external class. A
      // non-array value leaves teamInfo null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataRaceCard.TeamInfoBean> list1 = new ArrayList<DataRaceCard.TeamInfoBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(TEAM_INFO_BEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.teamInfo = list1;
      } else {
        instance.teamInfo = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("videoPageInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.videoPageInfo = list.toArray(new String[list.size()]);
      } else {
        instance.videoPageInfo = null;
      }
    } else if ("videoTotal".equals(fieldName)) {
      instance.videoTotal = jsonParser.getValueAsInt();
    } else if ("videos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ResponseSportDetailBean.VideoInfoBean> list1 = new ArrayList<ResponseSportDetailBean.VideoInfoBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(VIDEO_INFO_BEAN_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_VIDEOINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.videos = list1;
      } else {
        instance.videos = null;
      }
    } else if ("vipInfo".equals(fieldName)) {
      // vipInfo follows the same array rule: [] gives an empty list, and null or an object gives
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ResponseSportDetailBean.VipInfo> list1 = new ArrayList<ResponseSportDetailBean.VipInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list1.add(VIP_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_VIPINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.vipInfo = list1;
      } else {
        instance.vipInfo = null;
      }
    }
  }

  /**
   * With writeStartAndEnd false the members are written into an object the caller has opened.
   * Nested objects and array elements are always written with true, so each gets its own braces.
   */
  @Override
  public void serialize(ResponseSportDetailBean.TileDetailBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.aiPrediction != null) {
      jsonGenerator.writeFieldName("aiPrediction");
      AI_PREDICTION_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_AIPREDICTION__JSONOBJECTMAPPER.serialize(object.aiPrediction, jsonGenerator, true);
    }
    if (object.backGroundPic != null) {
      jsonGenerator.writeStringField("backGroundPic", object.backGroundPic);
    }
    if (object.backgroundInfo != null) {
      jsonGenerator.writeFieldName("backgroundInfo");
      BACKGROUND_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_BACKGROUNDINFO__JSONOBJECTMAPPER.serialize(object.backgroundInfo, jsonGenerator, true);
    }
    // Primitive fields are written unconditionally, so a bean whose buyType was never set still
    // outputs "buyType":0.
    jsonGenerator.writeNumberField("buyType", object.buyType);
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    // Null entries inside string arrays are skipped, so ["a", null] is written as ["a"] and the
    // array shrinks on a round trip.
    if (object.collectionVideoPageInfo != null) {
      jsonGenerator.writeFieldName("collectionVideoPageInfo");
      jsonGenerator.writeStartArray();
      for (String string : object.collectionVideoPageInfo) {
        if (string != null) {
          jsonGenerator.writeString(string);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("collectionVideoTotal", object.collectionVideoTotal);
    // Each list is read into a local before the null check and the loop. A null list omits the
    // key, while an empty list writes [].
    List<ResponseSportDetailBean.VideoInfoBean> lists = object.collectionVideos;
    if (lists != null) {
      jsonGenerator.writeFieldName("collectionVideos");
      jsonGenerator.writeStartArray();
      for (ResponseSportDetailBean.VideoInfoBean lists1 : lists) {
        if (lists1 != null) {
          VIDEO_INFO_BEAN_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_VIDEOINFOBEAN__JSONOBJECTMAPPER.serialize(lists1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ResponseSportDetailBean.CommentatorInfo> lists2 = object.commentatorInfo;
    if (lists2 != null) {
      jsonGenerator.writeFieldName("commentatorInfo");
      jsonGenerator.writeStartArray();
      for (ResponseSportDetailBean.CommentatorInfo lists3 : lists2) {
        if (lists3 != null) {
          COMMENTATOR_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_COMMENTATORINFO__JSONOBJECTMAPPER.serialize(lists3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.competitionId != null) {
      jsonGenerator.writeStringField("competitionId", object.competitionId);
    }
    if (object.competitionName != null) {
      jsonGenerator.writeStringField("competitionName", object.competitionName);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.copyrightUrl != null) {
      jsonGenerator.writeStringField("copyrightUrl", object.copyrightUrl);
    }
    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }
    jsonGenerator.writeNumberField("hasCompetitionTab", object.hasCompetitionTab);
    jsonGenerator.writeNumberField("hasLineup", object.hasLineup);
    jsonGenerator.writeNumberField("hasMatchData", object.hasMatchData);
    jsonGenerator.writeNumberField("hasPredictTab", object.hasPredictTab);
    jsonGenerator.writeNumberField("haveDynamicData", object.haveDynamicData);
    jsonGenerator.writeNumberField("haveInformationData", object.haveInformationData);
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeNumberField("isFee", object.isFee);
    if (object.isHot != null) {
      jsonGenerator.writeStringField("isHot", object.isHot);
    }
    // isMultiVip is always written, as false when it was never set.
    jsonGenerator.writeBooleanField("isMultiVip", object.isMultiVip);
    if (object.liveState != null) {
      jsonGenerator.writeStringField("liveState", object.liveState);
    }
    // Among the numeric fields, only this boxed one can be omitted: a null liveStateDetail writes
    // no key, and a value writes its int.
    if (object.liveStateDetail != null) {
      jsonGenerator.writeNumberField("liveStateDetail", object.liveStateDetail.intValue());
    }
    List<DataMarkItem> lists4 = object.markArray;
    if (lists4 != null) {
      jsonGenerator.writeFieldName("markArray");
      jsonGenerator.writeStartArray();
      for (DataMarkItem lists5 : lists4) {
        if (lists5 != null) {
          DATAMARKITEM___JSONOBJECTMAPPER.serialize(lists5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.mediaPriceId != null) {
      jsonGenerator.writeStringField("mediaPriceId", object.mediaPriceId);
    }
    if (object.mediaPriceResourceType != null) {
      jsonGenerator.writeStringField("mediaPriceResourceType", object.mediaPriceResourceType);
    }
    if (object.onlineLicense != null) {
      jsonGenerator.writeStringField("onlineLicense", object.onlineLicense);
    }
    List<ResponseSportDetailBean.PackageVipInfo> lists6 = object.packageVipId;
    if (lists6 != null) {
      jsonGenerator.writeFieldName("packageVipId");
      jsonGenerator.writeStartArray();
      for (ResponseSportDetailBean.PackageVipInfo lists7 : lists6) {
        if (lists7 != null) {
          PACKAGE_VIP_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_PACKAGEVIPINFO__JSONOBJECTMAPPER.serialize(lists7, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.playbackVideoPageInfo != null) {
      jsonGenerator.writeFieldName("playbackVideoPageInfo");
      jsonGenerator.writeStartArray();
      for (String string1 : object.playbackVideoPageInfo) {
        if (string1 != null) {
          jsonGenerator.writeString(string1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("playbackVideoTotal", object.playbackVideoTotal);
    List<ResponseSportDetailBean.VideoInfoBean> lists8 = object.playbackVideos;
    if (lists8 != null) {
      jsonGenerator.writeFieldName("playbackVideos");
      jsonGenerator.writeStartArray();
      for (ResponseSportDetailBean.VideoInfoBean lists9 : lists8) {
        if (lists9 != null) {
          VIDEO_INFO_BEAN_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_VIDEOINFOBEAN__JSONOBJECTMAPPER.serialize(lists9, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.postPic != null) {
      jsonGenerator.writeStringField("postPic", object.postPic);
    }
    if (object.predictionPic != null) {
      jsonGenerator.writeStringField("predictionPic", object.predictionPic);
    }
    jsonGenerator.writeNumberField("refreshSeconds", object.refreshSeconds);
    if (object.roundName != null) {
      jsonGenerator.writeStringField("roundName", object.roundName);
    }
    if (object.seasonId != null) {
      jsonGenerator.writeStringField("seasonId", object.seasonId);
    }
    jsonGenerator.writeNumberField("showRecColumnTitle", object.showRecColumnTitle);
    jsonGenerator.writeNumberField("sportType", object.sportType);
    if (object.startDate != null) {
      jsonGenerator.writeStringField("startDate", object.startDate);
    }
    // startTime is written as a long, so it keeps the full value read by getValueAsLong.
    jsonGenerator.writeNumberField("startTime", object.startTime);
    jsonGenerator.writeNumberField("supportCrossVip", object.supportCrossVip);
    jsonGenerator.writeNumberField("supportTeamJump", object.supportTeamJump);
    List<DataRaceCard.TeamInfoBean> lists10 = object.teamInfo;
    if (lists10 != null) {
      jsonGenerator.writeFieldName("teamInfo");
      jsonGenerator.writeStartArray();
      for (DataRaceCard.TeamInfoBean lists11 : lists10) {
        if (lists11 != null) {
          TEAM_INFO_BEAN__JSONOBJECTMAPPER.serialize(lists11, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.videoPageInfo != null) {
      jsonGenerator.writeFieldName("videoPageInfo");
      jsonGenerator.writeStartArray();
      for (String string2 : object.videoPageInfo) {
        if (string2 != null) {
          jsonGenerator.writeString(string2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("videoTotal", object.videoTotal);
    List<ResponseSportDetailBean.VideoInfoBean> lists12 = object.videos;
    if (lists12 != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (ResponseSportDetailBean.VideoInfoBean lists13 : lists12) {
        if (lists13 != null) {
          VIDEO_INFO_BEAN_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_VIDEOINFOBEAN__JSONOBJECTMAPPER.serialize(lists13, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ResponseSportDetailBean.VipInfo> lists14 = object.vipInfo;
    if (lists14 != null) {
      jsonGenerator.writeFieldName("vipInfo");
      jsonGenerator.writeStartArray();
      for (ResponseSportDetailBean.VipInfo lists15 : lists14) {
        if (lists15 != null) {
          VIP_INFO_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_VIPINFO__JSONOBJECTMAPPER.serialize(lists15, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closing only when this call opened the object keeps the braces balanced for callers that
    // passed false.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
