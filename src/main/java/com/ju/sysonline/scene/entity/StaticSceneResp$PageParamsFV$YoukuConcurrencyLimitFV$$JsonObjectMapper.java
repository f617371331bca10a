/*
 * Reads and writes the concurrency-limit config as JSON, mapping three keys onto three nested
 * objects: beforeTheSwitchIsTurnedOn goes to paramOff, afterTheSwitchIsTurnedOn goes to paramOn,
 * and theVender goes to theVender. Each nested value is handled by its own mapper, held in a
 * static field, so parse, parseField and serialize here only route keys. For the two param objects
 * the JSON key and the Java field name differ, so both methods must stay in step when either
 * changes.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$YoukuConcurrencyLimitFV$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV> {
  /**
   * Resolved through LoganSquare once, when the class loads, and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.TheVender> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_YOUKUCONCURRENCYLIMITFV_THEVENDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.TheVender.class);

  private static final JsonMapper<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOn> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_YOUKUCONCURRENCYLIMITFV_PARAMON__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOn.class);

  private static final JsonMapper<StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOff> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_YOUKUCONCURRENCYLIMITFV_PARAMOFF__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV.ParamOff.class);

  @Override
  public StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV parse(JsonParser jsonParser)
      throws IOException {
    StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV instance = new StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV();
    // Advances a parser that has not started yet, so the mapper accepts either a fresh parser or
    // one already sitting on the object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys may arrive in any order. A repeated key overwrites its field, so the last occurrence
    // wins.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(
      StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV instance,
      String fieldName, JsonParser jsonParser)
      throws IOException {
    // The key is not the field name: a value under beforeTheSwitchIsTurnedOn lands in paramOff. A
    // JSON null makes the nested mapper return null, which sets the field to null. Unknown keys
    // fall through untouched.
    if ("beforeTheSwitchIsTurnedOn".equals(fieldName)) {
      instance.paramOff = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_YOUKUCONCURRENCYLIMITFV_PARAMOFF__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("afterTheSwitchIsTurnedOn".equals(fieldName)) {
      instance.paramOn = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_YOUKUCONCURRENCYLIMITFV_PARAMON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("theVender".equals(fieldName)) {
      instance.theVender = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_YOUKUCONCURRENCYLIMITFV_THEVENDER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParamsFV.YoukuConcurrencyLimitFV object,
      JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Fields are written in a fixed order and null ones are omitted, so an instance with only
    // theVender set serializes to just that key.
    if (object.paramOff != null) {
      jsonGenerator.writeFieldName("beforeTheSwitchIsTurnedOn");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_YOUKUCONCURRENCYLIMITFV_PARAMOFF__JSONOBJECTMAPPER.serialize(object.paramOff, jsonGenerator, true);
    }
    if (object.paramOn != null) {
      jsonGenerator.writeFieldName("afterTheSwitchIsTurnedOn");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_YOUKUCONCURRENCYLIMITFV_PARAMON__JSONOBJECTMAPPER.serialize(object.paramOn, jsonGenerator, true);
    }
    if (object.theVender != null) {
      jsonGenerator.writeFieldName("theVender");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENERESP_PAGEPARAMSFV_YOUKUCONCURRENCYLIMITFV_THEVENDER__JSONOBJECTMAPPER.serialize(object.theVender, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
