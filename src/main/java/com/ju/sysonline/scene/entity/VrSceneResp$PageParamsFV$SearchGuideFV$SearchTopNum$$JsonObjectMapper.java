/*
 * Reads and writes one SearchTopNum element of the search guide's searchTopNum array: a long
 * topNum and a string type.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParamsFV$SearchGuideFV$SearchTopNum$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum> {

  /**
   * When the element is not an object, it is skipped and the method returns null, and the list
   * loop adds that null.
   */
  @Override
  public VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum instance = new VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum();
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
   * topNum is read with getValueAsLong, so "12" gives 12, and JSON null or unconvertible text
   * gives 0. type becomes null for a JSON null.
   */
  @Override
  public void parseField(VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("topNum".equals(fieldName)) {
      instance.topNum = jsonParser.getValueAsLong();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written as a number, unlike type, which is left out when null; a missing topNum
    // therefore comes back as 0.
    jsonGenerator.writeNumberField("topNum", object.topNum);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
