/*
 * Converts DataTourExtendedFieldInfo to and from JSON, handling its only key, url, through the
 * class's getter and setter. parse requires an object and reads each field name, then moves to its
 * value. parseField keeps url, and the loop skips any other key, including its nested content.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTourExtendedFieldInfo$$JsonObjectMapper extends JsonMapper<DataTourExtendedFieldInfo> {

  @Override
  public DataTourExtendedFieldInfo parse(JsonParser jsonParser) throws IOException {
    DataTourExtendedFieldInfo instance = new DataTourExtendedFieldInfo();
    // Advances a fresh parser onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object, such as JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the inner content of object or array values so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataTourExtendedFieldInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // A null or non-scalar value leaves url null.
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataTourExtendedFieldInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null url is omitted; with writeStartAndEnd false and no url, nothing is written at all.
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
