/*
 * Reads and writes VrSceneResp.PageParamsFV, an object holding two optional nested objects. The
 * JSON uses upper-case underscore keys, SEARCH_GUIDE_FV and VR_COMMON_FV. parseField and serialize
 * map these to and from the camel-case fields searchGuideFV and vrCommonFV. Each nested object is
 * handled entirely by its own mapper.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VrSceneResp$PageParamsFV$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParamsFV> {

  private static final JsonMapper<VrSceneResp.PageParamsFV.SearchGuideFV> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParamsFV.SearchGuideFV.class);
  private static final JsonMapper<VrSceneResp.PageParamsFV.VRCommonFV> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParamsFV.VRCommonFV.class);

  /**
   * The response mapper calls this with the parser on the pageParamsFV value. A non-object value
   * there, such as a string, is skipped and gives null.
   */
  @Override
  public VrSceneResp.PageParamsFV parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParamsFV instance = new VrSceneResp.PageParamsFV();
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
   * Key matching is exact, so a camel-case key such as searchGuideFV in the input is ignored and
   * the field stays null.
   */
  @Override
  public void parseField(VrSceneResp.PageParamsFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("SEARCH_GUIDE_FV".equals(fieldName)) {
      instance.searchGuideFV = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("VR_COMMON_FV".equals(fieldName)) {
      instance.vrCommonFV = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * Each nested object is written only when non-null. Its field name goes out first, then the
   * nested mapper opens and closes its own object because it is passed true.
   */
  @Override
  public void serialize(VrSceneResp.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.searchGuideFV != null) {
      jsonGenerator.writeFieldName("SEARCH_GUIDE_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV__JSONOBJECTMAPPER.serialize(object.searchGuideFV, jsonGenerator, true);
    }
    if (object.vrCommonFV != null) {
      jsonGenerator.writeFieldName("VR_COMMON_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV__JSONOBJECTMAPPER.serialize(object.vrCommonFV, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
