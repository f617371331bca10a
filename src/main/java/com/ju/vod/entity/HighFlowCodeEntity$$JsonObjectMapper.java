/*
 * Converts HighFlowCodeEntity to and from JSON with Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse walks one object and hands each key to
 * parseField, which sets the matching field; serialize writes the fields back in alphabetical key
 * order.
 */
package com.ju.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HighFlowCodeEntity$$JsonObjectMapper extends JsonMapper<HighFlowCodeEntity> {
  @Override
  public HighFlowCodeEntity parse(JsonParser jsonParser) throws IOException {
    com.ju.vod.entity.HighFlowCodeEntity instance = new com.ju.vod.entity.HighFlowCodeEntity();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object, such as an array or a scalar, is skipped whole and yields null
    // instead of a partly filled entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left unread, and does nothing after a scalar, so the next
      // token is the following key; unknown keys are passed over this way.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HighFlowCodeEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = jsonParser.getValueAsString(null);
    } else if ("expiredSeconds".equals(fieldName)) {
      instance.expiredSeconds = jsonParser.getValueAsLong();
    } else if ("qrCodeId".equals(fieldName)) {
      instance.qrCodeId = jsonParser.getValueAsString(null);
    } else if ("sessionId".equals(fieldName)) {
      instance.sessionId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HighFlowCodeEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, but the primitive expiredSeconds is always written, so an entity
    // parsed without it serializes it as 0.
    if (object.data != null) {
      jsonGenerator.writeStringField("data", object.data);
    }
    jsonGenerator.writeNumberField("expiredSeconds", object.expiredSeconds);
    if (object.qrCodeId != null) {
      jsonGenerator.writeStringField("qrCodeId", object.qrCodeId);
    }
    if (object.sessionId != null) {
      jsonGenerator.writeStringField("sessionId", object.sessionId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
