/*
 * LoganSquare JSON mapper for VodContentDetailBean that maps no fields. parse checks for an object
 * start, then walks each field name and value and skips it, so the result is a new instance left
 * in its default state. serialize writes at most an empty pair of braces.
 */
package com.ju.sysonline.detail.vod.bean;

import com.bluelinelabs.logansquare.JsonMapper;

public final class VodContentDetailBean$$JsonObjectMapper extends JsonMapper<VodContentDetailBean> {
  @Override
  public VodContentDetailBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    VodContentDetailBean instance = new VodContentDetailBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as an array or a JSON null, is skipped whole and gives
    // null instead of an instance.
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
  public void serialize(VodContentDetailBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(VodContentDetailBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
  }
}
