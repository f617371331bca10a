/*
 * Reads and writes one element of the quickTools list in the VR_COMMON_FV block, made of four
 * strings: toolIcon, toolName, toolSelectedIcon and toolUrl.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParamsFV$VRCommonFV$QuickTool$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParamsFV.VRCommonFV.QuickTool> {

  /**
   * The instance is created before the object check, so for a non-object value it is discarded and
   * null is returned. The list loop in the VRCommonFV mapper stores that null.
   */
  @Override
  public VrSceneResp.PageParamsFV.VRCommonFV.QuickTool parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParamsFV.VRCommonFV.QuickTool instance = new VrSceneResp.PageParamsFV.VRCommonFV.QuickTool();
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
   * toolIcon and toolSelectedIcon are separate keys. A key that only starts with toolIcon does not
   * match, since equals compares whole strings.
   */
  @Override
  public void parseField(VrSceneResp.PageParamsFV.VRCommonFV.QuickTool instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("toolIcon".equals(fieldName)) {
      instance.toolIcon = jsonParser.getValueAsString(null);
    } else if ("toolName".equals(fieldName)) {
      instance.toolName = jsonParser.getValueAsString(null);
    } else if ("toolSelectedIcon".equals(fieldName)) {
      instance.toolSelectedIcon = jsonParser.getValueAsString(null);
    } else if ("toolUrl".equals(fieldName)) {
      instance.toolUrl = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Fields are written in a fixed order whatever the input order, and null fields are dropped, so
   * a tool with only toolName set writes just that key.
   */
  @Override
  public void serialize(VrSceneResp.PageParamsFV.VRCommonFV.QuickTool object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.toolIcon != null) {
      jsonGenerator.writeStringField("toolIcon", object.toolIcon);
    }
    if (object.toolName != null) {
      jsonGenerator.writeStringField("toolName", object.toolName);
    }
    if (object.toolSelectedIcon != null) {
      jsonGenerator.writeStringField("toolSelectedIcon", object.toolSelectedIcon);
    }
    if (object.toolUrl != null) {
      jsonGenerator.writeStringField("toolUrl", object.toolUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
