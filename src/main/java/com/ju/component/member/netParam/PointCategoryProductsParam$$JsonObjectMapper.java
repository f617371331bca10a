package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PointCategoryProductsParam$$JsonObjectMapper extends JsonMapper<PointCategoryProductsParam> {
  private static final JsonMapper<NetBaseParam> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(NetBaseParam.class);

  @Override
  public PointCategoryProductsParam parse(JsonParser jsonParser) throws IOException {
    PointCategoryProductsParam instance = new PointCategoryProductsParam();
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
  public void parseField(PointCategoryProductsParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("vodLicenseId".equals(fieldName)) {
      instance.vodLicenseId = jsonParser.getValueAsString(null);
    } else if ("categoryId".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      instance.pageNum = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsInt();
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PointCategoryProductsParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.vodLicenseId != null) {
      jsonGenerator.writeStringField("vodLicenseId", object.vodLicenseId);
    }
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    jsonGenerator.writeNumberField("pageNum", object.pageNum);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
