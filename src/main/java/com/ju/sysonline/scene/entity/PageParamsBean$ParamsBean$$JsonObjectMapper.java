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
 * JSON mapper for ParamsBean, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class PageParamsBean$ParamsBean$$JsonObjectMapper extends JsonMapper<PageParamsBean.ParamsBean> {
  private static final JsonMapper<PageParamsBean.ParamsBean.GradeBean> PAGEPARAMSBEAN_PARAMSBEAN_GRADEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PageParamsBean.ParamsBean.GradeBean.class);
  private static final JsonMapper<PageParamsBean.ParamsBean.MusicMark> PAGEPARAMSBEAN_PARAMSBEAN_MUSICMARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(PageParamsBean.ParamsBean.MusicMark.class);
  private static final JsonMapper<PageParamsBean.ParamsBean.SubjectVersionBean> PAGEPARAMSBEAN_PARAMSBEAN_SUBJECTVERSIONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PageParamsBean.ParamsBean.SubjectVersionBean.class);

  @Override
  public PageParamsBean.ParamsBean parse(JsonParser jsonParser) throws IOException {
    PageParamsBean.ParamsBean instance = new PageParamsBean.ParamsBean();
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
  public void parseField(PageParamsBean.ParamsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("elementId".equals(fieldName)) {
      instance.elementId = jsonParser.getValueAsString(null);
    } else if ("elementtype".equals(fieldName)) {
      instance.elementtype = jsonParser.getValueAsString(null);
    } else if ("grade".equals(fieldName)) {
      instance.grade = PAGEPARAMSBEAN_PARAMSBEAN_GRADEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("loadingTitle".equals(fieldName)) {
      instance.loadingTitle = jsonParser.getValueAsString(null);
    } else if ("musicMark".equals(fieldName)) {
      instance.musicMark = PAGEPARAMSBEAN_PARAMSBEAN_MUSICMARK__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("pageId".equals(fieldName)) {
      instance.pageId = jsonParser.getValueAsString(null);
    } else if ("priceBenefitImage".equals(fieldName)) {
      instance.priceBenefitImage = jsonParser.getValueAsString(null);
    } else if ("sectionId".equals(fieldName)) {
      instance.sectionId = jsonParser.getValueAsString(null);
    } else if ("subjectVersion".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PageParamsBean.ParamsBean.SubjectVersionBean> collection1 = new ArrayList<PageParamsBean.ParamsBean.SubjectVersionBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PageParamsBean.ParamsBean.SubjectVersionBean value1 = PAGEPARAMSBEAN_PARAMSBEAN_SUBJECTVERSIONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.subjectVersion = collection1;
      } else {
        instance.subjectVersion = null;
      }
    } else if ("thirdPackageName".equals(fieldName)) {
      instance.thirdPackageName = jsonParser.getValueAsString(null);
    } else if ("toastContent".equals(fieldName)) {
      instance.toastContent = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PageParamsBean.ParamsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.elementId != null) {
      jsonGenerator.writeStringField("elementId", object.elementId);
    }
    if (object.elementtype != null) {
      jsonGenerator.writeStringField("elementtype", object.elementtype);
    }
    if (object.grade != null) {
      jsonGenerator.writeFieldName("grade");
      PAGEPARAMSBEAN_PARAMSBEAN_GRADEBEAN__JSONOBJECTMAPPER.serialize(object.grade, jsonGenerator, true);
    }
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.loadingTitle != null) {
      jsonGenerator.writeStringField("loadingTitle", object.loadingTitle);
    }
    if (object.musicMark != null) {
      jsonGenerator.writeFieldName("musicMark");
      PAGEPARAMSBEAN_PARAMSBEAN_MUSICMARK__JSONOBJECTMAPPER.serialize(object.musicMark, jsonGenerator, true);
    }
    if (object.pageId != null) {
      jsonGenerator.writeStringField("pageId", object.pageId);
    }
    if (object.priceBenefitImage != null) {
      jsonGenerator.writeStringField("priceBenefitImage", object.priceBenefitImage);
    }
    if (object.sectionId != null) {
      jsonGenerator.writeStringField("sectionId", object.sectionId);
    }
    List<PageParamsBean.ParamsBean.SubjectVersionBean> lsubjectVersion = object.subjectVersion;
    if (lsubjectVersion != null) {
      jsonGenerator.writeFieldName("subjectVersion");
      jsonGenerator.writeStartArray();
      for (PageParamsBean.ParamsBean.SubjectVersionBean element1 : lsubjectVersion) {
        if (element1 != null) {
          PAGEPARAMSBEAN_PARAMSBEAN_SUBJECTVERSIONBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.thirdPackageName != null) {
      jsonGenerator.writeStringField("thirdPackageName", object.thirdPackageName);
    }
    if (object.toastContent != null) {
      jsonGenerator.writeStringField("toastContent", object.toastContent);
    }
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
