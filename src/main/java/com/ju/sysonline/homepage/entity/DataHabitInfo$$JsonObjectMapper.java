/*
 * Converts DataHabitInfo objects to and from JSON using LoganSquare's streaming Jackson API. parse
 * walks one JSON object token by token and hands each field's value to parseField. parseField
 * fills the matching field and ignores any other key. serialize writes the fields back under the
 * same five keys, so its output can be read back by parse.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataHabitInfo$$JsonObjectMapper extends JsonMapper<DataHabitInfo> {

  @Override
  public DataHabitInfo parse(JsonParser jsonParser) throws IOException {
    DataHabitInfo instance = new DataHabitInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, yields null. skipChildren
    // moves past an array or object so the parser ends up after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored an object or array value, this skips its contents so the next pass
      // lands on the next field name. For scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataHabitInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("beginWords".equals(fieldName)) {
      instance.beginWords = jsonParser.getValueAsString(null);
    } else if ("endWords".equals(fieldName)) {
      instance.endWords = jsonParser.getValueAsString(null);
    } else if ("playCycle".equals(fieldName)) {
      instance.playCycle = jsonParser.getValueAsString(null);
    } else if ("playNum".equals(fieldName)) {
      // JSON null or text that is not a number gives 0. A key missing from the input leaves the
      // field at its default of 0.
      instance.playNum = jsonParser.getValueAsInt();
    } else if ("playTime".equals(fieldName)) {
      instance.playTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataHabitInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.beginWords != null) {
      jsonGenerator.writeStringField("beginWords", object.beginWords);
    }
    if (object.endWords != null) {
      jsonGenerator.writeStringField("endWords", object.endWords);
    }
    if (object.playCycle != null) {
      jsonGenerator.writeStringField("playCycle", object.playCycle);
    }
    // playNum is a primitive, so it is always written, while null strings are left out. An object
    // parsed without playNum is written back with playNum 0.
    jsonGenerator.writeNumberField("playNum", object.playNum);
    if (object.playTime != null) {
      jsonGenerator.writeStringField("playTime", object.playTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
