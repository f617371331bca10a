/*
 * Reads and writes SearchCategoryInfo as JSON with LoganSquare. parse checks for an object, then
 * passes each field name and its value token to parseField. parseField sets one of six properties
 * by name and ignores every other name, since no parent mapper is consulted. serialize always
 * writes index and writes each string only when it is non-null.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchCategoryInfo$$JsonObjectMapper extends JsonMapper<SearchCategoryInfo> {
  @Override
  public SearchCategoryInfo parse(JsonParser jsonParser) throws IOException {
    SearchCategoryInfo instance = new SearchCategoryInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object is skipped and the result is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops any nested value parseField left unread, so unknown object or array fields do not
      // break the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchCategoryInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("businessCode".equals(fieldName)) {
      instance.setBusinessCode(jsonParser.getValueAsString(null));
    } else if ("index".equals(fieldName)) {
      // Non-numeric or null values become 0.
      instance.setIndex(jsonParser.getValueAsInt());
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.setSearchCategoryId(jsonParser.getValueAsString(null));
    } else if ("searchCategoryType".equals(fieldName)) {
      instance.setSearchCategoryType(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("typeCode".equals(fieldName)) {
      // No else branch: unrecognised names fall through and their values are skipped by parse.
      instance.setTypeCode(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SearchCategoryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller supplies the braces, and only the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getBusinessCode() != null) {
      jsonGenerator.writeStringField("businessCode", object.getBusinessCode());
    }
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
