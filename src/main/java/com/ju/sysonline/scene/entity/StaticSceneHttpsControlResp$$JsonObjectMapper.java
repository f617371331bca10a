/*
 * Converts StaticSceneHttpsControlResp to and from JSON as a LoganSquare mapper, using Jackson's
 * streaming parser and generator. parse loops over the keys of one JSON object and hands each
 * value to parseField. parseField sets md5 and resultCode and passes pageParamsFV to the nested
 * mapper kept in a static field. serialize writes the same keys back, using that same mapper for
 * the nested object.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneHttpsControlResp$$JsonObjectMapper extends JsonMapper<StaticSceneHttpsControlResp> {
  private static final JsonMapper<StaticSceneHttpsControlResp.PageParamsFV> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneHttpsControlResp.PageParamsFV.class);

  @Override
  public StaticSceneHttpsControlResp parse(JsonParser jsonParser) throws IOException {
    StaticSceneHttpsControlResp instance = new StaticSceneHttpsControlResp();
    // A parser that has not read anything yet has no current token, so it is advanced once before
    // the start-object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or a number, yields null. skipChildren
    // consumes an array's contents so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For each key, the parser steps onto the value and parseField reads it. skipChildren then
    // steps over any object or array that parseField ignored, such as the nested object of an
    // unknown key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneHttpsControlResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    } else if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A string such as "200" becomes 200; null, other text or a nested structure gives 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StaticSceneHttpsControlResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    // Always written, because an int cannot be null; an absent key parses to 0 and is written back
    // as 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
