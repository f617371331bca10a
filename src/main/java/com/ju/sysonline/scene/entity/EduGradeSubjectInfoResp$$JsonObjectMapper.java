/*
 * Reads and writes EduGradeSubjectInfoResp, whose fields are private, so this mapper goes through
 * its getters and setters rather than the fields. parseField maps md5, pageParams and resultCode,
 * building the pageParams list one element at a time with the PageParamsBean mapper. serialize
 * writes md5 only when set, pageParams only when non-null, and resultCode always.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EduGradeSubjectInfoResp$$JsonObjectMapper extends JsonMapper<EduGradeSubjectInfoResp> {
	private static final JsonMapper<PageParamsBean> pageParamsBeanMapper = LoganSquare.mapperFor(PageParamsBean.class);

  @Override
  public EduGradeSubjectInfoResp parse(JsonParser jsonParser) throws IOException {
    EduGradeSubjectInfoResp instance = new EduGradeSubjectInfoResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduGradeSubjectInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("md5".equals(fieldName)) {
      // JSON null, an object or an array leaves md5 null; a number is stored as its text.
      instance.setMd5(jsonParser.getValueAsString(null));
    } else if ("pageParams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<PageParamsBean> collection2 = new ArrayList<PageParamsBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          PageParamsBean item2;
          // Elements that are not objects parse to null and stay in the list; serialize drops them
          // again later.
          item2 = pageParamsBeanMapper.parse(jsonParser);
          collection2.add(item2);
        }
        // Going through setPageParams instead of a plain field write also replaces the id cache,
        // so lookups cached from an earlier list are not reused.
        instance.setPageParams(collection2);
      } else {
        // A null or non-array value also goes through the setter, giving a null list together with
        // a new, empty cache.
        instance.setPageParams(null);
      }
    } else if ("resultCode".equals(fieldName)) {
      // Unconvertible values such as JSON null read as 0.
      instance.setResultCode(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(EduGradeSubjectInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getMd5() != null) {
      jsonGenerator.writeStringField("md5", object.getMd5());
    }
    List<PageParamsBean> lslpageParams2 = object.getPageParams();
    if (lslpageParams2 != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (PageParamsBean lslpageParams2Element : lslpageParams2) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (lslpageParams2Element != null) {
          pageParamsBeanMapper.serialize(lslpageParams2Element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Always written, even when 0.
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
