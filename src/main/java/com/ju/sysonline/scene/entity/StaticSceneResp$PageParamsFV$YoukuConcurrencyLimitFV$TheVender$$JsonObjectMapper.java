/*
 * Maps TheVender, an object holding a single venderId, to and from JSON.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$YoukuConcurrencyLimitFV$TheVender$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.TheVender> {
  @Override
  public StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.TheVender parse(JsonParser jsonParser)
      throws IOException {
    StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.TheVender instance = new StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.TheVender();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value gives null, not an instance with an unset id.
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
  public void parseField(
      StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.TheVender instance,
      String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("venderId".equals(fieldName)) {
      // Read as an int: a numeric string converts, a fraction is truncated so 12.9 becomes 12, and
      // null or non-numeric text gives 0.
      instance.venderId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.TheVender object,
      JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written because an int cannot be null. With writeStartAndEnd false, only this field
    // goes into the caller's open object.
    jsonGenerator.writeNumberField("venderId", object.venderId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
