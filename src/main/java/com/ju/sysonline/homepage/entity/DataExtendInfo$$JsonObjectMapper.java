/*
 * Maps DataExtendInfo to and from JSON for the LoganSquare library, using Jackson's streaming
 * parser and generator. parse walks the keys of one JSON object and hands each value to
 * parseField, which copies the four string ids onto a new instance. serialize writes those ids
 * back under the same key names. Both directions work straight on the public fields.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Holds no state, so one instance can serve any number of parse and serialize calls.
 */
public final class DataExtendInfo$$JsonObjectMapper extends JsonMapper<DataExtendInfo> {
  @Override
  public DataExtendInfo parse(JsonParser jsonParser) throws IOException {
    DataExtendInfo instance = new DataExtendInfo();
    // A parser that has not yet been advanced has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object yields null rather than an empty DataExtendInfo;
    // skipChildren steps over an array so the parser ends past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this skips the whole subtree so the
      // loop resumes at the next key; after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataExtendInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unmatched keys are ignored, and getValueAsString(null) leaves a field null when its value is
    // a JSON null, object or array.
    if ("columnId".equals(fieldName)) {
      instance.columnId = jsonParser.getValueAsString(null);
    } else if ("sidebarId".equals(fieldName)) {
      instance.sidebarId = jsonParser.getValueAsString(null);
    } else if ("subColumnId".equals(fieldName)) {
      instance.subColumnId = jsonParser.getValueAsString(null);
    } else if ("tabId".equals(fieldName)) {
      instance.tabId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataExtendInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null id is left out instead of being written as JSON null, so parsing the output gives the
    // field its default null again.
    if (object.columnId != null) {
      jsonGenerator.writeStringField("columnId", object.columnId);
    }
    if (object.sidebarId != null) {
      jsonGenerator.writeStringField("sidebarId", object.sidebarId);
    }
    if (object.subColumnId != null) {
      jsonGenerator.writeStringField("subColumnId", object.subColumnId);
    }
    if (object.tabId != null) {
      jsonGenerator.writeStringField("tabId", object.tabId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
