/*
 * Reads and writes one PageParams object field by field with Jackson's streaming API. parse
 * returns null for any value that is not a JSON object and ignores every field except
 * afterPlayPopUpTime and cacheSwitch.
 */
package com.ju.vod.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SecondParamsResponse$PageParams$$JsonObjectMapper extends JsonMapper<SecondParamsResponse.PageParams> {
  @Override
  public SecondParamsResponse.PageParams parse(JsonParser jsonParser) throws IOException {
    SecondParamsResponse.PageParams instance = new SecondParamsResponse.PageParams();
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
      // Skips the nested objects or arrays of unknown fields so that the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SecondParamsResponse.PageParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("afterPlayPopUpTime".equals(fieldName)) {
      instance.afterPlayPopUpTime = jsonParser.getValueAsInt();
    } else if ("cacheSwitch".equals(fieldName)) {
      // A field missing from the JSON leaves cacheSwitch at its default of 1, while an unreadable
      // value such as null sets it to 0.
      instance.cacheSwitch = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SecondParamsResponse.PageParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both ints are always written, even when never set, so an unset afterPlayPopUpTime appears as
    // 0.
    jsonGenerator.writeNumberField("afterPlayPopUpTime", object.afterPlayPopUpTime);
    jsonGenerator.writeNumberField("cacheSwitch", object.cacheSwitch);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
