/*
 * Converts between VrSceneResp and JSON through Jackson's streaming parser and generator, acting
 * as the LoganSquare mapper for that type. parse walks the keys of one JSON object and passes each
 * key to parseField. parseField stores resultCode itself and hands the pageParams elements and the
 * pageParamsFV object to the nested mappers kept in static fields. serialize writes the same three
 * keys in a fixed order, and each nested mapper writes its own braces.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VrSceneResp$$JsonObjectMapper extends JsonMapper<VrSceneResp> {

  /**
   * Resolved by LoganSquare.mapperFor once, when this class initialises, and shared by every parse
   * and serialize call.
   */
  private static final JsonMapper<VrSceneResp.PageParamsFV> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParamsFV.class);
  private static final JsonMapper<VrSceneResp.PageParam> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParam.class);

  /**
   * When the value is not a JSON object, for example a literal null or an array, it is skipped and
   * the method returns null. The skipChildren after each parseField call steps over an object or
   * array that was left unread, such as one under an unknown key. It does nothing when parseField
   * already ended on a closing token.
   */
  @Override
  public VrSceneResp parse(JsonParser jsonParser) throws IOException {
    VrSceneResp instance = new VrSceneResp();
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
   * Keys are matched case-sensitively and unknown keys are ignored. resultCode uses getValueAsInt,
   * so a numeric string converts and a value that cannot be converted becomes 0. A pageParams
   * value that is not an array sets the list to null.
   */
  @Override
  public void parseField(VrSceneResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VrSceneResp.PageParam> collection1 = new ArrayList<VrSceneResp.PageParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VrSceneResp.PageParam item1;
          item1 = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.pageParams = collection1;
      } else {
        instance.pageParams = null;
      }
    } else if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(VrSceneResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<VrSceneResp.PageParam> lslocalpageParams = object.pageParams;
    if (lslocalpageParams != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (VrSceneResp.PageParam element1 : lslocalpageParams) {
        if(element1 != null){
          COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    // Written unconditionally because an int has no null state, so a response parsed without
    // resultCode is written back with 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
