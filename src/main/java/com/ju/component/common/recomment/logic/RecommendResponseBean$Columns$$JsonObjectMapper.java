/*
 * Maps RecommendResponseBean.Columns to and from JSON by delegating every field to the DataColumns
 * mapper, since Columns adds no fields of its own. This class handles the object framing in parse
 * and serialize, and the parent mapper does the field work.
 */
package com.ju.component.common.recomment.logic;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;

public final class RecommendResponseBean$Columns$$JsonObjectMapper extends JsonMapper<RecommendResponseBean.Columns> {
  private static final JsonMapper<DataColumns> parentObjectMapper = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public RecommendResponseBean.Columns parse(JsonParser jsonParser) throws IOException {
    RecommendResponseBean.Columns instance = new RecommendResponseBean.Columns();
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
      // Skips any nested value the parent mapper did not consume, which keeps the parser on field
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendResponseBean.Columns instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(RecommendResponseBean.Columns object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false stops the parent from writing its own braces, so only one object is emitted
    // whether or not this call writes them.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
