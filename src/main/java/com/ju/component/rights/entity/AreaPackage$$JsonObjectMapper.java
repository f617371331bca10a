/*
 * Converts AreaPackage to and from JSON over a Jackson streaming parser and generator. parse walks
 * one object's keys and hands each one to parseField, which fills only areaCode and ispCode and
 * ignores any other key. serialize writes those two strings back and leaves out whichever is null.
 */
package com.ju.component.rights.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AreaPackage$$JsonObjectMapper extends JsonMapper<AreaPackage> {

  @Override
  public AreaPackage parse(JsonParser jsonParser) throws IOException {
    AreaPackage instance = new AreaPackage();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as an array or JSON null yields null. skipChildren first moves past
    // an array or object, so the parser is left at its end.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the nested content of a key that parseField did not consume, so an unknown
      // object-valued key cannot throw off the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AreaPackage instance, String fieldName, JsonParser jsonParser) throws
      IOException {
    if ("areaCode".equals(fieldName)) {
      // A numeric value such as 31 is kept as its text "31", and JSON null gives null.
      instance.areaCode = jsonParser.getValueAsString(null);
    } else if ("ispCode".equals(fieldName)) {
      instance.ispCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AreaPackage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws
      IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.areaCode != null) {
      jsonGenerator.writeStringField("areaCode", object.areaCode);
    }
    if (object.ispCode != null) {
      jsonGenerator.writeStringField("ispCode", object.ispCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
