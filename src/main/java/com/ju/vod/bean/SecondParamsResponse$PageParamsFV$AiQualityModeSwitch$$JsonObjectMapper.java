/*
 * Reads and writes the single string field aiQualityModeSwitch of an AiQualityModeSwitch object
 * with Jackson's streaming API; parse returns null when the value is not a JSON object.
 */
package com.ju.vod.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SecondParamsResponse$PageParamsFV$AiQualityModeSwitch$$JsonObjectMapper extends JsonMapper<SecondParamsResponse.PageParamsFV.AiQualityModeSwitch> {
  @Override
  public SecondParamsResponse.PageParamsFV.AiQualityModeSwitch parse(JsonParser jsonParser) throws IOException {
    SecondParamsResponse.PageParamsFV.AiQualityModeSwitch instance = new SecondParamsResponse.PageParamsFV.AiQualityModeSwitch();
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
      // Needed for unknown fields that hold objects or arrays, which parseField leaves unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SecondParamsResponse.PageParamsFV.AiQualityModeSwitch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("aiQualityModeSwitch".equals(fieldName)) {
      // getValueAsString(null) returns text for scalars such as numbers or booleans, but null for
      // a JSON null or an object; either result replaces the default of "1".
      instance.aiQualityModeSwitch = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SecondParamsResponse.PageParamsFV.AiQualityModeSwitch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null value is left out entirely, so reading the output back restores the default "1"
    // rather than null.
    if (object.aiQualityModeSwitch != null) {
      jsonGenerator.writeStringField("aiQualityModeSwitch", object.aiQualityModeSwitch);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
