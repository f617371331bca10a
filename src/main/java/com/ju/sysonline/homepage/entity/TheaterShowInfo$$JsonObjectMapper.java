/*
 * Reads and writes TheaterShowInfo as a JSON object with the keys endTime, showTypeName and
 * startTime. parse advances to the object start when needed and returns null for anything that is
 * not an object. It passes each key's value to parseField and skips nested values under other
 * keys. serialize always writes both times and writes showTypeName only when it is not null.
 * Passing false for writeStartAndEnd lets a caller place these fields inside an object it opened
 * itself.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TheaterShowInfo$$JsonObjectMapper extends JsonMapper<TheaterShowInfo> {
  public TheaterShowInfo parse(JsonParser jsonParser) throws IOException {
     TheaterShowInfo instance = new TheaterShowInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop stops at the closing brace; skipChildren after each value keeps nested objects
    // under unknown keys from being read as fields.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }
  public void parseField(TheaterShowInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
     // Times are read as longs. A null or non-numeric value becomes 0, and a numeric string such
     // as "1500" becomes 1500.
     if ("endTime".equals(fieldName)) {
        instance.endTime = jsonParser.getValueAsLong();
     } else if ("showTypeName".equals(fieldName)) {
        instance.showTypeName = jsonParser.getValueAsString(null);
     } else if ("startTime".equals(fieldName)) {
        instance.startTime = jsonParser.getValueAsLong();
     }
  }
  public void serialize(TheaterShowInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.showTypeName != null) {
      jsonGenerator.writeStringField("showTypeName", object.showTypeName);
    }
    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
