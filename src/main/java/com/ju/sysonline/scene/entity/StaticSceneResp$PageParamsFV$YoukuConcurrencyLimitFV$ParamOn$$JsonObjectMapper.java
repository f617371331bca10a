/*
 * Maps ParamOn to and from a JSON object of three text fields. parse walks the object's keys and
 * passes each to parseField, which stores the known ones, and serialize writes back only the
 * fields that are not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$YoukuConcurrencyLimitFV$ParamOn$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOn> {
  @Override
  public StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOn parse(JsonParser jsonParser)
      throws IOException {
    StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOn instance = new StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOn();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a value that is not an object. A JSON null under afterTheSwitchIsTurnedOn
    // therefore leaves the outer paramOn null.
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
      StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOn instance,
      String fieldName, JsonParser jsonParser)
      throws IOException {
    // Keys are compared exactly, including case, so a key such as Prompts is ignored. A number
    // value is stored as its text, so 5 becomes "5".
    if ("descriptionOfThePaidOverRun".equals(fieldName)) {
      instance.descriptionOfThePaidOverRun = jsonParser.getValueAsString(null);
    } else if ("getAdOverRunInstructions".equals(fieldName)) {
      instance.getAdOverRunInstructions = jsonParser.getValueAsString(null);
    } else if ("prompts".equals(fieldName)) {
      instance.prompts = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOn object,
      JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is dropped instead of being written as JSON null, and parsing the output again
    // restores null for it.
    if (object.descriptionOfThePaidOverRun != null) {
      jsonGenerator.writeStringField("descriptionOfThePaidOverRun", object.descriptionOfThePaidOverRun);
    }
    if (object.getAdOverRunInstructions != null) {
      jsonGenerator.writeStringField("getAdOverRunInstructions", object.getAdOverRunInstructions);
    }
    if (object.prompts != null) {
      jsonGenerator.writeStringField("prompts", object.prompts);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
