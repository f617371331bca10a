/*
 * Converts JSON objects to and from VodContentDetailResp.VideoSourceItem instances using Jackson's
 * streaming parser and generator. parse walks the object one key at a time and hands each value to
 * parseField, which matches the key exactly and stores it in the field of the same name. logInfo
 * and each play_ways element go to the LogInfo and PlayWay mappers held in static fields.
 * serialize writes the fields back in a fixed order: it leaves out null strings, a null logInfo
 * and a null play_ways list, but writes every numeric field whatever its value.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VodContentDetailResp$VideoSourceItem$$JsonObjectMapper extends JsonMapper<VodContentDetailResp.VideoSourceItem> {
  /**
   * Looked up once when the class initialises and shared by every call; it reads and writes the
   * nested logInfo object.
   */
  private static final JsonMapper<LogInfo> LOG_INFO_MAPPER = LoganSquare.mapperFor(LogInfo.class);

  /**
   * Mapper for each element of the play_ways array, fetched once and reused for every element in
   * both directions.
   */
  private static final JsonMapper<VodContentDetailResp.VideoSourceItem.PlayWay> PLAY_WAY_MAPPER = LoganSquare.mapperFor(VodContentDetailResp.VideoSourceItem.PlayWay.class);

  @Override
  public VodContentDetailResp.VideoSourceItem parse(JsonParser jsonParser) throws IOException {
    VodContentDetailResp.VideoSourceItem instance = new VodContentDetailResp.VideoSourceItem();
    // A parser that has not been advanced yet has no current token, so it steps onto the first
    // token before checking for the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null, a string or an array, yields null
    // rather than an empty instance. skipChildren consumes a whole array value, so the caller's
    // parser ends up past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The name is read first, then the parser moves onto
    // the value so that parseField sees the value's first token.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the opening token of an object or array it did not
      // consume, as with an unknown key whose value is nested, this jumps to the matching close so
      // the next nextToken lands on the next key. After a scalar, or a nested value read to its
      // end, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodContentDetailResp.VideoSourceItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly and case-sensitively; an unmatched key is ignored and leaves the
    // instance unchanged. Strings come from getValueAsString(null), which gives null for a JSON
    // null, object or array and the text of other scalars, so a number 7 is stored as "7".
    if ("aiBriefCommentsDesc".equals(fieldName)) {
      instance.aiBriefCommentsDesc = jsonParser.getValueAsString(null);
    }
    else if ("aiHighlightsDesc".equals(fieldName)) {
      instance.aiHighlightsDesc = jsonParser.getValueAsString(null);
    }
    else if ("app_advert".equals(fieldName)) {
      // getValueAsInt converts instead of failing: a numeric string "3" gives 3, true gives 1, and
      // a value it cannot convert, such as "abc" or null, gives 0.
      instance.app_advert = jsonParser.getValueAsInt();
    }
    else if ("buyType".equals(fieldName)) {
      instance.buyType = jsonParser.getValueAsInt();
    }
    else if ("category_id".equals(fieldName)) {
      instance.category_id = jsonParser.getValueAsInt();
    }
    else if ("child_category_name".equals(fieldName)) {
      instance.child_category_name = jsonParser.getValueAsString(null);
    }
    else if ("created_time".equals(fieldName)) {
      // Read as a 64-bit value with the same conversion rules; an unconvertible value stores 0.
      instance.created_time = jsonParser.getValueAsLong();
    }
    else if ("gift_bag".equals(fieldName)) {
      instance.gift_bag = jsonParser.getValueAsString(null);
    }
    else if ("horizontal_image_url".equals(fieldName)) {
      instance.horizontal_image_url = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("id_forRecom".equals(fieldName)) {
      instance.id_forRecom = jsonParser.getValueAsString(null);
    }
    else if ("image_url".equals(fieldName)) {
      instance.image_url = jsonParser.getValueAsString(null);
    }
    else if ("isAdvanced".equals(fieldName)) {
      instance.isAdvanced = jsonParser.getValueAsInt();
    }
    else if ("isGiftBagTrailer".equals(fieldName)) {
      instance.isGiftBagTrailer = jsonParser.getValueAsInt();
    }
    else if ("isLimitFree".equals(fieldName)) {
      instance.isLimitFree = jsonParser.getValueAsInt();
    }
    else if ("isPrePurchase".equals(fieldName)) {
      instance.isPrePurchase = jsonParser.getValueAsInt();
    }
    else if ("isVipTrailer".equals(fieldName)) {
      instance.isVipTrailer = jsonParser.getValueAsInt();
    }
    else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    }
    else if ("limitFreeEndTime".equals(fieldName)) {
      instance.limitFreeEndTime = jsonParser.getValueAsLong();
    }
    else if ("logInfo".equals(fieldName)) {
      // The LogInfo mapper starts reading at the value's first token, which the loop in parse has
      // already positioned.
      instance.logInfo = LOG_INFO_MAPPER.parse(jsonParser);
    }
    else if ("media_horizontal_image_url".equals(fieldName)) {
      instance.media_horizontal_image_url = jsonParser.getValueAsString(null);
    }
    else if ("media_id".equals(fieldName)) {
      instance.media_id = jsonParser.getValueAsString(null);
    }
    else if ("media_title".equals(fieldName)) {
      instance.media_title = jsonParser.getValueAsString(null);
    }
    else if ("mediumAspectType".equals(fieldName)) {
      instance.mediumAspectType = jsonParser.getValueAsInt();
    }
    else if ("modified_time".equals(fieldName)) {
      instance.modified_time = jsonParser.getValueAsLong();
    }
    else if ("multiSeriesUnlockedRange".equals(fieldName)) {
      instance.multiSeriesUnlockedRange = jsonParser.getValueAsString(null);
    }
    else if ("originalPrice".equals(fieldName)) {
      instance.originalPrice = jsonParser.getValueAsInt();
    }
    else if ("original_title".equals(fieldName)) {
      instance.original_title = jsonParser.getValueAsString(null);
    }
    else if ("play_ways".equals(fieldName)) {
      // Only an array is decoded. Any other value, including JSON null, sets play_ways to null,
      // and an object value is then skipped by the loop in parse.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.VideoSourceItem.PlayWay> collection1 = new ArrayList<VodContentDetailResp.VideoSourceItem.PlayWay>();
        // Each nextToken lands on an element's first token, and the PlayWay mapper reads that
        // element through its closing brace. A null element makes that mapper return null, which
        // is kept, so [{"id":1}, null] gives a two-entry list whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.VideoSourceItem.PlayWay value1 = PLAY_WAY_MAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.play_ways = collection1;
      } else {
        instance.play_ways = null;
      }
    }
    else if ("prePurchaseId".equals(fieldName)) {
      instance.prePurchaseId = jsonParser.getValueAsString(null);
    }
    else if ("ptype".equals(fieldName)) {
      instance.ptype = jsonParser.getValueAsInt();
    }
    else if ("pubdate".equals(fieldName)) {
      instance.pubdate = jsonParser.getValueAsString(null);
    }
    else if ("searchcard".equals(fieldName)) {
      instance.searchcard = jsonParser.getValueAsString(null);
    }
    else if ("second_title".equals(fieldName)) {
      instance.second_title = jsonParser.getValueAsString(null);
    }
    else if ("series".equals(fieldName)) {
      // series is read as a 64-bit number, unlike the int counters around it; "12" or 12 both
      // store 12.
      instance.series = jsonParser.getValueAsLong();
    }
    else if ("seriesTitle".equals(fieldName)) {
      instance.seriesTitle = jsonParser.getValueAsString(null);
    }
    else if ("series_description".equals(fieldName)) {
      instance.series_description = jsonParser.getValueAsString(null);
    }
    else if ("sportMarkType".equals(fieldName)) {
      instance.sportMarkType = jsonParser.getValueAsInt();
    }
    else if ("sub_title".equals(fieldName)) {
      instance.sub_title = jsonParser.getValueAsString(null);
    }
    else if ("supportPostBroadcast".equals(fieldName)) {
      instance.supportPostBroadcast = jsonParser.getValueAsInt();
    }
    else if ("time_length".equals(fieldName)) {
      instance.time_length = jsonParser.getValueAsInt();
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
    else if ("try_flag".equals(fieldName)) {
      instance.try_flag = jsonParser.getValueAsInt();
    }
    else if ("video_id".equals(fieldName)) {
      instance.video_id = jsonParser.getValueAsString(null);
    }
    else if ("wasPrePurchase".equals(fieldName)) {
      instance.wasPrePurchase = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VodContentDetailResp.VideoSourceItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object and will close it, so only
    // the fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely rather than written as JSON null. Parsing the output then
    // never assigns those fields.
    if (object.aiBriefCommentsDesc != null) {
      jsonGenerator.writeStringField("aiBriefCommentsDesc", object.aiBriefCommentsDesc);
    }
    if (object.aiHighlightsDesc != null) {
      jsonGenerator.writeStringField("aiHighlightsDesc", object.aiHighlightsDesc);
    }
    // Numeric fields have no null check and are always written, so every numeric key appears in
    // the output even when the value was never set from input.
    jsonGenerator.writeNumberField("app_advert", object.app_advert);
    jsonGenerator.writeNumberField("buyType", object.buyType);
    jsonGenerator.writeNumberField("category_id", object.category_id);
    if (object.child_category_name != null) {
      jsonGenerator.writeStringField("child_category_name", object.child_category_name);
    }
    jsonGenerator.writeNumberField("created_time", object.created_time);
    if (object.gift_bag != null) {
      jsonGenerator.writeStringField("gift_bag", object.gift_bag);
    }
    if (object.horizontal_image_url != null) {
      jsonGenerator.writeStringField("horizontal_image_url", object.horizontal_image_url);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.id_forRecom != null) {
      jsonGenerator.writeStringField("id_forRecom", object.id_forRecom);
    }
    if (object.image_url != null) {
      jsonGenerator.writeStringField("image_url", object.image_url);
    }
    jsonGenerator.writeNumberField("isAdvanced", object.isAdvanced);
    jsonGenerator.writeNumberField("isGiftBagTrailer", object.isGiftBagTrailer);
    jsonGenerator.writeNumberField("isLimitFree", object.isLimitFree);
    jsonGenerator.writeNumberField("isPrePurchase", object.isPrePurchase);
    jsonGenerator.writeNumberField("isVipTrailer", object.isVipTrailer);
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    jsonGenerator.writeNumberField("limitFreeEndTime", object.limitFreeEndTime);
    // Only the key has been written at this point, so the nested mapper is asked to write the
    // object's own braces.
    if (object.logInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      LOG_INFO_MAPPER.serialize(object.logInfo, jsonGenerator, true);
    }
    if (object.media_horizontal_image_url != null) {
      jsonGenerator.writeStringField("media_horizontal_image_url", object.media_horizontal_image_url);
    }
    if (object.media_id != null) {
      jsonGenerator.writeStringField("media_id", object.media_id);
    }
    if (object.media_title != null) {
      jsonGenerator.writeStringField("media_title", object.media_title);
    }
    jsonGenerator.writeNumberField("mediumAspectType", object.mediumAspectType);
    jsonGenerator.writeNumberField("modified_time", object.modified_time);
    if (object.multiSeriesUnlockedRange != null) {
      jsonGenerator.writeStringField("multiSeriesUnlockedRange", object.multiSeriesUnlockedRange);
    }
    jsonGenerator.writeNumberField("originalPrice", object.originalPrice);
    if (object.original_title != null) {
      jsonGenerator.writeStringField("original_title", object.original_title);
    }
    // A null list omits the key, and an empty list is written as []. Null entries are skipped, so
    // a list parsed from [{"id":1}, null] comes back with one element.
    List<VodContentDetailResp.VideoSourceItem.PlayWay> lists1 = object.play_ways;
    if (lists1 != null) {
      jsonGenerator.writeFieldName("play_ways");
      jsonGenerator.writeStartArray();
      for (VodContentDetailResp.VideoSourceItem.PlayWay lists1Item : lists1) {
        if (lists1Item != null) {
          PLAY_WAY_MAPPER.serialize(lists1Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.prePurchaseId != null) {
      jsonGenerator.writeStringField("prePurchaseId", object.prePurchaseId);
    }
    jsonGenerator.writeNumberField("ptype", object.ptype);
    if (object.pubdate != null) {
      jsonGenerator.writeStringField("pubdate", object.pubdate);
    }
    if (object.searchcard != null) {
      jsonGenerator.writeStringField("searchcard", object.searchcard);
    }
    if (object.second_title != null) {
      jsonGenerator.writeStringField("second_title", object.second_title);
    }
    jsonGenerator.writeNumberField("series", object.series);
    if (object.seriesTitle != null) {
      jsonGenerator.writeStringField("seriesTitle", object.seriesTitle);
    }
    if (object.series_description != null) {
      jsonGenerator.writeStringField("series_description", object.series_description);
    }
    jsonGenerator.writeNumberField("sportMarkType", object.sportMarkType);
    if (object.sub_title != null) {
      jsonGenerator.writeStringField("sub_title", object.sub_title);
    }
    jsonGenerator.writeNumberField("supportPostBroadcast", object.supportPostBroadcast);
    jsonGenerator.writeNumberField("time_length", object.time_length);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("try_flag", object.try_flag);
    if (object.video_id != null) {
      jsonGenerator.writeStringField("video_id", object.video_id);
    }
    jsonGenerator.writeNumberField("wasPrePurchase", object.wasPrePurchase);
    // The object is closed only when this call opened it, which keeps the braces balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
