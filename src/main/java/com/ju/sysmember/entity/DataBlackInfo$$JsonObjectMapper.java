/*
 * Reads and writes DataBlackInfo as JSON through Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse steps through one JSON object; for each key
 * it moves to the value and hands it to parseField, which stores it in the matching field, and
 * unknown keys are ignored. serialize writes every numeric field unconditionally and each string
 * field only when it is non-null. The JSON keys follow the Java field names, not the database
 * column names, and the private eduInfo field is neither read nor written.
 */
package com.ju.sysmember.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataBlackInfo$$JsonObjectMapper extends JsonMapper<DataBlackInfo> {

  @Override
  public DataBlackInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token checks, but it is dropped and null returned whenever
    // the input is not an object.
    DataBlackInfo instance = new DataBlackInfo();
    // A parser that has not been started has no current token, so advancing once lets the check
    // below see the first real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Arrays, scalars and JSON null all yield null rather than an empty object; skipChildren jumps
    // past a whole array and does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass begins on a key; the loop stops on the END_OBJECT that closes this object and
    // leaves the parser there for any enclosing reader.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, which parseField reads as the current token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed when a value is an object or array: parseField consumes none of those, so this
      // skips to the closing token and the next nextToken lands on the following key. For a scalar
      // it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataBlackInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys match exactly and case-sensitively; a key seen twice keeps its last value, and an
    // unknown key changes nothing.
    if ("_id".equals(fieldName)) {
      // getValueAsLong converts numeric text, so "_id":"42" gives 42, while JSON null or
      // non-numeric text gives 0.
      instance._id = jsonParser.getValueAsLong();
    } else if ("categoryId".equals(fieldName)) {
      // Integer fields use getValueAsInt, which drops any fraction (2.7 becomes 2) and gives 0 for
      // null or for text that is not a number.
      instance.categoryId = jsonParser.getValueAsInt();
    } else if ("contentType".equals(fieldName)) {
      // String fields accept any scalar as text, so 5 becomes "5"; JSON null, an object or an
      // array leaves the field null.
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("dataMarkCorner".equals(fieldName)) {
      instance.dataMarkCorner = jsonParser.getValueAsString(null);
    } else if ("dateWatched".equals(fieldName)) {
      instance.dateWatched = jsonParser.getValueAsLong();
    } else if ("episodeName".equals(fieldName)) {
      instance.episodeName = jsonParser.getValueAsString(null);
    } else if ("episode_date".equals(fieldName)) {
      instance.episode_date = jsonParser.getValueAsString(null);
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsString(null);
    } else if ("isSync".equals(fieldName)) {
      instance.isSync = jsonParser.getValueAsInt();
    } else if ("language_pattern_id".equals(fieldName)) {
      instance.language_pattern_id = jsonParser.getValueAsInt();
    } else if ("last_episode_index".equals(fieldName)) {
      instance.last_episode_index = jsonParser.getValueAsInt();
    } else if ("last_percentage".equals(fieldName)) {
      instance.last_percentage = jsonParser.getValueAsInt();
    } else if ("last_position_info".equals(fieldName)) {
      instance.last_position_info = jsonParser.getValueAsInt();
    } else if ("passback".equals(fieldName)) {
      instance.passback = jsonParser.getValueAsString(null);
    } else if ("posterUrl".equals(fieldName)) {
      instance.posterUrl = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("show_detail".equals(fieldName)) {
      instance.show_detail = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("total_episode".equals(fieldName)) {
      instance.total_episode = jsonParser.getValueAsInt();
    } else if ("update_video_total".equals(fieldName)) {
      instance.update_video_total = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataBlackInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller that has already opened
    // an object can embed them in it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so an unset _id still appears as 0.
    jsonGenerator.writeNumberField("_id", object._id);
    jsonGenerator.writeNumberField("categoryId", object.categoryId);
    // A null string produces no key at all; for example a null title gives no "title" entry, and
    // parsing that output leaves the field null again.
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.dataMarkCorner != null) {
      jsonGenerator.writeStringField("dataMarkCorner", object.dataMarkCorner);
    }
    jsonGenerator.writeNumberField("dateWatched", object.dateWatched);
    if (object.episodeName != null) {
      jsonGenerator.writeStringField("episodeName", object.episodeName);
    }
    if (object.episode_date != null) {
      jsonGenerator.writeStringField("episode_date", object.episode_date);
    }
    if (object.isFee != null) {
      jsonGenerator.writeStringField("isFee", object.isFee);
    }
    jsonGenerator.writeNumberField("isSync", object.isSync);
    jsonGenerator.writeNumberField("language_pattern_id", object.language_pattern_id);
    jsonGenerator.writeNumberField("last_episode_index", object.last_episode_index);
    jsonGenerator.writeNumberField("last_percentage", object.last_percentage);
    jsonGenerator.writeNumberField("last_position_info", object.last_position_info);
    if (object.passback != null) {
      jsonGenerator.writeStringField("passback", object.passback);
    }
    if (object.posterUrl != null) {
      jsonGenerator.writeStringField("posterUrl", object.posterUrl);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.show_detail != null) {
      jsonGenerator.writeStringField("show_detail", object.show_detail);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("total_episode", object.total_episode);
    if (object.update_video_total != null) {
      jsonGenerator.writeStringField("update_video_total", object.update_video_total);
    }
    // Closes only the object this call opened, matching the check at the top.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
