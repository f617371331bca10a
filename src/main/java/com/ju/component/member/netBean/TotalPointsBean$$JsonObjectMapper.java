/*
 * Maps TotalPointsBean to and from JSON through LoganSquare without reading or writing any field
 * of its own. parse walks a JSON object and hands each value to an empty parseField, so the result
 * is just a new TotalPointsBean. serialize emits at most an empty pair of braces.
 */
package com.ju.component.member.netBean;

import com.bluelinelabs.logansquare.JsonMapper;

public final class TotalPointsBean$$JsonObjectMapper extends JsonMapper<TotalPointsBean> {

  @Override
  public TotalPointsBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    TotalPointsBean instance = new TotalPointsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An input that is not an object, such as an array or a string, is skipped whole and yields
    // null rather than an empty bean.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void serialize(TotalPointsBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(TotalPointsBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
  }
}
