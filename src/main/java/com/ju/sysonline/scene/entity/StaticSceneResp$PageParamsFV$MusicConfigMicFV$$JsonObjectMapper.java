/*
 * Converts MusicConfigMicFV to and from JSON, where its single property jumpParams is a nested
 * JumpParamsBean object. Both parse and serialize delegate that nested value to the JumpParamsBean
 * mapper held in a static field, so this class handles only the outer object and the jumpParams
 * key.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$MusicConfigMicFV$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.MusicConfigMicFV> {
  /**
   * Looked up once through LoganSquare when this class is initialised, then shared by every parse
   * and serialize call.
   */
  private static final JsonMapper<StaticSceneResp.PageParamsFV.MusicConfigMicFV.JumpParamsBean> JUMPPARAMSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.MusicConfigMicFV.JumpParamsBean.class);

  public StaticSceneResp.PageParamsFV.MusicConfigMicFV parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.MusicConfigMicFV object = new StaticSceneResp.PageParamsFV.MusicConfigMicFV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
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

  public void parseField(StaticSceneResp.PageParamsFV.MusicConfigMicFV object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("jumpParams".equals(fieldName)) {
      // The nested parse ends on the inner END_OBJECT, so the skipChildren that follows in the
      // loop has nothing to skip; a JSON null here sets jumpParams to null.
      object.jumpParams = JUMPPARAMSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(StaticSceneResp.PageParamsFV.MusicConfigMicFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.jumpParams != null) {
      jsonGenerator.writeFieldName("jumpParams");
      // Passing true makes the nested mapper open and close its own object after the field name.
      JUMPPARAMSBEAN__JSONOBJECTMAPPER.serialize(object.jumpParams, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
