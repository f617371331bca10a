/*
 * Reads and writes CategoryTwoResultV2Resp as JSON and hands the nested error and doubleCategory
 * objects to their own mappers, fetched once into static fields. parse steps through the top-level
 * object, and parseField fills the three known keys. Any other key is ignored, and the loop's
 * skipChildren then steps over whatever value that key held. serialize omits the null nested
 * objects but always writes resultCode.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class CategoryTwoResultV2Resp$$JsonObjectMapper extends JsonMapper<CategoryTwoResultV2Resp> {
  private static final JsonMapper<ErrorInfo> errorInfoMapper = LoganSquare.mapperFor(ErrorInfo.class);
  private static final JsonMapper<DoubleCategory> doubleCategoryMapper = LoganSquare.mapperFor(DoubleCategory.class);

  @Override
  public CategoryTwoResultV2Resp parse(JsonParser jsonParser) throws IOException {
    CategoryTwoResultV2Resp instance = new CategoryTwoResultV2Resp();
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
  public void parseField(CategoryTwoResultV2Resp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("doubleCategory".equals(fieldName)) {
      // The nested mapper consumes the object through its closing brace, so the outer skipChildren
      // afterwards does nothing; a JSON null here makes it return null.
      instance.doubleCategory = doubleCategoryMapper.parse(jsonParser);
    } else if ("error".equals(fieldName)) {
      instance.error = errorInfoMapper.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A missing key leaves the default 0, and a JSON null also reads as 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CategoryTwoResultV2Resp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.doubleCategory != null) {
      jsonGenerator.writeFieldName("doubleCategory");
      // true because the nested value needs its own braces after the field name.
      doubleCategoryMapper.serialize(object.doubleCategory, jsonGenerator, true);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      errorInfoMapper.serialize(object.error, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
