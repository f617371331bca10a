package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON mapper for TemplateDetailInfo, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class DynamicTemplateInfo$TemplateDetailInfo$$JsonObjectMapper extends JsonMapper<DynamicTemplateInfo.TemplateDetailInfo> {
  private static final JsonMapper<DynamicTemplateInfo.RecDataInfo> DYNAMICTEMPLATEINFO_RECDATAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicTemplateInfo.RecDataInfo.class);

  @Override
  public DynamicTemplateInfo.TemplateDetailInfo parse(JsonParser jsonParser) throws IOException {
    DynamicTemplateInfo.TemplateDetailInfo instance = new DynamicTemplateInfo.TemplateDetailInfo();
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
  public void parseField(DynamicTemplateInfo.TemplateDetailInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("height".equals(fieldName)) {
      instance.setHeight(jsonParser.getValueAsInt());
    } else if ("recData".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DynamicTemplateInfo.RecDataInfo> collection1 = new ArrayList<DynamicTemplateInfo.RecDataInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DynamicTemplateInfo.RecDataInfo value1 = DYNAMICTEMPLATEINFO_RECDATAINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setRecData(collection1);
      } else {
        instance.setRecData(null);
      }
    } else if ("subTemplateId".equals(fieldName)) {
      instance.setSubTemplateId(jsonParser.getValueAsInt());
    } else if ("width".equals(fieldName)) {
      instance.setWidth(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(DynamicTemplateInfo.TemplateDetailInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("height", object.getHeight());
    List<DynamicTemplateInfo.RecDataInfo> lrecData = object.getRecData();
    if (lrecData != null) {
      jsonGenerator.writeFieldName("recData");
      jsonGenerator.writeStartArray();
      for (DynamicTemplateInfo.RecDataInfo element1 : lrecData) {
        if (element1 != null) {
          DYNAMICTEMPLATEINFO_RECDATAINFO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("subTemplateId", object.getSubTemplateId());
    jsonGenerator.writeNumberField("width", object.getWidth());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
