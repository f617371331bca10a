/*
 * Reads and writes a MenuDisplayRule as one flat JSON object with two string fields and two long
 * fields. It uses the same parse-then-parseField loop as the other mappers here, and field names
 * it does not know are skipped.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayerMenuDisplayEntity$MenuDisplayRule$$JsonObjectMapper extends JsonMapper<PlayerMenuDisplayEntity.MenuDisplayRule> {

  @Override
  public PlayerMenuDisplayEntity.MenuDisplayRule parse(JsonParser jsonParser) throws IOException {
    PlayerMenuDisplayEntity.MenuDisplayRule instance = new PlayerMenuDisplayEntity.MenuDisplayRule();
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
  public void parseField(PlayerMenuDisplayEntity.MenuDisplayRule instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("column".equals(fieldName)) {
      // getValueAsString(null) returns the text of strings and numbers, and null for JSON null,
      // objects or arrays.
      instance.column = jsonParser.getValueAsString(null);
    } else if ("columnName".equals(fieldName)) {
      instance.columnName = jsonParser.getValueAsString(null);
    } else if ("endTime".equals(fieldName)) {
      // getValueAsLong falls back to 0 when the value cannot be read as a number. For example, an
      // endTime of "abc" is stored as 0, the same as an absent field.
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(PlayerMenuDisplayEntity.MenuDisplayRule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.column != null) {
      jsonGenerator.writeStringField("column", object.column);
    }
    if (object.columnName != null) {
      jsonGenerator.writeStringField("columnName", object.columnName);
    }
    // The times are primitives and are always written. A rule parsed without times therefore
    // serializes with endTime 0 and startTime 0.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
