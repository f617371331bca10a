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
 * JSON mapper for DynamicTemplateInfo, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class DynamicTemplateInfo$$JsonObjectMapper extends JsonMapper<DynamicTemplateInfo> {
  private static final JsonMapper<DynamicTemplateInfo.TemplateDetailInfo> DYNAMICTEMPLATEINFO_TEMPLATEDETAILINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicTemplateInfo.TemplateDetailInfo.class);

  @Override
  public DynamicTemplateInfo parse(JsonParser jsonParser) throws IOException {
    DynamicTemplateInfo instance = new DynamicTemplateInfo();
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
  public void parseField(DynamicTemplateInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorDesc".equals(fieldName)) {
      instance.setErrorDesc(jsonParser.getValueAsString(null));
    } else if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    } else if ("subTemplateInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DynamicTemplateInfo.TemplateDetailInfo> collection1 = new ArrayList<DynamicTemplateInfo.TemplateDetailInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DynamicTemplateInfo.TemplateDetailInfo value1 = DYNAMICTEMPLATEINFO_TEMPLATEDETAILINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.setSubTemplateInfo(collection1);
      } else {
        instance.setSubTemplateInfo(null);
      }
    } else if ("timeStamp".equals(fieldName)) {
      instance.setTimeStamp(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(DynamicTemplateInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getErrorDesc() != null) {
      jsonGenerator.writeStringField("errorDesc", object.getErrorDesc());
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    List<DynamicTemplateInfo.TemplateDetailInfo> lsubTemplateInfo = object.getSubTemplateInfo();
    if (lsubTemplateInfo != null) {
      jsonGenerator.writeFieldName("subTemplateInfo");
      jsonGenerator.writeStartArray();
      for (DynamicTemplateInfo.TemplateDetailInfo element1 : lsubTemplateInfo) {
        if (element1 != null) {
          DYNAMICTEMPLATEINFO_TEMPLATEDETAILINFO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("timeStamp", object.getTimeStamp());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
