/*
 * Converts H5SwitchCommon to and from JSON under the LoganSquare JsonMapper contract. parse walks
 * one JSON object and hands each member to parseField, which fills only the string field enabled.
 * serialize writes that field back only when it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$H5SwitchCommon$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.H5SwitchCommon> {

  @Override
  public StaticSceneResp.PageParams.H5SwitchCommon parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.H5SwitchCommon instance = new com.ju.sysonline.scene.entity.StaticSceneResp.PageParams.H5SwitchCommon();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // the value by an enclosing mapper is left where it is.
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.H5SwitchCommon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("enabled".equals(fieldName)) {
      // getValueAsString(null) stores numbers and booleans as their text, so "enabled": true
      // becomes "true"; a JSON null, object or array gives null.
      instance.enabled = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.H5SwitchCommon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.enabled != null) {
      jsonGenerator.writeStringField("enabled", object.enabled);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
