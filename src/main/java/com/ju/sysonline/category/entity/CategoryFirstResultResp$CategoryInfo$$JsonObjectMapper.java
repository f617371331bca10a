/*
 * Converts CategoryFirstResultResp.CategoryInfo to and from JSON. parseField reads every scalar as
 * text except index, hands searchResult to the SearchResult mapper, and builds searchCategorys by
 * calling the SearchCategorys mapper once per array element. serialize writes the same fields
 * back, omitting null ones, and writes the list as a JSON array of objects. Unknown field names
 * are ignored by parseField, and parse's loop skips their values.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CategoryFirstResultResp$CategoryInfo$$JsonObjectMapper extends JsonMapper<CategoryFirstResultResp.CategoryInfo> {
  /**
   * Mappers for the two nested types, resolved once and shared by every call.
   */
  private static final JsonMapper<SearchResult> COM_JU_SYSONLINE_CATEGORY_ENTITY_SEARCHRESULT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchResult.class);
  private static final JsonMapper<CategoryFirstResultResp.CategoryInfo.SearchCategorys> COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYFIRSTRESULTRESP_CATEGORYINFO_SEARCHCATEGORYS__JSONOBJECTMAPPER = LoganSquare.mapperFor(CategoryFirstResultResp.CategoryInfo.SearchCategorys.class);

  @Override
  public CategoryFirstResultResp.CategoryInfo parse(JsonParser jsonParser) throws IOException {
    CategoryFirstResultResp.CategoryInfo instance = new CategoryFirstResultResp.CategoryInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, returns null; the outer mapper stores that null as
    // categoryInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of any ignored field when it is an object or array, so the loop keeps
      // landing on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoryFirstResultResp.CategoryInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgMusic".equals(fieldName)) {
      instance.bgMusic = jsonParser.getValueAsString(null);
    } else if ("bgPic".equals(fieldName)) {
      instance.bgPic = jsonParser.getValueAsString(null);
    } else if ("categoryId".equals(fieldName)) {
      // categoryId is text here while the request sends it as a long; a numeric JSON value such as
      // 3619 is read as "3619".
      instance.categoryId = jsonParser.getValueAsString(null);
    } else if ("frontPic".equals(fieldName)) {
      instance.frontPic = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      // index is a primitive int, so a missing field stays 0 and a JSON null also gives 0.
      instance.index = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("searchCategorys".equals(fieldName)) {
      // Only a real array builds a list; null or any other value sets searchCategorys to null, and
      // a missing field leaves it null as well.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<CategoryFirstResultResp.CategoryInfo.SearchCategorys> collection4 = new java.util.ArrayList<CategoryFirstResultResp.CategoryInfo.SearchCategorys>();
        // Each nextToken lands on the next element's first token, which the element mapper
        // consumes up to its END_OBJECT; an empty array gives an empty list, not null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back as null and is still added, so for [{...},
          // null] the list has size 2 with a null second entry.
          CategoryFirstResultResp.CategoryInfo.SearchCategorys instance4 = COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYFIRSTRESULTRESP_CATEGORYINFO_SEARCHCATEGORYS__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(instance4);
        }
        instance.searchCategorys = collection4;
      } else {
        instance.searchCategorys = null;
      }
    } else if ("searchResult".equals(fieldName)) {
      // A null or non-object value leaves searchResult null, since the nested mapper returns null
      // for it.
      instance.searchResult = COM_JU_SYSONLINE_CATEGORY_ENTITY_SEARCHRESULT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shapeStyle".equals(fieldName)) {
      instance.shapeStyle = jsonParser.getValueAsString(null);
    } else if ("subTitle".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CategoryFirstResultResp.CategoryInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgMusic != null) {
      jsonGenerator.writeStringField("bgMusic", object.bgMusic);
    }
    if (object.bgPic != null) {
      jsonGenerator.writeStringField("bgPic", object.bgPic);
    }
    if (object.categoryId != null) {
      jsonGenerator.writeStringField("categoryId", object.categoryId);
    }
    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }
    // index is always written, so an unset value goes out as 0.
    jsonGenerator.writeNumberField("index", object.index);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // The list field is read once into a local, used for both the null check and the loop.
    java.util.List<CategoryFirstResultResp.CategoryInfo.SearchCategorys> lslist4 = object.searchCategorys;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("searchCategorys");
      // A non-null but empty list is still written as [], while a null list omits the field
      // entirely.
      jsonGenerator.writeStartArray();
      for (CategoryFirstResultResp.CategoryInfo.SearchCategorys lslistitem4 : lslist4) {
        // Null entries are skipped, so a parsed list [obj, null] is written back as a one-element
        // array; list size and JSON array length can differ.
        if (lslistitem4 != null) {
          COM_JU_SYSONLINE_CATEGORY_ENTITY_CATEGORYFIRSTRESULTRESP_CATEGORYINFO_SEARCHCATEGORYS__JSONOBJECTMAPPER.serialize(lslistitem4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.searchResult != null) {
      jsonGenerator.writeFieldName("searchResult");
      COM_JU_SYSONLINE_CATEGORY_ENTITY_SEARCHRESULT__JSONOBJECTMAPPER.serialize(object.searchResult, jsonGenerator, true);
    }
    if (object.shapeStyle != null) {
      jsonGenerator.writeStringField("shapeStyle", object.shapeStyle);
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
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
