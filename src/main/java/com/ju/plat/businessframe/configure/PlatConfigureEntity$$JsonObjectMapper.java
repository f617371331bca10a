/*
 * Maps PlatConfigureEntity to and from JSON with Jackson's streaming API as a LoganSquare
 * JsonMapper: parse walks one object's keys and hands each value to parseField, and serialize
 * writes the same four keys back.
 */
package com.ju.plat.businessframe.configure;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlatConfigureEntity$$JsonObjectMapper extends JsonMapper<PlatConfigureEntity> {
  @Override
  public PlatConfigureEntity parse(JsonParser jsonParser) throws IOException {
    PlatConfigureEntity instance = new PlatConfigureEntity();
    // A fresh parser has no current token yet, so one is read to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare value, is skipped whole and yields
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When an ignored key holds an object or array, this skips its body so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlatConfigureEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("nativeProcessThreadPoolCount".equals(fieldName)) {
      // getValueAsInt yields 0 for a value it cannot read as a number, so a bad count looks the
      // same as a missing one.
      instance.setNativeProcessThreadPoolCount(jsonParser.getValueAsInt());
    } else if ("remoteProcessThreadPoolCount".equals(fieldName)) {
      instance.setRemoteProcessThreadPoolCount(jsonParser.getValueAsInt());
    } else if ("version".equals(fieldName)) {
      instance.setVersion(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PlatConfigureEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, but both counts are always written, so after a round trip a
    // missing count comes back as 0.
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("nativeProcessThreadPoolCount", object.getNativeProcessThreadPoolCount());
    jsonGenerator.writeNumberField("remoteProcessThreadPoolCount", object.getRemoteProcessThreadPoolCount());
    if (object.getVersion() != null) {
      jsonGenerator.writeStringField("version", object.getVersion());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
