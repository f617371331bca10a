/*
 * Reads and writes one FontsEntity as a JSON object for LoganSquare. parse steps through the
 * object's keys and lets parseField fill the matching field; unknown keys are ignored, and any
 * nested value under them is skipped. serialize always writes both int fields and writes the three
 * strings only when they are non-null.
 */
package com.ju.sysold.font.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FontsEntity$$JsonObjectMapper extends JsonMapper<FontsEntity> {
  @Override
  public FontsEntity parse(JsonParser jsonParser) throws IOException {
    FontsEntity instance = new FontsEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object token, such as a null element inside the fontInfo array, yields null instead of
    // an entity.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FontsEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("defaultFlag".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric text, and a numeric string like "3" becomes
      // 3.
      instance.defaultFlag = jsonParser.getValueAsInt();
      return;
    }
    if ("fontId".equals(fieldName)) {
      instance.fontId = jsonParser.getValueAsInt();
      return;
    }
    if ("fontName".equals(fieldName)) {
      instance.fontName = jsonParser.getValueAsString(null);
      return;
    }
    if ("fontUrl".equals(fieldName)) {
      instance.fontUrl = jsonParser.getValueAsString(null);
      return;
    }
    if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
      return;
    }
  }

  @Override
  public void serialize(FontsEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An absent key parses to 0 and is written back as 0, so a round trip adds both int fields.
    jsonGenerator.writeNumberField("defaultFlag", object.defaultFlag);
    jsonGenerator.writeNumberField("fontId", object.fontId);
    if (object.fontName != null) {
      jsonGenerator.writeStringField("fontName", object.fontName);
    }
    if (object.fontUrl != null) {
      jsonGenerator.writeStringField("fontUrl", object.fontUrl);
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
