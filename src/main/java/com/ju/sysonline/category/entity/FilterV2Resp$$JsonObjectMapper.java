/*
 * Reads and writes FilterV2Resp as JSON. Its own resultCode key is handled here, and every other
 * key goes to the FiltersV2Data mapper, so the inherited fields are read from the same object.
 * serialize writes resultCode and then lets the parent mapper add its fields.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FilterV2Resp$$JsonObjectMapper extends JsonMapper<FilterV2Resp> {
  private static final JsonMapper<FiltersV2Data> parentObjectMapper = LoganSquare.mapperFor(FiltersV2Data.class);

  @Override
  public FilterV2Resp parse(JsonParser jsonParser) throws IOException {
    FilterV2Resp instance = new FilterV2Resp();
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
  public void parseField(FilterV2Resp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      // A missing key leaves the default 0, and a JSON null also reads as 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else {
      // All keys other than resultCode are handled by the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FilterV2Resp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    // false so the parent's fields go into this object without a second pair of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
