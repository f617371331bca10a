/*
 * Reads and writes the PaperBean body of the unit paper list response: a metaInfo string plus a
 * paperList array whose items go through the PaperListBean mapper. parse runs the key loop and
 * parseField fills the two fields. Any other key is left untouched by parseField and skipped by
 * the loop's skipChildren. serialize mirrors this and omits fields that are null.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UnitPaperInfoListResultResp$PaperBean$$JsonObjectMapper extends JsonMapper<UnitPaperInfoListResultResp.PaperBean> {
  private static final JsonMapper<UnitPaperInfoListResultResp.PaperListBean> COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITPAPERINFOLISTRESULTRESP_PAPERLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnitPaperInfoListResultResp.PaperListBean.class);

  @Override
  public UnitPaperInfoListResultResp.PaperBean parse(JsonParser jsonParser) throws IOException {
    UnitPaperInfoListResultResp.PaperBean instance = new UnitPaperInfoListResultResp.PaperBean();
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

  @Override
  public void parseField(UnitPaperInfoListResultResp.PaperBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("metaInfo".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or an object or array value, and gives
      // the text of a number or boolean, so 7 becomes "7".
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("paperList".equals(fieldName)) {
      // Only a real array builds a list. A JSON null or any other value sets paperList to null, so
      // an empty array [] (an empty list) stays distinct from a missing list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UnitPaperInfoListResultResp.PaperListBean> list = new ArrayList<UnitPaperInfoListResultResp.PaperListBean>();
        // Each element is parsed in place. A null element makes the item mapper return null, and
        // that null is still added, so [{...}, null] gives a two-entry list whose second entry is
        // null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UnitPaperInfoListResultResp.PaperListBean item = COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITPAPERINFOLISTRESULTRESP_PAPERLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);

          list.add(item);
        }
        instance.paperList = list;
      } else {
        instance.paperList = null;
      }
    }
  }

  @Override
  public void serialize(UnitPaperInfoListResultResp.PaperBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    List<UnitPaperInfoListResultResp.PaperListBean> lista = object.paperList;
    if (lista != null) {
      jsonGenerator.writeFieldName("paperList");
      jsonGenerator.writeStartArray();
      for (UnitPaperInfoListResultResp.PaperListBean paperlistBeanElement : lista) {
        // Null entries are dropped here, so that two-entry list is written back as an array
        // holding one object.
        if (paperlistBeanElement != null) {
          COM_JU_SYSONLINE_SYNCHRONOUSTEST_UNITPAPERINFOLISTRESULTRESP_PAPERLISTBEAN__JSONOBJECTMAPPER.serialize(paperlistBeanElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
