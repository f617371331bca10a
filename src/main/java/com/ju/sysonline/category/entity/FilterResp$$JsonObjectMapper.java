/*
 * Reads and writes FilterResp as JSON: a filters array whose elements go through the Filter
 * mapper, plus resultCode. Unknown keys are ignored and skipped by the parse loop. serialize
 * writes filters only when the list is non-null and always writes resultCode.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FilterResp$$JsonObjectMapper extends JsonMapper<FilterResp> {
  private static final JsonMapper<FilterResp.Filter> filterMapper = LoganSquare.mapperFor(FilterResp.Filter.class);

  @Override
  public FilterResp parse(JsonParser jsonParser) throws IOException {
    FilterResp instance = new FilterResp();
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
  public void parseField(FilterResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filters".equals(fieldName)) {
      // A non-array value, such as null, sets filters to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FilterResp.Filter> collection2 = new ArrayList<FilterResp.Filter>();
        // Each element mapper call consumes one element's object, so the loop advances element by
        // element; a JSON null element is added as null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          FilterResp.Filter item2 = filterMapper.parse(jsonParser);
          collection2.add(item2);
        }
        instance.filters = collection2;
      } else {
        instance.filters = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(FilterResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<FilterResp.Filter> list0 = object.filters;
    if (list0 != null) {
      jsonGenerator.writeFieldName("filters");
      jsonGenerator.writeStartArray();
      for (FilterResp.Filter object1 : list0) {
        // Null elements are not written, so the written array can be shorter than the list.
        if (object1 != null) {
          filterMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
