/*
 * Maps the PageParamsFV level of the response, which holds one value, between JSON and objects.
 * That value travels under the JSON key STATIC_HTTPS_CONTROL_FV, not under the Java field name.
 * parseField reads it through the HttpsControlFv mapper held in a static field, and serialize
 * writes it back under the same key, so both directions must spell the key identically.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneHttpsControlResp$PageParamsFV$$JsonObjectMapper extends JsonMapper<StaticSceneHttpsControlResp.PageParamsFV> {
  private static final JsonMapper<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.class);

  @Override
  public StaticSceneHttpsControlResp.PageParamsFV parse(JsonParser jsonParser) throws IOException {
    StaticSceneHttpsControlResp.PageParamsFV instance = new StaticSceneHttpsControlResp.PageParamsFV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Returning null here leaves the parent's pageParamsFV null, just as the top-level mapper
      // does for non-object input.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the nested mapper already consumed an object, the parser sits on its END_OBJECT and
      // this call does nothing. For ignored keys it skips their object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneHttpsControlResp.PageParamsFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively, so any other key, including httpsControlFv, is ignored.
    if ("STATIC_HTTPS_CONTROL_FV".equals(fieldName)) {
      instance.httpsControlFv = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(StaticSceneHttpsControlResp.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null value omits the key entirely rather than writing JSON null.
    if (object.httpsControlFv != null) {
      jsonGenerator.writeFieldName("STATIC_HTTPS_CONTROL_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV__JSONOBJECTMAPPER.serialize(object.httpsControlFv, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
