/*
 * Maps ParamOff to and from a flat JSON object holding two strings and three numbers. parse drives
 * parseField over every key of the incoming object, parseField copies scalar values by key, and
 * serialize writes them back under the same keys.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$YoukuConcurrencyLimitFV$ParamOff$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOff> {
  @Override
  public StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOff parse(JsonParser jsonParser)
      throws IOException {
    StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOff instance = new StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOff();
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
      // Skips a nested object or array, even one placed under a known numeric key, so the next
      // token read is the following key or the end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(
      StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOff instance,
      String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("deviceOverRunDescription".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a nested object, so the field ends up
      // null instead of holding text.
      instance.deviceOverRunDescription = jsonParser.getValueAsString(null);
    } else if ("endTime".equals(fieldName)) {
      // Numbers are read leniently: a numeric string such as "1700" becomes 1700, while null or
      // text that cannot be converted yields 0.
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("numbers".equals(fieldName)) {
      instance.numbers = jsonParser.getValueAsInt();
    } else if ("prompts".equals(fieldName)) {
      instance.prompts = jsonParser.getValueAsString(null);
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOff object,
      JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.deviceOverRunDescription != null) {
      jsonGenerator.writeStringField("deviceOverRunDescription", object.deviceOverRunDescription);
    }
    // The three primitive fields are written even when they were absent from the input, and each
    // carries whatever value the field currently holds.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    jsonGenerator.writeNumberField("numbers", object.numbers);
    if (object.prompts != null) {
      jsonGenerator.writeStringField("prompts", object.prompts);
    }
    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
