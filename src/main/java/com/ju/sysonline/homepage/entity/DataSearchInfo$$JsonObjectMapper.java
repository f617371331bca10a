/*
 * Maps DataSearchInfo to and from a flat JSON object of six string keys. parse moves onto the
 * opening brace and loops over the keys. parseField sends each known key to the matching setter
 * and drops the rest. serialize reads the getters back out, skips nulls and can add the
 * surrounding braces.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataSearchInfo$$JsonObjectMapper extends JsonMapper<DataSearchInfo> {
  @Override
  public DataSearchInfo parse(JsonParser jsonParser) throws IOException {
    DataSearchInfo instance = new DataSearchInfo();
    // Advances a new parser onto its first token. A parser that is already on a value is left in
    // place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object yields null, after skipping any array it opened.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any nested object or array left unread, for instance under an unknown key, which
      // keeps the loop aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataSearchInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appTypeSelected".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays. Numbers and
      // booleans come back as their text, so 5 becomes "5".
      instance.setAppTypeSelected(jsonParser.getValueAsString(null));
      return;
    }
    if ("categorySelected".equals(fieldName)) {
      instance.setCategorySelected(jsonParser.getValueAsString(null));
      return;
    }
    if ("keyWord".equals(fieldName)) {
      instance.setKeyWord(jsonParser.getValueAsString(null));
      return;
    }
    if ("roleSelected".equals(fieldName)) {
      instance.setRoleSelected(jsonParser.getValueAsString(null));
      return;
    }
    if ("searchEntrance".equals(fieldName)) {
      instance.setSearchEntrance(jsonParser.getValueAsString(null));
      return;
    }
    if ("searchPlatform".equals(fieldName)) {
      instance.setSearchPlatform(jsonParser.getValueAsString(null));
      return;
    }
  }

  @Override
  public void serialize(DataSearchInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes only the fields, for a caller that has opened the object itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null values are left out rather than written as JSON null, and parsing the output leaves
    // them null anyway.
    if (object.getAppTypeSelected() != null) {
      jsonGenerator.writeStringField("appTypeSelected", object.getAppTypeSelected());
    }
    if (object.getCategorySelected() != null) {
      jsonGenerator.writeStringField("categorySelected", object.getCategorySelected());
    }
    if (object.getKeyWord() != null) {
      jsonGenerator.writeStringField("keyWord", object.getKeyWord());
    }
    if (object.getRoleSelected() != null) {
      jsonGenerator.writeStringField("roleSelected", object.getRoleSelected());
    }
    if (object.getSearchEntrance() != null) {
      jsonGenerator.writeStringField("searchEntrance", object.getSearchEntrance());
    }
    if (object.getSearchPlatform() != null) {
      jsonGenerator.writeStringField("searchPlatform", object.getSearchPlatform());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
