/*
 * Converts CategoryFirstResultResp.CategoryInfo.SearchCategorys to and from a flat JSON object of
 * six text fields. parse loops over the object's fields and parseField stores each known one as a
 * string, ignoring other names. serialize writes each non-null field. The CategoryInfo mapper
 * calls parse once per array element and serialize once per non-null list entry.
 */
package com.ju.sysonline.category.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CategoryFirstResultResp$CategoryInfo$SearchCategorys$$JsonObjectMapper extends JsonMapper<CategoryFirstResultResp.CategoryInfo.SearchCategorys> {

  @Override
  public CategoryFirstResultResp.CategoryInfo.SearchCategorys parse(JsonParser jsonParser) throws IOException {
    CategoryFirstResultResp.CategoryInfo.SearchCategorys instance = new CategoryFirstResultResp.CategoryInfo.SearchCategorys();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When called for a list element the current token is already set, so the null check above is
    // skipped and a non-object element returns null here.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, such as an unknown field
      // holding a nested object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoryFirstResultResp.CategoryInfo.SearchCategorys instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("businessCode".equals(fieldName)) {
      instance.businessCode = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      // index and searchCategoryId are strings: a numeric JSON value such as 36 is stored as "36",
      // while an object or array value yields null.
      instance.index = jsonParser.getValueAsString(null);
    } else if ("searchCategoryId".equals(fieldName)) {
      instance.searchCategoryId = jsonParser.getValueAsString(null);
    } else if ("searchCategoryType".equals(fieldName)) {
      instance.searchCategoryType = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CategoryFirstResultResp.CategoryInfo.SearchCategorys object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller supplies the braces; the CategoryInfo mapper always passes true, so
    // each element becomes its own object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as null, so parsing the output leaves them null
    // too.
    if (object.businessCode != null) {
      jsonGenerator.writeStringField("businessCode", object.businessCode);
    }
    if (object.index != null) {
      jsonGenerator.writeStringField("index", object.index);
    }
    if (object.searchCategoryId != null) {
      jsonGenerator.writeStringField("searchCategoryId", object.searchCategoryId);
    }
    if (object.searchCategoryType != null) {
      jsonGenerator.writeStringField("searchCategoryType", object.searchCategoryType);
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
