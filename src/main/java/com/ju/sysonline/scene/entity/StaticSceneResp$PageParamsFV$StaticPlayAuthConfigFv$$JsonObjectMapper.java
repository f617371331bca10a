/*
 * Converts StaticPlayAuthConfigFv to and from JSON through the LoganSquare JsonMapper contract,
 * using a Jackson streaming parser and generator. parse walks the object's keys and hands each one
 * to parseField. parseField passes the only known key, powerOnPic, to the nested
 * PlayAuthPowerOnPic mapper, and serialize writes that key back through the same mapper.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$StaticPlayAuthConfigFv$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.StaticPlayAuthConfigFv> {
  private static final JsonMapper<StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_PLAYAUTHPOWERONPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.PlayAuthPowerOnPic.class);

  @Override
  public StaticSceneResp.PageParamsFV.StaticPlayAuthConfigFv parse(JsonParser jsonParser)
      throws IOException {
    StaticSceneResp.PageParamsFV.StaticPlayAuthConfigFv instance = new StaticSceneResp.PageParamsFV.StaticPlayAuthConfigFv();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, including a JSON null, yields null. skipChildren steps over
    // an array so that the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and lets parseField consume it. skipChildren
    // then skips an object or array that parseField ignored.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp.PageParamsFV.StaticPlayAuthConfigFv instance,
      String fieldName, JsonParser jsonParser) throws IOException {
    if ("powerOnPic".equals(fieldName)) {
      instance.powerOnPic = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_PLAYAUTHPOWERONPIC__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV.StaticPlayAuthConfigFv object,
      JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null powerOnPic is left out, so parsing the output again gives null. Passing true makes
    // the nested mapper write its own braces.
    if (object.powerOnPic != null) {
      jsonGenerator.writeFieldName("powerOnPic");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_PLAYAUTHPOWERONPIC__JSONOBJECTMAPPER.serialize(object.powerOnPic, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
