/*
 * Reads and writes the common object of the VR_COMMON_FV block, which holds one string,
 * voiceGenieFile.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParamsFV$VRCommonFV$Common$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParamsFV.VRCommonFV.Common> {

  /**
   * Returns a new Common for any JSON object, even {} or one with only unknown keys, with
   * voiceGenieFile left null. Only a non-object value returns null.
   */
  @Override
  public VrSceneResp.PageParamsFV.VRCommonFV.Common parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParamsFV.VRCommonFV.Common instance = new VrSceneResp.PageParamsFV.VRCommonFV.Common();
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
   * voiceGenieFile takes the text of a scalar value. An object or array under that key leaves it
   * null, and parse skips it.
   */
  @Override
  public void parseField(VrSceneResp.PageParamsFV.VRCommonFV.Common instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("voiceGenieFile".equals(fieldName)) {
      instance.voiceGenieFile = jsonParser.getValueAsString(null);
    }
  }

  /**
   * For a null voiceGenieFile nothing is written beyond the braces that writeStartAndEnd asks for.
   */
  @Override
  public void serialize(VrSceneResp.PageParamsFV.VRCommonFV.Common object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.voiceGenieFile != null) {
      jsonGenerator.writeStringField("voiceGenieFile", object.voiceGenieFile);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
