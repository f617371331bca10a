/*
 * LoganSquare JSON mapper for ParamsResponse. The "param" key is read and written through the
 * SearchGuidance mapper, and every other key is delegated to the SearchBaseResponse mapper, which
 * handles the inherited fields.
 */
package com.ju.component.search.unified.guide;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.search.unified.base.SearchBaseResponse;

import java.io.IOException;

public final class ParamsResponse$$JsonObjectMapper extends JsonMapper<ParamsResponse> {
  /**
   * Both mappers are looked up once, when the class loads, and then reused.
   */
  private static final JsonMapper<SearchBaseResponse> parentObjectMapper = LoganSquare.mapperFor(SearchBaseResponse.class);
  private static final JsonMapper<SearchGuidance> searchGuidanceMapper = LoganSquare.mapperFor(SearchGuidance.class);

  @Override
  public ParamsResponse parse(JsonParser jsonParser) throws IOException {
    com.ju.component.search.unified.guide.ParamsResponse instance = new com.ju.component.search.unified.guide.ParamsResponse();
    // If the parser has not been advanced yet, step onto the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren skips any object or array value that parseField left unconsumed, so unknown
      // nested fields do not derail the loop. On scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ParamsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("param".equals(fieldName)) {
      instance.setParam(searchGuidanceMapper.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ParamsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null param is left out rather than written as JSON null.
    if (object.getParam() != null) {
      jsonGenerator.writeFieldName("param");
      searchGuidanceMapper.serialize(object.getParam(), jsonGenerator, true);
    }

    // The parent's fields go into the same object, so false is passed here. The braces are written
    // only once, by this method.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
