/*
 * Maps one MatchMode object and its three string keys, "code", "desc" and "title", matched by
 * exact, case-sensitive name. Any other key is ignored, and a non-object value parses to null. In
 * the parent's array that null becomes a null list item.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HiSingSecondParam$MatchMode$$JsonObjectMapper extends JsonMapper<HiSingSecondParam.MatchMode> {
  @Override
  public HiSingSecondParam.MatchMode parse(JsonParser jsonParser) throws IOException {
    HiSingSecondParam.MatchMode instance = new HiSingSecondParam.MatchMode();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a null entry inside matchModeList this returns null, and the parent's list keeps it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Reads key and value pairs until the closing brace. skipChildren discards nested values,
    // since every mapped key here is a plain string.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HiSingSecondParam.MatchMode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // Jackson's getValueAsString returns null for JSON null, objects and arrays, and the text
      // form for numbers or booleans, so 3 is stored as "3".
      instance.code = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HiSingSecondParam.MatchMode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null, so a MatchMode with every field null is written as
    // {}.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
