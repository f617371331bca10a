/*
 * Converts ThirdPartnerEntry objects to and from JSON through LoganSquare's JsonMapper contract,
 * using Jackson's streaming parser and generator. parse checks that the stream is positioned at an
 * object, then walks its keys and hands each value to parseField. parseField matches the key
 * against a fixed set of names and stores the value through a setter or a public field; any other
 * key is ignored. Nested objects and the backupJumpInfo elements go through the mappers held in
 * the static fields. serialize writes the same keys back, always emitting primitive fields and
 * emitting reference fields only when they are non-null.
 */
package com.ju.middleware.helper.jump.in;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry.BackupJumpInfo;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry.PageLogInfo;
import com.ju.sysonline.homepage.entity.DataSearchInfo;
import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.DataWorksInfo;
import com.ju.sysonline.homepage.entity.FeedInfo;

import java.io.IOException;

/**
 * Keeps no per-call state beyond the static delegate mappers, and each parse call builds a fresh
 * ThirdPartnerEntry, so one instance can serve repeated calls.
 */
public final class ThirdPartnerEntry$$JsonObjectMapper extends JsonMapper<ThirdPartnerEntry> {
  /**
   * Delegate mappers for the nested types, resolved through LoganSquare.mapperFor once when this
   * class is initialized; parseField and serialize call them for searchInfo, tab, pageLogInfo,
   * worksInfo, each backupJumpInfo element, vodInfo and feedInfo.
   */
  private static final JsonMapper<DataSearchInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASEARCHINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSearchInfo.class);
  private static final JsonMapper<DataTab> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTab.class);
  private static final JsonMapper<PageLogInfo> COM_JU_MIDDLEWARE_HELPER_JUMP_IN_THIRDPARTNERENTRY_PAGELOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PageLogInfo.class);
  private static final JsonMapper<DataWorksInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAWORKSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataWorksInfo.class);
  private static final JsonMapper<BackupJumpInfo> COM_JU_MIDDLEWARE_HELPER_JUMP_IN_THIRDPARTNERENTRY_BACKUPJUMPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BackupJumpInfo.class);
  private static final JsonMapper<DataVodInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAVODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataVodInfo.class);
  private static final JsonMapper<FeedInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_FEEDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeedInfo.class);

  /**
   * Returns null rather than an empty entry when the current value is not a JSON object. For input
   * {"id":7,"x":[1,2]} the loop stores id as the string "7", ignores x and skips its array, and
   * returns an entry whose other fields keep their defaults.
   */
  @Override
  public ThirdPartnerEntry parse(JsonParser jsonParser) throws IOException {
    // Keys the JSON omits keep the values from ThirdPartnerEntry's field initializers, so type,
    // words, searchseq and searchindex stay "-1" and primitives stay 0 or false.
    ThirdPartnerEntry instance = new ThirdPartnerEntry();
    // A parser that has not yet been advanced has no current token, so it is moved onto the first
    // one; when this mapper is called for a nested value, the parser already sits on that value
    // and is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, including JSON null, a string or an array, yields null. skipChildren
    // consumes the whole value when it is an array, so the caller's position stays at that value's
    // last token; for scalars it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop stops on the END_OBJECT that matches
    // the START_OBJECT checked above, which leaves the parser there for the caller.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key onto its value, which is where parseField expects the parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a key parseField does not know, or for an object or array it read as a plain string,
      // this skips the nested content so the next nextToken lands on the following key. For
      // example, "title":{"a":1} stores a null title and the object is skipped here. After an
      // array loop or a nested mapper call, the parser is already on the closing token and this is
      // a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Dispatches on the exact, case-sensitive key, and a repeated key is applied again, so the last
   * occurrence wins. String fields use getValueAsString(null): a JSON number such as 42 becomes
   * "42", and JSON null or a nested object or array becomes null, which also replaces a "-1"
   * default.
   */
  @Override
  public void parseField(ThirdPartnerEntry instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("LauncherActivityInVisible".equals(fieldName)) {
      // Jackson's getValueAsBoolean maps JSON true and non-zero integers to true, and null or
      // unconvertible values to false.
      instance.setLauncherActivityInVisible(jsonParser.getValueAsBoolean());
    } else if ("action".equals(fieldName)) {
      instance.setAction(jsonParser.getValueAsString(null));
    } else if ("albumType".equals(fieldName)) {
      instance.setAlbumType(jsonParser.getValueAsString(null));
    } else if ("backupJumpInfo".equals(fieldName)) {
      // Only a JSON array fills backupJumpInfo; null or any other value sets the field to null,
      // which also clears a value stored from an earlier duplicate key.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Elements are collected in a growable list first because the count is not known until
        // END_ARRAY is reached.
        java.util.List<BackupJumpInfo> collection = new java.util.ArrayList<BackupJumpInfo>();
        // Each element is handed to the BackupJumpInfo mapper with the parser on its first token.
        // A non-object element comes back as null and is kept as a null slot, so
        // ["x",{"tabId":"2"}] gives a two-element array whose first entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BackupJumpInfo _item = COM_JU_MIDDLEWARE_HELPER_JUMP_IN_THIRDPARTNERENTRY_BACKUPJUMPINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(_item);
        }
        // The list is copied into an exactly sized array, so an empty JSON array gives a
        // zero-length array rather than null.
        instance.backupJumpInfo = collection.toArray(new BackupJumpInfo[collection.size()]);
      } else {
        instance.backupJumpInfo = null;
      }
    } else if ("categoryId".equals(fieldName)) {
      instance.setCategoryId(jsonParser.getValueAsString(null));
    } else if ("channelProductId".equals(fieldName)) {
      instance.setChannelProductId(jsonParser.getValueAsString(null));
    } else if ("childModule".equals(fieldName)) {
      instance.setChildModule(jsonParser.getValueAsString(null));
    } else if ("chorusCode".equals(fieldName)) {
      instance.setChorusCode(jsonParser.getValueAsString(null));
    } else if ("contentType".equals(fieldName)) {
      instance.setContentType(jsonParser.getValueAsString(null));
    } else if ("customerId".equals(fieldName)) {
      // Numeric fields use getValueAsLong or getValueAsInt, which convert numeric strings (so "12"
      // gives 12) and return 0 for null or unconvertible values.
      instance.setCustomerId(jsonParser.getValueAsLong());
    } else if ("customerStatus".equals(fieldName)) {
      instance.setCustomerStatus(jsonParser.getValueAsInt());
    } else if ("definition".equals(fieldName)) {
      // definition, singer, singerId and srcSingerId share this shape: an array whose elements are
      // each read with getValueAsString(null), so ["a",1,null] becomes {"a","1",null}.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<String> collection = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String _item = jsonParser.getValueAsString(null);
          collection.add(_item);
        }
        instance.setDefinition(collection.toArray(new String[collection.size()]));
      } else {
        // A non-array value such as the single string "720" does not become a one-element array;
        // the field is set to null instead.
        instance.setDefinition(null);
      }
    } else if ("detailType".equals(fieldName)) {
      instance.setDetailType(jsonParser.getValueAsString(null));
    } else if ("eduIndex".equals(fieldName)) {
      instance.setEduIndex(jsonParser.getValueAsString(null));
    } else if ("episodePosition".equals(fieldName)) {
      instance.setEpisodePosition(jsonParser.getValueAsString(null));
    } else if ("feedInfo".equals(fieldName)) {
      instance.setFeedInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_FEEDINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("fromAd".equals(fieldName)) {
      instance.setFromAd(jsonParser.getValueAsInt());
    } else if ("grade".equals(fieldName)) {
      instance.setGrade(jsonParser.getValueAsString(null));
    } else if ("gradeId".equals(fieldName)) {
      // gradeId, keyEventType, nextSceneCode, search_uuid, pageLogInfo, searchInfo and
      // backupJumpInfo are public fields on the entry and are assigned directly rather than
      // through setters.
      instance.gradeId = jsonParser.getValueAsString(null);
    } else if ("groupId".equals(fieldName)) {
      instance.setGroupId(jsonParser.getValueAsString(null));
    } else if ("gwpParam".equals(fieldName)) {
      instance.setGwpParam(jsonParser.getValueAsString(null));
    } else if ("h5Url".equals(fieldName)) {
      instance.setH5Url(jsonParser.getValueAsString(null));
    } else if ("hallId".equals(fieldName)) {
      instance.setHallId(jsonParser.getValueAsString(null));
    } else if ("hallType".equals(fieldName)) {
      instance.setHallType(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("isFee".equals(fieldName)) {
      instance.setIsFee(jsonParser.getValueAsInt());
    } else if ("isVod".equals(fieldName)) {
      instance.setIsVod(jsonParser.getValueAsBoolean());
    } else if ("keyEventType".equals(fieldName)) {
      instance.keyEventType = jsonParser.getValueAsString(null);
    } else if ("license".equals(fieldName)) {
      instance.setLicense(jsonParser.getValueAsString(null));
    } else if ("logisticsKeyWord".equals(fieldName)) {
      instance.setLogisticsKeyWord(jsonParser.getValueAsString(null));
    } else if ("medias".equals(fieldName)) {
      instance.setMedias(jsonParser.getValueAsString(null));
    } else if ("musicType".equals(fieldName)) {
      instance.setMusicType(jsonParser.getValueAsString(null));
    } else if ("mvId".equals(fieldName)) {
      instance.setMvId(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("navigationId".equals(fieldName)) {
      instance.setNavigationId(jsonParser.getValueAsString(null));
    } else if ("nextSceneCode".equals(fieldName)) {
      instance.nextSceneCode = jsonParser.getValueAsString(null);
    } else if ("nickName".equals(fieldName)) {
      instance.setNickName(jsonParser.getValueAsString(null));
    } else if ("oceanId".equals(fieldName)) {
      instance.setOceanId(jsonParser.getValueAsString(null));
    } else if ("packageVipId".equals(fieldName)) {
      instance.setPackageVipId(jsonParser.getValueAsString(null));
    } else if ("pageLogInfo".equals(fieldName)) {
      // The PageLogInfo mapper returns null for any non-object value, so "pageLogInfo":"x" stores
      // null here.
      instance.pageLogInfo = COM_JU_MIDDLEWARE_HELPER_JUMP_IN_THIRDPARTNERENTRY_PAGELOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("pickedListShow".equals(fieldName)) {
      instance.setPickedListShow(jsonParser.getValueAsInt());
    } else if ("poster".equals(fieldName)) {
      instance.setPoster(jsonParser.getValueAsString(null));
    } else if ("productCode".equals(fieldName)) {
      instance.setProductCode(jsonParser.getValueAsString(null));
    } else if ("profileUrl".equals(fieldName)) {
      instance.setProfileUrl(jsonParser.getValueAsString(null));
    } else if ("query".equals(fieldName)) {
      instance.setQuery(jsonParser.getValueAsString(null));
    } else if ("relayData".equals(fieldName)) {
      instance.setRelayData(jsonParser.getValueAsString(null));
    } else if ("requestUrl".equals(fieldName)) {
      instance.setRequestUrl(jsonParser.getValueAsString(null));
    } else if ("resource".equals(fieldName)) {
      instance.setResource(jsonParser.getValueAsInt());
    } else if ("scroe_flag".equals(fieldName)) {
      instance.setScroe_flag(jsonParser.getValueAsString(null));
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.setSearchCategoryId(jsonParser.getValueAsString(null));
    } else if ("searchInfo".equals(fieldName)) {
      instance.searchInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASEARCHINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("search_uuid".equals(fieldName)) {
      instance.search_uuid = jsonParser.getValueAsString(null);
    } else if ("searchindex".equals(fieldName)) {
      instance.setSearchindex(jsonParser.getValueAsString(null));
    } else if ("searchseq".equals(fieldName)) {
      instance.setSearchseq(jsonParser.getValueAsString(null));
    } else if ("seasonId".equals(fieldName)) {
      instance.setSeasonId(jsonParser.getValueAsInt());
    } else if ("settingType".equals(fieldName)) {
      instance.setSettingType(jsonParser.getValueAsInt());
    } else if ("showDetail".equals(fieldName)) {
      instance.setShowDetail(jsonParser.getValueAsString(null));
    } else if ("sidebarId".equals(fieldName)) {
      // The JSON key is sidebarId with a lower-case b, while the accessor is setSideBarId;
      // serialize writes the value back under the same lower-case key.
      instance.setSideBarId(jsonParser.getValueAsString(null));
    } else if ("singer".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<String> collection = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String _item = jsonParser.getValueAsString(null);
          collection.add(_item);
        }
        instance.setSinger(collection.toArray(new String[collection.size()]));
      } else {
        instance.setSinger(null);
      }
    } else if ("singerId".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<String> collection = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String _item = jsonParser.getValueAsString(null);
          collection.add(_item);
        }
        instance.setSingerId(collection.toArray(new String[collection.size()]));
      } else {
        instance.setSingerId(null);
      }
    } else if ("srcId".equals(fieldName)) {
      instance.setSrcId(jsonParser.getValueAsString(null));
    } else if ("srcSingerId".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<String> collection = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String _item = jsonParser.getValueAsString(null);
          collection.add(_item);
        }
        instance.setSrcSingerId(collection.toArray(new String[collection.size()]));
      } else {
        instance.setSrcSingerId(null);
      }
    } else if ("subTypeCode".equals(fieldName)) {
      instance.setSubTypeCode(jsonParser.getValueAsString(null));
    } else if ("tab".equals(fieldName)) {
      instance.setTab(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("tabId".equals(fieldName)) {
      instance.setTabId(jsonParser.getValueAsString(null));
    } else if ("third_party_song_id".equals(fieldName)) {
      instance.setThird_party_song_id(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("tournamentId".equals(fieldName)) {
      instance.setTournamentId(jsonParser.getValueAsInt());
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    } else if ("typeCode".equals(fieldName)) {
      instance.setTypeCode(jsonParser.getValueAsString(null));
    } else if ("typeName".equals(fieldName)) {
      instance.setTypeName(jsonParser.getValueAsString(null));
    } else if ("unlock".equals(fieldName)) {
      instance.setUnlock(jsonParser.getValueAsString(null));
    } else if ("userTrialId".equals(fieldName)) {
      instance.setUserTrialId(jsonParser.getValueAsString(null));
    } else if ("videoId".equals(fieldName)) {
      instance.setVideoId(jsonParser.getValueAsLong());
    } else if ("videoUrl".equals(fieldName)) {
      instance.setVideoUrl(jsonParser.getValueAsString(null));
    } else if ("vipId".equals(fieldName)) {
      instance.setVipId(jsonParser.getValueAsString(null));
    } else if ("vodInfo".equals(fieldName)) {
      instance.setVodInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAVODINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("voiceStartPosition".equals(fieldName)) {
      instance.setVoiceStartPosition(jsonParser.getValueAsString(null));
    } else if ("words".equals(fieldName)) {
      instance.setWords(jsonParser.getValueAsString(null));
    } else if ("worksInfo".equals(fieldName)) {
      instance.setWorksInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAWORKSINFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("wxpushsrc".equals(fieldName)) {
      instance.setWxpushsrc(jsonParser.getValueAsString(null));
    }
  }

  /**
   * When writeStartAndEnd is false, only the fields are written, so the caller must already have
   * opened an object and must close it; nested values are always written with true, so each gets
   * its own braces. Every int, long and boolean field is written even at its default, so an empty
   * entry still produces customerId 0 and isVod false, while null strings, arrays and nested
   * objects are left out.
   */
  @Override
  public void serialize(ThirdPartnerEntry object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written unconditionally because a primitive has no absent state.
    jsonGenerator.writeBooleanField("LauncherActivityInVisible", object.isLauncherActivityInVisible());
    if (object.getAction() != null) {
      jsonGenerator.writeStringField("action", object.getAction());
    }
    if (object.getAlbumType() != null) {
      jsonGenerator.writeStringField("albumType", object.getAlbumType());
    }
    // An array with no elements is still written as [], which keeps it distinct from a null field,
    // which is left out.
    if (object.backupJumpInfo != null) {
      jsonGenerator.writeFieldName("backupJumpInfo");
      jsonGenerator.writeStartArray();
      for (BackupJumpInfo element : object.backupJumpInfo) {
        // Null slots are dropped, so an array parsed from ["x",{"tabId":"2"}] is written back as a
        // single object and has length 1 after a second parse.
        if (element != null) {
          COM_JU_MIDDLEWARE_HELPER_JUMP_IN_THIRDPARTNERENTRY_BACKUPJUMPINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getCategoryId() != null) {
      jsonGenerator.writeStringField("categoryId", object.getCategoryId());
    }
    if (object.getChannelProductId() != null) {
      jsonGenerator.writeStringField("channelProductId", object.getChannelProductId());
    }
    if (object.getChildModule() != null) {
      jsonGenerator.writeStringField("childModule", object.getChildModule());
    }
    if (object.getChorusCode() != null) {
      jsonGenerator.writeStringField("chorusCode", object.getChorusCode());
    }
    if (object.getContentType() != null) {
      jsonGenerator.writeStringField("contentType", object.getContentType());
    }
    // customerId and customerStatus are written even when 0, so after a round trip a JSON 0 cannot
    // be told apart from a missing key.
    jsonGenerator.writeNumberField("customerId", object.getCustomerId());
    jsonGenerator.writeNumberField("customerStatus", object.getCustomerStatus());
    // The getter is read once into a local so the null check and the loop see the same array.
    String[] lvalueDefinition = object.getDefinition();
    if (lvalueDefinition != null) {
      jsonGenerator.writeFieldName("definition");
      jsonGenerator.writeStartArray();
      for (String element : lvalueDefinition) {
        // Null strings inside the array are skipped, which shortens it: {"a",null,"b"} is written
        // as ["a","b"].
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getDetailType() != null) {
      jsonGenerator.writeStringField("detailType", object.getDetailType());
    }
    if (object.getEduIndex() != null) {
      jsonGenerator.writeStringField("eduIndex", object.getEduIndex());
    }
    if (object.getEpisodePosition() != null) {
      jsonGenerator.writeStringField("episodePosition", object.getEpisodePosition());
    }
    // The key must be written before the delegate runs, because the delegate writes only the
    // braces and contents of the nested object, not its name.
    if (object.getFeedInfo() != null) {
      jsonGenerator.writeFieldName("feedInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_FEEDINFO__JSONOBJECTMAPPER.serialize(object.getFeedInfo(), jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("fromAd", object.getFromAd());
    if (object.getGrade() != null) {
      jsonGenerator.writeStringField("grade", object.getGrade());
    }
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    if (object.getGroupId() != null) {
      jsonGenerator.writeStringField("groupId", object.getGroupId());
    }
    if (object.getGwpParam() != null) {
      jsonGenerator.writeStringField("gwpParam", object.getGwpParam());
    }
    if (object.getH5Url() != null) {
      jsonGenerator.writeStringField("h5Url", object.getH5Url());
    }
    if (object.getHallId() != null) {
      jsonGenerator.writeStringField("hallId", object.getHallId());
    }
    jsonGenerator.writeNumberField("hallType", object.getHallType());
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    jsonGenerator.writeNumberField("isFee", object.getIsFee());
    // isVod is read through getIsVod and, as a primitive, is always written.
    jsonGenerator.writeBooleanField("isVod", object.getIsVod());
    if (object.keyEventType != null) {
      jsonGenerator.writeStringField("keyEventType", object.keyEventType);
    }
    if (object.getLicense() != null) {
      jsonGenerator.writeStringField("license", object.getLicense());
    }
    if (object.getLogisticsKeyWord() != null) {
      jsonGenerator.writeStringField("logisticsKeyWord", object.getLogisticsKeyWord());
    }
    if (object.getMedias() != null) {
      jsonGenerator.writeStringField("medias", object.getMedias());
    }
    if (object.getMusicType() != null) {
      jsonGenerator.writeStringField("musicType", object.getMusicType());
    }
    jsonGenerator.writeNumberField("mvId", object.getMvId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNavigationId() != null) {
      jsonGenerator.writeStringField("navigationId", object.getNavigationId());
    }
    if (object.nextSceneCode != null) {
      jsonGenerator.writeStringField("nextSceneCode", object.nextSceneCode);
    }
    if (object.getNickName() != null) {
      jsonGenerator.writeStringField("nickName", object.getNickName());
    }
    if (object.getOceanId() != null) {
      jsonGenerator.writeStringField("oceanId", object.getOceanId());
    }
    if (object.getPackageVipId() != null) {
      jsonGenerator.writeStringField("packageVipId", object.getPackageVipId());
    }
    // The PageLogInfo delegate writes each of its four string keys only when non-null, so an
    // all-null PageLogInfo appears as "pageLogInfo":{}.
    if (object.pageLogInfo != null) {
      jsonGenerator.writeFieldName("pageLogInfo");
      COM_JU_MIDDLEWARE_HELPER_JUMP_IN_THIRDPARTNERENTRY_PAGELOGINFO__JSONOBJECTMAPPER.serialize(object.pageLogInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("pickedListShow", object.getPickedListShow());
    if (object.getPoster() != null) {
      jsonGenerator.writeStringField("poster", object.getPoster());
    }
    if (object.getProductCode() != null) {
      jsonGenerator.writeStringField("productCode", object.getProductCode());
    }
    if (object.getProfileUrl() != null) {
      jsonGenerator.writeStringField("profileUrl", object.getProfileUrl());
    }
    if (object.getQuery() != null) {
      jsonGenerator.writeStringField("query", object.getQuery());
    }
    if (object.getRelayData() != null) {
      jsonGenerator.writeStringField("relayData", object.getRelayData());
    }
    if (object.getRequestUrl() != null) {
      jsonGenerator.writeStringField("requestUrl", object.getRequestUrl());
    }
    jsonGenerator.writeNumberField("resource", object.getResource());
    if (object.getScroe_flag() != null) {
      jsonGenerator.writeStringField("scroe_flag", object.getScroe_flag());
    }
    if (object.getSearchCategoryId() != null) {
      jsonGenerator.writeStringField("searchCategoryId", object.getSearchCategoryId());
    }
    if (object.searchInfo != null) {
      jsonGenerator.writeFieldName("searchInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATASEARCHINFO__JSONOBJECTMAPPER.serialize(object.searchInfo, jsonGenerator, true);
    }
    if (object.search_uuid != null) {
      jsonGenerator.writeStringField("search_uuid", object.search_uuid);
    }
    // searchindex and searchseq start as "-1" in the entry, so they appear in the output as "-1"
    // unless they have been set to another value or to null.
    if (object.getSearchindex() != null) {
      jsonGenerator.writeStringField("searchindex", object.getSearchindex());
    }
    if (object.getSearchseq() != null) {
      jsonGenerator.writeStringField("searchseq", object.getSearchseq());
    }
    jsonGenerator.writeNumberField("seasonId", object.getSeasonId());
    jsonGenerator.writeNumberField("settingType", object.getSettingType());
    if (object.getShowDetail() != null) {
      jsonGenerator.writeStringField("showDetail", object.getShowDetail());
    }
    if (object.getSideBarId() != null) {
      jsonGenerator.writeStringField("sidebarId", object.getSideBarId());
    }
    // singer, singerId and srcSingerId follow the same rules as definition: left out when null,
    // with null elements dropped.
    String[] lvalueSinger = object.getSinger();
    if (lvalueSinger != null) {
      jsonGenerator.writeFieldName("singer");
      jsonGenerator.writeStartArray();
      for (String element : lvalueSinger) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String[] lvalueSingerId = object.getSingerId();
    if (lvalueSingerId != null) {
      jsonGenerator.writeFieldName("singerId");
      jsonGenerator.writeStartArray();
      for (String element : lvalueSingerId) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSrcId() != null) {
      jsonGenerator.writeStringField("srcId", object.getSrcId());
    }
    String[] lvalueSrcSingerId = object.getSrcSingerId();
    if (lvalueSrcSingerId != null) {
      jsonGenerator.writeFieldName("srcSingerId");
      jsonGenerator.writeStartArray();
      for (String element : lvalueSrcSingerId) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSubTypeCode() != null) {
      jsonGenerator.writeStringField("subTypeCode", object.getSubTypeCode());
    }
    if (object.getTab() != null) {
      jsonGenerator.writeFieldName("tab");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATAB__JSONOBJECTMAPPER.serialize(object.getTab(), jsonGenerator, true);
    }
    if (object.getTabId() != null) {
      jsonGenerator.writeStringField("tabId", object.getTabId());
    }
    if (object.getThird_party_song_id() != null) {
      jsonGenerator.writeStringField("third_party_song_id", object.getThird_party_song_id());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeNumberField("tournamentId", object.getTournamentId());
    // type starts as "-1", so it is written as "-1" unless replaced. After a JSON null clears it,
    // this key is omitted, and the next parse of that output restores "-1".
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (object.getTypeCode() != null) {
      jsonGenerator.writeStringField("typeCode", object.getTypeCode());
    }
    if (object.getTypeName() != null) {
      jsonGenerator.writeStringField("typeName", object.getTypeName());
    }
    if (object.getUnlock() != null) {
      jsonGenerator.writeStringField("unlock", object.getUnlock());
    }
    if (object.getUserTrialId() != null) {
      jsonGenerator.writeStringField("userTrialId", object.getUserTrialId());
    }
    jsonGenerator.writeNumberField("videoId", object.getVideoId());
    if (object.getVideoUrl() != null) {
      jsonGenerator.writeStringField("videoUrl", object.getVideoUrl());
    }
    if (object.getVipId() != null) {
      jsonGenerator.writeStringField("vipId", object.getVipId());
    }
    if (object.getVodInfo() != null) {
      jsonGenerator.writeFieldName("vodInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAVODINFO__JSONOBJECTMAPPER.serialize(object.getVodInfo(), jsonGenerator, true);
    }
    if (object.getVoiceStartPosition() != null) {
      jsonGenerator.writeStringField("voiceStartPosition", object.getVoiceStartPosition());
    }
    if (object.getWords() != null) {
      jsonGenerator.writeStringField("words", object.getWords());
    }
    if (object.getWorksInfo() != null) {
      jsonGenerator.writeFieldName("worksInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAWORKSINFO__JSONOBJECTMAPPER.serialize(object.getWorksInfo(), jsonGenerator, true);
    }
    if (object.getWxpushsrc() != null) {
      jsonGenerator.writeStringField("wxpushsrc", object.getWxpushsrc());
    }
    // Closes only the object opened above; with writeStartAndEnd false, closing is left to the
    // caller.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
