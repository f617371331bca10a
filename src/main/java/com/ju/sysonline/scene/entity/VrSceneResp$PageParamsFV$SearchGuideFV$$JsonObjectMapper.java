/*
 * Reads and writes the SEARCH_GUIDE_FV block: a single common object plus two lists, guideCorpus
 * and searchTopNum. parseField hands common to its mapper and builds each list by looping over the
 * array elements, parsing each with the matching element mapper. serialize writes common and then
 * the two arrays, skipping null members. Each parse builds a new ArrayList, and a missing key
 * leaves the list null rather than empty.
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

public final class VrSceneResp$PageParamsFV$SearchGuideFV$$JsonObjectMapper extends JsonMapper<VrSceneResp.PageParamsFV.SearchGuideFV> {

  /**
   * Three nested mappers: one for the common object and one for each list's element type.
   */
  private static final JsonMapper<VrSceneResp.PageParamsFV.SearchGuideFV.Common> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV_COMMON__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParamsFV.SearchGuideFV.Common.class);
  private static final JsonMapper<VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV_SEARCHTOPNUM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum.class);
  private static final JsonMapper<VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus> COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV_GUIDECORPUS__JSONOBJECTMAPPER = LoganSquare.mapperFor(VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus.class);

  /**
   * The key loop reads a field name, steps to its value, and only then calls parseField and
   * skipChildren. Reversing the first two steps would make parseField see the name token instead
   * of the value.
   */
  @Override
  public VrSceneResp.PageParamsFV.SearchGuideFV parse(JsonParser jsonParser) throws IOException {
    VrSceneResp.PageParamsFV.SearchGuideFV instance = new VrSceneResp.PageParamsFV.SearchGuideFV();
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
   * Both list branches share one rule: only START_ARRAY builds a list. With {"guideCorpus": null}
   * the field becomes null. With {"guideCorpus": {"corpus":"a"}} it also becomes null, and parse
   * skips the object afterwards.
   */
  @Override
  public void parseField(VrSceneResp.PageParamsFV.SearchGuideFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("common".equals(fieldName)) {
      instance.common = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV_COMMON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("guideCorpus".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus> collection1 = new ArrayList<VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus>();
        // The GuideCorpus mapper leaves the parser on each element's END_OBJECT, so each nextToken
        // here advances exactly one element. For [{"corpus":"a"},{"corpus":"b"}] the list gets two
        // items.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus item1;
          item1 = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV_GUIDECORPUS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.guideCorpus = collection1;
      } else {
        instance.guideCorpus = null;
      }
    } else if ("searchTopNum".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum> collection2 = new ArrayList<VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum>();
        // Same element loop as guideCorpus. A scalar or nested-array element is added as null
        // instead of stopping the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum item2;
          item2 = COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV_SEARCHTOPNUM__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.searchTopNum = collection2;
      } else {
        instance.searchTopNum = null;
      }
    }
  }

  @Override
  public void serialize(VrSceneResp.PageParamsFV.SearchGuideFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.common != null) {
      jsonGenerator.writeFieldName("common");
      COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV_COMMON__JSONOBJECTMAPPER.serialize(object.common, jsonGenerator, true);
    }
    // Reading the field into a local once keeps the null check and the loop on the same list
    // reference.
    List<VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus> lslocalguideCorpus = object.guideCorpus;
    if (lslocalguideCorpus != null) {
      jsonGenerator.writeFieldName("guideCorpus");
      jsonGenerator.writeStartArray();
      for (VrSceneResp.PageParamsFV.SearchGuideFV.GuideCorpus element1 : lslocalguideCorpus) {
        if(element1 != null){
          COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV_GUIDECORPUS__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // An empty searchTopNum list is written as [], while a null one writes no key at all, so the
    // two states stay distinct in the output.
    List<VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum> lslocalsearchTopNum = object.searchTopNum;
    if (lslocalsearchTopNum != null) {
      jsonGenerator.writeFieldName("searchTopNum");
      jsonGenerator.writeStartArray();
      for (VrSceneResp.PageParamsFV.SearchGuideFV.SearchTopNum element2 : lslocalsearchTopNum) {
        if(element2 != null){
          COM_JU_SYSONLINE_SCENE_ENTITY_VRSCENERESP_PAGEPARAMSFV_SEARCHGUIDEFV_SEARCHTOPNUM__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
