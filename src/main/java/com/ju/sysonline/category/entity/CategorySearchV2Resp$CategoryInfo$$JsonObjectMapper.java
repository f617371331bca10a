/*
 * Reads and writes the categoryInfo object of the v2 response, whose single mapped key
 * searchResult is handed to the SearchV2Result mapper. The CategorySearchV2Resp mapper calls parse
 * with the parser already on this object's opening brace. On output it passes writeStartAndEnd
 * true, so this mapper writes the braces itself.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CategorySearchV2Resp$CategoryInfo$$JsonObjectMapper extends JsonMapper<CategorySearchV2Resp.CategoryInfo> {
  /**
   * Fetched once from LoganSquare when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<SearchV2Result> COM_JU_SYSONLINE_CATEGORY_ENTITY_SEARCHV2RESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchV2Result.class);

  @Override
  public CategorySearchV2Resp.CategoryInfo parse(JsonParser jsonParser) throws IOException {
    CategorySearchV2Resp.CategoryInfo instance = new CategorySearchV2Resp.CategoryInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null under categoryInfo ends up here, and the outer response's field then stays null.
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
  public void parseField(CategorySearchV2Resp.CategoryInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("searchResult".equals(fieldName)) {
      // Other keys are ignored, and the loop in parse skips their values.
      instance.searchResult = COM_JU_SYSONLINE_CATEGORY_ENTITY_SEARCHV2RESULT__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(CategorySearchV2Resp.CategoryInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With searchResult null the output is just {}, because the outer mapper has already written
    // the categoryInfo key.
    if (object.searchResult != null) {
      jsonGenerator.writeFieldName("searchResult");
      COM_JU_SYSONLINE_CATEGORY_ENTITY_SEARCHV2RESULT__JSONOBJECTMAPPER.serialize(object.searchResult, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
