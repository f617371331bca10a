/*
 * Converts StaticSceneResp to and from JSON as a LoganSquare mapper over Jackson's streaming
 * parser and generator. parse walks one object key by key and hands each value to parseField,
 * which fills md5, pageParams, pageParamsFV and resultCode and ignores other keys. Nested values
 * go to the two shared mappers below. serialize writes the same keys back and leaves out null
 * ones.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class StaticSceneResp$$JsonObjectMapper extends JsonMapper<StaticSceneResp> {
	private static final JsonMapper<StaticSceneResp.PageParamsFV> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.class);
	private static final JsonMapper<StaticSceneResp.PageParams> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParams.class);

  @Override
  public StaticSceneResp parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp instance = new StaticSceneResp();
    // A fresh parser has no current token yet. A parser already on a value, as when a parent
    // mapper calls in, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, is skipped and yields null rather than an empty
    // response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, such as an unknown key's value, so
      // that the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    } else if ("pageParams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<com.ju.sysonline.scene.entity.StaticSceneResp.PageParams> list = new ArrayList<com.ju.sysonline.scene.entity.StaticSceneResp.PageParams>();
        // Each element goes through the PageParams mapper and is added as returned, null results
        // included. A non-array value, such as JSON null, sets the field to null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.pageParams = list.toArray(new com.ju.sysonline.scene.entity.StaticSceneResp.PageParams[list.size()]);
      } else {
        instance.pageParams = null;
      }
    } else if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A value that can't be read as a number gives 0, the same as a missing key.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StaticSceneResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    com.ju.sysonline.scene.entity.StaticSceneResp.PageParams[] lparentObj = object.pageParams;
    if (lparentObj != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (com.ju.sysonline.scene.entity.StaticSceneResp.PageParams lObject : lparentObj) {
        // Null elements are dropped, so the written array can be shorter than the Java array.
        if (lObject != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMS__JSONOBJECTMAPPER.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    // resultCode is a primitive and is always written, even when 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
