/*
 * Converts DataGotoInfo to and from JSON using Jackson's streaming parser and generator under
 * LoganSquare's JsonMapper contract. parse walks one object and routes each field to parseField,
 * which sets gotoType, h5Type, jumpMode or jumpParams through the setters and ignores other keys.
 * serialize writes those four keys back.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataGotoInfo$$JsonObjectMapper extends JsonMapper<DataGotoInfo> {
  /**
   * Returns null when the value is not an object, for example a JSON null. After each field,
   * skipChildren discards any nested value that no key here reads, so the loop always resumes at
   * the next field name.
   */
  @Override
  public DataGotoInfo parse(JsonParser jsonParser) throws IOException {
    DataGotoInfo instance = new DataGotoInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataGotoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Non-numeric values give 0 for the two int fields, and a JSON null gives null for the two
    // strings.
    if ("gotoType".equals(fieldName)) {
      instance.setGotoType(jsonParser.getValueAsInt());
    } else if ("h5Type".equals(fieldName)) {
      instance.setH5Type(jsonParser.getValueAsString(null));
    } else if ("jumpMode".equals(fieldName)) {
      instance.setJumpMode(jsonParser.getValueAsInt());
    } else if ("jumpParams".equals(fieldName)) {
      instance.setJumpParams(jsonParser.getValueAsString(null));
    }
  }

  /**
   * gotoType and jumpMode are always written, 0 included, while h5Type and jumpParams are written
   * only when non-null. With writeStartAndEnd false, the caller supplies the braces.
   */
  @Override
  public void serialize(DataGotoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("gotoType", object.getGotoType());
    if (object.getH5Type() != null) {
      jsonGenerator.writeStringField("h5Type", object.getH5Type());
    }
    jsonGenerator.writeNumberField("jumpMode", object.getJumpMode());
    if (object.getJumpParams() != null) {
      jsonGenerator.writeStringField("jumpParams", object.getJumpParams());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
