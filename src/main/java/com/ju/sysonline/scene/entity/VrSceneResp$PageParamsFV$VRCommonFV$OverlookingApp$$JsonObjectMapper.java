/*
 * Reads and writes one element of the overlookingApps list in the VR_COMMON_FV block. Its four
 * string members share three key names with the floats elements but are matched and written by
 * this mapper alone.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParamsFV$VRCommonFV$OverlookingApp$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp> {

  /**
   * For a list element that is not an object, the element is skipped and the method returns null.
   * The caller's loop adds that null to the list as it is.
   */
  @Override
  public VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp instance = new VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp();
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
   * appName, fileUrl, jumpUrl and position each come from getValueAsString(null). A JSON null, an
   * object or an array under any of these keys leaves that field null.
   */
  @Override
  public void parseField(VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appName".equals(fieldName)) {
      instance.appName = jsonParser.getValueAsString(null);
    } else if ("fileUrl".equals(fieldName)) {
      instance.fileUrl = jsonParser.getValueAsString(null);
    } else if ("jumpUrl".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("position".equals(fieldName)) {
      instance.position = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Null fields are omitted. With writeStartAndEnd true, as the VRCommonFV mapper passes, the
   * result is a complete object such as {"appName":"x"}.
   */
  @Override
  public void serialize(VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.appName != null) {
      jsonGenerator.writeStringField("appName", object.appName);
    }
    if (object.fileUrl != null) {
      jsonGenerator.writeStringField("fileUrl", object.fileUrl);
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
