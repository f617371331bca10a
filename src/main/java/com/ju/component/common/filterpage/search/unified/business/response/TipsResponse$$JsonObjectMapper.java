/*
 * Converts TipsResponse to and from JSON with Jackson's streaming API, through LoganSquare's
 * JsonMapper. parse walks one object's fields and hands each to parseField. parseField reads
 * tipWordList as a list of strings and passes every other field to the SearchBaseResponse mapper.
 * serialize writes the list first and then the parent's fields into the same object.
 */
package com.ju.component.common.filterpage.search.unified.business.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.common.filterpage.search.unified.business.base.SearchBaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 联想词返回类
 */
public final class TipsResponse$$JsonObjectMapper extends JsonMapper<TipsResponse> {
  private static final JsonMapper<SearchBaseResponse> parentObjectMapper = LoganSquare.mapperFor(SearchBaseResponse.class);

  public TipsResponse parse(JsonParser jsonParser) throws IOException {
    TipsResponse instance = new TipsResponse();
    // A parser that has not been advanced yet sits on no token, so it is moved to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped and yields null instead of a response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value before dispatching.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value parseField did not consume, so the loop resumes at the next field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(TipsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tipWordList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) returns the text of scalar values and null for a JSON null, so
          // ["cat", 5, null] becomes "cat", "5" and null.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.setTipWordList(collection1);
      } else {
        // A non-array value, such as null, clears the list.
        instance.setTipWordList(null);
      }
    }
    else{
    	parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(TipsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> list1 = object.getTipWordList();
    // A null list leaves the field out. Null entries are dropped, so the example above is written
    // back as ["cat", "5"].
    if (list1 != null) {
      jsonGenerator.writeFieldName("tipWordList");
      jsonGenerator.writeStartArray();
      for (String string1 : list1) {
        if (string1 != null) {
          jsonGenerator.writeString(string1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    
    // Passing false makes the parent write its fields into this object without opening or closing
    // one of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
