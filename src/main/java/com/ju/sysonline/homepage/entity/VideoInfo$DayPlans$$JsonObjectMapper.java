/*
 * Maps a DayPlans entry, holding one day's list of VideoDetail items and two integer fields, to
 * and from JSON. The parse method loops over the object's keys and parseField fills the matching
 * field. The details array is handed element by element to the shared VideoDetail mapper. The
 * serialize method writes the same three keys back.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoInfo$DayPlans$$JsonObjectMapper extends JsonMapper<VideoInfo.DayPlans> {
  /**
   * Resolved once at class load and shared with every DayPlans parsed or written. The same
   * VideoDetail mapper is also used by the VideoInfo mapper for its own details list.
   */
  private static final JsonMapper<VideoInfo.VideoDetail> VIDEO_DETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.VideoDetail.class);

  @Override
  public VideoInfo.DayPlans parse(JsonParser jsonParser) throws IOException {
    VideoInfo.DayPlans instance = new VideoInfo.DayPlans();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the subtree of any unknown key whose value is an object or array. After the details
      // array it does nothing, because the parser is already on END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VideoInfo.DayPlans instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A non-array value, such as JSON null, sets details to null. Each array element goes through
    // the VideoDetail mapper, and a non-object element becomes a null entry.
    if ("details".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.VideoDetail> list = new ArrayList<VideoInfo.VideoDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(VIDEO_DETAIL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.details = list;
      } else {
        instance.details = null;
      }
    } else if ("rest".equals(fieldName)) {
      instance.rest = jsonParser.getValueAsInt();
    } else if ("today".equals(fieldName)) {
      instance.today = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VideoInfo.DayPlans object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<VideoInfo.VideoDetail> lslist = object.details;
    if (lslist != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();
      for (VideoInfo.VideoDetail lslistItem : lslist) {
        if (lslistItem != null) {
            VIDEO_DETAIL__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Both integers are always written, even when zero. A null details list is left out and null
    // items inside it are skipped.
    jsonGenerator.writeNumberField("rest", object.rest);
    jsonGenerator.writeNumberField("today", object.today);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
