package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON mapper for SubjectVersionBean, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class PageParamsBean$ParamsBean$SubjectVersionBean$$JsonObjectMapper extends JsonMapper<PageParamsBean.ParamsBean.SubjectVersionBean> {
  private static final JsonMapper<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> PAGEPARAMSBEAN_PARAMSBEAN_SUBJECTVERSIONBEAN_VERSIONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean.class);

  @Override
  public PageParamsBean.ParamsBean.SubjectVersionBean parse(JsonParser jsonParser) throws IOException {
    PageParamsBean.ParamsBean.SubjectVersionBean instance = new PageParamsBean.ParamsBean.SubjectVersionBean();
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
  public void parseField(PageParamsBean.ParamsBean.SubjectVersionBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("subjectId".equals(fieldName)) {
      instance.subjectId = jsonParser.getValueAsString(null);
    } else if ("subjectName".equals(fieldName)) {
      instance.subjectName = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> collection1 = new ArrayList<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean value1 = PAGEPARAMSBEAN_PARAMSBEAN_SUBJECTVERSIONBEAN_VERSIONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.version = collection1;
      } else {
        instance.version = null;
      }
    }
  }

  @Override
  public void serialize(PageParamsBean.ParamsBean.SubjectVersionBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.subjectId != null) {
      jsonGenerator.writeStringField("subjectId", object.subjectId);
    }
    if (object.subjectName != null) {
      jsonGenerator.writeStringField("subjectName", object.subjectName);
    }
    List<PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean> lversion = object.version;
    if (lversion != null) {
      jsonGenerator.writeFieldName("version");
      jsonGenerator.writeStartArray();
      for (PageParamsBean.ParamsBean.SubjectVersionBean.VersionBean element1 : lversion) {
        if (element1 != null) {
          PAGEPARAMSBEAN_PARAMSBEAN_SUBJECTVERSIONBEAN_VERSIONBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
