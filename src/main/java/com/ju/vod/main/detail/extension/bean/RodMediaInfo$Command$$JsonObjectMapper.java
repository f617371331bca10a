/*
 * Reads and writes the two-field Command object, which the parent mapper calls for each item of
 * the "commands" array. parse checks for an opening object, then feeds each field to parseField,
 * which knows only "type" and "value". serialize always writes type and writes value only when it
 * is set.
 */
package com.ju.vod.main.detail.extension.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RodMediaInfo$Command$$JsonObjectMapper extends JsonMapper<RodMediaInfo.Command> {
  @Override
  public RodMediaInfo.Command parse(JsonParser jsonParser) throws IOException {
    RodMediaInfo.Command instance = new RodMediaInfo.Command();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RodMediaInfo.Command instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      // A missing, null or non-numeric type leaves or sets 0, because getValueAsInt falls back to
      // 0.
      instance.type = jsonParser.getValueAsInt();
    } else if ("value".equals(fieldName)) {
      // A number is returned as its text, so "value": 7 becomes "7", while null, objects and
      // arrays give null.
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RodMediaInfo.Command object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // type is a primitive and is always written. value is omitted when null, so absent and null
    // read back the same.
    jsonGenerator.writeNumberField("type", object.type);
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
