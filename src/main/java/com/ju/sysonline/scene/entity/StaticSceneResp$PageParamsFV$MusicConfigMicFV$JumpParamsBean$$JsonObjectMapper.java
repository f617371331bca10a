/*
 * Converts JumpParamsBean, the nested object under jumpParams in MusicConfigMicFV, to and from
 * JSON with one string property, dbClickVoiceButton. parse loops over the object's fields until
 * its END_OBJECT and leaves the parser there, which is the position the enclosing mapper expects;
 * serialize writes dbClickVoiceButton only when it is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$MusicConfigMicFV$JumpParamsBean$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.MusicConfigMicFV.JumpParamsBean> {
  public StaticSceneResp.PageParamsFV.MusicConfigMicFV.JumpParamsBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.MusicConfigMicFV.JumpParamsBean object = new StaticSceneResp.PageParamsFV.MusicConfigMicFV.JumpParamsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
      // Each pass reads a FIELD_NAME, then nextToken moves onto its value before parseField reads
      // it; for an empty object {} the body never runs and an object with unset fields is
      // returned.
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(object, fieldName, jsonParser);
        jsonParser.skipChildren();
      }
    } else {
      jsonParser.skipChildren();
      object = null;
    }
    return object;
  }

  public void parseField(StaticSceneResp.PageParamsFV.MusicConfigMicFV.JumpParamsBean object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dbClickVoiceButton".equals(fieldName)) {
      object.dbClickVoiceButton = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(StaticSceneResp.PageParamsFV.MusicConfigMicFV.JumpParamsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.dbClickVoiceButton != null) {
      jsonGenerator.writeStringField("dbClickVoiceButton", object.dbClickVoiceButton);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
