/*
 * Reads and writes one element of the floats list in the VR_COMMON_FV block; all four members,
 * fileUrl, floatText, jumpUrl and position, are strings.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParamsFV$VRCommonFV$Floating$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParamsFV.VRCommonFV.Floating> {

  /**
   * Called for each floats element, with the parser on that element's first token. It must finish
   * on the matching END_OBJECT so the caller's array loop can advance, and the END_OBJECT loop
   * condition provides this.
   */
  @Override
  public VrSceneResp.PageParamsFV.VRCommonFV.Floating parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParamsFV.VRCommonFV.Floating instance = new VrSceneResp.PageParamsFV.VRCommonFV.Floating();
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
   * Key names are matched exactly, so a key such as jumpURL is ignored. Numbers and booleans are
   * stored as their text, so "position": 2 gives "2".
   */
  @Override
  public void parseField(VrSceneResp.PageParamsFV.VRCommonFV.Floating instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fileUrl".equals(fieldName)) {
      instance.fileUrl = jsonParser.getValueAsString(null);
    } else if ("floatText".equals(fieldName)) {
      instance.floatText = jsonParser.getValueAsString(null);
    } else if ("jumpUrl".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("position".equals(fieldName)) {
      instance.position = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Output order is fileUrl, floatText, jumpUrl, position, and each field is left out when null.
   */
  @Override
  public void serialize(VrSceneResp.PageParamsFV.VRCommonFV.Floating object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.fileUrl != null) {
      jsonGenerator.writeStringField("fileUrl", object.fileUrl);
    }
    if (object.floatText != null) {
      jsonGenerator.writeStringField("floatText", object.floatText);
    }
    if (object.jumpUrl != null) {
      jsonGenerator.writeStringField("jumpUrl", object.jumpUrl);
    }
    if (object.position != null) {
      jsonGenerator.writeStringField("position", object.position);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
