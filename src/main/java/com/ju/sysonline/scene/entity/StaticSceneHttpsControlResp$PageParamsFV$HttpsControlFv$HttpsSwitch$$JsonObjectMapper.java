/*
 * Maps HttpsSwitch, whose only key is type, between JSON and objects. HttpsControlFv's mapper
 * calls parse for its httpsSwitch key and calls serialize with writeStartAndEnd true. parse walks
 * the object's keys and hands each to parseField, and serialize writes type back when it is set.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneHttpsControlResp$PageParamsFV$HttpsControlFv$HttpsSwitch$$JsonObjectMapper extends JsonMapper<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.HttpsSwitch> {
  @Override
  public StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.HttpsSwitch parse(JsonParser jsonParser) throws IOException {
    StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.HttpsSwitch instance = new StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.HttpsSwitch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object leaves httpsSwitch null in the enclosing HttpsControlFv.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the key loop aligned when an unknown key holds an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.HttpsSwitch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      // Any text is stored as given; no set of allowed values is checked here, and a number such
      // as 1 is stored as "1".
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.HttpsSwitch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.type != null) {
      // When type is null the switch is written as an empty object {}, and that reads back with
      // type still null.
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
