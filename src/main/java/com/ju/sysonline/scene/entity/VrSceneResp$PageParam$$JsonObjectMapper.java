/*
 * Maps one element of the pageParams list between JSON and VrSceneResp.PageParam. sceneCode is
 * read as plain text. eduMark, personal and vodMark are single objects handed to their own
 * mappers. vipMark is an array whose elements are parsed one at a time by the VipMark mapper. On
 * output, null fields are left out entirely rather than written as JSON null.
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

public final class VrSceneResp$PageParam$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParam> {

  /**
   * One mapper per nested type; the VipMark one is called once for each element of a vipMark
   * array.
   */
  private static final JsonMapper<VrSceneResp.PageParam.VipMark> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_VIPMARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParam.VipMark.class);
  private static final JsonMapper<VrSceneResp.PageParam.EduMark> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_EDUMARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParam.EduMark.class);
  private static final JsonMapper<VrSceneResp.PageParam.VodMark> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_VODMARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParam.VodMark.class);
  private static final JsonMapper<VrSceneResp.PageParam.Personal> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_PERSONAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParam.Personal.class);

  /**
   * The caller may pass a parser already on START_OBJECT, as the pageParams loop does, or one that
   * has not yet read a token. In the second case the first token is fetched here.
   */
  @Override
  public VrSceneResp.PageParam parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParam instance = new VrSceneResp.PageParam();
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
   * sceneCode uses getValueAsString(null). That gives the text of a string, number or boolean, and
   * null for JSON null, an object or an array.
   */
  @Override
  public void parseField(VrSceneResp.PageParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("eduMark".equals(fieldName)) {
      instance.eduMark = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_EDUMARK__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("personal".equals(fieldName)) {
      instance.personal = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_PERSONAL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("vipMark".equals(fieldName)) {
      // Each nextToken moves to the first token of the next element. The VipMark mapper consumes
      // that element up to its closing brace, so the following nextToken lands on the next element
      // or on END_ARRAY. An element that is not an object, such as a bare string, comes back as
      // null and is still added, so [{...}, "x"] gives two items, the second null. An empty array
      // gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VrSceneResp.PageParam.VipMark> collection2 = new ArrayList<VrSceneResp.PageParam.VipMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VrSceneResp.PageParam.VipMark item2;
          item2 = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_VIPMARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.vipMark = collection2;
      } else {
        instance.vipMark = null;
      }
    } else if ("vodMark".equals(fieldName)) {
      instance.vodMark = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_VODMARK__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(VrSceneResp.PageParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.eduMark != null) {
      jsonGenerator.writeFieldName("eduMark");
      COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_EDUMARK__JSONOBJECTMAPPER.serialize(object.eduMark, jsonGenerator, true);
    }
    if (object.personal != null) {
      jsonGenerator.writeFieldName("personal");
      COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_PERSONAL__JSONOBJECTMAPPER.serialize(object.personal, jsonGenerator, true);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    List<VrSceneResp.PageParam.VipMark> lslocalvipMark = object.vipMark;
    if (lslocalvipMark != null) {
      jsonGenerator.writeFieldName("vipMark");
      jsonGenerator.writeStartArray();
      // Null list entries are skipped here, so the written array can hold fewer items than the
      // list.
      for (VrSceneResp.PageParam.VipMark element2 : lslocalvipMark) {
        if(element2 != null){
          COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_VIPMARK__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.vodMark != null) {
      jsonGenerator.writeFieldName("vodMark");
      COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAM_VODMARK__JSONOBJECTMAPPER.serialize(object.vodMark, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
