/*
 * Maps the httpsControlFv object, which holds one httpsSwitch object and two arrays,
 * filterDomainList and validDomainList, whose elements are one-string objects. parse and serialize
 * hand the switch and each element to the matching element mapper, held in static fields obtained
 * from LoganSquare when the class loads. parse uses the same key loop as the outer response
 * mapper. serialize writes keys in the order filterDomainList, httpsSwitch, validDomainList.
 */
package com.ju.lib.httpsupgrade.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DomainConfigResp$HttpsControlFv$$JsonObjectMapper extends JsonMapper<DomainConfigResp.HttpsControlFv> {
  private static final JsonMapper<DomainConfigResp.HttpsControlFv.HttpsSwitch> COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV_HTTPSSWITCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(DomainConfigResp.HttpsControlFv.HttpsSwitch.class);

  private static final JsonMapper<DomainConfigResp.HttpsControlFv.ValidDomainBean> COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV_VALIDDOMAINBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DomainConfigResp.HttpsControlFv.ValidDomainBean.class);

  private static final JsonMapper<DomainConfigResp.HttpsControlFv.FilterDomain> COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV_FILTERDOMAIN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DomainConfigResp.HttpsControlFv.FilterDomain.class);

  public DomainConfigResp.HttpsControlFv parse(JsonParser jsonParser) throws IOException {
    DomainConfigResp.HttpsControlFv instance = new DomainConfigResp.HttpsControlFv();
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

  public void parseField(DomainConfigResp.HttpsControlFv instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filterDomainList".equals(fieldName)) {
      // A list is built only when the value is an array; JSON null or any other value sets the
      // field to null instead of an empty list, and DomainConfigRespHelper then rejects the whole
      // response.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DomainConfigResp.HttpsControlFv.FilterDomain> collection1 = new ArrayList<DomainConfigResp.HttpsControlFv.FilterDomain>();
        // Each nextToken lands on an element's first token, and the element mapper consumes an
        // object through its END_OBJECT. A non-object element is skipped by that mapper and added
        // as null, so [{"filterDomain":"a.com"}, 5] gives a two-entry list whose second entry is
        // null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV_FILTERDOMAIN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.filterDomainList = collection1;
      } else {
        instance.filterDomainList = null;
      }
    } else if ("httpsSwitch".equals(fieldName)) {
      instance.httpsSwitch = COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV_HTTPSSWITCH__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("validDomainList".equals(fieldName)) {
      // Same array handling as filterDomainList, with ValidDomainBean elements; an empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DomainConfigResp.HttpsControlFv.ValidDomainBean> collection1 = new ArrayList<DomainConfigResp.HttpsControlFv.ValidDomainBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV_VALIDDOMAINBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.validDomainList = collection1;
      } else {
        instance.validDomainList = null;
      }
    }
  }

  /**
   * With writeStartAndEnd false only the key-value pairs are written, so a caller that has already
   * opened an object can embed them.
   */
  public void serialize(DomainConfigResp.HttpsControlFv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DomainConfigResp.HttpsControlFv.FilterDomain> lslocalfilterDomainList = object.filterDomainList;
    // A null list omits the key entirely, while an empty list is written as [].
    if (lslocalfilterDomainList != null) {
      jsonGenerator.writeFieldName("filterDomainList");
      jsonGenerator.writeStartArray();
      for (DomainConfigResp.HttpsControlFv.FilterDomain lslocalfilterDomainListElement : lslocalfilterDomainList) {
        // Null elements are dropped on output, so a list parsed with null entries serializes
        // shorter than it was read.
        if (lslocalfilterDomainListElement != null) {
          COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV_FILTERDOMAIN__JSONOBJECTMAPPER.serialize(lslocalfilterDomainListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.httpsSwitch != null) {
      jsonGenerator.writeFieldName("httpsSwitch");
      COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV_HTTPSSWITCH__JSONOBJECTMAPPER.serialize(object.httpsSwitch, jsonGenerator, true);
    }
    List<DomainConfigResp.HttpsControlFv.ValidDomainBean> lslocalvalidDomainList = object.validDomainList;
    if (lslocalvalidDomainList != null) {
      jsonGenerator.writeFieldName("validDomainList");
      jsonGenerator.writeStartArray();
      for (DomainConfigResp.HttpsControlFv.ValidDomainBean lslocalvalidDomainListElement : lslocalvalidDomainList) {
        if (lslocalvalidDomainListElement != null) {
          COM_JU_LIB_HTTPSUPGRADE_BEAN_DOMAINCONFIGRESP_HTTPSCONTROLFV_VALIDDOMAINBEAN__JSONOBJECTMAPPER.serialize(lslocalvalidDomainListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
