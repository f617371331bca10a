/*
 * Reads and writes DataColumns.TabInfo objects with the keys isFocus, logo, tabId and tabName, and
 * serves both tab arrays in the DataColumns mapper. parse returns null when the value is not an
 * object and skips unknown keys together with their nested content. serialize always writes
 * isFocus and leaves out any of the three string keys whose value is null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataColumns$TabInfo$$JsonObjectMapper extends JsonMapper<DataColumns.TabInfo> {
  @Override
  public DataColumns.TabInfo parse(JsonParser jsonParser) throws IOException {
    DataColumns.TabInfo instance = new DataColumns.TabInfo();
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
  public void parseField(DataColumns.TabInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isFocus".equals(fieldName)) {
      instance.isFocus = jsonParser.getValueAsBoolean();
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("tabId".equals(fieldName)) {
      // tabId and tabName pass through the setters, and serialize reads them back through the
      // getters; the shown accessors only assign and return the fields.
      instance.setTabId(jsonParser.getValueAsString(null));
    } else if ("tabName".equals(fieldName)) {
      instance.setTabName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataColumns.TabInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // isFocus is always written, as false when it was never set, so parse restores the same value
    // either way.
    jsonGenerator.writeBooleanField("isFocus", object.isFocus());
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }

    if (object.getTabId() != null) {
      jsonGenerator.writeStringField("tabId", object.getTabId());
    }

    if (object.getTabName() != null) {
      jsonGenerator.writeStringField("tabName", object.getTabName());
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
