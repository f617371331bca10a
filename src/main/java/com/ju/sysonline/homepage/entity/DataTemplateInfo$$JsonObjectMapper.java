/*
 * Converts DataTemplateInfo to and from JSON with a Jackson streaming parser and generator,
 * reading and writing only the cornerStyle and switchStyle strings.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTemplateInfo$$JsonObjectMapper extends JsonMapper<DataTemplateInfo> {
  @Override
  public DataTemplateInfo parse(JsonParser jsonParser) throws IOException {
    DataTemplateInfo instance = new DataTemplateInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as a JSON null returns null instead of an empty instance, after
    // being skipped so the outer parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value under a key not handled below, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataTemplateInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cornerStyle".equals(fieldName)) {
      instance.cornerStyle = jsonParser.getValueAsString(null);
    } else if ("switchStyle".equals(fieldName)) {
      instance.switchStyle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataTemplateInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null style is left out of the output, and parsing that output back leaves the field null.
    if (object.cornerStyle != null) {
      jsonGenerator.writeStringField("cornerStyle", object.cornerStyle);
    }
    if (object.switchStyle != null) {
      jsonGenerator.writeStringField("switchStyle", object.switchStyle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
