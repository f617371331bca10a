/*
 * Reads and writes KgOrder as a flat JSON object of five string keys using Jackson's streaming
 * API. parse passes each key to parseField, which ignores unknown keys, and serialize writes back
 * every field that is not null.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KgOrder$$JsonObjectMapper extends JsonMapper<KgOrder> {
  @Override
  public KgOrder parse(JsonParser jsonParser) throws IOException {
    KgOrder instance = new KgOrder();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, returns null instead of an empty KgOrder.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays that parseField did not read; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgOrder instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("create_time".equals(fieldName)) {
      // getValueAsString turns numbers into text, so a numeric create_time of 5 is stored as "5"
      // and written back as a string. Null, objects and arrays give null.
      instance.createTime = jsonParser.getValueAsString(null);
    } else if ("partner_no".equals(fieldName)) {
      instance.partnerNo = jsonParser.getValueAsString(null);
    } else if ("pid".equals(fieldName)) {
      instance.pid = jsonParser.getValueAsString(null);
    } else if ("program_id".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    } else if ("room_id".equals(fieldName)) {
      instance.roomId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KgOrder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller write these fields into its own open object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.createTime != null) {
      jsonGenerator.writeStringField("create_time", object.createTime);
    }
    if (object.partnerNo != null) {
      jsonGenerator.writeStringField("partner_no", object.partnerNo);
    }
    if (object.pid != null) {
      jsonGenerator.writeStringField("pid", object.pid);
    }
    if (object.programId != null) {
      jsonGenerator.writeStringField("program_id", object.programId);
    }
    if (object.roomId != null) {
      jsonGenerator.writeStringField("room_id", object.roomId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
