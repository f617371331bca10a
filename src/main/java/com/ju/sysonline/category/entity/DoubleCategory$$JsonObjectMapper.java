/*
 * Reads and writes DoubleCategory as JSON. parse walks the object and parseField fills the string
 * fields, shapeStyle and the subCategoryList array, whose elements go to the CategoryInfoV2 mapper
 * one by one. Unknown keys are ignored and stepped over by the loop's skipChildren. serialize
 * writes the keys in alphabetical order. It leaves out null strings and a null list, but always
 * writes shapeStyle.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DoubleCategory$$JsonObjectMapper extends JsonMapper<DoubleCategory> {
  /**
   * Shared element mapper for subCategoryList in both directions.
   */
  private static final JsonMapper<CategoryFirstResultV2Resp.CategoryInfoV2> categoryInfoV2Mapper = LoganSquare.mapperFor(CategoryFirstResultV2Resp.CategoryInfoV2.class);

  @Override
  public DoubleCategory parse(JsonParser jsonParser) throws IOException {
    DoubleCategory instance = new DoubleCategory();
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
  public void parseField(DoubleCategory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgMusic".equals(fieldName)) {
      instance.bgMusic = jsonParser.getValueAsString(null);
    } else if ("bgPic".equals(fieldName)) {
      instance.bgPic = jsonParser.getValueAsString(null);
    } else if ("displayTitle".equals(fieldName)) {
      instance.displayTitle = jsonParser.getValueAsString(null);
    } else if ("frontPic".equals(fieldName)) {
      instance.frontPic = jsonParser.getValueAsString(null);
    } else if ("iconPic".equals(fieldName)) {
      instance.iconPic = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("shapeStyle".equals(fieldName)) {
      // A missing or null shapeStyle reads as 0.
      instance.shapeStyle = jsonParser.getValueAsInt();
    } else if ("subCategoryList".equals(fieldName)) {
      // A non-array value, such as a JSON null, sets the list to null rather than leaving a
      // previous value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CategoryFirstResultV2Resp.CategoryInfoV2> collection2 = new ArrayList<CategoryFirstResultV2Resp.CategoryInfoV2>();
        // Each step lands on the next element's first token; the element mapper consumes through
        // that element's end, so the following step reaches the next element or the closing
        // bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element makes the element mapper return null, and that null is added, so [null,
          // {...}] gives a list of size two.
          CategoryFirstResultV2Resp.CategoryInfoV2 item2 = categoryInfoV2Mapper.parse(jsonParser);
          collection2.add(item2);
        }
        instance.subCategoryList = collection2;
      } else {
        instance.subCategoryList = null;
      }
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DoubleCategory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgMusic != null) {
      jsonGenerator.writeStringField("bgMusic", object.bgMusic);
    }
    if (object.bgPic != null) {
      jsonGenerator.writeStringField("bgPic", object.bgPic);
    }
    if (object.displayTitle != null) {
      jsonGenerator.writeStringField("displayTitle", object.displayTitle);
    }
    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }
    if (object.iconPic != null) {
      jsonGenerator.writeStringField("iconPic", object.iconPic);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("shapeStyle", object.shapeStyle);
    List<CategoryFirstResultV2Resp.CategoryInfoV2> list0 = object.subCategoryList;
    if (list0 != null) {
      jsonGenerator.writeFieldName("subCategoryList");
      jsonGenerator.writeStartArray();
      for (CategoryFirstResultV2Resp.CategoryInfoV2 object1 : list0) {
        // Null elements are dropped here, so the two-element list above is written back with one
        // element.
        if (object1 != null) {
          categoryInfoV2Mapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("subTitle", object.subTitle);
    }
    if (object.summary != null) {
      jsonGenerator.writeStringField("summary", object.summary);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
