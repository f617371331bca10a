package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * JSON mapper for GradeBean, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class PageParamsBean$ParamsBean$GradeBean$$JsonObjectMapper extends JsonMapper<PageParamsBean.ParamsBean.GradeBean> {

  @Override
  public PageParamsBean.ParamsBean.GradeBean parse(JsonParser jsonParser) throws IOException {
    PageParamsBean.ParamsBean.GradeBean instance = new PageParamsBean.ParamsBean.GradeBean();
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
  public void parseField(PageParamsBean.ParamsBean.GradeBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("gradeId".equals(fieldName)) {
      instance.gradeId = jsonParser.getValueAsString(null);
    } else if ("gradeName".equals(fieldName)) {
      instance.gradeName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PageParamsBean.ParamsBean.GradeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.gradeId != null) {
      jsonGenerator.writeStringField("gradeId", object.gradeId);
    }
    if (object.gradeName != null) {
      jsonGenerator.writeStringField("gradeName", object.gradeName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
