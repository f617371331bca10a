/*
 * Reads and writes the PageParamsFV wrapper, whose only JSON field is
 * STATIC_AI_QUALITY_MODE_SWITCH_FV. That field's object is handed to the AiQualityModeSwitch
 * mapper from LoganSquare. parse returns null for input that is not an object. serialize leaves
 * the field out when aiQualityModeSwitchParam is null, which produces an empty object.
 */
package com.ju.vod.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SecondParamsResponse$PageParamsFV$$JsonObjectMapper extends JsonMapper<SecondParamsResponse.PageParamsFV> {
  /**
   * Looked up once when the class loads and reused for every nested value.
   */
  private static final JsonMapper<SecondParamsResponse.PageParamsFV.AiQualityModeSwitch> COM_JU_VOD_BEAN_SECONDPARAMSRESPONSE_PAGEPARAMSFV_AIQUALITYMODESWITCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(SecondParamsResponse.PageParamsFV.AiQualityModeSwitch.class);

  @Override
  public SecondParamsResponse.PageParamsFV parse(JsonParser jsonParser) throws IOException {
    SecondParamsResponse.PageParamsFV instance = new SecondParamsResponse.PageParamsFV();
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
      // Skips objects or arrays under unrecognised keys; the nested parse has already consumed the
      // object under the recognised key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SecondParamsResponse.PageParamsFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("STATIC_AI_QUALITY_MODE_SWITCH_FV".equals(fieldName)) {
      // The JSON key differs from the Java field name; a JSON null here sets the field to null,
      // because the nested parse returns null for anything that is not an object.
      instance.aiQualityModeSwitchParam = COM_JU_VOD_BEAN_SECONDPARAMSRESPONSE_PAGEPARAMSFV_AIQUALITYMODESWITCH__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SecondParamsResponse.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.aiQualityModeSwitchParam != null) {
      jsonGenerator.writeFieldName("STATIC_AI_QUALITY_MODE_SWITCH_FV");
      COM_JU_VOD_BEAN_SECONDPARAMSRESPONSE_PAGEPARAMSFV_AIQUALITYMODESWITCH__JSONOBJECTMAPPER.serialize(object.aiQualityModeSwitchParam, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
