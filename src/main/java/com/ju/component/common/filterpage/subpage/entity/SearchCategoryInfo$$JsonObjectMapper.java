/*
 * Converts SearchCategoryInfo to and from JSON under the LoganSquare mapper contract, on top of
 * Jackson's streaming parser and generator. parse walks one JSON object and hands each key, with
 * the parser on its value, to parseField, which copies the six known keys into setters and ignores
 * the rest. serialize writes the same keys back and leaves out null strings.
 */
package com.ju.component.common.filterpage.subpage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchCategoryInfo$$JsonObjectMapper extends JsonMapper<SearchCategoryInfo> {

  @Override
  public SearchCategoryInfo parse(JsonParser jsonParser) throws IOException {
    SearchCategoryInfo instance = new SearchCategoryInfo();
    // A fresh parser has no current token yet; advancing once lets the mapper start either at the
    // head of a stream or on an object that is already current.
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
      // If the value was a nested object or array that parseField did not read, such as one under
      // an unknown key, this skips to its closing token so the next loop step lands on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchCategoryInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("businessCode".equals(fieldName)) {
      instance.setBusinessCode(jsonParser.getValueAsString(null));
    } else if ("index".equals(fieldName)) {
      // getValueAsInt falls back to 0 for a null or non-numeric value, so "index": null gives 0.
      instance.setIndex(jsonParser.getValueAsInt());
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.setSearchCategoryId(jsonParser.getValueAsString(null));
    } else if ("searchCategoryType".equals(fieldName)) {
      instance.setSearchCategoryType(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("typeCode".equals(fieldName)) {
      instance.setTypeCode(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SearchCategoryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when the caller has already opened the enclosing object and wants
    // only these fields written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.getBusinessCode() != null) {
      jsonGenerator.writeStringField("businessCode", object.getBusinessCode());
    }
    // index is a primitive, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("index", object.getIndex());
    if (object.getSearchCategoryId() != null) {
      jsonGenerator.writeStringField("searchCategoryId", object.getSearchCategoryId());
    }
    if (object.getSearchCategoryType() != null) {
      jsonGenerator.writeStringField("searchCategoryType", object.getSearchCategoryType());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getTypeCode() != null) {
      jsonGenerator.writeStringField("typeCode", object.getTypeCode());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
