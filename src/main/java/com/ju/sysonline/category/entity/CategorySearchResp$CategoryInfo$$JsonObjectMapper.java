/*
 * Reads and writes the object under the categoryInfo key, whose only mapped member is
 * searchResult, and passes that value to the SearchResult mapper in both directions. The
 * CategorySearchResp mapper calls parse with the parser already on this object's opening brace,
 * and calls serialize with writeStartAndEnd true.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CategorySearchResp$CategoryInfo$$JsonObjectMapper extends JsonMapper<CategorySearchResp.CategoryInfo> {
  private static final JsonMapper<SearchResult> COM_JU_SYSONLINE_CATEGORY_ENTITY_SEARCHRESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchResult.class);

  @Override
  public CategorySearchResp.CategoryInfo parse(JsonParser jsonParser) throws IOException {
    CategorySearchResp.CategoryInfo instance = new CategorySearchResp.CategoryInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null under categoryInfo lands here and returns null, so the outer field stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any key other than searchResult is dropped here, including a whole nested object or array
      // under it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategorySearchResp.CategoryInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("searchResult".equals(fieldName)) {
      instance.searchResult = COM_JU_SYSONLINE_CATEGORY_ENTITY_SEARCHRESULT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CategorySearchResp.CategoryInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null searchResult writes an empty object {} rather than dropping the categoryInfo key,
    // because the outer mapper has already written the key and asked for the braces.
    if (object.searchResult != null) {
      jsonGenerator.writeFieldName("searchResult");
      COM_JU_SYSONLINE_CATEGORY_ENTITY_SEARCHRESULT__JSONOBJECTMAPPER.serialize(object.searchResult, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
