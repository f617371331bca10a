/*
 * Reads and writes the VR_COMMON_FV block: one common object and three lists, floats,
 * overlookingApps and quickTools. parseField hands common straight to its mapper and builds each
 * list with the same element loop, giving each element to the mapper for its type. serialize
 * writes common first and then the three arrays in that order. A list key holding anything but an
 * array leaves that list null, and null list members are dropped on output.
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

public final class VrSceneResp$PageParamsFV$VRCommonFV$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParamsFV.VRCommonFV> {

  /**
   * One static mapper per nested type. The QuickTool, Floating and OverlookingApp mappers parse
   * list elements, and the Common mapper parses the single common object.
   */
  private static final JsonMapper<VrSceneResp.PageParamsFV.VRCommonFV.QuickTool> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_QUICKTOOL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParamsFV.VRCommonFV.QuickTool.class);
  private static final JsonMapper<VrSceneResp.PageParamsFV.VRCommonFV.Common> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_COMMON__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParamsFV.VRCommonFV.Common.class);
  private static final JsonMapper<VrSceneResp.PageParamsFV.VRCommonFV.Floating> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_FLOATING__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParamsFV.VRCommonFV.Floating.class);
  private static final JsonMapper<VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_OVERLOOKINGAPP__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp.class);

  /**
   * An unstarted parser is advanced once, and a non-object value is skipped and null returned. The
   * skipChildren after parseField keeps the loop on the next key when a value was not consumed.
   */
  @Override
  public VrSceneResp.PageParamsFV.VRCommonFV parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParamsFV.VRCommonFV instance = new VrSceneResp.PageParamsFV.VRCommonFV();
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
   * The JSON key for the Floating list is floats. Each list branch consumes its whole array, so
   * the skipChildren in parse then sees END_ARRAY and does nothing.
   */
  @Override
  public void parseField(VrSceneResp.PageParamsFV.VRCommonFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("common".equals(fieldName)) {
      instance.common = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_COMMON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("floats".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VrSceneResp.PageParamsFV.VRCommonFV.Floating> collection1 = new ArrayList<VrSceneResp.PageParamsFV.VRCommonFV.Floating>();
        // Each element's mapper stops on that element's END_OBJECT, so this nextToken reaches the
        // next element or END_ARRAY. A floats value of [{"position":"left"}, null] gives two
        // items, the second null, because the null element fails the object check in the Floating
        // mapper.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VrSceneResp.PageParamsFV.VRCommonFV.Floating item1;
          item1 = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_FLOATING__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.floats = collection1;
      } else {
        // A non-array floats value, such as a lone object, sets the list to null, and parse then
        // skips that object.
        instance.floats = null;
      }
    } else if ("overlookingApps".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp> collection2 = new ArrayList<VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp>();
        // An empty overlookingApps array gives an empty ArrayList, which serialize later writes
        // back as [].
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp item2;
          item2 = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_OVERLOOKINGAPP__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.overlookingApps = collection2;
      } else {
        instance.overlookingApps = null;
      }
    } else if ("quickTools".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VrSceneResp.PageParamsFV.VRCommonFV.QuickTool> collection3 = new ArrayList<VrSceneResp.PageParamsFV.VRCommonFV.QuickTool>();
        // quickTools elements are parsed in input order, and serialize keeps that order when it
        // writes them back.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VrSceneResp.PageParamsFV.VRCommonFV.QuickTool item3;
          item3 = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_QUICKTOOL__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        instance.quickTools = collection3;
      } else {
        instance.quickTools = null;
      }
    }
  }

  @Override
  public void serialize(VrSceneResp.PageParamsFV.VRCommonFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // common is written before the lists. With writeStartAndEnd false, the caller must already
    // have opened an object for these fields.
    if (object.common != null) {
      jsonGenerator.writeFieldName("common");
      COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_COMMON__JSONOBJECTMAPPER.serialize(object.common, jsonGenerator, true);
    }
    List<VrSceneResp.PageParamsFV.VRCommonFV.Floating> lslocalfloats = object.floats;
    if (lslocalfloats != null) {
      jsonGenerator.writeFieldName("floats");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a floats list of [a, null] is written as a one-element array.
      for (VrSceneResp.PageParamsFV.VRCommonFV.Floating element1 : lslocalfloats) {
        if(element1 != null){
          COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_FLOATING__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp> lslocaloverlookingApps = object.overlookingApps;
    if (lslocaloverlookingApps != null) {
      jsonGenerator.writeFieldName("overlookingApps");
      jsonGenerator.writeStartArray();
      for (VrSceneResp.PageParamsFV.VRCommonFV.OverlookingApp element2 : lslocaloverlookingApps) {
        if(element2 != null){
          COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_OVERLOOKINGAPP__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VrSceneResp.PageParamsFV.VRCommonFV.QuickTool> lslocalquickTools = object.quickTools;
    // Like the other two lists, quickTools writes no key at all when null. The output then looks
    // the same as JSON where the key was never sent.
    if (lslocalquickTools != null) {
      jsonGenerator.writeFieldName("quickTools");
      jsonGenerator.writeStartArray();
      for (VrSceneResp.PageParamsFV.VRCommonFV.QuickTool element3 : lslocalquickTools) {
        if(element3 != null){
          COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_VRCOMMONFV_QUICKTOOL__JSONOBJECTMAPPER.serialize(element3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
