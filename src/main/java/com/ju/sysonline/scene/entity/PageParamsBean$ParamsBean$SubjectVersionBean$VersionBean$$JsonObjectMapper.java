package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

/**
 * JSON mapper for VersionBean, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class PageParamsBean$ParamsBean$SubjectVersionBean$VersionBean$$JsonObjectMapper extends JsonMapper<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> {

  @Override
  public PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean parse(JsonParser jsonParser) throws IOException {
    PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean instance = new PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean();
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
  public void parseField(PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("versionId".equals(fieldName)) {
      instance.versionId = jsonParser.getValueAsString(null);
    } else if ("versionName".equals(fieldName)) {
      instance.versionName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.versionId != null) {
      jsonGenerator.writeStringField("versionId", object.versionId);
    }
    if (object.versionName != null) {
      jsonGenerator.writeStringField("versionName", object.versionName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
