/*
 * Reads and writes one AdConfig object, made of a string adCode and a numeric adWaitingTime. parse
 * loops over the object's keys, and parseField assigns the two recognised ones and ignores any
 * other key.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$AdSearchFV$AdConfig$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.AdSearchFV.AdConfig> {
  @Override
  public StaticSceneResp.PageParamsFV.AdSearchFV.AdConfig parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.AdSearchFV.AdConfig instance = new StaticSceneResp.PageParamsFV.AdSearchFV.AdConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // This null return is how a parent's "edu": null ends up as a null member.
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

  /**
   * getValueAsString(null) gives null for a JSON null or a nested value and turns a number such as
   * 15 into "15". getValueAsInt falls back to 0 when the value cannot be read as an int, so
   * "adWaitingTime": null parses as 0.
   */
  @Override
  public void parseField(StaticSceneResp.PageParamsFV.AdSearchFV.AdConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adCode".equals(fieldName)) {
      instance.adCode = jsonParser.getValueAsString(null);
    } else if ("adWaitingTime".equals(fieldName)) {
      instance.adWaitingTime = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV.AdSearchFV.AdConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.adCode != null) {
      jsonGenerator.writeStringField("adCode", object.adCode);
    }

    // This is written with no null check, so every output object carries adWaitingTime even when
    // the input lacked it.
    jsonGenerator.writeNumberField("adWaitingTime", object.adWaitingTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
