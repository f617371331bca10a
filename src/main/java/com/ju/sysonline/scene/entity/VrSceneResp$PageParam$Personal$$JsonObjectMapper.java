/*
 * Reads and writes the Personal object of a page parameter, which carries a single string,
 * unloginText.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParam$Personal$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParam.Personal> {

  /**
   * Keys other than unloginText are still walked by the loop. Any object or array value they hold
   * is skipped by skipChildren, so the parser ends on this object's closing brace.
   */
  @Override
  public VrSceneResp.PageParam.Personal parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParam.Personal instance = new VrSceneResp.PageParam.Personal();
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
  public void parseField(VrSceneResp.PageParam.Personal instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("unloginText".equals(fieldName)) {
      instance.unloginText = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false, only the unloginText field is emitted, into an object the caller
   * has already opened.
   */
  @Override
  public void serialize(VrSceneResp.PageParam.Personal object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.unloginText != null) {
      jsonGenerator.writeStringField("unloginText", object.unloginText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
