/*
 * Reads and writes KgOpu as a JSON object with Jackson's streaming API. parse walks the object's
 * keys and passes each one to parseField, which sets the matching field and ignores unknown keys.
 * serialize writes the same keys back and skips null values. duration is a boxed Long, so unlike
 * isPrivate it can stay null when its key is missing or null.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgOpu$$JsonObjectMapper extends JsonMapper<KgOpu> {
  @Override
  public KgOpu parse(JsonParser jsonParser) throws IOException {
    KgOpu instance = new KgOpu();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, so the next token in the loop
      // is a key or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgOpu instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accompany_id".equals(fieldName)) {
      instance.accompanyId = jsonParser.getValueAsString(null);
    } else if ("album_img".equals(fieldName)) {
      instance.albumImg = jsonParser.getValueAsString(null);
    } else if ("average_score".equals(fieldName)) {
      instance.averageScore = jsonParser.getValueAsString(null);
    } else if ("create_time".equals(fieldName)) {
      instance.createTime = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      // JSON null keeps duration null. Other values go through getValueAsLong, which parses
      // numeric strings and gives 0 for non-numeric ones, so "240" becomes 240 and "n/a" becomes
      // 0.
      instance.duration = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("grade".equals(fieldName)) {
      instance.grade = jsonParser.getValueAsString(null);
    } else if ("is_private".equals(fieldName)) {
      // A missing is_private leaves 0, and a null or non-numeric one sets 0.
      instance.isPrivate = jsonParser.getValueAsInt();
    } else if ("listen_num".equals(fieldName)) {
      instance.listenNum = jsonParser.getValueAsString(null);
    } else if ("opus_id".equals(fieldName)) {
      instance.opusId = jsonParser.getValueAsString(null);
    } else if ("opus_name".equals(fieldName)) {
      instance.opusName = jsonParser.getValueAsString(null);
    } else if ("score".equals(fieldName)) {
      instance.score = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KgOpu object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller add these fields to an object it has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.accompanyId != null) {
      jsonGenerator.writeStringField("accompany_id", object.accompanyId);
    }
    if (object.albumImg != null) {
      jsonGenerator.writeStringField("album_img", object.albumImg);
    }
    if (object.averageScore != null) {
      jsonGenerator.writeStringField("average_score", object.averageScore);
    }
    if (object.createTime != null) {
      jsonGenerator.writeStringField("create_time", object.createTime);
    }
    if (object.duration != null) {
      // Written only when non-null, so a duration read as JSON null is omitted instead of being
      // written back as null.
      jsonGenerator.writeNumberField("duration", object.duration);
    }
    if (object.grade != null) {
      jsonGenerator.writeStringField("grade", object.grade);
    }
    // Written every time, even when 0.
    jsonGenerator.writeNumberField("is_private", object.isPrivate);
    if (object.listenNum != null) {
      jsonGenerator.writeStringField("listen_num", object.listenNum);
    }
    if (object.opusId != null) {
      jsonGenerator.writeStringField("opus_id", object.opusId);
    }
    if (object.opusName != null) {
      jsonGenerator.writeStringField("opus_name", object.opusName);
    }
    if (object.score != null) {
      jsonGenerator.writeStringField("score", object.score);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
