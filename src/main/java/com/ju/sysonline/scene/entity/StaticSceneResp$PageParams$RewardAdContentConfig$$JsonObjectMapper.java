/*
 * Converts RewardAdContentConfig to and from JSON: ADCode and venderIds as text and timeout as an
 * int. parse accepts only an object, advancing the parser onto it first if needed, and feeds each
 * member to parseField. serialize writes the text fields only when set but always writes timeout.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.RewardAdContentConfig;

import java.io.IOException;

public final class StaticSceneResp$PageParams$RewardAdContentConfig$$JsonObjectMapper extends JsonMapper<RewardAdContentConfig> {

  @Override
  public RewardAdContentConfig parse(JsonParser jsonParser) throws IOException {
    RewardAdContentConfig instance = new RewardAdContentConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(RewardAdContentConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ADCode".equals(fieldName)) {
      instance.ADCode = jsonParser.getValueAsString(null);
    } else if ("timeout".equals(fieldName)) {
      // getValueAsInt also converts numeric text, so "30" gives 30. JSON null, an object or
      // unparseable text gives 0.
      instance.timeout = jsonParser.getValueAsInt();
    } else if ("venderIds".equals(fieldName)) {
      instance.venderIds = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RewardAdContentConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the members are written, so the caller must already have
    // opened an object and must close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ADCode != null) {
      jsonGenerator.writeStringField("ADCode", object.ADCode);
    }
    // timeout is a primitive and has no null case, so it is always written, including a value of
    // 0.
    jsonGenerator.writeNumberField("timeout", object.timeout);
    if (object.venderIds != null) {
      jsonGenerator.writeStringField("venderIds", object.venderIds);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
