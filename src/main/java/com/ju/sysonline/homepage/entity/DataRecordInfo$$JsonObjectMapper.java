/*
 * Converts DataRecordInfo objects to and from JSON through Jackson's streaming API, as a
 * LoganSquare JsonMapper. parse loops over one object's keys and passes each value to parseField,
 * which assigns the field whose name matches exactly and ignores any other key. The passback value
 * can be any JSON type, and a single mapper for Object, shared across calls, reads and writes it.
 * serialize writes every number field, and writes each string field and passback only when
 * non-null, so parsing its output restores those nulls as nulls.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataRecordInfo$$JsonObjectMapper extends JsonMapper<DataRecordInfo> {
  /**
   * Looked up once from LoganSquare for Object.class and reused by every parse and serialize of
   * the passback field.
   */
  private static final JsonMapper<Object> OBJECT_MAPPER = LoganSquare.mapperFor(Object.class);

  @Override
  public DataRecordInfo parse(JsonParser jp) throws IOException {
    DataRecordInfo object = new DataRecordInfo();
    // A fresh parser has no current token, so one step moves onto the first token; an already
    // positioned parser is left alone.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, such as null or an array, is skipped whole and gives null instead of an
    // empty record.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Steps from the key onto its value before parseField reads it.
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips any nested value that parseField left unread, such as an object under an unknown
      // key; on a scalar or an already consumed value it does nothing.
      jp.skipChildren();
    }
    return object;
  }

  /**
   * Keys must match these spellings exactly, mixed snake_case and camelCase included, so a key
   * with other case is ignored. Strings use getValueAsString(null), which gives null for a JSON
   * null or for an object or array value, and the int and long reads give 0 for null.
   */
  @Override
  public void parseField(DataRecordInfo object, String fieldName, JsonParser jp) throws IOException {
    if ("contentType".equals(fieldName)) {
      object.contentType = jp.getValueAsString(null);
    } else if ("date_watched".equals(fieldName)) {
      object.date_watched = jp.getValueAsString(null);
    } else if ("episode_date".equals(fieldName)) {
      object.episode_date = jp.getValueAsString(null);
    } else if ("episode_id".equals(fieldName)) {
      object.episode_id = jp.getValueAsString(null);
    } else if ("favoriteFlag".equals(fieldName)) {
      object.favoriteFlag = jp.getValueAsInt();
    } else if ("last_episode_index".equals(fieldName)) {
      object.last_episode_index = jp.getValueAsLong();
    } else if ("last_percentage".equals(fieldName)) {
      object.last_percentage = jp.getValueAsLong();
    } else if ("last_position_info".equals(fieldName)) {
      object.last_position_info = jp.getValueAsLong();
    } else if ("last_video_total".equals(fieldName)) {
      object.last_video_total = jp.getValueAsString(null);
    } else if ("license".equals(fieldName)) {
      object.license = jp.getValueAsString(null);
    } else if ("orderFlag".equals(fieldName)) {
      object.orderFlag = jp.getValueAsInt();
    } else if ("passback".equals(fieldName)) {
      // Hands the value, whatever its JSON type, to the shared Object mapper instead of reading a
      // scalar.
      object.passback = OBJECT_MAPPER.parse(jp);
    } else if ("productCode".equals(fieldName)) {
      object.productCode = jp.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      object.program_id = jp.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      object.provider = jp.getValueAsString(null);
    } else if ("recordStatus".equals(fieldName)) {
      object.recordStatus = jp.getValueAsString(null);
    } else if ("total_episode".equals(fieldName)) {
      object.total_episode = jp.getValueAsString(null);
    } else if ("wxpushsrc".equals(fieldName)) {
      object.wxpushsrc = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataRecordInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields in an object it has already opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.contentType != null) {
      jgen.writeStringField("contentType", object.contentType);
    }
    if (object.date_watched != null) {
      jgen.writeStringField("date_watched", object.date_watched);
    }
    if (object.episode_date != null) {
      jgen.writeStringField("episode_date", object.episode_date);
    }
    if (object.episode_id != null) {
      jgen.writeStringField("episode_id", object.episode_id);
    }
    // Ints and longs are written every time, so a key missing on input comes out as 0 here.
    jgen.writeNumberField("favoriteFlag", object.favoriteFlag);
    jgen.writeNumberField("last_episode_index", object.last_episode_index);
    jgen.writeNumberField("last_percentage", object.last_percentage);
    jgen.writeNumberField("last_position_info", object.last_position_info);
    if (object.last_video_total != null) {
      jgen.writeStringField("last_video_total", object.last_video_total);
    }
    if (object.license != null) {
      jgen.writeStringField("license", object.license);
    }
    jgen.writeNumberField("orderFlag", object.orderFlag);
    if (object.passback != null) {
      // The key is written first because the nested mapper, called with writeStartAndEnd true,
      // writes only the value with its own start and end.
      jgen.writeFieldName("passback");
      OBJECT_MAPPER.serialize(object.passback, jgen, true);
    }
    if (object.productCode != null) {
      jgen.writeStringField("productCode", object.productCode);
    }
    if (object.program_id != null) {
      jgen.writeStringField("program_id", object.program_id);
    }
    if (object.provider != null) {
      jgen.writeStringField("provider", object.provider);
    }
    if (object.recordStatus != null) {
      jgen.writeStringField("recordStatus", object.recordStatus);
    }
    if (object.total_episode != null) {
      jgen.writeStringField("total_episode", object.total_episode);
    }
    jgen.writeNumberField("wxpushsrc", object.wxpushsrc);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
