/*
 * Reads and writes the common object of the search guide block: a text field, boxGuideText, and an
 * int, interval.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParamsFV$SearchGuideFV$Common$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParamsFV.SearchGuideFV.Common> {

  @Override
  public VrSceneResp.PageParamsFV.SearchGuideFV.Common parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParamsFV.SearchGuideFV.Common instance = new VrSceneResp.PageParamsFV.SearchGuideFV.Common();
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

  /**
   * interval goes through getValueAsInt, so 5 and "5" both give 5. true gives 1, and a value that
   * cannot be converted, such as "abc" or null, gives 0.
   */
  @Override
  public void parseField(VrSceneResp.PageParamsFV.SearchGuideFV.Common instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("boxGuideText".equals(fieldName)) {
      instance.boxGuideText = jsonParser.getValueAsString(null);
    } else if ("interval".equals(fieldName)) {
      instance.interval = jsonParser.getValueAsInt();
    }
  }

  /**
   * boxGuideText is written before interval, whatever order the input used.
   */
  @Override
  public void serialize(VrSceneResp.PageParamsFV.SearchGuideFV.Common object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.boxGuideText != null) {
      jsonGenerator.writeStringField("boxGuideText", object.boxGuideText);
    }
    // Always written, because an int field cannot be absent, so an object parsed without interval
    // writes back "interval":0.
    jsonGenerator.writeNumberField("interval", object.interval);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
