/*
 * Converts CategoryTwoResultParam to and from JSON with Jackson's streaming parser and generator,
 * following LoganSquare's JsonMapper contract. parse walks one JSON object key by key and hands
 * each value to parseField. parseField fills the matching public field and passes any key it does
 * not know to the BaseParam mapper, so inherited fields are read in the same pass. serialize
 * writes this class's fields and then lets the BaseParam mapper append its own fields into the
 * same object.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class CategoryTwoResultParam$$JsonObjectMapper extends JsonMapper<CategoryTwoResultParam> {
  /**
   * Looked up once when the class loads and shared by every call; it reads and writes the fields
   * BaseParam declares.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public CategoryTwoResultParam parse(JsonParser jsonParser) throws IOException {
    CategoryTwoResultParam instance = new CategoryTwoResultParam();
    // A fresh parser has no current token yet, so one step puts it on the first token; a parser
    // already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null; skipChildren
    // moves past an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value. When a nested object or array under an
      // unhandled key was not consumed, this jumps to its closing token so the next nextToken
      // lands on the following key; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoryTwoResultParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categoryId".equals(fieldName)) {
      // Boxed fields keep a JSON null as null, while primitive fields such as id read it as 0
      // through getValueAsLong.
      instance.categoryId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
    } else if ("curPageId".equals(fieldName)) {
      instance.curPageId = jsonParser.getValueAsString(null);
    } else if ("extendParam".equals(fieldName)) {
      instance.extendParam = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("mediaCategoryId".equals(fieldName)) {
      instance.mediaCategoryId = jsonParser.getValueAsLong();
    } else if ("model_id".equals(fieldName)) {
      instance.model_id = jsonParser.getValueAsString(null);
    } else if ("pageCode".equals(fieldName)) {
      instance.pageCode = jsonParser.getValueAsString(null);
    } else if ("pageNum".equals(fieldName)) {
      instance.pageNum = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.searchCategoryId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
    } else if ("thirdTabType".equals(fieldName)) {
      instance.thirdTabType = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsLong();
    } else {
      // Keys not matched above, including those BaseParam declares, go to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CategoryTwoResultParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.categoryId != null) {
      jsonGenerator.writeNumberField("categoryId", object.categoryId);
    }
    if (object.curPageId != null) {
      jsonGenerator.writeStringField("curPageId", object.curPageId);
    }
    if (object.extendParam != null) {
      jsonGenerator.writeStringField("extendParam", object.extendParam);
    }
    // Primitive fields are always written, so an unset id goes out as 0; boxed and String fields
    // are left out when null instead of being written as null.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("mediaCategoryId", object.mediaCategoryId);
    if (object.model_id != null) {
      jsonGenerator.writeStringField("model_id", object.model_id);
    }
    if (object.pageCode != null) {
      jsonGenerator.writeStringField("pageCode", object.pageCode);
    }
    if (object.pageNum != null) {
      jsonGenerator.writeNumberField("pageNum", object.pageNum);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeNumberField("pageSize", object.pageSize);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.searchCategoryId != null) {
      jsonGenerator.writeNumberField("searchCategoryId", object.searchCategoryId);
    }
    if (object.thirdTabType != null) {
      jsonGenerator.writeStringField("thirdTabType", object.thirdTabType);
    }
    jsonGenerator.writeNumberField("vipId", object.vipId);
    // false makes the parent add its fields inside this object without opening or closing an
    // object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
