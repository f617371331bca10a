/*
 * Maps HttpsControlFv, which holds an HttpsSwitch object and two lists of one-string beans. parse
 * drives the key loop, and parseField builds an ArrayList for each list key by calling the element
 * mapper until the closing bracket. serialize writes filterDomainList, httpsSwitch and
 * validDomainList in that order and omits each one that is null. The three element mappers are
 * static fields shared by both directions.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class StaticSceneHttpsControlResp$PageParamsFV$HttpsControlFv$$JsonObjectMapper extends JsonMapper<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv> {
  private static final JsonMapper<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV_FILTERDOMAIN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain.class);

  private static final JsonMapper<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.HttpsSwitch> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV_HTTPSSWITCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.HttpsSwitch.class);

  private static final JsonMapper<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean> COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV_VALIDDOMAINBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean.class);

  @Override
  public StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv parse(JsonParser jsonParser) throws IOException {
    StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv instance = new StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object leaves the enclosing PageParamsFV with a null
      // httpsControlFv.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a list is read the parser is on END_ARRAY, so this is a no-op there; for unknown
      // keys it skips their nested value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filterDomainList".equals(fieldName)) {
      // Only a JSON array produces a list. A JSON null, a string or an object sets the field to
      // null, and in the object case the loop's skipChildren then skips over it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain> collection1;
        // An empty array [] gives an empty list rather than null. An absent key leaves the field
        // at its default null.
        collection1 = new ArrayList<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain>();
        // Each nextToken moves onto the first token of the next element, and the element mapper
        // consumes through that element's END_OBJECT. For [{"filterDomain":"a"}, null] this adds a
        // FilterDomain holding "a" and then a null entry, giving a list of size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain simpleItem1 = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV_FILTERDOMAIN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(simpleItem1);
        }
        instance.filterDomainList = collection1;
      } else {
        instance.filterDomainList = null;
      }
    } else if ("httpsSwitch".equals(fieldName)) {
      // Plain assignment, so if the key appears twice the last value wins; the same holds for both
      // lists.
      instance.httpsSwitch = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV_HTTPSSWITCH__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("validDomainList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean> collection;
        collection = new ArrayList<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean>();
        // Same element-by-element walk as filterDomainList; a scalar element such as a bare string
        // becomes a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean simpleItem = COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV_VALIDDOMAINBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(simpleItem);
        }
        instance.validDomainList = collection;
      } else {
        instance.validDomainList = null;
      }
    }
  }

  @Override
  public void serialize(StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain> lclist = object.filterDomainList;
    if (lclist != null) {
      jsonGenerator.writeFieldName("filterDomainList");
      // The array is written even when the list is empty, giving [].
      jsonGenerator.writeStartArray();
      for (StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.FilterDomain lcitem : lclist) {
        // Null entries are dropped rather than written as JSON null, so the size-2 list above is
        // written back with only one element.
        if (lcitem != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV_FILTERDOMAIN__JSONOBJECTMAPPER.serialize(lcitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.httpsSwitch != null) {
      jsonGenerator.writeFieldName("httpsSwitch");
      COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV_HTTPSSWITCH__JSONOBJECTMAPPER.serialize(object.httpsSwitch, jsonGenerator, true);
    }
    java.util.List<StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean> lclist1 = object.validDomainList;
    // Same rules as filterDomainList: a null list omits the key, an empty list writes [], and null
    // entries are left out.
    if (lclist1 != null) {
      jsonGenerator.writeFieldName("validDomainList");
      jsonGenerator.writeStartArray();
      for (StaticSceneHttpsControlResp.PageParamsFV.HttpsControlFv.ValidDomainBean lcitem1 : lclist1) {
        if (lcitem1 != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_STATICSCENEHTTPSCONTROLRESP_PAGEPARAMSFV_HTTPSCONTROLFV_VALIDDOMAINBEAN__JSONOBJECTMAPPER.serialize(lcitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
