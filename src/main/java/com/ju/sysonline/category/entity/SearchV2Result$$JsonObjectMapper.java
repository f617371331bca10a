/*
 * Maps SearchV2Result to and from JSON by handling only the two fields it adds and passing the
 * rest to the SearchResult mapper. parseField reads filtersData through the FiltersV2Data mapper
 * and metaInfo as a string, and forwards every other key to the parent's parseField. serialize
 * writes the added fields first and then the inherited ones into the same object.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchV2Result$$JsonObjectMapper extends JsonMapper<SearchV2Result> {
  private static final JsonMapper<SearchResult> parentObjectMapper = LoganSquare.mapperFor(SearchResult.class);

  private static final JsonMapper<FiltersV2Data> COM_JU_SYSONLINE_CATEGORY_ENTITY_FILTERSV2DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(FiltersV2Data.class);

  public SearchV2Result parse(JsonParser parser) throws IOException {
    com.ju.sysonline.category.entity.SearchV2Result instance = new com.ju.sysonline.category.entity.SearchV2Result();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  public void parseField(com.ju.sysonline.category.entity.SearchV2Result instance, String fieldName, JsonParser parser) throws IOException {
    if ("filtersData".equals(fieldName)) {
      instance.filtersData = COM_JU_SYSONLINE_CATEGORY_ENTITY_FILTERSV2DATA__JSONOBJECTMAPPER.parse(parser);
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = parser.getValueAsString(null);
    } else {
      // Forwarding here is what fills columns, nextPage and the other inherited fields; keys the
      // parent does not know are dropped there.
      parentObjectMapper.parseField(instance, fieldName, parser);
    }
  }

  public void serialize(com.ju.sysonline.category.entity.SearchV2Result object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.filtersData != null) {
      generator.writeFieldName("filtersData");
      COM_JU_SYSONLINE_CATEGORY_ENTITY_FILTERSV2DATA__JSONOBJECTMAPPER.serialize(object.filtersData, generator, true);
    }
    if (object.metaInfo != null) {
      generator.writeStringField("metaInfo", object.metaInfo);
    }
    // With false the parent writes no braces of its own, so its fields continue this object after
    // metaInfo.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
