/*
 * Converts DataEposideInfo to and from JSON: ten string fields, three integer fields and a
 * "playUrls" array whose elements are handled by the PlayUrlsBean mapper. parse steps through the
 * object's keys and delegates each one to parseField, which assigns the matching public field
 * directly and ignores unknown keys. serialize always writes the integers, and writes the strings
 * and the array only when they are non-null, so parsing its output restores nulls as nulls. The
 * nested mapper is looked up once and shared by parsing and writing.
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

public final class DataEposideInfo$$JsonObjectMapper extends JsonMapper<DataEposideInfo> {
  /**
   * LoganSquare.mapperFor finds the mapper for PlayUrlsBean; it is kept static so every array
   * element reuses it.
   */
  private static final JsonMapper<DataEposideInfo.PlayUrlsBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEPOSIDEINFO_PLAYURLSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataEposideInfo.PlayUrlsBean.class);

  @Override
  public DataEposideInfo parse(JsonParser jsonParser) throws IOException {
    DataEposideInfo instance = new DataEposideInfo();
    // Moves a fresh parser onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A top-level value that is not an object is skipped entirely, and the result is null rather
      // than an empty episode.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar or a fully read array this does nothing; it skips the nested value of an
      // unknown key so the next iteration starts at a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataEposideInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("date_watched".equals(fieldName)) {
      instance.date_watched = jsonParser.getValueAsString(null);
    } else if ("episode_date".equals(fieldName)) {
      instance.episode_date = jsonParser.getValueAsString(null);
    } else if ("episode_id".equals(fieldName)) {
      instance.episode_id = jsonParser.getValueAsString(null);
    } else if ("last_episode_index".equals(fieldName)) {
      // These three integers fall back to 0 when the value is null or not numeric.
      instance.last_episode_index = jsonParser.getValueAsInt();
    } else if ("last_percentage".equals(fieldName)) {
      instance.last_percentage = jsonParser.getValueAsInt();
    } else if ("last_position_info".equals(fieldName)) {
      instance.last_position_info = jsonParser.getValueAsInt();
    } else if ("passback".equals(fieldName)) {
      instance.passback = jsonParser.getValueAsString(null);
    } else if ("playUrls".equals(fieldName)) {
      // Only a JSON array gives a list: an empty array [] gives an empty list, while JSON null or
      // any other value sets playUrls to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataEposideInfo.PlayUrlsBean> collection61 = new ArrayList<DataEposideInfo.PlayUrlsBean>();
        // Each nextToken moves onto the next element, and the element mapper reads up to that
        // element's closing brace, so the loop stops on the array's closing bracket. An element
        // that is not an object, such as null or a number, comes back as null and is still added.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataEposideInfo.PlayUrlsBean item61;
          item61 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEPOSIDEINFO_PLAYURLSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection61.add(item61);
        }
        instance.playUrls = collection61;
      } else {
        instance.playUrls = null;
      }
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      instance.program_id = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsString(null);
    } else if ("score_added".equals(fieldName)) {
      instance.score_added = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataEposideInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.date_watched != null) {
      jsonGenerator.writeStringField("date_watched", object.date_watched);
    }
    if (object.episode_date != null) {
      jsonGenerator.writeStringField("episode_date", object.episode_date);
    }
    if (object.episode_id != null) {
      jsonGenerator.writeStringField("episode_id", object.episode_id);
    }
    // Integer fields have no null state, so they are written every time, 0 included.
    jsonGenerator.writeNumberField("last_episode_index", object.last_episode_index);
    jsonGenerator.writeNumberField("last_percentage", object.last_percentage);
    jsonGenerator.writeNumberField("last_position_info", object.last_position_info);
    if (object.passback != null) {
      jsonGenerator.writeStringField("passback", object.passback);
    }
    List<DataEposideInfo.PlayUrlsBean> llistDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBeanList = object.playUrls;
    // A null list leaves the key out entirely, while an empty list writes "playUrls":[].
    if (llistDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBeanList != null) {
      jsonGenerator.writeFieldName("playUrls");
      jsonGenerator.writeStartArray();
      for (DataEposideInfo.PlayUrlsBean lobjDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBean : llistDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBeanList) {
        // Null elements are dropped on output, so a list [a, null, b] is written as two objects.
        if (lobjDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBean != null) {
          // Passing true makes the nested mapper open and close each element's own object.
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAEPOSIDEINFO_PLAYURLSBEAN__JSONOBJECTMAPPER.serialize(lobjDatacom_ju_sysonline_homepage_entity_DataEposideInfo$PlayUrlsBean, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.program_id != null) {
      jsonGenerator.writeStringField("program_id", object.program_id);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.score != null) {
      jsonGenerator.writeStringField("score", object.score);
    }
    if (object.score_added != null) {
      jsonGenerator.writeStringField("score_added", object.score_added);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
