/*
 * Maps the DataStatisticsLog2Config object to and from JSON; its single recognised key is appkey.
 * parse walks the keys, and parseField stores appkey as a string while every other key is skipped.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$DataStatisticsLog2Config$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.DataStatisticsLog2Config> {
  @Override
  public StaticSceneResp.PageParamsFV.DataStatisticsLog2Config parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.DataStatisticsLog2Config instance = new StaticSceneResp.PageParamsFV.DataStatisticsLog2Config();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each value steps over the nested objects or arrays of keys other than
    // appkey, which keeps the loop aligned on keys.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParamsFV.DataStatisticsLog2Config instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appkey".equals(fieldName)) {
      instance.appkey = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV.DataStatisticsLog2Config object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null appkey is left out, so the output is {} when nothing is set, or no fields at all when
    // writeStartAndEnd is false.
    if (object.appkey != null) {
      jsonGenerator.writeStringField("appkey", object.appkey);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
